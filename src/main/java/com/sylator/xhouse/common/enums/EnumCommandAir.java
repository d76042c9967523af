package com.sylator.xhouse.common.enums;

/**
 * Keys of a learned air-conditioner remote: on, off, auto (a), dry (d) and fan (w) modes,
 * cooling at 16 to 30 degrees (r16..r30) and heating at 16 to 30 degrees (h16..h30). keyName is the
 * name the learned code is stored under on the server.
 */
public enum EnumCommandAir {
    ON("on"),
    OFF("off"),
    A("a"),
    D("d"),
    W("w"),
    R16("r16"),
    R17("r17"),
    R18("r18"),
    R19("r19"),
    R20("r20"),
    R21("r21"),
    R22("r22"),
    R23("r23"),
    R24("r24"),
    R25("r25"),
    R26("r26"),
    R27("r27"),
    R28("r28"),
    R29("r29"),
    R30("r30"),
    H16("h16"),
    H17("h17"),
    H18("h18"),
    H19("h19"),
    H20("h20"),
    H21("h21"),
    H22("h22"),
    H23("h23"),
    H24("h24"),
    H25("h25"),
    H26("h26"),
    H27("h27"),
    H28("h28"),
    H29("h29"),
    H30("h30");

    private final String keyName;

    EnumCommandAir(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyName() {
        return keyName;
    }
}

package com.sylator.xhouse.common.enums;

/**
 * Keys of a learned fan remote. keyName is the name the learned code is stored under on the
 * server.
 */
public enum EnumCommandFan {
    POWER("power"),
    OSCILLATION("oscillation"),
    MODE("mode"),
    TIMER("timer"),
    FANSPEED("fanspeed");

    private final String keyName;

    EnumCommandFan(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyName() {
        return keyName;
    }
}

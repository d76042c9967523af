package com.sylator.xhouse.common.enums;

/**
 * Keys of a learned TV remote, named as in the IR code cloud's TV command maps. keyName is the
 * name the learned code is stored under on the server.
 */
public enum EnumCommandTv {
    POWER("power"),
    INPUT_NEXT("input_next"),
    SIGNAL("signal"),
    BOOT("boot"),
    MUTE("mute"),
    EXIT("exit"),
    VOLA("vol+"),
    VOLR("vol-"),
    CHA("ch+"),
    CHR("ch-"),
    MENU("menu"),
    LEFT("left"),
    UP("up"),
    OK("control_ok_btn"),
    DOWN("down"),
    RIGHT("right"),
    BACK("back"),
    CH0("0"),
    CH1("1"),
    CH2("2"),
    CH3("3"),
    CH4("4"),
    CH5("5"),
    CH6("6"),
    CH7("7"),
    CH8("8"),
    CH9("9"),
    INFO("info");

    private final String keyName;

    EnumCommandTv(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyName() {
        return keyName;
    }
}

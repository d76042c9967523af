package com.sylator.xhouse.common;

/**
 * The fan remote's on/off state and the IR key names its buttons send (names of the keys in the
 * remote's command map).
 */
public class FanEvent {
    private boolean open = false;

    public boolean getOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getPower() {
        return "power";
    }

    public String getPoweroff() {
        return "poweroff";
    }

    public String getOscillation() {
        return "oscillation";
    }

    public String getMODE() {
        return "mode";
    }

    public String getTIMER() {
        return "timer";
    }

    public String getFANSPEED() {
        return "fanspeed";
    }

    public String getMute() {
        return "mute";
    }
}

package com.sylator.xhouse.ble;

/**
 * EventBus event: asks the open remote screen to send the reset command to the device.
 */
public class BleSendInit {
    public boolean isInit;

    public BleSendInit(boolean isInit) {
        this.isInit = isInit;
    }
}

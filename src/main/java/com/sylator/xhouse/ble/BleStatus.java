package com.sylator.xhouse.ble;

/**
 * EventBus event: Bluetooth went on (true) or the link went off (false).
 */
public class BleStatus {
    public boolean status;

    public BleStatus(boolean status) {
        this.status = status;
    }
}

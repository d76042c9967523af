package com.sylator.xhouse.ble;

/**
 * EventBus event of a finished write to the device.
 */
public class BleSend {
}

package com.sylator.xhouse.common.enums;

import com.sylator.xhouse.R;

/**
 * Add-device catalogue, Bluetooth section: the Bluetooth (car) remote.
 * keyTid numbers the item within its section.
 */
public enum EnumBluetooth {
    BLUETOOTH(1, R.string.add_device_txt_bluetooth, R.mipmap.device_bluetooth);

    private final int keyTid;
    private final int name;
    private final int img;

    EnumBluetooth(int keyTid, int name, int img) {
        this.keyTid = keyTid;
        this.name = name;
        this.img = img;
    }

    public int getKeyTid() {
        return keyTid;
    }

    /** String resource of the item's name. */
    public int getName() {
        return name;
    }

    /** Image resource of the item's icon. */
    public int getImg() {
        return img;
    }
}

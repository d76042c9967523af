package com.sylator.xhouse.common.enums;

import com.sylator.xhouse.R;

/**
 * Add-device catalogue, door locks section.
 * keyTid numbers the item within its section.
 */
public enum EnumDoorLock {
    SMART_LOCK(1, R.string.add_device_txt_smart_lock, R.mipmap.device_lock),
    NB_LOCK(2, R.string.add_device_txt_nb_lock, R.mipmap.device_lock);

    private final int keyTid;
    private final int name;
    private final int img;

    EnumDoorLock(int keyTid, int name, int img) {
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

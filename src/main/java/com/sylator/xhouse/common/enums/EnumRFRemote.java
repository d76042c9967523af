package com.sylator.xhouse.common.enums;

import com.sylator.xhouse.R;

/**
 * Add-device catalogue, RF remotes section: the RF remote and the learned RF remote.
 * keyTid numbers the item within its section.
 */
public enum EnumRFRemote {
    RF_REMOTE(1, R.string.add_device_txt_rf_remote, R.mipmap.device_rf_remote),
    RF_LEARN_REMOTE(2, R.string.add_device_txt_rf_learn_remote, R.mipmap.device_learn_rf_remote);

    private final int keyTid;
    private final int name;
    private final int img;

    EnumRFRemote(int keyTid, int name, int img) {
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

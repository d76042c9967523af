package com.sylator.xhouse.common.enums;

import com.sylator.xhouse.R;

/**
 * Add-device catalogue, IR remotes section: remotes matched from the IR code cloud, and the
 * learned remote.
 * keyTid is the IR code cloud's device type (7 air conditioner, 2 TV, 6 fan); the learned
 * remote, which has none, is 0.
 */
public enum EnumIRRemote {
    AIR_CONDITIONER(7, R.string.one_matching_txt_air, R.mipmap.device_air_condition),
    TV(2, R.string.one_matching_txt_tv, R.mipmap.device_tv),
    FAN(6, R.string.one_matching_txt_fan, R.mipmap.device_fan),
    INFRARED_LEARN(0, R.string.select_infrared_learn_title, R.mipmap.device_infrared_learn);

    private final int keyTid;
    private final int name;
    private final int img;

    EnumIRRemote(int keyTid, int name, int img) {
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

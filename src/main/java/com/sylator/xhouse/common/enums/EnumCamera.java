package com.sylator.xhouse.common.enums;

import com.sylator.xhouse.R;

/**
 * Add-device catalogue, cameras section: the Wi-Fi camera and the camera with RF gateway.
 * keyTid numbers the item within its section.
 */
public enum EnumCamera {
    CAMERA(1, R.string.add_device_txt_camera_device, R.mipmap.device_camera_gw),
    CAMERA_RF(2, R.string.add_device_txt_camerarf_device, R.mipmap.home_camera_rf_gw);

    private final int keyTid;
    private final int name;
    private final int img;

    EnumCamera(int keyTid, int name, int img) {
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

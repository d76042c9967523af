package com.sylator.xhouse.common.enums;

import com.sylator.xhouse.R;

/**
 * Add-device catalogue, doors, windows and curtains section: RF motors, the Wi-Fi garage
 * and gate controllers and the GSM relay.
 * keyTid numbers the item within its section.
 */
public enum EnumGateCurtainAutomation {
    CURTAIN(1, R.string.add_device_txt_curtain, R.mipmap.device_curtain),
    DOOR_FLAT_OPEN(2, R.string.add_device_txt_door_flat_open, R.mipmap.device_door_flat_open),
    DOOR_PANNING(3, R.string.add_device_txt_door_panning, R.mipmap.device_door_pan),
    WINDOW_FLAT_OPEN(4, R.string.add_device_txt_window_flat_open, R.mipmap.device_window_flat_open),
    WINDOW_PANNING(5, R.string.add_device_txt_window_panning, R.mipmap.device_window_panning),
    WIFI_GARAGE(6, R.string.add_wifi_control_txt_title_garate, R.mipmap.device_wifi_control),
    WIFI_PRO(7, R.string.add_wifi_control_txt_title_wifi_pro, R.mipmap.device_wifi_control_pro),
    GSM(8, R.string.add_gsm_device, R.mipmap.group_gsm);

    private final int keyTid;
    private final int name;
    private final int img;

    EnumGateCurtainAutomation(int keyTid, int name, int img) {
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

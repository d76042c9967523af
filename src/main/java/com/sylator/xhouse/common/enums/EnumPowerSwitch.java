/*
 * Lists the switches-section entries in order, each pairing a keyTid with a name string and an
 * icon image; keyTid runs 1 to 16 with no gaps.
 */
package com.sylator.xhouse.common.enums;

import com.sylator.xhouse.R;

/**
 * Add-device catalogue, switches section: RF, Zigbee and Wi-Fi light panels and sockets.
 * keyTid numbers the item within its section.
 */
public enum EnumPowerSwitch {
    /**
     * RF panels and the RF socket take keyTid 1 to 5.
     */
    RF_LIGHT_1(1, R.string.add_device_txt_light_control_1, R.mipmap.device_light_1),
    RF_LIGHT_2(2, R.string.add_device_txt_light_control_2, R.mipmap.device_light_2),
    RF_LIGHT_3(3, R.string.add_device_txt_light_control_3, R.mipmap.device_light_3),
    RF_DIMMING_PANEL(4, R.string.add_device_txt_dimming_panel, R.mipmap.device_smart_lamp),
    RF_SMART_SOCKET(5, R.string.add_device_txt_smart_socket, R.mipmap.device_smart_socket),
    /**
     * Zigbee items take 6 to 9 and reuse the RF light and socket icons, so an icon alone does not
     * identify the item.
     */
    ZIGBEE_LIGHT_1(6, R.string.add_device_txt_light_1_zb, R.mipmap.device_light_1),
    ZIGBEE_LIGHT_2(7, R.string.add_device_txt_light_2_zb, R.mipmap.device_light_2),
    ZIGBEE_LIGHT_3(8, R.string.add_device_txt_light_3_zb, R.mipmap.device_light_3),
    ZIGBEE_SOCKET(9, R.string.add_device_txt_ss_zb, R.mipmap.device_smart_socket),
    /**
     * Wi-Fi items take 10 to 16; the one-, two- and three-light panels and the plain socket again
     * share icons with the RF ones.
     */
    WIFI_LIGHT_1(10, R.string.add_device_txt_light_control_wifi1, R.mipmap.device_light_1),
    WIFI_LIGHT_2(11, R.string.add_device_txt_light_control_wifi2, R.mipmap.device_light_2),
    WIFI_LIGHT_3(12, R.string.add_device_txt_light_control_wifi3, R.mipmap.device_light_3),
    WIFI_SOCKET(13, R.string.add_device_txt_wifi_socket, R.mipmap.device_smart_socket),
    WIFI_SOCKET_86(14, R.string.add_device_txt_wifi_socket86, R.mipmap.device_wifi_wall_socket86),
    WIFI_SOCKET_US(15, R.string.add_device_txt_wifi_socket_us, R.mipmap.device_wifi_wall_socket_us),
    WIFI_SMART(16, R.string.add_device_txt_wifi_smart, R.mipmap.device_wifi_smart);

    /**
     * keyTid is unique only within this enum, since the other sections also start at 1; the
     * section and the keyTid together pick an item.
     */
    private final int keyTid;
    private final int name;
    private final int img;

    EnumPowerSwitch(int keyTid, int name, int img) {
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

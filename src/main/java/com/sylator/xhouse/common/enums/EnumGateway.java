package com.sylator.xhouse.common.enums;

import com.sylator.xhouse.R;

/**
 * Add-device catalogue, gateways section: the IR hub and the RF gateway.
 * keyTid numbers the item within its section.
 */
public enum EnumGateway {
    INFRARED(1, R.string.add_device_txt_infrared, R.mipmap.device_infrared_repeater),
    RF_GATEWAY(2, R.string.add_device_txt_rf, R.mipmap.device_rf_gateway);

    private final int keyTid;
    private final int name;
    private final int img;

    EnumGateway(int keyTid, int name, int img) {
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

package com.sylator.xhouse.common.enums;

import com.sylator.xhouse.R;

/**
 * Add-device catalogue, security section: the LoRa host and its probe sensors.
 * keyTid numbers the item within its section.
 */
public enum EnumLoraSecurity {
    LORA_HOST(1, R.string.add_device_txt_lora_host, R.mipmap.device_rf_gateway),
    LORA_PROBE_SENSOR(2, R.string.add_device_txt_lora_probe_sensor, R.mipmap.deviced_lora_ir_sensor);

    private final int keyTid;
    private final int name;
    private final int img;

    EnumLoraSecurity(int keyTid, int name, int img) {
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

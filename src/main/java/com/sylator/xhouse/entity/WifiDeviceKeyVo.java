package com.sylator.xhouse.entity;

/** A key of a Wi-Fi or GSM device; status is the key's on/off state. */
public class WifiDeviceKeyVo {

    private String name;
    private String key;
    private int status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

package com.sylator.xhouse.entity;

/** A learnable key of an RF remote; status 1 when a code has been learned. */
public class RfRCKeyVo {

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

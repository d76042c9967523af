package com.sylator.xhouse.entity;

/** A LoRa host a sensor can be bound to; isAdd 1 when the sensor is already on it. */
public class LoraHostVo {

    private Long id;
    private String alias;
    private String mac;
    private int isAdd;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(int isAdd) {
        this.isAdd = isAdd;
    }
}

/*
 * Holds an NB-IoT lock's id, name, model, number, battery and primary-user value. It implements
 * Serializable, so every field must stay serializable; its current Strings, Long and int all are.
 */
package com.sylator.xhouse.entity;

import java.io.Serializable;

/** An NB-IoT lock. */
public class NbDeviceVo implements Serializable {

    private Long id;
    private String alias;
    private String model;
    private String deviceNo;
    /**
     * Battery kept as text; parse it before comparing.
     */
    private String battery;
    /**
     * A plain int, so it reads 0 when never set.
     */
    private int primaryUser;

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

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public int getPrimaryUser() {
        return primaryUser;
    }

    public void setPrimaryUser(int primaryUser) {
        this.primaryUser = primaryUser;
    }
}

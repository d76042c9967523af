/*
 * Holds one LoRa device's id, name, type, number, status and battery reading as plain values with
 * no logic.
 */
package com.sylator.xhouse.entity;

/** A sensor or siren attached to a LoRa host. */
public class LoraDeviceVo {

    private Long id;
    private String alias;
    private String deviceType;
    /**
     * A String, so any leading zeros are kept.
     */
    private String deviceNo;
    /**
     * A plain int, so it reads 0 when never set.
     */
    private int status;
    /**
     * Battery level kept as text; it must be parsed before any numeric comparison.
     */
    private String battery;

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

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }
}

/*
 * Carries a single remote's share as plain state behind getters and setters with no logic.
 */
package com.sylator.xhouse.entity;

/** Share code of an infrared remote. */
public class ShareRemote {

    private String deviceType;
    private Long userId;
    private String mac;
    /**
     * One controlId here, where ShareHost carries a list of them for a whole host.
     */
    private Long controlId;
    private String time;

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public Long getControlId() {
        return controlId;
    }

    public void setControlId(Long controlId) {
        this.controlId = controlId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

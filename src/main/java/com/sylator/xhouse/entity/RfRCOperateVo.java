/*
 * Carries one operation record as plain state with no logic. Unlike RfDeviceOperateVo it holds no
 * precomputed date or time labels, only the raw Long time.
 */
package com.sylator.xhouse.entity;

/** One operation record shown on an RF/Zigbee/Bluetooth detail screen. */
public class RfRCOperateVo {

    private Long id;
    private String action;
    private Long operatingTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Long getOperatingTime() {
        return operatingTime;
    }

    public void setOperatingTime(Long operatingTime) {
        this.operatingTime = operatingTime;
    }
}

/*
 * Carries one operation record as plain state with no logic. Every field starts null until its
 * setter is called.
 */
package com.sylator.xhouse.entity;

/** One operation record; optDate and optMonth are the day and month labels it is grouped under. */
public class RfDeviceOperateVo {

    private Long id;
    private String action;
    /**
     * operatingTime is a Long, while optDate, optMonth and optTime are separate strings; nothing
     * here derives them from operatingTime or keeps them in step with it.
     */
    private Long operatingTime;
    private String optDate;
    private String optMonth;
    private String optTime;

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

    public String getOptDate() {
        return optDate;
    }

    public void setOptDate(String optDate) {
        this.optDate = optDate;
    }

    public String getOptMonth() {
        return optMonth;
    }

    public void setOptMonth(String optMonth) {
        this.optMonth = optMonth;
    }

    public String getOptTime() {
        return optTime;
    }

    public void setOptTime(String optTime) {
        this.optTime = optTime;
    }
}

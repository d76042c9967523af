/*
 * Pairs a log line's action text with a Long operating time, both plain values with no formatting.
 */
package com.sylator.xhouse.entity;

/** One log line of a LoRa device. */
public class LoraOperateLogVo {

    private Long id;
    private String action;
    /**
     * Boxed Long, so null when absent; no time unit or zone is applied here.
     */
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

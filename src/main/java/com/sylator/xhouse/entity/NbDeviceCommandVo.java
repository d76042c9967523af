/*
 * Holds one pending lock command: its action text, a Long day value used for grouping, a month
 * label and a creation time.
 */
package com.sylator.xhouse.entity;

/** A command waiting to be synchronised to an NB lock, grouped by optDate in the sync list. */
public class NbDeviceCommandVo {

    private Long id;
    private String action;
    /**
     * Same Long kind as NbLockSycnOptGroup's optDate, whose ordering treats null as 0.
     */
    private Long optDate;
    private String optMonth;
    /**
     * A separate Long from optDate; both may be null since they are boxed.
     */
    private Long createTime;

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

    public Long getOptDate() {
        return optDate;
    }

    public void setOptDate(Long optDate) {
        this.optDate = optDate;
    }

    public String getOptMonth() {
        return optMonth;
    }

    public void setOptMonth(String optMonth) {
        this.optMonth = optMonth;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}

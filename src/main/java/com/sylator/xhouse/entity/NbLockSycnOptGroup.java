/*
 * Groups a day's lock commands under a month label, a day value and a weekday label, and orders
 * groups by that day value.
 */
package com.sylator.xhouse.entity;

import java.util.List;

/** A day of NB lock sync commands; sorts newest day first. */
public class NbLockSycnOptGroup implements Comparable<NbLockSycnOptGroup> {

    private String optMonth;
    private Long optDate;
    private String week;
    private List<NbDeviceCommandVo> operateInfoList;

    public NbLockSycnOptGroup() {
    }

    /**
     * Stores the list reference as given, without copying.
     */
    public NbLockSycnOptGroup(String optMonth, Long optDate, String week, List<NbDeviceCommandVo> operateInfoList) {
        this.optMonth = optMonth;
        this.optDate = optDate;
        this.week = week;
        this.operateInfoList = operateInfoList;
    }

    /**
     * Reverse order by optDate: with mine 5 and other 9 it returns 1, so the later day 9 sorts
     * first, and equal values give 0. Using < and == instead of subtracting avoids long overflow.
     */
    @Override
    public int compareTo(NbLockSycnOptGroup o) {
        // Unboxing a null optDate would throw, so null counts as 0 and such a group sorts after
        // every group with a positive optDate.
        long mine = optDate == null ? 0L : optDate;
        long other = o.optDate == null ? 0L : o.optDate;
        return mine < other ? 1 : (mine == other ? 0 : -1);
    }

    public String getOptMonth() {
        return optMonth;
    }

    public void setOptMonth(String optMonth) {
        this.optMonth = optMonth;
    }

    public Long getOptDate() {
        return optDate;
    }

    public void setOptDate(Long optDate) {
        this.optDate = optDate;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public List<NbDeviceCommandVo> getOperateInfoList() {
        return operateInfoList;
    }

    public void setOperateInfoList(List<NbDeviceCommandVo> operateInfoList) {
        this.operateInfoList = operateInfoList;
    }
}

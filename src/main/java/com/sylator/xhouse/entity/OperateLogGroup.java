/*
 * Holds one group of device operation log entries with its month, day, weekday and timestamp
 * strings. Sorting a list of groups puts them in descending order of longTime.
 */
package com.sylator.xhouse.entity;

import android.support.annotation.NonNull;

import java.util.List;

public class OperateLogGroup implements Comparable<OperateLogGroup> {
    private String month;
    private String day;
    private String week;
    private String longTime;

    public String getLongTime() {
        return longTime;
    }

    public void setLongTime(String longTime) {
        this.longTime = longTime;
    }

    /**
     * Entries belonging to this group. Both the constructor and the setter keep the list passed
     * in.
     */
    private List<RfDeviceOperateVo> operateInfoList;

    public OperateLogGroup(String month, String day, String week, String longTime, List<RfDeviceOperateVo> operateInfoList) {
        this.month = month;
        this.day = day;
        this.week = week;
        this.operateInfoList = operateInfoList;
        this.longTime = longTime;
    }

    public OperateLogGroup() {
        super();
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public List<RfDeviceOperateVo> getOperateInfoList() {
        return operateInfoList;
    }

    public void setOperateInfoList(List<RfDeviceOperateVo> operateInfoList) {
        this.operateInfoList = operateInfoList;
    }

    @Override
    public int compareTo(@NonNull OperateLogGroup o) {
        // The arguments are reversed, so the order is descending, with "170" before "120". The
        // comparison is by characters, so "9" sorts before "10". A null longTime on either side
        // throws NullPointerException.
        return o.getLongTime().compareTo(getLongTime());
    }
}

/*
 * Holds the two siren settings as code strings rather than numbers, so leading zeros are kept.
 */
package com.sylator.xhouse.entity;

/** Alarm kind and alarm duration of a LoRa siren ("00", "01", ...). */
public class LoraAlarmTypeVo {

    private String alarmType;
    private String alarmTime;

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }
}

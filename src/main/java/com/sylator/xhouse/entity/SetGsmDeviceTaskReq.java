/*
 * Request body for setting a task on a GSM device: it names the device, task and user and carries
 * the task settings and a TimingVo, each behind a getter and setter. The class does no checking or
 * defaulting; every field is a reference type and stays null until set.
 */
package com.sylator.xhouse.entity;

/** Body of the add/modify GSM device task request. */
public class SetGsmDeviceTaskReq {

    private Long gsmDeviceId;
    private Long gsmDeviceTaskId;
    private Long userId;
    private String taskType;
    private String repeatType;
    private String keyCode;
    private String language;
    /**
     * The TimingVo is stored by reference, so changing it after setting it here changes this
     * request as well.
     */
    private TimingVo timingTime;

    public Long getGsmDeviceId() {
        return gsmDeviceId;
    }

    /**
     * gsmDeviceId is set through setgGsmeviceId; there is no method named setGsmDeviceId.
     */
    public void setgGsmeviceId(Long gsmDeviceId) {
        this.gsmDeviceId = gsmDeviceId;
    }

    public Long getGsmDeviceTaskId() {
        return gsmDeviceTaskId;
    }

    public void setGsmDeviceTaskId(Long gsmDeviceTaskId) {
        this.gsmDeviceTaskId = gsmDeviceTaskId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(String repeatType) {
        this.repeatType = repeatType;
    }

    public String getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(String keyCode) {
        this.keyCode = keyCode;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public TimingVo getTimingTime() {
        return timingTime;
    }

    public void setTimingTime(TimingVo timingTime) {
        this.timingTime = timingTime;
    }
}

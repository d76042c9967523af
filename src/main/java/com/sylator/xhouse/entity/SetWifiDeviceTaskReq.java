/*
 * Request body for setting a task on a Wi-Fi device. It has the same task settings as
 * SetGsmDeviceTaskReq, keyed by a Wi-Fi device id, plus route and oldRoute strings. No field is
 * checked or defaulted, so each stays null until set.
 */
package com.sylator.xhouse.entity;

/** Body of the add/modify Wi-Fi device task request. */
public class SetWifiDeviceTaskReq {

    private Long wifiDeviceId;
    private Long wifiDeviceTaskId;
    private Long userId;
    private String taskType;
    private String repeatType;
    private String keyCode;
    private String language;
    /**
     * route and oldRoute are independent strings; nothing here compares them or fills one from the
     * other, so a caller that needs both must set each.
     */
    private String route;
    private String oldRoute;
    /**
     * Stored by reference, not copied: a TimingVo changed after being set here changes this
     * request as well.
     */
    private TimingVo timingTime;

    public Long getWifiDeviceId() {
        return wifiDeviceId;
    }

    public void setWifiDeviceId(Long wifiDeviceId) {
        this.wifiDeviceId = wifiDeviceId;
    }

    public Long getWifiDeviceTaskId() {
        return wifiDeviceTaskId;
    }

    public void setWifiDeviceTaskId(Long wifiDeviceTaskId) {
        this.wifiDeviceTaskId = wifiDeviceTaskId;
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

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getOldRoute() {
        return oldRoute;
    }

    public void setOldRoute(String oldRoute) {
        this.oldRoute = oldRoute;
    }

    public TimingVo getTimingTime() {
        return timingTime;
    }

    public void setTimingTime(TimingVo timingTime) {
        this.timingTime = timingTime;
    }
}

/*
 * Plain data holder for one scheduled task of a device: its id, the route and the action, the task
 * type and repeat type as strings, and the time as a TimingVo. It has accessors only, and nothing
 * is checked or converted.
 */
package com.sylator.xhouse.entity;

/** A timer or countdown task of a Wi-Fi or GSM device. */
public class WifiDeviceTaskVo {

    private Long id;
    private String route;
    private String taskType;
    private String action;
    private String repeatType;
    /**
     * May be null; GsmTimerListAdapter then shows an empty time text for the row.
     */
    private TimingVo timingTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(String repeatType) {
        this.repeatType = repeatType;
    }

    public TimingVo getTimingTime() {
        return timingTime;
    }

    public void setTimingTime(TimingVo timingTime) {
        this.timingTime = timingTime;
    }
}

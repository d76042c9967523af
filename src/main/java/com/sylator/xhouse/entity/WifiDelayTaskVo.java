/*
 * Plain data holder for one delay task: an id, the route and the action it applies to, and an end
 * time kept as a TimingVo. It has accessors only, nothing is checked, and every field stays null
 * until its setter runs.
 */
package com.sylator.xhouse.entity;

/** A delay task of a Wi-Fi light panel. */
public class WifiDelayTaskVo {

    private Long id;
    private String route;
    private String action;
    private TimingVo endTime;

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

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public TimingVo getEndTime() {
        return endTime;
    }

    public void setEndTime(TimingVo endTime) {
        this.endTime = endTime;
    }
}

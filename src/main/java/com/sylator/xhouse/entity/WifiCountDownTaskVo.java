package com.sylator.xhouse.entity;

/** A running countdown of a Wi-Fi or GSM device; timeDifference is the time left in seconds. */
public class WifiCountDownTaskVo {

    private Long id;
    private String route;
    private String action;
    private Long timeDifference;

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

    public Long getTimeDifference() {
        return timeDifference;
    }

    public void setTimeDifference(Long timeDifference) {
        this.timeDifference = timeDifference;
    }
}

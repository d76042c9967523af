package com.sylator.xhouse.entity;

/** The icon chosen for one route of a Wi-Fi or GSM device. */
public class WifiDeviceIconVo {

    private String route;
    private String icon;

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}

/*
 * Carries a host share as plain state: who shares it, which host and MAC, the remote ids included
 * and a time string, each behind a getter and setter with no logic.
 */
package com.sylator.xhouse.entity;

import java.util.List;

/** Share code of an infrared host and the remotes shared with it. */
public class ShareHost {

    private String deviceType;
    private Long userId;
    private String mac;
    private Long hostId;
    /**
     * controlIds is stored by reference, not copied, and is null rather than empty until set.
     */
    private List<Long> controlIds;
    /**
     * time is a plain string; no format is imposed here.
     */
    private String time;

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public Long getHostId() {
        return hostId;
    }

    public void setHostId(Long hostId) {
        this.hostId = hostId;
    }

    public List<Long> getControlIds() {
        return controlIds;
    }

    public void setControlIds(List<Long> controlIds) {
        this.controlIds = controlIds;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

package com.sylator.xhouse.entity;

import java.util.List;

/** Reply of the infrared remote query: the remotes under one infrared host. */
public class InfraredResult {

    private List<DeviceInfo> deviceInfos;

    public List<DeviceInfo> getDeviceInfos() {
        return deviceInfos;
    }

    public void setDeviceInfos(List<DeviceInfo> deviceInfos) {
        this.deviceInfos = deviceInfos;
    }
}

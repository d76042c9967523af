/*
 * Groups a LoRa host id with a list of device ids. The list is stored and returned by reference
 * and is null, not empty, until set.
 */
package com.sylator.xhouse.entity;

import java.util.List;

/** Share code of LoRa sub-devices under one LoRa host. */
public class ShareLoraDevice {

    private Long loraHostId;
    private List<Long> loraDeviceIds;

    public Long getLoraHostId() {
        return loraHostId;
    }

    public void setLoraHostId(Long loraHostId) {
        this.loraHostId = loraHostId;
    }

    public List<Long> getLoraDeviceIds() {
        return loraDeviceIds;
    }

    public void setLoraDeviceIds(List<Long> loraDeviceIds) {
        this.loraDeviceIds = loraDeviceIds;
    }
}

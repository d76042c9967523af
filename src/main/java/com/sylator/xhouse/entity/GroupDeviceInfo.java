/*
 * Describes one device as it appears inside a group, with its host id, MAC, remote id, state
 * values and a list of RF keys, all plain values with no logic.
 */
package com.sylator.xhouse.entity;

import java.util.List;

/** A device as listed inside a group (room). */
public class GroupDeviceInfo {

    private Long id;
    private String alias;
    private String deviceType;
    private String type;
    /**
     * Boxed Long, so it is null when no host value was set.
     */
    private Long hostId;
    private String mac;
    private String remoteId;
    /**
     * A plain int, so it reads 0 when never set.
     */
    private int status;
    /**
     * An int rather than a boolean, so it reads 0 when unset and callers must decide what each
     * number means.
     */
    private int isAdd;
    /**
     * Free-form string; nothing here restricts its values.
     */
    private String action;
    /**
     * Uses the shared RF key type; null until set, and the getter returns this same list, not a
     * copy.
     */
    private List<RfDeviceKeyVo> rfDeviceKeys;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getHostId() {
        return hostId;
    }

    public void setHostId(Long hostId) {
        this.hostId = hostId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(int isAdd) {
        this.isAdd = isAdd;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public List<RfDeviceKeyVo> getRfDeviceKeys() {
        return rfDeviceKeys;
    }

    public void setRfDeviceKeys(List<RfDeviceKeyVo> rfDeviceKeys) {
        this.rfDeviceKeys = rfDeviceKeys;
    }
}

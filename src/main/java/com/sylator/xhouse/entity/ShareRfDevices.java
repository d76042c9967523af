/*
 * Carries an RF gateway share as plain state: the sender, gateway, primary-user ids for a
 * transfer, language, time string and the list of shared devices, each behind a getter and setter
 * with no logic or checks.
 */
package com.sylator.xhouse.entity;

import java.util.List;

/** Share (or owner-transfer) code of an RF gateway and its devices; also the body sent to the server. */
public class ShareRfDevices {

    private String deviceType;
    private Long userId;
    private Long rfHostId;
    /**
     * oldPrimaryUserId and newPrimaryUserId are separate from userId; the class does not relate
     * the three, so which ones are filled depends on the caller.
     */
    private Long oldPrimaryUserId;
    private Long newPrimaryUserId;
    private String language;
    private String time;
    /**
     * Each entry pairs a device id with its type. The list is stored by reference and is null
     * until set.
     */
    private List<RfShareDeviceVo> rfShareDevices;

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

    public Long getRfHostId() {
        return rfHostId;
    }

    public void setRfHostId(Long rfHostId) {
        this.rfHostId = rfHostId;
    }

    public Long getOldPrimaryUserId() {
        return oldPrimaryUserId;
    }

    public void setOldPrimaryUserId(Long oldPrimaryUserId) {
        this.oldPrimaryUserId = oldPrimaryUserId;
    }

    public Long getNewPrimaryUserId() {
        return newPrimaryUserId;
    }

    public void setNewPrimaryUserId(Long newPrimaryUserId) {
        this.newPrimaryUserId = newPrimaryUserId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<RfShareDeviceVo> getRfShareDevices() {
        return rfShareDevices;
    }

    public void setRfShareDevices(List<RfShareDeviceVo> rfShareDevices) {
        this.rfShareDevices = rfShareDevices;
    }
}

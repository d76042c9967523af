/*
 * Carries one scene device as plain state: identity and addressing fields, two Integer flags, a
 * chosen key and a key list, each behind a getter and setter with no logic. Because every field is
 * a reference type, an unset field reads as null.
 */
package com.sylator.xhouse.entity;

import java.util.List;

/** A device of a scene, with its keys; selectKey and buttonName are set on the entries sent to the server. */
public class SceneDeviceVo {

    private Long deviceId;
    private String deviceType;
    private String deviceAlias;
    private String deviceNo;
    private String mac;
    private String remoteId;
    /**
     * isTrigger and isAdd are boxed Integers, so unboxing one that was never set, for example in
     * an int comparison, throws NullPointerException.
     */
    private Integer isTrigger;
    private Integer isAdd;
    /**
     * selectKey and buttonName are single strings kept apart from deviceKeys; nothing here ties
     * them to an entry of that list.
     */
    private String selectKey;
    private String buttonName;
    /**
     * The key list is stored and returned by reference, not copied, so edits through either side
     * are shared.
     */
    private List<RfDeviceKeyVo> deviceKeys;

    public Long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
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

    public Integer getIsTrigger() {
        return isTrigger;
    }

    public void setIsTrigger(Integer isTrigger) {
        this.isTrigger = isTrigger;
    }

    public Integer getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(Integer isAdd) {
        this.isAdd = isAdd;
    }

    public String getSelectKey() {
        return selectKey;
    }

    public void setSelectKey(String selectKey) {
        this.selectKey = selectKey;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public List<RfDeviceKeyVo> getDeviceKeys() {
        return deviceKeys;
    }

    public void setDeviceKeys(List<RfDeviceKeyVo> deviceKeys) {
        this.deviceKeys = deviceKeys;
    }
}

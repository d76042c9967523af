/*
 * Mutable holder for one device record as the screens use it: scalar settings, two task counts,
 * three lists (keys, icons per route and countdowns) and a lookup map. Every field is a boxed type
 * or a reference with no default, so each getter returns null until its setter runs. The lists and
 * the map are stored and handed back by reference, not copied, so a change made through a getter's
 * result is a change to this device.
 */
package com.sylator.xhouse.entity;

import java.util.List;
import java.util.Map;

/** A Wi-Fi device with its keys, icons and running countdowns; mapKeyCode is filled by the screens (key name to code). */
public class WifiDevice {

    private Long id;
    private String alias;
    private String model;
    private Integer primaryUser;
    private Integer isPush;
    /**
     * Boxed counts: a caller that unboxes them to int must check for null first, since nothing
     * here sets a default.
     */
    private Integer timingTaskCount;
    private Integer delayTaskCount;
    /**
     * Kept by reference, so the code that set the list and this object share the same list.
     */
    private List<WifiDeviceKeyVo> wifiDeviceKeys;
    private List<WifiDeviceIconVo> wifiDeviceIcons;
    private List<WifiCountDownTaskVo> wifiCountDownTasks;
    /**
     * Null until setMapKeyCode runs, and Map.get returns null for a key that has no entry, so
     * lookups must allow for both cases.
     */
    private Map<String, String> mapKeyCode;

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

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public Integer getPrimaryUser() {
        return primaryUser;
    }

    public void setPrimaryUser(Integer primaryUser) {
        this.primaryUser = primaryUser;
    }

    public Integer isPush() {
        return isPush;
    }

    public void setIsPush(Integer isPush) {
        this.isPush = isPush;
    }

    public Integer getTimingTaskCount() {
        return timingTaskCount;
    }

    public void setTimingTaskCount(Integer timingTaskCount) {
        this.timingTaskCount = timingTaskCount;
    }

    public Integer getDelayTaskCount() {
        return delayTaskCount;
    }

    public void setDelayTaskCount(Integer delayTaskCount) {
        this.delayTaskCount = delayTaskCount;
    }

    public List<WifiDeviceKeyVo> getWifiDeviceKeys() {
        return wifiDeviceKeys;
    }

    public void setWifiDeviceKeys(List<WifiDeviceKeyVo> wifiDeviceKeys) {
        this.wifiDeviceKeys = wifiDeviceKeys;
    }

    public List<WifiDeviceIconVo> getWifiDeviceIcons() {
        return wifiDeviceIcons;
    }

    public void setWifiDeviceIcons(List<WifiDeviceIconVo> wifiDeviceIcons) {
        this.wifiDeviceIcons = wifiDeviceIcons;
    }

    public List<WifiCountDownTaskVo> getWifiCountDownTasks() {
        return wifiCountDownTasks;
    }

    public void setWifiCountDownTasks(List<WifiCountDownTaskVo> wifiCountDownTasks) {
        this.wifiCountDownTasks = wifiCountDownTasks;
    }

    public Map<String, String> getMapKeyCode() {
        return mapKeyCode;
    }

    public void setMapKeyCode(Map<String, String> mapKeyCode) {
        this.mapKeyCode = mapKeyCode;
    }
}

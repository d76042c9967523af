/*
 * Keeps a GSM relay's identity in private fields with accessors, while its number and four lists
 * are public fields that callers read and write directly. mapKeyCode is a separate private map of
 * strings reached only through its own getter and setter.
 */
package com.sylator.xhouse.entity;

import java.util.List;
import java.util.Map;

/** A GSM relay. The key, icon, countdown and relay lists are public fields, read directly by the GSM screens. */
public class GsmDevice {

    private Long id;
    private String alias;
    private String model;
    private Integer primaryUser;
    /**
     * Boxed Integer, so it may be null; its getter is named isPush rather than getIsPush.
     */
    private Integer isPush;
    /**
     * Public with no accessor, so callers set and read it directly and nothing checks the number.
     */
    public String gsmNumber;
    public List<WifiDeviceKeyVo> gsmDeviceKeys;
    public List<WifiDeviceIconVo> gsmDeviceIcons;
    public List<WifiCountDownTaskVo> gsmCountDownTasks;
    public List<RelaySetting> relaySettings;
    /**
     * Null until setMapKeyCode is called.
     */
    private Map<String, String> mapKeyCode;

    /** The pulse time of one relay route, e.g. route "01". */
    public static class RelaySetting {
        /**
         * Both held as strings, so time is not parsed or range-checked here.
         */
        public String route;
        public String time;
    }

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

    /**
     * Named like a boolean getter but returns Integer; unboxing a null result throws
     * NullPointerException.
     */
    public Integer isPush() {
        return isPush;
    }

    public void setIsPush(Integer isPush) {
        this.isPush = isPush;
    }

    public Map<String, String> getMapKeyCode() {
        return mapKeyCode;
    }

    public void setMapKeyCode(Map<String, String> mapKeyCode) {
        this.mapKeyCode = mapKeyCode;
    }
}

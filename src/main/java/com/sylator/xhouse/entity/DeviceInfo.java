/*
 * Maps a home-list device both to the server reply and to a greenDAO table: every field except
 * resourceId is a column. The 14-argument constructor takes exactly those stored fields in
 * declaration order, so a row can be rebuilt in one call, while the no-argument constructor suits
 * filling by setters. Boxed Integer columns can come back null, whereas status and resourceId are
 * primitive ints that read 0 when unset.
 */
package com.sylator.xhouse.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * A device of the home list, as the server returns it in "allDevices". The list is also kept by
 * greenDAO so that Bluetooth devices can be shown without a network. resourceId is the icon the
 * list shows, set by the app and not stored.
 */
@Entity
public class DeviceInfo {

    /**
     * greenDAO row key; as a Long it may be null, and a null id on insert lets the database assign
     * one.
     */
    @Id
    private Long id;
    private String name;
    private String alias;
    private String mac;
    private String deviceType;
    private String type;
    /**
     * Primitive int column, so it is never null and reads 0 when not set.
     */
    private int status;
    private String brand;
    private String remoteId;
    private String hostNo;
    /**
     * defenceStatus, isUse and switchs are boxed Integers, so each can be null and must be checked
     * before unboxing to int.
     */
    private Integer defenceStatus;
    private Integer isUse;
    /**
     * Key layout kept as raw JSON text; this class never parses it.
     */
    private String keyJson;
    private Integer switchs;
    @Transient
    private int resourceId;

    /**
     * Takes each stored column in declaration order and leaves resourceId at 0; the argument order
     * must follow any column that is added or moved.
     */
    public DeviceInfo(Long id, String name, String alias, String mac, String deviceType, String type, int status, String brand, String remoteId, String hostNo, Integer defenceStatus, Integer isUse, String keyJson, Integer switchs) {
        this.id = id;
        this.name = name;
        this.alias = alias;
        this.mac = mac;
        this.deviceType = deviceType;
        this.type = type;
        this.status = status;
        this.brand = brand;
        this.remoteId = remoteId;
        this.hostNo = hostNo;
        this.defenceStatus = defenceStatus;
        this.isUse = isUse;
        this.keyJson = keyJson;
        this.switchs = switchs;
    }

    /**
     * Leaves every field null or 0 for code that fills the entity through setters.
     */
    public DeviceInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public String getHostNo() {
        return hostNo;
    }

    public void setHostNo(String hostNo) {
        this.hostNo = hostNo;
    }

    public Integer getDefenceStatus() {
        return defenceStatus;
    }

    public void setDefenceStatus(Integer defenceStatus) {
        this.defenceStatus = defenceStatus;
    }

    public Integer getIsUse() {
        return isUse;
    }

    public void setIsUse(Integer isUse) {
        this.isUse = isUse;
    }

    public String getKeyJson() {
        return keyJson;
    }

    public void setKeyJson(String keyJson) {
        this.keyJson = keyJson;
    }

    public Integer getSwitchs() {
        return switchs;
    }

    public void setSwitchs(Integer switchs) {
        this.switchs = switchs;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }
}

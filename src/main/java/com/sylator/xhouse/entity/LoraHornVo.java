/*
 * Holds a siren's id, name, number and link flag as plain values.
 */
package com.sylator.xhouse.entity;

/** A LoRa siren that can be linked to a sensor; isAdd 1 when already linked. */
public class LoraHornVo {

    private Long id;
    private String alias;
    private String deviceNo;
    /**
     * Boxed Integer, so it can be null; comparing it with 1 must guard against null before
     * unboxing.
     */
    private Integer isAdd;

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

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public Integer getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(Integer isAdd) {
        this.isAdd = isAdd;
    }
}

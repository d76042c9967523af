/*
 * Describes one RF or Zigbee device with its host id and host alias and two separate key lists,
 * one of RF keys and one of Zigbee keys. Both lists start null and are held and returned by
 * reference, so code must check each for null before iterating.
 */
package com.sylator.xhouse.entity;

import java.util.List;

/** An RF or Zigbee device as returned by host/getRfDeviceInfo. */
public class RfDeviceInfo {

    private Long id;
    private String alias;
    private String model;
    /**
     * A String type label kept apart from model; nothing here checks either.
     */
    private String rfDeviceType;
    /**
     * Both host id and host alias are kept, so the host's name can be shown without another
     * lookup.
     */
    private Long rfHostId;
    private String rfHostAlias;
    private List<RfDeviceKeyVo> rfDeviceKeys;
    private List<ZigbeeDeviceKeyVo> zigbeeDeviceKeys;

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

    public String getRfDeviceType() {
        return rfDeviceType;
    }

    public void setRfDeviceType(String rfDeviceType) {
        this.rfDeviceType = rfDeviceType;
    }

    public Long getRfHostId() {
        return rfHostId;
    }

    public void setRfHostId(Long rfHostId) {
        this.rfHostId = rfHostId;
    }

    public String getRfHostAlias() {
        return rfHostAlias;
    }

    public void setRfHostAlias(String rfHostAlias) {
        this.rfHostAlias = rfHostAlias;
    }

    public List<RfDeviceKeyVo> getRfDeviceKeys() {
        return rfDeviceKeys;
    }

    public void setRfDeviceKeys(List<RfDeviceKeyVo> rfDeviceKeys) {
        this.rfDeviceKeys = rfDeviceKeys;
    }

    public List<ZigbeeDeviceKeyVo> getZigbeeDeviceKeys() {
        return zigbeeDeviceKeys;
    }

    public void setZigbeeDeviceKeys(List<ZigbeeDeviceKeyVo> zigbeeDeviceKeys) {
        this.zigbeeDeviceKeys = zigbeeDeviceKeys;
    }
}

/*
 * Pairs a device id with its type string, the unit from which a shared device list is built.
 */
package com.sylator.xhouse.entity;

/** One device in a shared RF device list. */
public class RfShareDeviceVo {

    private Long rfDeviceId;
    private String rfDeviceType;

    public RfShareDeviceVo() {
    }

    /**
     * Sets both fields at once; the no-argument constructor leaves both null.
     */
    public RfShareDeviceVo(Long rfDeviceId, String rfDeviceType) {
        this.rfDeviceId = rfDeviceId;
        this.rfDeviceType = rfDeviceType;
    }

    public Long getRfDeviceId() {
        return rfDeviceId;
    }

    public void setRfDeviceId(Long rfDeviceId) {
        this.rfDeviceId = rfDeviceId;
    }

    public String getRfDeviceType() {
        return rfDeviceType;
    }

    public void setRfDeviceType(String rfDeviceType) {
        this.rfDeviceType = rfDeviceType;
    }
}

/*
 * Carries a device's identity and type string as plain state behind getters and setters with no
 * logic. All three fields are reference types and stay null until set.
 */
package com.sylator.xhouse.entity;

/** An RF device under a gateway, offered in the share list. */
public class RfDeviceVo {

    private Long id;
    private String alias;
    private String rfDeviceType;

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

    public String getRfDeviceType() {
        return rfDeviceType;
    }

    public void setRfDeviceType(String rfDeviceType) {
        this.rfDeviceType = rfDeviceType;
    }
}

/*
 * Carries a remote's identity, the host it sits under and its key list as plain state behind
 * getters and setters, with no logic or checks.
 */
package com.sylator.xhouse.entity;

import java.util.List;

/** An RF remote with its keys. */
public class RfRCVo {

    private Long id;
    private String alias;
    private String rfRCTypeName;
    /**
     * rfHostId and rfHostAlias are set independently, and nothing here checks that they describe
     * the same host.
     */
    private Long rfHostId;
    private String rfHostAlias;
    /**
     * The key list is stored and returned by reference, not copied, so edits a caller makes to it
     * show through this object; it stays null, not empty, until set.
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

    public String getRfRCTypeName() {
        return rfRCTypeName;
    }

    public void setRfRCTypeName(String rfRCTypeName) {
        this.rfRCTypeName = rfRCTypeName;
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
}

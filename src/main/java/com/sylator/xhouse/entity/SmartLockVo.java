/*
 * Carries a lock's identity, number and primary-user value. Because it is Serializable, it can be
 * passed as a Serializable extra.
 */
package com.sylator.xhouse.entity;

import java.io.Serializable;

/** A smart lock. */
public class SmartLockVo implements Serializable {

    private Long id;
    private String alias;
    private String smartLockNo;
    /**
     * primaryUser is a primitive int, so it reads 0 when never set.
     */
    private int primaryUser;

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

    public String getSmartLockNo() {
        return smartLockNo;
    }

    public void setSmartLockNo(String smartLockNo) {
        this.smartLockNo = smartLockNo;
    }

    public int getPrimaryUser() {
        return primaryUser;
    }

    public void setPrimaryUser(int primaryUser) {
        this.primaryUser = primaryUser;
    }
}

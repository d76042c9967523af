/*
 * Holds one lock user's id, nickname and password, with no checks.
 */
package com.sylator.xhouse.entity;

/** A user (password slot) of an NB lock. */
public class NbDeviceUserVo {

    private Long id;
    private String nickName;
    /**
     * Kept as plain text and returned unchanged by getPassword.
     */
    private String password;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

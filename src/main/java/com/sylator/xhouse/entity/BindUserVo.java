/*
 * Carries the identity and contact details of one user a scene can be shared with, as plain values
 * with getters and setters and no logic.
 */
package com.sylator.xhouse.entity;

/** A user a scene can be shared with (reply "users" of host/querySceneShareUsers). */
public class BindUserVo {

    /**
     * Boxed Long, so it stays null until a value is set instead of reading 0.
     */
    private Long id;
    private String nickName;
    private String phone;
    private String email;
    /**
     * Kept as a plain string; nothing here loads or checks it.
     */
    private String profilePhoto;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }
}

/*
 * Persisted through greenDAO: the @Entity annotation makes its generator produce a table and a DAO
 * for the class, with one column per field. The row key is id, while userId is an ordinary column
 * with no unique constraint declared here, so the same account can occupy several rows unless
 * callers look it up before inserting.
 */
package com.sylator.xhouse.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * An account that has logged in on this phone, kept by greenDAO so the login screen can offer the
 * remembered accounts. isthird is 1 for an account from a third-party login.
 */
@Entity
public class User {

    /**
     * With autoincrement, greenDAO assigns the key on insert when id is null, which the boxed Long
     * allows; a User built with the no-argument constructor gets its id this way.
     */
    @Id(autoincrement = true)
    private Long id;
    private Long userId;
    private String name;
    private String saasCode;
    private String phone;
    private String email;
    private String nickName;
    private String profilePhoto;
    private String thirdType;
    private String thirdNo;
    /**
     * bindDevices, thirdFirstLogin and isthird are primitive ints, so an unset value reads and is
     * stored as 0 rather than null; isthird 0 therefore reads as not third-party.
     */
    private int bindDevices;
    private int thirdFirstLogin;
    private String account;
    private int isthird;
    /**
     * A primitive long, so it is 0 when never set.
     */
    private long lastUpTime;
    /**
     * location is a free string; no format is checked.
     */
    private String location;

    /**
     * Sets every field, including id, in declaration order. Because many parameters share the type
     * String or int, swapping two arguments still compiles.
     */
    public User(Long id, Long userId, String name, String saasCode, String phone, String email, String nickName, String profilePhoto, String thirdType, String thirdNo, int bindDevices, int thirdFirstLogin, String account, int isthird, long lastUpTime, String location) {
        this.id = id;
        this.userId = userId;
        this.name = name;
        this.saasCode = saasCode;
        this.phone = phone;
        this.email = email;
        this.nickName = nickName;
        this.profilePhoto = profilePhoto;
        this.thirdType = thirdType;
        this.thirdNo = thirdNo;
        this.bindDevices = bindDevices;
        this.thirdFirstLogin = thirdFirstLogin;
        this.account = account;
        this.isthird = isthird;
        this.lastUpTime = lastUpTime;
        this.location = location;
    }

    /**
     * Leaves the reference fields null and the int and long fields 0, so setters can fill it
     * before an insert.
     */
    public User() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSaasCode() {
        return saasCode;
    }

    public void setSaasCode(String saasCode) {
        this.saasCode = saasCode;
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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public String getThirdType() {
        return thirdType;
    }

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }

    public String getThirdNo() {
        return thirdNo;
    }

    public void setThirdNo(String thirdNo) {
        this.thirdNo = thirdNo;
    }

    public int getBindDevices() {
        return bindDevices;
    }

    public void setBindDevices(int bindDevices) {
        this.bindDevices = bindDevices;
    }

    public int getThirdFirstLogin() {
        return thirdFirstLogin;
    }

    public void setThirdFirstLogin(int thirdFirstLogin) {
        this.thirdFirstLogin = thirdFirstLogin;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getIsthird() {
        return isthird;
    }

    public void setIsthird(int isthird) {
        this.isthird = isthird;
    }

    public long getLastUpTime() {
        return lastUpTime;
    }

    public void setLastUpTime(long lastUpTime) {
        this.lastUpTime = lastUpTime;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}

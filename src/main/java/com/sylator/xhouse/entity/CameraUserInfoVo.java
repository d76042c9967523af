/*
 * Holds the login and profile details of one camera-cloud account as plain strings with getters
 * and setters and no checks. Every field is a String and starts null.
 */
package com.sylator.xhouse.entity;

/** A camera-cloud account bound to the app user (reply "cameraUserInfos"). */
public class CameraUserInfoVo {

    private String brand;
    private String email;
    private String phone;
    /**
     * Held as a plain String in memory and returned unchanged by getPassword.
     */
    private String password;
    private String unionID;
    /**
     * Kept as a String label, not a number, so comparisons must be string comparisons.
     */
    private String thirdType;
    private String nickName;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUnionID() {
        return unionID;
    }

    public void setUnionID(String unionID) {
        this.unionID = unionID;
    }

    public String getThirdType() {
        return thirdType;
    }

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}

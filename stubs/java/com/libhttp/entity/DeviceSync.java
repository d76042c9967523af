/*
 * Stand-in for the camera SDK's HTTP layer (com.libhttp): a plain working replacement, written from the app's calls.
 * One camera entry of a user's cloud device list, as the app builds it (camera.Util.castContact2Device) for
 * HttpSend.deviceBindMaster: the user, the camera id, the time of the change, the camera's password flag, the name
 * shown for it, its user password, its firmware version and the permission bits of the entry.
 */
package com.libhttp.entity;

public class DeviceSync {

    private String userID;
    private String deviceID;
    private String modifyTime;
    private String flag;
    private String remarkName;
    private String password;
    private String version;
    private int permission;

    public DeviceSync() {
    }

    public DeviceSync(String userID, String deviceID, String modifyTime, String flag, String remarkName,
                      String password, String version, int permission) {
        this.userID = userID;
        this.deviceID = deviceID;
        this.modifyTime = modifyTime;
        this.flag = flag;
        this.remarkName = remarkName;
        this.password = password;
        this.version = version;
        this.permission = permission;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }
}

package com.sylator.xhouse.camera;

import java.io.Serializable;
import java.net.InetAddress;

/**
 * A camera found on the network and about to be added (SendSoundWaveGuideActivity builds it for
 * QRcodeConnSecondActivity): its P2P id, both as text (contactId) and as a number (id), where it
 * is on the LAN, the password to give it (contactPassword) and the user password, and the entry
 * data for binding it on the camera cloud (Util.castContact2Device).
 */
public class Contact implements Serializable {

    /** The device id as a number. */
    public int id;
    public String contactId;
    public String contactName;
    public int contactType;
    public int subType;
    /** Device password to set up or use, in the form a user types it. */
    public String contactPassword;
    public String userPassword;
    /** 1 when the camera is also reached without the LAN address (commands are sent twice). */
    public int mode;
    /** Camera-cloud user that binds the camera. */
    public String activeUser;
    public InetAddress ipadressAddress;

    private int customId;
    private String mac;
    private int permission;
    private String modifyTime;

    /** The device id with any leading zeros removed. */
    public String getRealContactID() {
        if (contactId == null) {
            return null;
        }
        int i = 0;
        while (i < contactId.length() - 1 && contactId.charAt(i) == '0') {
            i++;
        }
        return contactId.substring(i);
    }

    public String getPassword() {
        return contactPassword;
    }

    /** The LAN address as an int (Util.ipToIntValue); 0 when it is not known. */
    public int getDeviceIp() {
        return Util.ipToIntValue(ipadressAddress);
    }

    public int getCustomId() {
        return customId;
    }

    public void setCustomId(int customId) {
        this.customId = customId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }
}

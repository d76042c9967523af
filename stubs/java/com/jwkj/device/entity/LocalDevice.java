/*
 * Stand-in for the camera SDK's LocalDevice (a camera found on the LAN or by sound-wave pairing): a plain data object,
 * written from the app's calls. flag: 1 when the camera has a password, 0 when it is factory-fresh.
 */
package com.jwkj.device.entity;

public class LocalDevice {

    private final String id;
    private final String ip;
    private String mac;
    private final int flag;
    private final String version;
    private final int customId;

    public LocalDevice(String id, String ip, String mac, int flag, String version, int customId) {
        this.id = id;
        this.ip = ip;
        this.mac = mac;
        this.flag = flag;
        this.version = version;
        this.customId = customId;
    }

    public String getId() {
        return id;
    }

    public String getIP() {
        return ip;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getFlag() {
        return flag;
    }

    /** Firmware version. */
    public String getVersion() {
        return version;
    }

    public int getCustomId() {
        return customId;
    }

    @Override
    public String toString() {
        return "LocalDevice{id=" + id + ", ip=" + ip + ", mac=" + mac + ", flag=" + flag + ", version=" + version
                + ", customId=" + customId + "}";
    }
}

package com.sylator.xhouse.camera;

import java.io.Serializable;

/**
 * The Wi-Fi the phone is on, as SmartConnFirstActivity reads it, handed to the sound-wave guide:
 * name and password, security type (0 open, 1 WEP, 2 WPA), the phone's IP (WifiInfo order), the
 * phone's MAC and the sub-encryption type.
 */
public class WifiInformation implements Serializable {

    private final String ssid;
    private final String pwd;
    private final int type;
    private final int ip;
    private final String mac;
    private final int subEncryptType;

    public WifiInformation(String ssid, String pwd, int type, int ip, String mac, int subEncryptType) {
        this.ssid = ssid;
        this.pwd = pwd;
        this.type = type;
        this.ip = ip;
        this.mac = mac;
        this.subEncryptType = subEncryptType;
    }

    public String getSsid() {
        return ssid;
    }

    public String getPwd() {
        return pwd;
    }
}

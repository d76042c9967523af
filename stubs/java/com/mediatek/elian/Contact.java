/*
 * Stand-in for the smart-connection library's Contact (a device found on the LAN): a plain data object, written from
 * the app's calls.
 */
package com.mediatek.elian;

import java.net.InetAddress;

public class Contact {

    public String contactId;
    public String contactName;
    public int contactType;
    public int subType;
    public InetAddress ipadressAddress;

    private int customId;
    private String mac;

    public void setCustomId(int customId) {
        this.customId = customId;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}

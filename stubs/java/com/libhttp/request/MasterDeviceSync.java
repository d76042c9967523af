/*
 * Stand-in for the camera SDK's HTTP layer (com.libhttp): a plain working replacement, written from the app's calls.
 * The body of HttpSend.deviceBindMaster: the camera's guest key (the visitor password encrypted with the master's
 * user id, P2PHandler.HTTPEncrypt), the camera's entry, its custom id and its MAC.
 */
package com.libhttp.request;

import com.libhttp.entity.DeviceSync;

public class MasterDeviceSync {

    private final String account;
    private final DeviceSync deviceSync;
    private final int customId;
    private final String mac;

    public MasterDeviceSync(String account, DeviceSync deviceSync, int customId, String mac) {
        this.account = account;
        this.deviceSync = deviceSync;
        this.customId = customId;
        this.mac = mac;
    }

    public String getAccount() {
        return account;
    }

    public DeviceSync getDeviceSync() {
        return deviceSync;
    }

    public int getCustomId() {
        return customId;
    }

    public String getMac() {
        return mac;
    }
}

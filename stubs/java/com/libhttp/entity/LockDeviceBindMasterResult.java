/*
 * Stand-in for the camera SDK's HTTP layer (com.libhttp): a plain working replacement, written from the app's calls.
 * The answer of HttpSend.lockDeviceBindMaster: the camera's guest key as the cloud keeps it from this user's last
 * binding ("" when there is none), encrypted with the user's id.
 */
package com.libhttp.entity;

public class LockDeviceBindMasterResult extends HttpResult {

    private final String guestKey;

    public LockDeviceBindMasterResult(String error_code, String error, String guestKey) {
        super(error_code, error);
        this.guestKey = guestKey;
    }

    public String getGuestKey() {
        return guestKey;
    }
}

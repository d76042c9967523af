/*
 * Stand-in for the camera SDK's HTTP layer (com.libhttp): a plain working replacement, written from the app's calls.
 * The answer of HttpSend.getSharedDeviceInfo: the shared camera's id and its guest key, encrypted for the guest
 * (P2PHandler.HTTPDecrypt with the guest's user id gives the visitor password). toString leaves the key out.
 */
package com.libhttp.entity;

public class GetSharedDeviceInfoResult extends HttpResult {

    private final String deviceID;
    private final String guestKey;

    public GetSharedDeviceInfoResult(String error_code, String error, String deviceID, String guestKey) {
        super(error_code, error);
        this.deviceID = deviceID;
        this.guestKey = guestKey;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getGuestKey() {
        return guestKey;
    }

    @Override
    public String toString() {
        return "GetSharedDeviceInfoResult{error_code=" + getError_code() + ", error=" + getError() + ", deviceID=" + deviceID + "}";
    }
}

/*
 * Stand-in for the camera SDK's HTTP layer (com.libhttp): a plain working replacement, written from the app's calls.
 * The answer of HttpSend.deviceBindMaster: account is the user id of the camera's master after the call.
 */
package com.libhttp.entity;

public class DeviceBindMasterResult extends HttpResult {

    private final String account;

    public DeviceBindMasterResult(String error_code, String error, String account) {
        super(error_code, error);
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}

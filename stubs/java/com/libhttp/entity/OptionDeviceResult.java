/*
 * Stand-in for the camera SDK's HTTP layer (com.libhttp): a plain working replacement, written from the app's calls.
 * The answer of an operation on one camera of the user's cloud list (HttpSend.deleteDevice).
 */
package com.libhttp.entity;

public class OptionDeviceResult extends HttpResult {

    public OptionDeviceResult(String error_code, String error) {
        super(error_code, error);
    }
}

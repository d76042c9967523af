/*
 * Stand-in for the camera SDK's HTTP layer (com.libhttp): a plain working replacement, written from the app's calls.
 * The answer of a camera-cloud request: error_code "0" means done, any other code names the failure (the codes are
 * listed in com.libhttp.http.CameraCloud), error is its text.
 */
package com.libhttp.entity;

public class HttpResult {

    private final String error_code;
    private final String error;

    public HttpResult(String error_code, String error) {
        this.error_code = error_code;
        this.error = error;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError() {
        return error;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{error_code=" + error_code + ", error=" + error + "}";
    }
}

/* Stand-in for the Yaokan IR SDK's YKError: a plain working replacement, written from the app's calls. */
package com.yaokan.sdk.model;

/**
 * A failed request to the IR code cloud; getError is the text shown to the user.
 */
public class YKError {

    private String error;

    public YKError(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }

    @Override
    public String toString() {
        return "YKError{error=" + error + "}";
    }
}

/* Stand-in for the Yaokan IR SDK's KeyCode: a plain working replacement, written from the app's calls. */
package com.yaokan.sdk.model;

import java.io.Serializable;

/**
 * One key of a remote: the IR code string that DeviceController.sendCMD transmits through the hub.
 */
public class KeyCode implements Serializable {

    private String srcCode;

    public KeyCode() {
    }

    public KeyCode(String srcCode) {
        this.srcCode = srcCode;
    }

    public String getSrcCode() {
        return srcCode;
    }

    @Override
    public String toString() {
        return "KeyCode{srcCode=" + srcCode + "}";
    }
}

package com.sylator.xhouse.camera;

import java.io.Serializable;

/**
 * A camera as the server describes it (host/getCameraInfo "cameraInfo", host/queryUserCameras
 * "cameraInfos"): its server id, name, brand model ("JW" or "JW_RF"), device type, the P2P
 * device id (deviceSerial) and the passwords stored when it was added. Read with Gson and passed
 * between screens as a Serializable extra, so the nested content class is static.
 */
public class CameraInfoVo implements Serializable {

    private Long id;
    private String alias;
    private String model;
    private String deviceType;
    private String deviceSerial;
    /** 1 when the camera is linked to the device whose camera list was asked for. */
    private int bindStatus;
    private CameraContent cameraContent;

    public Long getId() {
        return id;
    }

    public String getAlias() {
        return alias;
    }

    public String getModel() {
        return model;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getBindStatus() {
        return bindStatus;
    }

    public CameraContent getCameraContent() {
        return cameraContent;
    }

    /**
     * The passwords sent with host/addCamera: devicePwd is the camera's P2P password (the screens
     * call it with this one), rtspPwd the password for watching from a computer.
     */
    public static class CameraContent implements Serializable {
        private String devicePwd;
        private String rtspPwd;

        public String getDevicePwd() {
            return devicePwd;
        }

        public String getRtspPwd() {
            return rtspPwd;
        }
    }
}

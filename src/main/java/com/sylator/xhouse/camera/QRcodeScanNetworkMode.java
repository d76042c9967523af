package com.sylator.xhouse.camera;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Reads the QR code printed on a camera, which tells how the camera joins the network and its
 * device id. The code is a list of key=value pairs joined by '&', optionally after a '?' (so a
 * URL with a query works too); the keys are deviceid (the P2P device id, digits) and networkmode
 * (0/1 smart link or sound wave, 2 access point, 3 simple config, 5 add by this QR code), in any
 * letter case, e.g. "deviceid=5541234&networkmode=5".
 */
public class QRcodeScanNetworkMode {

    private String deviceID;
    private int networkMode = -1;
    private boolean networkModeQRcode;

    public QRcodeScanNetworkMode(String content) {
        String query = content.trim();
        int q = query.indexOf('?');
        if (q >= 0) {
            query = query.substring(q + 1);
        }
        String mode = null;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq).trim().toLowerCase(Locale.ROOT);
            String value = pair.substring(eq + 1).trim();
            if ("deviceid".equals(key)) {
                deviceID = value;
            } else if ("networkmode".equals(key)) {
                mode = value;
            }
        }
        if (!TextUtils.isEmpty(deviceID) && Util.isNumeric(deviceID) && mode != null && Util.isNumeric(mode)
                && mode.length() < 4) {
            networkMode = Integer.parseInt(mode);
            networkModeQRcode = true;
        }
    }

    /** True when the code names both a device id and a network mode. */
    public boolean isNetworkModeQRcode() {
        return networkModeQRcode;
    }

    /** The network mode, or -1 when the code is not a camera code. */
    public int getNetworkMode() {
        return networkMode;
    }

    public String getDeviceID() {
        return deviceID;
    }
}

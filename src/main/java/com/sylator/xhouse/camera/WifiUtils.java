package com.sylator.xhouse.camera;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.sylator.xhouse.base.XHouseApplication;

import java.util.List;

/**
 * The phone's Wi-Fi as the camera pairing screens read it: the current connection and the
 * networks of the last scan.
 */
public class WifiUtils {

    private static final WifiUtils INSTANCE = new WifiUtils();

    private WifiUtils() {
    }

    public static WifiUtils getInstance() {
        return INSTANCE;
    }

    /** The current Wi-Fi connection, or null when Wi-Fi is off. */
    public WifiInfo getConnectWifiInfo() {
        WifiManager wifiManager = wifiManager();
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            return null;
        }
        return wifiManager.getConnectionInfo();
    }

    /** The networks of the last scan (empty without the location permission); null without Wi-Fi. */
    public List<ScanResult> getLists() {
        WifiManager wifiManager = wifiManager();
        return wifiManager == null ? null : wifiManager.getScanResults();
    }

    private static WifiManager wifiManager() {
        return (WifiManager) XHouseApplication.getInstances().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
    }
}

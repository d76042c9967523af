/* Stand-in for the Gizwits Wi-Fi SDK's GizWifiDevice: a plain working replacement, written from the app's calls. */
package com.gizwits.gizwifisdk.api;

import android.os.Handler;
import android.os.Looper;

import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A snapshot of one IR hub as the cloud reported it to the logged-in user. It is a plain data object:
 * the app copies it through Gson and hands the copy to a DeviceController, which finds the hub again
 * by its MAC address. Only the listener is transient.
 */
public class GizWifiDevice {

    private String macAddress;
    private String did;
    private String productKey;
    private String productName;
    private String wifiSoftVersion;
    private String mcuSoftVersion;
    private GizWifiDeviceNetStatus netStatus;
    private boolean online;
    private boolean bind;
    private boolean subscribed;

    private transient GizWifiDeviceListener listener;

    public GizWifiDevice() {
    }

    public GizWifiDevice(String macAddress, String did, String productKey, String productName,
                         String wifiSoftVersion, String mcuSoftVersion, boolean online, boolean bind,
                         boolean subscribed) {
        this.macAddress = macAddress;
        this.did = did;
        this.productKey = productKey;
        this.productName = productName;
        this.wifiSoftVersion = wifiSoftVersion;
        this.mcuSoftVersion = mcuSoftVersion;
        this.online = online;
        this.bind = bind;
        this.subscribed = subscribed;
        if (!online) {
            netStatus = GizWifiDeviceNetStatus.GizDeviceOffline;
        } else if (subscribed) {
            netStatus = GizWifiDeviceNetStatus.GizDeviceControlled;
        } else {
            netStatus = GizWifiDeviceNetStatus.GizDeviceOnline;
        }
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getDid() {
        return did;
    }

    public String getProductName() {
        return productName;
    }

    public String getMcuSoftVersion() {
        return mcuSoftVersion;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isBind() {
        return bind;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public GizWifiDeviceNetStatus getNetStatus() {
        return netStatus;
    }

    public void setListener(GizWifiDeviceListener listener) {
        this.listener = listener;
    }

    /**
     * Asks the device for its module and firmware versions. The answer goes to the listener, later, on
     * the main thread; an offline device answers GIZ_SDK_DEVICE_NOT_READY.
     */
    public void getHardwareInfo() {
        final GizWifiDeviceListener l = listener;
        if (l == null) {
            return;
        }
        final ConcurrentHashMap<String, String> info = new ConcurrentHashMap<String, String>();
        final GizWifiErrorCode result;
        if (online) {
            result = GizWifiErrorCode.GIZ_SDK_SUCCESS;
            if (wifiSoftVersion != null) info.put("wifiSoftVersion", wifiSoftVersion);
            if (mcuSoftVersion != null) info.put("mcuSoftVersion", mcuSoftVersion);
            if (productKey != null) info.put("productKey", productKey);
            if (macAddress != null) info.put("macAddress", macAddress);
        } else {
            result = GizWifiErrorCode.GIZ_SDK_DEVICE_NOT_READY;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.didGetHardwareInfo(result, GizWifiDevice.this, info);
            }
        });
    }

    @Override
    public String toString() {
        return "GizWifiDevice{macAddress=" + macAddress + ", did=" + did + ", productName=" + productName
                + ", netStatus=" + netStatus + ", bind=" + bind + ", subscribed=" + subscribed + "}";
    }
}

/* Stand-in for the Yaokan IR SDK's YkanSDKManager: a plain working replacement, written from the app's calls. */
package com.yaokan.sdk.api;

import android.content.Context;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.yaokan.sdk.wifi.DeviceManager;

public class YkanSDKManager {

    /**
     * Firmware version of the IR hub ("little apple") behind the device: the hub's own when it is known,
     * else the one the device snapshot carries; null without a device.
     */
    public static String getLittleAppleVersion(Context context, GizWifiDevice device) {
        if (device == null) {
            return null;
        }
        DeviceManager.Hub hub = DeviceManager.getHub(device.getMacAddress());
        return hub != null ? hub.getFirmwareVersion() : device.getMcuSoftVersion();
    }
}

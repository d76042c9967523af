/* Stand-in for the Gizwits Wi-Fi SDK's GizWifiDeviceListener: a plain working replacement, written from the app's calls. */
package com.gizwits.gizwifisdk.listener;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Receives the answers of one GizWifiDevice. The IR SDK's DeviceController installs one of these and
 * passes the answers on to the app's IDeviceControllerListener.
 */
public class GizWifiDeviceListener {

    public void didGetHardwareInfo(GizWifiErrorCode result, GizWifiDevice device,
                                   ConcurrentHashMap<String, String> hardwareInfo) {
    }
}

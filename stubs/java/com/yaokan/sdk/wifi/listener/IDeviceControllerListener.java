/* Stand-in for the Yaokan IR SDK's IDeviceControllerListener: a plain working replacement, written from the app's calls. */
package com.yaokan.sdk.wifi.listener;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

import java.util.concurrent.ConcurrentHashMap;

/**
 * What a DeviceController reports about its hub, on the main thread.
 */
public interface IDeviceControllerListener {

    void didUpdateNetStatus(GizWifiDevice device, GizWifiDeviceNetStatus netStatus);

    void didGetHardwareInfo(GizWifiErrorCode result, GizWifiDevice device,
                            ConcurrentHashMap<String, String> hardwareInfo);

    void didSetCustomInfo(GizWifiErrorCode result, GizWifiDevice device);
}

/* Stand-in for the Yaokan IR SDK's IDeviceConfigListener: a plain working replacement, written from the app's calls. */
package com.yaokan.sdk.wifi.listener;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

/**
 * Result of DeviceConfig.startAirlink, on the main thread.
 */
public interface IDeviceConfigListener {

    /** Older hubs' result: code, MAC address, did and product key. */
    void didSetDeviceOnboarding(GizWifiErrorCode result, String mac, String did, String productKey);

    /** Result with the configured hub (null unless the code is GIZ_SDK_SUCCESS). */
    void didSetDeviceOnboardingX(GizWifiErrorCode result, GizWifiDevice device);
}

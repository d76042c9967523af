/* Stand-in for the Yaokan IR SDK's GizWifiCallBack: a plain working replacement, written from the app's calls. */
package com.yaokan.sdk.wifi;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

import java.util.List;

/**
 * Answers of DeviceManager, delivered on the main thread to the one callback set with
 * DeviceManager.setGizWifiCallBack. Subclasses override what they need; every method does nothing here.
 */
public class GizWifiCallBack {

    public void userLoginCb(GizWifiErrorCode result, String uid, String token) {
    }

    public void registerUserCb(GizWifiErrorCode result, String uid, String token) {
    }

    public void discoveredrCb(GizWifiErrorCode result, List<GizWifiDevice> deviceList) {
    }

    public void didBindDeviceCd(GizWifiErrorCode result, String did) {
    }

    public void didUnbindDeviceCd(GizWifiErrorCode result, String did) {
    }

    public void didSetSubscribeCd(GizWifiErrorCode result, GizWifiDevice device, boolean isSubscribed) {
    }
}

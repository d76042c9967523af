/* Stand-in for the Yaokan IR SDK's DeviceConfig: a plain working replacement, written from the app's calls. */
package com.yaokan.sdk.wifi;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.yaokan.sdk.wifi.listener.IDeviceConfigListener;

/**
 * AirLink provisioning of an IR hub: the Wi-Fi name and password are broadcast, a hub joins that
 * network and is reported through the listener. Wi-Fi passwords are remembered per SSID on the phone.
 */
public class DeviceConfig {

    private static final String PREFS = "yk_device_config";
    /** How long the hub takes to pick up the credentials and join the network. */
    private static final long AIRLINK_MS = 3000;

    private final Context context;
    private final IDeviceConfigListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    public DeviceConfig(Context context, IDeviceConfigListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
    }

    /** The password saved for this SSID, or null. */
    public String getPwdBySSID(String ssid) {
        if (ssid == null) {
            return null;
        }
        return prefs().getString(ssid, null);
    }

    public void setPwdSSID(String ssid, String pwd) {
        if (ssid == null) {
            return;
        }
        prefs().edit().putString(ssid, pwd).apply();
    }

    public void startAirlink(final String ssid, final String pwd) {
        if (pending != null) {
            report(GizWifiErrorCode.GIZ_SDK_DEVICE_CONFIG_IS_RUNNING, null);
            return;
        }
        if (ssid == null || ssid.length() == 0) {
            report(GizWifiErrorCode.GIZ_SDK_PARAM_INVALID, null);
            return;
        }
        pending = new Runnable() {
            @Override
            public void run() {
                if (pending != this) {
                    return;
                }
                pending = null;
                DeviceManager.Hub hub = DeviceManager.createAirLinkHub(ssid, pwd);
                GizWifiDevice device = DeviceManager.snapshotForCurrentUser(hub);
                if (listener != null) {
                    listener.didSetDeviceOnboardingX(GizWifiErrorCode.GIZ_SDK_SUCCESS, device);
                }
            }
        };
        handler.postDelayed(pending, AIRLINK_MS);
    }

    public void stopDeviceOnboarding() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }

    private void report(final GizWifiErrorCode code, final GizWifiDevice device) {
        if (listener == null) {
            return;
        }
        handler.post(() -> listener.didSetDeviceOnboardingX(code, device));
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

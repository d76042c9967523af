/* Stand-in for the Yaokan IR SDK's DeviceController: a plain working replacement, written from the app's calls. */
package com.yaokan.sdk.wifi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;
import com.yaokan.sdk.model.DeviceDataStatus;
import com.yaokan.sdk.utils.Logger;
import com.yaokan.sdk.wifi.listener.IDeviceControllerListener;
import com.yaokan.sdk.wifi.listener.LearnCodeListener;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Works one IR hub: transmits codes, toggles its night light and runs learning sessions. The hub is
 * found by the device's MAC address, so a Gson copy of the device works as well as the original.
 */
public class DeviceController {

    private static final String TAG = "DeviceController";

    private final GizWifiDevice device;
    private LearnCodeListener learnListener;

    public DeviceController(Context context, GizWifiDevice device, final IDeviceControllerListener listener) {
        this.device = device;
        if (device == null || listener == null) {
            return;
        }
        device.setListener(new GizWifiDeviceListener() {
            @Override
            public void didGetHardwareInfo(GizWifiErrorCode result, GizWifiDevice device,
                                           ConcurrentHashMap<String, String> hardwareInfo) {
                listener.didGetHardwareInfo(result, device, hardwareInfo);
            }
        });
        DeviceManager.Hub hub = hub();
        if (hub != null) {
            final GizWifiDevice current = DeviceManager.snapshotForCurrentUser(hub);
            new Handler(Looper.getMainLooper()).post(
                    () -> listener.didUpdateNetStatus(current, current.getNetStatus()));
        }
    }

    public GizWifiDevice getDevice() {
        return device;
    }

    /** Transmits one IR code through the hub. */
    public void sendCMD(String srcCode) {
        DeviceManager.Hub hub = hub();
        if (hub == null) {
            Logger.w(TAG, "sendCMD: no hub for " + mac());
            return;
        }
        if (srcCode == null || srcCode.length() == 0) {
            return;
        }
        hub.send(srcCode);
    }

    /** Switches the hub's night light on or off. */
    public void sendNightLight() {
        DeviceManager.Hub hub = hub();
        if (hub == null) {
            Logger.w(TAG, "sendNightLight: no hub for " + mac());
            return;
        }
        hub.toggleNightLight();
    }

    public void initLearn(LearnCodeListener listener) {
        this.learnListener = listener;
    }

    /**
     * Puts the hub into learning mode; the result reaches the learn listener later. Calling it again
     * while learning restarts the session.
     */
    public void startLearn() {
        final LearnCodeListener l = learnListener;
        if (l == null) {
            return;
        }
        DeviceManager.Hub hub = hub();
        if (hub == null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> l.didReceiveData(DeviceDataStatus.DATA_LEARNING_FAILED, null));
            return;
        }
        hub.startLearn(l);
    }

    /** Stops learning IR; nothing is delivered for it afterwards. */
    public void learnStop() {
        DeviceManager.Hub hub = hub();
        if (hub != null) {
            hub.stopIrLearn(learnListener);
        }
    }

    /** Stops learning RF (315/433 MHz); nothing is delivered for it afterwards. */
    public void learnStop433or315() {
        DeviceManager.Hub hub = hub();
        if (hub != null) {
            hub.stopRfLearn(learnListener);
        }
    }

    private String mac() {
        return device == null ? null : device.getMacAddress();
    }

    private DeviceManager.Hub hub() {
        return DeviceManager.getHub(mac());
    }
}

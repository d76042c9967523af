/* Stand-in for the Yaokan IR SDK's DeviceManager: a plain working replacement, written from the app's calls. */
package com.yaokan.sdk.wifi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.yaokan.sdk.model.DeviceDataStatus;
import com.yaokan.sdk.model.YKUserAccountType;
import com.yaokan.sdk.utils.Logger;
import com.yaokan.sdk.wifi.listener.LearnCodeListener;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The IR hub cloud as the app sees it: accounts, and the IR hubs that exist (configured by the app
 * through DeviceConfig, or registered by a run with registerHub). Login, discovery, binding and
 * subscribing act on those. Every answer goes, later and on the main thread, to the single callback
 * set with setGizWifiCallBack at the time the answer is delivered.
 */
public class DeviceManager {

    private static final String TAG = "DeviceManager";
    private static final String PRODUCT_NAME = "Little Apple";
    private static final String PRODUCT_KEY = "littleapple";
    private static final String FIRMWARE_VERSION = "1.0.0";
    private static final String WIFI_VERSION = "04020034";

    /** The cloud's records, shared by every DeviceManager, DeviceConfig and DeviceController. */
    private static final Map<String, Hub> HUBS = new LinkedHashMap<String, Hub>();
    private static final Map<String, Account> ACCOUNTS = new HashMap<String, Account>();

    private static DeviceManager instance;

    private volatile GizWifiCallBack callBack;
    private Account user;
    private String token;

    private DeviceManager() {
    }

    public static synchronized DeviceManager instanceDeviceManager(Context context) {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    public void setGizWifiCallBack(GizWifiCallBack callBack) {
        this.callBack = callBack;
    }

    public synchronized boolean isneedLogin() {
        return user == null;
    }

    public void userLogin(String userName, String password, YKUserAccountType type) {
        final GizWifiErrorCode result;
        String uid = null;
        String tok = null;
        synchronized (DeviceManager.class) {
            Account account = userName == null ? null : ACCOUNTS.get(userName);
            if (userName == null || userName.length() == 0) {
                result = GizWifiErrorCode.GIZ_SDK_PARAM_INVALID;
            } else if (account == null) {
                result = GizWifiErrorCode.GIZ_OPENAPI_USER_NOT_EXIST;
            } else if (!account.password.equals(password)) {
                result = GizWifiErrorCode.GIZ_OPENAPI_USERNAME_PASSWORD_ERROR;
            } else {
                result = GizWifiErrorCode.GIZ_SDK_SUCCESS;
                uid = account.uid;
                tok = startSession(account);
            }
        }
        Logger.d(TAG, "userLogin " + userName + ": " + result);
        final String u = uid;
        final String t = tok;
        deliver(cb -> cb.userLoginCb(result, u, t));
    }

    public void register(String userName, String password, String code, YKUserAccountType type) {
        final GizWifiErrorCode result;
        String uid = null;
        String tok = null;
        synchronized (DeviceManager.class) {
            if (userName == null || userName.length() == 0 || password == null || password.length() == 0) {
                result = GizWifiErrorCode.GIZ_SDK_PARAM_INVALID;
            } else if (ACCOUNTS.containsKey(userName)) {
                result = GizWifiErrorCode.GIZ_OPENAPI_USERNAME_UNAVALIABLE;
            } else {
                Account account = new Account(userName, password);
                ACCOUNTS.put(userName, account);
                result = GizWifiErrorCode.GIZ_SDK_SUCCESS;
                uid = account.uid;
                tok = startSession(account);
            }
        }
        Logger.d(TAG, "register " + userName + ": " + result);
        final String u = uid;
        final String t = tok;
        deliver(cb -> cb.registerUserCb(result, u, t));
    }

    /**
     * Reports every hub that exists, each as seen by the logged-in user (bound, subscribed). The list
     * is never null.
     */
    public void getCanUseGizWifiDevice() {
        final List<GizWifiDevice> devices = new ArrayList<GizWifiDevice>();
        synchronized (DeviceManager.class) {
            String uid = currentUid();
            for (Hub hub : HUBS.values()) {
                devices.add(hub.snapshot(uid));
            }
        }
        deliver(cb -> cb.discoveredrCb(GizWifiErrorCode.GIZ_SDK_SUCCESS, devices));
    }

    public void bindRemoteDevice(GizWifiDevice device) {
        final GizWifiErrorCode result;
        String did = device == null ? null : device.getDid();
        synchronized (DeviceManager.class) {
            String uid = currentUid();
            Hub hub = device == null ? null : getHub(device.getMacAddress());
            if (device == null) {
                result = GizWifiErrorCode.GIZ_SDK_PARAM_INVALID;
            } else if (uid == null) {
                result = GizWifiErrorCode.GIZ_OPENAPI_TOKEN_INVALID;
            } else if (hub == null) {
                result = GizWifiErrorCode.GIZ_OPENAPI_DEVICE_NOT_FOUND;
            } else {
                hub.boundUids.add(uid);
                did = hub.did;
                result = GizWifiErrorCode.GIZ_SDK_SUCCESS;
            }
        }
        final String d = did;
        deliver(cb -> cb.didBindDeviceCd(result, d));
    }

    public void unbindDevice(final String did) {
        final GizWifiErrorCode result;
        synchronized (DeviceManager.class) {
            String uid = currentUid();
            Hub hub = hubByDid(did);
            if (uid == null) {
                result = GizWifiErrorCode.GIZ_OPENAPI_TOKEN_INVALID;
            } else if (hub == null) {
                result = GizWifiErrorCode.GIZ_SDK_DEVICE_DID_INVALID;
            } else if (!hub.boundUids.contains(uid)) {
                result = GizWifiErrorCode.GIZ_OPENAPI_DEVICE_NOT_BOUND;
            } else {
                hub.boundUids.remove(uid);
                hub.subscribedUids.remove(uid);
                result = GizWifiErrorCode.GIZ_SDK_SUCCESS;
            }
        }
        deliver(cb -> cb.didUnbindDeviceCd(result, did));
    }

    /**
     * Subscribes the logged-in user to a bound hub's reports, or ends the subscription. The answer
     * carries the device as it now is.
     */
    public void setSubscribe(GizWifiDevice device, final boolean subscribed) {
        final GizWifiErrorCode result;
        GizWifiDevice answer = device;
        synchronized (DeviceManager.class) {
            String uid = currentUid();
            Hub hub = device == null ? null : getHub(device.getMacAddress());
            if (device == null) {
                result = GizWifiErrorCode.GIZ_SDK_PARAM_INVALID;
            } else if (uid == null) {
                result = GizWifiErrorCode.GIZ_OPENAPI_TOKEN_INVALID;
            } else if (hub == null) {
                result = GizWifiErrorCode.GIZ_OPENAPI_DEVICE_NOT_FOUND;
            } else if (subscribed && !hub.boundUids.contains(uid)) {
                result = GizWifiErrorCode.GIZ_SDK_DEVICE_NOT_BINDED;
            } else {
                if (subscribed) {
                    hub.subscribedUids.add(uid);
                } else {
                    hub.subscribedUids.remove(uid);
                }
                answer = hub.snapshot(uid);
                result = GizWifiErrorCode.GIZ_SDK_SUCCESS;
            }
        }
        final GizWifiDevice d = answer;
        deliver(cb -> cb.didSetSubscribeCd(result, d, subscribed));
    }

    /** For runs: forgets every account, session and hub (a run's fresh start). */
    public static synchronized void reset() {
        HUBS.clear();
        ACCOUNTS.clear();
        instance = null;
    }

    // ------------------------------------------------------------------ hubs

    /**
     * For runs: makes an IR hub with this MAC address exist (online, bound to nobody), as if it had been
     * configured onto the network earlier. Returns the existing hub if there is one.
     */
    public static Hub registerHub(String mac) {
        synchronized (DeviceManager.class) {
            String key = normalizeMac(mac);
            Hub hub = HUBS.get(key);
            if (hub == null) {
                hub = new Hub(key);
                HUBS.put(key, hub);
            }
            return hub;
        }
    }

    /** The hub with this MAC address (any case, with or without separators), or null. */
    public static Hub getHub(String mac) {
        if (mac == null) {
            return null;
        }
        synchronized (DeviceManager.class) {
            return HUBS.get(normalizeMac(mac));
        }
    }

    /** A new hub that joined the Wi-Fi network ssid through AirLink provisioning. */
    static Hub createAirLinkHub(String ssid, String password) {
        synchronized (DeviceManager.class) {
            int n = HUBS.size();
            String mac;
            do {
                n++;
                mac = String.format("5CCF7F%06X", ((ssid == null ? 0 : ssid.hashCode()) * 31 + n) & 0xFFFFFF);
            } while (HUBS.containsKey(mac));
            Hub hub = new Hub(mac);
            hub.ssid = ssid;
            hub.wifiPassword = password;
            HUBS.put(mac, hub);
            return hub;
        }
    }

    /** The hub as the logged-in user sees it now. */
    static GizWifiDevice snapshotForCurrentUser(Hub hub) {
        synchronized (DeviceManager.class) {
            return hub.snapshot(currentUid());
        }
    }

    private static Hub hubByDid(String did) {
        if (did == null) {
            return null;
        }
        for (Hub hub : HUBS.values()) {
            if (did.equals(hub.did)) {
                return hub;
            }
        }
        return null;
    }

    private static String currentUid() {
        DeviceManager m = instance;
        if (m == null) {
            return null;
        }
        synchronized (m) {
            return m.user == null ? null : m.user.uid;
        }
    }

    private synchronized String startSession(Account account) {
        user = account;
        token = UUID.randomUUID().toString().replace("-", "");
        return token;
    }

    private static String normalizeMac(String mac) {
        return mac.replace(":", "").replace("-", "").trim().toUpperCase();
    }

    private void deliver(final Delivery delivery) {
        new Handler(Looper.getMainLooper()).post(() -> {
            GizWifiCallBack cb = callBack;
            if (cb != null) {
                delivery.to(cb);
            }
        });
    }

    private interface Delivery {
        void to(GizWifiCallBack callBack);
    }

    private static final class Account {
        final String password;
        final String uid;

        Account(String name, String password) {
            this.password = password;
            this.uid = UUID.nameUUIDFromBytes(("uid:" + name).getBytes(StandardCharsets.UTF_8))
                    .toString().replace("-", "");
        }
    }

    /**
     * One IR hub. A run can read what it transmitted (getSentCodes) and feed it the signal of a remote
     * pointed at it while it learns (feedIrInput, feedRfInput).
     */
    public static final class Hub {

        private static final long LEARN_TIMEOUT_MS = 30000;

        private final String mac;
        private final String did;
        private String ssid;
        private String wifiPassword;
        private final Set<String> boundUids = new HashSet<String>();
        private final Set<String> subscribedUids = new HashSet<String>();
        private final List<String> sentCodes = new ArrayList<String>();
        private boolean nightLight;

        private LearnCodeListener learner;
        private boolean learnIr;
        private boolean learnRf;
        private Handler learnHandler;
        private Runnable learnTimeout;

        Hub(String mac) {
            this.mac = mac;
            this.did = UUID.nameUUIDFromBytes(("did:" + mac).getBytes(StandardCharsets.UTF_8))
                    .toString().replace("-", "").substring(0, 22);
        }

        public String getMacAddress() {
            return mac;
        }

        public String getDid() {
            return did;
        }

        public String getFirmwareVersion() {
            return FIRMWARE_VERSION;
        }

        /** The Wi-Fi network the hub was configured onto through AirLink; null for a registered hub. */
        public synchronized String getSsid() {
            return ssid;
        }

        public synchronized String getWifiPassword() {
            return wifiPassword;
        }

        /** Every IR code the hub transmitted, oldest first. */
        public synchronized List<String> getSentCodes() {
            return new ArrayList<String>(sentCodes);
        }

        public synchronized boolean isNightLightOn() {
            return nightLight;
        }

        /**
         * The hub receives an IR code from a remote. If it is learning IR, the learner gets "01" + code
         * and the session ends; returns whether the code was taken.
         */
        public boolean feedIrInput(String code) {
            return take(false, DeviceDataStatus.DATA_LEARNING_SUCCESS, "01", code);
        }

        /**
         * The hub receives an RF code on 433 or 315 MHz. If it is learning RF, the learner gets "04" + code
         * (433 MHz) or "03" + code (315 MHz) and the session ends; returns whether the code was taken.
         */
        public boolean feedRfInput(int mhz, String code) {
            if (mhz == 433) {
                return take(true, DeviceDataStatus.DATA_LEARNING_SUCCESS_433, "04", code);
            } else if (mhz == 315) {
                return take(true, DeviceDataStatus.DATA_LEARNING_SUCCESS_315, "03", code);
            }
            return false;
        }

        private boolean take(boolean rf, final DeviceDataStatus status, String prefix, String code) {
            final LearnCodeListener l;
            final String data = prefix + code;
            synchronized (this) {
                boolean listening = rf ? learnRf : learnIr;
                if (learner == null || !listening || code == null || code.length() == 0) {
                    return false;
                }
                l = learner;
                endLearn();
            }
            new Handler(Looper.getMainLooper()).post(() -> l.didReceiveData(status, data));
            return true;
        }

        GizWifiDevice snapshot(String uid) {
            boolean bound = uid != null && boundUids.contains(uid);
            boolean subscribed = uid != null && subscribedUids.contains(uid);
            return new GizWifiDevice(mac, did, PRODUCT_KEY, PRODUCT_NAME, WIFI_VERSION, FIRMWARE_VERSION,
                    true, bound, subscribed);
        }

        synchronized void send(String code) {
            sentCodes.add(code);
            Logger.d(TAG, "hub " + mac + " sent " + code);
        }

        synchronized void toggleNightLight() {
            nightLight = !nightLight;
            Logger.d(TAG, "hub " + mac + " night light " + (nightLight ? "on" : "off"));
        }

        /** Starts (or restarts) learning IR and RF for this listener; no signal in 30 s fails it. */
        synchronized void startLearn(final LearnCodeListener listener) {
            if (learnHandler == null) {
                learnHandler = new Handler(Looper.getMainLooper());
            }
            if (learnTimeout != null) {
                learnHandler.removeCallbacks(learnTimeout);
            }
            learner = listener;
            learnIr = true;
            learnRf = true;
            learnTimeout = new Runnable() {
                @Override
                public void run() {
                    synchronized (Hub.this) {
                        if (learner != listener || learnTimeout != this) {
                            return;
                        }
                        learnTimeout = null;
                        endLearn();
                    }
                    listener.didReceiveData(DeviceDataStatus.DATA_LEARNING_FAILED, null);
                }
            };
            learnHandler.postDelayed(learnTimeout, LEARN_TIMEOUT_MS);
        }

        synchronized void stopIrLearn(LearnCodeListener listener) {
            if (learner != null && learner == listener) {
                learnIr = false;
                if (!learnRf) {
                    endLearn();
                }
            }
        }

        synchronized void stopRfLearn(LearnCodeListener listener) {
            if (learner != null && learner == listener) {
                learnRf = false;
                if (!learnIr) {
                    endLearn();
                }
            }
        }

        private void endLearn() {
            if (learnTimeout != null && learnHandler != null) {
                learnHandler.removeCallbacks(learnTimeout);
            }
            learnTimeout = null;
            learner = null;
            learnIr = false;
            learnRf = false;
        }
    }
}

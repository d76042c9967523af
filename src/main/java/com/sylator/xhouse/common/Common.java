package com.sylator.xhouse.common;

import android.Manifest;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.sylator.xhouse.entity.DeviceInfo;
import com.sylator.xhouse.entity.GsmDevice;
import com.sylator.xhouse.entity.SceneDeviceVo;
import com.sylator.xhouse.entity.SceneInfo;
import com.sylator.xhouse.entity.User;
import com.sylator.xhouse.entity.WifiDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;

/**
 * State shared between screens for the running session, and the pieces every server request is
 * built from. Everything is static: it lives as long as the process.
 */
public class Common {

    /**
     * Java system property that, when set (e.g. "http://127.0.0.1:8080/"), takes the place of the
     * area's server address in every request.
     */
    public static final String SERVER_PROPERTY = "xhouse.server";

    public static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    /** Base address of the area's server, ending in "/"; set from Utils.getCurrentServiceByArea. */
    public static String currentHttpIP;

    /** Uid and token of the IR hub cloud account (from the IR SDK's userLoginCb). */
    public static String UID;
    public static String TOKEN;

    /** The signed-in user; null when nobody is signed in. */
    public static User currUser;

    public static DeviceInfo currDeviceInfo;
    public static GizWifiDevice currGizWifiDevice;
    public static WifiDevice currWifiDevice;
    public static GsmDevice currGsmDevice;
    /** Relay time of the GSM relay being edited. */
    public static String currRelay;

    /** IR hubs found by the IR SDK, keyed by MAC address. */
    public static HashMap<String, GizWifiDevice> infraredMap = new HashMap<>();
    /** The user's IR hubs as the server lists them, and their MAC addresses. */
    public static List<DeviceInfo> currInfraredHostList = new ArrayList<>();
    public static List<String> allInfraredHostMacList = new ArrayList<>();
    /** The user's RF gateways and LoRa hosts. */
    public static List<DeviceInfo> rfHostList = new ArrayList<>();
    public static List<DeviceInfo> loraHostList = new ArrayList<>();
    /** IR hubs handed to the hub picker by the add-device screen (bound / not yet bound). */
    public static List<GizWifiDevice> currBindInfraredHostList;
    public static List<GizWifiDevice> currUnBindInfraredHostList;

    /** The scene being edited or shared. */
    public static SceneInfo sceneInfo = new SceneInfo();
    /** Devices picked for a scene, keyed by device id; filled by the device picker. */
    public static HashMap<Long, SceneDeviceVo> mapActiveDevices = new HashMap<>();
    public static HashMap<Long, SceneDeviceVo> maptriggerDevices = new HashMap<>();
    /** Host chosen in the scene device picker; null or 0 means none. */
    public static Long SELECT_HOST;

    public static String[] permissionsLocation = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /** Every runtime permission the app asks for; starts with the location ones. */
    public static String[] permissionsAll = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Joins a base address and a relative path ("http://h:9999/" + "host/addScene"). The
     * xhouse.server property, when set, is used instead of base.
     */
    public static String getHttpUrl(String base, String path) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && !server.trim().isEmpty()) {
            base = server.trim();
        }
        if (base == null) {
            base = "";
        }
        if (path == null) {
            path = "";
        }
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        if (!base.isEmpty() && !base.endsWith("/") && !path.startsWith("/")) {
            return base + "/" + path;
        }
        return base + path;
    }

    /**
     * Request for the token-free calls (login, register, version check).
     */
    public static Request.Builder getRequest() {
        return new Request.Builder();
    }

    /**
     * Request for signed-in calls: the user id and session token travel in headers.
     */
    public static Request.Builder getRequestToken(Long userId, String token) {
        return getRequest()
                .header("userId", userId == null ? "" : String.valueOf(userId))
                .header("token", token == null ? "" : token);
    }
}

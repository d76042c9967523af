package com.sylator.xhouse.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state, and the Wi-Fi passwords the user typed, remembered per SSID.
 */
public class NetUtil {
    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;

    private static final String KEY_WIFI_PWD = "wifiPwd_";

    /**
     * @return NETWORK_NONE (-1) without a connection, NETWORK_WIFI (1) on Wi-Fi, NETWORK_MOBILE
     * (0) on any other connected network
     */
    public static int getNetWorkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return NETWORK_NONE;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        return NETWORK_MOBILE;
    }

    /**
     * @return the password saved for the SSID, or "" when none is saved
     */
    public static String getPwdBySSID(SharedPreferences sp, String ssid) {
        if (sp == null || ssid == null) {
            return "";
        }
        return sp.getString(KEY_WIFI_PWD + ssid, "");
    }

    public static void setPwdSSID(SharedPreferences sp, String ssid, String pwd) {
        if (sp == null || ssid == null || ssid.isEmpty()) {
            return;
        }
        sp.edit().putString(KEY_WIFI_PWD + ssid, pwd == null ? "" : pwd).apply();
    }
}

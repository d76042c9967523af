package com.sylator.xhouse.camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.XHouseApplication;
import com.libhttp.entity.DeviceSync;
import com.libhttp.entity.LockDeviceBindMasterResult;
import com.p2p.core.P2PHandler;

import java.net.InetAddress;
import java.security.SecureRandom;

/**
 * Helpers of the camera screens: the P2P connection of the camera-cloud session, passwords, LAN
 * addresses and the camera-cloud entries used when binding a camera.
 */
public class Util {

    private static final String CLOUD_USER_NOT_EXIST = "10902011";
    private static final String CLOUD_WRONG_PASSWORD = "10902003";

    /**
     * Connects P2P with the camera-cloud session saved at the last camera-cloud login (prefs
     * "xhouse": gwellUserId, code1, code2) and registers the listeners that turn the P2P answers
     * into the broadcasts of the camera screens. Returns whether P2P is connected.
     */
    public static boolean p2pConnectIsConect(Context context) {
        Context app = context.getApplicationContext();
        P2PHandler.getInstance().p2pInit(new P2PListener(app), new SettingListener(app));
        SharedPreferences sp = app.getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        String gwellUserId = sp.getString("gwellUserId", "");
        if (TextUtils.isEmpty(gwellUserId)) {
            return false;
        }
        return P2PHandler.getInstance().p2pConnect(gwellUserId, sp.getInt("code1", 0), sp.getInt("code2", 0));
    }

    /**
     * True when the camera cloud refused because this phone's camera-cloud account cannot log in
     * (no such user, or a wrong password); the caller then shows GetToastCMDString.
     */
    public static boolean isTostCmd(LockDeviceBindMasterResult result) {
        String code = result.getError_code();
        return CLOUD_USER_NOT_EXIST.equals(code) || CLOUD_WRONG_PASSWORD.equals(code);
    }

    /** The message for a result isTostCmd accepted. */
    public static String GetToastCMDString(LockDeviceBindMasterResult result) {
        String reason = CLOUD_USER_NOT_EXIST.equals(result.getError_code())
                ? XHouseApplication.getInstances().getString(R.string.camera_register_txt_user_unexist)
                : result.getError();
        return XHouseApplication.getInstances().getString(R.string.camera_register_txt_login_fail) + reason;
    }

    /**
     * count random 6-digit passwords: {typed0, p2p0, typed1, p2p1, ...}, each followed by its P2P
     * form (P2PHandler.EntryPassword).
     */
    public static String[] createRandomPassword(int count) {
        SecureRandom random = new SecureRandom();
        String[] passwords = new String[count * 2];
        for (int i = 0; i < count; i++) {
            String typed = String.valueOf(100000 + random.nextInt(900000));
            passwords[2 * i] = typed;
            passwords[2 * i + 1] = P2PHandler.getInstance().EntryPassword(typed);
        }
        return passwords;
    }

    /** True for a non-empty string of decimal digits. */
    public static boolean isNumeric(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) < '0' || text.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * An IPv4 address as an int in the order WifiInfo.getIpAddress uses (first number in the
     * lowest byte); 0 for null or a non-IPv4 address.
     */
    public static int ipToIntValue(InetAddress address) {
        if (address == null) {
            return 0;
        }
        byte[] b = address.getAddress();
        if (b.length != 4) {
            return 0;
        }
        return (b[0] & 0xff) | ((b[1] & 0xff) << 8) | ((b[2] & 0xff) << 16) | ((b[3] & 0xff) << 24);
    }

    /** The camera-cloud entry of a camera found by scanning its QR code, for userId. */
    public static DeviceSync castContact2Device(Contact contact, String userId) {
        String flag = TextUtils.isEmpty(contact.contactPassword) ? "0" : "1";
        return castContact2Device(userId, contact.contactId, contact.getModifyTime(), flag, contact.contactName,
                contact.userPassword, null, contact.getPermission());
    }

    /**
     * The camera-cloud entry of a camera: the user, the device id, the time of the change
     * (seconds), the password flag, the name, the user password, the firmware version and the
     * permission bits.
     */
    public static DeviceSync castContact2Device(String userId, String deviceId, String modifyTime, String flag,
                                                String remarkName, String userPassword, String version,
                                                int permission) {
        return new DeviceSync(userId, deviceId, modifyTime, flag, remarkName, userPassword, version, permission);
    }

    /** True for a channel in the 5 GHz band (frequency in MHz). */
    public static boolean is5GWifi(int frequency) {
        return frequency > 4900 && frequency < 5900;
    }
}

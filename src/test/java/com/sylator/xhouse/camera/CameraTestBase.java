package com.sylator.xhouse.camera;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.libhttp.entity.DeviceSync;
import com.libhttp.entity.LoginResult;
import com.libhttp.http.CameraCloud;
import com.libhttp.request.MasterDeviceSync;
import com.p2p.core.CameraWorld;
import com.p2p.core.P2PHandler;
import com.sylator.xhouse.AppTestBase;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.service.GWellService;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/** A signed-in user on the Wi-Fi "home" with the camera world emptied, and the steps the camera tests share. */
abstract class CameraTestBase extends AppTestBase {
    static final String CAM = "5541234";
    private static final String PACKAGE = CameraTestBase.class.getPackage().getName() + ".";
    private final List<ActivityController<?>> screens = new ArrayList<>();
    long userId;
    String token;

    @Before
    public void signIn() throws Exception {
        CameraWorld.reset();
        AppManager.getAppManager().finishAllActivity();
        Object[] s = registerAndLogin("13800001401", "secret14");
        userId = (Long) s[0];
        token = (String) s[1];
        saveSession(userId, token, 2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, RECORD_AUDIO, WRITE_EXTERNAL_STORAGE,
                ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("home");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        ShadowToast.reset();
        while (nextStarted() != null) {
            // drops what earlier tests started
        }
    }

    SharedPreferences prefs() {
        return app.getSharedPreferences("xhouse", Context.MODE_PRIVATE);
    }

    /** the phone's camera-cloud account as adding the first camera makes it, and the GWellService it starts */
    void cameraAccount() throws Exception {
        String uid = String.valueOf(userId);
        CameraCloud.registerThirdParty(uid, "2", "", uid);
        LoginResult login = CameraCloud.loginThirdParty(uid, "2");
        prefs().edit().putString("gwellUserId", login.getUserID()).putInt("code1", Integer.parseInt(login.getP2PVerifyCode1()))
                .putInt("code2", Integer.parseInt(login.getP2PVerifyCode2())).commit();
        post("host/saveCameraUserInfo", json("email", uid, "unionID", uid, "brand", "JW", "thirdType", "2"), userId, token);
        runService();
    }

    void runService() {
        Robolectric.buildService(GWellService.class).create().startCommand(0, 1);
        shadowOf(getMainLooper()).idle();
    }

    /** a camera with password pwd on the LAN, bound to the user on the camera cloud and added on the server */
    long camera(String pwd) throws Exception {
        CameraWorld.addCamera(CAM, pwd, "192.168.1.50");
        String gwell = prefs().getString("gwellUserId", "");
        CameraCloud.deviceBindMaster(new MasterDeviceSync(P2PHandler.getInstance().HTTPEncrypt(gwell, "123456", 128),
                new DeviceSync(gwell, CAM, "0", "1", CAM, "sylator123", null, 271), 0, "00AA"));
        return post("host/addCamera", json("deviceSerial", CAM, "brand", "JW", "model", "JW", "devicePwd", pwd), userId, token)
                .get("cameraId").getAsLong();
    }

    static JsonObject json(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    JsonObject cameraRow() {
        return server.first("device", "deviceSerial", CAM);
    }

    <T extends Activity> T open(Class<T> cls, Intent caller) throws InterruptedException {
        ActivityController<T> screen = Robolectric.buildActivity(cls, caller == null ? new Intent() : caller).setup();
        screens.add(screen);
        settle();
        return screen.get();
    }

    /**
     * Closes the screens the test opened, which stops the add screens' 120 s countdowns (else "Connection failed"
     * shows in a later test) and their set-init-password loops, then waits out the visitor and device password
     * loops (up to 8 s and 30 s), so that no answer of theirs reaches the next test's camera of the same id.
     */
    @After
    public void closeScreens() throws InterruptedException {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        for (long end = System.currentTimeMillis() + 40000; System.currentTimeMillis() < end && passwordLoops(); ) {
            Thread.sleep(100);
        }
    }

    /** whether a thread other than the test's runs the camera screens' code */
    private static boolean passwordLoops() {
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : t.getValue()) {
                if (t.getKey() != Thread.currentThread() && frame.getClassName().startsWith(PACKAGE)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** opens the screen of that class the last ones started */
    <T extends Activity> T next(Class<T> cls) throws InterruptedException {
        return open(cls, started(cls));
    }

    Intent started(Class<?> cls) {
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            if (cls.getName().equals(name(i))) {
                return i;
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not started");
    }

    void click(Activity a, int id) throws InterruptedException {
        click(a.findViewById(id));
    }

    void click(View v) throws InterruptedException {
        v.performClick();
        settle();
    }

    void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** lets time pass on the main looper; the stand-ins' password loops run on their threads meanwhile */
    void later(long ms) throws InterruptedException {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle();
    }

    void assertToast(int res) {
        assertEquals(app.getString(res), ShadowToast.getTextOfLatestToast());
    }

    static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** taps the list row showing text, scrolling the list to it */
    void tapRow(View list, String text) throws InterruptedException {
        View row = find(list, text);
        for (int i = 0; row == null && i < ((RecyclerView) list).getAdapter().getItemCount(); i += 4) {
            ((RecyclerView) list).scrollToPosition(i);
            later(20);
            row = find(list, text);
        }
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        click(row);
    }

    /**
     * holds the code in front of the showing scanner's camera: one preview frame (NV21), drawn again at the next
     * error correction level while the scanner has not read it (zxing's finder misses some codes' patterns)
     */
    void scan(String text) throws Exception {
        Dialog scanner = ShadowDialog.getLatestDialog();
        Field f = scanner.getClass().getDeclaredField("camera");
        f.setAccessible(true);
        Field busy = scanner.getClass().getDeclaredField("decoding");
        busy.setAccessible(true);
        for (int level = 0; level < 4 && scanner.isShowing(); level++) {
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0,
                    Collections.singletonMap(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.values()[level]));
            int n = code.getWidth();
            byte[] nv21 = new byte[640 * 480 * 3 / 2];
            Arrays.fill(nv21, (byte) 128);
            for (int y = 0; y < 480; y++) {
                for (int x = 0; x < 640; x++) {
                    int cx = (x - 320 + 2 * n) / 4;
                    int cy = (y - 240 + 2 * n) / 4;
                    boolean dark = x >= 320 - 2 * n && y >= 240 - 2 * n && cx < n && cy < n && code.get(cx, cy);
                    nv21[y * 640 + x] = (byte) (dark ? 0 : 255);
                }
            }
            shadowOf((Camera) f.get(scanner)).invokePreviewCallback(nv21);
            // the decode runs on the scanner's own thread: wait until it has read the frame
            for (int i = 0; i < 25 && busy.getBoolean(scanner); i++) {
                settle();
            }
            settle();
        }
    }
}

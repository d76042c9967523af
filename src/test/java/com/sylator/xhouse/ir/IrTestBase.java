/*
 * Base for the IR tests. Before each test it resets DeviceManager, signs in a fixed user,
 * registers that user's IR cloud account "xh" + userId, and saves the session. It also clears the
 * Common statics, puts the phone on Wi-Fi "home", and drains intents left from earlier tests.
 * hub() and remote() build state with the same server calls the app's screens make. open() builds
 * each started intent into an activity and keeps its controller in screens for later resume or
 * destroy. Every step settles afterwards. otherScans plays a second user who scans a QR code by
 * drawing it into a camera preview frame.
 */
package com.sylator.xhouse.ir;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.hardware.Camera;
import android.widget.EditText;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.sylator.xhouse.AppTestBase;
import com.sylator.xhouse.R;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.ui.activity.AddDeviceActivity;
import com.sylator.xhouse.ui.activity.MainActivity;
import com.sylator.xhouse.ui.activity.SplashActivity;
import com.yaokan.sdk.model.YKUserAccountType;
import com.yaokan.sdk.wifi.DeviceManager;
import com.yaokan.sdk.wifi.GizWifiCallBack;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.HashMap;
import java.util.Map;

/** A signed-in user (with the IR cloud account the app registers), the phone on Wi-Fi "home", and steps through the screens. */
abstract class IrTestBase extends AppTestBase {
    /**
     * Set in signIn and never changed by otherScans, so tests can put the owner's session back
     * with saveSession(userId, token, 2).
     */
    long userId;
    String token;
    /**
     * Only activities built through open() are here, so resume and screens.get work only for
     * those.
     */
    final Map<Activity, ActivityController<?>> screens = new HashMap<>();

    @Before
    public void signIn() throws Exception {
        // The reset comes before the hubs and the cloud account below are registered.
        DeviceManager.reset();
        // Returns the user id and token, in that order.
        Object[] s = registerAndLogin("13800001301", "secret13");
        userId = (Long) s[0];
        token = (String) s[1];
        // A callback is set before register is called.
        DeviceManager.instanceDeviceManager(app).setGizWifiCallBack(new GizWifiCallBack() { });
        DeviceManager.instanceDeviceManager(app).register("xh" + userId, "123456", null, YKUserAccountType.YKUserNormal);
        saveSession(userId, token, 2);
        // Common's fields are static and are set back here, so values from one test don't reach
        // the next.
        Common.infraredMap = new HashMap<>();
        Common.currGizWifiDevice = null;
        Common.currDeviceInfo = null;
        Common.TOKEN = null;
        // The connection info the app's WifiManager returns: SSID "home" with this BSSID.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        shadowOf(info).setBSSID("a4:12:34:56:78:9a");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        settle();
        // Cleared so assertToast sees only toasts from this test.
        ShadowToast.reset();
        // nextStarted returns null once no started intent is left; the empty loop drops each
        // pending one.
        while (nextStarted() != null) {
            // drops what earlier tests started
        }
    }

    /** a hub on the network, bound to this user in the IR cloud and added to the account (what adding one leaves) */
    JsonObject hub(String mac) throws Exception {
        // The hub is registered on the network, then bound in the cloud through a GizWifiDevice
        // for this MAC, then added to the account as "IR hub".
        DeviceManager.registerHub(mac);
        DeviceManager.instanceDeviceManager(app).bindRemoteDevice(new GizWifiDevice(mac, null, null, null, null, null, true, false, false));
        JsonObject b = new JsonObject();
        b.addProperty("mac", mac);
        b.addProperty("name", "IR hub");
        post("infrared/addInfraredHost", b, userId, token);
        settle();
        // Returns the server row the add created, found by MAC.
        return server.first("device", "mac", mac);
    }

    /** a remote of the code library (tid 7, 2 or 6) added on the hub, as the matching screens add one */
    JsonObject remote(String mac, String name, int tid, String rid) throws Exception {
        JsonObject rc = new JsonObject();
        rc.addProperty("name", name);
        // The tid is stored as a string under "type"; the reply's controlId is the new device's
        // id, used to find its row.
        rc.addProperty("type", String.valueOf(tid));
        rc.addProperty("remoteId", rid);
        JsonObject b = new JsonObject();
        b.addProperty("hostMac", mac);
        b.add("remoteControl", rc);
        return server.find("device", post("infrared/addInfraredRemoteControl", b, userId, token).get("controlId").getAsLong());
    }

    /** presses OK on the showing dialog, after typing into its name field when given */
    void ok(String name) throws InterruptedException {
        Dialog d = ShadowDialog.getLatestDialog();
        // A null name presses OK without typing, as the delete confirmations do.
        if (name != null) {
            ((EditText) d.findViewById(R.id.dialog_edt_name)).setText(name);
        }
        click(d.findViewById(R.id.dialog_ok));
    }

    /** another user (with the IR cloud account) scans the code in Add device; returns that user's id */
    long otherScans(String text) throws Exception {
        // A second fixed account, signed up and given its own IR cloud account like the first.
        Object[] o = registerAndLogin("13800001302", "secret13b");
        DeviceManager.instanceDeviceManager(app).register("xh" + o[0], "123456", null, YKUserAccountType.YKUserNormal);
        saveSession((Long) o[0], (String) o[1], 2);
        // Storage and camera permissions are granted so the camera scan choice opens its scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        click(home(), R.id.main_imgbtn_add);
        AddDeviceActivity add = next(AddDeviceActivity.class);
        click(add, R.id.title_imgbtn_right);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_camera));
        Dialog scanner = ShadowDialog.getLatestDialog();
        // Reflection reaches the scanner dialog's private camera field, so a preview frame can be
        // pushed to it.
        Field camera = scanner.getClass().getDeclaredField("camera");
        camera.setAccessible(true);
        // With size 0, ZXing renders one cell per module, including its default quiet zone, so n
        // is the side of an n×n matrix.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0);
        int n = code.getWidth();
        // An NV21 frame of 640×480 is 640*480 luminance bytes followed by half as many interleaved
        // chroma bytes, 460800 bytes in all. The value 128 is neutral chroma.
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                // Each module is drawn as a 4×4 block centred on (320, 240). For n = 29, x runs
                // 262…377, where x = 262 gives cx 0 and x = 266 gives cx 1. The x ≥ 320−2n test is
                // needed because division truncates toward zero, which would map x = 259…261 to cx
                // 0 as well.
                int cx = (x - 320 + 2 * n) / 4;
                int cy = (y - 240 + 2 * n) / 4;
                boolean dark = x >= 320 - 2 * n && y >= 240 - 2 * n && cx < n && cy < n && code.get(cx, cy);
                // Only the luminance plane is written, 0 for a dark module and 255 elsewhere;
                // chroma stays neutral.
                nv21[y * 640 + x] = (byte) (dark ? 0 : 255);
            }
        }
        // Delivers the frame to the camera's preview callback as if the camera had produced it.
        shadowOf((Camera) camera.get(scanner)).invokePreviewCallback(nv21);
        awaitScan(scanner);
        // Returns the other user's id; the saved session stays that user's until a test restores
        // the owner.
        return (Long) o[0];
    }

    /** the program's start with the saved session: the splash screen, then the home screen it opens */
    MainActivity home() throws Exception {
        // Splash gets an empty intent. Up to 10 settles are given for it to start something, and
        // that must be MainActivity.
        open(SplashActivity.class, null);
        Intent main = null;
        for (int i = 0; i < 10 && main == null; i++) {
            settle();
            main = nextStarted();
        }
        assertEquals(name(MainActivity.class), name(main));
        return open(MainActivity.class, main);
    }

    <T extends Activity> T open(Class<T> cls, Intent caller) throws InterruptedException {
        // A null caller becomes an empty Intent. setup() takes the activity through create, start
        // and resume to visible before it is recorded.
        ActivityController<T> c = Robolectric.buildActivity(cls, caller == null ? new Intent() : caller).setup();
        screens.put(c.get(), c);
        settle();
        return c.get();
    }

    /** back on a screen after the one it opened has finished */
    void resume(Activity a) throws InterruptedException {
        // The activity must have been opened through open(), or screens has no controller for it.
        screens.get(a).pause().resume();
        settle();
    }

    /** opens the screen the last one started, which must be cls */
    <T extends Activity> T next(Class<T> cls) throws InterruptedException {
        Intent i;
        do {
            // Skips started intents with no component, such as implicit ones, until an explicit
            // screen intent turns up.
            i = nextStarted();
        } while (i != null && i.getComponent() == null);
        assertEquals(name(cls), name(i));
        return open(cls, i);
    }

    void click(Activity a, int id) throws InterruptedException {
        click(a.findViewById(id));
    }

    /**
     * Every click settles afterwards, so pending work on the main thread runs before the next
     * check.
     */
    void click(View v) throws InterruptedException {
        v.performClick();
        settle();
    }

    static void assertToast(int text) {
        assertEquals(RuntimeEnvironment.getApplication().getString(text), ShadowToast.getTextOfLatestToast());
    }

    void later(long ms) throws InterruptedException {
        // Moves the main looper's clock ms ahead, running what was posted with delays, then
        // settles.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle();
    }

    /**
     * Depth-first search for the first TextView with exactly this text. isShown also needs every
     * ancestor visible, so views in hidden tabs are skipped.
     */
    static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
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

    /** taps the row of a list that shows text */
    void tapRow(Activity a, String text) throws InterruptedException {
        View row = find(a.getWindow().getDecorView(), text);
        assertNotNull(text, row);
        // Climbs to the child of the nearest RecyclerView so the click lands on the row itself;
        // the text must sit inside a RecyclerView row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        click(row);
    }

    /** Add device from the home screen's add button, on the catalogue category at position, then the item named */
    void addItem(MainActivity main, int category, int item) throws InterruptedException {
        click(main, R.id.main_imgbtn_add);
        AddDeviceActivity add = next(AddDeviceActivity.class);
        RecyclerView left = add.findViewById(R.id.add_device_left_rv);
        // getChildAt counts laid-out children, so category matches the adapter position only while
        // the list is not scrolled.
        View cat = left.getChildAt(category);
        // A down and an up event 50 ms apart at the centre of the category view. getLeft and
        // getTop are relative to the list, which is the frame the touch is dispatched in.
        long t = SystemClock.uptimeMillis();
        int x = cat.getLeft() + cat.getWidth() / 2;
        int y = cat.getTop() + cat.getHeight() / 2;
        left.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        left.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
        // The item is then tapped by the text of its string resource.
        tapRow(add, add.getString(item));
    }
}

/*
 * Drives the app's home list, add-device catalogue and push-notice handling under Robolectric.
 * Each test signs up an account and creates its devices through the server API, then starts the
 * app from the splash screen with openMain. It acts on real views by clicks, touch events and
 * broadcasts, and checks each action by the screen class and extras of the intent it starts.
 * Helpers at the end build GSM relays, read row text, replay a tapped push notice and pull the
 * list down with real animation and drawing switched on only for that gesture.
 */
package com.sylator.xhouse.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.gsm.AddGsmDeviceActivity;
import com.sylator.xhouse.gsm.GsmDeviceDetailActivity;
import com.sylator.xhouse.ui.activity.AddBle4Activity;
import com.sylator.xhouse.ui.activity.AddDeviceActivity;
import com.sylator.xhouse.ui.activity.AddLockActivity;
import com.sylator.xhouse.ui.activity.AddLoraDeviceActivity;
import com.sylator.xhouse.ui.activity.AddNbLockActivity;
import com.sylator.xhouse.ui.activity.AddRFGatewayActivity;
import com.sylator.xhouse.ui.activity.AddWifiDeviceActivity;
import com.sylator.xhouse.ui.activity.AddWifiDeviceFirstActivity;
import com.sylator.xhouse.ui.activity.AddWifiSocketActivity;
import com.sylator.xhouse.ui.activity.HostDetailActivity;
import com.sylator.xhouse.ui.activity.LoginActivity;
import com.sylator.xhouse.ui.activity.LoraHostDetailActivity;
import com.sylator.xhouse.ui.activity.MainActivity;
import com.sylator.xhouse.ui.activity.SearchDeviceActivity;
import com.sylator.xhouse.ui.activity.SplashActivity;
import com.sylator.xhouse.ui.activity.WifiControlDetailActivity;
import com.sylator.xhouse.ui.activity.WifiSocketDetailActivity;
import com.yaokan.sdk.wifi.DeviceManager;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.lang.reflect.Field;
import java.time.Duration;

/** The home list (devices of several kinds, hosts, refresh, quick action, delete, opening) and the add catalogue. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeListTest extends HomeTestBase {

    /**
     * Creates three devices: a socket, a GSM relay and an infrared hub, whose MAC is also
     * registered with DeviceManager. The host tab narrows the list to the hub, whose power icon
     * must turn its night light on; back on the device tab, each row must open its own detail
     * screen.
     */
    @Test
    public void listShowsEachDeviceAndOpensItsScreen() throws Exception {
        signUp("13800000601");
        long socket = addSocket("WIFI_SS", "A0B1C2D3E601");
        long relay = addRelay("860000000000601");
        JsonObject hub = new JsonObject();
        hub.addProperty("mac", "5CCF7F000601");
        hub.addProperty("name", "Hub");
        post("infrared/addInfraredHost", hub, userId, token);
        DeviceManager.registerHub("5CCF7F000601");
        MainActivity main = openMain().get();
        RecyclerView list = main.findViewById(R.id.recycle_device_list);
        // Rows 0 and 1 are checked by name here, and the opens table below takes the hub to be row
        // 2.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Wi-Fi Socket", text(row(list, 0), R.id.tv_device_name));
        assertEquals("GSM Relay", text(row(list, 1), R.id.tv_device_name));
        assertEquals(main.getString(R.string.txt_device_status_online), text(row(list, 0), R.id.tv_device_status));

        main.findViewById(R.id.host_radio_host).performClick();
        settle();
        assertEquals("hosts only", 1, list.getAdapter().getItemCount());
        row(list, 0).findViewById(R.id.detail_img_power).performClick();
        settle();
        assertTrue(DeviceManager.getHub("5CCF7F000601").isNightLightOn());
        // Returning to the device tab restores all three rows before they are opened by position.
        main.findViewById(R.id.host_radio_device).performClick();
        settle();

        // Columns are row position, expected screen and expected deviceId extra. The values are
        // boxed Longs so they equal the boxed getLongExtra result, which an Integer 0 would not.
        // The hub's 0L is also the default passed to getLongExtra, so its check holds whether the
        // extra is absent or zero.
        Object[][] opens = {{0, WifiSocketDetailActivity.class, socket}, {1, GsmDeviceDetailActivity.class, relay},
                {2, HostDetailActivity.class, 0L}};
        for (Object[] o : opens) {
            row(list, (Integer) o[0]).performClick();
            Intent open = nextStarted();
            assertEquals(((Class<?>) o[1]).getName(), name(open));
            assertEquals(o[2], open.getLongExtra("deviceId", 0));
        }
    }

    /**
     * Covers deletion, pull-to-refresh and an expired login. Deletion is a long press, the row's
     * del button, then OK in the dialog, and the device must be gone on the server as well as from
     * the list.
     */
    @Test
    public void deleteRefreshAndAnEndedSession() throws Exception {
        signUp("13800000602");
        long socket = addSocket("WIFI_SS", "A0B1C2D3E602");
        addRelay("860000000000602");
        MainActivity main = openMain().get();
        RecyclerView list = main.findViewById(R.id.recycle_device_list);
        assertEquals(2, list.getAdapter().getItemCount());

        row(list, 0).performLongClick();
        row(list, 0).findViewById(R.id.del).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        settle();
        // Deletion must reach the server, not only the adapter.
        assertNull(server.find("device", socket));
        assertEquals(1, list.getAdapter().getItemCount());

        // Added through the API behind the open screen, so the list keeps 1 row until swipeDown
        // makes it fetch again; 2 is then the relay plus this socket.
        addSocket("WIFI_SS", "A0B1C2D3E603");
        swipeDown(main.findViewById(R.id.swipeRefreshLayout));
        assertEquals(2, list.getAdapter().getItemCount());

        // With no token left on the server, the request behind the next tab switch is expected to
        // send the user to LoginActivity.
        server.tokens.clear();
        main.findViewById(R.id.host_radio_host).performClick();
        settle();
        assertEquals(LoginActivity.class.getName(), name(nextStarted()));
        // The stored token must be overwritten with an empty string; the null default shows
        // whether the key was removed instead.
        assertEquals("", app.getSharedPreferences("xhouse", 0).getString("token", null));
    }

    /**
     * Opens the catalogue from the main screen's add button and walks categories and tiles. Each
     * pick must either start the right add screen with its deviceType, or start nothing and show
     * the expected toast. It ends by opening search and checking one hit and no hits.
     */
    @Test
    public void catalogueOpensTheAddScreenOfEachTypeAndSearchFindsOne() throws Exception {
        signUp("13800000603");
        openMain().get().findViewById(R.id.main_imgbtn_add).performClick();
        Intent next = nextStarted();
        assertEquals(AddDeviceActivity.class.getName(), name(next));
        AddDeviceActivity add = Robolectric.buildActivity(AddDeviceActivity.class, next).setup().get();
        settle();
        RecyclerView left = add.findViewById(R.id.add_device_left_rv);
        RecyclerView right = add.findViewById(R.id.add_device_right_rv);
        // category, tile, the screen it opens and its deviceType; or no screen and the toast
        Object[][] picks = {
                {0, 1, AddRFGatewayActivity.class, null},
                {1, 12, AddWifiSocketActivity.class, "WIFI_SS"},
                {1, 9, AddWifiDeviceActivity.class, "WIFI_ONE_LCP"},
                {1, 15, AddWifiDeviceFirstActivity.class, "WIFI_SSMINI"},
                {1, 0, null, R.string.device_add_txt_msg_ungateway},
                {2, 0, null, R.string.device_add_txt_msg_unhost},
                {3, 5, AddWifiDeviceFirstActivity.class, "WIFI_CONTROL"},
                {3, 7, AddGsmDeviceActivity.class, "GSM_CONTROL"},
                {4, 0, AddLockActivity.class, null},
                {4, 1, AddNbLockActivity.class, null},
                {6, 0, AddBle4Activity.class, null},
                {8, 0, AddLoraDeviceActivity.class, "LORA_HOST"},
                {8, 1, null, R.string.add_device_txt_pls_add_host},
        };
        // Columns are the left category, the tile within the first right-hand section, then the
        // screen and deviceType expected. A null screen means the last column is the toast's
        // string id.
        for (Object[] pick : picks) {
            // The left list reacts to touch, so a real down and up pair is sent rather than
            // performClick.
            tap(left, (Integer) pick[0]);
            settle();
            // The first right-hand header must repeat the chosen left label, except that the
            // bluetooth label reads as the car-remote label there.
            String category = text(row(left, (Integer) pick[0]), R.id.item_left_type)
                    .replace(add.getString(R.string.add_device_txt_bluetooth_device), add.getString(R.string.add_device_txt_car_remote));
            assertEquals(category, text(row(right, 0), R.id.item_main_right_title));
            // Tiles sit in a nested RecyclerView inside the first section row.
            row(row(right, 0).<RecyclerView>findViewById(R.id.item_right_layout_rv), (Integer) pick[1]).performClick();
            settle();
            next = nextStarted();
            if (pick[2] == null) {
                assertNull(next);
                assertEquals(add.getString((Integer) pick[3]), ShadowToast.getTextOfLatestToast());
            } else {
                assertEquals(((Class<?>) pick[2]).getName(), name(next));
                // getStringExtra gives null for a missing extra, so rows with a null deviceType
                // pass only when none is sent.
                assertEquals(pick[3], next.getStringExtra("deviceType"));
            }
        }

        // The search screen starts on focus, so gaining focus is enough without a click.
        add.findViewById(R.id.add_tv_search).requestFocus();
        next = nextStarted();
        assertEquals(SearchDeviceActivity.class.getName(), name(next));
        SearchDeviceActivity search = Robolectric.buildActivity(SearchDeviceActivity.class, next).setup().get();
        EditText field = search.findViewById(R.id.edt_search);
        // Setting the text alone updates the results, with no submit step; "gsm" must leave one
        // section holding one tile.
        field.setText("gsm");
        RecyclerView tiles = row(search.<RecyclerView>findViewById(R.id.recycle_search_result), 0)
                .findViewById(R.id.item_right_layout_rv);
        assertEquals(1, tiles.getAdapter().getItemCount());
        row(tiles, 0).performClick();
        assertEquals(AddGsmDeviceActivity.class.getName(), name(nextStarted()));
        field.setText("no such thing");
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_no_result).getVisibility());
    }

    /**
     * The WIFI_CONTROL device is renamed so the detail screen's title can show the notice's
     * deviceId reached it. A WIFI_SS notice falls back to MainActivity. After every activity is
     * finished, the same gate notice restarts the app at SplashActivity.
     */
    @Test
    public void openedPushNoticeOpensItsDeviceOrRestartsTheApp() throws Exception {
        signUp("13800000604");
        long gate = addSocket("WIFI_CONTROL", "A0B1C2D3E604");
        JsonObject rename = new JsonObject();
        rename.addProperty("wifiDeviceId", gate);
        rename.addProperty("alias", "Front gate");
        post("host/modifyWifiDevice", rename, userId, token);
        JsonObject hub = new JsonObject();
        hub.addProperty("loraHostNo", "LH0604");
        long lora = post("host/addLoraHost", hub, userId, token).get("loraHostId").getAsLong();
        openMain();

        // With gate 5, the extras read {"deviceType":"WIFI_CONTROL","deviceId":5}.
        Intent open = notice("{\"deviceType\":\"WIFI_CONTROL\",\"deviceId\":" + gate + "}");
        assertEquals(WifiControlDetailActivity.class.getName(), name(open));
        WifiControlDetailActivity detail = Robolectric.buildActivity(WifiControlDetailActivity.class, open).setup().get();
        settle();
        assertEquals("Front gate", text(detail.getWindow().getDecorView(), R.id.title_tv_text));
        assertEquals(LoraHostDetailActivity.class.getName(),
                name(notice("{\"deviceType\":\"LORA_HOST\",\"deviceId\":" + lora + "}")));
        assertEquals(MainActivity.class.getName(), name(notice("{\"deviceType\":\"WIFI_SS\",\"deviceId\":1}")));
        AppManager.getAppManager().finishAllActivity();
        assertEquals(SplashActivity.class.getName(), name(notice("{\"deviceType\":\"WIFI_CONTROL\",\"deviceId\":" + gate + "}")));
    }

    /** the push service tells the app its notice was tapped; the screen the app opens */
    private Intent notice(String extras) throws Exception {
        // Setting the package limits the broadcast to this app's receivers.
        Intent tapped = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName());
        tapped.putExtra(JPushInterface.EXTRA_EXTRA, extras);
        app.sendBroadcast(tapped);
        settle();
        // Null when the receiver started nothing.
        return nextStarted();
    }

    /**
     * Uses the gsmDeviceId from the server's reply as the id to check against later.
     */
    private long addRelay(String no) throws Exception {
        JsonObject add = new JsonObject();
        add.addProperty("deviceNo", no);
        add.addProperty("language", 1);
        return post("host/addGsmDevice", add, userId, token).get("gsmDeviceId").getAsLong();
    }

    private static String text(View row, int id) {
        // Throws if the id is missing from the row or is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A finger drawn down the list; it asks again when the refresh circle's animation ends, so frames are drawn. */
    private void swipeDown(View view) throws Exception {
        // Real animations and draw traversals are needed for the refresh circle to animate. The
        // finally block turns them off again, so later tests keep the defaults even if a step
        // throws.
        ShadowView.setUseRealViewAnimations(true);
        ShadowView.setUseRealDrawTraversals(true);
        try {
            long t = SystemClock.uptimeMillis();
            // Finger goes down at y 20 and moves in 40 px steps to 400, ten moves at t+40 to t+400
            // ms, then lifts at t+500, a pull of 380 px.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
            for (int y = 40; y <= 400; y += 40) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
            }
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
            // View.draw reads the drawing time from the view's attach info, which is private, so
            // it is reached by reflection.
            Field attach = View.class.getDeclaredField("mAttachInfo");
            attach.setAccessible(true);
            Object info = attach.get(view);
            Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
            drawingTime.setAccessible(true);
            // The bitmap is only a surface to draw on; its size plays no part in the checks.
            Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
            // Ten frames, each stamped with the current clock, then the main looper is idled 50
            // ms, so the animation gets about 500 ms to end.
            for (int i = 0; i < 10; i++) {
                drawingTime.setLong(info, SystemClock.uptimeMillis());
                view.draw(canvas);
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            // Lets the fetch that follows the animation deliver its rows before the caller counts
            // them.
            settle();
        } finally {
            ShadowView.setUseRealViewAnimations(false);
            ShadowView.setUseRealDrawTraversals(false);
        }
    }
}

/*
 * Exercises the control screens of RF remotes, RF curtains, RF light panels and Zigbee sockets and
 * lights. Each test seeds a gateway and its devices with inherited helpers and opens a screen
 * through control(), which sets Common.currDeviceInfo before the activity is built. The test then
 * clicks or drags views. Results are read back from the stored key statuses with status(), or from
 * operate records. Zigbee screens refresh their status on a one-second poll, so tests call poll()
 * between toggles of the same control.
 */
package com.sylator.xhouse.rf;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylator.xhouse.R;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.entity.RfDeviceKeyVo;
import com.sylator.xhouse.ui.activity.LightControlPanelActivity;
import com.sylator.xhouse.ui.activity.LightOneZbActivity;
import com.sylator.xhouse.ui.activity.LightTwoOrThreeZbActivity;
import com.sylator.xhouse.ui.activity.LoginActivity;
import com.sylator.xhouse.ui.activity.RfDeviceDetailActivity;
import com.sylator.xhouse.ui.activity.RfDeviceSetActivity;
import com.sylator.xhouse.ui.activity.RfRemoteDetailActivity;
import com.sylator.xhouse.ui.activity.RfRemoteKeySetActivity;
import com.sylator.xhouse.ui.activity.SocketZigbeeActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Using RF remotes, RF curtains and light panels, Zigbee sockets and lights from their screens. */
public class RfControlTest extends RfTestBase {

    /** opens the control screen of the device as the home list does (Common.currDeviceInfo, extras) */
    private <T extends Activity> T control(Class<T> cls, long id, String type) throws Exception {
        // Set before open(), since the activity is created inside that call and anything it reads
        // while starting must already be in place.
        Common.currDeviceInfo = homeRow(id);
        return open(cls, new Intent().putExtra("deviceType", type).putExtra("deviceId", id));
    }

    /** a Zigbee device that has joined the gateway */
    private long zigbee(long gw, String type) throws Exception {
        long add = device(gw, type);
        // device() returns the id of the add request; getZigBeeDeviceAddStatus returns the joined
        // device's id, which screens and status() use.
        return call("host/getZigBeeDeviceAddStatus", "id", add).get("rfDeviceId").getAsLong();
    }

    /** the stored status of the device's key */
    private int status(long id, String key) {
        // Keys are matched by name and the first match wins; a missing name throws AssertionError,
        // so a renamed or absent key fails the test.
        for (JsonElement e : server.find("device", id).getAsJsonArray("rfDeviceKeys")) {
            if (key.equals(e.getAsJsonObject().get("name").getAsString())) {
                return e.getAsJsonObject().get("status").getAsInt();
            }
        }
        throw new AssertionError("no key " + key);
    }

    /** one status poll of a Zigbee screen (1 s) */
    private void poll() throws InterruptedException {
        // idleFor moves the main looper's clock one second ahead so one scheduled poll runs.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void rfRemoteKeyIsPressedAndTheKeysRenamed() throws Exception {
        long remote = device(gateway("RFGW0101"), "RF_RC");
        RfRemoteDetailActivity detail = control(RfRemoteDetailActivity.class, remote, "RF_RC");
        // Key 2 shows the default name B. Pressing it records an operate entry with action B and
        // adds one row to the screen's log.
        assertEquals("B", text(detail, R.id.tv_key_2));
        click(detail, R.id.layout_key_2);
        assertEquals("B", server.first("operate", "deviceId", remote).get("action").getAsString());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycle_remote_detail_log)).getAdapter().getItemCount());

        click(detail, R.id.title_imgbtn_right);
        RfDeviceSetActivity set = open(RfDeviceSetActivity.class, nextStarted());
        click(set, R.id.layout_rf_device_key_name);
        RfRemoteKeySetActivity keys = open(RfRemoteKeySetActivity.class, nextStarted());
        // Key 1 is renamed to "Open gate" in the dialog; saving stores that as the name of the
        // first stored key.
        click(keys, R.id.layout_set_rf_key1);
        okDialog("Open gate");
        click(keys, R.id.btn_save_ok);
        assertEquals("Open gate", server.find("device", remote).getAsJsonArray("rfDeviceKeys").get(0)
                .getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void curtainOpensThenClosesFromItsScreen() throws Exception {
        long curtain = device(gateway("RFGW0102"), "RF_CC");
        RfDeviceDetailActivity detail = control(RfDeviceDetailActivity.class, curtain, "RF_CC");
        // control_1 sets CURTAIN_CONTROL_ON to 1. control_3 sets it back to 0 and
        // CURTAIN_CONTROL_OFF to 1, and each press adds a log row.
        click(detail, R.id.imgbtn_control_1);
        assertEquals(1, status(curtain, "CURTAIN_CONTROL_ON"));
        click(detail, R.id.imgbtn_control_3);
        assertEquals(0, status(curtain, "CURTAIN_CONTROL_ON"));
        assertEquals(1, status(curtain, "CURTAIN_CONTROL_OFF"));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recycle_remote_detail_log)).getAdapter().getItemCount());
    }

    @Test
    public void lightPanelSwitchesAGangAndTheDimmerStepsToTheNearestLevel() throws Exception {
        long gw = gateway("RFGW0103");
        long panel = device(gw, "RF_TWO_LCP");
        LightControlPanelActivity two = control(LightControlPanelActivity.class, panel, "RF_TWO_LCP");
        View header = two.findViewById(R.id.layout_top_two);
        assertEquals(View.VISIBLE, header.getVisibility());
        // Comparing ConstantState checks that the header uses the two-gang background resource.
        assertEquals(app.getDrawable(R.mipmap.detail_bg_light_2).getConstantState(), header.getBackground().getConstantState());
        // Switching gang 2 on leaves gang 1 at 0.
        click(two, R.id.imgbtn_two_open2);
        assertEquals(1, status(panel, "LIGHT_TWO_2_ON"));
        assertEquals(0, status(panel, "LIGHT_TWO_1_ON"));

        long dimmer = device(gw, "RF_DP");
        LightControlPanelActivity dp = control(LightControlPanelActivity.class, dimmer, "RF_DP");
        SeekBar bar = dp.findViewById(R.id.seekbar_dimming_panel);
        float y = bar.getHeight() / 2f;
        // x lies 65% of the way along the track between the paddings, so the drag ends there. The
        // screen then shows 60 and sets the DIMMING_PANEL_LIGHT_60 key.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 0.65f;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // DOWN lands at x = 1 near the left edge, then MOVE and UP at x, all stamped with the
            // same time t.
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, action == MotionEvent.ACTION_DOWN ? 1 : x, y, 0));
        }
        settle();
        assertEquals("60", text(dp, R.id.tv_process_num));
        assertEquals(1, status(dimmer, "DIMMING_PANEL_LIGHT_60"));
    }

    @Test
    public void zigbeeSocketAndLightsToggleFromTheStatusTheyPoll() throws Exception {
        long gw = gateway("RFGW0104");
        long socket = zigbee(gw, "ZIGBEE_SS");
        SocketZigbeeActivity ss = control(SocketZigbeeActivity.class, socket, "ZIGBEE_SS");
        // The first click stores OPEN as 1. poll() lets the screen read that state before the
        // second click, which stores 0.
        click(ss, R.id.imgbtn_switch);
        assertEquals(1, status(socket, "ZIGBEE_SOCKET_CONTROL_OPEN"));
        poll();
        click(ss, R.id.imgbtn_switch);
        assertEquals(0, status(socket, "ZIGBEE_SOCKET_CONTROL_OPEN"));
        click(ss, R.id.imgbtn_lock);
        assertEquals(1, status(socket, "ZIGBEE_SOCKET_CONTROL_LOCK"));

        long one = zigbee(gw, "ZIGBEE_ONE_LCP");
        click(control(LightOneZbActivity.class, one, "ZIGBEE_ONE_LCP"), R.id.imgbtn_switch);
        assertEquals(1, status(one, "ZIGBEE_LIGHT_ONE_1_ON"));

        long three = zigbee(gw, "ZIGBEE_THREE_LCP");
        LightTwoOrThreeZbActivity lights = control(LightTwoOrThreeZbActivity.class, three, "ZIGBEE_THREE_LCP");
        click(lights, R.id.imgbtn_switch_3);
        assertEquals(1, status(three, "ZIGBEE_LIGHT_THREE_3_ON"));
        poll();
        click(lights, R.id.imgbtn_switch_3);
        // Turning gang 3 off sets the _OFF key to 1.
        assertEquals(1, status(three, "ZIGBEE_LIGHT_THREE_3_OFF"));
    }

    @Test
    public void keyNamesMustNotBeEmptyAndZigbeeCommandsAreSpaced() throws Exception {
        long gw = gateway("RFGW0105");
        long remote = device(gw, "RF_RC");
        Common.currDeviceInfo = homeRow(remote);
        ArrayList<RfDeviceKeyVo> list = new ArrayList<>();
        // Builds the parcelable key list the key-naming screen expects, from the remote's stored
        // names and keys.
        for (JsonElement e : server.find("device", remote).getAsJsonArray("rfDeviceKeys")) {
            list.add(new RfDeviceKeyVo(e.getAsJsonObject().get("name").getAsString(), e.getAsJsonObject().get("key").getAsString()));
        }
        RfRemoteKeySetActivity keys = open(RfRemoteKeySetActivity.class,
                new Intent().putParcelableArrayListExtra("rfDeviceKeys", list).putExtra("deviceType", "RF_RC"));
        click(keys, R.id.layout_set_rf_key1);
        // A name of spaces only is refused by toast, and key 1 keeps showing A.
        okDialog("  ");
        assertEquals(app.getString(R.string.device_set_txt_enter_right_name), ShadowToast.getTextOfLatestToast());
        assertEquals("A", text(keys, R.id.tv_set_key1));

        long socket = zigbee(gw, "ZIGBEE_SS");
        SocketZigbeeActivity ss = control(SocketZigbeeActivity.class, socket, "ZIGBEE_SS");
        // Lock is clicked and only the looper is idled before unlock is clicked. The unlock is
        // refused as too frequent, so lock stays 1 and unlock stays 0.
        ss.findViewById(R.id.imgbtn_lock).performClick();
        shadowOf(getMainLooper()).idle();
        click(ss, R.id.imgbtn_unlock);
        assertEquals(app.getString(R.string.return_error_no_opt_often_frequently), ShadowToast.getTextOfLatestToast());
        assertEquals(1, status(socket, "ZIGBEE_SOCKET_CONTROL_LOCK"));
        assertEquals(0, status(socket, "ZIGBEE_SOCKET_CONTROL_UNLOCK"));
    }

    @Test
    public void aRemoteDeletedMeanwhileOrAnEndedSessionIsReported() throws Exception {
        long remote = device(gateway("RFGW0106"), "RF_RC");
        RfRemoteDetailActivity detail = control(RfRemoteDetailActivity.class, remote, "RF_RC");
        // The remote is deleted on the server while its screen is open. Pressing a key toasts that
        // the remote no longer exists, and no operate record is written.
        call("host/deleteRfRemoteControl", "rfRCId", remote);
        click(detail, R.id.layout_key_1);
        assertEquals(app.getString(R.string.rf_return_code_remote_unexit), ShadowToast.getTextOfLatestToast());
        assertNull(server.first("operate", "deviceId", remote));

        long curtain = device(gateway("RFGW0107"), "RF_CC");
        // A token the server does not know is saved, so merely opening the curtain screen leads to
        // login.
        saveSession(userId, "stale-token", 2);
        control(RfDeviceDetailActivity.class, curtain, "RF_CC");
        assertEquals(name(LoginActivity.class), name(nextStarted()));
        // With "x" as default, reading "" proves the token was stored as an empty string rather
        // than removed.
        assertEquals("", app.getSharedPreferences("xhouse", 0).getString("token", "x"));
    }
}

/*
 * Drives the app's Wi-Fi device screens end to end under Robolectric against the server that
 * AppTestBase provides: each test signs a user in, makes the phone appear connected to a fixed
 * router, then opens activities, taps views and checks toasts, texts and server records. Helpers
 * chain screens the way a user moves through them: an opened screen's controller is kept in a
 * shared map, the next started Intent is opened as the following screen, and returning to a screen
 * replays its pause and resume. Several tests read fields of a device object fetched before the
 * taps, so those checks expect that object to show the later server changes.
 */
package com.sylator.xhouse.wifi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.JsonObject;
import com.sylator.xhouse.AppTestBase;
import com.sylator.xhouse.R;
import com.sylator.xhouse.server.WifiModuleStandIn;
import com.sylator.xhouse.ui.activity.*;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

/** Wi-Fi devices: adding them by smart-config, using sockets, light panels, gate controllers, 4-key remotes. */
public class WifiTest extends AppTestBase {
    /**
     * The same router id is set as the phone's connection and sent in the device/online and
     * host/addWifiDevice bodies, so the device report and the add request name the router the
     * phone is on.
     */
    private static final String BSSID = "a4:12:34:56:78:9a";
    /**
     * Holds the controller of every activity made by open, so resume can drive lifecycle later;
     * resume on an activity not opened through open gets null here and throws.
     */
    private final Map<Activity, ActivityController<?>> screens = new HashMap<>();
    /**
     * Only tests that need a listening module create one; the rest leave it null, which is why the
     * After method checks it.
     */
    private WifiModuleStandIn module;
    /**
     * userId and token come from the Before login and go with each authenticated post.
     */
    private long userId;
    private String token;

    @Before
    public void signInOnTheRouter() throws Exception {
        // registerAndLogin's array holds the user id as a Long at index 0 and the token as a
        // String at index 1, as the casts read them.
        Object[] session = registerAndLogin("13800000801", "secret8");
        userId = (Long) session[0];
        token = (String) session[1];
        // The same session is handed to saveSession before any screen is opened.
        saveSession(userId, token, 2);
        // A fresh WifiInfo with SSID "home" and the fixed BSSID becomes the WifiManager's
        // connection info; addsASocketThatShowsAtHome later expects the module to have received
        // "home".
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        shadowOf(info).setBSSID(BSSID);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    @After
    public void unplugModule() {
        if (module != null) {
            module.close();
        }
    }

    /** a module comes online on the phone's router and the user adds it: the HTTP calls of the add job */
    private JsonObject addDevice(String type, String mac) throws Exception {
        // The module's online report goes first with no user or token, then the signed-in user
        // adds a device of that type on the same router; the returned wifiDeviceId is looked up
        // with server.find. For example, addDevice("WIFI_SS", "5ccf7f000001") reports that MAC
        // online, then adds a WIFI_SS.
        post("device/online", json("mac", mac, "bssid", BSSID, "version", "1.0.0"), null, null);
        JsonObject add = json("wifiDeviceType", type, "bssid", BSSID);
        return server.find("device", post("host/addWifiDevice", add, userId, token).get("wifiDeviceId").getAsLong());
    }

    /**
     * Builds a JSON object from alternating key and value arguments: keys at even indexes must be
     * Strings, and an odd count throws on fields[i + 1]. Each value passes through Gson's
     * toJsonTree, so numbers stay numbers and a JsonElement such as d.get("id") is kept as JSON;
     * json("mac", "x", "version", "1.0.0") gives {"mac":"x","version":"1.0.0"}.
     */
    private static JsonObject json(Object... fields) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            o.add((String) fields[i], new com.google.gson.Gson().toJsonTree(fields[i + 1]));
        }
        return o;
    }

    private <T extends Activity> T open(Class<T> cls, Intent caller) throws InterruptedException {
        // setup runs create, start and resume and makes the window visible; a null caller becomes
        // an empty Intent. The controller is stored before settle so later resume calls can find
        // it.
        ActivityController<T> c = Robolectric.buildActivity(cls, caller == null ? new Intent() : caller).setup();
        screens.put(c.get(), c);
        settle();
        return c.get();
    }

    /** opens the screen the last one started, which must be cls */
    private <T extends Activity> T next(Class<T> cls) throws InterruptedException {
        // Skips started Intents that name no component, such as implicit ones, until one names an
        // activity.
        Intent i = nextStarted();
        while (i != null && i.getComponent() == null) {
            i = nextStarted();
        }
        // After the class check, a new activity is built from that same Intent, so the extras the
        // previous screen put in reach it.
        assertEquals(name(cls), name(i));
        return open(cls, i);
    }

    /** taps the device's row in the home list */
    private <T extends Activity> T fromHome(JsonObject device, Class<T> cls) throws InterruptedException {
        MainActivity main = open(MainActivity.class, null);
        // The home list is filled asynchronously, so the visible TextView with the device alias is
        // searched for again after each of up to 50 settle rounds; if it never shows, row stays
        // null and the parent walk below throws.
        View row = find(main, device.get("alias").getAsString());
        for (int i = 0; i < 50 && row == null; i++) {
            settle(); // the list comes from the server on OkHttp's threads
            row = find(main, device.get("alias").getAsString());
        }
        // Climbs from the alias text to the direct child of the RecyclerView, the item view, which
        // is what gets clicked.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        click(row);
        return next(cls);
    }

    /** back on a screen after the one it opened has finished */
    private void resume(Activity a) throws InterruptedException {
        // Replays onPause then onResume, the callbacks a screen gets when the screen it started
        // finishes, then lets any work they start settle.
        screens.get(a).pause().resume();
        settle();
    }

    private void click(View v) throws InterruptedException {
        // performClick runs the view's listener on this thread; settle afterwards lets the work
        // that listener started finish before the next step.
        v.performClick();
        settle();
    }

    private void click(Activity a, int... ids) throws InterruptedException {
        // Taps the ids in the order given, settling after each; an id not in the layout gives null
        // and throws.
        for (int id : ids) {
            click(a.findViewById(id));
        }
    }

    /**
     * setChecked fires the button's change listener as a tap would, but no settle follows, so
     * tests check first and then click something.
     */
    private static void check(Activity a, int id) {
        ((CompoundButton) a.findViewById(id)).setChecked(true);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Searches from the window's decor view, so dialogs in other windows are not reached.
     */
    private static TextView find(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    private static TextView find(View v, String text) {
        // Matches only the exact full text of a view that is shown, so hidden views holding the
        // same text are passed over.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return (TextView) v;
        }
        // Depth-first over the children in order; the first match found is returned, and null
        // means no shown view has that text.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** lets the screens' one-second timers run (key-state polls, countdown texts) */
    private void aSecond() throws InterruptedException {
        // Moves the main looper's clock one second ahead, running every handler message due in
        // that time, then settles.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
    }

    private static int key(JsonObject device, int i) {
        // Reads the status of the i-th entry of wifiDeviceKeys; the socket test reads indexes 0
        // and 2, the light panel 0, 2 and 4 for its three lights.
        return device.getAsJsonArray("wifiDeviceKeys").get(i).getAsJsonObject().get("status").getAsInt();
    }

    private JsonObject task(String type) {
        // First task record of the given type, or null when there is none, which
        // socketTimersSetChangeDelete expects after the delete.
        return server.first("task", "taskType", type);
    }

    /** taps a button whose dialog asks first, and confirms */
    private void confirm(Activity a, int id) throws InterruptedException {
        click(a, id);
        // Takes the latest dialog, so the tap on id must have shown one; its OK button is then
        // tapped.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
    }

    private void rename(Activity set, String name) throws InterruptedException {
        // The name layout opens a dialog; the text goes into its edit field before OK.
        click(set, R.id.layout_name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edt_name)).setText(name);
        click(dialog.findViewById(R.id.dialog_ok));
    }

    /** types the router password and adds; runs the clock of the 2 s poll while the real 60 s timer counts */
    private void smartConfig(Activity a, String password) throws InterruptedException {
        ((EditText) a.findViewById(R.id.edt_wifi_password)).setText(password);
        // While the progress layout is shown, each round sleeps 300 ms of real time for background
        // threads and advances the looper one second for the poll; at most 60 rounds, about 18 s
        // real and 60 s of looper time, ending early once the layout hides.
        click(a, R.id.btn_add);
        for (int i = 0; i < 60 && a.findViewById(R.id.layout_process).isShown(); i++) {
            Thread.sleep(300);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        settle();
    }

    // ---- 1. adding ----

    @Test
    public void addsASocketThatShowsAtHome() throws Exception {
        // The module for this MAC exists before the add starts; afterwards it holds the router
        // SSID and the typed password.
        module = new WifiModuleStandIn("5ccf7f0a0b01");
        AddWifiSocketActivity a = open(AddWifiSocketActivity.class, new Intent().putExtra("deviceType", "WIFI_SS"));
        smartConfig(a, "routerpw");
        assertTrue(a.isFinishing());
        assertEquals("home", module.ssid);
        assertEquals("routerpw", module.password);
        // The new device is found by MAC because its id was never returned to the test.
        JsonObject d = server.first("device", "mac", "5ccf7f0a0b01");
        assertEquals("WIFI_SS", d.get("deviceType").getAsString());
        assertEquals(userId, d.get("primaryUser").getAsLong());
        assertNotNull(find(open(MainActivity.class, null), d.get("alias").getAsString()));
    }

    @Test
    public void addsALightPanel() throws Exception {
        module = new WifiModuleStandIn("5ccf7f0a0b02");
        // A light panel is added through AddWifiDeviceActivity, not the socket screen, with the
        // type passed in the Intent.
        smartConfig(open(AddWifiDeviceActivity.class, new Intent().putExtra("deviceType", "WIFI_TWO_LCP")), "pw");
        assertEquals("WIFI_TWO_LCP", server.first("device", "mac", "5ccf7f0a0b02").get("deviceType").getAsString());
    }

    @Test
    public void addsAGateControllerInThreeSteps() throws Exception {
        module = new WifiModuleStandIn("5ccf7f0a0b03");
        click(open(AddWifiDeviceFirstActivity.class, new Intent().putExtra("deviceType", "WIFI_CONTROL")), R.id.btn_next);
        AddWifiDeviceSecondActivity second = next(AddWifiDeviceSecondActivity.class);
        // Next before the flashing box is checked only shows the confirm-first toast; after
        // checking it, Next moves to the third step.
        click(second, R.id.btn_next);
        assertEquals(second.getString(R.string.add_wifi_second_txt_confirm_first), getTextOfLatestToast());
        check(second, R.id.checkbox_flashing);
        click(second, R.id.btn_next);
        AddWifiDeviceThirdActivity third = next(AddWifiDeviceThirdActivity.class);
        click(third, R.id.layout_helps);
        WebView help = next(WebViewActivity.class).findViewById(R.id.web_view);
        // The help page URL is built from the xhouse.server system property plus a fixed path.
        assertEquals(System.getProperty("xhouse.server") + "application/vendor/how-to-check-wifi-frequency-en.html",
                shadowOf(help).getLastLoadedUrl());
        smartConfig(third, "pw");
        assertEquals("WIFI_CONTROL", server.first("device", "mac", "5ccf7f0a0b03").get("deviceType").getAsString());
    }

    @Test
    public void addNeedsAPasswordAndANewDevice() throws Exception {
        // The device is added before the module appears, so the later smart-config finds it
        // already registered.
        addDevice("WIFI_SS", "5ccf7f0a0b04");
        module = new WifiModuleStandIn("5ccf7f0a0b04");
        AddWifiSocketActivity a = open(AddWifiSocketActivity.class, new Intent().putExtra("deviceType", "WIFI_SS"));
        // An empty password is refused with a toast.
        smartConfig(a, "");
        assertEquals(a.getString(R.string.password_can_not_empty_txt), getTextOfLatestToast());
        smartConfig(a, "pw");
        // A second try with a password reports the device exists, the button reads add-again, and
        // exactly one device record has that MAC.
        assertEquals(a.getString(R.string.return_txt_wifi_exists), getTextOfLatestToast());
        assertEquals(a.getString(R.string.add_rf_txt_add_again), text(a, R.id.btn_add));
        assertEquals(1, server.where("device", "mac", "5ccf7f0a0b04").size());
    }

    @Test
    public void backWhileAddingEndsTheAdd() throws Exception {
        AddWifiSocketActivity a = open(AddWifiSocketActivity.class, new Intent().putExtra("deviceType", "WIFI_SS"));
        ((EditText) a.findViewById(R.id.edt_wifi_password)).setText("pw");
        click(a, R.id.btn_add);
        Thread.sleep(9000); // the screen asks the server only after 8 s
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2)); // it asks
        Thread.sleep(300); // and the user presses Back before the "not online yet" reply is handled
        a.onBackPressed();
        // The controller is taken through pause, stop and destroy as Back would finish the screen.
        screens.get(a).pause().stop().destroy();
        // The module comes online only after Back; six simulated seconds later no device with that
        // MAC may have been added.
        post("device/online", json("mac", "5ccf7f0a0b05", "bssid", BSSID, "version", "1.0.0"), null, null);
        for (int i = 0; i < 6; i++) {
            aSecond();
        }
        assertTrue(server.where("device", "mac", "5ccf7f0a0b05").isEmpty());
    }

    // ---- 2. a socket ----

    @Test
    public void socketPowerChildLockAndCountdown() throws Exception {
        JsonObject d = addDevice("WIFI_SS", "5ccf7f000001");
        WifiSocketDetailActivity a = fromHome(d, WifiSocketDetailActivity.class);
        // Power then child lock: key 0 and key 2 both read 1.
        click(a, R.id.imgbtn_power, R.id.imgbtn_locks);
        assertEquals(1, key(d, 0));
        assertEquals(1, key(d, 2));
        assertEquals(a.getString(R.string.wifi_socket_detail_txt_socket_is_on), text(a, R.id.tv_socket_stauts));

        click(a, R.id.imgbtn_countdown);
        WifiSocketCountdownActivity c = next(WifiSocketCountdownActivity.class);
        ((TimePicker) c.findViewById(R.id.tp_time)).setCurrentMinute(30);
        check(c, R.id.radio_close);
        click(c, R.id.title_btn_right);
        // Closing after 30 minutes gives keyCode WS02; the timer test's open action gives WS01.
        assertEquals("WS02", task("COUNTDOWN").get("keyCode").getAsString());
        assertEquals("30", task("COUNTDOWN").getAsJsonObject("timingTime").get("minute").getAsString());
        // Back on the detail screen, one second of ticks updates the countdown text, which ends
        // with the closed-later string.
        resume(a);
        aSecond();
        assertTrue(text(a, R.id.tv_timer_msg).endsWith(a.getString(R.string.wifi_socket_detail_txt_closed_later)));
    }

    @Test
    public void socketTimersSetChangeDelete() throws Exception {
        click(fromHome(addDevice("WIFI_SS", "5ccf7f000002"), WifiSocketDetailActivity.class), R.id.imgbtn_timer);
        WifiDeviceTimerListActivity list = next(WifiDeviceTimerListActivity.class);
        click(list, R.id.title_imgbtn_right);
        WifiSocketCountdownActivity c = next(WifiSocketCountdownActivity.class);
        // Saving before any weekday is picked gives the select-weeks toast.
        click(c, R.id.title_btn_right);
        assertEquals(c.getString(R.string.wifi_countdown_txt_select_weeks), getTextOfLatestToast());
        check(c, R.id.radio_repeat);
        check(c, R.id.radio_open);
        click(c, R.id.layout_week1, R.id.title_btn_right);
        JsonObject timer = task("TIMING");
        assertEquals("WS01", timer.get("keyCode").getAsString());
        // Tapping the first weekday layout with repeat sets monday to "01" in timingTime.
        assertEquals("01", timer.getAsJsonObject("timingTime").get("monday").getAsString());

        resume(list);
        click(list, R.id.layout_timer_item);
        c = next(WifiSocketCountdownActivity.class);
        check(c, R.id.radio_close);
        click(c, R.id.title_btn_right);
        // The earlier timer object is read again, so editing is expected to change the existing
        // task to WS02 rather than add one.
        assertEquals("WS02", timer.get("keyCode").getAsString());
        resume(list);
        confirm(list, R.id.layout_timer_delete);
        // After the confirmed delete no TIMING task is left.
        assertNull(task("TIMING"));
    }

    @Test
    public void socketEnergyAndLog() throws Exception {
        JsonObject d = addDevice("WIFI_SS", "5ccf7f000003");
        // Two readings dated now: 1.25 + 2.25 = 3.50, so the total and the month both show "3.50
        // kWh".
        for (double kwh : new double[]{1.25, 2.25}) { // readings the socket reported
            server.insert("electric", json("wifiDeviceId", d.get("id"), "time", System.currentTimeMillis(), "electric", kwh));
        }
        WifiSocketDetailActivity a = fromHome(d, WifiSocketDetailActivity.class);
        // Power is turned on first so the log has an open entry to find.
        click(a, R.id.imgbtn_power, R.id.imgbtn_electricity);
        WifiDeviceElectricActivity e = next(WifiDeviceElectricActivity.class);
        assertEquals("3.50 kWh", text(e, R.id.tv_total_electric));
        assertEquals("3.50 kWh", text(e, R.id.tv_month_electric));
        // The detail screen stays underneath, so its settings button can be tapped while later
        // screens are open.
        click(a, R.id.title_imgbtn_right);
        click(next(WifiDeviceSetActivity.class), R.id.layout_log);
        assertNotNull(find(next(WifiDeviceOptRecordActivity.class), a.getString(R.string.device_control_txt_open)));
    }

    // ---- 3. a light panel ----

    @Test
    public void lightPanelGangsCountdownAndDelayOff() throws Exception {
        JsonObject d = addDevice("WIFI_THREE_LCP", "5ccf7f000011");
        WifiLcpDetailActivity a = fromHome(d, WifiLcpDetailActivity.class);
        // Lights 1, 2, 3 then 2 again: light 2 toggles back off, giving 1 0 1 at keys 0, 2 and 4.
        click(a, R.id.imgbtn_light1, R.id.imgbtn_light2, R.id.imgbtn_light3, R.id.imgbtn_light2);
        assertEquals("1 0 1", key(d, 0) + " " + key(d, 2) + " " + key(d, 4));

        click(a, R.id.imgbtn_countdown);
        WifiLcpAddCountdownActivity c = next(WifiLcpAddCountdownActivity.class);
        check(c, R.id.rb_light2);
        // A light chosen with no action gives the need-select-action toast.
        click(c, R.id.title_btn_right);
        assertEquals(c.getString(R.string.wifi_socket_countdown_txt_need_select_action), getTextOfLatestToast());
        ((TimePicker) c.findViewById(R.id.tp_time)).setCurrentMinute(5);
        click(c, R.id.tv_open, R.id.title_btn_right);
        // Light 2 with open after five minutes gives route "02" and keyCode WL03.
        assertEquals("02", task("COUNTDOWN").get("route").getAsString());
        assertEquals("WL03", task("COUNTDOWN").get("keyCode").getAsString());
        resume(a);
        aSecond();
        // One tick after resuming, light 2's action text reads on.
        assertEquals(a.getString(R.string.wifilcp_detail_txt_on), text(a, R.id.tv_action_light2));

        click(a, R.id.imgbtn_delay_off);
        WifiLcpDelayListActivity delays = next(WifiLcpDelayListActivity.class);
        click(delays, R.id.title_imgbtn_right);
        WifiDeviceAddDelayActivity delay = next(WifiDeviceAddDelayActivity.class);
        check(delay, R.id.rb_light3);
        NumberPicker minutes = delay.findViewById(R.id.np_datetime_minute);
        // NumberPicker.setValue does not call the change listener, so the private listener is
        // fetched by reflection and called with 0 to 10, as a scroll would.
        minutes.setValue(10); // and the picker tells its listener, as when it is scrolled
        ReflectionHelpers.<NumberPicker.OnValueChangeListener>getField(minutes, "mOnValueChangeListener")
                .onValueChange(minutes, 0, 10);
        click(delay, R.id.title_btn_right);
        // The delay for light 3 is stored with route "03", and the list then shows 00:10:00.
        assertEquals("03", task("DELAY").get("route").getAsString());
        resume(delays);
        assertNotNull(find(delays, "00:10:00"));
    }

    @Test
    public void lightPanelTimersIconsAndName() throws Exception {
        JsonObject d = addDevice("WIFI_TWO_LCP", "5ccf7f000012");
        WifiLcpDetailActivity a = fromHome(d, WifiLcpDetailActivity.class);
        assertEquals(View.GONE, a.findViewById(R.id.layout_light3).getVisibility()); // a two-way panel shows no third light
        click(a, R.id.imgbtn_timing);
        WifiDeviceTimerListActivity list = next(WifiDeviceTimerListActivity.class);
        click(list, R.id.title_imgbtn_right);
        WifiLcpAddCountdownActivity c = next(WifiLcpAddCountdownActivity.class);
        check(c, R.id.rb_light2);
        // Light 2, Wednesday, close, once gives keyCode WL04, pairing with WL03 for light 2 open.
        click(c, R.id.layout_week3, R.id.tv_close, R.id.tv_once, R.id.title_btn_right);
        assertEquals("WL04", task("TIMING").get("keyCode").getAsString());
        resume(list);
        assertNotNull(find(list, a.getString(R.string.wifilcp_detail_txt_off)));
        click(list, R.id.layout_timer_item);
        // Editing the timer and tapping Thursday adds thursday "01" while the keyCode stays WL04.
        click(next(WifiLcpAddCountdownActivity.class), R.id.tv_week4, R.id.title_btn_right);
        assertEquals("WL04", task("TIMING").get("keyCode").getAsString());
        assertEquals("01", task("TIMING").getAsJsonObject("timingTime").get("thursday").getAsString());

        click(a, R.id.title_imgbtn_right);
        WifiDevicesSetActivity set = next(WifiDevicesSetActivity.class);
        click(set, R.id.layout_icon_select);
        WifiLcpImgSelectActivity icons = next(WifiLcpImgSelectActivity.class);
        check(icons, R.id.rb_light2);
        click(icons, R.id.layout_light4, R.id.title_btn_right);
        // Choosing the second light's icon writes LIGHT_SWITCH_4 into index 1 of wifiDeviceIcons.
        assertEquals("LIGHT_SWITCH_4", d.getAsJsonArray("wifiDeviceIcons").get(1).getAsJsonObject().get("icon").getAsString());
        rename(set, "Hall");
        assertEquals("Hall", d.get("alias").getAsString());
    }

    // ---- 4. a gate controller ----

    @Test
    public void gateTriggerCountdownTimerReminderPushIcon() throws Exception {
        JsonObject d = addDevice("WIFI_CONTROL", "5ccf7f000021");
        WifiControlDetailActivity a = fromHome(d, WifiControlDetailActivity.class);
        // The trigger first toasts that the command was sent; one tick later the status reads
        // opened.
        click(a, R.id.imgbtn_control);
        assertEquals(a.getString(R.string.rf_remote_txt_control_msg_s), getTextOfLatestToast());
        aSecond();
        assertEquals(a.getString(R.string.wifi_control_txt_opened), text(a, R.id.tv_status));

        click(a, R.id.imgbtn_countdown);
        WifiSocketCountdownActivity c = next(WifiSocketCountdownActivity.class);
        ((TimePicker) c.findViewById(R.id.tp_time)).setCurrentMinute(2);
        // A two-minute countdown on the gate is stored with keyCode WC01, as is the Friday once
        // timer below.
        click(c, R.id.title_btn_right);
        assertEquals("WC01", task("COUNTDOWN").get("keyCode").getAsString());
        click(a, R.id.imgbtn_timer);
        click(next(WifiDeviceTimerListActivity.class), R.id.title_imgbtn_right);
        click(next(WifiSocketCountdownActivity.class), R.id.layout_week5, R.id.radio_onces, R.id.title_btn_right);
        assertEquals("WC01", task("TIMING").get("keyCode").getAsString());

        click(a, R.id.title_imgbtn_right);
        WifiDevicesSetActivity set = next(WifiDevicesSetActivity.class);
        click(set, R.id.layout_remains);
        // Picking five minutes and turning the switch on stores enableAlarm "01"; after resume and
        // one tick the detail shows "5" plus the minutes text.
        click(next(WifiControlRemainsActivity.class), R.id.layout_min5, R.id.img_switch, R.id.title_btn_right);
        assertEquals("01", d.getAsJsonObject("remind").get("enableAlarm").getAsString());
        resume(a);
        aSecond();
        assertEquals("5" + a.getString(R.string.wifi_control_detail_txt_mins), text(a, R.id.tv_remind_time));

        click(set, R.id.img_notify_set);
        // After one tap of the notify switch the userDevice row's isPush is 0.
        assertEquals(0, server.first("userDevice", "deviceId", d.get("id").getAsLong()).get("isPush").getAsInt());
        click(set, R.id.layout_icon_select);
        click(next(WifiControlImgSelectActivity.class), R.id.layout_door3, R.id.title_btn_right);
        // The third door icon writes WIFI_CONTROL_3 into index 0 of wifiDeviceIcons.
        assertEquals("WIFI_CONTROL_3", d.getAsJsonArray("wifiDeviceIcons").get(0).getAsJsonObject().get("icon").getAsString());
        confirm(set, R.id.layout_delete);
        assertNull(server.find("device", d.get("id").getAsLong()));
    }

    @Test
    public void gateCameraAndVoiceHelp() throws Exception {
        JsonObject camera = json("deviceSerial", "3162001", "brand", "JW", "devicePwd", "pw123"); // as the camera screens add it
        // The camera is added through the API, as the camera screens would, so the bind list has
        // exactly one row.
        long cameraId = post("host/addCamera", camera, userId, token).get("cameraId").getAsLong();
        app.getSharedPreferences("xhouse", 0).edit().putString("gwellUserId", "0123456").commit();
        JsonObject d = addDevice("WIFI_CONTROL", "5ccf7f000022");
        WifiControlDetailActivity a = fromHome(d, WifiControlDetailActivity.class);
        click(a, R.id.title_imgbtn_right);
        WifiDevicesSetActivity set = next(WifiDevicesSetActivity.class);

        click(set, R.id.layout_bind_camera);
        DeviceBindCameraActivity bind = next(DeviceBindCameraActivity.class);
        // Saving with no camera chosen gives the select-camera toast; tapping the first row then
        // saving binds it to this device.
        click(bind, R.id.title_btn_right);
        assertEquals(bind.getString(R.string.device_bind_camera_txt_select_camera), getTextOfLatestToast());
        click(((RecyclerView) bind.findViewById(R.id.recycle_camera_list)).getChildAt(0));
        click(bind, R.id.title_btn_right);
        assertEquals(d.get("id").getAsLong(), server.first("cameraBind", "cameraId", cameraId).get("deviceId").getAsLong());
        resume(a);
        click(a, R.id.img_btn_camera);
        // After binding, the camera button on the detail screen shows the popup held in the
        // private field pop.
        assertTrue(ReflectionHelpers.<PopupWindow>getField(a, "pop").isShowing());

        click(set, R.id.layout_support_app);
        click(next(VoiceControlActivity.class), R.id.layout_amazon_alexa);
        WebView web = next(WebViewActivity.class).findViewById(R.id.web_view);
        assertEquals(System.getProperty("xhouse.server") + "application/app/help-amazon-alexa.html",
                shadowOf(web).getLastLoadedUrl());
    }

    // ---- 5. a 4-key remote ----

    @Test
    public void remoteKeysNamesAndTimers() throws Exception {
        JsonObject d = addDevice("WIFI_REMOTE_CONTROL", "5ccf7f000031");
        WifiControlProDetailActivity a = fromHome(d, WifiControlProDetailActivity.class);
        click(a, R.id.layout_key_1, R.id.layout_key_2, R.id.layout_key_3, R.id.layout_key_4);
        // Each of the four key taps leaves one operate record for the device.
        assertEquals(4, server.where("operate", "deviceId", d.get("id").getAsLong()).size());
        assertEquals("D", d.get("action").getAsString());

        click(a, R.id.title_imgbtn_right);
        WifiControlProSetActivity set = next(WifiControlProSetActivity.class);
        click(set, R.id.layout_set_keys);
        WifiRemoteKeySetActivity keys = next(WifiRemoteKeySetActivity.class);
        click(keys, R.id.layout_set_key2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edt_name)).setText("Garage");
        click(dialog.findViewById(R.id.dialog_ok));
        click(keys, R.id.btn_save_ok);
        resume(a);
        click(a, R.id.layout_key_2);
        assertEquals("Garage", d.get("action").getAsString());

        click(set, R.id.layout_set_timing);
        WifiDeviceTimerListActivity list = next(WifiDeviceTimerListActivity.class);
        click(list, R.id.title_imgbtn_right);
        WifiRemoteProTimerActivity t = next(WifiRemoteProTimerActivity.class);
        check(t, R.id.rb_btn3);
        click(t, R.id.layout_week6, R.id.tv_repeat, R.id.title_btn_right);
        // Key 3, Saturday, repeat gives keyCode WR03, and the list then shows the key-3 label.
        assertEquals("WR03", task("TIMING").get("keyCode").getAsString());
        resume(list);
        assertNotNull(find(list, a.getString(R.string.timer_txt_key, 3)));
    }

    // ---- 6. settings ----

    @Test
    public void socketSettingsRenameShareSubUsersDelete() throws Exception {
        JsonObject d = addDevice("WIFI_SS", "5ccf7f000004");
        long id = d.get("id").getAsLong();
        Object[] other = registerAndLogin("13800000802", "secret9");
        // The second user posts the share with their own session, so they show up in the sub-user
        // list under their login name.
        post("host/shareWifiDevices", json("wifiDeviceId", id), (Long) other[0], (String) other[1]); // took the share
        click(fromHome(d, WifiSocketDetailActivity.class), R.id.title_imgbtn_right);
        WifiDeviceSetActivity set = next(WifiDeviceSetActivity.class);
        // A name of one space gets the enter-right-name toast and the alias is left alone.
        rename(set, " ");
        assertEquals(set.getString(R.string.device_set_txt_enter_right_name), getTextOfLatestToast());
        rename(set, "Kettle");
        assertEquals("Kettle", d.get("alias").getAsString());

        click(set, R.id.layout_share);
        // Share starts ShareQrCodeActivity, which is not opened; its shareJson extra must carry
        // this device id.
        Intent qr = nextStarted();
        assertEquals(name(ShareQrCodeActivity.class), name(qr));
        assertTrue(qr.getStringExtra("shareJson").contains("\"wifiDeviceId\":" + id));
        click(set, R.id.layout_sub_user_list);
        assertNotNull(find(next(SubUserListActivity.class), "13800000802"));
        confirm(set, R.id.layout_delete);
        // The confirmed delete removes the device record and finishes the settings screen.
        assertNull(server.find("device", id));
        assertTrue(set.isFinishing());
    }

    @Test
    public void miniIsOfferedItsOwnFirmware() throws Exception {
        // Firmware is offered for both the socket and the mini type; the mini must see its own
        // 1.1.0, not the socket's 2.0.0, and updating sets its version to 1.1.0.
        server.insert("firmware", json("deviceType", "WIFI_SS", "version", "2.0.0")); // what the server offers
        server.insert("firmware", json("deviceType", "WIFI_SSMINI", "version", "1.1.0"));
        JsonObject d = addDevice("WIFI_SSMINI", "5ccf7f000005");
        click(fromHome(d, WifiSocketDetailActivity.class), R.id.title_imgbtn_right);
        click(next(WifiDeviceSetActivity.class), R.id.layout_device_check_update);
        FirmwareUpdatesActivity f = next(FirmwareUpdatesActivity.class);
        assertEquals("1.1.0", text(f, R.id.tv_new_version));
        click(f, R.id.tv_update);
        assertEquals("1.1.0", d.get("version").getAsString());
    }

    // ---- fail replies and the end of a session ----

    @Test
    public void offlineDeviceThenEndedSession() throws Exception {
        JsonObject d = addDevice("WIFI_CONTROL", "5ccf7f000023");
        WifiControlDetailActivity a = fromHome(d, WifiControlDetailActivity.class);
        // Status 0 is set on the device object the test holds, and the next trigger gets the
        // device-off toast.
        d.addProperty("status", 0); // the module lost power
        click(a, R.id.imgbtn_control);
        assertEquals(a.getString(R.string.return_error_txt_device_off), getTextOfLatestToast());
        // Clearing the server's tokens makes the saved token unknown, so the next tap starts
        // LoginActivity and empties the token preference; the default "x" tells an empty value
        // apart from a missing one.
        server.tokens.clear();
        click(a, R.id.imgbtn_control);
        assertEquals(name(LoginActivity.class), name(nextStarted()));
        assertEquals("", app.getSharedPreferences("xhouse", 0).getString("token", "x"));
    }
}

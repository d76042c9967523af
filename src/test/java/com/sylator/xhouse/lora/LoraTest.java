/*
 * Drives the LoRa alarm screens under Robolectric against the inherited in-memory server, and
 * checks both what the screens show and what ends up stored. Each test seeds hubs and sensors
 * directly through post(...) as the signed-in user. It then opens a screen with the extras the app
 * would pass and clicks views by id. Finally it asserts on server records, toasts, shown texts or
 * the next started intent. Every helper that clicks or opens a screen settles afterwards, so the
 * next assertion sees the state after the click's work has run. signIn() resets shared state
 * before each test: the session, the static hub list, the latest toast and the queue of started
 * intents.
 */
package com.sylator.xhouse.lora;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sylator.xhouse.AppTestBase;
import com.sylator.xhouse.R;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.entity.DeviceInfo;
import com.sylator.xhouse.ui.activity.AddLoraDeviceActivity;
import com.sylator.xhouse.ui.activity.LoginActivity;
import com.sylator.xhouse.ui.activity.LoraAddDefenceTaskActivity;
import com.sylator.xhouse.ui.activity.LoraDefenceTasksActivity;
import com.sylator.xhouse.ui.activity.LoraDeviceDetailActivity;
import com.sylator.xhouse.ui.activity.LoraHostDetailActivity;
import com.sylator.xhouse.ui.activity.LoraHornListActivity;
import com.sylator.xhouse.ui.activity.LoraHostsActivity;
import com.sylator.xhouse.ui.activity.SetLoraAlarmTypeActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** LoRa alarms: adding hubs and probes, arming, hub and sensor settings, defence schedules, sirens. */
public class LoraTest extends AppTestBase {
    /**
     * Id and token of the account signIn() registers; hub() and sensor() post with them, so every
     * seeded device belongs to this user.
     */
    private long userId;
    private String token;

    /**
     * Runs before every test; registerAndLogin hands back the new user's id at index 0 and token
     * at index 1, and both are saved as the session the screens use.
     */
    @Before
    public void signIn() throws Exception {
        Object[] s = registerAndLogin("13800001001", "secret1");
        userId = (Long) s[0];
        token = (String) s[1];
        saveSession(userId, token, 2);
        // Common.loraHostList is static and outlives a test, so it is emptied to keep hubs from
        // earlier tests out of this test's lists.
        Common.loraHostList.clear();
        ShadowToast.reset();
        // The loop ends only when no started intent is left, so later nextStarted() and toLogin()
        // calls see only intents this test's clicks started.
        while (nextStarted() != null) {
            // drops what earlier tests started
        }
    }

    @Test
    public void addsAHubThenAProbeUnderTheHubPickedFromSeveral() throws Exception {
        // The first hub goes through the add screen, which finishes once it is stored as
        // LORA_HOST; the second is posted directly so the probe has two hubs to pick from.
        Activity add = open(AddLoraDeviceActivity.class, "deviceType", "LORA_HOST");
        type(add, R.id.edt_device_no, "LH-0001");
        click(add, R.id.btn_rf_add);
        assertTrue(add.isFinishing());
        assertEquals("LORA_HOST", server.first("device", "hostNo", "LH-0001").get("deviceType").getAsString());
        long second = hub("LH-0002");

        // with two hubs the catalogue's probe item opens the hub list
        Activity hosts = open(LoraHostsActivity.class, "deviceType", "LORA_DB");
        // Row 1 of the hub list is the second hub added, LH-0002, whose id the probe must end up
        // with.
        row(hosts, R.id.recycle_hosts, 1).performClick();
        settle();
        click(hosts, R.id.title_btn_right);
        // The title button starts the add screen for the picked hub, and open(nextStarted())
        // builds that screen from the started intent.
        Activity probe = open(nextStarted());
        type(probe, R.id.edt_device_no, "LB-0001");
        click(probe, R.id.btn_rf_add);
        JsonObject sensor = server.first("device", "deviceNo", "LB-0001");
        // The screen was opened for LORA_DB, yet the stored type is asserted as LORA_BD.
        assertEquals("LORA_BD", sensor.get("deviceType").getAsString());
        assertEquals(second, sensor.get("hostId").getAsLong());
    }

    @Test
    public void addingNeedsANumberAndReportsAFail() throws Exception {
        // LH-0001 is seeded first so that the screen's attempt with the same number meets a
        // duplicate.
        post("host/addLoraHost", no("loraHostNo", "LH-0001"), userId, token);
        Activity add = open(AddLoraDeviceActivity.class, "deviceType", "LORA_HOST");
        // The number field is still empty here, so the click only toasts that a number is
        // required.
        click(add, R.id.btn_rf_add);
        toast(R.string.add_rf_txt_seria_number_unnull);

        type(add, R.id.edt_device_no, "LH-0001");
        click(add, R.id.btn_rf_add);
        // The duplicate is reported by toast and the button switches to its add-again text; the
        // LORA_HOST count of one shows nothing was stored twice.
        toast(R.string.return_txt_lora_device_already);
        shows(add, R.id.btn_rf_add, R.string.add_rf_txt_add_again);
        assertEquals(1, server.where("device", "deviceType", "LORA_HOST").size());
    }

    @Test
    public void armsAndDisarmsAHubAndListsItsSensors() throws Exception {
        long host = hub();
        sensor(host, "LB-0001");
        sensor(host, "LORA_AH-0002");
        Activity detail = hostDetail(host);
        shows(detail, R.id.tv_arms, R.string.lora_device_txt_disarmed);
        // The siren, added second, is the row at position 1.
        assertEquals("LORA_AH-0002", ((TextView) row(detail, R.id.recycle_devices, 1).findViewById(R.id.tv_device_name)).getText());

        // a sensor added meanwhile shows in the list the screen reloads after arming
        sensor(host, "LB-0003");
        // Three rows after arming show that the screen fetched the sensor list again. The stored
        // defenceStatus is "0" once armed and "1" once disarmed.
        click(detail, R.id.imb_arm);
        assertEquals(3, count(detail, R.id.recycle_devices));
        assertEquals("0", field(host, "defenceStatus"));
        shows(detail, R.id.tv_arms, R.string.lora_device_txt_armed);
        click(detail, R.id.imb_disarm);
        assertEquals("1", field(host, "defenceStatus"));
        shows(detail, R.id.tv_arms, R.string.lora_device_txt_disarmed);
    }

    @Test
    public void hubSettingsRenameSwitchPushShowTheLogAndDelete() throws Exception {
        long host = hub();
        Activity detail = hostDetail(host);
        // Arming is the one command sent before the log is read below, which then lists one entry.
        click(detail, R.id.imb_arm);
        click(detail, R.id.title_imgbtn_right);
        Activity set = open(nextStarted());

        click(set, R.id.layout_name);
        // The rename dialog is the latest dialog shown; ok() presses its OK button, after which
        // the alias is stored.
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.dialog_edt_name)).setText("Front hub");
        ok();
        assertEquals("Front hub", field(host, "alias"));

        click(set, R.id.layout_push);
        // One click on the push row stores isPush as "0".
        assertEquals("0", field(host, "isPush"));

        // a second account that scanned the hub's share code is its sub-user
        Object[] other = registerAndLogin("13800001002", "secret2");
        // Posting the share as the second account makes it the hub's only sub-user, so the
        // sub-user list has one row.
        post("host/shareLoraDevice", no("loraHostId", "" + host), (Long) other[0], (String) other[1]);
        click(set, R.id.layout_sub_user_list);
        Activity users = open(nextStarted());
        assertEquals(1, count(users, R.id.recycle_sub_user));
        click(set, R.id.layout_share);
        // The share screen receives a shareJson extra that holds the hub id as a bare number.
        assertTrue(nextStarted().getStringExtra("shareJson").contains("\"loraHostId\":" + host));
        click(set, R.id.layout_user_manual);
        assertTrue(nextStarted().getExtras().getString("web_url").contains("help-list"));

        // A firmware record for LORA_HOST at version 1.1 gives the update check something to
        // offer; pressing update stores 1.1 on the hub.
        JsonObject firmware = no("deviceType", "LORA_HOST");
        firmware.addProperty("version", "1.1");
        server.insert("firmware", firmware);
        click(set, R.id.layout_check_update);
        Activity update = open(nextStarted());
        click(update, R.id.tv_update);
        assertEquals("1.1", field(host, "version"));

        click(set, R.id.layout_log);
        Activity log = open(nextStarted());
        assertEquals(1, count(log, R.id.list_log));

        // Delete needs confirmation; after ok() the hub record is gone and the settings screen
        // finishes.
        click(set, R.id.layout_delete);
        ok();
        assertEquals(null, server.find("device", host));
        assertTrue(set.isFinishing());
    }

    @Test
    public void defenceSchedulesAreAddedChangedAndDeleted() throws Exception {
        long host = hub();
        // putExtra returns the same Intent, so the deviceType added on the next line stays in
        // fromSettings for every later reopen too.
        Intent fromSettings = new Intent(app, LoraDefenceTasksActivity.class).putExtra("deviceId", host);
        Activity tasks = open(fromSettings.putExtra("deviceType", "LORA_HOST"));
        click(tasks, R.id.title_imgbtn_right);
        Activity add = open(nextStarted());
        // Arming, Tuesday (layout_week2) and repeat are picked, then saved. The stored task has
        // defenceType "01" and timingTime.tuesday "01".
        click(add, R.id.radio_arming);
        click(add, R.id.layout_week2);
        click(add, R.id.radio_repeat);
        click(add, R.id.title_btn_right);
        JsonObject task = server.first("loraDefence", "loraHostId", host);
        assertEquals("01", task.get("defenceType").getAsString());
        assertEquals("01", task.getAsJsonObject("timingTime").get("tuesday").getAsString());
        assertTrue(add.isFinishing());

        tasks = open(fromSettings);
        // Tapping the first task's body opens the change screen. Choosing disarm and saving
        // rewrites defenceType to "00".
        row(tasks, R.id.recycle_tasks, 0).findViewById(R.id.layout_timer_item).performClick();
        settle();
        Activity change = open(nextStarted());
        click(change, R.id.radio_disarm);
        click(change, R.id.title_btn_right);
        assertEquals("00", server.first("loraDefence", "loraHostId", host).get("defenceType").getAsString());

        tasks = open(fromSettings);
        // The row's delete control asks for confirmation; after ok() the loraDefence table is
        // empty.
        row(tasks, R.id.recycle_tasks, 0).findViewById(R.id.layout_timer_delete).performClick();
        ok();
        assertEquals(0, server.table("loraDefence").size());
    }

    @Test
    public void aScheduleNeedsAnActionAWeekdayAndACycle() throws Exception {
        Activity add = open(LoraAddDefenceTaskActivity.class, "deviceId", hub(), "deviceType", "LORA_HOST");
        // Each step is a view to click (0 for none) and the toast the save must then show. Clicks
        // accumulate, so each save lacks only the next choice. With nothing picked, it asks for an
        // action. After disarm, it asks for a weekday. After layout_week7, it asks for once or
        // repeat.
        int[][] steps = {{0, R.string.lora_add_task_txt_first_select_models}, {R.id.radio_disarm, R.string.wifi_countdown_txt_select_weeks},
                {R.id.layout_week7, R.string.wifi_countdown_txt_select_once_or_other}};
        for (int[] step : steps) {
            if (step[0] != 0) {
                click(add, step[0]);
            }
            click(add, R.id.title_btn_right);
            toast(step[1]);
        }
        // None of the three refused saves stored a task.
        assertEquals(0, server.table("loraDefence").size());
    }

    @Test
    public void armsASensorSoundsASirenReadsItsLogAndSetsItsSound() throws Exception {
        long host = hub();
        long probe = sensor(host, "LB-0001");
        long siren = sensor(host, "LORA_AH-0002");
        Activity detail = sensorDetail(probe);
        // imb_open arms the probe and imb_close disarms it; refresh() waits for the screen's
        // reload before tv_status is read, and the two commands give two log rows.
        click(detail, R.id.imb_open);
        refresh();
        shows(detail, R.id.tv_status, R.string.lora_device_txt_armed);
        click(detail, R.id.imb_close);
        refresh();
        shows(detail, R.id.tv_status, R.string.lora_device_txt_disarmed);
        assertEquals(2, count(detail, R.id.recycle_logs));

        detail = sensorDetail(siren);
        // For the siren, open stores defenceStatus "0", but the status reads the open text rather
        // than the armed one.
        click(detail, R.id.imb_open);
        refresh();
        assertEquals("0", field(siren, "defenceStatus"));
        shows(detail, R.id.tv_status, R.string.lora_device_detail_txt_open);
        click(detail, R.id.title_imgbtn_right);
        Activity set = open(nextStarted());
        click(set, R.id.layout_log);
        Activity log = open(nextStarted());
        assertEquals(1, count(log, R.id.list_log));

        click(set, R.id.layout_ring);
        Activity sound = open(nextStarted());
        click(sound, R.id.layout_t3m);
        click(sound, R.id.layout_horn_light);
        click(sound, R.id.title_btn_right);
        // The record is compared as a JSON string, so key order matters: alarmType must come
        // before alarmTime.
        assertEquals("{\"alarmType\":\"03\",\"alarmTime\":\"02\"}", server.find("device", siren).get("loraAlarmType").toString());
        assertTrue(sound.isFinishing());
    }

    @Test
    public void sensorSettingsMoveItBindASirenPickAnIconAndDelete() throws Exception {
        long host = hub();
        long other = hub("LH-0002");
        long door = sensor(host, "LORA_DM-0001");
        long siren = sensor(host, "LORA_AH-0002");
        Activity set = sensorSettings(door);

        // The bound-siren list shows the only siren at row 0; confirming stores its id first in
        // the door sensor's loraHornIds.
        click(set, R.id.layout_bing_alarm);
        Activity horns = open(nextStarted());
        row(horns, R.id.recycle_hosts, 0).performClick();
        click(horns, R.id.title_btn_right);
        assertEquals(siren, server.find("device", door).getAsJsonArray("loraHornIds").get(0).getAsLong());

        click(set, R.id.layout_icon_select);
        Activity icon = open(nextStarted());
        // Picking the second door icon stores icon "LORA_DM_2".
        click(icon, R.id.layout_door2);
        click(icon, R.id.title_btn_right);
        assertEquals("LORA_DM_2", field(door, "icon"));

        click(set, R.id.layout_sub_user_list);
        // The sub-user screen must get the sensor's id as deviceId; the default 0 would fail the
        // check.
        assertEquals(door, nextStarted().getLongExtra("deviceId", 0));
        click(set, R.id.layout_share);
        // The share JSON lists this sensor alone in loraDeviceIds.
        assertTrue(nextStarted().getStringExtra("shareJson").contains("\"loraDeviceIds\":[" + door + "]"));

        click(set, R.id.layout_bing_host);
        Activity hosts = open(nextStarted());
        // Row 1 is LH-0002, because hub() added LH-0009 first; confirming moves the sensor, and
        // its hostId is read back as a string.
        row(hosts, R.id.recycle_hosts, 1).performClick();
        click(hosts, R.id.title_btn_right);
        assertEquals("" + other, field(door, "hostId"));

        // A fresh settings screen is opened from the detail screen before deleting.
        set = sensorSettings(door);
        click(set, R.id.layout_delete);
        ok();
        assertEquals(null, server.find("device", door));
    }

    @Test
    public void settingsRefuseTheSameHubNoSirenAndAnIncompleteSound() throws Exception {
        long host = hub();
        long probe = sensor(host, "LB-0001");
        Activity hosts = open(LoraHostsActivity.class, "loraDeviceId", probe, "loraHostId", host);
        // The hub list opens for the probe's own hub; confirming without another pick toasts that
        // it is already on that hub.
        click(hosts, R.id.title_btn_right);
        toast(R.string.lora_host_list_txt_isAdd);

        Activity horns = open(LoraHornListActivity.class, "loraDeviceId", probe, "loraHostId", host);
        // No siren exists under the hub, so confirming toasts that a siren must be picked.
        click(horns, R.id.title_btn_right);
        toast(R.string.lora_horns_txt_select_bind_horn);

        Activity sound = open(SetLoraAlarmTypeActivity.class, "deviceId", probe);
        // Saving with nothing chosen asks for a duration; after layout_t30s it asks for a type.
        // The last two asserts prove the hub and the sound were left unchanged.
        click(sound, R.id.title_btn_right);
        toast(R.string.loar_set_txt_must_select_times);
        click(sound, R.id.layout_t30s);
        click(sound, R.id.title_btn_right);
        toast(R.string.loar_set_txt_must_select_types);
        assertEquals("" + host, field(probe, "hostId"));
        assertTrue(!server.find("device", probe).has("loraAlarmType"));
    }

    @Test
    public void aSensorDeletedElsewhereClosesItsScreen() throws Exception {
        long probe = sensor(hub(), "LB-0001");
        // The probe is removed on the server before its screen opens, so loading it toasts the
        // unlinked text and the screen finishes.
        server.deleteDevice(probe);
        Activity detail = sensorDetail(probe);
        toast(R.string.return_txt_user_unlink_lora_device);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void screensGoToLoginWhenTheSessionEnds() throws Exception {
        long host = hub();
        long siren = sensor(host, "LORA_AH-0002");
        Activity detail = hostDetail(host);
        // With the server's tokens cleared, the saved token is no longer accepted. The arm click
        // leads to login and leaves the stored token empty.
        server.tokens.clear();
        click(detail, R.id.imb_arm);
        toLogin();
        assertEquals("", app.getSharedPreferences("xhouse", 0).getString("token", ""));
        // Each later screen also ends at login: the sensor screen on opening, the add screen on
        // submit, the sound screen on save.
        sensorDetail(siren);
        toLogin();

        Activity add = open(AddLoraDeviceActivity.class, "deviceType", "LORA_HOST");
        type(add, R.id.edt_device_no, "LH-0002");
        click(add, R.id.btn_rf_add);
        toLogin();
        Activity sound = open(SetLoraAlarmTypeActivity.class, "deviceId", siren);
        click(sound, R.id.layout_t30s);
        click(sound, R.id.layout_horn);
        click(sound, R.id.title_btn_right);
        toLogin();
    }

    // ---- helpers ----

    private long hub() throws Exception {
        // Default hub number; it matches the alias hostDetail() passes.
        return hub("LH-0009");
    }

    private long hub(String no) throws Exception {
        // The reply's loraHostId is the new hub's id, which the tests pass on as deviceId or
        // hostId.
        return post("host/addLoraHost", no("loraHostNo", no), userId, token).get("loraHostId").getAsLong();
    }

    private long sensor(long host, String deviceNo) throws Exception {
        // Only the sensor number and hub id are sent; no device type is included in the body.
        JsonObject body = no("deviceNo", deviceNo);
        body.addProperty("loraHostId", host);
        return post("host/addLoraDevice", body, userId, token).get("loraDeviceId").getAsLong();
    }

    /** as the home list opens a hub; it keeps the hub as the current device first */
    private Activity hostDetail(long host) throws Exception {
        // A fresh DeviceInfo, so no id or type from an earlier test remains in the static field.
        Common.currDeviceInfo = new DeviceInfo();
        Common.currDeviceInfo.setId(host);
        Common.currDeviceInfo.setDeviceType("LORA_HOST");
        return open(LoraHostDetailActivity.class, "deviceId", host, "alias", "LH-0009");
    }

    /** as the home list opens a sensor or siren */
    private Activity sensorDetail(long id) throws Exception {
        return open(LoraDeviceDetailActivity.class, "deviceId", id, "alias", "sensor");
    }

    /** the sensor's settings, opened from its screen with what that screen loaded */
    private Activity sensorSettings(long id) throws Exception {
        click(sensorDetail(id), R.id.title_imgbtn_right);
        return open(nextStarted());
    }

    /** the sensor screen reloads half a second after a command */
    private void refresh() throws Exception {
        // idleFor moves the main looper's clock 500 ms ahead so the delayed reload runs; settle()
        // then finishes what it started.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        settle();
    }

    private String field(long device, String name) {
        // A deleted device or a missing field makes this throw a NullPointerException rather than
        // return null.
        return server.find("device", device).get(name).getAsString();
    }

    void toLogin() {
        assertEquals(name(LoginActivity.class), name(nextStarted()));
    }

    static void toast(int text) {
        // Only the latest toast is compared, so any earlier toast goes unchecked.
        assertEquals(RuntimeEnvironment.getApplication().getString(text), ShadowToast.getTextOfLatestToast());
    }

    /**
     * One-property JsonObject, used both as a request body and as a record seeded into the server.
     */
    static JsonObject no(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    Activity open(Intent intent) throws Exception {
        // The class comes from the intent's component; a null intent or one without a component
        // fails here.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume before the test touches it.
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    Activity open(Class<? extends Activity> cls, Object... extras) throws Exception {
        Intent intent = new Intent(app, cls);
        // Extras come as key and value pairs. Long values go in as long extras and every other
        // value is cast to String. An int value would throw ClassCastException, and an odd count
        // would run past the array.
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Long) {
                intent.putExtra((String) extras[i], (Long) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            }
        }
        return open(intent);
    }

    void ok() throws Exception {
        // Presses the OK button of whichever dialog was shown last.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        settle();
    }

    static void shows(Activity a, int id, int text) {
        assertEquals(a.getString(text), text(a, id));
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    void click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        settle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int count(Activity a, int id) {
        View v = a.findViewById(id);
        // RecyclerViews are counted through their adapter; any other view is cast to AdapterView,
        // so a view of neither kind throws ClassCastException.
        return v instanceof RecyclerView ? ((RecyclerView) v).getAdapter().getItemCount() : ((AdapterView<?>) v).getCount();
    }

    static View row(Activity a, int recycler, int position) {
        RecyclerView rv = (RecyclerView) a.findViewById(recycler);
        // Under Robolectric a RecyclerView has no view holders until it is measured and laid out.
        // Laying it out at 1080×1920 binds the rows that fit. A position outside that area returns
        // null and itemView then throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}

/*
 * Drives the GSM relay's screens under Robolectric and checks both what they show and the rows
 * they leave in the server's tables. Setup registers and signs in a user, saves the session, and
 * clears Common's static current-device fields and the SMS shadow so that no earlier test's state
 * is seen. A relay is added through the server API (addRelay, body) or through the add screen.
 * Each following screen is built from the intent its predecessor started, through started,
 * controller, start and open. The relay screen's controller is kept in detail so tests can pause
 * and resume it to reload, and poll advances the main looper one second to run its status poll.
 */
package com.sylator.xhouse.gsm;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.telephony.SmsManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sylator.xhouse.AppTestBase;
import com.sylator.xhouse.R;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.ui.activity.AddDeviceActivity;
import com.sylator.xhouse.ui.activity.FirmwareUpdatesActivity;
import com.sylator.xhouse.ui.activity.LoginActivity;
import com.sylator.xhouse.ui.activity.MainActivity;
import com.sylator.xhouse.ui.activity.ShareQrCodeActivity;
import com.sylator.xhouse.ui.activity.SubUserListActivity;
import com.sylator.xhouse.ui.activity.WebViewActivity;
import com.sylator.xhouse.ui.swiperecyclerview.SwipeRecyclerView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A GSM relay: adding it, working it, its timers, settings, numbers, reminder, log, sharing and firmware. */
public class GsmDeviceTest extends AppTestBase {
    /**
     * User id and token from setup. body signs every API call with them, and the sharing test
     * restores them after acting as a second user.
     */
    private long userId;
    private String token;
    /**
     * Controller of the relay screen, set by openDetail; tests pause and resume it to make the
     * screen reload.
     */
    private ActivityController<GsmDeviceDetailActivity> detail;

    @Before
    public void signIn() throws Exception {
        // registerAndLogin answers with the user id at index 0 and the token at index 1.
        Object[] s = registerAndLogin("13800001201", "secret12");
        userId = (Long) s[0];
        token = (String) s[1];
        saveSession(userId, token, 2);
        // These fields are static, so they are cleared before the user acts to keep one test's
        // device from showing up in the next.
        Common.currGsmDevice = null;
        Common.currRelay = null;
        Common.currDeviceInfo = null;
        // Clearing the last SMS lets tests that expect no text assert null.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
    }

    // ---- the jobs ----

    @Test
    public void addsARelayByItsNumberAndTheHomeListOpensIt() throws Exception {
        // Adding by serial number must create a GSM_CONTROL device on the server and close the add
        // screen. The home list's first row then opens it with the default alias and the closed
        // state.
        AddGsmDeviceActivity add = start(AddGsmDeviceActivity.class, addIntent());
        type(add, R.id.edt_serial_number, "GSM0001");
        click(add, R.id.btn_rf_add);
        assertEquals("GSM_CONTROL", str(server.first("device", "deviceNo", "GSM0001"), "deviceType"));
        assertTrue(add.isFinishing());

        GsmDeviceDetailActivity d = openDetail();
        assertEquals("GSM Relay", text(d, R.id.title_tv_text));
        assertEquals(app.getString(R.string.wifi_control_txt_closed), text(d, R.id.tv_status));
    }

    @Test
    public void addsARelayByScanningItsCode() throws Exception {
        // Both permissions are granted first so the scanner dialog can open; scan then feeds it a
        // frame holding the serial as a QR code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        AddGsmDeviceActivity add = start(AddGsmDeviceActivity.class, addIntent());
        click(add, R.id.btn_rf_scan);
        scan("GSM0002");
        assertEquals("GSM_CONTROL", str(server.first("device", "deviceNo", "GSM0002"), "deviceType"));
    }

    @Test
    public void switchesCallsAndTextsTheRelay() throws Exception {
        long id = addRelay("GSM0003");
        // The relay gets its own phone number and the user's phone is authorised, because calling
        // and texting need both.
        body("host/modifyGsmDevice", "gsmDeviceId", id, "gsmNumber", "13911112222");
        body("host/authorizeGsmNumber", "gsmDeviceId", id, "nickname", "me", "phoneNumber", "13800001201", "route", "01");
        GsmDeviceDetailActivity d = openDetail();

        click(d, R.id.imgbtn_control);
        // Key 0 is ON. Its status 1 is stored at once, but the screen's label changes only after
        // the next poll.
        assertEquals(1, key(id, 0).get("status").getAsInt()); // GSM_CONTROL_ON
        poll();
        assertEquals(app.getString(R.string.wifi_control_txt_opened), text(d, R.id.tv_status));

        click(d, R.id.ll_phone);
        // started(null) takes the first intent started, here the dial intent with the relay's
        // number as a tel: URI.
        assertEquals("tel:13911112222", started(null).getDataString());
        click(d, R.id.ll_send_sns);
        // The SMS must go to the relay's number and carry the expected command text.
        assertEquals("13911112222", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("*#01", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
    }

    @Test
    public void setsTimersAndACountdown() throws Exception {
        long id = addRelay("GSM0004");
        GsmDeviceDetailActivity d = openDetail();
        click(d, R.id.imgbtn_timer);
        ActivityController<GsmDeviceTimerListActivity> list = controller(GsmDeviceTimerListActivity.class);
        GsmCountdownActivity timer = open(list.get(), R.id.title_imgbtn_right, GsmCountdownActivity.class);
        ((TimePicker) timer.findViewById(R.id.tp_time)).setCurrentHour(7);
        click(timer, R.id.tv_week1);
        click(timer, R.id.radio_onces);
        click(timer, R.id.title_btn_right);
        JsonObject task = server.first("task", "deviceId", id);
        assertEquals("TIMING/ONCE", str(task, "taskType") + "/" + str(task, "repeatType"));
        // Hour 7 is stored as the two-digit string 07, and each chosen weekday as 01.
        assertEquals("07", str(task.getAsJsonObject("timingTime"), "hour"));
        assertEquals("01", str(task.getAsJsonObject("timingTime"), "monday"));

        // Pausing and resuming the list makes it reload, so the new timer appears as its first
        // row.
        list.pause().resume();
        settle();
        View row = ((RecyclerView) list.get().findViewById(R.id.recycle_timer_list)).getChildAt(0);
        GsmCountdownActivity edit = open(row, R.id.layout_timer_item, GsmCountdownActivity.class);
        click(edit, R.id.tv_week2);
        click(edit, R.id.title_btn_right);
        // Tapping Tuesday on the edit screen must set tuesday to 01 on the task.
        assertEquals("01", str(task.getAsJsonObject("timingTime"), "tuesday"));
        // Deleting asks first; after OK no task is left for this device.
        click(row.findViewById(R.id.layout_timer_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
        assertTrue(server.where("task", "deviceId", id).isEmpty());

        GsmCountdownActivity countdown = open(d, R.id.imgbtn_countdown, GsmCountdownActivity.class);
        ((TimePicker) countdown.findViewById(R.id.tp_time)).setCurrentMinute(5);
        // A 5-minute countdown is saved as a COUNTDOWN task.
        click(countdown, R.id.title_btn_right);
        assertEquals("COUNTDOWN", str(server.first("task", "deviceId", id), "taskType"));
        detail.pause().resume();
        settle();
        poll();
        String left = app.getString(R.string.wifi_control_detail_txt_trigger_device);
        // After a reload and one poll the remaining time is under 5 minutes. The regex accepts
        // 4m50s to 4m59s followed by the trigger text, so 5:00 minus the one polled second, 4m59s,
        // passes.
        assertTrue(text(d, R.id.tv_countdown_times).matches("4m5\\ds" + left));
    }

    @Test
    public void changesTheSettings() throws Exception {
        long id = addRelay("GSM0005");
        GsmDevicesSetActivity set = openSettings(openDetail());
        JsonObject relay = server.find("device", id);
        // Name and number are both entered through the same dialog helper, and each lands in the
        // device row's alias or gsmNumber.
        click(set, R.id.layout_name);
        fillDialog("Gate");
        assertEquals("Gate", str(relay, "alias"));
        click(set, R.id.ll_phone);
        fillDialog("13922223333");
        assertEquals("13922223333", str(relay, "gsmNumber"));
        click(set, R.id.img_notify_set);
        // One tap on the notify icon leaves the user's device link with isPush 0.
        assertEquals(0, server.first("userDevice", "deviceId", id).get("isPush").getAsInt());

        GsmControlImgSelectActivity icon = open(set, R.id.layout_icon_select, GsmControlImgSelectActivity.class);
        // Choosing the third door icon stores GSM_CONTROL_3 as the relay's first icon.
        click(icon, R.id.layout_door3);
        click(icon, R.id.title_btn_right);
        assertEquals("GSM_CONTROL_3", str(relay.getAsJsonArray("gsmDeviceIcons").get(0).getAsJsonObject(), "icon"));

        // OK tapped before the relay's keys have loaded sends no command without a key
        click(set, R.id.layout_mode);
        // Only create has run, so the mode screen has not yet loaded the relay's keys when OK is
        // tapped. The rest of the lifecycle then runs, and the failure toast must appear.
        ActivityController<SetGsmModeActivity> early = Robolectric.buildActivity(SetGsmModeActivity.class,
                started(SetGsmModeActivity.class)).create();
        early.get().findViewById(R.id.title_btn_right).performClick();
        early.start().postCreate(null).resume().visible();
        settle();
        assertToast(R.string.rf_remote_txt_control_msg_f);

        SetGsmModeActivity mode = open(set, R.id.layout_mode, SetGsmModeActivity.class);
        click(mode, R.id.ll_dot);
        click(mode, R.id.title_btn_right);
        // Choosing dot mode must store key 2 on and key 3 off.
        assertEquals("dot on, latch off", "1/0", key(id, 2).get("status") + "/" + key(id, 3).get("status"));

        SetRelayTimeActivity relayTime = open(set, R.id.layout_close_switch, SetRelayTimeActivity.class);
        // 30 is entered and must be kept, as the string 30, in the relay's first setting.
        type(relayTime, R.id.edt_relay_time, "30");
        click(relayTime, R.id.title_btn_right);
        assertEquals("30", str(relay.getAsJsonArray("relaySettings").get(0).getAsJsonObject(), "time"));

        // Deleting the relay after OK removes its device row and closes settings.
        click(set, R.id.btn_delete);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
        assertNull(server.find("device", id));
        assertTrue(set.isFinishing());
    }

    @Test
    public void authorisesAndRemovesPhoneNumbers() throws Exception {
        long id = addRelay("GSM0006");
        click(openSettings(openDetail()), R.id.rl_phone_white);
        ActivityController<GsmAuthPhotoActivity> numbers = controller(GsmAuthPhotoActivity.class);
        // The number added from the list screen must be stored on this relay's whitelist.
        AddPhotoActivity add = open(numbers.get(), R.id.title_imgbtn_right, AddPhotoActivity.class);
        type(add, R.id.edt_nickname, "Mum");
        type(add, R.id.edt_phone, "13933334444");
        click(add, R.id.title_btn_right);
        assertEquals("13933334444", str(server.first("gsmWhitelist", "gsmDeviceId", id), "phoneNumber"));

        // The list reloads on resume, and its first row must show the nickname; deleting that row
        // after OK empties the whitelist.
        numbers.pause().resume();
        settle();
        View row = ((RecyclerView) numbers.get().findViewById(R.id.recycle_user_list)).getChildAt(0);
        assertEquals("Mum", text(row, R.id.tv_user_name));
        click(row.findViewById(R.id.layout_user_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
        assertTrue(server.where("gsmWhitelist", "gsmDeviceId", id).isEmpty());
    }

    @Test
    public void setsTheDoorOpenReminderAndWhoGetsItsSms() throws Exception {
        long id = addRelay("GSM0007");
        // A second number is authorised first so the SMS picker has someone to list.
        body("host/authorizeGsmNumber", "gsmDeviceId", id, "nickname", "Dad", "phoneNumber", "13944445555", "route", "01");
        GsmControlRemainsActivity remind = open(openSettings(openDetail()), R.id.rl_door_remain, GsmControlRemainsActivity.class);
        click(remind, R.id.layout_min5);
        click(remind, R.id.img_switch);
        click(remind, R.id.layout_user_sns);
        Intent pick = started(GsmSnsUserListActivity.class);
        // The picker is built from the intent the reminder screen started, so its result can be
        // handed back with that same intent.
        GsmSnsUserListActivity who = start(GsmSnsUserListActivity.class, pick);
        RecyclerView rows = who.findViewById(R.id.recycle_gsm_sns_user);
        // Row 0 is the no-alert choice, so the authorised number is row 1.
        assertEquals(app.getString(R.string.wifi_control_remains_txt_no_alert), text(rows.getChildAt(0), R.id.tv_user_name));
        click(rows.getChildAt(1));
        click(who, R.id.title_btn_right);
        // The result is delivered by hand with RESULT_OK, and the reminder screen must then show
        // the chosen nickname.
        shadowOf(remind).receiveResult(pick, Activity.RESULT_OK, shadowOf(who).getResultIntent());
        assertEquals("Dad", text(remind, R.id.tv_device_no));
        click(remind, R.id.title_btn_right);

        // The saved reminder must hold minute 5, the alarm flag and the ON key's code, and the
        // chosen whitelist entry must now receive SMS.
        JsonObject saved = server.find("device", id).getAsJsonObject("remind");
        assertEquals("5", str(saved.getAsJsonObject("timingTime"), "minute"));
        assertEquals("alarm on, the ON key", "01/GS01", str(saved, "enableAlarm") + "/" + str(saved, "keyCode"));
        assertEquals(1, server.first("gsmWhitelist", "gsmDeviceId", id).get("isSmsPush").getAsInt());
        assertTrue(remind.isFinishing());
    }

    @Test
    public void theRelayScreenHidesTheReminderTimeOnceTheReminderIsOff() throws Exception {
        // A 5-minute reminder shows on the relay screen after a reload and a poll. Choosing no
        // reminder must then hide that row entirely, not merely blank it.
        addRelay("GSM0010");
        GsmDeviceDetailActivity d = openDetail();
        GsmDevicesSetActivity set = openSettings(d);
        GsmControlRemainsActivity remind = open(set, R.id.rl_door_remain, GsmControlRemainsActivity.class);
        click(remind, R.id.layout_min5);
        click(remind, R.id.title_btn_right);
        detail.pause().resume();
        settle();
        poll();
        assertEquals("5" + app.getString(R.string.wifi_control_detail_txt_mins), text(d, R.id.tv_remind_time));

        remind = open(set, R.id.rl_door_remain, GsmControlRemainsActivity.class);
        click(remind, R.id.layout_no);
        click(remind, R.id.title_btn_right);
        detail.pause().resume();
        settle();
        poll();
        assertEquals(View.GONE, d.findViewById(R.id.layout_remind_time).getVisibility());
    }

    @Test
    public void showsTheLogAndHelpAndUpdatesTheFirmware() throws Exception {
        long id = addRelay("GSM0008");
        // A firmware row for GSM_CONTROL at version 2.0 makes the relay screen offer an update as
        // soon as it opens.
        JsonObject firmware = new JsonObject();
        firmware.addProperty("deviceType", "GSM_CONTROL");
        firmware.addProperty("version", "2.0");
        firmware.addProperty("description", "faster relay");
        server.insert("firmware", firmware);
        GsmDeviceDetailActivity d = openDetail();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_left)); // the new-firmware prompt: next time
        // One control tap leaves an entry for the log screen to list.
        click(d, R.id.imgbtn_control);
        GsmDevicesSetActivity set = openSettings(d);

        GsmDeviceOptRecordActivity log = open(set, R.id.layout_log, GsmDeviceOptRecordActivity.class);
        RecyclerView days = ((SwipeRecyclerView) log.findViewById(R.id.swiperefreshlayout)).getRecyclerView();
        assertEquals("one day, one entry", 2, days.getAdapter().getItemCount());

        WebViewActivity help = open(set, R.id.layout_user_manual, WebViewActivity.class);
        // The help page must load from the server named in the xhouse.server system property,
        // under its help-list path.
        assertTrue(shadowOf((WebView) help.findViewById(R.id.web_view)).getLastLoadedUrl()
                .startsWith(System.getProperty("xhouse.server") + "application/help/help-list-"));

        FirmwareUpdatesActivity update = open(set, R.id.layout_device_check_update, FirmwareUpdatesActivity.class);
        assertEquals("2.0", text(update, R.id.tv_new_version));
        // Tapping update must set the device's version to 2.0 on the server.
        click(update, R.id.tv_update);
        assertEquals("2.0", str(server.find("device", id), "version"));
    }

    @Test
    public void sharesTheRelayAndRemovesTheUserItWentTo() throws Exception {
        long id = addRelay("GSM0009");
        GsmDevicesSetActivity set = openSettings(openDetail());
        click(set, R.id.layout_share);
        // The share screen is started from the intent settings produced; its shareJson extra is
        // the text the second user scans.
        Intent share = started(ShareQrCodeActivity.class);
        start(ShareQrCodeActivity.class, share);

        Object[] other = registerAndLogin("13800001202", "secret13");
        // The second user's session replaces the first, and storage and camera are granted so the
        // scanner can open.
        saveSession((Long) other[0], (String) other[1], 2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        AddDeviceActivity add = start(AddDeviceActivity.class, new Intent(app, AddDeviceActivity.class));
        click(add, R.id.title_imgbtn_right);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_camera));
        scan(share.getStringExtra("shareJson"));
        assertEquals(id, server.first("userDevice", "userId", other[0]).get("deviceId").getAsLong());

        // Back as the owner, the sub-user list shows the second account first, and removing it
        // deletes that user's device link.
        saveSession(userId, token, 2);
        SubUserListActivity users = open(set, R.id.layout_sub_user_list, SubUserListActivity.class);
        View row = ((RecyclerView) users.findViewById(R.id.recycle_sub_user)).getChildAt(0);
        assertEquals("13800001202", text(row, R.id.tv_user_account));
        click(row.findViewById(R.id.btn_delete_user));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
        assertTrue(server.where("userDevice", "userId", other[0]).isEmpty());
    }

    // ---- the rules they rest on ----

    @Test
    public void addRefusesAnEmptyNumberAndSaysWhenAnotherUserHasTheRelay() throws Exception {
        // Adding with an empty serial is refused with a toast.
        AddGsmDeviceActivity add = start(AddGsmDeviceActivity.class, addIntent());
        click(add, R.id.btn_rf_add);
        assertToast(R.string.add_rf_txt_seria_number_unnull);

        // Another user adds GSM0100 directly through the API. This user's attempt must then toast
        // that the relay belongs to someone else, relabel the button, and leave a single device
        // row.
        Object[] other = registerAndLogin("13800001203", "secret14");
        JsonObject b = new JsonObject();
        b.addProperty("deviceNo", "GSM0100");
        post("host/addGsmDevice", b, (Long) other[0], (String) other[1]);
        type(add, R.id.edt_serial_number, "GSM0100");
        click(add, R.id.btn_rf_add);
        assertToast(R.string.return_txt_gsm_was_added_other);
        assertEquals(app.getString(R.string.add_rf_txt_add_again), text(add, R.id.btn_rf_add));
        assertEquals(1, server.table("device").size());
    }

    @Test
    public void anEndedSessionGoesBackToLogin() throws Exception {
        long id = addRelay("GSM0101");
        // The server never issued this token, so the relay screen's first call fails and must
        // start LoginActivity.
        saveSession(userId, "stale-token", 2);
        Intent open = new Intent(app, GsmDeviceDetailActivity.class).putExtra("deviceType", "GSM_CONTROL")
                .putExtra("deviceAlias", "GSM Relay").putExtra("deviceId", id);
        start(GsmDeviceDetailActivity.class, open);
        assertEquals(name(LoginActivity.class), name(started(LoginActivity.class)));
        // The default is x, so the assertion passes only when the token is stored as an empty
        // string, not when the key is missing.
        assertEquals("", app.getSharedPreferences("xhouse", 0).getString("token", "x"));
    }

    @Test
    public void callAndSmsNeedTheRelaysNumberAndAnAuthorisedPhone() throws Exception {
        long id = addRelay("GSM0102");
        GsmDeviceDetailActivity d = openDetail();
        // With no relay number yet, calling is refused before anything is started.
        click(d, R.id.ll_phone);
        assertToast(R.string.txt_gsm_no_phone);
        body("host/modifyGsmDevice", "gsmDeviceId", id, "gsmNumber", "13911112222");
        // After the number is set, a reload lets the screen see it. Both buttons must then refuse
        // because no phone is authorised.
        detail.pause().resume();
        settle();
        for (int button : new int[]{R.id.ll_phone, R.id.ll_send_sns}) {
            click(d, button);
            assertToast(R.string.txt_gsm_no_author);
        }
        // Neither button may have sent an SMS or started a dial intent; every started intent is
        // drained and checked.
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            assertFalse(Intent.ACTION_DIAL.equals(i.getAction()));
        }
    }

    @Test
    public void screensRefuseMissingOrWrongInput() throws Exception {
        long id = addRelay("GSM0103");
        GsmDeviceDetailActivity d = openDetail();
        click(d, R.id.imgbtn_timer);
        GsmCountdownActivity timer = open(controller(GsmDeviceTimerListActivity.class).get(), R.id.title_imgbtn_right,
                GsmCountdownActivity.class);
        // Saving a timer needs a weekday first and then a once-or-repeat choice.
        click(timer, R.id.title_btn_right);
        assertToast(R.string.wifi_countdown_txt_select_weeks);
        click(timer, R.id.tv_week1);
        click(timer, R.id.title_btn_right);
        assertToast(R.string.wifi_countdown_txt_select_once_or_other);

        GsmDevicesSetActivity set = openSettings(d);
        SetRelayTimeActivity relayTime = open(set, R.id.layout_close_switch, SetRelayTimeActivity.class);
        // An empty time gives the hint toast, and both 0 and 1000 are refused with the range
        // reminder.
        click(relayTime, R.id.title_btn_right);
        assertToast(R.string.txt_gsm_relay_time_hint);
        for (String wrong : new String[]{"0", "1000"}) {
            type(relayTime, R.id.edt_relay_time, wrong);
            click(relayTime, R.id.title_btn_right);
            assertToast(R.string.txt_gsm_relay_time_remind);
        }
        click(set, R.id.rl_phone_white);
        AddPhotoActivity number = open(controller(GsmAuthPhotoActivity.class).get(), R.id.title_imgbtn_right, AddPhotoActivity.class);
        // A number needs a nickname first and then a phone number.
        click(number, R.id.title_btn_right);
        assertToast(R.string.txt_gsm_phone_hint_nickname);
        type(number, R.id.edt_nickname, "Mum");
        click(number, R.id.title_btn_right);
        assertToast(R.string.txt_gsm_phone_hint_phone);

        // None of the refused saves may have stored a relay setting, a task or a whitelist entry.
        assertEquals(0, server.find("device", id).getAsJsonArray("relaySettings").size());
        assertTrue(server.table("task").isEmpty() && server.table("gsmWhitelist").isEmpty());
    }

    // ---- helpers ----

    /** as the add-device list starts it */
    private Intent addIntent() {
        return new Intent(app, AddGsmDeviceActivity.class).putExtra("deviceType", "GSM_CONTROL");
    }

    /** a relay of the signed-in user, added through the server's API as the add screen does */
    private long addRelay(String no) throws Exception {
        body("host/addGsmDevice", "deviceNo", no, "addType", "DEVICENO", "language", "1");
        return server.first("device", "deviceNo", no).get("id").getAsLong();
    }

    /**
     * Builds a JSON body with userId as a number and every pair's value as a string through
     * String.valueOf, so a long id 5 is sent as "5". pairs must alternate name and value. The test
     * fails unless returnCode is 0.
     */
    private void body(String path, Object... pairs) throws Exception {
        JsonObject b = new JsonObject();
        b.addProperty("userId", userId);
        for (int i = 0; i < pairs.length; i += 2) {
            b.addProperty((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        assertEquals(0, post(path, b, userId, token).get("returnCode").getAsInt());
    }

    /** key i of the stored relay: 0 ON, 1 OFF, 2 DOT, 3 LATCH */
    private JsonObject key(long id, int i) {
        return server.find("device", id).getAsJsonArray("gsmDeviceKeys").get(i).getAsJsonObject();
    }

    /** the home list's first device tapped, and the relay screen it opens */
    private GsmDeviceDetailActivity openDetail() throws Exception {
        // A fresh home screen is built and its first device row tapped, so the relay must be the
        // first device listed; the controller of the started relay screen is kept in detail.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        click(((RecyclerView) main.findViewById(R.id.recycle_device_list)).getChildAt(0));
        detail = controller(GsmDeviceDetailActivity.class);
        return detail.get();
    }

    private GsmDevicesSetActivity openSettings(GsmDeviceDetailActivity d) throws Exception {
        return open(d, R.id.title_imgbtn_right, GsmDevicesSetActivity.class);
    }

    /** the relay screen's next key-status poll (it asks once a second) */
    private void poll() throws Exception {
        // idleFor runs what the main looper has due within the next second, and settle then runs
        // what follows from it.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
    }

    private void fillDialog(String value) throws Exception {
        // Uses the newest dialog, so it must follow the tap that shows the input dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edt_name)).setText(value);
        click(dialog.findViewById(R.id.dialog_ok));
    }

    /** the scanner that is showing sees a QR code of text in its preview */
    private void scan(String text) throws Exception {
        Dialog scanner = ShadowDialog.getLatestDialog();
        // The scanner's private camera field is read by reflection so that its shadow can be
        // handed a preview frame.
        Field camera = scanner.getClass().getDeclaredField("camera");
        camera.setAccessible(true);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0); // a pixel a module
        // n is the code's side in modules. Each module is drawn as 4x4 pixels and the code is
        // centred: for n 29 the code is 116 px wide, with left 262 and top 182.
        int n = code.getWidth();
        int left = 320 - 2 * n;
        int top = 240 - 2 * n;
        byte[] nv21 = new byte[640 * 480 * 3 / 2]; // the preview's default size, 640x480
        // NV21 holds a 640x480 luma plane followed by half as many interleaved chroma bytes.
        // Filling everything with 128 makes the chroma neutral, and the loop then writes only the
        // luma plane.
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                boolean dark = x >= left && y >= top && x < left + 4 * n && y < top + 4 * n
                        && code.get((x - left) / 4, (y - top) / 4);
                // Dark modules get luma 0 and every other pixel 255, leaving a white field around
                // the code.
                nv21[y * 640 + x] = (byte) (dark ? 0 : 255);
            }
        }
        // The frame goes to the preview callback, and awaitScan follows so the scanner can finish
        // with it.
        shadowOf((Camera) camera.get(scanner)).invokePreviewCallback(nv21);
        awaitScan(scanner);
    }

    /** the next started activity of that class (any when null) */
    private Intent started(Class<?> cls) {
        // Drains started intents in order and drops any that do not match, so an unmatched earlier
        // start is lost to later calls. Throws AssertionError when none match.
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            if (cls == null || cls.getName().equals(name(i))) {
                return i;
            }
        }
        throw new AssertionError("not started: " + cls);
    }

    private <T extends Activity> ActivityController<T> controller(Class<T> cls) throws Exception {
        // The activity is built from the intent the app started and is fully set up; settle then
        // runs its pending work.
        ActivityController<T> c = Robolectric.buildActivity(cls, started(cls)).setup();
        settle();
        return c;
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) throws Exception {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    /** taps id and goes on to the screen of that class it opens */
    private <T extends Activity> T open(Object from, int id, Class<T> cls) throws Exception {
        // from may be an Activity or a View, such as a list row, and id is looked up inside it.
        click(from instanceof Activity ? ((Activity) from).findViewById(id) : ((View) from).findViewById(id));
        return controller(cls).get();
    }

    private void click(Activity a, int id) throws Exception {
        click(a.findViewById(id));
    }

    private void click(View v) throws Exception {
        // Every click is followed by settle, so the tap's work has run before the next check.
        v.performClick();
        settle();
    }

    private void assertToast(int text) {
        assertEquals(app.getString(text), ShadowToast.getTextOfLatestToast());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * The id is looked up in an Activity or a View, and the view found must be a TextView.
     */
    private static String text(Object in, int id) {
        View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }
}

/*
 * Drives a camera's screens end to end under Robolectric and checks what the screens show, which
 * toasts appear and what the server's camera row holds after each tap. Before every test, external
 * storage is marked mounted, the camera account is prepared and one camera is added with PWD; its
 * id is kept in cameraId. Most tests start at the home list through fromHome or settings. Several
 * reopen a screen with its own intent to prove that a change was stored and not only drawn.
 * CameraWorld calls set up the camera's side of a test: motion, a camera re-added under another
 * password, or no camera at all.
 */
package com.sylator.xhouse.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.p2p.core.CameraWorld;
import com.p2p.core.P2PHandler;
import com.p2p.core.P2PView;
import com.sylator.xhouse.R;
import com.sylator.xhouse.photos.PhotoActivity;
import com.sylator.xhouse.ui.activity.AddDeviceActivity;
import com.sylator.xhouse.ui.activity.MainActivity;

import java.util.Calendar;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** A camera at home: watching it, its recordings, its settings, sharing it and its alarms. */
public class CameraUseTest extends CameraTestBase {
    /**
     * Camera password used when the camera is added in setup and on every P2PHandler call in the
     * recordings test; the password test re-adds the camera under a different one, so this value
     * stops matching.
     */
    static final String PWD = "314159";
    /**
     * Set by camera(PWD) in setup; the sharing test expects the second user's userDevice row to
     * carry this id.
     */
    long cameraId;

    @Before
    public void addCamera() throws Exception {
        // Storage is marked mounted before the camera is added, so steps that write to the card,
        // such as the live screen's snapshot later counted in PhotoActivity, find it available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        cameraAccount();
        cameraId = camera(PWD);
    }

    /**
     * Each live control is judged by what it visibly does: a toast for light, screenshot and the
     * two record taps, the talking overlay for voice, and the fluency label for the quality popup.
     * The live screen is then left and reopened to show that the quality and light state carry
     * over.
     */
    @Test
    public void watchesTheCameraLiveAndUsesItsControls() throws Exception {
        CameraGwDetailOneActivity one = fromHome();
        assertEquals(app.getString(R.string.txt_device_status_online), text(one, R.id.tv_status));
        click(one, R.id.img_play);
        CameraGwDetailActivity live = next(CameraGwDetailActivity.class);
        assertEquals(R.mipmap.camera_state_play, image(live, R.id.img_play));
        click(live, R.id.img_light);
        assertToast(R.string.rf_remote_txt_control_msg_s);
        click(live, R.id.img_screenshot);
        assertToast(R.string.camera_detail_txt_screen_s);
        click(live, R.id.img_record);
        assertToast(R.string.camera_detail_txt_normal_recoding);
        click(live, R.id.img_record);
        assertToast(R.string.camera_detail_txt_stop_record);
        // Voice reacts to touch, not click, so a raw ACTION_DOWN at the current uptime is
        // dispatched; no ACTION_UP is sent, so talking is still under way when img_talking is
        // checked.
        long t = SystemClock.uptimeMillis();
        live.findViewById(R.id.img_voice).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.VISIBLE, live.findViewById(R.id.img_talking).getVisibility());
        click(live, R.id.tv_fluency);
        // The quality choices sit in a popup window outside the activity's view tree, so the
        // smooth option is fetched from the application's latest popup.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_mode_smooth));
        assertEquals(app.getString(R.string.camera_alarm_video_quality1), text(live, R.id.tv_fluency));

        // the next call plays in that quality, and the light stayed on
        click(live, R.id.title_btn_back);
        // The back tap is given 250 ms before isFinishing is checked, so the live screen has had
        // time to close.
        later(250);
        assertTrue(live.isFinishing());
        click(one, R.id.img_play);
        live = next(CameraGwDetailActivity.class);
        // P2PView.type is static, so after the second play it holds what this call was opened
        // with; 6 is the value expected once smooth has been picked.
        assertEquals(6, P2PView.type);
        assertEquals(R.mipmap.camera_rf_p, image(live, R.id.img_light));
        // the snapshot is among the phone's pictures
        click(live, R.id.img_images);
        // The screenshot from the first visit must be the only photo in the gallery's list.
        assertEquals(1, ((RecyclerView) next(PhotoActivity.class).findViewById(R.id.rv_photo)).getAdapter().getItemCount());
    }

    /**
     * The home row's power icon flips defence on each tap: 1 after the first tap, 0 after the
     * second, read from the server's camera row. MainActivity is reopened before the second tap so
     * the row is built fresh. A long press brings up the row's delete button, and confirming the
     * dialog removes the camera row entirely.
     */
    @Test
    public void armsDisarmsAndDeletesTheCameraFromTheHomeList() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        click(row(main).findViewById(R.id.detail_img_power));
        assertEquals(1, cameraRow().get("defenceStatus").getAsInt());
        main = open(MainActivity.class, null);
        click(row(main).findViewById(R.id.detail_img_power));
        assertEquals(0, cameraRow().get("defenceStatus").getAsInt());
        View row = row(main);
        row.performLongClick();
        click(row.findViewById(R.id.del));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
        assertNull(cameraRow());
    }

    /**
     * The screen's own alarm icon flips the same defenceStatus field, and the status label follows
     * it: armed text at 1, disarmed text at 0.
     */
    @Test
    public void armsAndDisarmsTheCameraFromItsScreen() throws Exception {
        CameraGwDetailOneActivity one = fromHome();
        click(one, R.id.img_alarm_set);
        assertEquals(1, cameraRow().get("defenceStatus").getAsInt());
        assertEquals(app.getString(R.string.camera_alarm_p), text(one, R.id.tv_alarm_statue));
        click(one, R.id.img_alarm_set);
        assertEquals(0, cameraRow().get("defenceStatus").getAsInt());
        assertEquals(app.getString(R.string.camera_alarm_n), text(one, R.id.tv_alarm_statue));
    }

    @Test
    public void listsPlaysAndPausesTheCamerasRecordings() throws Exception {
        // two recordings on the SD card: 2 s at 10:00 and one at 11:00 by the camera's clock
        P2PHandler p2p = P2PHandler.getInstance();
        // These P2PHandler calls go straight to the camera with CAM and PWD before any screen is
        // open, so the recordings exist when the list first loads.
        p2p.setRecordType(CAM, PWD, 0, 0);
        for (String clock : new String[]{"2030-01-01 10:00", "2030-01-01 11:00"}) {
            p2p.setDeviceTime(CAM, PWD, clock, 0);
            p2p.setRemoteRecord(CAM, PWD, 1, 0);
            // Each pass starts and stops a recording; only the 10:00 pass sleeps 2100 ms, which
            // gives one file just over 2 s long and one of almost no length.
            Thread.sleep(clock.endsWith("10:00") ? 2100 : 0);
            p2p.setRemoteRecord(CAM, PWD, 0, 0);
        }
        click(fromHome(), R.id.img_record);
        CameraGwRecordActivity list = next(CameraGwRecordActivity.class);
        RecyclerView files = list.findViewById(R.id.rv_record);
        // Both files must be listed on first load, before any day is picked.
        assertEquals(2, files.getAdapter().getItemCount());
        // the same day picked in the calendar lists the same two
        click(list, R.id.tv_date);
        // The calendar is a popup as well. Each cell view is built from the adapter, and the cell
        // whose text equals today's day of month is clicked; after that the list must still hold
        // both files.
        GridView days = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gv_days);
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < days.getAdapter().getCount(); i++) {
            View day = days.getAdapter().getView(i, null, days);
            if (today.equals(((TextView) day).getText().toString())) {
                click(day);
            }
        }
        assertEquals(2, files.getAdapter().getItemCount());

        // Rows are found by their label, start time then length in minutes and seconds, so the 2.1
        // s file reads (00:02).
        tapRow(files, "10:00:00 (00:02)");
        PlayBackActivity play = next(PlayBackActivity.class);
        // One second of play shows 00:01; the play button then pauses, so two seconds later the
        // clock must not have moved.
        later(1000);
        assertEquals("00:01", text(play, R.id.tv_play_time));
        click(play, R.id.img_play);
        later(2000);
        assertEquals("00:01", text(play, R.id.tv_play_time));
    }

    /**
     * ok fills the rename dialog, and the alias must change both in the server row and on the
     * settings screen. On the picture and sound screen, the starting values PAL and 55% are
     * checked, the switch is toggled with a success toast, and NTSC is picked.
     */
    @Test
    public void renamesTheCameraAndSetsPictureAndSound() throws Exception {
        CamerDevicesSetActivity set = settings();
        click(set, R.id.layout_name);
        ok("Porch");
        assertEquals("Porch", cameraRow().get("alias").getAsString());
        assertEquals("Porch", text(set, R.id.tv_device_name));

        click(set, R.id.layout_device_set);
        click(next(CamerDeviceDetailSetActivity.class), R.id.layout_img_sound);
        PicAndSoundActivity pic = next(PicAndSoundActivity.class);
        assertEquals("PAL", text(pic, R.id.tv_video_type));
        assertEquals("55%", text(pic, R.id.tv_progress));
        click(pic, R.id.cb_switch);
        assertToast(R.string.nbdevice_set_psw_txt_set_success);
        click(pic, R.id.layout_type);
        // pic is passed as the caller, so the picker's answer is delivered back to the screen that
        // asked for it.
        pick(pic, next(CameraVoideTypeSetActivity.class), "NTSC");
        // Reopening with the same intent builds the screen anew: NTSC and the checked switch prove
        // both changes were kept.
        pic = open(PicAndSoundActivity.class, pic.getIntent());
        assertEquals("NTSC", text(pic, R.id.tv_video_type));
        assertTrue(checked(pic, R.id.cb_switch));
    }

    /**
     * The alarm-record switch is flipped and saved with the title's right button; the reopened
     * screen must show it checked and the record length still at 3 minutes.
     */
    @Test
    public void setsHowTheCameraRecordsAndFormatsItsCard() throws Exception {
        click(settings(), R.id.layout_device_set);
        click(next(CamerDeviceDetailSetActivity.class), R.id.layout_recode_quality);
        RecodeAndQualityActivity rec = next(RecodeAndQualityActivity.class);
        assertEquals("3 minutes", text(rec, R.id.tv_alarm_time));
        assertEquals("30436M", text(rec, R.id.tv_tf));
        click(rec, R.id.alarm_mode);
        click(rec, R.id.title_btn_right);
        rec = open(RecodeAndQualityActivity.class, rec.getIntent());
        assertTrue(checked(rec, R.id.alarm_mode));
        assertEquals("3 minutes", text(rec, R.id.tv_alarm_time));
        // the length picker opens on the current length
        click(rec, R.id.tv_alarm_time);
        // Confirmed with no row tapped, the length picker returns the current length; the label
        // comes back in its short form, 3 min, not the 3 minutes shown on load.
        pick(rec, next(CameraAlarmTimeSetActivity.class), null);
        assertEquals("3 min", text(rec, R.id.tv_alarm_time));
        // Formatting the card asks for confirmation first; only the dialog's OK leads to the
        // success toast.
        click(rec, R.id.tv_tf_format);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
        assertToast(R.string.recode_quality_txt_sd_format_s);
    }

    /**
     * Motion detection starts checked at middle sensitivity. It is switched off and the buzzer is
     * set to two minutes through the picker. Saving closes the screen within 2000 ms, and the
     * reopened screen must show detection off with two minutes kept.
     */
    @Test
    public void setsMotionAlarmBuzzerAndOpensTheDefencePlan() throws Exception {
        click(settings(), R.id.layout_alarm_set);
        CamerAlarmSetActivity alarm = next(CamerAlarmSetActivity.class);
        click(alarm, R.id.layout_defense_set);
        DefenseSetActivity defense = next(DefenseSetActivity.class);
        assertTrue(checked(defense, R.id.cb_move_detection));
        assertEquals(app.getString(R.string.camera_alarm_sensitivity_middle), text(defense, R.id.tv_sensition));
        click(defense, R.id.cb_move_detection);
        click(defense, R.id.ll_alarm_buzzer);
        String twoMinutes = app.getString(R.string.wifi_control_remains_txt__min2);
        pick(defense, next(CameraVoideTypeSetActivity.class), twoMinutes);
        assertEquals(twoMinutes, text(defense, R.id.tv_device_buzzer));
        // confirmed without a tap, the picker keeps the buzzer time
        click(defense, R.id.ll_alarm_buzzer);
        pick(defense, next(CameraVoideTypeSetActivity.class), null);
        assertEquals(twoMinutes, text(defense, R.id.tv_device_buzzer));
        click(defense, R.id.tv_save);
        later(2000);
        assertTrue(defense.isFinishing());
        defense = open(DefenseSetActivity.class, defense.getIntent());
        assertFalse(checked(defense, R.id.cb_move_detection));
        assertEquals(twoMinutes, text(defense, R.id.tv_device_buzzer));

        // The defence plan refuses to save with only a weekday chosen and no time: Monday alone
        // gives the select-time toast.
        click(alarm, R.id.layout_defence_plan);
        click(next(CamerAlarmListActivity.class), R.id.title_imgbtn_right);
        DefensePlanActivity plan = next(DefensePlanActivity.class);
        click(plan, R.id.tv_week1);
        click(plan, R.id.title_btn_right);
        assertToast(R.string.add_scene_txt_select_time);
    }

    /**
     * The time screen starts at UTC0 and shows the device time as a four-digit year, then month,
     * day, hour and minute.
     */
    @Test
    public void setsTheTimeZoneAndComputerAccess() throws Exception {
        CamerDevicesSetActivity set = settings();
        click(set, R.id.layout_time_set);
        CameraTimeSetActivity time = next(CameraTimeSetActivity.class);
        assertEquals("UTC0", text(time, R.id.tv_time_zone));
        assertTrue(text(time, R.id.tv_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // confirmed without a tap, the picker keeps the zone
        click(time, R.id.layout_time_zone);
        // No caller is given, so pick hands no result back through receiveResult; the zone label
        // must still show what the picker confirmed, first the kept UTC0 and then UTC8.
        pick(null, next(CameraTimeZoneSetActivity.class), null);
        assertEquals("UTC0", text(time, R.id.tv_time_zone));
        click(time, R.id.layout_time_zone);
        pick(null, next(CameraTimeZoneSetActivity.class), "UTC8");
        assertEquals("UTC8", text(time, R.id.tv_time_zone));

        // Computer access starts off. Turning it on is checked on a freshly opened copy of the
        // screen, and turning it off again is checked on the original.
        click(set, R.id.layout_connect_computer);
        CameraConnectComputerActivity pc = next(CameraConnectComputerActivity.class);
        assertFalse(checked(pc, R.id.cb_connect));
        click(pc, R.id.cb_connect);
        assertTrue(checked(open(CameraConnectComputerActivity.class, pc.getIntent()), R.id.cb_connect));
        // turned off again, the box stays off
        click(pc, R.id.cb_connect);
        assertFalse(checked(pc, R.id.cb_connect));
    }

    /**
     * Sharing is followed from the QR code on the share screen to the second user's device link on
     * the server.
     */
    @Test
    public void sharesTheCameraWithAnotherUser() throws Exception {
        click(settings(), R.id.layout_share);
        ImageView qr = next(CamerDeviceShareActivity.class).findViewById(R.id.img_qr);
        // The QR code is read back from the ImageView's bitmap as ARGB ints, row by row, which is
        // the layout RGBLuminanceSource expects along with the width and height.
        Bitmap b = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // read as the clean upright picture it is: zxing's finder misses the patterns of about one code in fifty
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();

        // the second user's phone, without a camera-cloud account yet
        Object[] other = registerAndLogin("13800001403", "secret16");
        // From here the app runs as the second user, whose id and token are saved as the session.
        saveSession((Long) other[0], (String) other[1], 2);
        // The add path must then work with no gwellUserId in the prefs.
        prefs().edit().remove("gwellUserId").commit();
        AddDeviceActivity add = open(AddDeviceActivity.class, null);
        click(add, R.id.title_imgbtn_right);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_camera));
        scan(code);
        later(300);
        // The scanned code must link the camera, by cameraId, to the second user in the server's
        // userDevice table.
        assertEquals(cameraId, server.first("userDevice", "userId", other[0]).get("deviceId").getAsLong());
    }

    /**
     * The camera is armed through the home row before motion is staged. Exactly one notification
     * must follow, and its content intent must open the camera screen titled CAM and showing
     * armed.
     */
    @Test
    public void anAlarmOfTheArmedCameraIsNotifiedAndCancelled() throws Exception {
        click(row(open(MainActivity.class, null)).findViewById(R.id.detail_img_power));
        CameraWorld.detectMotion(CAM);
        settle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        // The notification's PendingIntent is unwrapped through its shadow to the saved Intent,
        // which opens the screen as a tap would.
        CameraGwDetailOneActivity one = open(CameraGwDetailOneActivity.class,
                shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent());
        assertEquals(CAM, text(one, R.id.title_tv_text));
        assertEquals(app.getString(R.string.camera_alarm_p), text(one, R.id.tv_alarm_statue));

        // Cancel all on the alarm notice finishes that screen; after a second motion the
        // notification count must still be one.
        AlarmNoticActivity notice = open(AlarmNoticActivity.class, new Intent().putExtra("callID", CAM));
        click(notice, R.id.tv_cancel_all);
        assertTrue(notice.isFinishing());
        CameraWorld.detectMotion(CAM);
        settle();
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }

    // ---- the rules they rest on ----

    @Test
    public void aChangedCameraPasswordAndAnOfflineCameraAreReported() throws Exception {
        // Re-adding CAM with another password makes the app's stored PWD wrong, so arming fails
        // with the password toast and defenceStatus stays 0. After CameraWorld.reset the camera
        // reads offline, and play starts no screen.
        CameraGwDetailOneActivity one = fromHome();
        CameraWorld.addCamera(CAM, "271828", "192.168.1.50"); // the camera was reset
        click(one, R.id.img_alarm_set);
        assertToast(R.string.camera_add_txt_pwd_error);
        assertEquals(0, cameraRow().get("defenceStatus").getAsInt());

        CameraWorld.reset();
        one = fromHome();
        assertEquals(app.getString(R.string.txt_device_status_off), text(one, R.id.tv_status));
        click(one, R.id.img_play);
        assertNull(nextStarted());
    }

    @Test
    public void anEndedSessionGoesBackToLogin() throws Exception {
        CamerDevicesSetActivity set = settings();
        // Clearing server.tokens ends the session on the server side. The rename's server call
        // must then send the app to LoginActivity and leave the stored token empty.
        server.tokens.clear();
        click(set, R.id.layout_name);
        ok("Porch");
        assertEquals("com.sylator.xhouse.ui.activity.LoginActivity", name(nextStarted()));
        assertEquals("", prefs().getString("token", ""));
    }

    /**
     * Finds the view showing CAM anywhere in the window, then climbs its parents until it reaches
     * the direct child of a RecyclerView, which is the whole list row. The text must sit inside
     * such a list.
     */
    private View row(MainActivity main) {
        View row = find(main.getWindow().getDecorView(), CAM);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * Each call opens a fresh MainActivity and taps the camera row, so callers always start from
     * the home list.
     */
    private CameraGwDetailOneActivity fromHome() throws Exception {
        click(row(open(MainActivity.class, null)));
        return next(CameraGwDetailOneActivity.class);
    }

    private CamerDevicesSetActivity settings() throws Exception {
        // The detail screen's right title button leads to the settings screen.
        click(fromHome(), R.id.title_imgbtn_right);
        return next(CamerDevicesSetActivity.class);
    }

    private void ok(String name) throws InterruptedException {
        // Works on the newest dialog, so it must be called right after the tap that shows the name
        // dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.dialog_edt_name)).setText(name);
        click(d.findViewById(R.id.dialog_ok));
    }

    /** in a list picker: taps row (none when null), confirms, and hands the answer to caller (when it asked) */
    private void pick(Activity caller, Activity picker, String row) throws InterruptedException {
        if (row != null) {
            // The row is looked up by its text in the picker's rv_timezone list, which is the id
            // used by each picker whose row is tapped here.
            tapRow(picker.findViewById(R.id.rv_timezone), row);
        }
        click(picker, R.id.title_btn_right);
        if (caller != null) {
            // The caller's own start-for-result request supplies the request intent, and the
            // picker's result code and intent are passed in as if the picker had returned; settle
            // then lets the caller act on them.
            shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
                    shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            settle();
        }
    }

    /**
     * Returns the resource id the ImageView's drawable was made from, as its Robolectric shadow
     * records it, so icons can be compared with R.mipmap ids.
     */
    private static int image(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static boolean checked(Activity a, int id) {
        return ((CheckBox) a.findViewById(id)).isChecked();
    }
}

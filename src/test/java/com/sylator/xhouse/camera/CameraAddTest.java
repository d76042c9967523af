/*
 * Walks the camera-adding flows end to end under Robolectric against the test server and the
 * CameraWorld and CameraCloud worlds CameraTestBase prepares. The first two tests make the
 * camera-cloud account, by tapping the camera item or by the register form. The rest start from
 * cameraAccount, put a camera with serial CAM into CameraWorld and follow one adding path, by
 * sound wave, QR code or wired LAN, until the server holds a device row for it. Each added row is
 * checked for its model and address and for passwords other than the fixed ones ownPasswords
 * names.
 */
package com.sylator.xhouse.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.libhttp.http.CameraCloud;
import com.p2p.core.CameraWorld;
import com.sylator.xhouse.R;
import com.sylator.xhouse.service.GWellService;
import com.sylator.xhouse.ui.activity.AddDeviceActivity;
import com.sylator.xhouse.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Adding cameras: the camera-cloud account, then by sound wave, by the camera's QR code and over a wired LAN. */
public class CameraAddTest extends CameraTestBase {

    @Test
    public void theFirstCameraMakesTheCameraCloudAccountAndConnectsP2P() throws Exception {
        AddDeviceActivity add = open(AddDeviceActivity.class, null);
        RecyclerView left = add.findViewById(R.id.add_device_left_rv);
        // The camera category may be off-screen in the left list, so the list is scrolled to
        // position 7 before the label is searched for.
        left.scrollToPosition(7);
        settle();
        View cat = find(left, app.getString(R.string.add_device_txt_camera_device));
        // Climbs from the label to the row that is a direct child of the list, whose centre takes
        // the touch.
        while (cat.getParent() != left) {
            cat = (View) cat.getParent();
        }
        long t = SystemClock.uptimeMillis();
        float x = cat.getLeft() + cat.getWidth() / 2f;
        float y = cat.getTop() + cat.getHeight() / 2f;
        // A raw down and up pair at the row's centre, 50 ms apart, selects the category.
        left.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        left.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
        // With no camera-cloud account yet, tapping the camera item creates one; later(300) lets
        // the requests and service start run.
        tapRow(add.findViewById(R.id.item_right_layout_rv), app.getString(R.string.add_device_txt_camera_device));
        later(300);

        // The server keeps a cameraUserInfo row with brand JW for the user, a gwellUserId is
        // saved, and GWellService is the next started service.
        assertEquals("JW", server.first("cameraUserInfo", "userId", userId).get("brand").getAsString());
        assertFalse(prefs().getString("gwellUserId", "").isEmpty());
        assertEquals(GWellService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        runService();
        Intent connect = null;
        // Keeps the last broadcast with the P2P_CONNECT action; its connect extra must be true.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            connect = "com.sylator.xhouse.P2P_CONNECT".equals(i.getAction()) ? i : connect;
        }
        assertTrue(connect.getBooleanExtra("connect", false));
        assertEquals("JW", started(AddGwellSelectWayActivity.class).getStringExtra("deviceType"));

        // with the account kept, the item opens the ways to add at once
        tapRow(add.findViewById(R.id.item_right_layout_rv), app.getString(R.string.add_device_txt_camera_device));
        assertEquals("JW", started(AddGwellSelectWayActivity.class).getStringExtra("deviceType"));
        // Still one cameraUserInfo row, so the second tap made no new account.
        assertEquals(1, server.table("cameraUserInfo").size());
    }

    @Test
    public void registersACameraCloudAccountByHand() throws Exception {
        GWellRegisterActivity reg = open(GWellRegisterActivity.class, null);
        type(reg, R.id.edt_account, "cam@example.com");
        type(reg, R.id.edt_password, "camera1");
        // Mismatched password fields are refused with the password_different toast even with the
        // terms box checked.
        type(reg, R.id.edt_sure_password, "camera2");
        ((CheckBox) reg.findViewById(R.id.isRead_checkBox)).setChecked(true);
        click(reg, R.id.btn_ok);
        assertToast(R.string.password_different);

        type(reg, R.id.edt_sure_password, "camera1");
        click(reg, R.id.btn_ok);
        later(300);
        // The hand-made account keeps the typed address as its email.
        assertEquals("cam@example.com", server.first("cameraUserInfo", "userId", userId).get("email").getAsString());
        assertFalse(prefs().getString("gwellUserId", "").isEmpty());
        // The select-way screen follows; its smart online entry leads to the sound-wave first
        // step.
        click(next(AddGwellSelectWayActivity.class), R.id.layout_smart_online);
        next(SmartConnFirstActivity.class);
    }

    @Test
    public void addsACameraBySoundWave() throws Exception {
        cameraAccount();
        CameraWorld.addCameraWaitingForWifi(CAM, "192.168.1.60");
        click(selectWay("JW"), R.id.layout_smart_online);
        SmartConnFirstActivity first = next(SmartConnFirstActivity.class);
        // The SSID comes from the shadowed Wi-Fi "home"; Next without a password gives a toast,
        // with one it moves on.
        assertEquals("home", text(first, R.id.tv_ssid));
        click(first, R.id.btn_next);
        assertToast(R.string.smart_connfirst_txt_pls_enter_pwd);
        type(first, R.id.edt_wifi_password, "wifi-pass");
        click(first, R.id.btn_next);
        // back on a second page returns to the first
        first.onBackPressed();
        // The activity stays open and layout_ssid is visible again.
        assertFalse(first.isFinishing());
        assertEquals(View.VISIBLE, first.findViewById(R.id.layout_ssid).getVisibility());
        click(first, R.id.btn_next);
        click(first, R.id.btn_listen_dudu);
        SmartConnSecondActivity second = next(SmartConnSecondActivity.class);
        click(second, R.id.btn_send);
        // Back on the second screen after sending does not close it either; the send is then
        // repeated.
        second.onBackPressed();
        assertFalse(second.isFinishing());
        click(second, R.id.btn_send);
        later(3000); // the camera hears it, joins the Wi-Fi, gets its passwords and is bound
        later(3000);

        JsonObject row = cameraRow();
        assertEquals("JW", row.get("model").getAsString());
        assertEquals("192.168.1.60", row.getAsJsonObject("cameraContent").get("ipAddress").getAsString());
        // The sound-wave screen finishes itself once the camera is added.
        assertTrue(second.isFinishing());
        ownPasswords(row);
        // A new MainActivity lists the camera under its serial CAM.
        MainActivity main = open(MainActivity.class, null);
        assertNotNull(find(main.getWindow().getDecorView(), CAM));
    }

    @Test
    public void addsACameraByScanningItsCode() throws Exception {
        cameraAccount();
        CameraWorld.addCameraWaitingForWifi(CAM, "192.168.1.61");
        scanAndSend();
        assertEquals("JW", cameraRow().get("model").getAsString());
        ownPasswords(cameraRow());
    }

    @Test
    public void addsACameraOnTheWiredLanAfterCheckingItsPassword() throws Exception {
        cameraAccount();
        CameraWorld.addCamera(CAM, "654321", "192.168.1.62");
        click(selectWay("JW_RF"), R.id.layout_wired_add);
        click(next(WiredAddFirstStepActivity.class), R.id.btn_next);
        // The wired search lists the camera by its IP, and the third step shows its serial.
        tapRow(next(WiredAddSecondStepActivity.class).findViewById(R.id.rv_device), "192.168.1.62");
        WiredAddThirdStepActivity third = next(WiredAddThirdStepActivity.class);
        assertEquals(CAM, text(third, R.id.tv_device_no));
        click(third, R.id.btn_next);
        // showedToast looks through every toast shown, not only the latest.
        assertTrue(ShadowToast.showedToast(app.getString(R.string.camera_add_txt_pls_enter_device_pwd)));
        // A wrong password, 111111, gives the pwd_error toast after the wait and adds no device
        // row.
        type(third, R.id.edt_device_pwd, "111111");
        click(third, R.id.btn_next);
        later(3000);
        assertTrue(ShadowToast.showedToast(app.getString(R.string.camera_add_txt_pwd_error)));
        assertNull(cameraRow());

        type(third, R.id.edt_device_pwd, "654321");
        click(third, R.id.btn_next);
        later(3000);
        JsonObject row = cameraRow();
        assertEquals("JW_RF", row.get("model").getAsString());
        // the camera got a new password, which the server keeps for the P2P calls
        assertTrue(row.get("mac").getAsString().matches("[0-9]{5}"));
        ownPasswords(row);
    }

    @Test
    public void aCameraTheServerKeepsForAnotherUserIsUnboundAgain() throws Exception {
        cameraAccount();
        CameraWorld.addCameraWaitingForWifi(CAM, "192.168.1.63");
        // A second user adds the same serial on the server first, so the row already belongs to
        // them when this user scans.
        Object[] other = registerAndLogin("13800001402", "secret15");
        post("host/addCamera", json("deviceSerial", CAM, "brand", "JW", "model", "JW"), (Long) other[0], (String) other[1]);
        scanAndSend();
        // primaryUser stays the other user, and lockDeviceBindMaster for CAM answers OK on the
        // camera cloud.
        assertEquals(other[0], cameraRow().get("primaryUser").getAsLong());
        assertEquals(CameraCloud.OK, CameraCloud.lockDeviceBindMaster(CAM).getError_code());
    }

    /** the user and RTSP passwords the camera got are its own, not ones that ship with the app */
    private static void ownPasswords(JsonObject row) {
        // Fails if cameraContent still holds the fixed userPwd or rtspPwd values named here.
        JsonObject content = row.getAsJsonObject("cameraContent");
        assertNotEquals("sylator123", content.get("userPwd").getAsString());
        assertNotEquals("gg123456", content.get("rtspPwd").getAsString());
    }

    private AddGwellSelectWayActivity selectWay(String deviceType) throws Exception {
        // Opens the select-way screen for a device type, JW or JW_RF in these tests.
        return open(AddGwellSelectWayActivity.class, new Intent().putExtra("deviceType", deviceType));
    }

    /** scans the camera's code, gives the Wi-Fi password and sends it by sound until the camera is added */
    private void scanAndSend() throws Exception {
        click(selectWay("JW"), R.id.layout_scan_add);
        // The scanned text carries deviceid and networkmode=5; scan feeds it to the scanner dialog
        // the scan-add entry showed.
        scan("deviceid=" + CAM + "&networkmode=5");
        SmartConnFirstActivity first = next(SmartConnFirstActivity.class);
        type(first, R.id.edt_wifi_password, "wifi-pass");
        click(first, R.id.btn_next);
        // After the password step the sound-wave guide sends, then QRcodeConnSecondActivity
        // follows, with 3000 ms waits for the camera to join and be bound.
        click(next(SendSoundWaveGuideActivity.class), R.id.btn_send);
        later(3000);
        next(QRcodeConnSecondActivity.class);
        later(3000);
    }
}

/*
 * Covers adding RF gateways and the devices under them, and each gateway's page and settings. It
 * also covers sharing, firmware update, hand-over, learned remotes and the add screens' refusals.
 * Native graphics mode makes QR codes render to real bitmaps, which shownCode() saves and
 * scanPicture() reads back as a second account would. Screens hand data to one another through
 * started intents that the tests take with nextStarted() and rebuild with open(). Assertions read
 * the server's device, userDevice, operate and zigbeeAdd tables.
 */
package com.sylator.xhouse.rf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sylator.xhouse.R;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.ui.activity.AddDeviceGuideActivity;
import com.sylator.xhouse.ui.activity.AddRFGatewayActivity;
import com.sylator.xhouse.ui.activity.AddRfDeviceActivity;
import com.sylator.xhouse.ui.activity.AddZigbeeDeviceActivity;
import com.sylator.xhouse.ui.activity.LearnRfDeviceActivity;
import com.sylator.xhouse.ui.activity.LearnRfSelectTypeActivity;
import com.sylator.xhouse.ui.activity.RfDeviceDetailActivity;
import com.sylator.xhouse.ui.activity.RfDeviceOptRecordActivity;
import com.sylator.xhouse.ui.activity.RfHostListActivity;
import com.sylator.xhouse.ui.activity.SelectRFRemoteTypeActivity;
import com.sylator.xhouse.ui.activity.FirmwareUpdatesActivity;
import com.sylator.xhouse.ui.activity.RfDeviceSetActivity;
import com.sylator.xhouse.ui.activity.RfGatewayHostActivity;
import com.sylator.xhouse.ui.activity.ShareDeviceListActivity;
import com.sylator.xhouse.ui.activity.ShareQrCodeActivity;

import cn.bertsir.zbar.utils.QRUtils;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** RF gateways and adding devices to them: the gateway, its page and settings; RF, Zigbee and learned remotes. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RfGatewayTest extends RfTestBase {

    /** the QR code a share screen shows, as a picture file */
    private File shownCode(Intent shareQr) throws Exception {
        ShareQrCodeActivity qr = open(ShareQrCodeActivity.class, shareQr);
        // The cast assumes the QR image is a BitmapDrawable; the bitmap is then saved with
        // picture().
        return picture(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.img_share_qr)).getDrawable()).getBitmap());
    }

    private List<Long> sharedWith(long user) {
        List<Long> ids = new ArrayList<>();
        // Links are listed in the order where() returns them; the test compares the ids as a list
        // string, so that order matters.
        for (JsonObject link : server.where("userDevice", "userId", user)) {
            ids.add(link.get("deviceId").getAsLong());
        }
        return ids;
    }

    @Test
    public void gatewayIsAddedByItsNumberRenamedGivenADeviceByCodeAndDeleted() throws Exception {
        AddRFGatewayActivity add = open(AddRFGatewayActivity.class, null);
        ((EditText) add.findViewById(R.id.edt_rf_host_no)).setText("RFGW0001");
        click(add, R.id.btn_rf_add);
        JsonObject gw = server.first("device", "mac", "RFGW0001");
        assertEquals("RF_GH", gw.get("deviceType").getAsString());

        // The new gateway is made the current device so its page shows its number as the name.
        Common.currDeviceInfo = homeRow(gw.get("id").getAsLong());
        RfGatewayHostActivity page = open(RfGatewayHostActivity.class, null);
        assertEquals("RFGW0001", ((TextView) page.findViewById(R.id.tv_gateway_name)).getText().toString());
        click(page, R.id.rf_host_detail_set);
        // The controller is kept here instead of calling open(), so the test can later pause and
        // resume the screen.
        ActivityController<RfDeviceSetActivity> setScreen = Robolectric.buildActivity(RfDeviceSetActivity.class,
                nextStarted()).setup();
        RfDeviceSetActivity set = setScreen.get();
        settle();
        click(set, R.id.layout_set_rf_name);
        okDialog("Hall gateway");
        assertEquals("Hall gateway", gw.get("alias").getAsString());

        click(set, R.id.layout_scan);
        // The scanner dialog's camera is read reflectively so its release can be checked.
        Camera camera = ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "camera");
        setScreen.pause(); // the user leaves the app with the scanner open: the camera is let go, and taken back on return
        assertTrue(shadowOf(camera).isReleased());
        setScreen.resume();
        // Scanning this code adds an RF_SS socket under the gateway, with model SS000123.
        showToCamera("giigleadddevice/RF_SS/SS000123");
        JsonObject socket = server.first("device", "deviceType", "RF_SS");
        assertEquals(gw.get("id"), socket.get("hostId"));
        assertEquals("SS000123", socket.get("model").getAsString());

        // Deleting the gateway also deletes the socket under it, and the settings screen finishes.
        click(set, R.id.layout_delete_rf_device);
        okDialog(null);
        assertNull(server.find("device", gw.get("id").getAsLong()));
        assertNull(server.find("device", socket.get("id").getAsLong()));
        assertTrue(set.isFinishing());
    }

    @Test
    public void gatewayIsSharedUpdatedAndHandedOver() throws Exception {
        long gw = gateway("RFGW0002");
        long curtain = device(gw, "RF_CC");
        device(gw, "RF_SS");
        Common.currDeviceInfo = homeRow(gw);
        RfGatewayHostActivity page = open(RfGatewayHostActivity.class, null);
        click(page, R.id.rf_host_detail_set);
        RfDeviceSetActivity set = open(RfDeviceSetActivity.class, nextStarted());
        assertEquals(View.VISIBLE, set.findViewById(R.id.layout_rf_device_share).getVisibility());
        click(set, R.id.layout_rf_device_share);
        ShareDeviceListActivity list = open(ShareDeviceListActivity.class, nextStarted());
        RecyclerView rows = list.findViewById(R.id.recycle_share_devices);
        // The share list has two rows although the gateway has two devices and is itself a device.
        // Row 0 is picked; after scanning, the other account is linked to the gateway and then the
        // curtain.
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.getChildAt(0).performClick();
        click(list, R.id.title_btn_right);
        File shareCode = shownCode(nextStarted());
        // The firmware is seeded with deviceType LINE; the gateway's check offers it, since its
        // version becomes 2.0.
        JsonObject firmware = new JsonObject();
        firmware.addProperty("deviceType", "LINE");
        firmware.addProperty("version", "2.0");
        server.insert("firmware", firmware);
        click(set, R.id.layout_rf_device_check_update);
        click(open(FirmwareUpdatesActivity.class, nextStarted()), R.id.tv_update);
        assertEquals("2.0", server.find("device", gw).get("version").getAsString());
        click(set, R.id.layout_change_primary_user);
        File handOverCode = shownCode(nextStarted());

        Object[] other = registerAndLogin("13800000902", "secret9");
        // The second account becomes the saved session, so the scans below act as that user.
        saveSession((Long) other[0], (String) other[1], 2);
        scanPicture(shareCode);
        assertEquals("[" + gw + ", " + curtain + "]", sharedWith((Long) other[0]).toString());

        scanPicture(handOverCode);
        // Scanning the hand-over code makes the second account the gateway's primaryUser.
        assertEquals(other[0], server.find("device", gw).get("primaryUser").getAsLong());
    }

    @Test
    public void gatewayIsAddedByItsCodeInAddDevice() throws Exception {
        // The gateway's QR is built from text, saved as a picture and scanned; the gateway is
        // stored with the signed-in user as primaryUser.
        scanPicture(picture(QRUtils.getInstance().createQRCode("giigleaddhost/v1/RFGW0003")));
        assertEquals(userId, server.first("device", "mac", "RFGW0003").get("primaryUser").getAsLong());
    }

    @Test
    public void rfDeviceIsAddedThenPairedByItsGuideAndItsLogRead() throws Exception {
        long gw = gateway("RFGW0004");
        AddRfDeviceActivity add = open(AddRfDeviceActivity.class, new Intent().putExtra("rfHostId", gw)
                .putExtra("type", app.getString(R.string.add_device_txt_curtain)));
        click(add, R.id.btn_add);
        JsonObject curtain = server.first("device", "deviceType", "RF_CC");
        assertEquals(gw, curtain.get("hostId").getAsLong());
        // The curtain is stored with isUse 0. Sending the code from the guide sets it to 1, and
        // finishing opens RfDeviceDetailActivity for RF_CC.
        assertEquals(0, curtain.get("isUse").getAsInt());
        AddDeviceGuideActivity guide = open(AddDeviceGuideActivity.class, nextStarted());
        click(guide, R.id.btn_send_code);
        assertEquals(1, curtain.get("isUse").getAsInt());
        click(guide, R.id.btn_finish);
        Intent detail = nextStarted();
        assertEquals(name(RfDeviceDetailActivity.class), name(detail));
        assertEquals("RF_CC", detail.getStringExtra("deviceType"));

        Common.currDeviceInfo = homeRow(gw);
        RfGatewayHostActivity page = open(RfGatewayHostActivity.class, null);
        click(page, R.id.tv_title_info);
        // The info tab lists the curtain's CURTAIN_CONTROL_ON entry. Row 0 of the device tab opens
        // the record screen, which shows the same entry.
        assertTrue(shows(page.findViewById(R.id.list_rf_infos), "CURTAIN_CONTROL_ON"));
        click(page, R.id.tv_title_device);
        ListView rows = page.findViewById(R.id.list_rf_devices);
        shadowOf(rows).performItemClick(0);
        RfDeviceOptRecordActivity log = open(RfDeviceOptRecordActivity.class, nextStarted());
        assertTrue(shows(log.getWindow().getDecorView(), "CURTAIN_CONTROL_ON"));
    }

    @Test
    public void zigbeeSocketJoinsTheGatewayPickedFromSeveral() throws Exception {
        // Common.rfHostList is filled by hand with both gateways, so row 1 is the second one and
        // the socket joins it.
        Common.rfHostList.add(homeRow(gateway("RFGW0005")));
        long second = gateway("RFGW0006");
        Common.rfHostList.add(homeRow(second));
        RfHostListActivity hosts = open(RfHostListActivity.class,
                new Intent().putExtra("type", app.getString(R.string.add_device_txt_ss_zb)));
        shadowOf((ListView) hosts.findViewById(R.id.list_rf_hosts)).performItemClick(1);
        AddZigbeeDeviceActivity add = open(AddZigbeeDeviceActivity.class, nextStarted());
        click(add, R.id.btn_start);
        // Two seconds of looper time let the join finish, after which the add screen closes.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        assertEquals(second, server.first("device", "deviceType", "ZIGBEE_SS").get("hostId").getAsLong());
        assertTrue(add.isFinishing());
    }

    @Test
    public void rfRemoteIsAddedWithTheModelPicked() throws Exception {
        JsonObject model = new JsonObject();
        model.addProperty("name", "Gate remote");
        server.insert("rfRCModel", model);
        SelectRFRemoteTypeActivity pick = open(SelectRFRemoteTypeActivity.class,
                new Intent().putExtra("rfHostId", gateway("RFGW0007")));
        pick.getRightBtn().performClick();
        settle();
        // Saving with no model picked is refused by toast; row 0, the only seeded model, is then
        // picked and stored.
        assertEquals(app.getString(R.string.select_rf_remote_txt_select_model), ShadowToast.getTextOfLatestToast());
        ((RecyclerView) pick.findViewById(R.id.recycle_remote_type)).getChildAt(0).performClick();
        pick.getRightBtn().performClick();
        settle();
        assertEquals("Gate remote", server.first("device", "deviceType", "RF_RC").get("model").getAsString());
        assertTrue(pick.isFinishing());
    }

    @Test
    public void learnedRemoteLearnsEachOfItsKeys() throws Exception {
        LearnRfSelectTypeActivity type = open(LearnRfSelectTypeActivity.class,
                new Intent().putExtra("rfHostId", gateway("RFGW0008")));
        // Item 2 is picked, and the learned remote gets three keys.
        shadowOf((ListView) type.findViewById(R.id.list_key_num)).performItemClick(2);
        LearnRfDeviceActivity learn = open(LearnRfDeviceActivity.class, nextStarted());
        click(learn, R.id.btn_start);
        // At most five two-second steps are allowed, and the loop stops early once the screen
        // finishes; every key is then stored with status 1.
        for (int i = 0; i < 5 && !learn.isFinishing(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            settle();
        }
        assertTrue(learn.isFinishing());
        JsonObject remote = server.first("device", "deviceType", "RF_LRC");
        assertEquals(3, remote.getAsJsonArray("rfDeviceKeys").size());
        for (com.google.gson.JsonElement key : remote.getAsJsonArray("rfDeviceKeys")) {
            assertEquals(1, key.getAsJsonObject().get("status").getAsInt());
        }
    }

    @Test
    public void addScreensCheckTheNumberAndShowFailReplies() throws Exception {
        AddRFGatewayActivity add = open(AddRFGatewayActivity.class, null);
        // An empty number is refused by toast. An existing gateway's number gets the connected
        // reply and the add-again text, and no second record is made.
        click(add, R.id.btn_rf_add);
        assertEquals(app.getString(R.string.add_rf_txt_seria_number_unnull), ShadowToast.getTextOfLatestToast());
        long gw = gateway("RFGW0010");
        ((EditText) add.findViewById(R.id.edt_rf_host_no)).setText("RFGW0010");
        click(add, R.id.btn_rf_add);
        assertEquals(app.getString(R.string.rf_return_code_host_connected), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.add_rf_txt_add_again), ((TextView) add.findViewById(R.id.btn_rf_add)).getText());
        assertEquals(1, server.where("device", "mac", "RFGW0010").size());

        // Once the gateway is deleted, adding a socket to it fails. The button shows add again and
        // no RF_SS record exists.
        call("host/deleteUserRfGH", "rfHostId", gw);
        AddRfDeviceActivity device = open(AddRfDeviceActivity.class, new Intent().putExtra("rfHostId", gw)
                .putExtra("type", app.getString(R.string.add_device_txt_smart_socket)));
        click(device, R.id.btn_add);
        assertEquals(app.getString(R.string.add_rf_txt_add_again), ((TextView) device.findViewById(R.id.btn_add)).getText());
        assertTrue(server.where("device", "deviceType", "RF_SS").isEmpty());
    }

    @Test
    public void leavingBeforeADeviceJoinsOrAKeyIsLearnedLeavesNothing() throws Exception {
        long gw = gateway("RFGW0011");
        AddZigbeeDeviceActivity join = open(AddZigbeeDeviceActivity.class, new Intent().putExtra("rfHostId", gw)
                .putExtra("type", app.getString(R.string.add_device_txt_light_1_zb)));
        click(join, R.id.btn_start);
        // Going back during the join leaves zigbeeAdd empty. Going back during learning finishes
        // the screen, and only the gateway is left in the device table.
        join.onBackPressed();
        settle();
        assertTrue(server.table("zigbeeAdd").isEmpty());

        LearnRfDeviceActivity learn = open(LearnRfDeviceActivity.class,
                new Intent().putExtra("rfHostId", gw).putExtra("keyNum", 2));
        click(learn, R.id.btn_start);
        learn.onBackPressed();
        settle();
        assertTrue(learn.isFinishing());
        assertEquals(1, server.table("device").size());
    }

    @Test
    public void aLearnReplyAfterTheScreenIsGoneStartsNoPolling() throws Exception {
        ActivityController<LearnRfDeviceActivity> c = Robolectric.buildActivity(LearnRfDeviceActivity.class,
                new Intent().putExtra("rfHostId", gateway("RFGW0012")).putExtra("keyNum", 2)).setup();
        c.get().findViewById(R.id.btn_start).performClick();
        c.get().onBackPressed();
        // The activity is destroyed before the learn reply is handled. Even after three more
        // seconds every key stays at status 0, so no poll ran.
        c.pause().stop().destroy();
        settle();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
        for (com.google.gson.JsonElement key : server.first("device", "deviceType", "RF_LRC").getAsJsonArray("rfDeviceKeys")) {
            assertEquals(0, key.getAsJsonObject().get("status").getAsInt());
        }
    }

    /**
     * Depth-first search for any TextView under v whose text contains the given text; the loop
     * condition skips views that are not ViewGroups.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Exercises device sharing and firmware updates by driving the app's screens under Robolectric
 * against the test server from HomeTestBase. Each test signs up, adds a socket, then clicks views.
 * Every intent a click starts is read back with nextStarted and built into the next activity. One
 * test takes the bitmap the share screen shows, writes it as a PNG, and feeds it to a second
 * account through Add device's pick-a-photo path. NATIVE graphics mode gives bitmaps real pixels,
 * which that PNG round trip and the QR encode and decode need.
 */
package com.sylator.xhouse.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sylator.xhouse.R;
import com.sylator.xhouse.ui.activity.AddDeviceActivity;
import com.sylator.xhouse.ui.activity.FirmwareUpdatesActivity;
import com.sylator.xhouse.ui.activity.MainActivity;
import com.sylator.xhouse.ui.activity.ShareQrCodeActivity;
import com.sylator.xhouse.ui.activity.WifiDeviceSetActivity;
import com.sylator.xhouse.ui.activity.WifiSocketDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import cn.bertsir.zbar.utils.QRUtils;

/** Sharing a device by QR code, taking it on another phone account, its users, and its firmware. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest extends HomeTestBase {

    @Test
    public void shareBySocketQrAndTakeItOnAnotherAccount() throws Exception {
        // The returned user id is not kept here; only the guest's id is needed later, for the
        // devicesOf check.
        signUp("13800000611");
        long socket = addSocket("WIFI_SS", "A0B1C2D3E611");
        // openSettings walks home row → socket screen → settings, and the share row there must
        // start the QR screen.
        openSettings(openMain().get()).findViewById(R.id.layout_share).performClick();
        Intent next = nextStarted();
        assertEquals(ShareQrCodeActivity.class.getName(), name(next));
        // The started intent is passed on unchanged, so the QR screen gets whatever extras the
        // settings screen put in it.
        ShareQrCodeActivity qr = Robolectric.buildActivity(ShareQrCodeActivity.class, next).setup().get();
        // Reads the code back from the ImageView's drawable; the cast assumes the screen set a
        // BitmapDrawable.
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.img_share_qr)).getDrawable()).getBitmap();
        File picture = save(code, "share.png");

        // After this sign-up, the main screen opened next runs as the second account, which the
        // devicesOf(guest) check relies on.
        long guest = signUp("13800000612");
        ActivityController<MainActivity> main = openMain();
        // True means the add screen finished, which scanPicture treats as the share having been
        // taken.
        assertTrue(scanPicture(main, picture));
        assertTrue(server.devicesOf(guest).contains(server.find("device", socket)));
        // The pause and resume, followed by settle, come before the list is counted, so the home
        // screen can show the device taken while it was away.
        main.pause().resume();
        settle();
        RecyclerView list = main.get().findViewById(R.id.recycle_device_list);
        // Exactly one row: the guest added nothing of its own, so the only device is the shared
        // socket.
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        // The row must open the shared socket itself; 0 is the default returned when the deviceId
        // extra is missing.
        assertEquals(socket, nextStarted().getLongExtra("deviceId", 0));
    }

    @Test
    public void codesThatAreNoLiveShareAreRefused() throws Exception {
        signUp("13800000613");
        long gone = addSocket("WIFI_SS", "A0B1C2D3E613");
        // Deletes the socket on the server, so its id no longer names a live device when it is
        // shared below.
        JsonObject delete = new JsonObject();
        delete.addProperty("wifiDeviceId", gone);
        post("host/deleteWifiDevice", delete, userId, token);
        ActivityController<MainActivity> main = openMain();
        JsonObject share = new JsonObject();
        share.addProperty("deviceType", "WIFI_SS");
        share.addProperty("wifiDeviceId", gone);
        // The time is in seconds since the epoch, 600 s in the past, for the too-old code.
        share.addProperty("time", System.currentTimeMillis() / 1000 - 600);
        // too old, no code in the picture, and a fresh code of a device that is gone
        int[] toasts = {R.string.add_device_txt_time_out, R.string.add_device_txt_f_rescan, R.string.ykwificonfig_txt_activity_f};
        // createQRCode reads share.toString() now, so picture 0 keeps the old time even though
        // time is reset below; picture 1 is a blank 200×200 bitmap.
        Bitmap[] pictures = {QRUtils.getInstance().createQRCode(share.toString()),
                Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888), null};
        // With time reset to now, picture 2 holds a fresh code for the deleted device, filling the
        // null slot before the loop reads it.
        share.addProperty("time", System.currentTimeMillis() / 1000);
        pictures[2] = QRUtils.getInstance().createQRCode(share.toString());
        // pictures[i] pairs with toasts[i]; each must leave the add screen open and show its own
        // toast.
        for (int i = 0; i < 3; i++) {
            assertFalse(scanPicture(main, save(pictures[i], "code" + i + ".png")));
            assertEquals(app.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void firmwareUpdateFromTheDevicesPrompt() throws Exception {
        signUp("13800000614");
        long socket = addSocket("WIFI_SS", "A0B1C2D3E614");
        // Offers 1.1.0, newer than the 1.0.0 the socket reports (asserted on the update screen
        // below).
        firmware("WIFI_SS", "1.1.0");
        row(openMain().get().<RecyclerView>findViewById(R.id.recycle_device_list), 0).performClick();
        // Opening the socket screen and settling is what shows the prompt whose right button is
        // clicked next.
        Robolectric.buildActivity(WifiSocketDetailActivity.class, nextStarted()).setup();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        Intent next = nextStarted();
        assertEquals(FirmwareUpdatesActivity.class.getName(), name(next));
        FirmwareUpdatesActivity update = Robolectric.buildActivity(FirmwareUpdatesActivity.class, next).setup().get();
        settle();
        assertEquals("1.0.0", ((TextView) update.findViewById(R.id.tv_current_version)).getText().toString());
        assertEquals("1.1.0", ((TextView) update.findViewById(R.id.tv_new_version)).getText().toString());
        // The server row already holds 1.1.0 as soon as the update screen opened, before any
        // waiting.
        assertEquals("started at once", "1.1.0", server.find("device", socket).get("version").getAsString());
        // the screen asks again 10 s after the start, and 2 s after that
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(13));
        settle();
        // The "already latest" layout showing and the update button hidden is the screen's
        // finished state.
        assertEquals(View.VISIBLE, update.findViewById(R.id.layout_version_is_last).getVisibility());
        assertEquals(View.INVISIBLE, update.findViewById(R.id.tv_update).getVisibility());
    }

    /** home list row → the socket's screen → its settings (title bar button) */
    private WifiDeviceSetActivity openSettings(MainActivity main) throws Exception {
        // Row 0 assumes the socket is the first device in the home list.
        row(main.<RecyclerView>findViewById(R.id.recycle_device_list), 0).performClick();
        WifiSocketDetailActivity detail = Robolectric.buildActivity(WifiSocketDetailActivity.class, nextStarted()).setup().get();
        settle();
        detail.findViewById(R.id.title_imgbtn_right).performClick();
        Intent next = nextStarted();
        assertEquals(WifiDeviceSetActivity.class.getName(), name(next));
        // Returns the settings activity already through setup, ready for clicks.
        return Robolectric.buildActivity(WifiDeviceSetActivity.class, next).setup().get();
    }

    /** "+" → the scan button → a picture from the photos; whether the add screen closed on a taken share */
    private boolean scanPicture(ActivityController<MainActivity> main, File picture) throws Exception {
        main.get().findViewById(R.id.main_imgbtn_add).performClick();
        ActivityController<AddDeviceActivity> add = Robolectric.buildActivity(AddDeviceActivity.class, nextStarted()).setup();
        settle();
        add.get().findViewById(R.id.title_imgbtn_right).performClick();
        // The scan button opens a chooser dialog; its local-photo entry starts the photo picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_local_photo).performClick();
        // The picker is not run. Its request is answered directly with RESULT_OK and a file Uri of
        // the picture, as a gallery would return it.
        Intent pick = shadowOf(add.get()).getNextStartedActivityForResult().intent;
        shadowOf(add.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        settle();
        // Only isFinishing is returned, so callers that expect a refusal check the toast
        // separately.
        return add.get().isFinishing();
    }

    private File save(Bitmap bitmap, String fileName) throws Exception {
        // The file goes in the app's cache dir, and a file of the same name is overwritten.
        File file = new File(app.getCacheDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect. try-with-resources
            // closes the stream before the file is read.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** a firmware release the server offers (the app has no call to publish one) */
    private void firmware(String type, String version) {
        // Inserts the release straight into the server's firmware table; the description text is
        // arbitrary.
        JsonObject row = new JsonObject();
        row.addProperty("deviceType", type);
        row.addProperty("version", version);
        row.addProperty("description", "fixes");
        server.insert("firmware", row);
    }
}

/*
 * Supplies the shared setup and steps for Robolectric tests of the RF screens. Each test starts
 * with a freshly registered owner whose session is saved. Test data is built through the server's
 * API with `call`, `gateway` and `device`, and `homeRow` reads it back in the shape the home list
 * uses. The UI helpers `open`, `click` and `okDialog` drive screens, and each one ends with
 * `settle()`. `picture`, `scanPicture` and `showToCamera` feed a code to the app, either as a
 * saved image chosen from photos or as one camera preview frame.
 */
package com.sylator.xhouse.rf;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sylator.xhouse.AppTestBase;
import com.sylator.xhouse.R;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.entity.DeviceInfo;
import com.sylator.xhouse.ui.activity.AddDeviceActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A signed-in owner and the steps the RF tests share. */
abstract class RfTestBase extends AppTestBase {
    protected long userId;
    protected String token;

    @Before
    public void signIn() throws Exception {
        // The returned array holds the user id as a Long at index 0 and the token at index 1.
        Object[] s = registerAndLogin("13800000901", "secret9");
        userId = (Long) s[0];
        token = (String) s[1];
        saveSession(userId, token, 2);
        // `Common` keeps the current device and the RF host list in static fields, so they are
        // reset here; otherwise one test's state would carry into the next.
        Common.currDeviceInfo = null;
        Common.rfHostList.clear();
        // Granting storage and camera up front keeps screens that need them from stopping at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    protected <T extends Activity> T open(Class<T> cls, Intent caller) throws InterruptedException {
        // A null caller is replaced by an empty Intent, so screens that read no extras can be
        // opened with `open(cls, null)`.
        T a = Robolectric.buildActivity(cls, caller == null ? new Intent() : caller).setup().get();
        settle();
        return a;
    }

    protected void click(Activity a, int id) throws InterruptedException {
        a.findViewById(id).performClick();
        settle();
    }

    /** what the app's own call answers (setup through the server's API) */
    protected JsonObject call(String path, Object... kv) throws Exception {
        JsonObject body = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            body.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
        }
        return post(path, body, userId, token);
    }

    protected long gateway(String no) throws Exception {
        return call("host/addRfGatewayHost", "rfHostNo", no).get("rfHostId").getAsLong();
    }

    protected long device(long gw, String type) throws Exception {
        return call("host/addRfDevice", "rfHostId", gw, "rfDeviceType", type).get("rfDeviceId").getAsLong();
    }

    /** the device as the home list hands it on (Common.currDeviceInfo, Common.rfHostList) */
    protected DeviceInfo homeRow(long id) throws Exception {
        // Searches the user's `allDevices` array for the matching id, and Gson maps that row to
        // `DeviceInfo`. It returns null if no row has the id.
        for (JsonElement e : post("clientUser/queryUserDevices", new JsonObject(), userId, token).getAsJsonArray("allDevices")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return new Gson().fromJson(e, DeviceInfo.class);
            }
        }
        return null;
    }

    /** presses OK on the showing dialog, after typing text into its name field when given */
    protected void okDialog(String text) throws InterruptedException {
        Dialog d = ShadowDialog.getLatestDialog();
        if (text != null) {
            ((EditText) d.findViewById(R.id.dialog_edt_name)).setText(text);
        }
        d.findViewById(R.id.dialog_ok).performClick();
        settle();
    }

    protected File picture(Bitmap code) throws Exception {
        // The PNG goes to the app's cache directory. Because PNG is lossless, the quality argument
        // 100 has no effect on the output.
        File f = File.createTempFile("code", ".png", app.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(f)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** the signed-in user reads a code from a picture in Add device (scan button, "from photos") */
    protected void scanPicture(File picture) throws Exception {
        AddDeviceActivity a = open(AddDeviceActivity.class, null);
        // The right title button opens a dialog, and its local-photo entry starts a picker for a
        // result.
        a.getRightImgBtn().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_local_photo).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // Robolectric does not run the picker, so the result is delivered by hand, with the file's
        // URI as the chosen photo.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        settle();
        settle();
    }

    /** holds a code in front of the camera of the showing scanner: one preview frame (NV21) */
    protected void showToCamera(String text) throws Exception {
        Dialog scanner = ShadowDialog.getLatestDialog();
        // Reflection reads the scanner dialog's private `camera` field. If the dialog class has no
        // such field, this throws NoSuchFieldException.
        Field f = scanner.getClass().getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(scanner);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code takes half the shorter preview side. With a 640×480 preview, `side` is 240.
        int side = Math.min(size.width, size.height) / 2;
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // An NV21 frame is a width×height luma plane followed by half that size again of
        // interleaved chroma; for 640×480 that is 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Filling with 255 makes every luma byte white, and the chroma bytes are filled as well.
        Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (m.get(x, y)) {
                    // Each dark QR module is written as luma 0, centred in the frame. For 640×480
                    // and side 240 the rows are offset by 120 and the columns by 200.
                    frame[(y + (size.height - side) / 2) * size.width + x + (size.width - side) / 2] = 0;
                }
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        awaitScan(scanner);
    }
}

/*
 * Drives the Me tab of MainActivity under Robolectric against the test server, checking that
 * profile edits, region and language changes, logout, the about, help, message and update entries,
 * and an ended session show both on screen and in the server's stored rows. Each test first calls
 * openMe, which registers and signs in a user, registers an IR-cloud account for it, saves the
 * session and walks Splash → Main → Me through showMe. The main and userId fields set there are
 * what the tests and user() read afterwards. Screens a tap starts are taken with nextStarted and
 * built by hand, and settle runs after each action so background work has finished before any
 * assertion.
 */
package com.sylator.xhouse.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sylator.xhouse.AppTestBase;
import com.sylator.xhouse.R;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.ui.activity.AboutCompanyActivity;
import com.sylator.xhouse.ui.activity.AreaActivity;
import com.sylator.xhouse.ui.activity.ClipImageActivity;
import com.sylator.xhouse.ui.activity.LanguageActivity;
import com.sylator.xhouse.ui.activity.LoginActivity;
import com.sylator.xhouse.ui.activity.MainActivity;
import com.sylator.xhouse.ui.activity.MessageListActivity;
import com.sylator.xhouse.ui.activity.SplashActivity;
import com.sylator.xhouse.ui.dialog.DeviceSetDialog;
import com.yaokan.sdk.model.YKUserAccountType;
import com.yaokan.sdk.wifi.DeviceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** MainActivity's "Me" tab (MyCenterFragment) and the screens it opens. */
public class MyCenterTest extends AppTestBase {
    /**
     * Set by showMe to the MainActivity built from the intent Splash started; each showMe call
     * replaces it, so views must be looked up again after a restart.
     */
    private MainActivity main;
    /**
     * Id of the user openMe registers; user() and the pushMessage rows use it to reach that user's
     * records on the server.
     */
    private long userId;

    @Before
    public void freshIrCloud() {
        // Resets DeviceManager before each test so the IR-cloud registration openMe makes does not
        // meet anything an earlier test left.
        DeviceManager.reset();
    }

    @Test
    public void nicknameAndAvatarChange() throws Exception {
        openMe();
        // The nickname label opens a name dialog, which is then the latest dialog.
        main.findViewById(R.id.tv_user_nick_name).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edt_name)).setText("Neo");
        dialog.findViewById(R.id.dialog_ok).performClick();
        // Lets the update request finish so the server's user row and the label can both be
        // checked for the new name.
        settle();
        assertEquals("Neo", user().get("nickName").getAsString());
        assertEquals("Neo", ((TextView) main.findViewById(R.id.tv_user_nick_name)).getText().toString());

        // a photo from the gallery, cropped, becomes the avatar
        shadowOf((Application) app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The header tap shows a popup window; its btn_photo button starts a chooser for a result,
        // captured next from main's started activities.
        main.findViewById(R.id.img_center_user_header).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        // A 300x200 solid blue PNG is written to the cache directory so the chooser's result can
        // point at a real file by URI.
        File photo = new File(app.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The picked image is sent on for cropping with a type extra of 1, which the assertion
        // pins.
        Intent toClip = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(1, toClip.getIntExtra("type", 0));
        // ClipImageActivity is built from that intent, its right title button confirms the crop,
        // and its result intent is handed back to main as the crop screen's answer.
        Activity clip = Robolectric.buildActivity(ClipImageActivity.class, toClip).setup().get();
        clip.findViewById(R.id.title_btn_right).performClick();
        shadowOf(main).receiveResult(toClip, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
        settle();
        // After the upload exactly one img row exists and profilePhoto holds an address ending in
        // .png, which must equal the in-memory Common.currUser value.
        String url = user().get("profilePhoto").getAsString();
        assertEquals(1, server.table("img").size());
        assertTrue(url.endsWith(".png"));
        assertEquals(url, Common.currUser.getProfilePhoto());
        assertNotNull(((ImageView) main.findViewById(R.id.img_center_user_header)).getDrawable());

        // started again with the saved session, the tab shows the picture the server serves at that address
        showMe();
        // showMe built a new main, so the header is looked up on that activity.
        ImageView header = main.findViewById(R.id.img_center_user_header);
        // Up to 10 settle rounds, stopping as soon as a drawable appears; if none comes the
        // assertion below fails.
        for (int i = 0; i < 10 && header.getDrawable() == null; i++) {
            settle(); // Picasso fetches on its own threads
        }
        assertNotNull(header.getDrawable());
        Bitmap shown = ((BitmapDrawable) header.getDrawable()).getBitmap();
        // The img row keeps the picture Base64-encoded in data; comparing its decoded size with
        // the shown bitmap as WIDTHxHEIGHT shows the header displays the uploaded image.
        byte[] served = Base64.getDecoder().decode(server.table("img").get(0).get("data").getAsString());
        Bitmap uploaded = BitmapFactory.decodeByteArray(served, 0, served.length);
        assertEquals(uploaded.getWidth() + "x" + uploaded.getHeight(), shown.getWidth() + "x" + shown.getHeight());
    }

    @Test
    public void regionChangeLogsOutIntoTheNewRegion() throws Exception {
        openMe();
        // Read before the change so the server's token map can be checked for this token after the
        // logout.
        String token = prefs("token");
        main.findViewById(R.id.center_layout_area).performClick();
        Intent toArea = nextStarted();
        // The area screen must be opened with isNeedQuit true; the rest of the test checks the
        // logout that follows a confirmed change.
        assertTrue(toArea.getBooleanExtra("isNeedQuit", false));
        Activity area = Robolectric.buildActivity(AreaActivity.class, toArea).setup().get();
        // Oceania, then the title button, raises a confirmation dialog whose OK applies the
        // change.
        area.findViewById(R.id.tv_area_oceania).performClick();
        area.findViewById(R.id.title_btn_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        settle();
        assertEquals(name(LoginActivity.class), name(nextStarted()));
        // The -1 default makes a missing saveAreaType fail rather than pass.
        assertEquals(7, app.getSharedPreferences("xhouse", 0).getInt("saveAreaType", -1));
        // The session ends on both sides: the token pref is emptied and the server no longer holds
        // the token.
        assertEquals("", prefs("token"));
        assertFalse(server.tokens.containsKey(token));
    }

    @Test
    public void aboutHelpMessagesUpdateCheckAndLanguage() throws Exception {
        openMe();
        main.findViewById(R.id.center_layout_about).performClick();
        settle();
        Activity about = Robolectric.buildActivity(AboutCompanyActivity.class, nextStarted()).setup().get();
        assertEquals("1.0", ((TextView) about.findViewById(R.id.tv_app_version)).getText().toString());

        main.findViewById(R.id.center_layout_help).performClick();
        settle();
        // Help opens a web page whose web_url ends in the English list, help-list-en.html.
        assertTrue(nextStarted().getStringExtra("web_url").endsWith("help-list-en.html"));

        main.findViewById(R.id.imgbtn_msg).performClick();
        Activity messages = Robolectric.buildActivity(MessageListActivity.class, nextStarted()).setup().get();
        settle();
        // With no pushMessage rows yet, the empty-message view is visible.
        assertEquals(View.VISIBLE, messages.findViewById(R.id.tv_no_message).getVisibility());
        // two notices, the newer listed first
        for (String title : new String[]{"Door opened", "Smoke alarm"}) {
            JsonObject notice = new JsonObject();
            notice.addProperty("userId", userId);
            notice.addProperty("title", title);
            // The two createTime values are 60000 ms apart, Smoke alarm at 1700000060000 being
            // later, so it must be the first row.
            notice.addProperty("createTime", title.startsWith("Door") ? 1700000000000L : 1700000060000L);
            server.insert("pushMessage", notice);
        }
        main.findViewById(R.id.imgbtn_msg).performClick();
        // A new MessageListActivity is built because the first one loaded before the notices
        // existed.
        messages = Robolectric.buildActivity(MessageListActivity.class, nextStarted()).setup().get();
        settle();
        RecyclerView list = messages.findViewById(R.id.recycle_message);
        assertEquals("Smoke alarm", ((TextView) list.getChildAt(0).findViewById(R.id.tv_msg_title)).getText().toString());
        assertEquals("Door opened", ((TextView) list.getChildAt(1).findViewById(R.id.tv_msg_title)).getText().toString());

        main.findViewById(R.id.center_layout_update).performClick();
        settle();
        // With no appVersion rows the check answers with the already-latest toast.
        assertEquals(app.getString(R.string.device_set_version_is_last), ShadowToast.getTextOfLatestToast());
        // The version properties are set on the object insert returned; the next check then finds
        // version 1.1 with forceUpdate 0.
        JsonObject version = server.insert("appVersion", new JsonObject());
        version.addProperty("version", "1.1");
        version.addProperty("forceUpdate", 0);
        main.findViewById(R.id.center_layout_update).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A newer version shows a DeviceSetDialog; cancel closes it so the language step can go
        // on.
        assertTrue(dialog instanceof DeviceSetDialog && dialog.isShowing());
        dialog.findViewById(R.id.dialog_cancel).performClick();

        // Chinese: the main screen opens again and shows values-zh's texts
        main.findViewById(R.id.center_layout_language).performClick();
        // Picking Chinese and confirming starts MainActivity again; it is built fresh and its Me
        // tab is checked for the values-zh strings.
        Activity language = Robolectric.buildActivity(LanguageActivity.class, nextStarted()).setup().get();
        language.findViewById(R.id.layout_cn).performClick();
        language.findViewById(R.id.title_btn_right).performClick();
        settle();
        MainActivity chinese = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        settle();
        chinese.findViewById(R.id.layout_center).performClick();
        settle();
        assertEquals("区域", ((TextView) chinese.findViewById(R.id.my_center_tv_area)).getText().toString());
        assertEquals("我的", ((TextView) chinese.findViewById(R.id.tv_center)).getText().toString());
        assertEquals("退出登录", ((TextView) chinese.findViewById(R.id.btn_logout)).getText().toString());
    }

    @Test
    public void logoutGoesBackToLogin() throws Exception {
        openMe();
        String token = prefs("token");
        main.findViewById(R.id.btn_logout).performClick();
        settle();
        // Same end state as the region change: LoginActivity next, token pref empty, token gone
        // from the server.
        assertEquals(name(LoginActivity.class), name(nextStarted()));
        assertEquals("", prefs("token"));
        assertFalse(server.tokens.containsKey(token));
    }

    @Test
    public void blankNicknameIsRefusedAndAnEndedSessionGoesToLogin() throws Exception {
        openMe();
        main.findViewById(R.id.tv_user_nick_name).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edt_name)).setText("  ");
        dialog.findViewById(R.id.dialog_ok).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.mycenter_txt_enter_right_name), ShadowToast.getTextOfLatestToast());

        // Clearing the server's tokens ends the saved session, so the next valid save is refused
        // and the app goes to login.
        server.tokens.clear();
        ((EditText) dialog.findViewById(R.id.dialog_edt_name)).setText("Neo");
        dialog.findViewById(R.id.dialog_ok).performClick();
        settle();
        assertEquals(name(LoginActivity.class), name(nextStarted()));
        assertEquals("", prefs("token"));
    }

    /** signs in by the saved session (Splash → Main) and taps the "Me" tab */
    private void openMe() throws Exception {
        // s holds the new user's id at index 0 and the session token at index 1.
        Object[] s = registerAndLogin("13800000021", "secret1");
        userId = (Long) s[0];
        // Registers the user's IR-cloud account as xh plus the user id, with settle letting it
        // finish before the session is saved.
        DeviceManager.instanceDeviceManager(app).register("xh" + userId, "123456", null, YKUserAccountType.YKUserNormal);
        settle();
        saveSession(userId, (String) s[1], 2);
        showMe();
    }

    /** starts the app (Splash → Main with the saved session) and taps the "Me" tab */
    private void showMe() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent toMain = null;
        // Splash may start other screens before Main; for up to 10 settle rounds every started
        // intent is drained and the first naming MainActivity is kept.
        for (int i = 0; i < 10 && toMain == null; i++) {
            settle();
            for (Intent next = nextStarted(); next != null && toMain == null; next = nextStarted()) {
                toMain = name(MainActivity.class).equals(name(next)) ? next : null;
            }
        }
        main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        settle();
        nextStarted(); // MainActivity asks for the location permission
        main.findViewById(R.id.layout_center).performClick();
        settle();
        // The Me tab counts as open once the logout button is shown.
        assertTrue(main.findViewById(R.id.btn_logout).isShown());
    }

    private JsonObject user() {
        // Looks up the signed-in user's row in the server's user table by userId.
        return server.find("user", userId);
    }

    private String prefs(String key) {
        // An absent key reads as an empty string, so a cleared token and a missing one both
        // compare equal to "".
        return app.getSharedPreferences("xhouse", 0).getString(key, "");
    }
}

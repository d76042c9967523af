/*
 * Drives the account screens end to end against the server through AppTestBase's helpers. It
 * covers password and WeChat sign-in, registering by phone or email, resetting a forgotten
 * password, and the splash's version check. Tests type into the real activities' fields and click
 * their views. They read the outcome from toasts, started intents, the "xhouse" preferences and
 * the server's tables. The helpers at the end wrap repeated steps, and await polls started intents
 * because the app's requests answer on OkHttp threads.
 */
package com.sylator.xhouse.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.libhttp.http.CameraCloud;
import com.sylator.xhouse.AppTestBase;
import com.sylator.xhouse.R;
import com.sylator.xhouse.base.XHouseApplication;
import com.sylator.xhouse.debug.wxapi.WXEntryActivity;
import com.sylator.xhouse.service.GWellService;
import com.sylator.xhouse.ui.activity.AreaActivity;
import com.sylator.xhouse.ui.activity.ForgotPasswordActivity;
import com.sylator.xhouse.ui.activity.LoginActivity;
import com.sylator.xhouse.ui.activity.MainActivity;
import com.sylator.xhouse.ui.activity.RegisterActivity;
import com.sylator.xhouse.ui.activity.SplashActivity;
import com.sylator.xhouse.ui.activity.WebViewActivity;
import com.sylator.xhouse.ui.dialog.DeviceSetDialog;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.yaokan.sdk.model.YKUserAccountType;
import com.yaokan.sdk.wifi.DeviceManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Signing in (password, WeChat), registering, resetting a password, and the start's version check. */
public class AccountTest extends AppTestBase {

    @Before
    public void freshClouds() {
        // JUnit runs a superclass's @Before first, so these resets happen after AppTestBase has
        // started the server, at the start of every test.
        DeviceManager.reset();
        CameraCloud.reset();
    }

    @Test
    public void passwordLoginRemembersTheAccountAndSignsIntoTheCameraCloud() throws Exception {
        Object[] s = registerAndLogin("13800000011", "secret1");
        // Sign-in needs the IR-cloud account "xh" plus the user id, which registering in the app
        // would have made.
        irAccount((Long) s[0]);
        // the camera-cloud account the app makes when the user adds a camera (AddDeviceActivity)
        String uid = String.valueOf(s[0]);
        // The camera-cloud account and the saved camera info are there so password sign-in also
        // reaches the camera cloud, which the service start and gwellUserId below check.
        CameraCloud.registerThirdParty(uid, "2", "", uid);
        post("host/saveCameraUserInfo", json("phone", "", "email", uid, "password", "pw", "unionID", uid,
                "nickName", uid, "brand", "JW", "thirdType", "2"), (Long) s[0], (String) s[1]);

        signIn(loginScreen(), "13800000011", "secret1");
        assertNotNull(await(MainActivity.class));
        assertEquals(uid, prefs("userId"));
        // The first service started after sign-in must be GWellService, and a non-empty
        // gwellUserId must have been saved.
        assertEquals(GWellService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertFalse(prefs("gwellUserId").isEmpty());

        // the login screen offers the kept account: pick it, then forget it
        LoginActivity login = loginScreen();
        TextView account = login.findViewById(R.id.login_edt_account);
        assertEquals("13800000011", account.getText().toString());
        // The field is cleared first, so the pick below must be what fills the account back in.
        account.setText("");
        login.findViewById(R.id.login_imgbtn_show_accounts).performClick();
        // The kept accounts appear in a popup whose content view is a ListView; row 0 is the
        // single account kept by the sign-in above.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(null, 0, 0);
        assertEquals("13800000011", account.getText().toString());
        // The row's view is built from the adapter to reach its delete button without laying out
        // the popup; the click must remove the account from the user table of the app's DAO
        // session.
        list.getAdapter().getView(0, null, list).findViewById(R.id.img_account_delete).performClick();
        assertEquals(0, XHouseApplication.getInstances().getDaoSession().getUserDao().count());
    }

    @Test
    public void loginChecksItsFieldsTheTermsAndThePassword() throws Exception {
        registerAndLogin("a@example.com", "secret1");
        LoginActivity login = loginScreen();
        // The checks come in order: an empty password first gives login_txt_un_empty, then the
        // unticked terms box, then the server rejects the wrong password.
        signIn(login, "a@example.com", "");
        assertToast(R.string.login_txt_un_empty);
        ((CheckBox) login.findViewById(R.id.isRead_checkBox)).setChecked(false);
        type(login, R.id.login_edt_password, "secret1");
        // The button is clicked directly because signIn would tick the terms box again.
        login.findViewById(R.id.login_btn).performClick();
        assertToast(R.string.uncheck_service_box);
        signIn(login, "a@example.com", "wrong1");
        assertToast(R.string.login_txt_accout_psw_error);
        // await returns null after its eight rounds, so the failed sign-ins must not have started
        // MainActivity.
        assertNull(await(MainActivity.class));
    }

    @Test
    public void weChatLoginSignsInTheWeChatUser() throws Exception {
        loginScreen().findViewById(R.id.login_imgbtn_wechat).performClick();
        Intent toWeChat = nextStarted();
        // The click hands off to WeChat through an intent for the com.tencent.mm package; its
        // extras rebuild the SendAuth request the app sent, which must ask for the snsapi_userinfo
        // scope.
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        SendAuth.Req req = new SendAuth.Req(toWeChat.getExtras());
        assertEquals("snsapi_userinfo", req.scope);

        // the user authorizes the app in WeChat, whose API then knows them by the code of the answer
        server.insert("wxAuth", json("code", "wxcode1", "openid", "o-1", "unionid", "u-1", "nickname", "Wei",
                "headimgurl", "http://img/wei.png"));
        // The reply is built the way WeChat sends it: the authorization code the server's wxAuth
        // row knows, and the state copied from the request.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wxcode1";
        resp.state = req.state;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // Overriding getPackageName makes the message look as if WeChat sent it;
        // MMessageActV2.send then starts WXEntryActivity, which is built from that started intent.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        Robolectric.buildActivity(WXEntryActivity.class, nextStarted()).setup();

        // Signing in by the code must create a server user with thirdNo equal to the unionid,
        // nickname Wei and thirdType WECHAT, and that user's id becomes the saved userId.
        assertNotNull(await(MainActivity.class));
        JsonObject user = server.first("user", "thirdNo", "u-1");
        assertEquals("Wei", user.get("nickName").getAsString());
        assertEquals("WECHAT", user.get("thirdType").getAsString());
        assertEquals(user.get("id").getAsString(), prefs("userId"));
    }

    @Test
    public void registerByEmailThenTheNewAccountLogsIn() throws Exception {
        loginScreen().findViewById(R.id.login_tv_register).performClick();
        // Register first asks, in a dialog, whether to use a phone or an email; tv_email picks
        // email.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_email).performClick();
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, nextStarted()).setup().get();
        reg.findViewById(R.id.tv_service_term).performClick();
        settle();
        // The terms link must open WebViewActivity.
        assertEquals(name(WebViewActivity.class), name(nextStarted()));
        // the region (the server that keeps the account) by AreaActivity
        reg.findViewById(R.id.title_btn_right).performClick();
        settle();
        // The title's right button starts AreaActivity; Europe is picked there and confirmed in
        // its dialog.
        Intent toArea = nextStarted();
        Activity area = Robolectric.buildActivity(AreaActivity.class, toArea).setup().get();
        area.findViewById(R.id.tv_area_europ).performClick();
        area.findViewById(R.id.title_btn_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        // AreaActivity was built on its own controller, so its RESULT_OK is handed to reg here;
        // the register screen must then save area type 4 and show the Europe name in its title.
        shadowOf(reg).receiveResult(toArea, Activity.RESULT_OK, null);
        settle();
        assertEquals(4, app.getSharedPreferences("xhouse", 0).getInt("saveAreaType", -1));
        assertEquals(app.getString(R.string.area_europ), ((TextView) reg.findViewById(R.id.title_btn_right)).getText());

        type(reg, R.id.register_edt_account, "e@example.com");
        reg.findViewById(R.id.register_tv_get_ver_code).performClick();
        settle();
        // The verify code is read from the server's table, where getVerifyCode stored it for this
        // account.
        fillRegister(reg, code("e@example.com"));
        assertNotNull(await(LoginActivity.class));
        signIn(loginScreen(), "e@example.com", "secret4");
        assertNotNull(await(MainActivity.class));
    }

    @Test
    public void registerChecksTheCodeAndUndoesAnAccountTheIrCloudRefuses() throws Exception {
        // The intent carries the type extra itself, here 0 with a phone number, instead of going
        // through login's dialog.
        Intent intent = new Intent(app, RegisterActivity.class).putExtra("type", 0);
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        type(reg, R.id.register_edt_account, "13800000014");
        // OK before any code was requested gives the empty-code toast.
        reg.findViewById(R.id.register_btn_ok).performClick();
        settle();
        assertToast(R.string.code_can_not_empty_txt);
        reg.findViewById(R.id.register_tv_get_ver_code).performClick();
        settle();
        // "000000x" matches no stored code, so the server refuses it with login_txt_code_is_no.
        fillRegister(reg, "000000x");
        settle();
        assertToast(R.string.login_txt_code_is_no);

        // the IR cloud already has the name the server gives the new account ("xh" and its id)
        DeviceManager.instanceDeviceManager(app).register("xh" + (server.table("verifyCode").size() + 1), "x", null,
                YKUserAccountType.YKUserNormal);
        // The IR-cloud name is predicted as the verify-code row count plus one, taken as the id
        // the server will give the new account; with that name already taken, the app's IR-cloud
        // registration must fail.
        fillRegister(reg, code("13800000014"));
        settle();
        // Two rounds, because the server's register answer, the IR-cloud refusal and the request
        // that drops the account each come back on other threads in turn.
        settle();
        // The text is matched exactly as the IR cloud's message shows it.
        assertTrue(ShadowToast.showedToast("userName  unavaliabale"));
        assertNull("the server drops the account", server.first("user", "phone", "13800000014"));
    }

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        registerAndLogin("c@example.com", "oldpass");
        loginScreen().findViewById(R.id.login_tv_forgot_password).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_email).performClick();
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, nextStarted()).setup().get();
        type(forgot, R.id.edt_account, "c@example.com");
        forgot.findViewById(R.id.tv_get_ver_code).performClick();
        settle();
        // The code is looked up by codeType FORGET_PASSWORD, because registering the account
        // earlier also left a REGISTER code.
        type(forgot, R.id.edt_ver_code, server.first("verifyCode", "codeType", "FORGET_PASSWORD").get("verifyCode").getAsString());
        resetTo(forgot, "newpass", "newpass");
        assertToast(R.string.forgot_password_txt_reset_s);
        // A successful reset must close the screen.
        assertTrue(forgot.isFinishing());
        // returnCode 0 means the login succeeded; after the reset the new password gets 0 and the
        // old one a non-zero code.
        assertEquals(0, loginReply("c@example.com", "newpass"));
        assertNotEquals(0, loginReply("c@example.com", "oldpass"));
    }

    @Test
    public void resetChecksThePasswordsAndTheCode() throws Exception {
        registerAndLogin("d@example.com", "oldpass");
        Intent intent = new Intent(app, ForgotPasswordActivity.class).putExtra("type", 1);
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
        type(forgot, R.id.edt_account, "d@example.com");
        type(forgot, R.id.edt_ver_code, "999999x");
        // Mismatched passwords are refused in the app before the code is checked; the second call
        // sends matching passwords with the wrong code to the server.
        resetTo(forgot, "newpass", "newpas2");
        assertToast(R.string.password_different);
        resetTo(forgot, "newpass", "newpass");
        assertToast(R.string.login_txt_code_is_no);
        // Both resets failed, so the old password must still sign in.
        assertEquals(0, loginReply("d@example.com", "oldpass"));
    }

    @Test
    public void startVersionCheckForcedShowsTheUpdateDialogOptionalOnlyAToast() throws Exception {
        Object[] s = registerAndLogin("13800000013", "secret3");
        irAccount((Long) s[0]);
        saveSession((Long) s[0], (String) s[1], 2);
        // The same returned row is changed in place below to switch forceUpdate: with 1 the splash
        // stays on a DeviceSetDialog and never opens MainActivity.
        JsonObject version = server.insert("appVersion", json("version", "9.0"));
        version.addProperty("forceUpdate", 1);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertNull(await(MainActivity.class));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DeviceSetDialog && dialog.isShowing());

        version.addProperty("forceUpdate", 0);
        // With forceUpdate 0 a fresh splash goes on to MainActivity and only shows a toast with
        // splash_txt_new_version followed by "9.0".
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertNotNull(await(MainActivity.class));
        assertTrue(ShadowToast.showedToast(app.getString(R.string.splash_txt_new_version) + "9.0"));
    }

    // ---- helpers ----

    private static JsonObject json(String... keyValues) {
        JsonObject o = new JsonObject();
        // The arguments are read as key, value pairs, so their count must be even; an odd count
        // throws on the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            o.addProperty(keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    private String prefs(String key) {
        // A missing key reads as "", which the assertions compare against.
        return app.getSharedPreferences("xhouse", 0).getString(key, "");
    }

    private void assertToast(int text) {
        // Only the latest toast is compared, so each check must come right after the action that
        // shows its toast.
        assertEquals(app.getString(text), ShadowToast.getTextOfLatestToast());
    }

    private String code(String account) {
        return server.first("verifyCode", "account", account).get("verifyCode").getAsString();
    }

    /** the IR-cloud account the app keeps for a user (as registering in the app makes it) */
    private void irAccount(long userId) throws InterruptedException {
        DeviceManager.instanceDeviceManager(app).register("xh" + userId, "123456", null, YKUserAccountType.YKUserNormal);
        settle();
    }

    private LoginActivity loginScreen() throws InterruptedException {
        // Saving area type 2 before the screen is built gives it an area already chosen, as a
        // returning user has.
        app.getSharedPreferences("xhouse", 0).edit().putInt("saveAreaType", 2).commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        return login;
    }

    /**
     * signIn always ticks the terms box and settles after the click, so the unticked case has to
     * be clicked by hand.
     */
    private void signIn(LoginActivity login, String account, String password) throws InterruptedException {
        type(login, R.id.login_edt_account, account);
        type(login, R.id.login_edt_password, password);
        ((CheckBox) login.findViewById(R.id.isRead_checkBox)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();
        settle();
    }

    private void fillRegister(RegisterActivity reg, String code) {
        type(reg, R.id.register_edt_ver_code, code);
        type(reg, R.id.register_edt_password, "secret4");
        type(reg, R.id.register_edt_sure_password, "secret4");
        ((CheckBox) reg.findViewById(R.id.isRead_checkBox)).setChecked(true);
        // No settle here; callers settle or await afterwards, because the register request answers
        // on another thread.
        reg.findViewById(R.id.register_btn_ok).performClick();
    }

    /** the code step's Next, then the new password twice and OK */
    private void resetTo(ForgotPasswordActivity forgot, String password, String again) throws InterruptedException {
        // Next is clicked only while it is shown; a second call finds the screen already past the
        // code step and goes straight to the password fields.
        if (forgot.findViewById(R.id.btn_next).isShown()) {
            forgot.findViewById(R.id.btn_next).performClick();
            settle();
        }
        type(forgot, R.id.edt_new_password, password);
        type(forgot, R.id.edt_new_password_again, again);
        forgot.findViewById(R.id.btn_ok).performClick();
        settle();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private int loginReply(String account, String password) throws Exception {
        // Signs in through the API by email, bypassing the app, and returns the reply's
        // returnCode.
        return post("clientUser/login", json("email", account, "password", password), null, null)
                .get("returnCode").getAsInt();
    }

    /** the next started activity of that class, waiting for the app's requests and callbacks */
    private Intent await(Class<?> cls) throws InterruptedException {
        // Up to eight settle rounds of about 600 ms each; every round drains all the started
        // intents, so intents for other classes or without a component are used up and skipped.
        for (int i = 0; i < 8; i++) {
            settle();
            for (Intent next = nextStarted(); next != null; next = nextStarted()) {
                if (next.getComponent() != null && cls.getName().equals(name(next))) {
                    return next;
                }
            }
        }
        // Null means no activity of that class started within all eight rounds.
        return null;
    }
}

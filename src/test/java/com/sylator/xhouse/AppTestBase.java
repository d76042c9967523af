package com.sylator.xhouse;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylator.xhouse.server.ServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Runs a test against the server stand-in on a loopback port, with `xhouse.server` pointing at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ServerStandIn server;
    protected Context app;

    @Before
    public void startServer() throws Exception {
        server = new ServerStandIn();
        server.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() throws Exception {
        shadowOf(getMainLooper()).idle();
        server.stop();
    }

    /** lets OkHttp's threads answer and the main looper deliver what they posted */
    protected void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            Thread.sleep(40);
            shadowOf(getMainLooper()).idle();
        }
    }

    /** the scanner decodes on its own thread: waits until it closes the scanner, then for what the scan sent */
    protected void awaitScan(Dialog scanner) throws InterruptedException {
        for (int i = 0; i < 25 && scanner.isShowing(); i++) {
            settle();
        }
        settle();
    }

    /** POSTs as the app does; userId and token may be null for token-free paths */
    protected JsonObject post(String path, JsonObject body, Long userId, String token) throws Exception {
        Request.Builder b = new Request.Builder().url(System.getProperty("xhouse.server") + path)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString()));
        if (userId != null) {
            b.header("userId", String.valueOf(userId)).header("token", token);
        }
        String text = new OkHttpClient().newCall(b.build()).execute().body().string();
        return new JsonParser().parse(text).getAsJsonObject();
    }

    /** registers an account through the server's API and signs it in: {userId, token} */
    protected Object[] registerAndLogin(String account, String password) throws Exception {
        JsonObject codeReq = new JsonObject();
        codeReq.addProperty(account.contains("@") ? "email" : "phone", account);
        codeReq.addProperty("codeType", "REGISTER");
        post("clientUser/getVerifyCode", codeReq, null, null);
        String code = server.first("verifyCode", "account", account).get("verifyCode").getAsString();
        JsonObject reg = new JsonObject();
        reg.addProperty(account.contains("@") ? "email" : "phone", account);
        reg.addProperty("password", password);
        reg.addProperty("verifyCode", code);
        long userId = post("clientUser/register", reg, null, null).get("userId").getAsLong();
        JsonObject login = new JsonObject();
        login.addProperty(account.contains("@") ? "email" : "phone", account);
        login.addProperty("password", password);
        String token = post("clientUser/login", login, null, null).get("token").getAsString();
        return new Object[]{userId, token};
    }

    /** what the app keeps of a signed-in session in its "xhouse" preferences */
    protected void saveSession(long userId, String token, int areaType) {
        SharedPreferences.Editor e = app.getSharedPreferences("xhouse", Context.MODE_PRIVATE).edit();
        e.putString("userId", String.valueOf(userId)).putString("token", token).putInt("saveAreaType", areaType);
        e.commit();
    }

    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String name(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    protected static <T extends Activity> String name(Class<T> cls) {
        return cls.getName();
    }
}

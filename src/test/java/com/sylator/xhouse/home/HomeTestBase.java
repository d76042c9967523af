package com.sylator.xhouse.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.sylator.xhouse.AppTestBase;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.ui.activity.MainActivity;
import com.sylator.xhouse.ui.activity.SplashActivity;
import com.yaokan.sdk.model.YKUserAccountType;
import com.yaokan.sdk.wifi.DeviceManager;
import com.yaokan.sdk.wifi.GizWifiCallBack;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

/** Home tests: accounts and devices made through the server's API, and the program started as a person does. */
abstract class HomeTestBase extends AppTestBase {

    protected long userId;
    protected String token;

    @Before
    public void resetApp() {
        AppManager.getAppManager().finishAllActivity();
        Common.currDeviceInfo = null;
        Common.currUser = null;
        Common.TOKEN = null;
        Common.infraredMap = new HashMap<>();
        // granted as a person does at the first prompt
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
    }

    /** a new account, with the IR cloud account the app makes for it, signed in on this phone */
    protected long signUp(String phone) throws Exception {
        Object[] session = registerAndLogin(phone, "secret6");
        userId = (Long) session[0];
        token = (String) session[1];
        DeviceManager.instanceDeviceManager(app).setGizWifiCallBack(new GizWifiCallBack() { });
        DeviceManager.instanceDeviceManager(app).register("xh" + userId, "123456", null, YKUserAccountType.YKUserNormal);
        settle();
        saveSession(userId, token, 2);
        return userId;
    }

    /** a Wi-Fi socket that came online after smart-config, added by this user */
    protected long addSocket(String type, String mac) throws Exception {
        JsonObject online = new JsonObject();
        online.addProperty("mac", mac);
        online.addProperty("bssid", mac);
        online.addProperty("version", "1.0.0");
        post("device/online", online, null, null);
        JsonObject add = new JsonObject();
        add.addProperty("wifiDeviceType", type);
        add.addProperty("bssid", mac);
        add.addProperty("language", 1);
        return post("host/addWifiDevice", add, userId, token).get("wifiDeviceId").getAsLong();
    }

    /** from the launcher: SplashActivity, then the MainActivity it opens */
    protected ActivityController<MainActivity> openMain() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent main = null;
        for (int i = 0; i < 10 && main == null; i++) {
            settle();
            main = nextStarted();
        }
        assertEquals(MainActivity.class.getName(), name(main));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        settle();
        return controller;
    }

    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** a finger tap on a row of a list whose taps are watched by touch (SimpleClickListener) */
    protected static void tap(RecyclerView list, int position) {
        View row = row(list, position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}

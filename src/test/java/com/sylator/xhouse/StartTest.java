/*
 * Checks where SplashActivity sends the user on launch. On a first run it goes to LoginActivity,
 * which shows an area chooser that Back does not close. With a saved session it goes to
 * MainActivity, or back to login with the token cleared, depending on the server's answers. Each
 * test registers an account through the server's API, saves the session as the app keeps it,
 * builds the splash, and then polls the started intents, because the app's requests finish on
 * other threads.
 */
package com.sylator.xhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.server.ServerStandIn;
import com.sylator.xhouse.ui.activity.LoginActivity;
import com.sylator.xhouse.ui.activity.MainActivity;
import com.sylator.xhouse.ui.activity.SplashActivity;
import com.sylator.xhouse.ui.dialog.BottomChooseAreaDialog;
import com.yaokan.sdk.model.YKUserAccountType;
import com.yaokan.sdk.wifi.DeviceManager;
import com.yaokan.sdk.wifi.GizWifiCallBack;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The start: first run, and a saved session. */
public class StartTest extends AppTestBase {

    @Test
    public void firstRunGoesToLoginWithTheAreaChooser() throws Exception {
        // No session is saved here, so the splash treats this as a first run.
        Robolectric.buildActivity(SplashActivity.class).setup();
        settle();
        Intent login = nextStarted();
        assertEquals(name(LoginActivity.class), name(login));

        Robolectric.buildActivity(LoginActivity.class, login).setup();
        settle();
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser instanceof BottomChooseAreaDialog);
        assertTrue(chooser.isShowing());
        // A cancellable dialog would close on Back, so the chooser still showing proves it refuses
        // Back until an area is picked.
        chooser.onBackPressed();
        assertTrue("not cancellable until an area is picked", chooser.isShowing());
    }

    @Test
    public void savedSessionPassesVersionAndUserInfoToMain() throws Exception {
        Object[] session = registerAndLogin("13800000001", "secret1");
        // the account the app keeps in the IR cloud, as registering in the app makes it
        DeviceManager.instanceDeviceManager(app).setGizWifiCallBack(new GizWifiCallBack() { });
        // Registers the IR-cloud account "xh" plus the user id that the splash's sign-in looks
        // for; the settle after it lets that registration's callback come back before the splash
        // runs.
        DeviceManager.instanceDeviceManager(app).register("xh" + session[0], "123456", null, YKUserAccountType.YKUserNormal);
        settle();
        saveSession((Long) session[0], (String) session[1], 2);

        Robolectric.buildActivity(SplashActivity.class).setup();
        settle();
        Intent main = null;
        // Up to ten settle rounds, each about 600 ms, leave time for the chain of requests the
        // splash makes before it starts the next screen.
        for (int i = 0; i < 10 && main == null; i++) {
            settle();
            main = nextStarted();
        }
        assertEquals(name(MainActivity.class), name(main));
        assertEquals("13800000001", Common.currUser.getPhone());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        settle();
        // Clicking the other three tabs adds their fragments to the first one shown at start, so
        // the manager ends with four.
        for (int tab : new int[]{R.id.tv_group, R.id.tv_scenes, R.id.tv_center}) {
            activity.findViewById(tab).performClick();
            settle();
        }
        assertEquals("the four tabs", 4, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void savedSessionGoesToMainWhenUserInfoFails() throws Exception {
        Object[] session = registerAndLogin("13800000003", "secret3");
        saveSession((Long) session[0], (String) session[1], 2);
        // Making getClientUserInfo fail with code 100001 checks that the splash still opens
        // MainActivity when only the user-info request fails.
        server.route("clientUser/getClientUserInfo", req -> {
            throw new ServerStandIn.Fail(100001, "system busy");
        });

        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = null;
        for (int i = 0; i < 10 && next == null; i++) {
            settle();
            next = nextStarted();
        }
        assertEquals(name(MainActivity.class), name(next));
    }

    @Test
    public void endedSessionGoesBackToLoginWithTheTokenCleared() throws Exception {
        Object[] session = registerAndLogin("13800000002", "secret2");
        // A token the server never issued ends the session; the splash must then clear the saved
        // token, read back below as "", and open login.
        saveSession((Long) session[0], "stale-token", 2);

        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = null;
        for (int i = 0; i < 10 && next == null; i++) {
            settle();
            next = nextStarted();
        }
        assertEquals(name(LoginActivity.class), name(next));
        assertEquals("", app.getSharedPreferences("xhouse", 0).getString("token", ""));
    }
}

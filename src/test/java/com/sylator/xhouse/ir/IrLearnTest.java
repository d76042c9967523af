/*
 * Tests remotes the hub learns key by key, all on the single hub HUB. learn() walks Add device to
 * the learning screen for a chosen kind. teach() long-presses a key there and feeds a code into
 * the hub through DeviceManager. key() looks a learned key up by name in a device's rcKeys array.
 * The tests check what the server stores after saving, using, renaming, sharing and deleting a
 * learned TV, and what happens with missing input or a session the server ended.
 */
package com.sylator.xhouse.ir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sylator.xhouse.R;
import com.sylator.xhouse.ui.activity.LoginActivity;
import com.sylator.xhouse.ui.activity.MainActivity;
import com.sylator.xhouse.ui.activity.SelectInfraredLearnTypeActivity;
import com.sylator.xhouse.ui.activity.ShareQrCodeActivity;
import com.sylator.xhouse.ui.activity.YKLearnAirRemoteActivity;
import com.sylator.xhouse.ui.activity.YKLearnFanRemoteActivity;
import com.sylator.xhouse.ui.activity.YKLearnRemoteSetActivity;
import com.sylator.xhouse.ui.activity.YKLearnTvDetailActivity;
import com.sylator.xhouse.ui.activity.YKLearnTvRemoteActivity;
import com.yaokan.sdk.wifi.DeviceManager;

import org.junit.Test;

/** Remotes the hub learns from the user's own remotes, and using them. */
public class IrLearnTest extends IrTestBase {
    private static final String HUB = "5CCF7F130201";

    /** Add device, learned remote, the kind chosen: the learning screen that opens */
    private <T extends Activity> T learn(MainActivity main, int kind, Class<T> cls) throws Exception {
        // Category 2 holds the learn item; kind is the view id of a kind button on the select
        // screen.
        addItem(main, 2, R.string.select_infrared_learn_title);
        SelectInfraredLearnTypeActivity select = next(SelectInfraredLearnTypeActivity.class);
        click(select, kind);
        click(select, R.id.btn_select_ok);
        return next(cls);
    }

    /** long-presses a key of the learning screen and points the user's remote at the hub */
    private void teach(Activity a, int key, String code) throws Exception {
        // The long press starts learning that key. The settle before feeding lets the screen start
        // waiting; true from feedIrInput means the hub took the code.
        a.findViewById(key).performLongClick();
        settle();
        assertTrue(DeviceManager.getHub(HUB).feedIrInput(code));
        // The second settle lets the screen record the learned code before the next key or save.
        settle();
    }

    /**
     * Linear search that returns the first key whose name matches, or null. Chained calls on a
     * missing key then throw, which fails the test.
     */
    private static JsonObject key(JsonArray keys, String name) {
        for (int i = 0; i < keys.size(); i++) {
            if (name.equals(keys.get(i).getAsJsonObject().get("name").getAsString())) {
                return keys.get(i).getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void eachKindOfRemoteIsLearnedKeyByKey() throws Exception {
        hub(HUB);
        MainActivity main = home();
        YKLearnTvRemoteActivity tv = learn(main, R.id.tv_remote_learn_tv, YKLearnTvRemoteActivity.class);
        // The screens store the power button as "power" and the mute button as "mute", as the
        // asserts below read.
        teach(tv, R.id.imgbtn_tv_power, "AA01");
        teach(tv, R.id.imgbtn_sound_off, "AA02");
        // The title button saves the remote and finishes the learning screen.
        click(tv, R.id.title_btn_right);
        assertTrue(tv.isFinishing());
        // Each kind is stored under its own device type, so first() finds the one just saved.
        JsonObject d = server.first("device", "deviceType", "INFRARED_LEARN_TV");
        assertEquals("AA01", key(d.getAsJsonArray("rcKeys"), "power").get("key").getAsString());
        assertEquals("AA02", key(d.getAsJsonArray("rcKeys"), "mute").get("key").getAsString());

        YKLearnAirRemoteActivity air = learn(main, R.id.tv_remote_learn_air, YKLearnAirRemoteActivity.class);
        teach(air, R.id.imgbtn_power_open, "BB01");
        click(air, R.id.title_btn_right);
        d = server.first("device", "deviceType", "INFRARED_LEARN_AIR_CONDITIONING");
        // The air conditioner's power-open button is stored as "on".
        assertEquals("BB01", key(d.getAsJsonArray("rcKeys"), "on").get("key").getAsString());

        YKLearnFanRemoteActivity fan = learn(main, R.id.tv_remote_learn_fan, YKLearnFanRemoteActivity.class);
        teach(fan, R.id.imgbtn_power, "CC01");
        click(fan, R.id.title_btn_right);
        d = server.first("device", "deviceType", "INFRARED_LEARN_FAN");
        assertEquals("CC01", key(d.getAsJsonArray("rcKeys"), "power").get("key").getAsString());
        // The resume lets the home list show the fan's alias.
        resume(main);
        assertNotNull(find(main.getWindow().getDecorView(), d.get("alias").getAsString()));
    }

    @Test
    public void aLearnedTvIsUsedRenamedSharedAndDeleted() throws Exception {
        hub(HUB);
        MainActivity main = home();
        YKLearnTvRemoteActivity learn = learn(main, R.id.tv_remote_learn_tv, YKLearnTvRemoteActivity.class);
        teach(learn, R.id.imgbtn_tv_power, "AA01");
        teach(learn, R.id.imgbtn_sound_off, "AA02");
        // Three keys are learned, so all three presses below can send.
        teach(learn, R.id.tv_exit, "AA03");
        click(learn, R.id.title_btn_right);
        JsonObject d = server.first("device", "deviceType", "INFRARED_LEARN_TV");

        resume(main);
        tapRow(main, d.get("alias").getAsString());
        YKLearnTvDetailActivity tv = next(YKLearnTvDetailActivity.class);
        click(tv, R.id.imgbtn_tv_power);
        // Power sets the device's switchs field to 1.
        assertEquals(1, d.get("switchs").getAsInt());
        click(tv, R.id.imgbtn_sound_off);
        click(tv, R.id.tv_exit);
        assertEquals("mute and exit leave the TV on", 1, d.get("switchs").getAsInt());
        // Three operate rows, one for each key pressed.
        assertEquals(3, server.where("operate", "deviceId", d.get("id")).size());

        click(tv, R.id.title_imgbtn_right);
        YKLearnRemoteSetActivity set = next(YKLearnRemoteSetActivity.class);
        click(set, R.id.device_set_name_layout);
        ok("Bedroom TV");
        assertEquals("Bedroom TV", d.get("alias").getAsString());
        click(set, R.id.device_set_share_layout);
        Intent qr = nextStarted();
        assertEquals(name(ShareQrCodeActivity.class), name(qr));
        long other = otherScans(qr.getStringExtra("shareJson"));
        assertEquals(d.get("id").getAsLong(), server.first("userDevice", "userId", other).get("deviceId").getAsLong());

        // Puts the owner's session back, since otherScans saved the other user's; the delete then
        // runs as the owner.
        saveSession(userId, token, 2);
        click(set, R.id.device_set_delete_layout);
        ok(null);
        assertTrue(set.isFinishing());
        // The learned TV's device row is gone from the server.
        assertNull(server.find("device", d.get("id").getAsLong()));
    }

    @Test
    public void learningNeedsAKindAKeyAndASignalAndOnlyLearnedKeysAreSent() throws Exception {
        hub(HUB);
        MainActivity main = home();
        addItem(main, 2, R.string.select_infrared_learn_title);
        SelectInfraredLearnTypeActivity select = next(SelectInfraredLearnTypeActivity.class);
        // OK with no kind chosen only shows a toast.
        click(select, R.id.btn_select_ok);
        assertToast(R.string.select_infrared_learn_select_type);
        click(select, R.id.tv_remote_learn_tv);
        click(select, R.id.btn_select_ok);
        YKLearnTvRemoteActivity learn = next(YKLearnTvRemoteActivity.class);
        // Saving before any key is learned is refused.
        click(learn, R.id.title_btn_right);
        assertToast(R.string.yklearn_air_txt_must_learn_least_one);
        learn.findViewById(R.id.imgbtn_tv_power).performLongClick();
        // 31 s of looper time pass with no code fed, and the screen shows the learn-failed
        // message.
        later(31000);
        assertEquals(app.getString(R.string.yklearn_air_txt_learn_fail_restart_learn),
                ((TextView) learn.findViewById(R.id.tv_learn_msg)).getText().toString());
        // The same key can be learned again after the failure.
        teach(learn, R.id.imgbtn_tv_power, "AA01");
        click(learn, R.id.title_btn_right);

        JsonObject d = server.first("device", "deviceType", "INFRARED_LEARN_TV");
        resume(main);
        tapRow(main, d.get("alias").getAsString());
        // Channel 1 was never learned, so it toasts and adds no operate row.
        click(next(YKLearnTvDetailActivity.class), R.id.btn_ch1);
        assertToast(R.string.yklearn_air_txt_the_key_no_learn);
        assertTrue(server.where("operate", "deviceId", d.get("id")).isEmpty());
    }

    @Test
    public void aSessionEndedOnTheServerGoesBackToLogin() throws Exception {
        hub(HUB);
        YKLearnTvRemoteActivity learn = learn(home(), R.id.tv_remote_learn_tv, YKLearnTvRemoteActivity.class);
        teach(learn, R.id.imgbtn_tv_power, "AA01");
        // Clearing the server's tokens ends the session there while the app still holds its token.
        server.tokens.clear();
        click(learn, R.id.title_btn_right);
        assertEquals(name(LoginActivity.class), name(nextStarted()));
        // getString returns the default "x" only when the key is absent, so this shows the token
        // was kept as the key and set to empty.
        assertEquals("", app.getSharedPreferences("xhouse", 0).getString("token", "x"));
        // The save was refused, so no learned TV was stored.
        assertTrue(server.where("device", "deviceType", "INFRARED_LEARN_TV").isEmpty());
    }
}

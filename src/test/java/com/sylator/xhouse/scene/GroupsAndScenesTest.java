/*
 * Tests the group and scene screens by tapping through Robolectric activities and then checking
 * the in-test server's tables. The setup signs in a user and, through the API, adds two Wi-Fi
 * devices, a GSM device, an RF gateway and two RF devices under it. Robolectric does not run a
 * started activity, so the helpers open the started Intent themselves and feed a picker's result
 * back to its caller with `receiveResult`. `open`, `click` and `press` all end with `settle()`.
 * Membership and key state are read back from `server` tables once the UI steps are done.
 */
package com.sylator.xhouse.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylator.xhouse.AppTestBase;
import com.sylator.xhouse.R;
import com.sylator.xhouse.ui.activity.AddGroupActivity;
import com.sylator.xhouse.ui.activity.AddScenesActivity;
import com.sylator.xhouse.ui.activity.LoginActivity;
import com.sylator.xhouse.ui.activity.MainActivity;
import com.sylator.xhouse.ui.activity.NbLockRemoteUnlockActivity;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Groups of Wi-Fi and GSM devices; scenes of the devices under an RF gateway. */
public class GroupsAndScenesTest extends AppTestBase {
    /**
     * These fields hold the id and token of the signed-in user, sent with every `api` call.
     */
    private long uid;
    private String token;
    /**
     * The device ids created in setup are used by the tests to find rows and check server state.
     */
    private long socket;
    private long light;
    private long relay;
    private long gateway;
    private long rfLight;

    @Before
    public void signInWithDevices() throws Exception {
        Object[] s = registerAndLogin("13900000007", "secret7");
        uid = (Long) s[0];
        token = (String) s[1];
        saveSession(uid, token, 2);
        // The socket and the light each go online on their own router address before being added,
        // as `wifi` does.
        socket = wifi("WIFI_SS", "a0:01");
        light = wifi("WIFI_TWO_LCP", "a0:02");
        relay = api("host/addGsmDevice", "{deviceNo:'GSM7'}").get("gsmDeviceId").getAsLong();
        gateway = api("host/addRfGatewayHost", "{rfHostNo:'GH7'}").get("rfHostId").getAsLong();
        rfLight = api("host/addRfDevice", "{rfHostId:" + gateway + ",rfDeviceType:'RF_TWO_LCP'}").get("rfDeviceId").getAsLong();
        // A second RF device, type RF_SS, is added under the gateway, but its id is not kept;
        // device pickers list it after the RF light.
        api("host/addRfDevice", "{rfHostId:" + gateway + ",rfDeviceType:'RF_SS'}");
    }

    @Test
    public void groupIsMadeWithTheDevicesLeftInItsList() throws Exception {
        // This opens the main screen on the group tab and taps its add button.
        click(main(R.id.tv_group), R.id.imgbtn_add_group);
        Activity add = open(nextStarted());
        click(add, R.id.layout_group_name);
        type("Kitchen");
        pickImage(add, R.id.layout_group_icon, R.id.img_kitchen);
        pickImage(add, R.id.layout_group_bg, R.id.img_bg_2);
        // This opens device selection for the new group.
        click(add, R.id.layout_select_device);
        // picked in another order than the group's list shows them; the light is taken out again
        for (int i : new int[]{1, 0, 2}) {
            press(add, R.id.recycle_device_select, i, 0);
        }
        click(add, R.id.btn_save);
        // The three devices picked earlier are counted on the form.
        assertEquals("3", text(add, R.id.tv_select_devices));
        removeLight(add);
        // Selection is opened and saved again after the light is removed, before the title button
        // saves the group.
        click(add, R.id.layout_select_device);
        click(add, R.id.btn_save);
        click(add, R.id.title_btn_right);
        JsonObject group = server.first("group", "name", "Kitchen");
        // The icon and background picked on the image screens reach the server as these names.
        assertEquals("KITCHEN BACKGROUND2", group.get("icon").getAsString() + " " + group.get("background").getAsString());
        // The sets are sorted `TreeSet`s, so the order in which devices were picked does not
        // affect the comparison.
        assertEquals(ids(socket, relay), members(group));

        MainActivity main = main(R.id.tv_group);
        assertEquals("Kitchen", text(row(main, R.id.recycle_group_list, 0), R.id.tv_group_name));
        press(main, R.id.recycle_group_list, 0, 0);
        // The detail screen lists the group's two remaining members.
        assertEquals(2, ((RecyclerView) open(nextStarted()).findViewById(R.id.recycle_group_detail)).getAdapter().getItemCount());
    }

    @Test
    public void groupIsEditedThenDeleted() throws Exception {
        // `addGroup` always names the group "Den", so this group starts with only the Wi-Fi light.
        JsonObject group = addGroup(light);
        Activity detail = groupDetail();
        click(detail, R.id.title_imgbtn_right);
        Activity edit = open(nextStarted());
        assertEquals("1", text(edit, R.id.tv_select_devices));
        click(edit, R.id.layout_group_name);
        type("Hall");
        // the socket joins, then the light, which was in the group, is removed
        click(edit, R.id.layout_select_device);
        press(edit, R.id.recycle_device_select, 0, 0);
        click(edit, R.id.btn_save);
        removeLight(edit);
        // Removing a device from the edit screen already takes it out of the server's links,
        // before the title button saves the form.
        assertEquals(ids(), members(group));
        click(edit, R.id.layout_select_device);
        click(edit, R.id.btn_save);
        click(edit, R.id.title_btn_right);
        assertEquals("Hall", group.get("name").getAsString());
        assertEquals(ids(socket), members(group));

        click(detail, R.id.title_imgbtn_right);
        click(open(nextStarted()), R.id.layout_delete_group);
        ok();
        // Deleting the group also removes its `groupDevice` links.
        assertTrue(server.table("group").isEmpty() && server.table("groupDevice").isEmpty());
    }

    @Test
    public void groupRowsWorkTheirOwnDevices() throws Exception {
        // The NB lock is added only in this test and becomes the third row of the group.
        long lock = api("host/addNbDevice", "{lockNo:'86000000007'}").get("nbDeviceId").getAsLong();
        addGroup(socket, light, lock);
        Activity detail = groupDetail();
        press(detail, R.id.recycle_group_detail, 0, R.id.tv_class3_btn_1);
        press(detail, R.id.recycle_group_detail, 1, R.id.tv_class1_on_2);
        // Each row's button acts on its own device: the socket's WS01 and the light's WL03 are set
        // to 1.
        assertEquals(1, key(socket, "WS01"));
        assertEquals(1, key(light, "WL03"));
        press(detail, R.id.recycle_group_detail, 2, R.id.tv_class5_btn1);
        // The lock's button first asks for confirmation, then starts the remote-unlock screen and
        // sends an UNLOCK command.
        ok();
        Intent unlock = nextStarted();
        assertEquals(name(NbLockRemoteUnlockActivity.class), name(unlock));
        assertEquals(lock, unlock.getLongExtra("nbDeviceId", 0));
        assertEquals("UNLOCK", server.first("nbCommand", "nbDeviceId", lock).get("commandType").getAsString());
    }

    @Test
    public void groupNeedsNameIconAndBackgroundAndFailsWhenGone() throws Exception {
        // This opens the add screen directly, the same way the main screen starts it.
        Activity add = open(new Intent(app, AddGroupActivity.class).putExtra("from", "main"));
        click(add, R.id.title_btn_right);
        // The checks run in order: name, then icon, then background. Each save attempt stops at
        // the first missing item and shows its toast.
        toast(add, R.string.add_group_txt_name_unable_null);
        click(add, R.id.layout_group_name);
        type(" ");
        assertTrue("a blank name keeps the dialog open", ShadowDialog.getLatestDialog().isShowing());
        type("Study");
        click(add, R.id.title_btn_right);
        toast(add, R.string.add_group_txt_icon_unable_null);
        pickImage(add, R.id.layout_group_icon, R.id.img_study_room);
        click(add, R.id.title_btn_right);
        toast(add, R.string.add_group_txt_bg_unable_null);
        assertTrue(server.table("group").isEmpty());

        // The second part opens the edit screen for a group that is then deleted behind its back
        // through the API.
        long group = addGroup(socket).get("id").getAsLong();
        Activity edit = open(new Intent(app, AddGroupActivity.class).putExtra("from", "detail").putExtra("groupId", group));
        api("host/deleteGroup", "{groupId:" + group + "}");
        click(edit, R.id.layout_delete_group);
        ok();
        // `toast` checks only the latest toast's text, so the activity passed in serves just to
        // look up the string.
        toast(add, R.string.device_set_txt_delete_f);
    }

    @Test
    public void oneTapSceneIsMadeAndRunFromTheScenesTab() throws Exception {
        click(main(R.id.tv_scenes), R.id.img_add_scenes);
        // Choosing the one-tap type leads to the add screen.
        click(open(nextStarted()), R.id.layout_active);
        Activity add = open(nextStarted());
        named(add, "Evening");
        // Host -1 skips the gateway step; the scene is given the setup gateway's id without a
        // choice.
        pickKeys(add, R.id.layout_select_device, -1, 0, R.id.layout_class1_btn1);
        click(add, R.id.title_btn_right);
        JsonObject scene = server.first("scene", "name", "Evening");
        // The type, the third background chosen by `named`, and the gateway id are checked
        // together as one string.
        assertEquals("ACTIVE BACKGROUND3 " + gateway, scene.get("type").getAsString() + " "
                + scene.get("background").getAsString() + " " + scene.get("hostId").getAsLong());
        assertEquals("RL03", action(scene, "sceneDevices"));

        // The scene's power button presses RL03, so RL03 ends at 1 and its pair RL04 at 0.
        press(main(R.id.tv_scenes), R.id.recycle_scenes, 0, R.id.img_power);
        assertEquals(1, key(rfLight, "RL03"));
        assertEquals(0, key(rfLight, "RL04"));
    }

    @Test
    public void timedSceneKeepsItsCycleAndIsSwitchedOff() throws Exception {
        Activity add = open(adding("TIMING"));
        named(add, "Wake");
        pickKeys(add, R.id.layout_select_device, -1, 1, R.id.tv_class4_btn2);
        click(add, R.id.title_btn_right);
        // Saving without a weekly cycle fails with the select-weeks toast.
        toast(add, R.string.add_scene_txt_select_weeks);
        click(add, R.id.layout_scene_timed);
        Intent set = nextStarted();
        Activity cycle = open(set);
        ((TimePicker) cycle.findViewById(R.id.tp_time)).setCurrentHour(7);
        ((TimePicker) cycle.findViewById(R.id.tp_time)).setCurrentMinute(5);
        click(cycle, R.id.layout_monday);
        click(cycle, R.id.layout_thursday);
        click(cycle, R.id.title_btn_right);
        // The cycle screen's result is handed back to the add screen by hand, using the Intent
        // that started it.
        shadowOf(add).receiveResult(set, shadowOf(cycle).getResultCode(), shadowOf(cycle).getResultIntent());
        click(add, R.id.title_btn_right);
        JsonObject scene = server.first("scene", "name", "Wake");
        StringBuilder timing = new StringBuilder();
        for (String f : new String[]{"hour", "minute", "monday", "tuesday", "wednesday", "thursday"}) {
            timing.append(scene.getAsJsonObject("timing").get(f).getAsString()).append(' ');
        }
        // The server stores timing fields as two-digit strings. Here that is 07:05 and 01 for the
        // picked Monday and Thursday, and 00 for the other days.
        assertEquals("07 05 01 00 00 01 ", timing.toString());
        assertEquals("SS02", action(scene, "sceneDevices"));

        // The scenes-tab switch turns the timed scene off, and `scene.get("status")` is expected
        // to read 0 afterwards.
        press(main(R.id.tv_scenes), R.id.recycle_scenes, 0, R.id.img_switch);
        assertEquals(0, scene.get("status").getAsInt());
    }

    @Test
    public void linkageSceneHasATriggerAndAnActionOnAPickedGateway() throws Exception {
        // A second gateway makes the linkage picker ask for one, and row 0 is chosen there.
        api("host/addRfGatewayHost", "{rfHostNo:'GH8'}");
        Activity add = open(adding("LINKAGE"));
        named(add, "Porch");
        // when the socket opens, the light's first channel goes off
        pickKeys(add, R.id.layout_select_device_trigger, -1, 1, R.id.tv_class4_btn1);
        pickKeys(add, R.id.layout_select_device_linkage, 0, 0, R.id.layout_class1_btn2);
        click(add, R.id.title_btn_right);
        JsonObject scene = server.first("scene", "name", "Porch");
        assertEquals("LINKAGE " + gateway, scene.get("type").getAsString() + " " + scene.get("hostId").getAsLong());
        assertEquals("SS01", action(scene, "triggerDevices"));
        assertEquals("RL04", action(scene, "sceneDevices"));
    }

    @Test
    public void sceneIsViewedSharedEditedAndDeleted() throws Exception {
        // The scene is made through the API with one RF light key as its only action.
        JsonObject scene = addScene("Morning", "{deviceId:" + rfLight + ",selectKey:'RL03',buttonName:'LIGHT_TWO_1_ON'}");
        Object[] other = registerAndLogin("13900000008", "secret8");
        // Sharing the RF light with a second user lets that user appear on the scene's share
        // screen.
        post("host/shareRfDevices", json("{rfHostId:" + gateway + ",rfShareDevices:[{rfDeviceId:" + rfLight + "}]}"),
                (Long) other[0], (String) other[1]);
        press(main(R.id.tv_scenes), R.id.recycle_scenes, 0, R.id.img_scene_bg);
        Activity detail = open(nextStarted());
        // The detail screen shows the name and a device count of 1.
        assertEquals("Morning 1", text(detail, R.id.tv_scene_name) + " " + text(detail, R.id.tv_devices));

        click(detail, R.id.title_imgbtn_right);
        Activity edit = open(nextStarted());
        click(edit, R.id.layout_scene_share);
        Activity share = open(nextStarted());
        press(share, R.id.recycle_user, 0, 0);
        click(share, R.id.title_btn_right);
        // Choosing the other user's row and confirming writes a `sceneUser` link for that user.
        assertEquals(other[0], server.first("sceneUser", "sceneId", scene.get("id")).get("userId").getAsLong());
        named(edit, "Morning light");
        click(edit, R.id.title_btn_right);
        assertEquals("Morning light", scene.get("name").getAsString());
        assertEquals("RL03", action(scene, "sceneDevices"));

        click(detail, R.id.title_imgbtn_right);
        click(open(nextStarted()), R.id.layout_delete_scene);
        ok();
        assertTrue(server.table("scene").isEmpty());
    }

    @Test
    public void sceneNeedsNameBackgroundDevicesAGatewayAndAFreeName() throws Exception {
        // An existing "Evening" scene makes the later save fail on the name check.
        addScene("Evening", "");
        Activity add = open(adding("ACTIVE"));
        click(add, R.id.title_btn_right);
        toast(add, R.string.add_scene_txt_name_unable_null);
        click(add, R.id.layout_scene_name);
        type("Evening");
        click(add, R.id.title_btn_right);
        toast(add, R.string.add_group_txt_bg_unable_null);
        pickImage(add, R.id.layout_scene_bg, R.id.img_bg_3);
        click(add, R.id.title_btn_right);
        // Without devices, the save fails with the select-devices toast.
        toast(add, R.string.add_scene_txt_selects);
        pickKeys(add, R.id.layout_select_device, -1, 0, R.id.layout_class1_btn1);
        click(add, R.id.title_btn_right);
        // Once everything else is valid, the duplicate name is rejected, and the scene table still
        // holds only the first scene.
        toast(add, R.string.return_txt_scene_name_added);
        assertEquals(1, server.table("scene").size());
        // With the user's gateway deleted, the device picker no longer opens and shows the no-host
        // toast.
        api("host/deleteUserRfGH", "{rfHostId:" + gateway + "}");
        click(add, R.id.layout_select_device);
        toast(add, R.string.add_scene_txt_not_host);
    }

    @Test
    public void anEndedSessionGoesFromEitherTabToLogin() throws Exception {
        for (int tab : new int[]{R.id.tv_group, R.id.tv_scenes}) {
            // The session is restored on each pass, because the previous pass ended it.
            saveSession(uid, token, 2);
            server.tokens.put(token, uid);
            MainActivity main = main(R.id.tv_home);
            // All Intents started while the home tab loaded are drained, so the next
            // `nextStarted()` returns the one caused by the tab tap.
            while (nextStarted() != null) {
                continue;
            }
            // Clearing the server's tokens makes the next authorised request fail.
            server.tokens.clear();
            click(main, tab);
            assertEquals(name(LoginActivity.class), name(nextStarted()));
            // The default "x" makes the assertion fail if the key is missing instead of set to
            // empty.
            assertEquals("", app.getSharedPreferences("xhouse", 0).getString("token", "x"));
        }
    }

    // ---- helpers ----

    private static JsonObject json(String text) {
        // Gson's `JsonParser.parse` is lenient, so the test bodies can use unquoted keys and
        // single-quoted strings.
        return new JsonParser().parse(text).getAsJsonObject();
    }

    private JsonObject api(String path, String body) throws Exception {
        return post(path, json(body), uid, token);
    }

    /** a Wi-Fi device comes online on a router and is added, as the add screens do */
    private long wifi(String type, String mac) throws Exception {
        // The online report is posted without a user id or token, and the device is then added by
        // the same address as its bssid.
        post("device/online", json("{mac:'" + mac + "',bssid:'" + mac + "'}"), null, null);
        return api("host/addWifiDevice", "{wifiDeviceType:'" + type + "',bssid:'" + mac + "'}").get("wifiDeviceId").getAsLong();
    }

    private JsonObject addGroup(long... devices) throws Exception {
        StringBuilder list = new StringBuilder();
        for (long d : devices) {
            // The device ids are joined with commas, so `addGroup(3, 4)` gives
            // `[{deviceId:3},{deviceId:4}]`, and no arguments give an empty list.
            list.append(list.length() == 0 ? "" : ",").append("{deviceId:").append(d).append('}');
        }
        api("host/addGroup", "{name:'Den',icon:'LOUNGE',background:'BACKGROUND1',groupDevices:[" + list + "]}");
        // The group is fetched by its fixed name "Den", so each test may use this helper only
        // once.
        return server.first("group", "name", "Den");
    }

    private JsonObject addScene(String name, String device) throws Exception {
        api("host/addScene", "{name:'" + name + "',type:'ACTIVE',background:'BACKGROUND1',hostId:" + gateway
                + ",sceneDevices:[" + device + "]}");
        // The scene is looked up by the given name, which is unique within each test.
        return server.first("scene", "name", name);
    }

    private MainActivity main(int tab) throws Exception {
        // Each call builds a new MainActivity. The tab tap goes through this file's `click`, with
        // no pause.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, tab);
        return main;
    }

    private Activity groupDetail() throws Exception {
        press(main(R.id.tv_group), R.id.recycle_group_list, 0, 0);
        return open(nextStarted());
    }

    /** as ScenesSelectActivity starts the add screen */
    private Intent adding(String type) {
        return new Intent(app, AddScenesActivity.class).putExtra("scene_type", type).putExtra("isAdd", true);
    }

    /** names the scene and gives it the third background */
    private void named(Activity add, String name) throws Exception {
        click(add, R.id.layout_scene_name);
        type(name);
        pickImage(add, R.id.layout_scene_bg, R.id.img_bg_3);
    }

    private void pickImage(Activity caller, int opener, int image) throws Exception {
        click(caller, opener);
        Intent pick = nextStarted();
        // The picker runs in its own activity, and its result returns to the caller only through
        // the `receiveResult` below.
        Activity picker = open(pick);
        click(picker, image);
        click(picker, R.id.title_btn_right);
        shadowOf(caller).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** the device picker: a gateway first when it asks for one (host &gt;= 0), then a key button of a device */
    private void pickKeys(Activity add, int opener, int host, int device, int button) throws Exception {
        click(add, opener);
        Intent pick = nextStarted();
        Activity picker = open(pick);
        // When `host` is 0 or more, that gateway row is tapped and confirmed before devices are
        // listed.
        if (host >= 0) {
            press(picker, R.id.recycle_rf_list, host, 0);
            click(picker, R.id.title_btn_right);
        }
        // `button` is the view tapped on the device's row; 0 would tap the row itself.
        press(picker, R.id.recycle_device_select, device, button);
        click(picker, R.id.title_btn_right);
        shadowOf(add).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** the delete button on the light's row of the group's list, and OK */
    private void removeLight(Activity a) throws Exception {
        int i = 0;
        // The light's row is found by its shown name. If no row has that name, the search runs
        // past the list and `row()` fails.
        while (!"Wi-Fi 2-Gang Light Switch".equals(text(row(a, R.id.recycle_set_list, i), R.id.tv_device_name))) {
            i++;
        }
        press(a, R.id.recycle_set_list, i, R.id.layout_device_delete);
        ok();
    }

    /** types into the open dialog's field and presses OK */
    private void type(String text) throws Exception {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_edt_name)).setText(text);
        ok();
    }

    private void ok() throws Exception {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        settle();
    }

    private Set<Long> members(JsonObject group) {
        Set<Long> out = new TreeSet<>();
        // Members are the `deviceId`s of the `groupDevice` links for the group, sorted for
        // comparison.
        for (JsonObject link : server.where("groupDevice", "groupId", group.get("id"))) {
            out.add(link.get("deviceId").getAsLong());
        }
        return out;
    }

    private static Set<Long> ids(Long... ids) {
        // `ids()` with no arguments gives the empty set expected for a group without members.
        return new TreeSet<>(Arrays.asList(ids));
    }

    /** the key code of the scene's only entry in that list */
    private static String action(JsonObject scene, String list) {
        // The helper asserts that the list holds exactly one entry before returning that entry's
        // key.
        assertEquals(1, scene.getAsJsonArray(list).size());
        return scene.getAsJsonArray(list).get(0).getAsJsonObject().get("selectKey").getAsString();
    }

    /** a key's status on the device (1: the last one pressed of its pair) */
    private int key(long device, String code) {
        JsonObject d = server.find("device", device);
        // RF devices keep their keys under `rfDeviceKeys` and Wi-Fi devices under
        // `wifiDeviceKeys`. If no key matches, -1 is returned.
        for (JsonElement k : d.getAsJsonArray(d.has("rfDeviceKeys") ? "rfDeviceKeys" : "wifiDeviceKeys")) {
            if (code.equals(k.getAsJsonObject().get("key").getAsString())) {
                return k.getAsJsonObject().get("status").getAsInt();
            }
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) throws Exception {
        // The Intent must name its component explicitly, because the activity class is loaded from
        // that name.
        Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    /** a tap; on the scene screen after a pause longer than its two-second guard against repeated taps */
    private void click(Activity a, int id) throws Exception {
        if (a instanceof AddScenesActivity) {
            // Every tap on AddScenesActivity therefore adds 2.1 seconds to the test.
            Thread.sleep(2100);
        }
        a.findViewById(id).performClick();
        settle();
    }

    /** a tap on a view of a list's row, or on the row itself (view 0) */
    private void press(Activity a, int list, int i, int view) throws Exception {
        View row = row(a, list, i);
        (view == 0 ? row : row.findViewById(view)).performClick();
        settle();
    }

    private static View row(Activity a, int list, int i) {
        RecyclerView rv = a.findViewById(list);
        // A fixed 1080×5000 measure and layout makes the RecyclerView bind its rows. Only rows
        // that fit in that height get a view holder; for others `findViewHolderForAdapterPosition`
        // returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static void toast(Activity a, int text) {
        // The expected text is the string resource resolved through the activity, compared with
        // the most recent toast.
        assertEquals(a.getString(text), ShadowToast.getTextOfLatestToast());
    }

    private static String text(Activity a, int id) {
        // The search starts from the window's decor view, so views anywhere on the screen are
        // found.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}

/*
 * Tests adding and managing IR hubs on top of IrTestBase, which supplies a signed-in user with an
 * IR cloud account and the phone on Wi-Fi "home". Hubs are made known to DeviceManager by MAC. The
 * tests then walk screens with addItem, next, click and tapRow, and check both the server's device
 * rows and the hub objects DeviceManager returns. Two tests configure a new hub onto Wi-Fi, one
 * picks a hub already on the network, and the rest cover the hub page, sharing with chosen
 * remotes, and input checks.
 */
package com.sylator.xhouse.ir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sylator.xhouse.R;
import com.sylator.xhouse.server.WifiModuleStandIn;
import com.sylator.xhouse.ui.activity.AddYKDeviceActivity;
import com.sylator.xhouse.ui.activity.BrandActivity;
import com.sylator.xhouse.ui.activity.InfraredRepeaterListActivity;
import com.sylator.xhouse.ui.activity.DeviceSetActivity;
import com.sylator.xhouse.ui.activity.HostDetailActivity;
import com.sylator.xhouse.ui.activity.MainActivity;
import com.sylator.xhouse.ui.activity.ShareDeviceListActivity;
import com.sylator.xhouse.ui.activity.TvControlActivity;
import com.sylator.xhouse.ui.activity.YKWifiConfigActivity;
import com.yaokan.sdk.wifi.DeviceManager;

import org.junit.Test;

/** IR hubs: adding one (configured onto Wi-Fi, or found on the network) and looking after it. */
public class IrHubTest extends IrTestBase {

    @Test
    public void aNewHubIsPutOnWifiBoundAndAdded() throws Exception {
        MainActivity main = home();
        // Category 0 of the add catalogue holds the infrared hub item.
        addItem(main, 0, R.string.add_device_txt_infrared);
        AddYKDeviceActivity add = next(AddYKDeviceActivity.class);
        // the user powers the hub: its Wi-Fi module waits for the router's name and password
        WifiModuleStandIn module = new WifiModuleStandIn("5ccf7f130001");
        DeviceManager.registerHub("5ccf7f130001");
        // finally closes the module even when a click, the wait or an interrupt throws.
        try {
            ((EditText) add.findViewById(R.id.edt_wifi_password)).setText("routerpw");
            click(add, R.id.btn_wifi_add);
            // Polls at most 40 times, each with 200 ms of real sleep and 500 ms of main-looper
            // time: 8 s real and 20 s looper time at most.
            for (int i = 0; i < 40 && !add.isFinishing(); i++) {
                Thread.sleep(200);
                later(500);
            }
        } finally {
            module.close();
        }
        assertTrue(add.isFinishing());
        // The module got exactly the password typed into the screen.
        assertEquals("routerpw", module.password);
        JsonObject hub = server.first("device", "mac", "5CCF7F130001");
        assertEquals("INFRARED_GH", hub.get("deviceType").getAsString());
        assertEquals(1, hub.get("activated").getAsInt());
        // gName is "xh" + userId, the IR cloud account name IrTestBase registers in signIn.
        assertEquals("xh" + userId, hub.get("gName").getAsString());
        resume(main);
        assertNotNull(find(main.getWindow().getDecorView(), hub.get("alias").getAsString()));
        // bound to the user in the IR cloud: remotes can be added through it
        addItem(main, 2, R.string.one_matching_txt_tv);
        next(BrandActivity.class);
    }

    @Test
    public void theHubListsNewButtonConfiguresANewHub() throws Exception {
        // A hub already on the network before configuring, so the test can tell it apart from the
        // one configured.
        DeviceManager.registerHub("5CCF7F130006");
        addItem(home(), 0, R.string.add_device_txt_infrared);
        // The hub list's title button starts the Wi-Fi configuration screen.
        click(next(InfraredRepeaterListActivity.class), R.id.title_btn_right);
        YKWifiConfigActivity config = next(YKWifiConfigActivity.class);
        ((EditText) config.findViewById(R.id.edt_wifi_password)).setText("routerpw");
        click(config, R.id.btn_wifi_add);
        // Advances up to 10 s of looper time, one second per step, until the screen finishes.
        for (int i = 0; i < 10 && !config.isFinishing(); i++) {
            later(1000);
        }
        assertTrue(config.isFinishing());
        screens.get(config).pause().stop().destroy(); // the finished screen goes, while its subscribe call is still due
        // One more second after the destroy, and the hub must still end up activated.
        later(1000);
        JsonObject hub = server.first("device", "deviceType", "INFRARED_GH");
        assertEquals(1, hub.get("activated").getAsInt());
        // the hub the password put on Wi-Fi, not the one already on the network
        assertEquals("routerpw", DeviceManager.getHub(hub.get("mac").getAsString()).getWifiPassword());
    }

    @Test
    public void aHubFoundOnTheNetworkIsPickedAndAdded() throws Exception {
        DeviceManager.registerHub("5CCF7F130002");
        MainActivity main = home();
        addItem(main, 0, R.string.add_device_txt_infrared);
        InfraredRepeaterListActivity list = next(InfraredRepeaterListActivity.class);
        // The hub row is found by its MAC text.
        tapRow(list, "5CCF7F130002");
        // The night-light button on the list switches the light on the hub object itself.
        click(list.findViewById(R.id.btn_light_switch));
        assertTrue(DeviceManager.getHub("5CCF7F130002").isNightLightOn());
        click(list, R.id.btn_next);
        // Next finishes the list once the picked hub is added.
        assertTrue(list.isFinishing());
        JsonObject hub = server.first("device", "mac", "5CCF7F130002");
        assertEquals(1, hub.get("activated").getAsInt());
    }

    @Test
    public void theHubPageKeepsItsNightLightListsItsRemotesAndRenamesAndDeletesTheHub() throws Exception {
        // hub() names the hub "IR hub", which home rows are tapped by; the TV remote is type 2 on
        // it.
        JsonObject hub = hub("5CCF7F130003");
        JsonObject tv = remote("5CCF7F130003", "Hall TV", 2, "021101");
        MainActivity main = home();
        tapRow(main, "IR hub");
        HostDetailActivity page = next(HostDetailActivity.class);
        assertEquals("5CCF7F130003", ((TextView) page.findViewById(R.id.tv_device_mac)).getText().toString());
        ImageButton light = page.findViewById(R.id.device_imgbtn_switch);
        click(light);
        assertTrue(DeviceManager.getHub("5CCF7F130003").isNightLightOn());
        // After a resume the switch icon must be the open-power image, checked by the resource id
        // it was created from.
        resume(page);
        assertEquals(R.mipmap.device_host_power_open, shadowOf(light.getDrawable()).getCreatedFromResId());

        click(page, R.id.tv_tab_remotes);
        tapRow(page, "Hall TV");
        click(next(TvControlActivity.class), R.id.imgbtn_tv_power);
        // The TV screen's power key sends one code through this hub.
        assertEquals(1, DeviceManager.getHub("5CCF7F130003").getSentCodes().size());
        resume(page);

        click(page, R.id.title_imgbtn_right);
        DeviceSetActivity set = next(DeviceSetActivity.class);
        click(set, R.id.device_set_name_layout);
        ok("Hall hub");
        assertEquals("Hall hub", hub.get("alias").getAsString());
        resume(page);
        assertEquals("Hall hub", ((TextView) page.findViewById(R.id.title_tv_text)).getText().toString());
        // Deletes from the same settings screen that did the rename, confirmed by OK with no text.
        click(set, R.id.device_set_delete_layout);
        ok(null);
        assertTrue(set.isFinishing());
        assertTrue(server.where("device", "mac", "5CCF7F130003").isEmpty());
        // Deleting the hub also removes the remote that was on it.
        assertTrue(server.find("device", tv.get("id").getAsLong()) == null);
    }

    @Test
    public void theHubIsSharedWithTheRemotesChosen() throws Exception {
        hub("5CCF7F130004");
        remote("5CCF7F130004", "Hall TV", 2, "021101");
        remote("5CCF7F130004", "Hall fan", 6, "062101");
        tapRow(home(), "IR hub");
        click(next(HostDetailActivity.class), R.id.title_imgbtn_right);
        click(next(DeviceSetActivity.class), R.id.device_set_share_layout);
        ShareDeviceListActivity choose = next(ShareDeviceListActivity.class);
        // Only Hall TV is picked; Hall fan stays out.
        tapRow(choose, "Hall TV");
        click(choose, R.id.title_btn_right);
        // The QR screen's shareJson extra is what the other user scans.
        long other = otherScans(nextStarted().getStringExtra("shareJson"));
        // 2 rows for the other user: the hub and the one remote picked, not the fan.
        assertEquals(2, server.where("userDevice", "userId", other).size());
        // home() now opens as the other user, whose session otherScans saved last.
        assertNotNull(find(home().getWindow().getDecorView(), "Hall TV"));
    }

    @Test
    public void configuringNeedsAPasswordAndRenamingNeedsAName() throws Exception {
        JsonObject hub = hub("5CCF7F130005");
        MainActivity main = home();
        addItem(main, 0, R.string.add_device_txt_infrared);
        AddYKDeviceActivity add = next(AddYKDeviceActivity.class);
        // Clicks add with the password field left empty.
        click(add, R.id.btn_wifi_add);
        assertToast(R.string.password_can_not_empty_txt);
        // The password form stays on screen after the refusal.
        assertTrue(add.findViewById(R.id.layout_passwrod).isShown());

        tapRow(main, "IR hub");
        click(next(HostDetailActivity.class), R.id.title_imgbtn_right);
        click(next(DeviceSetActivity.class), R.id.device_set_name_layout);
        // A name of one space is refused and the alias stays "IR hub".
        ok(" ");
        assertToast(R.string.device_set_txt_enter_right_name);
        assertEquals("IR hub", hub.get("alias").getAsString());
    }
}

/*
 * Tests remotes from the IR code library on hub HUB. Two tests match a remote: one steps through
 * TV code sets, and one has the hub learn fan keys. The others send keys from added remotes,
 * rename, share and delete one, and require a bound hub, picking among two when there are several.
 * Remotes are created through IrTestBase.remote or the matching screens. Results are checked on
 * the hub's list of sent codes and on the server's INFRARED_RC rows.
 */
package com.sylator.xhouse.ir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.sylator.xhouse.R;
import com.sylator.xhouse.base.XHouseApplication;
import com.sylator.xhouse.ui.activity.AirControlActivity;
import com.sylator.xhouse.ui.activity.BrandActivity;
import com.sylator.xhouse.ui.activity.DeviceSetActivity;
import com.sylator.xhouse.ui.activity.FanControlActivity;
import com.sylator.xhouse.ui.activity.InfraredRepeaterListActivity;
import com.sylator.xhouse.ui.activity.MainActivity;
import com.sylator.xhouse.ui.activity.RemoteMatchedActivity;
import com.sylator.xhouse.ui.activity.ShareQrCodeActivity;
import com.sylator.xhouse.ui.activity.TvControlActivity;
import com.yaokan.sdk.wifi.DeviceManager;

import java.util.Arrays;

import org.junit.Test;

/** Remotes from the IR code library: matching one on a hub, and using it. */
public class IrRemoteTest extends IrTestBase {
    /**
     * The one hub MAC used by most tests here.
     */
    private static final String HUB = "5CCF7F130101";

    @Test
    public void aTvRemoteIsMatchedStepByStepAndShowsAtHome() throws Exception {
        hub(HUB);
        MainActivity main = home();
        addItem(main, 2, R.string.one_matching_txt_tv);
        tapRow(next(BrandActivity.class), "Sony");
        RemoteMatchedActivity match = next(RemoteMatchedActivity.class);
        // Two presses give two entries in the hub's sent list, with the same code both times.
        click(match, R.id.btn_up_opt);
        click(match, R.id.btn_up_opt);
        // each code set tried sends its power key through the hub
        assertEquals(Arrays.asList("0D5DDCE004FA5EB395730EEDE69AA3C7", "0D5DDCE004FA5EB395730EEDE69AA3C7"),
                DeviceManager.getHub(HUB).getSentCodes());
        // OK keeps the code set shown at that moment, stored as type "2" with the remoteId below.
        click(match, R.id.btn_ok);
        assertTrue(match.isFinishing());
        JsonObject rc = server.first("device", "deviceType", "INFRARED_RC");
        assertEquals("2", rc.get("type").getAsString());
        assertEquals("021102", rc.get("remoteId").getAsString());
        // The first stored key of the matched remote is power.
        assertEquals("power", rc.getAsJsonArray("rcKeys").get(0).getAsJsonObject().get("name").getAsString());
        resume(main);
        assertNotNull(find(main.getWindow().getDecorView(), rc.get("alias").getAsString()));
    }

    @Test
    public void aFanRemoteIsMatchedByKeysTheHubLearns() throws Exception {
        hub(HUB);
        addItem(home(), 2, R.string.one_matching_txt_fan);
        tapRow(next(BrandActivity.class), "Midea");
        RemoteMatchedActivity match = next(RemoteMatchedActivity.class);
        click(match, R.id.tv_one_key_matching);
        // both Midea fans have this power code: the cloud asks for the power-off key next
        assertTrue(DeviceManager.getHub(HUB).feedIrInput("0DB334E9413771DEF42BFC1AC2CEE8D1"));
        settle();
        // Pressing the power step and feeding the second code ends matching with one Midea fan.
        click(match, R.id.layout_power);
        assertTrue(DeviceManager.getHub(HUB).feedIrInput("0D4DAE78134886DBEC02C41456AE7CC3"));
        settle();
        assertTrue(match.isFinishing());
        JsonObject rc = server.first("device", "deviceType", "INFRARED_RC");
        assertEquals("6", rc.get("type").getAsString());
        assertEquals("062102", rc.get("remoteId").getAsString());
    }

    @Test
    public void libraryRemotesSendTheirKeysThroughTheHub() throws Exception {
        hub(HUB);
        // Three library remotes, with tids 2, 7 and 6, all on the one hub.
        remote(HUB, "Hall TV", 2, "021101");
        remote(HUB, "Bedroom AC", 7, "070201");
        remote(HUB, "Study fan", 6, "062201");
        MainActivity main = home();
        tapRow(main, "Hall TV");
        TvControlActivity tv = next(TvControlActivity.class);
        click(tv, R.id.imgbtn_tv_power);
        click(tv, R.id.btn_tv_vol_add);
        tapRow(main, "Bedroom AC");
        click(next(AirControlActivity.class), R.id.imgbtn_power);
        tapRow(main, "Study fan");
        click(next(FanControlActivity.class), R.id.imgbtn_power);
        // Four codes in press order: TV power, TV volume up, AC power, fan power.
        assertEquals(Arrays.asList("0D5DDCE004FA5EB395730EEDE69AA3C7", "0D840D261AA0C9D1089A71E9063E824B",
                "0D7488011E81330C5808AB96D98623FC", "0DEB837D189638945C14994567F0433D"), DeviceManager.getHub(HUB).getSentCodes());
        // the code sets are kept on the phone
        assertEquals(3, XHouseApplication.getInstances().getDaoSession().getRemoteControlInfoDao().loadAll().size());
    }

    @Test
    public void aLibraryRemoteIsRenamedSharedAndDeleted() throws Exception {
        hub(HUB);
        JsonObject tv = remote(HUB, "Hall TV", 2, "021101");
        tapRow(home(), "Hall TV");
        click(next(TvControlActivity.class), R.id.title_imgbtn_right);
        DeviceSetActivity set = next(DeviceSetActivity.class);
        click(set, R.id.device_set_name_layout);
        ok("Sofa TV");
        assertEquals("Sofa TV", tv.get("alias").getAsString());

        click(set, R.id.device_set_share_layout);
        Intent qr = nextStarted();
        assertEquals(name(ShareQrCodeActivity.class), name(qr));
        long other = otherScans(qr.getStringExtra("shareJson"));
        assertEquals(tv.get("id").getAsLong(), server.first("userDevice", "userId", other).get("deviceId").getAsLong());

        // Puts the owner's session back after otherScans, so the delete runs as the owner.
        saveSession(userId, token, 2);
        click(set, R.id.device_set_delete_layout);
        ok(null);
        assertTrue(set.isFinishing());
        assertNull(server.find("device", tv.get("id").getAsLong()));
    }

    @Test
    public void aRemoteNeedsABoundHubAndTheUserPicksOneOfSeveral() throws Exception {
        MainActivity main = home();
        addItem(main, 2, R.string.one_matching_txt_tv);
        // With no hub yet, TV matching only shows the no-hub toast.
        assertToast(R.string.device_add_txt_msg_unhost);

        hub(HUB);
        hub("5CCF7F130102");
        resume(main);
        addItem(main, 2, R.string.one_matching_txt_tv);
        // With two hubs, the picker opens before the brand list.
        InfraredRepeaterListActivity pick = next(InfraredRepeaterListActivity.class);
        tapRow(pick, "5CCF7F130102");
        click(pick, R.id.btn_next);
        tapRow(next(BrandActivity.class), "Sony");
        click(next(RemoteMatchedActivity.class), R.id.btn_up_opt);
        // Only the hub picked sends the tried code; the other stays silent.
        assertEquals(1, DeviceManager.getHub("5CCF7F130102").getSentCodes().size());
        assertEquals(0, DeviceManager.getHub(HUB).getSentCodes().size());
    }
}

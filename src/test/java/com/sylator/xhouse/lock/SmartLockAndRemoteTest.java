/*
 * Tests the smart lock detail and settings screens against the test server, and plays a Bluetooth
 * three-button remote against the add and detail screens through Robolectric's Bluetooth shadows.
 * The Remote helper acts as the device side: it answers the app's scan, accepts the phone's newest
 * GATT connection, pushes notifications through the app's callback, and reads back the phone's
 * last write. The detail screens get their extras from homeRow, the device as the user's device
 * query returns it. Before each test the controller's cached instance is cleared and the adapter
 * is switched on with both location permissions granted.
 */
package com.sylator.xhouse.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylator.xhouse.R;
import com.sylator.xhouse.ble.BluetoothController;
import com.sylator.xhouse.ble.ByteConvertUtil;
import com.sylator.xhouse.entity.DeviceInfo;
import com.sylator.xhouse.entity.SmartLockVo;
import com.sylator.xhouse.ui.activity.AddBle4Activity;
import com.sylator.xhouse.ui.activity.Ble4DetailActivity;
import com.sylator.xhouse.ui.activity.LockDetailActivity;
import com.sylator.xhouse.ui.activity.LoginActivity;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Smart locks (detail and settings) and the Bluetooth 3-button remote, played on Robolectric's Bluetooth shadows. */
public class SmartLockAndRemoteTest extends LockTestBase {
    /**
     * Every Remote is built on this address, and the server's device rows are looked up by it.
     */
    private static final String MAC = "C4:7C:8D:6A:3B:21";

    @Before
    public void bluetoothOn() throws Exception {
        // the controller keeps the adapter of an earlier test
        Field instance = BluetoothController.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Setting the static field to null through reflection drops the cached instance.
        instance.set(null, null);
        // The shadow adapter is switched on and both location permissions are granted before any
        // screen opens.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void smartLockDetailRenameShareSubUsersAndDelete() throws Exception {
        // The smart lock API returns smartLockId; the second account's share creates the one
        // sub-user the list below counts.
        long lock = call("host/addSmartLock", "smartLockNo", "SL-0001").get("smartLockId").getAsLong();
        Object[] other = registerAndLogin("13800001202", "secret2");
        JsonObject share = new JsonObject();
        share.addProperty("smartLockId", lock);
        post("host/shareSmartLock", share, (Long) other[0], (String) other[1]);
        DeviceInfo row = homeRow(lock);
        // The extras are copied from the home list row, so the screen starts with the same data it
        // would get from the home list.
        Activity detail = open(new Intent(app, LockDetailActivity.class).putExtra("deviceType", row.getDeviceType())
                .putExtra("deviceAlias", row.getAlias()).putExtra("smartLockId", row.getId()));
        // Advancing 100 ms lets posted work run before tv_no is read.
        later(100);
        assertEquals("SL-0001", text(detail, R.id.tv_no));
        click(detail, R.id.img_btn);
        Intent passwords = nextStarted();
        assertEquals("SMART_LOCK", passwords.getStringExtra("deviceType"));
        // The password screen receives the lock as a serialized SmartLockVo whose id must match.
        assertEquals(lock, (long) ((SmartLockVo) passwords.getSerializableExtra("device")).getId());

        click(detail, R.id.title_imgbtn_right);
        Activity set = open(nextStarted());
        click(set, R.id.layout_name);
        ok("Back door");
        assertEquals("Back door", server.find("device", lock).get("alias").getAsString());
        click(set, R.id.layout_sub_user_list);
        Activity users = open(nextStarted());
        assertEquals(1, ((RecyclerView) users.findViewById(R.id.recycle_sub_user)).getAdapter().getItemCount());
        click(set, R.id.layout_share);
        assertTrue(nextStarted().getStringExtra("shareJson").contains("\"smartLockId\":" + lock));

        // Delete needs the confirm dialog; afterwards the device row is gone and the settings
        // screen finishes.
        click(set, R.id.btn_delete);
        ok(null);
        assertNull(server.find("device", lock));
        assertTrue(set.isFinishing());
    }

    @Test
    public void addsTheRemoteThenPressesRenamesAndResetsIt() throws Exception {
        Remote remote = new Remote();
        // Built with a controller rather than open() so it can be destroyed once the add is done.
        ActivityController<AddBle4Activity> adding = Robolectric.buildActivity(AddBle4Activity.class).setup();
        settle();
        remote.advertise();
        // With this state the add screen saves the remote on the server and finishes.
        remote.pickedIn(adding.get(), "0F 00");
        assertTrue(adding.get().isFinishing());
        adding.destroy();
        JsonObject stored = server.first("device", "mac", MAC);
        assertEquals("BLUETOOTH_DEVICE", stored.get("deviceType").getAsString());

        DeviceInfo row = homeRow(stored.get("id").getAsLong());
        ActivityController<Ble4DetailActivity> control = Robolectric.buildActivity(Ble4DetailActivity.class,
                new Intent(app, Ble4DetailActivity.class).putExtra("deviceType", row.getDeviceType())
                        .putExtra("deviceAlias", row.getAlias()).putExtra("address", row.getMac())
                        .putExtra("name", row.getName()).putExtra("alias", row.getAlias())
                        .putExtra("keyJson", row.getKeyJson()).putExtra("status", row.getStatus())
                        .putExtra("bluetoothDeviceId", row.getId())).setup();
        Ble4DetailActivity detail = control.get();
        // The wait comes before accept, so the connection accept takes is the newest one, made
        // after the detail screen started.
        later(300);
        remote.accept();
        assertEquals(app.getString(R.string.lock_or_bluetooth_txt_on), text(detail, R.id.tv_bluetooth_status));

        click(detail, R.id.title_imgbtn_right);
        Activity set = open(nextStarted());
        // Key 1 is renamed through the dialog and stored only once btn_save_ok is pressed; it is
        // index 0 of bluetoothKeys.
        click(set, R.id.layout_set_keys);
        Activity keys = open(nextStarted());
        click(keys, R.id.layout_set_rf_key1);
        ok("Gate");
        click(keys, R.id.btn_save_ok);
        assertEquals("Gate", server.first("device", "mac", MAC).getAsJsonArray("bluetoothKeys").get(0)
                .getAsJsonObject().get("name").getAsString());
        // Pausing and resuming the detail screen makes it show the new key name on tv_btn1 once
        // posted work has run.
        control.pause().resume();
        later(300);
        assertEquals("Gate", text(detail, R.id.tv_btn1));

        // Pressing button 1 writes that key's stored hex to the channel, compared with spaces
        // removed, as heard returns it without spaces.
        click(detail, R.id.img_btn_1);
        assertEquals(stored.getAsJsonArray("bluetoothKeys").get(0).getAsJsonObject().get("key").getAsString()
                .replace(" ", ""), remote.heard());
        // The remote's notification after the press is logged on the server as an operate row
        // whose action is the key's name, and the log list then holds one entry.
        remote.say("55 8D 6A 3B 21 01 00");
        assertEquals("Gate", server.first("operate", "deviceId", row.getId()).get("action").getAsString());
        later(300);
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycle_opt_log)).getAdapter().getItemCount());

        // the owner deletes it: the remote is told to forget its account, and its answer deletes it on the server
        click(set, R.id.btn_delete);
        ok(null);
        assertEquals("FF8D6A3B21", remote.heard());
        // The remote answers with the same bytes it was just sent.
        remote.say(remote.heard());
        assertNull(server.first("device", "mac", MAC));
        assertTrue(detail.isFinishing());
        control.destroy();
    }

    @Test
    public void aRemoteStillBoundIsRefusedAndAnEndedSessionGoesToLogin() throws Exception {
        Remote remote = new Remote();
        Activity add = open(new Intent(app, AddBle4Activity.class));
        remote.advertise();
        // Here the remote reports a state other than free, so the app refuses with the
        // reset-needed toast and stores nothing.
        remote.pickedIn(add, "01 00");
        assertEquals(app.getString(R.string.bluetooth_txt_binded_need_reset), toast());
        assertNull(server.first("device", "mac", MAC));

        server.tokens.clear();
        // The same screen is tried again with cleared tokens: the free state now leads to a
        // request that comes back signed out.
        remote.pickedIn(add, "0F 00");
        assertEquals(name(LoginActivity.class), name(nextStarted()));
    }

    // ---- helpers ----

    /** a 3-button remote in range: one service with a channel the phone writes to and is notified on */
    private class Remote {
        /**
         * The app's connections to this device are listed on its shadow, which gatt() reads.
         */
        final BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        final BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        /**
         * One characteristic is both writable and notifying, so it carries both directions: the
         * app writes to it and the remote's answers arrive through it.
         */
        final BluetoothGattCharacteristic channel = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);

        Remote() {
            shadowOf(device).setName("BLE4-3B21");
            // The descriptor uses the standard client characteristic configuration UUID, the one
            // written to switch notifications on.
            channel.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                    BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(channel);
        }

        void advertise() throws Exception {
            // Delivers one scan result to the single LE scan callback the app registered, with
            // RSSI -60 and an empty scan record.
            shadowOf(BluetoothAdapter.getDefaultAdapter()).getSingleLeScanCallback().onLeScan(device, -60, new byte[0]);
            settle();
        }

        /** picked in the add screen's list, it takes the connection and tells its state (0F: free) */
        void pickedIn(Activity add, String state) throws Exception {
            ListView list = add.findViewById(R.id.list_devices);
            // Builds row 0's view and clicks it, as a tap on the first device found.
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            settle();
            accept();
            say(state);
        }

        /** takes the phone's latest connection */
        void accept() throws Exception {
            BluetoothGatt gatt = gatt();
            // Notifications and the service are set up on the shadow before connect, so they are
            // in place when the app connects.
            shadowOf(gatt).allowCharacteristicNotification(channel);
            shadowOf(gatt).addDiscoverableService(service);
            gatt.connect();
            settle();
        }

        void say(String hex) throws Exception {
            // Spaces are stripped before conversion, so "0F 00" and "0F00" give the same bytes.
            channel.setValue(ByteConvertUtil.hexString2Bytes(hex.replace(" ", "")));
            // Calls the app's own GATT callback as if the remote had notified on the channel.
            shadowOf(gatt()).getGattCallback().onCharacteristicChanged(gatt(), channel);
            settle();
        }

        String heard() {
            // Only the newest write is read; earlier writes are not visible here.
            return ByteConvertUtil.bytes2HexString(shadowOf(gatt()).getLatestWrittenBytes());
        }

        BluetoothGatt gatt() {
            List<BluetoothGatt> all = shadowOf(device).getBluetoothGatts();
            // The newest connection is last in the list; with no connection yet, get(-1) throws.
            return all.get(all.size() - 1);
        }
    }

    /** the device as the home list hands it on */
    private DeviceInfo homeRow(long id) throws Exception {
        // Queries the user's devices as the signed-in owner and converts the matching entry with
        // Gson into the DeviceInfo the detail screens take their extras from; returns null when
        // the id is not listed.
        for (JsonElement e : post("clientUser/queryUserDevices", new JsonObject(), userId, token).getAsJsonArray("allDevices")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return new Gson().fromJson(e, DeviceInfo.class);
            }
        }
        return null;
    }
}

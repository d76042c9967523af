/*
 * The add runs as guarded steps over three fields. connectDevice sets selectDevice and arms the
 * connect timeout. The connected broadcast replaces that timeout with the state timer and sets
 * waitingState. addBluetoothControl, reached from a state message or the timer, clears
 * waitingState and sets isAdding before the server request, whose reply arrives on mHandler.
 * connectFailed and a failed reply reset the fields so another device can be tried. The check at
 * the top of each step turns late broadcasts and timers into no-ops once the attempt has moved on
 * or ended.
 */
package com.sylator.xhouse.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.ble.BluetoothController;
import com.sylator.xhouse.ble.EntityDevice;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a Bluetooth remote (BLUETOOTH_DEVICE). The phone scans for Bluetooth LE devices through
 * BluetoothController, the user picks the remote by its name, and the phone connects to it. Right
 * after the link is up the remote reports its state: a message starting with "0F" means it is
 * reset and free, anything else that it is still bound; with no message within 3 s it counts as
 * free. The remote is then added on the server (host/addBluetoothControl) with its name (also its
 * number), its MAC and that state ("added" 0 free / 1 bound), and the link is dropped; the detail
 * screen connects again when it is used.
 *
 * Handler codes: 0/1 add, 100 session ended.
 */
public class AddBle4Activity extends BaseActivity {
    /** Type of the three-key Bluetooth remote in the server's catalogue. */
    private static final long BLE4_CONTROL_TYPE_ID = 1L;
    /**
     * After this delay stopScanRunnable ends the scan and enables the scan button again.
     */
    private static final long SCAN_TIME = 10000L;
    /**
     * Runs from the connect call until the connected broadcast; if nothing arrives, connectFailed
     * reports a timeout.
     */
    private static final long CONNECT_TIME_OUT = 15000L;
    /**
     * How long the remote gets to send its state after the link comes up before it counts as free.
     */
    private static final long STATE_WAIT_TIME = 3000L;
    /**
     * The two request codes are matched in onActivityResult and onRequestPermissionsResult to
     * resume checkBleAndScan or startScan.
     */
    private static final int REQUEST_ENABLE_BT = 10;
    private static final int REQUEST_LOCATION = 36;
    /** Context.RECEIVER_NOT_EXPORTED (API 33), and the level from which it is passed. */
    private static final int FLAG_RECEIVER_NOT_EXPORTED = 0x4;
    private static final int SDK_RECEIVER_EXPORT_FLAGS = 33;

    private ListView listDevices;
    private View layoutScanning;
    private Button btnScan;
    private ArrayAdapter<EntityDevice> adapter;
    /**
     * This list backs the adapter directly, so every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<EntityDevice> devices = new ArrayList<>();

    private SharedPreferences sp;
    private String token;
    /**
     * Stays null when no id is stored; it is passed unchanged to the add request.
     */
    private Long userId;
    private BluetoothController controller = BluetoothController.getInstance();
    private BleReceiver receiver;
    private ProgressDialog connectDialog;
    /** The remote being connected and added; null while none is. */
    private EntityDevice selectDevice;
    /** True from the link coming up until the add request is sent. */
    private boolean waitingState = false;
    /**
     * True while the server request is pending. It blocks new connects, and it makes link-loss and
     * Bluetooth-off broadcasts leave the attempt alone.
     */
    private boolean isAdding = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ble4);
        // Order matters: the receiver and the scan touch the adapter and scan views, so initViews
        // must run first.
        initData();
        initViews();
        registerBleReceiver();
        checkBleAndScan();
    }

    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        token = sp.getString("token", "");
        String userIdStr = sp.getString("userId", "");
        if (!"".equals(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }
    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.add_device_txt_bluetooth));
        listDevices = (ListView) findViewById(R.id.list_devices);
        layoutScanning = findViewById(R.id.layout_scanning);
        btnScan = (Button) findViewById(R.id.btn_scan);
        listDevices.setEmptyView(findViewById(R.id.tv_empty));
        // simple_list_item_2 is given text1 as the field for the default toString text; getView
        // then overwrites text1 with the name and text2 with the MAC.
        adapter = new ArrayAdapter<EntityDevice>(this, android.R.layout.simple_list_item_2,
                android.R.id.text1, devices) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                EntityDevice device = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(device.getName());
                ((TextView) view.findViewById(android.R.id.text2)).setText(device.getAddress());
                return view;
            }
        };
        listDevices.setAdapter(adapter);
        listDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // connectDevice ignores the tap while another attempt is connecting or adding.
                connectDevice(devices.get(position));
            }
        });
        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBleAndScan();
            }
        });
    }

    /** Scanning needs Bluetooth LE, Bluetooth switched on and, from Android 6, location access. */
    private void checkBleAndScan() {
        // Each failed check returns, and its own callback resumes the chain: the enable result,
        // the permission result or the Bluetooth-on broadcast. Enabling Bluetooth can trigger both
        // the result and the broadcast; the second call only restarts the scan.
        if (!controller.initBLE()) {
            showToastShort(getString(R.string.add_device_txt_unable_support_ble));
            return;
        }
        if (!controller.isBleOpen()) {
            showToastShort(getString(R.string.add_device_txt_must_open_ble));
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    REQUEST_LOCATION);
            return;
        }
        startScan();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, fine location, is checked; on denial scanning stays off until the
        // scan button is pressed again.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startScan();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A refused or cancelled enable request leaves the screen idle.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == RESULT_OK) {
            checkBleAndScan();
        }
    }

    private void startScan() {
        // A new scan starts from an empty list; stopping first makes a running scan restart
        // instead of overlapping.
        devices.clear();
        adapter.notifyDataSetChanged();
        controller.stopScanBLE();
        controller.startScanBLE();
        layoutScanning.setVisibility(View.VISIBLE);
        btnScan.setEnabled(false);
        // Removing before posting keeps a single stop timer when scans are restarted.
        mHandler.removeCallbacks(stopScanRunnable);
        mHandler.postDelayed(stopScanRunnable, SCAN_TIME);
    }

    private final Runnable stopScanRunnable = new Runnable() {
        @Override
        public void run() {
            stopScan();
        }
    };

    private void stopScan() {
        // stopScan is also called directly by connectDevice and on Bluetooth off, so it cancels
        // the pending timer itself.
        mHandler.removeCallbacks(stopScanRunnable);
        controller.stopScanBLE();
        layoutScanning.setVisibility(View.GONE);
        btnScan.setEnabled(true);
    }

    private void connectDevice(EntityDevice device) {
        // Only one attempt at a time: a device that is connecting or waiting, or a pending add,
        // blocks the tap.
        if (selectDevice != null || isAdding) {
            return;
        }
        stopScan();
        selectDevice = device;
        // Created once and reused; it cannot be cancelled, so an attempt ends only through
        // success, failure or a timeout.
        if (connectDialog == null) {
            connectDialog = new ProgressDialog(this);
            connectDialog.setIndeterminate(true);
            connectDialog.setCancelable(false);
        }
        connectDialog.setMessage(getString(R.string.lock_or_bluetooth_txt_connecting));
        connectDialog.show();
        // The timeout is posted before connect, so an exception thrown by connect is cleaned up by
        // connectFailed, which removes it.
        mHandler.postDelayed(connectTimeOutRunnable, CONNECT_TIME_OUT);
        try {
            controller.connect(device);
        } catch (Exception e) {
            connectFailed(getString(R.string.add_bluetooth_disconnected));
        }
    }

    private final Runnable connectTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            connectFailed(getString(R.string.GIZ_SDK_CONNECTION_TIMEOUT));
        }
    };

    /** No state message after the link came up: the remote counts as free. */
    private final Runnable stateTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            addBluetoothControl(0);
        }
    };

    private void connectFailed(String msg) {
        // Either timer may be pending depending on how far the attempt got, so both are removed.
        mHandler.removeCallbacks(connectTimeOutRunnable);
        mHandler.removeCallbacks(stateTimeOutRunnable);
        waitingState = false;
        selectDevice = null;
        controller.stopConnetBLE();
        dismissConnectDialog();
        showToastShort(msg);
    }

    private void dismissConnectDialog() {
        if (connectDialog != null && connectDialog.isShowing()) {
            connectDialog.dismiss();
        }
    }

    private void addBluetoothControl(int added) {
        // The state message and the state timer race; whichever comes first clears waitingState,
        // and the second returns here. A message after 1 s adds with 1 and removes the timer; if
        // no message arrives, the timer adds with 0 at 3 s and any later message is ignored.
        if (!waitingState || selectDevice == null) {
            return;
        }
        waitingState = false;
        mHandler.removeCallbacks(stateTimeOutRunnable);
        isAdding = true;
        // The dialog stays up, now showing the loading text, until mHandler gets 0, 1 or 100.
        connectDialog.setMessage(getString(R.string.foot_view_loading));
        // The name is sent both as the device name and as its number; replies come back on
        // mHandler as 0 for success and 1 for failure.
        OkHttpUtils.addBluetoothControl(this, userId, token, selectDevice.getName(), BLE4_CONTROL_TYPE_ID,
                "BLUETOOTH_DEVICE", selectDevice.getAddress(), selectDevice.getName(), added, mHandler, 0, 1, TAG);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Success closes the link and dialog, calls AppManager's finishActivitySaveOne
                // with MainActivity.class, then finishes this screen.
                case 0:
                    isAdding = false;
                    controller.stopConnetBLE();
                    dismissConnectDialog();
                    showToastShort(getString(R.string.add_rf_txt_add_success));
                    AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
                    finish();
                    break;
                case 1:
                    // Clearing selectDevice and isAdding lets the user pick a device again from
                    // the same list.
                    isAdding = false;
                    selectDevice = null;
                    controller.stopConnetBLE();
                    dismissConnectDialog();
                    String error = (String) msg.obj;
                    // A null reason or the JSON parse error shows the generic failure text; any
                    // other reason is shown as it came.
                    if (error == null || error.equals(getString(R.string.json_parse_error))) {
                        showToastShort(getString(R.string.add_rf_txt_add_fail));
                    } else {
                        showToastShort(error);
                    }
                    break;
                // Session ended: the link closes and the stored token and userId are blanked.
                // commit writes synchronously, so the login screen reads the empty values.
                case 100:
                    controller.stopConnetBLE();
                    dismissConnectDialog();
                    showToastShort((String) msg.obj);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(AddBle4Activity.this);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void registerBleReceiver() {
        receiver = new BleReceiver();
        IntentFilter filter = new IntentFilter();
        // These action strings must match the broadcaster's exactly, or the steps never advance.
        filter.addAction("action.update.device.list");
        filter.addAction("action.connected.one.device");
        filter.addAction("action.receive.message");
        filter.addAction("action.stop.connect");
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // From API 33 the receiver is registered as not exported; older levels use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= SDK_RECEIVER_EXPORT_FLAGS) {
            registerReceiver(receiver, filter, FLAG_RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    private class BleReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The same device can be reported many times during a scan, so entries are
            // deduplicated by MAC address.
            if ("action.update.device.list".equals(action)) {
                String name = intent.getStringExtra("name");
                String address = intent.getStringExtra("address");
                // Remotes are told apart by name, so nameless devices are left out.
                if (name == null || "".equals(name) || address == null) {
                    return;
                }
                for (EntityDevice device : devices) {
                    if (address.equals(device.getAddress())) {
                        return;
                    }
                }
                EntityDevice device = new EntityDevice();
                device.setName(name);
                device.setAddress(address);
                devices.add(device);
                adapter.notifyDataSetChanged();
            } else if ("action.connected.one.device".equals(action)) {
                // Ignored without an attempt, or when one is already waiting or adding, so a
                // repeated connected broadcast cannot restart the state timer.
                if (selectDevice == null || waitingState || isAdding) {
                    return;
                }
                mHandler.removeCallbacks(connectTimeOutRunnable);
                waitingState = true;
                mHandler.postDelayed(stateTimeOutRunnable, STATE_WAIT_TIME);
            } else if ("action.receive.message".equals(action)) {
                // Messages outside the state window, before the link is up or after the add was
                // sent, are ignored.
                if (!waitingState) {
                    return;
                }
                String message = intent.getStringExtra("message");
                // The "0F" prefix is matched in either case: "0F01" gives 0 (free), "1A" gives 1
                // (bound), and a null message counts as bound.
                boolean isFree = message != null && (message.startsWith("0F") || message.startsWith("0f"));
                addBluetoothControl(isFree ? 0 : 1);
            } else if ("action.stop.connect".equals(action)) {
                // A link lost before the add was sent ends this attempt.
                if (selectDevice != null && !isAdding) {
                    // Once the add request is out, a dropped link is left alone because the server
                    // reply decides the result.
                    connectFailed(getString(R.string.add_bluetooth_disconnected));
                }
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_ON) {
                    // Bluetooth coming back on restarts the checks and the scan.
                    checkBleAndScan();
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    // Bluetooth off ends the scan; an attempt still connecting or waiting fails,
                    // but a pending add runs on.
                    stopScan();
                    if (selectDevice != null && !isAdding) {
                        connectFailed(getString(R.string.lock_or_bluetooth_txt_off));
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removing every callback and message stops the timers and any late server reply from
        // acting on the destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
        controller.stopScanBLE();
        controller.stopConnetBLE();
        dismissConnectDialog();
        if (receiver != null) {
            // The receiver registered in onCreate is always unregistered here, so no broadcast
            // reaches the screen after it is gone.
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
}

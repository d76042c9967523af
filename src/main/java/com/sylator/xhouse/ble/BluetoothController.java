/*
 * Holds a single process-wide Bluetooth LE client. Scanning reports each advertisement. connect
 * opens a GATT link and, once services are found, picks the first writable characteristic for
 * write and turns on notifications for every notifying one. initBLE must succeed before connect,
 * because connect uses the adapter directly. gatt and writeCharacteristic are reset by
 * stopConnetBLE and also changed from the GATT callbacks, which run off the main thread.
 */
package com.sylator.xhouse.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;

import com.sylator.xhouse.base.XHouseApplication;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.UUID;

/**
 * The one link to a Bluetooth LE remote. Scan results, the connection and the device's notifications
 * go out as broadcasts: "action.update.device.list" (name, address, rssi), "action.connected.one.device",
 * "action.stop.connect" and "action.receive.message" (message: the bytes as hex).
 */
public class BluetoothController {
    /**
     * The standard Client Characteristic Configuration descriptor. Writing
     * ENABLE_NOTIFICATION_VALUE to it makes the device send notifications;
     * setCharacteristicNotification alone only enables them on the phone side.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static BluetoothController instance;

    private BluetoothAdapter adapter;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;
    /**
     * Android GATT runs one operation at a time, so descriptor writes wait here and are sent one
     * by one. Each onDescriptorWrite starts the next.
     */
    private final Queue<BluetoothGattDescriptor> pendingDescriptors = new ArrayDeque<>();

    /**
     * Polls until one write is accepted. A write that writeDescriptor rejects is dropped and the
     * next is tried, and an empty queue does nothing.
     */
    private void writeNextDescriptor(BluetoothGatt g) {
        BluetoothGattDescriptor d;
        while ((d = pendingDescriptors.poll()) != null) {
            if (g.writeDescriptor(d)) {
                break;
            }
        }
    }

    public static synchronized BluetoothController getInstance() {
        if (instance == null) {
            instance = new BluetoothController();
        }
        return instance;
    }

    /**
     * Relies on XHouseApplication.onCreate having set the instance.
     */
    private Context context() {
        return XHouseApplication.getInstances();
    }

    private void broadcast(Intent intent) {
        // Setting the package limits delivery to this app's own receivers.
        intent.setPackage(context().getPackageName());
        context().sendBroadcast(intent);
    }

    /** false when the phone has no Bluetooth */
    public boolean initBLE() {
        if (adapter == null) {
            adapter = BluetoothAdapter.getDefaultAdapter();
        }
        return adapter != null;
    }

    public boolean isBleOpen() {
        return adapter != null && adapter.isEnabled();
    }

    private final BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            Intent intent = new Intent("action.update.device.list");
            // Devices with no advertised name are reported with an empty name rather than null.
            intent.putExtra("name", device.getName() == null ? "" : device.getName());
            intent.putExtra("address", device.getAddress());
            intent.putExtra("rssi", rssi);
            broadcast(intent);
        }
    };

    public void startScanBLE() {
        if (isBleOpen()) {
            adapter.startLeScan(scanCallback);
        }
    }

    public void stopScanBLE() {
        if (adapter != null) {
            adapter.stopLeScan(scanCallback);
        }
    }

    /**
     * Any earlier link is closed first, so at most one gatt is open. autoConnect false asks for a
     * direct connection attempt.
     */
    public void connect(EntityDevice device) {
        stopConnetBLE();
        BluetoothDevice remote = adapter.getRemoteDevice(device.getAddress());
        gatt = remote.connectGatt(context(), false, gattCallback);
    }

    public void stopConnetBLE() {
        if (gatt != null) {
            // disconnect ends the link and close frees the client; after that, write returns false
            // until a new discovery sets writeCharacteristic.
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
        writeCharacteristic = null;
    }

    /** writes data to the device's writable characteristic; false when there is no link */
    public boolean write(byte[] data) {
        if (gatt == null || writeCharacteristic == null) {
            return false;
        }
        writeCharacteristic.setValue(data);
        // The result only says whether the write was queued. Completion arrives later through
        // onCharacteristicWrite as a BleSend event.
        return gatt.writeCharacteristic(writeCharacteristic);
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // The write characteristic is not known until discovery finishes, so the connected
                // broadcast waits for onServicesDiscovered.
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                writeCharacteristic = null;
                broadcast(new Intent("action.stop.connect"));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            // Clears descriptors left over from an earlier discovery.
            pendingDescriptors.clear();
            for (BluetoothGattService service : g.getServices()) {
                for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                    int p = c.getProperties();
                    // Services and characteristics are walked in the order the device lists them,
                    // so the first one with either write property wins.
                    if (writeCharacteristic == null && (p & (BluetoothGattCharacteristic.PROPERTY_WRITE
                            | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                        writeCharacteristic = c;
                    }
                    if ((p & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                        g.setCharacteristicNotification(c, true);
                        BluetoothGattDescriptor d = c.getDescriptor(CLIENT_CONFIG);
                        if (d != null) {
                            d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            pendingDescriptors.add(d);
                        }
                    }
                }
            }
            writeNextDescriptor(g);
            // Sent as soon as the first descriptor write has started; it does not wait for the
            // queue to drain.
            broadcast(new Intent("action.connected.one.device"));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            writeNextDescriptor(g);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            // Posted for every completed write, whatever the status.
            EventBus.getDefault().post(new BleSend());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            Intent intent = new Intent("action.receive.message");
            // For example, the bytes {0x0A, 0xFF} arrive as "0AFF".
            intent.putExtra("message", ByteConvertUtil.bytes2HexString(c.getValue()));
            broadcast(intent);
        }
    };
}

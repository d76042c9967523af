/*
 * Passes the Bluetooth adapter's on/off changes to EventBus while the service exists. The receiver
 * is registered in onCreate and removed in onDestroy. When the adapter turns off, or the service
 * ends, the shared BluetoothController link is dropped first.
 */
package com.sylator.xhouse.ble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs while a Bluetooth remote screen is open: turns the adapter's state changes into BleStatus events.
 */
public class BLEService extends Service {

    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            // Only the final on and off states post an event; the turning-on and turning-off
            // states are ignored, and ERROR is the fallback when the extra is missing.
            if (state == BluetoothAdapter.STATE_ON) {
                EventBus.getDefault().post(new BleStatus(true));
            } else if (state == BluetoothAdapter.STATE_OFF) {
                // The link is closed before BleStatus(false) is posted, so a subscriber that
                // reacts to it finds no link left.
                BluetoothController.getInstance().stopConnetBLE();
                EventBus.getDefault().post(new BleStatus(false));
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(stateReceiver);
        BluetoothController.getInstance().stopConnetBLE();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can be started but not bound.
        return null;
    }
}

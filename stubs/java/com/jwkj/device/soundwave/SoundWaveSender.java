/*
 * Stand-in for the camera SDK's SoundWaveSender: a plain working replacement, written from the app's calls. It "plays"
 * the Wi-Fi name and password to the stand-in world (com.p2p.core.CameraWorld): a camera waiting for Wi-Fi hears
 * them after HEAR_MS, joins the network and is reported to onNext. A cycle lasts CYCLE_MS; when it ends without a
 * stopSend, onStopSend is called (the app then sends again while it still waits). stopSend ends sending silently.
 * Callbacks come on the main thread, never from inside the call.
 */
package com.jwkj.device.soundwave;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jwkj.device.entity.LocalDevice;
import com.p2p.core.CameraWorld;

public class SoundWaveSender {

    /** Time a waiting camera needs to hear the credentials. */
    public static final long HEAR_MS = 3000;
    /** Length of one sending cycle. */
    public static final long CYCLE_MS = 10000;

    private static final SoundWaveSender INSTANCE = new SoundWaveSender();

    private String ssid;
    /** Number of the sending in progress; a stop or a new send makes earlier ones stale. */
    private int sending;

    private SoundWaveSender() {
    }

    public static SoundWaveSender getInstance() {
        return INSTANCE;
    }

    public SoundWaveSender with(Context context) {
        return this;
    }

    /** The Wi-Fi to send (the stand-in cameras join whatever they hear, so the password is not kept). */
    public SoundWaveSender setWifiSet(String ssid, String password) {
        this.ssid = ssid;
        return this;
    }

    /** Sends the Wi-Fi name and password set by setWifiSet for one cycle. */
    public synchronized void send(final ResultCallback callback) {
        final int number = ++sending;
        final String wifi = ssid;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isSending(number)) {
                    return;
                }
                LocalDevice device = CameraWorld.joinWifi(wifi);
                if (device != null) {
                    callback.onNext(device);
                }
            }
        }, HEAR_MS);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isSending(number)) {
                    callback.onStopSend();
                }
            }
        }, CYCLE_MS);
    }

    /** Stops sending; no callback follows. */
    public synchronized void stopSend() {
        sending++;
    }

    private synchronized boolean isSending(int number) {
        return number == sending;
    }
}

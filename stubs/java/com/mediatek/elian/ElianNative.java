/*
 * Stand-in for the smart-connection library's ElianNative: a plain Java replacement (no native code), written from the
 * app's calls. StartSmartConnection sends the Wi-Fi name and password to the stand-in world
 * (com.p2p.core.CameraWorld): a camera waiting for Wi-Fi hears them after HEAR_MS, joins the network and announces
 * itself on the LAN, where a listening UDPHelper finds it. StopSmartConnection stops sending.
 */
package com.mediatek.elian;

import android.os.Handler;
import android.os.Looper;

import com.p2p.core.CameraWorld;

public class ElianNative {

    /** Time a waiting camera needs to hear the credentials. */
    public static final long HEAR_MS = 3000;

    /** Number of the sending in progress; a stop or a new start makes earlier ones stale. */
    private int sending;

    public ElianNative() {
    }

    /** Prepares sending; the stand-in needs no set-up. */
    public void InitSmartConnection(String target, int sendV1, int sendV4) {
    }

    public synchronized void StartSmartConnection(final String ssid, String password, String custom, byte authMode) {
        final int number = ++sending;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isSending(number)) {
                    CameraWorld.joinWifi(ssid);
                }
            }
        }, HEAR_MS);
    }

    public synchronized void StopSmartConnection() {
        sending++;
    }

    private synchronized boolean isSending(int number) {
        return number == sending;
    }
}

/*
 * Stand-in for the camera SDK's SoundWaveManager: a plain working replacement, written from the app's calls. The
 * stand-in's sound wave needs no audio set up.
 */
package com.jwkj.device.soundwave;

import android.content.Context;

public class SoundWaveManager {

    /** Makes sound-wave sending ready; true when it is (the stand-in has nothing to set up). */
    public static boolean init(Context context) {
        return true;
    }

    /** Ends sound-wave sending: a send in progress stops without a callback. */
    public static void onDestroy(Context context) {
        SoundWaveSender.getInstance().stopSend();
    }
}

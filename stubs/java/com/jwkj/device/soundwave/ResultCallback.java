/*
 * Stand-in for the camera SDK's sound-wave ResultCallback: a plain Java listener, written from the app's calls. Both
 * methods are called on the main thread, never from inside SoundWaveSender.send.
 */
package com.jwkj.device.soundwave;

import com.jwkj.device.entity.LocalDevice;

public interface ResultCallback {

    /** A camera heard the Wi-Fi name and password and joined the network. */
    void onNext(LocalDevice device);

    /** One sending cycle ended without being stopped. */
    void onStopSend();
}

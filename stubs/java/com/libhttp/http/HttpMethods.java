/*
 * Stand-in for the camera SDK's HTTP layer (com.libhttp.http.HttpMethods): a plain working replacement, written from
 * the app's calls. Requests go to the in-memory CameraCloud as the user of the phone's session (the last camera-cloud
 * login); the listener gets onStart and then onNext on the main thread, never from inside the call.
 */
package com.libhttp.http;

import android.os.Handler;
import android.os.Looper;

import com.libhttp.entity.GetInviteCodeResult;
import com.libhttp.subscribers.SubscriberListener;

public class HttpMethods {

    private static final HttpMethods INSTANCE = new HttpMethods();

    private HttpMethods() {
    }

    public static HttpMethods getInstance() {
        return INSTANCE;
    }

    /**
     * An invite code with which another user can take the camera as a guest (HttpSend.getSharedDeviceInfo). Only the
     * camera's master gets one. mode: hours the code stays valid; uses: how many guests can take it.
     */
    public void getInviteCodeByMode(final String deviceId, final String mode, final String uses,
                                    final SubscriberListener<? super GetInviteCodeResult> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                listener.onNext(CameraCloud.getInviteCode(deviceId, Integer.parseInt(mode), Integer.parseInt(uses)));
            }
        });
    }
}

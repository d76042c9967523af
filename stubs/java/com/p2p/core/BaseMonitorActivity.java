/*
 * Stand-in for the camera SDK's BaseMonitorActivity (base of a live-view screen): a plain working replacement,
 * written from the app's calls. The subclass finds its P2PView (pView) and calls initP2PView; the view shows a
 * placeholder colour for the video (see P2PView). A tap on the view calls onP2PViewSingleTap. The other hooks come
 * from the SDK's video decoder and gestures, which the stand-in does not have, so it never calls them.
 */
package com.p2p.core;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class BaseMonitorActivity extends AppCompatActivity {

    private static final String TAG = "BaseMonitorActivity";

    protected P2PView pView;

    /** Push-to-talk: false while the phone's microphone goes to the camera. */
    private boolean mute = true;

    /** Sets pView up for a stream of type and scale (1 = 16:9, 0 = 4:3). */
    public void initP2PView(int type, int scale) {
        P2PView.type = type;
        P2PView.scale = scale;
        pView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onP2PViewSingleTap();
            }
        });
    }

    /** false: the phone's microphone is sent to the camera (talk); true: it is not. */
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /**
     * Saves the frame the live view shows now as a PNG at the place P2PHandler.setScreenShotpath gave, then calls
     * onCaptureScreenResult(saved, index) on the main thread. Nothing is saved while no live view plays.
     */
    public void captureScreen(final int index) {
        P2PHandler p2p = P2PHandler.getInstance();
        String dir = p2p.screenShotDir();
        String name = p2p.screenShotName();
        boolean saved = false;
        if (p2p.playing(P2PHandler.MODE_MONITOR) != null && pView != null && dir != null && name != null) {
            Bitmap frame = pView.frame();
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                saved = frame.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                Log.w(TAG, "captureScreen: " + e);
            }
        }
        final boolean result = saved;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onCaptureScreenResult(result, index);
            }
        });
    }

    /** Presentation time of each decoded frame. */
    protected abstract void onVideoPTS(long pts);

    protected abstract void turnCamera();

    protected abstract void onExit();

    protected abstract void onP2PViewFilling();

    protected abstract void onP2PViewSingleTap();

    protected abstract void onGoBack();

    protected abstract void onGoFront();

    /** After captureScreen: whether the PNG was saved, and the index captureScreen was given. */
    protected abstract void onCaptureScreenResult(boolean saved, int index);

    /** Which kind of P2P screen this is. */
    public abstract int getActivityInfo_2();
}

/*
 * Stand-in for the camera SDK's BasePlayBackActivity (base of the SD-card playback screen): a plain working
 * replacement, written from the app's calls. The subclass finds its P2PView (pView) and calls initP2PView; the view
 * shows a placeholder colour for the video (see P2PView). A tap on the view calls onP2PViewSingleTap. The other hooks
 * come from the SDK's video decoder and gestures, which the stand-in does not have, so it never calls them; previous
 * and next are the subclass's own controls.
 */
package com.p2p.core;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

public abstract class BasePlayBackActivity extends AppCompatActivity {

    protected P2PView pView;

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

    /** Presentation time of each decoded frame. */
    protected abstract void onVideoPTS(long pts);

    protected abstract void onP2PViewSingleTap();

    protected abstract void onCaptureScreenResult(boolean saved, int index);

    protected abstract void onGoBack();

    protected abstract void onGoFront();

    protected abstract void onExit();

    /** Plays the recording before fileName; true when it does. */
    public abstract boolean previous(String fileName, int position);

    /** Plays the recording after fileName; true when it does. */
    public abstract boolean next(String fileName, int position);

    /** Which kind of P2P screen this is. */
    public abstract int getActivityInfo_2();
}

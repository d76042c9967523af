/*
 * Stand-in for the camera SDK's P2PView (the video surface of a call or playback): a plain placeholder, written from
 * the app's calls. The stand-in stream has no pictures, so the view is one solid colour: dark while it waits, another
 * colour once the stream plays (sendStartBrod). A tap reaches the activity's onP2PViewSingleTap.
 */
package com.p2p.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class P2PView extends View {

    /** Colour of the view before the stream plays. */
    public static final int COLOR_WAITING = Color.BLACK;
    /** Colour of the view while the stream plays. */
    public static final int COLOR_PLAYING = 0xFF37474F;

    /** Stream type and scale of the stream that plays (1 = 16:9, 0 = 4:3), from the call's accept. */
    public static int type;
    public static int scale;

    private boolean playing;
    private boolean halfScreen;

    public P2PView(Context context) {
        this(context, null);
    }

    public P2PView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(COLOR_WAITING);
    }

    /** The stream plays: the view shows it. */
    public void sendStartBrod() {
        playing = true;
        setBackgroundColor(COLOR_PLAYING);
    }

    /** The view keeps the stream's aspect ratio (height from width) instead of filling its parent. */
    public void halfScreen() {
        halfScreen = true;
        requestLayout();
    }

    boolean isPlaying() {
        return playing;
    }

    /** The frame shown now, at the view's size (or the stream's 640 px wide size before layout). */
    Bitmap frame() {
        int width = getWidth() > 0 ? getWidth() : 640;
        int height = getHeight() > 0 ? getHeight() : width * (scale == 1 ? 9 : 3) / (scale == 1 ? 16 : 4);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(playing ? COLOR_PLAYING : COLOR_WAITING);
        return bitmap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!halfScreen) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = width * (scale == 1 ? 9 : 3) / (scale == 1 ? 16 : 4);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }
}

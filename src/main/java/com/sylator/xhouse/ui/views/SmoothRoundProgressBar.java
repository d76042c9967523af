package com.sylator.xhouse.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.sylator.xhouse.R;

/**
 * Busy indicator for a wait of unknown length (the lock sync screen): an arc in the app colour
 * that turns smoothly round a circle while it grows and shrinks. It runs whenever the view is
 * shown on screen and stops drawing when hidden or detached.
 */
public class SmoothRoundProgressBar extends View {

    /** Time for one full turn of the arc's start point. */
    private static final long TURN_MILLIS = 1400;
    /** Time for the arc to grow from short to long and back. */
    private static final long SWEEP_MILLIS = 2000;
    private static final float MIN_SWEEP = 20f;
    private static final float MAX_SWEEP = 280f;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private long startTime;

    public SmoothRoundProgressBar(Context context) {
        this(context, null);
    }

    public SmoothRoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothRoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        arcPaint.setColor(ContextCompat.getColor(context, R.color.color_main));
        startTime = SystemClock.uptimeMillis();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = arcPaint.getStrokeWidth();
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h) - stroke;
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        arcRect.set(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f);

        long elapsed = SystemClock.uptimeMillis() - startTime;
        float turn = 360f * (elapsed % TURN_MILLIS) / TURN_MILLIS;
        // The sweep follows a smooth cosine wave between its shortest and longest length.
        double phase = 2 * Math.PI * (elapsed % SWEEP_MILLIS) / SWEEP_MILLIS;
        float sweep = MIN_SWEEP + (MAX_SWEEP - MIN_SWEEP) * (float) (1 - Math.cos(phase)) / 2f;
        canvas.drawArc(arcRect, turn - 90, sweep, false, arcPaint);

        if (getVisibility() == VISIBLE && getWindowVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            invalidate();
        }
    }
}

package com.sylator.xhouse.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.sylator.xhouse.R;

/**
 * Round progress shown while a Wi-Fi device joins the network: a grey ring that fills clockwise
 * from the top with the app colour, and the percentage in the middle. setProgress moves the ring
 * smoothly to the new value; the screens call it from their one-second Timer threads, so the
 * change is handed to the main thread. cancelAnimate stops a move that is still running (the
 * screens call it when they stop or close).
 */
public class RoundProcess extends View {

    private static final long ANIMATE_MILLIS = 600;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    /** The value drawn now, 0..100; it follows the last requested value while animating. */
    private float shownProgress;
    private ValueAnimator animator;

    public RoundProcess(Context context) {
        this(context, null);
    }

    public RoundProcess(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProcess(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6 * density);
        ringPaint.setColor(Color.parseColor("#E0E0E0"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(6 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.color_main));
        textPaint.setColor(ContextCompat.getColor(context, R.color.text_color));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(22 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Moves the ring to progress (clamped to 0..100). Safe to call from any thread.
     */
    public void setProgress(final int progress) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            animateTo(progress);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    animateTo(progress);
                }
            });
        }
    }

    /**
     * Stops a running move; the ring keeps the value it had reached.
     */
    public void cancelAnimate() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void animateTo(int progress) {
        float target = Math.max(0, Math.min(100, progress));
        cancelAnimate();
        animator = ValueAnimator.ofFloat(shownProgress, target);
        animator.setDuration(ANIMATE_MILLIS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shownProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimate();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h) - stroke;
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        arcRect.set(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f);
        canvas.drawOval(arcRect, ringPaint);
        canvas.drawArc(arcRect, -90, 360f * shownProgress / 100f, false, progressPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = cy - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(Math.round(shownProgress) + "%", cx, baseline, textPaint);
    }
}

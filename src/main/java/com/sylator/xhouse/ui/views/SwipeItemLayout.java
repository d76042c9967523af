package com.sylator.xhouse.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayDeque;

/**
 * A list row that slides left to reveal buttons (for example "delete").
 * <p>
 * The first child is the row's content and fills the row. Every further child is a menu button;
 * they sit side by side just past the right edge of the row, as tall as the row, and come into
 * view when the row is swiped left. The swiping itself is driven by
 * {@link OnSwipeItemTouchListener}, which a screen adds to its RecyclerView; rows without a
 * SwipeItemLayout are left alone by it.
 */
public class SwipeItemLayout extends ViewGroup {

    private static final long SETTLE_MILLIS = 200;

    /** Width of all menu buttons together; the row can be slid this far. */
    private int menuWidth;
    private ValueAnimator settleAnimator;
    /** Where the row is heading: true once open() was called, false after close(). */
    private boolean opened;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Slides the row fully open, showing the menu. */
    public void open() {
        opened = true;
        settleTo(menuWidth);
    }

    /** Slides the row back, hiding the menu. */
    public void close() {
        opened = false;
        settleTo(0);
    }

    /** True while the menu is shown or being opened. */
    public boolean isOpen() {
        return opened || getScrollX() != 0;
    }

    int getMenuWidth() {
        return menuWidth;
    }

    /** Moves the row to offset (clamped to 0..menuWidth) at once, stopping any settle. */
    void dragTo(int offset) {
        stopSettle();
        scrollTo(Math.max(0, Math.min(menuWidth, offset)), 0);
    }

    private void settleTo(int target) {
        stopSettle();
        if (getScrollX() == target) {
            return;
        }
        settleAnimator = ValueAnimator.ofInt(getScrollX(), target);
        settleAnimator.setDuration(SETTLE_MILLIS);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        settleAnimator.start();
    }

    private void stopSettle() {
        if (settleAnimator != null) {
            settleAnimator.cancel();
            settleAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A recycled row must not come back open on another item.
        stopSettle();
        opened = false;
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            height = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                width = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin
                        + getPaddingLeft() + getPaddingRight();
            }
        }
        height += getPaddingTop() + getPaddingBottom();
        height = Math.max(height, getSuggestedMinimumHeight());
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) menu.getLayoutParams();
            int menuWidthSpec = lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            int menuHeightSpec = MeasureSpec.makeMeasureSpec(
                    Math.max(0, innerHeight - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY);
            menu.measure(menuWidthSpec, menuHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int top = getPaddingTop();
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            content.layout(left, top + lp.topMargin, left + content.getMeasuredWidth(),
                    top + lp.topMargin + content.getMeasuredHeight());
        }
        int x = width - getPaddingRight();
        int menuStart = x;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) menu.getLayoutParams();
            int left = x + lp.leftMargin;
            menu.layout(left, top + lp.topMargin, left + menu.getMeasuredWidth(),
                    top + lp.topMargin + menu.getMeasuredHeight());
            x = left + menu.getMeasuredWidth() + lp.rightMargin;
        }
        menuWidth = x - menuStart;
        if (getScrollX() > menuWidth || (opened && getScrollX() != menuWidth
                && (settleAnimator == null || !settleAnimator.isRunning()))) {
            scrollTo(opened ? menuWidth : 0, 0);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /**
     * Finds the SwipeItemLayout of a list row: the row itself or the first one inside it.
     */
    static SwipeItemLayout findIn(View row) {
        if (row == null) {
            return null;
        }
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(row);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v instanceof SwipeItemLayout) {
                return (SwipeItemLayout) v;
            }
            if (v instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) v;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return null;
    }

    /**
     * Add to a RecyclerView whose rows contain a SwipeItemLayout. A sideways drag on a row slides
     * it; on release it opens if dragged past half its menu (or flung left) and closes otherwise.
     * Only one row is open at a time: touching anywhere else in the list closes the open row and
     * that touch does nothing more. Tapping the content of the open row closes it; its menu
     * buttons take clicks as usual. Vertical drags scroll the list as usual.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        private final int touchSlop;
        private final int minFlingVelocity;
        private final int maxFlingVelocity;

        /** The row that is open now, if any. */
        private SwipeItemLayout openItem;
        /** The row under the finger for the current gesture. */
        private SwipeItemLayout touchItem;
        private VelocityTracker velocityTracker;
        private float downX;
        private float downY;
        private int downScroll;
        private long lastDownTime = -1;
        private boolean lastDownResult;
        /** The current gesture slides touchItem. */
        private boolean dragging;
        /** The current gesture only closes a row: it is taken from the list and its children. */
        private boolean swallowing;
        /** The current gesture belongs to the list (vertical scroll or a plain tap). */
        private boolean ignoring;

        public OnSwipeItemTouchListener(Context context) {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            touchSlop = configuration.getScaledTouchSlop();
            // A quick flick decides by its direction; a slow drag by how far it went.
            float density = context.getResources().getDisplayMetrics().density;
            minFlingVelocity = Math.max(configuration.getScaledMinimumFlingVelocity(), (int) (400 * density));
            maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // RecyclerView may hand the same DOWN to its listeners twice.
                    if (e.getDownTime() == lastDownTime) {
                        return lastDownResult;
                    }
                    lastDownTime = e.getDownTime();
                    lastDownResult = onDown(rv, e);
                    return lastDownResult;
                case MotionEvent.ACTION_MOVE:
                    return onMove(rv, e);
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The event that RecyclerView hands over here is not passed to onTouchEvent
                    // as well, so the gesture is finished here when it is ours.
                    boolean ours = swallowing || dragging;
                    if (ours) {
                        onEnd(e);
                    }
                    reset();
                    return ours;
                default:
                    return swallowing || dragging;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    onMove(rv, e);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    onEnd(e);
                    reset();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        /** Returns true when the gesture is (now) taken from the list. */
        private boolean onMove(RecyclerView rv, MotionEvent e) {
            trackVelocity(e);
            float dx = e.getX() - downX;
            float dy = e.getY() - downY;
            if (dragging) {
                touchItem.dragTo(downScroll - (int) dx);
                return true;
            }
            if (swallowing) {
                if (touchItem != null && touchItem == openItem && Math.abs(dx) > touchSlop) {
                    startDrag(rv, e);
                }
                return true;
            }
            if (ignoring || touchItem == null || touchItem.getMenuWidth() == 0) {
                return false;
            }
            if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                ignoring = true;
                return false;
            }
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                startDrag(rv, e);
                return true;
            }
            return false;
        }

        private void startDrag(RecyclerView rv, MotionEvent e) {
            dragging = true;
            // Measure the drag from here so the row does not jump by the slop.
            downX = e.getX();
            downScroll = touchItem.getScrollX();
            if (rv.getParent() != null) {
                rv.getParent().requestDisallowInterceptTouchEvent(true);
            }
        }

        private void onEnd(MotionEvent e) {
            boolean up = e.getActionMasked() == MotionEvent.ACTION_UP;
            if (up) {
                trackVelocity(e);
            }
            if (dragging && touchItem != null) {
                settle(touchItem);
            } else if (up && swallowing && touchItem != null && touchItem == openItem) {
                // A tap on the content of the open row closes it.
                touchItem.close();
                openItem = null;
            }
        }

        private boolean onDown(RecyclerView rv, MotionEvent e) {
            reset();
            downX = e.getX();
            downY = e.getY();
            trackVelocity(e);
            View row = rv.findChildViewUnder(e.getX(), e.getY());
            touchItem = SwipeItemLayout.findIn(row);
            if (openItem != null && !openItem.isOpen()) {
                openItem = null;
            }
            if (openItem != null) {
                if (openItem != touchItem) {
                    // Anywhere else in the list: close the open row and drop this touch.
                    openItem.close();
                    openItem = null;
                    touchItem = null;
                    swallowing = true;
                    return true;
                }
                if (!isOverMenu(rv, touchItem, e)) {
                    // On the content of the open row: drag it, or close it on a tap.
                    downScroll = touchItem.getScrollX();
                    swallowing = true;
                    return true;
                }
                // On the open row's menu: let the button take the click.
                ignoring = true;
                return false;
            }
            if (touchItem != null) {
                downScroll = touchItem.getScrollX();
            }
            return false;
        }

        /** Whether the touch is on the part of the row where its menu shows now. */
        private boolean isOverMenu(RecyclerView rv, SwipeItemLayout item, MotionEvent e) {
            int[] rvLoc = new int[2];
            int[] itemLoc = new int[2];
            rv.getLocationInWindow(rvLoc);
            item.getLocationInWindow(itemLoc);
            float xInItem = e.getX() + rvLoc[0] - itemLoc[0];
            return xInItem >= item.getWidth() - item.getScrollX();
        }

        private void settle(SwipeItemLayout item) {
            float velocity = 0;
            if (velocityTracker != null) {
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                velocity = velocityTracker.getXVelocity();
            }
            boolean open;
            if (velocity < -minFlingVelocity) {
                open = true;
            } else if (velocity > minFlingVelocity) {
                open = false;
            } else {
                open = item.getScrollX() > item.getMenuWidth() / 2;
            }
            if (open) {
                item.open();
                openItem = item;
            } else {
                item.close();
                if (openItem == item) {
                    openItem = null;
                }
            }
        }

        private void trackVelocity(MotionEvent e) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(e);
        }

        private void reset() {
            dragging = false;
            swallowing = false;
            ignoring = false;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }
    }
}

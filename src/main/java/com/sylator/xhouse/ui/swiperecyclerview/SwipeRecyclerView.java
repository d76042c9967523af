package com.sylator.xhouse.ui.swiperecyclerview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylator.xhouse.R;

/**
 * A list with pull-to-refresh and load-more, used by the operation log screens.
 * <p>
 * It holds a RecyclerView (get it with {@link #getRecyclerView()} to set its layout manager and
 * adapter) inside a SwipeRefreshLayout, and a "Loading…" footer under it. Pulling down at the top
 * of the list calls {@link OnSwipeRecyclerViewListener#onRefresh()}; the refresh spinner goes away
 * once that call has sent its request. Scrolling up to the last row calls
 * {@link OnSwipeRecyclerViewListener#onLoadNext()} (as does pulling up at the end of a list too
 * short to scroll), at most once per touch, and shows the footer until the screen
 * calls {@link #onLoadFinish()}.
 */
public class SwipeRecyclerView extends LinearLayout {

    public interface OnSwipeRecyclerViewListener {
        /** Pulled down: reload from the first page. */
        void onRefresh();

        /** Reached the end of the list: load the next page. */
        void onLoadNext();
    }

    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final LinearLayout footer;
    private OnSwipeRecyclerViewListener listener;
    private boolean loadingMore;
    private final int touchSlop;
    private float downY;
    /** A load-more was asked since the finger last went down: one per touch. */
    private boolean askedSinceDown;

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.color_main));
        recyclerView = new RecyclerView(context);
        recyclerView.setVerticalScrollBarEnabled(true);
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
        footer = new LinearLayout(context);
        footer.setOrientation(HORIZONTAL);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(padding, padding, padding, padding);
        ProgressBar footerProgress = new ProgressBar(context);
        footerProgress.setIndeterminate(true);
        int progressSize = padding * 2;
        footer.addView(footerProgress, new LayoutParams(progressSize, progressSize));
        TextView footerText = new TextView(context);
        footerText.setText(R.string.foot_view_loading);
        footerText.setTextColor(ContextCompat.getColor(context, R.color.text_color));
        footerText.setPadding(padding, 0, 0, 0);
        footer.addView(footerText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh();
                }
                // The screens send their request in onRefresh and show the reply when it
                // arrives; nothing tells this list when that is, so the spinner stops here.
                refreshLayout.setRefreshing(false);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Only a scroll towards the end of a list that no longer scrolls further asks
                // for more.
                if (dy > 0 && !rv.canScrollVertically(1)) {
                    loadNext();
                }
            }
        });
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A list too short to scroll never scrolls to its end, so an upward drag that the list
        // cannot follow asks for more as well.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                askedSinceDown = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY - ev.getY() > touchSlop && !recyclerView.canScrollVertically(1)) {
                    loadNext();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setOnSwipeRecyclerViewListener(OnSwipeRecyclerViewListener listener) {
        this.listener = listener;
    }

    /**
     * Ends a load-more: hides the footer and lets the next scroll to the end load again.
     */
    public void onLoadFinish() {
        loadingMore = false;
        footer.setVisibility(GONE);
    }

    private void loadNext() {
        if (loadingMore || askedSinceDown || listener == null || refreshLayout.isRefreshing()) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        loadingMore = true;
        askedSinceDown = true;
        footer.setVisibility(VISIBLE);
        listener.onLoadNext();
    }
}

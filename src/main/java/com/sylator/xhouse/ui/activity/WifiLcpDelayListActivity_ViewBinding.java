/*
 * Finds the delay list screen's title button, RecyclerView and SwipeRefreshLayout in a root view,
 * stores them in the activity's fields and sends title-button clicks to onViewClicked; unbind
 * undoes both steps.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class WifiLcpDelayListActivity_ViewBinding implements Unbinder {
  private WifiLcpDelayListActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View view2131297550;

  @UiThread
  public WifiLcpDelayListActivity_ViewBinding(WifiLcpDelayListActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiLcpDelayListActivity_ViewBinding(final WifiLcpDelayListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight' and method 'onViewClicked'");
    target.titleImgbtnRight = Utils.castView(view, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
    view2131297550 = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click has been
    // processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recycleDelayList = Utils.findRequiredViewAsType(source, R.id.recycle_delay_list, "field 'recycleDelayList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiLcpDelayListActivity target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleImgbtnRight = null;
    target.recycleDelayList = null;
    target.swipeRefreshLayout = null;

    view2131297550.setOnClickListener(null);
    view2131297550 = null;
  }
}

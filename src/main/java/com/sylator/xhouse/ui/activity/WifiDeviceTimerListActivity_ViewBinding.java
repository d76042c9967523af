/*
 * Connects WifiDeviceTimerListActivity to its layout: finds the title button and the list by id,
 * stores them in the activity's fields and sends button clicks to onViewClicked, while unbind
 * undoes all of this.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class WifiDeviceTimerListActivity_ViewBinding implements Unbinder {
  private WifiDeviceTimerListActivity target;

  /**
   * Kept so unbind can remove the click listener from the button.
   */
  private View view2131297550;

  @UiThread
  public WifiDeviceTimerListActivity_ViewBinding(WifiDeviceTimerListActivity target) {
    // Looks up views in the window's decor view, the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiDeviceTimerListActivity_ViewBinding(final WifiDeviceTimerListActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is not in the layout, with this text in the message.
    view = Utils.findRequiredView(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight' and method 'onViewClicked'");
    target.titleImgbtnRight = Utils.castView(view, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
    view2131297550 = view;
    // The debouncing listener filters quick repeated clicks so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recycleTimerList = Utils.findRequiredViewAsType(source, R.id.recycle_timer_list, "field 'recycleTimerList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiDeviceTimerListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleImgbtnRight = null;
    target.recycleTimerList = null;

    view2131297550.setOnClickListener(null);
    view2131297550 = null;
  }
}

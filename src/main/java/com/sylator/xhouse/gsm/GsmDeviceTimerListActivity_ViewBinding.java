/*
 * Connects GsmDeviceTimerListActivity's @BindView fields and its @OnClick method to views when
 * ButterKnife.bind(this) runs in onCreate. The constructor finds the title add button and the task
 * RecyclerView under a root view, assigns them to the activity's fields and wires the button to
 * onViewClicked. unbind reverses this once, nulling the fields and detaching the listener.
 */
package com.sylator.xhouse.gsm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class GsmDeviceTimerListActivity_ViewBinding implements Unbinder {
  private GsmDeviceTimerListActivity target;

  private View titleImgbtnRightView;

  @UiThread
  public GsmDeviceTimerListActivity_ViewBinding(GsmDeviceTimerListActivity target) {
    // Searches from the window's decor view, so both ids must be inside the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GsmDeviceTimerListActivity_ViewBinding(final GsmDeviceTimerListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the description string names the field and method in that error
    // message.
    view = Utils.findRequiredView(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight' and method 'onViewClicked'");
    target.titleImgbtnRight = Utils.castView(view, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
    // Kept so unbind can detach the click listener later.
    titleImgbtnRightView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not open two editor screens.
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
    GsmDeviceTimerListActivity target = this.target;
    // unbind may be called only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleImgbtnRight = null;
    target.recycleTimerList = null;

    // Removing the listener drops the last reference from the button to the activity.
    titleImgbtnRightView.setOnClickListener(null);
    titleImgbtnRightView = null;
  }
}

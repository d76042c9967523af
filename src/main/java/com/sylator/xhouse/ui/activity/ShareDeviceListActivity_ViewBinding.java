/*
 * Connects a ShareDeviceListActivity to its views. The constructor looks up the title bar's right
 * button and the share list under the given root view, stores them in the activity's fields and
 * routes button clicks to onViewClicked. unbind later clears both fields and the click listener,
 * and can run only once per binding.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

/**
 * Binds ShareDeviceListActivity to the title bar's Next button (to onViewClicked) and the device
 * list. Written by hand in the form ButterKnife 8.8.1 generates: a missing or wrongly typed view
 * fails here, at bind time.
 */
public class ShareDeviceListActivity_ViewBinding implements Unbinder {
  private ShareDeviceListActivity target;

  /**
   * Kept only so that unbind can remove the click listener from this same view after the
   * activity's field has been cleared.
   */
  private View titleBtnRightView;

  @UiThread
  public ShareDeviceListActivity_ViewBinding(ShareDeviceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDeviceListActivity_ViewBinding(final ShareDeviceListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight' and method 'onViewClicked'");
    target.titleBtnRight = Utils.castView(view, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
    titleBtnRightView = view;
    // DebouncingOnClickListener passes on one click and drops further clicks until a reset it
    // posts runs on the main thread, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleShareDevices = Utils.findRequiredViewAsType(source, R.id.recycle_share_devices, "field 'recycleShareDevices'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDeviceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBtnRight = null;
    target.recycleShareDevices = null;

    titleBtnRightView.setOnClickListener(null);
    titleBtnRightView = null;
  }
}

/*
 * Connects WifiControlDetailActivity to its layout through ButterKnife. The constructor finds
 * twelve required views under one root and stores nine of them in the activity's fields. Six
 * views, three of them with no activity field, get debouncing listeners that all forward to
 * onViewClicked. unbind nulls the nine fields and detaches the six listeners. It must run only
 * once, because a second call throws IllegalStateException.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class WifiControlDetailActivity_ViewBinding implements Unbinder {
  private WifiControlDetailActivity target;

  /**
   * These six fields hold every view with a click listener; for the three method-only buttons this
   * is the only reference, which unbind needs to detach them.
   */
  private View view7f070027;

  private View view7f0700bd;

  private View view7f0700a6;

  private View view7f0700bf;

  private View view7f0700c4;

  private View view7f0700c0;

  @UiThread
  public WifiControlDetailActivity_ViewBinding(WifiControlDetailActivity target) {
    // Uses the decor view as the search root, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiControlDetailActivity_ViewBinding(final WifiControlDetailActivity target, View source
      ) {
    this.target = target;

    View view;
    // The description names both field and method, so a missing id or a wrong widget type produces
    // an error that points at both.
    view = Utils.findRequiredView(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight' and method 'onViewClicked'");
    target.titleImgbtnRight = Utils.castView(view, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
    view7f070027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_device_icon, "field 'imgDeviceIcon' and method 'onViewClicked'");
    target.imgDeviceIcon = Utils.castView(view, R.id.img_device_icon, "field 'imgDeviceIcon'", ImageView.class);
    view7f0700bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are display-only. findRequiredViewAsType finds and casts in one call, and with
    // no listener attached nothing about them is kept in this class.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvCountdownTimes = Utils.findRequiredViewAsType(source, R.id.tv_countdown_times, "field 'tvCountdownTimes'", TextView.class);
    target.tvRemindTime = Utils.findRequiredViewAsType(source, R.id.tv_remind_time, "field 'tvRemindTime'", TextView.class);
    target.layoutRemindTime = Utils.findRequiredViewAsType(source, R.id.layout_remind_time, "field 'layoutRemindTime'", LinearLayout.class);
    target.layoutBg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layoutBg'", FrameLayout.class);
    target.tvTimingQuantity = Utils.findRequiredViewAsType(source, R.id.tv_timing_quantity, "field 'tvTimingQuantity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_btn_camera, "field 'imgBtnCamera' and method 'onViewClicked'");
    target.imgBtnCamera = Utils.castView(view, R.id.img_btn_camera, "field 'imgBtnCamera'", ImageButton.class);
    view7f0700a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Method-only binding: the view must exist and is made clickable, but the activity keeps no
    // field for it.
    view = Utils.findRequiredView(source, R.id.imgbtn_control, "method 'onViewClicked'");
    view7f0700bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same handler as the other five clickable views; the activity must branch on the clicked
        // view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_timer, "method 'onViewClicked'");
    view7f0700c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_countdown, "method 'onViewClicked'");
    view7f0700c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiControlDetailActivity target = this.target;
    // The activity is held in a local and the field is nulled first, so a second call hits this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the nine field bindings are cleared here; the three method-only views are reached
    // solely through the fields below.
    target.titleImgbtnRight = null;
    target.imgDeviceIcon = null;
    target.tvStatus = null;
    target.tvCountdownTimes = null;
    target.tvRemindTime = null;
    target.layoutRemindTime = null;
    target.layoutBg = null;
    target.tvTimingQuantity = null;
    target.imgBtnCamera = null;

    // Detaching each listener releases the anonymous class holding the activity, and each field is
    // nulled after its own call, so the order within each pair matters.
    view7f070027.setOnClickListener(null);
    view7f070027 = null;
    view7f0700bd.setOnClickListener(null);
    view7f0700bd = null;
    view7f0700a6.setOnClickListener(null);
    view7f0700a6 = null;
    view7f0700bf.setOnClickListener(null);
    view7f0700bf = null;
    view7f0700c4.setOnClickListener(null);
    view7f0700c4 = null;
    view7f0700c0.setOnClickListener(null);
    view7f0700c0 = null;
  }
}

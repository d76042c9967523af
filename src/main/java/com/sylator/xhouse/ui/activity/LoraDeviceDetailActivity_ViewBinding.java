/*
 * Binds every view a LoraDeviceDetailActivity declares with @BindView, looking each one up by id
 * in the given view tree. Clicks on the title button, imb_open and imb_close all go through
 * debounced listeners to the activity's onClick. The constructor must run on the UI thread after
 * the layout is set, because each lookup throws when its id is missing. unbind nulls all eleven
 * fields, detaches the three listeners and throws if called a second time.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class LoraDeviceDetailActivity_ViewBinding implements Unbinder {
  private LoraDeviceDetailActivity target;

  /**
   * These three fields keep the clickable views so that unbind can clear their listeners after the
   * activity's fields are nulled.
   */
  private View view2131297550;

  private View view2131296654;

  private View view2131296647;

  @UiThread
  public LoraDeviceDetailActivity_ViewBinding(LoraDeviceDetailActivity target) {
    // Searches from the window's decor view, so the activity must have set its content view first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoraDeviceDetailActivity_ViewBinding(final LoraDeviceDetailActivity target, View source) {
    this.target = target;

    View view;
    // The failure message names both the field and the onClick method, because this view serves
    // both.
    view = Utils.findRequiredView(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight' and method 'onClick'");
    target.titleImgbtnRight = Utils.castView(view, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
    view2131297550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so that onClick can tell the three buttons apart by id.
        target.onClick(p0);
      }
    });
    target.imgDevice = Utils.findRequiredViewAsType(source, R.id.img_device, "field 'imgDevice'", ImageView.class);
    target.imgBattery = Utils.findRequiredViewAsType(source, R.id.img_battery, "field 'imgBattery'", ImageView.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvMode'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // imb_open is stored both in the target field and in view2131296654.
    view = Utils.findRequiredView(source, R.id.imb_open, "field 'imbOpen' and method 'onClick'");
    target.imbOpen = Utils.castView(view, R.id.imb_open, "field 'imbOpen'", ImageButton.class);
    view2131296654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imb_close, "field 'imbClose' and method 'onClick'");
    target.imbClose = Utils.castView(view, R.id.imb_close, "field 'imbClose'", ImageButton.class);
    view2131296647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that take no click are looked up and cast to their type in one findRequiredViewAsType
    // call.
    target.recycleLogs = Utils.findRequiredViewAsType(source, R.id.recycle_logs, "field 'recycleLogs'", RecyclerView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.tvDeviceNo = Utils.findRequiredViewAsType(source, R.id.tv_device_no, "field 'tvDeviceNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoraDeviceDetailActivity target = this.target;
    // Setting target to null on the first call makes any later unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleImgbtnRight = null;
    target.imgDevice = null;
    target.imgBattery = null;
    target.tvMode = null;
    target.tvStatus = null;
    target.imbOpen = null;
    target.imbClose = null;
    target.recycleLogs = null;
    target.tvOpen = null;
    target.tvClose = null;
    target.tvDeviceNo = null;

    // Clearing each listener drops the anonymous listener's reference to the activity.
    view2131297550.setOnClickListener(null);
    view2131297550 = null;
    view2131296654.setOnClickListener(null);
    view2131296654 = null;
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
  }
}

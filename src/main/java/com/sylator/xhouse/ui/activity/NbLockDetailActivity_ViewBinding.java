/*
 * Connects NbLockDetailActivity's four view fields to views found under a root view and sends
 * clicks from six views to its onViewClicked. Lookups use ButterKnife's required-view helpers, so
 * a missing id or a wrong view type fails at bind time, with the quoted description in the error
 * message. unbind reverses this work and may run only once.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class NbLockDetailActivity_ViewBinding implements Unbinder {
  private NbLockDetailActivity target;

  private View titleImgbtnRightView;
  private View imgbtnSyncView;
  private View imgbtnNblockPowerView;
  private View imgbtnTemPswView;
  private View imgbtnDeviceUserView;
  private View imgbtnHistoryView;

  @UiThread
  public NbLockDetailActivity_ViewBinding(NbLockDetailActivity target) {
    // With no explicit root, the window's decor view is searched, which holds the whole layout set
    // by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NbLockDetailActivity_ViewBinding(final NbLockDetailActivity target, View source) {
    this.target = target;

    View view;
    // The title and sync buttons are both a field and a click target, so each view is cast for the
    // activity field and also kept here so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight' and method 'onViewClicked'");
    target.titleImgbtnRight = Utils.castView(view, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
    titleImgbtnRightView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread runs its next
    // posted task, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgBattery = Utils.findRequiredViewAsType(source, R.id.img_battery, "field 'imgBattery'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_sync, "field 'imgbtnSync' and method 'onViewClicked'");
    target.imgbtnSync = Utils.castView(view, R.id.imgbtn_sync, "field 'imgbtnSync'", ImageButton.class);
    imgbtnSyncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutSycn = Utils.findRequiredViewAsType(source, R.id.layout_sycn, "field 'layoutSycn'", LinearLayout.class);
    // The power, temporary password, user and history buttons only need a listener, so they are
    // found without a cast and no activity field is set.
    view = Utils.findRequiredView(source, R.id.imgbtn_nblock_power, "method 'onViewClicked'");
    imgbtnNblockPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_tem_psw, "method 'onViewClicked'");
    imgbtnTemPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_device_user, "method 'onViewClicked'");
    imgbtnDeviceUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_history, "method 'onViewClicked'");
    imgbtnHistoryView = view;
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
    NbLockDetailActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners drops the references between the activity and its views;
    // activity code that reads these fields afterwards gets null.
    target.titleImgbtnRight = null;
    target.imgBattery = null;
    target.imgbtnSync = null;
    target.layoutSycn = null;

    titleImgbtnRightView.setOnClickListener(null);
    titleImgbtnRightView = null;
    imgbtnSyncView.setOnClickListener(null);
    imgbtnSyncView = null;
    imgbtnNblockPowerView.setOnClickListener(null);
    imgbtnNblockPowerView = null;
    imgbtnTemPswView.setOnClickListener(null);
    imgbtnTemPswView = null;
    imgbtnDeviceUserView.setOnClickListener(null);
    imgbtnDeviceUserView = null;
    imgbtnHistoryView.setOnClickListener(null);
    imgbtnHistoryView = null;
  }
}

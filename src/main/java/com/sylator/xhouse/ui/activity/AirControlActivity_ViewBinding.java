/*
 * Binds the air conditioner remote screen. Fourteen views are looked up under a root view and
 * stored in AirControlActivity's fields. Nine of them send taps to the activity's single
 * onViewClicked handler, which tells them apart by the view passed in; the other five only display
 * state. unbind may run only once; it nulls all fourteen fields and detaches the nine listeners.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

/**
 * Binds AirControlActivity to the air conditioner remote's status views and keys. Written by hand
 * in the form ButterKnife 8.8.1 generates: a missing or wrongly typed view fails here, at bind
 * time.
 */
public class AirControlActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees this and throws.
   */
  private AirControlActivity target;

  /**
   * One kept view per listener, so unbind can still detach the listeners after it has nulled the
   * activity's fields.
   */
  private View tvLrwsppedView;
  private View btnModeView;
  private View imgBtnPowerView;
  private View imgBtnTempAddView;
  private View imgBtnTempRdcView;
  private View btnTimeEndView;
  private View btnTimeStartView;
  private View btnWspeedView;
  private View btnTbspeedView;

  @UiThread
  public AirControlActivity_ViewBinding(AirControlActivity target) {
    // Using the decor view as root requires the activity's layout to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirControlActivity_ViewBinding(final AirControlActivity target, View source) {
    this.target = target;

    View view;
    // Although typed TextView, this view, btnMode, btnWspeed and btnTbspeed take taps just like
    // the buttons.
    view = Utils.findRequiredView(source, R.id.tv_lrwspped, "field 'tvLrwspped' and method 'onViewClicked'");
    target.tvLrwspped = Utils.castView(view, R.id.tv_lrwspped, "field 'tvLrwspped'", TextView.class);
    tvLrwsppedView = view;
    // Every listener here forwards to the same onViewClicked with the tapped view; the debouncing
    // base class ignores a tap that comes before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mode, "field 'btnMode' and method 'onViewClicked'");
    target.btnMode = Utils.castView(view, R.id.btn_mode, "field 'btnMode'", TextView.class);
    btnModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvMode and tvTemp are display-only and get no listener.
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvMode'", TextView.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
    // The view id imgbtn_power differs in case from the field name; the description string carries
    // the field name for the bind-time error.
    view = Utils.findRequiredView(source, R.id.imgbtn_power, "field 'imgBtnPower' and method 'onViewClicked'");
    target.imgBtnPower = Utils.castView(view, R.id.imgbtn_power, "field 'imgBtnPower'", ImageButton.class);
    imgBtnPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_temp_add, "field 'imgBtnTempAdd' and method 'onViewClicked'");
    target.imgBtnTempAdd = Utils.castView(view, R.id.imgbtn_temp_add, "field 'imgBtnTempAdd'", ImageButton.class);
    imgBtnTempAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_temp_rdc, "field 'imgBtnTempRdc' and method 'onViewClicked'");
    target.imgBtnTempRdc = Utils.castView(view, R.id.imgbtn_temp_rdc, "field 'imgBtnTempRdc'", ImageButton.class);
    imgBtnTempRdcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three indicator images are bound without listeners.
    target.imgSweepRl = Utils.findRequiredViewAsType(source, R.id.img_sweep_rl, "field 'imgSweepRl'", ImageView.class);
    target.imgSweepUd = Utils.findRequiredViewAsType(source, R.id.img_sweep_ud, "field 'imgSweepUd'", ImageView.class);
    target.imgVolume = Utils.findRequiredViewAsType(source, R.id.img_volume, "field 'imgVolume'", ImageView.class);
    // The timer keys are Buttons, unlike the TextView keys above; castView checks the type, so
    // changing the widget in the layout means changing the class here too.
    view = Utils.findRequiredView(source, R.id.btn_time_end, "field 'btnTimeEnd' and method 'onViewClicked'");
    target.btnTimeEnd = Utils.castView(view, R.id.btn_time_end, "field 'btnTimeEnd'", Button.class);
    btnTimeEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_time_start, "field 'btnTimeStart' and method 'onViewClicked'");
    target.btnTimeStart = Utils.castView(view, R.id.btn_time_start, "field 'btnTimeStart'", Button.class);
    btnTimeStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wspeed, "field 'btnWspeed' and method 'onViewClicked'");
    target.btnWspeed = Utils.castView(view, R.id.btn_wspeed, "field 'btnWspeed'", TextView.class);
    btnWspeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tbspeed, "field 'btnTbspeed' and method 'onViewClicked'");
    target.btnTbspeed = Utils.castView(view, R.id.btn_tbspeed, "field 'btnTbspeed'", TextView.class);
    btnTbspeedView = view;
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
    AirControlActivity target = this.target;
    // Throws on a second call rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the view tree.
    target.tvLrwspped = null;
    target.btnMode = null;
    target.tvMode = null;
    target.tvTemp = null;
    target.imgBtnPower = null;
    target.imgBtnTempAdd = null;
    target.imgBtnTempRdc = null;
    target.imgSweepRl = null;
    target.imgSweepUd = null;
    target.imgVolume = null;
    target.btnTimeEnd = null;
    target.btnTimeStart = null;
    target.btnWspeed = null;
    target.btnTbspeed = null;

    // Detaching each listener drops the anonymous class's captured reference to the activity.
    tvLrwsppedView.setOnClickListener(null);
    tvLrwsppedView = null;
    btnModeView.setOnClickListener(null);
    btnModeView = null;
    imgBtnPowerView.setOnClickListener(null);
    imgBtnPowerView = null;
    imgBtnTempAddView.setOnClickListener(null);
    imgBtnTempAddView = null;
    imgBtnTempRdcView.setOnClickListener(null);
    imgBtnTempRdcView = null;
    btnTimeEndView.setOnClickListener(null);
    btnTimeEndView = null;
    btnTimeStartView.setOnClickListener(null);
    btnTimeStartView = null;
    btnWspeedView.setOnClickListener(null);
    btnWspeedView = null;
    btnTbspeedView.setOnClickListener(null);
    btnTbspeedView = null;
  }
}

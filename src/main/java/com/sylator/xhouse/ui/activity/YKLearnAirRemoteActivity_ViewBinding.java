/*
 * Connects the air-conditioner learning screen's layout to its activity: the constructor looks up
 * every required view, casts it to its declared widget type and stores it in the activity's
 * fields. Only two views get click handling, the right title button and the back button, and both
 * forward to the activity's single onViewClicked method. The constructor must run after the
 * activity's content view is set, and unbind reverses all of it exactly once.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

/**
 * Keeps the bound activity and the two clickable views so that unbind can later detach exactly
 * what the constructor attached.
 */
public class YKLearnAirRemoteActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind nulls it, so a null value means the bindings
   * are already cleared.
   */
  private YKLearnAirRemoteActivity target;

  /**
   * Holds the right title button after its listener is attached, only so unbind can remove that
   * listener.
   */
  private View view2131297549;

  /**
   * Holds the back button, which has no activity field, so unbind can still reach it to drop its
   * listener.
   */
  private View view2131297548;

  /**
   * Uses the window's decor view as the search root, so views anywhere in the activity's window
   * are found; calling it before setContentView leaves the required views missing.
   */
  @UiThread
  public YKLearnAirRemoteActivity_ViewBinding(YKLearnAirRemoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YKLearnAirRemoteActivity_ViewBinding(final YKLearnAirRemoteActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error, which makes a layout mismatch fail at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight' and method 'onViewClicked'");
    // The cast is checked, so a layout that uses another widget type for this id fails here with
    // the field name in the message.
    target.titleBtnRight = Utils.castView(view, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
    view2131297549 = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // delivered, so a fast double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same method with the clicked view, so the activity tells the
        // buttons apart by view id.
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound as fields only; no listeners are attached to them here, so any
    // click handling for them is up to the activity.
    target.imgbtnPowerOpen = Utils.findRequiredViewAsType(source, R.id.imgbtn_power_open, "field 'imgbtnPowerOpen'", ImageButton.class);
    target.imgbtnPowerClose = Utils.findRequiredViewAsType(source, R.id.imgbtn_power_close, "field 'imgbtnPowerClose'", ImageButton.class);
    target.btnDry = Utils.findRequiredViewAsType(source, R.id.btn_dry, "field 'btnDry'", Button.class);
    target.btnFans = Utils.findRequiredViewAsType(source, R.id.btn_fans, "field 'btnFans'", Button.class);
    target.btnAuto = Utils.findRequiredViewAsType(source, R.id.btn_auto, "field 'btnAuto'", Button.class);
    // Fifteen R buttons (16 to 30) and fifteen H buttons (16 to 30) are bound one by one; adding a
    // button requires both a line here and a matching null assignment in unbind.
    target.btnR16 = Utils.findRequiredViewAsType(source, R.id.btn_r16, "field 'btnR16'", Button.class);
    target.btnR17 = Utils.findRequiredViewAsType(source, R.id.btn_r17, "field 'btnR17'", Button.class);
    target.btnR18 = Utils.findRequiredViewAsType(source, R.id.btn_r18, "field 'btnR18'", Button.class);
    target.btnR19 = Utils.findRequiredViewAsType(source, R.id.btn_r19, "field 'btnR19'", Button.class);
    target.btnR20 = Utils.findRequiredViewAsType(source, R.id.btn_r20, "field 'btnR20'", Button.class);
    target.btnR21 = Utils.findRequiredViewAsType(source, R.id.btn_r21, "field 'btnR21'", Button.class);
    target.btnR22 = Utils.findRequiredViewAsType(source, R.id.btn_r22, "field 'btnR22'", Button.class);
    target.btnR23 = Utils.findRequiredViewAsType(source, R.id.btn_r23, "field 'btnR23'", Button.class);
    target.btnR24 = Utils.findRequiredViewAsType(source, R.id.btn_r24, "field 'btnR24'", Button.class);
    target.btnR25 = Utils.findRequiredViewAsType(source, R.id.btn_r25, "field 'btnR25'", Button.class);
    target.btnR26 = Utils.findRequiredViewAsType(source, R.id.btn_r26, "field 'btnR26'", Button.class);
    target.btnR27 = Utils.findRequiredViewAsType(source, R.id.btn_r27, "field 'btnR27'", Button.class);
    target.btnR28 = Utils.findRequiredViewAsType(source, R.id.btn_r28, "field 'btnR28'", Button.class);
    target.btnR29 = Utils.findRequiredViewAsType(source, R.id.btn_r29, "field 'btnR29'", Button.class);
    target.btnR30 = Utils.findRequiredViewAsType(source, R.id.btn_r30, "field 'btnR30'", Button.class);
    target.btnH16 = Utils.findRequiredViewAsType(source, R.id.btn_h16, "field 'btnH16'", Button.class);
    target.btnH17 = Utils.findRequiredViewAsType(source, R.id.btn_h17, "field 'btnH17'", Button.class);
    target.btnH18 = Utils.findRequiredViewAsType(source, R.id.btn_h18, "field 'btnH18'", Button.class);
    target.btnH19 = Utils.findRequiredViewAsType(source, R.id.btn_h19, "field 'btnH19'", Button.class);
    target.btnH20 = Utils.findRequiredViewAsType(source, R.id.btn_h20, "field 'btnH20'", Button.class);
    target.btnH21 = Utils.findRequiredViewAsType(source, R.id.btn_h21, "field 'btnH21'", Button.class);
    target.btnH22 = Utils.findRequiredViewAsType(source, R.id.btn_h22, "field 'btnH22'", Button.class);
    target.btnH23 = Utils.findRequiredViewAsType(source, R.id.btn_h23, "field 'btnH23'", Button.class);
    target.btnH24 = Utils.findRequiredViewAsType(source, R.id.btn_h24, "field 'btnH24'", Button.class);
    target.btnH25 = Utils.findRequiredViewAsType(source, R.id.btn_h25, "field 'btnH25'", Button.class);
    target.btnH26 = Utils.findRequiredViewAsType(source, R.id.btn_h26, "field 'btnH26'", Button.class);
    target.btnH27 = Utils.findRequiredViewAsType(source, R.id.btn_h27, "field 'btnH27'", Button.class);
    target.btnH28 = Utils.findRequiredViewAsType(source, R.id.btn_h28, "field 'btnH28'", Button.class);
    target.btnH29 = Utils.findRequiredViewAsType(source, R.id.btn_h29, "field 'btnH29'", Button.class);
    target.btnH30 = Utils.findRequiredViewAsType(source, R.id.btn_h30, "field 'btnH30'", Button.class);
    target.tvLearnMsg = Utils.findRequiredViewAsType(source, R.id.tv_learn_msg, "field 'tvLearnMsg'", TextView.class);
    // The description mentions only the method because this view is not stored in any activity
    // field.
    view = Utils.findRequiredView(source, R.id.title_btn_back, "method 'onViewClicked'");
    view2131297548 = view;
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
    // Reads the field into a local first so the activity can be cleared through it after
    // this.target is set to null.
    YKLearnAirRemoteActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing, so the caller must unbind
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, so activity code that runs
    // after unbind and touches them would get a NullPointerException.
    target.titleBtnRight = null;
    target.imgbtnPowerOpen = null;
    target.imgbtnPowerClose = null;
    target.btnDry = null;
    target.btnFans = null;
    target.btnAuto = null;
    target.btnR16 = null;
    target.btnR17 = null;
    target.btnR18 = null;
    target.btnR19 = null;
    target.btnR20 = null;
    target.btnR21 = null;
    target.btnR22 = null;
    target.btnR23 = null;
    target.btnR24 = null;
    target.btnR25 = null;
    target.btnR26 = null;
    target.btnR27 = null;
    target.btnR28 = null;
    target.btnR29 = null;
    target.btnR30 = null;
    target.btnH16 = null;
    target.btnH17 = null;
    target.btnH18 = null;
    target.btnH19 = null;
    target.btnH20 = null;
    target.btnH21 = null;
    target.btnH22 = null;
    target.btnH23 = null;
    target.btnH24 = null;
    target.btnH25 = null;
    target.btnH26 = null;
    target.btnH27 = null;
    target.btnH28 = null;
    target.btnH29 = null;
    target.btnH30 = null;
    target.tvLearnMsg = null;

    // Removing the listeners breaks the reference from each view to the anonymous listener, which
    // in turn holds the activity.
    view2131297549.setOnClickListener(null);
    view2131297549 = null;
    view2131297548.setOnClickListener(null);
    view2131297548 = null;
  }
}

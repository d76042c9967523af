/*
 * Wires the fan-learning activity's fields to views in its layout and hooks both title buttons to
 * onViewClicked; unbind reverses this. The one-argument constructor searches from the window's
 * decor view, so the layout must already be set. Each lookup throws when its id is missing or its
 * view has another type.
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

public class YKLearnFanRemoteActivity_ViewBinding implements Unbinder {
  private YKLearnFanRemoteActivity target;

  private View view2131297549;

  private View view2131297548;

  @UiThread
  public YKLearnFanRemoteActivity_ViewBinding(YKLearnFanRemoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YKLearnFanRemoteActivity_ViewBinding(final YKLearnFanRemoteActivity target, View source) {
    this.target = target;

    View view;
    // The right title button is both stored in a field and given a click listener; its view is
    // kept so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight' and method 'onViewClicked'");
    target.titleBtnRight = Utils.castView(view, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
    view2131297549 = view;
    // DebouncingOnClickListener drops a tap that follows another too quickly, which limits
    // repeated uploads from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.btnShookHead = Utils.findRequiredViewAsType(source, R.id.btn_shook_head, "field 'btnShookHead'", Button.class);
    target.btnWindClass = Utils.findRequiredViewAsType(source, R.id.btn_wind_class, "field 'btnWindClass'", Button.class);
    target.btnTiming = Utils.findRequiredViewAsType(source, R.id.btn_timing, "field 'btnTiming'", Button.class);
    target.imgbtnPower = Utils.findRequiredViewAsType(source, R.id.imgbtn_power, "field 'imgbtnPower'", ImageButton.class);
    target.imgbtnFanSweep = Utils.findRequiredViewAsType(source, R.id.imgbtn_fan_sweep, "field 'imgbtnFanSweep'", ImageButton.class);
    target.tvLearnMsg = Utils.findRequiredViewAsType(source, R.id.tv_learn_msg, "field 'tvLearnMsg'", TextView.class);
    // The back title button has only a click method and no field.
    view = Utils.findRequiredView(source, R.id.title_btn_back, "method 'onViewClicked'");
    view2131297548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YKLearnFanRemoteActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBtnRight = null;
    target.btnShookHead = null;
    target.btnWindClass = null;
    target.btnTiming = null;
    target.imgbtnPower = null;
    target.imgbtnFanSweep = null;
    target.tvLearnMsg = null;

    // Listeners are removed before the views are dropped so they no longer call into the activity.
    view2131297549.setOnClickListener(null);
    view2131297549 = null;
    view2131297548.setOnClickListener(null);
    view2131297548 = null;
  }
}

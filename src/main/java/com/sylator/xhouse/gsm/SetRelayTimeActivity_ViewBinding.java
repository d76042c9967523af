/*
 * Binds the title bar views and the relay-time EditText of SetRelayTimeActivity into its fields,
 * and hooks the title's right button to the activity's no-argument onViewClicked. The button's
 * view is kept here so unbind can remove its listener. Every other binding is a plain field
 * assignment, which unbind resets to null.
 */
package com.sylator.xhouse.gsm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class SetRelayTimeActivity_ViewBinding implements Unbinder {
  private SetRelayTimeActivity target;

  private View view7f0a0612;

  @UiThread
  public SetRelayTimeActivity_ViewBinding(SetRelayTimeActivity target) {
    // Lookups start at the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetRelayTimeActivity_ViewBinding(final SetRelayTimeActivity target, View source) {
    this.target = target;

    View view;
    target.titleBtnBack = Utils.findRequiredViewAsType(source, R.id.title_btn_back, "field 'titleBtnBack'", ImageButton.class);
    target.titleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'titleTvText'", TextView.class);
    target.titleImgbtnRight = Utils.findRequiredViewAsType(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight' and method 'onViewClicked'");
    target.titleBtnRight = Utils.castView(view, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
    view7f0a0612 = view;
    // Repeat taps are ignored until the main thread re-enables the listener, so one double tap
    // leads to a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.edtRelayTime = Utils.findRequiredViewAsType(source, R.id.edt_relay_time, "field 'edtRelayTime'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetRelayTimeActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBtnBack = null;
    target.titleTvText = null;
    target.titleImgbtnRight = null;
    target.titleBtnRight = null;
    target.edtRelayTime = null;

    view7f0a0612.setOnClickListener(null);
    view7f0a0612 = null;
  }
}

/*
 * Finds the reset picture, both hint texts, the flashing confirmation box and Next under a root
 * view, assigns them to AddWifiDeviceSecondActivity's fields and forwards taps on Next to its
 * onViewClicked. unbind may run only once and reverses that.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

/**
 * Binds AddWifiDeviceSecondActivity to the picture, the two hints, the confirm box and Next (to
 * onViewClicked). Written by hand in the form ButterKnife 8.8.1 generates: a missing or wrongly
 * typed view fails here, at bind time.
 */
public class AddWifiDeviceSecondActivity_ViewBinding implements Unbinder {
  private AddWifiDeviceSecondActivity target;

  /**
   * Only Next gets a listener, so only its view is kept for unbind.
   */
  private View btnNextView;

  @UiThread
  public AddWifiDeviceSecondActivity_ViewBinding(AddWifiDeviceSecondActivity target) {
    // Binds against the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWifiDeviceSecondActivity_ViewBinding(final AddWifiDeviceSecondActivity target, View source) {
    this.target = target;

    View view;
    target.imgReset = Utils.findRequiredViewAsType(source, R.id.img_reset, "field 'imgReset'", ImageView.class);
    target.tvMsg1 = Utils.findRequiredViewAsType(source, R.id.tv_msg1, "field 'tvMsg1'", TextView.class);
    target.tvMsg2 = Utils.findRequiredViewAsType(source, R.id.tv_msg2, "field 'tvMsg2'", TextView.class);
    // Bound without a listener: the activity reads its checked state when Next is tapped.
    target.checkboxFlashing = Utils.findRequiredViewAsType(source, R.id.checkbox_flashing, "field 'checkboxFlashing'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // The debouncing base class ignores a tap that arrives before the previous one has been
    // handled.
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
    AddWifiDeviceSecondActivity target = this.target;
    // A second call throws; the null target marks the binding as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgReset = null;
    target.tvMsg1 = null;
    target.tvMsg2 = null;
    target.checkboxFlashing = null;
    target.btnNext = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}

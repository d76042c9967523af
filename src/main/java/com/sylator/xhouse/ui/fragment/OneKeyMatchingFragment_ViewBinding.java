/*
 * Binds OneKeyMatchingFragment's layoutPower to the layout_power view and routes its debounced
 * clicks to the fragment's no-argument onViewClicked. unbind, allowed once, nulls the field and
 * removes the listener through the kept view reference.
 */
package com.sylator.xhouse.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class OneKeyMatchingFragment_ViewBinding implements Unbinder {
  private OneKeyMatchingFragment target;

  /**
   * Kept so unbind can detach the listener after the fragment's field has been nulled.
   */
  private View viewLayoutPower;

  @UiThread
  public OneKeyMatchingFragment_ViewBinding(final OneKeyMatchingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_power, "field 'layoutPower' and method 'onViewClicked'");
    target.layoutPower = Utils.castView(view, R.id.layout_power, "field 'layoutPower'", LinearLayout.class);
    viewLayoutPower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a repeated call throw instead of touching the view again.
    OneKeyMatchingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutPower = null;

    viewLayoutPower.setOnClickListener(null);
    viewLayoutPower = null;
  }
}

/*
 * Connects SinglePasswordFragment to its inflated layout: the constructor looks up each required
 * view by id, stores it in the fragment's fields, and wires the tv_copy and btn_make_psw clicks to
 * onViewClicked through debouncing listeners. unbind undoes this once, nulling the fields and
 * detaching both listeners.
 */
package com.sylator.xhouse.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class SinglePasswordFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private SinglePasswordFragment target;

  /**
   * Holds the tv_copy view so unbind can detach its click listener.
   */
  private View view2131297733;

  /**
   * Holds the btn_make_psw view for the same reason.
   */
  private View view2131296399;

  @UiThread
  public SinglePasswordFragment_ViewBinding(final SinglePasswordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, and the message names the field.
    target.tvLockId = Utils.findRequiredViewAsType(source, R.id.tv_lock_id, "field 'tvLockId'", TextView.class);
    target.edtAdminPsw = Utils.findRequiredViewAsType(source, R.id.edt_admin_psw, "field 'edtAdminPsw'", EditText.class);
    target.radioMin = Utils.findRequiredViewAsType(source, R.id.radio_min, "field 'radioMin'", RadioButton.class);
    target.radioHour = Utils.findRequiredViewAsType(source, R.id.radio_hour, "field 'radioHour'", RadioButton.class);
    target.groupSelectCycle = Utils.findRequiredViewAsType(source, R.id.group_select_cycle, "field 'groupSelectCycle'", RadioGroup.class);
    target.tvPsw = Utils.findRequiredViewAsType(source, R.id.tv_psw, "field 'tvPsw'", TextView.class);
    target.tvRemainingTime = Utils.findRequiredViewAsType(source, R.id.tv_remaining_time, "field 'tvRemainingTime'", TextView.class);
    target.layoutRemainingTime = Utils.findRequiredViewAsType(source, R.id.layout_remaining_time, "field 'layoutRemainingTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    view2131297733 = view;
    // The debouncing listener suppresses repeat clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_make_psw, "method 'onViewClicked'");
    view2131296399 = view;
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
    SinglePasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind call throw IllegalStateException.
    this.target = null;

    target.tvLockId = null;
    target.edtAdminPsw = null;
    target.radioMin = null;
    target.radioHour = null;
    target.groupSelectCycle = null;
    target.tvPsw = null;
    target.tvRemainingTime = null;
    target.layoutRemainingTime = null;

    // Detaching the listeners drops their references to the fragment.
    view2131297733.setOnClickListener(null);
    view2131297733 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
  }
}

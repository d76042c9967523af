/*
 * Connects AddWifiSocketActivity's annotated fields and click handler to its layout, and is what
 * ButterKnife.bind(this) sets up in onCreate. The constructor looks up each view by id and fails
 * if a required view is missing or has the wrong type. Both the clear and add buttons send clicks
 * through a debouncing listener to onViewClicked. unbind reverses all of this: it clears the
 * fields and removes the listeners.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;
import com.sylator.xhouse.ui.views.RoundProcess;

public class AddWifiSocketActivity_ViewBinding implements Unbinder {
  private AddWifiSocketActivity target;

  private View imgBtnClearView;

  private View btnAddView;

  /**
   * Uses the window's decor view as the root for every view lookup.
   */
  @UiThread
  public AddWifiSocketActivity_ViewBinding(AddWifiSocketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWifiSocketActivity_ViewBinding(final AddWifiSocketActivity target, View source) {
    this.target = target;

    View view;
    target.edtWifiPassword = Utils.findRequiredViewAsType(source, R.id.edt_wifi_password, "field 'edtWifiPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_btn_clear, "field 'imgBtnClear' and method 'onViewClicked'");
    target.imgBtnClear = Utils.castView(view, R.id.img_btn_clear, "field 'imgBtnClear'", ImageButton.class);
    imgBtnClearView = view;
    // The debouncing wrapper drops repeat clicks that arrive before the current one is handled,
    // before onViewClicked applies its own 500 ms guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkboxPswOpt = Utils.findRequiredViewAsType(source, R.id.checkbox_psw_opt, "field 'checkboxPswOpt'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.roundProcess = Utils.findRequiredViewAsType(source, R.id.round_process, "field 'roundProcess'", RoundProcess.class);
    target.layoutProcess = Utils.findRequiredViewAsType(source, R.id.layout_process, "field 'layoutProcess'", LinearLayout.class);
    target.tvSsid = Utils.findRequiredViewAsType(source, R.id.tv_ssid, "field 'tvSsid'", TextView.class);
    target.layoutBg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layoutBg'", LinearLayout.class);
  }

  /**
   * Clearing target first makes a second call fail with IllegalStateException instead of nulling
   * fields twice. The click listeners are removed so the views no longer reference the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddWifiSocketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtWifiPassword = null;
    target.imgBtnClear = null;
    target.checkboxPswOpt = null;
    target.btnAdd = null;
    target.roundProcess = null;
    target.layoutProcess = null;
    target.tvSsid = null;
    target.layoutBg = null;

    imgBtnClearView.setOnClickListener(null);
    imgBtnClearView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}

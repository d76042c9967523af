/*
 * Binds views from an activity's layout to fields of an AddWifiDeviceThirdActivity and routes
 * clicks on three of them to its onClick handler, using ButterKnife helpers. The constructor looks
 * up each view by id under the source view, casts it to its expected widget type and stores it on
 * the target. unbind later clears those fields and detaches the listeners, and it can succeed only
 * once per binding.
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

public class AddWifiDeviceThirdActivity_ViewBinding implements Unbinder {
  private AddWifiDeviceThirdActivity target;

  /**
   * These fields keep the three clickable views so unbind can still reach them to remove their
   * listeners after the target's fields are nulled.
   */
  private View view2131297080;

  private View view2131296738;

  private View view2131296327;

  @UiThread
  public AddWifiDeviceThirdActivity_ViewBinding(AddWifiDeviceThirdActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWifiDeviceThirdActivity_ViewBinding(final AddWifiDeviceThirdActivity target,
                                                View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.layout_helps, "field 'layoutHelps' and method 'onClick'");
    target.layoutHelps = Utils.castView(view, R.id.layout_helps, "field 'layoutHelps'", LinearLayout.class);
    view2131297080 = view;
    // DebouncingOnClickListener drops rapid repeat taps; all three clickable views call the same
    // target.onClick, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSsid = Utils.findRequiredViewAsType(source, R.id.tv_ssid, "field 'tvSsid'", TextView.class);
    target.edtWifiPassword = Utils.findRequiredViewAsType(source, R.id.edt_wifi_password, "field 'edtWifiPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_btn_clear, "field 'imgBtnClear' and method 'onClick'");
    target.imgBtnClear = Utils.castView(view, R.id.img_btn_clear, "field 'imgBtnClear'", ImageButton.class);
    view2131296738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkboxPswOpt = Utils.findRequiredViewAsType(source, R.id.checkbox_psw_opt, "field 'checkboxPswOpt'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.roundProcess = Utils.findRequiredViewAsType(source, R.id.round_process, "field 'roundProcess'", RoundProcess.class);
    target.layoutProcess = Utils.findRequiredViewAsType(source, R.id.layout_process, "field 'layoutProcess'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWifiDeviceThirdActivity target = this.target;
    // A null target means unbind already ran, so a second call throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutHelps = null;
    target.tvSsid = null;
    target.edtWifiPassword = null;
    target.imgBtnClear = null;
    target.checkboxPswOpt = null;
    target.btnAdd = null;
    target.roundProcess = null;
    target.layoutProcess = null;

    // The anonymous listeners capture the target, so removing them stops these views from keeping
    // the activity reachable.
    view2131297080.setOnClickListener(null);
    view2131297080 = null;
    view2131296738.setOnClickListener(null);
    view2131296738 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
  }
}

/*
 * Connects a GWellRegisterActivity to its layout: each annotated field receives its view by id.
 * The OK button, the get-code text and the service-terms text all send clicks to the activity's
 * single onClick, which tells them apart by view id. The three clicked views are held here so
 * unbind can drop their listeners after clearing the activity's fields.
 */
package com.sylator.xhouse.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class GWellRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to reject a repeated call.
   */
  private GWellRegisterActivity target;

  private View btnOkView;

  private View tvGetCodeView;

  private View tvServiceTermView;

  @UiThread
  public GWellRegisterActivity_ViewBinding(GWellRegisterActivity target) {
    // Uses the window's decor view as the search root, so setContentView must come first, as it
    // does in the activity's onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GWellRegisterActivity_ViewBinding(final GWellRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.tvRgTitle = Utils.findRequiredViewAsType(source, R.id.tv_rg_title, "field 'tvRgTitle'", TextView.class);
    target.edtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'edtAccount'", EditText.class);
    target.edtVerCode = Utils.findRequiredViewAsType(source, R.id.edt_ver_code, "field 'edtVerCode'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    target.edtSurePassword = Utils.findRequiredViewAsType(source, R.id.edt_sure_password, "field 'edtSurePassword'", EditText.class);
    // Throws if btn_ok is missing; the view is then cast to Button and also kept for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.isReadCheckBox = Utils.findRequiredViewAsType(source, R.id.isRead_checkBox, "field 'isReadCheckBox'", CheckBox.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // The listener captures target, so the view keeps the activity reachable until unbind clears
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutGetDode = Utils.findRequiredViewAsType(source, R.id.layout_get_dode, "field 'layoutGetDode'", LinearLayout.class);
    // tv_service_term has only a click binding, so tvServiceTermView is the one reference to it.
    view = Utils.findRequiredView(source, R.id.tv_service_term, "method 'onClick'");
    tvServiceTermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GWellRegisterActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRgTitle = null;
    target.edtAccount = null;
    target.edtVerCode = null;
    target.edtPassword = null;
    target.edtSurePassword = null;
    target.btnOk = null;
    target.isReadCheckBox = null;
    target.tvCountryCode = null;
    target.tvGetCode = null;
    target.layoutGetDode = null;

    // Clearing each captured-target listener stops the views from keeping the activity reachable
    // after unbind.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvServiceTermView.setOnClickListener(null);
    tvServiceTermView = null;
  }
}

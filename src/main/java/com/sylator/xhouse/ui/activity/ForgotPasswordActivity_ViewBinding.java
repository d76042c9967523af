/*
 * Looks up each field's view in the given root, which is the window's decor view by default, and
 * casts it to the field's type. The three clickable views also get listeners that call
 * onViewClicked, which tells them apart by view id. unbind clears the fields, removes the
 * listeners and drops its own references, and may be called only once.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

/**
 * Binds ForgotPasswordActivity to the two steps' views; the code, Next and OK buttons go to
 * onViewClicked. Written by hand in the form ButterKnife 8.8.1 generates: a missing or wrongly
 * typed view fails here, at bind time.
 */
public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  /**
   * tvGetVerCodeView, btnNextView and btnOkView keep the clickable views, so unbind can remove
   * their listeners after the activity's fields are nulled.
   */
  private View tvGetVerCodeView;

  private View btnNextView;

  private View btnOkView;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.layoutStepCode = Utils.findRequiredViewAsType(source, R.id.layout_step_code, "field 'layoutStepCode'", LinearLayout.class);
    target.layoutAreaCode = Utils.findRequiredViewAsType(source, R.id.layout_area_code, "field 'layoutAreaCode'", LinearLayout.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.edtAreaCode = Utils.findRequiredViewAsType(source, R.id.edt_area_code, "field 'edtAreaCode'", EditText.class);
    target.edtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'edtAccount'", EditText.class);
    target.edtVerCode = Utils.findRequiredViewAsType(source, R.id.edt_ver_code, "field 'edtVerCode'", EditText.class);
    // findRequiredView followed by castView does a single lookup for both the field and the
    // listener; the quoted text names both in the exception for a missing or wrongly typed view.
    view = Utils.findRequiredView(source, R.id.tv_get_ver_code, "field 'tvGetVerCode' and method 'onViewClicked'");
    target.tvGetVerCode = Utils.castView(view, R.id.tv_get_ver_code, "field 'tvGetVerCode'", TextView.class);
    tvGetVerCodeView = view;
    // Each debouncing listener ignores clicks that come in quick succession, so a fast double tap
    // on a button normally reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutStepPassword = Utils.findRequiredViewAsType(source, R.id.layout_step_password, "field 'layoutStepPassword'", LinearLayout.class);
    target.edtNewPassword = Utils.findRequiredViewAsType(source, R.id.edt_new_password, "field 'edtNewPassword'", EditText.class);
    target.edtNewPasswordAgain = Utils.findRequiredViewAsType(source, R.id.edt_new_password_again, "field 'edtNewPasswordAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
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
    ForgotPasswordActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to the views after unbinding.
    target.layoutStepCode = null;
    target.layoutAreaCode = null;
    target.tvCountry = null;
    target.edtAreaCode = null;
    target.edtAccount = null;
    target.edtVerCode = null;
    target.tvGetVerCode = null;
    target.btnNext = null;
    target.layoutStepPassword = null;
    target.edtNewPassword = null;
    target.edtNewPasswordAgain = null;
    target.btnOk = null;

    // Removing each listener drops its reference to the activity, and then the kept view reference
    // is cleared too.
    tvGetVerCodeView.setOnClickListener(null);
    tvGetVerCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}

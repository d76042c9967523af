/*
 * Ties WiredAddThirdStepActivity to its layout. It stores the device number text, the device
 * password box, the clear button, the password checkbox and the search-fail text in the activity's
 * fields. Clicks on the clear button, the search-fail text and the next button go to the
 * activity's onClick through debouncing listeners. unbind clears the same fields and listeners,
 * and a second call throws.
 */
package com.sylator.xhouse.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class WiredAddThirdStepActivity_ViewBinding implements Unbinder {
  private WiredAddThirdStepActivity target;

  private View imgBtnClearView;

  private View tvPwdSearchFailView;

  private View btnNextView;

  @UiThread
  public WiredAddThirdStepActivity_ViewBinding(WiredAddThirdStepActivity activity) {
    // Searches the whole window, starting from the decor view, for every id.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public WiredAddThirdStepActivity_ViewBinding(final WiredAddThirdStepActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is missing or the view has
    // another type.
    target.tvDeviceNo = Utils.findRequiredViewAsType(source, R.id.tv_device_no, "field 'tvDeviceNo'", TextView.class);
    target.edtDevicePwd = Utils.findRequiredViewAsType(source, R.id.edt_device_pwd, "field 'edtDevicePwd'", EditText.class);
    // The clear button and the search-fail text are each both a field and a click source.
    view = Utils.findRequiredView(source, R.id.img_btn_clear, "field 'imgBtnClear' and method 'onClick'");
    target.imgBtnClear = Utils.castView(view, R.id.img_btn_clear, "field 'imgBtnClear'", ImageButton.class);
    imgBtnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkboxPswOpt = Utils.findRequiredViewAsType(source, R.id.checkbox_psw_opt, "field 'checkboxPswOpt'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_pwd_search_fail, "field 'tvPwdSearchFail' and method 'onClick'");
    target.tvPwdSearchFail = Utils.castView(view, R.id.tv_pwd_search_fail, "field 'tvPwdSearchFail'", TextView.class);
    tvPwdSearchFailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next button is bound only for clicks; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNextView = view;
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
    WiredAddThirdStepActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceNo = null;
    target.edtDevicePwd = null;
    target.imgBtnClear = null;
    target.checkboxPswOpt = null;
    target.tvPwdSearchFail = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    imgBtnClearView.setOnClickListener(null);
    imgBtnClearView = null;
    tvPwdSearchFailView.setOnClickListener(null);
    tvPwdSearchFailView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}

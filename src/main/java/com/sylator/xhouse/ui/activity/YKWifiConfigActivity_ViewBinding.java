/*
 * Binds the views of a Wi-Fi settings screen into the activity's fields and sends clicks on three
 * of them to the activity's onViewClicked method. The constructor finds each required view by id
 * under a source view and stores it in the target. The three clickable views get debouncing
 * listeners and are also kept here. unbind clears the target's fields and then removes those
 * listeners, so it must run once after binding and not again.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;
import com.sylator.xhouse.ui.views.RoundProcess;

public class YKWifiConfigActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private YKWifiConfigActivity target;

  /**
   * This field and the two below are kept only so unbind can still detach the click listeners
   * after the target's own references are nulled.
   */
  private View imgBtnClearView;

  private View btnWifiAddView;

  private View titleImgbtnRightView;

  @UiThread
  public YKWifiConfigActivity_ViewBinding(YKWifiConfigActivity target) {
    // The window's decor view is the search root, so every bound id must exist somewhere in the
    // activity's full view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YKWifiConfigActivity_ViewBinding(final YKWifiConfigActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message, so a layout lacking any of these ids stops binding at that point.
    target.tvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tvWifiName'", TextView.class);
    target.edtWifiPassword = Utils.findRequiredViewAsType(source, R.id.edt_wifi_password, "field 'edtWifiPassword'", EditText.class);
    View view;
    // Clickable views are fetched as a plain View first so the same object can be cast into the
    // field and also given a listener; the description names both the field and the method for
    // error messages.
    view = Utils.findRequiredView(source, R.id.img_btn_clear, "field 'imgBtnClear' and method 'onViewClicked'");
    target.imgBtnClear = Utils.castView(view, R.id.img_btn_clear, "field 'imgBtnClear'", ImageButton.class);
    imgBtnClearView = view;
    // All three listeners call the same onViewClicked with the clicked view, so the activity must
    // tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkBoxPswOpt = Utils.findRequiredViewAsType(source, R.id.checkbox_psw_opt, "field 'checkBoxPswOpt'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_wifi_add, "field 'btnWifiAdd' and method 'onViewClicked'");
    target.btnWifiAdd = Utils.castView(view, R.id.btn_wifi_add, "field 'btnWifiAdd'", Button.class);
    btnWifiAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutPasswrod = Utils.findRequiredViewAsType(source, R.id.layout_passwrod, "field 'layoutPasswrod'", RelativeLayout.class);
    target.roundProcess = Utils.findRequiredViewAsType(source, R.id.round_process, "field 'roundProcess'", RoundProcess.class);
    target.layoutProcess = Utils.findRequiredViewAsType(source, R.id.layout_process, "field 'layoutProcess'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight' and method 'onViewClicked'");
    target.titleImgbtnRight = Utils.castView(view, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
    titleImgbtnRightView = view;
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
    YKWifiConfigActivity target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWifiName = null;
    target.edtWifiPassword = null;
    target.imgBtnClear = null;
    target.checkBoxPswOpt = null;
    target.btnWifiAdd = null;
    target.layoutPasswrod = null;
    target.roundProcess = null;
    target.layoutProcess = null;
    target.titleImgbtnRight = null;

    // Listeners are removed through the views held in this object because the target's fields were
    // nulled just above.
    imgBtnClearView.setOnClickListener(null);
    imgBtnClearView = null;
    btnWifiAddView.setOnClickListener(null);
    btnWifiAddView = null;
    titleImgbtnRightView.setOnClickListener(null);
    titleImgbtnRightView = null;
  }
}

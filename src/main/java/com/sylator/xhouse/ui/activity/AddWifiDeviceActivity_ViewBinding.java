/*
 * Finds each view of the add-Wi-Fi-device screen under a root view and stores it in the matching
 * package-visible field of AddWifiDeviceActivity. It then wires the clear button and the Add
 * button to the activity's one onViewClicked handler, which tells them apart by the view it
 * receives. unbind undoes all of this and may run only once: it nulls the fields and detaches both
 * listeners.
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

/**
 * Binds AddWifiDeviceActivity to the Wi-Fi form, progress overlay and buttons of the add-Wi-Fi-
 * device screen. Written by hand in the form ButterKnife 8.8.1 generates: a missing or wrongly
 * typed view fails here, at bind time.
 */
public class AddWifiDeviceActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which is how a second unbind is detected.
   */
  private AddWifiDeviceActivity target;

  /**
   * Clickable views kept apart from the activity's fields, so unbind can still reach them to
   * remove their listeners after nulling those fields.
   */
  private View imgBtnClearView;
  private View btnAddView;

  @UiThread
  public AddWifiDeviceActivity_ViewBinding(AddWifiDeviceActivity target) {
    // Searches the whole window, so the activity's layout must be set with setContentView before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWifiDeviceActivity_ViewBinding(final AddWifiDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.layoutBg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layoutBg'", LinearLayout.class);
    target.roundProcess = Utils.findRequiredViewAsType(source, R.id.round_process, "field 'roundProcess'", RoundProcess.class);
    target.layoutProcess = Utils.findRequiredViewAsType(source, R.id.layout_process, "field 'layoutProcess'", LinearLayout.class);
    target.tvMsg1 = Utils.findRequiredViewAsType(source, R.id.tv_msg1, "field 'tvMsg1'", TextView.class);
    target.tvMsg2 = Utils.findRequiredViewAsType(source, R.id.tv_msg2, "field 'tvMsg2'", TextView.class);
    target.tvSsid = Utils.findRequiredViewAsType(source, R.id.tv_ssid, "field 'tvSsid'", TextView.class);
    target.edtWifiPassword = Utils.findRequiredViewAsType(source, R.id.edt_wifi_password, "field 'edtWifiPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_btn_clear, "field 'imgBtnClear' and method 'onViewClicked'");
    target.imgBtnClear = Utils.castView(view, R.id.img_btn_clear, "field 'imgBtnClear'", ImageButton.class);
    imgBtnClearView = view;
    // The anonymous listener captures target, and both clickable views share the same handler, so
    // onViewClicked must switch on the view's id. The debouncing base class drops a tap that comes
    // before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkboxPswOpt = Utils.findRequiredViewAsType(source, R.id.checkbox_psw_opt, "field 'checkboxPswOpt'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWifiDeviceActivity target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBg = null;
    target.roundProcess = null;
    target.layoutProcess = null;
    target.tvMsg1 = null;
    target.tvMsg2 = null;
    target.tvSsid = null;
    target.edtWifiPassword = null;
    target.imgBtnClear = null;
    target.btnAdd = null;
    target.checkboxPswOpt = null;

    // Detaching the listeners drops their captured reference to the activity, so views that
    // outlive it do not keep it reachable.
    imgBtnClearView.setOnClickListener(null);
    imgBtnClearView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}

/*
 * Connects the activity's fields and click handling to the views of its layout. The constructor
 * looks up the background image, the serial-number field and the add button, and sends clicks on
 * the add and scan buttons to onViewClicked. unbind undoes all of this, and it can run once.
 */
package com.sylator.xhouse.gsm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

/**
 * Binds AddGsmDeviceActivity to the serial-number form of the add-4G-device screen and its add and
 * scan buttons. Written by hand in the form ButterKnife 8.8.1 generates: a missing or wrongly
 * typed view fails here, at bind time.
 */
public class AddGsmDeviceActivity_ViewBinding implements Unbinder {
  private AddGsmDeviceActivity target;

  private View btnRfAddView;
  private View btnRfScanView;

  @UiThread
  public AddGsmDeviceActivity_ViewBinding(AddGsmDeviceActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGsmDeviceActivity_ViewBinding(final AddGsmDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.edtSerialNumber = Utils.findRequiredViewAsType(source, R.id.edt_serial_number, "field 'edtSerialNumber'", EditText.class);
    // The add button needs both a field and a listener, so it is found once as a plain View and
    // then cast. The scan button gets a listener only and no field.
    view = Utils.findRequiredView(source, R.id.btn_rf_add, "field 'btnRfAdd' and method 'onViewClicked'");
    target.btnRfAdd = Utils.castView(view, R.id.btn_rf_add, "field 'btnRfAdd'", Button.class);
    btnRfAddView = view;
    // A debouncing listener, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rf_scan, "method 'onViewClicked'");
    btnRfScanView = view;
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
    AddGsmDeviceActivity target = this.target;
    // target is read and cleared before anything else, so a second unbind throws at once instead
    // of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBg = null;
    target.edtSerialNumber = null;
    target.btnRfAdd = null;

    // The listeners are removed as well, because each one holds the activity through target.
    btnRfAddView.setOnClickListener(null);
    btnRfAddView = null;
    btnRfScanView.setOnClickListener(null);
    btnRfScanView = null;
  }
}

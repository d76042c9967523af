package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

/**
 * Binds ShareQrCodeActivity to the QR image and the device-type line. Written by hand in the form
 * ButterKnife 8.8.1 generates: a missing or wrongly typed view fails here, at bind time.
 */
public class ShareQrCodeActivity_ViewBinding implements Unbinder {
  private ShareQrCodeActivity target;

  @UiThread
  public ShareQrCodeActivity_ViewBinding(ShareQrCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareQrCodeActivity_ViewBinding(ShareQrCodeActivity target, View source) {
    this.target = target;

    target.imgShareQr = Utils.findRequiredViewAsType(source, R.id.img_share_qr, "field 'imgShareQr'", ImageView.class);
    target.tvShareDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_share_device_type, "field 'tvShareDeviceType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareQrCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgShareQr = null;
    target.tvShareDeviceType = null;
  }
}

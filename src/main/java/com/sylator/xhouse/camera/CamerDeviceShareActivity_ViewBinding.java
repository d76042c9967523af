/*
 * Assigns the share screen's title-bar views and QR image view to its fields, and clears them
 * again on unbind. Each view is looked up once from the given root.
 */
package com.sylator.xhouse.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

/**
 * Binds CamerDeviceShareActivity to the title bar and QR image of the camera share screen. Written
 * by hand in the form ButterKnife 8.8.1 generates: a missing or wrongly typed view fails here, at
 * bind time.
 */
public class CamerDeviceShareActivity_ViewBinding implements Unbinder {
  private CamerDeviceShareActivity target;

  @UiThread
  public CamerDeviceShareActivity_ViewBinding(CamerDeviceShareActivity target) {
    // With no root given, the lookup uses the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CamerDeviceShareActivity_ViewBinding(CamerDeviceShareActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field when the id is missing or the view is not of
    // the expected type.
    target.titleBtnBack = Utils.findRequiredViewAsType(source, R.id.title_btn_back, "field 'titleBtnBack'", ImageButton.class);
    target.titleBtnRight = Utils.findRequiredViewAsType(source, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
    target.titleImgbtnRight = Utils.findRequiredViewAsType(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
    target.titleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'titleTvText'", TextView.class);
    target.imgQr = Utils.findRequiredViewAsType(source, R.id.img_qr, "field 'imgQr'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CamerDeviceShareActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be freed while the screen object lives on.
    target.titleBtnBack = null;
    target.titleBtnRight = null;
    target.titleImgbtnRight = null;
    target.titleTvText = null;
    target.imgQr = null;
  }
}

/*
 * Binds the views of QRcodeConnSecondActivity. Five views are stored in activity fields, and
 * btn_send, title_btn_back and tv_listen_fail get debouncing listeners that forward to the
 * activity's onClick. title_btn_back and tv_listen_fail are looked up only for their clicks and
 * have no field. unbind clears the target and the five fields, detaches the three listeners, and
 * throws if called twice.
 */
package com.sylator.xhouse.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class QRcodeConnSecondActivity_ViewBinding implements Unbinder {
  private QRcodeConnSecondActivity target;

  /**
   * Kept only so unbind can detach their listeners.
   */
  private View view2131296438;

  private View view2131297548;

  private View view2131297818;

  @UiThread
  public QRcodeConnSecondActivity_ViewBinding(QRcodeConnSecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRcodeConnSecondActivity_ViewBinding(final QRcodeConnSecondActivity target, View source) {
    this.target = target;

    View view;
    target.layoutSendDudu = Utils.findRequiredViewAsType(source, R.id.layout_send_dudu, "field 'layoutSendDudu'", LinearLayout.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.layoutProcess = Utils.findRequiredViewAsType(source, R.id.layout_process, "field 'layoutProcess'", LinearLayout.class);
    // btn_send is both stored in btnSend and given a click listener, from one lookup.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    view2131296438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgCameraBg = Utils.findRequiredViewAsType(source, R.id.img_camera_bg, "field 'imgCameraBg'", ImageView.class);
    // Still required: a layout without title_btn_back or tv_listen_fail fails at bind time even
    // though no field holds them.
    view = Utils.findRequiredView(source, R.id.title_btn_back, "method 'onClick'");
    view2131297548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_listen_fail, "method 'onClick'");
    view2131297818 = view;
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
    QRcodeConnSecondActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSendDudu = null;
    target.tvSecond = null;
    target.layoutProcess = null;
    target.btnSend = null;
    target.imgCameraBg = null;

    view2131296438.setOnClickListener(null);
    view2131296438 = null;
    view2131297548.setOnClickListener(null);
    view2131297548 = null;
    view2131297818.setOnClickListener(null);
    view2131297818 = null;
  }
}

/*
 * Connects CameraConnectComputerActivity to its layout. Four views are looked up into the
 * activity's fields. The save button, the connect checkbox and the change-password text each get a
 * click listener that calls onViewClicked. unbind nulls the fields, detaches the three listeners,
 * and can run only once.
 */
package com.sylator.xhouse.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class CameraConnectComputerActivity_ViewBinding implements Unbinder {
  private CameraConnectComputerActivity target;

  private View btnSaveView;

  private View cbConnectView;

  private View tvChangePwdView;

  @UiThread
  public CameraConnectComputerActivity_ViewBinding(CameraConnectComputerActivity target) {
    // Every id is searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraConnectComputerActivity_ViewBinding(final CameraConnectComputerActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'titleTvText'", TextView.class);
    target.etChangepwd = Utils.findRequiredViewAsType(source, R.id.et_changepwd, "field 'etChangepwd'", EditText.class);
    // The view is fetched uncast first so it can both fill the field and be kept for detaching its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_connect, "field 'cbConnect' and method 'onViewClicked'");
    target.cbConnect = Utils.castView(view, R.id.cb_connect, "field 'cbConnect'", CheckBox.class);
    cbConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has no field in the activity, so it is kept only here, for unbind, and only its
    // click is wired.
    view = Utils.findRequiredView(source, R.id.tv_change_pwd, "method 'onViewClicked'");
    tvChangePwdView = view;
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
    CameraConnectComputerActivity target = this.target;
    // A second unbind finds target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTvText = null;
    target.etChangepwd = null;
    target.btnSave = null;
    target.cbConnect = null;

    // Each saved view loses its listener, so it no longer refers to the activity.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    cbConnectView.setOnClickListener(null);
    cbConnectView = null;
    tvChangePwdView.setOnClickListener(null);
    tvChangePwdView = null;
  }
}

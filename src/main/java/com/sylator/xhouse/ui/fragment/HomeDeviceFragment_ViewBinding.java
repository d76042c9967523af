/*
 * Binds HomeDeviceFragment's add button through ButterKnife. The constructor stores the required
 * ImageButton in the fragment and sends debounced clicks to onViewClicked. unbind clears the field
 * and the listener, and throws if it is called a second time.
 */
package com.sylator.xhouse.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

/**
 * Binds the add-device button of HomeDeviceFragment; its other views are found with
 * findViewById.
 */
public class HomeDeviceFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; this marks the binding as released.
   */
  private HomeDeviceFragment target;

  private View mainImgbtnAddView;

  @UiThread
  public HomeDeviceFragment_ViewBinding(final HomeDeviceFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the source has no view with this id.
    view = Utils.findRequiredView(source, R.id.main_imgbtn_add, "field 'mainImgbtnAdd' and method 'onViewClicked'");
    target.mainImgbtnAdd = Utils.castView(view, R.id.main_imgbtn_add, "field 'mainImgbtnAdd'", ImageButton.class);
    // Kept for unbind, which removes the click listener from it.
    mainImgbtnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainImgbtnAdd = null;

    mainImgbtnAddView.setOnClickListener(null);
    mainImgbtnAddView = null;
  }
}

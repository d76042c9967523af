/*
 * Wires ClipImageActivity's two fields to views in the given root, which is the window's decor
 * view by default. It also routes clicks on the confirm button to onViewClicked, and unbind undoes
 * all of it.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

/**
 * Binds ClipImageActivity to the title bar's confirm button (to onViewClicked) and the crop view.
 * Written by hand in the form ButterKnife 8.8.1 generates: a missing or wrongly typed view fails
 * here, at bind time.
 */
public class ClipImageActivity_ViewBinding implements Unbinder {
  private ClipImageActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's field has been cleared.
   */
  private View titleBtnRightView;

  @UiThread
  public ClipImageActivity_ViewBinding(ClipImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClipImageActivity_ViewBinding(final ClipImageActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener; the quoted text is used in the exception
    // when the view is missing.
    view = Utils.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight' and method 'onViewClicked'");
    target.titleBtnRight = Utils.castView(view, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
    titleBtnRightView = view;
    // The debouncing listener ignores clicks that come in quick succession, so a fast double tap
    // normally saves one crop.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clipView = Utils.findRequiredViewAsType(source, R.id.clip_view, "field 'clipView'", ClipImageActivity.ClipView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClipImageActivity target = this.target;
    // A second unbind throws, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBtnRight = null;
    target.clipView = null;

    titleBtnRightView.setOnClickListener(null);
    titleBtnRightView = null;
  }
}

/*
 * Binds LockGeneratePasswordActivity's container and two tab texts to its fields and routes clicks
 * on the tabs and the back button to onViewClicked. The constructor finds each required view by id
 * in source. The three clickable views are kept here so unbind can remove their listeners after
 * nulling the activity fields. A second unbind throws IllegalStateException.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class LockGeneratePasswordActivity_ViewBinding implements Unbinder {
  private LockGeneratePasswordActivity target;

  /**
   * Clickable views kept by this binder alone for listener removal in unbind.
   */
  private View limitedPasswordView;
  private View singlePasswordView;
  private View titleBtnBackView;

  @UiThread
  public LockGeneratePasswordActivity_ViewBinding(LockGeneratePasswordActivity target) {
    // Relies on the window's decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockGeneratePasswordActivity_ViewBinding(final LockGeneratePasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // Bound without a click handler; it only hosts the fragments.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_limited_password, "field 'tvLimitedPassword' and method 'onViewClicked'");
    target.tvLimitedPassword = Utils.castView(view, R.id.tv_limited_password, "field 'tvLimitedPassword'", TextView.class);
    limitedPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_single_password, "field 'tvSinglePassword' and method 'onViewClicked'");
    target.tvSinglePassword = Utils.castView(view, R.id.tv_single_password, "field 'tvSinglePassword'", TextView.class);
    singlePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field in the activity and is looked up only for its click, which the
    // activity handles by finishing.
    view = Utils.findRequiredView(source, R.id.title_btn_back, "method 'onViewClicked'");
    titleBtnBackView = view;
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
    LockGeneratePasswordActivity target = this.target;
    // Cleared up front so a repeated unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.tvLimitedPassword = null;
    target.tvSinglePassword = null;

    // Detaching listeners stops the views from holding the activity through them.
    limitedPasswordView.setOnClickListener(null);
    limitedPasswordView = null;
    singlePasswordView.setOnClickListener(null);
    singlePasswordView = null;
    titleBtnBackView.setOnClickListener(null);
    titleBtnBackView = null;
  }
}

/*
 * Connects SceneShareActivity's title button and user RecyclerView to the activity's fields, and
 * sends button taps to its onViewClicked(). Each view is found by id under the source view and
 * cast to the field's type, or the constructor throws. The button is kept here so unbind can
 * remove its listener once the fields have been nulled.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class SceneShareActivity_ViewBinding implements Unbinder {
  private SceneShareActivity target;

  private View titleBtnRightView;

  @UiThread
  public SceneShareActivity_ViewBinding(SceneShareActivity target) {
    // The decor view is used as the root, so any view in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneShareActivity_ViewBinding(final SceneShareActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight' and method 'onViewClicked'");
    target.titleBtnRight = Utils.castView(view, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
    titleBtnRightView = view;
    // Repeat taps that come before the debouncing listener re-enables itself are ignored, which
    // helps avoid sending the share request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recycleUser = Utils.findRequiredViewAsType(source, R.id.recycle_user, "field 'recycleUser'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The binding is marked as cleared first, so a second unbind throws IllegalStateException
    // instead of running again.
    SceneShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBtnRight = null;
    target.recycleUser = null;

    // Removing the listener drops the button's reference to the activity.
    titleBtnRightView.setOnClickListener(null);
    titleBtnRightView = null;
  }
}

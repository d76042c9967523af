/*
 * Binds the picker screen's title text, confirm button and list into the activity fields, and
 * routes the button's clicks to onViewClicked. unbind clears everything and throws if it is called
 * twice.
 */
package com.sylator.xhouse.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class CameraVoideTypeSetActivity_ViewBinding implements Unbinder {
  private CameraVoideTypeSetActivity target;

  /**
   * Held so unbind can remove the confirm button's listener.
   */
  private View view7f0800e7;

  @UiThread
  public CameraVoideTypeSetActivity_ViewBinding(CameraVoideTypeSetActivity target) {
    // Searches the whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraVoideTypeSetActivity_ViewBinding(final CameraVoideTypeSetActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'titleTvText'", TextView.class);
    // A single lookup backs both the field and the click handler; castView checks that view's
    // type.
    view = Utils.findRequiredView(source, R.id.title_btn_right, "field 'title_btn_right' and method 'onViewClicked'");
    target.title_btn_right = Utils.castView(view, R.id.title_btn_right, "field 'title_btn_right'", TextView.class);
    view7f0800e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvTimezone = Utils.findRequiredViewAsType(source, R.id.rv_timezone, "field 'rvTimezone'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraVoideTypeSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a second unbind fail fast.
    this.target = null;

    target.titleTvText = null;
    target.title_btn_right = null;
    target.rvTimezone = null;

    // Clearing the listener releases the anonymous class's reference to the activity.
    view7f0800e7.setOnClickListener(null);
    view7f0800e7 = null;
  }
}

/*
 * Binds the camera time screen's title, time and time zone text views into the activity, and sends
 * clicks on the time and time zone layouts to the activity's onViewClicked. unbind undoes all of
 * it. The constructor must run on the UI thread after the content view is set, because ButterKnife
 * throws when a required view is missing. Only one unbind is allowed.
 */
package com.sylator.xhouse.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class CameraTimeSetActivity_ViewBinding implements Unbinder {
  private CameraTimeSetActivity target;

  /**
   * Kept so unbind can detach the listener from the layout_time view.
   */
  private View view7f0800e4;

  /**
   * Kept so unbind can detach the listener from the layout_time_zone view.
   */
  private View view7f0800e9;

  @UiThread
  public CameraTimeSetActivity_ViewBinding(CameraTimeSetActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraTimeSetActivity_ViewBinding(final CameraTimeSetActivity target, View source) {
    this.target = target;

    View view;
    target.titleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'titleTvText'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_time_zone = Utils.findRequiredViewAsType(source, R.id.tv_time_zone, "field 'tv_time_zone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_time_zone, "method 'onViewClicked'");
    view7f0800e9 = view;
    // Both layouts share one handler, so onViewClicked must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_time, "method 'onViewClicked'");
    view7f0800e4 = view;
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
    CameraTimeSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of clearing the fields again.
    this.target = null;

    target.titleTvText = null;
    target.tv_time = null;
    target.tv_time_zone = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view7f0800e9.setOnClickListener(null);
    view7f0800e9 = null;
    view7f0800e4.setOnClickListener(null);
    view7f0800e4 = null;
  }
}

/*
 * Finds WiredAddFirstStepActivity's camera picture under a root view, stores it in the activity's
 * field and sets the Next button's click listener. unbind clears both and may run only once; a
 * second call throws because target is already null.
 */
package com.sylator.xhouse.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

/**
 * Binds WiredAddFirstStepActivity's camera picture and its Next button. Written by hand in the
 * form ButterKnife 8.8.1 generates.
 */
public class WiredAddFirstStepActivity_ViewBinding implements Unbinder {
  private WiredAddFirstStepActivity target;

  private View btnNextView;

  @UiThread
  public WiredAddFirstStepActivity_ViewBinding(WiredAddFirstStepActivity target) {
    // The decor view is the window's root, so the lookup covers the whole layout; it must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WiredAddFirstStepActivity_ViewBinding(final WiredAddFirstStepActivity target, View source) {
    this.target = target;

    View view;
    target.imgCameraBg = Utils.findRequiredViewAsType(source, R.id.img_camera_bg, "field 'imgCameraBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    btnNextView = view;
    // A second click before the listener re-enables itself on the main thread is dropped, so a
    // double tap opens the next step once.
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
    WiredAddFirstStepActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.imgCameraBg = null;

    // Removing the listener drops its reference to the activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}

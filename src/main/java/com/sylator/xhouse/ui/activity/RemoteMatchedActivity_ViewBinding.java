/*
 * Looks up four required views in the given source view and stores them in the activity's fields,
 * and unbind sets those fields back to null. The one-argument constructor uses the window's decor
 * view as the source. Construction fails if any of the views is missing or has another type, and a
 * second unbind throws.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

/**
 * Binds the back button, the two matching tabs and the fragment container of
 * RemoteMatchedActivity. The activity wires the clicks itself.
 */
public class RemoteMatchedActivity_ViewBinding implements Unbinder {
  private RemoteMatchedActivity target;

  @UiThread
  public RemoteMatchedActivity_ViewBinding(RemoteMatchedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemoteMatchedActivity_ViewBinding(RemoteMatchedActivity target, View source) {
    this.target = target;

    target.titleBtnBack = Utils.findRequiredViewAsType(source, R.id.title_btn_back, "field 'titleBtnBack'", ImageButton.class);
    target.tvSequenceMatching = Utils.findRequiredViewAsType(source, R.id.tv_sequence_matching, "field 'tvSequenceMatching'", TextView.class);
    target.tvOneKeyMatching = Utils.findRequiredViewAsType(source, R.id.tv_one_key_matching, "field 'tvOneKeyMatching'", TextView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_matching_container, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoteMatchedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second call hits the check above and throws
    // instead of silently running again.
    this.target = null;

    target.titleBtnBack = null;
    target.tvSequenceMatching = null;
    target.tvOneKeyMatching = null;
    target.flContainer = null;
  }
}

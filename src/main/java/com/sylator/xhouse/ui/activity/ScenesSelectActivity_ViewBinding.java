/*
 * Sends taps on nine views of the ScenesSelectActivity layout to its onViewClicked(View) method.
 * None of them is stored in an activity field. The constructor finds each required view by id
 * under the source view and attaches a debouncing listener; a missing id makes it throw. Each view
 * is also kept in its own field here, so unbind can remove all nine listeners. unbind can run only
 * once, because it nulls target and throws if target is already null.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class ScenesSelectActivity_ViewBinding implements Unbinder {
  private ScenesSelectActivity target;

  /**
   * These fields exist only so unbind can reach the views; the activity has no matching fields.
   */
  private View imgActiveView;

  private View imgActiveRightView;

  private View imgLinkageView;

  private View imgLinkageRightView;

  private View imgTimedView;

  private View imgTimedRightView;

  private View layoutActiveView;

  private View layoutLinkageView;

  private View layoutTimedView;

  @UiThread
  public ScenesSelectActivity_ViewBinding(ScenesSelectActivity target) {
    // Binding against the decor view covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScenesSelectActivity_ViewBinding(final ScenesSelectActivity target, View source) {
    this.target = target;

    View view;
    // The description names only the method, since no field is bound to this view.
    view = Utils.findRequiredView(source, R.id.img_active, "method 'onViewClicked'");
    imgActiveView = view;
    // Every listener passes the tapped view on, so the activity can choose the scene kind from the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_active_right, "method 'onViewClicked'");
    imgActiveRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_linkage, "method 'onViewClicked'");
    imgLinkageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_linkage_right, "method 'onViewClicked'");
    imgLinkageRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_timed, "method 'onViewClicked'");
    imgTimedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_timed_right, "method 'onViewClicked'");
    imgTimedRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_active, "method 'onViewClicked'");
    layoutActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_linkage, "method 'onViewClicked'");
    layoutLinkageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ninth and last lookup is the timed row layout, which shares the handler with the two
    // timed images.
    view = Utils.findRequiredView(source, R.id.layout_timed, "method 'onViewClicked'");
    layoutTimedView = view;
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
    // No local copy of target is taken because there are no activity fields to clear. Nulling
    // target only marks the binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each view's listener is removed and then its reference is dropped, so no view keeps a
    // listener that captures the activity.
    imgActiveView.setOnClickListener(null);
    imgActiveView = null;
    imgActiveRightView.setOnClickListener(null);
    imgActiveRightView = null;
    imgLinkageView.setOnClickListener(null);
    imgLinkageView = null;
    imgLinkageRightView.setOnClickListener(null);
    imgLinkageRightView = null;
    imgTimedView.setOnClickListener(null);
    imgTimedView = null;
    imgTimedRightView.setOnClickListener(null);
    imgTimedRightView = null;
    layoutActiveView.setOnClickListener(null);
    layoutActiveView = null;
    layoutLinkageView.setOnClickListener(null);
    layoutLinkageView = null;
    layoutTimedView.setOnClickListener(null);
    layoutTimedView = null;
  }
}

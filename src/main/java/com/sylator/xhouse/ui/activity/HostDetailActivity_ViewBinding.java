/*
 * Connects an activity's views to its fields and click handler. The constructor looks up each view
 * under the given root, casts it, stores it on the activity and attaches any listener. unbind()
 * clears every field and listener it set, and it can run only once.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

/**
 * Binds HostDetailActivity to the settings button and the two page tabs (to onViewClicked) and the
 * pager. Written by hand in the form ButterKnife 8.8.1 generates: a missing or wrongly typed view
 * fails here, at bind time.
 */
public class HostDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is null after unbind(), which is how a second unbind() is
   * detected.
   */
  private HostDetailActivity target;

  /**
   * Kept only so unbind() can remove the click listener; the two tab view fields below exist for
   * the same reason.
   */
  private View titleImgbtnRightView;

  private View tvTabHostView;

  private View tvTabRemotesView;

  @UiThread
  public HostDetailActivity_ViewBinding(HostDetailActivity target) {
    // With no root given, the window's decor view is searched, so any view in the activity's
    // window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HostDetailActivity_ViewBinding(final HostDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the id is not under source,
    // naming the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight' and method 'onViewClicked'");
    target.titleImgbtnRight = Utils.castView(view, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
    titleImgbtnRightView = view;
    // Each debounced listener passes the clicked view to onViewClicked, so one handler serves all
    // three views; a click arriving while another debounced click is still being handled is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_host, "field 'tvTabHost' and method 'onViewClicked'");
    target.tvTabHost = Utils.castView(view, R.id.tv_tab_host, "field 'tvTabHost'", TextView.class);
    tvTabHostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_remotes, "field 'tvTabRemotes' and method 'onViewClicked'");
    target.tvTabRemotes = Utils.castView(view, R.id.tv_tab_remotes, "field 'tvTabRemotes'", TextView.class);
    tvTabRemotesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager gets no listener, so no view reference is kept for it and unbind() only clears the
    // field.
    target.viewPagerHost = Utils.findRequiredViewAsType(source, R.id.view_pager_host, "field 'viewPagerHost'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostDetailActivity target = this.target;
    // A second unbind() fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding the views after unbinding.
    target.titleImgbtnRight = null;
    target.tvTabHost = null;
    target.tvTabRemotes = null;
    target.viewPagerHost = null;

    // Each anonymous listener captured the activity, so removing the listeners lets the views drop
    // that reference.
    titleImgbtnRightView.setOnClickListener(null);
    titleImgbtnRightView = null;
    tvTabHostView.setOnClickListener(null);
    tvTabHostView = null;
    tvTabRemotesView.setOnClickListener(null);
    tvTabRemotesView = null;
  }
}

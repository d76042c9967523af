/*
 * Finds the views of RfGatewayHostActivity in a root view, stores five of them on the activity's
 * fields and fits debounced click listeners on the three title tabs, the back button and the
 * settings button. All five listeners call the same target.onViewClicked(View), so the activity
 * has to tell the clicks apart by the view it gets. The one-argument constructor searches the
 * window's decor view, so the activity's layout must already be set. unbind() reverses the work:
 * it clears the activity's fields, detaches every listener and drops its own references. It may
 * run only once.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

/**
 * Binds the tab strip and panel container of RfGatewayHostActivity and sends the back, tab
 * and settings clicks to its onViewClicked(View).
 */
public class RfGatewayHostActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value is how a second unbind() is detected.
   */
  private RfGatewayHostActivity target;

  /**
   * The clickable views are also kept here, so that unbind() can detach their listeners. Two of
   * them, back and settings, have no field on the activity.
   */
  private View tvTitleInfoView;

  private View tvTitleDeviceView;

  private View tvTitleGatewayView;

  private View imgBtnBackView;

  private View rfHostDetailSetView;

  @UiThread
  public RfGatewayHostActivity_ViewBinding(RfGatewayHostActivity target) {
    // The decor view only holds the activity's views after setContentView, and a lookup that fails
    // throws straight away.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RfGatewayHostActivity_ViewBinding(final RfGatewayHostActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, with the quoted description in the
    // message, when the id is absent or the view has another type.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_rf_detail_container, "field 'flContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_title_info, "field 'tvTitleInfo' and method 'onViewClicked'");
    target.tvTitleInfo = Utils.castView(view, R.id.tv_title_info, "field 'tvTitleInfo'", TextView.class);
    tvTitleInfoView = view;
    // A DebouncingOnClickListener drops repeat clicks that come in quick succession, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_device, "field 'tvTitleDevice' and method 'onViewClicked'");
    target.tvTitleDevice = Utils.castView(view, R.id.tv_title_device, "field 'tvTitleDevice'", TextView.class);
    tvTitleDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_gateway, "field 'tvTitleGateway' and method 'onViewClicked'");
    target.tvTitleGateway = Utils.castView(view, R.id.tv_title_gateway, "field 'tvTitleGateway'", TextView.class);
    tvTitleGatewayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutTitleTab = Utils.findRequiredViewAsType(source, R.id.layout_title_tab, "field 'layoutTitleTab'", LinearLayout.class);
    // The back button is bound only for its click; the activity has no field for it, so the view
    // is kept in imgBtnBackView alone.
    view = Utils.findRequiredView(source, R.id.img_btn_back, "method 'onViewClicked'");
    imgBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rf_host_detail_set, "method 'onViewClicked'");
    rfHostDetailSetView = view;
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
    RfGatewayHostActivity target = this.target;
    // A second call fails here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.tvTitleInfo = null;
    target.tvTitleDevice = null;
    target.tvTitleGateway = null;
    target.layoutTitleTab = null;

    // Detaching the listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    tvTitleInfoView.setOnClickListener(null);
    tvTitleInfoView = null;
    tvTitleDeviceView.setOnClickListener(null);
    tvTitleDeviceView = null;
    tvTitleGatewayView.setOnClickListener(null);
    tvTitleGatewayView = null;
    imgBtnBackView.setOnClickListener(null);
    imgBtnBackView = null;
    rfHostDetailSetView.setOnClickListener(null);
    rfHostDetailSetView = null;
  }
}

/*
 * Connects YKLearnRemoteSetActivity's annotated fields to views in its layout and sends clicks
 * from all nine views to its onViewClicked method. The constructor finds each required view under
 * source, casts it to the field's type and keeps a reference to it. unbind later uses those
 * references to clear the activity's fields and every listener, and it may run only once per
 * binding.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class YKLearnRemoteSetActivity_ViewBinding implements Unbinder {
  private YKLearnRemoteSetActivity target;

  /**
   * Each of these view fields keeps one view that received a click listener, so unbind can remove
   * it again.
   */
  private View view2131297965;

  private View view2131296555;

  private View view2131296554;

  private View view2131296858;

  private View view2131296556;

  private View view2131297964;

  private View view2131296552;

  private View view2131296551;

  private View view2131296553;

  @UiThread
  public YKLearnRemoteSetActivity_ViewBinding(YKLearnRemoteSetActivity target) {
    // The one-argument form searches from the window's decor view, which contains the activity's
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YKLearnRemoteSetActivity_ViewBinding(final YKLearnRemoteSetActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent under source; the string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_txt_name, "field 'tvTxtName' and method 'onViewClicked'");
    // castView checks the found view against TextView and reports the field name on a mismatch.
    target.tvTxtName = Utils.castView(view, R.id.tv_txt_name, "field 'tvTxtName'", TextView.class);
    view2131297965 = view;
    // The debouncing listener forwards a click to doClick only when another debounced click has
    // not just fired, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is forwarded, so onViewClicked chooses the action by the view's
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_set_name_tv, "field 'deviceSetNameTv' and method 'onViewClicked'");
    target.deviceSetNameTv = Utils.castView(view, R.id.device_set_name_tv, "field 'deviceSetNameTv'", TextView.class);
    view2131296555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_set_name_layout, "field 'deviceSetNameLayout' and method 'onViewClicked'");
    target.deviceSetNameLayout = Utils.castView(view, R.id.device_set_name_layout, "field 'deviceSetNameLayout'", LinearLayout.class);
    view2131296554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    view2131296858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_set_share_layout, "field 'deviceSetShareLayout' and method 'onViewClicked'");
    target.deviceSetShareLayout = Utils.castView(view, R.id.device_set_share_layout, "field 'deviceSetShareLayout'", LinearLayout.class);
    view2131296556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_txt_band, "field 'tvTxtBand' and method 'onViewClicked'");
    target.tvTxtBand = Utils.castView(view, R.id.tv_txt_band, "field 'tvTxtBand'", TextView.class);
    view2131297964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_set_bind_tv, "field 'deviceSetBindTv' and method 'onViewClicked'");
    target.deviceSetBindTv = Utils.castView(view, R.id.device_set_bind_tv, "field 'deviceSetBindTv'", TextView.class);
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_set_bind_layout, "field 'deviceSetBindLayout' and method 'onViewClicked'");
    target.deviceSetBindLayout = Utils.castView(view, R.id.device_set_bind_layout, "field 'deviceSetBindLayout'", LinearLayout.class);
    view2131296551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The delete row must be a RelativeLayout, unlike the LinearLayout rows, and castView enforces
    // that type.
    view = Utils.findRequiredView(source, R.id.device_set_delete_layout, "field 'deviceSetDeleteLayout' and method 'onViewClicked'");
    target.deviceSetDeleteLayout = Utils.castView(view, R.id.device_set_delete_layout, "field 'deviceSetDeleteLayout'", RelativeLayout.class);
    view2131296553 = view;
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
    YKLearnRemoteSetActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields removes the activity's references to the bound views.
    target.tvTxtName = null;
    target.deviceSetNameTv = null;
    target.deviceSetNameLayout = null;
    target.imgShare = null;
    target.deviceSetShareLayout = null;
    target.tvTxtBand = null;
    target.deviceSetBindTv = null;
    target.deviceSetBindLayout = null;
    target.deviceSetDeleteLayout = null;

    // Removing each listener drops the anonymous listener, which holds the activity through the
    // captured target.
    view2131297965.setOnClickListener(null);
    view2131297965 = null;
    view2131296555.setOnClickListener(null);
    view2131296555 = null;
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
    view2131296858.setOnClickListener(null);
    view2131296858 = null;
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
    view2131297964.setOnClickListener(null);
    view2131297964 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
    view2131296553.setOnClickListener(null);
    view2131296553 = null;
  }
}

/*
 * Connects WifiLcpDetailActivity to its layout: it looks up sixteen views into the activity's
 * fields and attaches click listeners to seven buttons. Every one of those listeners calls the
 * same onViewClicked(View) with the clicked view, so the activity has to tell the buttons apart by
 * the view it receives. The delay-off, timing and countdown buttons get a listener but no activity
 * field, and the view fields here are the only references this binding keeps to them, for use by
 * unbind. unbind clears the activity fields and detaches every listener, and may be called only
 * once.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class WifiLcpDetailActivity_ViewBinding implements Unbinder {
  private WifiLcpDetailActivity target;

  /**
   * Each of these seven fields holds a clicked view so that unbind can remove its listener.
   */
  private View view2131297550;

  private View view2131296899;

  private View view2131296900;

  private View view2131296901;

  private View view2131296890;

  private View view2131296929;

  private View view2131296889;

  @UiThread
  public WifiLcpDetailActivity_ViewBinding(WifiLcpDetailActivity target) {
    // Binds against the window's decor view, so any view in the content hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiLcpDetailActivity_ViewBinding(final WifiLcpDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the id is
    // absent from the layout, so a layout without one of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight' and method 'onViewClicked'");
    // castView checks that the found view is an ImageButton and fails with the field name
    // otherwise.
    target.titleImgbtnRight = Utils.castView(view, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
    view2131297550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, unlike the list screen's onViewClicked, which takes no
        // argument.
        target.onViewClicked(p0);
      }
    });
    // Each light has a button plus time and action texts; lights 2 and 3 also get a container
    // layout.
    view = Utils.findRequiredView(source, R.id.imgbtn_light1, "field 'imgbtnLight1' and method 'onViewClicked'");
    target.imgbtnLight1 = Utils.castView(view, R.id.imgbtn_light1, "field 'imgbtnLight1'", ImageButton.class);
    view2131296899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTimeLight1 = Utils.findRequiredViewAsType(source, R.id.tv_time_light1, "field 'tvTimeLight1'", TextView.class);
    target.tvActionLight1 = Utils.findRequiredViewAsType(source, R.id.tv_action_light1, "field 'tvActionLight1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_light2, "field 'imgbtnLight2' and method 'onViewClicked'");
    target.imgbtnLight2 = Utils.castView(view, R.id.imgbtn_light2, "field 'imgbtnLight2'", ImageButton.class);
    view2131296900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTimeLight2 = Utils.findRequiredViewAsType(source, R.id.tv_time_light2, "field 'tvTimeLight2'", TextView.class);
    target.tvActionLight2 = Utils.findRequiredViewAsType(source, R.id.tv_action_light2, "field 'tvActionLight2'", TextView.class);
    target.layoutLight2 = Utils.findRequiredViewAsType(source, R.id.layout_light2, "field 'layoutLight2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_light3, "field 'imgbtnLight3' and method 'onViewClicked'");
    target.imgbtnLight3 = Utils.castView(view, R.id.imgbtn_light3, "field 'imgbtnLight3'", ImageButton.class);
    view2131296901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTimeLight3 = Utils.findRequiredViewAsType(source, R.id.tv_time_light3, "field 'tvTimeLight3'", TextView.class);
    target.tvActionLight3 = Utils.findRequiredViewAsType(source, R.id.tv_action_light3, "field 'tvActionLight3'", TextView.class);
    target.layoutLight3 = Utils.findRequiredViewAsType(source, R.id.layout_light3, "field 'layoutLight3'", LinearLayout.class);
    target.layoutBg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layoutBg'", LinearLayout.class);
    target.tvDelayQuantity = Utils.findRequiredViewAsType(source, R.id.tv_delay_quantity, "field 'tvDelayQuantity'", TextView.class);
    target.tvTimingQuantity = Utils.findRequiredViewAsType(source, R.id.tv_timing_quantity, "field 'tvTimingQuantity'", TextView.class);
    target.tvCountdownQuantity = Utils.findRequiredViewAsType(source, R.id.tv_countdown_quantity, "field 'tvCountdownQuantity'", TextView.class);
    // These three buttons are looked up only to attach a click listener; the activity has no field
    // for them.
    view = Utils.findRequiredView(source, R.id.imgbtn_delay_off, "method 'onViewClicked'");
    view2131296890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_timing, "method 'onViewClicked'");
    view2131296929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_countdown, "method 'onViewClicked'");
    view2131296889 = view;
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
    WifiLcpDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds these views after unbinding.
    target.titleImgbtnRight = null;
    target.imgbtnLight1 = null;
    target.tvTimeLight1 = null;
    target.tvActionLight1 = null;
    target.imgbtnLight2 = null;
    target.tvTimeLight2 = null;
    target.tvActionLight2 = null;
    target.layoutLight2 = null;
    target.imgbtnLight3 = null;
    target.tvTimeLight3 = null;
    target.tvActionLight3 = null;
    target.layoutLight3 = null;
    target.layoutBg = null;
    target.tvDelayQuantity = null;
    target.tvTimingQuantity = null;
    target.tvCountdownQuantity = null;

    // Detaching the listeners drops their references to target, so the views can no longer call
    // into the activity.
    view2131297550.setOnClickListener(null);
    view2131297550 = null;
    view2131296899.setOnClickListener(null);
    view2131296899 = null;
    view2131296900.setOnClickListener(null);
    view2131296900 = null;
    view2131296901.setOnClickListener(null);
    view2131296901 = null;
    view2131296890.setOnClickListener(null);
    view2131296890 = null;
    view2131296929.setOnClickListener(null);
    view2131296929 = null;
    view2131296889.setOnClickListener(null);
    view2131296889 = null;
  }
}

/*
 * Connects WifiControlRemainsActivity's ten annotated view fields to the views in its layout and
 * sends every click on them to onViewClicked. The constructors look up each id in the source view,
 * cast it to the field's type and store it in the activity. They also keep a second reference to
 * each view so its listener can be removed later. unbind reverses this by clearing the activity's
 * fields and the listeners, and it can succeed only once per binding.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class WifiControlRemainsActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the binding as cleared.
   */
  private WifiControlRemainsActivity target;

  /**
   * These references to the clickable views remain after the activity's fields are nulled, so
   * unbind can still detach each listener.
   */
  private View viewTitleBtnRight;

  private View viewImgNo;

  private View viewLayoutNo;

  private View viewImgMin1;

  private View viewLayoutMin1;

  private View viewImgMin5;

  private View viewLayoutMin5;

  private View viewImgMin30;

  private View viewLayoutMin30;

  private View viewImgSwitch;

  /**
   * Binds against the window's decor view, so the whole activity layout is searched; the content
   * view must already be set, as onCreate does before binding.
   */
  @UiThread
  public WifiControlRemainsActivity_ViewBinding(WifiControlRemainsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiControlRemainsActivity_ViewBinding(final WifiControlRemainsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is missing from
    // the source, so a layout without one of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight' and method 'onViewClicked'");
    // castView checks that the found view is a Button before assigning it, and throws if it is
    // not.
    target.titleBtnRight = Utils.castView(view, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
    viewTitleBtnRight = view;
    // DebouncingOnClickListener ignores further clicks on bound views until its reset, posted to
    // the main thread, has run, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each option's image and row get the same forwarding listener, matching onViewClicked, which
    // handles both ids in one case.
    view = Utils.findRequiredView(source, R.id.img_no, "field 'imgNo' and method 'onViewClicked'");
    target.imgNo = Utils.castView(view, R.id.img_no, "field 'imgNo'", ImageView.class);
    viewImgNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_no, "field 'layoutNo' and method 'onViewClicked'");
    target.layoutNo = Utils.castView(view, R.id.layout_no, "field 'layoutNo'", RelativeLayout.class);
    viewLayoutNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_min1, "field 'imgMin1' and method 'onViewClicked'");
    target.imgMin1 = Utils.castView(view, R.id.img_min1, "field 'imgMin1'", ImageView.class);
    viewImgMin1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_min1, "field 'layoutMin1' and method 'onViewClicked'");
    target.layoutMin1 = Utils.castView(view, R.id.layout_min1, "field 'layoutMin1'", RelativeLayout.class);
    viewLayoutMin1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_min5, "field 'imgMin5' and method 'onViewClicked'");
    target.imgMin5 = Utils.castView(view, R.id.img_min5, "field 'imgMin5'", ImageView.class);
    viewImgMin5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_min5, "field 'layoutMin5' and method 'onViewClicked'");
    target.layoutMin5 = Utils.castView(view, R.id.layout_min5, "field 'layoutMin5'", RelativeLayout.class);
    viewLayoutMin5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_min30, "field 'imgMin30' and method 'onViewClicked'");
    target.imgMin30 = Utils.castView(view, R.id.img_min30, "field 'imgMin30'", ImageView.class);
    viewImgMin30 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_min30, "field 'layoutMin30' and method 'onViewClicked'");
    target.layoutMin30 = Utils.castView(view, R.id.layout_min30, "field 'layoutMin30'", RelativeLayout.class);
    viewLayoutMin30 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clicks on the switch image reach the onViewClicked case that toggles enableAlarm.
    view = Utils.findRequiredView(source, R.id.img_switch, "field 'imgSwitch' and method 'onViewClicked'");
    target.imgSwitch = Utils.castView(view, R.id.img_switch, "field 'imgSwitch'", ImageView.class);
    viewImgSwitch = view;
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
    WifiControlRemainsActivity target = this.target;
    // A second call throws instead of doing nothing, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the activity's references to its views.
    target.titleBtnRight = null;
    target.imgNo = null;
    target.layoutNo = null;
    target.imgMin1 = null;
    target.layoutMin1 = null;
    target.imgMin5 = null;
    target.layoutMin5 = null;
    target.imgMin30 = null;
    target.layoutMin30 = null;
    target.imgSwitch = null;

    // Listeners are removed through the saved views because the activity's fields were nulled
    // above; each anonymous listener also holds the activity, so removing it drops that reference.
    viewTitleBtnRight.setOnClickListener(null);
    viewTitleBtnRight = null;
    viewImgNo.setOnClickListener(null);
    viewImgNo = null;
    viewLayoutNo.setOnClickListener(null);
    viewLayoutNo = null;
    viewImgMin1.setOnClickListener(null);
    viewImgMin1 = null;
    viewLayoutMin1.setOnClickListener(null);
    viewLayoutMin1 = null;
    viewImgMin5.setOnClickListener(null);
    viewImgMin5 = null;
    viewLayoutMin5.setOnClickListener(null);
    viewLayoutMin5 = null;
    viewImgMin30.setOnClickListener(null);
    viewImgMin30 = null;
    viewLayoutMin30.setOnClickListener(null);
    viewLayoutMin30 = null;
    viewImgSwitch.setOnClickListener(null);
    viewImgSwitch = null;
  }
}

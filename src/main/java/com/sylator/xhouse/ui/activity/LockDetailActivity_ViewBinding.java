/*
 * Binds LockDetailActivity's layout views to its fields and sends clicks on the title's right
 * button and on img_btn to onViewClicked. The constructor finds each required view by id in source
 * and casts it, and it keeps both clickable views in its own fields. unbind nulls the activity
 * fields, removes the two listeners, and throws IllegalStateException if called again.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class LockDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind detects this and throws.
   */
  private LockDetailActivity target;

  private View titleImgbtnRightView;
  private View imgBtnView;

  @UiThread
  public LockDetailActivity_ViewBinding(LockDetailActivity target) {
    // Uses the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockDetailActivity_ViewBinding(final LockDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight' and method 'onViewClicked'");
    target.titleImgbtnRight = Utils.castView(view, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
    titleImgbtnRightView = view;
    // Both clickable views share onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNoTxt = Utils.findRequiredViewAsType(source, R.id.tv_no_txt, "field 'tvNoTxt'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.layoutTopBg = Utils.findRequiredViewAsType(source, R.id.layout_top_bg, "field 'layoutTopBg'", RelativeLayout.class);
    target.layoutControlLock = Utils.findRequiredViewAsType(source, R.id.layout_control_lock, "field 'layoutControlLock'", LinearLayout.class);
    // img_btn has no field in the activity; it is looked up only to attach the click handler, and
    // this binder's field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.img_btn, "method 'onViewClicked'");
    imgBtnView = view;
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
    LockDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binder counts as unbound even if a later line fails.
    this.target = null;

    target.titleImgbtnRight = null;
    target.imgStatus = null;
    target.tvName = null;
    target.tvNoTxt = null;
    target.tvNo = null;
    target.layoutTopBg = null;
    target.layoutControlLock = null;

    // Removing the listeners drops the views' references to the activity.
    titleImgbtnRightView.setOnClickListener(null);
    titleImgbtnRightView = null;
    imgBtnView.setOnClickListener(null);
    imgBtnView = null;
  }
}

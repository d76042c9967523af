/*
 * Binds AlarmNoticActivity's title bar views and its two cancel labels into the activity's fields.
 * It also routes clicks on the two labels to onViewClicked. The constructor fills the fields from
 * the root view. unbind clears those fields and removes both click listeners, and it can run only
 * once.
 */
package com.sylator.xhouse.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class AlarmNoticActivity_ViewBinding implements Unbinder {
  private AlarmNoticActivity target;

  private View view2131297661;

  private View view2131297660;

  @UiThread
  public AlarmNoticActivity_ViewBinding(AlarmNoticActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmNoticActivity_ViewBinding(final AlarmNoticActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType checks both that the view exists and its class, so a layout without
    // these IDs, or using another view class, fails when binding.
    target.titleBtnBack = Utils.findRequiredViewAsType(source, R.id.title_btn_back, "field 'titleBtnBack'", ImageButton.class);
    target.titleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'titleTvText'", TextView.class);
    target.titleImgbtnRight = Utils.findRequiredViewAsType(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
    target.titleBtnRight = Utils.findRequiredViewAsType(source, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
    // Each cancel label is looked up once. The view is cast into the activity's field and also
    // kept here so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel_one, "field 'tvCancelOne' and method 'onViewClicked'");
    target.tvCancelOne = Utils.castView(view, R.id.tv_cancel_one, "field 'tvCancelOne'", TextView.class);
    view2131297661 = view;
    // The listener passes the clicked view, so onViewClicked tells the two labels apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_all, "field 'tvCancelAll' and method 'onViewClicked'");
    target.tvCancelAll = Utils.castView(view, R.id.tv_cancel_all, "field 'tvCancelAll'", TextView.class);
    view2131297660 = view;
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
    // target is copied into a local before the field is cleared, so the activity's fields can
    // still be nulled below.
    AlarmNoticActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBtnBack = null;
    target.titleTvText = null;
    target.titleImgbtnRight = null;
    target.titleBtnRight = null;
    target.tvCancelOne = null;
    target.tvCancelAll = null;

    view2131297661.setOnClickListener(null);
    view2131297661 = null;
    view2131297660.setOnClickListener(null);
    view2131297660 = null;
  }
}

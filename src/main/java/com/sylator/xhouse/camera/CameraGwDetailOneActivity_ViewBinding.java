/*
 * Finds each required view of the camera detail layout under a root view, stores it in the
 * activity's fields, and routes taps on seven controls to the activity's single
 * onViewClicked(View) method, which receives the tapped view. The constructor fills the fields and
 * attaches the listeners. unbind() reverses both, relying on the listener views this object keeps
 * in its own fields. Binding has to run on the UI thread after the layout is set, because any id
 * missing from the view tree makes a lookup fail.
 */
package com.sylator.xhouse.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class CameraGwDetailOneActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() clears it and uses the resulting null to detect a second call.
   */
  private CameraGwDetailOneActivity target;

  /**
   * Views that carry click listeners, kept here so unbind() can detach the listeners after the
   * activity's fields are cleared; imgRecordView has no matching activity field at all.
   */
  private View titleImgbtnRightView;
  private View imgViewView;
  private View imgPlayView;
  private View imgAlarmSetView;
  private View imgImagesView;
  private View tvAlarmStatueView;
  private View imgRecordView;

  @UiThread
  public CameraGwDetailOneActivity_ViewBinding(CameraGwDetailOneActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraGwDetailOneActivity_ViewBinding(final CameraGwDetailOneActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: the view is found untyped first so the same reference can be
    // cast into the field and also given a listener.
    View view;
    // Required lookups throw an IllegalStateException naming the described field when the id is
    // absent, so a layout that drops a view breaks binding at once instead of leaving a null
    // field.
    target.titleBtnBack = Utils.findRequiredViewAsType(source, R.id.title_btn_back, "field 'titleBtnBack'", ImageButton.class);
    target.titleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'titleTvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight' and method 'onViewClicked'");
    target.titleImgbtnRight = Utils.castView(view, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
    titleImgbtnRightView = view;
    // The library's debouncing listener drops a second click that arrives before the first has
    // been handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBtnRight = Utils.findRequiredViewAsType(source, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
    view = Utils.findRequiredView(source, R.id.img_view, "field 'imgView' and method 'onViewClicked'");
    target.imgView = Utils.castView(view, R.id.img_view, "field 'imgView'", ImageView.class);
    imgViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_play, "field 'imgPlay' and method 'onViewClicked'");
    target.imgPlay = Utils.castView(view, R.id.img_play, "field 'imgPlay'", ImageView.class);
    imgPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_alarm_set, "field 'imgAlarmSet' and method 'onViewClicked'");
    target.imgAlarmSet = Utils.castView(view, R.id.img_alarm_set, "field 'imgAlarmSet'", ImageView.class);
    imgAlarmSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlP2pview = Utils.findRequiredViewAsType(source, R.id.rl_p2pview, "field 'rlP2pview'", RelativeLayout.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_images, "field 'imgImages' and method 'onViewClicked'");
    target.imgImages = Utils.castView(view, R.id.img_images, "field 'imgImages'", ImageView.class);
    imgImagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_alarm_statue, "field 'tv_alarm_statue' and method 'onViewClicked'");
    target.tv_alarm_statue = Utils.castView(view, R.id.tv_alarm_statue, "field 'tv_alarm_statue'", TextView.class);
    tvAlarmStatueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutElse = Utils.findRequiredViewAsType(source, R.id.layout_else, "field 'layoutElse'", LinearLayout.class);
    // The record button is only wired for clicks; the activity has no field for it, so its view
    // lives only in imgRecordView.
    view = Utils.findRequiredView(source, R.id.img_record, "method 'onViewClicked'");
    imgRecordView = view;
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
    // The local copy lets the field be nulled first; a second unbind() then sees null and throws
    // instead of touching the views twice.
    CameraGwDetailOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBtnBack = null;
    target.titleTvText = null;
    target.titleImgbtnRight = null;
    target.titleBtnRight = null;
    target.imgView = null;
    target.imgPlay = null;
    target.imgAlarmSet = null;
    target.rlP2pview = null;
    target.layoutTop = null;
    target.imgImages = null;
    target.imgStatus = null;
    target.tvStatus = null;
    target.tv_alarm_statue = null;
    target.layoutElse = null;

    // Detaching the listeners drops the anonymous listeners' references to the activity, so the
    // views no longer keep it reachable.
    titleImgbtnRightView.setOnClickListener(null);
    titleImgbtnRightView = null;
    imgViewView.setOnClickListener(null);
    imgViewView = null;
    imgPlayView.setOnClickListener(null);
    imgPlayView = null;
    imgAlarmSetView.setOnClickListener(null);
    imgAlarmSetView = null;
    imgImagesView.setOnClickListener(null);
    imgImagesView = null;
    tvAlarmStatueView.setOnClickListener(null);
    tvAlarmStatueView = null;
    imgRecordView.setOnClickListener(null);
    imgRecordView = null;
  }
}

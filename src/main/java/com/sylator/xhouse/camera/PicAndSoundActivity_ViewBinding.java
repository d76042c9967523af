/*
 * Connects PicAndSoundActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id in a source view and stores it in the matching activity field, casting
 * it to the declared widget type. Three of those views also get a debouncing click listener that
 * forwards to onViewClicked, and those views are kept here so unbind can later detach them. unbind
 * clears every field and listener and may be called only once.
 */
package com.sylator.xhouse.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class PicAndSoundActivity_ViewBinding implements Unbinder {
  private PicAndSoundActivity target;

  /**
   * Held only so unbind can remove the click listeners it installed.
   */
  private View cbSwitchView;
  private View sbRecordQualityView;
  private View layoutTypeView;

  @UiThread
  public PicAndSoundActivity_ViewBinding(PicAndSoundActivity target) {
    // With no source view given, lookups run against the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicAndSoundActivity_ViewBinding(final PicAndSoundActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing from the layout or has a
    // different widget type.
    target.titleBtnBack = Utils.findRequiredViewAsType(source, R.id.title_btn_back, "field 'titleBtnBack'", ImageButton.class);
    target.titleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'titleTvText'", TextView.class);
    target.titleImgbtnRight = Utils.findRequiredViewAsType(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
    target.titleBtnRight = Utils.findRequiredViewAsType(source, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cb_switch, "field 'cbSwitch' and method 'onViewClicked'");
    target.cbSwitch = Utils.castView(view, R.id.cb_switch, "field 'cbSwitch'", CheckBox.class);
    cbSwitchView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, then passes the clicked view on, so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.sbVoide = Utils.findRequiredViewAsType(source, R.id.sb_voide, "field 'sbVoide'", SeekBar.class);
    target.tvRecodeQualityProgress = Utils.findRequiredViewAsType(source, R.id.tv_recode_quality_progress, "field 'tvRecodeQualityProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sb_record_quality, "field 'sbRecordQuality' and method 'onViewClicked'");
    target.sbRecordQuality = Utils.castView(view, R.id.sb_record_quality, "field 'sbRecordQuality'", SeekBar.class);
    sbRecordQualityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvVideoType = Utils.findRequiredViewAsType(source, R.id.tv_video_type, "field 'tvVideoType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_type, "field 'layoutType' and method 'onViewClicked'");
    target.layoutType = Utils.castView(view, R.id.layout_type, "field 'layoutType'", LinearLayout.class);
    layoutTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PicAndSoundActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the layout's views once unbound.
    target.titleBtnBack = null;
    target.titleTvText = null;
    target.titleImgbtnRight = null;
    target.titleBtnRight = null;
    target.cbSwitch = null;
    target.tvProgress = null;
    target.sbVoide = null;
    target.tvRecodeQualityProgress = null;
    target.sbRecordQuality = null;
    target.tvVideoType = null;
    target.layoutType = null;

    cbSwitchView.setOnClickListener(null);
    cbSwitchView = null;
    sbRecordQualityView.setOnClickListener(null);
    sbRecordQualityView = null;
    layoutTypeView.setOnClickListener(null);
    layoutTypeView = null;
  }
}

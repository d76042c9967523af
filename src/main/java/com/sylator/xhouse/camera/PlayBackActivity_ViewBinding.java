/*
 * Wires the views of PlayBackActivity to its fields and clicks. The constructor looks up each view
 * by ID in source and assigns it to the matching activity field; for img_play, title_btn_back,
 * img_voice, img_back and img_full_screen it also keeps the view and attaches a debouncing
 * listener that forwards to onViewClicked. unbind reverses this: it clears the target, nulls the
 * fields, detaches the five listeners, and throws if called a second time.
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
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;
import com.p2p.core.P2PView;

public class PlayBackActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that has already been
   * unbound.
   */
  private PlayBackActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131296719;

  private View view2131296768;

  private View view2131296832;

  private View view2131296878;

  private View view2131297548;

  /**
   * Searches from the window's decor view, so the activity must have set its content view first or
   * the required lookups fail.
   */
  @UiThread
  public PlayBackActivity_ViewBinding(PlayBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayBackActivity_ViewBinding(final PlayBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is absent or the view has another type, so a layout
    // that drops or retypes one of these views fails here at bind time instead of later through a
    // null field.
    target.sbVoide = Utils.findRequiredViewAsType(source, R.id.sb_voide, "field 'sbVoide'", SeekBar.class);
    // findRequiredView followed by castView lets the same View fill the field and receive the
    // click listener.
    view = Utils.findRequiredView(source, R.id.img_play, "field 'img_play' and method 'onViewClicked'");
    target.img_play = Utils.castView(view, R.id.img_play, "field 'img_play'", ImageView.class);
    view2131296832 = view;
    // DebouncingOnClickListener ignores a further click until the main thread has run again after
    // the first, so a quick double tap on play toggles once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pview = Utils.findRequiredViewAsType(source, R.id.pview, "field 'pview'", P2PView.class);
    view = Utils.findRequiredView(source, R.id.title_btn_back, "field 'titleBtnBack' and method 'onViewClicked'");
    target.titleBtnBack = Utils.castView(view, R.id.title_btn_back, "field 'titleBtnBack'", ImageButton.class);
    view2131297548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'titleTvText'", TextView.class);
    target.title_tv_text_top = Utils.findRequiredViewAsType(source, R.id.title_tv_text_top, "field 'title_tv_text_top'", TextView.class);
    target.titleImgbtnRight = Utils.findRequiredViewAsType(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
    target.titleBtnRight = Utils.findRequiredViewAsType(source, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
    view = Utils.findRequiredView(source, R.id.img_voice, "field 'imgVoice' and method 'onViewClicked'");
    target.imgVoice = Utils.castView(view, R.id.img_voice, "field 'imgVoice'", ImageView.class);
    view2131296878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view2131296719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lineScreenshot and ll_title are plain View fields, so no typed lookup is needed.
    target.lineScreenshot = Utils.findRequiredView(source, R.id.line_screenshot, "field 'lineScreenshot'");
    target.imgScreenshotTop = Utils.findRequiredViewAsType(source, R.id.img_screenshot_top, "field 'imgScreenshotTop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_full_screen, "field 'imgFullScreen' and method 'onViewClicked'");
    target.imgFullScreen = Utils.castView(view, R.id.img_full_screen, "field 'imgFullScreen'", ImageView.class);
    view2131296768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutOpt = Utils.findRequiredViewAsType(source, R.id.layout_opt, "field 'layoutOpt'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.layout_top = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", RelativeLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'tvPlayTime'", TextView.class);
    target.tv_alltime = Utils.findRequiredViewAsType(source, R.id.tv_alltime, "field 'tv_alltime'", TextView.class);
    target.ll_title = Utils.findRequiredView(source, R.id.ll_title, "field 'll_title'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayBackActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity's view fields are null, so any later use of them in the activity
    // throws.
    target.sbVoide = null;
    target.img_play = null;
    target.pview = null;
    target.titleBtnBack = null;
    target.titleTvText = null;
    target.title_tv_text_top = null;
    target.titleImgbtnRight = null;
    target.titleBtnRight = null;
    target.imgVoice = null;
    target.img_back = null;
    target.lineScreenshot = null;
    target.imgScreenshotTop = null;
    target.imgFullScreen = null;
    target.layoutOpt = null;
    target.ll_bottom = null;
    target.layout_top = null;
    target.tvDate = null;
    target.tvPlayTime = null;
    target.tv_alltime = null;
    target.ll_title = null;

    // Detaching the listeners stops the kept views from holding the old target through the
    // anonymous listeners.
    view2131296832.setOnClickListener(null);
    view2131296832 = null;
    view2131297548.setOnClickListener(null);
    view2131297548 = null;
    view2131296878.setOnClickListener(null);
    view2131296878 = null;
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
    view2131296768.setOnClickListener(null);
    view2131296768 = null;
  }
}

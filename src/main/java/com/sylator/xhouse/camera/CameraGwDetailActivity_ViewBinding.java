/*
 * Binds the views of CameraGwDetailActivity's layout to the activity's fields and sends clicks on
 * 26 of them to the activity's single onClick(View) method, then undoes both in unbind. The
 * constructor looks up each view by resource ID beneath a root view and casts it when the activity
 * field has a narrower type. It also keeps its own reference to every view it gives a listener, so
 * unbind can detach those listeners after clearing the activity's fields. The constructor must run
 * on the UI thread once the layout exists, and unbind may be called only once.
 */
package com.sylator.xhouse.camera;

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

/**
 * Holds the activity from construction until unbind; the Unbinder interface is what the activity
 * calls to release the bindings.
 */
public class CameraGwDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null; a null value here is the
   * signal that bindings were already cleared.
   */
  private CameraGwDetailActivity target;

  /**
   * Each of these 26 fields keeps a view that got a click listener. Thirteen of those views, such
   * as title_btn_back and the eight direction buttons, have no activity field, so these references
   * are the only way unbind can reach them to remove their listeners.
   */
  private View titleImgbtnRightView;
  private View imgPlayView;
  private View imgSoundView;
  private View imgSoundFView;
  private View tvFluencyView;
  private View tvFluencyFView;
  private View imgScreenshotView;
  private View imgRecordView;
  private View imgScreenshotTopView;
  private View imgRecordTopView;
  private View imgLightView;
  private View imgFullscreenView;
  private View imgPtzControlView;
  private View titleBtnBackView;
  private View imgBackView;
  private View imgPlayBackView;
  private View imgImagesView;
  private View btnLeftView;
  private View btnUpView;
  private View btnDownView;
  private View btnRightView;
  private View btnLeftTopView;
  private View btnUpTopView;
  private View btnDownTopView;
  private View btnRightTopView;
  private View imgControlTopView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs; otherwise the required lookups below fail.
   */
  @UiThread
  public CameraGwDetailActivity_ViewBinding(CameraGwDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every ID below is searched under source, and each lookup is required. ButterKnife's Utils
   * throws an exception when an ID is missing or a view has the wrong class, and the quoted
   * description string is part of that message.
   */
  @UiThread
  public CameraGwDetailActivity_ViewBinding(final CameraGwDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener, so the same
    // looked-up instance is cast, stored and wired.
    View view;
    target.titleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'titleTvText'", TextView.class);
    // Uses findRequiredView plus castView rather than findRequiredViewAsType because the raw View
    // is needed again for the listener and for the titleImgbtnRightView reference.
    view = Utils.findRequiredView(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight' and method 'onClick'");
    target.titleImgbtnRight = Utils.castView(view, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
    titleImgbtnRightView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // re-enables it by posting to the main thread. A fast double tap, or two of these buttons
    // tapped in the same frame, therefore delivers only the first click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every handler in this constructor passes the clicked view to the same method, so onClick
        // must tell the buttons apart by v.getId().
        target.onClick(v);
      }
    });
    // Only stored, with no listener, so unbind clears the field but has no view reference to
    // detach for it.
    target.rlP2pview = Utils.findRequiredViewAsType(source, R.id.rl_p2pview, "field 'rlP2pview'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_play, "field 'imgPlay' and method 'onClick'");
    target.imgPlay = Utils.castView(view, R.id.img_play, "field 'imgPlay'", ImageView.class);
    imgPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sound, "field 'imgSound' and method 'onClick'");
    target.imgSound = Utils.castView(view, R.id.img_sound, "field 'imgSound'", ImageView.class);
    imgSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The description strings copy the field names exactly as the activity declares them, mixed
    // naming styles included, so error messages point at the real field.
    view = Utils.findRequiredView(source, R.id.img_sound_f, "field 'img_sound_f' and method 'onClick'");
    target.img_sound_f = Utils.castView(view, R.id.img_sound_f, "field 'img_sound_f'", ImageView.class);
    imgSoundFView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A TextView rather than an ImageView: castView checks the class, so changing this element's
    // type in the layout breaks binding here.
    view = Utils.findRequiredView(source, R.id.tv_fluency, "field 'tvFluency' and method 'onClick'");
    target.tvFluency = Utils.castView(view, R.id.tv_fluency, "field 'tvFluency'", TextView.class);
    tvFluencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fluency_f, "field 'tv_fluency_f' and method 'onClick'");
    target.tv_fluency_f = Utils.castView(view, R.id.tv_fluency_f, "field 'tv_fluency_f'", TextView.class);
    tvFluencyFView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These lookups only check the type and store the result; none of these containers or
    // indicator images gets a listener.
    target.layoutOpt = Utils.findRequiredViewAsType(source, R.id.layout_opt, "field 'layoutOpt'", LinearLayout.class);
    target.imgVoice = Utils.findRequiredViewAsType(source, R.id.img_voice, "field 'imgVoice'", ImageView.class);
    target.img_voice_top = Utils.findRequiredViewAsType(source, R.id.img_voice_top, "field 'img_voice_top'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_screenshot, "field 'imgScreenshot' and method 'onClick'");
    target.imgScreenshot = Utils.castView(view, R.id.img_screenshot, "field 'imgScreenshot'", ImageView.class);
    imgScreenshotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_record, "field 'imgRecord' and method 'onClick'");
    target.imgRecord = Utils.castView(view, R.id.img_record, "field 'imgRecord'", ImageView.class);
    imgRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.img_talking = Utils.findRequiredViewAsType(source, R.id.img_talking, "field 'img_talking'", ImageView.class);
    target.layoutPtzControl = Utils.findRequiredViewAsType(source, R.id.layout_ptz_control, "field 'layoutPtzControl'", LinearLayout.class);
    target.layoutElse = Utils.findRequiredViewAsType(source, R.id.layout_else, "field 'layoutElse'", LinearLayout.class);
    // Plain findRequiredView with no cast, so the matching activity fields must be declared as
    // View.
    target.rl_title = Utils.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.line_voice = Utils.findRequiredView(source, R.id.line_voice, "field 'line_voice'");
    target.line_screenshot = Utils.findRequiredView(source, R.id.line_screenshot, "field 'line_screenshot'");
    view = Utils.findRequiredView(source, R.id.img_screenshot_top, "field 'img_screenshot_top' and method 'onClick'");
    target.img_screenshot_top = Utils.castView(view, R.id.img_screenshot_top, "field 'img_screenshot_top'", ImageView.class);
    imgScreenshotTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.line_record = Utils.findRequiredView(source, R.id.line_record, "field 'line_record'");
    view = Utils.findRequiredView(source, R.id.img_record_top, "field 'img_record_top' and method 'onClick'");
    target.img_record_top = Utils.castView(view, R.id.img_record_top, "field 'img_record_top'", ImageView.class);
    imgRecordTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_light, "field 'img_light' and method 'onClick'");
    target.img_light = Utils.castView(view, R.id.img_light, "field 'img_light'", ImageView.class);
    imgLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The _top and fullscreen containers are bound alongside the normal-layout ones, so both sets
    // of IDs must be present in the same layout at once.
    target.layout_ptz_control_top = Utils.findRequiredViewAsType(source, R.id.layout_ptz_control_top, "field 'layout_ptz_control_top'", LinearLayout.class);
    target.layout_opt_fullscreen = Utils.findRequiredViewAsType(source, R.id.layout_opt_fullscreen, "field 'layout_opt_fullscreen'", LinearLayout.class);
    target.title_tv_text_top = Utils.findRequiredViewAsType(source, R.id.title_tv_text_top, "field 'title_tv_text_top'", TextView.class);
    target.layout_top = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_fullscreen, "field 'imgFullscreen' and method 'onClick'");
    target.imgFullscreen = Utils.castView(view, R.id.img_fullscreen, "field 'imgFullscreen'", ImageView.class);
    imgFullscreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Also untyped, like the line_ views above.
    target.view_f = Utils.findRequiredView(source, R.id.view_f, "field 'view_f'");
    view = Utils.findRequiredView(source, R.id.img_ptz_control, "field 'img_ptz_control' and method 'onClick'");
    target.img_ptz_control = Utils.castView(view, R.id.img_ptz_control, "field 'img_ptz_control'", ImageView.class);
    imgPtzControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the views are bound for the click method only. The description omits a field
    // name because the activity keeps no reference to these views.
    view = Utils.findRequiredView(source, R.id.title_btn_back, "method 'onClick'");
    titleBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_play_back, "method 'onClick'");
    imgPlayBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_images, "method 'onClick'");
    imgImagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The four direction buttons and their _top counterparts below all call the same onClick. A
    // new direction button needs both a listener here and a matching removal in unbind.
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'onClick'");
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_up, "method 'onClick'");
    btnUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_down, "method 'onClick'");
    btnDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'onClick'");
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_left_top, "method 'onClick'");
    btnLeftTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_up_top, "method 'onClick'");
    btnUpTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_down_top, "method 'onClick'");
    btnDownTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right_top, "method 'onClick'");
    btnRightTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last listener wired; its view reference is the last one unbind detaches.
    view = Utils.findRequiredView(source, R.id.img_control_top, "method 'onClick'");
    imgControlTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local so the activity can still be reached after the field is set to
    // null on the next lines.
    CameraGwDetailActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again. For example,
    // calling unbind from two lifecycle callbacks fails on the second one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the rest of the work marks the bindings as released even if a
    // later step throws.
    this.target = null;

    // Nulls exactly the 30 activity fields the constructor assigned, so the activity no longer
    // references views from this layout. A field added to the constructor needs a matching line
    // here.
    target.titleTvText = null;
    target.titleImgbtnRight = null;
    target.rlP2pview = null;
    target.imgPlay = null;
    target.imgSound = null;
    target.img_sound_f = null;
    target.tvFluency = null;
    target.tv_fluency_f = null;
    target.layoutOpt = null;
    target.imgVoice = null;
    target.img_voice_top = null;
    target.imgScreenshot = null;
    target.imgRecord = null;
    target.img_talking = null;
    target.layoutPtzControl = null;
    target.layoutElse = null;
    target.rl_title = null;
    target.line_voice = null;
    target.line_screenshot = null;
    target.img_screenshot_top = null;
    target.line_record = null;
    target.img_record_top = null;
    target.img_light = null;
    target.layout_ptz_control_top = null;
    target.layout_opt_fullscreen = null;
    target.title_tv_text_top = null;
    target.layout_top = null;
    target.imgFullscreen = null;
    target.view_f = null;
    target.img_ptz_control = null;

    // Removing each listener drops the anonymous class that captured target, so these views stop
    // holding a path back to the activity. Each kept reference is then set to null.
    titleImgbtnRightView.setOnClickListener(null);
    titleImgbtnRightView = null;
    imgPlayView.setOnClickListener(null);
    imgPlayView = null;
    imgSoundView.setOnClickListener(null);
    imgSoundView = null;
    imgSoundFView.setOnClickListener(null);
    imgSoundFView = null;
    tvFluencyView.setOnClickListener(null);
    tvFluencyView = null;
    tvFluencyFView.setOnClickListener(null);
    tvFluencyFView = null;
    imgScreenshotView.setOnClickListener(null);
    imgScreenshotView = null;
    imgRecordView.setOnClickListener(null);
    imgRecordView = null;
    imgScreenshotTopView.setOnClickListener(null);
    imgScreenshotTopView = null;
    imgRecordTopView.setOnClickListener(null);
    imgRecordTopView = null;
    imgLightView.setOnClickListener(null);
    imgLightView = null;
    imgFullscreenView.setOnClickListener(null);
    imgFullscreenView = null;
    imgPtzControlView.setOnClickListener(null);
    imgPtzControlView = null;
    // The views bound only for the method have no activity field to null above, so detaching their
    // listeners here is the only cleanup they get.
    titleBtnBackView.setOnClickListener(null);
    titleBtnBackView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgPlayBackView.setOnClickListener(null);
    imgPlayBackView = null;
    imgImagesView.setOnClickListener(null);
    imgImagesView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnUpView.setOnClickListener(null);
    btnUpView = null;
    btnDownView.setOnClickListener(null);
    btnDownView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    btnLeftTopView.setOnClickListener(null);
    btnLeftTopView = null;
    btnUpTopView.setOnClickListener(null);
    btnUpTopView = null;
    btnDownTopView.setOnClickListener(null);
    btnDownTopView = null;
    btnRightTopView.setOnClickListener(null);
    btnRightTopView = null;
    // Final detach. After this the binding holds no views and no activity, and any further unbind
    // call throws.
    imgControlTopView.setOnClickListener(null);
    imgControlTopView = null;
  }
}

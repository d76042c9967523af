/*
 * Binds an activity's remote-control style screen to its layout. It finds thirty views by resource
 * id, casts each to its widget type and stores it in the activity's matching field. It wires every
 * button to the activity's single click handler through a debouncing listener. The constructor
 * must run on the UI thread once the layout is inflated, and unbind must run once, later, to
 * release the views and listeners. Between these two calls the binding holds the activity and its
 * own copy of every clickable view.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

/**
 * Holds the bound activity plus one extra reference per clickable view, so that unbind can detach
 * listeners after the activity's own fields are already nulled.
 */
public class YKLearnTvDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Unbind clears it, and a null value here is how a
   * second unbind call is detected and rejected.
   */
  private YKLearnTvDetailActivity target;

  /**
   * Each of the twenty-nine fields ending in View that follow keeps the same view as the matching
   * activity field. They exist only so unbind can call setOnClickListener(null) on it and then
   * drop it.
   */
  private View titleImgbtnRightView;

  private View imgbtnTvPowerView;

  private View imgbtnTvInputView;

  private View imgbtnTvHomeView;

  private View btnTvChAddView;

  private View btnTvChRdcView;

  private View imgbtnSoundOffView;

  /**
   * The exit control is a TextView, not a button, but it is made clickable and handled the same
   * way as the buttons.
   */
  private View tvExitView;

  private View btnTvVolAddView;

  private View btnTvVolRdcView;

  private View imgbtnTvMenuView;

  private View btnTvLeftView;

  private View btnTvUpView;

  private View imgbtnTvOkView;

  private View btnTvDownView;

  private View btnTvRightView;

  private View imgbtnTvBackView;

  /**
   * The ten digit keys, btnChInput and btnTvMsg are bound as plain Button; the remote-style keys
   * above are ImageButton.
   */
  private View btnCh1View;

  private View btnCh2View;

  private View btnCh3View;

  private View btnCh4View;

  private View btnCh5View;

  private View btnCh6View;

  private View btnCh7View;

  private View btnCh8View;

  private View btnCh9View;

  private View btnChInputView;

  private View btnCh0View;

  private View btnTvMsgView;

  @UiThread
  public YKLearnTvDetailActivity_ViewBinding(YKLearnTvDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YKLearnTvDetailActivity_ViewBinding(final YKLearnTvDetailActivity target, View source) {
    this.target = target;

    // Reused for every lookup, so each listener's target is the view read on the line just before
    // it, not this variable.
    View view;
    // Throws IllegalStateException if the id is absent under source. The description string names
    // both the field and the click method, so the error message says what needed this view.
    view = Utils.findRequiredView(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight' and method 'onViewClicked'");
    // Checks the found view against ImageButton and throws with the field name if the layout
    // declares a different widget for this id.
    target.titleImgbtnRight = Utils.castView(view, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
    // Keeps the binding's own reference before the listener is attached, so unbind can always
    // reach the view even once target.titleImgbtnRight is nulled.
    titleImgbtnRightView = view;
    // The debouncing listener drops a click that arrives before a previous click has been
    // re-enabled on the main thread. This keeps a fast double tap from firing the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound key calls the same onViewClicked, passing the clicked view. The activity
        // tells the keys apart by v's id, so a new key needs a case there as well as a binding
        // here.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_tv_power, "field 'imgbtnTvPower' and method 'onViewClicked'");
    target.imgbtnTvPower = Utils.castView(view, R.id.imgbtn_tv_power, "field 'imgbtnTvPower'", ImageButton.class);
    imgbtnTvPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_tv_input, "field 'imgbtnTvInput' and method 'onViewClicked'");
    target.imgbtnTvInput = Utils.castView(view, R.id.imgbtn_tv_input, "field 'imgbtnTvInput'", ImageButton.class);
    imgbtnTvInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_tv_home, "field 'imgbtnTvHome' and method 'onViewClicked'");
    target.imgbtnTvHome = Utils.castView(view, R.id.imgbtn_tv_home, "field 'imgbtnTvHome'", ImageButton.class);
    imgbtnTvHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tv_ch_add, "field 'btnTvChAdd' and method 'onViewClicked'");
    // Despite the btn prefix, the channel up key is cast to ImageButton. The activity field must
    // accept an ImageButton, or this assignment fails to compile.
    target.btnTvChAdd = Utils.castView(view, R.id.btn_tv_ch_add, "field 'btnTvChAdd'", ImageButton.class);
    btnTvChAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tv_ch_rdc, "field 'btnTvChRdc' and method 'onViewClicked'");
    target.btnTvChRdc = Utils.castView(view, R.id.btn_tv_ch_rdc, "field 'btnTvChRdc'", ImageButton.class);
    btnTvChRdcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_sound_off, "field 'imgbtnSoundOff' and method 'onViewClicked'");
    target.imgbtnSoundOff = Utils.castView(view, R.id.imgbtn_sound_off, "field 'imgbtnSoundOff'", ImageButton.class);
    imgbtnSoundOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onViewClicked'");
    // Cast to TextView. A layout that uses a Button here would still pass, because Button extends
    // TextView.
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tv_vol_add, "field 'btnTvVolAdd' and method 'onViewClicked'");
    target.btnTvVolAdd = Utils.castView(view, R.id.btn_tv_vol_add, "field 'btnTvVolAdd'", ImageButton.class);
    btnTvVolAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tv_vol_rdc, "field 'btnTvVolRdc' and method 'onViewClicked'");
    target.btnTvVolRdc = Utils.castView(view, R.id.btn_tv_vol_rdc, "field 'btnTvVolRdc'", ImageButton.class);
    btnTvVolRdcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_tv_menu, "field 'imgbtnTvMenu' and method 'onViewClicked'");
    target.imgbtnTvMenu = Utils.castView(view, R.id.imgbtn_tv_menu, "field 'imgbtnTvMenu'", ImageButton.class);
    imgbtnTvMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tv_left, "field 'btnTvLeft' and method 'onViewClicked'");
    target.btnTvLeft = Utils.castView(view, R.id.btn_tv_left, "field 'btnTvLeft'", ImageButton.class);
    btnTvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tv_up, "field 'btnTvUp' and method 'onViewClicked'");
    target.btnTvUp = Utils.castView(view, R.id.btn_tv_up, "field 'btnTvUp'", ImageButton.class);
    btnTvUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_tv_ok, "field 'imgbtnTvOk' and method 'onViewClicked'");
    target.imgbtnTvOk = Utils.castView(view, R.id.imgbtn_tv_ok, "field 'imgbtnTvOk'", ImageButton.class);
    imgbtnTvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tv_down, "field 'btnTvDown' and method 'onViewClicked'");
    target.btnTvDown = Utils.castView(view, R.id.btn_tv_down, "field 'btnTvDown'", ImageButton.class);
    btnTvDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tv_right, "field 'btnTvRight' and method 'onViewClicked'");
    target.btnTvRight = Utils.castView(view, R.id.btn_tv_right, "field 'btnTvRight'", ImageButton.class);
    btnTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_tv_back, "field 'imgbtnTvBack' and method 'onViewClicked'");
    target.imgbtnTvBack = Utils.castView(view, R.id.imgbtn_tv_back, "field 'imgbtnTvBack'", ImageButton.class);
    imgbtnTvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ch1, "field 'btnCh1' and method 'onViewClicked'");
    // Digit keys one through nine are bound in order, and btn_ch_input comes before btn_ch0,
    // matching the layout. The order only matters for which missing id is reported first.
    target.btnCh1 = Utils.castView(view, R.id.btn_ch1, "field 'btnCh1'", Button.class);
    btnCh1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ch2, "field 'btnCh2' and method 'onViewClicked'");
    target.btnCh2 = Utils.castView(view, R.id.btn_ch2, "field 'btnCh2'", Button.class);
    btnCh2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ch3, "field 'btnCh3' and method 'onViewClicked'");
    target.btnCh3 = Utils.castView(view, R.id.btn_ch3, "field 'btnCh3'", Button.class);
    btnCh3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ch4, "field 'btnCh4' and method 'onViewClicked'");
    target.btnCh4 = Utils.castView(view, R.id.btn_ch4, "field 'btnCh4'", Button.class);
    btnCh4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ch5, "field 'btnCh5' and method 'onViewClicked'");
    target.btnCh5 = Utils.castView(view, R.id.btn_ch5, "field 'btnCh5'", Button.class);
    btnCh5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ch6, "field 'btnCh6' and method 'onViewClicked'");
    target.btnCh6 = Utils.castView(view, R.id.btn_ch6, "field 'btnCh6'", Button.class);
    btnCh6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ch7, "field 'btnCh7' and method 'onViewClicked'");
    target.btnCh7 = Utils.castView(view, R.id.btn_ch7, "field 'btnCh7'", Button.class);
    btnCh7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ch8, "field 'btnCh8' and method 'onViewClicked'");
    target.btnCh8 = Utils.castView(view, R.id.btn_ch8, "field 'btnCh8'", Button.class);
    btnCh8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ch9, "field 'btnCh9' and method 'onViewClicked'");
    target.btnCh9 = Utils.castView(view, R.id.btn_ch9, "field 'btnCh9'", Button.class);
    btnCh9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The digit-input key gets the same shared handler as the number keys.
    view = Utils.findRequiredView(source, R.id.btn_ch_input, "field 'btnChInput' and method 'onViewClicked'");
    target.btnChInput = Utils.castView(view, R.id.btn_ch_input, "field 'btnChInput'", Button.class);
    btnChInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ch0, "field 'btnCh0' and method 'onViewClicked'");
    target.btnCh0 = Utils.castView(view, R.id.btn_ch0, "field 'btnCh0'", Button.class);
    btnCh0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last clickable view bound; its listener is the twenty-ninth registered.
    view = Utils.findRequiredView(source, R.id.btn_tv_msg, "field 'btnTvMsg' and method 'onViewClicked'");
    target.btnTvMsg = Utils.castView(view, R.id.btn_tv_msg, "field 'btnTvMsg'", Button.class);
    btnTvMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Binds the message container with a lookup and a type check in one call. It has no click
    // listener and no binding field, so unbind only nulls the activity's reference to it.
    target.layoutMsg = Utils.findRequiredViewAsType(source, R.id.layout_msg, "field 'layoutMsg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because the field is cleared before the activity's view fields are nulled
    // below.
    YKLearnTvDetailActivity target = this.target;
    // A second call fails here, before any of the binding's view fields (already null) could be
    // dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above trips on any later call, even if one of the steps below
    // throws.
    this.target = null;

    // Nulling the activity's fields lets the view tree be collected while the activity object is
    // still alive, and makes later access show up as a NullPointerException instead of touching
    // dead views.
    target.titleImgbtnRight = null;
    target.imgbtnTvPower = null;
    target.imgbtnTvInput = null;
    target.imgbtnTvHome = null;
    target.btnTvChAdd = null;
    target.btnTvChRdc = null;
    target.imgbtnSoundOff = null;
    target.tvExit = null;
    target.btnTvVolAdd = null;
    target.btnTvVolRdc = null;
    target.imgbtnTvMenu = null;
    target.btnTvLeft = null;
    target.btnTvUp = null;
    target.imgbtnTvOk = null;
    target.btnTvDown = null;
    target.btnTvRight = null;
    target.imgbtnTvBack = null;
    target.btnCh1 = null;
    target.btnCh2 = null;
    target.btnCh3 = null;
    target.btnCh4 = null;
    target.btnCh5 = null;
    target.btnCh6 = null;
    target.btnCh7 = null;
    target.btnCh8 = null;
    target.btnCh9 = null;
    target.btnChInput = null;
    target.btnCh0 = null;
    target.btnTvMsg = null;
    // The only field with no paired listener removal below, since layoutMsg was never given one.
    target.layoutMsg = null;

    // Each listener captured the activity through the final constructor parameter, so clearing it
    // breaks the path from the view back to the activity. The reference is then dropped so the
    // binding holds no views.
    titleImgbtnRightView.setOnClickListener(null);
    titleImgbtnRightView = null;
    imgbtnTvPowerView.setOnClickListener(null);
    imgbtnTvPowerView = null;
    imgbtnTvInputView.setOnClickListener(null);
    imgbtnTvInputView = null;
    imgbtnTvHomeView.setOnClickListener(null);
    imgbtnTvHomeView = null;
    btnTvChAddView.setOnClickListener(null);
    btnTvChAddView = null;
    btnTvChRdcView.setOnClickListener(null);
    btnTvChRdcView = null;
    imgbtnSoundOffView.setOnClickListener(null);
    imgbtnSoundOffView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    btnTvVolAddView.setOnClickListener(null);
    btnTvVolAddView = null;
    btnTvVolRdcView.setOnClickListener(null);
    btnTvVolRdcView = null;
    imgbtnTvMenuView.setOnClickListener(null);
    imgbtnTvMenuView = null;
    btnTvLeftView.setOnClickListener(null);
    btnTvLeftView = null;
    btnTvUpView.setOnClickListener(null);
    btnTvUpView = null;
    imgbtnTvOkView.setOnClickListener(null);
    imgbtnTvOkView = null;
    btnTvDownView.setOnClickListener(null);
    btnTvDownView = null;
    btnTvRightView.setOnClickListener(null);
    btnTvRightView = null;
    imgbtnTvBackView.setOnClickListener(null);
    imgbtnTvBackView = null;
    btnCh1View.setOnClickListener(null);
    btnCh1View = null;
    btnCh2View.setOnClickListener(null);
    btnCh2View = null;
    btnCh3View.setOnClickListener(null);
    btnCh3View = null;
    btnCh4View.setOnClickListener(null);
    btnCh4View = null;
    btnCh5View.setOnClickListener(null);
    btnCh5View = null;
    btnCh6View.setOnClickListener(null);
    btnCh6View = null;
    btnCh7View.setOnClickListener(null);
    btnCh7View = null;
    btnCh8View.setOnClickListener(null);
    btnCh8View = null;
    btnCh9View.setOnClickListener(null);
    btnCh9View = null;
    btnChInputView.setOnClickListener(null);
    btnChInputView = null;
    btnCh0View.setOnClickListener(null);
    btnCh0View = null;
    btnTvMsgView.setOnClickListener(null);
    // After this last step, every field this binding and the activity share is null, and only the
    // guard at the top can respond to a repeated call.
    btnTvMsgView = null;
  }
}

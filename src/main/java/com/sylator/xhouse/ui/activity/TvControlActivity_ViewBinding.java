/*
 * Looks up each required view of the TV remote screen in a source view, casts it to its declared
 * widget type, stores it in the matching TvControlActivity field and attaches a debounced click
 * listener that forwards to the activity's onViewClicked. The second constructor does the work,
 * and the first only supplies the window's decor view as the source. Each bound view is also kept
 * in a private field here so that unbind can later strip its listener. unbind must come after a
 * completed construction and only once: it clears the activity's 29 widget fields, then detaches
 * and forgets every stored listener view.
 */
package com.sylator.xhouse.ui.activity;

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

public class TvControlActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings. It is set in the constructor and nulled by unbind, which
   * treats null as the sign that the bindings were already cleared.
   */
  private TvControlActivity target;

  /**
   * Kept only so unbind can remove the listener from the same view instance, because unbind nulls
   * the activity's widget field first. Each View field below plays the same role for one activity
   * widget.
   */
  private View titleImgbtnRightView;

  private View imgbtnTvPowerView;

  private View imgbtnTvInputView;

  private View imgbtnTvHomeView;

  private View btnTvChAddView;

  private View btnTvChRdcView;

  private View imgbtnSoundOffView;

  private View btnTvVolAddView;

  private View btnTvVolRdcView;

  private View imgbtnTvMenuView;

  private View btnTvLeftView;

  private View btnTvUpView;

  private View imgbtnTvOkView;

  private View btnTvDownView;

  private View btnTvRightView;

  private View imgbtnTvBackView;

  private View btnCh1View;

  private View btnCh2View;

  private View btnCh3View;

  private View btnCh4View;

  private View btnCh5View;

  private View btnCh6View;

  private View btnCh7View;

  private View btnCh8View;

  private View btnCh9View;

  private View btnChView;

  private View btnCh0View;

  private View btnTvMsgView;

  private View tvExitView;

  /**
   * Convenience constructor for an activity. It binds against the decor view of its window, so
   * every id is searched across the whole window content, and the layout must already be set or
   * the first required lookup fails.
   */
  @UiThread
  public TvControlActivity_ViewBinding(TvControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it and call back into it on each
   * click, long after this constructor returns.
   */
  @UiThread
  public TvControlActivity_ViewBinding(final TvControlActivity target, View source) {
    this.target = target;

    // A single reusable slot: each block overwrites it with the next found view before casting,
    // storing and wiring that view.
    View view;
    // The description string names the field and method and appears only in the error raised when
    // the id is absent from source, so a layout without this id fails at binding time instead of
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight' and method 'onViewClicked'");
    // The cast is checked against ImageButton, and a mismatch stops binding with a message naming
    // the field rather than surfacing later as a bare ClassCastException.
    target.titleImgbtnRight = Utils.castView(view, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
    titleImgbtnRightView = view;
    // A debounced listener ignores further clicks on debounced views until the main thread runs
    // the re-enable step posted by the first click, so a quick double tap delivers one doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The title button alone calls the parameterless onViewClicked. Every other binding below
        // calls the overload that receives the clicked view, so the activity needs both overloads.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_tv_power, "field 'imgbtnTvPower' and method 'onViewClicked'");
    target.imgbtnTvPower = Utils.castView(view, R.id.imgbtn_tv_power, "field 'imgbtnTvPower'", ImageButton.class);
    imgbtnTvPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity tells the buttons apart by the id of v, which is the tapped view itself,
        // here the power button.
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
    // Channel and volume step keys are cast to Button rather than ImageButton. Changing a widget's
    // type in the layout requires the matching class literal here and the field type in the
    // activity to change with it.
    view = Utils.findRequiredView(source, R.id.btn_tv_ch_add, "field 'btnTvChAdd' and method 'onViewClicked'");
    target.btnTvChAdd = Utils.castView(view, R.id.btn_tv_ch_add, "field 'btnTvChAdd'", Button.class);
    btnTvChAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tv_ch_rdc, "field 'btnTvChRdc' and method 'onViewClicked'");
    target.btnTvChRdc = Utils.castView(view, R.id.btn_tv_ch_rdc, "field 'btnTvChRdc'", Button.class);
    btnTvChRdcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like every block, this one is order-independent: each id is looked up separately in source,
    // so reordering blocks changes nothing but the order in which a missing id is reported.
    view = Utils.findRequiredView(source, R.id.imgbtn_sound_off, "field 'imgbtnSoundOff' and method 'onViewClicked'");
    target.imgbtnSoundOff = Utils.castView(view, R.id.imgbtn_sound_off, "field 'imgbtnSoundOff'", ImageButton.class);
    imgbtnSoundOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tv_vol_add, "field 'btnTvVolAdd' and method 'onViewClicked'");
    target.btnTvVolAdd = Utils.castView(view, R.id.btn_tv_vol_add, "field 'btnTvVolAdd'", Button.class);
    btnTvVolAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tv_vol_rdc, "field 'btnTvVolRdc' and method 'onViewClicked'");
    target.btnTvVolRdc = Utils.castView(view, R.id.btn_tv_vol_rdc, "field 'btnTvVolRdc'", Button.class);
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
    // The four direction keys and the OK key are wired the same way. Which action each one
    // triggers is decided only by the activity's switch on the view id.
    view = Utils.findRequiredView(source, R.id.btn_tv_left, "field 'btnTvLeft' and method 'onViewClicked'");
    target.btnTvLeft = Utils.castView(view, R.id.btn_tv_left, "field 'btnTvLeft'", Button.class);
    btnTvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tv_up, "field 'btnTvUp' and method 'onViewClicked'");
    target.btnTvUp = Utils.castView(view, R.id.btn_tv_up, "field 'btnTvUp'", Button.class);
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
    target.btnTvDown = Utils.castView(view, R.id.btn_tv_down, "field 'btnTvDown'", Button.class);
    btnTvDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tv_right, "field 'btnTvRight' and method 'onViewClicked'");
    target.btnTvRight = Utils.castView(view, R.id.btn_tv_right, "field 'btnTvRight'", Button.class);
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
    // Digit keys 1 to 9 follow, then btn_ch, then 0. All of them share the same
    // onViewClicked(View) dispatch.
    view = Utils.findRequiredView(source, R.id.btn_ch_1, "field 'btnCh1' and method 'onViewClicked'");
    target.btnCh1 = Utils.castView(view, R.id.btn_ch_1, "field 'btnCh1'", Button.class);
    btnCh1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ch_2, "field 'btnCh2' and method 'onViewClicked'");
    target.btnCh2 = Utils.castView(view, R.id.btn_ch_2, "field 'btnCh2'", Button.class);
    btnCh2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ch_3, "field 'btnCh3' and method 'onViewClicked'");
    target.btnCh3 = Utils.castView(view, R.id.btn_ch_3, "field 'btnCh3'", Button.class);
    btnCh3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ch_4, "field 'btnCh4' and method 'onViewClicked'");
    target.btnCh4 = Utils.castView(view, R.id.btn_ch_4, "field 'btnCh4'", Button.class);
    btnCh4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ch_5, "field 'btnCh5' and method 'onViewClicked'");
    target.btnCh5 = Utils.castView(view, R.id.btn_ch_5, "field 'btnCh5'", Button.class);
    btnCh5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ch_6, "field 'btnCh6' and method 'onViewClicked'");
    target.btnCh6 = Utils.castView(view, R.id.btn_ch_6, "field 'btnCh6'", Button.class);
    btnCh6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ch_7, "field 'btnCh7' and method 'onViewClicked'");
    target.btnCh7 = Utils.castView(view, R.id.btn_ch_7, "field 'btnCh7'", Button.class);
    btnCh7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ch_8, "field 'btnCh8' and method 'onViewClicked'");
    target.btnCh8 = Utils.castView(view, R.id.btn_ch_8, "field 'btnCh8'", Button.class);
    btnCh8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ch_9, "field 'btnCh9' and method 'onViewClicked'");
    target.btnCh9 = Utils.castView(view, R.id.btn_ch_9, "field 'btnCh9'", Button.class);
    btnCh9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_ch sits between the digits 9 and 0 and is bound exactly like them. Its field name has no
    // digit, so it must not be confused with the btnCh0 to btnCh9 fields.
    view = Utils.findRequiredView(source, R.id.btn_ch, "field 'btnCh' and method 'onViewClicked'");
    target.btnCh = Utils.castView(view, R.id.btn_ch, "field 'btnCh'", Button.class);
    btnChView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ch_0, "field 'btnCh0' and method 'onViewClicked'");
    target.btnCh0 = Utils.castView(view, R.id.btn_ch_0, "field 'btnCh0'", Button.class);
    btnCh0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tv_msg, "field 'btnTvMsg' and method 'onViewClicked'");
    target.btnTvMsg = Utils.castView(view, R.id.btn_tv_msg, "field 'btnTvMsg'", Button.class);
    btnTvMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_exit is the only binding cast to TextView, yet it receives clicks through the same
    // debounced path as the buttons.
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onViewClicked'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclass overrides must call this, as CallSuper marks. It drops every reference this binding
   * created so the activity and its views are no longer held through it after the screen is torn
   * down.
   */
  @Override
  @CallSuper
  public void unbind() {
    TvControlActivity target = this.target;
    // A second call fails here before any field is touched, so double unbinding is reported
    // instead of throwing a NullPointerException on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the guard above trips on any later call.
    this.target = null;

    // Widget fields on the activity are nulled before the listeners are removed. Activity code
    // that reads these fields after unbind will see null.
    target.titleImgbtnRight = null;
    target.imgbtnTvPower = null;
    target.imgbtnTvInput = null;
    target.imgbtnTvHome = null;
    target.btnTvChAdd = null;
    target.btnTvChRdc = null;
    target.imgbtnSoundOff = null;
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
    target.btnCh = null;
    target.btnCh0 = null;
    target.btnTvMsg = null;
    target.tvExit = null;

    // Removing each listener drops the anonymous object that captures target, so the views no
    // longer keep the activity reachable, and each view field is then nulled. These calls assume
    // the constructor finished, since a view field left null would throw here.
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
    btnChView.setOnClickListener(null);
    btnChView = null;
    btnCh0View.setOnClickListener(null);
    btnCh0View = null;
    btnTvMsgView.setOnClickListener(null);
    btnTvMsgView = null;
    // Last pair of the teardown. Adding a binding needs four matching edits: a View field, a
    // lookup block in the constructor, an activity field reset and a listener removal here.
    tvExitView.setOnClickListener(null);
    tvExitView = null;
  }
}

/*
 * Binds the views of YKLearnTvRemoteActivity for ButterKnife. The constructor looks up each
 * required view under a root view, stores it in the activity's fields, and routes clicks on the
 * right-hand and back title buttons to the activity's onViewClicked through debounced listeners.
 * unbind undoes this once, clearing every field and both listeners. A second call throws. Binding
 * must run after the activity's layout is set, because every lookup is required and fails if its
 * id is absent.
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

public class YKLearnTvRemoteActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. unbind uses the null value to detect a second
   * call.
   */
  private YKLearnTvRemoteActivity target;

  /**
   * Kept only so unbind can detach the click listener. titleBtnRight itself is cleared through
   * target.
   */
  private View titleBtnRightView;

  /**
   * The back button has no field on the activity, so this reference is the only handle unbind has
   * for removing its listener.
   */
  private View titleBtnBackView;

  @UiThread
  public YKLearnTvRemoteActivity_ViewBinding(YKLearnTvRemoteActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YKLearnTvRemoteActivity_ViewBinding(final YKLearnTvRemoteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The quoted description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight' and method 'onViewClicked'");
    target.titleBtnRight = Utils.castView(view, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
    titleBtnRightView = view;
    // Debouncing suppresses rapid repeated clicks, so one tap triggers onViewClicked at most once
    // even if the user double-taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both title buttons share this handler, so onViewClicked must tell them apart by the view
        // it receives.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines lookup and cast. A missing id or a view of another class,
    // such as a Button where ImageButton is expected, fails with the given description.
    target.imgbtnTvPower = Utils.findRequiredViewAsType(source, R.id.imgbtn_tv_power, "field 'imgbtnTvPower'", ImageButton.class);
    target.imgbtnTvInput = Utils.findRequiredViewAsType(source, R.id.imgbtn_tv_input, "field 'imgbtnTvInput'", ImageButton.class);
    target.imgbtnTvHome = Utils.findRequiredViewAsType(source, R.id.imgbtn_tv_home, "field 'imgbtnTvHome'", ImageButton.class);
    target.btnTvChAdd = Utils.findRequiredViewAsType(source, R.id.btn_tv_ch_add, "field 'btnTvChAdd'", ImageButton.class);
    target.btnTvChRdc = Utils.findRequiredViewAsType(source, R.id.btn_tv_ch_rdc, "field 'btnTvChRdc'", ImageButton.class);
    target.imgbtnSoundOff = Utils.findRequiredViewAsType(source, R.id.imgbtn_sound_off, "field 'imgbtnSoundOff'", ImageButton.class);
    target.tvExit = Utils.findRequiredViewAsType(source, R.id.tv_exit, "field 'tvExit'", TextView.class);
    target.btnTvVolAdd = Utils.findRequiredViewAsType(source, R.id.btn_tv_vol_add, "field 'btnTvVolAdd'", ImageButton.class);
    target.btnTvVolRdc = Utils.findRequiredViewAsType(source, R.id.btn_tv_vol_rdc, "field 'btnTvVolRdc'", ImageButton.class);
    target.imgbtnTvMenu = Utils.findRequiredViewAsType(source, R.id.imgbtn_tv_menu, "field 'imgbtnTvMenu'", ImageButton.class);
    target.btnTvLeft = Utils.findRequiredViewAsType(source, R.id.btn_tv_left, "field 'btnTvLeft'", ImageButton.class);
    target.btnTvUp = Utils.findRequiredViewAsType(source, R.id.btn_tv_up, "field 'btnTvUp'", ImageButton.class);
    target.imgbtnTvOk = Utils.findRequiredViewAsType(source, R.id.imgbtn_tv_ok, "field 'imgbtnTvOk'", ImageButton.class);
    target.btnTvDown = Utils.findRequiredViewAsType(source, R.id.btn_tv_down, "field 'btnTvDown'", ImageButton.class);
    target.btnTvRight = Utils.findRequiredViewAsType(source, R.id.btn_tv_right, "field 'btnTvRight'", ImageButton.class);
    target.imgbtnTvBack = Utils.findRequiredViewAsType(source, R.id.imgbtn_tv_back, "field 'imgbtnTvBack'", ImageButton.class);
    target.btnCh1 = Utils.findRequiredViewAsType(source, R.id.btn_ch1, "field 'btnCh1'", Button.class);
    target.btnCh2 = Utils.findRequiredViewAsType(source, R.id.btn_ch2, "field 'btnCh2'", Button.class);
    target.btnCh3 = Utils.findRequiredViewAsType(source, R.id.btn_ch3, "field 'btnCh3'", Button.class);
    target.btnCh4 = Utils.findRequiredViewAsType(source, R.id.btn_ch4, "field 'btnCh4'", Button.class);
    target.btnCh5 = Utils.findRequiredViewAsType(source, R.id.btn_ch5, "field 'btnCh5'", Button.class);
    target.btnCh6 = Utils.findRequiredViewAsType(source, R.id.btn_ch6, "field 'btnCh6'", Button.class);
    target.btnCh7 = Utils.findRequiredViewAsType(source, R.id.btn_ch7, "field 'btnCh7'", Button.class);
    target.btnCh8 = Utils.findRequiredViewAsType(source, R.id.btn_ch8, "field 'btnCh8'", Button.class);
    target.btnCh9 = Utils.findRequiredViewAsType(source, R.id.btn_ch9, "field 'btnCh9'", Button.class);
    target.btnChInput = Utils.findRequiredViewAsType(source, R.id.btn_ch_input, "field 'btnChInput'", Button.class);
    target.btnCh0 = Utils.findRequiredViewAsType(source, R.id.btn_ch0, "field 'btnCh0'", Button.class);
    target.btnTvMsg = Utils.findRequiredViewAsType(source, R.id.btn_tv_msg, "field 'btnTvMsg'", Button.class);
    target.tvLearnMsg = Utils.findRequiredViewAsType(source, R.id.tv_learn_msg, "field 'tvLearnMsg'", TextView.class);
    // Bound only for the click, since the activity declares no field for the back button.
    view = Utils.findRequiredView(source, R.id.title_btn_back, "method 'onViewClicked'");
    titleBtnBackView = view;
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
    // Copies the field to a local first, so the field can be nulled before the views are cleared
    // and any later call hits the exception.
    YKLearnTvRemoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references means the activity no longer holds its views once bindings are
    // cleared.
    target.titleBtnRight = null;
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
    target.tvLearnMsg = null;

    // Listeners are removed before the references are dropped because they capture target and
    // would otherwise keep routing clicks to it.
    titleBtnRightView.setOnClickListener(null);
    titleBtnRightView = null;
    titleBtnBackView.setOnClickListener(null);
    titleBtnBackView = null;
  }
}

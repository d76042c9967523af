/*
 * Binds YKLearnAirDetailActivity's two power buttons, the dry, fans and auto buttons, the R keys
 * 16 to 30, the H keys 16 to 30, a title image button and a message layout. All 36 clickable views
 * get a debounced listener that forwards the clicked view to the single onViewClicked(View), so
 * the activity tells keys apart by id. Each clickable view is also kept in a private field so
 * unbind() can null the 37 activity fields and then detach every listener. The layout must be set
 * before binding, and unbind() may be called once.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

/**
 * Binds the keys of YKLearnAirDetailActivity and sends every key and the settings button
 * to its onViewClicked(View), which tells them apart by id.
 */
public class YKLearnAirDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind(). Null afterwards, which is how a repeated
   * unbind() is detected.
   */
  private YKLearnAirDetailActivity target;

  /**
   * The 36 private View fields mirror the 36 clickable views one to one. Each exists only so
   * unbind() can remove that view's listener.
   */
  private View imgbtnPowerOpenView;

  private View imgbtnPowerCloseView;

  private View btnDryView;

  private View btnFansView;

  private View btnAutoView;

  /**
   * The R-key fields run 16 through 30 with no gaps. Adding or removing a key means changing the
   * field, the constructor block and both unbind() sections together.
   */
  private View btnR16View;

  private View btnR17View;

  private View btnR18View;

  private View btnR19View;

  private View btnR20View;

  private View btnR21View;

  private View btnR22View;

  private View btnR23View;

  private View btnR24View;

  private View btnR25View;

  private View btnR26View;

  private View btnR27View;

  private View btnR28View;

  private View btnR29View;

  private View btnR30View;

  /**
   * The H-key fields also run 16 through 30, matching the R keys number for number.
   */
  private View btnH16View;

  private View btnH17View;

  private View btnH18View;

  private View btnH19View;

  private View btnH20View;

  private View btnH21View;

  private View btnH22View;

  private View btnH23View;

  private View btnH24View;

  private View btnH25View;

  private View btnH26View;

  private View btnH27View;

  private View btnH28View;

  private View btnH29View;

  private View btnH30View;

  /**
   * The title image button is the only clickable view outside the key grid, yet it shares the same
   * handler.
   */
  private View titleImgbtnRightView;

  @UiThread
  public YKLearnAirDetailActivity_ViewBinding(YKLearnAirDetailActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YKLearnAirDetailActivity_ViewBinding(final YKLearnAirDetailActivity target, View source) {
    // Assigned before lookups so that unbind() has a target even though the constructor never
    // reads this field again.
    this.target = target;

    // A single reused local carries each clickable view through lookup, cast, storage and listener
    // setup.
    View view;
    // Throws IllegalStateException when imgbtn_power_open is missing, and again in castView when
    // it is not an ImageButton. The quoted string is used only in those messages.
    view = Utils.findRequiredView(source, R.id.imgbtn_power_open, "field 'imgbtnPowerOpen' and method 'onViewClicked'");
    target.imgbtnPowerOpen = Utils.castView(view, R.id.imgbtn_power_open, "field 'imgbtnPowerOpen'", ImageButton.class);
    imgbtnPowerOpenView = view;
    // The debounced listener blocks any further debounced click anywhere until the main thread
    // runs its posted re-enable. A rapid second tap on another key is dropped rather than sent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close button uses the same handler as the open button. onViewClicked must check p0's id
    // to tell on from off.
    view = Utils.findRequiredView(source, R.id.imgbtn_power_close, "field 'imgbtnPowerClose' and method 'onViewClicked'");
    target.imgbtnPowerClose = Utils.castView(view, R.id.imgbtn_power_close, "field 'imgbtnPowerClose'", ImageButton.class);
    imgbtnPowerCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three mode buttons, dry, fans and auto, follow the power buttons with the same find,
    // cast, store and listen steps.
    view = Utils.findRequiredView(source, R.id.btn_dry, "field 'btnDry' and method 'onViewClicked'");
    target.btnDry = Utils.castView(view, R.id.btn_dry, "field 'btnDry'", Button.class);
    btnDryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fans, "field 'btnFans' and method 'onViewClicked'");
    target.btnFans = Utils.castView(view, R.id.btn_fans, "field 'btnFans'", Button.class);
    btnFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Auto is the last mode button before the numbered keys.
    view = Utils.findRequiredView(source, R.id.btn_auto, "field 'btnAuto' and method 'onViewClicked'");
    target.btnAuto = Utils.castView(view, R.id.btn_auto, "field 'btnAuto'", Button.class);
    btnAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The first of 15 R keys. Each key has its own listener instance, but all of them call the
    // same method with the key's view.
    view = Utils.findRequiredView(source, R.id.btn_r16, "field 'btnR16' and method 'onViewClicked'");
    target.btnR16 = Utils.castView(view, R.id.btn_r16, "field 'btnR16'", Button.class);
    btnR16View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // R17, bound exactly like R16. Only the id, field and description change.
    view = Utils.findRequiredView(source, R.id.btn_r17, "field 'btnR17' and method 'onViewClicked'");
    target.btnR17 = Utils.castView(view, R.id.btn_r17, "field 'btnR17'", Button.class);
    btnR17View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_r18, "field 'btnR18' and method 'onViewClicked'");
    target.btnR18 = Utils.castView(view, R.id.btn_r18, "field 'btnR18'", Button.class);
    btnR18View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_r19, "field 'btnR19' and method 'onViewClicked'");
    target.btnR19 = Utils.castView(view, R.id.btn_r19, "field 'btnR19'", Button.class);
    btnR19View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // R20. A missing id here throws after R16 to R19 are already bound and listening on the
    // activity.
    view = Utils.findRequiredView(source, R.id.btn_r20, "field 'btnR20' and method 'onViewClicked'");
    target.btnR20 = Utils.castView(view, R.id.btn_r20, "field 'btnR20'", Button.class);
    btnR20View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_r21, "field 'btnR21' and method 'onViewClicked'");
    target.btnR21 = Utils.castView(view, R.id.btn_r21, "field 'btnR21'", Button.class);
    btnR21View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_r22, "field 'btnR22' and method 'onViewClicked'");
    target.btnR22 = Utils.castView(view, R.id.btn_r22, "field 'btnR22'", Button.class);
    btnR22View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_r23, "field 'btnR23' and method 'onViewClicked'");
    target.btnR23 = Utils.castView(view, R.id.btn_r23, "field 'btnR23'", Button.class);
    btnR23View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // R24, continuing the same per-key block.
    view = Utils.findRequiredView(source, R.id.btn_r24, "field 'btnR24' and method 'onViewClicked'");
    target.btnR24 = Utils.castView(view, R.id.btn_r24, "field 'btnR24'", Button.class);
    btnR24View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_r25, "field 'btnR25' and method 'onViewClicked'");
    target.btnR25 = Utils.castView(view, R.id.btn_r25, "field 'btnR25'", Button.class);
    btnR25View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_r26, "field 'btnR26' and method 'onViewClicked'");
    target.btnR26 = Utils.castView(view, R.id.btn_r26, "field 'btnR26'", Button.class);
    btnR26View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_r27, "field 'btnR27' and method 'onViewClicked'");
    target.btnR27 = Utils.castView(view, R.id.btn_r27, "field 'btnR27'", Button.class);
    btnR27View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_r28, "field 'btnR28' and method 'onViewClicked'");
    target.btnR28 = Utils.castView(view, R.id.btn_r28, "field 'btnR28'", Button.class);
    btnR28View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_r29, "field 'btnR29' and method 'onViewClicked'");
    target.btnR29 = Utils.castView(view, R.id.btn_r29, "field 'btnR29'", Button.class);
    btnR29View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // R30 is the last R key. The H keys follow in the same order of numbers.
    view = Utils.findRequiredView(source, R.id.btn_r30, "field 'btnR30' and method 'onViewClicked'");
    target.btnR30 = Utils.castView(view, R.id.btn_r30, "field 'btnR30'", Button.class);
    btnR30View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The first of 15 H keys, routed to onViewClicked like every R key, so the handler's id cases
    // must cover both sets.
    view = Utils.findRequiredView(source, R.id.btn_h16, "field 'btnH16' and method 'onViewClicked'");
    target.btnH16 = Utils.castView(view, R.id.btn_h16, "field 'btnH16'", Button.class);
    btnH16View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_h17, "field 'btnH17' and method 'onViewClicked'");
    target.btnH17 = Utils.castView(view, R.id.btn_h17, "field 'btnH17'", Button.class);
    btnH17View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_h18, "field 'btnH18' and method 'onViewClicked'");
    target.btnH18 = Utils.castView(view, R.id.btn_h18, "field 'btnH18'", Button.class);
    btnH18View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_h19, "field 'btnH19' and method 'onViewClicked'");
    target.btnH19 = Utils.castView(view, R.id.btn_h19, "field 'btnH19'", Button.class);
    btnH19View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // H20, same pattern. The handler gets this button's view as p0.
    view = Utils.findRequiredView(source, R.id.btn_h20, "field 'btnH20' and method 'onViewClicked'");
    target.btnH20 = Utils.castView(view, R.id.btn_h20, "field 'btnH20'", Button.class);
    btnH20View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_h21, "field 'btnH21' and method 'onViewClicked'");
    target.btnH21 = Utils.castView(view, R.id.btn_h21, "field 'btnH21'", Button.class);
    btnH21View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_h22, "field 'btnH22' and method 'onViewClicked'");
    target.btnH22 = Utils.castView(view, R.id.btn_h22, "field 'btnH22'", Button.class);
    btnH22View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_h23, "field 'btnH23' and method 'onViewClicked'");
    target.btnH23 = Utils.castView(view, R.id.btn_h23, "field 'btnH23'", Button.class);
    btnH23View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // H24, still in the unbroken 16 to 30 run.
    view = Utils.findRequiredView(source, R.id.btn_h24, "field 'btnH24' and method 'onViewClicked'");
    target.btnH24 = Utils.castView(view, R.id.btn_h24, "field 'btnH24'", Button.class);
    btnH24View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_h25, "field 'btnH25' and method 'onViewClicked'");
    target.btnH25 = Utils.castView(view, R.id.btn_h25, "field 'btnH25'", Button.class);
    btnH25View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_h26, "field 'btnH26' and method 'onViewClicked'");
    target.btnH26 = Utils.castView(view, R.id.btn_h26, "field 'btnH26'", Button.class);
    btnH26View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_h27, "field 'btnH27' and method 'onViewClicked'");
    target.btnH27 = Utils.castView(view, R.id.btn_h27, "field 'btnH27'", Button.class);
    btnH27View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_h28, "field 'btnH28' and method 'onViewClicked'");
    target.btnH28 = Utils.castView(view, R.id.btn_h28, "field 'btnH28'", Button.class);
    btnH28View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_h29, "field 'btnH29' and method 'onViewClicked'");
    target.btnH29 = Utils.castView(view, R.id.btn_h29, "field 'btnH29'", Button.class);
    btnH29View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // H30 closes the key grid. Thirty numbered keys are bound in all.
    view = Utils.findRequiredView(source, R.id.btn_h30, "field 'btnH30' and method 'onViewClicked'");
    target.btnH30 = Utils.castView(view, R.id.btn_h30, "field 'btnH30'", Button.class);
    btnH30View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed as ImageButton. Changing the layout view to another type fails here at bind time.
    view = Utils.findRequiredView(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight' and method 'onViewClicked'");
    target.titleImgbtnRight = Utils.castView(view, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
    titleImgbtnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only, with no listener, so it is the one activity field in unbind() that
    // has no listener to clear.
    target.layoutMsg = Utils.findRequiredViewAsType(source, R.id.layout_msg, "field 'layoutMsg'", LinearLayout.class);
  }

  /**
   * Overrides must call super so that the fields and listeners below are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    YKLearnAirDetailActivity target = this.target;
    // Fails fast when unbind() runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so the check above trips on any later call.
    this.target = null;

    // Clears all 37 activity fields in the same order the constructor set them, so the activity no
    // longer points at views of its torn-down layout.
    target.imgbtnPowerOpen = null;
    target.imgbtnPowerClose = null;
    target.btnDry = null;
    target.btnFans = null;
    target.btnAuto = null;
    // R-key fields 16 to 30 are cleared one by one, matching the constructor.
    target.btnR16 = null;
    target.btnR17 = null;
    target.btnR18 = null;
    target.btnR19 = null;
    target.btnR20 = null;
    target.btnR21 = null;
    target.btnR22 = null;
    target.btnR23 = null;
    target.btnR24 = null;
    target.btnR25 = null;
    target.btnR26 = null;
    target.btnR27 = null;
    target.btnR28 = null;
    target.btnR29 = null;
    target.btnR30 = null;
    // H-key fields 16 to 30 follow, again one per key.
    target.btnH16 = null;
    target.btnH17 = null;
    target.btnH18 = null;
    target.btnH19 = null;
    target.btnH20 = null;
    target.btnH21 = null;
    target.btnH22 = null;
    target.btnH23 = null;
    target.btnH24 = null;
    target.btnH25 = null;
    target.btnH26 = null;
    target.btnH27 = null;
    target.btnH28 = null;
    target.btnH29 = null;
    target.btnH30 = null;
    target.titleImgbtnRight = null;
    // The last field cleared. It had no listener, so it has no entry in the listener section
    // below.
    target.layoutMsg = null;

    // Each anonymous listener keeps the target it captured at construction. Removing the listener
    // and dropping the stored view releases that path to the activity.
    imgbtnPowerOpenView.setOnClickListener(null);
    imgbtnPowerOpenView = null;
    imgbtnPowerCloseView.setOnClickListener(null);
    imgbtnPowerCloseView = null;
    btnDryView.setOnClickListener(null);
    btnDryView = null;
    btnFansView.setOnClickListener(null);
    btnFansView = null;
    btnAutoView.setOnClickListener(null);
    btnAutoView = null;
    // R-key listeners are removed in the same 16 to 30 order.
    btnR16View.setOnClickListener(null);
    btnR16View = null;
    btnR17View.setOnClickListener(null);
    btnR17View = null;
    btnR18View.setOnClickListener(null);
    btnR18View = null;
    btnR19View.setOnClickListener(null);
    btnR19View = null;
    btnR20View.setOnClickListener(null);
    btnR20View = null;
    btnR21View.setOnClickListener(null);
    btnR21View = null;
    btnR22View.setOnClickListener(null);
    btnR22View = null;
    btnR23View.setOnClickListener(null);
    btnR23View = null;
    btnR24View.setOnClickListener(null);
    btnR24View = null;
    btnR25View.setOnClickListener(null);
    btnR25View = null;
    btnR26View.setOnClickListener(null);
    btnR26View = null;
    btnR27View.setOnClickListener(null);
    btnR27View = null;
    btnR28View.setOnClickListener(null);
    btnR28View = null;
    btnR29View.setOnClickListener(null);
    btnR29View = null;
    btnR30View.setOnClickListener(null);
    btnR30View = null;
    // H-key listeners come next, 16 to 30.
    btnH16View.setOnClickListener(null);
    btnH16View = null;
    btnH17View.setOnClickListener(null);
    btnH17View = null;
    btnH18View.setOnClickListener(null);
    btnH18View = null;
    btnH19View.setOnClickListener(null);
    btnH19View = null;
    btnH20View.setOnClickListener(null);
    btnH20View = null;
    btnH21View.setOnClickListener(null);
    btnH21View = null;
    btnH22View.setOnClickListener(null);
    btnH22View = null;
    btnH23View.setOnClickListener(null);
    btnH23View = null;
    btnH24View.setOnClickListener(null);
    btnH24View = null;
    btnH25View.setOnClickListener(null);
    btnH25View = null;
    btnH26View.setOnClickListener(null);
    btnH26View = null;
    btnH27View.setOnClickListener(null);
    btnH27View = null;
    btnH28View.setOnClickListener(null);
    btnH28View = null;
    btnH29View.setOnClickListener(null);
    btnH29View = null;
    btnH30View.setOnClickListener(null);
    btnH30View = null;
    // The title button's listener is removed last. The binding then holds neither views nor
    // target.
    titleImgbtnRightView.setOnClickListener(null);
    titleImgbtnRightView = null;
  }
}

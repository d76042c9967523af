/*
 * Binds 48 view fields of the RF learning activity under one root and routes two clicks, Start and
 * the title bar's back button, to onViewClicked. unbind() nulls those same 48 fields and removes
 * both listeners. Most of the fields form eight key rows: row n is a LinearLayout with n images,
 * which gives 8 layouts and 1+2+…+8 = 36 images. Every lookup is required, so the layout must
 * contain all of these ids with the stated types.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

/**
 * Binds LearnRfDeviceActivity to the key images, progress row and buttons of the RF learning
 * screen. Written by hand in the form ButterKnife 8.8.1 generates: a missing or wrongly typed view
 * fails here, at bind time.
 */
public class LearnRfDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), and checked first, so unbinding twice throws.
   */
  private LearnRfDeviceActivity target;

  /**
   * Kept only to clear the Start button's listener in unbind().
   */
  private View btnStartView;
  /**
   * The back button has no field on the activity, so this reference is the only one the binding
   * keeps for clearing its listener.
   */
  private View titleBtnBackView;

  @UiThread
  public LearnRfDeviceActivity_ViewBinding(LearnRfDeviceActivity target) {
    // Uses the window's decor view as root, so the title bar's back button is found along with the
    // content views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearnRfDeviceActivity_ViewBinding(final LearnRfDeviceActivity target, View source) {
    // Set first because the click listeners below call onViewClicked on it.
    this.target = target;

    View view;
    // Views without a listener are found and cast in one call; a missing id or a wrong type throws
    // IllegalStateException naming the field.
    target.imgLearnRfTop = Utils.findRequiredViewAsType(source, R.id.img_learn_rf_top, "field 'imgLearnRfTop'", ImageView.class);
    // Start is looked up as a plain view first so the same object can be cast into the field,
    // stored for unbind() and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    btnStartView = view;
    // A click arriving while another debounced click is still being handled is dropped, so a quick
    // double tap on Start calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Row 1 holds one image, and each later row n adds one more, so row 8 binds img8key1 through
    // img8key8.
    target.layoutKey1 = Utils.findRequiredViewAsType(source, R.id.layout_key_1, "field 'layoutKey1'", LinearLayout.class);
    target.img1key1 = Utils.findRequiredViewAsType(source, R.id.img_1key_1, "field 'img1key1'", ImageView.class);
    target.layoutKey2 = Utils.findRequiredViewAsType(source, R.id.layout_key_2, "field 'layoutKey2'", LinearLayout.class);
    target.img2key1 = Utils.findRequiredViewAsType(source, R.id.img_2key_1, "field 'img2key1'", ImageView.class);
    target.img2key2 = Utils.findRequiredViewAsType(source, R.id.img_2key_2, "field 'img2key2'", ImageView.class);
    // Row 3 binds its layout, then images 1 to 3, the same pattern every row follows.
    target.layoutKey3 = Utils.findRequiredViewAsType(source, R.id.layout_key_3, "field 'layoutKey3'", LinearLayout.class);
    target.img3key1 = Utils.findRequiredViewAsType(source, R.id.img_3key_1, "field 'img3key1'", ImageView.class);
    target.img3key2 = Utils.findRequiredViewAsType(source, R.id.img_3key_2, "field 'img3key2'", ImageView.class);
    target.img3key3 = Utils.findRequiredViewAsType(source, R.id.img_3key_3, "field 'img3key3'", ImageView.class);
    target.layoutKey4 = Utils.findRequiredViewAsType(source, R.id.layout_key_4, "field 'layoutKey4'", LinearLayout.class);
    target.img4key1 = Utils.findRequiredViewAsType(source, R.id.img_4key_1, "field 'img4key1'", ImageView.class);
    target.img4key2 = Utils.findRequiredViewAsType(source, R.id.img_4key_2, "field 'img4key2'", ImageView.class);
    target.img4key3 = Utils.findRequiredViewAsType(source, R.id.img_4key_3, "field 'img4key3'", ImageView.class);
    target.img4key4 = Utils.findRequiredViewAsType(source, R.id.img_4key_4, "field 'img4key4'", ImageView.class);
    target.layoutKey5 = Utils.findRequiredViewAsType(source, R.id.layout_key_5, "field 'layoutKey5'", LinearLayout.class);
    target.img5key1 = Utils.findRequiredViewAsType(source, R.id.img_5key_1, "field 'img5key1'", ImageView.class);
    target.img5key2 = Utils.findRequiredViewAsType(source, R.id.img_5key_2, "field 'img5key2'", ImageView.class);
    target.img5key3 = Utils.findRequiredViewAsType(source, R.id.img_5key_3, "field 'img5key3'", ImageView.class);
    target.img5key4 = Utils.findRequiredViewAsType(source, R.id.img_5key_4, "field 'img5key4'", ImageView.class);
    target.img5key5 = Utils.findRequiredViewAsType(source, R.id.img_5key_5, "field 'img5key5'", ImageView.class);
    // Rows 6 and 7 follow with six and seven images.
    target.layoutKey6 = Utils.findRequiredViewAsType(source, R.id.layout_key_6, "field 'layoutKey6'", LinearLayout.class);
    target.img6key1 = Utils.findRequiredViewAsType(source, R.id.img_6key_1, "field 'img6key1'", ImageView.class);
    target.img6key2 = Utils.findRequiredViewAsType(source, R.id.img_6key_2, "field 'img6key2'", ImageView.class);
    target.img6key3 = Utils.findRequiredViewAsType(source, R.id.img_6key_3, "field 'img6key3'", ImageView.class);
    target.img6key4 = Utils.findRequiredViewAsType(source, R.id.img_6key_4, "field 'img6key4'", ImageView.class);
    target.img6key5 = Utils.findRequiredViewAsType(source, R.id.img_6key_5, "field 'img6key5'", ImageView.class);
    target.img6key6 = Utils.findRequiredViewAsType(source, R.id.img_6key_6, "field 'img6key6'", ImageView.class);
    target.layoutKey7 = Utils.findRequiredViewAsType(source, R.id.layout_key_7, "field 'layoutKey7'", LinearLayout.class);
    target.img7key1 = Utils.findRequiredViewAsType(source, R.id.img_7key_1, "field 'img7key1'", ImageView.class);
    target.img7key2 = Utils.findRequiredViewAsType(source, R.id.img_7key_2, "field 'img7key2'", ImageView.class);
    target.img7key3 = Utils.findRequiredViewAsType(source, R.id.img_7key_3, "field 'img7key3'", ImageView.class);
    target.img7key4 = Utils.findRequiredViewAsType(source, R.id.img_7key_4, "field 'img7key4'", ImageView.class);
    target.img7key5 = Utils.findRequiredViewAsType(source, R.id.img_7key_5, "field 'img7key5'", ImageView.class);
    target.img7key6 = Utils.findRequiredViewAsType(source, R.id.img_7key_6, "field 'img7key6'", ImageView.class);
    target.img7key7 = Utils.findRequiredViewAsType(source, R.id.img_7key_7, "field 'img7key7'", ImageView.class);
    // The last and largest row has eight images; after it come the key count text and the progress
    // row.
    target.layoutKey8 = Utils.findRequiredViewAsType(source, R.id.layout_key_8, "field 'layoutKey8'", LinearLayout.class);
    target.img8key1 = Utils.findRequiredViewAsType(source, R.id.img_8key_1, "field 'img8key1'", ImageView.class);
    target.img8key2 = Utils.findRequiredViewAsType(source, R.id.img_8key_2, "field 'img8key2'", ImageView.class);
    target.img8key3 = Utils.findRequiredViewAsType(source, R.id.img_8key_3, "field 'img8key3'", ImageView.class);
    target.img8key4 = Utils.findRequiredViewAsType(source, R.id.img_8key_4, "field 'img8key4'", ImageView.class);
    target.img8key5 = Utils.findRequiredViewAsType(source, R.id.img_8key_5, "field 'img8key5'", ImageView.class);
    target.img8key6 = Utils.findRequiredViewAsType(source, R.id.img_8key_6, "field 'img8key6'", ImageView.class);
    target.img8key7 = Utils.findRequiredViewAsType(source, R.id.img_8key_7, "field 'img8key7'", ImageView.class);
    target.img8key8 = Utils.findRequiredViewAsType(source, R.id.img_8key_8, "field 'img8key8'", ImageView.class);
    // tvKeyNum and layoutProcess sit outside the key rows and, like them, get no listener.
    target.tvKeyNum = Utils.findRequiredViewAsType(source, R.id.tv_key_num, "field 'tvKeyNum'", TextView.class);
    target.layoutProcess = Utils.findRequiredViewAsType(source, R.id.layout_process, "field 'layoutProcess'", LinearLayout.class);
    // The description names only the method, since the back button is bound for its click alone
    // and no activity field receives it.
    view = Utils.findRequiredView(source, R.id.title_btn_back, "method 'onViewClicked'");
    titleBtnBackView = view;
    // Back and Start both pass the clicked view to the same onViewClicked.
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
    LearnRfDeviceActivity target = this.target;
    // Throws on a second call, before any view reference is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the activity.
    this.target = null;

    // All 48 fields are cleared in the order they were bound, so the activity holds no views after
    // unbinding; a field added to the constructor needs a matching line here.
    target.imgLearnRfTop = null;
    target.btnStart = null;
    target.layoutKey1 = null;
    target.img1key1 = null;
    target.layoutKey2 = null;
    target.img2key1 = null;
    target.img2key2 = null;
    target.layoutKey3 = null;
    target.img3key1 = null;
    target.img3key2 = null;
    target.img3key3 = null;
    target.layoutKey4 = null;
    target.img4key1 = null;
    target.img4key2 = null;
    target.img4key3 = null;
    target.img4key4 = null;
    target.layoutKey5 = null;
    target.img5key1 = null;
    target.img5key2 = null;
    target.img5key3 = null;
    target.img5key4 = null;
    target.img5key5 = null;
    target.layoutKey6 = null;
    target.img6key1 = null;
    target.img6key2 = null;
    target.img6key3 = null;
    target.img6key4 = null;
    target.img6key5 = null;
    target.img6key6 = null;
    target.layoutKey7 = null;
    target.img7key1 = null;
    target.img7key2 = null;
    target.img7key3 = null;
    target.img7key4 = null;
    target.img7key5 = null;
    target.img7key6 = null;
    target.img7key7 = null;
    target.layoutKey8 = null;
    target.img8key1 = null;
    target.img8key2 = null;
    target.img8key3 = null;
    target.img8key4 = null;
    target.img8key5 = null;
    target.img8key6 = null;
    target.img8key7 = null;
    target.img8key8 = null;
    target.tvKeyNum = null;
    target.layoutProcess = null;

    // Each anonymous listener captured the activity, and removing it lets the view drop that
    // reference.
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    // The back button's listener is cleared here too, although the activity never held that view.
    titleBtnBackView.setOnClickListener(null);
    titleBtnBackView = null;
  }
}

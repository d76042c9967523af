/*
 * ButterKnife binding for LoraImgSelectActivity: it finds the confirm button plus each door image
 * and layout in the root view and stores them in the activity's fields. Every one of the seven
 * views gets its own debounced listener that forwards the clicked view to onViewClicked, which
 * picks its action by view id. unbind nulls the fields, detaches all seven listeners, and throws
 * if called a second time.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class LoraImgSelectActivity_ViewBinding implements Unbinder {
  private LoraImgSelectActivity target;

  private View titleBtnRightView;

  /**
   * These raw references exist only so unbind can detach each listener after the activity's
   * matching field is cleared.
   */
  private View imgDoor1View;

  private View layoutDoor1View;

  private View imgDoor2View;

  private View layoutDoor2View;

  private View imgDoor3View;

  private View layoutDoor3View;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; onCreate binds right after setContentView.
   */
  @UiThread
  public LoraImgSelectActivity_ViewBinding(LoraImgSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoraImgSelectActivity_ViewBinding(final LoraImgSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, using the quoted description in
    // its message.
    view = Utils.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight' and method 'onViewClicked'");
    target.titleBtnRight = Utils.castView(view, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
    titleBtnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_Clicked) {
        // The clicked view itself is passed through, because one handler serves all seven views
        // and switches on its id.
        target.onViewClicked(p_Clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_door1, "field 'imgDoor1' and method 'onViewClicked'");
    target.imgDoor1 = Utils.castView(view, R.id.img_door1, "field 'imgDoor1'", ImageView.class);
    imgDoor1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_Clicked) {
        target.onViewClicked(p_Clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_door1, "field 'layoutDoor1' and method 'onViewClicked'");
    target.layoutDoor1 = Utils.castView(view, R.id.layout_door1, "field 'layoutDoor1'", LinearLayout.class);
    layoutDoor1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_Clicked) {
        target.onViewClicked(p_Clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_door2, "field 'imgDoor2' and method 'onViewClicked'");
    target.imgDoor2 = Utils.castView(view, R.id.img_door2, "field 'imgDoor2'", ImageView.class);
    imgDoor2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_Clicked) {
        target.onViewClicked(p_Clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_door2, "field 'layoutDoor2' and method 'onViewClicked'");
    target.layoutDoor2 = Utils.castView(view, R.id.layout_door2, "field 'layoutDoor2'", LinearLayout.class);
    layoutDoor2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_Clicked) {
        target.onViewClicked(p_Clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_door3, "field 'imgDoor3' and method 'onViewClicked'");
    target.imgDoor3 = Utils.castView(view, R.id.img_door3, "field 'imgDoor3'", ImageView.class);
    imgDoor3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_Clicked) {
        target.onViewClicked(p_Clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_door3, "field 'layoutDoor3' and method 'onViewClicked'");
    target.layoutDoor3 = Utils.castView(view, R.id.layout_door3, "field 'layoutDoor3'", LinearLayout.class);
    layoutDoor3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_Clicked) {
        target.onViewClicked(p_Clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoraImgSelectActivity target = this.target;
    // A null target means bindings were already cleared, so a second unbind fails fast rather than
    // touching detached views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first; the listeners are removed afterwards through the saved references,
    // which do not depend on these fields.
    target.titleBtnRight = null;
    target.imgDoor1 = null;
    target.layoutDoor1 = null;
    target.imgDoor2 = null;
    target.layoutDoor2 = null;
    target.imgDoor3 = null;
    target.layoutDoor3 = null;

    titleBtnRightView.setOnClickListener(null);
    titleBtnRightView = null;
    imgDoor1View.setOnClickListener(null);
    imgDoor1View = null;
    layoutDoor1View.setOnClickListener(null);
    layoutDoor1View = null;
    imgDoor2View.setOnClickListener(null);
    imgDoor2View = null;
    layoutDoor2View.setOnClickListener(null);
    layoutDoor2View = null;
    imgDoor3View.setOnClickListener(null);
    imgDoor3View = null;
    layoutDoor3View.setOnClickListener(null);
    layoutDoor3View = null;
  }
}

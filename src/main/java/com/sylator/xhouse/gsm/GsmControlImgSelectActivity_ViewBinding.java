/*
 * Binds the views of GsmControlImgSelectActivity's layout to that activity's fields and routes
 * their clicks to its onViewClicked method. The constructor looks up a title button and six
 * image/layout pairs by resource id, stores each into the matching target field, and attaches a
 * debouncing click listener that forwards the clicked view to target.onViewClicked. It also keeps
 * its own reference to each view, so unbind can later clear the target's fields and remove every
 * listener. Bind once after the layout is set, and unbind exactly once; a second unbind throws.
 */
package com.sylator.xhouse.gsm;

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

public class GsmControlImgSelectActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null and uses that to detect a repeated call.
   */
  private GsmControlImgSelectActivity target;

  /**
   * Each raw view is kept here as well as in the target, so unbind can still remove its listener
   * after the target's fields have been cleared.
   */
  private View titleBtnRightView;
  private View imgDoor1View;
  private View layoutDoor1View;
  private View imgDoor2View;
  private View layoutDoor2View;
  private View imgDoor3View;
  private View layoutDoor3View;
  private View imgDoor4View;
  private View layoutDoor4View;
  private View imgDoor5View;
  private View layoutDoor5View;
  private View imgDoor6View;
  private View layoutDoor6View;

  @UiThread
  public GsmControlImgSelectActivity_ViewBinding(GsmControlImgSelectActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity layout;
    // this only finds the views if the content view was set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GsmControlImgSelectActivity_ViewBinding(final GsmControlImgSelectActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source, and castView throws if
    // the view is not a Button. The description string only labels the field in those error
    // messages.
    view = Utils.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight' and method 'onViewClicked'");
    target.titleBtnRight = Utils.castView(view, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
    titleBtnRightView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The six image/layout pairs below follow the same pattern as the title button, but cast the
    // image views to ImageView and the layouts to LinearLayout. All thirteen views forward to the
    // same target.onViewClicked and pass the clicked view.
    view = Utils.findRequiredView(source, R.id.img_door1, "field 'imgDoor1' and method 'onViewClicked'");
    target.imgDoor1 = Utils.castView(view, R.id.img_door1, "field 'imgDoor1'", ImageView.class);
    imgDoor1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_door1, "field 'layoutDoor1' and method 'onViewClicked'");
    target.layoutDoor1 = Utils.castView(view, R.id.layout_door1, "field 'layoutDoor1'", LinearLayout.class);
    layoutDoor1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_door2, "field 'imgDoor2' and method 'onViewClicked'");
    target.imgDoor2 = Utils.castView(view, R.id.img_door2, "field 'imgDoor2'", ImageView.class);
    imgDoor2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_door2, "field 'layoutDoor2' and method 'onViewClicked'");
    target.layoutDoor2 = Utils.castView(view, R.id.layout_door2, "field 'layoutDoor2'", LinearLayout.class);
    layoutDoor2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_door3, "field 'imgDoor3' and method 'onViewClicked'");
    target.imgDoor3 = Utils.castView(view, R.id.img_door3, "field 'imgDoor3'", ImageView.class);
    imgDoor3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_door3, "field 'layoutDoor3' and method 'onViewClicked'");
    target.layoutDoor3 = Utils.castView(view, R.id.layout_door3, "field 'layoutDoor3'", LinearLayout.class);
    layoutDoor3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_door4, "field 'imgDoor4' and method 'onViewClicked'");
    target.imgDoor4 = Utils.castView(view, R.id.img_door4, "field 'imgDoor4'", ImageView.class);
    imgDoor4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_door4, "field 'layoutDoor4' and method 'onViewClicked'");
    target.layoutDoor4 = Utils.castView(view, R.id.layout_door4, "field 'layoutDoor4'", LinearLayout.class);
    layoutDoor4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_door5, "field 'imgDoor5' and method 'onViewClicked'");
    target.imgDoor5 = Utils.castView(view, R.id.img_door5, "field 'imgDoor5'", ImageView.class);
    imgDoor5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_door5, "field 'layoutDoor5' and method 'onViewClicked'");
    target.layoutDoor5 = Utils.castView(view, R.id.layout_door5, "field 'layoutDoor5'", LinearLayout.class);
    layoutDoor5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_door6, "field 'imgDoor6' and method 'onViewClicked'");
    target.imgDoor6 = Utils.castView(view, R.id.img_door6, "field 'imgDoor6'", ImageView.class);
    imgDoor6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_door6, "field 'layoutDoor6' and method 'onViewClicked'");
    target.layoutDoor6 = Utils.castView(view, R.id.layout_door6, "field 'layoutDoor6'", LinearLayout.class);
    layoutDoor6View = view;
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
    GsmControlImgSelectActivity target = this.target;
    // Fails on a second call instead of silently dereferencing the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even a partly completed unbind counts as done and a repeat
    // call fails fast.
    this.target = null;

    // Nulls every bound field on the activity so it holds no references into the released layout.
    target.titleBtnRight = null;
    target.imgDoor1 = null;
    target.layoutDoor1 = null;
    target.imgDoor2 = null;
    target.layoutDoor2 = null;
    target.imgDoor3 = null;
    target.layoutDoor3 = null;
    target.imgDoor4 = null;
    target.layoutDoor4 = null;
    target.imgDoor5 = null;
    target.layoutDoor5 = null;
    target.imgDoor6 = null;
    target.layoutDoor6 = null;

    // Removing the listeners drops the anonymous listener objects that capture target, so the
    // views no longer keep the activity reachable.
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
    imgDoor4View.setOnClickListener(null);
    imgDoor4View = null;
    layoutDoor4View.setOnClickListener(null);
    layoutDoor4View = null;
    imgDoor5View.setOnClickListener(null);
    imgDoor5View = null;
    layoutDoor5View.setOnClickListener(null);
    layoutDoor5View = null;
    imgDoor6View.setOnClickListener(null);
    imgDoor6View = null;
    layoutDoor6View.setOnClickListener(null);
    layoutDoor6View = null;
  }
}

/*
 * Binds a LanguageActivity's views from a root view by id. It stores six required views in the
 * activity's fields and sends clicks on four of them (two text views and two layouts) to
 * onViewClicked through debouncing listeners. The one-argument constructor uses the window's decor
 * view as the root. unbind undoes this once: it drops the target, nulls the activity fields and
 * detaches the listeners, and a second call throws IllegalStateException.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class LanguageActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind, where null marks the binding as already cleared.
   */
  private LanguageActivity target;

  /**
   * This and the next three fields are kept only so unbind can remove the click listener from each
   * clickable view.
   */
  private View tvLanugageCnView;

  private View layoutCnView;

  private View tvLanugageEnView;

  private View layoutEnView;

  @UiThread
  public LanguageActivity_ViewBinding(LanguageActivity target) {
    // The decor view is the window's root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string only labels the failing
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_lanugage_cn, "field 'tvLanugageCn' and method 'onViewClicked'");
    target.tvLanugageCn = Utils.castView(view, R.id.tv_lanugage_cn, "field 'tvLanugageCn'", TextView.class);
    tvLanugageCnView = view;
    // Each listener captures the final target, so clicks keep calling onViewClicked until unbind
    // detaches them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The image views take no clicks, so no view reference is kept for them.
    target.imgLanguageCn = Utils.findRequiredViewAsType(source, R.id.img_language_cn, "field 'imgLanguageCn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_cn, "field 'layoutCn' and method 'onViewClicked'");
    target.layoutCn = Utils.castView(view, R.id.layout_cn, "field 'layoutCn'", RelativeLayout.class);
    layoutCnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lanugage_en, "field 'tvLanugageEn' and method 'onViewClicked'");
    target.tvLanugageEn = Utils.castView(view, R.id.tv_lanugage_en, "field 'tvLanugageEn'", TextView.class);
    tvLanugageEnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgLanguageEn = Utils.findRequiredViewAsType(source, R.id.img_language_en, "field 'imgLanguageEn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_en, "field 'layoutEn' and method 'onViewClicked'");
    target.layoutEn = Utils.castView(view, R.id.layout_en, "field 'layoutEn'", RelativeLayout.class);
    layoutEnView = view;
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
    LanguageActivity target = this.target;
    // The target is cleared before any other work, so a repeated unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLanugageCn = null;
    target.imgLanguageCn = null;
    target.layoutCn = null;
    target.tvLanugageEn = null;
    target.imgLanguageEn = null;
    target.layoutEn = null;

    // Removing the listeners drops their captured reference to the activity.
    tvLanugageCnView.setOnClickListener(null);
    tvLanugageCnView = null;
    layoutCnView.setOnClickListener(null);
    layoutCnView = null;
    tvLanugageEnView.setOnClickListener(null);
    tvLanugageEnView = null;
    layoutEnView.setOnClickListener(null);
    layoutEnView = null;
  }
}

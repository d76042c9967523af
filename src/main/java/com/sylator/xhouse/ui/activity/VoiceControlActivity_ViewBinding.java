/*
 * Connects VoiceControlActivity to its layout through ButterKnife. The constructor finds six
 * required views under one root and stores each in a field of the activity. Each of the six also
 * gets a debouncing click listener that passes the clicked view to the activity's onViewClicked,
 * and is kept in a private field so unbind can detach that listener later. The binding must be
 * built on the UI thread after the layout is set, and unbind may run only once, since a second
 * call throws IllegalStateException.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class VoiceControlActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which is how a repeated unbind is detected.
   */
  private VoiceControlActivity target;

  /**
   * Clickable views are held here as well as in the activity, so unbind can still remove their
   * listeners after the activity's fields are nulled.
   */
  private View view7f0700b3;

  private View view7f0700b1;

  private View view7f0700b2;

  private View view7f0700b6;

  private View view7f0700b4;

  private View view7f0700b5;

  @UiThread
  public VoiceControlActivity_ViewBinding(VoiceControlActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceControlActivity_ViewBinding(final VoiceControlActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view has another
    // type; the description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_tmall_cenie, "field 'tvTmallCenie' and method 'onViewClicked'");
    target.tvTmallCenie = Utils.castView(view, R.id.tv_tmall_cenie, "field 'tvTmallCenie'", TextView.class);
    view7f0700b3 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six views share this one handler, and the activity tells them apart by the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_tmall_cenie, "field 'imgTmallCenie' and method 'onViewClicked'");
    target.imgTmallCenie = Utils.castView(view, R.id.img_tmall_cenie, "field 'imgTmallCenie'", ImageView.class);
    view7f0700b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tmall_cenie, "field 'layoutTmallCenie' and method 'onViewClicked'");
    target.layoutTmallCenie = Utils.castView(view, R.id.layout_tmall_cenie, "field 'layoutTmallCenie'", LinearLayout.class);
    view7f0700b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_amazon_alexa, "field 'tvAmazonAlexa' and method 'onViewClicked'");
    target.tvAmazonAlexa = Utils.castView(view, R.id.tv_amazon_alexa, "field 'tvAmazonAlexa'", TextView.class);
    view7f0700b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_amazon_alexa, "field 'imgAmazonAlexa' and method 'onViewClicked'");
    target.imgAmazonAlexa = Utils.castView(view, R.id.img_amazon_alexa, "field 'imgAmazonAlexa'", ImageView.class);
    view7f0700b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_amazon_alexa, "field 'layoutAmazonAlexa' and method 'onViewClicked'");
    target.layoutAmazonAlexa = Utils.castView(view, R.id.layout_amazon_alexa, "field 'layoutAmazonAlexa'", LinearLayout.class);
    view7f0700b5 = view;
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
    // Copying to a local and nulling the field first makes any later unbind reach the exception.
    VoiceControlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTmallCenie = null;
    target.imgTmallCenie = null;
    target.layoutTmallCenie = null;
    target.tvAmazonAlexa = null;
    target.imgAmazonAlexa = null;
    target.layoutAmazonAlexa = null;

    // Removing each listener drops the anonymous class that refers to the activity, so these views
    // no longer keep it reachable.
    view7f0700b3.setOnClickListener(null);
    view7f0700b3 = null;
    view7f0700b1.setOnClickListener(null);
    view7f0700b1 = null;
    view7f0700b2.setOnClickListener(null);
    view7f0700b2 = null;
    view7f0700b6.setOnClickListener(null);
    view7f0700b6 = null;
    view7f0700b4.setOnClickListener(null);
    view7f0700b4 = null;
    view7f0700b5.setOnClickListener(null);
    view7f0700b5 = null;
  }
}

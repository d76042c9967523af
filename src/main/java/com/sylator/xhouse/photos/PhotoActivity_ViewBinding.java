/*
 * Links PhotoActivity's annotated fields to the views of its layout. Clicks on the back button,
 * the right title button and the preview overlay go to onViewClicked, which switches on the view
 * id. unbind clears every field and listener set here, and it can run once.
 */
package com.sylator.xhouse.photos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

/**
 * Binds PhotoActivity's views; the title buttons and the preview call onViewClicked. Written by
 * hand in the form ButterKnife 8.8.1 generates.
 */
public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  private View titleBtnBackView;

  private View titleBtnRightView;

  private View layoutPreviewView;

  @UiThread
  public PhotoActivity_ViewBinding(PhotoActivity target) {
    // The decor view is the root, so the lookups cover the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoActivity_ViewBinding(final PhotoActivity target, View source) {
    this.target = target;

    View view;
    // Views without click handling are looked up and type-checked in one step; a missing view or
    // one of the wrong type throws.
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.imgPreview = Utils.findRequiredViewAsType(source, R.id.img_preview, "field 'imgPreview'", ImageView.class);
    target.videoPreview = Utils.findRequiredViewAsType(source, R.id.video_preview, "field 'videoPreview'", VideoView.class);
    // The back button has a handler but no field, so only its View is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.title_btn_back, "method 'onViewClicked'");
    titleBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A view that has both a field and a handler is found once as a View, then cast to the field's
    // type.
    view = Utils.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight' and method 'onViewClicked'");
    target.titleBtnRight = Utils.castView(view, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
    titleBtnRightView = view;
    // A debouncing listener, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A tap on the overlay itself reaches onViewClicked, which closes the preview.
    view = Utils.findRequiredView(source, R.id.layout_preview, "field 'layoutPreview' and method 'onViewClicked'");
    target.layoutPreview = Utils.castView(view, R.id.layout_preview, "field 'layoutPreview'", FrameLayout.class);
    layoutPreviewView = view;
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
    PhotoActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBtnRight = null;
    target.rvPhoto = null;
    target.tvEmpty = null;
    target.layoutPreview = null;
    target.imgPreview = null;
    target.videoPreview = null;

    // The handlers are detached before the view references are dropped, because each listener
    // holds the activity through target.
    titleBtnBackView.setOnClickListener(null);
    titleBtnBackView = null;
    titleBtnRightView.setOnClickListener(null);
    titleBtnRightView = null;
    layoutPreviewView.setOnClickListener(null);
    layoutPreviewView = null;
  }
}

/*
 * Connects GroupDetailActivity's fields for the group background image, the detail list and the
 * right title button to its layout by id. A tap on that button calls onViewClicked through a
 * debounced listener. unbind clears the fields and the listener, and throws if the bindings were
 * already cleared.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class GroupDetailActivity_ViewBinding implements Unbinder {
    private GroupDetailActivity target;

    private View titleImgbtnRightView;

    @UiThread
    public GroupDetailActivity_ViewBinding(GroupDetailActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
        this.target = target;

        View view;
        target.imgGroupBg = Utils.findRequiredViewAsType(source, R.id.img_group_bg, "field 'imgGroupBg'", ImageView.class);
        target.recycleGroupDetail = Utils.findRequiredViewAsType(source, R.id.recycle_group_detail, "field 'recycleGroupDetail'", RecyclerView.class);
        // Lookups marked required fail at bind time when the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight' and method 'onViewClicked'");
        target.titleImgbtnRight = Utils.castView(view, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
        // The view is kept so that unbind can still detach the listener after the field is nulled.
        titleImgbtnRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupDetailActivity target = this.target;
        // Guards against a second unbind by checking the cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgGroupBg = null;
        target.recycleGroupDetail = null;
        target.titleImgbtnRight = null;

        titleImgbtnRightView.setOnClickListener(null);
        titleImgbtnRightView = null;
    }
}

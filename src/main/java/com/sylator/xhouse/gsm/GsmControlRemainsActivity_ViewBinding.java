/*
 * Binds a GsmControlRemainsActivity to the views of its layout and sends clicks from eleven of
 * those views to the activity's single onViewClicked handler. The constructor looks up each view
 * by id, casts it into a field of the activity, keeps its own reference to each clicked view and
 * attaches a debouncing click listener. unbind reverses this: it clears the activity's fields and
 * detaches every listener. The binding must be created after the activity's layout is in place and
 * unbound at most once.
 */
package com.sylator.xhouse.gsm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class GsmControlRemainsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind also uses it as the flag that tells whether
     * bindings were already cleared.
     */
    private GsmControlRemainsActivity target;

    /**
     * Each clicked view is kept here so unbind can detach its listener even when the activity
     * holds no field for it, as with the layout_user_sns view.
     */
    private View view2131297549;
    private View view2131296827;
    private View view2131297140;
    private View view2131296822;
    private View view2131297131;
    private View view2131296824;
    private View view2131297133;
    private View view2131296823;
    private View view2131297132;
    private View view2131296868;
    private View view2131297254;

    @UiThread
    public GsmControlRemainsActivity_ViewBinding(GsmControlRemainsActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GsmControlRemainsActivity_ViewBinding(final GsmControlRemainsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at once if the id is not in the layout, and the description
        // string goes into that error message; this makes a renamed or removed id show up at bind
        // time rather than as a later null.
        view = Utils.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight' and method 'onViewClicked'");
        // castView checks that the found view really is a Button before assigning it.
        target.titleBtnRight = Utils.castView(view, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
        view2131297549 = view;
        // The listener passes the clicked view on, so onViewClicked must tell its eleven sources
        // apart by the view's id; the debouncing base class suppresses rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The same lookup, cast, keep and listen steps repeat for the image and layout of each
        // option below.
        view = Utils.findRequiredView(source, R.id.img_no, "field 'imgNo' and method 'onViewClicked'");
        target.imgNo = Utils.castView(view, R.id.img_no, "field 'imgNo'", ImageView.class);
        view2131296827 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_no, "field 'layoutNo' and method 'onViewClicked'");
        target.layoutNo = Utils.castView(view, R.id.layout_no, "field 'layoutNo'", RelativeLayout.class);
        view2131297140 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_min1, "field 'imgMin1' and method 'onViewClicked'");
        target.imgMin1 = Utils.castView(view, R.id.img_min1, "field 'imgMin1'", ImageView.class);
        view2131296822 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_min1, "field 'layoutMin1' and method 'onViewClicked'");
        target.layoutMin1 = Utils.castView(view, R.id.layout_min1, "field 'layoutMin1'", RelativeLayout.class);
        view2131297131 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_min5, "field 'imgMin5' and method 'onViewClicked'");
        target.imgMin5 = Utils.castView(view, R.id.img_min5, "field 'imgMin5'", ImageView.class);
        view2131296824 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_min5, "field 'layoutMin5' and method 'onViewClicked'");
        target.layoutMin5 = Utils.castView(view, R.id.layout_min5, "field 'layoutMin5'", RelativeLayout.class);
        view2131297133 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_min30, "field 'imgMin30' and method 'onViewClicked'");
        target.imgMin30 = Utils.castView(view, R.id.img_min30, "field 'imgMin30'", ImageView.class);
        view2131296823 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_min30, "field 'layoutMin30' and method 'onViewClicked'");
        target.layoutMin30 = Utils.castView(view, R.id.layout_min30, "field 'layoutMin30'", RelativeLayout.class);
        view2131297132 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_switch, "field 'imgSwitch' and method 'onViewClicked'");
        target.imgSwitch = Utils.castView(view, R.id.img_switch, "field 'imgSwitch'", ImageView.class);
        view2131296868 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // tvDeviceNo is only read by the activity and gets no listener, so no view reference is
        // kept for it.
        target.tvDeviceNo = Utils.findRequiredViewAsType(source, R.id.tv_device_no, "field 'tvDeviceNo'", TextView.class);
        // This view only takes clicks and the activity keeps no field for it, so it is found
        // without a cast.
        view = Utils.findRequiredView(source, R.id.layout_user_sns, "method 'onViewClicked'");
        view2131297254 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GsmControlRemainsActivity target = this.target;
        // A second call to unbind throws here rather than hitting null views further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets so the binding no longer points at the activity.
        this.target = null;

        // Clearing the activity's fields stops it from reaching views that belong to a layout it
        // no longer uses.
        target.titleBtnRight = null;
        target.imgNo = null;
        target.layoutNo = null;
        target.imgMin1 = null;
        target.layoutMin1 = null;
        target.imgMin5 = null;
        target.layoutMin5 = null;
        target.imgMin30 = null;
        target.layoutMin30 = null;
        target.imgSwitch = null;
        target.tvDeviceNo = null;

        // Each anonymous listener captures the activity through target, so removing it breaks the
        // view-to-activity reference; nulling the kept reference then frees the view from this
        // binding.
        view2131297549.setOnClickListener(null);
        view2131297549 = null;
        view2131296827.setOnClickListener(null);
        view2131296827 = null;
        view2131297140.setOnClickListener(null);
        view2131297140 = null;
        view2131296822.setOnClickListener(null);
        view2131296822 = null;
        view2131297131.setOnClickListener(null);
        view2131297131 = null;
        view2131296824.setOnClickListener(null);
        view2131296824 = null;
        view2131297133.setOnClickListener(null);
        view2131297133 = null;
        view2131296823.setOnClickListener(null);
        view2131296823 = null;
        view2131297132.setOnClickListener(null);
        view2131297132 = null;
        view2131296868.setOnClickListener(null);
        view2131296868 = null;
        view2131297254.setOnClickListener(null);
        view2131297254 = null;
    }
}

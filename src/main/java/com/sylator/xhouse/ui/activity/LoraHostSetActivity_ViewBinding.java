/*
 * Connects LoraHostSetActivity to its layout. It finds views under a root, stores eight of them in
 * the activity's fields, and gives seventeen clickable views a debouncing listener that forwards
 * to target.onClick. Each clickable view is also kept in its own field so its listener can be
 * removed later. The bindings hold until unbind clears the activity's fields and listeners, and
 * unbind may be called only once.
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

public class LoraHostSetActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views and clicks; unbind sets it to null, which is how a second
     * unbind is detected.
     */
    private LoraHostSetActivity target;

    /**
     * One field per clickable view, named after its resource id and kept only so unbind can remove
     * the listener and drop the reference.
     */
    private View view2131297909;
    private View view2131296838;
    private View view2131297155;
    private View view2131297253;
    private View view2131297015;
    private View view2131297139;
    private View view2131297221;
    private View view2131297213;
    private View view2131297152;
    private View view2131297129;
    private View view2131297971;
    private View view2131296876;
    private View view2131297666;
    private View view2131296744;
    private View view2131296891;
    private View view2131296357;
    private View view2131297042;

    @UiThread
    public LoraHostSetActivity_ViewBinding(LoraHostSetActivity target) {
        // With no root given, lookups start from the window's decor view, so the content view must
        // already be set, as onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Meant for the UI thread. Each lookup throws if the id is absent or the view has the wrong
     * type, and the description string goes into that error message.
     */
    @UiThread
    public LoraHostSetActivity_ViewBinding(final LoraHostSetActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is missing from the layout; the text names the field
        // and the method for that error.
        view = Utils.findRequiredView(source, R.id.tv_set_device_name, "field 'tvSetDeviceName' and method 'onClick'");
        // castView checks that the found view is a TextView before it is stored in the activity.
        target.tvSetDeviceName = Utils.castView(view, R.id.tv_set_device_name, "field 'tvSetDeviceName'", TextView.class);
        view2131297909 = view;
        // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a
        // quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click method are found and cast in one step and not kept here, since there
        // is no listener to remove later.
        target.tvDeviceNo = Utils.findRequiredViewAsType(source, R.id.tv_device_no, "field 'tvDeviceNo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_push, "field 'imgPush' and method 'onClick'");
        target.imgPush = Utils.castView(view, R.id.img_push, "field 'imgPush'", ImageView.class);
        view2131296838 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Both the push row and its icon lead to the same branch in onClick, which toggles push.
        view = Utils.findRequiredView(source, R.id.layout_push, "field 'layoutPush' and method 'onClick'");
        target.layoutPush = Utils.castView(view, R.id.layout_push, "field 'layoutPush'", LinearLayout.class);
        view2131297155 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Stored only so initViews can hide it for non-primary users; it has no listener.
        target.layoutPrimary1 = Utils.findRequiredViewAsType(source, R.id.layout_primary1, "field 'layoutPrimary1'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_user_manual, "field 'layoutUserManual' and method 'onClick'");
        target.layoutUserManual = Utils.castView(view, R.id.layout_user_manual, "field 'layoutUserManual'", LinearLayout.class);
        view2131297253 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The update row is both stored, so initViews can hide it, and made clickable.
        view = Utils.findRequiredView(source, R.id.layout_check_update, "field 'layoutCheckUpdate' and method 'onClick'");
        target.layoutCheckUpdate = Utils.castView(view, R.id.layout_check_update, "field 'layoutCheckUpdate'", LinearLayout.class);
        view2131297015 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The version label is only written to, never clicked, so it is bound as a field alone.
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        // From here on, views are bound only for clicks and get no activity field; onClick tells
        // them apart by getId.
        view = Utils.findRequiredView(source, R.id.layout_name, "method 'onClick'");
        view2131297139 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The sub-user, share, protection-plan and log rows each open their own screen or action
        // in onClick.
        view = Utils.findRequiredView(source, R.id.layout_sub_user_list, "method 'onClick'");
        view2131297221 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_share, "method 'onClick'");
        view2131297213 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_protection_plan, "method 'onClick'");
        view2131297152 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_log, "method 'onClick'");
        view2131297129 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The text and icon of the manual and update rows get their own listeners, beside the rows
        // bound above.
        view = Utils.findRequiredView(source, R.id.tv_user_manual, "method 'onClick'");
        view2131297971 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_user_manual, "method 'onClick'");
        view2131296876 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check_update, "method 'onClick'");
        view2131297666 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_check_update, "method 'onClick'");
        view2131296744 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The three delete views share one onClick branch, which opens the confirm dialog.
        view = Utils.findRequiredView(source, R.id.imgbtn_delete, "method 'onClick'");
        view2131296891 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
        view2131296357 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_delete, "method 'onClick'");
        view2131297042 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoraHostSetActivity target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this binding no longer points at the activity.
        this.target = null;

        // Nulling the activity's view fields lets the views be released even if the activity
        // object outlives them.
        target.tvSetDeviceName = null;
        target.tvDeviceNo = null;
        target.imgPush = null;
        target.layoutPush = null;
        target.layoutPrimary1 = null;
        target.layoutUserManual = null;
        target.layoutCheckUpdate = null;
        target.tvVersion = null;

        // Each stored view loses its listener and then its reference, so no listener keeps the
        // activity reachable.
        view2131297909.setOnClickListener(null);
        view2131297909 = null;
        view2131296838.setOnClickListener(null);
        view2131296838 = null;
        view2131297155.setOnClickListener(null);
        view2131297155 = null;
        view2131297253.setOnClickListener(null);
        view2131297253 = null;
        view2131297015.setOnClickListener(null);
        view2131297015 = null;
        view2131297139.setOnClickListener(null);
        view2131297139 = null;
        view2131297221.setOnClickListener(null);
        view2131297221 = null;
        view2131297213.setOnClickListener(null);
        view2131297213 = null;
        view2131297152.setOnClickListener(null);
        view2131297152 = null;
        view2131297129.setOnClickListener(null);
        view2131297129 = null;
        view2131297971.setOnClickListener(null);
        view2131297971 = null;
        view2131296876.setOnClickListener(null);
        view2131296876 = null;
        view2131297666.setOnClickListener(null);
        view2131297666 = null;
        view2131296744.setOnClickListener(null);
        view2131296744 = null;
        view2131296891.setOnClickListener(null);
        view2131296891 = null;
        view2131296357.setOnClickListener(null);
        view2131296357 = null;
        // The last delete view is cleared the same way, completing the seventeen stored views.
        view2131297042.setOnClickListener(null);
        view2131297042 = null;
    }
}

/*
 * Binds the device detail screen's views to a GsmDeviceDetailActivity and routes eight clickable
 * views to that activity's single onViewClicked handler. The constructor looks up each view by id,
 * assigns the ones the activity keeps as fields, and attaches a debouncing listener to the
 * clickable ones, storing each in a private field. unbind, allowed once, clears the activity's
 * fields and detaches every listener through those stored views.
 */
package com.sylator.xhouse.gsm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class GsmDeviceDetailActivity_ViewBinding implements Unbinder {
    private GsmDeviceDetailActivity target;

    /**
     * Eight clickable views; five of them (phone, send, control, timer and countdown) have no
     * activity field, so these private fields are the only references unbind can use to detach
     * their listeners.
     */
    private View view2131297550;
    private View view2131296756;
    private View view2131296737;
    private View view2131297291;
    private View view2131297293;
    private View view2131296884;
    private View view2131296928;
    private View view2131296889;

    @UiThread
    public GsmDeviceDetailActivity_ViewBinding(GsmDeviceDetailActivity target) {
        // Searches the whole window from its decor view, which requires the layout to be set
        // already or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GsmDeviceDetailActivity_ViewBinding(final GsmDeviceDetailActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view that is not the declared class makes the lookup or cast throw
        // with the quoted description in its message.
        view = Utils.findRequiredView(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight' and method 'onViewClicked'");
        target.titleImgbtnRight = Utils.castView(view, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
        view2131297550 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All clickable views call the same handler, which receives the clicked view as
                // its only means of telling them apart.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_device_icon, "field 'imgDeviceIcon' and method 'onViewClicked'");
        target.imgDeviceIcon = Utils.castView(view, R.id.img_device_icon, "field 'imgDeviceIcon'", ImageView.class);
        view2131296756 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views are found and cast in one call, with no listener and no stored copy.
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvCountdownTimes = Utils.findRequiredViewAsType(source, R.id.tv_countdown_times, "field 'tvCountdownTimes'", TextView.class);
        target.tvRemindTime = Utils.findRequiredViewAsType(source, R.id.tv_remind_time, "field 'tvRemindTime'", TextView.class);
        target.layoutRemindTime = Utils.findRequiredViewAsType(source, R.id.layout_remind_time, "field 'layoutRemindTime'", LinearLayout.class);
        target.layoutBg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layoutBg'", FrameLayout.class);
        target.fl_top = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'fl_top'", FrameLayout.class);
        target.tvTimingQuantity = Utils.findRequiredViewAsType(source, R.id.tv_timing_quantity, "field 'tvTimingQuantity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_btn_camera, "field 'imgBtnCamera' and method 'onViewClicked'");
        target.imgBtnCamera = Utils.castView(view, R.id.img_btn_camera, "field 'imgBtnCamera'", ImageButton.class);
        view2131296737 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The description names only the method because this view is not assigned to the activity;
        // it is reachable only through the stored field.
        view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onViewClicked'");
        view2131297291 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_send_sns, "method 'onViewClicked'");
        view2131297293 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgbtn_control, "method 'onViewClicked'");
        view2131296884 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgbtn_timer, "method 'onViewClicked'");
        view2131296928 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgbtn_countdown, "method 'onViewClicked'");
        view2131296889 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GsmDeviceDetailActivity target = this.target;
        // Throws on a second call; target is nulled before any clearing so a repeat call is always
        // detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleImgbtnRight = null;
        target.imgDeviceIcon = null;
        target.tvStatus = null;
        target.tvCountdownTimes = null;
        target.tvRemindTime = null;
        target.layoutRemindTime = null;
        target.layoutBg = null;
        target.fl_top = null;
        target.tvTimingQuantity = null;
        target.imgBtnCamera = null;

        // Listeners reference the activity captured at construction, so they are removed here to
        // stop the views keeping it reachable.
        view2131297550.setOnClickListener(null);
        view2131297550 = null;
        view2131296756.setOnClickListener(null);
        view2131296756 = null;
        view2131296737.setOnClickListener(null);
        view2131296737 = null;
        view2131297291.setOnClickListener(null);
        view2131297291 = null;
        view2131297293.setOnClickListener(null);
        view2131297293 = null;
        view2131296884.setOnClickListener(null);
        view2131296884 = null;
        view2131296928.setOnClickListener(null);
        view2131296928 = null;
        view2131296889.setOnClickListener(null);
        view2131296889 = null;
    }
}

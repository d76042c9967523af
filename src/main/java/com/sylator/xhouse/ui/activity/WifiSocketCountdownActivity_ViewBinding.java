/*
 * Binds the countdown screen's views into WifiSocketCountdownActivity's fields and sends clicks on
 * fifteen of them to the activity's single onViewClicked method: the title button and the fourteen
 * week text and week layout views. The constructor looks up each view by resource id through
 * ButterKnife's Utils, which throws with the given description string when an id is missing or the
 * view has the wrong type. It also keeps a private reference to each clickable view. unbind
 * reverses all of this: it clears the 25 activity fields and detaches the 15 listeners, and it may
 * run only once per binding.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class WifiSocketCountdownActivity_ViewBinding implements Unbinder {
    /**
     * Held so that unbind can clear the activity's fields. The first unbind sets it to null, which
     * is how a second call is detected.
     */
    private WifiSocketCountdownActivity target;

    /**
     * Private copies of each view that gets a click listener. unbind needs them to reach those
     * views and detach listeners after the matching activity fields are nulled. Views bound
     * without a listener need no copy.
     */
    private View titleBtnRightView;
    private View tvWeek1View;
    private View layoutWeek1View;
    private View tvWeek2View;
    private View layoutWeek2View;
    private View tvWeek3View;
    private View layoutWeek3View;
    private View tvWeek4View;
    private View layoutWeek4View;
    private View tvWeek5View;
    private View layoutWeek5View;
    private View tvWeek6View;
    private View layoutWeek6View;
    private View tvWeek7View;
    private View layoutWeek7View;

    /**
     * Convenience form that uses the window's decor view as the root, so the activity's content
     * view must already be set. If it runs earlier, the lookups below find nothing and throw.
     */
    @UiThread
    public WifiSocketCountdownActivity_ViewBinding(WifiSocketCountdownActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds every field from source, which can be any root view that contains these ids. A lookup
     * that fails partway throws and leaves the fields and listeners set before it in place, with
     * no binding object returned to unbind them.
     */
    @UiThread
    public WifiSocketCountdownActivity_ViewBinding(final WifiSocketCountdownActivity target, View source) {
        this.target = target;

        // Reused for each clickable view. The view is first found as a plain View and then cast
        // into the typed field, so a lookup error names both the field and the click method.
        View view;
        view = Utils.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight' and method 'onViewClicked'");
        target.titleBtnRight = Utils.castView(view, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
        titleBtnRightView = view;
        // The debouncing listener ignores a repeat click that arrives before the main thread has
        // finished the earlier one, so a double tap does not run onViewClicked twice. Each
        // listener passes the clicked view, which lets one handler serve all fifteen views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without a listener use the one-step typed lookup. An id that is present but
        // belongs to a view of another class also fails here.
        target.tpTime = Utils.findRequiredViewAsType(source, R.id.tp_time, "field 'tpTime'", TimePicker.class);
        target.radioOpen = Utils.findRequiredViewAsType(source, R.id.radio_open, "field 'radioOpen'", RadioButton.class);
        target.radioClose = Utils.findRequiredViewAsType(source, R.id.radio_close, "field 'radioClose'", RadioButton.class);
        target.groupSelectAction = Utils.findRequiredViewAsType(source, R.id.group_select_action, "field 'groupSelectAction'", RadioGroup.class);
        // The week views come in pairs, a TextView and a LinearLayout per day, and both get a
        // listener. A tap on either one reaches onViewClicked, but with a different view object.
        view = Utils.findRequiredView(source, R.id.tv_week1, "field 'tvWeek1' and method 'onViewClicked'");
        target.tvWeek1 = Utils.castView(view, R.id.tv_week1, "field 'tvWeek1'", TextView.class);
        tvWeek1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_week1, "field 'layoutWeek1' and method 'onViewClicked'");
        target.layoutWeek1 = Utils.castView(view, R.id.layout_week1, "field 'layoutWeek1'", LinearLayout.class);
        layoutWeek1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_week2, "field 'tvWeek2' and method 'onViewClicked'");
        target.tvWeek2 = Utils.castView(view, R.id.tv_week2, "field 'tvWeek2'", TextView.class);
        tvWeek2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_week2, "field 'layoutWeek2' and method 'onViewClicked'");
        target.layoutWeek2 = Utils.castView(view, R.id.layout_week2, "field 'layoutWeek2'", LinearLayout.class);
        layoutWeek2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_week3, "field 'tvWeek3' and method 'onViewClicked'");
        target.tvWeek3 = Utils.castView(view, R.id.tv_week3, "field 'tvWeek3'", TextView.class);
        tvWeek3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_week3, "field 'layoutWeek3' and method 'onViewClicked'");
        target.layoutWeek3 = Utils.castView(view, R.id.layout_week3, "field 'layoutWeek3'", LinearLayout.class);
        layoutWeek3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_week4, "field 'tvWeek4' and method 'onViewClicked'");
        target.tvWeek4 = Utils.castView(view, R.id.tv_week4, "field 'tvWeek4'", TextView.class);
        tvWeek4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_week4, "field 'layoutWeek4' and method 'onViewClicked'");
        target.layoutWeek4 = Utils.castView(view, R.id.layout_week4, "field 'layoutWeek4'", LinearLayout.class);
        layoutWeek4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_week5, "field 'tvWeek5' and method 'onViewClicked'");
        target.tvWeek5 = Utils.castView(view, R.id.tv_week5, "field 'tvWeek5'", TextView.class);
        tvWeek5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_week5, "field 'layoutWeek5' and method 'onViewClicked'");
        target.layoutWeek5 = Utils.castView(view, R.id.layout_week5, "field 'layoutWeek5'", LinearLayout.class);
        layoutWeek5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_week6, "field 'tvWeek6' and method 'onViewClicked'");
        target.tvWeek6 = Utils.castView(view, R.id.tv_week6, "field 'tvWeek6'", TextView.class);
        tvWeek6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_week6, "field 'layoutWeek6' and method 'onViewClicked'");
        target.layoutWeek6 = Utils.castView(view, R.id.layout_week6, "field 'layoutWeek6'", LinearLayout.class);
        layoutWeek6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_week7, "field 'tvWeek7' and method 'onViewClicked'");
        target.tvWeek7 = Utils.castView(view, R.id.tv_week7, "field 'tvWeek7'", TextView.class);
        tvWeek7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_week7, "field 'layoutWeek7' and method 'onViewClicked'");
        target.layoutWeek7 = Utils.castView(view, R.id.layout_week7, "field 'layoutWeek7'", LinearLayout.class);
        layoutWeek7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The last six views are only looked up. Making one of them clickable needs a matching
        // private view field and a matching detach step in unbind.
        target.layoutSelectWeek = Utils.findRequiredViewAsType(source, R.id.layout_select_week, "field 'layoutSelectWeek'", LinearLayout.class);
        target.radioOnces = Utils.findRequiredViewAsType(source, R.id.radio_onces, "field 'radioOnces'", RadioButton.class);
        target.radioRepeat = Utils.findRequiredViewAsType(source, R.id.radio_repeat, "field 'radioRepeat'", RadioButton.class);
        target.groupSelectCycle = Utils.findRequiredViewAsType(source, R.id.group_select_cycle, "field 'groupSelectCycle'", RadioGroup.class);
        target.layoutSelectCycle = Utils.findRequiredViewAsType(source, R.id.layout_select_cycle, "field 'layoutSelectCycle'", LinearLayout.class);
        target.layoutDeviceAction = Utils.findRequiredViewAsType(source, R.id.layout_device_action, "field 'layoutDeviceAction'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local before the field is nulled, so the activity's fields can still be
        // cleared below.
        WifiSocketCountdownActivity target = this.target;
        // A second unbind throws here instead of clearing listeners again on views it no longer
        // tracks.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any later call hits the check above.
        this.target = null;

        // Nulling these fields releases the activity's hold on the view hierarchy. Any activity
        // code that reads them after unbind gets null.
        target.titleBtnRight = null;
        target.tpTime = null;
        target.radioOpen = null;
        target.radioClose = null;
        target.groupSelectAction = null;
        target.tvWeek1 = null;
        target.layoutWeek1 = null;
        target.tvWeek2 = null;
        target.layoutWeek2 = null;
        target.tvWeek3 = null;
        target.layoutWeek3 = null;
        target.tvWeek4 = null;
        target.layoutWeek4 = null;
        target.tvWeek5 = null;
        target.layoutWeek5 = null;
        target.tvWeek6 = null;
        target.layoutWeek6 = null;
        target.tvWeek7 = null;
        target.layoutWeek7 = null;
        target.layoutSelectWeek = null;
        target.radioOnces = null;
        target.radioRepeat = null;
        target.groupSelectCycle = null;
        target.layoutSelectCycle = null;
        target.layoutDeviceAction = null;

        // Each anonymous listener captures the activity, so a listener left attached would keep
        // the activity reachable from its view. The stored views are used without null checks
        // because a binding that finished constructing holds all fifteen.
        titleBtnRightView.setOnClickListener(null);
        titleBtnRightView = null;
        tvWeek1View.setOnClickListener(null);
        tvWeek1View = null;
        layoutWeek1View.setOnClickListener(null);
        layoutWeek1View = null;
        tvWeek2View.setOnClickListener(null);
        tvWeek2View = null;
        layoutWeek2View.setOnClickListener(null);
        layoutWeek2View = null;
        tvWeek3View.setOnClickListener(null);
        tvWeek3View = null;
        layoutWeek3View.setOnClickListener(null);
        layoutWeek3View = null;
        tvWeek4View.setOnClickListener(null);
        tvWeek4View = null;
        layoutWeek4View.setOnClickListener(null);
        layoutWeek4View = null;
        tvWeek5View.setOnClickListener(null);
        tvWeek5View = null;
        layoutWeek5View.setOnClickListener(null);
        layoutWeek5View = null;
        tvWeek6View.setOnClickListener(null);
        tvWeek6View = null;
        layoutWeek6View.setOnClickListener(null);
        layoutWeek6View = null;
        tvWeek7View.setOnClickListener(null);
        tvWeek7View = null;
        layoutWeek7View.setOnClickListener(null);
        layoutWeek7View = null;
    }
}

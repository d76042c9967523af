/*
 * Binds the countdown screen's views to fields of a GsmCountdownActivity and wires its clickable
 * views to that activity's onViewClicked handler. The constructor looks up every view by id under
 * a root view, assigns it to the activity and, for the title button and the seven day text/layout
 * pairs, installs a debouncing click listener. Each clickable view is also kept in a private field
 * so that unbind can later detach its listener. unbind must be called at most once: it clears the
 * activity's view fields, removes every listener and drops the activity reference.
 */
package com.sylator.xhouse.gsm;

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

public class GsmCountdownActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; set to null by unbind, which also marks the binding as
     * already cleared.
     */
    private GsmCountdownActivity target;

    /**
     * The fifteen clickable views (title button plus seven day text views and seven day layouts),
     * held only so unbind can remove their listeners without going back through the activity's
     * fields.
     */
    private View view2131297549;
    private View view2131297987;
    private View view2131297259;
    private View view2131297988;
    private View view2131297260;
    private View view2131297989;
    private View view2131297261;
    private View view2131297990;
    private View view2131297262;
    private View view2131297991;
    private View view2131297263;
    private View view2131297992;
    private View view2131297264;
    private View view2131297993;
    private View view2131297265;

    @UiThread
    public GsmCountdownActivity_ViewBinding(GsmCountdownActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be in the
        // window, otherwise the required-view lookups in the other constructor throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GsmCountdownActivity_ViewBinding(final GsmCountdownActivity target, View source) {
        this.target = target;

        View view;
        // For clickable views the view is found once, cast for the field, stored for unbind, and
        // then given a listener, so the same instance serves all three roles.
        view = Utils.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight' and method 'onViewClicked'");
        target.titleBtnRight = Utils.castView(view, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
        view2131297549 = view;
        // The library's debouncing listener suppresses rapid repeat clicks, so a double tap
        // reaches onViewClicked once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls through the final constructor parameter, not this.target, so clearing
                // this.target in unbind does not cut this path; only removing the listener does.
                target.onViewClicked(v);
            }
        });
        // Views without click handling are found and cast in one call and are not kept in a
        // private field, since unbind has no listener to remove from them.
        target.tpTime = Utils.findRequiredViewAsType(source, R.id.tp_time, "field 'tpTime'", TimePicker.class);
        target.radioOpen = Utils.findRequiredViewAsType(source, R.id.radio_open, "field 'radioOpen'", RadioButton.class);
        target.radioClose = Utils.findRequiredViewAsType(source, R.id.radio_close, "field 'radioClose'", RadioButton.class);
        target.groupSelectAction = Utils.findRequiredViewAsType(source, R.id.group_select_action, "field 'groupSelectAction'", RadioGroup.class);
        // Day 1's text view and its layout both forward to the same onViewClicked, so the handler
        // can only tell them apart by the View it receives; the same pairing repeats for days 2
        // through 7.
        view = Utils.findRequiredView(source, R.id.tv_week1, "field 'tvWeek1' and method 'onViewClicked'");
        target.tvWeek1 = Utils.castView(view, R.id.tv_week1, "field 'tvWeek1'", TextView.class);
        view2131297987 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The layout is bound separately from its text view; a tap on either one reaches the
        // handler, each with its own view.
        view = Utils.findRequiredView(source, R.id.layout_week1, "field 'layoutWeek1' and method 'onViewClicked'");
        target.layoutWeek1 = Utils.castView(view, R.id.layout_week1, "field 'layoutWeek1'", LinearLayout.class);
        view2131297259 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_week2, "field 'tvWeek2' and method 'onViewClicked'");
        target.tvWeek2 = Utils.castView(view, R.id.tv_week2, "field 'tvWeek2'", TextView.class);
        view2131297988 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_week2, "field 'layoutWeek2' and method 'onViewClicked'");
        target.layoutWeek2 = Utils.castView(view, R.id.layout_week2, "field 'layoutWeek2'", LinearLayout.class);
        view2131297260 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_week3, "field 'tvWeek3' and method 'onViewClicked'");
        target.tvWeek3 = Utils.castView(view, R.id.tv_week3, "field 'tvWeek3'", TextView.class);
        view2131297989 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_week3, "field 'layoutWeek3' and method 'onViewClicked'");
        target.layoutWeek3 = Utils.castView(view, R.id.layout_week3, "field 'layoutWeek3'", LinearLayout.class);
        view2131297261 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_week4, "field 'tvWeek4' and method 'onViewClicked'");
        target.tvWeek4 = Utils.castView(view, R.id.tv_week4, "field 'tvWeek4'", TextView.class);
        view2131297990 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_week4, "field 'layoutWeek4' and method 'onViewClicked'");
        target.layoutWeek4 = Utils.castView(view, R.id.layout_week4, "field 'layoutWeek4'", LinearLayout.class);
        view2131297262 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_week5, "field 'tvWeek5' and method 'onViewClicked'");
        target.tvWeek5 = Utils.castView(view, R.id.tv_week5, "field 'tvWeek5'", TextView.class);
        view2131297991 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_week5, "field 'layoutWeek5' and method 'onViewClicked'");
        target.layoutWeek5 = Utils.castView(view, R.id.layout_week5, "field 'layoutWeek5'", LinearLayout.class);
        view2131297263 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_week6, "field 'tvWeek6' and method 'onViewClicked'");
        target.tvWeek6 = Utils.castView(view, R.id.tv_week6, "field 'tvWeek6'", TextView.class);
        view2131297992 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_week6, "field 'layoutWeek6' and method 'onViewClicked'");
        target.layoutWeek6 = Utils.castView(view, R.id.layout_week6, "field 'layoutWeek6'", LinearLayout.class);
        view2131297264 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_week7, "field 'tvWeek7' and method 'onViewClicked'");
        target.tvWeek7 = Utils.castView(view, R.id.tv_week7, "field 'tvWeek7'", TextView.class);
        view2131297993 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_week7, "field 'layoutWeek7' and method 'onViewClicked'");
        target.layoutWeek7 = Utils.castView(view, R.id.layout_week7, "field 'layoutWeek7'", LinearLayout.class);
        view2131297265 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining containers and radio views are bound for the activity's own use only and
        // get no listener here.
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
        GsmCountdownActivity target = this.target;
        // A second call finds target already null and throws, which makes double unbinding an
        // error instead of a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields stops it from holding views after unbinding; any code
        // that reads them afterwards sees null.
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

        // Each listener captured the activity, so detaching it keeps the views from holding the
        // activity alive; the stored view fields are used because the activity's fields were just
        // cleared.
        view2131297549.setOnClickListener(null);
        view2131297549 = null;
        view2131297987.setOnClickListener(null);
        view2131297987 = null;
        view2131297259.setOnClickListener(null);
        view2131297259 = null;
        view2131297988.setOnClickListener(null);
        view2131297988 = null;
        view2131297260.setOnClickListener(null);
        view2131297260 = null;
        view2131297989.setOnClickListener(null);
        view2131297989 = null;
        view2131297261.setOnClickListener(null);
        view2131297261 = null;
        view2131297990.setOnClickListener(null);
        view2131297990 = null;
        view2131297262.setOnClickListener(null);
        view2131297262 = null;
        view2131297991.setOnClickListener(null);
        view2131297991 = null;
        view2131297263.setOnClickListener(null);
        view2131297263 = null;
        view2131297992.setOnClickListener(null);
        view2131297992 = null;
        view2131297264.setOnClickListener(null);
        view2131297264 = null;
        view2131297993.setOnClickListener(null);
        view2131297993 = null;
        view2131297265.setOnClickListener(null);
        view2131297265 = null;
    }
}

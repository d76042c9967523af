/*
 * Connects SetTimeCycleActivity's annotated fields and click handler to its views. The constructor
 * finds each view by id under a root view, assigns the picker, checkboxes and title button into
 * the activity, and attaches a debouncing listener to fifteen clickable views that forwards every
 * click to onViewClicked. It keeps its own reference to each clickable view so that unbind can
 * detach the listeners and null the activity's fields. unbind may run once; a second call throws.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class SetTimeCycleActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null here marks the bindings as cleared.
     */
    private SetTimeCycleActivity target;

    /**
     * Kept only so unbind can remove listeners; the picker and checkboxes get no listener, so they
     * need no such field.
     */
    private View titleBtnRightView;
    private View tvMondayView;
    private View layoutMondayView;
    private View tvTuesdayView;
    private View layoutTuesdayView;
    private View tvWednesdayView;
    private View layoutWednesdayView;
    private View tvThursdayView;
    private View layoutThursdayView;
    private View tvFridayView;
    private View layoutFridayView;
    private View tvSaturdayView;
    private View layoutSaturdayView;
    private View tvSundayView;
    private View layoutSundayView;

    @UiThread
    public SetTimeCycleActivity_ViewBinding(SetTimeCycleActivity target) {
        // Searches the whole window's decor view, so it must run after setContentView or the
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetTimeCycleActivity_ViewBinding(final SetTimeCycleActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id isn't under source, with a message naming the field
        // and method that needed it.
        view = Utils.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight' and method 'onViewClicked'");
        // castView throws if the view found isn't a Button.
        target.titleBtnRight = Utils.castView(view, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
        titleBtnRightView = view;
        // DebouncingOnClickListener drops a click that arrives before its reset has run on the
        // main thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Assigned without a listener; their state changes through the day labels and rows or by
        // direct taps.
        target.tpTime = Utils.findRequiredViewAsType(source, R.id.tp_time, "field 'tpTime'", TimePicker.class);
        target.boxMonday = Utils.findRequiredViewAsType(source, R.id.box_monday, "field 'boxMonday'", CheckBox.class);
        target.boxTuesday = Utils.findRequiredViewAsType(source, R.id.box_tuesday, "field 'boxTuesday'", CheckBox.class);
        target.boxWednesday = Utils.findRequiredViewAsType(source, R.id.box_wednesday, "field 'boxWednesday'", CheckBox.class);
        target.boxThursday = Utils.findRequiredViewAsType(source, R.id.box_thursday, "field 'boxThursday'", CheckBox.class);
        target.boxFriday = Utils.findRequiredViewAsType(source, R.id.box_friday, "field 'boxFriday'", CheckBox.class);
        target.boxSaturday = Utils.findRequiredViewAsType(source, R.id.box_saturday, "field 'boxSaturday'", CheckBox.class);
        target.boxSunday = Utils.findRequiredViewAsType(source, R.id.box_sunday, "field 'boxSunday'", CheckBox.class);
        // Day labels and rows are wired for clicks only and are not stored on the activity.
        view = Utils.findRequiredView(source, R.id.tv_monday, "method 'onViewClicked'");
        tvMondayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_monday, "method 'onViewClicked'");
        layoutMondayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tuesday, "method 'onViewClicked'");
        tvTuesdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_tuesday, "method 'onViewClicked'");
        layoutTuesdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wednesday, "method 'onViewClicked'");
        tvWednesdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_wednesday, "method 'onViewClicked'");
        layoutWednesdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_thursday, "method 'onViewClicked'");
        tvThursdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_thursday, "method 'onViewClicked'");
        layoutThursdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_friday, "method 'onViewClicked'");
        tvFridayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_friday, "method 'onViewClicked'");
        layoutFridayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_saturday, "method 'onViewClicked'");
        tvSaturdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_saturday, "method 'onViewClicked'");
        layoutSaturdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sunday, "method 'onViewClicked'");
        tvSundayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last of the fifteen click bindings; once the constructor returns, every id listed in
        // onViewClicked's annotation forwards to it.
        view = Utils.findRequiredView(source, R.id.layout_sunday, "method 'onViewClicked'");
        layoutSundayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reads into a local and nulls the field first, so a repeated call hits the check below.
        SetTimeCycleActivity target = this.target;
        // A second unbind fails with IllegalStateException instead of repeating the teardown on
        // nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's bound fields are null, so any later use of them in the
        // activity throws NullPointerException.
        target.titleBtnRight = null;
        target.tpTime = null;
        target.boxMonday = null;
        target.boxTuesday = null;
        target.boxWednesday = null;
        target.boxThursday = null;
        target.boxFriday = null;
        target.boxSaturday = null;
        target.boxSunday = null;

        // Each listener is removed before the reference is dropped, so that view can no longer
        // call onViewClicked on the activity.
        titleBtnRightView.setOnClickListener(null);
        titleBtnRightView = null;
        tvMondayView.setOnClickListener(null);
        tvMondayView = null;
        layoutMondayView.setOnClickListener(null);
        layoutMondayView = null;
        tvTuesdayView.setOnClickListener(null);
        tvTuesdayView = null;
        layoutTuesdayView.setOnClickListener(null);
        layoutTuesdayView = null;
        tvWednesdayView.setOnClickListener(null);
        tvWednesdayView = null;
        layoutWednesdayView.setOnClickListener(null);
        layoutWednesdayView = null;
        tvThursdayView.setOnClickListener(null);
        tvThursdayView = null;
        layoutThursdayView.setOnClickListener(null);
        layoutThursdayView = null;
        tvFridayView.setOnClickListener(null);
        tvFridayView = null;
        layoutFridayView.setOnClickListener(null);
        layoutFridayView = null;
        tvSaturdayView.setOnClickListener(null);
        tvSaturdayView = null;
        layoutSaturdayView.setOnClickListener(null);
        layoutSaturdayView = null;
        tvSundayView.setOnClickListener(null);
        tvSundayView = null;
        layoutSundayView.setOnClickListener(null);
        // At this point the binding holds no views and no activity.
        layoutSundayView = null;
    }
}

/*
 * Connects an AreaActivity to its layout for nine areas. For each area it finds a TextView, an
 * ImageView and a RelativeLayout by id, stores them in the activity's fields, and sends clicks on
 * the TextView and the RelativeLayout to the one target.onViewClicked method. That method tells
 * all 18 click sources apart only by the View it receives. The clickable views are also kept in
 * this object's own fields, because unbind needs them to remove the listeners. Construct it on the
 * UI thread once the activity's views exist, then call unbind exactly once to null every
 * reference.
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

/**
 * Holds the activity plus every view that has a click listener; the non-clickable ImageViews are
 * written into the activity and not kept here.
 */
public class AreaActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private AreaActivity target;

    /**
     * Each area has two saved views, its label and its enclosing layout, and they exist only so
     * unbind can clear their listeners.
     */
    private View tvAreaSoutheastAsiaView;
    private View layoutAreaSoutheastAsiaView;
    private View tvAreaChinaView;
    private View layoutAreaChinaView;
    private View tvAreaAsiaView;
    private View layoutAreaAsiaView;
    private View tvAreaAfricaView;
    private View layoutAreaAfricaView;
    private View tvAreaEuropView;
    private View layoutAreaEuropView;
    private View tvAreaSouthAmericaView;
    private View layoutAreaSouthAmericaView;
    private View tvAreaNorthAmericaView;
    private View layoutAreaNorthAmericaView;
    private View tvAreaOceaniaView;
    private View layoutAreaOceaniaView;
    private View tvAreaChinaOtherView;
    private View layoutAreaChinaOtherView;

    @UiThread
    public AreaActivity_ViewBinding(AreaActivity target) {
        // Uses the window's decor view as the search root, so ids are looked up across the whole
        // window; the layout must already be inflated or the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AreaActivity_ViewBinding(final AreaActivity target, View source) {
        this.target = target;

        // A scratch variable reused for each clickable lookup, so the saved field must be assigned
        // before the next lookup overwrites it.
        View view;
        // findRequiredView throws IllegalStateException with this description if the id is missing
        // under source, and castView throws if the view is not a TextView, so a layout mismatch
        // fails here rather than at first use.
        view = Utils.findRequiredView(source, R.id.tv_area_southeast_asia, "field 'tvAreaSoutheastAsia' and method 'onViewClicked'");
        target.tvAreaSoutheastAsia = Utils.castView(view, R.id.tv_area_southeast_asia, "field 'tvAreaSoutheastAsia'", TextView.class);
        tvAreaSoutheastAsiaView = view;
        // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The ImageView gets a field but no listener, so it has no saved view here and unbind only
        // nulls the activity field.
        target.imgAreaSoutheastAsia = Utils.findRequiredViewAsType(source, R.id.img_area_southeast_asia, "field 'imgAreaSoutheastAsia'", ImageView.class);
        // The label and its enclosing layout both forward clicks, so one area can reach
        // onViewClicked through either of two ids.
        view = Utils.findRequiredView(source, R.id.layout_area_southeast_asia, "field 'layoutAreaSoutheastAsia' and method 'onViewClicked'");
        target.layoutAreaSoutheastAsia = Utils.castView(view, R.id.layout_area_southeast_asia, "field 'layoutAreaSoutheastAsia'", RelativeLayout.class);
        layoutAreaSoutheastAsiaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The same three-view pattern, label, image, then clickable layout, repeats for each
        // remaining area in this fixed order.
        view = Utils.findRequiredView(source, R.id.tv_area_china, "field 'tvAreaChina' and method 'onViewClicked'");
        target.tvAreaChina = Utils.castView(view, R.id.tv_area_china, "field 'tvAreaChina'", TextView.class);
        tvAreaChinaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgAreaChina = Utils.findRequiredViewAsType(source, R.id.img_area_china, "field 'imgAreaChina'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_area_china, "field 'layoutAreaChina' and method 'onViewClicked'");
        target.layoutAreaChina = Utils.castView(view, R.id.layout_area_china, "field 'layoutAreaChina'", RelativeLayout.class);
        layoutAreaChinaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_area_asia, "field 'tvAreaAsia' and method 'onViewClicked'");
        target.tvAreaAsia = Utils.castView(view, R.id.tv_area_asia, "field 'tvAreaAsia'", TextView.class);
        tvAreaAsiaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgAreaAsia = Utils.findRequiredViewAsType(source, R.id.img_area_asia, "field 'imgAreaAsia'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_area_asia, "field 'layoutAreaAsia' and method 'onViewClicked'");
        target.layoutAreaAsia = Utils.castView(view, R.id.layout_area_asia, "field 'layoutAreaAsia'", RelativeLayout.class);
        layoutAreaAsiaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_area_africa, "field 'tvAreaAfrica' and method 'onViewClicked'");
        target.tvAreaAfrica = Utils.castView(view, R.id.tv_area_africa, "field 'tvAreaAfrica'", TextView.class);
        tvAreaAfricaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgAreaAfrica = Utils.findRequiredViewAsType(source, R.id.img_area_africa, "field 'imgAreaAfrica'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_area_africa, "field 'layoutAreaAfrica' and method 'onViewClicked'");
        target.layoutAreaAfrica = Utils.castView(view, R.id.layout_area_africa, "field 'layoutAreaAfrica'", RelativeLayout.class);
        layoutAreaAfricaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The ids and field names use the spelling "europ"; the layout, the activity fields and
        // this lookup must all match it.
        view = Utils.findRequiredView(source, R.id.tv_area_europ, "field 'tvAreaEurop' and method 'onViewClicked'");
        target.tvAreaEurop = Utils.castView(view, R.id.tv_area_europ, "field 'tvAreaEurop'", TextView.class);
        tvAreaEuropView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgAreaEurop = Utils.findRequiredViewAsType(source, R.id.img_area_europ, "field 'imgAreaEurop'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_area_europ, "field 'layoutAreaEurop' and method 'onViewClicked'");
        target.layoutAreaEurop = Utils.castView(view, R.id.layout_area_europ, "field 'layoutAreaEurop'", RelativeLayout.class);
        layoutAreaEuropView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_area_south_america, "field 'tvAreaSouthAmerica' and method 'onViewClicked'");
        target.tvAreaSouthAmerica = Utils.castView(view, R.id.tv_area_south_america, "field 'tvAreaSouthAmerica'", TextView.class);
        tvAreaSouthAmericaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgAreaSouthAmerica = Utils.findRequiredViewAsType(source, R.id.img_area_south_america, "field 'imgAreaSouthAmerica'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_area_south_america, "field 'layoutAreaSouthAmerica' and method 'onViewClicked'");
        target.layoutAreaSouthAmerica = Utils.castView(view, R.id.layout_area_south_america, "field 'layoutAreaSouthAmerica'", RelativeLayout.class);
        layoutAreaSouthAmericaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_area_north_america, "field 'tvAreaNorthAmerica' and method 'onViewClicked'");
        target.tvAreaNorthAmerica = Utils.castView(view, R.id.tv_area_north_america, "field 'tvAreaNorthAmerica'", TextView.class);
        tvAreaNorthAmericaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgAreaNorthAmerica = Utils.findRequiredViewAsType(source, R.id.img_area_north_america, "field 'imgAreaNorthAmerica'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_area_north_america, "field 'layoutAreaNorthAmerica' and method 'onViewClicked'");
        target.layoutAreaNorthAmerica = Utils.castView(view, R.id.layout_area_north_america, "field 'layoutAreaNorthAmerica'", RelativeLayout.class);
        layoutAreaNorthAmericaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_area_oceania, "field 'tvAreaOceania' and method 'onViewClicked'");
        target.tvAreaOceania = Utils.castView(view, R.id.tv_area_oceania, "field 'tvAreaOceania'", TextView.class);
        tvAreaOceaniaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgAreaOceania = Utils.findRequiredViewAsType(source, R.id.img_area_oceania, "field 'imgAreaOceania'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_area_oceania, "field 'layoutAreaOceania' and method 'onViewClicked'");
        target.layoutAreaOceania = Utils.castView(view, R.id.layout_area_oceania, "field 'layoutAreaOceania'", RelativeLayout.class);
        layoutAreaOceaniaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is the last group. A new area needs its own lookup block here, a nulling line for
        // each field in unbind, and a listener release for each clickable view.
        view = Utils.findRequiredView(source, R.id.tv_area_china_other, "field 'tvAreaChinaOther' and method 'onViewClicked'");
        target.tvAreaChinaOther = Utils.castView(view, R.id.tv_area_china_other, "field 'tvAreaChinaOther'", TextView.class);
        tvAreaChinaOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgAreaChinaOther = Utils.findRequiredViewAsType(source, R.id.img_area_china_other, "field 'imgAreaChinaOther'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_area_china_other, "field 'layoutAreaChinaOther' and method 'onViewClicked'");
        target.layoutAreaChinaOther = Utils.castView(view, R.id.layout_area_china_other, "field 'layoutAreaChinaOther'", RelativeLayout.class);
        layoutAreaChinaOtherView = view;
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
        AreaActivity target = this.target;
        // A repeat call finds target already null and throws, so callers must make sure unbind
        // runs only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Reset before any other work, so any later call fails at the check above.
        this.target = null;

        // After this the activity's view fields are null, so activity code that runs later must
        // not touch them.
        target.tvAreaSoutheastAsia = null;
        target.imgAreaSoutheastAsia = null;
        target.layoutAreaSoutheastAsia = null;
        target.tvAreaChina = null;
        target.imgAreaChina = null;
        target.layoutAreaChina = null;
        target.tvAreaAsia = null;
        target.imgAreaAsia = null;
        target.layoutAreaAsia = null;
        target.tvAreaAfrica = null;
        target.imgAreaAfrica = null;
        target.layoutAreaAfrica = null;
        target.tvAreaEurop = null;
        target.imgAreaEurop = null;
        target.layoutAreaEurop = null;
        target.tvAreaSouthAmerica = null;
        target.imgAreaSouthAmerica = null;
        target.layoutAreaSouthAmerica = null;
        target.tvAreaNorthAmerica = null;
        target.imgAreaNorthAmerica = null;
        target.layoutAreaNorthAmerica = null;
        target.tvAreaOceania = null;
        target.imgAreaOceania = null;
        target.layoutAreaOceania = null;
        target.tvAreaChinaOther = null;
        target.imgAreaChinaOther = null;
        target.layoutAreaChinaOther = null;

        // Each anonymous listener holds the activity, so the listeners are removed before the
        // saved references are dropped; otherwise the views would keep the activity reachable.
        tvAreaSoutheastAsiaView.setOnClickListener(null);
        tvAreaSoutheastAsiaView = null;
        layoutAreaSoutheastAsiaView.setOnClickListener(null);
        layoutAreaSoutheastAsiaView = null;
        tvAreaChinaView.setOnClickListener(null);
        tvAreaChinaView = null;
        layoutAreaChinaView.setOnClickListener(null);
        layoutAreaChinaView = null;
        tvAreaAsiaView.setOnClickListener(null);
        tvAreaAsiaView = null;
        layoutAreaAsiaView.setOnClickListener(null);
        layoutAreaAsiaView = null;
        tvAreaAfricaView.setOnClickListener(null);
        tvAreaAfricaView = null;
        layoutAreaAfricaView.setOnClickListener(null);
        layoutAreaAfricaView = null;
        tvAreaEuropView.setOnClickListener(null);
        tvAreaEuropView = null;
        layoutAreaEuropView.setOnClickListener(null);
        layoutAreaEuropView = null;
        tvAreaSouthAmericaView.setOnClickListener(null);
        tvAreaSouthAmericaView = null;
        layoutAreaSouthAmericaView.setOnClickListener(null);
        layoutAreaSouthAmericaView = null;
        tvAreaNorthAmericaView.setOnClickListener(null);
        tvAreaNorthAmericaView = null;
        layoutAreaNorthAmericaView.setOnClickListener(null);
        layoutAreaNorthAmericaView = null;
        tvAreaOceaniaView.setOnClickListener(null);
        tvAreaOceaniaView = null;
        layoutAreaOceaniaView.setOnClickListener(null);
        layoutAreaOceaniaView = null;
        // The last pair. Every clickable view saved in the constructor needs a matching release in
        // this list.
        tvAreaChinaOtherView.setOnClickListener(null);
        tvAreaChinaOtherView = null;
        layoutAreaChinaOtherView.setOnClickListener(null);
        layoutAreaChinaOtherView = null;
    }
}

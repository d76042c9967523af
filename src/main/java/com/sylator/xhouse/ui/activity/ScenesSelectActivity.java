/*
 * Shows three scene kinds and opens AddScenesActivity in add mode with the kind that was tapped.
 * Each kind can be chosen by tapping either of its two images or its row layout.
 */
package com.sylator.xhouse.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;

public class ScenesSelectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenes_select);
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    @Override
    public void initViews() {
        setBarTitle(getString(R.string.scene_select_txt_title));
        registerBack();
    }

    /**
     * No data needs loading; the screen only reacts to taps.
     */
    @Override
    public void initData() {

    }

    /**
     * Nine ids are bound here, three for each scene kind.
     */
    @OnClick({R.id.img_active, R.id.img_active_right, R.id.img_linkage, R.id.img_linkage_right, R.id.img_timed, R.id.img_timed_right,R.id.layout_active,R.id.layout_linkage,R.id.layout_timed})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        // Cases share a body by falling through, so all three views of a kind send the same
        // "scene_type" string: "ACTIVE", "LINKAGE" or "TIMING". "isAdd" is set to true in every
        // case. A view id not listed here would start nothing.
        switch (view.getId()) {
            case R.id.img_active:
                case R.id.img_active_right:
                    case R.id.layout_active:
                bundle.putString("scene_type", "ACTIVE");
                bundle.putBoolean("isAdd",true);
                startActivity(AddScenesActivity.class,bundle);
                break;
            case R.id.img_linkage:
                case R.id.img_linkage_right:
                    case R.id.layout_linkage:
                bundle.putString("scene_type", "LINKAGE");
                bundle.putBoolean("isAdd",true);
                startActivity(AddScenesActivity.class,bundle);
                break;
            case R.id.img_timed:
                case R.id.img_timed_right:
                    case R.id.layout_timed:
                bundle.putString("scene_type", "TIMING");
                bundle.putBoolean("isAdd",true);
                startActivity(AddScenesActivity.class,bundle);
                break;
        }
    }
}

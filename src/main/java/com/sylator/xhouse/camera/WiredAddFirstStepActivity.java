package com.sylator.xhouse.camera;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;

/**
 * First step of adding a camera by network cable: how to connect and power the camera. Next
 * opens the LAN search (WiredAddSecondStepActivity) with the same deviceType ("JW" or "JW_RF").
 */
public class WiredAddFirstStepActivity extends BaseActivity {

    @BindView(R.id.img_camera_bg)
    ImageView imgCameraBg;

    private String deviceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wired_add_first_step);
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    @Override
    public void initData() {
        deviceType = getIntent().getStringExtra("deviceType");
    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.camera_wired_title));
        imgCameraBg.setImageResource("JW_RF".equals(deviceType) ? R.mipmap.gwell_add_rf_bg : R.mipmap.gwell_add_bg);
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked(View view) {
        Intent intent = new Intent(this, WiredAddSecondStepActivity.class);
        intent.putExtra("deviceType", deviceType);
        startActivity(intent);
    }
}

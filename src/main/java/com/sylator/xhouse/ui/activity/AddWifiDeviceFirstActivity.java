package com.sylator.xhouse.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;

/**
 * Step 1 of adding a Wi-Fi gate controller (WIFI_CONTROL), Wi-Fi smart mini switch (WIFI_SSMINI)
 * or Wi-Fi remote pro (WIFI_REMOTE_CONTROL), extra "deviceType" from DeviceAddRightAdapter: power
 * the device on near the router, with the phone on 2.4 GHz Wi-Fi. Next goes to step 2
 * (AddWifiDeviceSecondActivity), then step 3 (AddWifiDeviceThirdActivity) joins it to the Wi-Fi;
 * each step passes "deviceType" on.
 */
public class AddWifiDeviceFirstActivity extends BaseActivity {

    @BindView(R.id.img_device)
    ImageView imgDevice;
    @BindView(R.id.btn_next)
    Button btnNext;

    private String deviceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wifi_device_first);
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
        if ("WIFI_CONTROL".equals(deviceType)) {
            setBarTitle(getString(R.string.add_wifi_control_txt_title_garate));
            imgDevice.setImageResource(R.mipmap.device_wifi_control);
        } else if ("WIFI_SSMINI".equals(deviceType)) {
            setBarTitle(getString(R.string.add_device_txt_wifi_smart));
            imgDevice.setImageResource(R.mipmap.device_wifi_smart);
        } else if ("WIFI_REMOTE_CONTROL".equals(deviceType)) {
            setBarTitle(getString(R.string.add_wifi_control_txt_title_wifi_pro));
            imgDevice.setImageResource(R.mipmap.device_wifi_control_pro);
        } else {
            setBarTitle(getString(R.string.add_wifi_txt_title_first));
        }
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked(View view) {
        Intent intent = new Intent(this, AddWifiDeviceSecondActivity.class);
        intent.putExtra("deviceType", deviceType);
        startActivity(intent);
    }
}

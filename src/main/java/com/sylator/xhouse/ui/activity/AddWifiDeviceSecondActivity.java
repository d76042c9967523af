/*
 * Shows pairing instructions for the device type passed in the intent and refuses to go on until
 * the user ticks the box confirming the fast flash. onCreate must set the layout and bind the
 * views before initViews touches them. deviceType is read once in initData and forwarded unchanged
 * to the next step.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;

/**
 * Step 2 of adding a Wi-Fi gate controller, smart mini switch or remote pro (extra "deviceType"
 * from AddWifiDeviceFirstActivity): put the device into pairing mode by holding its key until
 * the indicator flashes quickly. Once the user confirms that it does, Next opens step 3,
 * AddWifiDeviceThirdActivity, with the same "deviceType".
 */
public class AddWifiDeviceSecondActivity extends BaseActivity {

    @BindView(R.id.img_reset)
    ImageView imgReset;
    @BindView(R.id.tv_msg1)
    TextView tvMsg1;
    @BindView(R.id.tv_msg2)
    TextView tvMsg2;
    @BindView(R.id.checkbox_flashing)
    CheckBox checkboxFlashing;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * May be null when the extra is absent; the checks use "constant".equals, so null simply falls
     * to the default branch.
     */
    private String deviceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wifi_device_second);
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
        setBarTitle(getString(R.string.add_wifi_txt_title_second));
        // The gate controller and the remote pro share the S1-key texts and differ only in the
        // picture. Any other or missing type, the smart mini switch included, gets the generic key
        // texts and the switch picture.
        if ("WIFI_CONTROL".equals(deviceType)) {
            imgReset.setImageResource(R.mipmap.wifi_control_add_bg);
            tvMsg1.setText(R.string.wifi_control_add_txt_press_s1_5s);
            tvMsg2.setText(R.string.wifi_control_add_txt_press_s1_10s);
        } else if ("WIFI_REMOTE_CONTROL".equals(deviceType)) {
            imgReset.setImageResource(R.mipmap.wifi_remote_add_bg);
            tvMsg1.setText(R.string.wifi_control_add_txt_press_s1_5s);
            tvMsg2.setText(R.string.wifi_control_add_txt_press_s1_10s);
        } else {
            imgReset.setImageResource(R.mipmap.device_wifi_smart);
            tvMsg1.setText(R.string.add_wifi_second_txt_press_key_5s);
            tvMsg2.setText(R.string.add_wifi_second_txt_press_key_10s);
        }
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked(View view) {
        // The checkbox is the only gate: if it is unticked, a toast is shown and nothing starts.
        if (!checkboxFlashing.isChecked()) {
            showToastShort(getString(R.string.add_wifi_second_txt_confirm_first));
            return;
        }
        Intent intent = new Intent(this, AddWifiDeviceThirdActivity.class);
        intent.putExtra("deviceType", deviceType);
        startActivity(intent);
    }
}

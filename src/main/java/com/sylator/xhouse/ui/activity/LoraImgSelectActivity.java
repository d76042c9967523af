/*
 * Lets the user pick one of three door images for a LoRa device and saves the choice. The chosen
 * key is held in icon and marked by an orange border. Confirm sends it with the device type to
 * modifyLoraDevice. On success (code 0), the screen closes LoraDeviceSetActivity if it is open,
 * then closes itself.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;

public class LoraImgSelectActivity extends BaseActivity {

    @BindView(R.id.title_btn_right)
    Button titleBtnRight;
    @BindView(R.id.img_door1)
    ImageView imgDoor1;
    @BindView(R.id.layout_door1)
    LinearLayout layoutDoor1;
    @BindView(R.id.img_door2)
    ImageView imgDoor2;
    @BindView(R.id.layout_door2)
    LinearLayout layoutDoor2;
    @BindView(R.id.img_door3)
    ImageView imgDoor3;
    @BindView(R.id.layout_door3)
    LinearLayout layoutDoor3;

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String token;
    private Long userId;

    private String deviceType;
    private String icon;
    private Long loraDeviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lora_img_select);
        ButterKnife.bind(this);

        initData();
        initViews();
    }

    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        editor = sp.edit();
        token = sp.getString("token", "");
        String userStr = sp.getString("userId", "");
        if (!"".equals(userStr)) {
            userId = Long.parseLong(userStr);
        }

        Intent intent = getIntent();
        deviceType = intent.getStringExtra("deviceType");
        icon = intent.getStringExtra("icon");
        // The device id comes from the "deviceId" extra and defaults to 0 when absent.
        loraDeviceId = intent.getLongExtra("deviceId", 0);


    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.lora_img_txt_img_select));
        titleBtnRight.setVisibility(View.VISIBLE);
        // The initial highlight is drawn only when the intent supplied an icon; otherwise no
        // option is marked.
        if (icon != null && !"".equals(icon)) {
            setIconBg(icon);
        }


    }

    /**
     * Clears all three borders before marking one, so at most one option is highlighted. The key
     * is stored in icon even if it matches none of the three, in which case nothing is
     * highlighted.
     */
    private void setIconBg(String iconStr) {
        layoutDoor1.setBackgroundResource(0);
        layoutDoor2.setBackgroundResource(0);
        layoutDoor3.setBackgroundResource(0);
        icon = iconStr;
        if ("LORA_DM_1".equals(iconStr)) {
            layoutDoor1.setBackgroundResource(R.drawable.shape_orange_border);
        } else if ("LORA_DM_2".equals(iconStr)) {
            layoutDoor2.setBackgroundResource(R.drawable.shape_orange_border);
        } else if ("LORA_DM_3".equals(iconStr)) {
            layoutDoor3.setBackgroundResource(R.drawable.shape_orange_border);
        }


    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String str = (String) msg.obj;
                    showToastShort(getString(R.string.rf_device_set_txt_alert_s));
                    // The close is guarded by isExistActivity, so finishActivity is called only
                    // when that screen is on the stack.
                    if (AppManager.getAppManager().isExistActivity(LoraDeviceSetActivity.class)) {
                        AppManager.getAppManager().finishActivity(LoraDeviceSetActivity.class);
                    }
                    finish();
                    break;
                case 1:
                    String error = (String) msg.obj;

                    showToastShort(error);


                    break;
                case 100://退出到登录页
                    String error1 = (String) msg.obj;

                    showToastShort(error1);
                    Utils.finishToLogin(LoraImgSelectActivity.this);

                    break;

            }

            super.handleMessage(msg);
        }

    };

    @OnClick({R.id.img_door1, R.id.layout_door1, R.id.img_door2, R.id.layout_door2, R.id.img_door3, R.id.layout_door3, R.id.title_btn_right})
    public void onViewClicked(View view) {
        // An image and its surrounding layout map to the same key, so tapping either selects that
        // door. A confirm click leaves iconStr empty, so the highlight is not changed.
        String iconStr = "";
        switch (view.getId()) {
            case R.id.img_door1:
                iconStr = "LORA_DM_1";
                break;
            case R.id.layout_door1:
                iconStr = "LORA_DM_1";
                break;
            case R.id.img_door2:
                iconStr = "LORA_DM_2";
                break;
            case R.id.layout_door2:
                iconStr = "LORA_DM_2";
                break;
            case R.id.img_door3:
                iconStr = "LORA_DM_3";
                break;
            case R.id.layout_door3:
                iconStr = "LORA_DM_3";
                break;
            case R.id.title_btn_right:
                // Sends the current icon, which is still the intent's value (possibly null) if the
                // user picked nothing; the two other text arguments go out as empty strings.
                OkHttpUtils.modifyLoraDevice(this, token, userId, loraDeviceId, deviceType, "", "", icon, mHandler, 0, 1, TAG);
                break;
        }
        if (iconStr != null && !"".equals(iconStr)) {
            setIconBg(iconStr);
        }
    }
}

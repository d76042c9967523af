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
import android.widget.TextView;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.DeviceInfo;
import com.sylator.xhouse.entity.RfDeviceInfo;
import com.sylator.xhouse.entity.RfDeviceKeyVo;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Pairing guide of a 433 MHz RF device (light panel, dimmer, curtain, door or window opener, RF
 * socket) with its gateway: the user puts the device into learning mode and the gateway sends it
 * the device's first key code (host/sendRfCode), which the device learns. The device is
 * Common.currDeviceInfo. Extras: "deviceType"; "isMain", 0 when opened for a device not yet in
 * use (home list, or right after adding it), 1 from the device's settings. With 0, Done goes on
 * to the device's control screen, as the home list would for a paired device.
 *
 * Handler codes: 0/1 device info (host/getRfDeviceInfo), 2/3 pairing code, 100 session ended.
 */
public class AddDeviceGuideActivity extends BaseActivity {
    private Button btnSendCode;

    private SharedPreferences sp;
    private String token;
    private Long userId;
    private String deviceType;
    private int isMain;
    private DeviceInfo deviceInfo;
    private RfDeviceInfo rfDeviceInfo;
    private boolean isSending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device_guide);
        initData();
        initViews();
        getRfDeviceInfo();
    }

    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        token = sp.getString("token", "");
        String userIdStr = sp.getString("userId", "");
        if (!"".equals(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }
        deviceType = getIntent().getStringExtra("deviceType");
        isMain = getIntent().getIntExtra("isMain", 0);
        deviceInfo = Common.currDeviceInfo;
    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.add_device_guide_txt_title));
        ImageView imgDevice = (ImageView) findViewById(R.id.img_device);
        TextView tvDeviceName = (TextView) findViewById(R.id.tv_device_name);
        btnSendCode = (Button) findViewById(R.id.btn_send_code);
        Button btnFinish = (Button) findViewById(R.id.btn_finish);
        int img = Utils.getImgByDeviceType(deviceType);
        if (img != 0) {
            imgDevice.setImageResource(img);
        }
        if (deviceInfo != null) {
            tvDeviceName.setText(deviceInfo.getAlias());
        }
        btnSendCode.setEnabled(false);
        btnSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPairCode();
            }
        });
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMain == 0 && deviceInfo != null) {
                    gotoControlActivity();
                }
                finish();
            }
        });
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        JSONObject root = new JSONObject((String) msg.obj);
                        rfDeviceInfo = new Gson().fromJson(root.getString("rfDevice"), RfDeviceInfo.class);
                        if (rfDeviceInfo != null && rfDeviceInfo.getRfDeviceKeys() != null
                                && rfDeviceInfo.getRfDeviceKeys().size() > 0) {
                            btnSendCode.setEnabled(true);
                        }
                    } catch (Exception e) {
                        showToastShort(getString(R.string.json_parse_error));
                    }
                    break;
                case 1:
                case 3:
                    isSending = false;
                    showToastShort((String) msg.obj);
                    break;
                case 2:
                    isSending = false;
                    showToastShort(getString(R.string.add_device_guide_txt_code_sent));
                    break;
                case 100:
                    showToastShort((String) msg.obj);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(AddDeviceGuideActivity.this);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void getRfDeviceInfo() {
        if (deviceInfo == null) {
            return;
        }
        OkHttpUtils.getRfDeviceInfo(this, userId, deviceInfo.getId(), token, mHandler, "host/getRfDeviceInfo", 0, 1, TAG);
    }

    /**
     * Sends the device's first key (its "on"/"open" key) through its gateway. A device in learning
     * mode takes this code as the one to answer to.
     */
    private void sendPairCode() {
        if (isSending || rfDeviceInfo == null) {
            return;
        }
        RfDeviceKeyVo key = rfDeviceInfo.getRfDeviceKeys().get(0);
        isSending = true;
        OkHttpUtils.sendRfCode(this, token, userId, deviceInfo.getId(), rfDeviceInfo.getRfHostId(), deviceType,
                key.getKey(), key.getName(), mHandler, 2, 3, TAG);
    }

    /** The control screen the home list opens for a paired device of this type. */
    private void gotoControlActivity() {
        Intent intent;
        if ("RF_ONE_LCP".equals(deviceType) || "RF_TWO_LCP".equals(deviceType)
                || "RF_THREE_LCP".equals(deviceType) || "RF_DP".equals(deviceType)) {
            intent = new Intent(this, LightControlPanelActivity.class);
        } else {
            intent = new Intent(this, RfDeviceDetailActivity.class);
        }
        intent.putExtra("deviceType", deviceType);
        startActivity(intent);
    }
}

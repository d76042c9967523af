/*
 * Turns the catalogue name into a device type once in initData, and uses that type for the picture
 * and the request. A press on the add button is refused while a request is pending, or when the
 * name maps to no type. Otherwise the press shows a progress dialog and sends the request for the
 * gateway in rfHostId. mHandler ends the pending state on any reply. On success it builds a
 * DeviceInfo from the reply's rfDeviceId, hands it over through Common.currDeviceInfo and opens
 * the guide.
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
import android.widget.TextView;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.DeviceInfo;

import org.json.JSONObject;

/**
 * Adds a 433 MHz RF device (light panel, dimmer, curtain, door or window opener, RF socket) under
 * an RF gateway. Extras: "rfHostId" (long) and "type", the display name of the catalogue item,
 * which is mapped to the device type sent to host/addRfDevice. The new device still has to learn
 * the gateway's code, so a successful add goes on to AddDeviceGuideActivity for it.
 */
public class AddRfDeviceActivity extends BaseActivity {
    private Button btnAdd;

    private SharedPreferences sp;
    private String token;
    /**
     * Null when no userId is stored; a stored value that is not numeric makes parseLong throw in
     * initData.
     */
    private Long userId;
    /**
     * 0 when the extra is absent; it is sent to the server as it is.
     */
    private long rfHostId;
    /** Display name of the catalogue item, also the new device's first name. */
    private String typeName;
    /**
     * Null when typeName is no catalogue item, which the add button checks before sending
     * anything.
     */
    private String rfDeviceType;
    /**
     * Set on a press and cleared on every reply, so a second press during a pending request is
     * ignored and does not send a second add.
     */
    private boolean isAdding = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_rf_device);
        initData();
        initViews();
    }

    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        token = sp.getString("token", "");
        String userIdStr = sp.getString("userId", "");
        if (!"".equals(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }
        rfHostId = getIntent().getLongExtra("rfHostId", 0L);
        typeName = getIntent().getStringExtra("type");
        // The match is against strings from the current language's resources, so the "type" extra
        // must be one of those same strings, made under the same locale.
        rfDeviceType = getRfDeviceType(this, typeName);
    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(typeName);
        ImageView imgDevice = (ImageView) findViewById(R.id.img_device);
        TextView tvDeviceName = (TextView) findViewById(R.id.tv_device_name);
        btnAdd = (Button) findViewById(R.id.btn_add);
        // A return of 0 means the type has no picture, and the layout's own image stays.
        int img = Utils.getImgByDeviceType(rfDeviceType);
        if (img != 0) {
            imgDevice.setImageResource(img);
        }
        tvDeviceName.setText(typeName);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAdding) {
                    return;
                }
                if (rfDeviceType == null) {
                    showToastShort(getString(R.string.return_txt_device_type_no_exist));
                    return;
                }
                isAdding = true;
                showProDialog();
                OkHttpUtils.addRfRemoteControl(AddRfDeviceActivity.this, userId, token, rfHostId, rfDeviceType,
                        mHandler, 0, 1, TAG);
            }
        });
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Cleared before the switch so that any reply, even one with an unknown what, unlocks
            // the button and closes the dialog.
            isAdding = false;
            hindProDialog();
            switch (msg.what) {
                case 0:
                    try {
                        // The reply must be JSON text with a numeric rfDeviceId. Text that is not
                        // JSON, a missing key or a null obj throws, and the catch below shows the
                        // failure toast and leaves this page open with the button usable again.
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        DeviceInfo info = new DeviceInfo();
                        info.setId(jsonObject.getLong("rfDeviceId"));
                        info.setAlias(typeName);
                        info.setDeviceType(rfDeviceType);
                        info.setStatus(1);
                        info.setIsUse(0);
                        showToastShort(getString(R.string.add_rf_txt_add_success));
                        // The guide works on Common.currDeviceInfo, as when it is opened from the
                        // home list for a device not yet in use.
                        Common.currDeviceInfo = info;
                        Intent intent = new Intent(AddRfDeviceActivity.this, AddDeviceGuideActivity.class);
                        intent.putExtra("deviceType", rfDeviceType);
                        intent.putExtra("isMain", 0);
                        startActivity(intent);
                        AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
                        finish();
                    } catch (Exception e) {
                        showToastShort(getString(R.string.add_rf_txt_add_fail));
                    }
                    break;
                case 1:
                    String error = (String) msg.obj;
                    if (error == null || error.equals(getString(R.string.json_parse_error))) {
                        showToastShort(getString(R.string.add_rf_txt_add_fail));
                    } else {
                        showToastShort(error);
                    }
                    // Unlike the gateway page, every failure here relabels the button.
                    btnAdd.setText(R.string.add_rf_txt_add_again);
                    break;
                case 100:
                    showToastShort((String) msg.obj);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(AddRfDeviceActivity.this);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The device type of an RF or Zigbee catalogue item, from its display name in the current
     * language; null for a name that is no such item.
     */
    public static String getRfDeviceType(Context context, String name) {
        if (name == null) {
            return null;
        }
        if (name.equals(context.getString(R.string.add_device_txt_light_control_1))) {
            return "RF_ONE_LCP";
        } else if (name.equals(context.getString(R.string.add_device_txt_light_control_2))) {
            return "RF_TWO_LCP";
        } else if (name.equals(context.getString(R.string.add_device_txt_light_control_3))) {
            return "RF_THREE_LCP";
        } else if (name.equals(context.getString(R.string.add_device_txt_dimming_panel))) {
            return "RF_DP";
        } else if (name.equals(context.getString(R.string.add_device_txt_curtain))) {
            return "RF_CC";
        } else if (name.equals(context.getString(R.string.add_device_txt_door_flat_open))) {
            return "RF_ODC";
        } else if (name.equals(context.getString(R.string.add_device_txt_door_panning))) {
            return "RF_SDC";
        } else if (name.equals(context.getString(R.string.add_device_txt_window_flat_open))) {
            return "RF_OW";
        } else if (name.equals(context.getString(R.string.add_device_txt_window_panning))) {
            return "RF_SW";
        } else if (name.equals(context.getString(R.string.add_device_txt_smart_socket))) {
            return "RF_SS";
        } else if (name.equals(context.getString(R.string.add_device_txt_light_1_zb))) {
            return "ZIGBEE_ONE_LCP";
        } else if (name.equals(context.getString(R.string.add_device_txt_light_2_zb))) {
            return "ZIGBEE_TWO_LCP";
        } else if (name.equals(context.getString(R.string.add_device_txt_light_3_zb))) {
            return "ZIGBEE_THREE_LCP";
        } else if (name.equals(context.getString(R.string.add_device_txt_ss_zb))) {
            return "ZIGBEE_SS";
        }
        return null;
    }
}

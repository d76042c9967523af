/*
 * Lets the user pick an alarm duration and an alarm output type for one device, then submits both
 * to the server. initData reads the device id and any current setting from the launching Intent;
 * the setting is a JSON string decoded into LoraAlarmTypeVo. It also reads the user id and token
 * from shared preferences. initViews then draws the checkboxes from that state. Each tap
 * overwrites alarmTime or alarmType and redraws its group. The title-bar button sends both codes
 * through OkHttpUtils, and the result comes back as a message to mHandler.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.LoraAlarmTypeVo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class SetLoraAlarmTypeActivity extends BaseActivity {
    /**
     * Remains null when no user id is stored, and is passed to the request as it stands.
     */
    private Long userId;
    private String token;
    private SharedPreferences sp;
    /**
     * Holds 0 when the Intent carries no deviceId extra; that value is sent unchanged.
     */
    private Long deviceId;
    /**
     * Both hold the two-character codes listed above initTime and initType, and both are null
     * until read from the Intent or chosen by a tap.
     */
    private String alarmType, alarmTime;
    /**
     * Configured with serializeNulls and without HTML escaping; in this class it is only used to
     * parse the incoming setting.
     */
    private Gson mGson;
    @BindView(R.id.title_btn_right)
    Button titleBtnRight;
    @BindView(R.id.imb_t30s)
    ImageButton imbT30s;
    @BindView(R.id.imb_t1m)
    ImageButton imbT1m;
    @BindView(R.id.imb_t3m)
    ImageButton imbT3m;
    @BindView(R.id.imb_t10m)
    ImageButton imbT10m;
    @BindView(R.id.imb_horn)
    ImageButton imbAlarm;
    @BindView(R.id.imb_light)
    ImageButton imbLight;
    @BindView(R.id.imb_horn_light)
    ImageButton imbHornLight;

    /**
     * what 0 means success and 1 means failure with the message in obj. These match the codes
     * passed to setLoraHornAlarmType. 100 means the session ended.
     */
    private Handler mHandler = new Handler() {
        // A no-argument Handler uses the looper of the thread that constructs the activity, which
        // is the main thread, so the toasts and finish calls below run on the UI thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showToastShort(getString(R.string.lora_host_txt_set_defence_success));
                    // On success, LoraDeviceSetActivity is also finished when AppManager reports
                    // it open, and only then does this screen finish.
                    if (AppManager.getAppManager().isExistActivity(LoraDeviceSetActivity.class)) {
                        AppManager.getAppManager().finishActivity(LoraDeviceSetActivity.class);
                    }
                    finish();
                    break;
                case 1:
                    // The error text is taken from msg.obj unchanged, so whoever sends code 1 must
                    // put a String there or this cast fails.
                    final String errorMsg = (String) msg.obj;
                    showToastShort(errorMsg);
                    break;
                case 100:
                    Utils.finishToLogin(SetLoraAlarmTypeActivity.this);
                    break;
                default:
                    break;
            }
            // Runs after the switch, so every code still reaches the base handler.
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_lora_alarm_type);
 
        // Binding has to follow setContentView so that the view lookups find this layout.
        ButterKnife.bind(this);

        // initData must come first, because initTime and initType in initViews read the codes it
        // decodes.
        initData();
        initViews();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        deviceId = intent.getLongExtra("deviceId", 0L);
        String loraAlarmType = intent.getStringExtra("loraAlarmType");

        // The user id and token both default to an empty string when absent from the preference
        // file.
        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        String userIdStr = sp.getString("userId", "");
        token = sp.getString("token", "");
        if(!TextUtils.isEmpty(userIdStr)) {
            // Long.parseLong throws NumberFormatException if the stored text is not a whole
            // number.
            userId = Long.parseLong(userIdStr);
        }

        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();
        // A null or empty extra leaves both codes null, so this code marks no checkbox until the
        // user taps one.
        if (loraAlarmType != null && !"".equals(loraAlarmType)) {
            // Malformed JSON makes Gson throw here, so the extra must be valid JSON for
            // LoraAlarmTypeVo.
            LoraAlarmTypeVo loraAlarmTypeVo = mGson.fromJson(loraAlarmType, LoraAlarmTypeVo.class);
            if (loraAlarmTypeVo != null) {
                alarmType = loraAlarmTypeVo.getAlarmType();
                alarmTime = loraAlarmTypeVo.getAlarmTime();
            }
        }
    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.lora_device_set_txt_ring_set));
        // The title bar's right button serves as the confirm action, which onClick handles under
        // title_btn_right.
        titleBtnRight.setText(R.string.device_set_txt_ok);
        titleBtnRight.setVisibility(View.VISIBLE);

        initTime();
        initType();
    }

    // Alarm duration codes: "00" = 30s, "01" = 1m, "02" = 3m, "03" = 10m
    private void initTime() {
        // A null or unknown code changes nothing and leaves the layout's own backgrounds. For
        // example, "02" marks only imbT3m and resets the other three.
        if(alarmTime != null) {
            if("00".equals(alarmTime)) {
                imbT30s.setBackgroundResource(R.mipmap.checkbox_check);
                imbT1m.setBackgroundResource(R.mipmap.checkbox_default);
                imbT3m.setBackgroundResource(R.mipmap.checkbox_default);
                imbT10m.setBackgroundResource(R.mipmap.checkbox_default);
            }else if("01".equals(alarmTime)) {
                imbT30s.setBackgroundResource(R.mipmap.checkbox_default);
                imbT1m.setBackgroundResource(R.mipmap.checkbox_check);
                imbT3m.setBackgroundResource(R.mipmap.checkbox_default);
                imbT10m.setBackgroundResource(R.mipmap.checkbox_default);
            }else if("02".equals(alarmTime)) {
                imbT30s.setBackgroundResource(R.mipmap.checkbox_default);
                imbT1m.setBackgroundResource(R.mipmap.checkbox_default);
                imbT3m.setBackgroundResource(R.mipmap.checkbox_check);
                imbT10m.setBackgroundResource(R.mipmap.checkbox_default);
            }else if("03".equals(alarmTime)) {
                imbT30s.setBackgroundResource(R.mipmap.checkbox_default);
                imbT1m.setBackgroundResource(R.mipmap.checkbox_default);
                imbT3m.setBackgroundResource(R.mipmap.checkbox_default);
                imbT10m.setBackgroundResource(R.mipmap.checkbox_check);
            }
        }
    }

    // Alarm type codes: "01" = horn, "02" = light, "03" = horn and light
    private void initType() {
        // Follows the same rule for the output type, which has no "00" code. For example, "03"
        // marks only imbHornLight.
        if(alarmType != null) {
            if("01".equals(alarmType)) {
                imbAlarm.setBackgroundResource(R.mipmap.checkbox_check);
                imbLight.setBackgroundResource(R.mipmap.checkbox_default);
                imbHornLight.setBackgroundResource(R.mipmap.checkbox_default);
            }else if("02".equals(alarmType)) {
                imbAlarm.setBackgroundResource(R.mipmap.checkbox_default);
                imbLight.setBackgroundResource(R.mipmap.checkbox_check);
                imbHornLight.setBackgroundResource(R.mipmap.checkbox_default);
            }else if("03".equals(alarmType)) {
                imbAlarm.setBackgroundResource(R.mipmap.checkbox_default);
                imbLight.setBackgroundResource(R.mipmap.checkbox_default);
                imbHornLight.setBackgroundResource(R.mipmap.checkbox_check);
            }
        }
    }

    /**
     * Each option is listed twice, as its row layout and as its checkbox, so a tap on either one
     * selects the same value.
     */
    @OnClick({R.id.layout_t30s, R.id.imb_t30s, R.id.layout_t1m, R.id.imb_t1m, R.id.layout_t3m, R.id.imb_t3m, R.id.layout_t10m, R.id.imb_t10m, R.id.layout_horn, R.id.imb_horn, R.id.layout_light, R.id.imb_light, R.id.layout_horn_light, R.id.imb_horn_light, R.id.title_btn_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_t30s:
            case R.id.imb_t30s:
                // Tapping the 30s option sets "00", then initTime marks imbT30s and clears the
                // other three, so exactly one duration shows as checked.
                alarmTime = "00";
                initTime();
                break;
            case R.id.layout_t1m:
            case R.id.imb_t1m:
                alarmTime = "01";
                initTime();
                break;
            case R.id.layout_t3m:
            case R.id.imb_t3m:
                alarmTime = "02";
                initTime();
                break;
            case R.id.layout_t10m:
            case R.id.imb_t10m:
                alarmTime = "03";
                initTime();
                break;
            case R.id.layout_horn:
            case R.id.imb_horn:
                alarmType = "01";
                initType();
                break;
            case R.id.layout_light:
            case R.id.imb_light:
                alarmType = "02";
                initType();
                break;
            case R.id.layout_horn_light:
            case R.id.imb_horn_light:
                alarmType = "03";
                initType();
                break;
            case R.id.title_btn_right:
                // The duration is checked before the type, so when both are missing only the
                // duration toast appears.
                if(alarmTime == null || "".equals(alarmTime)) {
                    showToastShort(getString(R.string.loar_set_txt_must_select_times));
                    return;
                }
                if(alarmType == null || "".equals(alarmType)) {
                    showToastShort(getString(R.string.loar_set_txt_must_select_types));
                    return;
                }
                // The outcome is handled in mHandler, not here; this screen stays open until a
                // success message finishes it.
                OkHttpUtils.setLoraHornAlarmType(SetLoraAlarmTypeActivity.this, token, userId, deviceId, alarmType, alarmTime, mHandler, 0, 1, TAG);
                break;
        }
    }
}

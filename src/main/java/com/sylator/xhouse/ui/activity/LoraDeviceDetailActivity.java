/*
 * Shows one LoRa device's details and its operation log, and lets the user arm or disarm it or
 * open its settings screen. onCreate reads alias and deviceId from the intent, and initData loads
 * token and userId from the "xhouse" preferences. onResume then fetches the device info each time
 * the screen is shown. Each OkHttpUtils request gets mHandle with a success code and a failure
 * code: 0/1 for the info fetch and 2/3 for arming. The handler's case 0 fills the device fields,
 * redraws through upUI, and those same fields are what the settings button passes on.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.LoraOperateLogVo;
import com.sylator.xhouse.ui.adapter.LoraDeviceLogAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * <br>类描述: LORA设备详情
 */
public class LoraDeviceDetailActivity extends BaseActivity {

    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;// 设置
    @BindView(R.id.img_device)
    ImageView imgDevice;//设备图片
    @BindView(R.id.img_battery)
    ImageView imgBattery;//电池电量
    @BindView(R.id.tv_mode)
    TextView tvMode;//型号
    @BindView(R.id.tv_status)
    TextView tvStatus;//设备状态
    @BindView(R.id.imb_open)
    ImageButton imbOpen;//开启防区
    @BindView(R.id.imb_close)
    ImageButton imbClose;//撤销防区

    @BindView(R.id.recycle_logs)
    RecyclerView recycleLogs;//设备日志列表
    @BindView(R.id.tv_open)
    TextView tvOpen;//开启防区
    @BindView(R.id.tv_close)
    TextView tvClose;//撤销防区
    @BindView(R.id.tv_device_no)
    TextView tvDeviceNo;//设备序列号

    private String alias;//别名
    private String deviceType;//类型名字标识
    private String model;//型号信息
    /**
     * Unboxed in upUI, where 0 or 2 shows the armed state and any other value shows disarmed.
     */
    private Integer defenceStatus;//布防状态
    private Integer primaryUser;//用户权限
    private String icon;//图片编号
    private String place;//用户选择的位置
    private String battery;//电池电量
    private String deviceNo;//设备设备号
    private String deviceSerial;//设备序列号
    private String loraAlarmType;//报警连接方式
    private Long loraHostId;//关联lora主机ID

    /**
     * Replaced only when the response carries a non-empty loraOperateLogs string.
     */
    private List<LoraOperateLogVo> logList;//操作日志信息
    /**
     * Created by upUI the first time a non-empty log list arrives, then reused for later
     * refreshes.
     */
    private LoraDeviceLogAdapter adapter;//日志列表适配器

    private Gson mGson;
    private SharedPreferences sp;
    /**
     * Empty string when no token is stored.
     */
    private String token;//SharePreference获取的Token串
    /**
     * Stays null when no userId is stored.
     */
    private Long userId;//用户id
    /**
     * Falls back to 0 when the intent has no deviceId extra.
     */
    private Long deviceId;//设备id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lora_device_detail);
        ButterKnife.bind(this);
        // Only alias and deviceId come from the intent; every other device field waits for the
        // first successful fetch.
        alias = getIntent().getStringExtra("alias");
        deviceId = getIntent().getLongExtra("deviceId",0L);
        initViews();
        initData();
    }

    @Override
    public void initViews() {
        if (alias != null) {
            setBarTitle(alias);
        }
        registerBack();
        // Shows the settings button, which onClick routes to LoraDeviceSetActivity.
        titleImgbtnRight.setImageResource(R.mipmap.icon_set);
        titleImgbtnRight.setVisibility(View.VISIBLE);
        recycleLogs.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        token = sp.getString("token", "");
        String strUid = sp.getString("userId", "");
        // Parses only a non-empty value; a non-numeric stored string would throw
        // NumberFormatException here.
        if(!"".equals(strUid)){
            userId = Long.parseLong(strUid);
        }
        // Only fromJson is used in this class, to turn the log string into LoraOperateLogVo
        // objects.
        mGson = new GsonBuilder().enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls().create();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate, so token and userId are loaded before the first fetch. The
        // fetch repeats on every return, for example after editing settings.
        getDeviceInfo();
    }

    @OnClick({R.id.title_imgbtn_right, R.id.imb_open, R.id.imb_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_imgbtn_right:
                // Passes the cached device fields; before the first successful fetch, every field
                // except alias and deviceId is still null.
                Intent intent = new Intent(this, LoraDeviceSetActivity.class);
                intent.putExtra("deviceId",deviceId);
                intent.putExtra("alias",alias);
                intent.putExtra("deviceType",deviceType);
                intent.putExtra("battery",battery);
                intent.putExtra("model",model);
                intent.putExtra("primaryUser",primaryUser);
                intent.putExtra("icon",icon);
                intent.putExtra("place",place);
                intent.putExtra("deviceNo",deviceNo);
                intent.putExtra("deviceSerial",deviceSerial);
                intent.putExtra("loraHostId",loraHostId);
                intent.putExtra("loraAlarmType",loraAlarmType);
                startActivity(intent);
                break;
            case R.id.imb_open:
                // imb_open sends "01" and imb_close sends "00"; the outcome comes back as code 2
                // on success or 3 on failure.
                OkHttpUtils.loraSetDefence(this, token, userId, deviceId, deviceType, "01", mHandle, 2, 3, TAG);
                break;
            case R.id.imb_close:
                OkHttpUtils.loraSetDefence(this, token, userId, deviceId, deviceType, "00", mHandle, 2, 3, TAG);
                break;
        }

    }

    private void getDeviceInfo() {
        //获取LORA设备的信息
        OkHttpUtils.getLoraDeviceInfo(this, token, userId, deviceId, mHandle, 0, 1, TAG);
    }


    /**
     * A Handler built without a Looper uses the creating thread's looper, which is the main thread
     * here, so handleMessage may update views.
     */
    private Handler mHandle = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String resultStr = (String) msg.obj;
                    try {
                        // JSONObject getters throw when a key is missing or has the wrong type.
                        // That skips upUI, and fields assigned before the failing key keep their
                        // new values.
                        JSONObject object = new JSONObject(resultStr);
                        alias = object.getString("alias");
                        model = object.getString("model");
                        deviceType = object.getString("type");
                        object.getInt("status");
                        defenceStatus = object.getInt("defenceStatus");
                        icon = object.getString("icon");
                        primaryUser = object.getInt("primaryUser");
                        place = object.getString("place");
                        deviceNo = object.getString("deviceNo");
                        deviceSerial = object.getString("deviceSerial");
                        loraHostId = object.getLong("loraHostId");
                        battery = object.getString("battery");
                        loraAlarmType = object.getString("loraAlarmType");
                        String loraOperateLogs = object.getString("loraOperateLogs");


                        if (loraOperateLogs != null && !"".equals(loraOperateLogs)) {
                            // The anonymous TypeToken subclass keeps the generic
                            // List<LoraOperateLogVo> type, which Gson needs to build typed list
                            // elements.
                            Type type = new TypeToken<List<LoraOperateLogVo>>() {
                            }.getType();//跟定义时的类型一致
                            logList = mGson.fromJson(loraOperateLogs, type);
                        }

                        upUI();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    break;
                case 1:
                    String resultStr1 = (String) msg.obj;
                    // Three responses count as the device being unlinked: the two resource strings
                    // and the code "160028". Each shows the same toast, hands MainActivity.class
                    // to AppManager.finishActivitySaveOne and closes this screen; any other text
                    // is shown as is.
                    if (getString(R.string.return_txt_user_unlink_lora_device).equals(resultStr1) || getString(R.string.rf_return_code_remote_unexit).equals(resultStr1)
                            || "160028".equals(resultStr1)) {
                        showToastShort(getString(R.string.return_txt_user_unlink_lora_device));
                        AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
                        finish();
                    } else {
                        showToastShort(resultStr1);
                    }
                    break;
                case 2://布防功能
                    showToastShort(getString(R.string.lora_host_txt_set_defence_success));
                    //刷新状态
                    mHandle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getDeviceInfo();
                        }
                    }, 500);
                    break;
                case 3://失败
                    String code = (String) msg.obj;
                    showToastShort(code);
                    break;
                case 100://身份过期
                    // Code 100 marks an expired login and hands the activity to
                    // Utils.finishToLogin.
                    Utils.finishToLogin(LoraDeviceDetailActivity.this);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Redraws every view from the fields filled in handler case 0, and is called only after a
     * fully parsed response.
     */
    private void upUI(){
        setBarTitle(alias);
        tvMode.setText(model);
        tvDeviceNo.setText(deviceSerial);
        // Shows the normal battery image unless battery is null, the text "null" or "LOW"; for
        // example, "80" gives normal and "LOW" gives low.
        if (battery != null && !"null".equals(battery) && !"LOW".equals(battery)) {
            imgBattery.setImageResource(R.mipmap.lora_battery_normal);
        } else {
            imgBattery.setImageResource(R.mipmap.lora_battery_low);
        }
        // These five accessory types get arm and disarm labels and images; every other type uses
        // the alarm images and open and close labels.
        if ("LORA_BD".equals(deviceType) || "LORA_DM".equals(deviceType) || "LORA_EB".equals(deviceType)
                || "LORA_IC".equals(deviceType) || "LORA_SA".equals(deviceType)) {//LORA配件类型
            if ("LORA_DM".equals(deviceType)) {
                // For example, an icon that is null or "LORA_DM_1" gives the door image,
                // "LORA_DM_2" the window image and "LORA_DM_3" the other image. Any other icon
                // string leaves the previous image in place.
                if (icon != null && !"LORA_DM_1".equals(icon)) {
                    if (icon.equals("LORA_DM_2")) {
                        imgDevice.setImageResource(R.mipmap.lora_device_bg_window);
                    } else if (icon.equals("LORA_DM_3")) {
                        imgDevice.setImageResource(R.mipmap.lora_device_bg_other);
                    }
                } else {
                    imgDevice.setImageResource(R.mipmap.lora_device_bg_door);
                }
            } else if ("LORA_EB".equals(deviceType)) {
                imgDevice.setImageResource(R.mipmap.lora_device_bg_eb);
            } else if ("LORA_IC".equals(deviceType)) {
                imgDevice.setImageResource(R.mipmap.lora_device_bg_ic);
            } else if ("LORA_SA".equals(deviceType)) {
                imgDevice.setImageResource(R.mipmap.lora_device_bg_sa);
            } else {
                imgDevice.setImageResource(R.mipmap.lora_device_bg_sensor);
            }
            tvOpen.setText(getString(R.string.txt_device_arming));
            tvClose.setText(getString(R.string.txt_device_disarm));
            // For example, defenceStatus 2 selects the arm button and armed text, while 1 selects
            // the disarm button.
            if (defenceStatus != 0 && defenceStatus != 2) {//撤防
                tvStatus.setText(R.string.lora_device_txt_disarmed);
                imbOpen.setBackgroundResource(R.mipmap.detail_lora_host_arm);
                imbClose.setBackgroundResource(R.mipmap.detail_lora_host_disarm_select);
            } else {//布防
                imbOpen.setBackgroundResource(R.mipmap.detail_lora_host_arm_select);
                imbClose.setBackgroundResource(R.mipmap.detail_lora_host_disarm);
                tvStatus.setText(R.string.lora_device_txt_armed);
            }

        } else {//报警器及其他类型
            imgDevice.setImageResource(R.mipmap.lora_device_bg_alarm);
            tvOpen.setText(getString(R.string.lora_device_detail_txt_open));
            tvClose.setText(getString(R.string.lora_device_detail_txt_close));
            if (defenceStatus != 0 && defenceStatus != 2) {//撤防
                imbOpen.setBackgroundResource(R.mipmap.detail_lora_alarm_btn_default);
                imbClose.setBackgroundResource(R.mipmap.detail_lora_alarm_btn_select);
                tvStatus.setText(getString(R.string.lora_device_detail_txt_close));
            } else {//布防
                imbOpen.setBackgroundResource(R.mipmap.detail_lora_alarm_btn_select);
                imbClose.setBackgroundResource(R.mipmap.detail_lora_alarm_btn_default);
                tvStatus.setText(getString(R.string.lora_device_detail_txt_open));
            }
        }
        // The adapter is built once and then only given new data, so later fetches reuse the same
        // adapter on the list.
        if (logList != null && logList.size() > 0) {
            if (adapter == null) {
                adapter = new LoraDeviceLogAdapter(this, logList);
                recycleLogs.setAdapter(adapter);
            }
            adapter.setData(logList);
        } else {
            if (adapter != null) {
                // An empty or missing log list empties the adapter rather than leaving old entries
                // on screen.
                adapter.setData(new ArrayList<LoraOperateLogVo>());
            }
            recycleLogs.removeAllViews();
        }
    }
}

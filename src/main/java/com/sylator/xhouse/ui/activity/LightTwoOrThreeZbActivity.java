/*
 * Detail screen for a Zigbee light switch with two or three gangs, chosen by the "deviceType"
 * extra. On resume it fetches the device record, builds the key-code and key-status maps from it,
 * and starts a one-second loop that refetches key statuses and redraws the switches. Each tap
 * looks up a gang's current status, sends that gang's opposite ON or OFF code, and refetches the
 * record when the server answers "0000". All network results come back through mHandler, using the
 * message codes passed to each OkHttpUtils call.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.enums.EnumDeviceCommand;
import com.sylator.xhouse.common.utils.FileUtil;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.DeviceInfo;
import com.sylator.xhouse.entity.RfDeviceInfo;
import com.sylator.xhouse.entity.RfRCOperateVo;
import com.sylator.xhouse.entity.ZigbeeDeviceKeyVo;
import com.sylator.xhouse.ui.adapter.RfDetailOptListAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * zigbee2路、3路灯设备详情
 *
 */

public class LightTwoOrThreeZbActivity extends BaseActivity {

    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;
    @BindView(R.id.img_light_1)
    ImageView imgLight1;
    @BindView(R.id.img_light_2)
    ImageView imgLight2;
    @BindView(R.id.img_light_3)
    ImageView imgLight3;
    @BindView(R.id.layout_light_bg)
    RelativeLayout layoutLightBg;
    @BindView(R.id.layout_light_bg_3)
    LinearLayout layoutLightBg3;
    @BindView(R.id.tv_light_name)
    TextView tvLightName;
    @BindView(R.id.tv_light_no)
    TextView tvLightNo;
    @BindView(R.id.imgbtn_switch_1)
    ImageButton imgbtnSwitch1;
    @BindView(R.id.imgbtn_switch_2)
    ImageButton imgbtnSwitch2;
    @BindView(R.id.imgbtn_switch_3)
    ImageButton imgbtnSwitch3;
    @BindView(R.id.recycle_remote_detail_log)
    RecyclerView recycleRemoteDetailLog;
    @BindView(R.id.layout_control_3)
    LinearLayout layoutControl3;

    /**
     * Created only when a record with at least one operation arrives, so it stays null until then.
     */
    private RfDetailOptListAdapter adapter;
    /**
     * Read once from the intent extra, and must be present, because initViews calls equals on it.
     * Any value other than "ZIGBEE_THREE_LCP" gets the two-gang layout.
     */
    private String deviceType;
    private SharedPreferences sp;
    private String token;
    private Long userId;
    private Gson mGson;
    private SharedPreferences.Editor editor;
    private RfDeviceInfo rfDeviceInfo;
    private List<RfRCOperateVo> rfDeviceOperatesVoList;
    /**
     * Maps key name to the command code sent for that key. It is rebuilt only from the full device
     * record (message 0), not from polling.
     */
    private Map<String, String> mapKeyCode;
    /**
     * Maps key name to its status, where 1 means on. Only the "_ON" key names are read. A missing
     * entry unboxes null and throws, which the callers catch.
     */
    private Map<String, Integer> mapKeyStatus;
    private DeviceInfo deviceInfo;
    /**
     * Holds the one-shot poll timer. It is replaced on each poll and nulled on pause and destroy.
     */
    private CountDownTimer timeCount;
    /**
     * Set only between onResume and onPause. Poll responses restart the timer only while it is
     * true, so a response that lands after onPause ends the loop.
     */
    private boolean needRound = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_two_or_three_zb);
        ButterKnife.bind(this);
        // initData must run before initViews, since initViews reads deviceType.
        initData();
        initViews();
    }

    @Override
    public void initViews() {
        registerBack();
        titleImgbtnRight.setImageResource(R.mipmap.icon_set);
        titleImgbtnRight.setVisibility(View.VISIBLE);
        // The three-gang layout reveals the third control row and the third lamp background. The
        // two-gang layout leaves them in their XML default state.
        if (deviceType.equals("ZIGBEE_THREE_LCP")) {
            setBarTitle(getString(R.string.add_device_txt_light_3_zb));

            layoutControl3.setVisibility(View.VISIBLE);
            layoutLightBg3.setVisibility(View.VISIBLE);
            layoutLightBg.setBackgroundResource(R.mipmap.light_control_3_bg);
        } else {
            setBarTitle(getString(R.string.add_device_txt_light_2_zb));
            layoutLightBg.setBackgroundResource(R.mipmap.light_control_2_bg);
        }
    }

    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        editor = sp.edit();

        token = sp.getString("token", "");
        // If the stored id is empty, userId stays null. A non-numeric stored value makes
        // Long.parseLong throw in onCreate.
        String useridTemp = sp.getString("userId", "");
        if (!"".equals(useridTemp)) {
            userId = Long.parseLong(useridTemp);
        }

        deviceType = getIntent().getStringExtra("deviceType");
        // Used for both the device record and the key lists. serializeNulls and the other options
        // affect only serialization, not the fromJson calls made here.
        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();

        mapKeyCode = new HashMap<>();
        mapKeyStatus = new HashMap<>();
        // The selected device is taken from shared static state, so it must be set before this
        // screen starts. Its id drives every request below.
        deviceInfo = Common.currDeviceInfo;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is raised before the first poll is scheduled, so its response can chain the
        // next poll.
        needRound = true;
        getRfDeviceInfo();
        // The detail fetch and the first status poll run independently. Whichever response arrives
        // first may redraw the UI.
        startTimerGetBtnStatus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops a pending poll so no request fires while the screen is hidden.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        needRound = false;
    }

    @OnClick({R.id.title_imgbtn_right, R.id.imgbtn_switch_1, R.id.imgbtn_switch_2, R.id.imgbtn_switch_3})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.title_imgbtn_right:
                    try {
                        Bundle bundle = new Bundle();
                        // If the device record has not loaded yet, rfDeviceInfo is null and this
                        // throws. The catch then retries the detail fetch instead of opening
                        // settings.
                        bundle.putString("alias", rfDeviceInfo.getAlias());
                        bundle.putString("rfRCTypeNo", rfDeviceInfo.getModel());
                        bundle.putLong("rfHostId", rfDeviceInfo.getRfHostId());
                        bundle.putString("rfHostAlias", rfDeviceInfo.getRfHostAlias());
                        bundle.putString("deviceType", deviceType);
                        startActivity(RfDeviceSetActivity.class, bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                        getRfDeviceInfo();
                    }
                    break;
                case R.id.imgbtn_switch_1:
                    // Two-gang devices use the TWO_* key names and everything else uses THREE_*.
                    // For example, if status of the gang-1 ON key is 1, the gang-1 OFF code is
                    // sent, otherwise the ON code.
                    if ("ZIGBEE_TWO_LCP".equals(deviceType)) {
                        if (mapKeyStatus.get(EnumDeviceCommand.ZIGBEE_LIGHT_TWO_1_ON.getKeyName()) == 1) {
                            sendRfCode(getString(R.string.device_control_txt_close), mapKeyCode.get(EnumDeviceCommand.ZIGBEE_LIGHT_TWO_1_OFF.getKeyName()));
                        } else {
                            sendRfCode(getString(R.string.device_control_txt_open), mapKeyCode.get(EnumDeviceCommand.ZIGBEE_LIGHT_TWO_1_ON.getKeyName()));
                        }
                    } else {
                        if (mapKeyStatus.get(EnumDeviceCommand.ZIGBEE_LIGHT_THREE_1_ON.getKeyName()) == 1) {
                            sendRfCode(getString(R.string.device_control_txt_close), mapKeyCode.get(EnumDeviceCommand.ZIGBEE_LIGHT_THREE_1_OFF.getKeyName()));
                        } else {
                            sendRfCode(getString(R.string.device_control_txt_open), mapKeyCode.get(EnumDeviceCommand.ZIGBEE_LIGHT_THREE_1_ON.getKeyName()));
                        }
                    }
                    break;
                case R.id.imgbtn_switch_2:
                    if ("ZIGBEE_TWO_LCP".equals(deviceType)) {
                        if (mapKeyStatus.get(EnumDeviceCommand.ZIGBEE_LIGHT_TWO_2_ON.getKeyName()) == 1) {
                            sendRfCode(getString(R.string.device_control_txt_close), mapKeyCode.get(EnumDeviceCommand.ZIGBEE_LIGHT_TWO_2_OFF.getKeyName()));
                        } else {
                            sendRfCode(getString(R.string.device_control_txt_open), mapKeyCode.get(EnumDeviceCommand.ZIGBEE_LIGHT_TWO_2_ON.getKeyName()));
                        }
                    } else {
                        if (mapKeyStatus.get(EnumDeviceCommand.ZIGBEE_LIGHT_THREE_2_ON.getKeyName()) == 1) {
                            sendRfCode(getString(R.string.device_control_txt_close), mapKeyCode.get(EnumDeviceCommand.ZIGBEE_LIGHT_THREE_2_OFF.getKeyName()));
                        } else {
                            sendRfCode(getString(R.string.device_control_txt_open), mapKeyCode.get(EnumDeviceCommand.ZIGBEE_LIGHT_THREE_2_ON.getKeyName()));
                        }
                    }
                    break;
                case R.id.imgbtn_switch_3:
                    // The third switch does nothing unless the device is the three-gang type.
                    if ("ZIGBEE_THREE_LCP".equals(deviceType)) {
                        if (mapKeyStatus.get(EnumDeviceCommand.ZIGBEE_LIGHT_THREE_3_ON.getKeyName()) == 1) {
                            sendRfCode(getString(R.string.device_control_txt_close), mapKeyCode.get(EnumDeviceCommand.ZIGBEE_LIGHT_THREE_3_OFF.getKeyName()));
                        } else {
                            sendRfCode(getString(R.string.device_control_txt_open), mapKeyCode.get(EnumDeviceCommand.ZIGBEE_LIGHT_THREE_3_ON.getKeyName()));
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Failures such as a null status before data loads are logged to the crash file
            // instead of crashing the tap handler.
            FileUtil.saveCrashInfo2File(this, e, e);
        }
    }

    private void sendRfCode(String str, String code) {
        try {
            // Success is routed to message 2 and failure to message 3. The first argument is the
            // localized open or close text chosen by the caller.
            OkHttpUtils.sendRfZigbeeCode(this, token, userId,
                    deviceInfo.getId(), rfDeviceInfo.getRfHostId(),
                    "ZIGBEE_ONE_LCP", code, str,
                    mHandler, 2, 3, TAG);
        } catch (Exception e) {
            FileUtil.saveCrashInfo2File(LightTwoOrThreeZbActivity.this, e, e);
            // Local exceptions are turned into the same failure message 3 that network failures
            // use.
            Utils.sendHandlerMsg(mHandler, e.getMessage(), 3);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the cached primary-user flag that message 0 stored for this device.
        editor.putInt("primaryUser", 0).commit();

        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        needRound = false;
    }

    private void getRfDeviceInfo() {
        try {
            // Success arrives as message 0 with the JSON body, and failure as message 1.
            OkHttpUtils.getRfDeviceInfo(this, userId, deviceInfo.getId(), token, mHandler, "host/getRfDeviceInfo", 0, 1, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Dispatches the outcomes of the three request kinds: details (0/1), send code (2/3) and
     * status poll (10/11). Code 100 means the token has expired.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Clears the stored credentials before leaving, so the next launch does not reuse
                // the expired token.
                case 100: //token 失效
                    String message = (String) msg.obj;
                    Toast.makeText(LightTwoOrThreeZbActivity.this, message,
                            Toast.LENGTH_SHORT).show();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();

                    // 跳回登录界面
                    Utils.finishToLogin(LightTwoOrThreeZbActivity.this);
                    break;
                // Expects a JSON object with "primaryUser", "rfDevice" and "rfDeviceOperates". A
                // missing field throws and skips the whole update.
                case 0:
                    String responseStr = (String) msg.obj;
                    try {
                        JSONObject json = new JSONObject(responseStr);
                        int primaryUser = json.getInt("primaryUser");
                        editor.putInt("primaryUser", primaryUser);
                        editor.commit();

                        String tempStr = json.getString("rfDevice");
                        rfDeviceInfo = mGson.fromJson(tempStr, RfDeviceInfo.class);

                        tempStr = json.getString("rfDeviceOperates");
                        rfDeviceOperatesVoList = mGson.fromJson(tempStr, new TypeToken<List<RfRCOperateVo>>() {
                        }.getType());

                        // An empty or missing operation list leaves any earlier adapter in place.
                        if ((rfDeviceOperatesVoList != null) && (rfDeviceOperatesVoList.size() > 0)) {
                            adapter = new RfDetailOptListAdapter(LightTwoOrThreeZbActivity.this, rfDeviceOperatesVoList);
                            recycleRemoteDetailLog.setLayoutManager(new LinearLayoutManager(LightTwoOrThreeZbActivity.this));
                            recycleRemoteDetailLog.setAdapter(adapter);
                        }

                        // Both maps are cleared and refilled together from the key list. With keys
                        // [{name:A,key:k1,status:1}], the result is mapKeyCode {A:k1} and
                        // mapKeyStatus {A:1}. An empty list keeps the previous maps.
                        if ((rfDeviceInfo.getZigbeeDeviceKeys() != null) && (rfDeviceInfo.getZigbeeDeviceKeys().size() > 0)) {
                            mapKeyCode.clear();
                            mapKeyStatus.clear();

                            for (int i = 0; i < rfDeviceInfo.getZigbeeDeviceKeys().size(); i++) {
                                mapKeyCode.put(rfDeviceInfo.getZigbeeDeviceKeys().get(i).getName(), rfDeviceInfo.getZigbeeDeviceKeys().get(i).getKey());
                                mapKeyStatus.put(rfDeviceInfo.getZigbeeDeviceKeys().get(i).getName(), rfDeviceInfo.getZigbeeDeviceKeys().get(i).getStatus());
                            }
                        }
                        upDeviceUI();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // This return bypasses super.handleMessage for the failed message.
                        return;
                    }
                    break;
                case 1:
                    String fMessage = (String) msg.obj;
                    showToastShort(fMessage);
                    break;
                // A command was accepted at the transport level. Only result "0000" triggers a
                // full refetch, so the switches redraw from server state rather than being toggled
                // locally.
                case 2:
                    responseStr = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        responseStr = jsonObject.getString("result");
                        if (responseStr != null && responseStr.equals("0000")) {
                            getRfDeviceInfo();
                        }
                    } catch (Exception e) {
                        Utils.sendHandlerMsg(mHandler, e.getMessage(), 3);
                    }
                    break;
                // Failures are silent except for the "operating too frequently" message, which is
                // shown as a toast.
                case 3:
                    String failMessage = (String) msg.obj;
                    if (getString(R.string.return_error_no_opt_often_frequently).equals(failMessage)) {
                        showToastShort(failMessage);
                    }
                    break;
                // Status-poll response: only statuses are refreshed, and key codes keep the values
                // from the last full record.
                case 10:
                    responseStr = (String) msg.obj;
                    try {
                        JSONObject jo = new JSONObject(responseStr);
                        String newKeys = jo.getString("zigbeeDeviceKeys");

                        List<ZigbeeDeviceKeyVo> deviceKeys = mGson.fromJson(newKeys, new TypeToken<List<ZigbeeDeviceKeyVo>>() {
                        }.getType());
                        if ((deviceKeys != null) && (deviceKeys.size() > 0)) {
                            // The map is replaced only when the new list is non-empty, so an empty
                            // poll result keeps the last known states.
                            mapKeyStatus.clear();

                            for (int i = 0; i < deviceKeys.size(); i++) {
                                mapKeyStatus.put(deviceKeys.get(i).getName(), deviceKeys.get(i).getStatus());
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure skips the UI update but still schedules the next poll.
                        if (needRound) {
                            startTimerGetBtnStatus();
                        }
                        return;
                    }
                    upDeviceUI();
                    // Each successful poll schedules the next one, forming a roughly one-second
                    // loop for as long as needRound is true.
                    if (needRound) {
                        startTimerGetBtnStatus();
                    }
                    break;
                // A failed poll still schedules the next one, so transient errors do not stop the
                // loop.
                case 11:
                    if (needRound) {
                        startTimerGetBtnStatus();
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 更新界面
     */
    private void upDeviceUI() {
        try {
            // Needs rfDeviceInfo, so if a poll answers before the details load, this throws and
            // nothing is redrawn.
            tvLightName.setText(rfDeviceInfo.getAlias());
            setBarTitle(rfDeviceInfo.getAlias());
            tvLightNo.setText(rfDeviceInfo.getModel());

            // For each gang, status 1 on its ON key shows the pressed button and the lit lamp, and
            // anything else shows the released button and the dark lamp.
            if ("ZIGBEE_TWO_LCP".equals(deviceType)) {
                // 1的开关状态
                if (mapKeyStatus.get(EnumDeviceCommand.ZIGBEE_LIGHT_TWO_1_ON.getKeyName()) == 1) {
                    imgbtnSwitch1.setImageResource(R.mipmap.rf_remote_detail_btn_press);
                    imgLight1.setImageResource(R.mipmap.light_on_bg);
                } else {
                    imgbtnSwitch1.setImageResource(R.mipmap.rf_remote_detail_btn_default);
                    imgLight1.setImageResource(R.mipmap.light_off_bg);
                }

                // 2的开关状态
                if (mapKeyStatus.get(EnumDeviceCommand.ZIGBEE_LIGHT_TWO_2_ON.getKeyName()) == 1) {
                    imgbtnSwitch2.setImageResource(R.mipmap.rf_remote_detail_btn_press);
                    imgLight2.setImageResource(R.mipmap.light_on_bg);
                } else {
                    imgbtnSwitch2.setImageResource(R.mipmap.rf_remote_detail_btn_default);
                    imgLight2.setImageResource(R.mipmap.light_off_bg);
                }
            } else {
                //  1的开关
                if (mapKeyStatus.get(EnumDeviceCommand.ZIGBEE_LIGHT_THREE_1_ON.getKeyName()) == 1) {
                    imgbtnSwitch1.setImageResource(R.mipmap.rf_remote_detail_btn_press);
                    imgLight1.setImageResource(R.mipmap.light_on_bg);
                } else {
                    imgbtnSwitch1.setImageResource(R.mipmap.rf_remote_detail_btn_default);
                    imgLight1.setImageResource(R.mipmap.light_off_bg);
                }

                // 2的开关状态
                if (mapKeyStatus.get(EnumDeviceCommand.ZIGBEE_LIGHT_THREE_2_ON.getKeyName()) == 1) {
                    imgbtnSwitch2.setImageResource(R.mipmap.rf_remote_detail_btn_press);
                    imgLight2.setImageResource(R.mipmap.light_on_bg);
                } else {
                    imgbtnSwitch2.setImageResource(R.mipmap.rf_remote_detail_btn_default);
                    imgLight2.setImageResource(R.mipmap.light_off_bg);
                }

                // 3的开关状态
                if (mapKeyStatus.get(EnumDeviceCommand.ZIGBEE_LIGHT_THREE_3_ON.getKeyName()) == 1) {
                    imgbtnSwitch3.setImageResource(R.mipmap.rf_remote_detail_btn_press);
                    imgLight3.setImageResource(R.mipmap.light_on_bg);
                } else {
                    imgbtnSwitch3.setImageResource(R.mipmap.rf_remote_detail_btn_default);
                    imgLight3.setImageResource(R.mipmap.light_off_bg);
                }
            }
        } catch (Exception e) {
            // A missing key status stops the redraw at that gang, so later gangs keep their
            // previous images.
            e.printStackTrace();
        }
    }

    /**
     * Always cancels any pending timer and creates a new one. Repeated calls therefore leave a
     * single pending poll instead of stacking them.
     */
    private void startTimerGetBtnStatus() {
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }

        if (timeCount == null) {
            // The total and interval are both 1000 ms, so onTick does no work and only onFinish
            // matters: a single poll about one second later.
            timeCount = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // The timer has no repeat of its own. The next round is scheduled by the
                    // handler when message 10 or 11 arrives.
                    getZigBeeDeviceKeysStatus();
                }
            };

            timeCount.start();
        } else {
            timeCount.start();
        }
    }


    /**
     * 灯的 1、2、3路 按键信息
     */
    private void getZigBeeDeviceKeysStatus() {
        // Success returns message 10 with a "zigbeeDeviceKeys" list, and failure returns message
        // 11. Both paths restart the timer while needRound is set.
        OkHttpUtils.getZigBeeDeviceKeysStatus(this, userId, token,
                deviceInfo.getId(), mHandler, 10,
                11, TAG);
    }
}

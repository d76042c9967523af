/*
 * Shows and controls a single-channel Zigbee light: it loads the device record, lists its past
 * operations, and draws the switch and lamp icon from the status of the light's "on" key. Every
 * request result comes back to mHandler as a message code, where 0/1 is device info, 2/3 is
 * sending a command and 10/11 is key status. While the screen is in the foreground, a one-second
 * timer and the status handler re-arm each other, so key status is polled again and again. Tapping
 * the switch sends the opposite key's code, and a successful send reloads the device info so the
 * UI catches up.
 */
package com.sylator.xhouse.ui.activity;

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

public class LightOneZbActivity extends BaseActivity {


    /**
     * Key name to the code sent for that key; filled only from the device info reply.
     */
    private Map<String, String> mapKeyCode;
    /**
     * Key name to its last reported status, where 1 means on; the device info reply and each
     * status poll rebuild it.
     */
    private Map<String, Integer> mapKeyStatus;


    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    private String token;

    private Long userId;

    private DeviceInfo deviceInfo;

    private RfDeviceInfo rfDeviceInfo;
    private List<RfRCOperateVo> rfDeviceOperatesVoList;

    private RfDetailOptListAdapter adapter;

    private Gson mGson;

    /**
     * Lets a status reply schedule the next poll; onResume sets it and onPause and onDestroy clear
     * it, so replies that arrive after the screen leaves the foreground end the loop.
     */
    private boolean needRound = false;

    /**
     * One-shot timer that separates status polls; at most one is live, because each start cancels
     * the one before it.
     */
    private CountDownTimer timeCount;

    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;
    @BindView(R.id.img_light_icon)
    ImageView imgLightIcon;
    @BindView(R.id.tv_light_name_one)
    TextView tvLightNameOne;
    @BindView(R.id.tv_light_device_no_one)
    TextView tvLightDeviceNoOne;
    @BindView(R.id.recycle_remote_detail_log)
    RecyclerView recycleRemoteDetailLog;
    @BindView(R.id.imgbtn_switch)
    ImageButton imgbtnSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_light_one_zb);
        ButterKnife.bind(this);

        // Data comes before views because initViews only touches bound views, while later calls
        // depend on the prefs, maps and deviceInfo set up here.
        initData();

        initViews();
    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.add_device_txt_light_1_zb));
        titleImgbtnRight.setImageResource(R.mipmap.icon_set);
        titleImgbtnRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {

        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        editor = sp.edit();

        token = sp.getString("token", "");
        String userIdStr = sp.getString("userId", "");
        // With no stored id, userId stays null and is passed to the requests as it is.
        if (!"".equals(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }

        // These options shape only serialization; in this class the instance only parses replies.
        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();

        mapKeyCode = new HashMap<>();
        mapKeyStatus = new HashMap<>();


        // The selected device is read from shared static state, so this screen needs it to be set
        // before it opens.
        deviceInfo = Common.currDeviceInfo;
    }

    @Override
    protected void onResume() {
        super.onResume();
        needRound = true;
        // Each return to the foreground reloads device info and restarts the status polling.
        getRfDeviceInfo();
        startTimerGetBtnStatus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        needRound = false;
    }

    @OnClick({R.id.title_imgbtn_right, R.id.layout_light_switch, R.id.imgbtn_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_imgbtn_right:
                // If device info has not arrived yet, rfDeviceInfo is null and a getter throws, so
                // the catch asks for the info again instead of opening settings.
                try {
                    Bundle b = new Bundle();
                    b.putString("alias", rfDeviceInfo.getAlias());
                    b.putString("rfRCTypeNo", rfDeviceInfo.getModel());
                    b.putLong("rfHostId", rfDeviceInfo.getRfHostId());
                    b.putString("rfHostAlias", rfDeviceInfo.getRfHostAlias());
                    b.putString("deviceType", rfDeviceInfo.getRfDeviceType());
                    startActivity(RfDeviceSetActivity.class, b);
                } catch (Exception e) {
                    e.printStackTrace();
                    getRfDeviceInfo();
                }

                break;
            case R.id.layout_light_switch:
            case R.id.imgbtn_switch:
                try {
                    // The switch toggles: a status of 1 sends the OFF key's code with the "close"
                    // label, and any other status sends the ON key's code. A missing status entry
                    // makes the unboxed comparison throw, so nothing is sent and the error is
                    // written to a file.
                    if (mapKeyStatus.get(EnumDeviceCommand.ZIGBEE_LIGHT_ONE_1_ON.getKeyName()) == 1) {
                        sendRfCode(getString(R.string.device_control_txt_close), mapKeyCode.get(EnumDeviceCommand.ZIGBEE_LIGHT_ONE_1_OFF.getKeyName()));
                    } else {
                        sendRfCode(getString(R.string.device_control_txt_open), mapKeyCode.get(EnumDeviceCommand.ZIGBEE_LIGHT_ONE_1_ON.getKeyName()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FileUtil.saveCrashInfo2File(this, e, e);
                }
                break;
        }
    }

    private void sendRfCode(String txt, String code) {
        try {
            // Replies arrive on mHandler as code 2 for success and 3 for failure.
            OkHttpUtils.sendRfZigbeeCode(this, token, userId, deviceInfo.getId(), rfDeviceInfo.getRfHostId(), "ZIGBEE_ONE_LCP", code, txt, mHandler, 2, 3, TAG);
        } catch (Exception e) {
            FileUtil.saveCrashInfo2File(this, e, e);
            Utils.sendHandlerMsg(mHandler, e.getMessage(), 3);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        needRound = false;
        // Resets the stored primary-user flag, which the device info reply sets, when this screen
        // goes away.
        editor.putInt("primaryUser", 0);
        editor.commit();
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    private void getRfDeviceInfo() {
        try {
            // Replies arrive as code 0 with the JSON and code 1 with an error text.
            OkHttpUtils.getRfDeviceInfo(this, userId, deviceInfo.getId(), token, mHandler, "host/getRfDeviceInfo", 0, 1, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Drops the stored token and user id before going to login, so the dead session is
                // not reused.
                case 100: // session no longer valid, back to login
                    String jsonError = (String) msg.obj;
                    Toast.makeText(LightOneZbActivity.this, jsonError, Toast.LENGTH_SHORT).show();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(LightOneZbActivity.this);
                    break;
                case 1: // device info request failed
                    String strErr = (String) msg.obj;
                    showToastShort(strErr);
                    break;
                case 0: // device info received
                    String json = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        //是否主用户
                        int primaryUser = jsonObject.getInt("primaryUser");
                        // The flag is stored for other screens to read; onDestroy sets it back to
                        // 0.
                        editor.putInt("primaryUser", primaryUser);
                        editor.commit();
                        String rfDevices = jsonObject.getString("rfDevice");
                        rfDeviceInfo = mGson.fromJson(rfDevices, RfDeviceInfo.class);
                        String rfDeviceOptVoListStr = jsonObject.getString("rfDeviceOperates");
                        rfDeviceOperatesVoList = mGson.fromJson(rfDeviceOptVoListStr, new TypeToken<List<RfRCOperateVo>>() {
                        }.getType());
                        // An empty or missing operation list leaves the adapter already attached
                        // in place.
                        if (rfDeviceOperatesVoList != null && rfDeviceOperatesVoList.size() > 0) {
                            adapter = new RfDetailOptListAdapter(LightOneZbActivity.this, rfDeviceOperatesVoList);
                            recycleRemoteDetailLog.setLayoutManager(new LinearLayoutManager(LightOneZbActivity.this));
                            recycleRemoteDetailLog.setAdapter(adapter);
                        }
                        // Both maps are rebuilt from the same key list, so each key name has a
                        // code and a status; without keys, the old maps stay.
                        if (rfDeviceInfo.getZigbeeDeviceKeys() != null && rfDeviceInfo.getZigbeeDeviceKeys().size() > 0) {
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
                        // A malformed reply or missing field skips the UI update and returns
                        // before super.handleMessage.
                        return;
                    }
                    break;
                case 2: // code sent
                    String backJson = (String) msg.obj;
                    try {
                        JSONObject jsonObject1 = new JSONObject(backJson);
                        String result = jsonObject1.getString("result");
                        // Only result "0000" counts as success; the reload then brings the new key
                        // status and the operation list.
                        if (result != null && result.equals("0000")) {
                            getRfDeviceInfo();
                        }
                    } catch (Exception e) {
                        Utils.sendHandlerMsg(mHandler, e.getMessage(), 3);
                    }
                    break;
                case 3: // sending code failed
                    String errorJson = (String) msg.obj;
                    // Other send failures are not shown; only the "too frequent" message is
                    // toasted.
                    if (getString(R.string.return_error_no_opt_often_frequently).equals(errorJson)) {
                        showToastShort(errorJson);
                    }
                    break;
                case 10: // key status received
                    String keysStatusJson = (String) msg.obj;
                    try {
                        JSONObject jsonObject1 = new JSONObject(keysStatusJson);
                        String zigbeeDeviceKeysStr = jsonObject1.getString("zigbeeDeviceKeys");
                        List<ZigbeeDeviceKeyVo> keyList = mGson.fromJson(zigbeeDeviceKeysStr, new TypeToken<List<ZigbeeDeviceKeyVo>>() {
                        }.getType());
                        // Only statuses are replaced here; key codes still come from the last
                        // device info reply.
                        if (keyList != null && keyList.size() > 0) {
                            mapKeyStatus.clear();
                            for (int i = 0; i < keyList.size(); i++) {
                                mapKeyStatus.put(keyList.get(i).getName(), keyList.get(i).getStatus());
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
                    // Re-arming after each reply spaces polls one second apart, plus the request
                    // time, and never overlaps them.
                    if (needRound) {
                        startTimerGetBtnStatus();
                    }
                    break;
                case 11: // key status request failed
                    // A failed request still schedules the next poll, so one network error does
                    // not stop the loop.
                    if (needRound) {
                        startTimerGetBtnStatus();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Any exception, such as rfDeviceInfo still null or no status for the on key, is logged and
     * leaves the views as they were.
     */
    private void upDeviceUI() {
        try {
            tvLightNameOne.setText(rfDeviceInfo.getAlias());
            tvLightDeviceNoOne.setText(rfDeviceInfo.getModel());
            setBarTitle(rfDeviceInfo.getAlias());

            // Status 1 shows the pressed switch and the lit lamp; every other value shows the off
            // images.
            if (mapKeyStatus.get(EnumDeviceCommand.ZIGBEE_LIGHT_ONE_1_ON.getKeyName()) == 1) {
                imgbtnSwitch.setImageResource(R.mipmap.rf_remote_detail_btn_press);
                imgLightIcon.setImageResource(R.mipmap.light_on_bg);
            } else {
                imgbtnSwitch.setImageResource(R.mipmap.rf_remote_detail_btn_default);
                imgLightIcon.setImageResource(R.mipmap.light_off_bg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels any pending timer first, so repeated calls from onResume and the handler never leave
     * two polls queued.
     */
    private void startTimerGetBtnStatus() {
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        if (timeCount == null) {
            // Equal total and interval make one delay of one second; onTick does nothing and
            // onFinish starts the status request.
            timeCount = new CountDownTimer(1 * 1000, 1 * 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    getZigBeeDeviceKeysStatus();
                }
            }.start();
        } else {
            timeCount.start();
        }
    }

    private void getZigBeeDeviceKeysStatus() {
        // Results come back as code 10 with the key list or code 11 on failure, and both paths
        // schedule the next poll.
        OkHttpUtils.getZigBeeDeviceKeysStatus(this, userId, token, deviceInfo.getId(), mHandler, 10, 11, TAG);
    }

}

/*
 * Shows and controls one GSM-switched device: onResume fetches the device record and its phone
 * whitelist through OkHttpUtils, and each response comes back to mHandler as a message whose
 * `what` code picks the handling case. Case 0 rebuilds the key maps, publishes the device to
 * Common, redraws the screen and starts a polling loop. In that loop startTimerGetBtnStatus waits
 * one second, getGsmDeviceKeysStatus requests key states, and handler case 4 or 5 restarts the
 * wait for as long as needRound stays true. A separate runnable, update_thread, counts a countdown
 * task down once a second. Clicks send on/off codes chosen from the current key states, open the
 * timer, countdown and settings screens, or dial or text the device number once it is whitelisted.
 */
package com.sylator.xhouse.gsm;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.camera.CameraInfoVo;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.enums.EnumDeviceCommand;
import com.sylator.xhouse.common.utils.FileUtil;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.TimeUtil;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.GsmDevice;
import com.sylator.xhouse.entity.GsmPhoneWhiterVo;
import com.sylator.xhouse.entity.TimingVo;
import com.sylator.xhouse.entity.UpgradeVersionInfoVo;
import com.sylator.xhouse.entity.WifiCountDownTaskVo;
import com.sylator.xhouse.entity.WifiDeviceKeyVo;
import com.sylator.xhouse.ui.activity.FirmwareUpdatesActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import util.CameraHelpDialog;
import util.ContentUtil;
import util.StringUtils;

public class GsmDeviceDetailActivity extends BaseActivity {
    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;
    @BindView(R.id.img_btn_camera)
    ImageButton imgBtnCamera;
    @BindView(R.id.img_device_icon)
    ImageView imgDeviceIcon;
    @BindView(R.id.tv_timing_quantity)
    TextView tvTimingQuantity;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_countdown_times)
    TextView tvCountdownTimes;
    @BindView(R.id.tv_remind_time)
    TextView tvRemindTime;
    @BindView(R.id.layout_remind_time)
    LinearLayout layoutRemindTime;
    @BindView(R.id.layout_bg)
    FrameLayout layoutBg;
    @BindView(R.id.fl_top)
    FrameLayout fl_top;

    private String deviceType;
    private CameraInfoVo cameraInfo;

    private Long userId;
    private String token;
    private Long deviceId;
    private String deviceAlias;
    private Gson mGson;
    private Integer timingTaskCount;
    /**
     * Maps a key name to its reported status, where 1 marks the active state. Case 0 fills it, and
     * each poll in case 4 merges new statuses into it. Readers compare the unboxed value with 1,
     * so every name they look up must already be present.
     */
    private Map<String, Integer> mapKeyStatus;
    /**
     * Maps a key name to the code that is sent to the device for that key. It is filled from
     * gsmDeviceKeys in case 0.
     */
    private Map<String, String> mapKeyCode;
    /**
     * Remaining timer time parsed from each poll's timingTime. Null hides the remaining-time row
     * in upDeviceUI.
     */
    private TimingVo timeRemains;
    /**
     * One-shot one-second timer that triggers the next key-status poll. onPause and onDestroy
     * cancel it and set it to null.
     */
    private CountDownTimer timeCount;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Seconds left on the device's countdown task. update_thread decrements it and case 22 resets
     * it to 0.
     */
    private Long leftTime = 0l;
    /**
     * Gate for the polling loop. onResume sets it to true, onStop and onDestroy set it to false,
     * and startTimerGetBtnStatus returns early while it is false, which ends the loop.
     */
    private boolean needRound = false;
    private List<WifiCountDownTaskVo> listGsmCountDownTasks = new ArrayList<>();
    /**
     * Makes the firmware dialog appear at most once per activity instance, even though onResume
     * reloads the device every time.
     */
    private boolean isShowVer = true;
    String gsmNumber;
    String alias;

    /**
     * True only after the whitelist query returned at least one entry. Calling and texting the
     * device require it.
     */
    boolean isAutherNumber;
    boolean isplay11;
    GsmDevice mGsmDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gsm_device_detail);
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    @Override
    public void initData() {
        // The session comes from the "xhouse" preferences. If the stored userId is an empty
        // string, userId stays null.
        this.sp = this.getSharedPreferences("xhouse", MODE_PRIVATE);
        editor = sp.edit();
        token = sp.getString("token", "");
        String userIdStr = sp.getString("userId", "");
        if (!"".equals(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }
        // deviceId falls back to 0 when the launching intent carries no id.
        deviceId = getIntent().getLongExtra("deviceId", 0);
        deviceType = getIntent().getStringExtra("deviceType");
        deviceAlias = getIntent().getStringExtra("deviceAlias");
        // serializeNulls makes the deviceJson handed to other screens include fields that are
        // null.
        mGson = new GsonBuilder().enableComplexMapKeySerialization().disableHtmlEscaping().disableInnerClassSerialization().serializeNulls().create();
        mapKeyCode = new HashMap<>();
        mapKeyStatus = new HashMap<>();
    }

    @Override
    public void initViews() {
        registerBack();
        titleImgbtnRight.setImageResource(R.mipmap.icon_set);
        titleImgbtnRight.setVisibility(View.VISIBLE);
        setBarTitle(getString(R.string.gsm_device_detail));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // needRound must be true before the device request, because handler case 0 starts the
        // polling loop and that loop stops as soon as it sees false.
        needRound = true;
        getGsmDeviceInfo();
        queryGsmWhitelis();

    }

    @OnClick({R.id.title_imgbtn_right, R.id.imgbtn_timer, R.id.imgbtn_countdown,R.id.img_device_icon, R.id.imgbtn_control, R.id.ll_send_sns, R.id.ll_phone})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.imgbtn_control:
                case R.id.img_device_icon:
                    // Checks in order: if DOT or OFF is active the ON code is sent, and if ON is
                    // active the OFF code is sent. For example, {ON:1, OFF:0} sends the OFF code.
                    // Before the first load the map is empty, so unboxing throws and the outer
                    // catch only logs it.
                    if (mapKeyStatus.get(EnumDeviceCommand.GSM_CONTROL_DOT.getKeyName()) == 1) {
                        sendWifiCode(mapKeyCode.get(EnumDeviceCommand.GSM_CONTROL_ON.getKeyName()), getString(R.string.wifi_control_detail_txt_triggering));
                    } else if (mapKeyStatus.get(EnumDeviceCommand.GSM_CONTROL_OFF.getKeyName()) == 1) {
                        sendWifiCode(mapKeyCode.get(EnumDeviceCommand.GSM_CONTROL_ON.getKeyName()), getString(R.string.wifi_control_detail_txt_triggering));
                    } else if (mapKeyStatus.get(EnumDeviceCommand.GSM_CONTROL_ON.getKeyName()) == 1) {
                        sendWifiCode(mapKeyCode.get(EnumDeviceCommand.GSM_CONTROL_OFF.getKeyName()), getString(R.string.wifi_control_detail_txt_triggering));
                    }
                    break;
                case R.id.imgbtn_timer: //定时器
                    Intent timerIntent = new Intent(this, GsmDeviceTimerListActivity.class);
                    timerIntent.putExtra("deviceId", deviceId);
                    timerIntent.putExtra("deviceType", deviceType);
                    // Passes the most recently loaded device as JSON. It is null until case 0 has
                    // run once.
                    timerIntent.putExtra("deviceJson", mGson.toJson(mGsmDevice));
                    startActivity(timerIntent);
                    break;
                case R.id.imgbtn_countdown: //倒计时
                    Intent countdownIntent = new Intent(this, GsmCountdownActivity.class);
                    countdownIntent.putExtra("taskType", "COUNTDOWN");
                    countdownIntent.putExtra("deviceId", deviceId);
                    countdownIntent.putExtra("deviceType", deviceType);
                    countdownIntent.putExtra("deviceJson", mGson.toJson(mGsmDevice));
                    startActivity(countdownIntent);
                    break;
                case R.id.title_imgbtn_right: //跳转
                    try {
                        Log.e("dianjile","点击了");
                        Intent setIntent = new Intent(this, GsmDevicesSetActivity.class);
                        setIntent.putExtra("deviceJson", mGson.toJson(mGsmDevice));
                        setIntent.putExtra("deviceType", deviceType);
                        // The keyCode extra is added only after case 0 has filled the key codes.
                        if (mapKeyCode != null && mapKeyCode.size() > 0) {
                            setIntent.putExtra("keyCode", mapKeyCode.get(EnumDeviceCommand.GSM_CONTROL_ON.getKeyName()));
                        }
                        startActivity(setIntent);
                    } catch (Exception e) {
                        Log.e("dddd",e.toString());
                        e.printStackTrace();
                    }
                    break;
                case R.id.ll_phone://电话
                    // Needs two results: gsmNumber comes from the device record and isAutherNumber
                    // from the whitelist query.
                    if (TextUtils.isEmpty(gsmNumber)) {
                        showToastShort(getResources().getString(R.string.txt_gsm_no_phone));
                        return;
                    }
                    if (!isAutherNumber) {
                        showToastShort(getResources().getString(R.string.txt_gsm_no_author));
                        return;

                    }
                    // The permission request does not wait for the user's answer. The dialer opens
                    // at once with a "tel:" URI holding the device number.
                    checkPhonePermission();
                    //动态权限
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + gsmNumber);
                    intent.setData(data);
                    startActivity(intent);
                    break;
                case R.id.ll_send_sns:
                    if (TextUtils.isEmpty(gsmNumber)) {
                        showToastShort(getResources().getString(R.string.txt_gsm_no_phone));
                        return;
                    }
                    if (!isAutherNumber) {
                        showToastShort(getResources().getString(R.string.txt_gsm_no_author));
                        return;

                    }
                    //动态权限
                    checkSnsPermission();

                    // Sends the fixed body "*#01" as an SMS to the device number through
                    // ContentUtil.
                    ContentUtil.sendSmsWithBody(this, gsmNumber, "*#01");
            }
        } catch (Exception e) {
            // Any exception from a branch, including the unboxing of a missing status, is logged
            // and the click is otherwise ignored.
            Log.e(TAG, "onViewClicked: " + e.getMessage());
        }
    }

    /**
     * The handler is created on the activity's thread, so every network callback runs its case on
     * the UI thread and can touch views directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Case 0 receives the device record JSON. It is parsed twice: by Gson into
                    // mGsmDevice and as a JSONObject for individual fields.
                    String deviceJson=(String)msg.obj;
                    try {
                        mGsmDevice = mGson.fromJson(deviceJson, GsmDevice.class);
                         Log.e("ngsm",mGsmDevice.toString());
                        JSONObject jsonObject = new JSONObject(deviceJson);
                        int primaryUser = jsonObject.optInt("primaryUser");
                        // primaryUser is stored for other screens to read, and onDestroy resets it
                        // to 0.
                        editor.putInt("primaryUser", primaryUser);
                        editor.apply();
                        gsmNumber = jsonObject.optString("gsmNumber");
                        timingTaskCount = jsonObject.optInt("timingTaskCount");

                        // update_thread reposts itself, so it has to be removed before a reload.
                        // Otherwise two loops would run and decrement leftTime twice a second.
                        listGsmCountDownTasks.clear();
                        //2.停掉线程
                        mHandler.removeCallbacks(update_thread);
                        //3.数字清空
                        tvCountdownTimes.setText("");
                        tvRemindTime.setText("");
                        tvStatus.setText("");
                        alias = jsonObject.optString("alias");
                        setBarTitle(alias);
                        listGsmCountDownTasks.clear();
                        //4.处理json
                        if(mGsmDevice.gsmCountDownTasks != null && mGsmDevice.gsmCountDownTasks.size()>0){
                            // Only the last task's timeDifference survives the loop. It is
                            // converted from milliseconds to whole seconds with long division, so
                            // 90500 becomes 90.
                            for (int i = 0; i <mGsmDevice.gsmCountDownTasks.size() ; i++) {
                                Long timeDifference=mGsmDevice.gsmCountDownTasks.get(i).getTimeDifference();
                                leftTime=timeDifference/1000;
                            }
                            // The first tick comes one second later and shows one second less than
                            // the value just computed.
                            mHandler.postDelayed(update_thread, 1000);
                        }
                        if (mGsmDevice.gsmDeviceKeys != null && mGsmDevice.gsmDeviceKeys.size()>0) {
                            for (int i = 0; i <mGsmDevice.gsmDeviceKeys.size(); i++) {
                                // Keys are stored by name, so a later key with the same name
                                // overwrites an earlier one.
                                mapKeyCode.put(mGsmDevice.gsmDeviceKeys.get(i).getName(),mGsmDevice.gsmDeviceKeys.get(i).getKey());
                                mapKeyStatus.put(mGsmDevice.gsmDeviceKeys.get(i).getName(),mGsmDevice.gsmDeviceKeys.get(i).getStatus());
                            }
                        }
                        // Common.currGsmDevice carries the merged device, with key codes,
                        // primaryUser and id, to the screens opened from here.
                        mGsmDevice.setMapKeyCode(mapKeyCode);
                        mGsmDevice.setPrimaryUser(primaryUser);
                        mGsmDevice.setId(deviceId);
                        Common.currGsmDevice = mGsmDevice;
                        if (mGsmDevice.relaySettings != null && mGsmDevice.relaySettings.size()>0) {
                            for (int i = 0; i < mGsmDevice.relaySettings.size(); i++) {
                                Log.e("sssss",mGsmDevice.relaySettings.get(i).route);
                                // Only relay route "01" sets Common.currRelay. If several entries
                                // match, the last one wins.
                                if (mGsmDevice.relaySettings.get(i).route.equals("01")) {
                                    Common.currRelay = mGsmDevice.relaySettings.get(i).time;
                                }
                            }
                        }

                        // optInt returns 0 for a missing count, so the badge is shown only for a
                        // positive count.
                        if (timingTaskCount != null && timingTaskCount > 0) {
                            tvTimingQuantity.setText(timingTaskCount+"");
                            tvTimingQuantity.setVisibility(View.VISIBLE);
                        } else {
                            tvTimingQuantity.setVisibility(View.GONE);
                        }
                        // Redraws the state, then schedules the first status poll one second
                        // later.
                        upDeviceUI();
                        //1.查询按钮状态
                        startTimerGetBtnStatus();


                        //5.升级提示
                        String upgradeVersionInfo = jsonObject.getString("upgradeVersionInfo");
                        if (!Utils.textIsEmpty(upgradeVersionInfo)) {
                            // The dialog is offered only to the primary user, and only once
                            // because of isShowVer.
                            if (primaryUser == 1 && isShowVer) {

                                UpgradeVersionInfoVo upgradeVersionInfoVo = mGson.fromJson(upgradeVersionInfo, UpgradeVersionInfoVo.class);
                                if (!upgradeVersionInfoVo.getCurrentVersion().equals(upgradeVersionInfoVo.getLatestVersion())) {
                                    // The dialog needs both checks: the version strings must
                                    // differ, and StringUtils.isUpdataVersion must accept the
                                    // (current, latest) pair.
                                    if (StringUtils.isUpdataVersion(upgradeVersionInfoVo.getCurrentVersion(), upgradeVersionInfoVo.getLatestVersion())) {
                                        final CameraHelpDialog dialog = CameraHelpDialog.createDialog(GsmDeviceDetailActivity.this);
                                        dialog.setTitle(getString(R.string.firmvare_update_txt_alarm_title));
                                        dialog.setMessage(
                                                getString(R.string.firmvare_update_txt_check_had_new_ver),
                                                getString(R.string.firmvare_update_txt_ver_code) + upgradeVersionInfoVo.getLatestVersion(),
                                                getString(R.string.firmvare_update_txt_update_content),
                                                upgradeVersionInfoVo.getDescription(), "", "");
                                        dialog.setImages(null, null, null, null, null, null);
                                        // One listener serves both buttons. The left button only
                                        // dismisses the dialog, and the right one also opens
                                        // FirmwareUpdatesActivity with autoUpdate set to true.
                                        dialog.setBtn(getString(R.string.firmvare_update_txt_next_time), getString(R.string.firmvare_update_txt_update_now), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                switch (v.getId()) {
                                                    case R.id.btn_left:
                                                        dialog.dismiss();
                                                        break;
                                                    case R.id.btn_right:
                                                        dialog.dismiss();
                                                        Intent intent = new Intent(GsmDeviceDetailActivity.this, FirmwareUpdatesActivity.class);
                                                        intent.putExtra("deviceType", deviceType);
                                                        intent.putExtra("autoUpdate", true);
                                                        startActivity(intent);
                                                        break;
                                                }
                                            }
                                        });
                                        dialog.show();
                                        isShowVer = false;
                                    }
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "handleMessage: "+e.getMessage());
                    }
                    break;
                // Case 1 receives an error text for the device request. A not-associated message,
                // the remote-missing message or the value "160002" closes this screen through
                // AppManager, and any other text is shown as a toast.
                case 1:
                    String json = (String) msg.obj;
                    if (getString(R.string.return_txt_user_not_associated).equals(json) || getString(R.string.rf_return_code_remote_unexit).equals(json) || "160002".equals(json)) {
                        showToastShort(getString(R.string.return_txt_user_not_associated));
                        AppManager.getAppManager().finishActivity();
                    } else
                        showToastShort(json);
                    break;
                // Case 2 receives the control response. A result of "0000" shows success, while
                // any other result or a parse error is routed to case 3 as a toast.
                case 2:
                    String controlJson = (String) msg.obj;
                    try {
                        String result = new JSONObject(controlJson).getString("result");
                        if (result.equals("0000")) {
                            showToastShort(getString(R.string.rf_remote_txt_control_msg_s));
                        } else {
                            Utils.sendHandlerMsg(mHandler, getString(R.string.rf_remote_txt_control_msg_f), 3);
                        }
                    } catch (Exception e) {
                        Utils.sendHandlerMsg(mHandler, e.getMessage(), 3);
                    }
                    break;
                case 3:
                    String message = (String) msg.obj;
                    showToastShort(message);
                    break;
                // Case 4 receives a poll result. Statuses are merged by name, so a key missing
                // from the list keeps its previous status.
                case 4:
                    try {
                        String deviceKeys = (String) msg.obj;
                        JSONObject jsonObject = new JSONObject(deviceKeys);
                        String keys = jsonObject.getString("gsmDeviceKeys");
                        // getString throws when either key is absent. Execution then returns
                        // before upDeviceUI.
                        String timing = jsonObject.getString("timingTime");
                        List<WifiDeviceKeyVo> list = mGson.fromJson(keys, new TypeToken<List<WifiDeviceKeyVo>>() {
                        }.getType());
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                mapKeyStatus.put(list.get(i).getName(), list.get(i).getStatus());
                            }
                        }
                        if (timing != null && !"".equals(timing)) {
                            timeRemains = mGson.fromJson(timing, TimingVo.class);
                        } else {
                            // An empty timing value clears the previous timeRemains.
                            timeRemains = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "handleMessage: "+e.getMessage().toString());
                        // A parse failure still schedules the next poll, so one bad response does
                        // not end the loop.
                        startTimerGetBtnStatus();
                        return;
                    }
                    // Redraws with the merged statuses and timer, then waits one second before
                    // polling again.
                    upDeviceUI();
                    startTimerGetBtnStatus();
                    break;
                case 5:
                    // Case 5 receives a failed poll, which is retried after another second.
                    startTimerGetBtnStatus();
                    break;
                // Case 7 receives the whitelist. A JSON parse failure leaves isAutherNumber at its
                // previous value.
                case 7:
                    String strJson = (String) msg.obj;
                    JSONObject json0 = null;
                    try {
                        json0 = new JSONObject(strJson);
                        String gsmWhitelislist = json0.getString("gsmWhitelists");
                        List<GsmPhoneWhiterVo> gsmPhoneWhiterVoList = mGson.fromJson(gsmWhitelislist, new TypeToken<List<GsmPhoneWhiterVo>>() {
                        }.getType());
                        if (gsmPhoneWhiterVoList != null && gsmPhoneWhiterVoList.size() > 0) {
                            isAutherNumber = true;
                        } else {
                            isAutherNumber = false;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 8:
                    String string = (String) msg.obj;
                    showToastShort(string);
                    break;

                case 22:
                    // Case 22 is posted by update_thread when the count reaches zero. It clears
                    // the "0s" text that was written just before and stops the runnable.
                    leftTime = 0l;
                    mHandler.removeCallbacks(update_thread);
                    //3.数字清空
                    tvCountdownTimes.setText("");
                    break;

                case 100:
                    // Case 100 asks for a new login. Token and userId are cleared with a
                    // synchronous commit before the login screen opens, so the session is gone
                    // when it appears.
                    String reLoginMsg = (String) msg.obj;
                    Toast.makeText(GsmDeviceDetailActivity.this, reLoginMsg, Toast.LENGTH_SHORT).show();
                    // 直接退出到登录界面
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(GsmDeviceDetailActivity.this);
                    break;

            }

            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // primaryUser is reset so the stored flag does not outlive this screen. The pending
        // countdown and poll are also stopped.
        editor.putInt("primaryUser", 0);
        editor.commit();
        mHandler.removeCallbacks(update_thread);
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        needRound = false;
    }

    @Override
    protected void onStop() {
        // Clearing needRound here stops the loop at its next step: a poll response that arrives
        // later reaches startTimerGetBtnStatus and returns without starting a timer.
        needRound = false;
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pending countdown ticks and poll timers are cancelled. onResume restarts them through a
        // fresh device load.
        mHandler.removeCallbacks(update_thread);
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    /**
     * 获取单个GSM信息
     */
    private void getGsmDeviceInfo() {
        try {
            // The codes 0 and 1 passed here choose which handler case receives this request's
            // response.
            OkHttpUtils.getGsmDeviceInfo(this, token, userId, deviceId, mHandler, 0, 1, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void queryGsmWhitelis() {
        try {
            // Whitelist responses arrive in handler cases 7 and 8.
            OkHttpUtils.queryGsmWhitelis(this, userId, token, deviceId, deviceType, mHandler, 7, 8, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送控制码
     */
    private void sendWifiCode(String keyCode, String message) {
        try {
            // The response is handled in case 2, with case 3 as the second code. An exception
            // thrown before the request is saved to a crash file and shown as a toast.
            OkHttpUtils.sendGsmCode(this, token, userId, deviceId, keyCode, message, mHandler, 2, 3, TAG);
        } catch (Exception e) {
            FileUtil.saveCrashInfo2File(this, e, e);
            Utils.sendHandlerMsg(mHandler, e.getMessage(), 3);
        }
    }

    private void upDeviceUI() {
        // index selects the icon variant: 1 for open, 0 for closed. If neither ON nor OFF is 1,
        // the background and status text are left unchanged and index stays 1.
        int index = 1;
        //1.换图片
        if (mapKeyStatus.get(EnumDeviceCommand.GSM_CONTROL_ON.getKeyName()) == 1) {
            fl_top.setBackgroundResource(R.mipmap.wifi_control_detail_on);
            tvStatus.setText(R.string.wifi_control_txt_opened);
            index = 1;
        } else if (mapKeyStatus.get(EnumDeviceCommand.GSM_CONTROL_OFF.getKeyName()) == 1) {
            fl_top.setBackgroundResource(R.mipmap.wifi_control_detail_on);
            tvStatus.setText(R.string.wifi_control_txt_closed);
            index = 0;
        }
        if (mGsmDevice.gsmDeviceIcons != null && mGsmDevice.gsmDeviceIcons.size() > 0) {
            // The icon resource is looked up from the first icon entry's name together with index.
            Integer ids = Utils.geGsmControlIconIdByName(mGsmDevice.gsmDeviceIcons.get(0).getIcon(), index);
            imgDeviceIcon.setImageResource(ids);
        }
        //2.换剩余时间
        if (timeRemains != null) {
            // A minute value of "1" gets the singular suffix, so "1" plus the 1-min string, while
            // "5" gets the plural one. An empty minute leaves the row as it was.
            if (timeRemains.getMinute() != null && !"".equals(timeRemains.getMinute())) {
                layoutRemindTime.setVisibility(View.VISIBLE);
                if ("1".equals(timeRemains.getMinute())) {
                    tvRemindTime.setText(timeRemains.getMinute() + getString(R.string.wifi_control_detail_txt_1min));
                } else {
                    tvRemindTime.setText(timeRemains.getMinute() + getString(R.string.wifi_control_detail_txt_mins));
                }
            }
        } else {
            layoutRemindTime.setVisibility(View.GONE);
            tvRemindTime.setText("");
        }
    }

    private void startTimerGetBtnStatus() {
        // Any pending timer is cancelled first, so there is never more than one scheduled poll.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }

        if (!needRound) {
            return;
        }

        if (timeCount == null) {
            // With 1000 ms total and a 1000 ms interval, onTick does nothing and onFinish fires
            // once after about one second to request key statuses.
            timeCount = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    getGsmDeviceKeysStatus();
                }
            }.start();
        } else {
            timeCount.start();
        }
    }

    private void getGsmDeviceKeysStatus() {
        try {
            // The request is posted to mHandler, so it starts from the UI thread. Its results
            // arrive in cases 4 and 5, which call startTimerGetBtnStatus again and close the loop.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    OkHttpUtils.getGsmKeysStatus(GsmDeviceDetailActivity.this, mHandler, token, userId, deviceId, 4, 5, TAG);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must equal the value handled by handler case 22.
     */
    private final int TIMER_FINISH = 22; // 倒计时结束
    private Runnable update_thread = new Runnable() {
        public void run() {
            // Decrements before testing. From 3 the screen shows 2, then 1, and then "0s" followed
            // by case 22. A starting value of 0 goes straight to the finish branch.
            leftTime--;
            if (leftTime > 0) {
                String times = TimeUtil.formatLongToTimeStr(leftTime);
                tvCountdownTimes.setText(times + getString(R.string.wifi_control_detail_txt_trigger_device));
                mHandler.postDelayed(this, 1000);
            } else {
                tvCountdownTimes.setText("0s" + getString(R.string.wifi_control_detail_txt_trigger_device));
                Message msg = new Message();
                msg.what = TIMER_FINISH;
                mHandler.sendMessage(msg);
            }
        }
    };

    private void checkSnsPermission() {
        // The request returns immediately, so the SMS call that follows runs whether or not the
        // permission has been granted. 34 is the request code.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.SEND_SMS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.SEND_SMS},
                    34);
        }
    }

    /**
     * 权限适配
     */
    private void checkPhonePermission() {
        // 先判断有没有权限
        if (ContextCompat.checkSelfPermission(GsmDeviceDetailActivity.this, Manifest.permission
                .CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            //没有授权，执行权限请求
            ActivityCompat.requestPermissions(GsmDeviceDetailActivity.this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    34);
        }
    }
}

/*
 * Shows one Wi-Fi switch device, lets the user toggle it, and opens its timer, countdown, settings
 * and camera screens. onResume requests the device record through OkHttpUtils, passing mHandler
 * with the message codes 0 and 1, which the handler treats as success and failure. The success
 * branch fills the key-name maps, updates the UI, starts the countdown runnable and begins a poll.
 * In the poll, a one-second CountDownTimer asks for key states (codes 4 and 5), and each answer
 * schedules the next poll while needRound stays true. needRound is set in onResume and cleared in
 * onPause, onStop and onDestroy, and that is what ends the loop.
 */
package com.sylator.xhouse.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import com.sylator.xhouse.camera.CameraGwDetailActivity;
import com.sylator.xhouse.camera.CameraInfoVo;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.enums.EnumDeviceCommand;
import com.sylator.xhouse.common.utils.FileUtil;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.TimeUtil;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.TimingVo;
import com.sylator.xhouse.entity.UpgradeVersionInfoVo;
import com.sylator.xhouse.entity.WifiDevice;
import com.sylator.xhouse.entity.WifiDeviceKeyVo;
import com.sylator.xhouse.popwindow.PopCameraView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import util.CameraHelpDialog;
import util.StringUtils;

/**
 * All network answers come back as Messages on mHandler, so every field below is read and written
 * on the thread that created the activity.
 */
public class WifiControlDetailActivity extends BaseActivity {

    @BindView(R.id.img_device_icon)
    ImageView imgDeviceIcon;
    @BindView(R.id.img_btn_camera)
    ImageButton imgBtnCamera;
    @BindView(R.id.layout_bg)
    FrameLayout layoutBg;
    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_remind_time)
    TextView tvRemindTime;
    @BindView(R.id.tv_timing_quantity)
    TextView tvTimingQuantity;
    @BindView(R.id.layout_remind_time)
    LinearLayout layoutRemindTime;
    @BindView(R.id.tv_countdown_times)
    TextView tvCountdownTimes;

    private String deviceType;
    private String deviceAlias;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private CountDownTimer timeCount;
    /**
     * Seconds left on the device countdown; update_thread lowers it by one per second and
     * TIMER_FINISH resets it to 0.
     */
    private Long leftTime = 0l;
    private TimingVo timeRemains;
    private WifiDevice mWifiDevice;
    /**
     * Count of timing tasks taken from the device record; the badge is shown only when it is above
     * zero.
     */
    private Integer timingTaskCount;
    private Long userId, deviceId;
    private String token, accountGwell;
    private Gson mGson;
    /**
     * Both maps are keyed by key name; mapKeyCode holds the code to send and mapKeyStatus holds a
     * state where 1 means on.
     */
    private Map<String, String> mapKeyCode;
    private Map<String, Integer> mapKeyStatus;
    /**
     * Gate for the key-status poll: startTimerGetBtnStatus schedules nothing while this is false.
     */
    private boolean needRound = false;
    private CameraInfoVo cameraInfo;
    /**
     * Flipped on each camera tap on Android 8.0+; true means the camera popup should be open.
     */
    boolean isplay11;
    PopCameraView pop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_control_detail);
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    @Override
    public void initData() {
        // Mode 0 is Context.MODE_PRIVATE; the token and user values here are cleared again by
        // handler case 100.
        sp = getSharedPreferences("xhouse", 0);
        editor = sp.edit();
        token = sp.getString("token", "");
        String userIdS = sp.getString("userId", "");
        // accountGwell is read from the same "userId" key as userIdS, not from "gwellUserId".
        accountGwell = sp.getString("userId", "");
        // With an empty stored id, userId stays null and is passed as null to every request below.
        if (!"".equals(userIdS))
            userId = Long.parseLong(userIdS);

        // Falls back to 0 when the launching intent carries no deviceId.
        deviceId = getIntent().getLongExtra("deviceId", 0);
        deviceType = getIntent().getStringExtra("deviceType");
        deviceAlias = getIntent().getStringExtra("deviceAlias");

        // serializeNulls makes the deviceJson extras built from mWifiDevice include null fields as
        // explicit JSON nulls.
        mGson = new GsonBuilder().enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();
        mapKeyCode = new HashMap();
        mapKeyStatus = new HashMap();
    }

    @Override
    public void initViews() {
        registerBack();
        titleImgbtnRight.setImageResource(R.mipmap.icon_set);
        titleImgbtnRight.setVisibility(View.VISIBLE);
        setBarTitle(getString(R.string.add_wifi_control_txt_title_garate));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Set before the fetch so that handler case 0 can start the key-status poll; onPause
        // clears it again.
        needRound = true;
        getWifiDeviceInfo();
    }

    /**
     * 22 does not clash with the request codes 0 to 5 and 100 that share this handler.
     */
    private final int TIMER_FINISH = 22;
    /**
     * Cleared after the upgrade dialog is shown, so the dialog appears at most once per activity
     * instance even though every resume refetches.
     */
    private boolean isShowVer = true;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIMER_FINISH:
                    leftTime = 0l;
                    mHandler.removeCallbacks(update_thread);
                    tvCountdownTimes.setText("");
                    break;

                case 0:
                    String jsonStr = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        // getInt throws if the field is missing; the catch below then only logs
                        // it, and neither the UI update nor the poll starts.
                        int primaryUser = jsonObject.getInt("primaryUser");
                        editor.putInt("primaryUser", primaryUser);
                        editor.commit();
                        String wifiDeviceStr = jsonObject.getString("wifiDevice");
                        // JSONObject.getString turns a JSON null into the text "null", which is
                        // why the camera check below also compares against "null".
                        String cameraInfoStr = jsonObject.getString("cameraInfo");
                        mWifiDevice = mGson.fromJson(wifiDeviceStr, WifiDevice.class);
                        mWifiDevice.setPrimaryUser(primaryUser);
                        timingTaskCount = mWifiDevice.getTimingTaskCount();
                        // Stops any countdown still running from an earlier fetch before leftTime
                        // is replaced.
                        mHandler.removeCallbacks(update_thread);
                        tvCountdownTimes.setText("");
                        tvRemindTime.setText("");
                        tvStatus.setText("");
                        setBarTitle(mWifiDevice.getAlias());

                        if (mWifiDevice.getWifiCountDownTasks() != null &&
                                mWifiDevice.getWifiCountDownTasks().size() > 0) {
                            // Each pass overwrites leftTime, so only the last task's value counts;
                            // for example 90500 ms becomes 90 seconds through long division.
                            for (int j = 0; j < mWifiDevice.getWifiCountDownTasks().size(); j++) {
                                Long diffTime = mWifiDevice.getWifiCountDownTasks().get(j).getTimeDifference();
                                leftTime = diffTime / 1000;
                            }
                            // The first countdown step runs one second after the data arrives.
                            mHandler.postDelayed(update_thread,1000);
                        }

                        if (mWifiDevice.getWifiDeviceKeys() != null &&
                                mWifiDevice.getWifiDeviceKeys().size() > 0) {
                            // Entries are added or overwritten but never removed, so key names
                            // missing from a later response keep their old code and status.
                            for (int j = 0; j < mWifiDevice.getWifiDeviceKeys().size(); j++) {
                                mapKeyCode.put(mWifiDevice.getWifiDeviceKeys().get(j).getName(),
                                        mWifiDevice.getWifiDeviceKeys().get(j).getKey());
                                mapKeyStatus.put(mWifiDevice.getWifiDeviceKeys().get(j).getName(),
                                        mWifiDevice.getWifiDeviceKeys().get(j).getStatus());
                            }
                        }
                        mWifiDevice.setMapKeyCode(mapKeyCode);
                        mWifiDevice.setPrimaryUser(primaryUser);
                        mWifiDevice.setId(deviceId);
                        // Published to Common so that other screens can read the device that was
                        // loaded last.
                        Common.currWifiDevice = mWifiDevice;
                        if (timingTaskCount != null && timingTaskCount > 0) {
                            tvTimingQuantity.setText("" + String.valueOf(timingTaskCount));
                            tvTimingQuantity.setVisibility(View.VISIBLE);
                        } else
                            tvTimingQuantity.setVisibility(View.GONE);

                        // The camera button appears only when the record has camera data and a
                        // gwellUserId is stored; otherwise cameraInfo stays null.
                        if (cameraInfoStr != null && !"".equals(cameraInfoStr) && !"null".equals(cameraInfoStr)) {
                            String gwellUserId = sp.getString("gwellUserId", "");
                            if (gwellUserId != null && !"".equals(gwellUserId) && !"null".equals(gwellUserId)) {
                                cameraInfo = mGson.fromJson(cameraInfoStr, CameraInfoVo.class);
                                imgBtnCamera.setVisibility(View.VISIBLE);
                            }
                        }
                        // upDeviceUI unboxes the status of the on-key, so the record must list
                        // that key or the exception lands in the catch below.
                        upDeviceUI();
                        // Starts the poll loop that keeps mapKeyStatus and the remaining-time
                        // label current.
                        startTimerGetBtnStatus();

                        // Runs after the UI is already updated, so a missing upgradeVersionInfo
                        // field only skips the dialog.
                        String upgradeVerJson=jsonObject.getString("upgradeVersionInfo");
                        // Only a primary user (primaryUser == 1) is offered a firmware update.
                        if(!Utils.textIsEmpty(upgradeVerJson)&&primaryUser==1&&isShowVer){
                            final UpgradeVersionInfoVo info=mGson.fromJson(upgradeVerJson,UpgradeVersionInfoVo.class);
                            if (!info.getCurrentVersion().equals(info.getLatestVersion())){
                                // Version strings that are merely unequal are not enough;
                                // StringUtils.isUpdataVersion must also report the latest one as
                                // an update.
                                if(StringUtils.isUpdataVersion(info.getCurrentVersion(),info.getLatestVersion())){
                                    final CameraHelpDialog dialog = CameraHelpDialog.createDialog(WifiControlDetailActivity.this);
                                    dialog.setTitle(WifiControlDetailActivity.this.getString(R.string.firmvare_update_txt_alarm_title));
                                    dialog.setMessage(WifiControlDetailActivity.this.getString(R.string.firmvare_update_txt_check_had_new_ver),
                                            getString(R.string.firmvare_update_txt_ver_code)+info.getLatestVersion(),
                                            getString(R.string.firmvare_update_txt_update_content),
                                            info.getDescription(), "", "");
                                    dialog.setImages(null, null, null, null, null, null);
                                    dialog.setBtn(WifiControlDetailActivity.this.getString(R.string.firmvare_update_txt_next_time),
                                            WifiControlDetailActivity.this.getString(R.string.firmvare_update_txt_update_now), new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    switch (view.getId()) {
                                                        case R.id.btn_left:
                                                            dialog.dismiss();
                                                            break;
                                                        case R.id.btn_right:
                                                            dialog.dismiss();
                                                            Intent in = new Intent(WifiControlDetailActivity.this, FirmwareUpdatesActivity.class);
                                                            in.putExtra("deviceType", deviceType);
                                                            // autoUpdate=true is passed to
                                                            // FirmwareUpdatesActivity when the user picks update
                                                            // now.
                                                            in.putExtra("autoUpdate",true);
                                                            startActivity(in);
                                                            break;
                                                    }
                                                }
                                            });
                                    dialog.show();
                                    isShowVer=false;
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "handleMessage: " + e.getMessage());
                    }
                    break;

                // Three failure texts mean the device is no longer linked to this user, so the
                // screen closes; any other text is only shown as a toast.
                case 1://失败
                    String toastStr1 = (String) msg.obj;
                    if (getString(R.string.return_txt_user_not_associated).equals(toastStr1) ||
                            getString(R.string.rf_return_code_remote_unexit).equals(toastStr1) ||
                            "160002".equals(toastStr1)) {
                        showToastShort(getString(R.string.return_txt_user_not_associated));
                        AppManager.getAppManager().finishActivity();
                    }else
                        showToastShort(toastStr1);
                    break;

                // A command answer succeeds only when result is exactly "0000"; anything else or a
                // parse error is sent on as code 3 to show a toast.
                case 2:
                    String code = (String) msg.obj;
                    try {
                        JSONObject json = new JSONObject(code);
                        String result = json.getString("result");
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
                    String drt = (String) msg.obj;
                    showToastShort(drt);
                    break;

                // Handles each poll answer. The key states are refreshed, and timeRemains is
                // replaced only when timingTime is non-empty, so an earlier value stays shown.
                case 4://查询按键数据，继续执行定时任务
                    try {
                        String deviceStr = (String) msg.obj;
                        JSONObject jsonObject = new JSONObject(deviceStr);
                        String keysStr = jsonObject.getString("wifiDeviceKeys");
                        String timingTimeStr = jsonObject.getString("timingTime");
                        List<WifiDeviceKeyVo> keys = mGson.fromJson(keysStr, new TypeToken<List<WifiDeviceKeyVo>>() {
                        }.getType());
                        if (keys != null && keys.size() > 0) {
                            for (int j = 0; j < keys.size(); j++) {
                                mapKeyStatus.put(keys.get(j).getName(),
                                        keys.get(j).getStatus());
                            }
                        }

                        if (timingTimeStr != null && !"".equals(timingTimeStr)) {
                            timeRemains = mGson.fromJson(timingTimeStr, TimingVo.class);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "handleMessage: " + e.getMessage().toString());
                        // A parse failure still schedules the next poll, so one bad answer does
                        // not stop the loop.
                        startTimerGetBtnStatus();
                        return;
                    }
                    upDeviceUI();
                    startTimerGetBtnStatus();
                    break;
                // The error answer only schedules the next poll; the loop continues until
                // needRound is cleared.
                case 5://查询按键状态结果返回错误时
                    startTimerGetBtnStatus();
                    break;

                // Shows the message, then wipes the stored token and user id before going to the
                // login screen.
                case 100:
                    String message = (String) msg.obj;
                    Toast.makeText(WifiControlDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(WifiControlDetailActivity.this);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @OnClick({R.id.imgbtn_control,R.id.img_device_icon, R.id.imgbtn_timer, R.id.imgbtn_countdown, R.id.title_imgbtn_right,
            R.id.img_btn_camera})
    public void onViewClicked(View view) {
        try {
            Intent i;
            switch (view.getId()) {
                case R.id.img_device_icon:
                case R.id.imgbtn_control:
                    // Sends the off-key code when the on-key status is 1 and the on-key code
                    // otherwise; if status has not loaded yet, unboxing throws and the outer catch
                    // logs it.
                    if (mapKeyStatus.get(EnumDeviceCommand.WIFI_CONTROL_ON.getKeyName()) == 1) {
                        sendWifiCode(mapKeyCode.get(EnumDeviceCommand.WIFI_CONTROL_OFF.getKeyName()), getString(R.string.wifi_control_detail_txt_triggering));
                    } else {
                        sendWifiCode(mapKeyCode.get(EnumDeviceCommand.WIFI_CONTROL_ON.getKeyName()), getString(R.string.wifi_control_detail_txt_triggering));
                    }
                    break;
                case R.id.imgbtn_timer:
                    i = new Intent(this, WifiDeviceTimerListActivity.class);
                    i.putExtra("deviceId", deviceId);
                    i.putExtra("deviceType", deviceType);
                    // The target screens receive the full device record as JSON built with the
                    // null-keeping Gson above.
                    i.putExtra("deviceJson",mGson.toJson(mWifiDevice));
                    startActivity(i);
                    break;
                case R.id.imgbtn_countdown:
                    i = new Intent(this, WifiSocketCountdownActivity.class);
                    i.putExtra("taskType", "COUNTDOWN");
                    i.putExtra("deviceId", deviceId);
                    i.putExtra("deviceType", deviceType);
                    i.putExtra("deviceJson",mGson.toJson(mWifiDevice));
                    startActivity(i);
                    break;
                case R.id.title_imgbtn_right:
                    try {
                        i = new Intent(this, WifiDevicesSetActivity.class);
                        i.putExtra("deviceJson",mGson.toJson(mWifiDevice));
                        i.putExtra("deviceType", deviceType);
                        // keyCode is added only after the key map has been filled by a successful
                        // fetch.
                        if (mapKeyCode != null && mapKeyCode.size() > 0)
                            i.putExtra("keyCode", mapKeyCode.get(EnumDeviceCommand.WIFI_CONTROL_ON.getKeyName()));
                        startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.img_btn_camera:
                    // On Android 8.0+ the live view is shown in a popup that each tap opens or
                    // closes; older versions open CameraGwDetailActivity instead.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                        // The permission request does not block; the popup still opens in the same
                        // tap.
                        checkCamerPermission();
                        isplay11 = !isplay11;
                        Log.e("isplay11", "" + isplay11);
                        if (isplay11) {
                            Log.e("isplay11", "" + cameraInfo.getDeviceSerial());
                            pop = new PopCameraView(this, cameraInfo, accountGwell);
                            pop.showPopupWindow(imgBtnCamera);
                        } else {
                            if (pop != null) {
                                pop.dismiss();
                            }
                        }
                    } else {
                        i = new Intent(this, CameraGwDetailActivity.class);
                        i.putExtra("alias", cameraInfo.getAlias());
                        i.putExtra("account", accountGwell);
                        i.putExtra("callID", cameraInfo.getDeviceSerial());
                        i.putExtra("cameraInfo", cameraInfo);
                        i.putExtra("callPwd", cameraInfo.getCameraContent().getDevicePwd());
                        startActivity(i);
                    }
                    break;
            }
        } catch (Exception e) {
            Log.e(TAG, "onViewClicked: " + e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the stored primaryUser so a later screen does not see this device's value.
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
        // Closes the camera popup when the activity leaves the screen; isplay11 keeps its value.
        if (pop != null)
            pop.dismiss();
        needRound = false;
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops both repeating jobs; onResume refetches the device and the success branch starts
        // them again.
        mHandler.removeCallbacks(update_thread);
        needRound = false;
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }


    /**
     * Exceptions thrown while sending the request are only printed; server answers arrive later as
     * codes 0 or 1.
     */
    private void getWifiDeviceInfo() {
        try {
            OkHttpUtils.getWifiDeviceInfo(this, token, userId, deviceId,
                    mHandler, 0, 1, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getWifiDeviceKeysStatus() {
        try {
            // Posting to mHandler runs the request from that handler's thread; its answer comes
            // back as code 4 on success or 5 on failure.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    OkHttpUtils.getWifiDeviceKeysStatus(WifiControlDetailActivity.this, mHandler, token, userId, deviceId,
                            4, 5, TAG);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Answers arrive as code 2 or 3; an exception while sending is written to a crash file and
     * also shown through code 3.
     */
    private void sendWifiCode(String key, String msg) {
        try {
            OkHttpUtils.sendWifiCode(this, token, userId, deviceId, key, msg, mHandler, 2, 3, TAG);
        } catch (Exception e) {
            FileUtil.saveCrashInfo2File(this, e, e);
            Utils.sendHandlerMsg(mHandler, e.getMessage(), 3);
        }
    }

    /**
     * Derives isOpen from the on-key status (1 gives opened, anything else closed) and uses it to
     * choose the state text and the icon variant.
     */
    private void upDeviceUI() {
        int isOpen = 0;
        if (mapKeyStatus.get(EnumDeviceCommand.WIFI_CONTROL_ON.getKeyName()) == 1) {
            isOpen = 1;
            tvStatus.setText(R.string.wifi_control_txt_opened);
        } else {
            isOpen = 0;
            tvStatus.setText(R.string.wifi_control_txt_closed);
        }

        if (mWifiDevice.getWifiDeviceIcons() != null && mWifiDevice.getWifiDeviceIcons().size() > 0) {
            // Only the first icon entry is used; its name and isOpen together select the drawable.
            int iconID = Utils.getWifiControlIconIdByName(mWifiDevice.getWifiDeviceIcons().get(0).getIcon(), isOpen);
            imgDeviceIcon.setImageResource(iconID);
        }

        if (timeRemains != null) {
            if (timeRemains.getMinute() != null && !"".equals(timeRemains.getMinute())) {
                layoutRemindTime.setVisibility(View.VISIBLE);
                // Picks the singular unit text only for the exact string "1", so "1" uses the
                // one-minute text while "5" uses the plural one.
                if ("1".equals(timeRemains.getMinute()))
                    tvRemindTime.setText(timeRemains.getMinute() + getString(R.string.wifi_control_detail_txt_1min));
                else
                    tvRemindTime.setText(timeRemains.getMinute() + getString(R.string.wifi_control_detail_txt_mins));
            }
        } else {//隐藏时
            layoutRemindTime.setVisibility(View.GONE);
            tvRemindTime.setText("");
        }
    }

    /**
     * Cancels any pending timer first, so at most one poll is queued at a time.
     */
    private void startTimerGetBtnStatus() {
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }

        // Once needRound is false the cancel above already ran, so no further poll is queued.
        if (!needRound) return;

        if (timeCount == null) {
            // A one-shot timer with a 1000 ms length and a 1000 ms interval; its work is all in
            // onFinish, so each poll starts about one second after the last answer.
            timeCount = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    getWifiDeviceKeysStatus();
                }
            }.start();
        } else
            timeCount.start();
    }


    /**
     * Each run lowers leftTime and then shows it. With leftTime 2, the first run shows the text
     * for 1 and reposts; the second reaches 0, shows "0s" and sends TIMER_FINISH, and the handler
     * then clears the label.
     */
    private Runnable update_thread = new Runnable() {
        public void run() {
            Long buttomTime = leftTime--;
            if (leftTime > 0) {
                String buttomTimeStr = TimeUtil.formatLongToTimeStr(leftTime);
                tvCountdownTimes.setText(buttomTimeStr + getString(R.string.wifi_control_detail_txt_trigger_device));
                mHandler.postDelayed(this, 1000);
            } else {
                tvCountdownTimes.setText("0s" + getString(R.string.wifi_control_detail_txt_trigger_device));
                Message message=new Message();
                message.what = TIMER_FINISH;
                mHandler.sendMessage(message);
            }
        }
    };

    /**
     * Requests the permission with request code 34 and shows a toast, then returns at once without
     * waiting for the user's answer.
     */
    private void checkCamerPermission(){
        int checkCamerPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (checkCamerPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,new String[] {Manifest.permission.CAMERA},34);//自定义的code
            Toast.makeText(this, R.string.camera_detail_txt_no_permissions,Toast.LENGTH_SHORT).show();
        }
    }
}

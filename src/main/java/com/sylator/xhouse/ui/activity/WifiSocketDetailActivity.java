/*
 * Shows and controls one WiFi socket device. Each resume fetches the device's full info over HTTP,
 * and the result arrives in mHandler as a message whose what code says which request it answers. A
 * successful load fills the key-code and key-status maps, redraws the power and lock buttons,
 * starts a per-second countdown text from the device's countdown tasks, and starts a status poll
 * that re-arms itself about once a second while needRound is true. Power and lock clicks send the
 * opposite command; when the server confirms, the command kept in currOpt is applied to the local
 * status map. Primary users may see a firmware update prompt once per activity instance.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import com.sylator.xhouse.common.utils.TimeUtil;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.UpgradeVersionInfoVo;
import com.sylator.xhouse.entity.WifiCountDownTaskVo;
import com.sylator.xhouse.entity.WifiDevice;
import com.sylator.xhouse.entity.WifiDeviceKeyVo;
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
 * wifi 插座
 */
public class WifiSocketDetailActivity extends BaseActivity {
    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;
    @BindView(R.id.imgbtn_timer)
    ImageButton imgbtnTimer;
    @BindView(R.id.imgbtn_countdown)
    ImageButton imgbtnCountdown;
    @BindView(R.id.imgbtn_electricity)
    ImageButton imgbtnElectricity;
    @BindView(R.id.imgbtn_locks)
    ImageButton imgbtnLocks;
    @BindView(R.id.imgbtn_power)
    ImageButton imgbtnPower;
    /**
     * Made visible only for the WIFI_SS type in initViews and hidden for the other listed types.
     */
    @BindView(R.id.layout_electricty)
    LinearLayout layoutElectricty;

    /**
     * Shows the on or off wording for the power state; WIFI_SSMINI devices use their own strings.
     */
    @BindView(R.id.tv_socket_stauts)
    TextView tvSocketStauts;

    /**
     * Holds the countdown text built by update_thread. It is cleared on each info load and when
     * TIMER_FINISH arrives.
     */
    @BindView(R.id.tv_timer_msg)
    TextView tvTimerMsg;

    /**
     * Preferences file "xhouse" holds the login token and userId, and also the primaryUser flag
     * that this screen writes on load and resets in onDestroy.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    /**
     * Read once in initData and passed with every request.
     */
    private String token;
    /**
     * Stays null when the stored userId string is empty.
     */
    private Long userId;
    /**
     * Taken from the intent extra and defaults to 0 when the extra is absent. It is also written
     * onto the loaded device by id.
     */
    private Long deviceId;
    private String deviceType;

    private WifiDevice mWifiDevice;
    /**
     * Key name of the last command sent. It must be set before the request, because the success
     * message (code 2) carries no command and upDeviceControlUI reads this field to know what to
     * apply.
     */
    private String currOpt;

    private Gson mGson;

    /**
     * Suffix appended to the countdown text, such as the "open later" or "closed later" wording,
     * taken from a task's action.
     */
    private String actions = "";

    /**
     * Message code that update_thread sends when the countdown reaches zero, so that mHandler
     * clears the display.
     */
    private final int TIMER_FINISH = 22;

    /**
     * Seconds left on the countdown; update_thread decrements it once per run.
     */
    private Long leftTime = 0L;

    /**
     * Gates the status poll. It is true from onResume, false in onPause and onDestroy, and checked
     * by startTimerGetBtnStatus before each new poll timer is armed.
     */
    private boolean needRound = false;

    /**
     * One-second, one-shot timer whose finish triggers the next key status request.
     */
    private CountDownTimer timeCount;

    /**
     * Maps a key name to the code sent to the device. This map and mapKeyStatus stay empty until
     * the first info load, and onViewClicked ignores every click while either is empty.
     */
    private Map<String, String> mapKeyCode;
    /**
     * Maps a key name to its status. upDeviceUI treats 1 as active, e.g. OPEN=1 means powered on
     * and LOCK=1 means locked.
     */
    private Map<String, Integer> mapKeyStatus;

    /**
     * Cleared after the firmware dialog is shown, so later refreshes on the same instance do not
     * show it again.
     */
    private boolean isShowVer = true;

    /**
     * initData must run before initViews, because initViews branches on deviceType read from the
     * intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_socket_detail);
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    /**
     * Sets the title and the electricity section from deviceType; an unlisted type keeps the
     * layout defaults. The title is replaced by the device alias once upDeviceUI runs.
     */
    @Override
    public void initViews() {
        registerBack();
        titleImgbtnRight.setImageResource(R.mipmap.icon_set);
        titleImgbtnRight.setVisibility(View.VISIBLE);
        if ("WIFI_SS".equals(deviceType)) {
            layoutElectricty.setVisibility(View.VISIBLE);
            setBarTitle(getString(R.string.add_device_txt_wifi_socket));
        } else if ("WIFI_SS86".equals(deviceType)) {
            layoutElectricty.setVisibility(View.GONE);
            setBarTitle(getString(R.string.add_device_txt_wifi_socket86));
        } else if ("WIFI_SSUS".equals(deviceType)) {
            layoutElectricty.setVisibility(View.GONE);
            setBarTitle(getString(R.string.add_device_txt_wifi_socket_us));
        } else if ("WIFI_SSMINI".equals(deviceType)) {
            layoutElectricty.setVisibility(View.GONE);
            setBarTitle(getString(R.string.add_device_txt_wifi_smart));
        }
    }

    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        editor = sp.edit();
        token = sp.getString("token", "");

        String strUserId = sp.getString("userId", "");
        // The parse is skipped for an empty string, leaving userId null.
        if (!"".equals(strUserId)) {
            userId = Long.parseLong(strUserId);
        }

        deviceId = getIntent().getLongExtra("deviceId", 0);

        deviceType = getIntent().getStringExtra("deviceType");

        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()//支持Map的key为复杂对象的形式
                .disableHtmlEscaping()//:防止特殊字符出现乱码
                .disableInnerClassSerialization()//禁止序列化内部类
                .serializeNulls()//:有些字段如果为空，序列化的时候将忽略，加上这句可以序列化为null的字段
                .create();

        // Both maps start empty and are filled by the info response (code 0); status polls (code
        // 4) update mapKeyStatus.
        mapKeyCode = new HashMap<>();
        mapKeyStatus = new HashMap<>();
    }

    /**
     * needRound is set before the request, so the poll chain started by the info response is
     * allowed to run. Every resume reloads the full device info, which also restarts the countdown
     * and the polling that onPause stopped.
     */
    @Override
    protected void onResume() {
        super.onResume();
        needRound = true;
        getWifiDeviceInfo();
    }

    /**
     * Routes the five buttons and the title settings button; the settings, timer and countdown
     * screens receive the loaded device serialized to JSON.
     */
    @OnClick({R.id.imgbtn_electricity,
            R.id.imgbtn_countdown,
            R.id.imgbtn_timer,
            R.id.imgbtn_power,
            R.id.imgbtn_locks,
            R.id.title_imgbtn_right})
    public void onViewClicked(View view) {
        // Until device info has loaded, no button works, including the navigation ones.
        if (mapKeyStatus == null || mapKeyCode == null || mapKeyCode.size() == 0 || mapKeyStatus.size() == 0) {
            return;
        }
        try {
            String keytmp = "";
            switch (view.getId()) {
                case R.id.imgbtn_electricity:
                    startActivity(new Intent(this, WifiDeviceElectricActivity.class));
                    break;
                case R.id.imgbtn_countdown:
                    Intent it_countdown = new Intent(this, WifiSocketCountdownActivity.class);
                    it_countdown.putExtra("taskType", "COUNTDOWN");
                    it_countdown.putExtra("deviceJson", mGson.toJson(mWifiDevice));
                    startActivity(it_countdown);
                    break;
                case R.id.imgbtn_timer:
                    Intent it_timers = new Intent(this, WifiDeviceTimerListActivity.class);
                    it_timers.putExtra("deviceId", deviceId);
                    it_timers.putExtra("deviceType", deviceType);
                    it_timers.putExtra("deviceJson", mGson.toJson(mWifiDevice));
                    startActivity(it_timers);
                    break;
                case R.id.imgbtn_power:
                    // Toggles the power: if the OPEN key's status is 1 the CLOSE key's code is
                    // sent, otherwise the OPEN code. If the OPEN key is absent, unboxing the null
                    // status throws, and the outer catch only logs it.
                    if (mapKeyStatus.get(EnumDeviceCommand.WIFI_SOCKET_CONTROL_OPEN.getKeyName()) == 1) {
                        keytmp = EnumDeviceCommand.WIFI_SOCKET_CONTROL_CLOSE.getKeyName();
                        sendWifiCode(keytmp, mapKeyCode.get(keytmp), getString(R.string.device_control_txt_close));
                    } else {
                        keytmp = EnumDeviceCommand.WIFI_SOCKET_CONTROL_OPEN.getKeyName();
                        sendWifiCode(keytmp, mapKeyCode.get(keytmp), getString(R.string.device_control_txt_open));
                    }
                    break;
                case R.id.imgbtn_locks:
                    // Same toggle for the lock pair: LOCK status 1 sends UNLOCK, anything else
                    // sends LOCK.
                    if (mapKeyStatus.get(EnumDeviceCommand.WIFI_SOCKET_CONTROL_LOCK.getKeyName()) == 1) {
                        keytmp = EnumDeviceCommand.WIFI_SOCKET_CONTROL_UNLOCK.getKeyName();
                        sendWifiCode(keytmp, mapKeyCode.get(keytmp), getString(R.string.device_control_txt_unlocking));
                    } else {
                        keytmp = EnumDeviceCommand.WIFI_SOCKET_CONTROL_LOCK.getKeyName();
                        sendWifiCode(keytmp, mapKeyCode.get(keytmp), getString(R.string.device_control_txt_locking));
                    }
                    break;
                case R.id.title_imgbtn_right:

                    try {
                        Intent intent = new Intent(this, WifiDeviceSetActivity.class);
                        intent.putExtra("deviceJson", mGson.toJson(mWifiDevice));
                        intent.putExtra("deviceType", deviceType);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        } catch (Exception e) {
            Log.e(TAG, "onViewClicked: " + e.getMessage());
        }

    }

    /**
     * Redraws the power and lock buttons from mapKeyStatus, then sets the title to the device
     * alias. It runs after each info load and after each successful status poll, so server state
     * overwrites what upDeviceControlUI set.
     */
    private void upDeviceUI() {
        if (mapKeyStatus.get(EnumDeviceCommand.WIFI_SOCKET_CONTROL_OPEN.getKeyName()) == 1) {
            imgbtnPower.setBackgroundResource(R.mipmap.detail_btn_control_socket_power_open);
            if ("WIFI_SSMINI".equals(deviceType)) {
                tvSocketStauts.setText(R.string.wifi_smart_btn_open);
            } else {
                tvSocketStauts.setText(R.string.wifi_socket_detail_txt_socket_is_on);
            }

        } else {
            imgbtnPower.setBackgroundResource(R.mipmap.detail_btn_control_socket_power_close);
            if ("WIFI_SSMINI".equals(deviceType)) {
                tvSocketStauts.setText(R.string.wifi_smart_btn_close);
            } else {
                tvSocketStauts.setText(R.string.wifi_socket_detail_txt_socket_is_off);
            }
        }

        if (mapKeyStatus.get(EnumDeviceCommand.WIFI_SOCKET_CONTROL_LOCK.getKeyName()) == 1) {
            imgbtnLocks.setImageResource(R.mipmap.detail_btn_control_lock);
        } else {
            imgbtnLocks.setImageResource(R.mipmap.detail_btn_control_unlock);
        }
        setBarTitle(mWifiDevice.getAlias());
    }

    /**
     * Applies the confirmed command locally, writing both keys of the pair so the next click
     * toggles the right way. For example, after CLOSE succeeds, OPEN becomes 0 and CLOSE becomes
     * 1, so the next power click sends OPEN. The final branch handles UNLOCK and any other currOpt
     * value.
     */
    private void upDeviceControlUI() {
        if (currOpt.equals(EnumDeviceCommand.WIFI_SOCKET_CONTROL_OPEN.getKeyName())) {
            mapKeyStatus.put(EnumDeviceCommand.WIFI_SOCKET_CONTROL_OPEN.getKeyName(), 1);
            mapKeyStatus.put(EnumDeviceCommand.WIFI_SOCKET_CONTROL_CLOSE.getKeyName(), 0);
            imgbtnPower.setBackgroundResource(R.mipmap.detail_btn_control_socket_power_open);
            if ("WIFI_SSMINI".equals(deviceType)) {
                tvSocketStauts.setText(R.string.wifi_smart_btn_open);
            } else {
                tvSocketStauts.setText(R.string.wifi_socket_detail_txt_socket_is_on);
            }

        } else if (currOpt.equals(EnumDeviceCommand.WIFI_SOCKET_CONTROL_CLOSE.getKeyName())) {
            mapKeyStatus.put(EnumDeviceCommand.WIFI_SOCKET_CONTROL_OPEN.getKeyName(), 0);
            mapKeyStatus.put(EnumDeviceCommand.WIFI_SOCKET_CONTROL_CLOSE.getKeyName(), 1);
            imgbtnPower.setBackgroundResource(R.mipmap.detail_btn_control_socket_power_close);
            if ("WIFI_SSMINI".equals(deviceType)) {
                tvSocketStauts.setText(R.string.wifi_smart_btn_close);
            } else {
                tvSocketStauts.setText(R.string.wifi_socket_detail_txt_socket_is_off);
            }
        } else if (currOpt.equals(EnumDeviceCommand.WIFI_SOCKET_CONTROL_LOCK.getKeyName())) {
            mapKeyStatus.put(EnumDeviceCommand.WIFI_SOCKET_CONTROL_LOCK.getKeyName(), 1);
            mapKeyStatus.put(EnumDeviceCommand.WIFI_SOCKET_CONTROL_UNLOCK.getKeyName(), 0);
            imgbtnLocks.setImageResource(R.mipmap.detail_btn_control_lock);
        } else {
            mapKeyStatus.put(EnumDeviceCommand.WIFI_SOCKET_CONTROL_LOCK.getKeyName(), 0);
            mapKeyStatus.put(EnumDeviceCommand.WIFI_SOCKET_CONTROL_UNLOCK.getKeyName(), 1);
            imgbtnLocks.setImageResource(R.mipmap.detail_btn_control_unlock);
        }
    }

    /**
     * Records opt in currOpt before sending. The reply arrives as code 2 and a failure as code 3;
     * a thrown exception is written to the crash file and also routed as code 3.
     */
    private void sendWifiCode(String opt, String keyCode, String msg) {
        try {
            currOpt = opt;
            OkHttpUtils.sendWifiCode(this, token, userId, deviceId, keyCode, msg, mHandler, 2, 3, TAG);
        } catch (Exception e) {
            FileUtil.saveCrashInfo2File(this, e, e);
            Utils.sendHandlerMsg(mHandler, e.getMessage(), 3);
        }
    }

    /**
     * Resets the stored primaryUser flag to 0, then stops both the countdown runnable and the poll
     * timer so neither fires after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        editor.putInt("primaryUser", 0);
        editor.commit();

        mHandler.removeCallbacks(update_thread);
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        needRound = false;

    }

    /**
     * Stops polling and the countdown display while the screen is hidden; onResume reloads the
     * info, which restarts both.
     */
    @Override
    protected void onPause() {
        super.onPause();
        needRound = false;
        mHandler.removeCallbacks(update_thread);
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    /**
     * Bound to the thread that creates the activity, so each branch can touch views. Codes: 0/1
     * info success and error, 2/3 control result and error, 4/5 status poll success and failure,
     * 22 countdown finished, 100 clears the login and returns to the login screen.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:

                    String jsonStr = (String) msg.obj;

                    try {
                        JSONObject jsonObj = new JSONObject(jsonStr);
                        // The primaryUser value is saved to preferences as well as onto the device
                        // object.
                        int primaryUser = jsonObj.getInt("primaryUser");
                        editor.putInt("primaryUser", primaryUser);
                        editor.commit();

                        String strDevice = jsonObj.getString("wifiDevice");
                        mWifiDevice = mGson.fromJson(strDevice, WifiDevice.class);
                        mWifiDevice.setPrimaryUser(primaryUser);

                        // Any running countdown is removed before a new one may be posted, so two
                        // copies never decrement leftTime twice a second.
                        mHandler.removeCallbacks(update_thread);
                        tvTimerMsg.setText("");
                        if (mWifiDevice.getWifiCountDownTasks() != null && mWifiDevice.getWifiCountDownTasks().size() > 0) {
                            // Each task overwrites leftTime and actions, so only the last task in
                            // the list drives the display. timeDifference is in milliseconds and
                            // integer-divided to seconds, e.g. 90500 becomes 90.
                            for (int i = 0; i < mWifiDevice.getWifiCountDownTasks().size(); i++) {
                                WifiCountDownTaskVo vo = mWifiDevice.getWifiCountDownTasks().get(i);
                                Long leftTime = vo.getTimeDifference() ;
                                String action = vo.getAction();
                                leftTime = leftTime / 1000;
                                WifiSocketDetailActivity.this.leftTime = leftTime;

                                // An action of "on" selects the open wording and any other
                                // non-empty action the closed wording; a null or empty action
                                // keeps the previous suffix.
                                if (action != null && !"".equals(action)) {
                                    if (action.equals("on")) {
                                        actions = getString(R.string.wifi_socket_detail_txt_open_later);
                                    } else {
                                        actions = getString(R.string.wifi_socket_detail_txt_closed_later);
                                    }
                                }

                            }
                            // The first tick runs one second later and shows leftTime minus one.
                            mHandler.postDelayed(update_thread, 1000);
                        }

                        // Keys are stored by name, so a later key with the same name overwrites an
                        // earlier one. The maps are never cleared, so entries from earlier loads
                        // remain.
                        if (mWifiDevice.getWifiDeviceKeys() != null && mWifiDevice.getWifiDeviceKeys().size() > 0) {
                            for (int i = 0; i < mWifiDevice.getWifiDeviceKeys().size(); i++) {
                                mapKeyCode.put(mWifiDevice.getWifiDeviceKeys().get(i).getName(), mWifiDevice.getWifiDeviceKeys().get(i).getKey());
                                mapKeyStatus.put(mWifiDevice.getWifiDeviceKeys().get(i).getName(), mWifiDevice.getWifiDeviceKeys().get(i).getStatus());
                            }
                        }
                        mWifiDevice.setMapKeyCode(mapKeyCode);
                        mWifiDevice.setPrimaryUser(primaryUser);
                        mWifiDevice.setId(deviceId);
                        // Publishes the loaded device in the static Common field, where code
                        // outside this class can read it.
                        Common.currWifiDevice = mWifiDevice;

                        upDeviceUI();

                        // Arms the first status poll; after that, each poll response arms the next
                        // one.
                        startTimerGetBtnStatus();

                        // getString throws when the field is absent. The catch then returns, but
                        // only after the UI has been drawn and polling has started.
                        String strUpgradeVersionInfo = jsonObj.getString("upgradeVersionInfo");
                        if (!Utils.textIsEmpty(strUpgradeVersionInfo) && primaryUser == 1 && isShowVer) {
                            UpgradeVersionInfoVo upgradeVo = mGson.fromJson(strUpgradeVersionInfo, UpgradeVersionInfoVo.class);
                            String currentVersion = upgradeVo.getCurrentVersion();
                            String LatestVersion = upgradeVo.getLatestVersion();
                            String description = upgradeVo.getDescription();
                            // The dialog needs a non-empty upgrade info, a primary user, no
                            // earlier prompt on this instance, differing version strings, and
                            // StringUtils.isUpdataVersion returning true.
                            if (!currentVersion.equals(LatestVersion) && StringUtils.isUpdataVersion(currentVersion, LatestVersion)) {
                                final CameraHelpDialog dialog = CameraHelpDialog.createDialog(WifiSocketDetailActivity.this);
                                dialog.setTitle(getString(R.string.firmvare_update_txt_alarm_title));
                                dialog.setMessage(
                                        getString(R.string.firmvare_update_txt_check_had_new_ver),
                                        getString(R.string.firmvare_update_txt_ver_code) + LatestVersion,
                                        getString(R.string.firmvare_update_txt_update_content),
                                        description, "", "");
                                dialog.setImages(null, null, null, null, null, null);
                                dialog.setBtn(getString(R.string.firmvare_update_txt_next_time),
                                        getString(R.string.firmvare_update_txt_update_now),
                                        new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                switch (v.getId()) {
                                                    // Left button only dismisses; right button opens the
                                                    // firmware screen with autoUpdate set.
                                                    case R.id.btn_left:
                                                        dialog.dismiss();
                                                        break;
                                                    case R.id.btn_right:
                                                        dialog.dismiss();
                                                        Intent intent = new Intent(WifiSocketDetailActivity.this, FirmwareUpdatesActivity.class);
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

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "handleMessage: " + e.getMessage());
                        // The return skips super.handleMessage for a failed parse.
                        return;
                    }
                    break;
                case 1:
                    String errorMsg = (String) msg.obj;
                    showToastShort(errorMsg);
                    break;
                case 2:
                    //控制
                    String strResult = (String) msg.obj;
                    try {
                        JSONObject mJsonObj = new JSONObject(strResult);
                        String returnCode = mJsonObj.getString("result");
                        // Only result "0000" counts as success; any other result is forwarded as
                        // code 3 with the generic control-failure text.
                        if (returnCode.equals("0000")) {
                            upDeviceControlUI();
                        } else {
                            Utils.sendHandlerMsg(mHandler, getString(R.string.rf_remote_txt_control_msg_f), 3);
                        }
                    } catch (Exception e) {
                        Utils.sendHandlerMsg(mHandler, e.getMessage(), 3);
                    }

                    break;
                case 3:
                    String errorMsg2 = (String) msg.obj;
                    // Only the "operating too frequently" message is toasted; all other control
                    // errors are dropped silently.
                    if (getString(R.string.return_error_no_opt_often_frequently).equals(errorMsg2)) {
                        showToastShort(errorMsg2);
                    }
                    break;
                case 4:
                    // Updates only the statuses from the poll. The next poll is armed on both the
                    // success and the failure path so the chain continues, but the UI is redrawn
                    // only on success.
                    try {
                        String strResult2 = (String) msg.obj;
                        JSONObject mJsonObj2 = new JSONObject(strResult2);
                        String strDeviceKeys = mJsonObj2.getString("wifiDeviceKeys");
                        List<WifiDeviceKeyVo> listDeviceKeys = mGson.fromJson(strDeviceKeys, new TypeToken<List<WifiDeviceKeyVo>>() {
                        }.getType());
                        if (listDeviceKeys != null && listDeviceKeys.size() > 0) {
                            for (int i = 0; i < listDeviceKeys.size(); i++) {
                                mapKeyStatus.put(listDeviceKeys.get(i).getName(), listDeviceKeys.get(i).getStatus());
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "handleMessage: " + e.getMessage().toString());
                        startTimerGetBtnStatus();
                        return;
                    }
                    startTimerGetBtnStatus();
                    upDeviceUI();
                    break;
                case 5:
                    // A failed poll simply schedules the next one.
                    startTimerGetBtnStatus();
                    break;
                case TIMER_FINISH:
                    //倒计时结束，清空提示
                    leftTime = 0L;
                    mHandler.removeCallbacks(update_thread);
                    tvTimerMsg.setText("");
                    break;
                // Clears the stored token and userId before leaving for the login screen, so the
                // next launch has no session.
                case 100: {
                    String strTmp = (String) msg.obj;
                    Toast.makeText(WifiSocketDetailActivity.this, strTmp, Toast.LENGTH_SHORT).show();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(WifiSocketDetailActivity.this);
                    break;
                }
            }
            super.handleMessage(msg);
        }
    };

    //倒计时开关机
    private Runnable update_thread = new Runnable() {
        // Runs once a second on mHandler. For example, with leftTime 3 the runs show 2 and then 1;
        // the next run reaches 0, shows "0s" with the suffix, and sends TIMER_FINISH, which clears
        // the text.
        public void run() {
            leftTime--;
            if (leftTime > 0) {
                String strTime = TimeUtil.formatLongToTimeStr(leftTime);
                tvTimerMsg.setText(strTime + actions);
                mHandler.postDelayed(this, 1000);
            } else {
                tvTimerMsg.setText("0s" + actions);
                Message msgFinish = new Message();
                msgFinish.what = TIMER_FINISH;
                mHandler.sendMessage(msgFinish);
            }
        }
    };

    /**
     * Any pending timer is cancelled first, and nothing new is armed once needRound is false; this
     * is how onPause stops the poll chain even if a response is still in flight.
     */
    private void startTimerGetBtnStatus() {
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        if (!needRound) {
            return;
        }
        if (timeCount == null) {
            timeCount = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    getWifiDeviceKeysStatus();
                }
            }.start();
        } else {
            timeCount.start();
        }
    }

    /**
     * The response is delivered to mHandler as code 0 on success or code 1 on failure.
     */
    private void getWifiDeviceInfo() {
        try {
            OkHttpUtils.getWifiDeviceInfo(this, token, userId, deviceId, mHandler, 0, 1, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the request onto mHandler's thread; the reply comes back as code 4 on success or code
     * 5 on failure, and both paths re-arm the poll.
     */
    private void getWifiDeviceKeysStatus() {
        try {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    OkHttpUtils.getWifiDeviceKeysStatus(WifiSocketDetailActivity.this,
                            mHandler, token, userId, deviceId, 4, 5, TAG);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Lets the user create or edit a weekly timed task, or set a countdown task, for a GSM device and
 * sends it to the server. initData reads the saved token and user id, parses the device and any
 * existing task from intent JSON extras, and picks the title and visible sections from the task
 * type. initViews then seeds saveTime from the existing task or with "00" values and wires the
 * radio groups that set keyCode and repeatType. Weekday taps toggle fields of saveTime in place.
 * Submit copies the picker time into saveTime, validates, and posts an add or modify request whose
 * result comes back through mHandler.
 */
package com.sylator.xhouse.gsm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.enums.EnumDeviceCommand;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.GsmDevice;
import com.sylator.xhouse.entity.SetGsmDeviceTaskReq;
import com.sylator.xhouse.entity.TimingVo;
import com.sylator.xhouse.entity.WifiDeviceTaskVo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * GSM脉冲设置计时任务
 */
public class GsmCountdownActivity extends BaseActivity {
    @BindView(R.id.radio_open)
    RadioButton radioOpen;
    @BindView(R.id.radio_close)
    RadioButton radioClose;
    @BindView(R.id.group_select_action)
    RadioGroup groupSelectAction;
    @BindView(R.id.tp_time)
    TimePicker tpTime;

    @BindView(R.id.layout_device_action)
    LinearLayout layoutDeviceAction;
    @BindView(R.id.title_btn_right)
    Button titleBtnRight;
    @BindView(R.id.radio_onces)
    RadioButton radioOnces;
    @BindView(R.id.radio_repeat)
    RadioButton radioRepeat;
    @BindView(R.id.group_select_cycle)
    RadioGroup groupSelectCycle;
    @BindView(R.id.layout_select_cycle)
    LinearLayout layoutSelectCycle;
    @BindView(R.id.tv_week1)
    TextView tvWeek1;
    @BindView(R.id.layout_week1)
    LinearLayout layoutWeek1;
    @BindView(R.id.tv_week2)
    TextView tvWeek2;
    @BindView(R.id.layout_week2)
    LinearLayout layoutWeek2;
    @BindView(R.id.tv_week3)
    TextView tvWeek3;
    @BindView(R.id.layout_week3)
    LinearLayout layoutWeek3;
    @BindView(R.id.tv_week4)
    TextView tvWeek4;
    @BindView(R.id.layout_week4)
    LinearLayout layoutWeek4;
    @BindView(R.id.tv_week5)
    TextView tvWeek5;
    @BindView(R.id.layout_week5)
    LinearLayout layoutWeek5;
    @BindView(R.id.tv_week6)
    TextView tvWeek6;
    @BindView(R.id.layout_week6)
    LinearLayout layoutWeek6;
    @BindView(R.id.tv_week7)
    TextView tvWeek7;
    @BindView(R.id.layout_week7)
    LinearLayout layoutWeek7;
    @BindView(R.id.layout_select_week)
    LinearLayout layoutSelectWeek;

    /**
     * Preferences file "xhouse", which holds the login token and user id; the re-login branch of
     * mHandler clears both through editor.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Built with serializeNulls, so request fields left null, such as repeatType for a countdown
     * or gsmDeviceTaskId on add, are sent as explicit JSON nulls.
     */
    private Gson mGson;
    private String token;
    /**
     * Stays null when no user id is stored, and is then passed as null to the request and the HTTP
     * call.
     */
    private Long userId;//用户Id
    private String taskType;//任务类型 定时TIMING，其他为倒计时
    /**
     * Non-null only in edit mode; it decides whether initUI runs and whether submit calls the add
     * or the modify endpoint.
     */
    private WifiDeviceTaskVo mWifiDeviceTask;
    private GsmDevice gsmDevice;//设备对象
    private String repeatType;//重复类型，枚举类型 重复 REPEAT，单次 ONCE
    /**
     * Set by the action radio listener, by initUI in edit mode, or replaced at submit for
     * GSM_CONTROL devices; an empty or null value blocks submit.
     */
    private String keyCode;//操作按键
    /**
     * One mutable object shared by initUI, the weekday toggles and submit; the toggles flip its
     * fields in place and submit sends it as it stands.
     */
    private TimingVo saveTime;//[星期]计时[time]组成(例子： “hour”:”10”,”minute”:”45”,”monday”:”01”,”tuesday”:”00”,”wednesday”:”00”,”thursday”:”00” ,”friday”:”00”,”saturday”:”01”,”sunday”:”00”) monday~sunday  选中后为“01” 没选中后为“00”。
    private String deviceType;//设备类型

    /**
     * ButterKnife.bind must run before initData, which changes the visibility of bound views, and
     * initData must run before initViews, which reads mWifiDeviceTask.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_socket_countdown);
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        editor = sp.edit();
        token = sp.getString("token", "");
        String strUserId = sp.getString("userId", "");
        // An empty stored id leaves userId null instead of passing "" to Long.parseLong.
        if (!"".equals(strUserId)) {
            userId = Long.parseLong(strUserId);
        }

        mGson = new GsonBuilder().enableComplexMapKeySerialization().disableHtmlEscaping().disableInnerClassSerialization().serializeNulls().create();
        Intent intent = getIntent();
        taskType = intent.getStringExtra("taskType");
        String gsmDeviceTaskJson = intent.getStringExtra("gsmDeviceTaskJson");
        String strDevice = getIntent().getStringExtra("deviceJson");
        deviceType = getIntent().getStringExtra("deviceType");
        // gsmDevice stays null when the deviceJson extra is missing or empty.
        if (strDevice != null && !"".equals(strDevice)) {
            gsmDevice = mGson.fromJson(strDevice, GsmDevice.class);
        }

        // Only the exact string "TIMING" selects timed mode; any other value, including a missing
        // extra, takes the countdown branch.
        if ("TIMING".equals(taskType)) {//定时
            // For GSM_CONTROL devices the open/close section is hidden because submit chooses the
            // key itself.
            if ("GSM_CONTROL".equals(deviceType)) {
                layoutDeviceAction.setVisibility(View.GONE);
            }
            layoutSelectCycle.setVisibility(View.VISIBLE);
            layoutSelectWeek.setVisibility(View.VISIBLE);
            // A non-empty task JSON means an existing timer is being edited; otherwise a new one
            // is added.
            if (gsmDeviceTaskJson != null && !"".equals(gsmDeviceTaskJson)) {//修改计时器
                setBarTitle(getString(R.string.wifi_device_timing_txt_alert) + getString(R.string.fan_control_txt_timer));
                mWifiDeviceTask = mGson.fromJson(gsmDeviceTaskJson, WifiDeviceTaskVo.class);
            } else {//添加计时器
                setBarTitle(getString(R.string.wifi_add) + getString(R.string.fan_control_txt_timer));
            }
        } else {//倒计时
            setBarTitle(getString(R.string.device_control_txt_countdown));
            if ("GSM_CONTROL".equals(deviceType)) {
                layoutDeviceAction.setVisibility(View.GONE);
            }
            // A countdown always starts the picker at 0:00 rather than the current time.
            tpTime.setCurrentHour(0);
            tpTime.setCurrentMinute(0);
        }
    }

    @Override
    public void initViews() {
        registerBack();
        titleBtnRight.setVisibility(View.VISIBLE);
        tpTime.setIs24HourView(true);
        // In edit mode the task's own timing object is used, so weekdays not touched by the user
        // keep their saved state; a new task starts with nine "00" values and no weekday selected.
        if (mWifiDeviceTask != null) {
            saveTime = mWifiDeviceTask.getTimingTime();
            // initUI runs before the listeners below are registered, so its setChecked calls do
            // not fire them and the keyCode and repeatType it sets remain until the user changes a
            // radio.
            initUI();
        } else {
            saveTime = new TimingVo("00", "00", "00", "00", "00", "00", "00", "00", "00");
        }
        // Looks up the key code in the device's key map under the WIFI_SOCKET_CONTROL open or
        // close key names; initUI uses the GSM_CONTROL on/off names instead.
        groupSelectAction.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_open:
                        keyCode = gsmDevice.getMapKeyCode().get(EnumDeviceCommand.WIFI_SOCKET_CONTROL_OPEN.getKeyName());
                        break;
                    case R.id.radio_close:
                        keyCode = gsmDevice.getMapKeyCode().get(EnumDeviceCommand.WIFI_SOCKET_CONTROL_CLOSE.getKeyName());
                        break;
                }
            }
        });
        // repeatType stays null until a cycle radio is checked, and submit rejects a timed task
        // while it is null or empty.
        groupSelectCycle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_onces:
                        repeatType = "ONCE";
                        break;
                    case R.id.radio_repeat:
                        repeatType = "REPEAT";
                        break;
                }
            }
        });

    }

    /**
     * Requires mWifiDeviceTask and saveTime to be non-null. Hour and minute strings are parsed to
     * ints for the picker, for example "07" becomes 7.
     */
    private void initUI() {
        tpTime.setCurrentHour(Integer.parseInt(saveTime.getHour()));
        tpTime.setCurrentMinute(Integer.parseInt(saveTime.getMinute()));
        // Each weekday shows the pressed background only for the exact value "01"; "00", null or
        // anything else shows the default.
        if (saveTime.getMonday() != null && saveTime.getMonday().equals("01")) {
            tvWeek1.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
        } else {
            tvWeek1.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
        }
        if (saveTime.getTuesday() != null && saveTime.getTuesday().equals("01")) {
            tvWeek2.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
        } else {
            tvWeek2.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
        }
        if (saveTime.getWednesday() != null && saveTime.getWednesday().equals("01")) {
            tvWeek3.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
        } else {
            tvWeek3.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
        }
        if (saveTime.getThursday() != null && saveTime.getThursday().equals("01")) {
            tvWeek4.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
        } else {
            tvWeek4.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
        }
        if (saveTime.getFriday() != null && saveTime.getFriday().equals("01")) {
            tvWeek5.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
        } else {
            tvWeek5.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
        }
        if (saveTime.getSaturday() != null && saveTime.getSaturday().equals("01")) {
            tvWeek6.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
        } else {
            tvWeek6.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
        }
        if (saveTime.getSunday() != null && saveTime.getSunday().equals("01")) {
            tvWeek7.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
        } else {
            tvWeek7.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
        }

        // Only the action "on" selects open; every other value is treated as off.
        if (mWifiDeviceTask.getAction().equals("on")) {
            radioOpen.setChecked(true);
            keyCode = gsmDevice.getMapKeyCode().get(EnumDeviceCommand.GSM_CONTROL_ON.getKeyName());
        } else {
            radioClose.setChecked(true);
            keyCode = gsmDevice.getMapKeyCode().get(EnumDeviceCommand.GSM_CONTROL_OFF.getKeyName());
        }
        // Only "ONCE" selects the single-run radio; any other repeat type is shown and kept as
        // REPEAT.
        if (mWifiDeviceTask.getRepeatType().equals("ONCE")) {
            radioOnces.setChecked(true);
            repeatType = "ONCE";
        } else {
            radioRepeat.setChecked(true);
            repeatType = "REPEAT";
        }

    }

    /**
     * Each weekday's text and its surrounding layout are both bound here and fall through to the
     * same toggle, so a tap on either changes the same saveTime field.
     */
    @OnClick({R.id.title_btn_right, R.id.layout_week1, R.id.tv_week1, R.id.layout_week2, R.id.tv_week2, R.id.layout_week3, R.id.tv_week3, R.id.layout_week4, R.id.tv_week4, R.id.layout_week5, R.id.tv_week5, R.id.layout_week6, R.id.tv_week6, R.id.layout_week7, R.id.tv_week7})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_btn_right://提交
                // Clearing focus makes the picker take in a value still being typed before its
                // hour and minute are read.
                tpTime.clearFocus();
                // Pads single digits to two characters: hour 7 becomes "7" and then "07", while 12
                // stays "12"; minutes are handled the same way.
                saveTime.setHour(tpTime.getCurrentHour() + "");
                if (saveTime.getHour() != null && !"".equals(saveTime.getHour()) && saveTime.getHour().length() == 1) {
                    saveTime.setHour("0" + saveTime.getHour());
                }
                saveTime.setMinute(tpTime.getCurrentMinute() + "");
                if (saveTime.getMinute() != null && !"".equals(saveTime.getMinute()) && saveTime.getMinute().length() == 1) {
                    saveTime.setMinute("0" + saveTime.getMinute());
                }
                // Weekday and repeat checks apply only to timed tasks; a countdown is sent with
                // only the picker time and the key code.
                if ("TIMING".equals(taskType)) {//计时
                    // A weekday counts as unselected when it is null or "00"; with all seven
                    // unselected the user is warned and nothing is sent.
                    if ((saveTime.getMonday() == null || saveTime.getMonday().equals("00")) && (saveTime.getTuesday() == null || saveTime.getTuesday().equals("00")) && (saveTime.getWednesday() == null || saveTime.getWednesday().equals("00"))
                            && (saveTime.getThursday() == null || saveTime.getThursday().equals("00")) && (saveTime.getFriday() == null || saveTime.getFriday().equals("00"))
                            && (saveTime.getSaturday() == null || saveTime.getSaturday().equals("00")) && (saveTime.getSunday() == null || saveTime.getSunday().equals("00"))) {
                        Toast.makeText(GsmCountdownActivity.this, R.string.wifi_countdown_txt_select_weeks, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (repeatType == null || "".equals(repeatType)) {
                        Toast.makeText(GsmCountdownActivity.this, R.string.wifi_countdown_txt_select_once_or_other, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // For GSM_CONTROL this replaces any keyCode set by the radios or initUI, so the
                // empty-key check below fails only if the third key's value is empty.
                if ("GSM_CONTROL".equals(deviceType)){
                    // 按键足够多时取第三个按键，否则使用默认按键
                    if (gsmDevice.gsmDeviceKeys.size() >= 3){
                        keyCode = gsmDevice.gsmDeviceKeys.get(2).getKey();
                    }else {
                        keyCode = "0101";
                    }
                }
                // For other device types the user must have chosen open or close, either with a
                // radio or through initUI.
                if (keyCode == null || "".equals(keyCode)) {
                    Toast.makeText(GsmCountdownActivity.this, R.string.wifi_socket_countdown_txt_need_select_action, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The same request object serves both add and modify; only modify carries the
                // existing task id.
                SetGsmDeviceTaskReq setGsmDeviceTaskReq = new SetGsmDeviceTaskReq();
                setGsmDeviceTaskReq.setgGsmeviceId(gsmDevice.getId());
                setGsmDeviceTaskReq.setTaskType(taskType);
                setGsmDeviceTaskReq.setTimingTime(saveTime);
                setGsmDeviceTaskReq.setRepeatType(repeatType);
                setGsmDeviceTaskReq.setUserId(userId);
                setGsmDeviceTaskReq.setKeyCode(keyCode);
                setGsmDeviceTaskReq.setLanguage(Utils.getAppLanguage());
                // Add posts with message codes 0 for success and 1 for failure, while modify uses
                // 4 and 5; mHandler tells the two results apart by these codes.
                if (mWifiDeviceTask == null) {
                    String json = mGson.toJson(setGsmDeviceTaskReq);
                    OkHttpUtils.setGsmDeviceTask(GsmCountdownActivity.this, token, userId, json, mHandler, 0, 1, TAG);
                } else {
                    setGsmDeviceTaskReq.setGsmDeviceTaskId(mWifiDeviceTask.getId());
                    String json = mGson.toJson(setGsmDeviceTaskReq);
                    OkHttpUtils.modifyGsmDeviceTimingTask(GsmCountdownActivity.this, token, userId, json, mHandler, 4, 5, TAG);
                }
                break;
            // Weekday toggle: "01" becomes "00" with the default background, and any other value,
            // including null, becomes "01" with the pressed background. Days 2 to 7 repeat this
            // for their own field and text view.
            case R.id.layout_week1:
            case R.id.tv_week1:
                if (saveTime.getMonday() != null && saveTime.getMonday().equals("01")) {
                    saveTime.setMonday("00");
                    tvWeek1.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
                } else {
                    saveTime.setMonday("01");
                    tvWeek1.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
                }
                break;
            case R.id.layout_week2:
            case R.id.tv_week2:
                if (saveTime.getTuesday() != null && saveTime.getTuesday().equals("01")) {
                    saveTime.setTuesday("00");
                    tvWeek2.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
                } else {
                    saveTime.setTuesday("01");
                    tvWeek2.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
                }
                break;
            case R.id.layout_week3:
            case R.id.tv_week3:
                if (saveTime.getWednesday() != null && saveTime.getWednesday().equals("01")) {
                    saveTime.setWednesday("00");
                    tvWeek3.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
                } else {
                    saveTime.setWednesday("01");
                    tvWeek3.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
                }
                break;
            case R.id.layout_week4:
            case R.id.tv_week4:
                if (saveTime.getThursday() != null && saveTime.getThursday().equals("01")) {
                    saveTime.setThursday("00");
                    tvWeek4.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
                } else {
                    saveTime.setThursday("01");
                    tvWeek4.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
                }
                break;
            case R.id.layout_week5:
            case R.id.tv_week5:
                if (saveTime.getFriday() != null && saveTime.getFriday().equals("01")) {
                    saveTime.setFriday("00");
                    tvWeek5.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
                } else {
                    saveTime.setFriday("01");
                    tvWeek5.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
                }
                break;
            case R.id.layout_week6:
            case R.id.tv_week6:
                if (saveTime.getSaturday() != null && saveTime.getSaturday().equals("01")) {
                    saveTime.setSaturday("00");
                    tvWeek6.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
                } else {
                    saveTime.setSaturday("01");
                    tvWeek6.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
                }
                break;
            case R.id.layout_week7:
            case R.id.tv_week7:
                if (saveTime.getSunday() != null && saveTime.getSunday().equals("01")) {
                    saveTime.setSunday("00");
                    tvWeek7.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
                } else {
                    saveTime.setSunday("01");
                    tvWeek7.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
                }
                break;
        }
    }

    /**
     * Receives the results of the HTTP calls started at submit, with msg.obj holding the server's
     * message string. Success codes show a toast and close the screen; failure codes show the
     * server's message and leave the screen open for another try.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://添加计时任务成功
                    String info_ok = (String) msg.obj;
                    showToastShort(getString(R.string.add_rf_txt_add_success));
                    finish();
                    break;
                case 1://添加计时任务失败
                    String info_err = (String) msg.obj;
                    showToastShort(info_err);
                    break;
                // Code 100 means the session is no longer valid: the saved token and user id are
                // blanked and the user is sent to the login screen.
                case 100://重新登录
                    String info_login = (String) msg.obj;
                    Toast.makeText(GsmCountdownActivity.this, info_login, Toast.LENGTH_SHORT).show();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    // commit writes synchronously, so the cleared values are already stored when
                    // the login screen starts.
                    editor.commit();
                    Utils.finishToLogin(GsmCountdownActivity.this);
                    break;
                case 4://修改计时任务成功
                    String request_info_1 = (String) msg.obj;
                    showToastShort(getString(R.string.rf_device_set_txt_alert_s));
                    finish();
                    break;
                case 5://修改计时任务失败
                    String request_info_2 = (String) msg.obj;
                    showToastShort(request_info_2);
                    break;
            }
            // Every code, including ones not handled above, is also passed on to the base Handler.
            super.handleMessage(msg);
        }
    };

    /**
     * Drops the handler and Gson references after the base class has finished its own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler = null;
        }
        if (mGson != null) {
            mGson = null;
        }
    }
}

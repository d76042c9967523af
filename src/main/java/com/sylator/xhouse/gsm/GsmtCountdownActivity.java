/*
 * Lets the user create or edit a scheduled task for a GSM device, either a weekly timing task or a
 * countdown, and sends it to the server. initData reads the stored session and the intent extras
 * (task type, device JSON, optional existing task JSON), then initViews fills the form from the
 * existing task or from all-"00" defaults. The form state lives in saveTime, keyCode and
 * repeatType, which the week toggles, the radio listeners and the save button update. The title's
 * right button checks that state and posts either an add or a modify request. Replies arrive on
 * mHandler, which shows a toast and closes the screen on success, or clears the session and opens
 * login on message 100.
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
import com.sylator.xhouse.entity.SetGsmDeviceTaskReq;
import com.sylator.xhouse.entity.TimingVo;
import com.sylator.xhouse.entity.WifiDevice;
import com.sylator.xhouse.entity.WifiDeviceKeyVo;
import com.sylator.xhouse.entity.WifiDeviceTaskVo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsmtCountdownActivity extends BaseActivity {


    @BindView(R.id.title_btn_right)
    Button titleBtnRight;
    /**
     * Each of the seven weekday rows has a layout and a text view; a click on either toggles the
     * same day flag in saveTime, and the text view's background shows whether that day is
     * selected.
     */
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
    /**
     * Shown in 24-hour form; its hour and minute are read into saveTime only when the save button
     * is pressed.
     */
    @BindView(R.id.tp_time)
    TimePicker tpTime;
    /**
     * The once and repeat buttons sit in groupSelectCycle, whose listener stores "ONCE" or
     * "REPEAT" in repeatType.
     */
    @BindView(R.id.radio_onces)
    RadioButton radioOnces;
    @BindView(R.id.radio_repeat)
    RadioButton radioRepeat;
    @BindView(R.id.group_select_cycle)
    RadioGroup groupSelectCycle;
    @BindView(R.id.radio_open)
    RadioButton radioOpen;
    @BindView(R.id.radio_close)
    RadioButton radioClose;
    @BindView(R.id.group_select_action)
    RadioGroup groupSelectAction;
    /**
     * Hidden for WIFI_CONTROL devices, whose key is taken from the device's first key at save time
     * instead of from the open/close choice.
     */
    @BindView(R.id.layout_device_action)
    LinearLayout layoutDeviceAction;
    /**
     * The cycle and week sections are made visible only for TIMING tasks.
     */
    @BindView(R.id.layout_select_cycle)
    LinearLayout layoutSelectCycle;
    @BindView(R.id.layout_select_week)
    LinearLayout layoutSelectWeek;

    /**
     * Working time and weekday flags that the form edits and the request sends; when editing, it
     * is the object returned by the task being edited.
     */
    private TimingVo saveTime;
    /**
     * Non-null only when a TIMING task was passed in for editing; it decides whether saving
     * modifies that task or adds a new one.
     */
    private WifiDeviceTaskVo mWifiDeviceTask;
    private String token;
    /**
     * Stays null when no user id is stored.
     */
    private Long userId;
    private String taskType; //"TIMING" 为定时，否则为倒计时
    private WifiDevice wifiDevice;
    /**
     * Key sent with the request; set by the action radio listener, by initUI from the edited
     * task's action, or overridden with the device's first key for WIFI_CONTROL devices.
     */
    private String keyCode;
    private Gson mGson;
    /**
     * Both refer to the "xhouse" preferences; the editor is used by the handler to wipe the
     * session.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Either "ONCE" or "REPEAT"; null until the user picks one or an edited task supplies it.
     */
    private String repeatType;
    private String deviceType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gsm_countdown);
        // Views must be bound first because initData already changes their visibility and the
        // picker's values; initData must run before initViews, which branches on mWifiDeviceTask.
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        editor = sp.edit();
        token = sp.getString("token", "");
        // An empty stored id leaves userId null; a stored value that is not a number makes
        // parseLong throw NumberFormatException.
        String userIdSTr = sp.getString("userId", "");
        if (!"".equals(userIdSTr))
            userId = Long.parseLong(userIdSTr);
        // serializeNulls writes unset fields as JSON null, so a countdown request, which never
        // sets repeatType, still carries that key with a null value.
        mGson = new GsonBuilder().enableComplexMapKeySerialization().disableHtmlEscaping().disableInnerClassSerialization()
                .serializeNulls().create();

        Intent intent = getIntent();
        taskType = intent.getStringExtra("taskType");
        String task = intent.getStringExtra("gsmDeviceTaskJson");
        String deviceJson = getIntent().getStringExtra("deviceJson");
        deviceType = getIntent().getStringExtra("deviceType");
        // wifiDevice stays null when the extra is missing or empty.
        if (deviceJson != null && !"".equals(deviceJson))
            wifiDevice = mGson.fromJson(deviceJson, WifiDevice.class);

        // The existing task is parsed only in this branch, so a countdown screen always creates a
        // new task; the title reads as edit or add depending on whether task JSON was passed.
        if ("TIMING".equals(taskType)) {
            if("WIFI_CONTROL".equals(deviceType)) {//WIFI_CONTROL 设备不显示动作选择
                layoutDeviceAction.setVisibility(View.GONE);
            }
            layoutSelectCycle.setVisibility(View.VISIBLE);
            layoutSelectWeek.setVisibility(View.VISIBLE);
            if (task != null && !"".equals(task)) {
                setBarTitle(getString(R.string.wifi_device_timing_txt_alert) + getString(R.string.fan_control_txt_timer));
                mWifiDeviceTask = mGson.fromJson(task, WifiDeviceTaskVo.class);
            } else {
                setBarTitle(getString(R.string.wifi_add) + getString(R.string.fan_control_txt_timer));
            }
        } else {
            setBarTitle(getString(R.string.device_control_txt_countdown));
            if("WIFI_CONTROL".equals(deviceType)) {//WIFI_CONTROL 设备不显示动作选择
                layoutDeviceAction.setVisibility(View.GONE);
            }
            // A countdown starts from 0:00 on the picker.
            tpTime.setCurrentHour(0);
            tpTime.setCurrentMinute(0);
        }
    }

    @Override
    public void initViews() {
        registerBack();
        titleBtnRight.setVisibility(View.VISIBLE);

        tpTime.setIs24HourView(true);
        // Editing fills the form from the task; a new task starts with every field "00", so no
        // weekday is selected.
        if (mWifiDeviceTask != null) {
            saveTime = mWifiDeviceTask.getTimingTime();
            initUI();
        } else {
            saveTime = new TimingVo("00", "00", "00", "00", "00",
                    "00", "00", "00", "00");
        }

        // Looks up the device's key for the open or close command by the command's key name in the
        // device's key map.
        groupSelectAction.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.radio_open:
                        keyCode = (String) wifiDevice.getMapKeyCode().get(EnumDeviceCommand.WIFI_SOCKET_CONTROL_OPEN.getKeyName());
                        break;
                    case R.id.radio_close:
                        keyCode = (String) wifiDevice.getMapKeyCode().get(EnumDeviceCommand.WIFI_SOCKET_CONTROL_CLOSE.getKeyName());
                        break;
                }

            }
        });
        groupSelectCycle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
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
     * 初始化UI控件
     */
    private void initUI() {
        // The stored two-digit strings parse as plain numbers, e.g. "07" gives 7.
        tpTime.setCurrentHour(Integer.parseInt(saveTime.getHour()));
        tpTime.setCurrentMinute(Integer.parseInt(saveTime.getMinute()));
        // A day counts as selected only when its flag is exactly "01"; null or any other value
        // shows the default background.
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
        // An action of "on" selects open; any other value selects close, with keyCode set to match
        // so saving works without touching the radios.
        if (mWifiDeviceTask.getAction().equals("on")) {
            radioOpen.setChecked(true);
            keyCode = (String) wifiDevice.getMapKeyCode().get(EnumDeviceCommand.WIFI_SOCKET_CONTROL_OPEN.getKeyName());
        } else {
            radioClose.setChecked(true);
            keyCode = (String) wifiDevice.getMapKeyCode().get(EnumDeviceCommand.WIFI_SOCKET_CONTROL_CLOSE.getKeyName());
        }
        // Any repeat type other than "ONCE" is treated as "REPEAT".
        if (mWifiDeviceTask.getRepeatType().equals("ONCE")) {
            radioOnces.setChecked(true);
            repeatType = "ONCE";
        } else {
            radioRepeat.setChecked(true);
            repeatType = "REPEAT";
        }
    }

    @OnClick({R.id.title_btn_right, R.id.layout_week1, R.id.tv_week1, R.id.layout_week2, R.id.tv_week2, R.id.layout_week3, R.id.tv_week3, R.id.layout_week4, R.id
            .tv_week4, R.id.layout_week5, R.id.tv_week5, R.id.layout_week6, R.id.tv_week6, R.id.layout_week7, R.id.tv_week7})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_btn_right:
                // Clearing focus ends any text edit still open in the picker before its hour and
                // minute are read.
                tpTime.clearFocus();
                // Single-digit values get a leading zero, e.g. hour 7 becomes "7" and then "07",
                // while 15 stays "15"; the minute below is padded the same way.
                saveTime.setHour(tpTime.getCurrentHour() + "");
                if (saveTime.getHour() != null && !"".equals(saveTime.getHour()) && saveTime.getHour().length() == 1) {
                    saveTime.setHour("0" + saveTime.getHour());
                }
                saveTime.setMinute(tpTime.getCurrentMinute() + "");
                if (saveTime.getMinute() != null && !"".equals(saveTime.getMinute()) && saveTime.getMinute().length() == 1) {
                    saveTime.setMinute("0" + saveTime.getMinute());
                }
                // Only TIMING tasks are checked for at least one weekday flag set to "01" and a
                // chosen repeat type; a countdown skips both checks.
                if ("TIMING".equals(taskType)) {
                    // A day is unselected when its flag is null or "00"; if all seven are, saving
                    // stops with a toast.
                    if ((saveTime.getMonday() == null || saveTime.getMonday().equals("00")) && (saveTime.getTuesday() == null || saveTime.getTuesday().equals("00"))
                            && (saveTime.getWednesday() == null || saveTime.getWednesday().equals("00")) && (saveTime.getThursday() == null || saveTime.getThursday().equals("00"))
                            && (saveTime.getFriday() == null || saveTime.getFriday().equals("00")) && (saveTime.getSaturday() == null || saveTime.getSaturday().equals("00"))
                            && (saveTime.getSunday() == null || saveTime.getSunday().equals("00"))) {
                        Toast.makeText(this, R.string.wifi_countdown_txt_select_weeks, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (repeatType == null || "".equals(repeatType)) {
                        Toast.makeText(this, R.string.wifi_countdown_txt_select_once_or_other, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // For WIFI_CONTROL devices the first key of the device always replaces whatever
                // the action radios chose.
                if("WIFI_CONTROL".equals(deviceType)){
                    keyCode = ((WifiDeviceKeyVo) wifiDevice.getWifiDeviceKeys().get(0)).getKey();
                }
                // Saving needs a key; without one the user is asked to pick an action and nothing
                // is sent.
                if (keyCode == null || "".equals(keyCode)) {
                    Toast.makeText(this, R.string.wifi_socket_countdown_txt_need_select_action, Toast.LENGTH_SHORT).show();
                    return;
                }

                // The request carries the device id, task type, time with day flags, repeat type,
                // user, key and app language.
                SetGsmDeviceTaskReq setGsmDeviceTaskReq = new SetGsmDeviceTaskReq();
                setGsmDeviceTaskReq.setgGsmeviceId(wifiDevice.getId());
                setGsmDeviceTaskReq.setTaskType(taskType);
                setGsmDeviceTaskReq.setTimingTime(saveTime);
                setGsmDeviceTaskReq.setRepeatType(repeatType);
                setGsmDeviceTaskReq.setUserId(userId);
                setGsmDeviceTaskReq.setKeyCode(keyCode);
                setGsmDeviceTaskReq.setLanguage(Utils.getAppLanguage());
                // A new task is added with reply codes 0 and 1; an edited task adds its id and is
                // modified with reply codes 4 and 5, matching the cases in mHandler.
                if (mWifiDeviceTask == null) {
                    String jsonStr = mGson.toJson(setGsmDeviceTaskReq);
                    OkHttpUtils.setGsmDeviceTask(this, token, userId, jsonStr, mHandler, 0, 1, TAG);
                } else {
                    setGsmDeviceTaskReq.setGsmDeviceTaskId(mWifiDeviceTask.getId());
                    String jsonStr = mGson.toJson(setGsmDeviceTaskReq);
                    OkHttpUtils.modifyGsmDeviceTimingTask(this, token, userId, jsonStr, mHandler, 4, 5, TAG);
                }
                break;
            // Each day case flips its flag between "00" and "01" and swaps the background to
            // match; a null flag counts as off, so the first click selects the day.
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
     * Handles replies on the main thread; codes 0 and 4 are success, 1 and 5 failure, and 100 ends
     * the session.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Add succeeded: a fixed success toast is shown and the screen closes, so the
                // reply text is not used.
                case 0:
                    String resListStr1 = (String) msg.obj;
                    showToastShort(getString(R.string.add_rf_txt_add_success));
                    finish();
                    break;
                // Add failed: the reply text itself is shown and the form stays open for another
                // try.
                case 1:
                    String resListStr2 = (String) msg.obj;
                    showToastShort(resListStr2);
                    break;
                // Modify succeeded: shows the set-success toast and closes the screen.
                case 4:
                    String resListStr3 = (String) msg.obj;
                    showToastShort(getString(R.string.rf_device_set_txt_alert_s));
                    finish();
                    break;
                // Modify failed: shows the reply text and keeps the form open.
                case 5:
                    String resListStr4 = (String) msg.obj;
                    showToastShort(resListStr4);
                    break;
                // Shows the reply text, empties the stored token and user id with commit, which
                // writes synchronously, and then sends the user to the login screen.
                case 100:
                    String resListStr = (String) msg.obj;
                    Toast.makeText(GsmtCountdownActivity.this, resListStr, Toast.LENGTH_SHORT).show();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(GsmtCountdownActivity.this);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        // Drops the references to the handler and the Gson instance once the activity is
        // destroyed.
        super.onDestroy();
        if (mHandler != null) {
            mHandler = null;
        }
        if (mGson != null) {
            mGson = null;
        }
    }
}

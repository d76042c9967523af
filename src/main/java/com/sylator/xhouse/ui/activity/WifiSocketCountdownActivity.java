/*
 * Lets the user create or edit a scheduled on/off task for a Wi-Fi device, either as a countdown
 * or as a weekly timing task. initData reads the stored login, the device JSON and any existing
 * task JSON from the intent, and sets the title and visible sections from taskType and deviceType.
 * initViews then seeds saveTime and wires the radio listeners that fill keyCode and repeatType, so
 * it must run after initData. The day toggles flip flags in saveTime, and the title-bar button
 * validates the form, builds a SetWifiDeviceTaskReq and posts it through OkHttpUtils, whose
 * replies come back as messages on mHandler.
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
import com.sylator.xhouse.entity.SetWifiDeviceTaskReq;
import com.sylator.xhouse.entity.TimingVo;
import com.sylator.xhouse.entity.WifiDevice;
import com.sylator.xhouse.entity.WifiDeviceTaskVo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class WifiSocketCountdownActivity extends BaseActivity {

        @BindView(R.id.tp_time)
        TimePicker tpTime;
        @BindView(R.id.layout_select_cycle)
        LinearLayout layoutSelectCycle;
        @BindView(R.id.layout_week1)
        LinearLayout layoutWeek1;
        @BindView(R.id.tv_week1)
        TextView tvWeek1;
        @BindView(R.id.layout_week2)
        LinearLayout layoutWeek2;
        @BindView(R.id.tv_week2)
        TextView tvWeek2;
        @BindView(R.id.layout_week3)
        LinearLayout layoutWeek3;
        @BindView(R.id.tv_week3)
        TextView tvWeek3;
        @BindView(R.id.layout_week4)
        LinearLayout layoutWeek4;
        @BindView(R.id.tv_week4)
        TextView tvWeek4;
        @BindView(R.id.layout_week5)
        LinearLayout layoutWeek5;
        @BindView(R.id.tv_week5)
        TextView tvWeek5;
        @BindView(R.id.layout_week6)
        LinearLayout layoutWeek6;
        @BindView(R.id.tv_week6)
        TextView tvWeek6;
        @BindView(R.id.layout_week7)
        LinearLayout layoutWeek7;
        @BindView(R.id.tv_week7)
        TextView tvWeek7;
        @BindView(R.id.layout_select_week)
        LinearLayout layoutSelectWeek;
        @BindView(R.id.group_select_cycle)
        RadioGroup groupSelectCycle;
        @BindView(R.id.radio_onces)
        RadioButton radioOnces;
        @BindView(R.id.radio_repeat)
        RadioButton radioRepeat;
        @BindView(R.id.layout_device_action)
        LinearLayout layoutDeviceAction;
        @BindView(R.id.group_select_action)
        RadioGroup groupSelectAction;
        @BindView(R.id.radio_open)
        RadioButton radioOpen;
        @BindView(R.id.radio_close)
        RadioButton radioClose;

        @BindView(R.id.title_btn_right)
        Button titleBtnRight;

        /**
         * Schedule sent to the server: hour, minute and one flag per weekday, where "01" means
         * selected and "00" or null means not; the day toggles and the save step mutate this one
         * object in place.
         */
        private TimingVo saveTime;
        /**
         * Either "ONCE" or "REPEAT", set by the cycle radio group or by initUI; it stays null
         * until then, and a TIMING save is refused while it is null or empty.
         */
        private String repeatType;
        /**
         * Command key for the chosen action, looked up in the device's key map; for WIFI_CONTROL
         * devices the save step replaces it with the device's first key.
         */
        private String keyCode;
        /**
         * Non-null only when the intent carried an existing task, which switches the screen to
         * edit mode and the save to the modify request.
         */
        private WifiDeviceTaskVo mWifiDeviceTask;
        /**
         * "TIMING" selects the weekly mode; any other value, null included, is handled as a
         * countdown.
         */
        private String taskType;
        private WifiDevice wifiDevice;
        private Gson mGson;

        private SharedPreferences sp;
        private String token;
        private Long userId;
        private SharedPreferences.Editor editor;
        private String deviceType;
        /**
         * The what codes 0 and 1 are the ones passed to the create request, and 4 and 5 the ones
         * passed to the modify request; 0 and 4 show a fixed success text and close the screen,
         * while 1 and 5 show the text carried in msg.obj.
         */
        private Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 100:
                        String str100 = (String) msg.obj;
                        Toast.makeText(WifiSocketCountdownActivity.this, str100, Toast.LENGTH_SHORT).show();
                        // The stored values are blanked rather than removed, which matches
                        // initData's empty-string check, so the next read leaves userId null.
                        editor.putString("token", "");
                        editor.putString("userId", "");
                        editor.commit();
                        Utils.finishToLogin(WifiSocketCountdownActivity.this);
                        break;
                    case 4:
                        String str4 = (String) msg.obj;
                        // The reply text is not shown here; the toast always uses the fixed "set"
                        // string before closing.
                        showToastShort(getString(R.string.rf_device_set_txt_alert_s));
                        finish();
                        break;
                    case 5:
                        String str5 = (String) msg.obj;
                        showToastShort(str5);
                        break;
                    case 0:
                        String str0 = (String) msg.obj;
                        showToastShort(getString(R.string.add_rf_txt_add_success));
                        finish();
                        break;
                    case 1:
                        String str1 = (String) msg.obj;
                        showToastShort(str1);
                        break;
                }
                super.handleMessage(msg);
            }
        };
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_gsm_countdown);
            // Binding has to come before initData, because initData already changes the visibility
            // of the bound layouts and sets the picker.
            ButterKnife.bind(this);

            initData();
            initViews();
        }

        @Override
        public void initData() {
            // The token and userId read here go with every request made from this screen; an empty
            // stored userId leaves userId null, and a non-numeric one makes parseLong throw.
            sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
            editor = sp.edit();
            token = sp.getString("token", "");
            String userIdStr = sp.getString("userId", "");
            if (!"".equals(userIdStr)) {
                userId = Long.parseLong(userIdStr);
            }

            // serializeNulls writes unset request fields, such as the task id on a create, as JSON
            // null instead of dropping them.
            mGson = new GsonBuilder()
                    .enableComplexMapKeySerialization()
                    .disableHtmlEscaping()
                    .disableInnerClassSerialization()
                    .serializeNulls()
                    .create();

            Intent intent = getIntent();
            taskType = intent.getStringExtra("taskType");
            // A non-empty task JSON puts the screen in edit mode; deviceJson describes the device
            // the task belongs to.
            String wifiDeviceStr = intent.getStringExtra("wifiDeviceTaskJson");
            String wifiDeviceJsonStr = getIntent().getStringExtra("deviceJson");
            deviceType = getIntent().getStringExtra("deviceType");

            //得到wifi设备对象
            if (wifiDeviceJsonStr != null && !"".equals(wifiDeviceJsonStr)) {
                // The action listeners, initUI and the save step all read wifiDevice, so this
                // screen expects deviceJson to be supplied.
                wifiDevice = mGson.fromJson(wifiDeviceJsonStr, WifiDevice.class);
            }

            // Only the timing mode shows the repeat and weekday sections; the title tells apart
            // editing an existing timer from adding a new one.
            if ("TIMING".equals(taskType)) {
                // The action choice is hidden for WIFI_CONTROL devices because the save step takes
                // their first key instead of the radio choice.
                if ("WIFI_CONTROL".equals(deviceType)) {
                    layoutDeviceAction.setVisibility(View.GONE);
                }
                layoutSelectCycle.setVisibility(View.VISIBLE);
                layoutSelectWeek.setVisibility(View.VISIBLE);
                if (wifiDeviceStr != null && !"".equals(wifiDeviceStr)) {
                    setBarTitle(getString(R.string.wifi_device_timing_txt_alert) + getString(R.string.fan_control_txt_timer));
                    mWifiDeviceTask = mGson.fromJson(wifiDeviceStr, WifiDeviceTaskVo.class);
                } else {
                    setBarTitle(getString(R.string.wifi_add) + getString(R.string.fan_control_txt_timer));
                }
            } else {
                setBarTitle(getString(R.string.device_control_txt_countdown));
                if ("WIFI_CONTROL".equals(deviceType)) {
                    layoutDeviceAction.setVisibility(View.GONE);
                }
                // A countdown starts from 00:00, so the hour and minute picked are the length of
                // the countdown rather than a time of day.
                tpTime.setCurrentHour(0);
                tpTime.setCurrentMinute(0);
            }
        }

        @Override
        public void initViews() {
            registerBack();
            titleBtnRight.setVisibility(View.VISIBLE);
            // With the 24-hour view, getCurrentHour returns 0 to 23, which the save step pads to
            // two digits.
            tpTime.setIs24HourView(true);

            //如果WifiDeviceTask对象不为空
            if (mWifiDeviceTask != null) {
                // In edit mode the task's own TimingVo is reused, so the day toggles change it
                // directly and initUI copies its values into the views.
                saveTime = mWifiDeviceTask.getTimingTime();
                initUI();
            } else {
                // A new schedule starts with every field at "00", so no weekday is selected and a
                // TIMING save is refused until a day is tapped.
                saveTime = new TimingVo("00", "00", "00", "00", "00", "00", "00", "00", "00");
            }

            //单选择动作监听
            groupSelectAction.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // If the lookup yields null or an empty key, the save step later asks the user
                    // to choose an action.
                    switch (checkedId) {
                        case R.id.radio_open:
                            keyCode = wifiDevice.getMapKeyCode().get(EnumDeviceCommand
                                    .WIFI_SOCKET_CONTROL_OPEN.getKeyName());
                            break;
                        case R.id.radio_close:
                            keyCode = wifiDevice.getMapKeyCode().get(EnumDeviceCommand
                                    .WIFI_SOCKET_CONTROL_CLOSE.getKeyName());
                            break;
                    }
                }
            });

            //单选择重复监听
            groupSelectCycle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Picking either option clears the "choose once or repeat" check that the save
                    // step makes in timing mode.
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
         * 初始化UI界面
         */
        private void initUI() {
            // Stored hour and minute strings such as "07" parse to 7; a non-numeric value throws
            // here.
            tpTime.setCurrentHour(Integer.parseInt(saveTime.getHour()));
            tpTime.setCurrentMinute(Integer.parseInt(saveTime.getMinute()));
            // Only an exact "01" shows a day as selected; null or any other value shows the
            // default background, matching the toggle logic in onViewClicked.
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

            // An action of "on" selects open; any other value selects close. Setting the radio
            // fires the action listener as well, and keyCode is also set directly here.
            if (mWifiDeviceTask.getAction().equals("on")) {
                radioOpen.setChecked(true);
                keyCode = wifiDevice.getMapKeyCode().get(EnumDeviceCommand
                        .WIFI_SOCKET_CONTROL_OPEN.getKeyName());
            } else {
                radioClose.setChecked(true);
                keyCode = wifiDevice.getMapKeyCode().get(EnumDeviceCommand
                        .WIFI_SOCKET_CONTROL_CLOSE.getKeyName());
            }

            // Any repeat type other than "ONCE" is shown and kept as "REPEAT".
            if (mWifiDeviceTask.getRepeatType().equals("ONCE")) {
                radioOnces.setChecked(true);
                repeatType = "ONCE";
            } else {
                radioRepeat.setChecked(true);
                repeatType = "REPEAT";
            }
        }


        /**
         * Each weekday's layout and text view share one case, so a tap on either toggles that day
         * exactly once.
         */
        @OnClick({R.id.title_btn_right, R.id.layout_week1, R.id.tv_week1, R.id.layout_week2, R.id.tv_week2, R.id.layout_week3, R.id.tv_week3, R.id.layout_week4, R.id.tv_week4, R.id.layout_week5, R.id.tv_week5, R.id.layout_week6, R.id.tv_week6, R.id.layout_week7, R.id.tv_week7})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.title_btn_right:
                    // Clearing focus commits any value still being edited in the picker before the
                    // hour and minute are read.
                    tpTime.clearFocus();
                    // Hours below ten are padded: hour 7 becomes "7" and then "07", while 12 stays
                    // "12"; the minute goes through the same steps, so both always go out as two
                    // digits.
                    saveTime.setHour(tpTime.getCurrentHour() + "");
                    if(saveTime.getHour()!=null && !"".equals(saveTime.getHour())) {
                        if(saveTime.getHour().length()==1) {
                            String hour = "0" + saveTime.getHour() ;
                            saveTime.setHour(hour);
                        }
                    }
                    saveTime.setMinute(tpTime.getCurrentMinute() + "");
                    if(saveTime.getMinute()!=null && !"".equals(saveTime.getMinute())) {
                        if(saveTime.getMinute().length()==1) {
                            String minute = "0" + saveTime.getMinute();
                            saveTime.setMinute(minute);
                        }
                    }

                    // The weekday and repeat checks apply only in timing mode; a countdown goes
                    // straight to the action check.
                    if ("TIMING".equals(taskType)) {
                        //选择星期不能都为0
                        if ((saveTime.getMonday() == null || saveTime.getMonday().equals("00"))
                                && (saveTime.getTuesday() == null || saveTime.getTuesday().equals("00"))
                                && (saveTime.getWednesday() == null || saveTime.getWednesday().equals("00"))
                                && (saveTime.getThursday() == null || saveTime.getThursday().equals("00"))
                                && (saveTime.getFriday() == null || saveTime.getFriday().equals("00"))
                                && (saveTime.getSaturday() == null || saveTime.getSaturday().equals("00"))
                                && (saveTime.getSunday() == null || saveTime.getSunday().equals("00"))) {
                            Toast.makeText(this, R.string.wifi_countdown_txt_select_weeks, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (repeatType == null || "".equals(repeatType)) {
                            Toast.makeText(this, R.string.wifi_countdown_txt_select_once_or_other, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    // For WIFI_CONTROL devices the radio choice is ignored and the first key in
                    // the device's key list is sent; the device must have at least one key.
                    if ("WIFI_CONTROL".equals(deviceType)) {
                        keyCode = wifiDevice.getWifiDeviceKeys().get(0).getKey();
                    }
                    // An empty keyCode means no action was chosen, or the device map had no key
                    // for the chosen one.
                    if (keyCode == null || "".equals(keyCode)) {
                        Toast.makeText(this, R.string.wifi_socket_countdown_txt_need_select_action, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The request carries the device id, mode, schedule, repeat type, user, key
                    // and app language; repeatType stays null for a countdown.
                    final SetWifiDeviceTaskReq task = new SetWifiDeviceTaskReq();
                    task.setWifiDeviceId(wifiDevice.getId());
                    task.setTaskType(taskType);
                    task.setTimingTime(saveTime);
                    task.setRepeatType(repeatType);
                    task.setUserId(userId);
                    task.setKeyCode(keyCode);
                    task.setLanguage(Utils.getAppLanguage());
                    // A create is sent when there is no existing task, with reply codes 0 and 1;
                    // otherwise a modify is sent with the existing task id and codes 4 and 5,
                    // which the handler maps to its toasts.
                    if (mWifiDeviceTask == null) {
                        String taskStr = mGson.toJson(task);
                        OkHttpUtils.setWifiDeviceTask(this, token, userId, taskStr, mHandler, 0, 1, TAG);
                    } else {
                        task.setWifiDeviceTaskId(mWifiDeviceTask.getId());
                        String taskStr = mGson.toJson(task);
                        OkHttpUtils.modifyWifiDeviceTimingTask(this, token, userId, taskStr, mHandler, 4, 5, TAG);
                    }
                    break;
                case R.id.layout_week1:
                case R.id.tv_week1:
                    // Tapping flips the flag: "01" becomes "00" with the default background, and
                    // "00" or null becomes "01" with the pressed background. The same pattern
                    // repeats for all seven days.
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

        @Override
        protected void onDestroy() {
            super.onDestroy();
            // Dropping these references at destroy leaves mHandler null for any later use inside
            // this activity.
            if (mHandler != null) {
                mHandler = null;
            }
            if (mGson != null) {
                mGson = null;
            }
        }
    }

/*
 * Lets the user create or edit a timed task for one of four key routes, "01" to "04", of the Wi-Fi
 * device held in Common.currWifiDevice. initData loads the stored token and user id, the intent
 * extras and the device's key list. initViews seeds one TimingVo per route, lays any edited task
 * over its route and checks the matching radio button, and initUI paints the picker, weekday
 * buttons and once/repeat boxes from timesMap and repeatTypeMp for the current route. Clicks edit
 * those per-route maps, and the right title button checks them, builds a SetWifiDeviceTaskReq and
 * hands it to OkHttpUtils together with mHandler and the message codes mHandler handles.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.SetWifiDeviceTaskReq;
import com.sylator.xhouse.entity.TimingVo;
import com.sylator.xhouse.entity.WifiDevice;
import com.sylator.xhouse.entity.WifiDeviceKeyVo;
import com.sylator.xhouse.entity.WifiDeviceTaskVo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.List;

public class WifiRemoteProTimerActivity extends BaseActivity {
    @BindView(R.id.title_btn_right)
    Button titleBtnRight;
    @BindView(R.id.rb_btn1)
    RadioButton rbBtn1;
    @BindView(R.id.rb_btn2)
    RadioButton rbBtn2;
    @BindView(R.id.rb_btn3)
    RadioButton rbBtn3;
    @BindView(R.id.rb_btn4)
    RadioButton rbBtn4;
    @BindView(R.id.rg_select_route)
    RadioGroup rgSelectRoute;
    @BindView(R.id.rg_select_route2)
    RadioGroup rgSelectRoute2;
    @BindView(R.id.tp_time)
    TimePicker tpTime;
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
    @BindView(R.id.img_onces)
    ImageView imgOnces;
    @BindView(R.id.tv_once)
    TextView tvOnce;
    @BindView(R.id.img_repeat)
    ImageView imgRepeat;
    @BindView(R.id.tv_repeat)
    TextView tvRepeat;



    //获取sharePreference
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    //当前红外的路线号
    private String route = "01";

    /**
     * Re-entry guard for the route listener. Clearing the other group's check fires the listener
     * again, and this flag stops that nested call from clearing the first group in turn.
     */
    private Boolean changeedGroup = false;

    private Long deviceId;
    private List<WifiDeviceKeyVo> keyList;//按键列表
    private WifiDevice wifiDevice;

    private Gson mGson;
    private String token;
    private Long userId;
    /**
     * Per-route time and weekday state. A weekday value of "01" means selected; "00" or null means
     * not selected. Every read of this map assumes an entry exists for the current route.
     */
    private HashMap<String, TimingVo> timesMap;
    /**
     * Per-route repeat choice, "ONCE" or "REPEAT". A route has no entry until the user picks one
     * or an edited task supplies it, and the TIMING check rejects a missing entry.
     */
    private HashMap<String, String> repeatTypeMp;
    private String taskType;//定时任务任务类型
    private String deviceType;
    private WifiDeviceTaskVo mWifiDeviceTask;
    /**
     * Route of the task being edited. It is set only when task JSON was passed in, and a non-empty
     * value sends the request to the modify call instead of the add call.
     */
    private String modifyRoute;


    /**
     * Set when a request is sent, so a second tap cannot submit twice. It is cleared by failure
     * messages 1 and 5, by an exception while sending, and in onDestroy.
     */
    private boolean isAdding = false;

    /**
     * Gets the results of the network calls. The codes match those passed to OkHttpUtils: 0 and 4
     * mean success and close the screen, 1 and 5 show the text in msg.obj and allow another
     * submit.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    String data = (String) msg.obj;
                    showToastShort(getString(R.string.add_rf_txt_add_success));
                    finish();
                    break;
                case 1:
                    String Rdata = (String) msg.obj;
                    showToastShort(Rdata);
                    isAdding = false;
                    break;
                case 100:
                    String infoInvalidMsg = (String) msg.obj;
                    Toast.makeText(WifiRemoteProTimerActivity.this, infoInvalidMsg, Toast.LENGTH_SHORT).show();
                    // Code 100 carries an invalid-session message, so the saved token and userId
                    // are blanked before returning to login. Otherwise the next screen would read
                    // the stale credentials.
                    editor.putString("token","");
                    editor.putString("userId","");
                    editor.commit();
                    Utils.finishToLogin(WifiRemoteProTimerActivity.this);
                    break;
                case 4:// 修改成功
                    String modifyMsg = (String) msg.obj;
                    showToastShort(getString(R.string.rf_device_set_txt_alert_s));
                    finish();
                    break;
                case 5://修改失败
                    String modifyFailMsg = (String) msg.obj;
                    showToastShort(modifyFailMsg);
                    isAdding = false;
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before initData, which sets layoutSelectWeek's visibility.
        // initData must run before initViews, which reads keyList, deviceType and mWifiDeviceTask.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_remote_pro_timer);
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    @Override
    public void initData() {
        // The "xhouse" preferences hold the session. userId stays null when the stored string is
        // empty, because parseLong would throw on "".
        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        editor = sp.edit();
        token =  sp.getString("token", "");
        String temp = sp.getString("userId", "");
        if (!"".equals(temp))
            userId = Long.parseLong(temp);
        // serializeNulls makes request fields that were never set appear as JSON null rather than
        // be left out.
        mGson = new GsonBuilder().enableComplexMapKeySerialization().disableHtmlEscaping().disableInnerClassSerialization().serializeNulls().create();
        timesMap = new HashMap<>();
        repeatTypeMp = new HashMap<>();
        Intent intent = getIntent();
        taskType = intent.getStringExtra("taskType");
        deviceType = intent.getStringExtra("deviceType");
        wifiDevice = Common.currWifiDevice;
        deviceId = wifiDevice.getId();
        keyList = wifiDevice.getWifiDeviceKeys();
        String wifiDeviceTaskJson = intent.getStringExtra("wifiDeviceTaskJson");
        // Only TIMING tasks show the weekday selector and parse task JSON. No JSON gives the "add"
        // title; JSON gives the edit title and fills mWifiDeviceTask.
        if ("TIMING".equals(taskType)) {
            layoutSelectWeek.setVisibility(View.VISIBLE);
            if (wifiDeviceTaskJson == null || "".equals(wifiDeviceTaskJson)) {
                setBarTitle(getString(R.string.wifi_add) + getString(R.string.fan_control_txt_timer));
            } else {
                setBarTitle(getString(R.string.wifi_device_timing_txt_alert) + getString(R.string.fan_control_txt_timer));
                mWifiDeviceTask = mGson.fromJson(wifiDeviceTaskJson, WifiDeviceTaskVo.class);
            }
        }
    }

    @Override
    public void initViews() {
        registerBack();
        titleBtnRight.setVisibility(View.VISIBLE);

        // The picker's current time becomes the default time of every route. Hour and minute are
        // zero-padded to two digits, so 7:05 becomes "07" and "05".
        tpTime.setIs24HourView(true);
        tpTime.clearFocus();
        int hour = tpTime.getCurrentHour();
        int minute = tpTime.getCurrentMinute();
        String hourStr = hour + "";
        String minuteStr = minute + "";
        if (hour < 10) {
            hourStr = "0" + hour;
        }
        if (minute < 10) {
            minuteStr = "0" + minute;
        }
        if ("WIFI_REMOTE_CONTROL".equals(deviceType)) {
            // Each route starts at the picker's current time, and the remaining seven arguments
            // are all "00". That means no weekday is selected.
            timesMap.put("01", new TimingVo(hourStr, minuteStr, "00", "00", "00","00", "00", "00", "00"));
            timesMap.put("02", new TimingVo(hourStr, minuteStr, "00", "00", "00","00", "00", "00", "00"));
            timesMap.put("03", new TimingVo(hourStr, minuteStr, "00", "00", "00","00", "00", "00", "00"));
            timesMap.put("04", new TimingVo(hourStr, minuteStr, "00", "00", "00","00", "00", "00", "00"));
            // The radio labels come from the first four device keys, so keyList must hold at least
            // four entries. Index 0 belongs to route "01" and index 3 to route "04".
            rbBtn1.setText((keyList.get(0)).getName());
            rbBtn2.setText((keyList.get(1)).getName());
            rbBtn3.setText((keyList.get(2)).getName());
            rbBtn4.setText((keyList.get(3)).getName());
        }
        // When editing, the loaded task replaces its route's entry, and the screen opens on that
        // route with the picker set to its stored time.
        if (mWifiDeviceTask != null) {
            timesMap.put(mWifiDeviceTask.getRoute(), mWifiDeviceTask.getTimingTime());
            repeatTypeMp.put(mWifiDeviceTask.getRoute(), mWifiDeviceTask.getRepeatType());
            modifyRoute =mWifiDeviceTask.getRoute();
            route = modifyRoute;
            tpTime.setCurrentHour(Integer.parseInt(timesMap.get(route).getHour()));
            tpTime.setCurrentMinute(Integer.parseInt(timesMap.get(route).getMinute()));
        }
        rgSelectRoute.setOnCheckedChangeListener(new MyRadioGroupOnCheckedChangedListener());
        rgSelectRoute2.setOnCheckedChangeListener(new MyRadioGroupOnCheckedChangedListener());

        // Checking a button can fire the route listener, which saves the picker time and repaints.
        // A route outside "01" to "04" checks nothing.
        if ("01".equals(route)) {
            rbBtn1.setChecked(true);
        } else if ("02".equals(route)) {
            rbBtn2.setChecked(true);
        } else if ("03".equals(route)) {
            rbBtn3.setChecked(true);
        } else if ("04".equals(route)) {
            rbBtn4.setChecked(true);
        }

        // Painted here directly as well, so the screen is right even when no listener call
        // happened above.
        initUI();
    }



    @OnClick({R.id.tv_once, R.id.img_onces, R.id.tv_repeat, R.id.img_repeat, R.id.layout_select_week,
            R.id.title_btn_right, R.id.layout_week1, R.id.layout_week2, R.id.layout_week3, R.id.layout_week4, R.id.layout_week5, R.id.layout_week6, R.id.layout_week7,
            R.id.tv_week1, R.id.tv_week2, R.id.tv_week3, R.id.tv_week4, R.id.tv_week5, R.id.tv_week6, R.id.tv_week7})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_once:
            case R.id.img_onces:
                // The repeat choice is stored only for the current route. Each route keeps its own
                // choice when the user switches.
                repeatTypeMp.put(route, "ONCE");
                imgOnces.setImageResource(R.mipmap.checkbox_check);
                imgRepeat.setImageResource(R.mipmap.checkbox_default);
                break;
            case R.id.tv_repeat:
            case R.id.img_repeat:
                repeatTypeMp.put(route, "REPEAT");
                imgOnces.setImageResource(R.mipmap.checkbox_default);
                imgRepeat.setImageResource(R.mipmap.checkbox_check);
                break;
            case R.id.title_btn_right:
                // Reads the picker the same way the route listener does, then zero-pads single
                // digits. For example, hour 9 is stored as "09" and minute 30 stays "30".
                tpTime.clearFocus();
                timesMap.get(route).setHour(tpTime.getCurrentHour() + "");
                if (timesMap.get(route).getHour() != null && !"".equals(timesMap.get(route).getHour()) && timesMap.get(route).getHour().length() == 1) {
                    timesMap.get(route).setHour("0" + timesMap.get(route).getHour());
                }
                timesMap.get(route).setMinute(tpTime.getCurrentMinute() + "");
                if (timesMap.get(route).getMinute() != null && !"".equals(timesMap.get(route).getMinute()) && timesMap.get(route).getMinute().length() == 1) {
                    timesMap.get(route).setMinute("0" + timesMap.get(route).getMinute());
                }
                // For TIMING tasks, submission needs at least one weekday set to "01" (null and
                // "00" both count as unset) and a repeat type. Either failure shows a toast and
                // sends nothing.
                if ("TIMING".equals(taskType)) {
                    //检查是否选择了 星期
                    if ((timesMap.get(route).getMonday() == null || timesMap.get(route).getMonday().equals("00")) && (timesMap.get(route).getTuesday() == null || timesMap.get(route).getTuesday().equals("00"))
                            && (timesMap.get(route).getWednesday() == null || timesMap.get(route).getWednesday().equals("00")) && (timesMap.get(route).getThursday() == null || timesMap.get(route).getThursday().equals("00"))
                            && (timesMap.get(route).getFriday() == null || timesMap.get(route).getFriday().equals("00")) && (timesMap.get(route).getSaturday() == null || timesMap.get(route).getSaturday().equals("00"))
                            && (timesMap.get(route).getSunday() == null || timesMap.get(route).getSunday().equals("00"))) {
                        Toast.makeText(this, R.string.wifi_countdown_txt_select_weeks, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (repeatTypeMp.get(route) == null || "".equals(repeatTypeMp.get(route))) {
                        Toast.makeText(this, R.string.wifi_countdown_txt_select_once_or_other, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Maps the route to a key code by prefix test. Route "03" fails the first two
                // tests and matches the third, giving keyList.get(2). Any value that is not a
                // prefix of "01" to "04" falls back to keyList.get(0).
                String keyCode = "01".startsWith(route) ? keyList.get(0).getKey() :
                        "02".startsWith(route) ? keyList.get(1).getKey() :
                                "03".startsWith(route) ? keyList.get(2).getKey() :
                                        "04".startsWith(route) ? keyList.get(3).getKey() : keyList.get(0).getKey();


                // The request is built before the isAdding test. A tap that arrives while a
                // request is pending builds it and then drops it.
                SetWifiDeviceTaskReq req = new SetWifiDeviceTaskReq();
                req.setWifiDeviceId(deviceId);
                req.setTaskType(taskType);
                req.setTimingTime(timesMap.get(route));
                req.setRepeatType(repeatTypeMp.get(route));
                req.setUserId(userId);
                req.setKeyCode(keyCode);
                req.setLanguage(Utils.getAppLanguage());
                req.setRoute(route);
                if (isAdding) return;
                isAdding = true;
                try {
                    // The modify path adds the edited task's id and asks for codes 4 and 5. The
                    // add path asks for codes 0 and 1.
                    if (modifyRoute != null && !"".equals(modifyRoute)) {
                        req.setWifiDeviceTaskId(mWifiDeviceTask.getId());
                        String json = mGson.toJson(req);
                        OkHttpUtils.modifyWifiDeviceTimingTask(WifiRemoteProTimerActivity.this, token, userId, json, mHandler, 4, 5,TAG);
                    } else {
                        String json = mGson.toJson(req);
                        OkHttpUtils.setWifiDeviceTask(WifiRemoteProTimerActivity.this, token, userId, json, mHandler, 0, 1,TAG);
                    }
                } catch (Exception e) {
                    // An exception while serializing or starting the call sends no result message,
                    // so the flag is reset here to allow a retry.
                    isAdding = false;
                    Log.e(TAG, "onViewClicked: " + e.getMessage());
                }
                break;
            case R.id.layout_week1:
            case R.id.tv_week1:
                // Toggles Monday for the current route. "01" becomes "00" with the default
                // background; null or "00" becomes "01" with the pressed background. The other six
                // weekday cases follow the same pattern.
                if (timesMap.get(route).getMonday() != null && timesMap.get(route).getMonday().equals("01")) {
                    timesMap.get(route).setMonday("00");
                    tvWeek1.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
                } else {
                    timesMap.get(route).setMonday("01");
                    tvWeek1.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
                }
                break;
            case R.id.layout_week2:
            case R.id.tv_week2:
                if (timesMap.get(route).getTuesday() != null && timesMap.get(route).getTuesday().equals("01")) {
                    timesMap.get(route).setTuesday("00");
                    tvWeek2.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
                } else {
                    timesMap.get(route).setTuesday("01");
                    tvWeek2.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
                }
                break;
            case R.id.layout_week3:
            case R.id.tv_week3:
                if (timesMap.get(route).getWednesday() != null && timesMap.get(route).getWednesday().equals("01")) {
                    timesMap.get(route).setWednesday("00");
                    tvWeek3.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
                } else {
                    timesMap.get(route).setWednesday("01");
                    tvWeek3.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
                }
                break;
            case R.id.layout_week4:
            case R.id.tv_week4:
                if (timesMap.get(route).getThursday() != null && timesMap.get(route).getThursday().equals("01")) {
                    timesMap.get(route).setThursday("00");
                    tvWeek4.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
                } else {
                    timesMap.get(route).setThursday("01");
                    tvWeek4.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
                }
                break;
            case R.id.layout_week5:
            case R.id.tv_week5:
                if (timesMap.get(route).getFriday() != null && timesMap.get(route).getFriday().equals("01")) {
                    timesMap.get(route).setFriday("00");
                    tvWeek5.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
                } else {
                    timesMap.get(route).setFriday("01");
                    tvWeek5.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
                }
                break;
            case R.id.tv_week6:
            case R.id.layout_week6:
                if (timesMap.get(route).getSaturday() != null && timesMap.get(route).getSaturday().equals("01")) {
                    timesMap.get(route).setSaturday("00");
                    tvWeek6.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
                } else {
                    timesMap.get(route).setSaturday("01");
                    tvWeek6.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
                }
                break;
            case R.id.tv_week7:
            case R.id.layout_week7:
                if (timesMap.get(route).getSunday() != null && timesMap.get(route).getSunday().equals("01")) {
                    timesMap.get(route).setSunday("00");
                    tvWeek7.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
                } else {
                    timesMap.get(route).setSunday("01");
                    tvWeek7.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
                }
                break;
        }
    }

    /**
     * Repaints every control from the current route's entry. Hour and minute must be numeric
     * strings, so "07" becomes 7 through parseInt.
     */
    private void initUI() {
        tpTime.setCurrentHour(Integer.parseInt(timesMap.get(route).getHour()));
        tpTime.setCurrentMinute(Integer.parseInt(timesMap.get(route).getMinute()));


        // A weekday shows pressed only when its value is exactly "01". Null or any other value
        // shows the default background.
        if (timesMap.get(route).getMonday() != null && timesMap.get(route).getMonday().equals("01")) {
            tvWeek1.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
        } else {
            tvWeek1.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
        }
        if (timesMap.get(route).getTuesday() != null && timesMap.get(route).getTuesday().equals("01")) {
            tvWeek2.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
        } else {
            tvWeek2.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
        }
        if (timesMap.get(route).getWednesday() != null && timesMap.get(route).getWednesday().equals("01")) {
            tvWeek3.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
        } else {
            tvWeek3.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
        }
        if (timesMap.get(route).getThursday() != null && timesMap.get(route).getThursday().equals("01")) {
            tvWeek4.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
        } else {
            tvWeek4.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
        }
        if (timesMap.get(route).getFriday() != null && timesMap.get(route).getFriday().equals("01")) {
            tvWeek5.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
        } else {
            tvWeek5.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
        }
        if (timesMap.get(route).getSaturday() != null && timesMap.get(route).getSaturday().equals("01")) {
            tvWeek6.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
        } else {
            tvWeek6.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
        }
        if (timesMap.get(route).getSunday() != null && timesMap.get(route).getSunday().equals("01")) {
            tvWeek7.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
        } else {
            tvWeek7.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
        }
        
        //对wifi定时项进行赋值
        if ("ONCE".equals(repeatTypeMp.get(route))) {
            imgOnces.setImageResource(R.mipmap.checkbox_check);
            imgRepeat.setImageResource(R.mipmap.checkbox_default);
        } else if ("REPEAT".equals(repeatTypeMp.get(route))) {
            imgOnces.setImageResource(R.mipmap.checkbox_default);
            imgRepeat.setImageResource(R.mipmap.checkbox_check);
        } else {
            imgOnces.setImageResource(R.mipmap.checkbox_default);
            imgRepeat.setImageResource(R.mipmap.checkbox_default);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler and Gson references are dropped when the activity is destroyed.
        isAdding = false;
        if (mHandler != null)
            mHandler = null;
        if (mGson != null)
            mGson = null;
    }



    /**
     * Attached to both radio groups so they behave as one group of four route buttons. Checking a
     * button in one group clears the other group.
     */
    class MyRadioGroupOnCheckedChangedListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Saves the picker time into the route being left, before route changes. Switching
            // back later restores that time through initUI.
            tpTime.clearFocus();
            timesMap.get(route).setHour(tpTime.getCurrentHour() + "");
            if (timesMap.get(route).getHour() != null && !"".equals(timesMap.get(route).getHour()) && timesMap.get(route).getHour().length() == 1) {
                timesMap.get(route).setHour("0" + timesMap.get(route).getHour());
            }
            timesMap.get(route).setMinute(tpTime.getCurrentMinute() + "");
            if (timesMap.get(route).getMinute() != null && !"".equals(timesMap.get(route).getMinute()) && timesMap.get(route).getMinute().length() == 1) {
                timesMap.get(route).setMinute("0" + timesMap.get(route).getMinute());
            }

            // clearCheck on the other group calls this method again with checkedId -1. That nested
            // call finds changeedGroup true and skips clearing, matches no case below so route
            // stays put, and then repaints.
            if (!changeedGroup) {
                changeedGroup = true;
                if (group == rgSelectRoute) {
                    rgSelectRoute2.clearCheck();
                } else if (group == rgSelectRoute2) {
                    rgSelectRoute.clearCheck();
                }
                changeedGroup = false;
            }

            // Only the four button ids change route. An id of -1 from clearCheck leaves route
            // unchanged.
            switch (checkedId) {
                case R.id.rb_btn1:
                    route = "01";
                    break;
                case R.id.rb_btn2:
                    route = "02";
                    break;
                case R.id.rb_btn3:
                    route = "03";
                    break;
                case R.id.rb_btn4:
                    route = "04";
                    break;
            }
            // Repaints the picker, weekdays and repeat boxes for the newly selected route.
            initUI();
        }
    }
}

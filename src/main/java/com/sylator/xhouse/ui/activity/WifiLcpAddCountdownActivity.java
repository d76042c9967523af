/*
 * Lets the user create a countdown or a weekly timer for a one-, two- or three-route light switch,
 * or edit an existing timer. initData reads the saved login values, the launch extras and the
 * current device, and picks timer or countdown mode; initViews then seeds one TimingVo per route
 * and, when editing, overlays the passed task. Three maps keyed by route string ("01" to "03")
 * hold each route's time and weekday flags, repeat type and on/off action, while route names the
 * entry the picker and checkboxes show. Changing the radio selection saves the picker into the old
 * route before initUI redraws the new one. The title-bar button checks the current route and sends
 * an add or modify request whose outcome comes back to mHandler by message code.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Context;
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
import com.sylator.xhouse.common.enums.EnumDeviceCommand;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.SetWifiDeviceTaskReq;
import com.sylator.xhouse.entity.TimingVo;
import com.sylator.xhouse.entity.WifiDevice;
import com.sylator.xhouse.entity.WifiDeviceTaskVo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

/**
 * 灯控开关添加倒计时/定时，编辑定时
 */
public class WifiLcpAddCountdownActivity extends BaseActivity {

    /**
     * Preferences file "xhouse" holding the login token and user id; editor is kept so the
     * re-login message can blank both values.
     */
    private SharedPreferences sp;
    private String token;
    /**
     * Stays null when the stored user id string is empty, and is passed on in that state to the
     * request and the network call.
     */
    private Long userId;
    private SharedPreferences.Editor editor;
    private Gson mGson;
    /**
     * Taken from Common.currWifiDevice; on save, its key-code map turns the chosen action name
     * into the keyCode sent with the request.
     */
    private WifiDevice wifiDevice;
    /**
     * "TIMING" means timer mode, with the cycle and weekday rows shown and weekday and repeat
     * checks on save; every other value, including null, runs as countdown.
     */
    private String taskType;
    /**
     * Expected as "WIFI_ONE_LCP", "WIFI_TWO_LCP" or "WIFI_THREE_LCP"; it decides which route
     * buttons show and how many routes get seeded in timesMap.
     */
    private String deviceType;
    @BindView(R.id.title_btn_right)
    Button titleBtnRight;
    @BindView(R.id.rg_select_route)
    RadioGroup rgSelectRoute;
    @BindView(R.id.rb_light1)
    RadioButton rbLight1;
    @BindView(R.id.rb_light2)
    RadioButton rbLight2;
    @BindView(R.id.rb_light3)
    RadioButton rbLight3;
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
    @BindView(R.id.layout_select_cycle)
    LinearLayout layoutSelectCycle;
    @BindView(R.id.layout_select_week)
    LinearLayout layoutSelectWeek;
    @BindView(R.id.img_open)
    ImageView imgOpen;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.img_onces)
    ImageView imgOnces;
    @BindView(R.id.img_repeat)
    ImageView imgRepeat;
    /**
     * Device id from the launch extras, 0 when the extra is missing.
     */
    private Long deviceId;
    /**
     * Decoded from the "wifiDeviceTaskJson" extra only in timer mode with non-empty JSON; when
     * set, initViews turns the screen into an edit of that task.
     */
    private WifiDeviceTaskVo mWifiDeviceTask;

    /**
     * Per-route time and weekdays; hours and minutes are kept as two-digit strings, and a weekday
     * reads "01" when selected and "00" when not.
     */
    private HashMap<String,TimingVo> timesMap;
    /**
     * Per-route "ONCE" or "REPEAT"; a route has no entry until the user picks one or an edited
     * task supplies it.
     */
    private HashMap<String,String> repeatTypeMp;
    /**
     * Per-route action, stored as the key name of an EnumDeviceCommand ON or OFF entry; a missing
     * entry blocks saving.
     */
    private HashMap<String,String> actionMap;
    /**
     * Route the screen currently shows and saves; the edited task's route replaces this default in
     * initViews.
     */
    private String route = "01";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_lcp_add_countdown);
        // Binding must come first because initData already uses bound views, and initData must
        // precede initViews, which reads deviceType and mWifiDeviceTask.
        ButterKnife.bind(this);

        initData();
        initViews();
    }

    @Override
    public void initData() {
        //获取共享参数文件
        sp = this.getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        editor = sp.edit();
        token = sp.getString("token", "");
        String userIdStr = sp.getString("userId","");
        // Parsed only when non-empty; a stored value that is not a number would make
        // Long.parseLong throw here.
        if(!"".equals(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }

        // serializeNulls makes null request fields, such as repeatType in countdown mode, appear
        // as JSON null instead of being left out.
        mGson = new GsonBuilder().enableComplexMapKeySerialization().disableHtmlEscaping().disableInnerClassSerialization().serializeNulls().create();

        timesMap = new HashMap<String,TimingVo>();
        repeatTypeMp = new HashMap<String,String>();
        actionMap = new HashMap<String,String>();

        Intent it = getIntent();
        taskType = it.getStringExtra("taskType");
        deviceType = it.getStringExtra("deviceType");
        String wifiDeviceTaskJson = it.getStringExtra("wifiDeviceTaskJson");
        deviceId = it.getLongExtra("deviceId",0);
        wifiDevice = Common.currWifiDevice;
        
        // Timer mode shows both selection rows; with no task JSON the title reads as adding a
        // timer, otherwise as editing and the task is decoded.
        if("TIMING".equals(taskType)) {
            layoutSelectCycle.setVisibility(View.VISIBLE);
            layoutSelectWeek.setVisibility(View.VISIBLE);
            if(wifiDeviceTaskJson == null || "".equals(wifiDeviceTaskJson)){
                setBarTitle(getString(R.string.wifi_add) + getString(R.string.fan_control_txt_timer));
            }else {
                setBarTitle(getString(R.string.wifi_device_timing_txt_alert) + getString(R.string.fan_control_txt_timer));
                mWifiDeviceTask = mGson.fromJson(wifiDeviceTaskJson, WifiDeviceTaskVo.class);
            }
        }else {
            // Countdown starts the picker at 00:00, so the routes seeded in initViews get "00" for
            // both hour and minute.
            setBarTitle(getString(R.string.device_control_txt_countdown));
            tpTime.setCurrentHour(0);
            tpTime.setCurrentMinute(0);
        }
    }

    @Override
    public void initViews() {
        registerBack();
        titleBtnRight.setVisibility(View.VISIBLE);

        // For the two-route type only the second button is made visible, so the third keeps
        // whatever visibility the layout gives it.
        if("WIFI_ONE_LCP".equals(deviceType)){
            rbLight2.setVisibility(View.GONE);
            rbLight3.setVisibility(View.GONE);
        } else if("WIFI_TWO_LCP".equals(deviceType)){
            rbLight2.setVisibility(View.VISIBLE);
        } else if("WIFI_THREE_LCP".equals(deviceType)){
            rbLight2.setVisibility(View.VISIBLE);
            rbLight3.setVisibility(View.VISIBLE);
        }

        // 24-hour view keeps getCurrentHour in 0 to 23, which is the value stored and later parsed
        // back by initUI.
        tpTime.setIs24HourView(true);
        // Focus is cleared before reading, as on every later read, so a value still being typed
        // into the picker is committed first.
        tpTime.clearFocus();
        int hour = tpTime.getCurrentHour();
        int minute = tpTime.getCurrentMinute();

        String hstr = hour + "";
        String mstr = minute + "";
        // Single digits get a leading zero, e.g. 9:05 becomes hour "09" and minute "05".
        if (hour < 10) {
            hstr = "0" + hour;
        }
        if (minute < 10) {
            mstr = "0" + minute;
        }

        // Each route present on the device starts with the picker time and all remaining seven
        // arguments as "00"; an unknown device type leaves timesMap empty.
        if("WIFI_ONE_LCP".equals(deviceType)){
            timesMap.put("01", new TimingVo(hstr,mstr,"00","00","00","00","00","00","00"));
        } else if("WIFI_TWO_LCP".equals(deviceType)){
            timesMap.put("01",new TimingVo(hstr,mstr,"00","00","00","00","00","00","00"));
            timesMap.put("02",new TimingVo(hstr,mstr,"00","00","00","00","00","00","00"));
        } else if("WIFI_THREE_LCP".equals(deviceType)){
            timesMap.put("01", new TimingVo(hstr,mstr,"00","00","00","00","00","00","00"));
            timesMap.put("02", new TimingVo(hstr,mstr,"00","00","00","00","00","00","00"));
            timesMap.put("03", new TimingVo(hstr,mstr,"00","00","00","00","00","00","00"));
        }

        // Editing replaces the task route's seeded entry with its saved time, repeat type and
        // action, and records that route in modifyRoute so saving takes the modify path.
        if(mWifiDeviceTask != null){
            timesMap.put(mWifiDeviceTask.getRoute(),mWifiDeviceTask.getTimingTime());
            repeatTypeMp.put(mWifiDeviceTask.getRoute(),mWifiDeviceTask.getRepeatType());
            actionMap.put(mWifiDeviceTask.getRoute(),mWifiDeviceTask.getAction());

            modifyRoute = mWifiDeviceTask.getRoute();
            route = modifyRoute;

            // Stored strings parse back to ints, e.g. "08" gives 8, before the picker is set.
            tpTime.setCurrentHour(Integer.parseInt(timesMap.get(route).getHour()));
            tpTime.setCurrentMinute(Integer.parseInt(timesMap.get(route).getMinute()));
        }

        // On every route change the picker's time is written into the route being left, so values
        // survive switching back and forth between routes.
        rgSelectRoute.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                tpTime.clearFocus();
                //更换路数，先保存换路之前的数据
                timesMap.get(route).setHour(tpTime.getCurrentHour()+"");
                // A one-character hour is padded, e.g. "7" becomes "07"; the minute below gets the
                // same treatment.
                if (timesMap.get(route).getHour() != null && !"".equals(timesMap.get(route).getHour()) && timesMap.get(route).getHour().length() == 1) {
                    timesMap.get(route).setHour("0" + timesMap.get(route).getHour());
                }
                timesMap.get(route).setMinute(tpTime.getCurrentMinute()+"");
                if (timesMap.get(route).getMinute() != null && !"".equals(timesMap.get(route).getMinute()) && timesMap.get(route).getMinute().length() == 1) {
                    timesMap.get(route).setMinute("0" + timesMap.get(route).getMinute());
                }

                // Only the three known buttons move route; any other id keeps the old route, and
                // initUI redraws it.
                switch (checkedId) {
                    case R.id.rb_light1:
                        //第一路灯(电源1)
                        route = "01";
                        break;
                    case R.id.rb_light2:
                        //第二路灯(电源2)
                        route = "02";
                        break;
                    case R.id.rb_light3:
                        //第三路灯(电源3)
                        route = "03";
                        break;
                }

                //更换路数后，加载新路数的数据
                initUI();
            }
        });

        // Checking the button for route fires the listener above when it changes the group's
        // selection, which saves the picker into that same route and redraws it.
        if("01".equals(route)){
            rbLight1.setChecked(true);
        } else if("02".equals(route)){
            rbLight2.setChecked(true);
        } else if("03".equals(route)){
            rbLight3.setChecked(true);
        }

        // Draws the current route once more, covering the case where the button was already
        // checked and no change was reported.
        initUI();
    }

    /**
     * Each option's image and its text map to the same case, so tapping either has the same
     * effect.
     */
    @OnClick({R.id.img_close, R.id.img_onces, R.id.tv_close, R.id.img_repeat, R.id.tv_repeat, R.id.tv_once, R.id.tv_open, R.id.layout_week1, R.id.tv_week2, R.id.layout_week2, R.id.tv_week3, R.id.layout_week3, R.id.tv_week4, R.id.layout_week4,
                             R.id.tv_week5, R.id.layout_week5, R.id.tv_week6,R.id.layout_week6,R.id.tv_week7, R.id.layout_week7, R.id.img_open, R.id.tv_week1,R.id.title_btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
            case R.id.tv_close:
                // The OFF key name depends on the route; these WIFI_LIGHT_THREE entries are used
                // for every device type, and the two indicators are swapped.
                if (route.equals("01")) {
                    actionMap.put(route,EnumDeviceCommand.WIFI_LIGHT_THREE_1_OFF.getKeyName());
                } else if (route.equals("02")) {
                    actionMap.put(route,EnumDeviceCommand.WIFI_LIGHT_THREE_2_OFF.getKeyName());
                } else if (route.equals("03")) {
                    actionMap.put(route,EnumDeviceCommand.WIFI_LIGHT_THREE_3_OFF.getKeyName());
                }
                imgOpen.setImageResource(R.mipmap.checkbox_default);
                imgClose.setImageResource(R.mipmap.checkbox_check);
                break;
            case R.id.img_open:
            case R.id.tv_open:
                // Same as the close case, with the route's ON key name and the indicators
                // reversed.
                if (route.equals("01")) {
                    actionMap.put(route,EnumDeviceCommand.WIFI_LIGHT_THREE_1_ON.getKeyName());
                } else if (route.equals("02")) {
                    actionMap.put(route,EnumDeviceCommand.WIFI_LIGHT_THREE_2_ON.getKeyName());
                } else if (route.equals("03")) {
                    actionMap.put(route,EnumDeviceCommand.WIFI_LIGHT_THREE_3_ON.getKeyName());
                }
                imgOpen.setImageResource(R.mipmap.checkbox_check);
                imgClose.setImageResource(R.mipmap.checkbox_default);
                break;
            // Repeat type is stored for the current route only; other routes keep their own
            // choice.
            case R.id.img_onces:
            case R.id.tv_once:
                repeatTypeMp.put(route,"ONCE");
                imgOnces.setImageResource(R.mipmap.checkbox_check);
                imgRepeat.setImageResource(R.mipmap.checkbox_default);
                break;
            case R.id.img_repeat:
            case R.id.tv_repeat:
                repeatTypeMp.put(route,"REPEAT");
                imgOnces.setImageResource(R.mipmap.checkbox_default);
                imgRepeat.setImageResource(R.mipmap.checkbox_check);
                break;
            // Each weekday toggles: "01" turns into "00", while null or "00" turns into "01", and
            // the label background follows the new state.
            case R.id.layout_week1:
            case R.id.tv_week1:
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
            case R.id.layout_week6:
            case R.id.tv_week6:
                if (timesMap.get(route).getSaturday() != null && timesMap.get(route).getSaturday().equals("01")) {
                    timesMap.get(route).setSaturday("00");
                    tvWeek6.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
                } else {
                    timesMap.get(route).setSaturday("01");
                    tvWeek6.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
                }
                break;
            case R.id.layout_week7:
            case R.id.tv_week7:
                if (timesMap.get(route).getSunday() != null && timesMap.get(route).getSunday().equals("01")) {
                    timesMap.get(route).setSunday("00");
                    tvWeek7.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
                } else {
                    timesMap.get(route).setSunday("01");
                    tvWeek7.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
                }
                break;
            case R.id.title_btn_right:

                // The picker is written into the current route first, so the request carries the
                // time the user sees.
                tpTime.clearFocus();
                //先保存当前路数的时间
                timesMap.get(route).setHour(tpTime.getCurrentHour()+"");
                if (timesMap.get(route).getHour() != null && !"".equals(timesMap.get(route).getHour()) && timesMap.get(route).getHour().length() == 1) {
                    timesMap.get(route).setHour("0" + timesMap.get(route).getHour());
                }
                timesMap.get(route).setMinute(tpTime.getCurrentMinute()+"");
                if (timesMap.get(route).getMinute() != null && !"".equals(timesMap.get(route).getMinute()) && timesMap.get(route).getMinute().length() == 1) {
                    timesMap.get(route).setMinute("0" + timesMap.get(route).getMinute());
                }

                // Timer mode checks weekdays, then action, then repeat type; the first failure
                // shows its toast and returns without sending anything.
                if("TIMING".equals(taskType)) {
                    if ((timesMap.get(route).getMonday() == null || timesMap.get(route).getMonday().equals("00")) && (timesMap.get(route).getTuesday() == null || timesMap.get(route).getTuesday().equals("00")) && (timesMap.get(route).getWednesday() == null || timesMap.get(route).getWednesday().equals("00")) && (timesMap.get(route).getThursday() == null || timesMap.get(route).getThursday().equals("00")) 
                            && (timesMap.get(route).getFriday() == null || timesMap.get(route).getFriday().equals("00")) && (timesMap.get(route).getSaturday() == null || timesMap.get(route).getSaturday().equals("00")) && "00".equals(timesMap.get(route).getSunday())) {
                        Toast.makeText(this, R.string.wifi_countdown_txt_select_weeks, Toast.LENGTH_SHORT).show();
                        return;
                    }else if (actionMap.get(route) == null || "".equals(actionMap.get(route))) {
                        Toast.makeText(this, R.string.wifi_socket_countdown_txt_need_select_action, Toast.LENGTH_SHORT).show();
                        return;
                    }else if (repeatTypeMp.get(route) == null || "".equals(repeatTypeMp.get(route))) {
                        Toast.makeText(this, R.string.wifi_countdown_txt_select_once_or_other, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }else {
                    // Countdown mode only requires an action; its repeat type may stay null and is
                    // sent that way.
                    if (actionMap.get(route) == null || "".equals(actionMap.get(route))) {
                        Toast.makeText(this, R.string.wifi_socket_countdown_txt_need_select_action, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // The action key name is turned into the device's own key code through the map
                // held by wifiDevice.
                String liveKeyCode = wifiDevice.getMapKeyCode().get(actionMap.get(route));
                // The request holds only the current route's time, repeat type and action; values
                // edited on other routes are not sent.
                SetWifiDeviceTaskReq setWifiDeviceTaskReq = new SetWifiDeviceTaskReq();
                setWifiDeviceTaskReq.setWifiDeviceId(deviceId);
                setWifiDeviceTaskReq.setTaskType(taskType);
                setWifiDeviceTaskReq.setTimingTime(timesMap.get(route));
                setWifiDeviceTaskReq.setRepeatType(repeatTypeMp.get(route));
                setWifiDeviceTaskReq.setUserId(userId);
                setWifiDeviceTaskReq.setKeyCode(liveKeyCode);
                setWifiDeviceTaskReq.setLanguage(Utils.getAppLanguage());
                setWifiDeviceTaskReq.setRoute(route);
                // modifyRoute is set only when editing, so that path adds the task id and passes
                // codes 4 and 5; a new task passes 0 and 1 to mHandler.
                if(modifyRoute != null && !"".equals(modifyRoute)) {
                    setWifiDeviceTaskReq.setWifiDeviceTaskId(mWifiDeviceTask.getId());
                    String setWifiDeviceTaskJson = mGson.toJson(setWifiDeviceTaskReq);
                    OkHttpUtils.modifyWifiDeviceTimingTask(WifiLcpAddCountdownActivity.this, token, userId, setWifiDeviceTaskJson, mHandler, 4, 5, TAG);
                }else{
                    String setWifiDeviceTaskJson = mGson.toJson(setWifiDeviceTaskReq);
                    OkHttpUtils.setWifiDeviceTask(WifiLcpAddCountdownActivity.this, token, userId, setWifiDeviceTaskJson, mHandler, 0, 1, TAG);
                }
                break;
        }
    }

    /**
     * Route of the task being edited; stays null when adding a timer or a countdown, which selects
     * the add request on save.
     */
    private String modifyRoute;

    /**初始化UI*/
    private void initUI() {
        Log.d(TAG, "initUI1: "+route + ":" + timesMap.get(route).toString());
        Log.d(TAG, "initUI2: " + route + ":" + repeatTypeMp.get(route));
        Log.d(TAG, "initUI3: " + route + ":" + actionMap.get(route));
        tpTime.setCurrentHour(Integer.parseInt(timesMap.get(route).getHour()));
        tpTime.setCurrentMinute(Integer.parseInt(timesMap.get(route).getMinute()));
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

        // Any route's ON key name checks open and any OFF key name checks close; no stored action
        // leaves both unchecked.
        if(EnumDeviceCommand.WIFI_LIGHT_THREE_1_ON.getKeyName().equals(actionMap.get(route)) || EnumDeviceCommand.WIFI_LIGHT_THREE_2_ON.getKeyName().equals(actionMap.get(route)) || EnumDeviceCommand.WIFI_LIGHT_THREE_3_ON.getKeyName().equals(actionMap.get(route))){
            imgOpen.setImageResource(R.mipmap.checkbox_check);
            imgClose.setImageResource(R.mipmap.checkbox_default);
        }else if(EnumDeviceCommand.WIFI_LIGHT_THREE_1_OFF.getKeyName().equals(actionMap.get(route)) || EnumDeviceCommand.WIFI_LIGHT_THREE_2_OFF.getKeyName().equals(actionMap.get(route)) || EnumDeviceCommand.WIFI_LIGHT_THREE_3_OFF.getKeyName().equals(actionMap.get(route))) {
            imgClose.setImageResource(R.mipmap.checkbox_check);
            imgOpen.setImageResource(R.mipmap.checkbox_default);
        }else{
            imgClose.setImageResource(R.mipmap.checkbox_default);
            imgOpen.setImageResource(R.mipmap.checkbox_default);
        }


        // Likewise, no stored repeat type leaves both once and repeat unchecked.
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

    /**
     * Created with the no-argument constructor on the activity's construction thread, so messages
     * are handled there; the codes match those passed to OkHttpUtils on save.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgTxt = "";
            switch (msg.what) {
                case 0: //添加 成功
                    msgTxt = (String) msg.obj;
                    // Success toasts and closes the screen; the failure cases show the text from
                    // msg.obj and keep the screen open so the user can retry.
                    showToastShort(getString(R.string.add_rf_txt_add_success));
                    finish();
                    break;
                case 1: //添加 失败
                    msgTxt = (String) msg.obj;
                    showToastShort(msgTxt);
                    break;
                case 4: //修改定时 成功
                    msgTxt = (String) msg.obj;
                    showToastShort(getString(R.string.rf_device_set_txt_alert_s));
                    finish();
                    break;
                case 5: //修改定时 失败
                    msgTxt = (String) msg.obj;
                    showToastShort(msgTxt);
                    break;
                // Code 100 shows the message, blanks the stored token and user id with a
                // synchronous commit, then hands over to Utils.finishToLogin.
                case 100://重新登录
                    msgTxt = (String) msg.obj;
                    Toast.makeText(WifiLcpAddCountdownActivity.this, msgTxt, Toast.LENGTH_SHORT).show();
                    //清除SharedPreferences中的值
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    //提交
                    editor.commit();
                    Utils.finishToLogin(WifiLcpAddCountdownActivity.this);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both fields are dropped after super.onDestroy.
        if (mHandler != null) {
            mHandler = null;
        }

        if (mGson != null) {
            mGson = null;
        }
    }
}

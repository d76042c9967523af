/*
 * Shows and controls a Wi-Fi light switch with one, two or three lights, chosen by the deviceType
 * extra. Each resume requests the device info. Handler case 0 fills the shared key maps, starts
 * the per-light countdown runnables, redraws the panel, arms the key-status poll and can offer a
 * firmware upgrade. Each poll arms a one-second CountDownTimer whose finish requests key statuses,
 * and the reply cases 4 and 5 re-arm it while needRound is true. A light click sends the opposite
 * key code and records it in currOpt, and a "0000" reply redraws from currOpt.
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
import com.sylator.xhouse.entity.WifiDeviceIconVo;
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
 * Wifi灯控开关详情
 */

public class WifiLcpDetailActivity extends BaseActivity {

    /**
     * Right title button, which initViews turns into the settings icon; its click opens the device
     * settings screen.
     */
    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;
    /**
     * Root area whose background turns orange while any shown light is on and gray otherwise.
     */
    @BindView(R.id.layout_bg)
    LinearLayout layoutBg;
    /**
     * Badge fields: upDeviceUI sets the delay and timing badges from the task counts and shows
     * each only when its count is above zero.
     */
    @BindView(R.id.tv_countdown_quantity)
    TextView tvCountdownQuantity;
    @BindView(R.id.tv_delay_quantity)
    TextView tvDelayQuantity;
    @BindView(R.id.tv_timing_quantity)
    TextView tvTimingQuantity;
    /**
     * Rows for lights 2 and 3, hidden or shown by initViews according to deviceType.
     */
    @BindView(R.id.layout_light2)
    LinearLayout layoutLight2;
    @BindView(R.id.layout_light3)
    LinearLayout layoutLight3;
    /**
     * Remaining-time label for each light, written each second by its update runnable and cleared
     * by its TIMER_FINISH message.
     */
    @BindView(R.id.tv_time_light1)
    TextView tvTimeLight1;
    @BindView(R.id.tv_time_light2)
    TextView tvTimeLight2;
    @BindView(R.id.tv_time_light3)
    TextView tvTimeLight3;
    /**
     * Light buttons: their clicks toggle the lights, and upDeviceUI and upDeviceControlUI set
     * their on or off icon and background.
     */
    @BindView(R.id.imgbtn_light1)
    ImageButton imgbtnLight1;
    @BindView(R.id.imgbtn_light2)
    ImageButton imgbtnLight2;
    @BindView(R.id.imgbtn_light3)
    ImageButton imgbtnLight3;
    /**
     * Labels beside each countdown showing action1, action2 or action3.
     */
    @BindView(R.id.tv_action_light1)
    TextView tvActionLight1;
    @BindView(R.id.tv_action_light2)
    TextView tvActionLight2;
    @BindView(R.id.tv_action_light3)
    TextView tvActionLight3;

    /**
     * Preferences file "xhouse" supplies the token and user id; the editor also stores primaryUser
     * and clears the login on message 100.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    private String token;
    /**
     * Stays null when the stored user id string is empty.
     */
    private Long userId;
    /**
     * Taken from the intent extra, 0 when the extra is missing.
     */
    private Long deviceId;
    private String deviceType;
    private String deviceAlias;

    /**
     * Parsed from each device-info reply. It is also published to Common.currWifiDevice and
     * serialized for the settings screen.
     */
    private WifiDevice mWifiDevice;
    /**
     * Each task's route "01", "02" or "03" selects the light whose countdown it drives.
     */
    private List<WifiCountDownTaskVo> countDownTaskList;        //倒计时集合
    /**
     * Pairs a route with an icon name; copied into mapKeyIcon before each redraw.
     */
    private List<WifiDeviceIconVo> iconList;
    /**
     * Null until the first device-info reply; upDeviceUI treats null like zero and hides the
     * badge.
     */
    private Integer timingTaskCount;       // 定时任务数
    private Integer delayTaskCount;        // 延时任务数

    /**
     * Key name of the last command sent. upDeviceControlUI reads it when the send reply succeeds,
     * so it must be set before sendWifiCode's request goes out.
     */
    private String currOpt;             //当前发送的动作
    /**
     * These labels are replaced only when a task carries a non-empty action, so a task without one
     * keeps the previous text.
     */
    private String action1 = "";        //倒计时1动作
    private String action2 = "";        //倒计时2动作
    private String action3 = "";        //倒计时3动作

    /**
     * One-shot timer re-created for every poll cycle; it fires once after one second and triggers
     * a key-status request.
     */
    private CountDownTimer timeCount;               //轮询按键状态定时器
    /**
     * The values 22 to 24 lie outside the request reply codes 0 to 5 and 100 that mHandler also
     * handles.
     */
    private final int TIMER_FINISH = 22;            //倒计时1结束
    private final int TIMER_FINISH2 = 23;           //倒计时2结束
    private final int TIMER_FINISH3 = 24;           //倒计时3结束

    /**
     * Held in whole seconds; the update runnables decrement them once per second.
     */
    private Long leftTime1 = 0L;                    //倒计时剩余时间1
    private Long leftTime2 = 0L;                    //倒计时剩余时间2
    private Long leftTime3 = 0L;                    //倒计时剩余时间3

    /**
     * Set true in onResume and false in onPause; startTimerGetBtnStatus checks it before arming
     * the next poll.
     */
    private boolean needRound = false;              //是否轮询
    /**
     * Recomputed from scratch on every redraw, counting only the lights the device type shows.
     */
    private boolean isOpen = false;                 //是否有灯打开
    /**
     * Cleared after the upgrade dialog is shown, so it appears at most once per activity instance.
     */
    private boolean isShowVer = true;

    /**
     * serializeNulls makes null fields of mWifiDevice appear in the JSON passed to the settings
     * screen.
     */
    private Gson mGson;
    /**
     * Key name to the code that sendWifiCode sends for it.
     */
    private Map<String, String> mapKeyCode;         //键值集合
    /**
     * Key name to status; 1 means on for an ON key. Filled from the device info, merged from each
     * poll and updated after successful sends.
     */
    private Map<String, Integer> mapKeyStatus;      //键状态集合
    /**
     * Route "01", "02" or "03" to the icon name used when drawing that light.
     */
    private Map<String, String> mapKeyIcon;         //键图标集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initViews, which touches the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_lcp_detail);

        ButterKnife.bind(this);

        initData();
        initViews();
    }

    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        editor = sp.edit();
        token = sp.getString("token", "");
        String userIdStr = sp.getString("userId", "");
        // Long.parseLong runs only on a non-empty string; a non-numeric value would throw
        // NumberFormatException here.
        if (!"".equals(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }
        deviceId = getIntent().getLongExtra("deviceId", 0L);      //设备id
        deviceType = getIntent().getStringExtra("deviceType");     //设备类型
        deviceAlias = getIntent().getStringExtra("deviceAlias");    //设备别名

        // Shared by every parse in the handler and by the serialization of mWifiDevice for the
        // settings screen.
        mGson =new GsonBuilder()
                .enableComplexMapKeySerialization() //支持Map的key为复杂对象的形式
                .disableHtmlEscaping()
                .disableInnerClassSerialization() //不能将内部类序列化
                .serializeNulls()
                .create();

        // The maps start empty, so onViewClicked ignores every click until the first device-info
        // reply fills them.
        mapKeyCode = new HashMap<>();
        mapKeyStatus = new HashMap<>();
        mapKeyIcon = new HashMap<>();
    }

    @Override
    public void initViews() {
        registerBack();

        titleImgbtnRight.setImageResource(R.mipmap.icon_set);
        titleImgbtnRight.setVisibility(View.VISIBLE);

        if (deviceAlias != null) setBarTitle(deviceAlias);

        // The layout shows all three lights by default. A one-way device hides lights 2 and 3, and
        // a two-way device hides light 3.
        if ("WIFI_ONE_LCP".equals(deviceType)) {
            layoutLight2.setVisibility(View.GONE);
            layoutLight3.setVisibility(View.GONE);
        } else if ("WIFI_TWO_LCP".equals(deviceType)) {
            layoutLight2.setVisibility(View.VISIBLE);
            layoutLight3.setVisibility(View.GONE);
        } else if ("WIFI_THREE_LCP".equals(deviceType)) {
            // Splits the screen width into three square buttons after taking off 60 for gaps; with
            // a width of 1080, (1080 - 60) / 3 = 340 by integer division.
            Integer windowW = (Utils.getScreenWidth(this) - 20 * 3) / 3;
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(windowW, windowW);
            imgbtnLight1.setLayoutParams(ll);
            imgbtnLight2.setLayoutParams(ll);
            imgbtnLight3.setLayoutParams(ll);
            layoutLight2.setVisibility(View.VISIBLE);
            layoutLight3.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the three countdown runnables. The poll timer is not cancelled here, so one more
        // status request can follow; the reply then reaches startTimerGetBtnStatus, which stops
        // the cycle because needRound is now false.
        needRound = false;
        mHandler.removeCallbacks(update_thread1);
        mHandler.removeCallbacks(update_thread2);
        mHandler.removeCallbacks(update_thread3);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // needRound must be true before the device-info reply arrives, or startTimerGetBtnStatus
        // would not arm the poll.
        needRound = true;
        getWifiDeviceInfo();
    }

    @OnClick({R.id.title_imgbtn_right, R.id.imgbtn_countdown, R.id.imgbtn_delay_off,
            R.id.imgbtn_timing, R.id.imgbtn_light1, R.id.imgbtn_light2, R.id.imgbtn_light3})
    public void onViewClicked(View view) {
        // This guard also blocks the settings, countdown, delay and timing buttons until the key
        // maps are filled.
        if (mapKeyStatus == null || mapKeyCode == null
                || mapKeyCode.size() == 0 || mapKeyStatus.size() == 0) return;
        switch (view.getId()) {
            case R.id.title_imgbtn_right:       //跳转到设置界面
                Intent intent1 = new Intent(WifiLcpDetailActivity.this, WifiDevicesSetActivity.class);
                // The try covers the Gson serialization of mWifiDevice along with starting the
                // settings screen.
                try {
                    intent1.putExtra("deviceJson", mGson.toJson(mWifiDevice));
                    intent1.putExtra("deviceType", deviceType);
                    startActivity(intent1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.imgbtn_countdown:         //跳转到倒计时界面
                Intent intent2 = new Intent(WifiLcpDetailActivity.this, WifiLcpAddCountdownActivity.class);
                intent2.putExtra("taskType", "COUNTDOWN");
                intent2.putExtra("deviceType", deviceType);
                intent2.putExtra("deviceId", deviceId);
                startActivity(intent2);
                break;

            case R.id.imgbtn_delay_off:       //跳转到延时界面
                Intent intent3 = new Intent(WifiLcpDetailActivity.this, WifiLcpDelayListActivity.class);
                intent3.putExtra("deviceId", deviceId);
                intent3.putExtra("deviceType", deviceType);
                startActivity(intent3);
                break;

            case R.id.imgbtn_timing:       //跳转到定时界面
                Intent intent4 = new Intent(WifiLcpDetailActivity.this, WifiDeviceTimerListActivity.class);
                intent4.putExtra("deviceId", deviceId);
                intent4.putExtra("deviceType", deviceType);
                startActivity(intent4);
                break;
            case R.id.imgbtn_light1:       //开关灯1
                // A status of 1 on the ON key means the light is lit, so the OFF key is sent; any
                // other status sends the ON key. mapKeyStatus must hold this ON key, because its
                // value is unboxed for the comparison.
                if (mapKeyStatus.get(EnumDeviceCommand.WIFI_LIGHT_THREE_1_ON.getKeyName()) == 1) {
                    currOpt = EnumDeviceCommand.WIFI_LIGHT_THREE_1_OFF.getKeyName();
                    sendWifiCode(currOpt, mapKeyCode.get(currOpt), getString(R.string.device_control_txt_close));
                } else {
                    currOpt = EnumDeviceCommand.WIFI_LIGHT_THREE_1_ON.getKeyName();
                    sendWifiCode(currOpt, mapKeyCode.get(currOpt), getString(R.string.device_control_txt_open));
                }
                break;

            case R.id.imgbtn_light2:       //开关灯2
                // Light 2 uses the same rule as light 1 with the key names of light 2.
                if (mapKeyStatus.get(EnumDeviceCommand.WIFI_LIGHT_THREE_2_ON.getKeyName()) == 1) {
                    currOpt = EnumDeviceCommand.WIFI_LIGHT_THREE_2_OFF.getKeyName();
                    sendWifiCode(currOpt, mapKeyCode.get(currOpt), getString(R.string.device_control_txt_close));
                } else {
                    currOpt = EnumDeviceCommand.WIFI_LIGHT_THREE_2_ON.getKeyName();
                    sendWifiCode(currOpt, mapKeyCode.get(currOpt), getString(R.string.device_control_txt_open));
                }
                break;

            case R.id.imgbtn_light3:       //开关灯3
                // Light 3 uses the same rule as light 1 with the key names of light 3.
                if (mapKeyStatus.get(EnumDeviceCommand.WIFI_LIGHT_THREE_3_ON.getKeyName()) == 1) {
                    currOpt = EnumDeviceCommand.WIFI_LIGHT_THREE_3_OFF.getKeyName();
                    sendWifiCode(currOpt, mapKeyCode.get(currOpt), getString(R.string.device_control_txt_close));
                } else {
                    currOpt = EnumDeviceCommand.WIFI_LIGHT_THREE_3_ON.getKeyName();
                    sendWifiCode(currOpt, mapKeyCode.get(currOpt), getString(R.string.device_control_txt_open));
                }
                break;

        }
    }

    /**
     * 获取设备信息
     */
    private void getWifiDeviceInfo() {
        try {
            // The codes 0 and 1 select the handler cases that parse the device info and that toast
            // a message.
            OkHttpUtils.getWifiDeviceInfo(WifiLcpDetailActivity.this,
                    token, userId, deviceId, mHandler, 0, 1, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取设备键状态集合
     */
    private void getWifiDeviceKeysStatus() {
        try {
            // The request is posted to mHandler rather than called directly; its codes 4 and 5
            // pick handler cases that both re-arm the poll, so the cycle continues whether or not
            // the reply parses.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    OkHttpUtils.getWifiDeviceKeysStatus(WifiLcpDetailActivity.this, mHandler,
                            token, userId, deviceId, 4, 5, TAG);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送设备控制码
     */
    private void sendWifiCode(String opt, String code, String optName) {
        try {
            // Also sets currOpt here, so the handler reads the key name of this very send when the
            // reply arrives.
            currOpt = opt;
            OkHttpUtils.sendWifiCode(WifiLcpDetailActivity.this, token, userId, deviceId, code,
                    optName, mHandler, 2, 3, TAG);
        } catch (Exception e) {
            // On an exception the crash is written to a file and the message goes to handler case
            // 3 to be toasted.
            FileUtil.saveCrashInfo2File(WifiLcpDetailActivity.this, e, e);
            Utils.sendHandlerMsg(mHandler, e.getMessage(), 3);
        }
    }

    /**
     * 刷新UI
     */
    private void upDeviceUI() {
        // Redraws every shown light from mapKeyStatus and needs mWifiDevice, so it runs only after
        // a device-info reply.
        setBarTitle(mWifiDevice.getAlias());
        isOpen = false;

        // mapKeyIcon is never cleared, so an earlier route entry stays until a later list or the
        // defaults overwrite it.
        if (iconList != null && iconList.size() > 0) {
            for (int i = 0; i < iconList.size(); i++) {
                WifiDeviceIconVo iconVo = iconList.get(i);
                mapKeyIcon.put(iconVo.getRoute(), iconVo.getIcon());
            }
        } else {
            mapKeyIcon.put("01", "LIGHT_SWITCH_1");
            mapKeyIcon.put("02", "LIGHT_SWITCH_1");
            mapKeyIcon.put("03", "LIGHT_SWITCH_1");
        }

        //灯1开关状态
        if (mapKeyStatus.get(EnumDeviceCommand.WIFI_LIGHT_THREE_1_ON.getKeyName()) == 1) {
            // The second argument is 1 for the lit icon and 0 for the unlit one.
            Integer icon = Utils.getWifiLcpIconIdByName(mapKeyIcon.get("01"), 1);
            imgbtnLight1.setImageResource(icon);
            imgbtnLight1.setBackgroundResource(R.mipmap.light_switch_btn_open_bg);
            isOpen = true;
        } else {
            Integer icon = Utils.getWifiLcpIconIdByName(mapKeyIcon.get("01"), 0);
            imgbtnLight1.setImageResource(icon);
            imgbtnLight1.setBackgroundResource(R.mipmap.light_switch_btn_close_bg);
        }
        // Light 2 is drawn and counted toward isOpen only for two- and three-way devices, and
        // light 3 only for three-way ones, matching the rows initViews shows.
        if ("WIFI_THREE_LCP".equals(deviceType) || "WIFI_TWO_LCP".equals(deviceType)) {
            //灯2开关状态
            if (mapKeyStatus.get(EnumDeviceCommand.WIFI_LIGHT_THREE_2_ON.getKeyName()) == 1) {
                Integer icon = Utils.getWifiLcpIconIdByName(mapKeyIcon.get("02"), 1);
                imgbtnLight2.setImageResource(icon);
                imgbtnLight2.setBackgroundResource(R.mipmap.light_switch_btn_open_bg);
                isOpen = true;
            } else {
                Integer icon = Utils.getWifiLcpIconIdByName(mapKeyIcon.get("02"), 0);
                imgbtnLight2.setImageResource(icon);
                imgbtnLight2.setBackgroundResource(R.mipmap.light_switch_btn_close_bg);
            }
        }

        if ("WIFI_THREE_LCP".equals(deviceType)) {
            //灯3开关状态
            if (mapKeyStatus.get(EnumDeviceCommand.WIFI_LIGHT_THREE_3_ON.getKeyName()) == 1) {
                Integer icon = Utils.getWifiLcpIconIdByName(mapKeyIcon.get("03"), 1);
                imgbtnLight3.setImageResource(icon);
                imgbtnLight3.setBackgroundResource(R.mipmap.light_switch_btn_open_bg);
                isOpen = true;
            } else {
                Integer icon = Utils.getWifiLcpIconIdByName(mapKeyIcon.get("03"), 0);
                imgbtnLight3.setImageResource(icon);
                imgbtnLight3.setBackgroundResource(R.mipmap.light_switch_btn_close_bg);
            }
        }

        // isOpen is true when at least one shown light has ON status 1.
        if (isOpen) {
            layoutBg.setBackgroundResource(R.color.wifi_bg_orange);
        } else {
            layoutBg.setBackgroundResource(R.color.wifi_bg_gray);
        }


        //定时
        if (timingTaskCount != null && timingTaskCount > 0) {
            // The count is turned into text by string concatenation; for example 3 becomes "3".
            tvTimingQuantity.setText("" + timingTaskCount);
            tvTimingQuantity.setVisibility(View.VISIBLE);
        } else {
            tvTimingQuantity.setVisibility(View.GONE);
        }

        //延时
        if (delayTaskCount != null && delayTaskCount > 0) {
            tvDelayQuantity.setText("" + delayTaskCount);
            tvDelayQuantity.setVisibility(View.VISIBLE);
        } else {
            tvDelayQuantity.setVisibility(View.GONE);
        }
    }

    /*
    设备控制后刷新界面
     */
    private void upDeviceControlUI() {
        // Updates the local state from currOpt without waiting for a poll. Both keys of the pair
        // are written so they stay opposite; for example, after the ON key of light 2 succeeds, ON
        // = 1 and OFF = 0 and the lit icon is drawn.
        if (iconList != null && iconList.size() > 0) {
            for (int i = 0; i < iconList.size(); i++) {
                WifiDeviceIconVo iconVo = iconList.get(i);
                mapKeyIcon.put(iconVo.getRoute(), iconVo.getIcon());
            }
        } else {
            mapKeyIcon.put("01", "LIGHT_SWITCH_1");
            mapKeyIcon.put("02", "LIGHT_SWITCH_1");
            mapKeyIcon.put("03", "LIGHT_SWITCH_1");
        }

        //打开灯1
        if (currOpt.equals(EnumDeviceCommand.WIFI_LIGHT_THREE_1_ON.getKeyName())) {
            mapKeyStatus.put(EnumDeviceCommand.WIFI_LIGHT_THREE_1_ON.getKeyName(), 1);
            mapKeyStatus.put(EnumDeviceCommand.WIFI_LIGHT_THREE_1_OFF.getKeyName(), 0);
            Integer icon = Utils.getWifiLcpIconIdByName(mapKeyIcon.get("01"), 1);
            imgbtnLight1.setImageResource(icon);
            imgbtnLight1.setBackgroundResource(R.mipmap.light_switch_btn_open_bg);
        } else if (currOpt.equals(EnumDeviceCommand.WIFI_LIGHT_THREE_1_OFF.getKeyName())) {    //关闭灯1
            mapKeyStatus.put(EnumDeviceCommand.WIFI_LIGHT_THREE_1_ON.getKeyName(), 0);
            mapKeyStatus.put(EnumDeviceCommand.WIFI_LIGHT_THREE_1_OFF.getKeyName(), 1);
            Integer icon = Utils.getWifiLcpIconIdByName(mapKeyIcon.get("01"), 0);
            imgbtnLight1.setImageResource(icon);
            imgbtnLight1.setBackgroundResource(R.mipmap.light_switch_btn_close_bg);
        }

        //打开灯2
        if (currOpt.equals(EnumDeviceCommand.WIFI_LIGHT_THREE_2_ON.getKeyName())) {
            mapKeyStatus.put(EnumDeviceCommand.WIFI_LIGHT_THREE_2_ON.getKeyName(), 1);
            mapKeyStatus.put(EnumDeviceCommand.WIFI_LIGHT_THREE_2_OFF.getKeyName(), 0);
            Integer icon = Utils.getWifiLcpIconIdByName(mapKeyIcon.get("02"), 1);
            imgbtnLight2.setImageResource(icon);
            imgbtnLight2.setBackgroundResource(R.mipmap.light_switch_btn_open_bg);
        } else if (currOpt.equals(EnumDeviceCommand.WIFI_LIGHT_THREE_2_OFF.getKeyName())) {    //关闭灯2
            mapKeyStatus.put(EnumDeviceCommand.WIFI_LIGHT_THREE_2_ON.getKeyName(), 0);
            mapKeyStatus.put(EnumDeviceCommand.WIFI_LIGHT_THREE_2_OFF.getKeyName(), 1);
            Integer icon = Utils.getWifiLcpIconIdByName(mapKeyIcon.get("02"), 0);
            imgbtnLight2.setImageResource(icon);
            imgbtnLight2.setBackgroundResource(R.mipmap.light_switch_btn_close_bg);
        }

        //打开灯3
        if (currOpt.equals(EnumDeviceCommand.WIFI_LIGHT_THREE_3_ON.getKeyName())) {
            mapKeyStatus.put(EnumDeviceCommand.WIFI_LIGHT_THREE_3_ON.getKeyName(), 1);
            mapKeyStatus.put(EnumDeviceCommand.WIFI_LIGHT_THREE_3_OFF.getKeyName(), 0);
            Integer icon = Utils.getWifiLcpIconIdByName(mapKeyIcon.get("03"), 1);
            imgbtnLight3.setImageResource(icon);
            imgbtnLight3.setBackgroundResource(R.mipmap.light_switch_btn_open_bg);
        } else if (currOpt.equals(EnumDeviceCommand.WIFI_LIGHT_THREE_3_OFF.getKeyName())) {    //关闭灯3
            mapKeyStatus.put(EnumDeviceCommand.WIFI_LIGHT_THREE_3_ON.getKeyName(), 0);
            mapKeyStatus.put(EnumDeviceCommand.WIFI_LIGHT_THREE_3_OFF.getKeyName(), 1);
            Integer icon = Utils.getWifiLcpIconIdByName(mapKeyIcon.get("03"), 0);
            imgbtnLight3.setImageResource(icon);
            imgbtnLight3.setBackgroundResource(R.mipmap.light_switch_btn_close_bg);
        }

        // Recomputes isOpen with the same device-type rules as upDeviceUI, so a hidden light never
        // turns the background orange.
        isOpen = false;

        if (mapKeyStatus.get(EnumDeviceCommand.WIFI_LIGHT_THREE_1_ON.getKeyName()) == 1) {
            isOpen = true;
        }

        if (("WIFI_THREE_LCP".equals(deviceType) || "WIFI_TWO_LCP".equals(deviceType))
                && mapKeyStatus.get(EnumDeviceCommand.WIFI_LIGHT_THREE_2_ON.getKeyName()) == 1) {
            isOpen = true;
        }

        if ("WIFI_THREE_LCP".equals(deviceType)
                && mapKeyStatus.get(EnumDeviceCommand.WIFI_LIGHT_THREE_3_ON.getKeyName()) == 1) {
            isOpen = true;
        }


        if (isOpen) {
            layoutBg.setBackgroundResource(R.color.wifi_bg_orange);
        } else {
            layoutBg.setBackgroundResource(R.color.wifi_bg_gray);
        }
    }

    /**
     * 轮询获取按键状态
     */
    private void startTimerGetBtnStatus() {
        // The old timer is cancelled before needRound is checked, so with needRound false the poll
        // stops and nothing is re-armed.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }

        if (!needRound) return;

        if (timeCount == null) {
            // With both values at 1000 the timer finishes after one second, so the next request
            // starts about one second after the previous reply was handled.
            timeCount = new CountDownTimer(1000, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    getWifiDeviceKeysStatus();
                }
            }.start();
        } else {
            timeCount.start();
        }
    }

    // 消息处理
    private Handler mHandler = new Handler() {
        // Created without a Looper, the Handler runs on the thread that creates the activity, the
        // main thread, so every case may touch views.
        public void handleMessage(Message msg) {
            String result;
            switch (msg.what) {
                case 0:     //获取设备信息
                    try {
                        result = (String) msg.obj;
                        JSONObject jo = new JSONObject(result);
                        // getInt throws if primaryUser is missing, and the catch below then skips
                        // the whole refresh.
                        Integer primaryUser = jo.getInt("primaryUser");
                        editor.putInt("primaryUser", primaryUser);
                        editor.commit();

                        String wifiDevice = jo.getString("wifiDevice");
                        mWifiDevice = mGson.fromJson(wifiDevice, WifiDevice.class);
                        mWifiDevice.setPrimaryUser(primaryUser);

                        iconList = mWifiDevice.getWifiDeviceIcons();
                        countDownTaskList = mWifiDevice.getWifiCountDownTasks();
                        delayTaskCount = mWifiDevice.getDelayTaskCount();
                        timingTaskCount = mWifiDevice.getTimingTaskCount();

                        // Removes the previous runnables and blanks the labels before
                        // setCountDownTask posts them again, so a reload leaves one pending
                        // runnable per light.
                        mHandler.removeCallbacks(update_thread1);
                        mHandler.removeCallbacks(update_thread2);
                        mHandler.removeCallbacks(update_thread3);
                        tvTimeLight1.setText("");
                        tvActionLight1.setText("");
                        tvTimeLight2.setText("");
                        tvActionLight2.setText("");
                        tvTimeLight3.setText("");
                        tvActionLight3.setText("");

                        if (mWifiDevice.getWifiDeviceKeys() != null
                                && mWifiDevice.getWifiDeviceKeys().size() > 0) {
                            // put overwrites by name, so keys from an earlier reply that are
                            // absent now keep their old code and status.
                            for (int i = 0; i < mWifiDevice.getWifiDeviceKeys().size(); i++) {
                                mapKeyCode.put(mWifiDevice.getWifiDeviceKeys().get(i).getName(),
                                        mWifiDevice.getWifiDeviceKeys().get(i).getKey());
                                mapKeyStatus.put(mWifiDevice.getWifiDeviceKeys().get(i).getName(),
                                        mWifiDevice.getWifiDeviceKeys().get(i).getStatus());
                            }
                        }

                        mWifiDevice.setMapKeyCode(mapKeyCode);
                        mWifiDevice.setPrimaryUser(primaryUser);
                        mWifiDevice.setId(deviceId);
                        // Makes this device available through Common.currWifiDevice to other code.
                        Common.currWifiDevice = mWifiDevice;

                        // Countdowns start first, the panel is then redrawn, and polling is armed
                        // last, after all three maps hold data.
                        setCountDownTask();
                        upDeviceUI();
                        startTimerGetBtnStatus();

                        // getString throws if upgradeVersionInfo is missing; the catch below then
                        // runs after the UI has already refreshed.
                        String upgradeInfoStr = jo.getString("upgradeVersionInfo");
                        if (!Utils.textIsEmpty(upgradeInfoStr) && primaryUser == 1 && isShowVer) {
                            final UpgradeVersionInfoVo versionInfo = mGson.fromJson(upgradeInfoStr, UpgradeVersionInfoVo.class);
                            //判断是否需要更新
                            if (!versionInfo.getCurrentVersion().equals(versionInfo.getLatestVersion()) && StringUtils.isUpdataVersion(versionInfo.getCurrentVersion(), versionInfo.getLatestVersion())) {
                                final CameraHelpDialog dialog = CameraHelpDialog.createDialog(WifiLcpDetailActivity.this);
                                dialog.setTitle(getString(R.string.firmvare_update_txt_alarm_title));
                                dialog.setMessage(getString(R.string.firmvare_update_txt_check_had_new_ver),
                                        getString(R.string.firmvare_update_txt_ver_code) + versionInfo.getLatestVersion(),
                                        getString(R.string.firmvare_update_txt_update_content), versionInfo.getDescription(), "", "");
                                dialog.setImages(null, null, null, null, null, null);
                                dialog.setBtn(getString(R.string.firmvare_update_txt_next_time), getString(R.string.firmvare_update_txt_update_now), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The left button only closes the dialog; the right one
                                        // closes it and opens the firmware screen with autoUpdate
                                        // set to true.
                                        switch (v.getId()) {
                                            case R.id.btn_left:
                                                dialog.dismiss();
                                                break;
                                            case R.id.btn_right:
                                                dialog.dismiss();
                                                Intent intent = new Intent(WifiLcpDetailActivity.this, FirmwareUpdatesActivity.class);
                                                intent.putExtra("deviceType", deviceType);
                                                intent.putExtra("autoUpdate", true);
                                                startActivity(intent);
                                                break;
                                            default:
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
                    }
                    break;
                case 1:
                    result = (String) msg.obj;
                    showToastShort(result);
                    break;

                // By this code a result of "0000" means the send worked; any other result, or a
                // reply that fails to parse, is turned into a toast through case 3.
                case 2:    //设备开关控制
                    result = (String) msg.obj;
                    try {
                        JSONObject jo = new JSONObject(result);
                        String success = jo.getString("result");
                        if (success.equals("0000")) {
                            upDeviceControlUI();
                        } else {
                            Utils.sendHandlerMsg(mHandler, getString(R.string.rf_remote_txt_control_msg_f), 3);
                        }
                    } catch (Exception e) {
                        Utils.sendHandlerMsg(mHandler, e.getMessage(), 3);
                    }
                    break;
                case 3:
                    result = (String) msg.obj;
                    showToastShort(result);
                    break;

                // Clears the stored token and user id before Utils.finishToLogin, so the next
                // start needs a new login.
                case 100:    //重新登录
                    result = (String) msg.obj;
                    Toast.makeText(WifiLcpDetailActivity.this, result, Toast.LENGTH_SHORT).show();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(WifiLcpDetailActivity.this);
                    break;

                // Only statuses are merged here; key codes keep the values from the last
                // device-info reply.
                case 4:		//获取键状态集合
                    try {
                        result = (String) msg.obj;
                        JSONObject jo = new JSONObject(result);
                        String keyList = jo.getString("wifiDeviceKeys");

                        List<WifiDeviceKeyVo> keyVoList = mGson.fromJson(keyList, new TypeToken<List<WifiDeviceKeyVo>>() {}.getType());
                        if (keyVoList != null && keyVoList.size() > 0) {
                            for (int i = 0; i < keyVoList.size(); i++) {
                                mapKeyStatus.put(keyVoList.get(i).getName(), keyVoList.get(i).getStatus());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "handleMessage: " + e.getMessage().toString());
                        // A reply that cannot be parsed skips the UI update but still schedules
                        // the next poll.
                        startTimerGetBtnStatus();
                        return;
                    }
                    // After a parsed reply the poll is re-armed before the panel is redrawn from
                    // the merged statuses.
                    startTimerGetBtnStatus();
                    upDeviceUI();
                    break;
                // Re-arms the poll without a redraw.
                case 5:
                    startTimerGetBtnStatus();
                    break;

                case TIMER_FINISH:
                    // Zeroes the remaining time and blanks the labels, replacing the "0s" that the
                    // runnable has just written.
                    leftTime1 = 0L;
                    mHandler.removeCallbacks(update_thread1);
                    tvTimeLight1.setText("");
                    tvActionLight1.setText("");
                    break;
                case TIMER_FINISH2:
                    leftTime2 = 0L;
                    mHandler.removeCallbacks(update_thread2);
                    tvTimeLight2.setText("");
                    tvActionLight2.setText("");
                    break;
                case TIMER_FINISH3:
                    leftTime3 = 0L;
                    mHandler.removeCallbacks(update_thread3);
                    tvTimeLight3.setText("");
                    tvActionLight3.setText("");
                    break;

            }
            super.handleMessage(msg);
        }
    };

    // 剩余时间倒计时1
    private Runnable update_thread1 = new Runnable() {
        public void run() {
            // Decrements before displaying, so the stored value counts down the seconds left.
            // Example: leftTime1 = 3 shows 2 after one second and 1 after two; on the third run it
            // reaches 0, shows "0s" and sends TIMER_FINISH. A start value of 0 or below goes
            // straight to the finish branch.
            Long ltime = leftTime1;
            leftTime1 = --ltime;

            if (leftTime1 > 0) {
                String leftTimeStr = TimeUtil.formatLongToTimeStr(leftTime1);

                tvTimeLight1.setText(leftTimeStr + getString(R.string.wifilcp_detail_txt_left));
                tvActionLight1.setText(action1);
                // Re-posting itself once per second keeps the count running until onPause or a
                // device-info reply removes it.
                mHandler.postDelayed(update_thread1, 1000);
            } else {
                tvTimeLight1.setText("0s");
                tvActionLight1.setText(action1);
                Message msg = new Message();
                msg.what = TIMER_FINISH;
                mHandler.sendMessage(msg);
            }
        }
    };

    // 剩余时间倒计时2
    private Runnable update_thread2 = new Runnable() {
        public void run() {
            // Same countdown as light 1, using leftTime2, action2 and TIMER_FINISH2.
            Long ltime = leftTime2;
            leftTime2 = --ltime;

            if (leftTime2 > 0) {
                String leftTimeStr = TimeUtil.formatLongToTimeStr(leftTime2);

                tvTimeLight2.setText(leftTimeStr + getString(R.string.wifilcp_detail_txt_left));
                tvActionLight2.setText(action2);
                mHandler.postDelayed(update_thread2, 1000);
            } else {
                tvTimeLight2.setText("0s");
                tvActionLight2.setText(action2);
                Message msg = new Message();
                msg.what = TIMER_FINISH2;
                mHandler.sendMessage(msg);
            }
        }
    };

    // 剩余时间倒计时3
    private Runnable update_thread3 = new Runnable() {
        public void run() {
            // Same countdown as light 1, using leftTime3, action3 and TIMER_FINISH3.
            Long ltime = leftTime3;
            leftTime3 = --ltime;

            if (leftTime3 > 0) {
                String leftTimeStr = TimeUtil.formatLongToTimeStr(leftTime3);
                tvTimeLight3.setText(leftTimeStr + getString(R.string.wifilcp_detail_txt_left));
                tvActionLight3.setText(action3);
                mHandler.postDelayed(update_thread3, 1000);
            } else {
                tvTimeLight3.setText("0s");
                tvActionLight3.setText(action3);
                Message msg = new Message();
                msg.what = TIMER_FINISH3;
                mHandler.sendMessage(msg);
            }
        }
    };

    /**
     * 设置设备倒计时
     */
    private void setCountDownTask() {
        // Converts each task's timeDifference from milliseconds to whole seconds by integer
        // division (65500 becomes 65) and starts that light's runnable one second later. Tasks
        // whose route is not "01", "02" or "03" are skipped.
        if (countDownTaskList != null) {
            if (countDownTaskList.size() > 0) {
                for (int i = 0; i < countDownTaskList.size(); i++) {
                    WifiCountDownTaskVo taskVo = countDownTaskList.get(i);
                    Long leftTimeT = taskVo.getTimeDifference();
                    String action = taskVo.getAction();

                    if ("01".equals(taskVo.getRoute())) {
                        leftTime1 = leftTimeT / 1000;
                        if (action != null && !"".equals(action)) {
                            // Only the light's own ON key name gives the on label; any other
                            // non-empty action gives the off label.
                            if (action.equals(EnumDeviceCommand.WIFI_LIGHT_THREE_1_ON.getKeyName())) {
                                action1 = getString(R.string.wifilcp_detail_txt_on);
                            } else {
                                action1 = getString(R.string.wifilcp_detail_txt_off);
                            }
                        }
                        mHandler.postDelayed(update_thread1, 1000);
                    } else if ("02".equals(taskVo.getRoute())) {
                        leftTime2 = leftTimeT / 1000;
                        if (action != null && !"".equals(action)) {
                            if (action.equals(EnumDeviceCommand.WIFI_LIGHT_THREE_2_ON.getKeyName())) {
                                action2 = getString(R.string.wifilcp_detail_txt_on);
                            } else {
                                action2 = getString(R.string.wifilcp_detail_txt_off);
                            }
                        }
                        mHandler.postDelayed(update_thread2, 1000);
                    } else if ("03".equals(taskVo.getRoute())) {
                        leftTime3 = leftTimeT / 1000;
                        if (action != null && !"".equals(action)) {
                            if (action.equals(EnumDeviceCommand.WIFI_LIGHT_THREE_3_ON.getKeyName())) {
                                action3 = getString(R.string.wifilcp_detail_txt_on);
                            } else {
                                action3 = getString(R.string.wifilcp_detail_txt_off);
                            }
                        }
                        mHandler.postDelayed(update_thread3, 1000);
                    }
                }
            }
        }
    }
}

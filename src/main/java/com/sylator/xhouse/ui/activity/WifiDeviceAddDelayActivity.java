/*
 * Screen for creating or editing a delay-off task on a Wi-Fi switch with one to three routes.
 * initData reads the stored session and the intent, and decodes a passed task JSON as the task to
 * edit; initViews then builds the hour, minute and second pickers and a per-route table of times,
 * seeded with "00" and overwritten by the edited task's end time. The route radio group picks
 * which table entry the pickers show and edit, and the title-bar button sends only the selected
 * route's time to the server. Replies arrive on mHandler, which closes the screen on success,
 * toasts on failure and sends the user to login when the session is rejected.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.SetWifiDeviceTaskReq;
import com.sylator.xhouse.entity.TimingVo;
import com.sylator.xhouse.entity.WifiDelayTaskVo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;
import java.util.HashMap;

public class WifiDeviceAddDelayActivity extends BaseActivity {
    @BindView(R.id.title_btn_right)
    Button titleBtnRight;
    @BindView(R.id.np_datetime_hour)
    NumberPicker npDatetimeHour;
    @BindView(R.id.np_datetime_minute)
    NumberPicker npDatetimeMinute;
    @BindView(R.id.np_datetime_second)
    NumberPicker npDatetimeSecond;
    @BindView(R.id.rb_light1)
    RadioButton rbLight1;
    @BindView(R.id.rb_light2)
    RadioButton rbLight2;
    @BindView(R.id.rb_light3)
    RadioButton rbLight3;
    @BindView(R.id.rg_select_route)
    RadioGroup rgSelectRoute;
    /**
     * Last values read from the three pickers; they start at 0 and are refreshed by the change
     * listeners, while the submitted time comes from timesMap.
     */
    private int mHour;
    private int mMinute;
    private int mSecond;
    private String route = "01";//01:开关1口路，02:开关2口路，03：开关3口路
    /**
     * Time per route key ("01" to "03"), stored as two-digit strings; the pickers always edit the
     * entry for the current route, so switching routes keeps each route's edits until the screen
     * closes.
     */
    private HashMap<String, TimingVo> timesMap;
    /**
     * Stays null when no userId is stored.
     */
    private Long userId;
    private String token;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private Long deviceId;
    private String deviceType;
    /**
     * Route of the task being edited, read in initViews; it stays null when adding, and that null
     * both goes out as oldRoute and picks the add request over the modify request.
     */
    private String modifyRoute;
    /**
     * Decoded from the wifiDelayTask extra; null means a new task is being added.
     */
    private WifiDelayTaskVo modifyTask;
    private Gson mGson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_device_add_delay);
        ButterKnife.bind(this);
        // initData must run first, because initViews reads the deviceType and modifyTask that it
        // sets.
        initData();
        initViews();
    }

    @Override
    public void initData() {
        sp = this.getSharedPreferences("xhouse", MODE_PRIVATE);
        editor = sp.edit();
        token = sp.getString("token", "");
        String userIdStr = sp.getString("userId", "");
        if (!"".equals(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }

        // Used both to decode the passed task and to encode the request; serializeNulls keeps null
        // fields such as oldRoute in the JSON.
        mGson = new GsonBuilder().enableComplexMapKeySerialization().disableHtmlEscaping().disableInnerClassSerialization().serializeNulls().create();

        Intent intent = getIntent();
        // Defaults to 0 when the caller passes no deviceId.
        deviceId = intent.getLongExtra("deviceId", 0);
        deviceType = intent.getStringExtra("deviceType");
        String task = intent.getStringExtra("wifiDelayTask");
        timesMap = new HashMap<>();
        // A non-empty task string means edit mode, which changes the title and fills modifyTask.
        if (task != null && !"".equals(task)) {
            setBarTitle(getString(R.string.wifi_device_timing_txt_alert) + getString(R.string.wifilcp_detail_txt_delay_off));
            modifyTask = mGson.fromJson(task, WifiDelayTaskVo.class);
        } else {
            setBarTitle(getString(R.string.wifi_add) + getString(R.string.wifilcp_detail_txt_delay_off));
        }


    }

    @Override
    public void initViews() {
        registerBack();
        titleBtnRight.setVisibility(View.VISIBLE);
        setNumberPickerDividerColor(npDatetimeHour);
        setNumberPickerDividerColor(npDatetimeMinute);
        setNumberPickerDividerColor(npDatetimeSecond);

        // Shows only the route buttons the device type has: one-route devices hide buttons 2 and
        // 3, two-route devices show button 2, three-route devices show both; other types leave the
        // layout as it is.
        if ("WIFI_ONE_LCP".equals(deviceType)) {
            rbLight2.setVisibility(View.GONE);
            rbLight3.setVisibility(View.GONE);
        } else if ("WIFI_TWO_LCP".equals(deviceType)) {
            rbLight2.setVisibility(View.VISIBLE);
        } else if ("WIFI_THREE_LCP".equals(deviceType)) {
            rbLight2.setVisibility(View.VISIBLE);
            rbLight3.setVisibility(View.VISIBLE);
        }

        mHour = 0;
        mMinute = 0;
        mSecond = 0;

        // 小时选择
        npDatetimeHour.setMaxValue(23);
        npDatetimeHour.setMinValue(0);
        npDatetimeHour.setValue(mHour);
        // The shared formatter shows 0-9 as 00-09 so the wheels match the two-digit strings kept
        // in timesMap.
        npDatetimeHour.setFormatter(formatter);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so the
        // value is chosen on the wheel rather than typed.
        npDatetimeHour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        npDatetimeHour.setOnValueChangedListener(mOnHourChangedListener);

        //分钟选择
        npDatetimeMinute.setMaxValue(59);
        npDatetimeMinute.setMinValue(0);
        npDatetimeMinute.setValue(mMinute);
        npDatetimeMinute.setFormatter(formatter);
        npDatetimeMinute.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        npDatetimeMinute.setOnValueChangedListener(mOnMinuteChangedListener);

        //秒选择
        npDatetimeSecond.setMaxValue(59);
        npDatetimeSecond.setMinValue(0);
        npDatetimeSecond.setValue(mSecond);
        npDatetimeSecond.setFormatter(formatter);
        npDatetimeSecond.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        npDatetimeSecond.setOnValueChangedListener(mOnSecondChangedListener);

        // Route 01 is always seeded; routes 02 and 03 are added only for two- and three-route
        // types, matching the buttons shown above.
        timesMap.put("01", new TimingVo("00", "00", "00"));

        if ("WIFI_TWO_LCP".equals(deviceType)) {
            timesMap.put("02", new TimingVo("00", "00", "00"));
        } else if ("WIFI_THREE_LCP".equals(deviceType)) {
            timesMap.put("02", new TimingVo("00", "00", "00"));
            timesMap.put("03", new TimingVo("00", "00", "00"));
        }
        // In edit mode the task's end time replaces the seeded entry for its route and that route
        // becomes the selected one. Blank or missing parts are set to "00" so initUI can parse
        // them; e.g. hour "" with minute "30" and second "00" shows as 00:30:00.
        if (modifyTask != null) {
            modifyRoute = modifyTask.getRoute();
            TimingVo timeVo = modifyTask.getEndTime();
            if (timeVo.getHour() == null || "".equals(timeVo.getHour())) {
                timeVo.setHour("00");
            }
            if (timeVo.getMinute() == null || "".equals(timeVo.getMinute())) {
                timeVo.setMinute("00");
            }
            if (timeVo.getSecond() == null || "".equals(timeVo.getSecond())) {
                timeVo.setSecond("00");
            }
            timesMap.put(modifyRoute, timeVo);
            route = modifyRoute;
        }

        // Registered before a button is checked below, so that check already updates route and
        // reloads the pickers.
        rgSelectRoute.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps the checked button to its route key, then shows that route's stored time.
                switch (i) {
                    case R.id.rb_light1:
                        route = "01";
                        break;
                    case R.id.rb_light2:
                        route = "02";
                        break;
                    case R.id.rb_light3:
                        route = "03";
                        break;
                }
                initUI();
            }
        });

        if ("01".equals(route)) {
            rbLight1.setChecked(true);
        } else if ("02".equals(route)) {
            rbLight2.setChecked(true);
        } else if ("03".equals(route)) {
            rbLight3.setChecked(true);
        }
        // Called directly as well, so the pickers are loaded even if the check above fires no
        // change.
        initUI();
    }

    /**
     * Copies the current route's stored strings onto the wheels, e.g. "05" is parsed to 5. Setting
     * a NumberPicker value from code does not call its change listener, so this does not write
     * back into timesMap.
     */
    private void initUI() {
        npDatetimeHour.setValue(Integer.parseInt(timesMap.get(route).getHour()));
        npDatetimeMinute.setValue(Integer.parseInt(timesMap.get(route).getMinute()));
        npDatetimeSecond.setValue(Integer.parseInt(timesMap.get(route).getSecond()));
    }

    @OnClick(R.id.title_btn_right)
    public void onViewClicked() {
        SetWifiDeviceTaskReq req = new SetWifiDeviceTaskReq();
        req.setWifiDeviceId(deviceId);
        req.setTaskType("DELAY");
        req.setTimingTime(timesMap.get(route));
        req.setUserId(userId);
        req.setLanguage(Utils.getAppLanguage());
        req.setRoute(route);
        // Edit mode also carries the task id; oldRoute is the task's original route, or null when
        // adding.
        if (modifyTask != null) {
            req.setWifiDeviceTaskId(modifyTask.getId());
        }
        req.setOldRoute(modifyRoute);
        String params = mGson.toJson(req);
        // A stored old route picks the modify call, whose replies come back as what 4 and 5;
        // otherwise the add call answers with 0 and 1.
        if (modifyRoute != null && !"".equals(modifyRoute)) {
            OkHttpUtils.modifyWifiDeviceDelayTask(this, token, userId, params, mHandler, 4, 5, TAG);
        } else {
            OkHttpUtils.setWifiDeviceTask(this, token, userId, params, mHandler, 0, 1, TAG);
        }

    }

    /**
     * Pads one-digit values with a leading zero: 7 shows as "07", 15 as "15".
     */
    private NumberPicker.Formatter formatter = new NumberPicker.Formatter() {
        @Override
        public String format(int value) {
            String tmpStr = String.valueOf(value);
            if (value < 10) {
                tmpStr = "0" + tmpStr;
            }
            return tmpStr;
        }
    };

    //设置NumberPicker按钮分割线的颜色
    private void setNumberPickerDividerColor(NumberPicker numberPicker) {
        // Looks through NumberPicker's own declared fields for mSelectionDivider and replaces it
        // with an orange ColorDrawable. If no field has that name nothing changes, and reflection
        // errors are only printed, leaving the default divider.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(numberPicker, new ColorDrawable(this.getResources().getColor(R.color.orange_ea921a)));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Stops after the one matching field.
                break;
            }
        }
    }

    /**
     * Each change listener zero-pads the picker's value and stores it in the current route's
     * entry, e.g. hour 9 becomes "09"; the minute and second listeners below do the same for their
     * parts.
     */
    private NumberPicker.OnValueChangeListener mOnHourChangedListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            mHour = npDatetimeHour.getValue();
            Log.d(TAG, "onValueChange: mHour = " + mHour);
            String hour = "" + mHour;
            hour = mHour < 10 ? "0" + mHour : hour;
            timesMap.get(route).setHour(hour);
        }
    };

    private NumberPicker.OnValueChangeListener mOnMinuteChangedListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            mMinute = npDatetimeMinute.getValue();
            Log.d(TAG, "onValueChange: mMinute = " + mMinute);
            String minute = "" + mMinute;
            minute = mMinute < 10 ? "0" + mMinute : minute;
            timesMap.get(route).setMinute(minute);
        }
    };

    private NumberPicker.OnValueChangeListener mOnSecondChangedListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            mSecond = npDatetimeSecond.getValue();
            Log.d(TAG, "onValueChange: mSecond = " + mSecond);
            String second = "" + mSecond;
            second = mSecond < 10 ? "0" + mSecond : second;
            timesMap.get(route).setSecond(second);
        }
    };


    /**
     * Receives replies by the what codes passed in onViewClicked: 0 and 4 are add and modify
     * success, 1 and 5 carry an error text to show.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    String response = (String) message.obj;
                    showToastShort(getString(R.string.add_rf_txt_add_success));
                    finish();
                    break;
                case 1:
                    String msg = (String) message.obj;
                    showToastShort(msg);
                    break;
                // 100 means the session was rejected: token and userId are cleared with commit,
                // which writes them at once, before the login screen opens.
                case 100:
                    String errorMsg = (String) message.obj;
                    Toast.makeText(WifiDeviceAddDelayActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(WifiDeviceAddDelayActivity.this);
                    break;
                case 4:
                    String resp = (String) message.obj;
                    showToastShort(getString(R.string.rf_device_set_txt_alert_s));
                    finish();
                    break;
                case 5:
                    String m = (String) message.obj;
                    showToastShort(m);
                    break;
            }

            super.handleMessage(message);
        }
    };
}

/*
 * Runs an infrared air conditioner remote screen. onCreate reads the device record and the WiFi
 * device from JSON extras. It takes the remote's command set from the local database, or, when
 * nothing is cached, fetches it on a worker thread that saves it and posts MSG_UP_DEVICE_UI.
 * mHandler runs the setup chain on the main thread: initDevice builds an AirEvent from the command
 * map and then posts 101 so that setSwitch restores the power icon. Each button press steps the
 * AirEvent, sends the resulting key code through the DeviceController and redraws the screen from
 * the event's current status.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.base.XHouseApplication;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.db.RemoteControlInfoDao;
import com.sylator.xhouse.db.utils.RemoteControlDaoUtil;
import com.sylator.xhouse.entity.DeviceInfo;
import com.sylator.xhouse.entity.RemoteControlInfo;
import com.sylator.xhouse.entity.User;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.yaokan.sdk.ir.YKanHttpListener;
import com.yaokan.sdk.ir.YkanIRInterface;
import com.yaokan.sdk.ir.YkanIRInterfaceImpl;
import com.yaokan.sdk.model.AirConCatogery;
import com.yaokan.sdk.model.AirEvent;
import com.yaokan.sdk.model.AirStatus;
import com.yaokan.sdk.model.AirV1Command;
import com.yaokan.sdk.model.AirV3Command;
import com.yaokan.sdk.model.BaseResult;
import com.yaokan.sdk.model.KeyCode;
import com.yaokan.sdk.model.RemoteControl;
import com.yaokan.sdk.model.YKError;
import com.yaokan.sdk.model.YKUserAccountType;
import com.yaokan.sdk.utils.Logger;
import com.yaokan.sdk.utils.Utility;
import com.yaokan.sdk.wifi.DeviceController;
import com.yaokan.sdk.wifi.DeviceManager;
import com.yaokan.sdk.wifi.listener.IDeviceControllerListener;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 空调遥控界面
 */
public class AirControlActivity extends BaseActivity implements IDeviceControllerListener, View.OnClickListener {

    /**
     * Message code that makes mHandler call initDevice. It has the same value as V3, but only
     * msg.what is compared with it, while V3 is compared with the remote's version.
     */
    private static final int MSG_UP_DEVICE_UI = 0x03;
    /**
     * Remote version that selects AirV3Command and keeps the wind buttons enabled. Any other
     * version gets AirV1Command.
     */
    private static final int V3 = 0x03;

    @BindView(R.id.tv_lrwspped)
    TextView tvLrwspped;

    @BindView(R.id.btn_mode)
    TextView btnMode;
    @BindView(R.id.tv_mode)
    TextView tvMode;
    @BindView(R.id.tv_temp)
    TextView tvTemp;
    @BindView(R.id.imgbtn_power)
    ImageButton imgBtnPower;
    @BindView(R.id.imgbtn_temp_add)
    ImageButton imgBtnTempAdd;
    @BindView(R.id.imgbtn_temp_rdc)
    ImageButton imgBtnTempRdc;
    @BindView(R.id.img_sweep_rl)
    ImageView imgSweepRl;
    @BindView(R.id.img_sweep_ud)
    ImageView imgSweepUd;
    @BindView(R.id.img_volume)
    ImageView imgVolume;
    @BindView(R.id.btn_time_end)
    Button btnTimeEnd;
    @BindView(R.id.btn_time_start)
    Button btnTimeStart;

    @BindView(R.id.btn_wspeed)
    TextView btnWspeed;

    @BindView(R.id.btn_tbspeed)
    TextView btnTbspeed;
    /**
     * Settings button taken from the base title bar. initViews wires it with this activity as its
     * click listener.
     */
    private ImageButton imgbtnSet;

    /**
     * Sends raw key codes to the WiFi device. It is created in initData around gizWifiDevice, with
     * this activity receiving the hardware info, custom info and net status callbacks.
     */
    private DeviceController driverControl = null;

    private Gson mGson;
    private YkanIRInterface ykanInterface;
    private RemoteControlDaoUtil remoteControlDaoUtil;
    private RemoteControlInfoDao remoteControlInfoDao;
    private RemoteControlInfo remoteControlInfo;

    private DeviceInfo curDeviceInfo;
    private DeviceInfo deviceInfo;
    private User user;

    private RemoteControl remoteControl;
    /**
     * Starts at V3, so while no remote is loaded the wind buttons stay enabled. initDevice
     * overwrites it with the remote's version.
     */
    private int airVerSion = 0x03;
    /**
     * Command map taken from the remote. It starts empty so that the emptiness check in
     * onViewClicked can start a fetch.
     */
    private HashMap<String, KeyCode> codeDatas;
    /**
     * Stateful cursor over codeDatas. It stays null until initDevice finds a non-empty command
     * map.
     */
    private AirEvent airEvent = null;

    private GizWifiDevice gizWifiDevice;

    /**
     * Created with the activity on the main thread, so its messages do their UI work there even
     * when the fetch thread posts them.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UP_DEVICE_UI: // 更新UI
                    initDevice();
                    break;
                // In this class, 101 is posted only at the end of initDevice, so setSwitch runs
                // after airEvent has been rebuilt.
                case 101:
                    setSwitch();// 直接设置图标
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_control);
        ButterKnife.bind(this);

        // The same Gson instance reads the intent extras and the cached JSON and also writes new
        // cache entries, so reading and writing use the same settings.
        mGson = new GsonBuilder().enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();

        // curDeviceInfo and user come from shared global state and are used only in onResume. The
        // deviceInfo from the intent drives the rest of the screen.
        curDeviceInfo = Common.currDeviceInfo;
        user = Common.currUser;
        codeDatas = new HashMap<>();

        ykanInterface = new YkanIRInterfaceImpl(XHouseApplication.getInstances());
        remoteControlInfoDao = XHouseApplication.getInstances().getDaoSession().getRemoteControlInfoDao();
        remoteControlDaoUtil = new RemoteControlDaoUtil(remoteControlInfoDao);

        String strDeviceInfo = getIntent().getStringExtra("deviceInfo");
        String strWifiDevice = getIntent().getStringExtra("gizWifiDeviceJson");

        deviceInfo = mGson.fromJson(strDeviceInfo, DeviceInfo.class);
        gizWifiDevice = mGson.fromJson(strWifiDevice, GizWifiDevice.class);

        // Only the first record for the remote id is used. An empty result, or a record with empty
        // JSON, leads to a network fetch instead.
        List<RemoteControlInfo> rcInfos = remoteControlDaoUtil.queryRemoteControlInfoByrid(deviceInfo.getRemoteId());
        if (rcInfos != null && rcInfos.size() > 0)
            remoteControlInfo = rcInfos.get(0);

        if (remoteControlInfo != null && !TextUtils.isEmpty(remoteControlInfo.getRemoteControlJson())) {
            remoteControl = mGson.fromJson(remoteControlInfo.getRemoteControlJson(), RemoteControl.class);
        } else {
            getRemoteDetail();
        }

        // Views and data are set up on both paths. While a fetch is still running, initDevice
        // first runs with remoteControl null, then runs again when the fetch posts its message.
        initViews();
        initData();
    }


    @Override
    public void initViews() {
        registerBack();
        setBarTitle(deviceInfo.getAlias());
        imgbtnSet = getRightImgBtn();
        imgbtnSet.setImageResource(R.mipmap.icon_set);
        imgbtnSet.setVisibility(View.VISIBLE);
        imgbtnSet.setOnClickListener(this);
    }

    @Override
    public void initData() {
        driverControl = new DeviceController(getApplicationContext(), gizWifiDevice, this);
        if (gizWifiDevice != null) {
            // Hardware info is only requested here, and didGetHardwareInfo only logs it.
            driverControl.getDevice().getHardwareInfo();
        }
        if (gizWifiDevice == null) {
            showToastShort("Device is null！");
        }
        // Runs initDevice through the handler once onCreate has returned, rather than inline.
        Utils.sendHandlerMsg(mHandler, "", MSG_UP_DEVICE_UI);

    }

    /**
     * When remoteControl is empty, the version, the map and the event keep their earlier values.
     * For example, a first run with no cache leaves airVerSion at 3, codeDatas empty and airEvent
     * null, so no button is disabled and presses show the null toast.
     */
    private void initDevice() {
        //获取遥控器织命令
        if (!Utility.isEmpty(remoteControl)) {
            airVerSion = remoteControl.getVersion();
            codeDatas = remoteControl.getRcCommand();
            airEvent = getAirEvent(codeDatas);
        }

        // Any version but 3, for example 1, disables the left-right sweep, the up-down sweep and
        // the wind speed buttons.
        if (airVerSion != V3) {
            tvLrwspped.setEnabled(false);
            btnTbspeed.setEnabled(false);
            btnWspeed.setEnabled(false);
        }

        Utils.sendHandlerMsg(mHandler, "", 101);

    }


    @Override
    protected void onResume() {
        super.onResume();
        if (curDeviceInfo != null) {
            setBarTitle(curDeviceInfo.getAlias());
            DeviceManager deviceManager = DeviceManager.instanceDeviceManager(this);
            // Logs the user in only when the manager reports that a login is needed, so later
            // resumes skip it once the session is valid.
            if (deviceManager.isneedLogin()) {
                DeviceManager.instanceDeviceManager(this).userLogin(user.getName(), "123456",
                        YKUserAccountType.YKUserNormal);
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens device settings, passing the device type as a fixed string.
            case R.id.title_imgbtn_right:
                Intent intent = new Intent(this, DeviceSetActivity.class);
                intent.putExtra("deviceType", "INFRARED_RC");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void didGetHardwareInfo(GizWifiErrorCode result, GizWifiDevice device, ConcurrentHashMap<String, String> hardwareInfo) {
        Logger.d(TAG, "获取设备信息 :");
        if (GizWifiErrorCode.GIZ_SDK_SUCCESS == result) {
            Logger.d(TAG, "获取设备信息 : hardwareInfo :" + hardwareInfo);
        }

    }


    @Override
    public void didSetCustomInfo(GizWifiErrorCode result, GizWifiDevice device) {
        Logger.d(TAG, "自定义设备信息回调");
        if (GizWifiErrorCode.GIZ_SDK_SUCCESS == result) {
            Logger.d(TAG, "自定义设备信息成功");
        }
    }


    @Override
    public void didUpdateNetStatus(GizWifiDevice device, GizWifiDeviceNetStatus netStatus) {
        // Reads the status from the device object rather than from the netStatus argument, and
        // only logs it.
        switch (device.getNetStatus()) {
            case GizDeviceOffline:
                Logger.d(TAG, "设备下线");
                break;
            case GizDeviceOnline:
                Logger.d(TAG, "设备上线");
                break;
        }
    }

    @OnClick({R.id.btn_wspeed, R.id.imgbtn_power, R.id.imgbtn_temp_add, R.id.imgbtn_temp_rdc, R.id.tv_lrwspped, R.id.btn_tbspeed, R.id.btn_mode, R.id.btn_time_start, R.id.btn_time_end})
    public void onViewClicked(View view) {
        //震动一下
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates on every press, even when the checks below reject it.
        vibrator.vibrate(200);

        // The checks run in order. A missing event shows a toast, an empty command map starts a
        // fetch, and while the event is off only the power button gets through.
        if (Utility.isEmpty(airEvent)) {

            showToastShort("airEvent is null");
            return;
        } else if (Utility.isEmpty(codeDatas)) {
            getRemoteDetail();
            return;
        } else {
            if (airEvent.isOff() && view.getId() != R.id.imgbtn_power) {
                showToastShort(getString(R.string.air_control_txt_open_first));
                return;
            }
        }

        // The timer buttons are bound to this method but have no case below, so keyCode stays null
        // and nothing is sent for them.
        KeyCode keyCode = null;
        switch (view.getId()) {
            case R.id.imgbtn_power:
                // Each press moves the event to the next value in that category, except
                // temperature down, which steps backward. The key code returned is the one that
                // gets sent.
                keyCode = airEvent.getNextValueByCatogery(AirConCatogery.Power);
                break;
            case R.id.imgbtn_temp_add:
                keyCode = airEvent.getNextValueByCatogery(AirConCatogery.Temp);
                break;
            case R.id.imgbtn_temp_rdc:
                keyCode = airEvent.getForwardValueByCatogery(AirConCatogery.Temp);
                break;
            case R.id.tv_lrwspped:
                keyCode = airEvent.getNextValueByCatogery(AirConCatogery.WindLeft);
                break;
            case R.id.btn_mode:
                keyCode = airEvent.getNextValueByCatogery(AirConCatogery.Mode);
                break;
            case R.id.btn_wspeed:
                keyCode = airEvent.getNextValueByCatogery(AirConCatogery.Speed);
                break;
            case R.id.btn_tbspeed:
                keyCode = airEvent.getNextValueByCatogery(AirConCatogery.WindUp);
                break;
        }

        if (!Utility.isEmpty(keyCode)) {
            Log.e(TAG, "发送指令keyCode：" + keyCode.getSrcCode());
            // Sends the key's source code, then redraws from the event's status, which the lookup
            // above has already moved.
            driverControl.sendCMD(keyCode.getSrcCode());
            onRefreshUI(airEvent.getCurrStatus());
        }


    }

    /**
     * Returns early on an empty status. The off check reads airEvent directly, and storing 0 or 1
     * in deviceInfo's switchs lets setSwitch restore the power icon later.
     */
    private void onRefreshUI(AirStatus currStatus) {
        if (Utility.isEmpty(currStatus))
            return;

        if (airEvent.isOff()) {
            imgBtnPower.setImageResource(R.mipmap.device_host_power_close);
            deviceInfo.setSwitchs(0);
        } else {
            imgBtnPower.setImageResource(R.mipmap.device_host_power_open);
            deviceInfo.setSwitchs(1);

            // Mode text first takes the status's Chinese name. The mode names d, w, h, r and a
            // then replace it with a localized string, and any other name keeps the Chinese text.
            tvMode.setText(currStatus.getMode().getChName());// 模式
            tvTemp.setText(currStatus.getTemp().getChName());
            if ("d".equals(currStatus.getMode().getName())) {
                tvMode.setText(getString(R.string.air_control_txt_dry));
            } else if ("w".equals(currStatus.getMode().getName())) {
                tvMode.setText(getString(R.string.air_control_txt_fans));
            } else if ("h".equals(currStatus.getMode().getName())) {
                tvMode.setText(getString(R.string.air_control_txt_heat));
            } else if ("r".equals(currStatus.getMode().getName())) {
                tvMode.setText(getString(R.string.air_control_txt_cool));
            } else if ("a".equals(currStatus.getMode().getName())) {
                tvMode.setText(getString(R.string.air_control_txt_auto));
            }

            // Sweep and speed icons and the log line are skipped only for version 1. For example,
            // version 3 with speed s2 shows volume_2, and any speed name other than s1 to s3 shows
            // the auto icon.
            if (airVerSion != 1) {
                // 上下左右扫风图标
                if ("u0".equals(currStatus.getWindUp().getName())) {
                    imgSweepUd.setImageResource(R.mipmap.sweep_up_down_open);
                } else {
                    imgSweepUd.setImageResource(R.mipmap.sweep_up_down_close);
                }

                if ("l0".equals(currStatus.getWindLeft().getName())) {
                    imgSweepRl.setImageResource(R.mipmap.sweep_left_right_open);
                } else {
                    imgSweepRl.setImageResource(R.mipmap.sweep_left_right_close);
                }

                // 风量
                if ("s1".equals(currStatus.getSpeed().getName())) {
                    imgVolume.setImageResource(R.mipmap.volume_1);
                } else if ("s2".equals(currStatus.getSpeed().getName())) {
                    imgVolume.setImageResource(R.mipmap.volume_2);
                } else if ("s3".equals(currStatus.getSpeed().getName())) {
                    imgVolume.setImageResource(R.mipmap.volume_3);
                } else {
                    imgVolume.setImageResource(R.mipmap.volume_auto);
                }

                String msg = "模式：" + currStatus.getMode().getChName() + "\n" +
                        "风量：" + currStatus.getSpeed().getChName() + "\n" +
                        "左右扫风：" + currStatus.getWindLeft().getChName() + "\n" +
                        "上下扫风：" + currStatus.getWindUp().getChName() + "\n" +
                        "温度：" + currStatus.getTemp().getChName();

                Log.i(TAG, "onRefreshUI: " + msg);
            }

        }


    }


    /**
     * Picks the command class from airVerSion, so initDevice sets the version before calling this.
     * Version 3 gives AirV3Command, any other version such as 1 gives AirV1Command, and an empty
     * map gives null.
     */
    private AirEvent getAirEvent(HashMap<String, KeyCode> codeMap) {
        if (!Utility.isEmpty(codeMap)) {
            AirEvent airEvent;
            if (airVerSion == V3) {
                airEvent = new AirV3Command(codeMap);
            } else {
                airEvent = new AirV1Command(codeMap);
            }
            return airEvent;
        }
        return null;
    }


    private void getRemoteDetail() {
        try {
            // Without a WiFi device there is no MAC address to query with, so nothing is fetched
            // and the screen keeps whatever command data it already has.
            if (gizWifiDevice == null) {
                return;
            }
            // The request runs on a new thread. Its callbacks set fields and write the database
            // off the main thread, and they reach the UI only through mHandler.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    ykanInterface.getRemoteDetails(gizWifiDevice.getMacAddress(), deviceInfo.getRemoteId(),
                            new YKanHttpListener() {

                                @Override
                                public void onSuccess(BaseResult mBaseResult) {
                                    if (mBaseResult != null) {
                                        // Treats a non-null success result as a RemoteControl.
                                        remoteControl = (RemoteControl) mBaseResult;
                                        Log.d("onKeyFragment", "getRcCommand: " + remoteControl.getRcCommand());

                                        // Both the whole remote and its command map are stored as
                                        // JSON. onCreate reads remoteControlJson back on a later
                                        // visit, which avoids a second fetch.
                                        String remoteControlJson = mGson.toJson(remoteControl);
                                        String rcCommandJson = mGson.toJson(remoteControl.getRcCommand());
                                        RemoteControlInfo remoteControlInfo = new RemoteControlInfo();
                                        remoteControlInfo.setRid(remoteControl.getRid());
                                        remoteControlInfo.setCodeset(remoteControl.getCodeset());
                                        remoteControlInfo.setHostMac(gizWifiDevice.getMacAddress());
                                        remoteControlInfo.setRmodel(remoteControl.getRmodel());
                                        remoteControlInfo.setRemoteControlJson(remoteControlJson);
                                        remoteControlInfo.setRcCommandJson(rcCommandJson);
                                        remoteControlDaoUtil.addRemoteControlInfo(remoteControlInfo);
                                        // Posting MSG_UP_DEVICE_UI rebuilds airEvent from the
                                        // fetched commands on the main thread.
                                        Utils.sendHandlerMsg(mHandler, "", MSG_UP_DEVICE_UI);
                                    }

                                }

                                @Override
                                public void onFail(YKError ykError) {

                                    // Failures are only logged, and remoteControl and the screen
                                    // stay as they were.
                                    Log.e("onKeyFragment", "ykError:" + ykError.toString());
                                }
                            });
                }
            }.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the power icon from deviceInfo's stored switch state, where null or any value other
     * than 1 shows it as off. For 1, it moves the event's power value once, redraws from the
     * resulting status, and then sets the temperature text to 26.
     */
    private void setSwitch() {

        if (airEvent == null)
            return;

        if (deviceInfo.getSwitchs() == null) {
            imgBtnPower.setImageResource(R.mipmap.device_host_power_close);
        } else if (deviceInfo.getSwitchs() == 1) {
            airEvent.getNextValueByCatogery(AirConCatogery.Power);
            imgBtnPower.setImageResource(R.mipmap.device_host_power_open);//img_power 开关
            onRefreshUI(airEvent.getCurrStatus());
            if (tvTemp != null) {
                tvTemp.setText("26");
            }
        } else {
            imgBtnPower.setImageResource(R.mipmap.device_host_power_close);
        }
    }

}

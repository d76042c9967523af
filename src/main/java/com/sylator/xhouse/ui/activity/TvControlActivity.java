/*
 * Turns the screen into a TV remote that sends infrared codes through a WiFi infrared hub. On
 * creation it rebuilds a device record and a GizWifiDevice from JSON intent extras. It then looks
 * up a stored remote definition by remote id in the local database. If none is stored, it fetches
 * the definition on a background thread and caches it. Posting MSG_UP_DEVICE_UI to the handler
 * copies the remote's command map into codeDatas and then posts 101 to redraw the power icon. A
 * key press vibrates, looks up a key name in codeDatas and, if a code is found, sends its source
 * code through driverControl.
 */
package com.sylator.xhouse.ui.activity;

import android.app.Service;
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
import com.yaokan.sdk.model.BaseResult;
import com.yaokan.sdk.model.KeyCode;
import com.yaokan.sdk.model.RemoteControl;
import com.yaokan.sdk.model.YKError;
import com.yaokan.sdk.model.YKUserAccountType;
import com.yaokan.sdk.utils.Utility;
import com.yaokan.sdk.wifi.DeviceController;
import com.yaokan.sdk.wifi.DeviceManager;
import com.yaokan.sdk.wifi.listener.IDeviceControllerListener;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class TvControlActivity extends BaseActivity implements IDeviceControllerListener {

    @BindView(R.id.imgbtn_sound_off)
    ImageButton imgbtnSoundOff;
    @BindView(R.id.imgbtn_tv_menu)
    ImageButton imgbtnTvMenu;
    @BindView(R.id.imgbtn_tv_power)
    ImageButton imgbtnTvPower;
    @BindView(R.id.imgbtn_tv_input)
    ImageButton imgbtnTvInput;
    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;
    @BindView(R.id.btn_tv_msg)
    Button btnTvMsg;
    @BindView(R.id.btn_ch_1)
    Button btnCh1;
    @BindView(R.id.btn_ch_2)
    Button btnCh2;
    @BindView(R.id.btn_ch_3)
    Button btnCh3;
    @BindView(R.id.btn_ch_4)
    Button btnCh4;
    @BindView(R.id.btn_ch_5)
    Button btnCh5;
    @BindView(R.id.btn_ch_6)
    Button btnCh6;
    @BindView(R.id.btn_ch_7)
    Button btnCh7;
    @BindView(R.id.btn_ch_8)
    Button btnCh8;
    @BindView(R.id.btn_ch_9)
    Button btnCh9;
    @BindView(R.id.btn_ch_0)
    Button btnCh0;
    @BindView(R.id.btn_ch)
    Button btnCh;
    @BindView(R.id.btn_tv_ch_add)
    Button btnTvChAdd;
    @BindView(R.id.btn_tv_ch_rdc)
    Button btnTvChRdc;
    @BindView(R.id.btn_tv_vol_add)
    Button btnTvVolAdd;
    @BindView(R.id.btn_tv_vol_rdc)
    Button btnTvVolRdc;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.btn_tv_up)
    Button btnTvUp;
    @BindView(R.id.btn_tv_left)
    Button btnTvLeft;
    @BindView(R.id.imgbtn_tv_ok)
    ImageButton imgbtnTvOk;
    @BindView(R.id.btn_tv_right)
    Button btnTvRight;
    @BindView(R.id.btn_tv_down)
    Button btnTvDown;
    @BindView(R.id.imgbtn_tv_back)
    ImageButton imgbtnTvBack;
    @BindView(R.id.imgbtn_tv_home)
    ImageButton imgbtnTvHome;
    /**
     * Used only by getRemoteDetail to fetch the remote definition for the hub's MAC address and
     * the device's remote id.
     */
    private YkanIRInterface ykanInterface;
    /**
     * Built in initData with this activity as listener, so hub callbacks arrive in the did...
     * methods below; onViewClicked sends every key code through it.
     */
    private DeviceController driverControl = null;
    /**
     * Handler code that loads codeDatas from remoteControl; both initData and a successful fetch
     * post it.
     */
    private static final int MSG_UP_DEVICE_UI = 3;
    /**
     * Maps key names such as "vol+" or "power" to codes. It starts empty in onCreate, so any press
     * before a definition loads finds null and sends nothing.
     */
    private HashMap<String, KeyCode> codeDatas;
    /**
     * Set from cached JSON in onCreate, or by the fetch callback on a background thread;
     * initDevice reads it on the handler's thread.
     */
    private RemoteControl remoteControl;
    private GizWifiDevice gizWifiDevice;
    private Gson mGson;
    private RemoteControlInfo remoteControlInfo;
    private DeviceInfo deviceInfo;
    private RemoteControlDaoUtil remoteControlDaoUtil;
    private RemoteControlInfoDao remoteControlInfoDao;
    private User user;
    /**
     * Created with the no-argument constructor on the thread that builds the activity, so messages
     * posted from the fetch thread run here, where views may be touched.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_UP_DEVICE_UI:
                    initDevice();
                    break;
                case 101:
                    setSwitch();
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_control);
        ButterKnife.bind(this);
        // This Gson both reads the intent extras and writes the cached remote JSON; serializeNulls
        // keeps null fields in what is stored.
        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls().create();
        codeDatas = new HashMap<>();
        ykanInterface = new YkanIRInterfaceImpl(XHouseApplication.getInstances());
        remoteControlInfoDao = XHouseApplication.getInstances().getDaoSession().getRemoteControlInfoDao();
        remoteControlDaoUtil = new RemoteControlDaoUtil(remoteControlInfoDao);
        // Both extras are JSON strings; deviceInfo must be present, because its remote id is read
        // on the next lines without a null check.
        String deviceInfoJson = getIntent().getStringExtra("deviceInfo");
        String gizWifiDeviceJson = getIntent().getStringExtra("gizWifiDeviceJson");
        deviceInfo = mGson.fromJson(deviceInfoJson, DeviceInfo.class);
        gizWifiDevice = mGson.fromJson(gizWifiDeviceJson, GizWifiDevice.class);
        List<RemoteControlInfo> list = remoteControlDaoUtil.queryRemoteControlInfoByrid(deviceInfo.getRemoteId());
        // When several stored records share the remote id, the first one returned is used.
        if (list != null && list.size() > 0) {
            remoteControlInfo = list.get(0);
        }
        // The fetch is asynchronous: remoteControl stays null until it finishes. The first
        // MSG_UP_DEVICE_UI from initData therefore finds nothing, and codeDatas is filled only
        // when the callback posts the message again.
        if (remoteControlInfo == null || TextUtils.isEmpty(remoteControlInfo.getRemoteControlJson())) {
            getRemoteDetail();
        } else {
            remoteControl = mGson.fromJson(remoteControlInfo.getRemoteControlJson(), RemoteControl.class);
        }
        // Taken here for the login in onResume.
        user = Common.currUser;
        initViews();
        initData();
    }

    @Override
    public void initViews() {
        registerBack();

        titleImgbtnRight.setImageResource(R.mipmap.icon_set);
        titleImgbtnRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {

        // The controller is built even when gizWifiDevice is null; that case only gets a toast
        // below.
        driverControl = new DeviceController(getApplicationContext(), gizWifiDevice, this);

        // The answer comes back asynchronously in didGetHardwareInfo, which only logs it.
        if (gizWifiDevice != null)
            driverControl.getDevice().getHardwareInfo();

        if (gizWifiDevice == null)
            showToastShort("Device is null！");
        // Posted rather than called directly, so initDevice runs from the handler after onCreate
        // has finished binding views.
        Utils.sendHandlerMsg(mHandler, "", MSG_UP_DEVICE_UI);
    }

    private void initDevice() {
        // Without a loaded remote the map keeps its old contents, which is empty on first load.
        if (!Utility.isEmpty(remoteControl)) {
            codeDatas = remoteControl.getRcCommand();
        }
        // 101 refreshes the power button state
        Utils.sendHandlerMsg(mHandler, "", 101);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the title from the device alias and logs the current user into the infrared service
        // whenever the device manager reports that a login is needed.
        if (null != deviceInfo) {
            setBarTitle(deviceInfo.getAlias());
            if (DeviceManager.instanceDeviceManager(this).isneedLogin()) {
                DeviceManager.instanceDeviceManager(this).userLogin(user.getName(), "123456", YKUserAccountType.YKUserNormal);
            }
        }

    }

    @Override
    public void didUpdateNetStatus(GizWifiDevice device, GizWifiDeviceNetStatus netStatus) {
        // Branches on the device's own status rather than the netStatus argument, and only logs
        // the online and offline cases.
        switch (device.getNetStatus()) {
            case GizDeviceOffline:
                com.yaokan.sdk.utils.Logger.d(TAG, "设备下线");
                break;
            case GizDeviceOnline:
                com.yaokan.sdk.utils.Logger.d(TAG, "设备上线");
                break;
            default:
                break;
        }
    }

    @Override
    public void didGetHardwareInfo(GizWifiErrorCode result, GizWifiDevice device,
                                   ConcurrentHashMap<String, String> hardwareInfo) {
        com.yaokan.sdk.utils.Logger.d(TAG, "获取设备信息 :");
        // Hardware info is logged only on success; failures are silent.
        if (GizWifiErrorCode.GIZ_SDK_SUCCESS == result) {
            com.yaokan.sdk.utils.Logger.d(TAG, "获取设备信息 : hardwareInfo :" + hardwareInfo);
        }
    }

    @Override
    public void didSetCustomInfo(GizWifiErrorCode result, GizWifiDevice device) {
        // Only logs the outcome; no state changes here.
        com.yaokan.sdk.utils.Logger.d(TAG, "自定义设备信息回调");
        if (GizWifiErrorCode.GIZ_SDK_SUCCESS == result) {
            com.yaokan.sdk.utils.Logger.d(TAG, "自定义设备信息成功");
        }
    }

    private void getRemoteDetail() {
        // The fetch needs the hub's MAC address, so with no device the remote is never loaded and
        // every key press sends nothing.
        if (gizWifiDevice == null) {
            return;
        }
        try {
            // The network call runs off the main thread. The catch covers only creating and
            // starting the thread, not errors thrown inside run.
            new Thread() {
                @Override
                public void run() {
                    ykanInterface.getRemoteDetails(gizWifiDevice.getMacAddress(), deviceInfo.getRemoteId(), new YKanHttpListener() {
                        @Override
                        public void onSuccess(BaseResult baseResult) {

                            // A null result is ignored, and the activity then has no key codes.
                            if (baseResult != null) {
                                remoteControl = (RemoteControl) baseResult;
                                Log.d("onKeyFragment", "getRcCommand: " + remoteControl.getRcCommand());
                                // Two JSON copies are stored: the whole remote, which onCreate
                                // reads back next time, and the command map alone.
                                String remoteControlJson = mGson.toJson(remoteControl);
                                String deviceJson = mGson.toJson(remoteControl.getRcCommand());
                                // This local record shadows the field, so the field keeps whatever
                                // onCreate found.
                                RemoteControlInfo remoteControlInfo = new RemoteControlInfo();
                                remoteControlInfo.setRid(remoteControl.getRid());
                                remoteControlInfo.setCodeset(remoteControl.getCodeset());
                                remoteControlInfo.setHostMac(gizWifiDevice.getMacAddress());
                                remoteControlInfo.setRmodel(remoteControl.getRmodel());
                                remoteControlInfo.setRemoteControlJson(remoteControlJson);
                                remoteControlInfo.setRcCommandJson(deviceJson);
                                remoteControlDaoUtil.addRemoteControlInfo(remoteControlInfo);
                                // Hands the map update to the handler so codeDatas is replaced on
                                // the handler's thread.
                                Utils.sendHandlerMsg(mHandler, "", MSG_UP_DEVICE_UI);
                            }
                        }

                        @Override
                        public void onFail(YKError ykError) {
                            // Failure is only logged, and the key pad stays without codes.
                            Log.e("onKeyFragment", "ykError:" + ykError.toString());
                        }
                    });

                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btn_tv_up, R.id.btn_tv_left, R.id.btn_tv_right, R.id.btn_tv_down, R.id.btn_ch,
            R.id.btn_ch_1, R.id.btn_ch_2, R.id.btn_ch_3, R.id.btn_ch_4, R.id.btn_ch_5,
            R.id.btn_ch_6, R.id.btn_ch_7, R.id.btn_ch_8, R.id.btn_ch_9, R.id.btn_ch_0,
            R.id.btn_tv_ch_add, R.id.btn_tv_ch_rdc, R.id.btn_tv_vol_add, R.id.btn_tv_vol_rdc, R.id.tv_exit, R.id.imgbtn_sound_off,
            R.id.imgbtn_tv_power, R.id.imgbtn_tv_menu, R.id.imgbtn_tv_input, R.id.imgbtn_tv_ok, R.id.imgbtn_tv_back,
            R.id.imgbtn_tv_home, R.id.btn_tv_msg})
    public void onViewClicked(View view) {

        // Every press vibrates for 200 ms, even when no code is found or sent.
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(200);

        // Stays null for btn_ch and any unlisted id, which skips the send at the end.
        KeyCode keyCode = null;
        switch (view.getId()) {
            case R.id.btn_tv_up:
                keyCode = codeDatas.get("up");                    //上
                break;
            case R.id.btn_tv_left:
                keyCode = codeDatas.get("left");                    //左
                break;
            case R.id.btn_tv_right:
                keyCode = codeDatas.get("right");                    //右
                break;
            case R.id.btn_tv_down:
                keyCode = codeDatas.get("down");                    //下
                break;
            case R.id.btn_ch:
                keyCode = null;
                break;
            case R.id.btn_ch_1:
                keyCode = codeDatas.get("1");                    //频道1
                break;
            case R.id.btn_ch_2:
                keyCode = codeDatas.get("2");                    //频道2
                break;
            case R.id.btn_ch_3:
                keyCode = codeDatas.get("3");                    //频道3
                break;
            case R.id.btn_ch_4:
                keyCode = codeDatas.get("4");                    //频道4
                break;
            case R.id.btn_ch_5:
                keyCode = codeDatas.get("5");                    //频道5
                break;
            case R.id.btn_ch_6:
                keyCode = codeDatas.get("6");                    //频道6
                break;
            case R.id.btn_ch_7:
                keyCode = codeDatas.get("7");                    //频道7
                break;
            case R.id.btn_ch_8:
                keyCode = codeDatas.get("8");                    //频道8
                break;
            case R.id.btn_ch_9:
                keyCode = codeDatas.get("9");                    //频道9
                break;
            case R.id.btn_ch_0:
                keyCode = codeDatas.get("0");                    //频道0
                break;
            case R.id.btn_tv_ch_add:
                keyCode = codeDatas.get("ch+");                    //频道+
                break;
            case R.id.btn_tv_ch_rdc:
                keyCode = codeDatas.get("ch-");                    //频道-
                break;
            case R.id.btn_tv_vol_add:
                keyCode = codeDatas.get("vol+");                 //音量+
                break;
            case R.id.btn_tv_vol_rdc:
                keyCode = codeDatas.get("vol-");                    //音量-
                break;
            case R.id.btn_tv_msg:
                keyCode = codeDatas.get("info");
                break;
            case R.id.tv_exit:
                keyCode = codeDatas.get("exit");                    //退出
                break;
            case R.id.imgbtn_sound_off:
                keyCode = codeDatas.get("mute");                    //静音
                break;
            case R.id.imgbtn_tv_power:
                // The toggle runs whether or not a power code exists or the TV responds. A stored
                // 1 becomes 0; null, 0 or any other value becomes 1. For example, null becomes 1
                // and shows the open icon. Only the in-memory deviceInfo is changed here.
                keyCode = codeDatas.get("power");                    //开关//电源

                if (deviceInfo.getSwitchs() != null && deviceInfo.getSwitchs() == 1) {
                    deviceInfo.setSwitchs(0);
                    setSwitch();
                } else {
                    deviceInfo.setSwitchs(1);
                    setSwitch();
                }

                break;
            case R.id.imgbtn_tv_menu:
                keyCode = codeDatas.get("menu");                    //菜单

                break;
            case R.id.imgbtn_tv_input:
                // Keys are looked up by the names used in the remote's command map, so a name the
                // remote lacks gives null and nothing is sent.
                keyCode = codeDatas.get("input_next");                    //信号源
                break;
            case R.id.imgbtn_tv_ok:
                keyCode = codeDatas.get("control_ok_btn");                    //OK按钮
                break;
            case R.id.imgbtn_tv_back:
                keyCode = codeDatas.get("back");                    //返回
                break;
            case R.id.imgbtn_tv_home:
                keyCode = codeDatas.get("boot");                    //主页
                break;
            default:
                break;
        }
        // A code is sent only when one was found; its source code string goes to the hub.
        if (!Utility.isEmpty(keyCode)) {
            Log.e(TAG, "发送指令keyCode：" + keyCode.getSrcCode());
            driverControl.sendCMD(keyCode.getSrcCode());
        }
    }

    /**
     * Opens the settings screen, tagging the device type as infrared remote control.
     */
    @OnClick(R.id.title_imgbtn_right)
    public void onViewClicked() {
        Intent intent = new Intent(this, DeviceSetActivity.class);
        intent.putExtra("deviceType", "INFRARED_RC");
        startActivity(intent);
    }

    /**
     * Only a value of exactly 1 shows the open icon; null and every other value show the closed
     * one.
     */
    private void setSwitch() {

        if (deviceInfo.getSwitchs() == null) {
            imgbtnTvPower.setImageResource(R.mipmap.device_host_power_close);
        } else if (deviceInfo.getSwitchs() == 1) {
            imgbtnTvPower.setImageResource(R.mipmap.device_host_power_open);
        } else {
            imgbtnTvPower.setImageResource(R.mipmap.device_host_power_close);
        }
    }

}

/*
 * Shows a two-pane catalog of device types that can be added, and adds devices that others share
 * through QR codes, either scanned with the camera or decoded from a chosen image. initData builds
 * nine categories from device enums. Tapping a left item refills the right list in place, and the
 * right adapter also reads the bound and unbound Wi-Fi device lists that the SDK discovery
 * callback rebuilds. Decoded text is routed by prefix or by its JSON deviceType field to
 * OkHttpUtils requests, which report back through mHandler with numeric message codes. Infrared
 * hosts and remotes not yet on the account are first bound through DeviceManager, and
 * currShareHost or currShareRemote holds the pending share until didBindDeviceCd continues it or
 * mHandler clears it.
 */
package com.sylator.xhouse.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.utils.QRUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.enums.EnumBluetooth;
import com.sylator.xhouse.common.enums.EnumCamera;
import com.sylator.xhouse.common.enums.EnumDoorLock;
import com.sylator.xhouse.common.enums.EnumGateCurtainAutomation;
import com.sylator.xhouse.common.enums.EnumGateway;
import com.sylator.xhouse.common.enums.EnumIRRemote;
import com.sylator.xhouse.common.enums.EnumLoraSecurity;
import com.sylator.xhouse.common.enums.EnumPowerSwitch;
import com.sylator.xhouse.common.enums.EnumRFRemote;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.TimeUtil;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.DeviceAddItemBean;
import com.sylator.xhouse.entity.DeviceAddLeftListBean;
import com.sylator.xhouse.entity.DeviceAddRightListBean;
import com.sylator.xhouse.entity.ShareHost;
import com.sylator.xhouse.entity.ShareLoraDevice;
import com.sylator.xhouse.entity.ShareRemote;
import com.sylator.xhouse.entity.ShareRfDevices;
import com.sylator.xhouse.service.GWellService;
import com.sylator.xhouse.ui.adapter.DeviceAddLeftAdapter;
import com.sylator.xhouse.ui.adapter.DeviceAddRightAdapter;
import com.sylator.xhouse.ui.dialog.BottomShareAddDialog;
import com.sylator.xhouse.ui.views.MyQrManager;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.google.gson.Gson;
import com.larksmart7618.sdk.communication.tools.commen.ToastTools;
import com.libhttp.entity.GetInviteCodeResult;
import com.libhttp.entity.GetSharedDeviceInfoResult;
import com.libhttp.entity.HttpResult;
import com.libhttp.entity.LoginResult;
import com.libhttp.subscribers.SubscriberListener;
import com.p2p.core.MediaPlayer;
import com.p2p.core.P2PSpecial.HttpSend;
import com.yaokan.sdk.utils.Logger;
import com.yaokan.sdk.wifi.DeviceManager;
import com.yaokan.sdk.wifi.GizWifiCallBack;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that both lists addable device types and consumes shared-device QR codes. It relies on
 * BaseActivity for setBarTitle, registerBack, getRightImgBtn, startActivity(Class, Bundle),
 * showToastShort and TAG, all used below.
 */
public class AddDeviceActivity extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate, so it is null before that call; initViews gives it a
     * focus listener that makes it act as a shortcut to SearchDeviceActivity.
     */
    @BindView(R.id.add_tv_search)
    TextView addTvSearch;
    /**
     * Both RecyclerViews are looked up in initViews with findViewById, which is why onCreate must
     * call initViews before it attaches adapters and layout managers to them.
     */
    private RecyclerView mLeftRvRecyclerView;
    private RecyclerView mRightRvRecyclerView;
    private DeviceAddLeftAdapter leftAdapter;
    private DeviceAddRightAdapter rightAdapter;
    /**
     * Built by initData with nine category entries; the left adapter receives this exact list, and
     * a tapped position indexes straight into it.
     */
    private List<DeviceAddLeftListBean> leftList;
    /**
     * The right adapter holds this list object, so selection changes clear and refill it instead
     * of replacing it; before any tap it holds the sections of the first category, the gateway
     * one.
     */
    private List<DeviceAddRightListBean> rightList;
    /**
     * The preferences file named xhouse, the source of userId and token; mHandler's case 100
     * blanks both values there before sending the user to login.
     */
    private SharedPreferences sp;
    /**
     * Stays null when no userId string is stored, and that null is then passed to every
     * OkHttpUtils call; a stored value that is not a decimal long makes Long.parseLong throw in
     * onCreate.
     */
    private Long userId;
    private String token;
    private int REQUEST_CODE = 1;
    /**
     * Inside this class this field hides Activity.RESULT_OK, whose value is -1, which is why
     * onActivityResult accepts either 161 or the literal -1.
     */
    private int RESULT_OK = 161;
    //设备绑定相关
    private List<GizWifiDevice> bindDevices; //绑定成功的设备列表
    /**
     * bindDevices and unBindDevices are handed to the right adapter in onCreate and afterwards
     * only cleared and refilled by the discovery callback, so they must keep their identity;
     * reassigning either would leave the adapter reading a stale list.
     */
    private List<GizWifiDevice> unBindDevices; //未绑定的设备列表
    /**
     * Maps MAC address to device for everything in the latest successful discovery;
     * qrCodeDataProcessing checks it to decide whether an unbound infrared host can be bound, and
     * didBindDeviceCd looks the device up again to subscribe it.
     */
    private HashMap<String, GizWifiDevice> allFindDevices;
    /**
     * Pending infrared host or remote share waiting for a bind result. Set only just before
     * bindRemoteDevice; cleared when binding fails and whenever mHandler handles any message other
     * than 10.
     */
    private ShareHost currShareHost;
    private ShareRemote currShareRemote;
    /**
     * Tells didBindDeviceCd which of currShareHost and currShareRemote the finished bind belongs
     * to: true for the host flow, false for the remote flow.
     */
    private boolean isShareHost = false;

    /**
     * Called only from mHandler for the success codes 0, 2 and 4, so a completed share leaves this
     * screen; the AppManager call with MainActivity.class runs before this activity's own finish.
     */
    private void gotoMainActivity() {
        AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_device);
        ButterKnife.bind(this);

        // The device lists must exist before initListen registers the discovery callback and
        // before the right adapter is created, because both keep using these same instances.
        bindDevices = new ArrayList<>();
        unBindDevices = new ArrayList<>();
        allFindDevices = new HashMap<>();

        // userId and token are read before any listener or scan path can fire, since every server
        // request below passes them.
        sp = getSharedPreferences("xhouse", Activity.MODE_PRIVATE);
        String sUserId = sp.getString("userId", "");
        if (sUserId != null && !"".equals(sUserId)) {
            userId = Long.parseLong(sUserId);
        }
        token = sp.getString("token", "");

        // Order matters: initListen registers the SDK callback before initViews asks DeviceManager
        // for usable devices; initViews assigns the RecyclerViews; initData creates leftList and
        // rightList, which the adapters below need non-null.
        initListen();
        initViews();
        initData();

        leftAdapter = new DeviceAddLeftAdapter(leftList);
        // The right adapter receives the two discovery lists along with rightList; the discovery
        // callback checks rightAdapter for null because it may run before this assignment.
        rightAdapter = new DeviceAddRightAdapter(rightList, bindDevices, unBindDevices);

        mLeftRvRecyclerView.setAdapter(leftAdapter);
        mRightRvRecyclerView.setAdapter(rightAdapter);

        mLeftRvRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRightRvRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Only a plain item tap is handled; the long-click and child-click overrides of
        // SimpleClickListener are empty.
        mLeftRvRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: tapping position 6 selects the category titled with the Bluetooth
                // string, so rightList is replaced by its single section built from EnumBluetooth.
                // Both adapters are notified because the left one must redraw the highlight moved
                // by setSelectPos.
                DeviceAddLeftListBean deviceAddLeftListBean = leftList.get(position);
                rightList.clear();
                rightList.addAll(deviceAddLeftListBean.getmList());
                leftAdapter.setSelectPos(position);
                leftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

    }

    /**
     * Sets up the title bar, the scan button with its bottom dialog, the RecyclerView fields and
     * the search shortcut, then calls DeviceManager.getCanUseGizWifiDevice, whose results come
     * back through the callback that initListen has already registered.
     */
    @Override
    public void initViews() {
        setBarTitle(getString(R.string.add_device_title));
        registerBack();

        // The title bar's right image button becomes a scan icon; each tap creates a
        // BottomShareAddDialog offering camera scan, choosing a photo, or cancel.
        ImageButton rightImgBtn = getRightImgBtn();
        rightImgBtn.setVisibility(View.VISIBLE);
        rightImgBtn.setImageResource(R.mipmap.scanning);
        rightImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomShareAddDialog = new BottomShareAddDialog(AddDeviceActivity.this, new BottomShareAddDialog.BottomShareAddDialogListener() {
                    @Override
                    public void onClick(View v) {

                        switch (v.getId()) {
                            // Camera scanning needs two grants in sequence. Storage is requested
                            // first with code 34, and camera with code 35 only once storage is
                            // granted. Scanning starts only when both are held and
                            // Utils.isCameraCanUse returns true. onRequestPermissionsResult reacts
                            // only to 35, so after granting storage the user taps again.
                            case R.id.tv_share_camera:
                                //相机权限
                                if (ContextCompat.checkSelfPermission(AddDeviceActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(AddDeviceActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 34);
                                } else {
                                    if (ContextCompat.checkSelfPermission(AddDeviceActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                        ActivityCompat.requestPermissions(AddDeviceActivity.this, new String[]{Manifest.permission.CAMERA}, 35);
                                    } else {
                                        if (Utils.isCameraCanUse()){
                                            goScannerZbar();
                                        }
                                    }
                                }

                                break;
                            case R.id.tv_share_local_photo:
                                if (ContextCompat.checkSelfPermission(AddDeviceActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(AddDeviceActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 34);
                                } else {
                                    // Choosing a photo reuses the storage grant check, then opens
                                    // a GET_CONTENT chooser for any image type; the result comes
                                    // back in onActivityResult.
                                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                                    intent.setType("image/*");
                                    // Request code 11 marks API 19 and above, 10 older releases;
                                    // onActivityResult accepts only these two and passes the code
                                    // unchanged to Utils.getPhotoPath.
                                    if (Build.VERSION.SDK_INT >= 19) {
                                        startActivityForResult(intent, 11);
                                    } else {
                                        startActivityForResult(intent, 10);
                                    }
                                    // The dialog is dismissed right after the picker opens; in the
                                    // camera branch goScannerZbar dismisses it instead.
                                    hiddenBttomDialog();
                                }
                                break;
                            case R.id.tv_cancle:
                                bottomShareAddDialog.dismiss();
                                break;
                        }
                    }
                });
                bottomShareAddDialog.show();
            }
        });

        mLeftRvRecyclerView = findViewById(R.id.add_device_left_rv);
        mRightRvRecyclerView = findViewById(R.id.add_device_right_rv);

        // The TextView acts as a button: gaining focus opens SearchDeviceActivity, and clearing
        // focus right after lets the next focus trigger it again.
        addTvSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    startActivity(SearchDeviceActivity.class, null);
                    addTvSearch.clearFocus();
                }
            }
        });

        //获取所有已绑定并有效的设备列表
        DeviceManager.instanceDeviceManager(this).getCanUseGizWifiDevice();
    }

    /**
     * Recreated on every scan-button tap; the field keeps the latest instance so hiddenBttomDialog
     * and the cancel option can dismiss it.
     */
    private BottomShareAddDialog bottomShareAddDialog;

    /**
     * Does nothing when no dialog has been created yet or it is not showing; otherwise dismisses
     * it.
     */
    private void hiddenBttomDialog() {
        if (bottomShareAddDialog != null && bottomShareAddDialog.isShowing()) {
            bottomShareAddDialog.dismiss();
        }
    }

    /**
     * Builds the static catalog in three layers: one DeviceAddItemBean per enum constant, one
     * DeviceAddRightListBean section per enum, and one DeviceAddLeftListBean category wrapping a
     * single-section list. Nothing here depends on discovery or the server.
     */
    @Override
    public void initData() {
        leftList = new ArrayList<>();
        rightList = new ArrayList<>();
        //---------------------------------------------------------
        List<DeviceAddItemBean> dataGatewayBeanList = new ArrayList<>(); //网关
        // Each list is filled from exactly one enum, and each enum constant becomes one bean
        // carrying its tid, localized name and image, so a new constant in one of these enums adds
        // a tile without changes to this method.
        List<DeviceAddItemBean> data1ChannelSwitch = new ArrayList<>(); //单火线开关
        List<DeviceAddItemBean> dataListIrRemote = new ArrayList<>();  //红外转发
        List<DeviceAddItemBean> dataListDoorWindowControl = new ArrayList<>(); //门窗开关控制
        List<DeviceAddItemBean> dataListCarController = new ArrayList<>(); //汽车遥控器
        List<DeviceAddItemBean> dataListSmartLock = new ArrayList<>(); //智能门锁
        List<DeviceAddItemBean> dataListRfDevice = new ArrayList<>(); //国标设备
        List<DeviceAddItemBean> dataListJwwsCamera = new ArrayList<>(); //吉威微视摄像头
        List<DeviceAddItemBean> dataListLoraDevice = new ArrayList<>(); //Lora设备

        for (EnumGateway e : EnumGateway.values()) {
            DeviceAddItemBean bean = new DeviceAddItemBean();
            bean.setTid(e.getKeyTid());
            bean.setName(getString(e.getName()));
            bean.setPic(e.getImg());
            dataGatewayBeanList.add(bean);
        }

        for (EnumPowerSwitch e : EnumPowerSwitch.values()) {
            DeviceAddItemBean bean = new DeviceAddItemBean();
            bean.setTid(e.getKeyTid());
            bean.setName(getString(e.getName()));
            bean.setPic(e.getImg());
            data1ChannelSwitch.add(bean);
        }

        for (EnumIRRemote e : EnumIRRemote.values()) {
            DeviceAddItemBean bean = new DeviceAddItemBean();
            bean.setTid(e.getKeyTid());
            bean.setName(getString(e.getName()));
            bean.setPic(e.getImg());
            dataListIrRemote.add(bean);
        }

        for (EnumGateCurtainAutomation e : EnumGateCurtainAutomation.values()) {
            DeviceAddItemBean bean = new DeviceAddItemBean();
            bean.setTid(e.getKeyTid());
            bean.setName(getString(e.getName()));
            bean.setPic(e.getImg());
            dataListDoorWindowControl.add(bean);
        }

        for (EnumBluetooth e : EnumBluetooth.values()) {
            DeviceAddItemBean bean = new DeviceAddItemBean();
            bean.setTid(e.getKeyTid());
            bean.setName(getString(e.getName()));
            bean.setPic(e.getImg());
            dataListCarController.add(bean);
        }

        for (EnumDoorLock e : EnumDoorLock.values()) {
            DeviceAddItemBean bean = new DeviceAddItemBean();
            bean.setTid(e.getKeyTid());
            bean.setName(getString(e.getName()));
            bean.setPic(e.getImg());
            dataListSmartLock.add(bean);
        }

        for (EnumRFRemote e : EnumRFRemote.values()) {
            DeviceAddItemBean bean = new DeviceAddItemBean();
            bean.setTid(e.getKeyTid());
            bean.setName(getString(e.getName()));
            bean.setPic(e.getImg());
            dataListRfDevice.add(bean);
        }

        for (EnumCamera e : EnumCamera.values()) {
            DeviceAddItemBean bean = new DeviceAddItemBean();
            bean.setTid(e.getKeyTid());
            bean.setName(getString(e.getName()));
            bean.setPic(e.getImg());
            dataListJwwsCamera.add(bean);
        }

        for (EnumLoraSecurity e : EnumLoraSecurity.values()) {
            DeviceAddItemBean bean = new DeviceAddItemBean();
            bean.setTid(e.getKeyTid());
            bean.setName(getString(e.getName()));
            bean.setPic(e.getImg());
            dataListLoraDevice.add(bean);
        }

        //----------------------------------------------------------------
        DeviceAddRightListBean bGateway = new DeviceAddRightListBean();
        // Section headers reuse the category string resources, except that the Bluetooth
        // category's section is titled with the car remote string while its left title uses the
        // Bluetooth device string.
        bGateway.setType(getString(R.string.add_device_txt_wg));
        bGateway.setmList(dataGatewayBeanList);

        DeviceAddRightListBean b1ChannelSwitch = new DeviceAddRightListBean();
        b1ChannelSwitch.setType(getString(R.string.add_device_txt_power_switch));
        b1ChannelSwitch.setmList(data1ChannelSwitch);

        DeviceAddRightListBean bRemote = new DeviceAddRightListBean();
        bRemote.setType(getString(R.string.add_device_txt_ir_remote));
        bRemote.setmList(dataListIrRemote);

        DeviceAddRightListBean bDoorWindowControl = new DeviceAddRightListBean();
        bDoorWindowControl.setType(getString(R.string.add_device_txt_gate_curtain));
        bDoorWindowControl.setmList(dataListDoorWindowControl);

        DeviceAddRightListBean bCarController = new DeviceAddRightListBean();
        bCarController.setType(getString(R.string.add_device_txt_car_remote));
        bCarController.setmList(dataListCarController);

        DeviceAddRightListBean bSmartLock = new DeviceAddRightListBean();
        bSmartLock.setType(getString(R.string.add_device_txt_door_lock));
        bSmartLock.setmList(dataListSmartLock);

        DeviceAddRightListBean bRfDevice = new DeviceAddRightListBean();
        bRfDevice.setType(getString(R.string.add_device_txt_rf_remotes));
        bRfDevice.setmList(dataListRfDevice);

        DeviceAddRightListBean bJwwsCamera = new DeviceAddRightListBean();
        bJwwsCamera.setType(getString(R.string.add_device_txt_camera_device));
        bJwwsCamera.setmList(dataListJwwsCamera);

        DeviceAddRightListBean bLoraDevice = new DeviceAddRightListBean();
        bLoraDevice.setType(getString(R.string.add_device_txt_security_device));
        bLoraDevice.setmList(dataListLoraDevice);

        //----------------------------------------------------------------
        List<DeviceAddRightListBean> listGateway = new ArrayList<>();
        // Every category gets its own one-element list, because setmList on DeviceAddLeftListBean
        // takes a list of sections and the click handler copies that whole list into rightList.
        List<DeviceAddRightListBean> list1ChannelSwitch = new ArrayList<>();
        List<DeviceAddRightListBean> listAirRemote = new ArrayList<>();
        List<DeviceAddRightListBean> listDoorWindowCurtainControl = new ArrayList<>();
        List<DeviceAddRightListBean> listCarController = new ArrayList<>();
        List<DeviceAddRightListBean> listSmartLock = new ArrayList<>();
        List<DeviceAddRightListBean> listRfDevice = new ArrayList<>();
        List<DeviceAddRightListBean> listJwwsCamera = new ArrayList<>();
        List<DeviceAddRightListBean> listLoraDevice = new ArrayList<>();

        listGateway.add(bGateway);
        list1ChannelSwitch.add(b1ChannelSwitch);
        listAirRemote.add(bRemote);
        listDoorWindowCurtainControl.add(bDoorWindowControl);
        listCarController.add(bCarController);
        listSmartLock.add(bSmartLock);
        listRfDevice.add(bRfDevice);
        listJwwsCamera.add(bJwwsCamera);
        listLoraDevice.add(bLoraDevice);

        //----------------------------------------------------------------
        DeviceAddLeftListBean catGateway = new DeviceAddLeftListBean();
        catGateway.setTitle(getString(R.string.add_device_txt_wg));
        catGateway.setmList(listGateway);

        DeviceAddLeftListBean cat1ChannelSwitch = new DeviceAddLeftListBean();
        cat1ChannelSwitch.setTitle(getString(R.string.add_device_txt_power_switch));
        cat1ChannelSwitch.setmList(list1ChannelSwitch);

        DeviceAddLeftListBean catAirRemote = new DeviceAddLeftListBean();
        catAirRemote.setTitle(getString(R.string.add_device_txt_ir_remote));
        catAirRemote.setmList(listAirRemote);

        DeviceAddLeftListBean catDoorWindowCurtainControl = new DeviceAddLeftListBean();
        catDoorWindowCurtainControl.setTitle(getString(R.string.add_device_txt_gate_curtain));
        catDoorWindowCurtainControl.setmList(listDoorWindowCurtainControl);

        DeviceAddLeftListBean catSmartLock = new DeviceAddLeftListBean();
        catSmartLock.setTitle(getString(R.string.add_device_txt_door_lock));
        catSmartLock.setmList(listSmartLock);

        DeviceAddLeftListBean catRfDevice = new DeviceAddLeftListBean();
        catRfDevice.setTitle(getString(R.string.add_device_txt_rf_remotes));
        catRfDevice.setmList(listRfDevice);

        DeviceAddLeftListBean catCarController = new DeviceAddLeftListBean();
        catCarController.setTitle(getString(R.string.add_device_txt_bluetooth_device));
        catCarController.setmList(listCarController);

        DeviceAddLeftListBean catJwwsCamera = new DeviceAddLeftListBean();
        catJwwsCamera.setTitle(getString(R.string.add_device_txt_camera_device));
        catJwwsCamera.setmList(listJwwsCamera);

        DeviceAddLeftListBean catLoraDevice = new DeviceAddLeftListBean();
        catLoraDevice.setTitle(getString(R.string.add_device_txt_security_device));
        catLoraDevice.setmList(listLoraDevice);

        // Left order decides what each position shows: 0 gateway, 1 power switch, 2 infrared
        // remote, 3 gate and curtain, 4 door lock, 5 RF remotes, 6 Bluetooth, 7 camera, 8
        // security. The last step copies the sections of position 0 into rightList, so the gateway
        // category shows before any tap.
        leftList.add(catGateway);
        leftList.add(cat1ChannelSwitch);
        leftList.add(catAirRemote);
        leftList.add(catDoorWindowCurtainControl);
        leftList.add(catSmartLock);
        leftList.add(catRfDevice);
        leftList.add(catCarController);
        leftList.add(catJwwsCamera);
        leftList.add(catLoraDevice);
        //----------------------------------------------------------------
        rightList.addAll(leftList.get(0).getmList());
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Registers the Wi-Fi SDK callback that fills the discovery lists and completes binds started
     * from QR codes. An exception while registering is only logged, and the screen then gets no
     * discovery updates.
     */
    private void initListen() {
        try {
            DeviceManager.instanceDeviceManager(this).setGizWifiCallBack(new GizWifiCallBack() {
                @Override
                public void discoveredrCb(GizWifiErrorCode result, List<GizWifiDevice> deviceList) {
                    // Only a success result changes state; any other error code leaves the
                    // previous lists and map as they were.
                    switch (result) {
                        case GIZ_SDK_SUCCESS:
                            // The lists and map are rebuilt from scratch on every success report,
                            // so a device missing from deviceList disappears from all three.
                            clearListData(bindDevices);
                            clearListData(unBindDevices);
                            if (allFindDevices != null && allFindDevices.size() > 0) {
                                allFindDevices.clear();
                            }
                            for (int i = 0; i < deviceList.size(); i++) {
                                GizWifiDevice device = deviceList.get(i);
                                allFindDevices.put(device.getMacAddress(), device);
                                // Every discovered device is also written to the static
                                // Common.infraredMap under its MAC; that map is shared beyond this
                                // screen and is not cleared here.
                                Common.infraredMap.put(device.getMacAddress(), device);

                                // A device counts as this account's host only if the SDK marks it
                                // bound and its MAC appears in Common.allInfraredHostMacList. Such
                                // a device is skipped entirely when its status is GizDeviceOffline
                                // and isOnline is false; otherwise it is subscribed and listed as
                                // bound. Every other device, bound or not, goes to unBindDevices.
                                if (device.isBind() && Common.allInfraredHostMacList != null && Common.allInfraredHostMacList.size() > 0 && Common.allInfraredHostMacList.contains(device.getMacAddress())) {
                                    //判断设备是否在线，离线设备不加入列表
                                    if (device.getNetStatus().equals(GizWifiDeviceNetStatus.GizDeviceOffline) && !device.isOnline()) {

                                    } else {
                                        //该设备为当前账号绑定的设备，设置订阅
                                        DeviceManager.instanceDeviceManager(AddDeviceActivity.this).setSubscribe(device, true);
                                        bindDevices.add(device);
                                    }
                                } else {
                                    unBindDevices.add(device);
                                }
                            }
                            // Null until onCreate creates the adapter after initData, so an early
                            // discovery report only fills the lists.
                            if (rightAdapter != null) {
                                rightAdapter.notifyDataSetChanged();
                            }
                            break;
                        default:
                            break;
                    }
                }

                // Runs after bindRemoteDevice from qrCodeDataProcessing. On success the device is
                // fetched from allFindDevices by the pending share's MAC and subscribed, and the
                // share continues on the server; isShareHost picks which pending object applies.
                @Override
                public void didBindDeviceCd(GizWifiErrorCode result, String errorMessage) {
                    //绑定成功
                    if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                        Logger.d(TAG, "绑定成功");
                        // Host flow: shares the host together with its listed control ids,
                        // reported to mHandler as message 0 or 1.
                        if (isShareHost && currShareHost != null) { //共享红外转发
                            DeviceManager.instanceDeviceManager(AddDeviceActivity.this).setSubscribe(allFindDevices.get(currShareHost.getMac()), true);
                            shareHostByService(currShareHost.getHostId(), currShareHost.getControlIds());
                        } else if (!isShareHost && currShareRemote != null) {
                            // Remote flow: shares only the remote's control id, reported as
                            // message 2 or 3.
                            DeviceManager.instanceDeviceManager(AddDeviceActivity.this).setSubscribe(allFindDevices.get(currShareRemote.getMac()), true);
                            //添加遥控器
                            shareRemoteByService(currShareRemote.getControlId());
                        }
                    } else {
                        Logger.d(TAG, "绑定失败");
                        // A failed bind drops both pending shares, so a later bind success cannot
                        // act on stale data.
                        currShareHost = null;
                        currShareRemote = null;
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "initListen: " + e.getMessage());
        }
    }

    /**
     * Handles only the photo-picker results started in initViews, request code 10 or 11; every
     * other result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((resultCode == RESULT_OK || resultCode == -1) && (requestCode == 10 || requestCode == 11)) {
            String photo_path;
            try {
                // Resolving the path may throw; an exception and a null or empty path both give
                // the same rescan toast, so the user sees one message for any failure.
                photo_path = Utils.getPhotoPath(AddDeviceActivity.this, data, requestCode);
                if (photo_path != null && !"".equals(photo_path)) {
                    // Decoding runs off the main thread in async, which applies the same routing
                    // as a camera scan.
                    async(photo_path);
                } else {
                    showToastShort(getString(R.string.add_device_txt_f_rescan));
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToastShort(getString(R.string.add_device_txt_f_rescan));
            }
        }
    }

    /**
     * Message codes match the pairs passed to OkHttpUtils calls in this class: 0 and 1 for host
     * shares, 2 and 3 for remote shares, 4 and 5 for other shares, 6 and 7 for the owner transfer,
     * 8 and 9 for adding a gateway host or lock, 10 for saving the camera account. Code 100 forces
     * a logout. Created without a looper argument, it uses the looper of the thread that
     * constructs the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Returns before the shared cleanup at the end, so saving the camera account keeps
                // any pending share and skips super.handleMessage.
                case 10: //摄像头账号保存成功，等待共享结果
                    return;
                case 0:
                case 2:
                case 4:
                    // A success closes this screen first, then shows the added toast.
                    gotoMainActivity();
                    showToastShort(getString(R.string.infrared_repeater_txt_add_s));
                    break;
                case 1:
                case 3:
                case 5:
                    showToastShort(getString(R.string.ykwificonfig_txt_activity_f));
                    break;
                case 6: //转移房主成功
                    showToastShort(getString(R.string.add_device_txt_change_success));
                    break;
                // For 7 and 9, msg.obj must be a String or the cast throws. For 9, a JSON parse
                // error text is replaced by the generic add-failed text, and any other text is
                // shown as sent.
                case 7:
                    String errorMsg7 = (String) msg.obj;
                    showToastShort(errorMsg7);
                    break;
                case 8:
                    showToastShort(getString(R.string.add_rf_txt_add_success));
                    break;
                case 9:
                    String errorMsg9 = (String) msg.obj;
                    if (errorMsg9.equals(getString(R.string.json_parse_error))) {
                        showToastShort(getString(R.string.add_rf_txt_add_fail));
                    } else {
                        showToastShort(errorMsg9);
                    }
                    break;
                // Shows the message, blanks token and userId in the xhouse preferences with a
                // synchronous commit, then leaves for login through Utils.finishToLogin.
                case 100:
                    String errorMsgE = (String) msg.obj;
                    Toast.makeText(AddDeviceActivity.this, errorMsgE, Toast.LENGTH_SHORT).show();
                    SharedPreferences.Editor edt = sp.edit();
                    edt.putString("token", "");
                    edt.putString("userId", "");
                    edt.commit();
                    Utils.finishToLogin(AddDeviceActivity.this);
                    break;
            }
            // Runs for every code except 10, including codes that no case lists, so each server
            // outcome ends any pending infrared share.
            currShareHost = null;
            currShareRemote = null;
            super.handleMessage(msg);
        }
    };

    /**
     * Shares an infrared host that the account already has or has just bound; success and failure
     * arrive in mHandler as 0 and 1. The catch covers only posting the Runnable, since the request
     * itself runs later inside run.
     */
    private void shareHostByService(final Long hostId, final List<Long> controlIds) {
        try {
            // Posting runs the request on mHandler's thread after the current callback returns
            // instead of inline.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    OkHttpUtils.shareHostByService(AddDeviceActivity.this, mHandler, userId, token,
                            hostId, controlIds, 0, 1, TAG);
                }
            });
        } catch (Exception e) {
            currShareHost = null;
        }
    }

    /**
     * Same pattern for a single remote's control id, with 2 and 3 as its result codes.
     */
    private void shareRemoteByService(final Long controlId) {
        try {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    OkHttpUtils.shareRemoteByService(AddDeviceActivity.this, mHandler, userId, token,
                            controlId, 2, 3, TAG);
                }
            });
        } catch (Exception e) {
            currShareRemote = null;
        }
    }

    /**
     * Clears in place so the adapter, which holds the same list instances, sees the change; null
     * and empty lists are left alone.
     */
    private void clearListData(List list) {
        if (list != null && list.size() > 0) {
            list.clear();
        }
    }

    /**
     * Only request 35, the camera permission, is acted on: a grant opens the scanner directly,
     * without the Utils.isCameraCanUse check that the dialog path applies. A storage grant with
     * code 34 just returns.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 35:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    goScannerZbar();
                }
                break;
        }
    }

    /**
     * 打开扫二维码界面
     */
    private void goScannerZbar() {
        // Scanner setup: white frame, yellow scan line, flashlight and zoom buttons, the
        // R.raw.qrcode sound on success, no album button, and recognition limited to the center of
        // the frame.
        QrConfig qrConfig = new QrConfig.Builder()
                .setDesText("")//扫描框下文字
                .setShowDes(false)//是否显示扫描框下面文字
                .setShowLight(true)//显示手电筒按钮
                .setShowTitle(true)//显示Title
                .setShowAlbum(false)//显示从相册选择按钮
                .setCornerColor(Color.WHITE)//设置扫描框颜色
                .setLineColor(Color.YELLOW)//设置扫描线颜色
                .setLineSpeed(2000)//设置扫描线速度
                .setScanType(1)//设置扫码类型
                .setScanViewType(1)//设置扫描框类型
                .setCustombarcodeformat(25)//自定义条码格式
                .setPlaySound(true)//是否扫描成功后bi~的声音
                .setNeedCrop(false)//从相册选择二维码之后再次截取二维码
                .setDingPath(R.raw.qrcode)//设置提示音
                .setIsOnlyCenter(true)//是否只识别框中内容
                .setTitleText(getString(R.string.add_device_txt_scan_qr))//设置Tilte文字
                .setTitleBackgroudColor(Color.parseColor("#ffefeff1"))//设置状态栏颜色
                .setTitleTextColor(Color.BLACK)//设置Title文字颜色
                .setShowZoom(true)// 是否开启变焦
                .setAutoZoom(false)// 是否自动获取焦距
                .create();
        // Each successful scan is routed by its text, the same way async routes a decoded photo:
        // text starting with giigleadd is a plain-text command, anything else is parsed as JSON by
        // qrCodeDataProcessing. Empty content does nothing.
        MyQrManager.getInstance().init(qrConfig).startScan(this, new MyQrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(ScanResult result) {
                String scanResult = result.getContent();
                if (scanResult != null && !"".equals(scanResult)) {
                    // The common giigleadd prefix is tested first, then the longer ones; text
                    // starting with giigleadd but with neither giigleaddhost nor giigleaddlock
                    // gets the scan-failed toast.
                    if (scanResult.startsWith("giigleadd")) {
                        if (scanResult.startsWith("giigleaddhost")) {
                            // The host id is the text after the last slash: giigleaddhost/ABC123
                            // gives ABC123, and text with no slash is passed whole. It goes to
                            // addRfGatewayHost, whose result comes back as 8 or 9.
                            String[] addRfHostStrs = scanResult.split("/");
                            if (addRfHostStrs.length > 0) {
                                String addRfHostId = addRfHostStrs[addRfHostStrs.length - 1];
                                addRfGatewayHost(addRfHostId);
                            } else {
                                showToastShort(getString(R.string.device_set_txt_scan_fail));
                            }
                        } else if (scanResult.startsWith("giigleaddlock")) {
                            // Lock codes are sent whole to OkHttpUtils.addSmartLock with the
                            // QRCODE source and an empty string in the next argument, reported as
                            // 8 on success or 9 on failure.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    OkHttpUtils.addSmartLock(AddDeviceActivity.this, userId, token, "QRCODE",
                                            "", scanResult, mHandler, 8, 9, TAG);
                                }
                            });
                        } else {
                            showToastShort(getString(R.string.device_set_txt_scan_fail));
                        }
                    } else {
                        qrCodeDataProcessing(scanResult);
                    }
                }
            }
        });
        // Dismissed here, right after the scan starts, because the camera option in the dialog
        // does not dismiss it itself.
        hiddenBttomDialog();
    }

    /**
     * 异步方法 对选择的图片进行二维码识别
     */
    private void async(final String photo_path) {
        // AsyncTask decodes in doInBackground and routes in onPostExecute, which runs on the main
        // thread where toasts and handler posts belong.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    // Any decode exception is printed and turns into a null result, which
                    // onPostExecute reports with the rescan toast.
                    return QRUtils.getInstance().decodeQRcode(photo_path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(final String result) {
                // Routing mirrors onScanSuccess in goScannerZbar: giigleaddhost, giigleaddlock,
                // other giigleadd text, then JSON. A null or empty result asks the user to rescan.
                if (result != null && !"".equals(result)) {
                    if (result.startsWith("giigleadd")) {
                        if (result.startsWith("giigleaddhost")) {
                            String[] addRfHostStrs = result.split("/");
                            if (addRfHostStrs.length > 0) {
                                String addRfHostId = addRfHostStrs[addRfHostStrs.length - 1];
                                addRfGatewayHost(addRfHostId);
                            } else {
                                showToastShort(getString(R.string.device_set_txt_scan_fail));
                            }
                        } else if (result.startsWith("giigleaddlock")) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    OkHttpUtils.addSmartLock(AddDeviceActivity.this, userId, token, "QRCODE",
                                            "", result, mHandler, 8, 9, TAG);
                                }
                            });
                        } else {
                            showToastShort(getString(R.string.device_set_txt_scan_fail));
                        }
                    } else {
                        qrCodeDataProcessing(result);
                    }
                } else {
                    showToastShort(getString(R.string.add_device_txt_f_rescan));
                }
            }
        }.execute();

    }

    /**
     * 扫一扫识别为Json 通过解析包含的deviceType 执行不同的操作
     *
     * @param data 二维码数据（json）
     */
    private void qrCodeDataProcessing(String data) {
        // The raw text is logged before parsing, so a malformed code shows in the log next to the
        // JSONException entry.
        Log.e("扫描结果", data);
        Gson gson = new Gson();

        try {
            // Text that is not a JSON object throws JSONException here and ends in the catch at
            // the bottom with the rescan toast; the same catch handles a required id missing from
            // a later getLong or getString.
            JSONObject jsonObject = new JSONObject(data);
            // optString yields an empty string for a missing key, so a code without deviceType
            // passes the timeout check and then returns silently, and a code without time hands an
            // empty string to TimeUtil.isTimeOut.
            final String deviceType = jsonObject.optString("deviceType");
            final String time = jsonObject.optString("time");
            // The freshness check runs before the device type is looked at, with 180 passed as the
            // limit, so an expired code of any kind only shows the timeout toast.
            boolean isTimeOut = TimeUtil.isTimeOut(time, 180);

            if (isTimeOut) {
                showToastShort(getString(R.string.add_device_txt_time_out));
                return;
            }

            if (deviceType == null || "".equals(deviceType)) {
                return;
            }

            // Infrared host: when its MAC is already in Common.allInfraredHostMacList, the server
            // share runs at once. Otherwise the host must be among the devices discovered in this
            // session; it is stored as the pending share and bound, and the share resumes in
            // didBindDeviceCd. If it was not discovered, a network error toast is shown.
            if (deviceType.equals("INFRARED_GH")) { //共享红外转发----------------------------
                ShareHost shareHost = gson.fromJson(data, ShareHost.class);
                if (shareHost != null) {
                    String mac = shareHost.getMac();
                    if (Common.allInfraredHostMacList != null && Common.allInfraredHostMacList.size() > 0 && Common.allInfraredHostMacList.contains(mac)) {
                        shareHostByService(shareHost.getHostId(), shareHost.getControlIds());
                    } else {
                        if (allFindDevices != null && allFindDevices.size() > 0 && allFindDevices.containsKey(mac)) {
                            currShareHost = shareHost;
                            isShareHost = true;
                            //该网关未绑定至当前账号 并且在线
                            DeviceManager.instanceDeviceManager(this).bindRemoteDevice(allFindDevices.get(mac));
                        } else {
                            showToastShort(getString(R.string.add_device_txt_f_net_error));
                        }
                    }
                }
            } else if (deviceType.equals("INFRARED_RC") || deviceType.equals("INFRARED_LEARN_AIR_CONDITIONING") || deviceType.equals("INFRARED_LEARN_TV")
                    || deviceType.equals("INFRARED_LEARN_FAN")) {
                //共享红外遥控器------------------------------------------------------------------------
                ShareRemote shareRemote = gson.fromJson(data, ShareRemote.class);
                // Infrared remotes: the three learned types go straight to the server without any
                // host check, while INFRARED_RC follows the host flow above, binding its host
                // first when needed with isShareHost set to false.
                if (shareRemote != null) {
                    String mac = shareRemote.getMac();
                    //红外学习遥控器直接通过服务器共享
                    if (deviceType.equals("INFRARED_LEARN_AIR_CONDITIONING") || deviceType.equals("INFRARED_LEARN_TV") || deviceType.equals("INFRARED_LEARN_FAN")) {
                        shareRemoteByService(shareRemote.getControlId());
                    } else {
                        if (Common.allInfraredHostMacList != null && Common.allInfraredHostMacList.size() > 0 && Common.allInfraredHostMacList.contains(mac)) {
                            shareRemoteByService(shareRemote.getControlId());
                        } else if (allFindDevices != null && allFindDevices.size() > 0 && allFindDevices.containsKey(mac)) {
                            currShareRemote = shareRemote;
                            isShareHost = false;
                            DeviceManager.instanceDeviceManager(this).bindRemoteDevice(allFindDevices.get(mac));
                        } else {
                            showToastShort(getString(R.string.add_device_txt_f_net_error));
                        }
                    }
                }
            } else if (deviceType.equals("RF_GH") || deviceType.equals("RF_RC") || deviceType.equals("RF_ONE_LCP")
                    || deviceType.equals("RF_TWO_LCP") || deviceType.equals("RF_THREE_LCP") || deviceType.equals("RF_DP")
                    || deviceType.equals("RF_CC") || deviceType.equals("RF_OW") || deviceType.equals("RF_SW")
                    || deviceType.equals("RF_SDC") || deviceType.equals("RF_ODC") || deviceType.equals("RF_SS")
                    || deviceType.equals("RF_LRC") || deviceType.equals("ZIGBEE_ONE_LCP") || deviceType.equals("ZIGBEE_TWO_LCP")
                    || deviceType.equals("ZIGBEE_THREE_LCP") || deviceType.equals("ZIGBEE_SS")) {
                //共享ZIGBEE设备------------------------------------------------------------------------------
                ShareRfDevices shareRfDevices = gson.fromJson(data, ShareRfDevices.class);
                // All RF and ZIGBEE types share one path: the code is parsed into ShareRfDevices,
                // the scanning user's id and app language are added, and the JSON serialized again
                // is sent, reported as 4 or 5.
                shareRfDevices.setUserId(userId);
                shareRfDevices.setLanguage(Utils.getAppLanguage());
                final String json = gson.toJson(shareRfDevices);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        OkHttpUtils.shareRfDevices(AddDeviceActivity.this, userId, token, json, mHandler, 4, 5, TAG);
                    }
                });
            } else if (deviceType.equals("RF_GH_TRANSFER")) {
                //转移Zigbee房主--------------------------------------------------------------
                ShareRfDevices shareRfDevices = gson.fromJson(data, ShareRfDevices.class);
                shareRfDevices.setUserId(userId);
                // Setting both userId and newPrimaryUserId to the scanning user's id makes the
                // request a transfer of the primary user to this account; results arrive as 6 or
                // 7, and 7 carries the error text as msg.obj.
                shareRfDevices.setNewPrimaryUserId(userId);
                shareRfDevices.setLanguage(Utils.getAppLanguage());
                final String json = gson.toJson(shareRfDevices);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        OkHttpUtils.changePrimaryUser(AddDeviceActivity.this, userId, token, json, mHandler, 6, 7, TAG);
                    }
                });
            } else if (deviceType.equals("BLUETOOTH_DEVICE")) {
                //共享蓝牙设备------------------------------------------------------------------------------
                final Long bluetoothDeviceId = jsonObject.getLong("bluetoothDeviceId");
                // Bluetooth devices are identified by bluetoothDeviceId; getLong throws when the
                // key is missing or not numeric, which lands in the JSONException catch.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        OkHttpUtils.shareBluetoothDevice(AddDeviceActivity.this, userId, token,
                                bluetoothDeviceId, mHandler, 4, 5, TAG);
                    }
                });
            } else if (deviceType.equals("SMART_LOCK")) {
                //共享智能门锁------------------------------------------------------------------------------
                final Long smartLockId = jsonObject.getLong("smartLockId");
                // Smart locks need smartLockId, read with getLong, so a missing id also fails into
                // the catch.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        OkHttpUtils.shareSmartLock(AddDeviceActivity.this, userId, token, smartLockId, mHandler, 4, 5, TAG);
                    }
                });
            } else if (deviceType.equals("GSM_CONTROL")) {
                //共享GSM设备-------------------------------------------------------
                final Long gsmDeviceId = jsonObject.getLong("gsmDeviceId");
                Log.e("daozhe", gsmDeviceId + "");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // shareGsmDevices and shareWifiDevices take token before userId, the
                        // reverse of the Bluetooth and lock helpers, so argument order has to be
                        // checked per helper.
                        OkHttpUtils.shareGsmDevices(AddDeviceActivity.this, token, userId, gsmDeviceId, mHandler, 4, 5, TAG);
                    }
                });
            } else if (deviceType.equals("WIFI_SS") || deviceType.equals("WIFI_SS86") || deviceType.equals("WIFI_SSMINI") || deviceType.equals("WIFI_SSUS")
                    || deviceType.equals("WIFI_THREE_LCP") || deviceType.equals("WIFI_ONE_LCP") || deviceType.equals("WIFI_TWO_LCP")
                    || deviceType.equals("WIFI_CONTROL") || deviceType.equals("WIFI_REMOTE_CONTROL")) {
                //共享无线网络设备---------------------------------------------------------------------------
                final Long wifiDeviceId = jsonObject.getLong("wifiDeviceId");
                // Each of the nine WIFI_ types is shared by wifiDeviceId alone; the type itself is
                // not sent.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        OkHttpUtils.shareWifiDevices(AddDeviceActivity.this, token, userId, wifiDeviceId, mHandler, 4, 5, TAG);
                    }
                });
            } else if (deviceType.equals("LORA_HOST")) {
                //共享Lora网关--------------------------------------------------------------------------------
                final Long loraHostId = jsonObject.getLong("loraHostId");
                // Unlike most branches, the Lora calls run directly instead of through
                // mHandler.post. A null device list shares the host as a whole; the sub-device
                // branch passes the parsed ids and sends nothing when the list is empty.
                OkHttpUtils.shareLoraDevice(AddDeviceActivity.this, token, userId, loraHostId, null, mHandler, 4, 5, TAG);
            } else if (deviceType.equals("LORA_DM") || deviceType.equals("LORA_BD") || deviceType.equals("LORA_AH") ||
                    deviceType.equals("LORA_EB") || deviceType.equals("LORA_IC") || deviceType.equals("LORA_SA")) {
                //共享Lora子设备--------------------------------------------------------------------------------
                ShareLoraDevice shareLoraDevice = gson.fromJson(data, ShareLoraDevice.class);
                if (shareLoraDevice != null && shareLoraDevice.getLoraDeviceIds().size() > 0) {
                    OkHttpUtils.shareLoraDevice(AddDeviceActivity.this, token, userId, shareLoraDevice.getLoraHostId(),
                            shareLoraDevice.getLoraDeviceIds(), mHandler, 4, 5, TAG);
                }
            } else if (deviceType.equals("CAMERA")) {
                //共享网络摄像头----------------------------------------------------------------------------
                String brand = jsonObject.getString("brand");
                // Cameras of brand JW or JW_RF are handled; any other brand does nothing and shows
                // no message.
                if (brand.equals("JW") || brand.equals("JW_RF")) {
                    final Long cameraId = jsonObject.getLong("cameraId");
                    // This local sp hides the field of the same name but reads the same xhouse
                    // file; whether gwellUserId is stored decides between registering and logging
                    // in first and going straight to the invite code.
                    final SharedPreferences sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
                    String gwellUserId = sp.getString("gwellUserId", "");

                    if (null == gwellUserId || "".equals(gwellUserId)) {
                        //尚未登录摄像头平台，先注册再登录
                        final SharedPreferences.Editor edt = sp.edit();
                        try {
                            // First-time path: registers a camera-platform account with ThirdLogin
                            // type 3, passing the app userId string in three argument positions,
                            // and continues to saving and login only when registration reports
                            // code 0.
                            HttpSend.getInstance().ThirdLogin("3"
                                    , sp.getString("userId", "")
                                    , sp.getString("userId", "")
                                    , "REGISTER_PASSWORD"
                                    , "0"
                                    , "2"
                                    , sp.getString("userId", "")
                                    , new SubscriberListener<HttpResult>() {

                                        @Override
                                        public void onError(String message, Throwable e) {
                                            Log.d("camera_register", "注册失败onError" + message);
                                            ToastTools.short_Toast(AddDeviceActivity.this, getString(R.string.nbdevice_init_txt_init_fail));

                                        }

                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onNext(HttpResult result) {
                                            switch (result.getError_code()) {
                                                case "0":
                                                    try {
                                                        Log.e(TAG, "ThirdLogin: 注册成功");
                                                        // After registering, the camera account is saved on
                                                        // the app server with result codes 10 and 1, and
                                                        // ThirdLogin is called again with type 1 to log in;
                                                        // both requests start back to back, and login does
                                                        // not wait for the save.
                                                        final String dsn = sp.getString("userId", "");
                                                        // Built first and passed to the login call below, so
                                                        // its onNext runs only when the login response
                                                        // arrives.
                                                        SubscriberListener<LoginResult> subscriberListener = new SubscriberListener<LoginResult>() {
                                                            @Override
                                                            public void onError(String message, Throwable e) {
                                                                ToastTools.short_Toast(AddDeviceActivity.this, getString(R.string.camera_register_txt_login_fail) + message);
                                                            }

                                                            @Override
                                                            public void onStart() {

                                                            }

                                                            // Login code 0 stores both verify codes, both
                                                            // session ids and the platform user id in one
                                                            // commit, and that stored gwellUserId sends later
                                                            // scans down the already-logged-in path; any other
                                                            // code shows the login-failed toast with that code.
                                                            @Override
                                                            public void onNext(LoginResult loginResult) {
                                                                Log.d(TAG, "onNext: " + loginResult.getError_code() + ":" + loginResult.getError());
                                                                switch (loginResult.getError_code()) {
                                                                    case "0":
                                                                        //登录成功 保存会话信息
                                                                        int code1 = Integer.parseInt(loginResult.getP2PVerifyCode1());
                                                                        // Both verify codes must be decimal integers for
                                                                        // Integer.parseInt; they are stored as ints.
                                                                        int code2 = Integer.parseInt(loginResult.getP2PVerifyCode2());
                                                                        String sessionId = loginResult.getSessionID();
                                                                        String sessionId2 = loginResult.getSessionID2();
                                                                        edt.putInt("code1", code1);
                                                                        edt.putInt("code2", code2);
                                                                        edt.putString("sessionId", sessionId);
                                                                        edt.putString("sessionId2", sessionId2);
                                                                        edt.putString("gwellUserId", loginResult.getUserID());
                                                                        edt.commit();
                                                                        // The P2P library version is set and GWellService
                                                                        // started before the share, and the invite lookup
                                                                        // waits 300 milliseconds on mHandler.
                                                                        setDeviceP2pVersion();
                                                                        final Intent intent = new Intent(AddDeviceActivity.this, GWellService.class);
                                                                        startService(intent);
                                                                        //将设备分享
                                                                        mHandler.postDelayed(new Runnable() {
                                                                            @Override
                                                                            public void run() {

                                                                                // The invite code comes from the inviceCode key of
                                                                                // the scanned JSON; optString gives an empty string
                                                                                // when it is missing.
                                                                                String inviceCode = jsonObject.optString("inviceCode");
                                                                                Log.e("inviceCode", inviceCode);

                                                                                HttpSend.getInstance().getSharedDeviceInfo(inviceCode, System.currentTimeMillis() + "", new SubscriberListener<GetSharedDeviceInfoResult>() {
                                                                                    @Override
                                                                                    public void onError(String message, Throwable e) {

                                                                                    }

                                                                                    @Override
                                                                                    public void onStart() {

                                                                                    }

                                                                                    @Override
                                                                                    public void onNext(GetSharedDeviceInfoResult getSharedDeviceInfoResult) {
                                                                                        // Only code 0 leads to OkHttpUtils.shareCamera,
                                                                                        // reported to mHandler as 4 or 5. The listed codes,
                                                                                        // logged as session id error, invite code missing or
                                                                                        // expired, and already the device owner, show
                                                                                        // nothing to the user, and neither does any other
                                                                                        // code.
                                                                                        switch (getSharedDeviceInfoResult.getError_code()) {
                                                                                            case "0":
                                                                                                Log.e("在这", "成功" + getSharedDeviceInfoResult.toString());
                                                                                                getSharedDeviceInfoResult.getGuestKey();
                                                                                                OkHttpUtils.shareCamera(AddDeviceActivity.this, token, userId, cameraId, mHandler, 4, 5, TAG);
                                                                                                break;
                                                                                            case "10902012":
                                                                                                Log.e("在这", "会话ID错误");
                                                                                                break;
                                                                                            case "10905008":
                                                                                                Log.e("在这", "邀请码无效（不存在或超时）");
                                                                                                break;
                                                                                            case "10905009":
                                                                                                Log.e("在这", "已经是设备主人");
                                                                                                break;
                                                                                        }
                                                                                    }
                                                                                });
                                                                            }
                                                                        }, 300);
                                                                        break;
                                                                    default:
                                                                        ToastTools.short_Toast(AddDeviceActivity.this, getString(R.string.camera_register_txt_login_fail) + loginResult.getError_code());
                                                                }
                                                            }
                                                        };
                                                        //注册登录
                                                        OkHttpUtils.saveCameraUserInfo(AddDeviceActivity.this, sp.getString("token", ""), userId, "", sp.getString("userId", ""), "CAMERA_PASSWORD", "JW", "2", mHandler, 10, 1, TAG);
                                                        // Login uses type 1 with dsn, the app userId read
                                                        // once above, and the same CAMERA_PASSWORD literal
                                                        // that the save request carried.
                                                        HttpSend.getInstance().ThirdLogin("1"
                                                                , dsn
                                                                , sp.getString("userId", "")
                                                                , "CAMERA_PASSWORD"
                                                                , "0"
                                                                , "2"
                                                                , sp.getString("userId", "")
                                                                , subscriberListener);

                                                    } catch (UnsupportedEncodingException e1) {
                                                        e1.printStackTrace();
                                                    } catch (NoSuchAlgorithmException e1) {
                                                        e1.printStackTrace();
                                                    }
                                                    break;

                                                default:
                                                    // Any registration code other than 0 is logged, with
                                                    // the already-added account text for 10902021, and
                                                    // reported with the generic init-failed toast.
                                                    String errorMsg = String.format(getString(R.string.login_txt_register_fs), result.getError_code());
                                                    if ("10902021".equals(result.getError_code())) {
                                                        Log.e(TAG, "ThirdLogin: 注册失败 " + getString(R.string.gw_register_mail_already_added));
                                                    } else {
                                                        Log.e(TAG, "ThirdLogin: 注册失败 " + errorMsg);
                                                    }
                                                    ToastTools.short_Toast(AddDeviceActivity.this, getString(R.string.nbdevice_init_txt_init_fail));
                                            }

                                        }

                                    });
                        } catch (UnsupportedEncodingException e1) {
                            // Exceptions declared by ThirdLogin are only printed, so a failure
                            // there ends the flow without a toast.
                            e1.printStackTrace();
                        } catch (NoSuchAlgorithmException e1) {
                            e1.printStackTrace();
                        }

                    } else {
                        //已登录，通过邀请码获取共享设备信息
                        String inviceCode = jsonObject.optString("inviceCode");
                        // Already-logged-in path: skips registration, login, the P2P version call
                        // and GWellService, and goes straight to the invite-code lookup with the
                        // same outcome handling.
                        Log.e("inviceCode", inviceCode);


                        HttpSend.getInstance().getSharedDeviceInfo(inviceCode, System.currentTimeMillis() + "", new SubscriberListener<GetSharedDeviceInfoResult>() {
                            @Override
                            public void onError(String message, Throwable e) {

                            }

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onNext(GetSharedDeviceInfoResult getSharedDeviceInfoResult) {
                                switch (getSharedDeviceInfoResult.getError_code()) {
                                    case "0":
                                        Log.e("在这", "成功");
                                        Log.e("在这", "成功" + getSharedDeviceInfoResult.toString());
                                        // As in the delayed path, only error code 0 shares the
                                        // camera with the app server, reported as 4 or 5.
                                        OkHttpUtils.shareCamera(AddDeviceActivity.this, token, userId, cameraId, mHandler, 4, 5, TAG);
                                        break;
                                    case "10902012":
                                        Log.e("在这", "会话ID错误");
                                        break;
                                    case "10905008":
                                        Log.e("在这", "邀请码无效（不存在或超时）");
                                        break;
                                    case "10905009":
                                        Log.e("在这", "已经是设备主人");
                                        break;
                                }
                            }
                        });
                    }


                }
            } else if (deviceType.equals("NB_LOCK")) {
                //共享智能门锁------------------------------------------------------------------------------
                final Long nbDeviceId = jsonObject.getLong("nbDeviceId");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // NB locks are shared by nbDeviceId; this helper takes mHandler before
                        // userId and token, yet another argument order to keep straight.
                        OkHttpUtils.shareNbDevice(AddDeviceActivity.this, mHandler, userId, token, nbDeviceId, 4, 5, TAG);
                    }
                });
            }
        } catch (JSONException e) {
            // Catches only JSONException: text that is not a JSON object, or a key read with
            // getLong or getString that is missing or of the wrong type.
            Log.d(TAG, "JSONException: " + data);
            e.printStackTrace();
            showToastShort(getString(R.string.add_device_txt_f_rescan));
        }
    }

    /**
     * Sends the id cut from a giigleaddhost code to the server; success and failure arrive in
     * mHandler as 8 and 9. An exception from the call is caught and nothing is shown.
     */
    private void addRfGatewayHost(String mac) {
        try {
            OkHttpUtils.addRfGatewayHost(this, mHandler, userId, token, mac, 8, 9, TAG);
        } catch (Exception e) {
        }
    }

    /**
     * Registers one library code with one version in the P2P media library, passing count 1 to
     * match the single-element arrays; called only right after a successful camera login.
     */
    private void setDeviceP2pVersion() {
        int[] codes = new int[1];
        codes[0] = 9082821;
        short[] versions = new short[1];
        versions[0] = 1284;
        MediaPlayer.setP2PLibVersion(codes, versions, 1);
    }

    /**
     * Listener that only logs the share link of an invite-code result; its error and start
     * callbacks do nothing.
     */
    SubscriberListener<GetInviteCodeResult> sub = new SubscriberListener<GetInviteCodeResult>() {
        @Override
        public void onError(String message, Throwable e) {

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onNext(GetInviteCodeResult getInviteCodeResult) {
            Log.e("sss", getInviteCodeResult.getShareLink());
        }
    };

}

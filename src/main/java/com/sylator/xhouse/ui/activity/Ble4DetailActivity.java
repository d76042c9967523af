/*
 * Drives the screen for one Bluetooth remote device: it reads the device identity from the
 * launching intent, shows three control keys and an operation log, and keeps a BLE link to the
 * device. The key list comes from the server through OkHttpUtils callbacks on mHandler, or from
 * the keyJson extra when there is no network. Connecting starts after permissions are granted and
 * Bluetooth is on. A 15 s CountDownTimer retries either a direct connect by MAC or a scan by name,
 * and BLEService broadcasts to MsgDetailReceiver report progress. Key taps write hex bytes to the
 * device. Replies come back as broadcasts and go to mHandler code 6, which uploads a control log
 * or deletes the device. The flags isConnect, bleIsOpen and firstConnected are shared by the
 * receiver, the timers, the EventBus handlers and the click handler, all on the main thread.
 */
package com.sylator.xhouse.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.base.XHouseApplication;
import com.sylator.xhouse.ble.BLEService;
import com.sylator.xhouse.ble.BleSend;
import com.sylator.xhouse.ble.BleSendInit;
import com.sylator.xhouse.ble.BleStatus;
import com.sylator.xhouse.ble.BluetoothController;
import com.sylator.xhouse.ble.ByteConvertUtil;
import com.sylator.xhouse.ble.EntityDevice;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.utils.NetUtil;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.BluetoothControlVo;
import com.sylator.xhouse.entity.RfDeviceKeyVo;
import com.sylator.xhouse.entity.RfRCOperateVo;
import com.sylator.xhouse.ui.adapter.RfDetailOptListAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Starts BLEService, the receiver and the EventBus subscription in onCreate, and releases them in
 * onDestroy only when deviceType is BLUETOOTH_DEVICE.
 */
public class Ble4DetailActivity extends BaseActivity{
    /**
     * Views injected by ButterKnife.bind in onCreate; they are null before that call, so no method
     * that touches them may run earlier.
     */
    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;
    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_bluetooth_status)
    TextView tvBluetoothStatus;
    @BindView(R.id.tv_btn1)
    TextView tvBtn1;
    @BindView(R.id.tv_btn2)
    TextView tvBtn2;
    @BindView(R.id.tv_btn3)
    TextView tvBtn3;
    @BindView(R.id.recycle_opt_log)
    RecyclerView recycleOptLog;
    @BindView(R.id.layout_control_bluetooth)
    LinearLayout layoutControlBluetooth;
    @BindView(R.id.layout_top_bg)
    RelativeLayout layoutTopBg;
    @BindView(R.id.layout_user_list)
    LinearLayout layoutUserList;
    @BindView(R.id.layout_bluetooth_status)
    LinearLayout layoutBluetoothStatus;
    @BindView(R.id.tv_no_txt)
    TextView tvNoTxt;
    /**
     * Both come from the "xhouse" preferences that hold token and userId; the editor is used only
     * by mHandler code 100 to blank those credentials.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Time of the last connect call, used only to log how long it took until a device message
     * arrived.
     */
    long stimel;
    private String token;
    /**
     * Stays null when the stored user id is an empty string; it is then passed as null to every
     * OkHttpUtils request.
     */
    private Long userId;
    private Gson mGson;
    private Intent intentService;
    private MsgDetailReceiver receiver;
    /**
     * Shared singleton, so scan and connect state outlive this activity; stopConnetBLE is the only
     * place this screen tears it down.
     */
    private BluetoothController controller = BluetoothController.getInstance();
    /**
     * Becomes true only on the "action.connected.one.device" broadcast. It is cleared on
     * disconnect, Bluetooth off, a new connect attempt, code 100, the background timer and
     * onDestroy. It gates retries in the connect timer and in onViewClicked.
     */
    private boolean isConnect = false;
    /**
     * Set true once checkIsSupporBle finds Bluetooth on, or on a STATE_ON broadcast; a key tap
     * while it is false asks the user to enable Bluetooth.
     */
    private boolean bleIsOpen = false;
    /**
     * True until the first successful connection or a send failure (code 7); while true, a
     * BleStatus(false) event shows the blocking disconnect dialog.
     */
    private boolean firstConnected = true;
    /**
     * Non-null only while a connection attempt is running; the scan-result branch of the receiver
     * ignores devices when it is null.
     */
    private CountDownTimer connectTimer;
    private CountDownTimer backTimer;
    /**
     * 0 means no id was passed, in which case getBluetoothInfo sends no request.
     */
    private Long bluetoothDeviceId;
    String name;
    private BluetoothControlVo bluetoothControl;
    private RfDetailOptListAdapter adapter;
    private List<RfRCOperateVo> operateList;
    /**
     * Empty or null means the MAC is unknown; the connect timer then scans and the receiver fills
     * it from the first scanned device whose name equals bleName.
     */
    private String address;//蓝牙mac地址
    String alias;
    String keyJson;
    private String bleName;//蓝牙名字
    private ProgressDialog connectDialog;
    private String deviceType;
    private String deviceAlias;
    private AlertDialog dialogDeConnectd;//蓝牙已经断开连接的对话框提示
    /**
     * Counts connect attempts started from key taps: the first tap while disconnected starts one,
     * and the next tap while still disconnected resets it to 0 and only shows a toast.
     */
    int reconnect;
    /** Context.RECEIVER_NOT_EXPORTED (API 33) */
    private static final int FLAG_RECEIVER_NOT_EXPORTED = 0x4;
    /**
     * API level from which registerReceiver is called with the not-exported flag.
     */
    private static final int SDK_RECEIVER_EXPORT_FLAGS = 33;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble4_detail);
        ButterKnife.bind(this);
        // Extras are read before initData and initViews because initViews shows deviceAlias.
        // applypermission runs last because it can start connecting, which needs the service, the
        // controller and the receiver already in place.
        deviceType = getIntent().getStringExtra("deviceType");
        deviceAlias = getIntent().getStringExtra("deviceAlias");
        address=getIntent().getStringExtra("address");
        alias=getIntent().getStringExtra("alias");
        bleName=getIntent().getStringExtra("name");
        keyJson=getIntent().getStringExtra("keyJson");
        initData();
        initViews();
        initService();
        registerReceiver();
        applypermission();
    }

    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", 0);
        editor = sp.edit();
        token = sp.getString("token", "");
        String userid = sp.getString("userId", "");
        if (!"".equals(userid)) {
            // Throws NumberFormatException if the stored id is not numeric; an empty string skips
            // the parse.
            userId = Long.parseLong(userid);
        }
        // serializeNulls makes the JSON passed to the settings screen keep null fields; the same
        // instance parses the server and keyJson data.
        mGson = new GsonBuilder().enableComplexMapKeySerialization().disableHtmlEscaping().disableInnerClassSerialization().serializeNulls().create();
    }

    @Override
    public void initViews() {
        registerBack();
        titleImgbtnRight.setVisibility(View.VISIBLE);
        titleImgbtnRight.setImageResource(R.mipmap.icon_set);
        tvName.setText(deviceAlias);
        setBarTitle(deviceAlias);
        layoutControlBluetooth.setVisibility(View.VISIBLE);
        layoutTopBg.setBackgroundResource(R.mipmap.detail_bg_bluetooth);
        imgStatus.setImageResource(R.mipmap.detail_bluetooth_open);
        layoutUserList.setVisibility(View.VISIBLE);
        layoutBluetoothStatus.setVisibility(View.VISIBLE);
        // Default 0 marks a missing id and is checked in getBluetoothInfo.
        bluetoothDeviceId = getIntent().getLongExtra("bluetoothDeviceId", 0L);
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when it is not yet registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void initService() {
        // The service is started here and stopped in onDestroy; initBLE prepares the shared
        // controller before any scan or connect.
        intentService = new Intent(this, BLEService.class);
        startService(intentService);
        BluetoothController.getInstance().initBLE();
    }

    /**
     * 注册广播
     */
    private void registerReceiver() {
        receiver = new MsgDetailReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.update.device.list");
        filter.addAction("action.connected.one.device");
        filter.addAction("action.receive.message");
        filter.addAction("action.stop.connect");
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        // From API 33 the receiver is registered as not exported, so other apps cannot send it the
        // custom actions; system Bluetooth broadcasts still arrive.
        if (Build.VERSION.SDK_INT >= SDK_RECEIVER_EXPORT_FLAGS) {
            registerReceiver(receiver, filter, FLAG_RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * 蓝牙连接提示框
     */
    private void bleStartConnect() {
        // The single dialog is reused: an existing one is dismissed and shown again with fresh
        // settings, so repeated calls never stack dialogs.
        if (connectDialog != null) {
            connectDialog.dismiss();
        } else {
            connectDialog = new ProgressDialog(this);
        }
        // A new attempt always starts from the disconnected state, so the timer's onTick keeps
        // retrying until the connected broadcast sets the flag.
        isConnect = false;
        connectDialog.setMessage(getString(R.string.lock_or_bluetooth_txt_connecting));
        connectDialog.setIndeterminate(true);//不显示明确的进度
        connectDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//风格：圆形转圈
        connectDialog.setCancelable(true);
        connectDialog.setCanceledOnTouchOutside(false);
        connectDialog.show();
        // Back during connecting cancels the whole attempt: the timer, the scan and any link in
        // progress.
        connectDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {//如果按了back键
                    connectDialog.dismiss();
                    cancelConnectTimer();
                    controller.stopScanBLE();
                    stopConnetBLE();
                    if (connectDialog!=null){
                        connectDialog.dismiss();
                    }
                }
                // Returning false lets the dialog's normal back handling run as well, which
                // cancels the dialog since it is cancelable.
                return false;
            }
        });
        // Cancelling first ensures only one connect timer runs; the old one's callbacks then see a
        // replaced or null field.
        cancelConnectTimer();
        startCountDownConnect();
    }

    int num = 0;

    /**
     * 启动倒计时
     */
    private void startCountDownConnect() {
        // 15 s total with a tick every 5 s. onTick runs right at start and then about every 5 s,
        // so a disconnected device gets a connect or scan roughly every 5 s until onFinish.
        connectTimer = new CountDownTimer(15000L, 5000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.d(TAG, num + ":时间: " + millisUntilFinished);
                num++;
                // A cancelled timer is nulled by cancelConnectTimer, and this check stops a
                // callback that was already queued from acting.
                if (connectTimer == null) {
                    return;
                }
                if (!isConnect) {
                    // With a known MAC it connects directly. Without one it rescans, and the
                    // receiver later fills address and calls connetStart.
                    if (address != null && !"".equals(address)) {
                        Log.d(TAG, "调用了connetStart:-----------01 :" + num);
                        connetStart();
                    } else {
                        new GetDataTask().execute();//开始扫描
                    }
                }
            }

            @Override
            public void onFinish() {
                // On timeout the user sees a toast and the non-cancelable disconnect dialog, whose
                // OK button closes the activity.
                if (connectTimer == null) {
                    return;
                }
                if (!isConnect) {
                    showToastShort(getString(R.string.GIZ_SDK_CONNECTION_TIMEOUT));
                    showDeConnectdAlertDialog();
                    BluetoothController.getInstance().stopScanBLE();
                }
            }
        };
        connectTimer.start();
    }

    /**
     * 连接开始
     */
    private void connetStart() {
        // Runs 300 ms later on the looper of the calling thread; callers are timer and receiver
        // callbacks on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    EntityDevice mDevice = new EntityDevice();
                    mDevice.setAddress(address);
                    mDevice.setName(bleName);
                    BluetoothController.getInstance().connect(mDevice);
                    Log.e("开始连接蓝牙：", System.currentTimeMillis() + "");
                    Ble4DetailActivity.this.stimel = System.currentTimeMillis();
                } catch (Exception e) {
                    Log.e(TAG, "ble connetStart异常: " + e.getMessage());
                    // Any failure to build or start the connection goes to code 7, which resets
                    // and restarts the connect cycle.
                    mHandler.sendEmptyMessage(7);
                }
            }
        }, 300);
    }

    /**
     * Restarts scanning off the main thread; scan hits arrive as "action.update.device.list"
     * broadcasts, so the task returns nothing.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        @Override
        protected String[] doInBackground(Void... params) {
            // Stopping first makes each tick start a fresh scan instead of stacking a second one.
            BluetoothController.getInstance().stopScanBLE();
            if (BluetoothController.getInstance().isBleOpen()) {//蓝牙开状态
                Log.d(TAG, "开始扫描 :" + num);
                BluetoothController.getInstance().startScanBLE();//开始扫描
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);
        }
    }


    @Override
    protected void onResume() {
        // -1 from NetUtil means no network. The keys then come from the keyJson extra instead of
        // the server, and no operation log is shown.
        if (NetUtil.getNetWorkState(this) == -1) {
            //无网络时用传入的数据显示控制键
            bluetoothControl = new BluetoothControlVo();
             List<RfDeviceKeyVo>bluetoothKeys =mGson
                     .fromJson(keyJson, new TypeToken<List<RfDeviceKeyVo>>() {}.getType());
            bluetoothControl.setBluetoothKeys(bluetoothKeys);
            tvName.setText(alias);
            tvNo.setText(bleName);
            setBarTitle(alias);
            bluetoothControl.setAlias(alias);
            bluetoothControl.setName(bleName);
            // Labels are set only when exactly three keys exist; any other count leaves the
            // layout's default button texts.
            if (bluetoothControl.getBluetoothKeys() != null && bluetoothControl.getBluetoothKeys().size() == 3) {
                tvBtn1.setText(bluetoothControl.getBluetoothKeys().get(0).getName());
                tvBtn2.setText(bluetoothControl.getBluetoothKeys().get(1).getName());
                tvBtn3.setText(bluetoothControl.getBluetoothKeys().get(2).getName());
            }
        }else{
            //从服务器获取蓝牙遥控设备信息
            if (deviceType != null) {
                // Only BLUETOOTH_DEVICE screens fetch from the server. The background disconnect
                // timer is cancelled because the user is back.
                if (deviceType.equals("BLUETOOTH_DEVICE")) {
                    getBluetoothInfo();
                    cancelInBackTimer();
                }
            }
        }
        super.onResume();
    }

    /**
     * Result codes: 0/1 device info loaded/failed, 2/3 control log uploaded/failed, 6 message from
     * the device, 7 send or connect failure, 8/9 device deleted/failed, 100 token conflict.
     * OkHttpUtils calls here are given these code pairs as success and failure.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            int what = msg.what;
            switch (what) {
                case 0: {//蓝牙遥控设备信息获取成功
                    String data = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // The response must have a "bluetoothControl" member holding a JSON string
                        // or object that Gson maps onto BluetoothControlVo.
                        String bluetoothControlJson = jsonObject.getString("bluetoothControl");
                        bluetoothControl = mGson.fromJson(bluetoothControlJson, BluetoothControlVo.class);
                        if (bluetoothControl != null) {
                            tvName.setText(bluetoothControl.getAlias());
                            tvNo.setText(bluetoothControl.getName());
                            setBarTitle(bluetoothControl.getAlias());
                            //显示控制键
                            if (bluetoothControl.getBluetoothKeys() != null && bluetoothControl.getBluetoothKeys().size() == 3) {
                                tvBtn1.setText(bluetoothControl.getBluetoothKeys().get(0).getName());
                                tvBtn2.setText(bluetoothControl.getBluetoothKeys().get(1).getName());
                                tvBtn3.setText(bluetoothControl.getBluetoothKeys().get(2).getName());
                            }
                            if (bluetoothControl.getBluetoothOperates() != null) {
                                operateList = bluetoothControl.getBluetoothOperates();
                                // The adapter and layout manager are created once; later
                                // refreshes, such as after a log upload, only swap the list.
                                if (adapter == null) {
                                    adapter = new RfDetailOptListAdapter(Ble4DetailActivity.this, operateList);
                                    recycleOptLog.setLayoutManager(new LinearLayoutManager(Ble4DetailActivity.this));
                                    recycleOptLog.setAdapter(adapter);
                                } else {
                                    adapter.setDatas(operateList);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A malformed response is shown like a server failure through code 1.
                        Utils.sendHandlerMsg(mHandler, e.getMessage(), 1);
                    }
                    break;
                }
                case 1: {//获取蓝牙遥控设备信息失败
                    String data = (String) msg.obj;
                    showToastShort(data);
                    // This specific failure text means the user is no longer linked to the device,
                    // so the screen closes.
                    if (data!=null&&data.equals(getString(R.string.return_txt_user_unlink_the_device))){
                        finish();
                    }
                    break;
                }
                case 2: {//上传遥控记录成功
                    String data = (String) msg.obj;
                    try {
                        // The JSON is parsed only to check the reply; an unparseable body is
                        // reported as an upload failure (code 3).
                        JSONObject jsonObject = new JSONObject(data);
                        showToastShort(getString(R.string.rf_remote_txt_control_msg_s));
                        // Refetches the device so the operation log shows the new entry.
                        getBluetoothInfo();
                    } catch (Exception e) {
                        Utils.sendHandlerMsg(mHandler, e.getMessage(), 3);
                    }
                    break;
                }
                case 3: {//上传遥控记录失败
                    String data = (String) msg.obj;
                    showToastShort(data);
                    break;
                }
                case 6: {//蓝牙接收返回的message
                    String receivedData = (String) msg.obj;
                    Log.d(TAG, "发送返回的receivedData: " + receivedData);
                    // Replies are told apart by their first two hex characters, in either case;
                    // null or empty messages are ignored.
                    if (receivedData != null && !"".equals(receivedData)) {
                        try {
                            // A 0F reply stops the connect attempt and returns at once, skipping
                            // the break and the shared tail.
                            if (receivedData.startsWith("0F") || receivedData.startsWith("0f")) {
                                showToastShort(getString(R.string.bluetooth_txt_device_init_need_add));
                                cancelConnectTimer();
                                if (connectDialog!=null){
                                    connectDialog.dismiss();
                                }
                                return;
                            } else if (receivedData.startsWith("AA") || receivedData.startsWith("aa")) {
                                //AA开头的回复不作处理
                            } else if (receivedData.startsWith("FF") || receivedData.startsWith("ff")) {//删除蓝牙设备
                                if (NetUtil.getNetWorkState(Ble4DetailActivity.this) != -1) {
                                    OkHttpUtils.deleteBluetoothDevice(Ble4DetailActivity.this, userId, token, bluetoothControl.getId(), mHandler, 8, 9, TAG);
                                }
                            } else if (receivedData.length() > 12) {
                                String route = receivedData.substring(10, 12);
                                int routeInt = Integer.parseInt(route);
                                String value = getBtnTextByRout(routeInt);
                                if (NetUtil.getNetWorkState(Ble4DetailActivity.this) != -1) {
                                    OkHttpUtils.uploadBluetoothControlLog(Ble4DetailActivity.this, userId, token, bluetoothDeviceId, value, mHandler, 2, 3, TAG);
                                } else {//未获取到网络
                                    showToastShort(getString(R.string.rf_remote_txt_control_msg_s));
                                }
                            }
                        } catch (Exception e) {
                            // A non-decimal route such as "0A" makes parseInt throw, which ends up
                            // as a code 7 reconnect.
                            Utils.sendHandlerMsg(mHandler, e.getMessage(), 7);
                        }
                    }
                    break;
                }
                case 7:{//蓝牙发送或返回解析失败
                    // Any send or parse failure tears down the link and starts a new connect cycle
                    // with a fresh dialog and timer.
                    cancelConnectTimer();
                    if (connectDialog!=null){
                        connectDialog.dismiss();
                    }
                    // Cleared so the BleStatus(false) that may follow the teardown does not show
                    // the closing dialog.
                    firstConnected=false;
                    String data = (String) msg.obj;
                    showToastShort(getString(R.string.rf_remote_txt_control_msg_f));
                    stopConnetBLE();
                    bleStartConnect();
                    break;
                }
                case 8: {//删除蓝牙设备成功
                    String data = (String) msg.obj;
                    showToastShort(getString(R.string.device_set_txt_delete_s));
                    // Closes every other screen except MainActivity, then this one, since the
                    // device no longer exists.
                    AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
                    finish();
                    break;
                }
                case 9: {//删除蓝牙设备失败
                    String data = (String) msg.obj;
                    showToastShort(getString(R.string.device_set_txt_delete_f));
                    break;
                }
                case 100: {//token冲突
                    // Stops connecting, wipes the stored credentials and sends the user to login.
                    cancelConnectTimer();
                    if (connectDialog!=null){
                        connectDialog.dismiss();
                    }
                    isConnect=false;
                    String data = (String) msg.obj;
                    Toast.makeText(Ble4DetailActivity.this, data, Toast.LENGTH_SHORT).show();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(Ble4DetailActivity.this);
                    break;
                }
            }
            super.handleMessage(msg);
        }
    };


    @OnClick({R.id.title_imgbtn_right, R.id.img_btn_1, R.id.img_btn_2, R.id.img_btn_3})
    public void onViewClicked(View view) {
        // With no MAC known, a tap first starts a scan-based connect attempt, then falls through
        // to the checks below.
        if(address == null || "".equals(address)){
            isConnect=false;
            tvBluetoothStatus.setText(getString(R.string.lock_or_bluetooth_txt_off));
            bleStartConnect();
        }
        // Without Bluetooth on, nothing else runs; the STATE_ON broadcast later starts connecting.
        if (!bleIsOpen) {//蓝牙开关没打开
            showToastShort(getString(R.string.add_device_txt_must_open_ble));
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);//弹出请求打开蓝牙的对话框
                startActivityForResult(enableBtIntent, 10);
                return;
        }
        if (!isConnect) {//未连接状态
            // The second tap while still disconnected only warns, so repeated taps do not restart
            // the attempt each time; the following tap will try again.
            if(reconnect!=0){
                reconnect=0;
                showToastShort(getString(R.string.add_bluetooth_disconnected));
                return;
            }
            bleStartConnect();
            reconnect++;
        }
        // Every button, including the settings one, needs a non-empty key list. Key data is sent
        // even when the link is not up yet, and a failed write leads to a code 7 retry.
        if (bluetoothControl != null && bluetoothControl.getBluetoothKeys() != null && bluetoothControl.getBluetoothKeys().size() != 0) {
            switch (view.getId()) {
                case R.id.title_imgbtn_right: {//跳转到设置页面
                    Intent intent = new Intent(this, LockOrBluetoothSetActivity.class);
                    if ("BLUETOOTH_DEVICE".equals(deviceType)) {
                        // The settings screen gets the whole device record as JSON only for
                        // BLUETOOTH_DEVICE.
                        intent.putExtra("bluetooth", mGson.toJson(bluetoothControl));
                    }
                    intent.putExtra("deviceType", deviceType);
                    startActivity(intent);
                    break;
                }
                case R.id.img_btn_1:
                    sendBluetoothData(bluetoothControl.getBluetoothKeys().get(0).getKey());
                    break;
                case R.id.img_btn_2:
                    // Buttons 2 and 3 check the list size; button 1 is covered by the non-empty
                    // check above.
                    if (bluetoothControl.getBluetoothKeys().size() > 1) {
                        sendBluetoothData(bluetoothControl.getBluetoothKeys().get(1).getKey());
                    }
                    break;
                case R.id.img_btn_3:
                    if (bluetoothControl.getBluetoothKeys().size() > 2) {
                        sendBluetoothData(bluetoothControl.getBluetoothKeys().get(2).getKey());
                    }
                    break;
            }
        }
    }

    /**
     * 获取蓝牙遥控设备信息
     */
    private void getBluetoothInfo() {
        // Sends the request only when online and with a nonzero device id. The 200 ms delay runs
        // on mHandler, and the results come back as codes 0/1.
        if (NetUtil.getNetWorkState(this) != -1) {
            Log.e("到这", "daozhe请求");
            if (bluetoothDeviceId != null && bluetoothDeviceId != 0) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        OkHttpUtils.getBluetoothControlInfo(Ble4DetailActivity.this, userId, token, bluetoothDeviceId, mHandler, 0, 1, TAG);
                    }
                }, 200);
            }
        }
    }

    private void stopConnetBLE() {
        // Drops both the link and any scan on the shared controller.
        if (controller != null) {
            controller.stopConnetBLE();
            controller.stopScanBLE();
        }
    }

    /**
     * 发送初始化信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BleSendInit event) {
        // Builds a command of "FF" plus characters 2–13 of the first key. For key "A1 B2 C3 D4 E5"
        // this gives "FF" + " B2 C3 D4 E5" = "FF B2 C3 D4 E5". It needs bluetoothControl loaded
        // and a key of at least 14 characters.
        if (event.isInit) {
            String keyData = bluetoothControl.getBluetoothKeys().get(0).getKey();
            String data = "FF";
            if (keyData != null && !"".equals(keyData)) {
                keyData = keyData.substring(2, 14);
            }
            data += keyData;
            sendBluetoothData(data);
        }
    }

    /**
     * 开关蓝牙通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BleStatus status) {
        // On "off" only the flag is cleared; the status text is not changed here, and the dialog
        // appears only before the first connection.
        if (status.status) {//开
            tvBluetoothStatus.setText(R.string.lock_or_bluetooth_txt_on);
        } else {//off
            isConnect = false;
            if (firstConnected) {
                showDeConnectdAlertDialog();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BleSend event) {
    }

    private void showDeConnectdAlertDialog() {
        // Any dialog already showing is removed so at most one disconnect dialog exists.
        if (dialogDeConnectd != null && dialogDeConnectd.isShowing()) {
            dialogDeConnectd.dismiss();
            dialogDeConnectd.cancel();
        }
        tvBluetoothStatus.setText(R.string.lock_or_bluetooth_txt_off);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //先得到构造器
        builder.setTitle(getString(R.string.device_set_remind)); //设置标题
        builder.setMessage(R.string.lock_bluetooth_txt_bluetooth_out); //设置内容
        // Not cancelable: the only way out is OK, which closes the activity.
        builder.setCancelable(false);
        //设置确定按钮
        builder.setPositiveButton(getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        // Showing a dialog on a finishing activity would fail to attach its window, so it is
        // skipped then.
        if (!isFinishing()) {
            dialogDeConnectd = builder.show();
        }
    }

    private void checkIsSupporBle() {
        // initBLE false means no BLE support and ends the flow. If Bluetooth is off, the enable
        // prompt is shown, and connecting resumes from the STATE_ON broadcast, since
        // onActivityResult only logs.
        if (!BluetoothController.getInstance().initBLE()) {
            showToastShort(getString(R.string.add_device_txt_unable_support_ble));
        } else if (!BluetoothController.getInstance().isBleOpen()) {
            showToastShort(getString(R.string.add_device_txt_must_open_ble));
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);//弹出请求打开蓝牙的对话框
            startActivityForResult(enableBtIntent, 10);
        }else{
            bleIsOpen=true;
            bleStartConnect();
        }
    }

    /**
     * 权限申请
     */
    public void applypermission() {
        // Below API 23 permissions are granted at install time, so the BLE check runs at once.
        if (Build.VERSION.SDK_INT >= 23) {
            boolean isallpermission = false;
            for (int i = 0; i < Common.permissionsLocation.length; i++) {
                if (ContextCompat.checkSelfPermission(this.getApplicationContext(),
                        Common.permissionsAll[i])
                        != PackageManager.PERMISSION_GRANTED) {
                    isallpermission = true;
                }
            }
            // Any missing permission triggers one request for the whole permissionsAll array, with
            // request code 1.
            if (isallpermission) {

                ActivityCompat.requestPermissions(this, Common.permissionsAll, 1);

            } else {
                checkIsSupporBle();
            }
        } else {
            checkIsSupporBle();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts true only for a non-empty result, so a cancelled request with an empty array
        // never starts connecting.
        boolean allGranted = grantResults.length > 0;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                //用户同意权限，执行我们的操作
                Log.d("TAG", permissions[i] + "已授权");
            } else {
                allGranted = false;
            }
        }
        if (allGranted) {
            checkIsSupporBle();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any earlier background timer is cancelled so only one can run.
        cancelInBackTimer();
        Log.d(TAG, "AppIsRunInBackground: " + XHouseApplication.getInstances().isRunInBackground());
        if (XHouseApplication.getInstances().isRunInBackground()) {
            if (isConnect) {
                // If the app stays in the background for 60 s while connected, the link is closed.
                backTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        //app在后台超时，关闭蓝牙连接及相关操作
                        if (XHouseApplication.getInstances().isRunInBackground() && isConnect) {
                            // Both conditions are checked again at expiry because the user may
                            // have returned or the link may have dropped. The posted
                            // BleStatus(false) reaches this activity's own handler.
                            isConnect = false;
                            tvBluetoothStatus.setText(getString(R.string.lock_or_bluetooth_txt_off));
                            stopConnetBLE();
                            EventBus.getDefault().post(new BleStatus(false));
                        }
                    }
                }.start();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The enable-Bluetooth result is only logged; the adapter state broadcast drives what
        // happens next.
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "resultCode: " + resultCode);
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs only for BLUETOOTH_DEVICE. Timers are cancelled and the link stopped before
        // the receiver and EventBus are released, so no late callback finds them gone.
        if (deviceType != null) {
            if (deviceType.equals("BLUETOOTH_DEVICE")) {
                firstConnected = false;
                isConnect = false;
                bleIsOpen=false;
                cancelConnectTimer();
                cancelInBackTimer();
                if (connectDialog!=null){
                    connectDialog.dismiss();
                }
                stopConnetBLE();
                EventBus.getDefault().unregister(this);
                stopService(intentService);
                unregisterReceiver(receiver);
                receiver = null;
            }
        }
        super.onDestroy();
    }

    private String getBtnTextByRout(int route) {
        // Routes other than 1–3 keep the default "1" as the uploaded value.
        String value = "1"; //默认值
        switch (route) {
            case 1: {
                value = tvBtn1.getText().toString().trim();//1按钮
                break;
            }
            case 2: {
                value = tvBtn2.getText().toString().trim();//2按钮
                break;
            }
            case 3: {
                value = tvBtn3.getText().toString().trim();//3按钮
                break;
            }
        }
        return value;
    }

    /**
     * 取消蓝牙连接倒计时
     */
    private void cancelConnectTimer() {
        // The field is nulled so the timer callbacks' null checks stop queued ticks, and the
        // scan-result branch stops adopting devices.
        if (connectTimer != null) {
            connectTimer.cancel();
            connectTimer = null;
        }
    }

    /**
     * 取消后台断开连接倒计时
     */
    private void cancelInBackTimer() {
        // Nulled so a later onStop creates a fresh timer.
        if (backTimer != null) {
            backTimer.cancel();
            backTimer = null;
        }
    }

    /**
     * 发送蓝牙命令，命令为空格分隔的十六进制字节
     */
    private void sendBluetoothData(String key) {
        // An empty key only shows a toast and sends nothing.
        if (key.equals("")) {
            Toast.makeText(this, "No data!", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.d(TAG, "发送命令Data: " + key);
        // Each space-separated token becomes the first byte ByteConvertUtil returns for it, e.g.
        // "A0 01 FF" gives a three-byte array.
        String[] hexArray = key.split(" ");
        try {
            byte[] data = new byte[hexArray.length];
            for (int i = 0; i < hexArray.length; i++) {
                data[i] = ByteConvertUtil.hexString2Bytes(hexArray[i])[0];
            }
            // A false return from write is treated like an exception: code 7 resets the link and
            // reconnects.
            if (!controller.write(data)) {
                mHandler.sendEmptyMessage(7);
            }
        } catch (Exception e) {
            Log.d(TAG, "error:" + e.getMessage());
            mHandler.sendEmptyMessage(7);
        }
    }

    /**
     * 蓝牙相关广播接收
     */
    private class MsgDetailReceiver extends BroadcastReceiver {

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts from BLEService and the system Bluetooth stack; all of them run on the
            // main thread and change the shared flags.
            if (intent.getAction().equalsIgnoreCase("action.update.device.list")) {
                String deviceName = intent.getStringExtra("name");
                String address2 = intent.getStringExtra("address");
                int rssi = intent.getIntExtra("rssi", 0);
                // A scan hit is used only while a connect attempt is active and no MAC is known
                // yet; the first device with a matching name wins and scanning stops.
                if(deviceName.equals(bleName) && connectTimer!=null){
                    if(address==null||"".equals(address)){
                        address=address2;
                        BluetoothController.getInstance().stopScanBLE();
                        Log.d(TAG, "发现设备：" + deviceName+":"+address2);
                        connetStart();
                    }
                }
            } else if (intent.getAction().equalsIgnoreCase("action.connected.one.device")) {//连接成功
                // The connected broadcast is the only place isConnect becomes true; it also ends
                // the attempt and removes the disconnect dialog.
                showToastShort(getString(R.string.lock_or_bluetooth_txt_connected_succed));
                tvBluetoothStatus.setText(R.string.lock_or_bluetooth_txt_on);
                firstConnected = false;
                isConnect = true;
                Log.d(TAG, "receivedData: message没有被拦截");
                cancelConnectTimer();
                if (connectDialog!=null){
                    connectDialog.dismiss();
                }
                if (dialogDeConnectd != null && dialogDeConnectd.isShowing()) {//蓝牙中断的对话框显示，则取消显示
                    dialogDeConnectd.dismiss();
                    dialogDeConnectd.cancel();
                }
                Log.e("蓝牙连接","配对成功：address："+address+"=="+System.currentTimeMillis());
            } else if (intent.getAction().equalsIgnoreCase("action.stop.connect")) {
                Log.e("蓝牙连接","连接已断开");
                // Only the flag and the text change here; a reconnect happens on the next key tap.
                isConnect=false;
                tvBluetoothStatus.setText(R.string.lock_or_bluetooth_txt_off);
            }else if (intent.getAction().equalsIgnoreCase("action.receive.message")) {//接收消息
                String s=intent.getStringExtra("message");
                Log.e("接收的数据","接收数据"+s);
                Log.d(TAG, "总耗时" + (System.currentTimeMillis()-stimel));
                // Device replies go through mHandler code 6 so parsing and uploads share the
                // handler's error path.
                Utils.sendHandlerMsg(mHandler, s, 6);
            }else if (intent.getAction().equalsIgnoreCase(BluetoothDevice.ACTION_ACL_CONNECTED)) {
                Log.d(TAG, "蓝牙状态: ACTION_ACL_CONNECTED");
            }else  if (intent.getAction().equalsIgnoreCase(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // ERROR is the default when the extra is missing, so neither branch runs then.
                int status = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (status == BluetoothAdapter.STATE_OFF) {//蓝牙关闭
                    showToastShort(getString(R.string.lock_or_bluetooth_txt_off));
                    bleIsOpen=false;
                    isConnect=false;
                    tvBluetoothStatus.setText(getString(R.string.lock_or_bluetooth_txt_off));
                    stopConnetBLE();
                } else if (status == BluetoothAdapter.STATE_ON) {
                    // Turning Bluetooth back on starts a new connect attempt right away.
                    bleIsOpen=true;
                    bleStartConnect();
                }
            }
        }
    }
}

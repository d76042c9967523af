/*
 * Shows an infrared fan remote and sends its key codes through a Wi-Fi device. onCreate parses the
 * DeviceInfo and GizWifiDevice passed as JSON extras and publishes them in Common. It then loads
 * the stored RemoteControl for the device's remote id from the database; if none is stored, it
 * fetches one over HTTP on a worker thread and saves it. Both paths post MSG_UP_DEVICE_UI to
 * mHandler, which copies the remote's command map into codeDatas and then posts message 101 to
 * redraw the power button from deviceInfo's switch value. onViewClicked maps each button to a key
 * name from fanEvent, looks it up in codeDatas and sends that code through driverControl;
 * fanEvent's open flag blocks every key except power.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.base.XHouseApplication;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.FanEvent;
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
import com.yaokan.sdk.utils.Logger;
import com.yaokan.sdk.utils.Utility;
import com.yaokan.sdk.wifi.DeviceController;
import com.yaokan.sdk.wifi.DeviceManager;
import com.yaokan.sdk.wifi.listener.IDeviceControllerListener;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 风扇
 * 
 */
public class FanControlActivity extends BaseActivity implements View.OnClickListener, IDeviceControllerListener {

	@BindView(R.id.btn_shook_head)
	Button btnShookHead;
	@BindView(R.id.btn_wind_class)
	Button btnWindClass;
	@BindView(R.id.btn_timing)
	Button btnTiming;
	@BindView(R.id.imgbtn_power)
	ImageButton imgbtnPower;
	@BindView(R.id.imgbtn_fan_sweep)
	ImageButton imgbtnFanSweep;
	@BindView(R.id.btn_sound_off)
	Button btnSoundOff;

	/**
	 * Device record from the launching intent; its remote id selects the stored remote, and its
	 * switch value (1 means on) drives the power button.
	 */
	private DeviceInfo deviceInfo;
	private GizWifiDevice gizWifiDevice;
	private RemoteControlInfo remoteControlInfo;
	private RemoteControlInfoDao remoteControlInfoDao;
	private RemoteControlDaoUtil remoteControlDaoUtil;
	private YkanIRInterface ykanInterface;
	private RemoteControl remoteControl;
	/**
	 * Replaced by the remote's command map in initDevice; until a remote is loaded it stays empty,
	 * so lookups find no key code and nothing is sent.
	 */
	private HashMap<String, KeyCode> codeDatas;//遥控器按钮数据
	/**
	 * Holds the open flag that gates key presses and supplies the command-map key name for each
	 * button.
	 */
	private FanEvent fanEvent;
	private Gson mGson;
	private User currUser;
	/**
	 * Created in initData; sends codes to the device and reports back through this activity's
	 * listener callbacks.
	 */
	private DeviceController driverControl = null;

	/**
	 * Loads the key map; its handling then posts message 101, which redraws the power switch.
	 */
	private static final int MSG_UP_DEVICE_UI = 0x3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fan_control);
		ButterKnife.bind(this);
		fanEvent=new FanEvent();
		// Shared parser for the intent extras and for the remote JSON cached in the database;
		// serializeNulls keeps null fields in the stored JSON.
		mGson = new GsonBuilder()
				.enableComplexMapKeySerialization()
				.disableHtmlEscaping()
				.disableInnerClassSerialization()
				.serializeNulls()//序列化null
				.create();
		currUser = Common.currUser;
		codeDatas = new HashMap<String, KeyCode>();
		ykanInterface = new YkanIRInterfaceImpl(XHouseApplication.getInstances());
		remoteControlInfoDao = XHouseApplication.getInstances().getDaoSession().getRemoteControlInfoDao();
		remoteControlDaoUtil = new RemoteControlDaoUtil(remoteControlInfoDao);
		String deviceInfo = getIntent().getStringExtra("deviceInfo");
		String gizWifiDevice = getIntent().getStringExtra("gizWifiDeviceJson");
		// Parsing must come before the database query below, which calls getRemoteId on
		// this.deviceInfo, so the deviceInfo extra has to be present.
		this.deviceInfo = mGson.fromJson(deviceInfo, DeviceInfo.class);
		this.gizWifiDevice = mGson.fromJson(gizWifiDevice, GizWifiDevice.class);
		Common.currDeviceInfo = this.deviceInfo;
		Common.currGizWifiDevice = this.gizWifiDevice;
		//从数据库取出存的数据
		List<RemoteControlInfo> remoteControlInfos = remoteControlDaoUtil.queryRemoteControlInfoByrid(this.deviceInfo.getRemoteId());
		// When several rows share the remote id, only the first is used.
		if (remoteControlInfos != null && remoteControlInfos.size() > 0) {
			remoteControlInfo = remoteControlInfos.get(0);
		}
		// A missing row or empty JSON starts the network fetch, which returns at once;
		// remoteControl is then still null when initData runs, and the key map is filled later
		// when the fetch posts MSG_UP_DEVICE_UI.
		if(remoteControlInfo==null|| TextUtils.isEmpty(remoteControlInfo.getRemoteControlJson())){//取接口数据
			getRemoteDetail();
		}else{
			remoteControl = mGson.fromJson(remoteControlInfo.getRemoteControlJson(), RemoteControl.class);
		}
		initViews();
		initData();
	}

	@Override
	public void initViews() {
		registerBack();
		ImageButton imgRight = getRightImgBtn();
		imgRight.setImageResource(R.mipmap.icon_set);
		imgRight.setVisibility(View.VISIBLE);
		imgRight.setOnClickListener(this);
	}

	@Override
	public void initData() {
		// The controller is built even when gizWifiDevice is null; in that case only the
		// hardware-info request is skipped.
		driverControl = new DeviceController(getApplicationContext(), gizWifiDevice, this);
		//设备请求信息
		if (gizWifiDevice != null) {
			driverControl.getDevice().getHardwareInfo();
		}
		if (gizWifiDevice == null) {
			showToastShort("Device is null！");
		}
		// Posts the key-map load through the handler so it runs on the main thread after onCreate;
		// with a cached remote this fills codeDatas right away.
		Utils.sendHandlerMsg(mHandler, "",MSG_UP_DEVICE_UI);

	}

	/**
	 * 加载遥控器按钮数据
	 */
	private void initDevice() {
		// A remote that is not yet fetched leaves codeDatas empty, but 101 is still posted so the
		// power icon reflects the stored switch value.
		if(!Utility.isEmpty(remoteControl)){
			codeDatas = remoteControl.getRcCommand();
		}
		Utils.sendHandlerMsg(mHandler, "",101);
	}

	@Override
	protected void onResume() {
		super.onResume();
		//设置标题名称
		if (deviceInfo != null) {
			setBarTitle(deviceInfo.getAlias());
			// Logs the remote-SDK account in on each resume when the device manager reports that
			// login is needed, using the current user's name.
			if(DeviceManager.instanceDeviceManager(FanControlActivity.this).isneedLogin()){//判断是否是登录状态。不是则登陆。
				DeviceManager.instanceDeviceManager(FanControlActivity.this).userLogin(currUser.getName(),"123456", YKUserAccountType.YKUserNormal);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the title bar's right image button is handled; it opens device settings with the
		// infrared remote type.
		switch (v.getId()) {
			case R.id.title_imgbtn_right:
				Intent intent = new Intent(FanControlActivity.this, DeviceSetActivity.class);
				intent.putExtra("deviceType", "INFRARED_RC");
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	public void didUpdateNetStatus(GizWifiDevice device, GizWifiDeviceNetStatus netStatus) {
		// Switches on device.getNetStatus() rather than on the netStatus parameter; only the
		// online and offline cases log anything.
		switch (device.getNetStatus()) {
			case GizDeviceControlled:
				//控制回调
				break;
			case GizDeviceOffline:
				Logger.d(TAG, "设备下线");
				break;
			case GizDeviceOnline:
				Logger.d(TAG, "设备上线");
				break;
			case GizDeviceUnavailable:
				break;
			case GizDeviceUnbind:
				break;
			default:
				break;
		}
	}

	/**
	 * Answers the getHardwareInfo request made in initData; the info is only logged, and only on
	 * success.
	 */
	public void didGetHardwareInfo(GizWifiErrorCode result, GizWifiDevice device,
								   ConcurrentHashMap<String, String> hardwareInfo) {
		Logger.d(TAG, "获取设备信息 :");
		if (GizWifiErrorCode.GIZ_SDK_SUCCESS == result) {
			Logger.d(TAG, "获取设备信息 : " + "hardwareInfo" + " :" + hardwareInfo);
		}
	}

	@Override
	public void didSetCustomInfo(GizWifiErrorCode result, GizWifiDevice device) {
		Logger.d(TAG, "自定义设备信息回调");
		if (GizWifiErrorCode.GIZ_SDK_SUCCESS == result) {
			Logger.d(TAG, "自定义设备信息成功");
		}
	}

	/**
	 * 获取Rid详情信息
	 */
	private void getRemoteDetail() {
		// Without a Wi-Fi device there is no MAC to query with, so nothing is fetched and
		// codeDatas stays empty.
		if (gizWifiDevice == null) {
			return;
		}
		try {
			// The HTTP request runs on its own thread; the success callback saves the remote and
			// then posts the UI work to mHandler instead of touching views on this thread.
			new Thread() {
				@Override
				public void run() {
					ykanInterface.getRemoteDetails(gizWifiDevice.getMacAddress(), deviceInfo.getRemoteId(), new YKanHttpListener() {
						@Override
						public void onSuccess(BaseResult r) {
							// The result is cast to RemoteControl, and both the full remote and
							// its command map are stored as JSON, so a later onCreate can rebuild
							// remoteControl without a network call.
							if (r != null) {
								remoteControl = (RemoteControl) r;
								Log.d("onKeyFragment", "getRcCommand: " + remoteControl.getRcCommand());
								String remoteControlJson = mGson.toJson(remoteControl);//实体类转成Json字符串
								String rcCommandJson = mGson.toJson(remoteControl.getRcCommand());//实体类转成Json字符串
								RemoteControlInfo remoteControlInfo = new RemoteControlInfo();
								remoteControlInfo.setRid(remoteControl.getRid());
								remoteControlInfo.setCodeset(remoteControl.getCodeset());
								remoteControlInfo.setHostMac(gizWifiDevice.getMacAddress());
								remoteControlInfo.setRmodel(remoteControl.getRmodel());
								remoteControlInfo.setRemoteControlJson(remoteControlJson);
								remoteControlInfo.setRcCommandJson(rcCommandJson);
								//保存到数据库
								remoteControlDaoUtil.addRemoteControlInfo(remoteControlInfo);
								Utils.sendHandlerMsg(mHandler, "",MSG_UP_DEVICE_UI);
							}
						}

						@Override
						public void onFail(YKError ykError) {
							// Failures are only logged; the buttons then have no key codes to
							// send.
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
	 * Runs on the main thread, so setSwitch can update views; MSG_UP_DEVICE_UI always leads to 101
	 * in that order.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_UP_DEVICE_UI:
					initDevice();
					break;
				case 101:
					setSwitch();
					break;
			}
			super.handleMessage(msg);
		}
	};


	@OnClick({R.id.btn_shook_head, R.id.btn_wind_class, R.id.btn_timing, R.id.imgbtn_power, R.id.imgbtn_fan_sweep, R.id.btn_sound_off})
    public void onViewClicked(View view) {
		// Every press vibrates for 200 ms, even when no command is sent.
		Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
		vibrator.vibrate(200); //设置持续时间
		KeyCode keyCode=null;
		// While the fan is off, only the power key goes through; any other key shows a prompt and
		// keyCode stays null.
		if(fanEvent.getOpen()||view.getId()==R.id.imgbtn_power){
			switch (view.getId()) {
				case R.id.btn_shook_head://摇头
					keyCode =codeDatas.get(fanEvent.getOscillation());
					break;
				case R.id.btn_wind_class://风量等级
					keyCode =codeDatas.get(fanEvent.getMODE());
					break;
				case R.id.btn_timing://计时
					keyCode =codeDatas.get(fanEvent.getTIMER());
					break;
				case R.id.imgbtn_power://开关
					// When the fan is open, power sends the power-off key and stores switch 0;
					// otherwise it sends the power key and stores switch 1. setSwitch then redraws
					// the icon from that stored value.
					if(fanEvent.getOpen()){
						keyCode =codeDatas.get(fanEvent.getPoweroff());
						fanEvent.setOpen(false);
						deviceInfo.setSwitchs(0);
						setSwitch();
					}else {
						keyCode =codeDatas.get(fanEvent.getPower());
						fanEvent.setOpen(true);
						deviceInfo.setSwitchs(1);
						setSwitch();
					}
					break;
				case R.id.imgbtn_fan_sweep://风速
					keyCode =codeDatas.get(fanEvent.getFANSPEED());
					break;
				case R.id.btn_sound_off://静音模式
					keyCode =codeDatas.get(fanEvent.getMute());
					break;
			}
		}else{
			showToastShort(getString(R.string.fan_control_txt_open_fan));
		}
		// Only a found key code is sent; its source code string goes to the device unchanged.
		if(!Utility.isEmpty(keyCode)){
			Log.e(TAG,"发送指令keyCode："+keyCode.getSrcCode());
			driverControl.sendCMD(keyCode.getSrcCode());
		}
	}
	//初始化开关按钮
	private void setSwitch() {
		if(deviceInfo.getSwitchs()==null){
			fanEvent.setOpen(false);
			imgbtnPower.setImageResource(R.mipmap.device_host_power_close);//设置开关图片
		}else{
			if(deviceInfo.getSwitchs()==1){
				fanEvent.setOpen(true);
				imgbtnPower.setImageResource(R.mipmap.device_host_power_open);//设置开关图片
			}else{
				fanEvent.setOpen(false);
				imgbtnPower.setImageResource(R.mipmap.device_host_power_close);//设置开关图片
			}
		}
	}
}

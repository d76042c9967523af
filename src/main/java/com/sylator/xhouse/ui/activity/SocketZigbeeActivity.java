/*
 * Shows one Zigbee socket's name, model, on/off and lock state and its operation log, and sends
 * open, close, lock and unlock commands to it. Each request goes through OkHttpUtils with a
 * success and a failure message code, and the replies are applied in mHandler on the UI thread. On
 * resume it loads the full device record (codes 0/1) and starts a one-second status poll (codes
 * 10/11). Each poll reply re-arms the poll until onPause clears needRound. A button click looks up
 * that command's key code in mapKeyCode and sends it (codes 2/3), and a "0000" reply reloads the
 * device record.
 */
package com.sylator.xhouse.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.DeviceInfo;
import com.sylator.xhouse.entity.RfDeviceInfo;
import com.sylator.xhouse.entity.RfRCOperateVo;
import com.sylator.xhouse.entity.ZigbeeDeviceKeyVo;
import com.sylator.xhouse.ui.adapter.RfDetailOptListAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SocketZigbeeActivity extends BaseActivity {
	@BindView(R.id.title_imgbtn_right) ImageButton titleImgbtnRight;
	@BindView(R.id.img_status) ImageView imgStatus;
	@BindView(R.id.tv_device_name) TextView tvDeviceName;
	@BindView(R.id.tv_device_no) TextView tvDeviceNo;
	@BindView(R.id.imgbtn_switch) ImageButton imgbtnSwitch;
	@BindView(R.id.imgbtn_lock) ImageButton imgbtnLock;
	@BindView(R.id.imgbtn_unlock) ImageButton imgbtnUnlock;
	@BindView(R.id.recycle_remote_detail_log) RecyclerView recycleRemoteDetailLog;

	/**
	 * Operation log from the device record reply, shown in the RecyclerView.
	 */
	private List<RfRCOperateVo> rfDeviceOperatesVoList;
	private RfDetailOptListAdapter adapter;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private Gson mGson;

	/**
	 * token and userId come from the "xhouse" preferences; deviceType comes from the launching
	 * intent and is passed with every command and to the settings screen.
	 */
	private String token,deviceType;
	private Long userId;

	/**
	 * deviceInfo's id names the device in every request; rfDeviceInfo stays null until the first
	 * code 0 reply is parsed.
	 */
	private DeviceInfo deviceInfo;
	private RfDeviceInfo rfDeviceInfo;

	/**
	 * timeCount holds at most one pending poll; needRound is true only between onResume and
	 * onPause, so late replies do not restart polling after the screen is paused.
	 */
	private CountDownTimer timeCount;
	private boolean needRound = false;

	/**
	 * Both maps are keyed by Zigbee key name: mapKeyStatus holds the last known status (1 means on
	 * or locked in upDeviceUI), and mapKeyCode holds the code to send for that key.
	 */
	private Map<String, Integer> mapKeyStatus;
	private Map<String, String> mapKeyCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_socket_zigbee);
		// Binding must run before initViews, which uses titleImgbtnRight.
		ButterKnife.bind(this);
		initData();
		initViews();
	}
	@Override
	public void initViews() {
		registerBack();
		titleImgbtnRight.setImageResource(R.mipmap.icon_set);
		titleImgbtnRight.setVisibility(View.VISIBLE);
		setBarTitle(getString(R.string.add_device_txt_ss_zb));
	}

	@Override
	public void initData() {
		sp = getSharedPreferences("xhouse", MODE_PRIVATE);
		editor = sp.edit();
		token = sp.getString("token", "");
		String str = sp.getString("userId", "");
		// An empty stored userId leaves userId null, and the requests receive null.
		if(!"".equals(str))
			userId = Long.parseLong(str);
		deviceType = getIntent().getStringExtra("deviceType");
		mGson = new GsonBuilder().enableComplexMapKeySerialization().disableHtmlEscaping().disableInnerClassSerialization().serializeNulls().create();
		mapKeyCode = new HashMap<>();
		mapKeyStatus = new HashMap<>();
		// Set by the previous screen; if it is null, every request helper throws and its catch
		// swallows the error.
		deviceInfo = Common.currDeviceInfo;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// needRound is set before the timer starts so that the first poll reply re-arms the next
		// one.
		needRound = true;
		getRfDeviceInfo();
		startTimerGetBtnStatus();
	}

	@OnClick({R.id.title_imgbtn_right, R.id.imgbtn_switch, R.id.imgbtn_lock, R.id.imgbtn_unlock})
	public void onViewClicked(View view) {
		try {
			switch (view.getId()) {
				case R.id.title_imgbtn_right:
					try {
						Bundle bundle = new Bundle();
						bundle.putString("alias", this.rfDeviceInfo.getAlias());
						bundle.putString("rfRCTypeNo", this.rfDeviceInfo.getModel());
						bundle.putLong("rfHostId", this.rfDeviceInfo.getRfHostId());
						bundle.putString("rfHostAlias", this.rfDeviceInfo.getRfHostAlias());
						bundle.putString("deviceType", this.deviceType);
						startActivity(RfDeviceSetActivity.class, bundle);
					} catch (Exception ignored) {
						// device info not loaded yet: settings are not opened
					}
					break;
				case R.id.imgbtn_switch:
					// The switch toggles from the last polled OPEN status: status 1 sends the
					// close code, any other value sends the open code. If the key is absent,
					// unboxing null throws, the catch below records it, and nothing is sent.
					if (mapKeyStatus.get(EnumDeviceCommand.ZIGBEE_SOCKET_CONTROL_OPEN.getKeyName()) == 1) {
						sendRfCode(getString(R.string.device_control_txt_close), mapKeyCode.get(EnumDeviceCommand.ZIGBEE_SOCKET_CONTROL_CLOSE.getKeyName()));
					} else {
						sendRfCode(getString(R.string.device_control_txt_open), mapKeyCode.get(EnumDeviceCommand.ZIGBEE_SOCKET_CONTROL_OPEN.getKeyName()));
					}
					break;
				case R.id.imgbtn_lock:
					sendRfCode(getString(R.string.device_control_txt_lock), mapKeyCode.get(EnumDeviceCommand.ZIGBEE_SOCKET_CONTROL_LOCK.getKeyName()));
					break;
				case R.id.imgbtn_unlock:
					sendRfCode(getString(R.string.device_control_txt_unlock), mapKeyCode.get(EnumDeviceCommand.ZIGBEE_SOCKET_CONTROL_UNLOCK.getKeyName()));
					break;
				default:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Click failures are written to the crash file instead of closing the screen.
			FileUtil.saveCrashInfo2File(this,e,e);
		}
	}
	private void sendRfCode(String operate, String keyValue) {
		try {
			// Reply codes 2 (success) and 3 (failure) are handled in mHandler.
			OkHttpUtils.sendRfZigbeeCode(this, this.token, this.userId, this.deviceInfo.getId(), this.rfDeviceInfo.getRfHostId(),this.deviceType, keyValue, operate, mHandler, 2, 3, TAG);
		} catch (Exception e) {
			FileUtil.saveCrashInfo2File(this,e,e);
			// The message goes through code 3, which shows it only if it is the too-frequent
			// error.
			Utils.sendHandlerMsg(mHandler, e.getMessage(), 3);
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		if(timeCount!=null) {
			timeCount.cancel();
			timeCount = null;
		}
		needRound = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets the primaryUser flag that each code 0 reply stores.
		editor.putInt("primaryUser",0);
		editor.commit();
		if(timeCount!=null) {
			timeCount.cancel();
			timeCount = null;
		}
		needRound = false;
	}

	/**
	 * Created while the activity is built on the main thread, so messages run there and may touch
	 * views.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					String result = (String) msg.obj;
					try {
						JSONObject jo = new JSONObject(result);
						// A missing field throws, and the catch returns before upDeviceUI runs, so
						// the screen keeps its previous state.
						int primaryUser = jo.getInt("primaryUser");
						editor.putInt("primaryUser",primaryUser);
						editor.commit();
						String rfDev = jo.getString("rfDevice");
						rfDeviceInfo = mGson.fromJson(rfDev, RfDeviceInfo.class);

						String foView = jo.getString("rfDeviceOperates");
						rfDeviceOperatesVoList = mGson.fromJson(foView, new TypeToken<List<RfRCOperateVo>>() {
						}.getType());
						// An empty or null log leaves any earlier adapter in place.
						if (rfDeviceOperatesVoList != null && rfDeviceOperatesVoList.size() > 0) {
							adapter = new RfDetailOptListAdapter(SocketZigbeeActivity.this, rfDeviceOperatesVoList);
							recycleRemoteDetailLog.setLayoutManager(new LinearLayoutManager(SocketZigbeeActivity.this));
							recycleRemoteDetailLog.setAdapter(adapter);
						}

						// Both maps are rebuilt only when keys arrive. For example, a key named as
						// ZIGBEE_SOCKET_CONTROL_OPEN with status 1 and its key code makes the
						// switch show on, and the next tap sends the close key's code.
						if (rfDeviceInfo.getZigbeeDeviceKeys() != null && rfDeviceInfo.getZigbeeDeviceKeys().size() > 0) {
							mapKeyCode.clear();
							mapKeyStatus.clear();
							for (int i = 0; i < rfDeviceInfo.getZigbeeDeviceKeys().size(); i++) {
								mapKeyCode.put(rfDeviceInfo.getZigbeeDeviceKeys().get(i).getName(), rfDeviceInfo.getZigbeeDeviceKeys().get(i).getKey());
								mapKeyStatus.put(rfDeviceInfo.getZigbeeDeviceKeys().get(i).getName(), rfDeviceInfo.getZigbeeDeviceKeys().get(i).getStatus());
							}
						}
						upDeviceUI();
					} catch (Exception e) {
						e.printStackTrace();
						return;
					}
					break;
				// Code 100 clears the stored login and returns to the login screen.
				case 100:
					result =  (String) msg.obj;
					Toast.makeText(SocketZigbeeActivity.this, result, Toast.LENGTH_SHORT).show();
					editor.putString("token", "");
					editor.putString("userId", "");
					editor.commit();
					Utils.finishToLogin(SocketZigbeeActivity.this);
					break;
				case 1:
					result = (String) msg.obj;
					showToastShort(result);
					break;
				case 2:
					result = (String) msg.obj;
					try {
						JSONObject jo = new JSONObject(result);
						String rs = jo.getString("result");
						// Only the "0000" result reloads the record, so the log and the state
						// reflect the command.
						if (rs != null && rs.equals("0000")) {
							getRfDeviceInfo();
						}
					} catch (Exception e) {
						Utils.sendHandlerMsg(mHandler, e.getMessage(), 3);
					}
					break;
				case 3:
					result = (String) msg.obj;
					// only the "operating too often" error is shown
					if(getString(R.string.return_error_no_opt_often_frequently).equals(result))
						showToastShort(result);
					break;
				case 10:
					result = (String) msg.obj;
					try {
						JSONObject jsonObject = new JSONObject(result);
						// The poll reply refreshes statuses only; key codes stay as loaded from
						// the device record.
						String keysStr = jsonObject.getString("zigbeeDeviceKeys");
						List<ZigbeeDeviceKeyVo> zigbeeDeviceKeys = mGson.fromJson(keysStr, new TypeToken<List<ZigbeeDeviceKeyVo>>() {
						}.getType());
						if (zigbeeDeviceKeys != null && zigbeeDeviceKeys.size() > 0) {
							mapKeyStatus.clear();
							for (int i = 0; i < zigbeeDeviceKeys.size(); i++) {
								mapKeyStatus.put(zigbeeDeviceKeys.get(i).getName(), zigbeeDeviceKeys.get(i).getStatus());
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						Log.e(TAG, "handleMessage: " + e.getMessage().toString());
						// An unreadable reply still schedules the next poll while resumed.
						if (needRound) {
							startTimerGetBtnStatus();
						}
						return;
					}
					upDeviceUI();
					if (needRound) {
						startTimerGetBtnStatus();
					}
					break;
				// A failed poll still re-arms the timer, so polling continues while resumed.
				case 11:
					if (needRound) {
						startTimerGetBtnStatus();
					}
					break;
				default:
					break;
			}
			super.handleMessage(msg);
		}
	};

	// 获取遥控器信息
	private void getRfDeviceInfo() {
		try {
			OkHttpUtils.getRfDeviceInfo(this, this.userId, this.deviceInfo.getId(),this.token, mHandler, "host/getRfDeviceInfo", 0, 1, TAG);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs after both a record load and a poll. A null rfDeviceInfo or a missing status throws
	 * into the catch, which leaves the remaining views unchanged.
	 */
	private void upDeviceUI() {
		try {
			tvDeviceName.setText(rfDeviceInfo.getAlias());
			tvDeviceNo.setText(rfDeviceInfo.getModel());
			if (mapKeyStatus.get(EnumDeviceCommand.ZIGBEE_SOCKET_CONTROL_OPEN.getKeyName()) == 1) {
				imgbtnSwitch.setImageResource(R.mipmap.rf_remote_detail_btn_press);
				imgStatus.setImageResource(R.mipmap.light_on_bg);
			} else {
				imgbtnSwitch.setImageResource(R.mipmap.rf_remote_detail_btn_default);
				imgStatus.setImageResource(R.mipmap.light_off_bg);
			}
			// Status 1 presses the lock image and releases unlock; any other value does the
			// reverse, so exactly one of the two looks pressed.
			if (mapKeyStatus.get(EnumDeviceCommand.ZIGBEE_SOCKET_CONTROL_LOCK.getKeyName()) == 1) {
				imgbtnLock.setImageResource(R.mipmap.detail_btn_control_lock_press);
				imgbtnUnlock.setImageResource(R.mipmap.detail_btn_control_unlock_default);
			} else {
				imgbtnLock.setImageResource(R.mipmap.detail_btn_control_lock_default);
				imgbtnUnlock.setImageResource(R.mipmap.detail_btn_control_unlock_press);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Any pending timer is cancelled first, so at most one poll is ever waiting.
	 */
	private void startTimerGetBtnStatus() {
		if (timeCount != null) {
			timeCount.cancel();
			timeCount = null;
		}
		// 每隔1秒获取一次设备状态
		if (timeCount == null) {
			// With the duration equal to the interval, onFinish fires once after about one second;
			// the repeat comes from the reply handler, not from the timer.
			timeCount = new CountDownTimer(1000, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
				}

				@Override
				public void onFinish() {
					getZigBeeDeviceKeysStatus();
				}
			}.start();
		} else {
			timeCount.start();
		}
	}
	// 获取Zigbee设备按键状态
	private void getZigBeeDeviceKeysStatus() {
		try {
			// Codes 10 and 11 both lead back to startTimerGetBtnStatus while needRound is true.
			OkHttpUtils.getZigBeeDeviceKeysStatus(this, this.userId, this.token, this.deviceInfo.getId(), mHandler, 10, 11, TAG);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/*
 * Shows a learned fan remote and sends its keys. On every resume it asks OkHttpUtils for the
 * remote's details, passing message codes that come back to mHandler; case 0 parses the reply,
 * records mac and alias, sets the title and rebuilds keyNames from the learned keys. A click maps
 * one of five fan buttons to an EnumCommandFan key name plus a description and sends the command
 * only when that key is in keyNames, while the settings button opens YKLearnRemoteSetActivity with
 * the device id, mac and alias. Handler code 100 wipes the stored credentials and leaves for the
 * login screen.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.enums.EnumCommandFan;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.RfDeviceKeyVo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 摇控学习风扇遥控详情类
 */
public class YKLearnFanDetailActivity extends BaseActivity {

	@BindView(R.id.title_imgbtn_right)
	ImageButton titleImgbtnRight;
	@BindView(R.id.imgbtn_power)
	ImageButton imgbtnPower;
	@BindView(R.id.btn_shook_head)
	Button btnShookHead;
	@BindView(R.id.btn_wind_class)
	Button btnWindClass;
	@BindView(R.id.btn_timing)
	Button btnTiming;
	@BindView(R.id.imgbtn_fan_sweep)
	ImageButton imgbtnFanSweep;
	@BindView(R.id.layout_msg)
	LinearLayout layoutMsg;

	/**
	 * Read once in initData and sent with every request.
	 */
	private String token;
	/**
	 * Stays 0 when no userId is stored, and 0 is then sent to the server.
	 */
	private long userId;

	// 将从上个页面传过来的deviceId
	private Long deviceId;
	/**
	 * Holds the "xhouse" preferences that supply the credentials; the editor below is used only by
	 * handler case 100 to wipe them.
	 */
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	/**
	 * Empty until the first detail reply succeeds; opening settings before that passes empty mac
	 * and alias.
	 */
	private String mac="";
	private String alias="";
	private Gson mGson;
	
	/**
	 * Created in initData and refilled by each detail reply; it decides which keys may be sent.
	 */
	private List<String> keyNames;

	/**
	 * Created with the activity on the main thread, so its messages are handled there and may
	 * touch views and show toasts.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			// The what codes match those given to OkHttpUtils: 0 and 1 for the detail request, 13
			// and 14 for key operations; 13 has no case, so a successful send shows nothing.
			switch (message.what) {
			// 获取详情
			case 0:
				String json = (String) message.obj;
				// 遍历Json数据,拿出键值对
				try {
					JSONObject jsonObject = new JSONObject(json);
					// get throws if "infraredRemoteControl" is missing, and the cast throws if it
					// is not an object; both land in the catch below before keyNames is touched.
					JSONObject result = (JSONObject) jsonObject.get("infraredRemoteControl");
					// 将获取到的mac和设备名称用全局变量记录,以便于数据的传递
					mac=result.getString("mac");
					alias=result.getString("alias");
					String jsonVo = result.getString("rcKeys");
					// Gson turns the rcKeys string into a list; a JSON null gives a null list,
					// which the check below treats like an empty one.
					List<RfDeviceKeyVo> keys=mGson.fromJson(jsonVo, new TypeToken<List<RfDeviceKeyVo>>() {}.getType());
					setBarTitle(alias);
					// 遍历list集合,把已学习的键名添加到keyNames中
					keyNames.clear();
					if (null!=keys && keys.size()>0) {
						for (int i = 0; i < keys.size(); i++) {
							keyNames.add(keys.get(i).getName());
						}
					}
					
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, "Exception: "+e.getMessage());
				}
				break;
			case 1:
				String msg0 = (String) message.obj;
				showToastShort(msg0);
				break;
			case 14:
				try {
					String msg = (String) message.obj;
					showToastShort(msg);
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, "Exception: "+e.getMessage().toString());
					return;
				}
				break;
			// Empties the stored token and userId and commits synchronously before leaving, so the
			// next screen already reads the cleared values.
			case 100:
				String msg1 = (String) message.obj;
				showToastShort(msg1);
				editor.putString("token", "");
				editor.putString("userId", "");
				editor.commit();
				Utils.finishToLogin(YKLearnFanDetailActivity.this);
				break;
			}
			super.handleMessage(message);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binding must precede initViews because initViews uses the bound fields, and initData
		// must run before onResume because the request and the handler need keyNames and mGson.
		setContentView(R.layout.activity_yklearn_fan_remote);
		ButterKnife.bind(this);
		initViews();
		initData();
	}

	@Override
	public void initViews() {
		registerBack();
		// This title is replaced by the empty string below, so the bar stays blank until a detail
		// reply sets the alias.
		setBarTitle(Common.currDeviceInfo.getAlias());
		// The message area is hidden and nothing in this class shows it again.
		layoutMsg.setVisibility(View.GONE);
		titleImgbtnRight.setImageResource(R.mipmap.icon_set);
		titleImgbtnRight.setVisibility(View.VISIBLE);
		setBarTitle("");
	}

	@Override
	public void initData() {
		// 将从上个页面传过来的deviceId
		deviceId = getIntent().getLongExtra("deviceId", 0);

		// 拿出sharepreference里面的userId值
		sp = this.getSharedPreferences("xhouse", MODE_PRIVATE);
		editor = sp.edit();
		String userIdStr = sp.getString("userId", "");
		token = sp.getString("token", "");
		// userId is parsed only if the stored string is non-empty; otherwise it keeps its default
		// of 0.
		if (!TextUtils.isEmpty(userIdStr)) {
			userId = Long.parseLong(userIdStr);
		}
		// Only fromJson in handler case 0 uses this instance.
		mGson = new GsonBuilder().enableComplexMapKeySerialization()
				.disableHtmlEscaping()
				.disableInnerClassSerialization()
				.serializeNulls()
				.create();
		keyNames=new ArrayList<>();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume means keys learned or renamed in the settings screen are known
		// when the user returns.
		getInfraredRemoteControlInfo();
	}
	
	/**
	 * get learn remote own info
	 */
	private void getInfraredRemoteControlInfo() {
		// The 0 and 1 arguments are the success and failure codes that mHandler switches on.
		OkHttpUtils.getInfraredRemoteControlInfo(this, mHandler, token, userId, deviceId, 0, 1, TAG);
	}



	@OnClick({R.id.title_imgbtn_right,R.id.imgbtn_power, R.id.btn_shook_head, R.id.btn_wind_class, R.id.btn_timing, R.id.imgbtn_fan_sweep})
	public void onViewClicked(View view) {
		// The settings button leaves both strings empty, so the send check below is skipped for
		// it.
		String keyName="";
		String desc="";
		switch (view.getId()) {
		case R.id.title_imgbtn_right:
			// 跳转到学习遥控编辑选项的界面
			Intent intent=new Intent(YKLearnFanDetailActivity.this,YKLearnRemoteSetActivity.class);
			intent.putExtra("deviceType","INFRARED_LEARN_FAN");
			intent.putExtra("deviceId", deviceId);
			intent.putExtra("mac",mac);
			intent.putExtra("alias",alias);
			startActivity(intent);
			break;
		case R.id.imgbtn_power:
			keyName=EnumCommandFan.POWER.getKeyName();
			// Power and fan speed use string resources as the description, while the text buttons
			// use their current label, trimmed.
			desc=getString(R.string.tv_control_txt_power);
			break;
		case R.id.btn_shook_head:
			keyName=EnumCommandFan.OSCILLATION.getKeyName();
			desc=btnShookHead.getText().toString().trim();
			break;
		case R.id.btn_wind_class:
			keyName=EnumCommandFan.MODE.getKeyName();
			desc=btnWindClass.getText().toString().trim();
			break;
		case R.id.btn_timing:
			keyName=EnumCommandFan.TIMER.getKeyName();
			desc=btnTiming.getText().toString().trim();
			break;
		case R.id.imgbtn_fan_sweep:
			keyName=EnumCommandFan.FANSPEED.getKeyName();
			desc=getString(R.string.fan_control_txt_fan_speed);
			break;
		}
		// Sends only when a fan key was chosen and its description is non-empty; a text button
		// whose label is blank sends nothing.
		if (null!=keyName&&!"".equals(keyName)&&!"".equals(desc)) {
			//首先判断这个键是否已经被学习,然后才操作这个键值
			if (null!=keyNames&&keyNames.contains(keyName)) {
				// 13 and 14 are the success and failure codes for this call; only failure, case
				// 14, shows a toast.
				OkHttpUtils.operateLearnRemoteControl(this, mHandler,token, userId, deviceId, keyName,desc, 13, 14, TAG);
			}else {
				showToastShort(getString(R.string.yklearn_air_txt_the_key_no_learn));
			}
		}
	}

}

/*
 * Lets the user pick one of six icons for the current Wi-Fi device and saves the choice to the
 * server. initData reads the login token and user id from the "xhouse" preferences. It takes the
 * device from Common.currWifiDevice and records the icon of its first icon entry. Tapping an icon
 * or its layout highlights it and records it; the title button puts that icon into the first entry
 * and sends the list through OkHttpUtils.modifyWiFiDeviceIcon, which reports back to mHandler. On
 * success the list is stored on the shared device and the screen closes; on failure or logout the
 * first entry's icon is put back.
 */
package com.sylator.xhouse.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.WifiDevice;
import com.sylator.xhouse.entity.WifiDeviceIconVo;

import java.util.List;

public class WifiControlImgSelectActivity extends BaseActivity {

    @BindView(R.id.img_door1)
    ImageView imgDoor1;
    @BindView(R.id.img_door2)
    ImageView imgDoor2;
    @BindView(R.id.img_door3)
    ImageView imgDoor3;
    @BindView(R.id.img_door4)
    ImageView imgDoor4;
    @BindView(R.id.img_door5)
    ImageView imgDoor5;
    @BindView(R.id.img_door6)
    ImageView imgDoor6;
    @BindView(R.id.title_btn_right)
    Button titleBtnRight;
    @BindView(R.id.layout_door1)
    LinearLayout layoutDoor1;
    @BindView(R.id.layout_door2)
    LinearLayout layoutDoor2;
    @BindView(R.id.layout_door3)
    LinearLayout layoutDoor3;
    @BindView(R.id.layout_door4)
    LinearLayout layoutDoor4;
    @BindView(R.id.layout_door5)
    LinearLayout layoutDoor5;
    @BindView(R.id.layout_door6)
    LinearLayout layoutDoor6;

	private WifiDevice mWifiDevice;
	private String deviceType;
	private SharedPreferences sp;
	private String token;
	/**
	 * Stays null when no user id is stored, and is passed to the save request as it is.
	 */
	private Long userId;
	private SharedPreferences.Editor editor;
	/**
	 * Only its first entry is read or changed in this class.
	 */
	private List<WifiDeviceIconVo> iconVoList;
	/**
	 * The icon held when the screen opened; failure branches write it back so the list does not
	 * keep an unsaved choice.
	 */
	private String originalIcon;
	/**
	 * Null until an icon is tapped; saving without a tap sends the list with its first entry
	 * unchanged.
	 */
	private String selectedIcon;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_control_img_select);
		ButterKnife.bind(this);
		// initData must run first, because initViews reads iconVoList to highlight the current
		// icon.
		initData();
		initViews();

    }

	@Override
	public void initData() {
		sp = getSharedPreferences("xhouse", 0);
		editor = sp.edit();
		token = sp.getString("token","");
		String userIdStr = sp.getString("userId","");
		// Parsing happens only when an id is stored; otherwise userId stays null.
		if (!"".equals(userIdStr)){
			userId = Long.parseLong(userIdStr);
		}

		deviceType = getIntent().getStringExtra("deviceType");
		// Taken from a static shared field rather than the intent, so the calling screen must have
		// set it before this one starts.
		mWifiDevice = Common.currWifiDevice;
		// The chosen icon is put into this list when saving. After a successful save it is written
		// back to Common.currWifiDevice.
		iconVoList = mWifiDevice.getWifiDeviceIcons();
		// With no icon entries, originalIcon stays null, and taps neither highlight nor select
		// anything.
		if (iconVoList != null && iconVoList.size()>0){
			originalIcon = iconVoList.get(0).getIcon();
		}
	}

	@Override
	public void initViews() {
		registerBack();
		setBarTitle(getString(R.string.wifilcp_set_txt_icon_select));
		titleBtnRight.setVisibility(View.VISIBLE);
		if (iconVoList != null && iconVoList.size()>0){
			setIconBg(iconVoList.get(0).getIcon());
		}
	}

	private void setIconBg(String iconName){
		// All six borders are cleared first, so at most one is ever shown. For example,
		// WIFI_CONTROL_3 clears all six and borders layoutDoor3 only, and an unknown name leaves
		// none.
		layoutDoor1.setBackgroundResource(0);
		layoutDoor2.setBackgroundResource(0);
		layoutDoor3.setBackgroundResource(0);
		layoutDoor4.setBackgroundResource(0);
		layoutDoor5.setBackgroundResource(0);
		layoutDoor6.setBackgroundResource(0);
		if ("WIFI_CONTROL_1".equals(iconName)){
			layoutDoor1.setBackgroundResource(R.drawable.shape_orange_border);
		} else if ("WIFI_CONTROL_2".equals(iconName)){
			layoutDoor2.setBackgroundResource(R.drawable.shape_orange_border);
		} else if ("WIFI_CONTROL_3".equals(iconName)){
			layoutDoor3.setBackgroundResource(R.drawable.shape_orange_border);
		} else if ("WIFI_CONTROL_4".equals(iconName)){
			layoutDoor4.setBackgroundResource(R.drawable.shape_orange_border);
		} else if ("WIFI_CONTROL_5".equals(iconName)){
			layoutDoor5.setBackgroundResource(R.drawable.shape_orange_border);
		} else if ("WIFI_CONTROL_6".equals(iconName)){
			layoutDoor6.setBackgroundResource(R.drawable.shape_orange_border);
		}
	}
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
				case 0:
					//修改状态 返回
					String result = (String) msg.obj;
					// Storing the edited list back on the shared device lets the previous screen
					// show the new icon.
					if (Common.currWifiDevice != null && iconVoList != null ){
						Common.currWifiDevice.setWifiDeviceIcons(iconVoList);
					}
					showToastShort(getString(R.string.rf_device_set_txt_alert_s));
					finish();
					break;
				case 1:
					// Restores the icon from when the screen opened, since the first entry was
					// changed before the request was sent.
					if (iconVoList != null && iconVoList.size()>0){
						iconVoList.get(0).setIcon(originalIcon);
					}
					String s = (String) msg.obj;
					showToastShort(s);
					break;
				case 100:
					String error = (String) msg.obj;
					Toast.makeText(WifiControlImgSelectActivity.this, error, Toast.LENGTH_SHORT).show();
					// commit writes the cleared login synchronously, before the login screen is
					// opened.
					editor.putString("token","");
					editor.putString("userId","");
					editor.commit();
					if (iconVoList != null && iconVoList.size()>0){
						iconVoList.get(0).setIcon(originalIcon);
					}
					Utils.finishToLogin(WifiControlImgSelectActivity.this);
					break;
				default:
					break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Each image and its surrounding layout map to the same icon name, so a tap on either selects
	 * it.
	 */
	@OnClick({R.id.title_btn_right,R.id.img_door1, R.id.img_door2, R.id.img_door3, R.id.img_door4, R.id.img_door5, R.id.img_door6,R.id.layout_door1, R.id.layout_door2, R.id.layout_door3, R.id.layout_door4, R.id.layout_door5, R.id.layout_door6})
	public void onViewClicked(View view) {
		String iconName = "";
		switch (view.getId()) {
			case R.id.img_door1:
			case R.id.layout_door1:
				iconName = "WIFI_CONTROL_1";
				break;
			case R.id.img_door2:
			case R.id.layout_door2:
				iconName = "WIFI_CONTROL_2";
				break;
			case R.id.img_door3:
			case R.id.layout_door3:
				iconName = "WIFI_CONTROL_3";
				break;
			case R.id.img_door4:
			case R.id.layout_door4:
				iconName = "WIFI_CONTROL_4";
				break;
			case R.id.img_door5:
			case R.id.layout_door5:
				iconName = "WIFI_CONTROL_5";
				break;
			case R.id.img_door6:
			case R.id.layout_door6:
				iconName = "WIFI_CONTROL_6";
				break;
			case R.id.title_btn_right:
				// Only the first entry changes; selectedIcon stays null if no icon was tapped.
				if (selectedIcon != null && iconVoList != null && iconVoList.size()>0){
					iconVoList.get(0).setIcon(selectedIcon);
				}
				// The 0 and 1 passed here are the message codes that mHandler treats as success
				// and failure.
				OkHttpUtils.modifyWiFiDeviceIcon(WifiControlImgSelectActivity.this, token, userId, mWifiDevice.getId(), iconVoList, mHandler, 0, 1,
						TAG);
				break;
		}
		// The save button leaves iconName empty, so it skips this block and keeps the current
		// highlight and selection.
		if (iconName != null && !"".equals(iconName) && iconVoList != null && iconVoList.size()>0){
			setIconBg(iconName);
			selectedIcon = iconName;
		}
	}
}

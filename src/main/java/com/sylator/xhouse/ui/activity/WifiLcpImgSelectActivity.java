/*
 * Lets the user pick an icon for each route ("01" to "03") of the wifi device held in
 * Common.currWifiDevice, and saves the picks to the server. initData copies the device's icons
 * into maps, keyed by route, and remembers each original icon name. The radio group chooses
 * currRoute, and tapping one of six icon tiles writes that icon name onto the current route's
 * object and redraws the highlight. The title button sends all of maps through OkHttpUtils, whose
 * reply comes back to mHandler. Only a code-0 reply sets iconsSaved; otherwise onDestroy writes
 * the original names back onto the objects.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class WifiLcpImgSelectActivity extends BaseActivity {
    @BindView(R.id.title_btn_right)
    Button titleBtnRight;
    @BindView(R.id.rg_select_route)
    RadioGroup rgSelectRoute;
    @BindView(R.id.img_light1)
    ImageView imgLight1;
    @BindView(R.id.img_light2)
    ImageView imgLight2;
    @BindView(R.id.layout_rb_light2)
    LinearLayout layoutRbLight2;
    @BindView(R.id.img_light3)
    ImageView imgLight3;
    @BindView(R.id.layout_rb_light3)
    LinearLayout layoutRbLight3;
    @BindView(R.id.layout_light1)
    LinearLayout layoutLight1;
    @BindView(R.id.layout_light2)
    LinearLayout layoutLight2;
    @BindView(R.id.layout_light3)
    LinearLayout layoutLight3;
    @BindView(R.id.layout_light4)
    LinearLayout layoutLight4;
    @BindView(R.id.layout_light5)
    LinearLayout layoutLight5;
    @BindView(R.id.layout_light6)
    LinearLayout layoutLight6;
    @BindView(R.id.rb_light1)
    RadioButton rbLight1;
    @BindView(R.id.rb_light2)
    RadioButton rbLight2;
    @BindView(R.id.rb_light3)
    RadioButton rbLight3;

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Both are sent with the save request; userId stays null when no user id is stored.
     */
    private String token;
    private Long userId;
    private WifiDevice mWifiDevice;
    private String deviceType;
    /**
     * Maps a route code to the icon object that tile clicks edit in place; it stays empty when the
     * device has no icons, and then setIconBg and onViewClicked do nothing.
     */
    private HashMap<String, WifiDeviceIconVo> maps;
    /**
     * Holds the icon name each route had at load, so onDestroy can undo picks that were not saved.
     */
    private HashMap<String, String> origIcons;
    /**
     * Only a code-0 reply in mHandler sets this; while it is false, onDestroy rolls the picks
     * back.
     */
    private boolean iconsSaved;
    /**
     * The route that tile clicks act on; it starts at "01" and the radio group listener changes
     * it.
     */
    private String currRoute = "01";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_lcp_img_select);
        // Binding must come before initData, because initData calls setRbImg, which writes into
        // the bound image views.
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Icon picks that were never saved are put back on the shared device's icons.
        if (!iconsSaved && maps != null) {
            // Every key in origIcons was also put into maps in initData, so maps.get(route) finds
            // the object to reset.
            for (String route : origIcons.keySet()) {
                maps.get(route).setIcon(origIcons.get(route));
            }
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", 0);
        editor = sp.edit();
        token = sp.getString("token", "");
        String spUserId = sp.getString("userId", "");
        if (!"".equals(spUserId)) {
            userId = Long.parseLong(spUserId);
        }
        maps = new HashMap();
        origIcons = new HashMap<>();
        deviceType = getIntent().getStringExtra("deviceType");
        // The objects put into maps are the ones this device's icon list returns, not copies, so
        // later setIcon calls change them directly.
        mWifiDevice = Common.currWifiDevice;
        //如果当前的WifiDevice有图标的话，填充到maps里面
        if (mWifiDevice.getWifiDeviceIcons() != null && mWifiDevice.getWifiDeviceIcons().size() > 0) {
            for (int i = 0; i < mWifiDevice.getWifiDeviceIcons().size(); i++) {
                WifiDeviceIconVo wifiDeviceIconVo = mWifiDevice.getWifiDeviceIcons().get(i);
                // If two entries share a route, the later one replaces the earlier one in both
                // maps.
                maps.put(wifiDeviceIconVo.getRoute(), wifiDeviceIconVo);
                origIcons.put(wifiDeviceIconVo.getRoute(), wifiDeviceIconVo.getIcon());
                //设置RadioButton处的图标
                setRbImg(wifiDeviceIconVo.getRoute(), wifiDeviceIconVo.getIcon());
            }
        }

    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.wifilcp_set_txt_icon_select));
        titleBtnRight.setVisibility(View.VISIBLE);

        // The device type decides how many routes are offered: the one-route type hides routes 2
        // and 3, the two-route type hides route 3, and the three-route type shows all; INVISIBLE
        // keeps their space in the layout, and any other type leaves the layout's own visibility.
        if ("WIFI_ONE_LCP".equals(deviceType)) {
            layoutRbLight2.setVisibility(View.INVISIBLE);
            layoutRbLight3.setVisibility(View.INVISIBLE);
            rbLight2.setVisibility(View.INVISIBLE);
            rbLight3.setVisibility(View.INVISIBLE);

        } else if ("WIFI_TWO_LCP".equals(deviceType)) {
            layoutRbLight2.setVisibility(View.VISIBLE);
            layoutRbLight3.setVisibility(View.INVISIBLE);
            rbLight2.setVisibility(View.VISIBLE);
            rbLight3.setVisibility(View.INVISIBLE);
        } else if ("WIFI_THREE_LCP".equals(deviceType)) {
            layoutRbLight2.setVisibility(View.VISIBLE);
            layoutRbLight3.setVisibility(View.VISIBLE);
            rbLight2.setVisibility(View.VISIBLE);
            rbLight3.setVisibility(View.VISIBLE);
        }

        rgSelectRoute.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An ID outside the three buttons leaves currRoute unchanged, but the highlight is
                // still redrawn.
                switch (checkedId) {
                    case R.id.rb_light1:
                        currRoute = "01";
                        break;
                    case R.id.rb_light2:
                        currRoute = "02";
                        break;
                    case R.id.rb_light3:
                        currRoute = "03";
                        break;
                }
                setIconBg(currRoute);
            }
        });

        // Draws the highlight for route "01" once at start, before any radio change.
        setIconBg(currRoute);
    }

    //设置选中的通道下方图标是橙色的
    private void setIconBg(String route) {
        // All six borders are cleared first so that at most one tile is highlighted; an icon name
        // outside LIGHT_SWITCH_1 to LIGHT_SWITCH_6 leaves none. Example: route "02" holding
        // "LIGHT_SWITCH_4" borders layoutLight4 and sets imgLight2 to that icon.
        if (maps != null && maps.size() > 0) {
            String icon = maps.get(route).getIcon();
            layoutLight1.setBackgroundResource(0);
            layoutLight2.setBackgroundResource(0);
            layoutLight3.setBackgroundResource(0);
            layoutLight4.setBackgroundResource(0);
            layoutLight5.setBackgroundResource(0);
            layoutLight6.setBackgroundResource(0);
            if ("LIGHT_SWITCH_1".equals(icon)) {
                layoutLight1.setBackgroundResource(R.drawable.shape_orange_border);
            } else if ("LIGHT_SWITCH_2".equals(icon)) {
                layoutLight2.setBackgroundResource(R.drawable.shape_orange_border);
            } else if ("LIGHT_SWITCH_3".equals(icon)) {
                layoutLight3.setBackgroundResource(R.drawable.shape_orange_border);
            } else if ("LIGHT_SWITCH_4".equals(icon)) {
                layoutLight4.setBackgroundResource(R.drawable.shape_orange_border);
            } else if ("LIGHT_SWITCH_5".equals(icon)) {
                layoutLight5.setBackgroundResource(R.drawable.shape_orange_border);
            } else if ("LIGHT_SWITCH_6".equals(icon)) {
                layoutLight6.setBackgroundResource(R.drawable.shape_orange_border);
            }
            // Also refreshes the route's radio image so it matches the new pick.
            setRbImg(route, icon);
        }
    }

    //设置RadioButton的图标
    private void setRbImg(String route, String iconName) {
        // Any route other than "01", "02" or "03" changes no image.
        if ("01".equals(route)) {
            imgLight1.setImageResource(Utils.getWifiLcpIconIdByName(iconName, 0));
        } else if ("02".equals(route)) {
            imgLight2.setImageResource(Utils.getWifiLcpIconIdByName(iconName, 0));
        } else if ("03".equals(route)) {
            imgLight3.setImageResource(Utils.getWifiLcpIconIdByName(iconName, 0));
        }
    }

    @OnClick({R.id.title_btn_right, R.id.img_light_switch1, R.id.layout_light1, R.id.img_light_switch2, R.id.layout_light2, R.id.img_light_switch3, R.id.layout_light3, R.id.img_light_switch4, R.id.layout_light4, R.id.img_light_switch5, R.id.layout_light5, R.id.img_light_switch6, R.id.layout_light6})
    public void onViewClicked(View view) {
        // With no icons loaded, every click is ignored, save included.
        if (maps != null && maps.size() > 0) {
            String newIcon = "";
            switch (view.getId()) {
                case R.id.title_btn_right:
                    //保存，并退出
                    Collection<WifiDeviceIconVo> collection = maps.values();
                    List<WifiDeviceIconVo> wifiDeviceIcons = new ArrayList(collection);
                    if (wifiDeviceIcons != null && wifiDeviceIcons.size() > 0) {
                        OkHttpUtils.modifyWiFiDeviceIcon(this, token, userId, mWifiDevice.getId(), wifiDeviceIcons, mHandler, 0, 1, TAG);
                    }
                    break;
                case R.id.img_light_switch1:
                case R.id.layout_light1:
                    newIcon = "LIGHT_SWITCH_1";
                    break;
                case R.id.img_light_switch2:
                case R.id.layout_light2:
                    newIcon = "LIGHT_SWITCH_2";
                    break;
                case R.id.img_light_switch3:
                case R.id.layout_light3:
                    newIcon = "LIGHT_SWITCH_3";
                    break;
                case R.id.img_light_switch4:
                case R.id.layout_light4:
                    newIcon = "LIGHT_SWITCH_4";
                    break;
                case R.id.img_light_switch5:
                case R.id.layout_light5:
                    newIcon = "LIGHT_SWITCH_5";
                    break;
                case R.id.img_light_switch6:
                case R.id.layout_light6:
                    newIcon = "LIGHT_SWITCH_6";
                    break;

            }
            // Tile clicks write onto the current route's object, so picks for different routes add
            // up until save.
            if (newIcon != null && !"".equals(newIcon)) {
                maps.get(currRoute).setIcon(newIcon);
                setIconBg(currRoute);
            }
        }
    }

    /**
     * Handles the reply to the save request; it is built during field setup, so it uses the looper
     * of the thread that creates the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String message = (String) msg.obj;
                    // Marking the picks saved before finish keeps onDestroy from rolling them
                    // back; the device's icon list is then replaced with a new list of the objects
                    // in maps.
                    iconsSaved = true;
                    if (Common.currWifiDevice != null) {
                        Common.currWifiDevice.setWifiDeviceIcons(new ArrayList<WifiDeviceIconVo>(maps.values()));
                    }
                    showToastShort(getString(R.string.rf_device_set_txt_alert_s));
                    finish();
                    break;
                // Code 1 shows the reply text and keeps the screen open, so the user can save
                // again.
                case 1:
                    message = (String) msg.obj;
                    showToastShort(message);
                    break;
                // Code 100 blanks the stored token and userId with a synchronous commit before
                // going to the login screen.
                case 100:
                    message = (String) msg.obj;
                    Toast.makeText(WifiLcpImgSelectActivity.this, message, Toast.LENGTH_SHORT).show();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(WifiLcpImgSelectActivity.this);
                    break;
            }
            super.handleMessage(msg);
        }
    };
}

/*
 * Lets the user pick one of six control icons for the current GSM device and save it to the
 * server. The chosen name is written into the first entry of the device's icon list. That list is
 * the same object held by Common.currGsmDevice, so the edit shows everywhere before it is saved.
 * The title button sends the list; on success the handler marks it saved and finishes. Otherwise
 * onDestroy puts the original name back, so an unsaved pick does not stay in the shared device.
 */
package com.sylator.xhouse.gsm;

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
import com.sylator.xhouse.entity.GsmDevice;
import com.sylator.xhouse.entity.WifiDeviceIconVo;

import java.util.List;

public class GsmControlImgSelectActivity extends BaseActivity {

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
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
    @BindView(R.id.title_btn_right)
    Button titleBtnRight;

    private String token;
    private Long userId;

    private String deviceType;
    /**
     * Same list object as the shared device's gsmDeviceIcons, edited in place rather than copied.
     */
    private List<WifiDeviceIconVo> iconVoList;
    private GsmDevice mGsmDevice;
    /**
     * First icon name as loaded, used by onDestroy to undo unsaved picks; stays null when the list
     * is empty.
     */
    private String originalIcon;
    /**
     * Set only by a successful save; while false, onDestroy reverts the icon.
     */
    private boolean iconSaved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_control_img_select);

        ButterKnife.bind(this);
        initData();
        initViews();
    }

    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        editor = sp.edit();
        token = sp.getString("token", "");
        String userIdStr = sp.getString("userId", "");
        if (!"".equals(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }
        deviceType = getIntent().getStringExtra("deviceType");
        // Common.currGsmDevice must be set before this screen opens, since its icon list is read
        // at once and a null device would throw here.
        mGsmDevice = Common.currGsmDevice;
        iconVoList = mGsmDevice.gsmDeviceIcons;
    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.wifilcp_set_txt_icon_select));
        titleBtnRight.setVisibility(View.VISIBLE);

        // Only entry 0 is shown and edited; with a null or empty list nothing is highlighted and
        // clicks change nothing.
        if (iconVoList != null && iconVoList.size() > 0) {
            String icon = iconVoList.get(0).getIcon();
            setIconBg(icon);
            originalIcon = icon;
        }
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            String value;
            switch (msg.what) {
                case 0: // 修改GSM图标成功
                    value = (String) msg.obj;
                    // Set before finish so the onDestroy that follows keeps the new icon.
                    iconSaved = true;
                    // Stores this list back on the shared device so it holds the saved icons.
                    if (Common.currGsmDevice != null && iconVoList != null) {
                        Common.currGsmDevice.gsmDeviceIcons = iconVoList;
                    }

                    showToastShort(getString(R.string.rf_device_set_txt_alert_s));
                    finish();
                    break;
                case 1:
                    value = (String) msg.obj;
                    showToastShort(value);
                    break;
                case 100:   //清除本地登录信息并返回登录页
                    value = (String) msg.obj;
                    Toast.makeText(GsmControlImgSelectActivity.this, value, Toast.LENGTH_SHORT).show();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(GsmControlImgSelectActivity.this);
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * All six borders are cleared first so at most one option is highlighted; a name outside
     * GSM_CONTROL_1 to GSM_CONTROL_6 leaves none highlighted.
     */
    private void setIconBg(String img) {
        layoutDoor1.setBackgroundResource(0);
        layoutDoor2.setBackgroundResource(0);
        layoutDoor3.setBackgroundResource(0);
        layoutDoor4.setBackgroundResource(0);
        layoutDoor5.setBackgroundResource(0);
        layoutDoor6.setBackgroundResource(0);

        if ("GSM_CONTROL_1".equals(img)) {
            layoutDoor1.setBackgroundResource(R.drawable.shape_orange_border);
        } else if ("GSM_CONTROL_2".equals(img)) {
            layoutDoor2.setBackgroundResource(R.drawable.shape_orange_border);
        } else if ("GSM_CONTROL_3".equals(img)) {
            layoutDoor3.setBackgroundResource(R.drawable.shape_orange_border);
        } else if ("GSM_CONTROL_4".equals(img)) {
            layoutDoor4.setBackgroundResource(R.drawable.shape_orange_border);
        } else if ("GSM_CONTROL_5".equals(img)) {
            layoutDoor5.setBackgroundResource(R.drawable.shape_orange_border);
        } else if ("GSM_CONTROL_6".equals(img)) {
            layoutDoor6.setBackgroundResource(R.drawable.shape_orange_border);
        }
    }

    /**
     * Each option's image and its surrounding layout map to the same icon name, so a tap on either
     * one selects it.
     */
    @OnClick({R.id.img_door1, R.id.img_door2, R.id.img_door3, R.id.img_door4, R.id.img_door5, R.id.img_door6, R.id.title_btn_right,
            R.id.layout_door1, R.id.layout_door2, R.id.layout_door3, R.id.layout_door4, R.id.layout_door5, R.id.layout_door6})
    public void onViewClicked(View view) {
        // Stays empty for the save button, which makes the selection block below skip.
        String imgName = "";
        switch (view.getId()) {
            case R.id.img_door1:
            case R.id.layout_door1:
                imgName = "GSM_CONTROL_1";
                break;
            case R.id.img_door2:
            case R.id.layout_door2:
                imgName = "GSM_CONTROL_2";
                break;
            case R.id.img_door3:
            case R.id.layout_door3:
                imgName = "GSM_CONTROL_3";
                break;
            case R.id.img_door4:
            case R.id.layout_door4:
                imgName = "GSM_CONTROL_4";
                break;
            case R.id.img_door5:
            case R.id.layout_door5:
                imgName = "GSM_CONTROL_5";
                break;
            case R.id.img_door6:
            case R.id.layout_door6:
                imgName = "GSM_CONTROL_6";
                break;
            case R.id.title_btn_right:
                // Sends the whole list, including the entry-0 name picked so far; codes 0 and 1
                // reach the handler's success and failure branches.
                OkHttpUtils.modifyGsmDeviceIcon(this, token, userId, mGsmDevice.getId(), iconVoList, mHandler, 0, 1, TAG);
                break;
        }

        // Example: tapping layout_door3 gives GSM_CONTROL_3, borders the third option and writes
        // that name into entry 0, replacing the name shown before.
        if (imgName != null && !"".equals(imgName) && iconVoList != null && iconVoList.size() > 0) {
            setIconBg(imgName);
            iconVoList.get(0).setIcon(imgName);
        }
    }

    @Override
    protected void onDestroy() {
        // Example: the icon loads as GSM_CONTROL_1, the user taps the fourth option, then backs
        // out without saving; entry 0 goes from GSM_CONTROL_4 back to GSM_CONTROL_1 in the shared
        // device.
        if (!iconSaved && iconVoList != null && iconVoList.size() > 0) {
            iconVoList.get(0).setIcon(originalIcon);
        }
        super.onDestroy();
    }

}

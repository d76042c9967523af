/*
 * Shows one LoRa host's arm/disarm state and the list of devices attached to it, and offers arm,
 * disarm and settings actions. onCreate reads alias and deviceId from the intent, sets up the
 * views, and then loads token and userId from the "xhouse" preferences and builds the Gson parser.
 * Because initData runs in onCreate, those values are ready before onResume sends the first info
 * request. Every network reply comes back through mHandle as a message code: host info is parsed
 * into the fields and drawn by upUI, while a successful arm or disarm triggers a fresh info
 * request.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.LoraDeviceVo;
import com.sylator.xhouse.entity.UpgradeVersionInfoVo;
import com.sylator.xhouse.ui.adapter.LoraDeviceListAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

import util.CameraHelpDialog;
import util.StringUtils;

public class LoraHostDetailActivity extends BaseActivity {

    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.tv_arms)
    TextView tvArms;
    @BindView(R.id.recycle_devices)
    RecyclerView recycleDevices;
    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;
    @BindView(R.id.imb_arm)
    ImageButton imbArm;
    @BindView(R.id.imb_disarm)
    ImageButton imbDisarm;

    /**
     * Defaults to 0 when the intent carries no id; it is sent with every request and passed on to
     * the settings screen.
     */
    private Long deviceId;
    private String alias;
    private String hostNo;
    private String model;
    private String type;
    /**
     * Stays 0 until the first successful info reply, so the firmware prompt cannot appear before
     * then.
     */
    private int primaryUser = 0;
    private String version;
    /**
     * Null until the first info reply, so the settings screen receives a null extra if it is
     * opened earlier.
     */
    private Integer isPush;

    private SharedPreferences sp;
    private SharedPreferences.Editor edt;
    private String token;
    private Long userId;

    /**
     * Shared with the adapter; later replies refill this same list so the adapter sees the new
     * entries.
     */
    private List<LoraDeviceVo> devices;
    private LoraDeviceListAdapter adapter;
    /**
     * 布防状态 0布防 1撤防
     */
    private int defenceStatus = 0;
    /**
     * Built in initData and only used here to parse the nested device list and the upgrade info.
     */
    private Gson mGson;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lora_host_detail);
        ButterKnife.bind(this);

        alias = getIntent().getStringExtra("alias");
        // Missing extra gives 0, which is then sent as the device id.
        deviceId = getIntent().getLongExtra("deviceId", 0l);
        initViews();
        initData();
    }

    @Override
    public void initViews() {
        if (alias != null)
            setBarTitle(alias);
        registerBack();
        titleImgbtnRight.setVisibility(View.VISIBLE);
        titleImgbtnRight.setImageResource(R.mipmap.icon_set);

        recycleDevices.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        // An absent token becomes "", and an absent or empty userId leaves userId null; both go
        // into requests unchanged.
        sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        token = sp.getString("token", "");
        String userIdStr = sp.getString("userId", "");
        // A non-numeric stored value would throw NumberFormatException here, in onCreate.
        if (!"".equals(userIdStr))
            userId = Long.parseLong(userIdStr);

        mGson = new GsonBuilder()
                //配置Gson
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume makes changes made on the settings screen show up after
        // returning.
        getLoraHostInfo();
    }

    private void getLoraHostInfo() {
        // The handler treats code 0 as a reply string to parse and code 1 as an error string.
        OkHttpUtils.getLoraHostInfo(this, token, userId, deviceId, mHandle, 0, 1, TAG);
    }


    @OnClick({R.id.imb_arm, R.id.imb_disarm, R.id.title_imgbtn_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imb_arm:
                // "01" arms and "00" disarms; success arrives as code 2, which refetches, so the
                // shown state always comes from the server rather than being set locally.
                OkHttpUtils.loraSetDefence(this, token, userId, deviceId, "LORA_HOST", "01", mHandle, 2, 3, TAG);
                break;
            case R.id.imb_disarm:
                OkHttpUtils.loraSetDefence(this, token, userId, deviceId, "LORA_HOST", "00", mHandle, 2, 3, TAG);
                break;
            case R.id.title_imgbtn_right:
                // Passes whatever the last reply stored, so before any reply version and model are
                // null and primaryUser is 0.
                Intent it = new Intent(this, LoraHostSetActivity.class);
                it.putExtra("deviceId", deviceId);
                it.putExtra("alias", alias);
                it.putExtra("deviceType", "LORA_HOST");
                it.putExtra("version", version);
                it.putExtra("model", model);
                it.putExtra("primaryUser", primaryUser);
                it.putExtra("isPush", isPush);
                startActivity(it);
                break;
        }

    }

    /**
     * Cleared only after the dialog is actually shown, so the upgrade prompt appears at most once
     * per activity instance even though each onResume refetches.
     */
    private boolean isShowVer = true;// 只弹一次

    /**
     * Created on the main thread when the activity is built, so handleMessage runs there and can
     * touch views directly.
     */
    private Handler mHandle = new Handler() {

        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    String resultInfo = (String) msg.obj;

                    try {
                        // Any missing key makes getString or getInt throw; the catch below then
                        // skips everything after it, including upUI.
                        JSONObject resultJson = new JSONObject(resultInfo);

                        hostNo = resultJson.getString("hostNo");
                        resultJson.getString("name");
                        alias = resultJson.getString("alias");
                        model = resultJson.getString("model");
                        type = resultJson.getString("type");
                        resultJson.getInt("status");
                        defenceStatus = resultJson.getInt("defenceStatus");//布防状态 0布防 1撤防
                        isPush = resultJson.getInt("isPush");
                        version = resultJson.getString("version");

                        primaryUser = resultJson.getInt("primaryUser");//是否为主用户 1是

                        // getString returns the nested array as JSON text, which Gson then parses
                        // into LoraDeviceVo objects.
                        String loraDevicesStr = resultJson.getString("loraDevices");//外接lora设备
                        if (loraDevicesStr != null && !"".equals(loraDevicesStr)) {
                            //使用GSON解析子设备json
                            Type loraDevices = new TypeToken<List<LoraDeviceVo>>() {
                            }.getType();
                            List<LoraDeviceVo> parsedDevices = mGson.fromJson(loraDevicesStr, loraDevices);
                            // The first reply keeps the parsed list instance; later replies clear
                            // and refill it, so the adapter's reference stays valid.
                            if (devices == null) {
                                devices = parsedDevices;
                            } else {
                                devices.clear();
                                if (parsedDevices != null)
                                    devices.addAll(parsedDevices);
                            }
                        }

                        // Runs before the upgrade check, so a bad upgrade entry cannot stop the
                        // screen from refreshing.
                        upUI();

                        String upgradeStr = resultJson.getString("upgradeVersionInfo");
                        // Only the primary user (primaryUser 1) is offered a firmware upgrade, and
                        // only when upgrade info is present.
                        if (!Utils.textIsEmpty(upgradeStr) && primaryUser == 1) {
                            if (isShowVer) {
                                UpgradeVersionInfoVo verInfo = mGson.fromJson(upgradeStr, UpgradeVersionInfoVo.class);
                                // Both checks must pass: the version strings differ and
                                // StringUtils.isUpdataVersion accepts the pair; otherwise nothing
                                // is shown and the flag stays set for the next resume.
                                if (!verInfo.getCurrentVersion().equals(verInfo.getLatestVersion()) && StringUtils.isUpdataVersion(verInfo.getCurrentVersion(), verInfo.getLatestVersion())) {

                                    final CameraHelpDialog dialog = CameraHelpDialog.createDialog(LoraHostDetailActivity.this);
                                    dialog.setTitle(getString(R.string.firmvare_update_txt_alarm_title));
                                    dialog.setMessage(
                                            getString(R.string.firmvare_update_txt_check_had_new_ver),
                                            getString(R.string.firmvare_update_txt_ver_code) + verInfo.getLatestVersion(),
                                            getString(R.string.firmvare_update_txt_update_content),
                                            verInfo.getDescription(),
                                            "",
                                            "");
                                    dialog.setImages(null, null, null, null, null, null);
                                    // The left button only closes the dialog; the right one closes
                                    // it and opens the firmware screen with autoUpdate set.
                                    dialog.setBtn(getString(R.string.firmvare_update_txt_next_time), getString(R.string.firmvare_update_txt_update_now), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            switch (v.getId()) {
                                                case R.id.btn_left:
                                                    dialog.dismiss();
                                                    break;
                                                case R.id.btn_right:
                                                    dialog.dismiss();
                                                    Intent it = new Intent(LoraHostDetailActivity.this, FirmwareUpdatesActivity.class);
                                                    it.putExtra("deviceType", "LORA_HOST");
                                                    it.putExtra("autoUpdate", true);
                                                    startActivity(it);
                                                    break;
                                            }
                                        }
                                    });
                                    dialog.show();
                                    isShowVer = false;
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    String json = (String) msg.obj;
                    // Any of these three replies means the host is no longer usable from this
                    // account: the toast always shows the unlink text, and this screen closes.
                    if (getString(R.string.return_txt_user_unlink_lora_host).equals(json)
                            || getString(R.string.rf_return_code_remote_unexit).equals(json)
                            || "160027".equals(json)) {
                        showToastShort(getString(R.string.return_txt_user_unlink_lora_host));
                        AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
                        finish();
                    } else {
                        // Other error texts are shown as they are and the screen stays open.
                        showToastShort(json);
                    }
                    break;
                case 2://布防设置
                    showToastShort(getString(R.string.lora_host_txt_set_defence_success));
                    // Refetching redraws the buttons and background from the server's new
                    // defenceStatus.
                    getLoraHostInfo();
                    break;
                case 3://失败
                    String errorJson = (String) msg.obj;
                    showToastShort(errorJson);
                    break;
                case 100:
                    // Code 100 sends the user to the login flow.
                    Utils.finishToLogin(LoraHostDetailActivity.this);
                    break;
            }
            super.handleMessage(msg);
        };
    };

    /**
     * Maps defenceStatus to the visuals: 0 shows armed, 1 shows disarmed, and any other value, for
     * example 2, shows the alarm background while keeping the armed text and the arm button
     * selected.
     */
    private void upUI() {
        setBarTitle(alias);
        if (defenceStatus == 0) {
            imgBg.setImageResource(R.mipmap.detail_lora_host_status_arm);
            tvArms.setText(getString(R.string.lora_device_txt_armed));
            imbArm.setBackgroundResource(R.mipmap.detail_lora_host_arm_select);
            imbDisarm.setBackgroundResource(R.mipmap.detail_lora_host_disarm);
        } else if (defenceStatus == 1) {
            imgBg.setImageResource(R.mipmap.detail_lora_host_status_disarm);
            tvArms.setText(getString(R.string.lora_device_txt_disarmed));
            imbArm.setBackgroundResource(R.mipmap.detail_lora_host_arm);
            imbDisarm.setBackgroundResource(R.mipmap.detail_lora_host_disarm_select);
        } else {
            imgBg.setImageResource(R.mipmap.detail_lora_host_status_alarm);
            tvArms.setText(R.string.lora_device_txt_armed);
            imbArm.setBackgroundResource(R.mipmap.detail_lora_host_arm_select);
            imbDisarm.setBackgroundResource(R.mipmap.detail_lora_host_disarm);
        }

        if (devices != null && devices.size() > 0) {

            // The adapter is created once, on the first non-empty list; after that only
            // notifyDataSetChanged is needed because it holds the same list.
            if (adapter == null) {
                adapter = new LoraDeviceListAdapter(this, devices);
                recycleDevices.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        } else {
            // With no devices the child views are removed, but an adapter set earlier stays
            // attached.
            recycleDevices.removeAllViews();
        }

    }
}

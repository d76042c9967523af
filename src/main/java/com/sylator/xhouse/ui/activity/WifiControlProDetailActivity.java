/*
 * Shows one Wi-Fi control device: on every resume it asks the server for the device record, writes
 * its alias, model and up to four key labels, and rebuilds the map from key label to key code. A
 * tap on any of the four key areas reads that slot's label, looks up its code and sends it. All
 * server replies come back through mHandler, and each request is given its own pair of success and
 * failure codes: 0/1 for device info, 2/3 for sending a code and 6/7 for the operation log, with
 * 100 clearing the saved session. A successful device-info reply also reloads the operation log,
 * may offer a firmware update once, and leaves mWifiDevice ready for the settings button to pass
 * on as JSON.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.sylator.xhouse.common.utils.FileUtil;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.RfDeviceOperateVo;
import com.sylator.xhouse.entity.UpgradeVersionInfoVo;
import com.sylator.xhouse.entity.WifiDevice;
import com.sylator.xhouse.ui.adapter.WifiControlProOptListAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import util.CameraHelpDialog;
import util.StringUtils;

public class WifiControlProDetailActivity extends BaseActivity {

    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;
    @BindView(R.id.img_detail_bg)
    ImageView imgDetailBg;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_device_no)
    TextView tvDeviceNo;
    @BindView(R.id.tv_key_1)
    TextView tvKey1;
    @BindView(R.id.tv_key_2)
    TextView tvKey2;
    @BindView(R.id.tv_key_3)
    TextView tvKey3;
    @BindView(R.id.tv_key_4)
    TextView tvKey4;
    @BindView(R.id.recycle_opt_log)
    RecyclerView recycleOptLog;
    /**
     * Read from the intent extra; it is 0 when the extra is missing, and that value is sent with
     * every request unchanged.
     */
    private Long deviceId;
    private Gson mGson;
    private String deviceType;
    private String token;
    private Long userId;
    /**
     * Maps each key's display name to its code and is rebuilt on every device-info reply; clicks
     * look codes up by label text, so with two keys of the same name the later one's code wins for
     * both.
     */
    private Map<String, String> mapKeyCode;
    private String deviceAlias;
    private WifiDevice mWifiDevice;
    private List<RfDeviceOperateVo> rfDeviceOperateVoList;
    private WifiControlProOptListAdapter adapter;
    /**
     * Preferences file "xhouse" holds the token, the userId (kept as a string) and the primaryUser
     * flag written by handler case 0.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Keeps the firmware prompt to one showing per activity instance, because onResume reloads the
     * device and would otherwise bring the dialog back after each return to this screen.
     */
    private boolean isShowVer = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_control_pro_detail);
        ButterKnife.bind(this);
        // initData must run first, because initViews writes deviceAlias into the name view.
        initData();
        initViews();
    }

    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        editor = sp.edit();
        // An absent token becomes "" and is still sent; userId is parsed only when the saved
        // string is non-empty.
        token = sp.getString("token", "");
        String userIdStr = sp.getString("userId", "");
        if (!"".equals(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }

        deviceId = getIntent().getLongExtra("deviceId", 0);
        deviceType = getIntent().getStringExtra("deviceType");
        deviceAlias = getIntent().getStringExtra("deviceAlias");
        // serializeNulls keeps null fields in the JSON that the settings button passes to the next
        // screen.
        mGson = new GsonBuilder().enableComplexMapKeySerialization().disableHtmlEscaping().disableInnerClassSerialization().serializeNulls().create();
        mapKeyCode = new HashMap<>();
        rfDeviceOperateVoList = new ArrayList<>();
    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.add_wifi_control_txt_title_wifi_pro));
        titleImgbtnRight.setImageResource(R.mipmap.icon_set);
        titleImgbtnRight.setVisibility(View.VISIBLE);
        // Shows the alias from the intent until handler case 0 replaces it with the server's
        // alias.
        tvDeviceName.setText(deviceAlias);
        imgDetailBg.setBackgroundResource(R.mipmap.wifi_control_pro_detail_bg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means edits made on the settings screen show up as soon as the
        // user comes back.
        getWifiDeviceInfo();
    }

    @OnClick({R.id.title_imgbtn_right,R.id.img_key_1, R.id.tv_key_1, R.id.layout_key_1, R.id.img_key_2, R.id.tv_key_2, R.id.layout_key_2,
            R.id.img_key_3, R.id.tv_key_3, R.id.layout_key_3, R.id.img_key_4, R.id.tv_key_4, R.id.layout_key_4})
    public void onViewClicked(View view) {
        // It stays empty for the settings button, so the send step below is skipped in that case.
        String keyName = "";
        switch (view.getId()) {
            case R.id.title_imgbtn_right:
                try {
                    Intent intent = new Intent(this, WifiControlProSetActivity.class);
                    // Passes the device from the last case 0 reply, which by then carries the key
                    // map, the primary-user flag and the intent's deviceId.
                    intent.putExtra("deviceJson", mGson.toJson(mWifiDevice));
                    intent.putExtra("deviceType", deviceType);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.img_key_1:
            case R.id.tv_key_1:
            case R.id.layout_key_1:
                // The trimmed label is the lookup key; a slot left blank because the device has
                // fewer keys yields "", so tapping it sends nothing.
                keyName = tvKey1.getText().toString().trim();
                break;
            case R.id.img_key_2:
            case R.id.tv_key_2:
            case R.id.layout_key_2:
                keyName = tvKey2.getText().toString().trim();
                break;
            case R.id.img_key_3:
            case R.id.tv_key_3:
            case R.id.layout_key_3:
                keyName = tvKey3.getText().toString().trim();
                break;
            case R.id.img_key_4:
            case R.id.tv_key_4:
            case R.id.layout_key_4:
                keyName = tvKey4.getText().toString().trim();
                break;
        }
        try {
            if (keyName != null && !"".equals(keyName)) {
                // The label must still match a name from the last device reply, because the code
                // is found only through mapKeyCode.
                sendWifiCode(mapKeyCode.get(keyName), keyName);
            }
        } catch (Exception e) {
            Log.e(TAG, "sendWifiCode: " + e.getMessage());
        }
    }

    private void getWifiDeviceInfo() {
        try {
            // Success arrives as message 0 and failure as message 1; both are handled in mHandler.
            OkHttpUtils.getWifiDeviceInfo(this, token, userId, deviceId, mHandler, 0, 1, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendWifiCode(String code, String keyName) {
        try {
            // Replies arrive as message 2 on success or 3 on failure.
            OkHttpUtils.sendWifiCode(this, token, userId, deviceId, code, keyName, mHandler, 2, 3, TAG);
        } catch (Exception e) {
            FileUtil.saveCrashInfo2File(this, e, e);
            // A local exception is reported through the same failure code 3, so the user sees the
            // same toast as for a server failure.
            Utils.sendHandlerMsg(mHandler, e.getMessage(), 3);
        }
    }

    /**
     * Created with the no-argument constructor while the activity is being built, so it uses that
     * thread's looper and every case below may touch views directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String wifiDevice = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(wifiDevice);
                        // Saved to preferences before the device is parsed; only the value 1
                        // allows the firmware prompt further down.
                        int primaryUser = jsonObject.getInt("primaryUser");
                        editor.putInt("primaryUser", primaryUser);
                        editor.commit();
                        String device = jsonObject.getString("wifiDevice");
                        mWifiDevice = mGson.fromJson(device, WifiDevice.class);
                        mWifiDevice.setPrimaryUser(primaryUser);
                        deviceAlias = mWifiDevice.getAlias();
                        // Cleared first so codes from keys removed since the last reply cannot be
                        // sent.
                        mapKeyCode.clear();
                        if (mWifiDevice.getWifiDeviceKeys() != null && mWifiDevice.getWifiDeviceKeys().size() > 0) {
                            for (int i = 0; i < mWifiDevice.getWifiDeviceKeys().size(); i++) {
                                mapKeyCode.put(mWifiDevice.getWifiDeviceKeys().get(i).getName(), mWifiDevice.getWifiDeviceKeys().get(i).getKey());
                            }
                            // Labels fill the slots in list order and slots past the list end are
                            // blanked; for example, three keys fill slots 1 to 3 and set slot 4 to
                            // "". With a null or empty list, no label is rewritten.
                            tvKey1.setText(mWifiDevice.getWifiDeviceKeys().get(0).getName());
                            tvKey2.setText(mWifiDevice.getWifiDeviceKeys().size() > 1 ? mWifiDevice.getWifiDeviceKeys().get(1).getName() : "");
                            tvKey3.setText(mWifiDevice.getWifiDeviceKeys().size() > 2 ? mWifiDevice.getWifiDeviceKeys().get(2).getName() : "");
                            tvKey4.setText(mWifiDevice.getWifiDeviceKeys().size() > 3 ? mWifiDevice.getWifiDeviceKeys().get(3).getName() : "");
                        }
                        mWifiDevice.setMapKeyCode(mapKeyCode);
                        mWifiDevice.setPrimaryUser(primaryUser);
                        // The id always comes from the intent, whatever the parsed JSON held.
                        mWifiDevice.setId(deviceId);
                        tvDeviceName.setText(deviceAlias);
                        tvDeviceNo.setText(mWifiDevice.getModel());
                        setBarTitle(deviceAlias);
                        // Each successful device reply also refreshes the operation log (codes
                        // 6/7).
                        queryWifiProDeviceOperateData();
                        // The finished device is also published in the static
                        // Common.currWifiDevice.
                        Common.currWifiDevice = mWifiDevice;
                        // getString throws if the key is absent, which lands in the catch below;
                        // the prompt is considered only for a non-empty value and a primary user.
                        String vs = jsonObject.getString("upgradeVersionInfo");
                        if (!Utils.textIsEmpty(vs) && primaryUser == 1) {
                            if (isShowVer) {
                                UpgradeVersionInfoVo upgradeVersionInfoVo = mGson.fromJson(vs, UpgradeVersionInfoVo.class);
                                if (!upgradeVersionInfoVo.getCurrentVersion().equals(upgradeVersionInfoVo.getLatestVersion())) {//如果当前版本和最新版本不同时，需要更新
                                    // Both checks must pass: the two version strings differ, and
                                    // StringUtils.isUpdataVersion accepts the pair.
                                    if (StringUtils.isUpdataVersion(upgradeVersionInfoVo.getCurrentVersion(), upgradeVersionInfoVo.getLatestVersion())) {
                                        final CameraHelpDialog dialog = CameraHelpDialog.createDialog(WifiControlProDetailActivity.this);
                                        dialog.setTitle(getString(R.string.firmvare_update_txt_alarm_title));
                                        dialog.setMessage(
                                                getString(R.string.firmvare_update_txt_check_had_new_ver),
                                                getString(R.string.firmvare_update_txt_ver_code) + upgradeVersionInfoVo.getLatestVersion(),
                                                getString(R.string.firmvare_update_txt_update_content),
                                                upgradeVersionInfoVo.getDescription(),
                                                "", ""
                                        );
                                        // All six image slots are null, to go with the six text
                                        // parts set above.
                                        dialog.setImages(null, null, null, null, null, null);
                                        dialog.setBtn(getString(R.string.firmvare_update_txt_next_time), getString(R.string.firmvare_update_txt_update_now), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                switch (v.getId()) {
                                                    case R.id.btn_left:
                                                        dialog.dismiss();
                                                        break;
                                                    case R.id.btn_right:
                                                        dialog.dismiss();
                                                        Intent _intent = new Intent(WifiControlProDetailActivity.this, FirmwareUpdatesActivity.class);
                                                        _intent.putExtra("deviceType", deviceType);
                                                        // The firmware screen receives only deviceType and
                                                        // the autoUpdate flag, not the device id.
                                                        _intent.putExtra("autoUpdate", true);
                                                        startActivity(_intent);
                                                        break;
                                                }
                                            }
                                        });
                                        dialog.show();
                                        // Set after show, so a reply that fails before this point
                                        // allows the prompt on the next resume.
                                        isShowVer = false;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "handleMessage: " + e.getMessage());
                    }
                    break;
                case 1:
                    String error = (String) msg.obj;
                    showToastShort(error);
                    break;
                case 2:
                    String controlCode = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(controlCode);
                        String result = jsonObject.getString("result");
                        // Only "0000" counts as success; any other result is sent back in as code
                        // 3 so the failure toast shows.
                        if (result.equals("0000")) {
                            showToastShort(getString(R.string.rf_remote_txt_control_msg_s));
                        } else {
                            Utils.sendHandlerMsg(mHandler, getString(R.string.rf_remote_txt_control_msg_f), 3);
                        }
                        // The log is reloaded whether the send succeeded or not.
                        queryWifiProDeviceOperateData();
                    } catch (Exception e) {
                        // A reply that cannot be parsed is reported as a send failure.
                        Utils.sendHandlerMsg(mHandler, e.getMessage(), 3);
                    }
                    break;
                case 3:
                    String error_send_fail = (String) msg.obj;
                    showToastShort(error_send_fail);
                    break;
                case 100:
                    String token_msg_error = (String) msg.obj;
                    Toast.makeText(WifiControlProDetailActivity.this, token_msg_error, Toast.LENGTH_SHORT).show();
                    // Both keys are cleared and committed synchronously before the login screen
                    // opens, so it starts with no saved session.
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(WifiControlProDetailActivity.this);
                    break;
                case 6:
                    String rfDeviceOperateRsp = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(rfDeviceOperateRsp);
                        String operate = jsonObject.getString("wifiDeviceOperates");
                        // Replaces the list; the adapter and layout manager are set only for a
                        // non-empty result, so an empty log leaves the rows already shown in
                        // place.
                        rfDeviceOperateVoList = mGson.fromJson(operate, new TypeToken<List<RfDeviceOperateVo>>() {
                        }.getType());
                        if (rfDeviceOperateVoList != null && rfDeviceOperateVoList.size() > 0) {
                            adapter = new WifiControlProOptListAdapter(WifiControlProDetailActivity.this, rfDeviceOperateVoList);
                            recycleOptLog.setLayoutManager(new LinearLayoutManager(WifiControlProDetailActivity.this));
                            recycleOptLog.setAdapter(adapter);
                        }
                    } catch (Exception e) {
                        // Parse failures are shown through the device-info error toast (code 1).
                        Utils.sendHandlerMsg(mHandler, e.getMessage(), 1);
                    }
                    break;
                case 7:
                    String query_error_msg = (String) msg.obj;
                    Toast.makeText(WifiControlProDetailActivity.this, query_error_msg, Toast.LENGTH_SHORT).show();
                    break;
            }

            super.handleMessage(msg);
        }
    };

    private void queryWifiProDeviceOperateData() {
        try {
            // The log reply arrives as message 6 on success or 7 on failure.
            OkHttpUtils.queryWifiDeviceOperates(this, token, userId, deviceId, mHandler,
                    6, 7, TAG);
        } catch (Exception e) {
            Utils.sendHandlerMsg(mHandler, e.getMessage(), 7);
        }
    }

}

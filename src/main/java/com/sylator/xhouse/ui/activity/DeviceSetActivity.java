/*
 * Shows settings for the device held in Common.currDeviceInfo and lets the user rename it, share
 * it through a QR code or delete it. The intent extra deviceType chooses between the host
 * ("INFRARED_GH") path and the remote-control path. onCreate reads userId and token from
 * preferences, registers the Yaokan callback, then initViews fills the labels and builds the Gson
 * used for share JSON. Each confirmed action posts a JSON request through OkHttpUtils, and its
 * success or failure code comes back to mHandler, which updates the label, the shared device info
 * or the navigation. The isClick flag blocks a second confirm until a reply, an error or a cancel
 * clears it.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.TimeUtil;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.DeviceInfo;
import com.sylator.xhouse.entity.InfraredResult;
import com.sylator.xhouse.entity.ShareHost;
import com.sylator.xhouse.entity.ShareRemote;
import com.sylator.xhouse.ui.dialog.DeviceSetDialog;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.yaokan.sdk.wifi.DeviceManager;
import com.yaokan.sdk.wifi.GizWifiCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 设置页面
 */
public class DeviceSetActivity extends BaseActivity {
    /**
     * These views are filled by DeviceSetActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and they are null before that call.
     */
    @BindView(R.id.device_set_name_tv)
    TextView deviceSetNameTv;
    @BindView(R.id.device_set_name_layout)
    LinearLayout deviceSetNameLayout;
    @BindView(R.id.device_set_share_layout)
    RelativeLayout deviceSetShareLayout;
    @BindView(R.id.device_set_bind_tv)
    TextView deviceSetBindTv;
    @BindView(R.id.device_set_bind_layout)
    LinearLayout deviceSetBindLayout;
    @BindView(R.id.device_set_delete_layout)
    RelativeLayout deviceSetDeleteLayout;
    /**
     * Set in initViews to the same object as Common.currDeviceInfo. Its alias changes only on a
     * rename success, so the failure cases read the previous name back from it.
     */
    private DeviceInfo deviceInfo;
    private DeviceSetDialog mSetDialog;
    /**
     * Set when a confirm starts a request and cleared by the failure cases, by delete cancel, or
     * by a success case while mSetDialog is still set. This keeps repeated taps on OK down to a
     * single request.
     */
    private boolean isClick = false;
    /**
     * Taken from the intent extra deviceType. "INFRARED_GH" selects the host requests, and any
     * other value, null included, takes the remote-control branches.
     */
    private String deviceType;
    private DeviceManager deviceManager;
    private SharedPreferences sp;
    private String token;
    /**
     * Stays 0 when the preferences hold no userId, and that 0 is then sent in every request body.
     */
    private long userId;
    /**
     * Built once in initViews. It serializes the share payloads and parses the device query reply
     * in case 8.
     */
    private Gson mGson;
    @BindView(R.id.tv_txt_name)
    TextView tvTxtName;
    @BindView(R.id.tv_txt_band)
    TextView tvTxtBand;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_set);
        ButterKnife.bind(this);
        // Login data lives in the private "xhouse" preferences; case 100 of mHandler clears both
        // keys.
        sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        String userIdStr = sp.getString("userId", "");
        token = sp.getString("token", "");
        if (!TextUtils.isEmpty(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }
        // The callback must be registered before a host delete calls unbindDevice, because
        // didUnbindDeviceCd is what sends the server delete.
        deviceManager = DeviceManager.instanceDeviceManager(this);
        deviceManager.setGizWifiCallBack(mGizWifiCallBack);
        // initViews runs before any click can arrive, so mGson and deviceInfo are ready when the
        // click handlers and mHandler use them.
        initViews();
        initData();
    }

    @Override
    public void initViews() {
        setBarTitle(getString(R.string.device_detail_set_title));
        registerBack();
        // A host hides the bind row and a remote shows it. A missing or other type keeps the
        // visibility set in the layout.
        deviceType = getIntent().getStringExtra("deviceType");
        if (!TextUtils.isEmpty(deviceType) && deviceType.equals("INFRARED_GH")) {
            deviceSetBindLayout.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(deviceType) && deviceType.equals("INFRARED_RC")) {
            deviceSetBindLayout.setVisibility(View.VISIBLE);
        }
        // Reads the selection shared through Common. When it is null, both labels keep their
        // layout text.
        deviceInfo = Common.currDeviceInfo;
        if (deviceInfo != null) {
            deviceSetNameTv.setText(deviceInfo.getAlias());
            deviceSetBindTv.setText(deviceInfo.getMac());
        }

        // serializeNulls makes a null controlIds come out as "controlIds":null instead of being
        // dropped. disableHtmlEscaping keeps characters such as < or = literal in the QR text.
        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();
    }

    /**
     * Nothing to load here; all state comes from the intent and Common in initViews.
     */
    @Override
    public void initData() {

    }

    /**
     * Builds the host share payload and opens the QR screen with it. mHandler calls it with null
     * when the host has no remote controls or the query failed, so the JSON then carries
     * controlIds as null. The time is taken from TimeUtil at call time, and any exception is only
     * logged.
     */
    private void generateQr(ArrayList<Long> controlIds) {
        try {
            ShareHost host = new ShareHost();
            host.setDeviceType("INFRARED_GH");
            host.setUserId(userId);
            host.setMac(Common.currDeviceInfo.getMac());
            host.setHostId(Common.currDeviceInfo.getId());
            host.setControlIds(controlIds);
            host.setTime(TimeUtil.getTimeBySeconds());
            String str = mGson.toJson(host);
            if (null != str && !"".equals(str)) {
                gotoShareQrActivity(str);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Handles the three clickable rows wired by the view binding. Each one opens a dialog or
     * starts a request whose reply arrives in mHandler.
     */
    @OnClick({R.id.device_set_name_layout, R.id.device_set_share_layout, R.id.device_set_delete_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.device_set_name_layout:
                //设置名称
                if (mSetDialog != null) {
                    mSetDialog.dismiss();
                    mSetDialog = null;
                }
                // Type 0 is the rename dialog, prefilled with the current alias. Its EditText is
                // looked up again on each click.
                mSetDialog = new DeviceSetDialog(0, Common.currDeviceInfo.getAlias(), this, 0, 0, R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
                    @Override
                    public void onClick(View v) {
                        EditText editText = (EditText) mSetDialog.findViewById(R.id.dialog_edt_name);
                        switch (v.getId()) {
                            case R.id.dialog_ok:
                                // Ignores a second OK while a rename request is pending.
                                if (isClick) {
                                    return;
                                }
                                isClick = true;
                                // A blank or whitespace-only name is rejected, and the guard is
                                // released so the user can retry.
                                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                                    showToastShort(getString(R.string.device_set_txt_enter_right_name));
                                    isClick = false;
                                    return;
                                }
                                // The label shows the new name before the server answers, and
                                // codes 1 and 3 put the old name back. alertName keeps the name so
                                // a success code can copy it into Common.currDeviceInfo.
                                deviceSetNameTv.setText(editText.getText().toString().trim());
                                alertName = editText.getText().toString().trim();
                                // Host and remote renames go to different endpoints. The two
                                // numbers after the path are the handler codes for success and
                                // failure, 0/1 for a host and 2/3 for a remote, as the cases in
                                // mHandler show.
                                if ("INFRARED_GH".equals(deviceType)) {
                                    //modify name
                                    JSONObject modifyHostObj = new JSONObject();
                                    try {
                                        modifyHostObj.put("userId", userId);
                                        modifyHostObj.put("hostId", Common.currDeviceInfo.getId());
                                        modifyHostObj.put("alias", editText.getText().toString().trim());
                                        OkHttpUtils.requestPostBodyByJson(userId, token, mHandler, getApplication(), "infrared/modifyInfraredHostInfo", 0, 1, modifyHostObj.toString(), TAG);
                                    } catch (Exception e) {
                                        // A JSON build error is reported as failure code 1, so the
                                        // label is restored just as it is for a server failure.
                                        Utils.sendHandlerMsg(mHandler, e.getMessage(), 1);
                                        isClick = false;
                                        return;
                                    }
                                } else {
                                    JSONObject modifyRemoteObj = new JSONObject();
                                    try {
                                        modifyRemoteObj.put("userId", userId);
                                        modifyRemoteObj.put("remoteControlId", Common.currDeviceInfo.getId());
                                        modifyRemoteObj.put("alias", editText.getText().toString().trim());
                                        OkHttpUtils.requestPostBodyByJson(userId, token, mHandler, getApplication(), "infrared/modifyInfraredRemoteControlInfo", 2, 3, modifyRemoteObj.toString(), TAG);
                                    } catch (Exception e) {
                                        Utils.sendHandlerMsg(mHandler, e.getMessage(), 3);
                                        isClick = false;
                                        return;
                                    }
                                }
                                break;
                            case R.id.dialog_cancel:
                                String deviceName = editText.getText().toString().trim();
                                mSetDialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                });
                mSetDialog.setCancelable(true);
                mSetDialog.setCanceledOnTouchOutside(false);
                mSetDialog.show();
                break;
            case R.id.device_set_share_layout:
                // A host is shared by first asking the server for the user's remote controls
                // (codes 8 and 9). The reply decides between the share list and a QR code for the
                // host alone.
                if ("INFRARED_GH".equals(deviceType)) {
                    //生成分享二维码
                    JSONObject deviceObj = new JSONObject();
                    try {
                        // If either the device info or the Gizwits device is missing, no request
                        // is sent and the tap does nothing.
                        if (null != Common.currDeviceInfo && null != Common.currGizWifiDevice) {
                            deviceObj.put("userId", userId);
                            deviceObj.put("hostId", Common.currDeviceInfo.getId());
                            deviceObj.put("deviceType", "REMOTE_CONTROL");
                            OkHttpUtils.requestPostBodyByJson(userId, token, mHandler, DeviceSetActivity.this, "infrared/queryUserInfraredDevices", 8, 9, deviceObj.toString(), TAG);
                        }
                    } catch (Exception e) {
                        Utils.sendHandlerMsg(mHandler, e.getMessage(), 9);
                        return;
                    }

                } else {
                    // A remote skips the server and encodes its id, mac and current time directly
                    // into the QR payload.
                    if (null != Common.currDeviceInfo) {
                        try {
                            ShareRemote share = new ShareRemote();
                            share.setDeviceType("INFRARED_RC");
                            share.setUserId(userId);
                            share.setMac(Common.currDeviceInfo.getMac());
                            share.setControlId(Common.currDeviceInfo.getId());
                            share.setTime(TimeUtil.getTimeBySeconds());
                            String str = mGson.toJson(share);
                            if (null != str && !"".equals(str)) {
                                gotoShareQrActivity(str);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }
                }
                break;
            case R.id.device_set_delete_layout:
                //删除设备
                if (mSetDialog != null) {
                    mSetDialog.dismiss();
                    mSetDialog = null;
                }
                // Type 1 is the delete confirmation, with no text to prefill.
                mSetDialog = new DeviceSetDialog(1, "", this, 0, 0, R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.dialog_ok:
                                if (isClick) {
                                    return;
                                }
                                isClick = true;
                                // A host with a current Gizwits device is unsubscribed and unbound
                                // through the SDK first, and didUnbindDeviceCd then sends the
                                // server delete. Without such a device, the server delete (codes 6
                                // and 7) is sent directly.
                                if ("INFRARED_GH".equals(deviceType)) {
                                    //delete host
                                    if (null != deviceManager) {
                                        if (null != Common.currGizWifiDevice) {
                                            deviceManager.setSubscribe(Common.currGizWifiDevice, false);
                                            deviceManager.unbindDevice(Common.currGizWifiDevice.getDid());
                                        } else {
                                            JSONObject deleteHostObj = new JSONObject();
                                            try {
                                                deleteHostObj.put("userId", userId);
                                                deleteHostObj.put("hostId", Common.currDeviceInfo.getId());
                                                OkHttpUtils.requestPostBodyByJson(userId, token, mHandler, getApplication(), "infrared/deleteInfraredHost", 6, 7, deleteHostObj.toString(), TAG);
                                            } catch (Exception e) {
                                                isClick = false;
                                                Utils.sendHandlerMsg(mHandler, e.getMessage(), 7);
                                                return;
                                            }
                                        }
                                    }
                                } else {
                                    //delete remote
                                    JSONObject deleteRemoteObj = new JSONObject();
                                    // Remote deletes use codes 4 and 5, and a JSON error is
                                    // reported as failure 5.
                                    try {
                                        deleteRemoteObj.put("userId", userId);
                                        deleteRemoteObj.put("remoteControlId", Common.currDeviceInfo.getId());
                                        OkHttpUtils.requestPostBodyByJson(userId, token, mHandler, DeviceSetActivity.this, "infrared/deleteInfraredRemoteControl", 4, 5, deleteRemoteObj.toString(), TAG);
                                    } catch (Exception e) {
                                        Utils.sendHandlerMsg(mHandler, e.getMessage(), 5);
                                        isClick = false;
                                        return;
                                    }
                                }
                                break;
                            case R.id.dialog_cancel:
                                mSetDialog.dismiss();
                                // Cancel releases the guard, so a delete can be confirmed again
                                // later.
                                isClick = false;
                                break;
                            default:
                                break;
                        }
                    }
                });
                mSetDialog.setCancelable(true);
                mSetDialog.setCanceledOnTouchOutside(false);
                mSetDialog.show();
                break;
        }

    }

    /**
     * The QR screen receives the serialized payload under the extra key shareJson.
     */
    private void gotoShareQrActivity(String jsonData) {
        Intent intent = new Intent(this, ShareQrCodeActivity.class);
        intent.putExtra("shareJson", jsonData);
        startActivity(intent);
    }

    /**
     * Holds the name typed in the last rename. The success cases copy it into
     * Common.currDeviceInfo, which is also deviceInfo, so later failures restore this new name.
     */
    private String alertName;

    /**
     * Receives request results by code: 0 to 3 for rename, 4 to 7 for delete, and 8 and 9 for the
     * remote-control query. msg.obj carries the response text. The handler is created on the
     * thread that builds the activity, which is the main thread, so its cases may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result;
            switch (msg.what) {
                // Code 100 shows the message, wipes token and userId with a synchronous commit,
                // and leaves for the login screen.
                case 100:
                    result = (String) msg.obj;
                    showToastShort(result);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(DeviceSetActivity.this);
                    break;

                case 0:
                    //modify name successful
                    result = (String) msg.obj;
                    showToastShort(getString(R.string.device_set_txt_modify_s));
                    if (null != mSetDialog) {
                        mSetDialog.dismiss();
                        isClick = false;
                    }
                    // The alias is copied only when a name was typed, so an empty alertName leaves
                    // the stored alias as it was.
                    if (!TextUtils.isEmpty(alertName) && !"".equals(alertName)) {
                        Common.currDeviceInfo.setAlias(alertName);
                    }
                    break;
                case 1:
                    //modify name failed
                    result = (String) msg.obj;
                    isClick = false;
                    // The label was changed before the request was sent, and the unchanged alias
                    // in deviceInfo puts the old name back.
                    if (deviceInfo != null) {
                        deviceSetNameTv.setText(deviceInfo.getAlias());
                    }
                    showToastShort(getString(R.string.device_set_txt_modify_f));
                    break;
                case 2:
                    //modify remote name successful
                    result = (String) msg.obj;
                    showToastShort(getString(R.string.device_set_txt_modify_s));
                    if (null != mSetDialog) {
                        mSetDialog.dismiss();
                        isClick = false;
                    }
                    if (!TextUtils.isEmpty(alertName) && !"".equals(alertName)) {
                        Common.currDeviceInfo.setAlias(alertName);
                    }
                    break;
                case 3:
                    //modify remote name failed
                    showToastShort(getString(R.string.device_set_txt_modify_f));
                    isClick = false;
                    if (deviceInfo != null) {
                        deviceSetNameTv.setText(deviceInfo.getAlias());
                    }
                    break;
                case 4:
                    //delete infrared remote control success
                    result = (String) msg.obj;
                    showToastShort(getString(R.string.device_set_txt_delete_s));
                    if (null != mSetDialog) {
                        mSetDialog.dismiss();
                        isClick = false;
                    }
                    // The deleted device can no longer be shown, so gotoMainActivity leaves this
                    // screen.
                    gotoMainActivity();
                    break;
                case 5:
                    //delete infrared remote control failed
                    result = (String) msg.obj;
                    showToastShort(getString(R.string.device_set_txt_delete_f));
                    isClick = false;
                    break;
                case 6:
                    //delete infrared host success
                    result = (String) msg.obj;
                    showToastShort(getString(R.string.device_set_txt_delete_s));
                    if (null != mSetDialog) {
                        mSetDialog.dismiss();
                        isClick = false;
                    }
                    gotoMainActivity();
                    break;
                case 7:
                    //delete infrared host failed
                    result = (String) msg.obj;
                    showToastShort(getString(R.string.device_set_txt_delete_f));
                    isClick = false;
                    break;
                case 8:
                    //query user infrared devices successful
                    result = (String) msg.obj;
                    // Parses the reply into InfraredResult. A non-empty list goes on to the share
                    // list as a JSON array; for example, two remotes give a two-element array. An
                    // empty or missing list falls back to a host-only QR code with null
                    // controlIds.
                    InfraredResult infraredResult = mGson.fromJson(result, InfraredResult.class);
                    if (null != infraredResult) {
                        List<DeviceInfo> deviceInfos = infraredResult.getDeviceInfos();
                        if (null != deviceInfos && deviceInfos.size() > 0) {
                            String deviceInfoJson = mGson.toJson(deviceInfos);
                            if (null != Common.currDeviceInfo) {
                                gotoShareListActivity(deviceInfoJson);

                            }
                        } else {
                            generateQr(null);
                        }
                    } else {
                        generateQr(null);
                    }
                    break;
                case 9:
                    //query user infrared devices failed
                    generateQr(null);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The share list screen gets the remote-control list under the extra key deivcesJson, with
     * deviceType fixed to INFRARED_RC.
     */
    private void gotoShareListActivity(String deivcesJson) {
        Intent intent = new Intent(this, ShareDeviceListActivity.class);
        intent.putExtra("deivcesJson", deivcesJson);
        intent.putExtra("deviceType", "INFRARED_RC");
        startActivity(intent);
    }

    /**
     * Only the unbind result is handled. Success continues the host delete on the server with
     * codes 6 and 7, and any other error code is posted as delete failure 7, which releases
     * isClick.
     */
    private GizWifiCallBack mGizWifiCallBack = new GizWifiCallBack() {
        @Override
        public void didUnbindDeviceCd(GizWifiErrorCode result, String did) {
            super.didUnbindDeviceCd(result, did);
            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                JSONObject deleteHostObj = new JSONObject();
                try {
                    deleteHostObj.put("userId", userId);
                    deleteHostObj.put("hostId", Common.currDeviceInfo.getId());
                    OkHttpUtils.requestPostBodyByJson(userId, token, mHandler, DeviceSetActivity.this, "infrared/deleteInfraredHost", 6, 7, deleteHostObj.toString(), TAG);
                } catch (Exception e) {
                    Utils.sendHandlerMsg(mHandler, e.getMessage(), 7);
                    return;
                }

            } else {
                Utils.sendHandlerMsg(mHandler, getString(R.string.device_set_txt_delete_f), 7);
            }
        }
    };

    /**
     * Passes MainActivity to AppManager's finishActivitySaveOne and then finishes this screen; it
     * is reached only from the delete success cases.
     */
    private void gotoMainActivity() {
        AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
        finish();
    }
}

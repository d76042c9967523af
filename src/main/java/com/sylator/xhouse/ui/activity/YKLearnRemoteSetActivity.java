/*
 * Shows the settings page for one remote-control device and lets the user rename it, share it as a
 * QR code, or delete it. initData reads the session (userId, token) from the "xhouse" preferences
 * and the device fields from the launching Intent. It must run before initViews, which copies
 * alias and mac into the labels. Rename and delete each open a DeviceSetDialog whose OK button
 * passes mHandler and a pair of result codes to an OkHttpUtils request; mHandler then updates
 * alias, the label and the dialog. Both dialogs share the isClick flag, which ignores repeated OK
 * presses until a result arrives.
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
import android.widget.ImageView;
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
import com.sylator.xhouse.entity.ShareRemote;
import com.sylator.xhouse.ui.dialog.DeviceSetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 遥控设备设置页面
 */
public class YKLearnRemoteSetActivity extends BaseActivity{

    @BindView(R.id.tv_txt_name)
    TextView tvTxtName;
    @BindView(R.id.device_set_name_tv)
    TextView deviceSetNameTv;
    @BindView(R.id.device_set_name_layout)
    LinearLayout deviceSetNameLayout;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.device_set_share_layout)
    LinearLayout deviceSetShareLayout;
    @BindView(R.id.tv_txt_band)
    TextView tvTxtBand;
    @BindView(R.id.device_set_bind_tv)
    TextView deviceSetBindTv;
    @BindView(R.id.device_set_bind_layout)
    LinearLayout deviceSetBindLayout;
    @BindView(R.id.device_set_delete_layout)
    RelativeLayout deviceSetDeleteLayout;

    /**
     * Built in initData with serializeNulls, so ShareRemote fields left unset still appear as JSON
     * nulls in the share payload.
     */
    private Gson mGson;
    /**
     * The dialog currently open, if any. setDeviceName and deleteDevice dismiss and replace it,
     * and mHandler dismisses it on a success code.
     */
    private DeviceSetDialog mSetDialog;
    private String alias;
    /**
     * alertName holds the name sent in the last rename request; it becomes alias only when
     * mHandler receives the success code.
     */
    private String mac,deviceType,alertName;
    /**
     * Falls back to 0 when the Intent carries no deviceId extra.
     */
    private Long deviceId;
    private String token;
    private SharedPreferences sp;
    /**
     * Stays 0 when no userId is stored, because initData parses only a non-empty string.
     */
    private long userId;

    /**
     * Set when an OK press starts a request and cleared by mHandler's result cases, by an empty
     * name, or by delete's cancel button, so a second OK tap during a request returns early.
     */
    private boolean isClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yklearn_remote_set);
        ButterKnife.bind(this);
        // initData must come before initViews, because initViews shows alias and mac, which are
        // read from the Intent here.
        initData();
        initViews();
    }

    @Override
    public void initViews() {
        setBarTitle(getResources().getString(R.string.device_detail_set_title));
        registerBack();
        deviceSetNameTv.setText(alias);
        deviceSetBindTv.setText(mac);

    }

    @Override
    public void initData() {
        sp = this.getSharedPreferences("xhouse",
                Context.MODE_PRIVATE);
        String userIdStr = sp.getString("userId","");
        token = sp.getString("token","");
        if(!TextUtils.isEmpty(userIdStr)){
            userId = Long.parseLong(userIdStr);
        }

        Intent intent = getIntent();
        deviceType = intent.getStringExtra("deviceType");
        deviceId = intent.getLongExtra("deviceId",0);
        mac = intent.getStringExtra("mac");
        alias = intent.getStringExtra("alias");
        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();
    }

    @OnClick({R.id.tv_txt_name, R.id.device_set_name_tv, R.id.device_set_name_layout, R.id.img_share, R.id.device_set_share_layout, R.id.tv_txt_band, R.id.device_set_bind_tv, R.id.device_set_bind_layout,R.id.device_set_delete_layout})
    public void onViewClicked(View view) {
        // The three name views all open the rename dialog and the three bind views do nothing; the
        // share views and the delete view each have one action.
        switch (view.getId()) {
            case R.id.tv_txt_name:
            case R.id.device_set_name_tv:
            case R.id.device_set_name_layout:
                setDeviceName();
                break;
            case R.id.img_share:
            case R.id.device_set_share_layout:
                try{
                    //生成分享数据并跳转到二维码页面
                    ShareRemote sr = new ShareRemote();
                    sr.setDeviceType(deviceType);
                    sr.setUserId(userId);
                    sr.setMac(mac);
                    sr.setControlId(deviceId);
                    sr.setTime(TimeUtil.getTimeBySeconds());
                    String jsonStr = mGson.toJson(sr);
                    // Only a non-empty JSON string opens the QR page; an exception while building
                    // it is logged and the page stays as it is.
                    if(jsonStr != null && !"".equals(jsonStr)){
                        gotoShareQrActivity(jsonStr);
                    }
                }catch (Exception e){
                    Log.e(TAG,e.getMessage());
                }
                break;
            case R.id.tv_txt_band:
            case R.id.device_set_bind_tv:
            case R.id.device_set_bind_layout:

                break;
            case R.id.device_set_delete_layout:
                deleteDevice();
                break;
        }
    }

    private void setDeviceName() {
        if (mSetDialog != null) {
            mSetDialog.dismiss();
            mSetDialog = null;
        }
        //类型0：修改名称
        mSetDialog = new DeviceSetDialog(0, alias, this,0, 0, R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
            @Override
            public void onClick(View view) {
                EditText edt = (EditText) mSetDialog.findViewById(R.id.dialog_edt_name);
                switch (view.getId()) {
                    case R.id.dialog_ok:
                        if(isClick){
                            return;
                        }
                        isClick = true;
                        // A blank name is rejected with a toast, and isClick is cleared so the
                        // user can retry; for example "  " trims to empty.
                        if (TextUtils.isEmpty(edt.getText().toString().trim())) {
                            showToastShort(getResources().getString(R.string.device_set_txt_enter_right_name));
                            isClick = false;
                        } else {
                            // The label shows the new name before the server answers; the failure
                            // case restores it from alias, which changes only on success.
                            deviceSetNameTv.setText(edt.getText().toString().trim());
                            alertName = edt.getText().toString().trim();
                            // Codes 2 and 3 are the success and failure cases that mHandler
                            // matches for a rename.
                            OkHttpUtils.modifyInfraredRemoteControlInfo(YKLearnRemoteSetActivity.this,
                                    mHandler,token,userId,deviceId,alertName,
                                    2,
                                    3,TAG);
                        }
                        break;
                     case R.id.dialog_cancel:
                        String deviceName = edt.getText().toString().trim();
                        mSetDialog.dismiss();
                        break;
                }
            }
        });
        // The back key closes the dialog, but a tap outside it does not.
        mSetDialog.setCancelable(true);
        mSetDialog.setCanceledOnTouchOutside(false);
        mSetDialog.show();
    }

    private void deleteDevice() {
        if (mSetDialog != null) {
            mSetDialog.dismiss();
            mSetDialog = null;
        }
        //类型1：删除设备
        mSetDialog = new DeviceSetDialog(1, "", this, 0, 0, R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.dialog_cancel:
                        mSetDialog.dismiss();
                        // Cancel clears isClick here, so a later OK press is accepted.
                        isClick = false;
                        break;
                    case R.id.dialog_ok:
                        if(isClick){
                            return;
                        }
                        isClick = true;
                        // Codes 4 and 5 are the delete success and failure cases matched in
                        // mHandler.
                        OkHttpUtils.deleteInfraredRemoteControl( YKLearnRemoteSetActivity.this,
                                mHandler,token,userId,deviceId,
                                4,
                                5,TAG);
                        break;
                }
            }
        });
        mSetDialog.setCancelable(true);
        mSetDialog.setCanceledOnTouchOutside(false);
        mSetDialog.show();
    }

    /**
     * Built with the no-argument constructor while the activity is created, so it binds to that
     * thread's looper and handleMessage may update views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3: //修改失败
                    // Reverts the label that was set early in the rename dialog.
                    deviceSetNameTv.setText(alias);
                    showToastShort(getResources().getString(R.string.device_set_txt_modify_f));
                    isClick = false;
                    break;
                case 2: //修改成功
                    String detail = (String) msg.obj;
                    // alias takes the sent name only now, so a later failed rename reverts to the
                    // last confirmed name.
                    alias = alertName;
                    showToastShort(getResources().getString(R.string.device_set_txt_modify_s));
                    if(mSetDialog != null){
                        mSetDialog.dismiss();
                        isClick = false;
                    }
                    break;
                case 5: //删除失败
                    String df = (String) msg.obj;
                    showToastShort(getResources().getString(R.string.device_set_txt_delete_f));
                    isClick = false;
                    break;
                case 4: //删除成功
                    String ds = (String) msg.obj;
                    showToastShort(getResources().getString(R.string.device_set_txt_delete_s));
                    if(mSetDialog != null){
                        mSetDialog.dismiss();
                        isClick = false;
                    }
                    gotoMainActivity();
                    break;
                case 100: //登录失效，返回登录页
                    String errorMessage = (String)msg.obj;
                    showToastShort(errorMessage);
                    // Clears the stored session, so the next initData finds an empty token and
                    // userId.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token","");
                    editor.putString("userId","");
                    editor.commit();
                    Utils.finishToLogin(YKLearnRemoteSetActivity.this);
                    break;
            }
        }
    };

    private void gotoMainActivity(){
        // Reached only after a successful delete, since the device this page shows no longer
        // exists.
        AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
        finish();
    }

    private void gotoShareQrActivity(String json) {
        Intent intent = new Intent(this, ShareQrCodeActivity.class);
        // The share JSON is passed under the extra key "shareJson".
        intent.putExtra("shareJson", json);
        startActivity(intent);
    }
}

/*
 * Shows the settings screen for one NB-IoT door lock and sends rename, delete and factory-reset
 * requests for it. initData reads the session from the "xhouse" preferences and the lock from the
 * Intent's "deviceJson" extra, and initViews then fills the screen from those values, so the call
 * order in onCreate matters. Each action opens a DeviceSetDialog whose OK button calls an
 * OkHttpUtils method with mHandler and a pair of what codes: 0/1 for rename, 2/3 for delete and
 * 4/5 for reset. The replies come back as Message objects that mHandler applies to the screen. The
 * three dialogs share mSetDialog, and each opener dismisses the previous dialog first.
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
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.TimeUtil;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.NbDeviceVo;
import com.sylator.xhouse.ui.dialog.DeviceSetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

/** 
 *  ClassName : NbDeviceSetActivity
 * @Description : NbIot门锁配置
 */
public class NbDeviceSetActivity extends BaseActivity {

    /**
     * Views injected by ButterKnife.bind in onCreate; they are null until that call.
     */
    @BindView(R.id.tv_set_device_name)
    TextView tvSetDeviceName;
    @BindView(R.id.layout_set_name)
    LinearLayout layoutSetName;
    @BindView(R.id.tv_device_model)
    TextView tvDeviceModel;
    @BindView(R.id.layout_device_model)
    LinearLayout layoutDeviceModel;
    @BindView(R.id.tv_lock_id)
    TextView tvLockId;
    @BindView(R.id.layout_lock_id)
    LinearLayout layoutLockId;
    @BindView(R.id.layout_primary_user)
    LinearLayout layoutPrimaryUser;
    @BindView(R.id.layout_delete)
    RelativeLayout layoutDelete;

    /**
     * The one dialog currently open, reused by rename, delete and reset; the handler dismisses it
     * when a rename or delete succeeds.
     */
    private DeviceSetDialog mSetDialog;
    private String token;
    private long userId;
    private Gson mGson;
    /**
     * Name typed into the rename dialog and sent to the server; it is copied into savedAlias only
     * when the rename succeeds.
     */
    private String alertName;
    /**
     * Last name the server accepted, first taken from deviceVo; shown again when a rename fails,
     * so the label does not keep the rejected name.
     */
    private String savedAlias;
    private NbDeviceVo deviceVo;
    /**
     * From the "primaryUser" extra, 0 if absent; only the value 1 shows the primary-user section.
     */
    private Integer primaryUser;
    /**
     * From the "nbDeviceId" extra, 0 if absent; passed to NbLockInitActivity after a reset, while
     * the requests themselves use deviceVo.getId().
     */
    private Long nbDeviceId;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    /**
     * Created without a Looper argument, so it is tied to the thread that builds the activity and
     * handleMessage runs there, which lets replies from network calls update views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what is one of the codes handed to OkHttpUtils below; any other code matches no
            // case and only reaches super.handleMessage.
            switch (msg.what) {
                //系统服务出错（已经封装过的错误信息显示即可）
                case 100:
                    String message = (String) msg.obj;
                    //系统出错,跳转到登录页面，让用户重新登录
                    showToastShort(message);
                    // Clearing token and userId means the next start finds no session in "xhouse";
                    // commit writes the change synchronously before the screen closes.
                    editor.putString("token","");
                    editor.putString("userId","");
                    editor.commit();
                    Utils.finishToLogin(NbDeviceSetActivity.this);
                    break;
                //修改网络设备名称成功
                case 0:
                    if (mSetDialog != null)
                        mSetDialog.dismiss();
                    // From now on a failed rename reverts the label to this new name, not the
                    // original one.
                    savedAlias = alertName;
                    showToastShort(getString(R.string.rf_device_set_txt_alert_s));
                    break;
                //修改网络设备名称失败
                case 1:
                    String s1 = (String) msg.obj;
                    // The label was set to the new name before the request went out, so it is put
                    // back here; the dialog stays open for another try.
                    tvSetDeviceName.setText(savedAlias);
                    showToastShort(getString(R.string.device_set_txt_modify_f));
                    break;
                //删除网络设备成功
                case 2:
                    String s2 = (String) msg.obj;
                    showToastShort(getString(R.string.device_set_txt_delete_s));
                    if (mSetDialog != null)
                        mSetDialog.dismiss();
                    //删除来跳转到设备列表activity模板
                    AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
                    NbDeviceSetActivity.this.finish();
                    break;
                //删除网络设备失败
                case 3:
                    String s3 = (String) msg.obj;
                    showToastShort(getString(R.string.device_set_txt_delete_f));
                    break;
                //门锁恢复出厂设置成功
                case 4:
                    String s4 = (String) msg.obj;
                    //恢复出厂设置成功之后，跳转到初始化界面
                    Intent nbIntent = new Intent(NbDeviceSetActivity.this, NbLockInitActivity.class);
                    // Uses the id from the launching Intent, which is 0 when that extra was not
                    // supplied.
                    nbIntent.putExtra("nbDeviceId", nbDeviceId);
                    startActivity(nbIntent);
                    break;
                //门锁恢复出厂设置失败
                case 5:
                    String s5 = (String) msg.obj;
                    // Unlike the other failure cases, this shows the text carried by the message
                    // rather than a string resource.
                    showToastShort(s5);
                    break;
            }
            super.handleMessage(msg);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nb_device_set);
        ButterKnife.bind(this);
        // initData must come first because initViews reads primaryUser and deviceVo; in the
        // reverse order, unboxing the still-null primaryUser would throw.
        initData();
        initViews();
    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.device_detail_set_title));
        if (primaryUser == 1) {
            layoutPrimaryUser.setVisibility(View.VISIBLE);
        } else {
            layoutPrimaryUser.setVisibility(View.GONE);
        }
        // deviceVo is null when no "deviceJson" extra came in; the labels then keep their layout
        // text and savedAlias stays null.
        if (deviceVo != null) {
            tvDeviceModel.setText(deviceVo.getModel());
            tvSetDeviceName.setText(deviceVo.getAlias());
            tvLockId.setText(deviceVo.getDeviceNo());
            savedAlias = deviceVo.getAlias();
        }
    }

    @Override
    public void initData() {
        // This is the preferences file that the handler clears on a system error.
        sp = getSharedPreferences("xhouse", getApplicationContext().MODE_PRIVATE);
        editor = sp.edit();
        String strUserId = sp.getString("userId", "");
        token = sp.getString("token", "");
        // An empty stored id leaves userId at 0, and that 0 is then sent with every request.
        if (!TextUtils.isEmpty(strUserId)) {
            userId = Long.parseLong(strUserId);
        }
        // Only fromJson is used on this instance, to read the NbDeviceVo passed by the caller.
        mGson = new GsonBuilder().enableComplexMapKeySerialization()
                .disableHtmlEscaping().disableInnerClassSerialization()
                .serializeNulls().create();
        primaryUser = getIntent().getIntExtra("primaryUser", 0);
        String deviceJson = getIntent().getStringExtra("deviceJson");
        // An absent or empty "deviceJson" leaves deviceVo null, which onViewClicked treats as
        // nothing to act on.
        if (deviceJson != null && !"".equals(deviceJson)) {
            deviceVo = mGson.fromJson(deviceJson, NbDeviceVo.class);
        }
        nbDeviceId = getIntent().getLongExtra("nbDeviceId", 0L);
    }

    /**
     * Called through NbDeviceSetActivity_ViewBinding for all eight ids; the image button, the
     * button and the whole row all lead to delete.
     */
    @OnClick({R.id.tv_set_device_name, R.id.layout_set_name, R.id.layout_user_list, R.id.layout_share, R.id.layout_init, R.id.imgbtn_delete, R.id.btn_delete, R.id.layout_delete})
    public void onViewClicked(View view) {
        // Every action needs the lock's id, so without a parsed deviceVo all clicks, even those on
        // the list and share rows, are ignored.
        if (deviceVo == null) return;
        switch (view.getId()) {
            case R.id.tv_set_device_name:
            case R.id.layout_set_name:
                showModifyDeviceInfo();
                break;
            case R.id.layout_user_list:
                Intent cIntent = new Intent(this, SubUserListActivity.class);
                // The sub-user list gets the type "NB_DEVICE", while the share payload below uses
                // "NB_LOCK".
                cIntent.putExtra("deviceId", deviceVo.getId());
                cIntent.putExtra("deviceType", "NB_DEVICE");
                startActivity(cIntent);
                break;
            case R.id.layout_share:
                try {
                    // The payload holds userId, time, deviceType "NB_LOCK" and nbDeviceId; for
                    // example, user 12 and lock 34 give "userId":12 and "nbDeviceId":34. A failure
                    // while building it is only logged, and no screen opens.
                    JSONObject shareJsonObj = new JSONObject();
                    shareJsonObj.put("userId", userId);
                    shareJsonObj.put("time", TimeUtil.getTimeBySeconds());
                    shareJsonObj.put("deviceType", "NB_LOCK");
                    shareJsonObj.put("nbDeviceId", deviceVo.getId());
                    gotoShareQrActivity(shareJsonObj.toString());
                } catch (Exception e) {
                    Log.d(TAG, "Exception: " + e.getMessage());
                }
                break;
            case R.id.layout_init:
                showDialogInitNbDevice();
                break;
            case R.id.imgbtn_delete:
            case R.id.btn_delete:
            case R.id.layout_delete:
                deleteNbDevice();
                break;
        }

    }

    /** 
     * @Title: showModifyDeviceInfo
     * @Description: 修改门锁昵称
     */
    private void showModifyDeviceInfo() {
        // Dismissing and dropping any open dialog first keeps at most one DeviceSetDialog on
        // screen, because all three openers share mSetDialog.
        if (mSetDialog != null) {
            mSetDialog.dismiss();
            mSetDialog = null;
        }
        //弹出对话框
        //参数type--0: 修改设备昵称
        mSetDialog = new DeviceSetDialog(0,
                deviceVo.getAlias(),
                NbDeviceSetActivity.this, 0, 0, R.style.DialogTheme,
                new DeviceSetDialog.DialogListener() {
                    @Override
                    public void onClick(View v) {
                        // Looked up in mSetDialog at click time, because the listener reads the
                        // field rather than holding the dialog itself.
                        EditText edtName = (EditText) mSetDialog.findViewById(R.id.dialog_edt_name);
                        switch (v.getId()) {
                            case R.id.dialog_cancel:
                                mSetDialog.dismiss();
                                break;
                            case R.id.dialog_ok:
                                // Blank or whitespace-only names are rejected with a toast and the
                                // dialog stays open; a name such as "  Door " is sent as "Door".
                                if (TextUtils.isEmpty(edtName.getText().toString().trim())) {
                                    showToastShort(getString(R.string.device_set_txt_enter_right_name));
                                    return;
                                }
                                // The label changes before the server answers; handler case 1
                                // restores savedAlias if the request fails.
                                tvSetDeviceName.setText(edtName.getText().toString().trim());
                                alertName = edtName.getText().toString().trim();
                                //发送后台更新名称
                                try {

                                    OkHttpUtils.modifyNbDeviceInfo(NbDeviceSetActivity.this,                            //Activity对象
                                            mHandler,                                       //Handler对象
                                            userId,                                         //用户Id
                                            token,                                          //用户Token
                                            deviceVo.getId(),                    //门锁设备Id
                                            alertName,                             //门锁设备名称
                                            0,                                              //消息what值
                                            1,                                              //消息whatfail值
                                            TAG);
                                } catch (Exception e) {
                                    // An exception thrown while starting the request goes to
                                    // Utils.sendHandlerMsg with code 1, the rename-failure code
                                    // that mHandler handles.
                                    Utils.sendHandlerMsg(mHandler, e.getMessage(), 1);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
        // The back key closes the dialog, but a tap outside it does not.
        mSetDialog.setCancelable(true);
        mSetDialog.setCanceledOnTouchOutside(false);
        mSetDialog.show();
    }

    /** 
     * @Title: deleteNbDevice
     * @Description: 删除门锁设备
     */
    private void deleteNbDevice() {
        if (mSetDialog != null) {
            mSetDialog.dismiss();
            mSetDialog = null;
        }
        //弹出对话框
        mSetDialog = new DeviceSetDialog(1, "",
                NbDeviceSetActivity.this, 0, 0, R.style.DialogTheme,
                new DeviceSetDialog.DialogListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.dialog_cancel:
                                mSetDialog.dismiss();
                                break;
                            case R.id.dialog_ok:
                                //发送后台删除设备
                                OkHttpUtils.deleteNbDevice(NbDeviceSetActivity.this,                            //Activity对象
                                        mHandler,                                       //Handler对象
                                        userId,                                         //用户Id
                                        token,                                          //用户Token
                                        deviceVo.getId(),                      //删除的门锁设备Id
                                        2,                                              //消息what值
                                        3,                                              //消息whatfail值
                                        TAG);
                                break;
                            default:
                                break;
                        }
                    }
                });
        mSetDialog.setCancelable(true);
        mSetDialog.setCanceledOnTouchOutside(false);
        mSetDialog.show();
    }

    /** 
     * @Title: showDialogInitNbDevice
     * @Description: 初始化门锁设备（门锁设备恢复出厂设置）
     */
    private void showDialogInitNbDevice() {
        if (mSetDialog != null) {
            mSetDialog.dismiss();
            mSetDialog = null;
        }
        //参数type--16: 门锁恢复出厂设置

        mSetDialog = new DeviceSetDialog(16, getString(R.string.nbdevice_set_txt_sure_init)
                , NbDeviceSetActivity.this, 0, 0, R.style.DialogTheme,
                new DeviceSetDialog.DialogListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.dialog_cancel:
                                mSetDialog.dismiss();
                                break;
                            case R.id.dialog_ok:
                                try {
                                    OkHttpUtils.restoreNbDeviceFactoryDefaults(NbDeviceSetActivity.this,//Activity对象
                                            mHandler,                                   //Handler对象
                                            userId,                                     //用户Id
                                            token,                                      //用户Token
                                            deviceVo.getId(),                //---门锁Id
                                            4,                                          //---消息what值
                                            5,                                          //---消息whatFailure值
                                            TAG);  //---TAG
                                } catch (Exception e) {
                                    // If the request cannot be started, the dialog stays open and
                                    // the user sees no message.
                                    Log.e(TAG, "Exception: " + e.getMessage());
                                    return;
                                }
                                // Otherwise the dialog closes at once, before the reset result
                                // arrives as what 4 or 5.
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
    }

    /**
     * Hands the share payload to ShareQrCodeActivity as the "shareJson" string extra.
     */
    private void gotoShareQrActivity(String shareJson) {
        Intent intent = new Intent(this, ShareQrCodeActivity.class);
        intent.putExtra("shareJson", shareJson);
        startActivity(intent);
    }
}

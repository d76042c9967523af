/*
 * Settings screen for one Lora host device. It is filled from Intent extras and stored login
 * values, and lets the user rename the device, toggle push, delete it, share it by QR code, and
 * open the sub-user, defence-task, log, manual and firmware screens. onCreate lays out and binds
 * the views, then initData reads extras and SharedPreferences before initViews shows them. Each
 * network call goes through OkHttpUtils with mHandler plus a success and a failure code (delete
 * 0/1, rename 2/3, push 4/5), and handleMessage applies the outcome to fields and views. The
 * rename and delete dialogs share mSetDialog, so at most one is kept open.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.utils.MultiLanguageUtil;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.TimeUtil;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.ui.dialog.DeviceSetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

public class LoraHostSetActivity extends BaseActivity {

    @BindView(R.id.tv_set_device_name)
    TextView tvSetDeviceName;

    @BindView(R.id.tv_device_no)
    TextView tvDeviceNo;



    @BindView(R.id.img_push)
    ImageView imgPush;

    @BindView(R.id.layout_push)
    LinearLayout layoutPush;

    @BindView(R.id.layout_primary1)
    LinearLayout layoutPrimary1;

    @BindView(R.id.layout_user_manual)
    LinearLayout layoutUserManual;

    @BindView(R.id.layout_check_update)
    LinearLayout layoutCheckUpdate;

    @BindView(R.id.tv_version)
    TextView tvVersion;



    private SharedPreferences.Editor editor;
    private SharedPreferences sp;
    /**
     * Parsed from the string stored under "userId"; stays 0 when that value is empty or absent.
     */
    private long userId;
    private String token;

    private long deviceId;
    private String alias;
    private String deviceType;
    private String version;
    private String model;
    /**
     * Read from extras with default 0; isPush is flipped only when the server confirms a push
     * change with message 4.
     */
    private Integer primaryUser, isPush;

    private Gson mGson;
    /**
     * Trimmed name last submitted in the rename dialog; it is copied into alias only after the
     * success message.
     */
    private String alertName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind so the annotated views exist, and
        // initData must precede initViews because initViews reads the fields it fills.
        super.onCreate(savedInstanceState);
        // 执行布局
        setContentView(R.layout.activity_lora_host_set);
        // 初始化绑定
        ButterKnife.bind(this);
        // 初始化数据
        initData();
        // 界面初始化
        initViews();
    }

    @Override
    public void initData() {

        Intent intent = getIntent();
        alias = intent.getStringExtra("alias");
        // Defaults to 0 when the extra is missing, and that value is then sent as the device id in
        // every request.
        deviceId =intent.getLongExtra("deviceId",0);
        deviceType=intent.getStringExtra("deviceType");
        version =intent.getStringExtra("version");
        model=intent.getStringExtra("model");

        // getIntExtra returns a primitive with default 0 that is autoboxed here, so these fields
        // are not null after this method.
        primaryUser =intent.getIntExtra("primaryUser",0);
        isPush=intent.getIntExtra("isPush",0);
        // Mode 0 is Context.MODE_PRIVATE; both token and userId come from this same preferences
        // file.
        sp = getSharedPreferences("xhouse", 0);
        editor = sp.edit();
        String temp = sp.getString("userId", "");
        token = sp.getString("token", "");
        // Long.parseLong throws NumberFormatException on non-numeric text, so a non-empty stored
        // id must be digits.
        if (!TextUtils.isEmpty(temp)) {
            userId = Long.parseLong(temp);
        }
        // Gson set to serialize complex map keys, leave HTML characters unescaped, skip inner
        // classes and write null fields.
        mGson=new GsonBuilder().enableComplexMapKeySerialization().disableHtmlEscaping().disableInnerClassSerialization().serializeNulls().create();
    }

    @Override
    public void initViews() {

        registerBack();
        // 标题设置
        setBarTitle(getString(R.string.device_detail_set_title));
        tvDeviceNo.setText(model);
        tvSetDeviceName.setText(alias);
        // Only exactly 1 shows the open icon; 0 or any other value shows closed.
        if (isPush != null && isPush ==1) {
            imgPush.setImageResource(R.mipmap.open);
        } else {
            imgPush.setImageResource(R.mipmap.close);
        }
        // A non-primary user (0) loses the primary-only block and the firmware update row; only a
        // primary user, e.g. primaryUser 1, gets the version text.
        if(primaryUser==null ||primaryUser==0)
        {
            layoutPrimary1.setVisibility(View.GONE);
            layoutCheckUpdate.setVisibility(View.GONE);

        }
        else
        {
            tvVersion.setText(version);
        }
    }

    /**
     * One handler serves every listed id, and ids that start the same action fall through to a
     * shared case.
     */
    @OnClick({R.id.tv_set_device_name,
            R.id.layout_name, R.id.img_push, R.id.layout_push,
            R.id.layout_sub_user_list,R.id.layout_share,
            R.id.layout_protection_plan,R.id.layout_log,
            R.id.tv_user_manual,R.id.img_user_manual,R.id.layout_user_manual,
            R.id.tv_check_update,R.id.img_check_update,R.id.layout_check_update,
            R.id.imgbtn_delete,R.id.btn_delete,R.id.layout_delete
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_name:
            case R.id.tv_set_device_name:
                // Any earlier dialog, rename or delete, is dismissed and dropped first so only one
                // is held in mSetDialog.
                if (mSetDialog != null) {
                    mSetDialog.dismiss();
                    mSetDialog = null;
                }
                // Type 0 is passed here with the current alias as text, while deleteLoraHost
                // passes 1 and an empty string.
                mSetDialog = new DeviceSetDialog(0,
                        alias, this, 0, 0, R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
                    @Override
                    public void onClick(View view) {
                        EditText edtName = (EditText) mSetDialog.findViewById(R.id.dialog_edt_name);
                        switch (view.getId()) {
                            case R.id.dialog_cancel:
                                mSetDialog.dismiss();
                                break;
                            case R.id.dialog_ok:
                                // A blank or whitespace-only entry only shows a toast and leaves
                                // the dialog open.
                                if (TextUtils.isEmpty(edtName.getText().toString().trim()))
                                    showToastShort(getString(R.string.device_set_txt_enter_right_name));
                                else {
                                    // The label changes before the server answers: message 2
                                    // commits alertName into alias, and message 3 puts the old
                                    // alias back.
                                    tvSetDeviceName.setText(edtName.getText().toString().trim());
                                    alertName=edtName.getText().toString().trim();
                                    // 请求修改设备名称接口
                                    try {
                                        // The two trailing text parameters are sent empty; success
                                        // posts 2 and failure posts 3.
                                        OkHttpUtils.modifyLoraDevice(LoraHostSetActivity.this, token, userId, deviceId, deviceType, alertName,"","", mHandler, 2, 3, TAG);
                                    } catch (Exception e) {
                                        // An exception thrown while starting the request becomes
                                        // the same failure message 3, carrying its text.
                                        Utils.sendHandlerMsg(mHandler, e.getMessage(), 3);
                                    }

                                }
                                break;
                        }
                    }
                });
                mSetDialog.setCancelable(true);
                mSetDialog.setCanceledOnTouchOutside(false);
                mSetDialog.show();
                break;


            case R.id.layout_push:
            case R.id.img_push:
                // The requested value is the opposite of isPush and the icon flips at once, but
                // isPush changes only on message 4. For example, isPush 0 sends 1 and shows open;
                // success then sets isPush to 1, while failure redraws closed.
                if (isPush == 0) {
                   // 开启推送请求
                    OkHttpUtils.setLoraPush(this, token, userId, deviceId, 1, mHandler, 4, 5, TAG);
                    imgPush.setImageResource(R.mipmap.open);
                } else {
                    // 关闭推送请求
                    OkHttpUtils.setLoraPush(this, token, userId, deviceId, 0, mHandler, 4, 5, TAG);
                    imgPush.setImageResource(R.mipmap.close);
                }

                break;
            case  R.id.imgbtn_delete:
            case  R.id.btn_delete:
            case  R.id.layout_delete:
                deleteLoraHost();
                break;
            case R.id.layout_share:
                shareLoraHost();
                break;
            // The sub-user list gets the literal type LORA_HOST rather than the deviceType extra.
            case R.id.layout_sub_user_list:
                Intent intent = new Intent(this, SubUserListActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceType", "LORA_HOST");
                startActivity(intent);
                break;
            case R.id.layout_protection_plan:
                Intent intent2 = new Intent(this, LoraDefenceTasksActivity.class);
                intent2.putExtra("deviceId", deviceId);
                intent2.putExtra("deviceType", deviceType);
                startActivity(intent2);
                break;
            case R.id.layout_log:
                Intent intent5 = new Intent(this, LoraDeviceOptRecordActivity.class);
                intent5.putExtra("deviceId", deviceId);
                intent5.putExtra("deviceType", deviceType);
                // 跳转到设备记录
                startActivity(intent5);
                break;
            // The text, icon and row of the manual entry all fall through to the same page.
            case R.id.tv_user_manual:

            case R.id.img_user_manual:
            case R.id.layout_user_manual:
                userManual();
                break;
            case R.id.tv_check_update:
            case R.id.img_check_update:
            case R.id.layout_check_update:
                gotoFirmwareUpdates();
                break;
                default:
                    break;

        }

    }

    /**
     * Language type 2 from MultiLanguageUtil selects the first help page and every other type the
     * second; the title and URL reach WebViewActivity in a Bundle.
     */
    private void userManual()
    {
        // 使用手册 按语言选择页面后跳转到WebView
        Bundle bundle = new Bundle();
        bundle.putString("web_title", getString(R.string.wifilcp_set_txt_user_manual));
        if(MultiLanguageUtil.getInstance().getLanguageType() == 2)
            bundle.putString("web_url",
                    "http://203.0.113.10:1000/application/manual/help-list-zh.html");
         else
        bundle.putString("web_url",
                "http://203.0.113.10:1000/application/manual/help-list-en.html");
        Intent i = new Intent(LoraHostSetActivity.this, WebViewActivity.class);
        i.putExtras(bundle);
        startActivity(i);
    }

    /**
     * Builds the QR payload from userId, the current time from TimeUtil.getTimeBySeconds,
     * deviceType, the host id under loraHostId and the app language, then hands it to
     * ShareQrCodeActivity as a string.
     */
    private void shareLoraHost() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("time", TimeUtil.getTimeBySeconds());
            jsonObject.put("deviceType", deviceType);
            jsonObject.put("loraHostId",deviceId);
            jsonObject.put("language", Utils.getAppLanguage());
            Intent i = new Intent(LoraHostSetActivity.this, ShareQrCodeActivity.class);
            i.putExtra("shareJson", jsonObject.toString());
            i.putExtra("deviceType",deviceType);
            startActivity(i);

        } catch (Exception e) {
            // Any failure while building the JSON is only logged, and the share screen does not
            // open.
            Log.d(TAG, "Exception: " + e.getMessage());
        }

    }

    /**
     * Holds whichever DeviceSetDialog is open; the handler dismisses it on rename or delete
     * success.
     */
    private DeviceSetDialog mSetDialog;

    private void deleteLoraHost() {


        if (mSetDialog != null) {
            mSetDialog.dismiss();
            mSetDialog = null;
        }
        // Confirming sends the delete request, and the dialog stays open until message 0 dismisses
        // it or the user cancels. A failure (1) only shows a toast.
        mSetDialog = new DeviceSetDialog(1,
                "", this, 0, 0, R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.dialog_cancel:
                        mSetDialog.dismiss();
                        break;
                    case R.id.dialog_ok:
                        // 请求删除设备接口
                        OkHttpUtils.deleteLoraHost(LoraHostSetActivity.this, token, userId, deviceId, mHandler, 0, 1, TAG);
                        break;
                }
            }
        });
        mSetDialog.setCancelable(true);
        mSetDialog.setCanceledOnTouchOutside(false);
        mSetDialog.show();

    }


    /**************************************
    * 接受由子线程发来的消息
    *****************************************/

    private Handler mHandler = new Handler() {
        // A Handler built with no arguments binds to the Looper of the thread creating the
        // activity, so these view updates run on that thread. OkHttpUtils reports each outcome
        // here by its what code.
        @Override
        public void handleMessage(Message msg) {
            // 消息处理
            switch (msg.what) {
                // Delete success: the dialog closes, AppManager.finishActivitySaveOne is called
                // with MainActivity.class, and then this screen finishes.
                case 0:
                    // 删除成功 跳转到主界面
                    String mResult = (String) msg.obj;
                    showToastShort(getString(R.string.device_set_txt_delete_s));
                    if (mSetDialog != null) {
                        mSetDialog.dismiss();
                    }
                    AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
                    finish();
                    break;

                case 1:
                    // 删除失败 弹出失败信息
                    String mFailedResult = (String) msg.obj;
                    showToastShort(getString(R.string.device_set_txt_delete_f));
                    break;

                // Rename success: the dialog closes and alertName is committed into alias, so a
                // later failed rename restores this new name.
                case 2:
                    if (mSetDialog != null) {
                        mSetDialog.dismiss();
                    }
                    showToastShort(getString(R.string.rf_device_set_txt_alert_s));
                    alias=alertName;

                    break;
                // Rename failure: the early label is reset to alias, which still holds the last
                // confirmed name, and the dialog stays open for another try.
                case 3:
                    String mModifyFailed = (String) msg.obj;
                    showToastShort(getString(R.string.device_set_txt_modify_f));
                    tvSetDeviceName.setText(alias);
                    break;

                // Code 100 leads to Utils.finishToLogin; no request started in this class uses 100
                // as its own code.
                case 100:
                    Utils.finishToLogin(LoraHostSetActivity.this);
                    break;
                // Push success flips isPush to match the request, e.g. 1 becomes 0 and the icon
                // shows closed.
                case 4:
                    if (isPush == 0) {
                        isPush = 1;
                        imgPush.setImageResource(R.mipmap.open);
                    } else {
                        isPush = 0;
                        imgPush.setImageResource(R.mipmap.close);
                    }
                    break;
                // Push failure keeps isPush and redraws the icon from it, undoing the flip made at
                // click time.
                case 5:
                    String mFailedPush = (String) msg.obj;
                    showToastShort(getString(R.string.device_set_txt_modify_f));
                    if (isPush == 0) {
                        imgPush.setImageResource(R.mipmap.close);
                    } else {
                        imgPush.setImageResource(R.mipmap.open);
                    }
                    break;

            }
            super.handleMessage(msg);
        }
    };

    /**
     * The firmware screen always receives the type LORA_HOST.
     */
    private void gotoFirmwareUpdates() {
        Intent intent = new Intent(this, FirmwareUpdatesActivity.class);
        intent.putExtra("deviceType","LORA_HOST");
        startActivity(intent);
    }

}

/*
 * Runs the sign-up screen for a phone number or an email account: it checks the form, asks the
 * server for a verification code, posts the registration, and on success registers the returned
 * user name with the device SDK before sending the user to login. Network replies come back as
 * Handler messages whose what codes pick the branch in mHandler. Fields such as account, areaCode
 * and password are filled by checkOpt just before each request reads them. onCreate picks the mode
 * from the intent, initViews loads preferences, and initData sets defaults and the countdown.
 * onResume then applies the saved area, which also sets the global server address.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.base.XHouseApplication;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.utils.AreaUtils;
import com.sylator.xhouse.common.utils.MultiLanguageUtil;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.RegExpValidatorUtils;
import com.sylator.xhouse.common.utils.TimeCount;
import com.sylator.xhouse.common.utils.Utils;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.yaokan.sdk.model.YKUserAccountType;
import com.yaokan.sdk.utils.Logger;
import com.yaokan.sdk.wifi.DeviceManager;
import com.yaokan.sdk.wifi.GizWifiCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.register_edt_account)
    EditText edtAccount; // 用户
    @BindView(R.id.register_edt_ver_code)
    EditText edtVerCode; // 验证码
    @BindView(R.id.register_tv_get_ver_code)
    TextView tvGetCode; // 获取验证码按钮
    @BindView(R.id.register_edt_password)
    EditText edtPassword; // 密码
    @BindView(R.id.register_edt_sure_password)
    EditText edtPasswordAgain; // 重复密码
    @BindView(R.id.isRead_checkBox)
    CheckBox cbxServiceTerms; // 服务条款checkbox
    @BindView(R.id.tv_service_term)
    TextView tvServiceTerm; // 服务条款textView
    @BindView(R.id.register_btn_ok)
    Button registerBtnOk; // 确定按钮
    /**
     * Declared as a TextView; checkOpt reads the area code from its text, and initData writes 86
     * into it when the intent brought no code.
     */
    @BindView(R.id.edt_area_code)
    TextView edtAreaCode; // 区号
    @BindView(R.id.layou_select_area_code)
    LinearLayout layouSelectAreaCode; // 包含国家名称、区号的选中按钮
    @BindView(R.id.layout_area_line)
    LinearLayout layoutAreaLine; // 包含国家名称、区号的背景线
    /**
     * Shows the saved area's name through upAreaUI and opens AreaActivity when it is clickable.
     */
    @BindView(R.id.title_btn_right)
    Button titleBtnRight; // 右上角选择地区按钮
    @BindView(R.id.tv_country)
    TextView tvCountry; // 国家名称

    /**
     * Snapshots of the form taken by checkOpt; the request builders in onViewClicked read these
     * fields, not the views.
     */
    private String account;
    private String verCode;
    private String password;
    private String againPassword;
    private String areaCode; // 手机输入框上区号
    private TimeCount timeCount; // 计时器
    /**
     * 0 means phone sign-up and 1 means email, read from the intent's type extra with 0 as the
     * default; any other value leaves the layout as inflated.
     */
    private int type;
    /**
     * Area index from preferences, -1 when none is saved; handed to upAreaUI.
     */
    private int saveAreaType;
    private SharedPreferences sp;
    /**
     * Province name from preferences; upAreaUI checks it against three names to choose service
     * code 100.
     */
    private String province;
    /**
     * Key under which the account is sent, as returned by RegExpValidatorUtils.getAccountType for
     * the current account text.
     */
    private String account_type = "";
    /**
     * In phone mode both are replaced by the intent extras and become null when those extras are
     * absent.
     */
    private String currCounty = ""; // 初始化默认国家名称
    private String currCountyNum = ""; // 初始化默认国家区号
    /**
     * Server id of the user created by the registration request, kept in a field so the SDK
     * callback and the JSON error path can report a failed second step.
     */
    private Long currentUserId = 0l;
    /**
     * 消息回调解析
     */
    private Handler mHandler = new Handler() {
        // Handles each reply on the looper of the thread that built the activity: 0 and 1 answer
        // the verification-code request, 2 and 3 the registration, and 4 and 5 the failure report,
        // matching the code pairs this class passes to requestPostUnToken.
        @Override
        public void handleMessage(Message msg) {
            String message;
            switch (msg.what) {
                case 0:
                    message = (String) msg.obj;
                    showToastShort(getString(R.string.register_txt_get_ver_s));
                    break;
                case 1:
                    message = (String) msg.obj;
                    showToastShort(message);
                    /*获取验证码失败后重置为获取验证码状态*/
                    if (timeCount != null) {
                        // The countdown started before the request is stopped here so the button
                        // can be used again at once; this is skipped if onDestroy has already
                        // nulled the timer.
                        timeCount.cancel();
                        tvGetCode.setText(R.string.register_txt_restart_get_code);
                        tvGetCode.setClickable(true);
                    }
                    break;
                case 2:
                    message = (String) msg.obj;
                    JSONObject jsonObject;
                    try {
                        // The reply must carry userId and gName; currentUserId is assigned only
                        // after both reads succeed, so a missing gName makes the catch below
                        // report the previous value (0 on a first attempt).
                        jsonObject = new JSONObject(message);
                        Long userId=jsonObject.getLong("userId");
                        String userName=jsonObject.getString("gName");
                        currentUserId = userId;
                        // 注册
                        DeviceManager.instanceDeviceManager(RegisterActivity.this)
                                .setGizWifiCallBack(new GizWifiCallBack() {
                                    // Receives the SDK's answer to the register call below;
                                    // success ends on the login screen, and every other code shows
                                    // a message and then reports currentUserId through
                                    // registerYKCenterFailCallBack.
                                    @Override
                                    public void registerUserCb(GizWifiErrorCode code, String uid, String token) {
                                        Logger.d(TAG, "registerUserCb result:" + code + " uid:" + uid);
                                        if(code==GizWifiErrorCode.GIZ_SDK_SUCCESS){
                                            showToastShort(getString(R.string.login_txt_register_s));
                                            goToLoginActivity();
                                            finish();
                                        }else if(code== GizWifiErrorCode.GIZ_OPENAPI_USERNAME_UNAVALIABLE){
                                            showToastShort("userName  unavaliabale");
                                            // 机智云注册失败回调到服务器
                                            registerYKCenterFailCallBack(currentUserId);
                                        }else if(code==GizWifiErrorCode.GIZ_OPENAPI_CODE_INVALID){
                                            showToastShort(getString(R.string.login_txt_ver_error));
                                            // 机智云注册失败回调到服务器
                                            registerYKCenterFailCallBack(currentUserId);
                                        }else if(code==GizWifiErrorCode.GIZ_OPENAPI_EMAIL_UNAVALIABLE){
                                            showToastShort(getString(R.string.login_txt_email_is_register));
                                            // 机智云注册失败回调到服务器
                                            registerYKCenterFailCallBack(currentUserId);
                                        }else if(code==GizWifiErrorCode.GIZ_OPENAPI_PHONE_UNAVALIABLE){
                                            showToastShort(getString(R.string.login_txt_phone_is_exist));
                                            // 机智云注册失败回调到服务器
                                            registerYKCenterFailCallBack(currentUserId);
                                        }else{
                                            showToastShort(getString(R.string.login_txt_register_f_restart));
                                            // 机智云注册失败回调到服务器
                                            registerYKCenterFailCallBack(currentUserId);
                                        }
                                    }

                                    // Handles the SDK's login answer; on success the uid and token
                                    // are stored in Common's static fields and the screen closes.
                                    @Override
                                    public void userLoginCb(GizWifiErrorCode code, String uid, String token) {
                                        if (code == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                                            Common.UID = uid;
                                            Common.TOKEN = token;
                                            showToastShort("register : " + getString(R.string.login_txt_login_s));
                                            finish();
                                        } else if (code == GizWifiErrorCode.GIZ_OPENAPI_USER_NOT_EXIST) {
                                            showToastShort(getString(R.string.login_txt_user_not_exist));
                                        } else if (code == GizWifiErrorCode.GIZ_OPENAPI_USERNAME_PASSWORD_ERROR) {
                                            showToastShort(getString(R.string.login_txt_name_psw_error));
                                        } else {
                                            showToastShort(getString(R.string.login_txt_restart_login));
                                        }
                                    }
                                });
                        // The callback is installed before this call so the register result
                        // reaches it; the account is registered under the gName from the server
                        // reply.
                        DeviceManager.instanceDeviceManager(XHouseApplication.getInstances()).register(userName, "123456", null, YKUserAccountType.YKUserNormal);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToastShort(getString(R.string.json_parse_error));
                        // 机智云注册失败回调到服务器
                        registerYKCenterFailCallBack(currentUserId);
                    }
                    break;
                case 3:
                    message = (String) msg.obj;
                    showToastShort(message);
                    break;
                // The outcome of the failure report is only logged, in both the success and the
                // error case; the user sees nothing.
                case 4:
                    Log.d(TAG, "handleMessage: 注册回调删除成功");
                    break;
                case 5:
                    Log.d(TAG, "handleMessage: 注册回调删除失败");
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The mode must be known before initViews and initData, and both branch on type; phone
        // mode may also receive a default country name and code.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 0: // 手机号注册
                layouSelectAreaCode.setVisibility(View.VISIBLE);
                edtAccount.setHint(R.string.register_txt_enter_phone);
                // 传入的默认国家名称和区号
                currCounty = getIntent().getStringExtra("currCounty");
                currCountyNum = getIntent().getStringExtra("currCountyNum");
                // A null code sets the select-region hint, but initData then writes 86 into the
                // same view, which hides the hint.
                if (currCountyNum != null) {
                    edtAreaCode.setText(currCountyNum);
                } else {
                    edtAreaCode.setHint(R.string.register_txt_select_region);
                }
                if (currCounty != null)
                    tvCountry.setText(currCounty);
                break;
            case 1: // 邮箱注册
                layouSelectAreaCode.setVisibility(View.GONE);
                edtAccount.setHint(R.string.register_txt_enter_email);
                break;
        }
        initViews();
        initData();
    }

    @Override
    public void initViews() {
        // Besides the title bar, this loads the stored area index and province that onResume and
        // upAreaUI need; onResume runs after onCreate, so both are set in time.
        setBarTitle(getString(R.string.login_txt_new_register));
        registerBack();
        titleBtnRight.setVisibility(View.VISIBLE);
        // The empty text is replaced by upAreaUI only when a saved area index exists.
        titleBtnRight.setText("");
        cbxServiceTerms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            }
        });
        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        saveAreaType = sp.getInt("saveAreaType", -1);
        province = sp.getString("province", "");
    }

    @Override
    public void initData() {
        // setClickable(false) runs after ButterKnife has set the click listener, which had made
        // the title button clickable; in email mode it stays clickable and opens AreaActivity.
        if (type == 0) {
            if (currCountyNum == null) {
                edtAreaCode.setText("86");
            }
            titleBtnRight.setClickable(false);
        }
        // Created here, before any click can reach start(), with 60000 ms in total and 1000 ms
        // steps, driving tvGetCode.
        timeCount = new TimeCount(getApplication(), tvGetCode, 60000, 1000);
    }

    /**
     * onResume方法中调用upAreaUI()，刷新选区按钮和服务地址
     */
    @Override
    protected void onResume() {
        super.onResume();
        // This runs on first display and on every return to the screen, but saveAreaType is reread
        // only in onActivityResult for request 13.
        upAreaUI(saveAreaType);
    }

    @OnClick({R.id.register_btn_ok, R.id.register_tv_get_ver_code, R.id.title_btn_right, R.id.tv_service_term, R.id.edt_area_code,
            R.id.layou_select_area_code, R.id.register_edt_account})
    public void onViewClicked(View view) {
        // Shared handler for the seven bound clickable views; the area-code views and the account
        // field fall through to default and do nothing here.
        switch (view.getId()) {
            case R.id.title_btn_right:
                // 打开区域选择页面
                Intent intent = new Intent(this, AreaActivity.class);
                intent.putExtra("isNeedQuit", false);
                // Request 13 is handled in onActivityResult, which rereads the stored area index.
                startActivityForResult(intent, 13);
                break;
            case R.id.register_btn_ok:
                // checkOpt(1) refreshes every field the body uses; an early return sends nothing.
                if (!checkOpt(1))
                    return;
                account_type = RegExpValidatorUtils.getAccountType(account);
                JSONObject jsonObjectCheckVerCode = new JSONObject();
                try {
                    jsonObjectCheckVerCode.put("saasCode", "JUJIANG");
                    jsonObjectCheckVerCode.put("areaCode", areaCode);
                    // The account is put under whatever key getAccountType returns, so the field
                    // name depends on the account text.
                    jsonObjectCheckVerCode.put(account_type, account);
                    jsonObjectCheckVerCode.put("password", password);
                    jsonObjectCheckVerCode.put("verifyCode", verCode);
                    jsonObjectCheckVerCode.put("appType", "ANDROID");
                    // The codes 2 and 3 passed here are the ones mHandler uses for the
                    // registration reply.
                    OkHttpUtils.requestPostUnToken(mHandler, this, "clientUser/register", 2, 3, jsonObjectCheckVerCode.toString(),TAG);
                } catch (Exception e) {
                    // An error while building the body is shown through the same code 3 branch as
                    // a server error message.
                    Utils.sendHandlerMsg(mHandler, getString(R.string.json_parse_error), 3);
                    return;
                }
                break;
            case R.id.register_tv_get_ver_code:
                // Mode 0 checks only the account and area code, so a code can be requested before
                // any password is typed.
                if (!checkOpt(0))
                    return;
                account_type = RegExpValidatorUtils.getAccountType(account);

                JSONObject jsonObjectGetVer = new JSONObject();
                try {
                    jsonObjectGetVer.put("saasCode", "JUJIANG");
                    jsonObjectGetVer.put("areaCode", areaCode);
                    jsonObjectGetVer.put(account_type, account);
                    jsonObjectGetVer.put("codeType", "REGISTER");
                    // The countdown starts before the request is sent; the failure branch (code 1)
                    // cancels it and makes the button clickable again.
                    timeCount.start();
                    OkHttpUtils.requestPostUnToken(mHandler, this, "clientUser/getVerifyCode", 0, 1, jsonObjectGetVer.toString(),TAG);
                } catch (Exception e) {
                    Utils.sendHandlerMsg(mHandler, getString(R.string.json_parse_error), 1);
                    return;
                }
                break;
            case R.id.tv_service_term: // 服务条款
                // Language type 2 picks the second page, while 1 and every other value share the
                // first.
                int itemIndex = MultiLanguageUtil.getInstance().getLanguageType();
                String url;
                switch (itemIndex) {
                    case 1:
                        url = "http://203.0.113.10:1000/application/example/app-disclaimer-en.html";
                        break;
                    case 2:
                        url = "http://203.0.113.10:1000/application/example/app-disclaimer-cn.html";
                        break;
                    default:
                        url = "http://203.0.113.10:1000/application/example/app-disclaimer-en.html";
                        break;
                }
                Bundle bundleWebView = new Bundle();
                bundleWebView.putString("web_title", getString(R.string.login_txt_service_terms_txt));
                bundleWebView.putString("web_url", url);
                // The page title and address are passed as the web_title and web_url extras.
                startActivity(WebViewActivity.class, bundleWebView);
                break;
            default:
                break;
        }
    }

    /**
     * Tells the server that the SDK registration failed for userId; the reply reaches mHandler as
     * 4 or 5 and is only logged. Each caller passes the Long currentUserId, which is unboxed here.
     */
    private void registerYKCenterFailCallBack(long userId){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("saasCode", "JUJIANG");
            jsonObject.put("userId", userId);
            OkHttpUtils.requestPostUnToken(mHandler, this, "clientUser/registerYKCenterFailCallBack", 4, 5, jsonObject.toString(),TAG);
        } catch (Exception e) {
            Log.e(TAG, "Exception: "+e.getMessage());
            // A failure building the body also ends in the code 5 log line.
            Utils.sendHandlerMsg(mHandler, getString(R.string.json_parse_error), 5);
            return;
        }
    }

    /**
     * 检查用户数据
     *
     * @return true=未出现异常
     */
    private boolean checkOpt(int checkMode) {
        // The account and area code are read on every call, so both request paths see the latest
        // text; because of trimming, input made only of spaces counts as empty.
        account = edtAccount.getText().toString().trim();
        areaCode = edtAreaCode.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showToastShort(getString(R.string.register_toas_account_empty));
            return false;
        }
        // Phone mode needs a numeric account and a non-empty area code, while email mode checks
        // only the email pattern.
        if (type == 0 && !RegExpValidatorUtils.isNumeric(account)) {
            showToastShort(getString(R.string.password_txt_enter_phone_error));
            return false;
        }
        if (type == 0 && TextUtils.isEmpty(areaCode)) {
            showToastShort(getString(R.string.password_txt_enter_select_area_code));
            return false;
        }
        if (type == 1 && !RegExpValidatorUtils.checkEmail(account)) {
            showToastShort(getString(R.string.password_txt_email_error));
            return false;
        }
        // 立即注册时多几个判断
        if (checkMode == 1) {
            // Only the register path (mode 1) reads the code, password and confirmation fields.
            verCode = edtVerCode.getText().toString().trim();
            password = edtPassword.getText().toString().trim();
            againPassword = edtPasswordAgain.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                showToastShort(getString(R.string.register_toas_account_empty));
                return false;
            }
            if (TextUtils.isEmpty(verCode)) {
                showToastShort(getString(R.string.code_can_not_empty_txt));
                return false;
            }
            if (TextUtils.isEmpty(password)) {
                showToastShort(getString(R.string.password_can_not_empty_txt));
                return false;
            }
            // Length is measured after trimming, so 6 to 16 characters pass: a 5-character
            // password stops here, 16 passes, and 17 stops at the next check.
            if (password.length() < 6) {
                showToastShort(getString(R.string.password_can_not_less_6));
                return false;
            }
            if (password.length() > 16) {
                showToastShort(getString(R.string.password_can_not_out_16));
                return false;
            }
            // An empty confirmation shows the same mismatch message as a differing one.
            if (TextUtils.isEmpty(againPassword)) {
                showToastShort(getString(R.string.password_different));
                return false;
            }
            if (!password.equals(againPassword)) {
                showToastShort(getString(R.string.password_different));
                return false;
            }
            // The terms box is checked last, so any field error is reported before it.
            if (!cbxServiceTerms.isChecked()) {
                showToastShort(getString(R.string.uncheck_service_box));
                return false;
            }
        }
        return true;
    }

    /**
     * 选中区号回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bundle bundle;
        switch (requestCode) {
            // Request 12 expects countryName and countryNumber extras and writes them to the
            // screen as given, so the next checkOpt reads the new area code.
            case 12: // 选择国家返回处理
                if (resultCode == RESULT_OK) {
                    bundle = data.getExtras();
                    String countryName = bundle.getString("countryName"); // 国家名称
                    String countryNumber = bundle.getString("countryNumber"); // 国家区号

                    tvCountry.setText(countryName);
                    edtAreaCode.setText(countryNumber);
                }
                break;
            case 13:
                if (resultCode == RESULT_OK) {
                    // Rereads the stored area index and applies it at once; onResume, which runs
                    // after this result, then applies it again.
                    saveAreaType = sp.getInt("saveAreaType", -1);
                    upAreaUI(saveAreaType);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 触摸屏幕取消输入框焦点
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, a focused EditText gives up the soft keyboard when the touch falls
        // outside it, and the event is still dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {//传入当前View和event
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);//隐藏输入法
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the touch lies outside it; the bounds are
     * strict, so a touch exactly on the border counts as outside. Example: left 20, top 100, width
     * 300 and height 50 give right 320 and bottom 150, so a touch at (400, 120) fails x < 320 and
     * the keyboard hides.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获取输入之类的位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Stops the code-button countdown; the null checks in mHandler case 1 rely on timeCount
        // being null afterwards.
        super.onDestroy();
        if (timeCount != null) {
            timeCount.cancel(); // 销毁timeCount
            timeCount = null;
        }

    }

    /**
     * 更新选区后的UI
     *
     * @param areaType 选区类型
     */
    private void upAreaUI(int areaType) {
        // -1 means no saved area, so the title keeps its empty text, yet -1 is still passed to
        // getCurrentServiceByArea below.
        if (areaType != -1) {
            titleBtnRight.setText(AreaUtils.getAreaByAreaType(this, areaType));
        }
        // 省份为台湾省、香港、澳门时，使用代码100对应的服务地址
        int chinaCode = 100;
        // province comes from the preferences read in initViews and is not reread here, even after
        // request 13.
        if (province != null && !"".equals(province) && ((province.equals("台湾省")) || (province.equals("香港特别行政区")) || (province.equals("澳门特别行政区")))) {
            Common.currentHttpIP = Utils.getCurrentServiceByArea(chinaCode);
        } else {
            // 正常情况下，使用选中的地区对应的服务地址
            Common.currentHttpIP = Utils.getCurrentServiceByArea(areaType);
        }
    }

    private void goToLoginActivity() {
        // Asks AppManager to finish its activities first, then opens login and finishes this
        // screen as well.
        AppManager.getAppManager().finishAllActivity();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}

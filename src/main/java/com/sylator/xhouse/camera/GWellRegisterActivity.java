/*
 * Registers a new camera-service account by phone number or email, then logs into it and moves on
 * to adding a device. initData reads the saved area type, token and user id from the "xhouse"
 * preferences, and initViews picks phone or email mode from the area type. onClick drives the
 * flow: the get-code tap validates the account and starts a countdown before requesting a phone
 * code. The OK tap validates every field and registers; on success it saves the account through
 * OkHttpUtils, logs in, stores the returned user id and opens AddGwellSelectWayActivity. Taps
 * outside a focused text field hide the soft keyboard.
 */
package com.sylator.xhouse.camera;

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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.base.XHouseApplication;
import com.sylator.xhouse.common.utils.MultiLanguageUtil;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.RegExpValidatorUtils;
import com.sylator.xhouse.common.utils.TimeCount;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.ui.activity.WebViewActivity;
import com.libhttp.entity.HttpResult;
import com.libhttp.entity.LoginResult;
import com.libhttp.subscribers.SubscriberListener;
import com.p2p.core.P2PSpecial.HttpSend;

public class GWellRegisterActivity extends BaseActivity {
    /**
     * Filled by GWellRegisterActivity_ViewBinding when onCreate calls ButterKnife.bind, and set
     * back to null by its unbind, so these are only usable between the two.
     */
    @BindView(R.id.edt_account)
    EditText edtAccount;
    @BindView(R.id.edt_ver_code)
    EditText edtVerCode;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.edt_sure_password)
    EditText edtSurePassword;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.isRead_checkBox)
    CheckBox isReadCheckBox;
    @BindView(R.id.tv_rg_title)
    TextView tvRgTitle;
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.layout_get_dode)
    LinearLayout layoutGetDode;

    /**
     * Trimmed input copied by checkOpt; the register and login listeners read these later, so they
     * hold what was on screen at the last check.
     */
    private String account;
    private String verCode;
    private String password;
    private String surePsw;
    /**
     * Preferences file "xhouse"; edt writes the logged-in user id after a successful login.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor edt;

    /**
     * Read from preferences in initData and passed unchanged to saveCameraUserInfo after
     * registration.
     */
    private String token;
    private int saveAreaType;
    private long userId;
    private int type;//注册类型（0手机号，1邮箱）
    /**
     * Created on the first get-code tap and reused afterwards; cancelled on request failures and
     * in onDestroy.
     */
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gwell_register);
        // Binding must precede initViews, which touches bound views, and initData must precede
        // initViews because the mode is chosen from saveAreaType.
        ButterKnife.bind(this);
        initData();
        initViews();


    }

    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        edt = sp.edit();
        // A missing key yields -1, which initViews treats like any other non-zero value: email
        // mode.
        saveAreaType = sp.getInt("saveAreaType", -1);
        token = sp.getString("token", "");
        String uid = sp.getString("userId", "");
        // An empty or missing userId leaves the field at its default of 0.
        if (uid != null && !"".equals(uid))
            userId = Long.parseLong(uid);

    }

    @Override
    public void initViews() {
        setBarTitle(getString(R.string.register_txt_title_bind));

        registerBack();

        // Only area type 0 gives phone mode; email mode hides the country code and the whole
        // get-code row.
        if (saveAreaType == 0) {
            type = 0;
            tvRgTitle.setText(R.string.gwell_register_txt_title_phone);
            edtAccount.setHint(R.string.register_txt_enter_phone);
        } else {
            tvCountryCode.setVisibility(View.GONE);
            type = 1;
            tvRgTitle.setText(R.string.gwell_register_txt_title_email);
            layoutGetDode.setVisibility(View.GONE);
            edtAccount.setHint(R.string.register_txt_enter_email);
        }

    }

    @OnClick({R.id.tv_service_term, R.id.tv_get_code, R.id.btn_ok})
    public void onClick(View view) {
        // All three clickable views share this handler and are told apart by id.
        switch (view.getId()) {
            case R.id.tv_service_term:
                String url;
                int languageType = MultiLanguageUtil.getInstance().getLanguageType();
                // Language type 1 and any type other than 2 load the same terms page; only 2
                // selects the other one.
                if (languageType == 1) {//english
                    url = "http://203.0.113.10:1000/application/example/app-disclaimer-en.html";
                } else if (languageType == 2) {//chinese
                    url = "http://203.0.113.10:1000/application/example/app-disclaimer-cn.html";
                } else {
                    url = "http://203.0.113.10:1000/application/example/app-disclaimer-en.html";//defalt is Eng
                }

                // The title and address travel to WebViewActivity under the keys web_title and
                // web_url.
                Bundle bundle = new Bundle();
                bundle.putString("web_title", getString(R.string.login_txt_service_terms_txt));
                bundle.putString("web_url", url);

                startActivity(WebViewActivity.class, bundle);
                break;
            case R.id.tv_get_code:
                // Mark 0 checks only the account field, so a code can be requested before the
                // password is filled in.
                if (!checkOpt(0)) return;

                SubscriberListener<HttpResult> getCodeListener = new SubscriberListener<HttpResult>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onNext(HttpResult bean) {
                        // Error code "0" is handled as success; any code that falls to default
                        // also stops the countdown so the user can ask again.
                        switch (bean.getError_code()) {
                            case "0":
                                showToastShort(getString(R.string.camera_register_txt_get_code_s));
                                break;
                            case "10902011":
                                showToastShort(getString(R.string.camera_register_txt_user_unexist));
                                break;
                            default:
                                // Inside default, one specific code gets its own message; every
                                // other code gets the generic failure text with the server's error
                                // appended.
                                if ("10902020".equals(bean.getError_code())) {
                                    showToastShort(getString(R.string.camera_register_phone_was_added));
                                } else {
                                    showToastShort(getString(R.string.camera_register_txt_get_code_fail) + bean.getError());
                                }
                                // The reset happens only if a countdown exists; it restores the
                                // retry label and makes the view clickable again.
                                if (timeCount != null) {
                                    timeCount.cancel();
                                    tvGetCode.setText(R.string.register_txt_restart_get_code);
                                    tvGetCode.setClickable(true);
                                }
                                break;
                        }
                        Log.d(TAG, "onNext: " + bean.getError_code());
                    }

                    @Override
                    public void onError(String msg, Throwable errType) {
                        showToastShort(getString(R.string.camera_register_txt_get_code_fail) + msg);
                        if (timeCount != null) {
                            timeCount.cancel();
                            tvGetCode.setText(R.string.register_txt_restart_get_code);
                            tvGetCode.setClickable(true);
                        }
                    }
                };

                    // Created once with the arguments 60000 and 1000 and reused; start runs before
                    // the request is sent.
                    if (timeCount == null) {
                        timeCount = new TimeCount(XHouseApplication.getInstances(), tvGetCode, 60000, 1000);
                    }

                    timeCount.start();

                    // Only phone mode sends a code request, with the fixed country code "86"; in
                    // email mode initViews hides the get-code row.
                    if (type == 0) {
                        HttpSend.getInstance().getPhoneCode("86", account, getCodeListener);
                    }
                break;
            case R.id.btn_ok:
                SubscriberListener<LoginResult> loginSubscriberListener = new SubscriberListener<LoginResult>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onNext(LoginResult loginResult) {
                        Log.d(TAG, "onNext: " + loginResult.getError_code() + ":" + loginResult.getError());
                        // Only error code "0" counts as success; any other code shows the
                        // login-failure text with the code appended.
                        switch (loginResult.getError_code()) {
                            case "0":
                                // commit writes synchronously, so the new user id is stored before
                                // the next screen is started.
                                edt.putString("gwellUserId", loginResult.getUserID());
                                edt.commit();
                                // After a 300 ms delay the device-selection screen opens with
                                // deviceType "JW" and this activity finishes.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(GWellRegisterActivity.this, AddGwellSelectWayActivity.class);
                                        intent.putExtra("deviceType", "JW");
                                        startActivity(intent);
                                        finish();
                                    }
                                }, 300);
                                break;
                            default:
                                showToastShort(getString(R.string.camera_register_txt_login_fail) + loginResult.getError_code());
                                break;
                        }
                    }

                    @Override
                    public void onError(String msg, Throwable errType) {
                        showToastShort(getString(R.string.camera_register_txt_login_fail) + msg);
                    }
                };
                SubscriberListener<HttpResult> registerListener = new SubscriberListener<HttpResult>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onNext(HttpResult result) {
                        Log.d("zxy", "onNext" + result.getError_code());
                        // On success the account is saved and then logged in. In phone mode the
                        // account goes into the phone slot and gets an "86-" prefix for login; in
                        // email mode it goes into the email slot and logs in unprefixed.
                        switch (result.getError_code()) {
                            case "0":
                                showToastShort(getString(R.string.login_txt_register_s));

                                if (type == 0) {
                                    OkHttpUtils.saveCameraUserInfo(GWellRegisterActivity.this, token, userId, account, "", password, "JW", mHandler, 0, 1, TAG);
                                    HttpSend.getInstance().login("86-" + account, password, loginSubscriberListener);
                                } else {
                                    OkHttpUtils.saveCameraUserInfo(GWellRegisterActivity.this, token, userId, "", account, password, "JW", mHandler, 0, 1, TAG);
                                    HttpSend.getInstance().login(account, password, loginSubscriberListener);
                                }
                                break;
                            default:
                                // One code has its own already-added message; others are formatted
                                // into the register-failure string.
                                if ("10902021".equals(result.getError_code())) {
                                    showToastShort(getString(R.string.gw_register_mail_already_added));
                                } else {
                                    String msg = String.format(getString(R.string.login_txt_register_fs), result.getError_code());
                                    showToastShort(msg);
                                }

                                break;
                        }
                    }

                    @Override
                    public void onError(String msg, Throwable errType) {
                        Log.d("zxy", "onError");
                        showToastShort("onError:" + msg);
                    }
                };

                // The listeners are built first, but nothing is sent unless every field passes;
                // checkOpt also refreshes the fields the listeners read.
                if (!checkOpt(1)) return;

                // Phone mode sends "86", the account as phone number and verCode in one slot;
                // email mode sends the account as email and verCode in a later slot.
                if (type == 0) {
                    HttpSend.getInstance().register("1", "", "86", account, password, surePsw, verCode, "1", "", "", registerListener);
                } else {
                    HttpSend.getInstance().register("1", account, "", "", password, surePsw, "", "1", "", verCode, registerListener);
                }

                break;
        }
    }

    /**
     * Validates the on-screen input and copies it into the fields, stopping at the first failure
     * with a toast and false. Mark 0 checks only the account; mark 1 also checks code, password,
     * confirmation and the terms box. Phone mode requires a numeric account, email mode a valid
     * address.
     */
    private boolean checkOpt(int mark) {
        account = edtAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showToastShort(getString(R.string.register_toas_account_empty));
            return false;
        }
        if (type == 0 && !RegExpValidatorUtils.isNumeric(account)) {
            showToastShort(getString(R.string.password_txt_enter_phone_error));
            return false;
        }
        if (type == 1 && !RegExpValidatorUtils.checkEmail(account)) {
            showToastShort(getString(R.string.password_txt_email_error));
            return false;
        }

        // Passwords are trimmed before counting, and 6 to 16 characters inclusive pass: "abc12"
        // (5) fails, a 16-character password passes, 17 fails.
        if (mark == 1) {
            verCode = edtVerCode.getText().toString().trim();
            password = edtPassword.getText().toString().trim();
            surePsw = edtSurePassword.getText().toString().trim();

            if (TextUtils.isEmpty(account)) {
                showToastShort(getString(R.string.register_toas_account_empty));
                return false;
            }
            // The verification code is required only in phone mode.
            if (TextUtils.isEmpty(verCode) && type == 0) {
                showToastShort(getString(R.string.code_can_not_empty_txt));
                return false;
            }
            if (TextUtils.isEmpty(password)) {
                showToastShort(getString(R.string.password_can_not_empty_txt));
                return false;
            } else if (password.length() < 6) {
                showToastShort(getString(R.string.password_can_not_less_6));
                return false;
            } else if (password.length() > 16) {
                showToastShort(getString(R.string.password_can_not_out_16));
                return false;
            }
            // An empty confirmation and a mismatch show the same message.
            if (TextUtils.isEmpty(surePsw)) {
                showToastShort(getString(R.string.password_different));
                return false;
            } else if (!password.equals(surePsw)) {
                showToastShort(getString(R.string.password_different));
                return false;
            }
            // The service-terms box is the last thing checked.
            if (!isReadCheckBox.isChecked()) {
                showToastShort(getString(R.string.uncheck_service_box));
                return false;
            }
        }

        return true;
    }

    /**
     * Handles message codes 102, 0 and 1: 102 closes this screen via Utils.finishToLogin, 0 and 1
     * only log, and 1 expects a String in obj.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 102:
                    Utils.finishToLogin(GWellRegisterActivity.this);
                    break;
                case 0:
                    Log.d(TAG, "技威用户信息保存成功");
                    break;
                case 1:
                    String error = (String) msg.obj;
                    Log.e(TAG, "技威用户信息保存失败: " + error);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from updating tvGetCode after the screen is gone.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN can hide the keyboard, and the event still goes through normal dispatch
        // afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();      // Return the View that currently has the focus
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here because isShouldHideInput returns false for null.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first, with onTouchEvent as the fallback when nothing
        // consumes them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its bounds
     * in the window.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};

            v.getLocationInWindow(l);

            // Example: a field at (40, 200) sized 300 by 60 spans x 40 to 340 and y 200 to 260. A
            // tap at (100, 230) is inside and keeps the keyboard; one at (100, 300) hides it. The
            // comparisons are strict, so a tap exactly on an edge counts as outside.
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();

            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // if the view is null or not an EditText, no process
        return false;
    }
}

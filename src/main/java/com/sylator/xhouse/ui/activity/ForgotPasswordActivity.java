/*
 * Both steps live on one screen, and showStep swaps which layout is visible. In step 1, the
 * get-code button and Next each run checkAccount, which stores the account and area code in
 * fields. Next only checks that a code was typed and stores it. Step 2's reset request then sends
 * the stored account, code and new password together, so the code is checked only by that request.
 * Network replies and local JSON errors all arrive as messages on mHandler, which shows toasts,
 * resets the countdown or finishes the screen.
 */
package com.sylator.xhouse.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.RegExpValidatorUtils;
import com.sylator.xhouse.common.utils.TimeCount;
import com.sylator.xhouse.common.utils.Utils;

import org.json.JSONObject;

/**
 * 忘记密码
 * Resets a forgotten password in two steps: the account and the verification code sent to it,
 * then the new password. Extras from LoginActivity: "type" (0 phone, 1 e-mail), "currCounty" and
 * "currCountyNum" (the country and its calling code shown before a phone number). Replies: 0/1
 * verification code, 2/3 reset.
 */
public class ForgotPasswordActivity extends BaseActivity {

    @BindView(R.id.layout_step_code)
    LinearLayout layoutStepCode;
    @BindView(R.id.layout_area_code)
    LinearLayout layoutAreaCode;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.edt_area_code)
    EditText edtAreaCode;
    @BindView(R.id.edt_account)
    EditText edtAccount;
    @BindView(R.id.edt_ver_code)
    EditText edtVerCode;
    @BindView(R.id.tv_get_ver_code)
    TextView tvGetVerCode;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.layout_step_password)
    LinearLayout layoutStepPassword;
    @BindView(R.id.edt_new_password)
    EditText edtNewPassword;
    @BindView(R.id.edt_new_password_again)
    EditText edtNewPasswordAgain;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Set from the extra: 0 shows the area-code row and requires a numeric account, and 1 requires
     * an e-mail address.
     */
    private int type;
    /**
     * account, areaCode and verCode carry step 1's input into the reset request.
     */
    private String account;
    private String areaCode;
    private String verCode;
    /**
     * A countdown on the get-code text, 60 s in 1 s ticks; it starts before each code request and
     * is cancelled on failure and in onDestroy.
     */
    private TimeCount timeCount;

    /**
     * The handler is created with no looper argument while the activity is built on the main
     * thread, so handleMessage runs there and may touch views. For what 1 and 3, obj is the error
     * text to show.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String message;
            switch (msg.what) {
                case 0:
                    showToastShort(getString(R.string.register_txt_get_ver_s));
                    break;
                case 1:
                    message = (String) msg.obj;
                    showToastShort(message);
                    // The code can be asked for again at once.
                    if (timeCount != null) {
                        timeCount.cancel();
                        tvGetVerCode.setText(R.string.register_txt_restart_get_code);
                        tvGetVerCode.setClickable(true);
                    }
                    break;
                case 2:
                    showToastShort(getString(R.string.forgot_password_txt_reset_s));
                    // A successful reset closes the screen and returns to the caller.
                    finish();
                    break;
                case 3:
                    message = (String) msg.obj;
                    showToastShort(message);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    @Override
    public void initViews() {
        setBarTitle(getString(R.string.forgot_password_txt_title));
        View btnBack = findViewById(R.id.title_btn_back);
        // The title's back button goes through onBackPressed, so it follows the same step rule as
        // the system Back key.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Each start opens on the account-and-code step.
        showStep(1);
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            layoutAreaCode.setVisibility(View.VISIBLE);
            edtAccount.setHint(R.string.register_txt_enter_phone);
            String currCounty = getIntent().getStringExtra("currCounty");
            String currCountyNum = getIntent().getStringExtra("currCountyNum");
            if (currCounty != null) {
                tvCountry.setText(currCounty);
            }
            // Without a calling code from the extra, the field stays empty and only hints that a
            // region must be picked; checkAccount rejects a phone account until it is filled.
            if (currCountyNum != null) {
                edtAreaCode.setText(currCountyNum);
            } else {
                edtAreaCode.setHint(R.string.register_txt_select_region);
            }
        } else {
            layoutAreaCode.setVisibility(View.GONE);
            edtAccount.setHint(R.string.register_txt_enter_email);
        }
        timeCount = new TimeCount(getApplication(), tvGetVerCode, 60000, 1000);
    }

    @OnClick({R.id.tv_get_ver_code, R.id.btn_next, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_ver_code:
                // checkAccount also refreshes account and areaCode, so the request uses what is
                // typed now.
                if (!checkAccount()) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject();
                    json.put("saasCode", "JUJIANG");
                    json.put("areaCode", areaCode);
                    // The key name comes from getAccountType(account), as in the reset request, so
                    // both requests name the account the same way.
                    json.put(RegExpValidatorUtils.getAccountType(account), account);
                    json.put("codeType", "FORGET_PASSWORD");
                    // The countdown starts before the request; a failure reply (what 1) cancels it
                    // and lets the user ask for the code again.
                    timeCount.start();
                    OkHttpUtils.requestPostUnToken(mHandler, this, "clientUser/getVerifyCode", 0, 1, json.toString(), TAG);
                } catch (Exception e) {
                    // A JSON error reuses what 1, so it resets the countdown just as a server
                    // failure does.
                    Utils.sendHandlerMsg(mHandler, getString(R.string.json_parse_error), 1);
                }
                break;
            case R.id.btn_next:
                if (!checkAccount()) {
                    return;
                }
                // Only emptiness is checked here; the server sees the code only in the reset
                // request.
                verCode = edtVerCode.getText().toString().trim();
                if (TextUtils.isEmpty(verCode)) {
                    showToastShort(getString(R.string.code_can_not_empty_txt));
                    return;
                }
                showStep(2);
                break;
            case R.id.btn_ok:
                // Both entries are trimmed, so spaces at the ends neither count toward the length
                // nor break the match.
                String password = edtNewPassword.getText().toString().trim();
                String againPassword = edtNewPasswordAgain.getText().toString().trim();
                if (!checkPassword(password, againPassword)) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject();
                    json.put("saasCode", "JUJIANG");
                    json.put("areaCode", areaCode);
                    json.put(RegExpValidatorUtils.getAccountType(account), account);
                    json.put("verifyCode", verCode);
                    json.put("password", password);
                    OkHttpUtils.requestPostUnToken(mHandler, this, "clientUser/resetPassword", 2, 3, json.toString(), TAG);
                } catch (Exception e) {
                    // A JSON error reuses what 3, which only shows the message and leaves the user
                    // on step 2.
                    Utils.sendHandlerMsg(mHandler, getString(R.string.json_parse_error), 3);
                }
                break;
        }
    }

    /**
     * Step 1: account and verification code; step 2: the new password.
     */
    private void showStep(int step) {
        layoutStepCode.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        layoutStepPassword.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * account and areaCode are stored first. The checks then run in order and stop at the first
     * failure with its toast: empty account, then for type 0 a numeric account and a non-empty
     * area code, and for type 1 a valid e-mail address.
     */
    private boolean checkAccount() {
        account = edtAccount.getText().toString().trim();
        areaCode = edtAreaCode.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showToastShort(getString(R.string.register_toas_account_empty));
            return false;
        }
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
        return true;
    }

    /**
     * The length must be 6 to 16 characters inclusive, so "abc12" fails the first bound; the match
     * with the second entry is checked last.
     */
    private boolean checkPassword(String password, String againPassword) {
        if (TextUtils.isEmpty(password)) {
            showToastShort(getString(R.string.password_can_not_empty_txt));
            return false;
        }
        if (password.length() < 6) {
            showToastShort(getString(R.string.password_can_not_less_6));
            return false;
        }
        if (password.length() > 16) {
            showToastShort(getString(R.string.password_can_not_out_16));
            return false;
        }
        if (!password.equals(againPassword)) {
            showToastShort(getString(R.string.password_different));
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // From the password step, Back returns to the code step (to correct a wrong code).
        if (layoutStepPassword.getVisibility() == View.VISIBLE) {
            showStep(1);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown that was given tvGetVerCode once the screen is gone.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }
}

/*
 * Edits one NB-lock user's password. The current password from the intent pre-fills the field, and
 * Save sends the trimmed text for the given device and user. mHandler then turns the reply into a
 * toast and either closes the screen or stays for another try. isSetting blocks a second request
 * while one is pending, and code 100 clears the credentials and goes to login.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;

/**
 * Sets the door password of one NB-lock user (host/addNbDevicePassword). Extras: "nbDeviceId"
 * (long), "nbUserId" (long) and "password", the user's current password, shown for editing
 * (null when none is set). The password reaches the lock at the next sync.
 *
 * Handler codes: 0/1 set, 100 session ended.
 */
public class NbDeviceSetPswActivity extends BaseActivity {
    private EditText edtPassword;

    private SharedPreferences sp;
    private String token;
    private Long userId;
    private long nbDeviceId;
    /**
     * 0 when the extra is absent; the request then goes out with 0 as the user id.
     */
    private long nbUserId;
    private String password;
    private boolean isSetting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nb_device_set_psw);
        initData();
        initViews();
    }

    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        token = sp.getString("token", "");
        String userIdStr = sp.getString("userId", "");
        if (!"".equals(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }
        nbDeviceId = getIntent().getLongExtra("nbDeviceId", 0L);
        nbUserId = getIntent().getLongExtra("nbUserId", 0L);
        password = getIntent().getStringExtra("password");
    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.nb_set_dialog_txt_set_psw));
        edtPassword = (EditText) findViewById(R.id.edt_password);
        // The cursor is placed at the end so typing appends to the text; with no current password
        // the field starts empty.
        if (password != null) {
            edtPassword.setText(password);
            edtPassword.setSelection(password.length());
        }
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of the trim, leading and trailing spaces never become part of the
                // password, and an all-space entry is refused.
                String newPassword = edtPassword.getText().toString().trim();
                if ("".equals(newPassword)) {
                    showToastShort(getString(R.string.password_can_not_empty_txt));
                    return;
                }
                // Checked after the empty test, so an empty entry is always reported, even while a
                // request is still pending.
                if (isSetting) {
                    return;
                }
                isSetting = true;
                OkHttpUtils.addNbDevicePassword(NbDeviceSetPswActivity.this, mHandler, userId, token, nbDeviceId,
                        nbUserId, newPassword, 0, 1, TAG);
            }
        });
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Cleared for every reply code before the switch, so Save works again after a failure.
            isSetting = false;
            switch (msg.what) {
                case 0:
                    showToastShort(getString(R.string.nbdevice_set_psw_txt_set_success));
                    finish();
                    break;
                case 1:
                    String error = (String) msg.obj;
                    // A null error or the generic parse-error text becomes the set-failure
                    // message; any other text is shown unchanged.
                    if (error == null || error.equals(getString(R.string.json_parse_error))) {
                        showToastShort(getString(R.string.nbdevice_set_psw_txt_set_fail));
                    } else {
                        showToastShort(error);
                    }
                    break;
                case 100:
                    showToastShort((String) msg.obj);
                    // Clearing token and userId with a synchronous commit forces a fresh login.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(NbDeviceSetPswActivity.this);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
}

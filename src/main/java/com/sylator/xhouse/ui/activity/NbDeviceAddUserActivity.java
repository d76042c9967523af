/*
 * Collects a nickname and sends one add-user request for the NB device named in the intent, then
 * reacts to the reply on mHandler. Success closes the screen; failure shows either the returned
 * text or a generic message; code 100 ends the session. The isAdding flag is set on send and
 * cleared by any reply, which keeps repeated taps from sending duplicate requests.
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
 * Adds a user of an NB lock by name (host/addNbDeviceUser). Extra: "nbDeviceId" (long). The user
 * list re-reads on return, where the new user can get a password and be synced to the lock.
 *
 * Handler codes: 0/1 add, 100 session ended.
 */
public class NbDeviceAddUserActivity extends BaseActivity {
    private EditText edtNickName;

    private SharedPreferences sp;
    private String token;
    private Long userId;
    private long nbDeviceId;
    /**
     * True from sending until any message reaches the handler; if no reply ever comes it stays
     * set, and further taps do nothing.
     */
    private boolean isAdding = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nb_device_add_user);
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
    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.nbdevice_add_user_txt_title));
        edtNickName = (EditText) findViewById(R.id.edt_nick_name);
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a name made only of spaces counts as empty and is rejected before
                // any request.
                String nickName = edtNickName.getText().toString().trim();
                if ("".equals(nickName)) {
                    showToastShort(getString(R.string.add_group_txt_name_unable_null));
                    return;
                }
                // Checked after the empty-name test, so an empty name still gets its toast while a
                // request is pending.
                if (isAdding) {
                    return;
                }
                isAdding = true;
                OkHttpUtils.addNbDeviceUser(NbDeviceAddUserActivity.this, mHandler, userId, token, nbDeviceId,
                        nickName, 0, 1, TAG);
            }
        });
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Reset before the switch, so every reply code, including unknown ones, unlocks the
            // button.
            isAdding = false;
            switch (msg.what) {
                case 0:
                    showToastShort(getString(R.string.add_rf_txt_add_success));
                    finish();
                    break;
                case 1:
                    String error = (String) msg.obj;
                    // A null error or the generic parse-error text is replaced by the add-failure
                    // message; any other text is shown as it is.
                    if (error == null || error.equals(getString(R.string.json_parse_error))) {
                        showToastShort(getString(R.string.add_rf_txt_add_fail));
                    } else {
                        showToastShort(error);
                    }
                    break;
                case 100:
                    showToastShort((String) msg.obj);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(NbDeviceAddUserActivity.this);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
}

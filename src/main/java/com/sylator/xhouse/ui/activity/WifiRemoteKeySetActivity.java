/*
 * Lets the user rename the four keys of the current Wi-Fi remote device and send the new names to
 * the server. initData reads the login from shared preferences, the device from
 * Common.currDeviceInfo and the keys from the JSON extra "deviceKeys". Each rename dialog writes
 * its name both to its row and to the matching keyList entry, so nothing is sent until Save. Save
 * hands keyList to OkHttpUtils with reply codes 8 and 9, and mHandler turns the reply into a
 * toast; on success it also closes this screen and WifiControlProSetActivity.
 */
package com.sylator.xhouse.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.DeviceInfo;
import com.sylator.xhouse.entity.WifiDeviceKeyVo;
import com.sylator.xhouse.ui.dialog.DeviceSetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class WifiRemoteKeySetActivity extends BaseActivity {

    @BindView(R.id.tv_set_key1)
    TextView tvSetKey1;
    @BindView(R.id.tv_set_key2)
    TextView tvSetKey2;
    @BindView(R.id.tv_set_key3)
    TextView tvSetKey3;
    @BindView(R.id.tv_set_key4)
    TextView tvSetKey4;
    private long userId;
    private String token;
    private String alertName;
    private Gson mGson;
    private DeviceInfo deviceInfo;
    private DeviceSetDialog mSetDialog;
    private String deviceType;
    /**
     * Dialogs edit these items in place and the save request sends the whole list, so index 0 to 3
     * must match the four rows.
     */
    private List<WifiDeviceKeyVo> keyList;
    /**
     * Set while a dialog's OK is being handled and reset by every mHandler message; an OK tap
     * while it is true only clears it and does nothing else.
     */
    private boolean isClick = false;
    private SharedPreferences sp;
    /**
     * what 8 and 9 are the codes passed to modifyWifiDeviceKeyName below; what 100 is handled as
     * an expired login.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            isClick = false;
            switch (msg.what) {
                // key names saved
                case 8:
                    showToastShort(getString(R.string.rf_device_set_txt_alert_s));
                    if (mSetDialog != null) {
                        mSetDialog.dismiss();
                    }
                    // After a successful save, the settings screen closes along with this one.
                    AppManager.getAppManager().finishActivity(WifiControlProSetActivity.class);
                    WifiRemoteKeySetActivity.this.finish();
                    break;
                // request failed
                case 9:
                    String res = (String) msg.obj;
                    showToastShort(res);
                    break;
                // token invalid: clear login and go back to login
                case 100:
                    String result = (String) msg.obj;
                    showToastShort(result);
                    // Blanks the stored token and userId, so a later initData finds an empty id
                    // and leaves userId at 0.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(WifiRemoteKeySetActivity.this);
                    break;
            }

            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_remote_key_set);
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        String id = sp.getString("userId", "");
        token = sp.getString("token", "");
        if (!TextUtils.isEmpty(id)) {
            userId = Long.parseLong(id);
        }
        mGson = new GsonBuilder().enableComplexMapKeySerialization().disableHtmlEscaping().
                disableInnerClassSerialization().serializeNulls().create();
        // The save request uses deviceInfo.getId(), so Common.currDeviceInfo must be set before
        // this screen starts.
        deviceInfo = Common.currDeviceInfo;
        Bundle bundle = getIntent().getExtras();
        deviceType = bundle.getString("deviceType");
        String keys = bundle.getString("deviceKeys");
        // The TypeToken makes Gson build WifiDeviceKeyVo items rather than maps; a null or empty
        // deviceKeys string gives a null keyList, which initViews and showDialog both check.
        keyList = mGson.fromJson(keys, new TypeToken<List<WifiDeviceKeyVo>>() {
        }.getType());
    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.rf_device_set_txt_rf_dialog_title));
        // Names are shown only when at least four keys came in. Example: with three keys all four
        // rows keep their layout text, yet showDialog still edits positions 0 to 2.
        if (keyList != null && keyList.size() > 3) {
            tvSetKey1.setText(keyList.get(0).getName());
            tvSetKey2.setText(keyList.get(1).getName());
            tvSetKey3.setText(keyList.get(2).getName());
            tvSetKey4.setText(keyList.get(3).getName());
        }
    }

    @OnClick({R.id.tv_set_key1, R.id.tv_set_key2, R.id.tv_set_key3, R.id.tv_set_key4,
            R.id.tv_remote_key1, R.id.tv_remote_key2, R.id.tv_remote_key3, R.id.tv_remote_key4,
            R.id.layout_set_key1, R.id.layout_set_key2, R.id.layout_set_key3, R.id.layout_set_key4,
            R.id.layout_key1, R.id.layout_key2, R.id.layout_key3, R.id.layout_key4, R.id.btn_save_ok})
    public void onViewClicked(View view) {
        // Each row has four tappable views, all opening the same dialog with that row's text view
        // and keyList index.
        switch (view.getId()) {
            case R.id.tv_set_key1:
            case R.id.tv_remote_key1:
            case R.id.layout_set_key1:
            case R.id.layout_key1:
                showDialog(tvSetKey1, 0);
                break;
            case R.id.tv_set_key2:
            case R.id.tv_remote_key2:
            case R.id.layout_set_key2:
            case R.id.layout_key2:
                showDialog(tvSetKey2, 1);
                break;
            case R.id.tv_set_key3:
            case R.id.tv_remote_key3:
            case R.id.layout_set_key3:
            case R.id.layout_key3:
                showDialog(tvSetKey3, 2);
                break;
            case R.id.tv_set_key4:
            case R.id.tv_remote_key4:
            case R.id.layout_set_key4:
            case R.id.layout_key4:
                showDialog(tvSetKey4, 3);
                break;
            case R.id.btn_save_ok:
                try {
                    // Posting defers the request until this click callback returns, running it on
                    // mHandler's looper thread; the try covers only the post, not exceptions
                    // thrown later inside run().
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            OkHttpUtils.modifyWifiDeviceKeyName(WifiRemoteKeySetActivity.this, userId, token, deviceInfo.getId(),
                                    keyList, mHandler, 8, 9, TAG);
                        }
                    });

                } catch (Exception e) {
                    Log.e(TAG, "btn_save_ok: " + e.getMessage());
                }
                break;
        }
    }

    private void showDialog(final TextView textView, final int position) {
        // Also stops a row beyond the parsed keys, e.g. position 3 when only three keys came in.
        if (keyList == null || position >= keyList.size()) {
            return;
        }
        // Only one rename dialog exists at a time; the listener and mHandler both act on whatever
        // mSetDialog holds.
        if (mSetDialog != null) {
            mSetDialog.dismiss();
            mSetDialog = null;
        }
        int type = 6;

        mSetDialog = new DeviceSetDialog(type, textView.getText().toString().trim(), WifiRemoteKeySetActivity.this, 0, 0, R.style.DialogTheme,
                new DeviceSetDialog.DialogListener() {
                    @Override
                    public void onClick(View view) {
                        EditText etName = (EditText) mSetDialog.findViewById(R.id.dialog_edt_name);
                        switch (view.getId()) {
                            case R.id.dialog_cancel:
                                mSetDialog.dismiss();
                                break;
                            case R.id.dialog_ok:
                                if (isClick) {
                                    isClick = false;
                                    return;
                                }
                                isClick = true;
                                // A blank or all-space name is refused with a toast and the dialog
                                // stays open; cancel likewise leaves the row and keyList
                                // untouched.
                                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                                    showToastShort(WifiRemoteKeySetActivity.this.getString(R.string.device_set_txt_enter_right_name));
                                    isClick = false;
                                } else {
                                    textView.setText(etName.getText().toString().trim());
                                    alertName = etName.getText().toString().trim();
                                    WifiDeviceKeyVo deviceKeyVo = keyList.get(position);
                                    deviceKeyVo.setName(alertName);
                                    if (mSetDialog != null) {
                                        mSetDialog.dismiss();
                                    }
                                    isClick = false;
                                }
                                break;
                        }
                    }
                });
        mSetDialog.setCancelable(true);
        // Back can close the dialog, but a touch outside cannot.
        mSetDialog.setCanceledOnTouchOutside(false);
        mSetDialog.show();
    }
}

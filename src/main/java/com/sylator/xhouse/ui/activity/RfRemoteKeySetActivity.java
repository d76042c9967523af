/*
 * Lets the user rename the keys of an RF, infrared or Bluetooth remote and save the names to the
 * server. onCreate binds the views and takes the current device from Common. initViews loads the
 * stored user id, token and a Gson instance, and initData then reads the key list and device type
 * from the intent extras. initLayout shows one row per key, and tapping a row opens a rename
 * dialog that updates both the label and the shared rcKeyVoList in place. The save button sends
 * the whole list through one of two requests, and the replies come back to mHandler, which also
 * clears the shared isClick flag.
 */
package com.sylator.xhouse.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.BluetoothControlVo;
import com.sylator.xhouse.entity.DeviceInfo;
import com.sylator.xhouse.entity.RfDeviceKeyVo;
import com.sylator.xhouse.ui.dialog.DeviceSetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RfRemoteKeySetActivity extends BaseActivity {
    /**
     * Preferences file "xhouse" holding userId and token as strings; it is opened in initViews and
     * written back by the handler's case 100, which empties both values.
     */
    private SharedPreferences sp;
    /**
     * The eight key labels show the names at indices 0 to 7 of rcKeyVoList; showDialog rewrites
     * them when the user renames a key.
     */
    @BindView(R.id.tv_set_key1)
    TextView tvSetKey1;
    @BindView(R.id.tv_set_key2)
    TextView tvSetKey2;
    @BindView(R.id.tv_set_key3)
    TextView tvSetKey3;
    @BindView(R.id.tv_set_key4)
    TextView tvSetKey4;
    @BindView(R.id.tv_set_key5)
    TextView tvSetKey5;
    @BindView(R.id.tv_set_key6)
    TextView tvSetKey6;
    @BindView(R.id.tv_set_key7)
    TextView tvSetKey7;
    @BindView(R.id.tv_set_key8)
    TextView tvSetKey8;
    /**
     * Rows for keys 1 to 8; initLayout only ever makes rows visible, so rows it skips keep
     * whatever visibility the layout gives them.
     */
    @BindView(R.id.layout_key1)
    LinearLayout layoutKey1;
    @BindView(R.id.layout_key2)
    LinearLayout layoutKey2;
    @BindView(R.id.layout_key3)
    LinearLayout layoutKey3;
    @BindView(R.id.layout_key4)
    LinearLayout layoutKey4;
    @BindView(R.id.layout_key5)
    LinearLayout layoutKey5;
    @BindView(R.id.layout_key6)
    LinearLayout layoutKey6;
    @BindView(R.id.layout_key7)
    LinearLayout layoutKey7;
    @BindView(R.id.layout_key8)
    LinearLayout layoutKey8;
    /**
     * The one rename dialog; showDialog replaces it on each call, and the handler dismisses it on
     * a successful save.
     */
    private DeviceSetDialog mSetDialog;
    /**
     * Stays 0 when no user id is stored, because initViews only parses a non-empty string.
     */
    private long userId;
    private String token;
    /**
     * Guard against repeated OK taps in the dialog; every message reaching mHandler resets it, as
     * do the error paths in the save methods.
     */
    private boolean isClick = false;
    private DeviceInfo deviceInfo;
    /**
     * Last name accepted in the dialog, also written into the matching rcKeyVoList entry.
     */
    private String alertName;
    /**
     * Keys received from the intent, edited in place by the dialog and sent whole on save, so
     * unchanged names are resent too; position i maps to row i + 1.
     */
    private List<RfDeviceKeyVo> rcKeyVoList;
    /**
     * One of "RF_RC", "INFRARED_RC", "BLUETOOTH_DEVICE" or "RF_LRC" in the branches below; any
     * other value shows no rows and saves through the RF request.
     */
    private String deviceType;
    private Gson mGson;
    /**
     * Parsed only for BLUETOOTH_DEVICE; its id identifies the control in modifyBluetoothControl.
     */
    private BluetoothControlVo bluetoothControlVo;
    /**
     * Created without a looper argument, so it binds to the thread building the activity and
     * handles the request results there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Cleared before the switch so that any reply, including an unhandled code, unlocks
            // the OK button again.
            isClick = false;
            switch (msg.what) {
                // Success code: toast, close any open dialog and leave the screen.
                case 8:
                    showToastShort(getString(R.string.rf_device_set_txt_alert_s));
                    if (mSetDialog != null) {
                        mSetDialog.dismiss();
                    }
                    finish();
                    break;
                // Failure code: msg.obj carries the error text to show.
                case 9:
                    String xdata = (String) msg.obj;
                    showToastShort(xdata);
                    break;
                // Session code: show the server text, wipe the stored credentials, then go to
                // login.
                case 100:
                    String xx = (String) msg.obj;
                    showToastShort(xx);
                    /**
                     * token过期处理，清空存储的系统用户token，userId转到登录页面
                     */
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    // commit writes synchronously, so the credentials are already empty by the
                    // time the login screen opens.
                    editor.commit();
                    Utils.finishToLogin(RfRemoteKeySetActivity.this);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rf_remote_key_set);
        ButterKnife.bind(this);
        // Taken from shared global state, so it must be set before this screen opens; its id is
        // sent as rfRCId.
        deviceInfo = Common.currDeviceInfo;
        // initViews must run first because initData parses the Bluetooth JSON with the mGson it
        // creates.
        initViews();
        initData();
    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.rf_device_set_txt_rf_dialog_title));
        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        String userIdStr = sp.getString("userId", "");
        token = sp.getString("token", "");
        // Long.parseLong throws NumberFormatException if the stored string is not a number.
        if (!TextUtils.isEmpty(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }
        // Used here only to parse the Bluetooth control JSON in initData.
        mGson = new GsonBuilder().enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls().create();
    }

    @Override
    public void initData() {
        // Expects the launching intent to carry extras; with none, getExtras returns null and the
        // next line fails.
        Bundle bundle = this.getIntent().getExtras();
        rcKeyVoList = bundle.getParcelableArrayList("rfDeviceKeys");
        deviceType = bundle.getString("deviceType");
        // Only Bluetooth devices supply the extra "bluetooth" JSON string.
        if (deviceType != null && "BLUETOOTH_DEVICE".equals(deviceType)) {
            String bluetooth = bundle.getString("bluetooth");
            bluetoothControlVo = mGson.fromJson(bluetooth, BluetoothControlVo.class);
        }
        initLayout();
    }

    private void initLayout() {
        // deviceType must be non-null here. Both standard remote types always show four rows and
        // read indices 0 to 3, so the list needs at least four entries.
        if (deviceType.equals("RF_RC") || deviceType.equals("INFRARED_RC")) {//标准射频遥控器 or 标准红外遥控器 4个
            layoutKey1.setVisibility(View.VISIBLE);
            layoutKey2.setVisibility(View.VISIBLE);
            layoutKey3.setVisibility(View.VISIBLE);
            layoutKey4.setVisibility(View.VISIBLE);
            tvSetKey1.setText(rcKeyVoList.get(0).getName());
            tvSetKey2.setText(rcKeyVoList.get(1).getName());
            tvSetKey3.setText(rcKeyVoList.get(2).getName());
            tvSetKey4.setText(rcKeyVoList.get(3).getName());
        } else if ("BLUETOOTH_DEVICE".equals(deviceType)) {
            layoutKey1.setVisibility(View.VISIBLE);
            layoutKey2.setVisibility(View.VISIBLE);
            layoutKey3.setVisibility(View.VISIBLE);
            tvSetKey1.setText(rcKeyVoList.get(0).getName());
            tvSetKey2.setText(rcKeyVoList.get(1).getName());
            tvSetKey3.setText(rcKeyVoList.get(2).getName());
        } else if (deviceType.equals("RF_LRC")) {
            // A null or empty list leaves every row as the layout defines it.
            if (rcKeyVoList == null || rcKeyVoList.size() == 0) {//没有按键
                return;
            }
            switch (rcKeyVoList.size()) {
                case 1:
                    layoutKey1.setVisibility(View.VISIBLE);
                    tvSetKey1.setText(rcKeyVoList.get(0).getName());
                    break;
                case 2:
                    layoutKey1.setVisibility(View.VISIBLE);
                    layoutKey2.setVisibility(View.VISIBLE);
                    tvSetKey1.setText(rcKeyVoList.get(0).getName());
                    tvSetKey2.setText(rcKeyVoList.get(1).getName());
                    break;
                case 3:
                    layoutKey1.setVisibility(View.VISIBLE);
                    layoutKey2.setVisibility(View.VISIBLE);
                    layoutKey3.setVisibility(View.VISIBLE);
                    tvSetKey1.setText(rcKeyVoList.get(0).getName());
                    tvSetKey2.setText(rcKeyVoList.get(1).getName());
                    tvSetKey3.setText(rcKeyVoList.get(2).getName());
                    break;
                case 4:
                    layoutKey1.setVisibility(View.VISIBLE);
                    layoutKey2.setVisibility(View.VISIBLE);
                    layoutKey3.setVisibility(View.VISIBLE);
                    layoutKey4.setVisibility(View.VISIBLE);
                    tvSetKey1.setText(rcKeyVoList.get(0).getName());
                    tvSetKey2.setText(rcKeyVoList.get(1).getName());
                    tvSetKey3.setText(rcKeyVoList.get(2).getName());
                    tvSetKey4.setText(rcKeyVoList.get(3).getName());
                    break;
                case 5:
                    layoutKey1.setVisibility(View.VISIBLE);
                    layoutKey2.setVisibility(View.VISIBLE);
                    layoutKey3.setVisibility(View.VISIBLE);
                    layoutKey4.setVisibility(View.VISIBLE);
                    layoutKey5.setVisibility(View.VISIBLE);
                    tvSetKey1.setText(rcKeyVoList.get(0).getName());
                    tvSetKey2.setText(rcKeyVoList.get(1).getName());
                    tvSetKey3.setText(rcKeyVoList.get(2).getName());
                    tvSetKey4.setText(rcKeyVoList.get(3).getName());
                    tvSetKey5.setText(rcKeyVoList.get(4).getName());
                    break;
                case 6:
                    layoutKey1.setVisibility(View.VISIBLE);
                    layoutKey2.setVisibility(View.VISIBLE);
                    layoutKey3.setVisibility(View.VISIBLE);
                    layoutKey4.setVisibility(View.VISIBLE);
                    layoutKey5.setVisibility(View.VISIBLE);
                    layoutKey6.setVisibility(View.VISIBLE);
                    tvSetKey1.setText(rcKeyVoList.get(0).getName());
                    tvSetKey2.setText(rcKeyVoList.get(1).getName());
                    tvSetKey3.setText(rcKeyVoList.get(2).getName());
                    tvSetKey4.setText(rcKeyVoList.get(3).getName());
                    tvSetKey5.setText(rcKeyVoList.get(4).getName());
                    tvSetKey6.setText(rcKeyVoList.get(5).getName());
                    break;
                case 7:
                    layoutKey1.setVisibility(View.VISIBLE);
                    layoutKey2.setVisibility(View.VISIBLE);
                    layoutKey3.setVisibility(View.VISIBLE);
                    layoutKey4.setVisibility(View.VISIBLE);
                    layoutKey5.setVisibility(View.VISIBLE);
                    layoutKey6.setVisibility(View.VISIBLE);
                    layoutKey7.setVisibility(View.VISIBLE);
                    tvSetKey1.setText(rcKeyVoList.get(0).getName());
                    tvSetKey2.setText(rcKeyVoList.get(1).getName());
                    tvSetKey3.setText(rcKeyVoList.get(2).getName());
                    tvSetKey4.setText(rcKeyVoList.get(3).getName());
                    tvSetKey5.setText(rcKeyVoList.get(4).getName());
                    tvSetKey6.setText(rcKeyVoList.get(5).getName());
                    tvSetKey7.setText(rcKeyVoList.get(6).getName());
                    break;
                case 8:
                    layoutKey1.setVisibility(View.VISIBLE);
                    layoutKey2.setVisibility(View.VISIBLE);
                    layoutKey3.setVisibility(View.VISIBLE);
                    layoutKey4.setVisibility(View.VISIBLE);
                    layoutKey5.setVisibility(View.VISIBLE);
                    layoutKey6.setVisibility(View.VISIBLE);
                    layoutKey7.setVisibility(View.VISIBLE);
                    layoutKey8.setVisibility(View.VISIBLE);
                    tvSetKey1.setText(rcKeyVoList.get(0).getName());
                    tvSetKey2.setText(rcKeyVoList.get(1).getName());
                    tvSetKey3.setText(rcKeyVoList.get(2).getName());
                    tvSetKey4.setText(rcKeyVoList.get(3).getName());
                    tvSetKey5.setText(rcKeyVoList.get(4).getName());
                    tvSetKey6.setText(rcKeyVoList.get(5).getName());
                    tvSetKey7.setText(rcKeyVoList.get(6).getName());
                    tvSetKey8.setText(rcKeyVoList.get(7).getName());
                    break;
            }
        }
    }

    /**
     * Each key has three clickable views that lead to the same dialog with that row's label and
     * zero-based index; for example, tv_set_key3 calls showDialog(tvSetKey3, 2).
     */
    @OnClick({R.id.btn_save_ok, R.id.layout_set_rf_key1, R.id.layout_set_rf_key2, R.id.layout_set_rf_key3, R.id.layout_set_rf_key4,
            R.id.layout_set_rf_key5, R.id.layout_set_rf_key6, R.id.layout_set_rf_key7, R.id.layout_set_rf_key8, R.id.tv_remote_key1, R.id.tv_remote_key2, R.id.tv_remote_key3, R.id.tv_remote_key4,
            R.id.tv_remote_key5, R.id.tv_remote_key6, R.id.tv_remote_key7, R.id.tv_remote_key8, R.id.tv_set_key1, R.id.tv_set_key2, R.id.tv_set_key3, R.id.tv_set_key4,
            R.id.tv_set_key5, R.id.tv_set_key6, R.id.tv_set_key7, R.id.tv_set_key8})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save_ok:
                // The save button picks the request by device type; names edited in dialogs are
                // already in rcKeyVoList, so no extra step is needed here.
                if (deviceType.equals("BLUETOOTH_DEVICE")) {
                    modifyBluetoothControl(rcKeyVoList);
                } else {
                    modifyRfRemoteControl(rcKeyVoList);
                }
                break;
            case R.id.layout_set_rf_key1:
            case R.id.tv_remote_key1:
            case R.id.tv_set_key1:
                showDialog(tvSetKey1, 0);
                break;
            case R.id.layout_set_rf_key2:
            case R.id.tv_remote_key2:
            case R.id.tv_set_key2:
                showDialog(tvSetKey2, 1);
                break;
            case R.id.layout_set_rf_key3:
            case R.id.tv_remote_key3:
            case R.id.tv_set_key3:
                showDialog(tvSetKey3, 2);
                break;
            case R.id.layout_set_rf_key4:
            case R.id.tv_remote_key4:
            case R.id.tv_set_key4:
                showDialog(tvSetKey4, 3);
                break;
            case R.id.layout_set_rf_key5:
            case R.id.tv_remote_key5:
            case R.id.tv_set_key5:
                showDialog(tvSetKey5, 4);
                break;
            case R.id.layout_set_rf_key6:
            case R.id.tv_remote_key6:
            case R.id.tv_set_key6:
                showDialog(tvSetKey6, 5);
                break;
            case R.id.layout_set_rf_key7:
            case R.id.tv_remote_key7:
            case R.id.tv_set_key7:
                showDialog(tvSetKey7, 6);
                break;
            case R.id.layout_set_rf_key8:
            case R.id.tv_remote_key8:
            case R.id.tv_set_key8:
                showDialog(tvSetKey8, 7);
                break;
        }
    }

    /**
     * 设置按键名字
     *
     * @param textView  显示在界面上的TextView
     * @param keyNumber 第几个按键
     */
    private void showDialog(final TextView textView, final int keyNumber) {
        // Close any earlier dialog first, so only one is open and the OK callback's mSetDialog
        // always refers to the one shown.
        if (mSetDialog != null) {
            mSetDialog.dismiss();
            mSetDialog = null;
        }
        // The dialog is prefilled with the label's current trimmed text; keyNumber picks which
        // list entry a confirmed name replaces.
        mSetDialog = new DeviceSetDialog(6, textView.getText().toString().trim(), this, 0, 0, R.style.DialogTheme,
                new DeviceSetDialog.DialogListener() {
                    @Override
                    public void onClick(View v) {
                        // The name field is looked up from the current dialog on every click.
                        final EditText editText = mSetDialog.findViewById(R.id.dialog_edt_name);
                        switch (v.getId()) {
                            // Cancel closes the dialog and changes neither the label nor the list.
                            case R.id.dialog_cancel:
                                editText.getText().toString().trim();
                                mSetDialog.dismiss();
                                break;
                            case R.id.dialog_ok:
                                // When isClick is already true the tap only clears it and returns;
                                // otherwise it stays true while this tap is handled and is cleared
                                // on each exit path below.
                                if (isClick) {
                                    isClick = false;
                                    return;
                                } else {
                                    isClick = true;
                                }
                                // A blank or whitespace-only name is rejected with a toast, and
                                // the dialog stays open for another try.
                                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                                    showToastShort(getString(R.string.device_set_txt_enter_right_name));
                                    isClick = false;
                                    return;
                                }
                                // The name is only stored locally, in the label and in the list
                                // entry at keyNumber; nothing reaches the server until save is
                                // pressed.
                                textView.setText(editText.getText().toString().trim());
                                alertName = editText.getText().toString().trim();
                                rcKeyVoList.get(keyNumber).setName(alertName);
                                if (mSetDialog != null) {
                                    mSetDialog.dismiss();
                                }
                                isClick = false;
                                break;
                        }
                    }
                });
        // Back closes the dialog, but a touch outside it does not.
        mSetDialog.setCancelable(true);
        mSetDialog.setCanceledOnTouchOutside(false);
        mSetDialog.show();
    }

    /***
     * 修改射频遥控
     *
     * @param rcKeyVoList
     */
    private void modifyRfRemoteControl(List<RfDeviceKeyVo> rcKeyVoList) {
        // Body has rfRCId, userId and rfDeviceKeys, an array of {name, key} in list order; two
        // keys give, for example, [{"name":"A","key":k0},{"name":"B","key":k1}]. A null or empty
        // list leaves rfDeviceKeys out of the body entirely.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("rfRCId", deviceInfo.getId());//遥控id
            jsonObject.put("userId", userId);
            JSONArray jsonArrayKeys = new JSONArray();
            JSONObject temp;
            if (rcKeyVoList != null && rcKeyVoList.size() > 0) {
                for (int i = 0; i < rcKeyVoList.size(); i++) {
                    temp = new JSONObject();
                    temp.put("name", rcKeyVoList.get(i).getName());
                    temp.put("key", rcKeyVoList.get(i).getKey());
                    jsonArrayKeys.put(temp);
                }
                jsonObject.put("rfDeviceKeys", jsonArrayKeys);
            }
            // Codes 8 and 9 are the success and failure codes that mHandler handles.
            OkHttpUtils.requestPostBodyByJson(userId, token, mHandler, this, "host/modifyRfRemoteControl", 8, 9, jsonObject.toString(), TAG);
        } catch (Exception ex) {
            // Any exception while building or sending is reported through the failure path, just
            // as a server error would be.
            Utils.sendHandlerMsg(mHandler, ex.getMessage(), 9);
            isClick = false;
        }
    }

    /**
     * 修改蓝牙控制自定义名
     *
     * @param rcKeyVoList
     */
    private void modifyBluetoothControl(List<RfDeviceKeyVo> rcKeyVoList) {
        try {
            // Relies on bluetoothControlVo having been parsed in initData, which happens only for
            // BLUETOOTH_DEVICE, the only type routed here; a failure goes to code 9.
            OkHttpUtils.modifyBluetoothControl(this, userId, token, bluetoothControlVo.getId(), null, rcKeyVoList, mHandler, 8, 9, TAG);
        } catch (Exception e) {
            Utils.sendHandlerMsg(mHandler, e.getMessage(), 9);
            isClick = false;
        }
    }

}

/*
 * Screen for a camera's computer connection settings, reached over P2P with the "callID" and
 * "callPwd" extras plus a "deviceId". At start it asks the camera for its time and RTSP status,
 * and asks the server for camera info, whose reply comes back through mHandler and sets the stored
 * RTSP password. Camera replies arrive as broadcasts, where mReceiver updates the connect checkbox
 * or shows a toast. The checkbox sends a new RTSP status, and the save button sends a new password
 * with the stored one as the old.
 */
package com.sylator.xhouse.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.p2p.core.P2PHandler;

import org.json.JSONObject;

public class CameraConnectComputerActivity extends BaseActivity {
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Code 0 carries the server reply as a JSON string in obj.
                case 0:
                    hindProDialog();
                    String json = (String) msg.obj;
                    try {
                        JSONObject obj = new JSONObject(json);
                        // The value is not kept, but getString throws when the key is missing, so
                        // a reply without "cameraUserInfo" goes to the catch and leaves rtspPwd
                        // unchanged.
                        obj.getString("cameraUserInfo");
                        String cameraInfo = obj.getString("cameraInfo");
                        // An empty "cameraInfo" skips parsing, so rtspPwd keeps its previous
                        // value, which is null at first.
                        if (cameraInfo != null && !"".equals(cameraInfo)) {
                            cameraInfoVo = mGson.fromJson(cameraInfo, CameraInfoVo.class);
                            // This value is sent as the old password when a new one is saved.
                            rtspPwd = cameraInfoVo.getCameraContent().getRtspPwd();
                        }
                    } catch (Exception e) {
                        hindProDialog();
                        Log.e(TAG, "e: " + e.getMessage());
                    }
                    break;

                default:
                    break;

            }
            super.handleMessage(msg);
        }
    };
    String callID;
    String callPwd;
    int time;
    String rtspPwd;
    int timezone_num;
    String brand = "JW";
    @BindView(R.id.title_tv_text)
    TextView titleTvText;
    @BindView(R.id.et_changepwd)
    EditText etChangepwd;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.cb_connect)
    CheckBox cbConnect;
    private SharedPreferences.Editor edt;
    private SharedPreferences sp;
    private CameraInfoVo cameraInfoVo;
    private String token;
    private String gwellUserId,alias;
    private long userId;
    private Gson mGson;
    public static String P2P_GETRTSP = "com.sylator.getrtsp";
    public static String P2P_CHANGERTSPPWD = "com.sylator.changerTsppwd";
    public static String P2P_SETCONNECT = "com.sylator.setconnect";
    long deviceId;
    /**
     * The connect state the user last asked for, recorded before the request so that a successful
     * reply can reapply it.
     */
    private boolean rtspRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camer_connect_computer);

        ButterKnife.bind(this);
        callID = getIntent().getStringExtra("callID");
        callPwd = getIntent().getStringExtra("callPwd");
        deviceId = getIntent().getLongExtra("deviceId", 0);
        regFilter();

        mGson = new GsonBuilder().enableComplexMapKeySerialization().disableHtmlEscaping().disableInnerClassSerialization().serializeNulls().create();
        sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        edt = sp.edit();
        gwellUserId = sp.getString("gwellUserId","");
        String users=sp.getString("userId", "");
        token = sp.getString("token", "");
        // With no stored id, userId stays 0; a stored value that is not a whole number makes
        // parseLong throw NumberFormatException.
        if (!TextUtils.isEmpty(users)){
            Log.e("userIdid",""+users);
            userId=Long.parseLong(users);
            Log.e("userId",""+userId);
        }
        initViews();
        initData();

    }

    @Override
    public void initData() {
        P2PHandler.getInstance().getRTSPStatus(callID, callPwd, 0);
        // brand, token, userId and deviceId go into the request, and mHandler is passed in to take
        // the reply.
        OkHttpUtils.getCameraInfo(CameraConnectComputerActivity.this, token, userId, deviceId, callID, brand, mHandler, 0, 1, TAG);
    }

    @Override
    public void initViews() {

        titleTvText.setText(getResources().getString(R.string.txt_connect_computer));
        Log.e("callID",callID);
        P2PHandler.getInstance().getDeviceTime(callID,callPwd,0);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        unregisterReceiver(mReceiver);

    }


    @OnClick({R.id.tv_change_pwd, R.id.btn_save, R.id.cb_connect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_change_pwd:
                etChangepwd.setEnabled(true);
                btnSave.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_save:
                Log.e("参数","callID="+callID);
                // The new password comes from the field and the old one from rtspPwd, which is
                // still null if the server reply has not arrived or had no camera info.
                P2PHandler.getInstance().setDeviceRTSPPassword(callID, callPwd, etChangepwd.getText().toString(), rtspPwd, 0);
                // The button is hidden at once rather than after the reply, while the field stays
                // editable.
                btnSave.setVisibility(View.GONE);
                break;
            case R.id.cb_connect:
                // Click handlers run after the CheckBox has toggled, so this is the new state:
                // checked sends status 2 and unchecked sends 0.
                rtspRequested = cbConnect.isChecked();
                if (cbConnect.isChecked()) {
                    P2PHandler.getInstance().setRTSPStatus(callID, callPwd, 2, 0);
                } else {
                    P2PHandler.getInstance().setRTSPStatus(callID, callPwd, 0, 0);
                }
                break;
        }
    }

    public void regFilter() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(P2P_GETRTSP);
        myIntentFilter.addAction(P2P_SETCONNECT);
        myIntentFilter.addAction(P2P_CHANGERTSPPWD);
        registerReceiver(mReceiver, myIntentFilter);
    }

    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(P2P_GETRTSP)) {
                // A missing result counts as 0 and leaves the box unchecked; any other value
                // checks it.
                if (intent.getIntExtra("result", 0) == 0) {
                    cbConnect.setChecked(false);
                } else {
                    cbConnect.setChecked(true);
                }
            } else if (intent.getAction().equals(P2P_SETCONNECT)) {
                // A missing result defaults to -1 and counts as a failure. On success the box is
                // set back to the requested state; on any failure it is unchecked, so asking to
                // connect and getting result 3 leaves it unchecked.
                if (intent.getIntExtra("result", -1) == 0) {
                    cbConnect.setChecked(rtspRequested);
                } else {
                    cbConnect.setChecked(false);
                }
            } else if (intent.getAction().equals(P2P_CHANGERTSPPWD)) {
                // Only a result of 0 shows the success toast; a missing or other result shows the
                // failure toast.
                if (intent.getIntExtra("result", -1) == 0) {
                    showToastShort("成功");
                } else {
                    showToastShort("失败");
                }
            }

        }
    };

}

/*
 * Settings screen for a camera's alarm options, addressed by the "callID" and "callPwd" extras.
 * onCreate binds the views, reads the extras and registers a receiver. onDestroy unregisters it
 * and calls finish on the shared P2PHandler. The only request sent to the camera is
 * setRemoteDefence, issued when the motion detection checkbox is clicked, with 1 when the box ends
 * up checked and 0 when it does not.
 */
package com.sylator.xhouse.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.p2p.core.P2PHandler;

public class CameraAlarmTypeActivity extends BaseActivity {
    /**
     * No message code is matched; every message goes through the default case to the base Handler.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;

            }
            super.handleMessage(msg);
        }
    };
    String callID;
    String callPwd;
    @BindView(R.id.title_btn_back)
    ImageButton titleBtnBack;
    @BindView(R.id.title_tv_text)
    TextView titleTvText;
    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;
    @BindView(R.id.title_btn_right)
    Button titleBtnRight;
    @BindView(R.id.cb_move_motion_detection)
    CheckBox cbMoveMotionDetection;
    @BindView(R.id.cb_move_alarm_prompt)
    CheckBox cbMoveAlarmPrompt;
    @BindView(R.id.tv_alarm_type)
    TextView tvAlarmType;
    @BindView(R.id.tv_alarm_time)
    TextView tvAlarmTime;
    @BindView(R.id.tv_alarm_email)
    TextView tvAlarmEmail;
    @BindView(R.id.ll_alarm_email)
    LinearLayout llAlarmEmail;
    @BindView(R.id.tv_device_buzzer)
    TextView tvDeviceBuzzer;
    @BindView(R.id.ll_alarm_buzzer)
    LinearLayout llAlarmBuzzer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camer_alarm_type_set);

        ButterKnife.bind(this);
        callID = getIntent().getStringExtra("callID");
        callPwd = getIntent().getStringExtra("callPwd");
        // Registering here pairs with the unregister in onDestroy; unregistering a receiver that
        // was never registered throws IllegalArgumentException.
        regFilter();
        initData();
        initViews();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {

    }

    public void regFilter() {
        IntentFilter myIntentFilter = new IntentFilter();
        // The filter is registered with no actions added to it.
        registerReceiver(mReceiver, myIntentFilter);
    }

    public BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


        }
    };

    @Override
    protected void onDestroy() {

        // The receiver is removed before the P2PHandler finish call and before the base class
        // teardown.
        unregisterReceiver(mReceiver);
        P2PHandler.getInstance().finish();
        super.onDestroy();
    }


    @OnClick({R.id.ll_alarm_email, R.id.ll_alarm_buzzer, R.id.cb_move_motion_detection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_alarm_email:
                break;
            case R.id.ll_alarm_buzzer:

                break;
            case R.id.cb_move_motion_detection:
                // A CheckBox toggles itself before its click handler runs, so isChecked already
                // gives the new state: ticking it sends 1 and unticking sends 0.
                if (cbMoveMotionDetection.isChecked()) {
                    P2PHandler.getInstance().setRemoteDefence(callID, callPwd, 1, 0);
                } else {
                    P2PHandler.getInstance().setRemoteDefence(callID, callPwd, 0, 0);
                }
                break;
        }
    }
}

/*
 * Shows and edits a camera's motion alarm settings: detection on or off, sensitivity and buzzer
 * duration. onCreate registers a receiver for three actions before querying the device through
 * P2PHandler, and broadcasts of those actions then update the checkbox, seek bar and buzzer text.
 * The buzzer row opens CameraVoideTypeSetActivity in mode 2, and its returned index replaces
 * buzzer_value. Save sends motion state, sensitivity converted from the seek bar and buzzer value,
 * then closes two seconds later. onDestroy unregisters the receiver before calling
 * P2PHandler.finish.
 */
package com.sylator.xhouse.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.entity.TimingVo;
import com.p2p.core.P2PHandler;

import java.util.HashMap;

public class DefenseSetActivity extends BaseActivity {

    @BindView(R.id.cb_move_detection)
    CheckBox cbMoveDetection;
    @BindView(R.id.tv_sensition)
    TextView tvSensition;

    @BindView(R.id.ll_is_motion)
    LinearLayout llIsMotion;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.title_btn_right)
    Button titleBtnRight;
    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;
    @BindView(R.id.title_tv_text)
    TextView titleTvText;
    @BindView(R.id.title_btn_back)
    ImageButton titleBtnBack;
    @BindView(R.id.progressBar2)
    SeekBar progressBar2;
    @BindView(R.id.tv_device_buzzer)
    TextView tvDeviceBuzzer;
    /**
     * type holds the buzzer text currently shown and is handed to the picker; buzzer_value is the
     * 0 to 3 code sent on save.
     */
    String callID, callPwd, type;
    int buzzer_value;
    private HashMap<String, TimingVo> timesMap;
    /**
     * Request code for the buzzer picker, checked again in onActivityResult.
     */
    int REQUESTBUZZERTIME = 2;

    /**
     * Senders must use these exact action strings for mReceiver to react, because regFilter
     * matches on them.
     */
    public static String P2P_DEFENCE_STATUS = "com.XXX.P2P_defence_status";
    public static String P2P_DEFENCE_VALUE = "com.XXX.P2P_defence_value";
    public static String P2P_BUZZER_VALUE = "com.XXX.P2P_buzzer_value";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camer_alarm_defense_set);
        ButterKnife.bind(this);
        callID = getIntent().getStringExtra("callID");
        callPwd = getIntent().getStringExtra("callPwd");
        // Registered before initData issues its queries, so broadcasts that follow them find the
        // receiver in place.
        regFilter();
        initViews();
        initData();
    }

    public void regFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(P2P_DEFENCE_STATUS);
        filter.addAction(P2P_DEFENCE_VALUE);
        filter.addAction(P2P_BUZZER_VALUE);
        registerReceiver(mReceiver, filter);
    }

    @Override
    public void initData() {
        P2PHandler.getInstance().getDefenceStates(callID, callPwd, 0);
        P2PHandler.getInstance().getNpcSettings(callID, callPwd, 0);

    }

    @Override
    public void initViews() {
        setBarTitle(getResources().getString(R.string.camera_alarm_defence_set));


        progressBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // With progress 0 to 32 the label is low, 33 to 67 middle, and above 67 high. The
                // label follows every change, whether from the user or from setProgress in the
                // receiver.
                if (progress < 33) {
                    tvSensition.setText(getString(R.string.camera_alarm_sensitivity_low));
                } else if (progress >= 33 && progress <= 67) {
                    tvSensition.setText(getString(R.string.camera_alarm_sensitivity_middle));
                } else {
                    tvSensition.setText(getString(R.string.camera_alarm_sensitivity_high));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {


            }
            super.handleMessage(msg);
        }
    };

    public BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            if (intent.getAction().equals(P2P_DEFENCE_STATUS)) {
                //布防/撤防状态
                int state = intent.getIntExtra("state", 0);
                Log.e("到这", state + "");
                // Any nonzero state checks the box; a missing extra reads as 0 and unchecks it.
                if (state == 0) {
                    cbMoveDetection.setChecked(false);

                } else {
                    cbMoveDetection.setChecked(true);
                }
            } else if (intent.getAction().equals(P2P_DEFENCE_VALUE)) {
                //布防强度
                int value = intent.getIntExtra("value", 0);
                // 100 - 16 * value maps value 0 to 100, 1 to 84 (high), 3 to 52 (middle) and 5 to
                // 20 (low); value 6 is pinned to 0.
                if (value == 6) {
                    progressBar2.setProgress(0);
                } else {
                    progressBar2.setProgress(100 - value * 16);
                }

            } else if (intent.getAction().equals(P2P_BUZZER_VALUE)) {
                //蜂鸣器
                buzzer_value = intent.getIntExtra("value", 0);
                // Values outside 0 to 3 leave the text and type unchanged, yet buzzer_value still
                // keeps the raw value and sends it on save.
                if (buzzer_value == 0) {
                    tvDeviceBuzzer.setText(getResources().getString(R.string.wifilcp_detail_txt_off));
                    type = getResources().getString(R.string.wifilcp_detail_txt_off);
                } else if (buzzer_value == 1) {
                    type = getResources().getString(R.string.wifi_control_remains_txt__min1);
                    tvDeviceBuzzer.setText(getResources().getString(R.string.wifi_control_remains_txt__min1));
                } else if (buzzer_value == 2) {
                    type = getResources().getString(R.string.wifi_control_remains_txt__min2);
                    tvDeviceBuzzer.setText(getResources().getString(R.string.wifi_control_remains_txt__min2));
                } else if (buzzer_value == 3) {
                    type = getResources().getString(R.string.wifi_control_remains_txt__min3);
                    tvDeviceBuzzer.setText(getResources().getString(R.string.wifi_control_remains_txt__min3));
                }

            }
        }
    };

    @Override
    protected void onDestroy() {
        unregisterReceiver(mReceiver);
        P2PHandler.getInstance().finish();
        super.onDestroy();
    }

    @OnClick({R.id.ll_is_motion, R.id.tv_save, R.id.ll_alarm_buzzer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_is_motion:
                // Clicks on this row are accepted but do nothing.
                break;

            case R.id.ll_alarm_buzzer:
                Intent intent = new Intent(this, CameraVoideTypeSetActivity.class);
                intent.putExtra("callID", callID);
                intent.putExtra("callPwd", callPwd);
                // Passing the current buzzer text lets the picker start on the matching row.
                intent.putExtra("type", type);
                intent.putExtra("intent_type", 2);
                startActivityForResult(intent, REQUESTBUZZERTIME);
                break;
            case R.id.tv_save:
                // The checkbox state is sent as 1 for on and 0 for off.
                if (cbMoveDetection.isChecked()) {
                    P2PHandler.getInstance().setMotion(callID, callPwd, 1, 0);
                } else {
                    P2PHandler.getInstance().setMotion(callID, callPwd, 0, 0);
                }
                int value = progressBar2.getProgress();
                // This is the inverse of the receive mapping, using integer division: progress 84
                // gives 1, 52 gives 3 and 0 gives 6. In-between positions round down, so 60 gives
                // 40 / 16 = 2.
                int intValue = (100 - value) / 16;
                Log.e("progress", value + "======" + intValue);
                P2PHandler.getInstance().setMotionSens(callID, callPwd, intValue, 0);
                // Sends the last received or chosen buzzer value, which is 0 if neither has
                // arrived.
                P2PHandler.getInstance().setBuzzer(callID, callPwd, buzzer_value, 0);


                // Closes two seconds after the three set calls, whether or not the device has
                // replied.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 2000);
                break;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker leaves the buzzer value and text as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUESTBUZZERTIME) {
                // Picker rows run off, min1, min2, min3, which is the same order as the buzzer
                // codes here, so the index is used directly as buzzer_value.
                int position = data.getIntExtra("position", 0);
                buzzer_value = position;
                if (buzzer_value == 0) {
                    tvDeviceBuzzer.setText(getResources().getString(R.string.wifilcp_detail_txt_off));
                } else if (buzzer_value == 1) {
                    tvDeviceBuzzer.setText(getResources().getString(R.string.wifi_control_remains_txt__min1));
                } else if (buzzer_value == 2) {
                    tvDeviceBuzzer.setText(getResources().getString(R.string.wifi_control_remains_txt__min2));
                } else if (buzzer_value == 3) {
                    tvDeviceBuzzer.setText(getResources().getString(R.string.wifi_control_remains_txt__min3));
                }
                // Refreshing type from the shown label makes the next picker launch preselect this
                // choice.
                type = tvDeviceBuzzer.getText().toString();

            }
        }
    }
}

/*
 * Camera detail settings screen, opened with the camera's call ID and password as intent extras.
 * onCreate binds the views, registers a receiver for the SD-card info action, reads the extras and
 * then asks the P2P layer for the SD-card capacity. The receiver stores the reported state. The
 * recording-quality row opens its screen only when that state is 1 and shows a no-SD-card toast
 * otherwise. The image-and-sound row always opens its screen, and both screens receive the same
 * callID and callPwd.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.larksmart7618.sdk.communication.tools.commen.ToastTools;
import com.p2p.core.P2PHandler;

public class CamerDeviceDetailSetActivity extends BaseActivity {

    /**
     * Read from the intent in initViews and left null if the caller did not supply the extra.
     */
    String callID;
    String callPwd;

    @BindView(R.id.title_btn_back)
    ImageButton titleBtnBack;
    @BindView(R.id.title_btn_right)
    Button titleBtnRight;
    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;
    @BindView(R.id.title_tv_text)
    TextView titleTvText;
    @BindView(R.id.tv_device_id)
    TextView tvDeviceId;
    @BindView(R.id.layout_recode_quality)
    LinearLayout layoutRecodeQuality;
    @BindView(R.id.layout_img_sound)
    LinearLayout layoutImgSound;
    @BindView(R.id.layout_whihte_light)
    LinearLayout layoutWhihteLight;

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){

            }
            super.handleMessage(msg);
        }
    };
    /**
     * Last SD-card state received by broadcast. It stays 0 until a broadcast arrives, so an early
     * tap on the recording row shows the no-SD-card toast.
     */
    int state;
    public static String P2P_GET_TF_INFO = "com.sylator.tf_info";
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(P2P_GET_TF_INFO)) {
                // A broadcast without a "state" extra reads as 0, which is treated the same as no
                // card.
                state = intent.getIntExtra("state", 0);
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_camer_device_set);
        ButterKnife.bind(this);
        // The receiver is registered before initData sends the capacity request, so a reply
        // broadcast cannot arrive while nothing is listening.
        regFilter();

        // initViews must run before initData, because initData passes the callID and callPwd that
        // initViews reads.
        initViews();
        initData();
    }

    public void regFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(P2P_GET_TF_INFO);
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Matches the registerReceiver call in onCreate, so the receiver does not outlive the
        // activity.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    @Override
    public void initData() {
        // Returns nothing here; state changes only when a P2P_GET_TF_INFO broadcast reaches
        // mReceiver.
        P2PHandler.getInstance().getSdCardCapacity(callID,callPwd,0);
    }

    @Override
    public void initViews() {
        callID = getIntent().getStringExtra("callID");
        callPwd = getIntent().getStringExtra("callPwd");
        titleTvText.setText(getResources().getString(R.string.device_detail_set_title));
    }

    @OnClick({R.id.layout_recode_quality, R.id.layout_img_sound, R.id.layout_whihte_light})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_recode_quality:
                // Example: a broadcast with state 1 lets this tap open RecodeAndQualityActivity; a
                // state of 0 or any other value shows the toast instead.
                if (state==1) {
                    Intent intent = new Intent(CamerDeviceDetailSetActivity.this, RecodeAndQualityActivity.class);
                    intent.putExtra("callID", callID);
                    intent.putExtra("callPwd", callPwd);
                    startActivity(intent);
                }else {
                    ToastTools.short_Toast(CamerDeviceDetailSetActivity.this,getString(R.string.camera_no_sdcard));
                }
                break;
            case R.id.layout_img_sound:
                Intent intent = new Intent(CamerDeviceDetailSetActivity.this, PicAndSoundActivity.class);
                intent.putExtra("callID", callID);
                intent.putExtra("callPwd", callPwd);
                startActivity(intent);
                break;
        }
    }
}

/*
 * Shows a camera's picture-and-sound settings (speaker volume, record quality, image mirroring and
 * video format) and keeps them in step with the device over P2PHandler. Settings are requested in
 * initData, and answers come back as broadcasts that mReceiver turns into slider, checkbox and
 * label state. User changes go out from the seek bar stop-tracking callbacks, the mirror checkbox
 * click, and the format picker's result. callID and callPwd from the launching intent are shared
 * by every device call, and the receiver must stay registered between onCreate and onDestroy.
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
import android.text.TextUtils;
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
import com.larksmart7618.sdk.communication.tools.commen.ToastTools;
import com.p2p.core.P2PHandler;

public class PicAndSoundActivity extends BaseActivity{


    @BindView(R.id.title_btn_back)
    ImageButton titleBtnBack;
    @BindView(R.id.title_tv_text)
    TextView titleTvText;
    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;
    @BindView(R.id.title_btn_right)
    Button titleBtnRight;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.sb_voide)
    SeekBar sbVoide;
    @BindView(R.id.cb_switch)
    CheckBox cbSwitch;
    @BindView(R.id.tv_recode_quality_progress)
    TextView tvRecodeQualityProgress;
    @BindView(R.id.sb_record_quality)
    SeekBar sbRecordQuality;
    @BindView(R.id.tv_video_type)
    TextView tvVideoType;
    @BindView(R.id.layout_type)
    LinearLayout layoutType;

    /**
     * Device credentials read from the launching intent; every P2PHandler call passes them, so
     * they must be set before regFilter and initData run.
     */
    String callID;
    String callPwd;
    /**
     * Current video format label, either "NTSC" or "PAL"; it is forwarded to the format picker and
     * replaced by its result.
     */
    String type;
    /**
     * Set on the first record-quality broadcast, so only that broadcast moves the slider and later
     * ones leave the user's position alone.
     */
    boolean isFirst;
    /**
     * Raw volume slider progress, converted to a device level only when the drag ends.
     */
    int vodieNum;
    int voideQuality;

    public static String P2P_ALARM_VOIDE_STATUS = "com.sylator.alarm.viode.status";
    public static String P2P_ALARM_VOIDE_NUM = "com.sylator.alarm.viode.num";
    public static String P2P_ALARM_VOIDE_TYPE = "com.sylator.alarm.viode.type";
    public static String P2P_ALARM_PIC_ROATE = "com.sylator.pic_roate";
    public static String P2P_ALARM_PIC_ROATE_STATUS = "com.sylator.pic_roate_status";
    public static String P2P_ALARM_PIC_ROATE_SUCCESS = "com.sylator.pic_roate.success";
    public static String P2P_ALARM_RECORD_QUALITY = "com.sylator.alarm.recored_quality";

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

    /**
     * Dispatches device replies by action; each branch only updates views or re-queries, and no
     * branch sends a new setting.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(P2P_ALARM_PIC_ROATE)) {

            }else if(intent.getAction().equals(P2P_ALARM_PIC_ROATE_STATUS)) {//镜像状态
                Log.e("type",intent.getIntExtra("type",-1)+"");
                // Type 0 means mirroring off; any other value, including the -1 default for a
                // missing extra, checks the box.
                if(intent.getIntExtra("type",-1)==0){
                    cbSwitch.setChecked(false);
                }else{
                    cbSwitch.setChecked(true);
                }



            }else if(intent.getAction().equals(P2P_ALARM_RECORD_QUALITY)){//录像质量
                int value = intent.getIntExtra("value",0);
                Log.e("daozzz录像质量333",""+value);

                if(!isFirst){
                    isFirst = true;

                    // Device quality level times 20 gives the slider position, so level 3 becomes
                    // progress 60, which the slider listener maps back to 60/20 = 3.
                    sbRecordQuality.setProgress(value*20);
                }

            }else if(intent.getAction().equals(P2P_ALARM_VOIDE_NUM)){//音量
                int value = intent.getIntExtra("value",0);
                // Level 9 is the top step and shows as 100% rather than 99%; other levels scale by
                // 11, so level 4 shows 44%.
                if(value==9){
                    sbVoide.setProgress(100);
                    tvProgress.setText("100%");
                }else{
                    sbVoide.setProgress(11*value);
                    tvProgress.setText(11*value+"%");
                }

            }else if(intent.getAction().equals(P2P_ALARM_VOIDE_TYPE)){//制式
                // A missing extra defaults to 0, so it displays as NTSC.
                if(intent.getIntExtra("type",0)==0){
                    type = "NTSC";
                    tvVideoType.setText("NTSC");
                }else {
                    type = "PAL";
                    tvVideoType.setText("PAL");
                }
            }else if(intent.getAction().equals(P2P_ALARM_PIC_ROATE_SUCCESS)){//设置成功与否
                if(intent.getIntExtra("result",-1)==0){//设置成功
                    ToastTools.short_Toast(PicAndSoundActivity.this,getString(R.string.nbdevice_set_psw_txt_set_success));
                }else {
                    // A nonzero or missing result reverts the checkbox to the state it had before
                    // the user's click.
                    cbSwitch.setChecked(!cbSwitch.isChecked());
                }
            }else if(intent.getAction().equals(P2P_ALARM_VOIDE_STATUS)){
                // Closes the dialog opened when a volume drag ended, then re-queries settings so
                // the volume broadcast redraws the slider with the device's value.
                hindProDialog();
                Log.e("dasdsad","dsdsd");
                P2PHandler.getInstance().getNpcSettings(callID,callPwd,0);

                intent.getIntExtra("result", -1);

            }


        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must come before initViews touches the fields, and the receiver is registered
        // before initData so replies to the first queries are caught.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_and_sound);
        ButterKnife.bind(this);
        callID = getIntent().getStringExtra("callID");
        callPwd = getIntent().getStringExtra("callPwd");
        regFilter();
        initViews();
        initData();
    }

    @Override
    public void initData() {
        // Both queries answer asynchronously through mReceiver, not through return values.
        P2PHandler.getInstance().getNpcSettings(callID, callPwd, 0);
        P2PHandler.getInstance().getVideoQuality(callID,callPwd,0);
    }

    @Override
    public void initViews() {

        titleTvText.setText(getResources().getString(R.string.picture_and_sound));

        sbRecordQuality.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
               // Integer division turns progress into a level: 0 to 19 is level 0, 40 to 59 is
               // level 2, and so on; only levels 0 to 4 get a label, and other values leave the
               // label unchanged.
               voideQuality = progress/20;
               if(voideQuality==0){
                   tvRecodeQualityProgress.setText(getResources().getString(R.string.camera_alarm_video_quality0));
               }else if(voideQuality==1){
                   tvRecodeQualityProgress.setText(getResources().getString(R.string.camera_alarm_video_quality1));
               }else if(voideQuality==2){
                   tvRecodeQualityProgress.setText(getResources().getString(R.string.camera_alarm_video_quality2));
               }else if(voideQuality==3){
                   tvRecodeQualityProgress.setText(getResources().getString(R.string.camera_alarm_video_quality3));
               }else if(voideQuality==4){
                   tvRecodeQualityProgress.setText(getResources().getString(R.string.camera_alarm_video_quality4));
               }


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sends only when the drag ends, with the level last computed in
                // onProgressChanged.
                P2PHandler.getInstance().setVideoQuality(callID,callPwd,voideQuality,0);
            }
        });


        sbVoide.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                vodieNum= progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress divided by 11 gives the device level, so 50 sends 4; at 95 or more the
                // top level 9 is sent instead, because 95/11 would give only 8.
                int value = vodieNum/11;
                showProDialog();
                if(vodieNum>=95){
                    P2PHandler.getInstance().setVideoVolume(callID, callPwd, 9, 0);
                }else{
                    P2PHandler.getInstance().setVideoVolume(callID, callPwd, value, 0);
                }

            }
        });
    }

    /**
     * Lists every action mReceiver handles; an action missing here never reaches it.
     */
    public void regFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(P2P_ALARM_PIC_ROATE);
        intentFilter.addAction(P2P_ALARM_PIC_ROATE_STATUS);
        intentFilter.addAction(P2P_ALARM_RECORD_QUALITY);
        intentFilter.addAction(P2P_ALARM_VOIDE_NUM);
        intentFilter.addAction(P2P_ALARM_VOIDE_TYPE);
        intentFilter.addAction(P2P_ALARM_VOIDE_STATUS);
        intentFilter.addAction(P2P_ALARM_PIC_ROATE_SUCCESS);

        registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in regFilter so the receiver does not outlive the
        // activity.
        unregisterReceiver(mReceiver);
    }

    @OnClick({R.id.sb_record_quality, R.id.layout_type, R.id.cb_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Quality changes are sent from the seek bar's stop-tracking callback, so a click here
            // does nothing.
            case R.id.sb_record_quality:
                break;
            case R.id.layout_type:
                Intent intent = new Intent(PicAndSoundActivity.this,CameraVoideTypeSetActivity.class);
                intent.putExtra("callID",callID);
                intent.putExtra("callPwd",callPwd);
                intent.putExtra("type",type);
                // Tells the picker it was opened from the picture-and-sound screen.
                intent.putExtra("intent_type",1);//表示是图像和声音
                startActivityForResult(intent,REQUESTVOIDETYPE);
                break;
            case R.id.cb_switch:
                //镜像
                if(cbSwitch.isChecked()){

                    P2PHandler.getInstance().setImageReverse(callID,callPwd,1,0);
                }else {
                    P2PHandler.getInstance().setImageReverse(callID,callPwd,0,0);
                }


                break;
        }
    }

    int REQUESTVOIDETYPE = 1;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code takes the default branch, so the format picker is the only result this
        // screen handles.
        if(resultCode==RESULT_OK){
            switch (requestCode){

                default:
                    type = data.getStringExtra("type");
                    tvVideoType.setText(type);
            // Only the exact strings "NTSC" (sent as 0) and "PAL" (sent as 1) reach the device;
            // any other returned value changes the label only.
            if(TextUtils.equals(type,"NTSC")){
                P2PHandler.getInstance().setVideoFormat(callID,callPwd,0, 0);
            }else if(TextUtils.equals(type,"PAL")){
                P2PHandler.getInstance().setVideoFormat(callID,callPwd,1, 0);
            }

                    break;
            }
        }
    }
    
    
}

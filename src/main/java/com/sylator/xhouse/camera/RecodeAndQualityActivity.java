/*
 * Shows and edits a camera's recording settings: the recording mode (manual, alarm-triggered or
 * timed), the manual record switch, the alarm record length, the timed range and the TF card's
 * capacity, plus a card-format command. onCreate binds the views, registers a receiver for the
 * device's reply broadcasts, and then asks P2PHandler for the settings and the card capacity. Each
 * reply updates the views and the fields time, all_capacity and SDcardID. The title-bar right
 * button reads the checkboxes and text views back, sends one set of commands and closes the
 * screen, so the views are the state shared between the reply path and the save path.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.ui.dialog.DeviceSetDialog;
import com.sylator.xhouse.ui.dialog.TimeRangePickerDialog;
import com.larksmart7618.sdk.communication.tools.commen.ToastTools;
import com.p2p.core.P2PHandler;

/**
 * The three mode checkboxes are kept mutually exclusive by both the click handler and the
 * alarm-type reply, and the save branch relies on at most one of them being checked.
 */
public class RecodeAndQualityActivity extends BaseActivity {

    @BindView(R.id.title_btn_back)
    ImageButton titleBtnBack;
    @BindView(R.id.title_tv_text)
    TextView titleTvText;
    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;
    @BindView(R.id.title_btn_right)
    Button titleBtnRight;
    @BindView(R.id.cb_hand_mode)
    CheckBox cbHandMode;
    @BindView(R.id.alarm_mode)
    CheckBox cbAlarmMode;
    @BindView(R.id.tv_alarm_time)
    TextView tvAlarmTime;
    @BindView(R.id.cd_time_mode)
    CheckBox cbTimeMode;
    @BindView(R.id.cb_switch)
    CheckBox cbSwitch;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    @BindView(R.id.tv_tf)
    TextView tvTf;
    @BindView(R.id.tv_tfremain_apacity)
    TextView tvTfremainApacity;
    @BindView(R.id.tv_tf_format)
    TextView tvTfFormat;
    /**
     * Device id and password from the launching intent; every P2PHandler call here passes them.
     */
    String callID;
    String callPwd;
    @BindView(R.id.tf_format)
    LinearLayout tfFormat;
    /**
     * Alarm record length as shown to the user, which is the device's value plus one: a reply of 4
     * stores 5, and saving sends 5 - 1 = 4.
     */
    int time;
    /**
     * Request code for the alarm-time picker, checked again in onActivityResult.
     */
    public static int CHOOSRT_TIME_REQUECDCDOE = 1000;
    /**
     * Total card size from the last TF-info reply; after a successful format it is also shown as
     * the remaining capacity.
     */
    int all_capacity;

    public static String P2P_RECORD_TIMER = "com.sylator.record_time";
    public static String P2P_ALARM_HANH_STATUS = "com.sylator.alarm_handstatus";
    public static String P2P_ALARM_RECORD_TIME = "com.sylator.alarm_record_time";
    public static String P2P_SET_SD_FORMAT = "com.sylator.sd_format";
    public static String P2P_GET_TF_INFO = "com.sylator.tf_info";
    public static String P2P_GET_ALAEMTYPE_INFO = "com.sylator.alarmtype_info";


    /**
     * At most one format dialog is kept; showSdFormat dismisses any earlier one before building a
     * new one.
     */
    private DeviceSetDialog mSetDialog;
    /**
     * Card id from the last state-1 TF-info reply, or 16 when that reply omits it, and 0 before
     * any such reply arrives; the format command sends it.
     */
    int SDcardID;

    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {

            }
            super.handleMessage(msg);
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_and_quality);
        // Views must be bound before regFilter, because every reply branch writes straight into
        // them.
        ButterKnife.bind(this);
        callID = getIntent().getStringExtra("callID");
        callPwd = getIntent().getStringExtra("callPwd");
        // The receiver is registered before initData sends its requests, so replies cannot arrive
        // before there is a receiver for them.
        regFilter();
        initViews();
        initData();

    }

    @Override
    public void initData() {
        setBarTitle(getResources().getString(R.string.camera_record_settings));
        // No return value is read here, so the setting views change only when the matching
        // broadcasts arrive.
        P2PHandler.getInstance().getNpcSettings(callID, callPwd, 0);

        // The card-size views keep their layout text until a TF-info broadcast with state 1
        // arrives.
        P2PHandler.getInstance().getSdCardCapacity(callID, callPwd, 0);


    }

    @Override
    public void initViews() {
        titleBtnRight.setVisibility(View.VISIBLE);
        titleBtnRight.setText(getString(R.string.language_title_right_btn_txt));
    }

    public void regFilter() {
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(P2P_ALARM_RECORD_TIME);
        intentFilter.addAction(P2P_RECORD_TIMER);
        intentFilter.addAction(P2P_GET_TF_INFO);
        intentFilter.addAction(P2P_ALARM_HANH_STATUS);
        intentFilter.addAction(P2P_GET_ALAEMTYPE_INFO);
        intentFilter.addAction(P2P_SET_SD_FORMAT);
        registerReceiver(mReceiver, intentFilter);
    }

    /**
     * Dispatches on the action string; each branch only updates views or fields, except the format
     * branch, which may also send a new settings request.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(P2P_ALARM_RECORD_TIME)) {
                int time = intent.getIntExtra("time", 0);
                // Example: an extra of 0, which is also the default when the extra is absent,
                // shows 1 followed by the minutes text.
                RecodeAndQualityActivity.this.time = time + 1;
                tvAlarmTime.setText((time + 1) + getString(R.string.wifi_control_detail_txt_mins));
            } else if (intent.getAction().equals(P2P_RECORD_TIMER)) {
                String timer = intent.getStringExtra("timer");
                tvTimer.setText(timer);

            } else if (intent.getAction().equals(P2P_GET_TF_INFO)) {
                int state = intent.getIntExtra("state", 0);
                // Any state other than 1 leaves the card views and fields unchanged.
                if (state == 1) {
                    all_capacity = intent.getIntExtra("all_capacity", 0);
                    int remain_capacity = intent.getIntExtra("remain_capacity", 0);
                      SDcardID = intent.getIntExtra("SDcardID", 16);
                    Log.e("刷新","刷线");
                    tvTf.setText(all_capacity + "M");
                    tvTfremainApacity.setText(remain_capacity+"M");

                }
            } else if (intent.getAction().equals(P2P_GET_ALAEMTYPE_INFO)) {
                int mt = intent.getIntExtra("type", 0);
                // Types 0, 1 and 2 each check exactly one mode box; any other value leaves all
                // three as they were.
                if (mt == 0) {
                    cbHandMode.setChecked(true);
                    cbAlarmMode.setChecked(false);
                    cbTimeMode.setChecked(false);

                } else if (mt == 1) {
                    cbHandMode.setChecked(false);
                    cbAlarmMode.setChecked(true);
                    cbTimeMode.setChecked(false);
                } else if (mt == 2) {
                    cbHandMode.setChecked(false);
                    cbAlarmMode.setChecked(false);
                    cbTimeMode.setChecked(true);
                }
            } else if (intent.getAction().equals(P2P_ALARM_HANH_STATUS)) {
                int state = intent.getIntExtra("state", 0);
                // Only state 1 checks the switch; a missing extra reads as 0 and unchecks it.
                if (state == 1) {
                    cbSwitch.setChecked(true);

                } else {
                    cbSwitch.setChecked(false);

                }
            } else if (intent.getAction().equals(P2P_SET_SD_FORMAT)) {
                // Hides the progress dialog shown when the format was confirmed, whatever the
                // result.
                hindProDialog();
                int bFormat = intent.getIntExtra("resultFormat",0);
                // Code 80 is success: the total size is shown as remaining and the settings are
                // requested again; 103 means formatting is refused while recording; any other
                // code, including a missing extra read as 0, is reported as failure.
                if(80==bFormat){
                    showToastShort(getString(R.string.recode_quality_txt_sd_format_s));
                    tvTfremainApacity.setText(all_capacity+"M");
                    P2PHandler.getInstance().getNpcSettings(callID, callPwd,0);
                }else if(103==bFormat){
                    showToastShort(getString(R.string.recode_quality_txt_sd_could_not_format_recoding));
                } else{
                    showToastShort(getString(R.string.recode_quality_txt_sd_format_f));
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with regFilter in onCreate, so replies stop reaching this activity once it is
        // destroyed.
        unregisterReceiver(mReceiver);
    }

    /**
     * All seven clickable views share this handler, and the switch on the view id chooses the
     * action.
     */
    @OnClick({R.id.cb_hand_mode, R.id.alarm_mode, R.id.title_btn_right, R.id.tv_alarm_time, R.id.cd_time_mode, R.id.tv_timer, R.id.tv_tf_format})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_hand_mode:
                // A CheckBox toggles itself before this runs, so forcing the states here keeps a
                // tapped box checked even if it was already on, and unchecks the other two.
                cbHandMode.setChecked(true);
                cbAlarmMode.setChecked(false);
                cbTimeMode.setChecked(false);
                break;
            case R.id.alarm_mode:
                cbHandMode.setChecked(false);
                cbAlarmMode.setChecked(true);
                cbTimeMode.setChecked(false);
                break;
            case R.id.title_btn_right:
                // Save: only the checked mode's commands are sent before closing; if no mode is
                // checked, nothing is sent but the screen still closes.
                if (cbHandMode.isChecked()) {
                    if (cbSwitch.isChecked()) {
                        // Manual mode sends the switch state as 1 or 0 before setting record type
                        // 0.
                        P2PHandler.getInstance().setRemoteRecord(callID, callPwd, 1,0);
                    } else {
                        P2PHandler.getInstance().setRemoteRecord(callID, callPwd, 0,0);
                    }
                    P2PHandler.getInstance().setRecordType(callID, callPwd, 0,0);
                } else if (cbAlarmMode.isChecked()) {
                    P2PHandler.getInstance().setRecordType(callID, callPwd, 1,0);
                    // One less than time is sent, undoing the offset added by the alarm-time
                    // broadcast.
                    P2PHandler.getInstance().setRecordTime(callID, callPwd, time - 1,0);
                } else if (cbTimeMode.isChecked()) {
                    // With no range chosen, a toast is shown and break skips finish, so the screen
                    // stays open and nothing is sent.
                    if (TextUtils.isEmpty(tvTimer.getText().toString())) {
                        ToastTools.short_Toast(this, getResources().getString(R.string.camera_alarm_set_choose_time));
                        break;
                    }
                    P2PHandler.getInstance().setRecordType(callID, callPwd, 2,0);
                    P2PHandler.getInstance().setRecordPlanTime(callID, callPwd, tvTimer.getText().toString(),0);
                }
                finish();
                break;
            case R.id.cd_time_mode:
                cbHandMode.setChecked(false);
                cbAlarmMode.setChecked(false);
                cbTimeMode.setChecked(true);
                break;
            case R.id.tv_alarm_time:
                Intent intent = new Intent(RecodeAndQualityActivity.this, CameraAlarmTimeSetActivity.class);
                // Passes the displayed minutes to the picker.
                intent.putExtra("time", time);
                // The chosen minutes come back through onActivityResult under this request code.
                startActivityForResult(intent, CHOOSRT_TIME_REQUECDCDOE);
                break;
            case R.id.tv_timer:
                // The dialog opens with the current range text; confirming replaces tvTimer's
                // text, which the save branch later sends unchanged as the plan time, and
                // cancelling changes nothing.
                TimeRangePickerDialog timeRangePickerDialog = new TimeRangePickerDialog(this, tvTimer.getText().toString(), new TimeRangePickerDialog.ConfirmAction() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick(String msg) {
                        Log.e("选择的时间", msg);
                        tvTimer.setText(msg);
                    }
                });
                timeRangePickerDialog.show();
                break;
            case R.id.tv_tf_format:
                showSdFormat();

                break;
        }
    }


    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == CHOOSRT_TIME_REQUECDCDOE) {
                // Unlike the broadcast path, the picker result is stored without adding one, and
                // it is shown with a different minutes string.
                time = data.getIntExtra("time", 0);
                tvAlarmTime.setText(time + getResources().getString(R.string.single_psw_txt_min));
            }
        }
    }

    private void showSdFormat() {
        if (mSetDialog != null) {
            mSetDialog.dismiss();
            mSetDialog = null;
        }
        mSetDialog = new DeviceSetDialog(100,
                getString(R.string.rf_device_delete_dialog_title),
                getString(R.string.camera_set_sd_fomat_data_clear_all), this,
                R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
            @Override
            public void onClick(View v) {

                // Only the OK button sends the format command; cancel just dismisses.
                switch (v.getId()) {
                    case R.id.dialog_cancel:
                        mSetDialog.dismiss();
                        break;
                    case R.id.dialog_ok:
                        showToastShort(getString(R.string.recode_quality_txt_formating_sd_wait));
                        // Uses SDcardID from the last TF-info reply; the progress dialog shown
                        // next stays up until the format-result broadcast hides it.
                        P2PHandler.getInstance().setSdFormat(callID,callPwd,SDcardID,0);
                        showProDialog();
                        mSetDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        mSetDialog.setCancelable(true);
        // The back key closes the dialog, but a touch outside it does not.
        mSetDialog.setCanceledOnTouchOutside(false);
        mSetDialog.show();
    }
}

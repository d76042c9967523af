/*
 * Shows and changes a camera's clock and time zone. On creation it registers one receiver for four
 * actions, then asks P2PHandler for the device time and settings. The replies arrive as
 * P2P_TIMEACCEPT and P2P_TIMEZONE broadcasts, which fill the two labels and hide the progress
 * dialog. Tapping the time row opens a picker, built on first use, whose choice is sent with
 * setDeviceTime and answered by P2P_TIME_SET. Tapping the zone row opens
 * CameraTimeZoneSetActivity, and a successful P2P_TIMEZONE_CHANGE reply re-queries both values so
 * the labels refresh.
 */
package com.sylator.xhouse.camera;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.ui.dialog.UserTimePickerView;
import com.larksmart7618.sdk.communication.tools.commen.ToastTools;
import com.p2p.core.P2PHandler;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CameraTimeSetActivity extends BaseActivity {
    /**
     * Action names matched by mReceiver; they are public and not final, so reassigning one changes
     * what the receiver listens for.
     */
    public static String P2P_TIMEACCEPT = "com.sylator.time_accept";
    public static String P2P_TIMEZONE = "com.sylator.timezone";
    public static String P2P_TIMEZONE_CHANGE = "com.sylator.timezone_change";
    public static String P2P_TIME_SET = "com.sylator.time_set";
    int time;
    /**
     * Zone number from the last P2P_TIMEZONE reply, or 8 when that extra is missing.
     */
    int timezone_num;
    String callID;
    String callPwd;
    /**
     * Built on the first tap in chooseTime and reused afterwards.
     */
    UserTimePickerView time_pv;

    @BindView(R.id.title_tv_text)
    TextView titleTvText;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_time_zone)
    TextView tv_time_zone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camer_time_set);
        ButterKnife.bind(this);
        // Credentials are read before regFilter and initViews because initViews sends queries with
        // them right away.
        callID = getIntent().getStringExtra("callID");
        callPwd = getIntent().getStringExtra("callPwd");
        // The receiver is registered before initViews sends its queries so their replies are not
        // missed.
        regFilter();
        initViews();
        initData();
    }

    @Override
    public void initViews() {
        titleTvText.setText(getResources().getString(R.string.camera_set_time));
        /*召唤网关时区*/
        Log.e("callID", callID);
        // Two separate queries; each reply hides the dialog, so it closes when the first of them
        // arrives.
        P2PHandler.getInstance().getDeviceTime(callID, callPwd, 0);
        P2PHandler.getInstance().getNpcSettings(callID, callPwd, 0);
        showProDialog();
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.layout_time, R.id.layout_time_zone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_time:
                /*时间选择框*/
                chooseTime();
                break;
            case R.id.layout_time_zone:
                /*时区选择框*/
                Intent intent = new Intent(this, CameraTimeZoneSetActivity.class);
                // Passes the zone label as shown, trimmed, together with the device credentials.
                intent.putExtra("timezone", tv_time_zone.getText().toString().trim());
                intent.putExtra("callID", callID);
                intent.putExtra("callPwd", callPwd);
                startActivity(intent);
                break;
        }
    }

    public void regFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(P2P_TIMEACCEPT);
        intentFilter.addAction(P2P_TIMEZONE);
        intentFilter.addAction(P2P_TIMEZONE_CHANGE);
        intentFilter.addAction(P2P_TIME_SET);
        registerReceiver(mReceiver, intentFilter);
    }
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

    };
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(P2P_TIMEACCEPT)) {
                String time = intent.getStringExtra("time");
                Log.e("time111", time);
                tv_time.setText("" + time);
                hindProDialog();
            } else if (intent.getAction().equals(P2P_TIMEZONE)) {
                String timezone = intent.getStringExtra("timezone");
                timezone_num = intent.getIntExtra("timezone_num", 8);
                Log.e("setTimeZone", timezone + "");
                tv_time_zone.setText(timezone);
                hindProDialog();
            } else if (intent.getAction().equals(P2P_TIMEZONE_CHANGE)) {
                // Only result 0 counts as success; a missing result defaults to -1 and nothing
                // happens.
                int result = intent.getIntExtra("result", -1);
                if (result == 0) {
                    showProDialog();
                    // Re-queries so the labels show the new zone; the dialog stays up until a
                    // reply arrives.
                    P2PHandler.getInstance().getNpcSettings(callID, callPwd, 0);
                    P2PHandler.getInstance().getDeviceTime(callID, callPwd, 0);
                }
            }else if(intent.getAction().equals(P2P_TIME_SET)){
                // Unlike the other replies, this one leaves the progress dialog alone; a non-zero
                // or missing result shows the failure toast.
                int result = intent.getIntExtra("result", -1);
                if (result == 0) {
                    ToastTools.short_Toast(CameraTimeSetActivity.this,getString(R.string.nbdevice_set_psw_txt_set_success));
                } else{
                    ToastTools.short_Toast(CameraTimeSetActivity.this,getString(R.string.nbdevice_set_psw_txt_set_fail));
                }
            }


        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    /**
     * 开始时间时间选择
     */
    @SuppressLint("ResourceType")
    private void initstartLeaveTime() {
        // The picker opens at the current time as seen in GMT+8, whatever the phone's own zone is.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        Calendar calendar1 = Calendar.getInstance(Locale.CHINA);
        Calendar calendar2 = Calendar.getInstance();
        // The selectable range runs from 1900-01-01 to 2900-01-01; Calendar months are zero-based,
        // so 0 is January.
        calendar1.set(1900, 0, 1);
        calendar2.set(2900, 0, 1);
        time_pv = new UserTimePickerView.Builder(this,
                new UserTimePickerView.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The label and the command use the same yyyy-MM-dd HH:mm text with
                        // 24-hour hours, and the label changes before the device confirms.
                        tv_time.setText(getFormatDateString(date, "yyyy-MM-dd HH:mm"));
                        P2PHandler.getInstance().setDeviceTime(callID, callPwd,getFormatDateString(date, "yyyy-MM-dd HH:mm"), 0);
                    }

                }
        )
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.color_main))
                .setContentSize(21)
                .setDate(calendar)
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setRangDate(calendar1, calendar2)
                .setLineSpacingMultiplier(1.5f)
                .setDecorView(null)
                .setCancelText(getResources().getString(R.string.dialog_cancel))
                .setCancelColor(getResources().getColor(R.color.text_color))
                .setSubmitText(getResources().getString(R.string.dialog_ok))
                .setSubmitColor(getResources().getColor(R.color.color_main))
                .build();
    }

    private void chooseTime() {
        // Built once on the first tap; later taps reuse the same picker, so its opening time stays
        // the one computed at that first build.
        if (time_pv == null) {
            initstartLeaveTime();
        }
        // Not shown while the activity is finishing, so no picker window opens over a closing
        // screen.
        if (time_pv != null && !isFinishing()) {
            time_pv.show();
        }
    }

    public static String getFormatDateString(Date date, String formatString) {
        // A new formatter is made for each call because SimpleDateFormat is not thread-safe; it
        // uses the default locale.
        SimpleDateFormat formatter = new SimpleDateFormat(formatString);
        return formatter.format(date);
    }

}

/*
 * Shows three minute options for the alarm record time, marks the row for the "time" extra the
 * screen was opened with, and hands the chosen value back to the caller. onCreate reads the
 * extras, then initData fills the labels and initViews builds the adapter and the starting row, so
 * initData has to run first. Tapping a row only moves the stored row index. The value is returned
 * as a "time" extra with RESULT_OK only when the right title button is pressed.
 */
package com.sylator.xhouse.camera;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CameraAlarmTimeSetActivity extends BaseActivity {
    /**
     * No message code is matched, so every message goes through the default case to the base
     * Handler.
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
    int time;
    TimeZoneChooseAdapter madapter;
    List<String> list = new ArrayList<>();
    public static String P2P_TIMEACCEPT = "com.sylator.time_accept";
    public static String P2P_TIMEZONE = "com.sylator.timezone";
    int position;
    @BindView(R.id.title_tv_text)
    TextView titleTvText;
    @BindView(R.id.title_btn_right)
    TextView title_btn_right;
    @BindView(R.id.rv_timezone)
    RecyclerView rvTimezone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camer_timezone_set);

        ButterKnife.bind(this);
        callID = getIntent().getStringExtra("callID");
        callPwd = getIntent().getStringExtra("callPwd");
        // Defaults to 1 when the caller passes no "time" extra.
        time = getIntent().getIntExtra("time", 1);
        initData();
        initViews();
    }

    @Override
    public void initData() {
        // Builds exactly three labels, for 1, 2 and 3, each the number followed by the minute
        // text, so row i holds value i + 1.
        for (int i = 1; i < 4; i++) {
            list.add(i + getResources().getString(R.string.single_psw_txt_min));
        }
    }

    @Override
    public void initViews() {
        titleTvText.setText(getResources().getString(R.string.camera_alarm_record));
        title_btn_right.setText(getResources().getString(R.string.dialog_ok));
        title_btn_right.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvTimezone.setLayoutManager(layoutManager);

        madapter = new TimeZoneChooseAdapter(this, R.layout.item_timezone, list, time + getResources().getString(R.string.single_psw_txt_min));
        rvTimezone.setAdapter(madapter);
        // The lookup label is built the same way as the list entries, so time 2 finds row 1. A
        // time outside 1 to 3, such as 5, gives -1, which Math.max turns into row 0, so confirming
        // without a tap then returns 1.
        position = Math.max(0, list.indexOf(time + getResources().getString(R.string.single_psw_txt_min)));
        madapter.setOnitemClick(new TimeZoneChooseAdapter.OnitemClick() {
            @Override
            public void onitemClick(int position) {
                // The parameter hides the field, so the qualified name is needed to store the
                // tapped row.
                CameraAlarmTimeSetActivity.this.position = position;
                madapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.title_btn_right)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_btn_right:
                Intent intent = new Intent();
                // This converts the zero-based row back to a value: row 0 gives 1, row 2 gives 3.
                // Until a row is tapped, position is the row of the time the screen was opened with.
                intent.putExtra("time", position + 1);
                // The result must be set before finish for the caller to receive it.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

    }
}

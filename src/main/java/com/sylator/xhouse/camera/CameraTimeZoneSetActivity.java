/*
 * Lets the user pick a camera time zone from 23 labels, "UTC-11" through "UTC11", and sends the
 * chosen row index to the device. onCreate reads callID, callPwd and the current zone from the
 * intent, fills the list, then builds the RecyclerView with TimeZoneChooseAdapter. A tapped row
 * updates timezone and position and redraws the list. The right title button passes position, not
 * the label, to P2PHandler.setTimeZone and closes the screen.
 */
package com.sylator.xhouse.camera;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.p2p.core.P2PHandler;

import java.util.ArrayList;
import java.util.List;

public class CameraTimeZoneSetActivity extends BaseActivity {

    @BindView(R.id.title_tv_text)
    TextView titleTvText;
    @BindView(R.id.title_btn_right)
    TextView title_btn_right;
    @BindView(R.id.rv_timezone)
    RecyclerView rvTimezone;

    /**
     * callID and callPwd are only passed through to P2PHandler; timezone starts as the intent
     * extra and later holds the tapped label.
     */
    String callID, callPwd,timezone;
    TimeZoneChooseAdapter madapter;
    List<String> list = new ArrayList<String>();
    /**
     * The row of the zone the screen was opened with (0 when it is not in the list) until a row is tapped.
     */
    int position;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camer_timezone_set);
        ButterKnife.bind(this);
        callID = getIntent().getStringExtra("callID");
        callPwd = getIntent().getStringExtra("callPwd");
        timezone = getIntent().getStringExtra("timezone");
        // initData must run before initViews, since the adapter and indexOf both read list.
        initData();
        initViews();
    }

    @Override
    public void initData() {
        // i=-11 gives "UTC-11" at index 0 and i=0 gives "UTC0" at index 11. Positive zones carry
        // no plus sign, so an extra written "UTC+8" matches nothing.
        for (int i = -11; i < 12; i++) {
            list.add("UTC" + i);
        }
    }

    @Override
    public void initViews() {
        titleTvText.setText(getResources().getString(R.string.camera_time_zone));
        title_btn_right.setText(getResources().getString(R.string.dialog_ok));
        title_btn_right.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvTimezone.setLayoutManager(manager);
        madapter = new TimeZoneChooseAdapter(this, R.layout.item_timezone, list , timezone);
        rvTimezone.setAdapter(madapter);
        // indexOf returns -1 for a null or unlisted zone, and max clamps that to row 0.
        position = Math.max(0, list.indexOf(timezone));
        madapter.setOnitemClick(new TimeZoneChooseAdapter.OnitemClick() {
            @Override
            public void onitemClick(int position1) {
                // The parameter is named position1 so it does not shadow the field assigned next.
                timezone =  list.get(position1);
                position =position1;
                madapter.notifyDataSetChanged();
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


    @OnClick(R.id.title_btn_right)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_btn_right:

                Log.e("position",""+ position);
                // The device receives the index 0 to 22, not the label; for example "UTC8" is sent
                // as 19, which is 8 + 11.
                P2PHandler.getInstance().setTimeZone(callID, callPwd, position, 0);
                // Closes right after the call, without waiting for any reply from the device.
                finish();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

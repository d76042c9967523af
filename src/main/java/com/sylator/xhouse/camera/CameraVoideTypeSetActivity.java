/*
 * Reuses the time zone layout and TimeZoneChooseAdapter as a single-choice picker whose options
 * depend on the intent_type extra. Type 1 offers PAL and NTSC; type 2 offers four buzzer choices,
 * off and then three minute strings. Tapping a row stores its label in type and its index in
 * position. The OK button returns RESULT_OK with the "type" label when intent_type is 1 and the
 * "position" index otherwise, then finishes. Any other intent_type leaves the list empty and the
 * title unset.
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

public class CameraVoideTypeSetActivity extends BaseActivity {

    @BindView(R.id.title_tv_text)
    TextView titleTvText;
    @BindView(R.id.title_btn_right)
    TextView title_btn_right;
    @BindView(R.id.rv_timezone)
    RecyclerView rvTimezone;

    /**
     * type starts as the caller's current label and is passed to the adapter; after a tap it holds
     * the chosen label.
     */
    String callID, callPwd,type;
    TimeZoneChooseAdapter madapter;
    List<String> list = new ArrayList<String>();
    /**
     * position starts at the entry matching the passed type (0 if none) until a row is tapped.
     */
    int position ,intent_type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camer_timezone_set);
        ButterKnife.bind(this);
        callID = getIntent().getStringExtra("callID");
        callPwd = getIntent().getStringExtra("callPwd");
        type = getIntent().getStringExtra("type");
        // A missing extra reads as 0, which matches neither branch of initData.
        intent_type= getIntent().getIntExtra("intent_type",0);
        // initData already sets the title text, which works only because ButterKnife.bind has run
        // just above.
        initData();
        initViews();
    }

    @Override
    public void initData() {
        // Format mode never sets position from type, because its result is the label, not the
        // index.
        if (intent_type==1){
            titleTvText.setText(getResources().getString(R.string.camera_select_video_format));
            list.clear();
            list.add("PAL");
            list.add("NTSC");
        }else if (intent_type==2){
            titleTvText.setText(getResources().getString(R.string.camera_buzzer));
            list.clear();
            list.add(getResources().getString(R.string.wifilcp_detail_txt_off));
            list.add(getResources().getString(R.string.wifi_control_remains_txt__min1));
            list.add(getResources().getString(R.string.wifi_control_remains_txt__min2));
            list.add(getResources().getString(R.string.wifi_control_remains_txt__min3));
            // DefenseSetActivity sends the label for its current buzzer value, so value 2's text
            // maps back to index 2. With no match, position keeps its default of 0.
            int index = list.indexOf(type);
            if (index >= 0) {
                position = index;
            }
        }

    }

    @Override
    public void initViews() {
        title_btn_right.setText(getResources().getString(R.string.dialog_ok));
        title_btn_right.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvTimezone.setLayoutManager(manager);
        madapter = new TimeZoneChooseAdapter(this, R.layout.item_timezone, list , type);
        rvTimezone.setAdapter(madapter);
        madapter.setOnitemClick(new TimeZoneChooseAdapter.OnitemClick() {
            @Override
            public void onitemClick(int position) {
                type =  list.get(position);
                 // Qualified because the parameter shadows the field; a bare assignment would
                 // change only the parameter.
                 CameraVoideTypeSetActivity.this.position =position;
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
                // Format mode returns the chosen label. Buzzer mode returns the index 0 to 3,
                // which the caller uses directly as its buzzer value.
                if (intent_type==1){
                    Intent intent = new Intent();
                    intent.putExtra("type",type);
                    setResult(RESULT_OK,intent);
                    finish();
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("position",position);
                    setResult(RESULT_OK,intent);
                    finish();
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

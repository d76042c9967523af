/*
 * Alarm settings menu for one camera. onCreate reads the device ID and password from the launching
 * intent before initViews. Both are passed, under the same extra names, to whichever screen the
 * user opens: the defense settings screen or the alarm list.
 */
package com.sylator.xhouse.camera;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;

public class CamerAlarmSetActivity extends BaseActivity {


    @BindView(R.id.title_tv_text)
    TextView titleTvText;

    /**
     * Either may be null if the launcher omitted the extra; both are forwarded unchanged.
     */
    String callID, callPwd;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {


            }
            super.handleMessage(msg);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camer_alarm_set);
        ButterKnife.bind(this);

        callID = getIntent().getStringExtra("callID");
        callPwd = getIntent().getStringExtra("callPwd");
        initViews();
        initData();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // Uses the same alarm settings title string as CamerAlarmListActivity.
        titleTvText.setText(getResources().getString(R.string.camera_alarm_set));
    }

    /**
     * layout_defence_plan opens CamerAlarmListActivity; both branches pass callID and callPwd.
     */
    @OnClick({R.id.layout_defense_set, R.id.layout_defence_plan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_defense_set:
                Intent intent = new Intent(this, DefenseSetActivity.class);
                intent.putExtra("callID",callID);
                intent.putExtra("callPwd",callPwd);
                startActivity(intent);
                break;
            case R.id.layout_defence_plan:
                Intent intent1 = new Intent(this, CamerAlarmListActivity.class);
                intent1.putExtra("callID",callID);
                intent1.putExtra("callPwd",callPwd);
                startActivity(intent1);
                break;
        }
    }
}

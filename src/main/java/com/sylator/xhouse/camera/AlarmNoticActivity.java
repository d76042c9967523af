/*
 * Shows an alarm notice for one camera with two choices: close only this notice, or send
 * setRemoteDefence for the device and then close. The device ID comes from the launching intent
 * and its password from shared preferences. Both are read in initViews, which onCreate calls after
 * binding the views.
 */
package com.sylator.xhouse.camera;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.p2p.core.P2PHandler;

import util.SharedPreferencesUtils;

public class AlarmNoticActivity extends BaseActivity {

    @BindView(R.id.title_btn_back)
    ImageButton titleBtnBack;
    @BindView(R.id.title_tv_text)
    TextView titleTvText;
    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;
    @BindView(R.id.title_btn_right)
    Button titleBtnRight;
    @BindView(R.id.tv_cancel_one)
    TextView tvCancelOne;
    @BindView(R.id.tv_cancel_all)
    TextView tvCancelAll;

    /**
     * Set in initViews. If the "callID" extra is missing, the lookup key becomes "null_pwd",
     * because string concatenation turns null into "null".
     */
    String callID, callPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_notice);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void initViews() {
        callID = getIntent().getStringExtra("callID");
        // The password the camera screens stored under "<device ID>_pwd". The fixed fallback
        // applies when nothing is stored there.
        callPwd = (String) SharedPreferencesUtils.getParam(this, callID + "_pwd", "123adc");
    }

    @Override
    public void initData() {

    }

    /**
     * Cancel-one only closes the screen. Cancel-all first sends setRemoteDefence for the stored
     * device with both trailing arguments 0, then closes.
     */
    @OnClick({R.id.tv_cancel_one, R.id.tv_cancel_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_one:  //取消当前的
                finish();
                break;
            case R.id.tv_cancel_all://全部取消
                P2PHandler.getInstance().setRemoteDefence(callID, callPwd, 0, 0);
                finish();
                break;
        }
    }
}

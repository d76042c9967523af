/*
 * Lets the user enter a relay time for a GSM device and sends it to the server. onCreate fills the
 * field with the last value kept in Common.currRelay. initData then reads the device id and type
 * from the intent, and the token and user id from the xhouse preferences. Tapping the title's
 * right button checks that the input is a whole number from 1 to 999 and passes it to
 * OkHttpUtils.setGsmrelayTime together with mHandler. mHandler then either stores the new value,
 * confirms and closes the screen, or shows the message it received.
 */
package com.sylator.xhouse.gsm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.entity.BindUserVo;
import com.sylator.xhouse.ui.dialog.DeviceSetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.larksmart7618.sdk.communication.tools.commen.ToastTools;

import java.util.List;

public class SetRelayTimeActivity extends BaseActivity {
    @BindView(R.id.title_btn_back)
    ImageButton titleBtnBack;
    @BindView(R.id.title_tv_text)
    TextView titleTvText;
    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;
    @BindView(R.id.title_btn_right)
    Button titleBtnRight;
    @BindView(R.id.edt_relay_time)
    EditText edtRelayTime;


    private DeviceSetDialog mSetDialog;

    private Gson mGson;
    private String token;
    private Long deviceId;
    private Long userId;
    SharedPreferences.Editor editor;
    private SharedPreferences sp;
    private List<BindUserVo> bindUserVoList;
    private GsmBindPhoneListAdapter adapter;
    private String deviceType;
    private Integer selectUserPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_relay_time);
        ButterKnife.bind(this);
        // The field is filled before initData runs, because it depends only on Common.currRelay,
        // which mHandler's case 0 updates.
        edtRelayTime.setText(Common.currRelay);
        initData();
        initViews();
    }

    @Override
    public void initData() {
        // A missing deviceId extra yields 0, and userId stays null when no id is stored. Both go
        // into the request as they are.
        deviceId=getIntent().getLongExtra("deviceId",0);
        deviceType=getIntent().getStringExtra("deviceType");
        sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        editor = sp.edit();
        token = sp.getString("token", "");
        String userIdStr = sp.getString("userId", "");
        if (!"".equals(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }
        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();
    }

    @Override
    public void initViews() {
        titleBtnRight.setText(getResources().getString(R.string.dialog_ok));
        titleBtnRight.setVisibility(View.VISIBLE);
        setBarTitle(getResources().getString(R.string.gsm_set_close_elect));
    }


    @OnClick(R.id.title_btn_right)
    public void onViewClicked() {
        // Worked cases: empty text gets the hint toast. "0", "1000" or "12a" get the range toast,
        // the last one through the NumberFormatException caught below. "45" passes.
        if(TextUtils.isEmpty(edtRelayTime.getText().toString())){
            ToastTools.short_Toast(this, getResources().getString(R.string.txt_gsm_relay_time_hint));
            return;
        }else{
            try {
                int relay=Integer.parseInt(edtRelayTime.getText().toString());
                if(relay<=0||relay>999){
                    ToastTools.short_Toast(this, getResources().getString(R.string.txt_gsm_relay_time_remind));
                    return;
                }
            }catch (Exception e){
                ToastTools.short_Toast(this, getResources().getString(R.string.txt_gsm_relay_time_remind));
                return;
            }
        }
        // The text is sent as typed, not as the parsed int, so "007" passes the check and goes out
        // with its zeros. The 0 and 1 here match the what codes that mHandler handles.
        OkHttpUtils.setGsmrelayTime(this,userId, token,deviceId, edtRelayTime.getText().toString(),"01",mHandler,0,1,TAG);
    }
    /**
     * The handler is created with the activity on the main thread, so handleMessage runs there and
     * can touch the views.
     */
    public Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    String str=(String)msg.obj;
                    // This reads the field again instead of a saved copy, so whatever it shows now
                    // becomes the value filled in next time.
                    Common.currRelay=edtRelayTime.getText().toString();
                    showToastShort(getString(R.string.infrared_repeater_txt_add_s));
                    finish();
                    break;
                // msg.obj is shown directly, so it must be a String here.
                case 1: String changestate1=(String)msg.obj;
                    showToastShort(changestate1);
                    break;
            }
            super.handleMessage(msg);
        }
    };
}

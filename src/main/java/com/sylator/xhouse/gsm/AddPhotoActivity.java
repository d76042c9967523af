/*
 * Form for adding a phone number with a nickname to a GSM device, reached with the device id and
 * type as intent extras. The title bar's right button checks that both fields are filled, then
 * sends them through OkHttpUtils.addGsmWhite with the stored user id and token. The reply reaches
 * mHandler, which closes the screen on success and shows the error text on failure.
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
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.entity.BindUserVo;
import com.sylator.xhouse.ui.dialog.DeviceSetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.larksmart7618.sdk.communication.tools.commen.ToastTools;

import java.util.List;

public class AddPhotoActivity extends BaseActivity {
    SharedPreferences.Editor editor;
    private SharedPreferences sp;
    private String deviceType;
    private Long deviceId;
    private Integer selectUserPosition;
    private List<BindUserVo> bindUserVoList;
    private GsmBindPhoneListAdapter adapter;

    private Gson mGson;
    @BindView(R.id.title_btn_back)
    ImageButton titleBtnBack;
    @BindView(R.id.title_tv_text)
    TextView titleTvText;
    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;
    @BindView(R.id.title_btn_right)
    Button titleBtnRight;
    @BindView(R.id.edt_nickname)
    EditText edtNickname;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    private String token;
    private Long userId;
    private DeviceSetDialog mSetDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gsm_phone_white);
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    @Override
    public void initData() {
        // deviceId falls back to 0 when the extra is missing.
        deviceId = getIntent().getLongExtra("deviceId", 0);
        deviceType = getIntent().getStringExtra("deviceType");
        sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        editor = sp.edit();
        token = sp.getString("token", "");

        String userIdTemp = sp.getString("userId", "");
        if (!"".equals(userIdTemp)) {
            // userId stays null if none is stored, and parseLong throws on a non-numeric value.
            userId = Long.parseLong(userIdTemp);
        }

        mGson = new GsonBuilder().enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();
    }

    @Override
    public void initViews() {
        // The right title button is made visible and labelled OK, and it acts as the submit
        // control.
        titleBtnRight.setText(getResources().getString(R.string.dialog_ok));
        titleBtnRight.setVisibility(View.VISIBLE);
        setBarTitle(getResources().getString(R.string.txt_gsm_add_phone));
    }


    @OnClick({R.id.title_btn_right})
    public void onViewClicked() {
        // isEmpty rejects only zero-length text, so a nickname of spaces passes. The phone text
        // gets no format check here.
        if(TextUtils.isEmpty(edtNickname.getText().toString())){
            ToastTools.short_Toast(AddPhotoActivity.this,getResources().getString(R.string.txt_gsm_phone_hint_nickname));
            return;
        }
        if(TextUtils.isEmpty(edtPhone.getText().toString())){
            ToastTools.short_Toast(AddPhotoActivity.this,getResources().getString(R.string.txt_gsm_phone_hint_phone));
            return;
        }
        // Both texts are sent untrimmed. 0 and 1 are the what codes handled below for success and
        // failure.
        OkHttpUtils.addGsmWhite(AddPhotoActivity.this,userId,token,deviceId,edtNickname.getText().toString(),edtPhone.getText().toString(),"01",mHandler, 0, 1,TAG);
    }

    /**
     * Created on the activity's construction thread. It acts only on what 0 and 1.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String success = (String) msg.obj;
                    showToastShort(getString(R.string.infrared_repeater_txt_add_s));
                    finish();
                    break;
                case 1:
                    String error = (String) msg.obj;
                    // The server's error text is shown as is, and the form stays open so the user
                    // can edit it and resend.
                    showToastShort(error);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

}

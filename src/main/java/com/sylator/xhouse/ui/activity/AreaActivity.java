/*
 * Lets the user pick one of nine service areas, highlights the pick, and stores it as an integer
 * code under "saveAreaType" in the "xhouse" shared preferences. onCreate binds the views and reads
 * Common.currUser. initViews restores the highlight from the stored code and wires the title bar's
 * right button, then initData reads the token, user id, province and the "isNeedQuit" intent
 * extra. Tapping an area row or its label calls one setArea*Visible method, which sets choosedArea
 * and recolours all nine entries. The right button finishes when nothing changed; otherwise a
 * confirmation dialog either saves and returns RESULT_OK, or logs out first and lets mHandler save
 * the area and route to login.
 */
package com.sylator.xhouse.ui.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.User;
import com.sylator.xhouse.ui.dialog.DeviceSetDialog;

/**
 * Screen for choosing an area, built on BaseActivity's title bar helpers (setBarTitle,
 * registerBack, getRightBtn, showToastShort) and its initViews/initData hooks.
 */
public class AreaActivity extends BaseActivity {

    /**
     * Each area has three bound views: a layout row, a label and a check image. ButterKnife.bind
     * fills them in onCreate, so they are null before that call.
     */
    @BindView(R.id.img_area_south_america)
    ImageView imgAreaSouthAmerica;
    @BindView(R.id.img_area_north_america)
    ImageView imgAreaNorthAmerica;
    @BindView(R.id.img_area_oceania)
    ImageView imgAreaOceania;
    @BindView(R.id.img_area_china_other)
    ImageView imgAreaChinaOther;
    @BindView(R.id.img_area_china)
    ImageView imgAreaChina;
    @BindView(R.id.img_area_southeast_asia)
    ImageView imgAreaSoutheastAsia;
    @BindView(R.id.img_area_asia)
    ImageView imgAreaAsia;
    @BindView(R.id.img_area_africa)
    ImageView imgAreaAfrica;
    @BindView(R.id.img_area_europ)
    ImageView imgAreaEurop;
    @BindView(R.id.tv_area_south_america)
    TextView tvAreaSouthAmerica;
    @BindView(R.id.tv_area_north_america)
    TextView tvAreaNorthAmerica;
    @BindView(R.id.tv_area_oceania)
    TextView tvAreaOceania;

    @BindView(R.id.tv_area_china_other)
    TextView tvAreaChinaOther;
    @BindView(R.id.tv_area_china)
    TextView tvAreaChina;
    @BindView(R.id.tv_area_southeast_asia)
    TextView tvAreaSoutheastAsia;
    @BindView(R.id.tv_area_asia)
    TextView tvAreaAsia;
    @BindView(R.id.tv_area_africa)
    TextView tvAreaAfrica;
    @BindView(R.id.tv_area_europ)
    TextView tvAreaEurop;
    @BindView(R.id.layout_area_south_america)
    RelativeLayout layoutAreaSouthAmerica;
    @BindView(R.id.layout_area_north_america)
    RelativeLayout layoutAreaNorthAmerica;
    @BindView(R.id.layout_area_oceania)
    RelativeLayout layoutAreaOceania;
    @BindView(R.id.layout_area_china_other)
    RelativeLayout layoutAreaChinaOther;
    @BindView(R.id.layout_area_china)
    RelativeLayout layoutAreaChina;
    @BindView(R.id.layout_area_southeast_asia)
    RelativeLayout layoutAreaSoutheastAsia;
    @BindView(R.id.layout_area_asia)
    RelativeLayout layoutAreaAsia;
    @BindView(R.id.layout_area_africa)
    RelativeLayout layoutAreaAfrica;
    @BindView(R.id.layout_area_europ)
    RelativeLayout layoutAreaEurop;

    /**
     * Read from preferences in initData with "0" as the default when nothing is stored.
     */
    private String province;
    /**
     * Stays null when the stored "userId" string is empty, because initData only parses non-empty
     * values.
     */
    private Long userId;
    private String token;
    private Button btnOk;
    /**
     * Area code found in preferences when the screen opened, or -1 if none was stored. The right
     * button compares it with choosedArea to decide whether anything changed.
     */
    private int saveAreaType;
    /**
     * Code of the highlighted area: 0 China, 100 the other China entry, 1 Southeast Asia, 2 Asia,
     * 3 Africa, 4 Europe, 5 South America, 6 North America, 7 Oceania. Each setArea*Visible call
     * overwrites it, and this value is what gets saved.
     */
    private int choosedArea = 0;
    private SharedPreferences sp;
    /**
     * One Editor is shared by the dialog path and mHandler, and its staged changes reach the file
     * only on commit().
     */
    private SharedPreferences.Editor edit;
    /**
     * Taken from the intent extra, false by default. When true, confirming a change logs the user
     * out instead of just saving and returning.
     */
    private boolean isNeedQuit;
    private User currUser;
    /**
     * Holds at most one confirmation dialog. showAreaChange replaces it, and onDestroy cancels it.
     */
    private DeviceSetDialog mSetDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area);
        // Must run before initViews, because the setArea*Visible methods it calls write to the
        // bound views.
        ButterKnife.bind(this);
        currUser = Common.currUser;
        // initViews creates sp, and initData reads from it, so swapping these two calls would hit
        // a null sp.
        initViews();
        initData();
    }

    @Override
    public void initViews() {
        setBarTitle(getString(R.string.area_title_txt));
        registerBack();
        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        edit = sp.edit();
        // Any code outside the known set, including the -1 default, falls into the last branch and
        // highlights China. For example, a stored 42 shows China with choosedArea 0, so the button
        // sees 42 != 0 and asks for confirmation even if the user changes nothing.
        saveAreaType = sp.getInt("saveAreaType", -1);
        if (saveAreaType == 0) {
            setAreaChinaVisible();
        } else if (saveAreaType == 100) {
            setAreaChinaOtherVisible();
        } else if (saveAreaType == 1) {
            setAreaSoutheastAsiaVisible();
        } else if(saveAreaType == 2) {
            setAreaAsiaVisible();
        } else if(saveAreaType == 3) {
            setAreaAfricaVisible();
        } else if(saveAreaType == 4) {
            setAreaEuropVisible();
        } else if(saveAreaType == 5) {
            setAreaSouthAmericaVisible();
        } else if(saveAreaType == 6) {
            setAreaNorthAmericaVisible();
        } else if(saveAreaType == 7) {
            setAreaOceaniaVisible();
        } else {
            setAreaChinaVisible();
        }

        // The right title bar button acts as the confirm button for this screen.
        btnOk = getRightBtn();
        btnOk.setVisibility(View.VISIBLE);
        btnOk.setText(R.string.area_txt_switch_area);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, with 3 stored and Africa tapped again, both values are 3, so the
                // screen just closes without a dialog or a write.
                if (saveAreaType == choosedArea) {
                   finish();
                } else {
                    showAreaChange();
                }
            }
        });
    }

    @Override
    public void initData() {
        // Missing keys default to empty strings, so token is never null here.
        token = sp.getString("token","");
        String userIdStr = sp.getString("userId","");
        province = sp.getString("province","0");
        // A non-empty value that is not a decimal number makes Long.parseLong throw
        // NumberFormatException, which ends onCreate.
        if (!"".equals(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }
        isNeedQuit = getIntent().getBooleanExtra("isNeedQuit",false);
    }

    // 102: logout succeeded, 103: logout failed
    private Handler mHandler = new Handler(){
        // On 102 the stored credentials are blanked and the chosen area is written in the same
        // commit before leaving for login, so the next session starts in the new area. On 103 the
        // failure is only logged, and the dialog and screen stay as they are.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 102:
                    edit.putString("userId","");
                    edit.putString("token","");
                    edit.putString("userId","");
                    edit.putInt("saveAreaType",choosedArea);
                    // commit() writes synchronously and returns before Utils.finishToLogin runs,
                    // so the login flow reads the updated values.
                    edit.commit();
                    showToastShort(getString(R.string.add_device_txt_select_change_msg));
                    Utils.finishToLogin(AreaActivity.this);
                    break;
                case 103:
                    Log.e("logut", "handleMessage: fail" );
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Both the row and its label map to the same setter, so a tap anywhere on an entry selects it.
     * Selecting only changes the highlight; nothing is saved until the dialog is confirmed.
     */
    @OnClick({R.id.layout_area_south_america, R.id.tv_area_south_america,
            R.id.layout_area_north_america, R.id.tv_area_north_america,
            R.id.layout_area_oceania, R.id.tv_area_oceania,
            R.id.layout_area_china_other, R.id.tv_area_china_other,
            R.id.layout_area_china, R.id.tv_area_china,
            R.id.layout_area_southeast_asia, R.id.tv_area_southeast_asia,
            R.id.layout_area_asia, R.id.tv_area_asia,
            R.id.layout_area_africa, R.id.tv_area_africa,
            R.id.layout_area_europ, R.id.tv_area_europ})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_area_china_other:
            case R.id.tv_area_china_other:
                setAreaChinaOtherVisible();
                break;
            case R.id.layout_area_china:
            case R.id.tv_area_china:
                setAreaChinaVisible();
                break;
            case R.id.layout_area_southeast_asia:
            case R.id.tv_area_southeast_asia:
                setAreaSoutheastAsiaVisible();
                break;
            case R.id.layout_area_asia:
            case R.id.tv_area_asia:
                setAreaAsiaVisible();
                break;
            case R.id.layout_area_africa:
            case R.id.tv_area_africa:
                setAreaAfricaVisible();
                break;
            case R.id.layout_area_europ:
            case R.id.tv_area_europ:
                setAreaEuropVisible();
                break;
            case R.id.layout_area_south_america:
            case R.id.tv_area_south_america:
                setAreaSouthAmericaVisible();
                break;
            case R.id.layout_area_north_america:
            case R.id.tv_area_north_america:
                setAreaNorthAmericaVisible();
                break;
            case R.id.layout_area_oceania:
            case R.id.tv_area_oceania:
                setAreaOceaniaVisible();
                break;
        }
    }

    /**
     * Builds and shows the confirmation dialog. Its wording depends on whether confirming will log
     * the user out or just switch the area.
     */
    private void showAreaChange() {
        String msg = null;
        if(isNeedQuit){
            msg = getString(R.string.device_set_area_change_need_logout);
        }else{
            msg = getString(R.string.device_set_area_change_need_change);
        }
        // Any earlier dialog is closed first, so repeated taps on the right button never stack
        // dialogs.
        if(mSetDialog!=null){
            mSetDialog.dismiss();
            mSetDialog = null;
        }
        // The listener tells the two buttons apart by view id. Clicks on any other id fall through
        // the switch and do nothing.
        mSetDialog = new DeviceSetDialog(3, msg, this, 0 , 0, R.style.DialogTheme,
                new DeviceSetDialog.DialogListener() {

                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.dialog_cancel:
                                mSetDialog.dismiss();
                                break;
                            case R.id.dialog_ok:
                                // The logout path leaves the dialog open and waits for mHandler.
                                // It uses currUser.getUserId(), which comes from Common.currUser,
                                // rather than the userId field, and it throws if Common.currUser
                                // was null at onCreate.
                                if(isNeedQuit){
                                    Utils.logout(currUser.getUserId() ,token, mHandler,AreaActivity.this);
                                }else {
                                    // Without logout, the new code is committed before finishing,
                                    // and RESULT_OK tells the caller the area changed.
                                    edit.putInt("saveAreaType", choosedArea);
                                    edit.commit();
                                    mSetDialog.dismiss();
                                    setResult(RESULT_OK);
                                    finish();
                                }
                                break;
                        }
                    }
                });
        if(mSetDialog!=null){
            mSetDialog.show();
        }
    }

    /**
     * Selects code 1. Every setter follows the same pattern: it paints its own label #EC921A and
     * shows its check image, then paints the other eight labels #212121 and hides their images
     * with INVISIBLE, which keeps the row layout from shifting. Adding an area means adding it to
     * every setter and to both switches.
     */
    private void setAreaSoutheastAsiaVisible() {
        choosedArea = 1;
        tvAreaSoutheastAsia.setTextColor(Color.parseColor("#EC921A"));
        imgAreaSoutheastAsia.setVisibility(View.VISIBLE);

        tvAreaChina.setTextColor(Color.parseColor("#212121"));
        imgAreaChina.setVisibility(View.INVISIBLE);
        tvAreaAsia.setTextColor(Color.parseColor("#212121"));
        imgAreaAsia.setVisibility(View.INVISIBLE);
        tvAreaAfrica.setTextColor(Color.parseColor("#212121"));
        imgAreaAfrica.setVisibility(View.INVISIBLE);
        tvAreaEurop.setTextColor(Color.parseColor("#212121"));
        imgAreaEurop.setVisibility(View.INVISIBLE);
        tvAreaSouthAmerica.setTextColor(Color.parseColor("#212121"));
        imgAreaSouthAmerica.setVisibility(View.INVISIBLE);
        tvAreaNorthAmerica.setTextColor(Color.parseColor("#212121"));
        imgAreaNorthAmerica.setVisibility(View.INVISIBLE);
        tvAreaOceania.setTextColor(Color.parseColor("#212121"));
        imgAreaOceania.setVisibility(View.INVISIBLE);
        tvAreaChinaOther.setTextColor(Color.parseColor("#212121"));
        imgAreaChinaOther.setVisibility(View.INVISIBLE);
    }

    /**
     * Selects code 100. initViews restores it from a stored 100, and that value is what the dialog
     * writes back.
     */
    private void setAreaChinaOtherVisible() {
        choosedArea = 100;
        tvAreaChinaOther.setTextColor(Color.parseColor("#EC921A"));
        imgAreaChinaOther.setVisibility(View.VISIBLE);
        tvAreaSoutheastAsia.setTextColor(Color.parseColor("#212121"));
        imgAreaSoutheastAsia.setVisibility(View.INVISIBLE);
        tvAreaChina.setTextColor(Color.parseColor("#212121"));
        imgAreaChina.setVisibility(View.INVISIBLE);
        tvAreaAsia.setTextColor(Color.parseColor("#212121"));
        imgAreaAsia.setVisibility(View.INVISIBLE);
        tvAreaAfrica.setTextColor(Color.parseColor("#212121"));
        imgAreaAfrica.setVisibility(View.INVISIBLE);
        tvAreaEurop.setTextColor(Color.parseColor("#212121"));
        imgAreaEurop.setVisibility(View.INVISIBLE);
        tvAreaSouthAmerica.setTextColor(Color.parseColor("#212121"));
        imgAreaSouthAmerica.setVisibility(View.INVISIBLE);
        tvAreaNorthAmerica.setTextColor(Color.parseColor("#212121"));
        imgAreaNorthAmerica.setVisibility(View.INVISIBLE);
        tvAreaOceania.setTextColor(Color.parseColor("#212121"));
        imgAreaOceania.setVisibility(View.INVISIBLE);
    }

    /**
     * Selects code 0. This is also the highlight shown when the stored code is missing or unknown.
     */
    private void setAreaChinaVisible() {
        choosedArea = 0;
        tvAreaSoutheastAsia.setTextColor(Color.parseColor("#212121"));
        imgAreaSoutheastAsia.setVisibility(View.INVISIBLE);
        tvAreaChina.setTextColor(Color.parseColor("#EC921A"));
        imgAreaChina.setVisibility(View.VISIBLE);

        tvAreaAsia.setTextColor(Color.parseColor("#212121"));
        imgAreaAsia.setVisibility(View.INVISIBLE);
        tvAreaAfrica.setTextColor(Color.parseColor("#212121"));
        imgAreaAfrica.setVisibility(View.INVISIBLE);
        tvAreaEurop.setTextColor(Color.parseColor("#212121"));
        imgAreaEurop.setVisibility(View.INVISIBLE);
        tvAreaSouthAmerica.setTextColor(Color.parseColor("#212121"));
        imgAreaSouthAmerica.setVisibility(View.INVISIBLE);
        tvAreaNorthAmerica.setTextColor(Color.parseColor("#212121"));
        imgAreaNorthAmerica.setVisibility(View.INVISIBLE);
        tvAreaOceania.setTextColor(Color.parseColor("#212121"));
        imgAreaOceania.setVisibility(View.INVISIBLE);
        tvAreaChinaOther.setTextColor(Color.parseColor("#212121"));
        imgAreaChinaOther.setVisibility(View.INVISIBLE);
    }

    /**
     * Selects code 2, which initViews restores from a stored 2.
     */
    private void setAreaAsiaVisible() {
        choosedArea = 2;
        tvAreaSoutheastAsia.setTextColor(Color.parseColor("#212121"));
        imgAreaSoutheastAsia.setVisibility(View.INVISIBLE);
        tvAreaChina.setTextColor(Color.parseColor("#212121"));
        imgAreaChina.setVisibility(View.INVISIBLE);
        tvAreaAsia.setTextColor(Color.parseColor("#EC921A"));
        imgAreaAsia.setVisibility(View.VISIBLE);

        tvAreaAfrica.setTextColor(Color.parseColor("#212121"));
        imgAreaAfrica.setVisibility(View.INVISIBLE);
        tvAreaEurop.setTextColor(Color.parseColor("#212121"));
        imgAreaEurop.setVisibility(View.INVISIBLE);
        tvAreaSouthAmerica.setTextColor(Color.parseColor("#212121"));
        imgAreaSouthAmerica.setVisibility(View.INVISIBLE);
        tvAreaNorthAmerica.setTextColor(Color.parseColor("#212121"));
        imgAreaNorthAmerica.setVisibility(View.INVISIBLE);
        tvAreaOceania.setTextColor(Color.parseColor("#212121"));
        imgAreaOceania.setVisibility(View.INVISIBLE);
        tvAreaChinaOther.setTextColor(Color.parseColor("#212121"));
        imgAreaChinaOther.setVisibility(View.INVISIBLE);
    }

    /**
     * Selects code 3, which initViews restores from a stored 3.
     */
    private void setAreaAfricaVisible() {
        choosedArea = 3;
        tvAreaSoutheastAsia.setTextColor(Color.parseColor("#212121"));
        imgAreaSoutheastAsia.setVisibility(View.INVISIBLE);
        tvAreaChina.setTextColor(Color.parseColor("#212121"));
        imgAreaChina.setVisibility(View.INVISIBLE);
        tvAreaAsia.setTextColor(Color.parseColor("#212121"));
        imgAreaAsia.setVisibility(View.INVISIBLE);
        tvAreaAfrica.setTextColor(Color.parseColor("#EC921A"));
        imgAreaAfrica.setVisibility(View.VISIBLE);

        tvAreaEurop.setTextColor(Color.parseColor("#212121"));
        imgAreaEurop.setVisibility(View.INVISIBLE);
        tvAreaSouthAmerica.setTextColor(Color.parseColor("#212121"));
        imgAreaSouthAmerica.setVisibility(View.INVISIBLE);
        tvAreaNorthAmerica.setTextColor(Color.parseColor("#212121"));
        imgAreaNorthAmerica.setVisibility(View.INVISIBLE);
        tvAreaOceania.setTextColor(Color.parseColor("#212121"));
        imgAreaOceania.setVisibility(View.INVISIBLE);
        tvAreaChinaOther.setTextColor(Color.parseColor("#212121"));
        imgAreaChinaOther.setVisibility(View.INVISIBLE);
    }


    /**
     * Selects code 4, which initViews restores from a stored 4.
     */
    private void setAreaEuropVisible() {
        choosedArea = 4;
        tvAreaSoutheastAsia.setTextColor(Color.parseColor("#212121"));
        imgAreaSoutheastAsia.setVisibility(View.INVISIBLE);
        tvAreaChina.setTextColor(Color.parseColor("#212121"));
        imgAreaChina.setVisibility(View.INVISIBLE);
        tvAreaAsia.setTextColor(Color.parseColor("#212121"));
        imgAreaAsia.setVisibility(View.INVISIBLE);
        tvAreaAfrica.setTextColor(Color.parseColor("#212121"));
        imgAreaAfrica.setVisibility(View.INVISIBLE);
        tvAreaEurop.setTextColor(Color.parseColor("#EC921A"));
        imgAreaEurop.setVisibility(View.VISIBLE);
        tvAreaSouthAmerica.setTextColor(Color.parseColor("#212121"));
        imgAreaSouthAmerica.setVisibility(View.INVISIBLE);
        tvAreaNorthAmerica.setTextColor(Color.parseColor("#212121"));
        imgAreaNorthAmerica.setVisibility(View.INVISIBLE);
        tvAreaOceania.setTextColor(Color.parseColor("#212121"));
        imgAreaOceania.setVisibility(View.INVISIBLE);
        tvAreaChinaOther.setTextColor(Color.parseColor("#212121"));
        imgAreaChinaOther.setVisibility(View.INVISIBLE);
    }

    /**
     * Selects code 5, which initViews restores from a stored 5.
     */
    private void setAreaSouthAmericaVisible() {
        choosedArea = 5;
        tvAreaSoutheastAsia.setTextColor(Color.parseColor("#212121"));
        imgAreaSoutheastAsia.setVisibility(View.INVISIBLE);
        tvAreaChina.setTextColor(Color.parseColor("#212121"));
        imgAreaChina.setVisibility(View.INVISIBLE);
        tvAreaAsia.setTextColor(Color.parseColor("#212121"));
        imgAreaAsia.setVisibility(View.INVISIBLE);
        tvAreaAfrica.setTextColor(Color.parseColor("#212121"));
        imgAreaAfrica.setVisibility(View.INVISIBLE);
        tvAreaEurop.setTextColor(Color.parseColor("#212121"));
        imgAreaEurop.setVisibility(View.INVISIBLE);
        tvAreaSouthAmerica.setTextColor(Color.parseColor("#EC921A"));
        imgAreaSouthAmerica.setVisibility(View.VISIBLE);
        tvAreaNorthAmerica.setTextColor(Color.parseColor("#212121"));
        imgAreaNorthAmerica.setVisibility(View.INVISIBLE);
        tvAreaOceania.setTextColor(Color.parseColor("#212121"));
        imgAreaOceania.setVisibility(View.INVISIBLE);
        tvAreaChinaOther.setTextColor(Color.parseColor("#212121"));
        imgAreaChinaOther.setVisibility(View.INVISIBLE);
    }

    /**
     * Selects code 6, which initViews restores from a stored 6.
     */
    private void setAreaNorthAmericaVisible() {
        choosedArea = 6;
        tvAreaSoutheastAsia.setTextColor(Color.parseColor("#212121"));
        imgAreaSoutheastAsia.setVisibility(View.INVISIBLE);
        tvAreaChina.setTextColor(Color.parseColor("#212121"));
        imgAreaChina.setVisibility(View.INVISIBLE);
        tvAreaAsia.setTextColor(Color.parseColor("#212121"));
        imgAreaAsia.setVisibility(View.INVISIBLE);
        tvAreaAfrica.setTextColor(Color.parseColor("#212121"));
        imgAreaAfrica.setVisibility(View.INVISIBLE);
        tvAreaEurop.setTextColor(Color.parseColor("#212121"));
        imgAreaEurop.setVisibility(View.INVISIBLE);
        tvAreaSouthAmerica.setTextColor(Color.parseColor("#212121"));
        imgAreaSouthAmerica.setVisibility(View.INVISIBLE);
        tvAreaNorthAmerica.setTextColor(Color.parseColor("#EC921A"));
        imgAreaNorthAmerica.setVisibility(View.VISIBLE);
        tvAreaOceania.setTextColor(Color.parseColor("#212121"));
        imgAreaOceania.setVisibility(View.INVISIBLE);
        tvAreaChinaOther.setTextColor(Color.parseColor("#212121"));
        imgAreaChinaOther.setVisibility(View.INVISIBLE);
    }

    /**
     * Selects code 7, the highest code handled by initViews apart from 100.
     */
    private void setAreaOceaniaVisible() {
        choosedArea = 7;
        tvAreaSoutheastAsia.setTextColor(Color.parseColor("#212121"));
        imgAreaSoutheastAsia.setVisibility(View.INVISIBLE);
        tvAreaChina.setTextColor(Color.parseColor("#212121"));
        imgAreaChina.setVisibility(View.INVISIBLE);
        tvAreaAsia.setTextColor(Color.parseColor("#212121"));
        imgAreaAsia.setVisibility(View.INVISIBLE);
        tvAreaAfrica.setTextColor(Color.parseColor("#212121"));
        imgAreaAfrica.setVisibility(View.INVISIBLE);
        tvAreaEurop.setTextColor(Color.parseColor("#212121"));
        imgAreaEurop.setVisibility(View.INVISIBLE);
        tvAreaSouthAmerica.setTextColor(Color.parseColor("#212121"));
        imgAreaSouthAmerica.setVisibility(View.INVISIBLE);
        tvAreaNorthAmerica.setTextColor(Color.parseColor("#212121"));
        imgAreaNorthAmerica.setVisibility(View.INVISIBLE);
        tvAreaOceania.setTextColor(Color.parseColor("#EC921A"));
        imgAreaOceania.setVisibility(View.VISIBLE);
        tvAreaChinaOther.setTextColor(Color.parseColor("#212121"));
        imgAreaChinaOther.setVisibility(View.INVISIBLE);
    }

    /**
     * Cancels any open confirmation dialog when the screen is destroyed, so it does not outlive
     * the activity's window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mSetDialog!=null){
            mSetDialog.cancel();
        }
    }
}

/*
 * Runs the sign-in screen. A password login is validated in onClick and sent through OkHttpUtils,
 * and the reply comes back to mHandler, which parses the user and token and logs that user into
 * the DeviceManager SDK. The SDK callbacks set up in initListener end in saveUser, which stores
 * the user in the local database, persists userId and token, and opens MainActivity. A WeChat
 * login runs from mReceiver through handler case 9 into otherLogin. The service region
 * (saveAreaType in the "xhouse" preferences) sets Common.currentHttpIP; it is chosen in a bottom
 * dialog or derived from a Baidu location fix in updateUI.
 */
package com.sylator.xhouse.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.base.XHouseApplication;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.utils.AreaUtils;
import com.sylator.xhouse.common.utils.FileUtil;
import com.sylator.xhouse.common.utils.MultiLanguageUtil;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.RegExpValidatorUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.db.UserDao;
import com.sylator.xhouse.db.utils.UserDaoUtil;
import com.sylator.xhouse.entity.AreaInfo;
import com.sylator.xhouse.entity.CameraUserInfoVo;
import com.sylator.xhouse.entity.User;
import com.sylator.xhouse.service.GWellService;
import com.sylator.xhouse.service.LocationService;
import com.sylator.xhouse.ui.adapter.AccountPopAdapter;
import com.sylator.xhouse.ui.dialog.BottomAnimDialog;
import com.sylator.xhouse.ui.dialog.BottomChooseAreaDialog;
import com.sylator.xhouse.ui.dialog.DeviceSetDialog;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.libhttp.entity.LoginResult;
import com.libhttp.subscribers.SubscriberListener;
import com.p2p.core.MediaPlayer;
import com.p2p.core.P2PSpecial.HttpSend;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yaokan.sdk.model.YKUserAccountType;
import com.yaokan.sdk.wifi.DeviceManager;
import com.yaokan.sdk.wifi.GizWifiCallBack;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import util.NetworkUtil;
import util.SharedPreferencesUtils;

/**
 * Acts as its own click, list-item and focus listener, so onClick, onItemClick and onFocusChange
 * each switch on the view id to tell their sources apart.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnFocusChangeListener {

    private TextView tvRegister;
    private TextView tvForget;
    private TextView tvArea;
    private TextView tvServiceTerm;

    private CheckBox cbxServiceTerms;

    private EditText edtAccount;
    private EditText edtPassword;

    private ImageButton imgBtnQQ;
    private ImageButton imgBtnWechat;
    private ImageButton imgBtnShowAccounts;
    private ImageButton imbLoginPwdDelete;
    private ImageButton imbLoginAccountDelete;

    private Button btnLogin;

    /**
     * One field serves both the register dialog and the forgot-password dialog; each click
     * replaces it, and the start-activity helpers dismiss whichever one is current.
     */
    private BottomAnimDialog bottomAnimDialog;
    //图标打开账号数量的dialog
    private ListView listView;
    /**
     * Built anew by each showPopupWindow call and dismissed by onItemClick once an account is
     * picked.
     */
    private PopupWindow popupWindow;
    /**
     * Anchors the account dropdown and supplies its width, so the popup lines up with this row.
     */
    private LinearLayout layout_l2;

    private UserDao mUserDao;
    private UserDaoUtil userDaoUtil;
    /**
     * Saved users from loadAllNotOther(); the first entry prefills the account field, and saveUser
     * reloads the list after an upsert.
     */
    private List<User> datas;
    private AccountPopAdapter mAdapter;

    private SharedPreferences sp;
    /**
     * One editor is shared by the whole activity, so any put is only written to disk by whichever
     * commit runs next.
     */
    private SharedPreferences.Editor edit;
    private GeoCoder mSearch;
    private Gson mGson;
    /**
     * Taken from a successful server reply in case 0 or 2, and persisted only when saveUser runs.
     */
    private String token;
    private List<CameraUserInfoVo> cameraUserList;

    /**
     * Set by the first saveUser call. Several SDK callbacks can each reach saveUser for one login,
     * so this flag stops MainActivity from being opened twice.
     */
    private boolean isGotoMain = false;
    /**
     * Blocks repeated password-login taps while a request is pending; it is cleared by error
     * message 1, a parse exception in case 0, a repeat saveUser call, or onDestroy.
     */
    private boolean isLoginning = false;

    /**
     * Filled by updateUI from a location result and handed to the register and forgot-password
     * screens; they stay null until a location result arrives.
     */
    private String currCounty, currCountyNum;

    private String address;

    private LocationService locationService;

    private IWXAPI api;
    /**
     * One request object is reused for every WeChat tap; its scope and state are set just before
     * sendReq.
     */
    SendAuth.Req req = new SendAuth.Req();
    /**
     * Action of the broadcast that carries the WeChat openId and accessToken to mReceiver.
     */
    public static final String WXLOGIN = "wxLogin";

    /**
     * -1 means no region has been chosen yet; updateUI writes 100 when location gives no usable
     * country code or when the province is Taiwan, Hong Kong or Macau.
     */
    private int saveAreaType;
    BottomChooseAreaDialog chooseAreaDialog;
    /**
     * True only for the first-run forced choice; it makes a pick save at once instead of going
     * through the showAreaChange confirmation.
     */
    boolean choosearea;

    /**
     * All replies are handled on this handler: 105 opens the area chooser, 0 is a password-login
     * reply, 1 is an error text, 2 is a third-party login reply, 3 is a plain toast, 4 and 5 are
     * the outcomes of a failure report, and 9 is the WeChat profile. It is built without a Looper,
     * so it binds to the thread that creates the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String strMsg;
            switch (msg.what) {
                case 105:
                    // The chooser is rebuilt on every 105 message and given the current
                    // saveAreaType.
                    chooseAreaDialog = new BottomChooseAreaDialog(LoginActivity.this, saveAreaType, new BottomChooseAreaDialog.BottomAnimDialogListener() {
                        @Override
                        public void onClick(final int chooseAreaType) {
                            //如果仅仅是选择地区，而不是设置
                            if (!choosearea) {
                                // A pick made from the area label goes through the confirmation
                                // dialog, which saves only if the user presses OK.
                                showAreaChange(chooseAreaType);
                            } else {
                                // On first run the pick is stored at once, the label and server
                                // address follow it, and the flag is cleared so later picks need
                                // confirmation.
                                edit.putInt("saveAreaType", chooseAreaType);
                                edit.commit();
                                upAreaUI(chooseAreaType);
                                choosearea = false;
                                saveAreaType = chooseAreaType;
                                chooseAreaDialog.dismiss();
                            }
                        }
                    });
                    chooseAreaDialog.show();
                    break;
                case 0:
                    strMsg = (String) msg.obj;
                    // The previous user is cleared first, so a failed parse leaves no stale user
                    // for the SDK callbacks to save.
                    Common.currUser = null;
                    try {
                        if (!TextUtils.isEmpty(strMsg)) {
                            JSONObject jsonObject = new JSONObject(strMsg);
                            // Only a returnCode of 0 counts as success; getInt and getString throw
                            // on missing keys, which sends control to the catch below.
                            if (jsonObject.getInt("returnCode") == 0) {
                                token = jsonObject.getString("token");

                                JSONObject userInfo = jsonObject.getJSONObject("user");

                                // Common.currUser must be set before the DeviceManager login that
                                // follows, because userLoginCb and discoveredrCb read it and pass
                                // it to saveUser. The SDK login uses the user's name with a fixed
                                // password.
                                Common.currUser = Utils.pareUserJson(userInfo);

                                //一键登录
                                DeviceManager.instanceDeviceManager(XHouseApplication.getInstances()).userLogin(Common.currUser.getName(), "123456", YKUserAccountType.YKUserNormal);

                                SharedPreferencesUtils.setParam(LoginActivity.this, "userAccount", Common.currUser.getAccount());

                                // getString throws when "cameraUserInfos" is absent; that jumps to
                                // the catch, which clears the stored credentials even though
                                // Common.currUser is already set.
                                String cameraUsers = jsonObject.getString("cameraUserInfos");
                                Log.e("ddddd", cameraUsers + "");
                                if (cameraUsers != null && !"".equals(cameraUsers)) {
                                    // Gson needs the TypeToken to keep the generic element type,
                                    // so each JSON entry becomes a CameraUserInfoVo.
                                    cameraUserList = mGson.fromJson(cameraUsers, new TypeToken<List<CameraUserInfoVo>>() {
                                    }.getType());
                                    if (cameraUserList != null && cameraUserList.size() > 0) {
                                        for (CameraUserInfoVo vo : cameraUserList) {
                                            String company = vo.getBrand();
                                            // Only entries whose brand is "JW" start loginGwell.
                                            // The account stored as accountGwell is the email when
                                            // it is non-empty and the phone otherwise, the same
                                            // rule loginGwell uses.
                                            if (company.equals("JW")) {
                                                loginGwell(vo);
                                                String account;
                                                if (vo.getEmail() != null && !"".equals(vo.getEmail())) {
                                                    account = vo.getEmail();
                                                } else {
                                                    account = vo.getPhone();
                                                }
                                                edit.putString("accountGwell", account);
                                                edit.commit();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Reached on any parse or lookup failure: blank userId and token are
                        // written, and the login button is re-enabled by clearing isLoginning.
                        edit.putString("userId", "");
                        edit.putString("token", "");
                        edit.commit();
                        isLoginning = false;
                    }

                    break;
                case 1:
                    // Error text from a failed request, or from an exception in onClick or
                    // otherLogin; showing it also re-enables password login.
                    String msgError = (String) msg.obj;
                    showToastShort(msgError);
                    isLoginning = false;
                    break;
                case 2:
                    // Third-party login reply; it uses the same parsing as case 0 but reads
                    // thirdFirstLogin to choose between the SDK's login and register.
                    Common.currUser = null;
                    strMsg = (String) msg.obj;
                    try {
                        if (!TextUtils.isEmpty(strMsg)) {
                            JSONObject jsonObject = new JSONObject(strMsg);
                            if (jsonObject.getInt("returnCode") == 0) {
                                token = jsonObject.getString("token");

                                JSONObject userInfo = jsonObject.getJSONObject("user");
                                // 0 means the user already exists in the SDK, so it logs in. Any
                                // other value registers first, and registerUserCb then logs in
                                // after a short pause.
                                int thirdFirstLogin = userInfo.getInt("thirdFirstLogin");

                                Common.currUser = Utils.pareUserJson(userInfo);

                                if (thirdFirstLogin == 0) {
                                    DeviceManager.instanceDeviceManager(XHouseApplication.getInstances()).userLogin(Common.currUser.getName(), "123456", YKUserAccountType.YKUserNormal);
                                } else {
                                    //使用第三方账号登录的用户，要在一键登录注册
                                    DeviceManager.instanceDeviceManager(XHouseApplication.getInstances()).register(Common.currUser.getName(), "123456", null, YKUserAccountType.YKUserNormal);
                                }

                            } else {
                                // A non-zero returnCode shows a restart-login toast and blanks the
                                // stored userId and token.
                                showToastShort(getString(R.string.login_txt_restart_login));
                                edit.putString("userId", "");
                                edit.putString("token", "");
                                edit.commit();
                            }
                        }
                    } catch (Exception e) {
                        // The exception text is shown as a long toast; isLoginning is left alone
                        // because the third-party path never sets it.
                        Toast.makeText(LoginActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    break;
                case 3:
                    strMsg = (String) msg.obj;
                    showToastShort(strMsg);
                    break;
                case 4:
                    Log.d(TAG, "handleMessage: 注册回调删除成功");
                    // Cases 4 and 5 both blank the stored userId and token, so the outcome of the
                    // failure report makes no difference to what is stored.
                    edit.putString("userId", "");
                    edit.putString("token", "");
                    edit.commit();
                    break;
                case 5:
                    Log.d(TAG, "handleMessage: 注册回调删除失败");
                    edit.putString("userId", "");
                    edit.putString("token", "");
                    edit.commit();
                    break;
                case 9:
                    //微信用户信息请求返回后的处理
                    Bundle bundle = msg.getData();
                    try {
                        // The "result" string must be JSON that holds unionid, headimgurl and
                        // nickname; if any is missing, a JSONException is logged and no login
                        // request is made.
                        Log.e("result。。。。", bundle.getString("result"));
                        JSONObject result = new JSONObject(bundle.getString("result"));
                        String unionid = result.getString("unionid");
                        String headimgurl = result.getString("headimgurl");
                        String nickname = result.getString("nickname");
                        // The unionid serves as the third-party id, with the nickname and avatar
                        // URL sent along for the account.
                        otherLogin("WECHAT", unionid, nickname, headimgurl);
                    } catch (JSONException e) {
                        Log.e(TAG, e.getMessage());
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The setup order matters: preferences and saveAreaType load first because initViews and
     * initData read them, and the SDK callback is set before any login can begin.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Private preferences file "xhouse" holds the region, credentials, the push alias and the
        // camera session values for this activity.
        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        edit = sp.edit();

        // -1 marks a first launch with no region; initViews then forces the area chooser.
        saveAreaType = sp.getInt("saveAreaType", -1);

        applypermission();

        mUserDao = XHouseApplication.getInstances().getDaoSession().getUserDao();
        userDaoUtil = new UserDaoUtil(mUserDao);

        // This GeoCoder is used only by latlngtoaddress, for fixes outside China.
        mSearch = GeoCoder.newInstance();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        initListener();

        initViews();
        initData();
        // The receiver is registered here and unregistered in onDestroy, so WeChat results are
        // heard only while this activity exists.
        regFilter();
    }

    /**
     * Listens only for WXLOGIN; the broadcast may come from any part of the app that sends that
     * action.
     */
    public void regFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WXLOGIN);
        registerReceiver(mReceiver, filter);
    }

    @Override
    public void initViews() {
        layout_l2 = (LinearLayout) findViewById(R.id.layout_l2);
        tvRegister = (TextView) findViewById(R.id.login_tv_register);
        tvRegister.setOnClickListener(this);
        tvForget = (TextView) findViewById(R.id.login_tv_forgot_password);
        tvForget.setOnClickListener(this);
        cbxServiceTerms = (CheckBox) findViewById(R.id.isRead_checkBox);
        edtAccount = (EditText) findViewById(R.id.login_edt_account);
        edtPassword = (EditText) findViewById(R.id.login_edt_password);
        tvArea = (TextView) findViewById(R.id.login_tv_area);
        btnLogin = (Button) findViewById(R.id.login_btn);
        btnLogin.setOnClickListener(this);
        imgBtnShowAccounts = (ImageButton) findViewById(R.id.login_imgbtn_show_accounts);
        imgBtnShowAccounts.setOnClickListener(this);
        imbLoginPwdDelete = (ImageButton) findViewById(R.id.imb_login_pwd_delete);
        imbLoginPwdDelete.setOnClickListener(this);
        imbLoginAccountDelete = (ImageButton) findViewById(R.id.imb_login_account_delete);
        imbLoginAccountDelete.setOnClickListener(this);
        imgBtnQQ = (ImageButton) findViewById(R.id.login_imgbtn_qq);
        imgBtnQQ.setOnClickListener(this);
        imgBtnWechat = (ImageButton) findViewById(R.id.login_imgbtn_wechat);
        imgBtnWechat.setOnClickListener(this);
        listView = new ListView(this);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(this);
        tvServiceTerm = (TextView) findViewById(R.id.tv_service_term);
        tvServiceTerm.setOnClickListener(this);

        // The label shows the stored region; for -1 the text comes from whatever AreaUtils returns
        // for that value.
        tvArea.setText(AreaUtils.getAreaByAreaType(this, saveAreaType));

        if (saveAreaType == -1) {
            choosearea = true;
            // Message 105 shows the chooser with choosearea set, so the first pick is saved
            // directly.
            Utils.sendHandlerMsg(mHandler, "", 105);
        }

        tvArea.setOnClickListener(this);
        edtPassword.setOnFocusChangeListener(this);
        edtAccount.setOnFocusChangeListener(this);

    }

    @Override
    public void initData() {
        // Gson is set to serialize nulls and to leave HTML characters unescaped; here it is used
        // to parse the camera user list.
        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();

        // The server address is derived from the region before any login request can be made, so
        // requests go to the regional host.
        Common.currentHttpIP =Utils.getCurrentServiceByArea(saveAreaType);

        datas = new ArrayList<>();
        // The empty list from the line above is replaced at once; a null or empty result leaves
        // the account field blank.
        datas = userDaoUtil.loadAllNotOther();
        if (datas != null && datas.size() > 0) {
            edtAccount.setText(datas.get(0).getAccount());
        }

        // Reapplies the stored language so this screen's strings follow the user's setting.
        int languageType = MultiLanguageUtil.getInstance().getLanguageType();
        MultiLanguageUtil.getInstance().updateLanguage(languageType);
     Utils.sendHandlerMsg(mHandler, "", 104);
    }

    /**
     * The region is reloaded on every resume because it may have changed in the chooser or in
     * another screen; the label and server address are then refreshed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        saveAreaType = sp.getInt("saveAreaType", -1);
        upAreaUI(saveAreaType);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_tv_area:
                Utils.sendHandlerMsg(mHandler, "", 105);
                break;

            case R.id.tv_service_term:
                // Language type 2 opens the Chinese disclaimer; type 1 and every other value open
                // the English one.
                int languageType = MultiLanguageUtil.getInstance().getLanguageType();
                String url = "";
                if (languageType  == 1) {
                    url = "http://203.0.113.10:1000/application/disclaimer/app-disclaimer-en.html";
                } else if (languageType  == 2) {
                    url = "http://203.0.113.10:1000/application/disclaimer/app-disclaimer-cn.html";
                } else {
                    url = "http://203.0.113.10:1000/application/disclaimer/app-disclaimer-en.html";
                }
                Bundle bundle = new Bundle();
                bundle.putString("web_title", getString(R.string.login_txt_term_serivce));
                bundle.putString("web_url", url);
                startActivity(WebViewActivity.class, bundle);
                break;
            case R.id.login_btn:
                // Both fields are trimmed, so input made only of spaces counts as empty.
                final String strAccount = edtAccount.getText().toString().trim();
                final String strPassword = edtPassword.getText().toString().trim();
                // loginType depends only on the "@" check, while type comes from
                // RegExpValidatorUtils; both are sent to the server.
                String loginType = "PHONE";
                if (TextUtils.isEmpty(strAccount) || TextUtils.isEmpty(strPassword)) {
                    showToastShort(getString(R.string.login_txt_un_empty));
                    return;
                }
                if (!cbxServiceTerms.isChecked()) {
                    showToastShort(getString(R.string.uncheck_service_box));
                    return;
                }
                if (strAccount.contains("@"))
                    loginType = "EMAIL";
                String type = RegExpValidatorUtils.getAccountType(strAccount);
                try {
                    // While a request is pending, further taps do nothing; the flag is cleared by
                    // the error or reply handling in mHandler.
                    if (isLoginning == false) {
                        isLoginning = true;
                        // The trailing 0 and 1 match the handler's reply and error cases, just as
                        // otherLogin passes 2 and 3.
                        OkHttpUtils.userLogin(this, mHandler, loginType, type, strAccount, strPassword, "", "", "", "", 0, 1, TAG);
                    }
                } catch (Exception e) {
                    isLoginning = false;
                    // If the call itself throws, the flag is reset and the message goes through
                    // case 1, which shows a toast.
                    Utils.sendHandlerMsg(mHandler, e.getMessage().toString(), 1);
                    e.printStackTrace();
                }
                break;
            case R.id.login_imgbtn_wechat:
                // Asks WeChat for profile scope; mReceiver picks up the result when it comes back
                // as a WXLOGIN broadcast.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                api.sendReq(req);
                break;
            case R.id.imb_login_account_delete:
                if (edtAccount != null)
                    edtAccount.setText("");
                break;
            case R.id.imb_login_pwd_delete:
                if (edtPassword != null)
                    edtPassword.setText("");
                break;
            case R.id.login_imgbtn_qq:

                break;
            case R.id.login_imgbtn_show_accounts:
                // The dropdown opens only when at least one saved account exists.
                if (datas != null && datas.size() >= 1)
                    showPopupWindow();
                break;
            case R.id.login_tv_register:
                // The dialog gets the current region; tv_email opens registration with type 1 and
                // tv_phone with type 0.
                bottomAnimDialog = new BottomAnimDialog(this, getString(R.string.login_txt_register_type), saveAreaType, new BottomAnimDialog.BottomAnimDialogListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.tv_email:
                                startActivityToRegisterActivity(1);
                                break;
                            case R.id.tv_phone:
                                startActivityToRegisterActivity(0);
                                break;
                            case R.id.tv_cancle:
                                bottomAnimDialog.dismiss();
                                break;
                        }
                    }
                });
                bottomAnimDialog.show();
                break;
            case R.id.login_tv_forgot_password:
                // Same choice dialog as registration, but passed 0 in place of the region; email
                // maps to type 1 and phone to type 0.
                bottomAnimDialog = new BottomAnimDialog(this, getString(R.string.login_txt_chose_reply), 0, new BottomAnimDialog.BottomAnimDialogListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.tv_email:
                                startActivityToForgetPasswordActivity(1);
                                break;
                            case R.id.tv_phone:
                                startActivityToForgetPasswordActivity(0);
                                break;
                            case R.id.tv_cancle:
                                bottomAnimDialog.dismiss();
                                break;
                        }
                    }
                });
                bottomAnimDialog.show();
                break;
        }
    }


    /*第三方登录相关*/
    private void otherLogin(String accountType, String unionID, String nickName, String photo) {
        // Third-party login sends the "THIRD" type with empty account fields, and its reply and
        // error come back to mHandler as cases 2 and 3.
        try {
            OkHttpUtils.userLogin(this, mHandler, "THIRD", "", "", "", accountType, unionID, nickName, photo, 2, 3, TAG);
        } catch (Exception e) {
            Utils.sendHandlerMsg(mHandler, e.getMessage().toString(), 1);
        }
    }

    /*定位获取*/
    private void getLocation() {
        //注册监听函数
        mHandler.postDelayed(new Runnable() {
            // After a 500 ms delay this attaches mListener to the app-wide location service,
            // requests address details, and starts it; fixes are delivered to onReceiveLocation.
            @Override
            public void run() {
                locationService = ((XHouseApplication) getApplication()).locationService;
                locationService.registerListener(mListener);
                LocationClientOption option = locationService.getDefaultLocationClientOption();
                option.setIsNeedAddress(true);
                locationService.setLocationOption(option);
                locationService.start();
            }
        }, 500);
    }

    @Override
    protected void onStop() {
        // Stops and detaches location when the screen is hidden. Both references are nulled, so
        // this block runs only once per registration.
        if (mListener != null && locationService != null) {
            // 停止定位服务
            locationService.stop();
            locationService.unregisterListener(mListener); // 注销掉监听
            locationService = null;
            mListener = null;
        }
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*显示下拉列表*/
    private void showPopupWindow() {
        // The popup is as wide as layout_l2 and 350 pixels tall; the background drawable together
        // with outside-touchable lets a touch outside dismiss it.
        popupWindow = new PopupWindow(listView, layout_l2.getWidth(), 350);//界面，宽，高。
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(layout_l2, 0, -5);
        // The adapter gets the popup and the DAO so its rows can act on them; it is rebuilt with
        // the current datas each time.
        mAdapter = new AccountPopAdapter(datas, popupWindow,userDaoUtil);
        listView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes datas directly, so datas must still match the list the adapter is
        // showing.
        String tempAcount = datas.get(position).getAccount();
        edtAccount.setText(tempAcount);
        popupWindow.dismiss();
    }

    /*获取了家居列表之后执行的操作，此时可以显示了*/
    private void saveUser(User user) {
        // Runs at most once per activity: a second call only clears isLoginning. The flag is set
        // before the null check, so a null user also uses up the one pass.
        if (isGotoMain) {
            isLoginning = false;
            return;
        }
        isGotoMain = true;
        if (user == null) return;
        // Upsert by userId: a new user is inserted, while an existing row gets its nickname,
        // photo, account and last update time refreshed.
        User tempUser = userDaoUtil.queryUserByUserId(user.getUserId());
        if (tempUser == null) {
            userDaoUtil.addUser(user);
        } else {
            tempUser.setNickName(user.getNickName());
            tempUser.setBindDevices(tempUser.getBindDevices());
            tempUser.setProfilePhoto(user.getProfilePhoto());
            tempUser.setAccount(user.getAccount());
            tempUser.setLastUpTime(user.getLastUpTime());
            userDaoUtil.updateDate(tempUser);
        }
        // The list is reloaded so the dropdown shows the upserted user.
        datas = userDaoUtil.loadAllNotOther();

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        // The userId and token are committed before MainActivity starts, so they are on disk when
        // the next screen runs.
        edit.putString("userId", user.getUserId() + "");
        edit.putString("token", token);
        edit.commit();

        startActivityToMainActivity(user.getUserId() + "");
    }

    /**
     * Reverse-geocodes an overseas fix. A successful result destroys mSearch, so this activity can
     * complete only one lookup, and only a result with no error reaches updateUI.
     */
    private void latlngtoaddress(double latitude, double logitude) {
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A null or failed result only logs and returns, leaving the region unchanged.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    //没有找到检索结果
                    Log.d(TAG, "onGetReverseGeoCodeResult:没有找到检索结果 ");
                    return;
                }
                //获取地理编码结果
                mSearch.destroy();
                // countryCode is an int field, so it is turned into a string before updateUI looks
                // it up.
                ReverseGeoCodeResult.AddressComponent address1 = result.getAddressDetail();
                Log.d(TAG, "Result login " + result.getAddressDetail().toString() + ":" + result.toString());
                if (address1 != null)
                    updateUI(address1.countryName, address1.countryCode + "", address1.province);
            }

            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }
        });
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(latitude, logitude)));
    }

    /**
     * Stops location, then maps the country code to an AreaInfo from AreaUtils and falls back to a
     * China entry when the code is unknown. Code "0" is split by province: for example, "香港特别行政区"
     * gives currCountyNum "852" and, on first run, saveAreaType 100, while any other province
     * gives "86" with the mainland label.
     */
    private void updateUI(String country, String code, String province) {
        if (locationService != null && locationService.isStart()) {
            locationService.stop();
        }
        int type = -1;
        if (tvArea != null && code != null && !"".equals(code)) {
            HashMap<String, AreaInfo> areaInfoHashMap = AreaUtils.getAllCountryAndAreaList(this);
            if (areaInfoHashMap != null && areaInfoHashMap.size() > 0) {
                AreaInfo currAreaInfo = areaInfoHashMap.get(code + "");
                if (currAreaInfo == null) {
                    currAreaInfo = new AreaInfo("中国", "86", "0", getResources().getString(R.string.area_china), 0);
                }
                currCounty = currAreaInfo.getCountryName();
                currCountyNum = currAreaInfo.getCountryNumber();

                String area = currAreaInfo.getCountryArea();
                //国家代码为0即中国，区分大陆与台湾、香港、澳门
                if ("0".equalsIgnoreCase(code)) {
                    if (province.equals("台湾省") || province.equals("香港特别行政区") || province.equals("澳门特别行政区")) {
                        country = getString(R.string.area_china);
                        if (province.equals("台湾省")) {
                            currCountyNum = "886";
                            currCounty = "台湾省";
                        } else if (province.equals("香港特别行政区")) {
                            currCountyNum = "852";
                            currCounty = "香港特别行政区";
                        } else if (province.equals("澳门特别行政区")) {
                            currCountyNum = "853";
                            currCounty = "澳门特别行政区";
                        }
                    } else {
                        country = getString(R.string.mycenter_txt_mainland_china);
                        currCountyNum = "86";
                        currCounty = country;
                    }
                }

                // With a region already saved, the fix only supplies the type written to the
                // location file; the stored region and server address stay as they are.
                if (saveAreaType != -1) {
                    type = currAreaInfo.getAreaType();
                    Log.d(TAG, "定位获取的地区: " + type);
                    Log.d(TAG, "定位获取Ip: " + Common.currentHttpIP);
                } else {
                    // On first run only code "0" sets saveAreaType here; for any other code the
                    // label shows the entry's area, and the existing saveAreaType is stored as is.
                    if (code.equals("0")) {
                        if (province.equals("台湾省") || province.equals("香港特别行政区") || province.equals("澳门特别行政区")) {
                            saveAreaType = 100;
                        } else {
                            saveAreaType = currAreaInfo.getAreaType();
                            area = country;
                        }
                    }

                    tvArea.setText(area);
                    edit.putInt("saveAreaType", saveAreaType);
                    edit.putString("province", province);
                    edit.commit();
                    type = saveAreaType;
                    Common.currentHttpIP = Utils.getCurrentServiceByArea(saveAreaType);
                    Log.d(TAG, "首次定位: " + saveAreaType);
                    Log.d(TAG, "首次ip: " + Common.currentHttpIP);
                }

            }

        } else {
            // Reached when there is no country code: the label falls back to China with type 100
            // and a fixed server address.
            tvArea.setText(getResources().getString(R.string.area_china));
            edit.putInt("saveAreaType", 100);
            edit.commit();
            currCounty = getString(R.string.area_china);
            edit.putString("province", "0");
            currCountyNum = "86";
            Common.currentHttpIP = "http://203.0.113.10:9999/";
            Log.d(TAG, "定位失败: " + saveAreaType);
            Log.d(TAG, "定位失败ip: " + Common.currentHttpIP);
        }

        // Whatever branch ran, the country, saved region, computed type and server address are
        // written to a file under this location directory.
        FileUtil.saveMapLocation("/sdcard/sylator/location/", country, saveAreaType, type, Common.currentHttpIP);

    }

    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        /**
         * 定位请求回调函数
         * @param location 定位结果
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // getLocationWhere returning 1 means the fix is inside China, which the SDK can name
            // directly; other fixes go through reverse geocoding.
            int i = location.getLocationWhere();
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();

            // 1 表示定位在国内
            if (1 == i) {
                String country = location.getCountry();// 国家信息
                String countryCode = location.getCountryCode();
                // Stored in the province field as well as passed on, so the fix's province is kept
                // for later use.
                province = location.getProvince();
                Log.d(TAG, "定位国家: " + country + ":" + location.getAddress().address + ";省份：" + location.getProvince());
                // A fix without a country or country code is ignored, and location keeps running.
                if ((country != null) && (countryCode != null)) {
                    updateUI(country, countryCode, province);
                }
            } else {
                Log.d(TAG, "海外定位: " + location.getCountry());
                // Double.MIN_VALUE is treated as the SDK's marker for no coordinates, so no
                // geocode is made for it.
                if (latitude != Double.MIN_VALUE) {
                    if (locationService != null && locationService.isStart()) {
                        locationService.stop();
                    }

                    latlngtoaddress(latitude, longitude);
                }
            }
        }
    };

    /**
     * Hands the located country name and calling code to the next screen, then closes the choice
     * dialog; both values are null if no location result came in.
     */
    private void startActivityToForgetPasswordActivity(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("currCounty", currCounty);
        bundle.putString("currCountyNum", currCountyNum);
        startActivity(ForgotPasswordActivity.class, bundle);
        if (bottomAnimDialog != null) {
            bottomAnimDialog.dismiss();
        }
    }

    private void startActivityToRegisterActivity(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("currCounty", currCounty);
        bundle.putString("currCountyNum", currCountyNum);
        startActivity(RegisterActivity.class, bundle);
        if (bottomAnimDialog != null) {
            bottomAnimDialog.dismiss();
        }
    }

    /**
     * Sets the JPush alias to the userId with a random sequence number and keeps the alias in
     * preferences. finish() removes this screen, so Back does not return to it.
     */
    private void startActivityToMainActivity(String userIdString) {
        JPushInterface.setAlias(XHouseApplication.getInstances(), new Random().nextInt(Integer.MAX_VALUE), userIdString);
        edit.putString("jpush_alias", userIdString);
        edit.commit();
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        startActivity(intent);
        showToastShort(getString(R.string.login_txt_login_s));
        if (Common.currUser != null && address != null && !"".equals(address)) {
            Common.currUser.setLocation(address);
        }
        finish();
    }


    /**
     * On Android M and later, if any permission in Common.permissionsAll is not granted, all of
     * them are requested together with request code 1; the results are only logged.
     */
    public void applypermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean needApply = false;
            // 验证是否许可权限
            for (int i = 0; i < Common.permissionsAll.length; i++) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Common.permissionsAll[i]) != PackageManager.PERMISSION_GRANTED) {
                    needApply = true;
                }
            }
            if (needApply) {
                // 申请权限
                ActivityCompat.requestPermissions(this, Common.permissionsAll, 1);
            }
        }
    }

    /**
     * The label and server address always change together, so the screen never shows one region
     * while requests go to another.
     */
    private void upAreaUI(int areaType) {
        tvArea.setText(AreaUtils.getAreaByAreaType(this, areaType));
        Common.currentHttpIP = Utils.getCurrentServiceByArea(areaType);
    }

    /*一键登录SDK的登录、注册和设备发现回调*/
    private void initListener() {
        // One SDK callback object handles login, registration and device discovery. Success leads
        // to discovery and then saveUser; every failure branch that has a current user calls
        // saveUser directly, so the app login goes on even when the SDK login fails.
        DeviceManager.instanceDeviceManager(XHouseApplication.getInstances()).setGizWifiCallBack(new GizWifiCallBack() {
            @Override
            public void userLoginCb(GizWifiErrorCode result, String uid, String tokens) {
                // On success the SDK uid and token are kept in Common, and discovery then runs,
                // whose callback finishes the login.
                if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                    Common.UID = uid;
                    Common.TOKEN = tokens;
                    DeviceManager.instanceDeviceManager(LoginActivity.this).getCanUseGizWifiDevice();
                } else if (result == GizWifiErrorCode.GIZ_OPENAPI_USER_NOT_EXIST) {
                    // A user missing from the SDK is reported to the server; the reply arrives as
                    // case 4 or 5.
                    registerYKCenterFailCallBack(Common.currUser.getUserId());
                    Log.d(TAG, "userLoginCb: " + getString(R.string.login_txt_user_not_exist));
                    if (Common.currUser == null) return;
                    saveUser(Common.currUser);
                } else if (result == GizWifiErrorCode.GIZ_OPENAPI_USERNAME_PASSWORD_ERROR) {
                    Log.d(TAG, "userLoginCb: " + getString(R.string.login_txt_name_psw_error));
                    if (Common.currUser == null) return;
                    saveUser(Common.currUser);
                } else {
                    Log.d(TAG, "userLoginCb: " + getString(R.string.login_txt_restart_login));
                    if (Common.currUser == null) return;
                    saveUser(Common.currUser);
                }
            }

            @Override
            public void registerUserCb(GizWifiErrorCode result, String uid, String tokens) {
                // On success the callback thread sleeps one second, then logs in with the same
                // fixed password used at registration.
                if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                    showToastShort(getString(R.string.login_txt_register_s));
                    try {
                        Thread.sleep(1000);
                        DeviceManager.instanceDeviceManager(XHouseApplication.getInstances()).userLogin(Common.currUser.getName(), "123456", YKUserAccountType.YKUserNormal);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else if (result == GizWifiErrorCode.GIZ_OPENAPI_USERNAME_UNAVALIABLE) {
                    // Each failure shows its own message and reports the user id to the server.
                    showToastShort("userName  unavaliabale");
                    registerYKCenterFailCallBack(Common.currUser.getUserId());
                } else if (result == GizWifiErrorCode.GIZ_OPENAPI_CODE_INVALID) {
                    showToastShort(getString(R.string.login_txt_ver_error));
                    registerYKCenterFailCallBack(Common.currUser.getUserId());
                } else if (result == GizWifiErrorCode.GIZ_OPENAPI_EMAIL_UNAVALIABLE) {
                    showToastShort(getString(R.string.login_txt_email_is_register));
                    registerYKCenterFailCallBack(Common.currUser.getUserId());
                } else if (result == GizWifiErrorCode.GIZ_OPENAPI_PHONE_UNAVALIABLE) {
                    showToastShort(getString(R.string.login_txt_phone_is_exist));
                    registerYKCenterFailCallBack(Common.currUser.getUserId());
                } else {
                    showToastShort(getString(R.string.login_txt_register_f_restart));
                    registerYKCenterFailCallBack(Common.currUser.getUserId());
                }
            }

            @Override
            public void discoveredrCb(GizWifiErrorCode result, List<GizWifiDevice> deviceList) {
                // Only a successful discovery changes Common.infraredMap, keying devices by MAC
                // address; an empty or null list sets it to null. saveUser runs after any result.
                switch (result) {
                    case GIZ_SDK_SUCCESS:
                        if (Common.infraredMap != null && Common.infraredMap.size() > 0) {
                            Common.infraredMap.clear();
                        }
                        HashMap<String, GizWifiDevice> infraredMap = new HashMap<String, GizWifiDevice>();
                        if (deviceList != null && deviceList.size() > 0) {
                            for (int i = 0; i < deviceList.size(); i++) {
                                infraredMap.put(deviceList.get(i).getMacAddress(), deviceList.get(i));
                            }
                            Common.infraredMap = infraredMap;
                        } else {
                            Common.infraredMap = null;
                        }
                        break;
                }
                if (Common.currUser == null) return;
                saveUser(Common.currUser);
            }

        });
    }

    /**
     * Posting to mHandler makes the failure report start on the main thread; its outcome comes
     * back as message 4 or 5.
     */
    private void registerYKCenterFailCallBack(final Long userId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                OkHttpUtils.registerYKCenterFailCallBack(LoginActivity.this, mHandler, userId, 4, 5, TAG);
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each permission result is only logged; nothing here reacts to a denial.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, permissions[i] + "已授权");
            } else {
                Log.d(TAG, permissions[i] + "拒绝授权");
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Each delete button is visible only while its own field has focus.
        switch (view.getId()) {
            case R.id.login_edt_password:
                if (hasFocus) {
                    imbLoginPwdDelete.setVisibility(View.VISIBLE);
                } else {
                    imbLoginPwdDelete.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.login_edt_account:
                if (hasFocus) {
                    imbLoginAccountDelete.setVisibility(View.VISIBLE);
                } else {
                    imbLoginAccountDelete.setVisibility(View.INVISIBLE);
                }
                break;
        }

    }

    /**
     * On ACTION_DOWN the keyboard is hidden when the touch falls outside the focused EditText.
     * Other actions go to the window first and reach onTouchEvent only if nothing in the window
     * consumed them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the touch point with the focused field's rectangle in the window. Example: a field
     * at (40, 300) of size 600×120 spans x 40–640 and y 300–420, so a touch at (100, 350) keeps
     * the keyboard and one at (100, 500) hides it.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on the edge counts as outside and
            // hides the keyboard.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 不保留软键盘
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with regFilter; the flags are reset along with it.
        unregisterReceiver(mReceiver);
        isGotoMain = false;
        isLoginning = false;
    }

    public BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Builds the WeChat userinfo request from the broadcast's access token and openid; the
            // reply is handled in case 9.
            if (action.equals(WXLOGIN)) {
                String openid = intent.getStringExtra("openId");
                String accessToken = intent.getStringExtra("accessToken");
                String url = String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s", accessToken, openid);
                NetworkUtil.sendWxAPI(mHandler, url, 9);
            }
        }
    };

    //关于登录gwell的一系列操作
    private void loginGwell(CameraUserInfoVo cameraUserInfoVo) {
        // Picks the email as the account when it is non-empty and the phone otherwise; if both are
        // empty, no request is sent. The subscriber's results are shown as toasts or stored in
        // preferences.
        Log.e("到这", "doazhe");

        SubscriberListener subscriberListener = new SubscriberListener<LoginResult>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(LoginResult loginResult) {
                // Error code "0" is success: both verify codes must be numeric strings or parseInt
                // throws. The session ids and user id are committed, the P2P library version is
                // set, and GWellService is started.
                switch (loginResult.getError_code()) {
                    case "0":
                        int code1 = Integer.parseInt(loginResult.getP2PVerifyCode1());
                        int code2 = Integer.parseInt(loginResult.getP2PVerifyCode2());
                        String sessionId = loginResult.getSessionID();
                        String sessionId2 = loginResult.getSessionID2();

                        edit.putInt("code1", code1);
                        edit.putInt("code2", code2);
                        edit.putString("sessionId", sessionId);
                        edit.putString("sessionId2", sessionId2);
                        edit.putString("gwellUserId", loginResult.getUserID());
                        edit.commit();
                        setDeviceP2pVersion();
                        Log.e("GWELL_USER_Id", loginResult.getUserID());

                        Intent intent = new Intent(LoginActivity.this, GWellService.class);
                        startService(intent);

                        break;
                    // Two known error codes get their own toast; any other code is only logged.
                    case "10902011":
                        Toast.makeText(LoginActivity.this, "GW用户不存在", Toast.LENGTH_SHORT).show();
                        break;
                    case "10902003":
                        Toast.makeText(LoginActivity.this, "GW密码错误", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Log.e(TAG, String.format("GW登录失败测试版(%s)", loginResult.getError_code()));
                        break;
                }
                Log.d(TAG, "技威登录: " + loginResult.toString());
            }

            @Override
            public void onError(String error_text, Throwable throwable) {
                Toast.makeText(LoginActivity.this, error_text, Toast.LENGTH_SHORT).show();
            }
        };
        String account = "";
        if (cameraUserInfoVo.getEmail() != null && !"".equals(cameraUserInfoVo.getEmail())) {
            account = cameraUserInfoVo.getEmail();
        } else {
            account = cameraUserInfoVo.getPhone();
        }

        if (account != null && !"".equals(account)) {
            try {
                // The two checked exceptions from ThirdLogin are only printed, so the camera login
                // is skipped and the app login continues.
                HttpSend.getInstance().ThirdLogin("1", cameraUserInfoVo.getUnionID(), account, cameraUserInfoVo.getPassword(), "0", cameraUserInfoVo.getThirdType(), cameraUserInfoVo.getNickName(), subscriberListener);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The hardware and language arrays are passed unchanged, with the count 1, to the P2P library.
     */
    private void setDeviceP2pVersion() {
        //新硬件,新语言版本
        int[] hardware = new int[]{0x008A97C5};
        short[] language = new short[]{0x0504};
        MediaPlayer.setP2PLibVersion(hardware, language, 1);
    }



    /*切换地区的提示框*/
    DeviceSetDialog mSetDialog;
    /**
     * Set by onReceiveLocation for fixes inside China.
     */
    String province;

    //展示dialog
    private void showAreaChange(final int chooseAreaType) {
        // Any open confirmation is dismissed first so only one is shown. OK saves the region,
        // updates the label and server address, and closes both dialogs; Cancel closes both and
        // changes nothing.
        String des = getString(R.string.device_set_area_change_need_change);
        if (mSetDialog != null) {
            mSetDialog.dismiss();
            mSetDialog = null;
        }

        mSetDialog = new DeviceSetDialog(3, des, this, 0, 0, R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.dialog_ok:
                        edit.putInt("saveAreaType", chooseAreaType);
                        edit.commit();

                        upAreaUI(chooseAreaType);
                        choosearea = false;
                        saveAreaType = chooseAreaType;

                        chooseAreaDialog.dismiss();
                        mSetDialog.dismiss();
                        break;
                    case R.id.dialog_cancel:
                        mSetDialog.dismiss();
                        chooseAreaDialog.dismiss();
                        break;
                }
            }
        });

        if (mSetDialog != null)
            mSetDialog.show();
    }
}

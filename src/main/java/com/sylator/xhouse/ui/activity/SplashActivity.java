/*
 * Decides at startup whether to open the login screen or the main screen, and loads the signed-in
 * user's account data along the way. onCreate reads the stored userId, token and area from the
 * "xhouse" preferences. With no network, or no stored login, it goes straight to login or main.
 * Otherwise initData picks the server, registers the device-manager callback and asks for the
 * latest app version. Every network reply lands in mHandler under a what code: version, then user
 * info, then a timed login to the device and camera accounts. isSureToMain blocks all navigation
 * once a forced-update dialog is shown.
 */
package com.sylator.xhouse.ui.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.base.XHouseApplication;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.utils.APKVersionCodeUtils;
import com.sylator.xhouse.common.utils.AppStatusManager;
import com.sylator.xhouse.common.utils.MarketUtils;
import com.sylator.xhouse.common.utils.MultiLanguageUtil;
import com.sylator.xhouse.common.utils.NetUtil;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.CameraUserInfoVo;
import com.sylator.xhouse.service.GWellService;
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
import com.yaokan.sdk.model.YKUserAccountType;
import com.yaokan.sdk.wifi.DeviceManager;
import com.yaokan.sdk.wifi.GizWifiCallBack;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

import util.StringUtils;

public class SplashActivity extends BaseActivity {

    /**
     * Filled with the version name in initViews; the same string is sent in the version request
     * and compared against the server reply.
     */
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;
    private SharedPreferences sp;
    private String token;
    private SharedPreferences.Editor editor;
    private Long userId;
    private DeviceSetDialog mSetDialog;
    private Gson mGson;
    private int saveAreaType;
    private CountDownTimer timeCount;
    private String versionName;
    private List<CameraUserInfoVo> cameraUserList;
    /**
     * Set to false only when a forced-update dialog is shown. Both goToLoginActivity and
     * goToMainActivity then do nothing, so the dialog's buttons are the only way out.
     */
    private boolean isSureToMain = true;

    /**
     * Built with no explicit Looper, so it runs on the thread that creates the activity.
     * OkHttpUtils and Utils.sendHandlerMsg post replies here using the what codes given at each
     * call site.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Reply to getLastestAppVersion. Every path except the forced update ends in
                // checkUserIdOpt: an empty reply, a non-zero returnCode, no newer version, or a
                // parse error.
                case 0: // getLatestCodeNumber
                    String response = (String) msg.obj;
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            JSONObject json = new JSONObject(response);
                            int returnCode = json.getInt("returnCode");
                            if (returnCode == 0) {
                                //获取到的版本号
                                String version = json.getString("version");
                                // 比较是否大于当前版本
                                boolean isUpdataAppVersion = StringUtils.isUpdataAppVersion(versionName, version);
                                // Both tests must pass. An equal version string never counts as an
                                // update, whatever StringUtils.isUpdataAppVersion returns.
                                if ((!versionName.equals(version)) && isUpdataAppVersion) {
                                    //判断是否强制更新
                                    if (json.getInt("forceUpdate") == 0) {
                                        //提示检测到新版本
                                        showToastLong(getString(R.string.splash_txt_new_version) + version);
                                    } else {
                                        //强制更新
                                        isSureToMain = false;
                                        // Drops any earlier dialog so that only one update prompt
                                        // is ever on screen.
                                        if (mSetDialog != null) {
                                            mSetDialog.dismiss();
                                            mSetDialog = null;
                                        }
                                        mSetDialog = new DeviceSetDialog(4, getString(R.string.device_set_version_change), SplashActivity.this,
                                                0, 0, R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Cancel closes the splash without opening another
                                                // screen. OK opens a market or a web download, and
                                                // the splash stays in place behind it.
                                                switch (v.getId()) {
                                                    //取消
                                                    case R.id.dialog_cancel:
                                                        mSetDialog.dismiss();
                                                        finish();
                                                        break;
                                                    case R.id.dialog_ok:
                                                        //去更新
                                                        mSetDialog.dismiss();
                                                        //获取当前设备手机上所有安装的市场
                                                        List<String> paks = MarketUtils.getInstalledMarketPkgs(SplashActivity.this);
                                                        Log.e("paks", paks.toString());
                                                        //如果有，则走应用市场更新
                                                        if (paks != null && paks.size() > 0) {
                                                            // Markets are tried in this fixed order and the
                                                            // first one installed wins. If none of the three is
                                                            // present, it falls back to the web download, the
                                                            // same as when no market is found.
                                                            if (paks.contains("com.huawei.appmarket")) {
                                                                MarketUtils.launchAppDetail(SplashActivity.this, "com.sylator.xhouse", "com.huawei.appmarket");
                                                            } else if (paks.contains("com.xiaomi.market")) {
                                                                MarketUtils.launchAppDetail(SplashActivity.this, "com.sylator.xhouse", "com.xiaomi.market");
                                                            } else if (paks.contains("com.android.vending")) {
                                                                MarketUtils.launchAppDetail(SplashActivity.this, "com.sylator.xhouse", "com.android.vending");
                                                            } else {
                                                                Utils.downLoadAppByWeb(SplashActivity.this);
                                                            }
                                                        } else {
                                                            Utils.downLoadAppByWeb(SplashActivity.this);
                                                        }
                                                        break;
                                                }
                                            }
                                        });
                                        mSetDialog.setCancelable(true);
                                        mSetDialog.setCanceledOnTouchOutside(false); // 点击屏幕框外部不能取消
                                        mSetDialog.show();
                                        // Returning here skips checkUserIdOpt, so no user info is
                                        // requested while an update is required.
                                        return;
                                    }
                                }
                                checkUserIdOpt();
                            } else {
                                checkUserIdOpt();
                            }
                        } catch (Exception e) {
                            // Bad JSON or a missing key such as returnCode, version or forceUpdate
                            // counts as "no update" rather than blocking startup.
                            checkUserIdOpt();
                            Log.d(TAG, e.getMessage());
                            return;
                        }
                    } else {
                        checkUserIdOpt();
                    }
                    break;
                // The version request failed. It skips the user-info step and uses the same
                // login-or-main test as the offline branch in onCreate.
                case 1:
                    String error = (String) msg.obj;
                    showToastShort(error);
                    // -1 is the default from onCreate, meaning no area was ever saved. A null or
                    // zero userId means no stored login.
                    if (saveAreaType == -1 || userId == null || userId == 0) {
                        goToLoginActivity();
                    } else {
                        goToMainActivity();
                    }
                    break;
                // User-info reply. The global user is reset first, so a failed parse never leaves
                // the previous account's data in Common.currUser.
                case 2:
                    if (Common.currUser != null) {
                        Common.currUser = null;
                    }
                    String res = (String) msg.obj;
                    try {
                        JSONObject object = new JSONObject(res);
                        // A null result asks the server again. A parsed user starts the 15 s timer
                        // and the device-account login.
                        Common.currUser = Utils.pareUserJson((JSONObject) object.get("user"));
                        if (Common.currUser == null) {
                            //获取失败，重新从服务器获取
                            getUserInfoFromService();
                        } else {
                            //获取成功
                            //开启倒计时，退出方式：1、手动退出，2、获取到设备回调之后退出，3、超时自动退出
                            startCountDownTimer();
                        }
                        //解析cameraUserInfos
                        String cameraUsers = object.getString("cameraUserInfos");
                        if (cameraUsers != null && !"".equals(cameraUsers)) {
                            // A TypeToken is needed to keep the generic list type, so Gson builds
                            // CameraUserInfoVo elements and not maps.
                            cameraUserList = mGson.fromJson(cameraUsers, new TypeToken<List<CameraUserInfoVo>>() {
                            }.getType());
                            if (cameraUserList != null && cameraUserList.size() > 0) {
                                for (CameraUserInfoVo vo : cameraUserList) {
                                    // Only entries with brand "JW" are logged in. Each match
                                    // overwrites "accountGwell", so with several matches the last
                                    // one is what stays stored.
                                    if (vo.getBrand().equals("JW")) {
                                        loginGwell(vo);
                                        //存储GW账号
                                        String gwAccount = vo.getEmail() != null && !"".equals(vo.getEmail()) ? vo.getEmail() : vo.getPhone();
                                        editor.putString("accountGwell", gwAccount);
                                        editor.commit();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Exception: " + e.getMessage());
                        showToastShort(getString(R.string.login_txt_restart_login));
                        return;
                    }
                    break;
                // The user-info request failed. goToMainActivity still returns without opening
                // anything if userId or token is missing.
                case 3:
                    String errMsg = (String) msg.obj;
                    showToastShort(errMsg);
                    goToMainActivity();
                    break;
                //Token信息出现问题，或者是token 已过期，重新登录
                case 100:
                    String infoErr = (String) msg.obj;
                    showToastShort(infoErr);
                    //清空token、userId，重新登录
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    goToLoginActivity();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        AppStatusManager.getInstance().setAppStatus(1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ButterKnife.bind(this);
        // Window insets and a transparent status bar color need API 21 or higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            // 让内容延伸到状态栏区域，去掉顶部的系统窗口边距
            decorView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                    // Only the top inset is set to 0, so the layout draws under the transparent
                    // status bar. The left, right and bottom insets are kept.
                    return defaultInsets.replaceSystemWindowInsets(
                            defaultInsets.getSystemWindowInsetLeft(),
                            0,
                            defaultInsets.getSystemWindowInsetRight(),
                            defaultInsets.getSystemWindowInsetBottom());
                }
            });
            // Makes the listener above run now, instead of waiting for the next layout pass.
            ViewCompat.requestApplyInsets(decorView);
            window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        }

        //必须放在所有的sp操作之前，关于获取存在信息的操作，都放在这个步骤之后
        // 如果当前Task不是根Task
        if (!this.isTaskRoot()) {
            // If the activity is not the root of its task, the app is already running in that
            // task. Finishing here returns to it instead of starting the startup flow a second
            // time.
            finish();
            return;
        }
        sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        editor = sp.edit();
        // An empty string means no stored login, and userId stays null. That null routes to login
        // in every later check.
        String userIdstr = sp.getString("userId", "");
        if (userIdstr != null && !"".equals(userIdstr)) {
            userId = Long.parseLong(userIdstr);
            String jpush_alias = sp.getString("jpush_alias", "");
            if (jpush_alias == null || "".equals(jpush_alias)) {
                // The push alias is the userId. It is set only when no jpush_alias has been stored
                // yet, with a random non-negative sequence number as the request id.
                JPushInterface.setAlias(XHouseApplication.getInstances(), new Random().nextInt(Integer.MAX_VALUE), userId + "");
            }
        }
        token = sp.getString("token", "");

        // Reapplies the saved language before any views or toasts use string resources.
        int languageTyp = MultiLanguageUtil.getInstance().getLanguageType();
        MultiLanguageUtil.getInstance().updateLanguage(languageTyp);

        // -1 when no area was saved. That forces the login screen, because no server address can
        // be chosen without it.
        saveAreaType = sp.getInt("saveAreaType", -1);
        initViews();
        //获取网络状态
        if (NetUtil.getNetWorkState(this) == -1) {
            //没有网络
            if (saveAreaType == -1 || userId == null || userId == 0) {
                goToLoginActivity();
            } else {
                goToMainActivity();
            }
        } else {
            initData();
        }
    }

    @Override
    public void initViews() {
        APKVersionCodeUtils.getVersionCode(this);
        // The same version name is shown on screen, sent to the server and compared with the
        // server's reply.
        versionName = APKVersionCodeUtils.getVerName(this);
        tvAppVersion.setText(versionName);

    }

    @Override
    public void initData() {
        // Used only in case 2, to turn the cameraUserInfos JSON string into a list.
        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();
        if (saveAreaType == -1 || userId == null || userId == 0) {
            goToLoginActivity();
        } else {
            // Must be set before any request below, because it selects the server address for the
            // saved area.
            Common.currentHttpIP = Utils.getCurrentServiceByArea(saveAreaType);
            //初始化通过gw接口传递数据的监听
            initListener();
            //获取最新的版本号，以此来判断是否需要跳转到登录页面
            getLastestAppVersion();
        }
    }

    private void getLastestAppVersion() {
        try {
            // The reply arrives in mHandler: what 0 on success, what 1 on failure.
            OkHttpUtils.getLastestAppVersion(SplashActivity.this, mHandler, versionName, 0, 1, TAG);
        } catch (Exception e) {
            // An exception thrown at once is handled like a failed request, as case 1.
            Utils.sendHandlerMsg(mHandler, e.getMessage(), 1);
        }
    }

    private void goToLoginActivity() {
        // Does nothing while a forced-update dialog is up.
        if (isSureToMain) Utils.finishToLogin(SplashActivity.this);
    }

    private void goToMainActivity() {
        // Stops the timer first, so a later onFinish cannot open the main screen a second time.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        // Without a userId or token it returns quietly. In that case the splash stays unless
        // something else opens login.
        if (userId == null || "".equals(userId) || "null".equals(userId) || token == null || "".equals(token)) {
            return;
        }
        if (isSureToMain) {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private void checkUserIdOpt() {
        // A userId and token are both needed before the user-info request is worth sending.
        // Otherwise it goes to login.
        if (userId == null || "".equals(userId) || "null".equals(userId) || token == null || "".equals(token)) {
            goToLoginActivity();
        } else {
            getUserInfoFromService();
        }
    }

    /**
     * 获取用户的信息
     */
    private void getUserInfoFromService() {
        // The body holds the saasCode and userId. The reply comes back as what 2 on success or
        // what 3 on failure.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("saasCode", "JUJIANG");
            jsonObject.put("userId", userId);
            OkHttpUtils.requestPostBodyByJson(userId, token, mHandler, SplashActivity.this, "clientUser/getClientUserInfo", 2, 3, jsonObject.toString(), TAG);
        } catch (Exception e) {
            //json解析错误
            Utils.sendHandlerMsg(mHandler, getString(R.string.json_parse_error), 3);
        }
    }

    /**
     * 开启倒计时并登录遥控设备账号
     */
    private void startCountDownTimer() {
        //给个倒计时的时间，超时后直接进入主页
        if (timeCount == null) {
            // 15 s limit with 1 s ticks. The ticks only log. Only onFinish acts, opening the main
            // screen when no device callback arrived first.
            timeCount = new CountDownTimer(15000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Log.d(TAG, "millisUntilFinished: " + millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    //超时，直接进入主页
                    Log.d(TAG, "onFinish: goToMainActivity");
                    // goToMainActivity and onDestroy null the field after cancel, and AppManager
                    // must still list a SplashActivity. Only then does onFinish open the main
                    // screen.
                    if (timeCount != null) {
                        if (AppManager.getAppManager().isExistActivity(SplashActivity.class)){
                            goToMainActivity();
                        }
                    }
                }
            };
            timeCount.start();
        } else {
            // Calling start on the existing timer starts the 15 s over again.
            timeCount.start();
        }
        // Common.currUser is non-null here, because case 2 calls this only after a successful
        // parse. The login result arrives in userLoginCb.
        String name = Common.currUser.getName();
        String psw = "123456";
        //登录
        DeviceManager.instanceDeviceManager(SplashActivity.this).userLogin(name, psw, YKUserAccountType.YKUserNormal);
    }

    /**
     * 初始化监听
     */
    private void initListener() {

        // On success, uid and token are stored in Common and the device list is requested; its
        // reply comes to discoveredrCb. Every other result clears Common.currUser and goes
        // straight to the main screen.
        DeviceManager.instanceDeviceManager(SplashActivity.this).setGizWifiCallBack(new GizWifiCallBack() {
            @Override
            public void userLoginCb(GizWifiErrorCode result, String uid, String token) {
                if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                    Common.UID = uid;
                    Common.TOKEN = token;
                    //自动登录成功
                    DeviceManager.instanceDeviceManager(SplashActivity.this).getCanUseGizWifiDevice();
                } else if (result == GizWifiErrorCode.GIZ_OPENAPI_USER_NOT_EXIST) {
                    Common.currUser = null;
                    Log.d(TAG, "userLoginCb: " + getString(R.string.login_txt_user_not_exist));
                    //不存在这个账号
                    goToMainActivity();
                } else if (result == GizWifiErrorCode.GIZ_OPENAPI_USERNAME_PASSWORD_ERROR) {
                    Common.currUser = null;
                    Log.d(TAG, "userLoginCb: " + getString(R.string.login_txt_name_psw_error));
                    //密码错误
                    goToMainActivity();
                } else {
                    Log.d(TAG, "userLoginCb: GIZ_SDK_Fail");
                    //未知原因自动登录失败
                    goToMainActivity();
                }
            }

            @Override
            public void discoveredrCb(GizWifiErrorCode result, List<GizWifiDevice> deviceList) {
                // Only a successful result rebuilds infraredMap, keyed by MAC address, with a
                // later duplicate MAC replacing an earlier one. An empty list sets the map to
                // null. Any other result leaves the map unchanged.
                switch (result) {
                    case GIZ_SDK_SUCCESS:
                        if (Common.infraredMap != null && Common.infraredMap.size() > 0) {
                            Common.infraredMap.clear();
                        }
                        HashMap<String, GizWifiDevice> infrarredDeviceMap = new HashMap<>();
                        if (deviceList != null && deviceList.size() > 0) {
                            //拿到所有的已经绑定的并且在线的设备
                            for (int i = 0; i < deviceList.size(); i++) {
                                infrarredDeviceMap.put(deviceList.get(i).getMacAddress(), deviceList.get(i));
                            }
                            Common.infraredMap = infrarredDeviceMap;
                        } else {
                            Common.infraredMap = null;
                        }
                        break;
                }
                //无论结果如何都进入主页
                goToMainActivity();
            }

        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so it cannot fire onFinish after the activity is gone.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    private void loginGwell(CameraUserInfoVo vo) {
        // Runs when the asynchronous login result arrives. onError only shows a toast, and the
        // rest of startup goes on unaffected.
        SubscriberListener listener = new SubscriberListener<LoginResult>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String errorMsg, Throwable e) {
                Toast.makeText(SplashActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(LoginResult result) {
                switch (result.getError_code()) {
                    // The verify codes arrive as strings and are stored as ints. All session
                    // fields are committed before the P2P version is set and GWellService starts.
                    case "0":
                        int P2PVerifyCode1 = Integer.parseInt(result.getP2PVerifyCode1());
                        int P2PVerifyCode2 = Integer.parseInt(result.getP2PVerifyCode2());
                        String SessionID = result.getSessionID();
                        String SessionID2 = result.getSessionID2();

                        editor.putInt("code1", P2PVerifyCode1);
                        editor.putInt("code2", P2PVerifyCode2);
                        editor.putString("sessionId", SessionID);
                        editor.putString("sessionId2", SessionID2);
                        editor.putString("gwellUserId", result.getUserID());
                        editor.commit();

                        setDeviceP2pVersion();
                        Intent intent1 = new Intent(SplashActivity.this, GWellService.class);
                        startService(intent1);
                        break;
                    // These two codes get a toast. Any other non-zero code is only logged.
                    case "10902011":
                        Toast.makeText(SplashActivity.this, "GW用户不存在", Toast.LENGTH_SHORT).show();
                        break;
                    case "10902003":
                        Toast.makeText(SplashActivity.this, "GW密码错误", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        String string = String.format("GW登录失败测试版(%s)", result.getError_code());
                        Log.e(TAG, string);
                        break;
                }
                // 只记录错误码，不输出会话信息
                Log.d(TAG, "技威登录: " + result.getError_code());
            }
        };

        String gwAccount = vo.getEmail() != null && !"".equals(vo.getEmail()) ? vo.getEmail() : vo.getPhone();
        // Neither email nor phone is set, so no login is attempted and no session data is stored.
        if (gwAccount == null || "".equals(gwAccount)) return;
        try {
            HttpSend.getInstance().ThirdLogin("1", vo.getUnionID(), gwAccount,
                    vo.getPassword(), "0", vo.getThirdType(),
                    vo.getNickName(), listener);

        } catch (UnsupportedEncodingException e) {
            // Encoding or digest errors are only printed; the GW login is skipped and the splash
            // flow carries on.
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置设备最新版本
     */
    private void setDeviceP2pVersion() {

        //设置视界设备的版本
        int[] Versions = new int[1];
        // One-element arrays, matching the array form MediaPlayer.setP2PLibVersion takes for a
        // single version and type pair.
        short[] Types = new short[1];
        short LightVersion = 1;

        int version = 9082821;
        Versions[0] = version;//最新主要版本号
        Types[0] = 1284;

        // Called only after a successful login, just before GWellService is started.
        MediaPlayer.setP2PLibVersion(Versions, Types, LightVersion);
    }

}

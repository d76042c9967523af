/*
 * Fills the right-hand list of the add-device screen: each row shows a category title above a
 * three-column grid of device entries, and tapping an entry opens the activity that adds or sets
 * up that kind of device. The tapped entry's display name is compared with localized string
 * resources to choose the branch. Branches read host lists kept statically in Common and write the
 * current infrared host list or device for the next screen. The camera entries first make sure a
 * camera account exists: they register it if needed, save it to the server, log in, store the
 * returned codes and session ids in SharedPreferences, start GWellService, then open the camera
 * add screen after a delay. mHandler and edt are shared between the click code and these
 * asynchronous callbacks.
 */
package com.sylator.xhouse.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylator.xhouse.R;
import com.sylator.xhouse.camera.AddGwellSelectWayActivity;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.enums.EnumIRRemote;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.entity.DeviceAddItemBean;
import com.sylator.xhouse.entity.DeviceAddRightListBean;
import com.sylator.xhouse.gsm.AddGsmDeviceActivity;
import com.sylator.xhouse.service.GWellService;
import com.sylator.xhouse.ui.activity.AddBle4Activity;
import com.sylator.xhouse.ui.activity.AddLockActivity;
import com.sylator.xhouse.ui.activity.AddLoraDeviceActivity;
import com.sylator.xhouse.ui.activity.AddNbLockActivity;
import com.sylator.xhouse.ui.activity.AddRFGatewayActivity;
import com.sylator.xhouse.ui.activity.AddRfDeviceActivity;
import com.sylator.xhouse.ui.activity.AddWifiDeviceActivity;
import com.sylator.xhouse.ui.activity.AddWifiDeviceFirstActivity;
import com.sylator.xhouse.ui.activity.AddWifiSocketActivity;
import com.sylator.xhouse.ui.activity.AddYKDeviceActivity;
import com.sylator.xhouse.ui.activity.AddZigbeeDeviceActivity;
import com.sylator.xhouse.ui.activity.BrandActivity;
import com.sylator.xhouse.ui.activity.InfraredRepeaterListActivity;
import com.sylator.xhouse.ui.activity.LearnRfSelectTypeActivity;
import com.sylator.xhouse.ui.activity.LoraHostsActivity;
import com.sylator.xhouse.ui.activity.RfHostListActivity;
import com.sylator.xhouse.ui.activity.SelectInfraredLearnTypeActivity;
import com.sylator.xhouse.ui.activity.SelectRFRemoteTypeActivity;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.larksmart7618.sdk.communication.tools.commen.ToastTools;
import com.libhttp.entity.HttpResult;
import com.libhttp.entity.LoginResult;
import com.libhttp.subscribers.SubscriberListener;
import com.p2p.core.MediaPlayer;
import com.p2p.core.P2PSpecial.HttpSend;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * 功能概述
 * 添加设备相关适配
 */
public class DeviceAddRightAdapter extends BaseQuickAdapter<DeviceAddRightListBean, BaseViewHolder> {
    /**
     * The adapter keeps the caller's list references rather than copies, so later changes the
     * caller makes to them show on the next tap. bindDevices feeds the infrared-remote branch at
     * the end of the click handler. unBindDevices decides where the infrared-host entry leads.
     */
    private List<GizWifiDevice> bindDevices, unBindDevices;

    /**
     * 构造函数
     */
    public DeviceAddRightAdapter(List<DeviceAddRightListBean> data, List<GizWifiDevice> bindDevices, List<GizWifiDevice> unBindDevices) {
        // Every row inflates item_add_device_right, which holds the title text and the nested
        // RecyclerView filled in convert.
        super(R.layout.item_add_device_right, data);
        this.bindDevices = bindDevices;
        this.unBindDevices = unBindDevices;
    }

    /**
     * Called for each row as it is bound, including when a recycled row is reused. The nested
     * grid, its adapter and its click listener are therefore rebuilt every time and always reflect
     * this bean's item list.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, DeviceAddRightListBean deviceListBean) {
        baseViewHolder.setText(R.id.item_main_right_title, deviceListBean.getType());
        final List<DeviceAddItemBean> itemBeans = deviceListBean.getmList();

        RecyclerView recyclerView = baseViewHolder.getView(R.id.item_right_layout_rv);
        // Despite the variable name, this is a grid with three cells per line, so a category with
        // 7 entries shows as three lines of 3, 3 and 1.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 3);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);//垂直分布
        recyclerView.setLayoutManager(linearLayoutManager);
        // Gives every grid cell 32 px of space above and 10 px below. Cells get no extra offset on
        // the left or right.
        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = 32;
                outRect.bottom = 10;
            }
        };
        // Recycled rows keep their old decorations, so adding one on every bind would stack the
        // offsets, for example 64 px above after a second bind. The decoration is added only when
        // the view has none yet, or when slot 0 holds null.
        if (recyclerView.getItemDecorationCount() > 0) {
            if (recyclerView.getItemDecorationAt(0) == null) {
                recyclerView.addItemDecoration(decoration);
            }
        } else {
            recyclerView.addItemDecoration(decoration);
        }
        // A new inner adapter replaces whatever a recycled row showed before, so the grid always
        // lists this category's itemBeans.
        DeviceAddItemAdapter itemAdapter = new DeviceAddItemAdapter(mContext, itemBeans);
        recyclerView.setAdapter(itemAdapter);
        // positon is the index of the tapped cell within itemBeans, the final list captured from
        // this row. Delayed callbacks further down use the same pair, so they act on the entry
        // that was tapped.
        itemAdapter.setOnItemClickListener(new com.sylator.xhouse.common.callback.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int positon) {
                // Both static lists are cleared on every tap, so a list left by an earlier tap
                // cannot reach the next screen. Only the infrared branches set one of them again.
                Common.currUnBindInfraredHostList = null;
                Common.currBindInfraredHostList = null;
                // Routing compares the entry name with strings resolved in the current locale.
                // Entry names must come from the same resources; a name that matches no branch
                // falls through to the final infrared-remote branch.
                if (itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_infrared))) {
                    // If any unbound infrared hosts exist, the user picks one of them on a list
                    // screen opened with isBind false. If none exist, the user goes straight to
                    // adding a new host.
                    if ((null != unBindDevices) && unBindDevices.size() > 0) {
                        Common.currUnBindInfraredHostList = unBindDevices;
                        //添加红外
                        Intent intent = new Intent(mContext, InfraredRepeaterListActivity.class);
                        intent.putExtra("tid", itemBeans.get(positon).getTid());
                        intent.putExtra("isBind", false);
                        mContext.startActivity(intent);

                    } else {
                        Intent intent = new Intent(mContext, AddYKDeviceActivity.class);
                        mContext.startActivity(intent);
                    }
                } else if (itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_rf))) {
                    //添加射频
                    Intent intent = new Intent(mContext, AddRFGatewayActivity.class);
                    mContext.startActivity(intent);
                } else if (itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_rf_remote))
                        || itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_light_control_1))
                        || itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_light_control_2))
                        || itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_light_control_3))
                        || itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_dimming_panel))
                        || itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_curtain))
                        || itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_door_flat_open))
                        || itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_door_panning))
                        || itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_window_flat_open))
                        || itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_window_panning))
                        || itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_smart_socket))
                        || itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_rf_learn_remote))
                        || itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_light_1_zb))
                        || itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_light_2_zb))
                        || itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_light_3_zb))
                        || itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_ss_zb))) {
                    // Every device in this group is added through a gateway taken from
                    // Common.rfHostList. When that list is null or empty, a toast asks for a
                    // gateway and nothing else happens.
                    if (null == Common.rfHostList || Common.rfHostList.size() == 0) {
                        Toast.makeText(mContext, R.string.device_add_txt_msg_ungateway, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // With two or more gateways the host picker opens and receives the entry name
                    // as type so it can continue the flow. With exactly one, the picker is skipped
                    // and the id of the host at index 0 is passed directly.
                    if (Common.rfHostList.size() > 1) {
                        Intent intent = new Intent(mContext, RfHostListActivity.class);
                        intent.putExtra("type", itemBeans.get(positon).getName());
                        mContext.startActivity(intent);
                    } else {
                        // The RF remote entry goes to remote-type selection and carries only the
                        // host id.
                        if (itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_rf_remote))) {
                            //射频遥控器
                            Intent intent = new Intent(mContext, SelectRFRemoteTypeActivity.class);
                            intent.putExtra("rfHostId", Common.rfHostList.get(0).getId());
                            mContext.startActivity(intent);
                        } else if (itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_rf_learn_remote))) {
                            //射频学习遥控
                            Intent intent = new Intent(mContext, LearnRfSelectTypeActivity.class);
                            intent.putExtra("rfHostId", Common.rfHostList.get(0).getId());
                            mContext.startActivity(intent);
                        } else if (itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_light_1_zb))
                                || itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_light_2_zb))
                                || itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_light_3_zb))
                                || itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_ss_zb))) {
                            //添加zigbee
                            Intent intent = new Intent(mContext, AddZigbeeDeviceActivity.class);
                            intent.putExtra("rfHostId", Common.rfHostList.get(0).getId());
                            intent.putExtra("type", itemBeans.get(positon).getName());
                            mContext.startActivity(intent);
                        } else {
                            // Every remaining entry of the group, such as the light controls,
                            // dimming panel, curtain, door, window, socket and RF remote, opens
                            // the generic RF add screen with host id and type.
                            Intent intent = new Intent(mContext, AddRfDeviceActivity.class);
                            intent.putExtra("rfHostId", Common.rfHostList.get(0).getId());
                            intent.putExtra("type", itemBeans.get(positon).getName());
                            mContext.startActivity(intent);
                        }
                    }

                } else if (itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_smart_lock))) {
                    Intent intent = new Intent(mContext, AddLockActivity.class);
                    mContext.startActivity(intent);
                } else if (itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_bluetooth))) {
                    Intent intent = new Intent(mContext, AddBle4Activity.class);
                    mContext.startActivity(intent);
                } else if (itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_wifi_socket))
                        || itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_wifi_socket86))
                        || itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_wifi_socket_us))) {
                    Intent intent = new Intent(mContext, AddWifiSocketActivity.class);
                    // Turns the entry name into a device-type code for the socket add screen. For
                    // example, the 86 socket entry sends "WIFI_SS86" and the US socket entry sends
                    // "WIFI_SSUS". A name matching none of the checks sends an empty string.
                    String bindType = "";
                    if (itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_wifi_socket))) {
                        bindType = "WIFI_SS";//wifi插座
                    } else if (itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_wifi_socket86))) {
                        bindType = "WIFI_SS86";//86 wifi插座
                    } else if (itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_wifi_socket_us))) {
                        bindType = "WIFI_SSUS";//美规wifi插座
                    } else if (itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_wifi_smart))) {
                        bindType = "WIFI_SSMINI";//WIFI smart
                    }
                    intent.putExtra("deviceType", bindType);
                    mContext.startActivity(intent);
                } else if (itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_nb_lock))) {
                    //nb电子锁
                    Intent intent = new Intent(mContext, AddNbLockActivity.class);
                    mContext.startActivity(intent);
                } else if (itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_light_control_wifi1))
                        || itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_light_control_wifi2))
                        || itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_light_control_wifi3))
                ) {
                    //wifi灯
                    Intent intent = new Intent(mContext, AddWifiDeviceActivity.class);
                    // Same mapping pattern for the WiFi light controls: the one-, two- and
                    // three-line entries send WIFI_ONE_LCP, WIFI_TWO_LCP and WIFI_THREE_LCP to the
                    // WiFi device add screen.
                    String bindType = "";
                    if (itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_light_control_wifi1))) {
                        //wifi灯一线
                        bindType = "WIFI_ONE_LCP";
                    } else if (itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_light_control_wifi2))) {
                        bindType = "WIFI_TWO_LCP";
                    } else if (itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_light_control_wifi3))) {
                        bindType = "WIFI_THREE_LCP";
                    } else if (itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_wifi_control_txt_title_wifi_pro))) {
                        bindType = "WIFI_REMOTE_CONTROL";
                    }
                    intent.putExtra("deviceType", bindType);
                    mContext.startActivity(intent);
                } else if (itemBeans.get(positon).getName().equals(mContext.getResources().getString(R.string.add_gsm_device))) {
                    //GSM
                    Intent intent = new Intent(mContext, AddGsmDeviceActivity.class);
                    // The GSM add screen always receives the fixed type GSM_CONTROL, whatever the
                    // entry.
                    intent.putExtra("deviceType", "GSM_CONTROL");
                    mContext.startActivity(intent);
                } else if (itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_wifi_control_txt_title_garate))
                        || itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_wifi_smart))
                        || itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_wifi_control_txt_title_wifi_pro))) {
                    //wifi控制器,WIFI smart
                    Intent intent = new Intent(mContext, AddWifiDeviceFirstActivity.class);
                    // The garage remote entry sends WIFI_CONTROL, the WIFI smart entry sends
                    // WIFI_SSMINI and the WiFi pro entry sends WIFI_REMOTE_CONTROL. All three open
                    // the same first step of the WiFi device flow.
                    String devideType = "";
                    if (itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_wifi_control_txt_title_garate))) {
                        //车库门摇控器
                        devideType = "WIFI_CONTROL";
                    } else if (itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_wifi_smart))) {
                        //WIFI smart
                        devideType = "WIFI_SSMINI";
                    } else if (itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_wifi_control_txt_title_wifi_pro))) {
                        //wifi pro
                        devideType = "WIFI_REMOTE_CONTROL";
                    }
                    intent.putExtra("deviceType", devideType);
                    mContext.startActivity(intent);
                } else if (itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_camera_device))
                        || itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_camerarf_device))) {

                    // The preferences file "xhouse" supplies the app's userId and token. It also
                    // receives the camera account fields written after a successful login.
                    SharedPreferences sp = mContext.getSharedPreferences("xhouse", Context.MODE_PRIVATE);
                    // The editor is kept in a field so the nested login callback can write to it
                    // when the asynchronous response arrives, which is after this click handler
                    // has returned.
                    edt = sp.edit();

                    // An empty gwellUserId means no camera account has been stored yet, so the
                    // account is registered first. A stored id skips straight to the camera add
                    // screen in the else branch below.
                    final String userId = sp.getString("gwellUserId", "");
                    Log.e("gwellUserId", userId + "");
                    if ((null == userId) || "".equals(userId)) {


                        try {
                            // Registration call. The app userId fills three argument slots, and
                            // the first argument is "3", whereas the later login passes "1". The
                            // result arrives asynchronously in onNext. The two checked exceptions
                            // this call declares are only printed, so the user sees no message in
                            // that case.
                            HttpSend.getInstance().ThirdLogin("3", sp.getString("userId", ""), sp.getString("userId", ""), "<REGISTER_PASSWORD>", "0", "2", sp.getString("userId", ""), new SubscriberListener<HttpResult>() {
                                @Override
                                public void onNext(HttpResult result) {
                                    // Result codes arrive as strings, and only "0" continues the
                                    // flow.
                                    switch (result.getError_code()) {
                                        case "0"://注册成功
                                            Log.e(TAG, "ThirdLogin: 注册成功");
                                            //存储技威用户信息至服务器
                                            try {
                                                // The numeric user id is needed for the save call
                                                // below. An empty userId leaves id at 0 instead of
                                                // being parsed.
                                                String userId2 = sp.getString("userId", "");
                                                long id = 0;
                                                if ((null != userId2) && !"".equals(userId2)) {
                                                    id = Long.parseLong(userId2);
                                                }

                                                // Listener for the second, login call, built first
                                                // and passed to ThirdLogin at the end of this block.
                                                // On success it stores the session data and opens
                                                // the camera add screen.
                                                SubscriberListener listener = new SubscriberListener<LoginResult>() {
                                                    @Override
                                                    public void onNext(LoginResult result) {
                                                        Log.d(TAG, "onNext: " + result.getError_code() + ":" + result.getError());
                                                        switch (result.getError_code()) {
                                                            case "0"://登录成功
                                                                // The server sends both verify codes as text. They
                                                                // are parsed to int before being stored under code1
                                                                // and code2.
                                                                int p2PVerifyCode1 = Integer.parseInt(result.getP2PVerifyCode1());
                                                                int p2PVerifyCode2 = Integer.parseInt(result.getP2PVerifyCode2());
                                                                String sessionId = result.getSessionID();
                                                                String sessionId2 = result.getSessionID2();

                                                                edt.putInt("code1", p2PVerifyCode1);
                                                                edt.putInt("code2", p2PVerifyCode2);
                                                                edt.putString("sessionId", sessionId);
                                                                edt.putString("sessionId2", sessionId2);
                                                                edt.putString("gwellUserId", result.getUserID());
                                                                // commit writes synchronously, so the codes, session
                                                                // ids and gwellUserId are saved before the library
                                                                // version is set and the service starts. A later tap
                                                                // then finds gwellUserId and skips registration.
                                                                edt.commit();

                                                                // Hands the P2P library its version and product
                                                                // codes before GWellService is started.
                                                                setDeviceP2pVersion();

                                                                Log.e("GWELL_USER_Id", result.getUserID());


                                                                // The camera service is started only on this
                                                                // first-login path. The else branch below, used when
                                                                // an account already exists, does not start it.
                                                                Intent startService = new Intent(mContext, GWellService.class);
                                                                mContext.startService(startService);

                                                                // The camera add screen opens 300 ms later through
                                                                // mHandler. positon and itemBeans come from the
                                                                // original tap, so the right camera type is still
                                                                // chosen.
                                                                mHandler.postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        //camera添加
                                                                        Intent intent = new Intent(mContext, AddGwellSelectWayActivity.class);
                                                                        // The camera-with-RF entry sends JW_RF and the plain
                                                                        // camera entry sends JW. The else branch further
                                                                        // down uses the same choice.
                                                                        if (itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_camerarf_device))) {
                                                                            intent.putExtra("deviceType", "JW_RF");
                                                                        } else {
                                                                            intent.putExtra("deviceType", "JW");
                                                                        }
                                                                        mContext.startActivity(intent);

                                                                    }
                                                                }, 300);


                                                                break;

                                                            // A login answer with any code other than "0" shows
                                                            // the login-failure text with that code appended,
                                                            // and the flow stops there.
                                                            default:
                                                                //登录失败
                                                                ToastTools.short_Toast(mContext, mContext.getString(R.string.camera_register_txt_login_fail) + result.getError_code());
                                                                break;

                                                        }
                                                    }

                                                    @Override
                                                    public void onError(String msg, Throwable throwable) {
                                                        // A transport failure shows the same login-failure
                                                        // text, followed by the error message.
                                                        ToastTools.short_Toast(mContext, mContext.getString(R.string.camera_register_txt_login_fail) + msg);
                                                    }

                                                    @Override
                                                    public void onStart() {

                                                    }
                                                };
                                                // Saves the new account with the app token, the
                                                // numeric id and userId. It reports back through
                                                // mHandler, whose handling only logs the outcome.
                                                // The login below is sent right after, without
                                                // waiting for this save to finish.
                                                OkHttpUtils.saveCameraUserInfo(mContext, sp.getString("token", ""),
                                                        Long.valueOf(id), "", sp.getString("userId", ""),
                                                        "<CAMERA_PASSWORD>", "JW", "2", mHandler, 0, 1, TAG);

                                                // Login with the same credentials just sent to the
                                                // save call. Its outcome is handled by the listener
                                                // defined above.
                                                HttpSend.getInstance().ThirdLogin("1", sp.getString("userId", ""), sp.getString("userId", ""), "<CAMERA_PASSWORD>", "0", "2", sp.getString("userId", ""), listener);

                                            } catch (UnsupportedEncodingException e) {
                                                e.printStackTrace();
                                            } catch (NoSuchAlgorithmException e) {
                                                e.printStackTrace();
                                            }

                                            break;

                                        default:
                                            // This error code gets its own message and all others
                                            // get a formatted one. Both are only logged, and the
                                            // user sees the same generic init-failure toast either
                                            // way.
                                            if ("10902021".equals(result.getError_code())) {
                                                //邮箱已经存在
                                                String msg = mContext.getString(R.string.gw_register_mail_already_added);
                                                Log.e(TAG, "ThirdLogin: 注册失败 " + msg);
                                            } else {
                                                String msg = String.format(mContext.getString(R.string.login_txt_register_fs), result.getError_code());
                                                Log.e(TAG, "ThirdLogin: 注册失败 " + msg);
                                            }
                                            // Every registration result other than "0" ends here,
                                            // and no camera screen is opened.
                                            ToastTools.short_Toast(mContext, mContext.getString(R.string.nbdevice_init_txt_init_fail));

                                            break;
                                    }


                                }

                                // Both registration failure paths, an error code in onNext or a
                                // transport error here, end with this same toast.
                                @Override
                                public void onError(String msg, Throwable throwable) {
                                    // A transport error during registration is logged, and the
                                    // user sees the same init-failure toast.
                                    Log.d("zxy", "注册失败onError" + msg);
                                    ToastTools.short_Toast(mContext, mContext.getString(R.string.nbdevice_init_txt_init_fail));
                                }


                                @Override
                                public void onStart() {
                                }
                            });
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        }
                    } else {
                        //camera添加
                        Intent intent = new Intent(mContext, AddGwellSelectWayActivity.class);
                        if (itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_camerarf_device))) {
                            intent.putExtra("deviceType", "JW_RF");
                        } else {
                            intent.putExtra("deviceType", "JW");
                        }
                        mContext.startActivity(intent);
                    }
                } else if (itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_lora_host))) {
                    //lora 网关
                    Intent intent = new Intent(mContext, AddLoraDeviceActivity.class);
                    // The LoRa gateway entry needs no existing host, matching the RF gateway case
                    // above.
                    intent.putExtra("deviceType", "LORA_HOST");
                    mContext.startActivity(intent);

                } else if (itemBeans.get(positon).getName().equals(mContext.getString(R.string.add_device_txt_lora_probe_sensor))) {
                    //lora 探头
                    if (null == Common.loraHostList || Common.loraHostList.size() <= 0) {
                        Toast.makeText(mContext, R.string.add_device_txt_pls_add_host, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Common.loraHostList.size() > 1) {
                        Intent intent = new Intent(mContext, LoraHostsActivity.class);
                        // With several hosts the picker receives LORA_DB so it can open the same
                        // add screen once a host is chosen.
                        intent.putExtra("deviceType", "LORA_DB");
                        mContext.startActivity(intent);

                    } else {

                        Intent intent = new Intent(mContext, AddLoraDeviceActivity.class);
                        intent.putExtra("deviceType", "LORA_DB");
                        // With one host, its id at index 0 is sent as hostId together with the
                        // same LORA_DB type.
                        intent.putExtra("hostId", Common.loraHostList.get(0).getId());
                        mContext.startActivity(intent);

                    }


                } else {
                    //红外
                    Common.currBindInfraredHostList = bindDevices;
                    // Every name not matched above is treated as an infrared remote and identified
                    // by its tid. With exactly one bound host, that host becomes
                    // Common.currGizWifiDevice and no picker is shown. With two or more, the
                    // picker opens with isBind true. With none, a toast reports that no host
                    // exists.
                    if (bindDevices.size() == 1) {
                        Common.currGizWifiDevice = bindDevices.get(0);
                        // The learning-remote tid goes to learn-type selection. Any other tid goes
                        // to brand selection for that remote type.
                        if (itemBeans.get(positon).getTid() == EnumIRRemote.INFRARED_LEARN.getKeyTid()) {
                            //红外学习
                            Intent intent = new Intent(mContext, SelectInfraredLearnTypeActivity.class);
                            intent.putExtra("tid", itemBeans.get(positon).getTid());
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, BrandActivity.class);
                            intent.putExtra("tid", itemBeans.get(positon).getTid());
                            mContext.startActivity(intent);
                        }
                    } else if (bindDevices.size() > 1) {
                        Intent intent = new Intent(mContext, InfraredRepeaterListActivity.class);
                        intent.putExtra("tid", itemBeans.get(positon).getTid());
                        intent.putExtra("isBind", true);
                        mContext.startActivity(intent);
                    } else {
                        Toast.makeText(mContext, R.string.device_add_txt_msg_unhost, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    private void bindUer() {

    }


    /**
     * Stays null until the camera branch runs. The login callback that uses it only runs after
     * that same branch has set it.
     */
    private SharedPreferences.Editor edt;
    /**
     * Created with no Looper argument while the adapter is built, so it runs on that thread's
     * looper. It receives the save-result messages and also runs the delayed launch of the camera
     * add screen.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://保存技威用户信息成功
                    Log.d(TAG, "技威用户信息保存成功");
                    break;
                case 1://保存技威用户信息失败
                    // The failure message is cast to String, so whatever sends what 1 must put a
                    // String in obj.
                    String errorMsg = (String) msg.obj;
                    Log.e(TAG, "技威用户信息保存失败: " + errorMsg);
                    break;
                default:
                    break;
            }
            // Passing the message on to the base Handler keeps its default handling after logging.
            super.handleMessage(msg);
        }
    };


    /**
     * Passes a fixed version array and product code array, with count 1, to
     * MediaPlayer.setP2PLibVersion. It is called only after a successful camera login and before
     * GWellService is started.
     */
    private void setDeviceP2pVersion() {
        int[] vercode = {9082821};
        short[] productcode = {0x0504};
        MediaPlayer.setP2PLibVersion(vercode, productcode, 1);
    }
}

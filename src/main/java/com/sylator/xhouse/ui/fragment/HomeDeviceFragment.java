/*
 * Shows the signed-in user's devices as a two-column draggable grid, with a radio tab that
 * switches between all devices and gateway hosts only, plus the user's avatar, nickname and
 * location. Network replies from OkHttpUtils arrive as messages on mHandler, and their numeric
 * codes decide whether the list is rebuilt, a toast is shown or the list is queried again. A tap
 * opens a per-type detail screen or sends an infrared power command. Deletion goes through a
 * confirm dialog and a per-type server call. The device lists, infrared map and current user live
 * in static fields of Common, shared with other screens.
 */
package com.sylator.xhouse.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.sylator.xhouse.R;
import com.sylator.xhouse.base.XHouseApplication;
import com.sylator.xhouse.camera.CameraGwDetailOneActivity;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.callback.DragItemCallBack;
import com.sylator.xhouse.common.callback.OnKeyBackEvent;
import com.sylator.xhouse.common.callback.RecycleCallBack;
import com.sylator.xhouse.common.enums.EnumCommandAir;
import com.sylator.xhouse.common.enums.EnumCommandFan;
import com.sylator.xhouse.common.enums.EnumCommandTv;
import com.sylator.xhouse.common.utils.FileUtil;
import com.sylator.xhouse.common.utils.NetUtil;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.db.DeviceInfoDao;
import com.sylator.xhouse.db.RemoteControlInfoDao;
import com.sylator.xhouse.db.utils.DeviceInfoDaoUtil;
import com.sylator.xhouse.db.utils.RemoteControlDaoUtil;
import com.sylator.xhouse.entity.DeviceInfo;
import com.sylator.xhouse.entity.RemoteControlInfo;
import com.sylator.xhouse.gsm.GsmDeviceDetailActivity;
import com.sylator.xhouse.service.LocationService;
import com.sylator.xhouse.ui.activity.AddDeviceActivity;
import com.sylator.xhouse.ui.activity.AddDeviceGuideActivity;
import com.sylator.xhouse.ui.activity.AirControlActivity;
import com.sylator.xhouse.ui.activity.Ble4DetailActivity;
import com.sylator.xhouse.ui.activity.ClipImageActivity;
import com.sylator.xhouse.ui.activity.FanControlActivity;
import com.sylator.xhouse.ui.activity.HostDetailActivity;
import com.sylator.xhouse.ui.activity.LightControlPanelActivity;
import com.sylator.xhouse.ui.activity.LightOneZbActivity;
import com.sylator.xhouse.ui.activity.LightTwoOrThreeZbActivity;
import com.sylator.xhouse.ui.activity.LockDetailActivity;
import com.sylator.xhouse.ui.activity.LoraDeviceDetailActivity;
import com.sylator.xhouse.ui.activity.LoraHostDetailActivity;
import com.sylator.xhouse.ui.activity.NbLockDetailActivity;
import com.sylator.xhouse.ui.activity.RfDeviceDetailActivity;
import com.sylator.xhouse.ui.activity.RfGatewayHostActivity;
import com.sylator.xhouse.ui.activity.RfRemoteDetailActivity;
import com.sylator.xhouse.ui.activity.SocketZigbeeActivity;
import com.sylator.xhouse.ui.activity.TvControlActivity;
import com.sylator.xhouse.ui.activity.WifiControlDetailActivity;
import com.sylator.xhouse.ui.activity.WifiControlProDetailActivity;
import com.sylator.xhouse.ui.activity.WifiLcpDetailActivity;
import com.sylator.xhouse.ui.activity.WifiSocketDetailActivity;
import com.sylator.xhouse.ui.activity.YKLearnAirDetailActivity;
import com.sylator.xhouse.ui.activity.YKLearnFanDetailActivity;
import com.sylator.xhouse.ui.activity.YKLearnTvDetailActivity;
import com.sylator.xhouse.ui.adapter.DragAdapter;
import com.sylator.xhouse.ui.dialog.DeviceSetDialog;
import com.sylator.xhouse.ui.views.CircleImageView;
import com.sylator.xhouse.ui.views.SwipeItemLayout;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.libhttp.entity.OptionDeviceResult;
import com.libhttp.subscribers.SubscriberListener;
import com.p2p.core.P2PHandler;
import com.p2p.core.P2PSpecial.HttpSend;
import com.p2p.core.global.P2PConstants;
import com.squareup.picasso.Picasso;
import com.yaokan.sdk.ir.YKanHttpListener;
import com.yaokan.sdk.ir.YkanIRInterface;
import com.yaokan.sdk.ir.YkanIRInterfaceImpl;
import com.yaokan.sdk.model.BaseResult;
import com.yaokan.sdk.model.KeyCode;
import com.yaokan.sdk.model.RemoteControl;
import com.yaokan.sdk.model.YKError;
import com.yaokan.sdk.model.YKUserAccountType;
import com.yaokan.sdk.utils.Utility;
import com.yaokan.sdk.wifi.DeviceController;
import com.yaokan.sdk.wifi.DeviceManager;
import com.yaokan.sdk.wifi.GizWifiCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the RecycleCallBack for DragAdapter and DragItemCallBack, so item clicks arrive in
 * itemOnClick and drag moves arrive in onMove. The touch listener is installed on the root view in
 * onCreateView.
 */
public class HomeDeviceFragment extends Fragment implements RecycleCallBack, View.OnTouchListener {

    private static final String TAG = "HomeDeviceFragment";
    /**
     * Bound by ButterKnife at the end of onCreateView; the click is handled by onViewClicked, and
     * the binding is released in onDestroyView.
     */
    @BindView(R.id.main_imgbtn_add)
    ImageButton mainImgbtnAdd;
    /**
     * Assigned in both onAttach overloads and read from onCreate onward, so every lifecycle method
     * depends on attach having run first. The cast requires the host to be an AppCompatActivity.
     */
    protected AppCompatActivity mActivity;
    private SwipeRefreshLayout swipeRefreshLayout;
    private CircleImageView imgHeader;
    private TextView tvNickName, tvLocation;
    /**
     * Created by gotoCamera just before the camera intent starts, and read back in
     * onActivityResult for request 0x1E to build the Uri handed to the crop screen.
     */
    private File tempFile;
    private RecyclerView mRecyclerView;
    private DragAdapter mAdapter;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * The list the adapter displays. It is replaced by a new list on each successful device reply
     * (case 6) and changed in place by deletes, drags and the offline path. Each change is
     * followed by mAdapter.setData, so the adapter and this field keep pointing at the same list.
     */
    private List<DeviceInfo> deviceInfoList; //设备列表
    private RadioGroup radioGroup;
    private Gson mGson;
    /**
     * Created in onCreate and destroyed in onDestroy. It is used only by latlngtoaddress, whose
     * listener is replaced on each call.
     */
    private GeoCoder mSearch;
    private SharedPreferences sp;

    //用户信息
    Long userId;
    /**
     * Read from the "xhouse" preferences and passed with userId on every server request made here.
     */
    String token;
    //裁剪类型，1：头像
    private int type;
    /**
     * Shared instance from DeviceManager.instanceDeviceManager. Its callback is set in onCreate
     * before any login, so login, discovery, bind and subscribe results all reach
     * mGizWifiCallBack.
     */
    private DeviceManager deviceManager;
    /**
     * Null until getLocation first runs its delayed task and takes the service from the
     * application. onStop and onDestroy therefore guard every use with a null check.
     */
    private LocationService locationService;
    /**
     * Holds at most one confirm dialog. showDeleteDialog dismisses and drops any earlier one
     * before building a new one, and handler cases 8, 10 and 102 dismiss it.
     */
    private DeviceSetDialog mSetDialog;
    DeviceInfoDao deviceInfoDao;

    /**
     * Local mirror of the server device list. Case 6 of mHandler wipes it and refills it, and
     * queryUserDevices reads it back when there is no network.
     */
    DeviceInfoDaoUtil deviceInfoDaoUtil;
    /**
     * Used only inside getRemoteDetail's background thread to fetch a remote's key table when no
     * cached copy exists.
     */
    private YkanIRInterface ykanInterface;
    private RemoteControlInfoDao remoteControlInfoDao;
    /**
     * Caches remote-control JSON by remote id, so a repeated power tap on the same remote skips
     * the network fetch in getRemoteDetail.
     */
    private RemoteControlDaoUtil remoteControlDaoUtil;
    /**
     * Editor for the same preferences as sp. Only mHandler's logout cases (100 and 102) write
     * through it, each followed by commit.
     */
    private SharedPreferences.Editor edt;
    /**
     * Read once in onCreate with -1 as the default. It is written back unchanged on the logout
     * paths, so clearing the session in case 102 keeps this value.
     */
    int saveAreaType;
    /**
     * Index of the last tapped item. The else branch of itemOnClick and deleteInfrareHostByService
     * read deviceInfoList at this index again, so it must still be in range when they run; an
     * out-of-range read inside itemOnClick is caught and triggers a new query.
     */
    int currClickPosition;
    /**
     * Mirrors the last onHiddenChanged value. onResume loads data only while this is false, so a
     * hidden fragment does not query on resume.
     */
    private boolean currHidden = false;
    Unbinder unbinder;

    /**
     * Registered with the location service by getLocation. Both branches end in updateUI, which
     * stops the service once an address is shown. If neither branch shows anything, the service
     * keeps running until onStop.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {


        @Override
        public void onReceiveLocation(BDLocation location) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            String country = location.getCountry();
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            Log.d(TAG, "onReceiveLocation-home: " + country + ":" + location.getCountryCode() + ";city=" + location.getCity() + ":" + location.getCityCode());
            //国内直接使用定位地址，否则通过经纬度反查地址
            if (location.getLocationWhere() == 1) {
                // A missing country leaves the location text blank and sends nothing to updateUI.
                // The service keeps delivering fixes until onStop.
                if (country != null) {
                    updateUI(location.getAddrStr(), country);
                }
            } else {
                // Any result other than 1 from getLocationWhere() is resolved by an asynchronous
                // reverse geocode, whose listener calls updateUI.
                latlngtoaddress(latitude, longitude);
            }
        }
    };

    /**
     * Receives DeviceManager results. Login stores uid and token in Common, and discovery fills
     * Common.infraredMap keyed by MAC address. itemOnClick, unBindInfrareHost and handler case 6
     * later look hosts up in that map by DeviceInfo.getMac().
     */
    private GizWifiCallBack mGizWifiCallBack = new GizWifiCallBack() {

        @Override
        public void userLoginCb(GizWifiErrorCode error, String uid, String token) {

            // The token stored here is what onCreate checks in Common.TOKEN to skip a repeated
            // login when the fragment is created again.
            if (error == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                Common.UID = uid;
                Common.TOKEN = token;
            } else if (error == GizWifiErrorCode.GIZ_OPENAPI_USER_NOT_EXIST) {

            } else if (error == GizWifiErrorCode.GIZ_OPENAPI_USERNAME_PASSWORD_ERROR) {
            }

            // Runs after every login outcome, including the two empty error branches, so discovery
            // is attempted even when login fails.
            deviceManager.getCanUseGizWifiDevice();
        }


        @Override
        public void discoveredrCb(GizWifiErrorCode result, List<GizWifiDevice> deviceList) {
            // Only the success result is handled. Any other result leaves Common.infraredMap as it
            // was.
            switch (result) {
                case GIZ_SDK_SUCCESS:
                    // The map is created lazily and never cleared here. Hosts from earlier
                    // discoveries stay in it, and a rediscovered MAC simply overwrites its entry.
                    if (Common.infraredMap == null) {
                        Common.infraredMap = new HashMap<String, GizWifiDevice>();
                    }
                    if (deviceList != null && deviceList.size() > 0) {
                        for (int i = 0; i < deviceList.size(); i++) {
                            String macAddress = deviceList.get(i).getMacAddress();
                            Common.infraredMap.put(macAddress, deviceList.get(i));
                        }
                    }

                    // Without storage permission the request is made with code 0x22 and the log is
                    // skipped for this discovery. onRequestPermissionsResult only logs, so the
                    // file is written on a later discovery after the grant.
                    int i = ContextCompat.checkSelfPermission(mActivity, "android.permission.WRITE_EXTERNAL_STORAGE");
                    if (i != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(
                                mActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 0x22);
                    } else {
                        if (Common.infraredMap != null && Common.infraredMap.size() > 0) {
                            // Writes the whole map to a MAC log under a fixed external path, and
                            // only when the map has at least one entry.
                            FileUtil.saveXpgMacLog("/sdcard/sylator/macLog/", Common.infraredMap);
                        }
                    }
                    break;
            }
        }

        // Bind results are only logged. The bind itself is started from itemOnClick and from
        // handler case 6.
        public void didBindDeviceCd(com.gizwits.gizwifisdk.enumration.GizWifiErrorCode errorCode,
                                    java.lang.String did) {
            super.didBindDeviceCd(errorCode, did);
            if (errorCode == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                Log.d(TAG, "home=didBindDeviceCd: 绑定成功");
            } else {
                Log.d(TAG, "home=didBindDeviceCd: 绑定失败");
            }
        }

        public void didUnbindDeviceCd(com.gizwits.gizwifisdk.enumration.GizWifiErrorCode errorCode,
                                      java.lang.String did) {
            super.didUnbindDeviceCd(errorCode, did);
        }

        // Subscribe results are only logged. isSubscribed picks between the subscribe and
        // unsubscribe wording; a failure logs one fixed message for both.
        public void didSetSubscribeCd(GizWifiErrorCode result, GizWifiDevice device,
                                      boolean isSubscribed) {
            super.didSetSubscribeCd(result, device, isSubscribed);
            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                Log.d(TAG, (isSubscribed ? "订阅" : "取消订阅") + "成功");
            } else {
                Log.d(TAG, "订阅失败");
            }
        }


    };

    /**
     * Sets up everything not tied to the view: receiver, DAOs, preferences, Gson, geocoder, device
     * manager and IR interface, and finally the EventBus registration. It reads mActivity, which
     * must already be set by onAttach.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        // Registered here and unregistered in onDestroy, so the receiver lives for the fragment's
        // whole created life, not just while the view exists.
        regFilter();
        deviceInfoDao = XHouseApplication.getInstances().getDaoSession().getDeviceInfoDao();
        deviceInfoDaoUtil = new DeviceInfoDaoUtil(deviceInfoDao);
        // Same preference file that mHandler's logout cases rewrite through edt.
        sp = mActivity.getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        edt = sp.edit();
        //获取用户信息
        String uId = sp.getString("userId", "");
        token = sp.getString("token", "");

        // When no id is stored, userId stays null and onCreateView skips fetching the user from
        // the server.
        if (uId != null && !"".equals(uId))
            userId = Long.parseLong(uId);
        saveAreaType = sp.getInt("saveAreaType", -1);
        // serializeNulls keeps null fields in the JSON handed to the control screens, and
        // disableHtmlEscaping keeps characters such as '<' and '=' literal. The same instance also
        // parses the server's device list in case 6.
        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();

        mSearch = GeoCoder.newInstance();

        // The callback is set before the login below, so the login result and the discovery that
        // follows it reach mGizWifiCallBack.
        deviceManager = DeviceManager.instanceDeviceManager(mActivity);
        deviceManager.setGizWifiCallBack(mGizWifiCallBack);

        ykanInterface = new YkanIRInterfaceImpl(XHouseApplication.getInstances());
        remoteControlInfoDao = XHouseApplication.getInstances().getDaoSession().getRemoteControlInfoDao();
        remoteControlDaoUtil = new RemoteControlDaoUtil(remoteControlInfoDao);
        try {
            // Logs in only when Common holds no token and a current user exists, using the user's
            // name and a fixed password argument. If the call throws, onCreate returns before the
            // EventBus registration below, so onEventBackMainThread then receives no events.
            if ((Common.TOKEN == null || "".equals(Common.TOKEN)) && Common.currUser != null) {
                deviceManager.userLogin(Common.currUser.getName(), "123456", YKUserAccountType.YKUserNormal);
            }
        } catch (Exception e) {

            e.printStackTrace();
            return;
        }

        // Registers for OnKeyBackEvent, which is delivered to onEventBackMainThread on the main
        // thread. It is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        String gwellUserId = sp.getString("gwellUserId", "");
        if (gwellUserId != null && !"".equals(gwellUserId)) {

        }

    }

    /**
     * Builds the header and the device grid with drag, swipe and pull-to-refresh. It starts no
     * list query itself; onResume, the radio group and onHiddenChanged do that.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");
        View view = inflater.inflate(R.layout.fragment_home_device, container, false);
        tvLocation = (TextView) view.findViewById(R.id.home_location_tv);
        tvNickName = (TextView) view.findViewById(R.id.tv_home_user_nick_name);
        imgHeader = (CircleImageView) view.findViewById(R.id.img_user_header);

        // Setting type to 1 marks the crop as an avatar. ClipImageActivity receives the value, and
        // onActivityResult shows the cropped bitmap in the header only for type 1.
        imgHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //1---头像
                type = 1;

                uploadHeadImage();
            }
        });

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycle_device_list);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);

        //初始化列表
        deviceInfoList = new ArrayList<>();
        // Uses the user cached in Common when there is one. Otherwise it asks the server, and the
        // reply arrives at mHandler as code 0 or 1.
        if (Common.currUser != null) {
            setNickName(Utils.getShowName(Common.currUser));
            if (Utils.textIsEmpty(Common.currUser.getProfilePhoto())) {
                Picasso.with(mActivity).load(R.mipmap.icon).into(imgHeader);
            } else
                Picasso.with(mActivity).load(Common.currUser.getProfilePhoto()).into(imgHeader);
            // Only a non-blank stored location is shown. A blank text view is the condition
            // getLocation checks before starting the location service.
            if (Common.currUser.getLocation() != null && !"".equals(Common.currUser.getLocation().trim())) {
                tvLocation.setText(Common.currUser.getLocation());
            }
        } else if (userId != null) {
            getUserInfoFromService();
        }

        // Each grid item gets 15 raw pixels on the left and 10 on top; the values are not
        // converted from dp.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = 15;
                outRect.top = 10;
            }
        };
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity.getApplicationContext(), 2));
        mAdapter = new DragAdapter(HomeDeviceFragment.this, deviceInfoList, mActivity);
        // DragItemCallBack receives this fragment as its RecycleCallBack, so a completed drag step
        // reaches onMove.
        mItemTouchHelper = new ItemTouchHelper(new DragItemCallBack(HomeDeviceFragment.this));
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mActivity));
        mRecyclerView.setAdapter(mAdapter);
        // The first scroll event only records the last fully visible position while
        // saveLastPosition is 0. After that, when the adapter is in select mode and the position
        // has changed, a full redraw is posted. For example, with isSelect true and the last
        // visible index moving from 5 to 7, the grid redraws once. If the last visible index is 0,
        // each scroll only stores it again.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    int position = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                    if (saveLastPosition == 0) {
                        saveLastPosition = position;
                        return;
                    }
                    if (mAdapter != null && mAdapter.isSelect && saveLastPosition != position) {
                        saveLastPosition = position;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                }


            }
        });
        // Pull-to-refresh queries the tab chosen by selectItem, clears isNock and starts a new
        // discovery, so hosts missing from the infrared map can appear. The spinner is stopped by
        // handler cases 6, 7, 8 and 9.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (selectItem == 0) {
                    //首先获取用户设备列表
                    queryUserDevices();
                } else
                    queryHost();
                isNock = false;
                if (deviceManager != null) {
                    deviceManager.getCanUseGizWifiDevice();
                }
            }
        });
        // onTouch returns true, so touches that reach the root view are consumed there and go no
        // further.
        view.setOnTouchListener(this);

        // Binds after the manual findViewById calls. Only mainImgbtnAdd and its @OnClick depend on
        // this binding, which onDestroyView releases.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The only action the receiver's filter accepts. mReceiver compares the incoming action
     * against this value.
     */
    public static String P2P_GETARMINGSET = "com.XXX.getarmingset";
    // Context.RECEIVER_NOT_EXPORTED (API 33)
    private static final int RECEIVER_NOT_EXPORTED_FLAG = 0x4;
    /**
     * The cast applies to the uptime before the remainder, so the start value is usually 128000 to
     * 128999; for example an uptime of 3,456,789 ms gives 128789. After about 24.8 days of uptime
     * the int cast can be negative, and the start can drop to 127001. closeBuzzer increments and
     * wraps this counter.
     */
    int MSG_ID_FISHEYE_KEEP_CLIENT_STATE = ((int) SystemClock.uptimeMillis() % 1000) + 128000;

    /**
     * On API 33 and above the numeric flag registers the receiver as not exported, so broadcasts
     * sent by other apps are not delivered to it. Older versions use the two-argument overload.
     */
    public void regFilter() {
        IntentFilter filter = new IntentFilter();

        filter.addAction(P2P_GETARMINGSET);

        if (Build.VERSION.SDK_INT >= 33) {
            mActivity.registerReceiver(mReceiver, filter, RECEIVER_NOT_EXPORTED_FLAG);
        } else {
            mActivity.registerReceiver(mReceiver, filter);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * When visible, it reloads the current tab, then logs in or rediscovers devices, and finally
     * posts code 104 so mHandler calls getLocation. Errors from the login step are caught and only
     * printed, and they skip the location request.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");

        if (!currHidden) {
            if (selectItem == 0) {
                //首先获取用户设备列表
                queryUserDevices();
            } else
                queryHost();

            try {
                if (deviceManager != null && Common.currUser != null) {
                    if (mGizWifiCallBack != null) {
                        // isneedLogin chooses between the two calls. The login callback starts
                        // discovery itself, so either path ends with a discovery.
                        if (deviceManager.isneedLogin()) {
                            deviceManager.userLogin(Common.currUser.getName(), "123456", YKUserAccountType.YKUserNormal);
                        } else {
                            deviceManager.getCanUseGizWifiDevice();
                        }
                    }
                }
                //获取定位
                Utils.sendHandlerMsg(mHandler, "", 104);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }


    }

    /**
     * The radio group belongs to the host activity's layout, so it is looked up through mActivity
     * once the activity's views exist. selectItem is set before each query so that later
     * refreshes, deletions and the case 6 device count follow the chosen tab. The posted
     * OnKeyBackEvent also reaches onEventBackMainThread here, which clears isDeleting and redraws
     * the grid.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Log.d(TAG, "onActivityCreated: ");
        radioGroup = (RadioGroup) mActivity.findViewById(R.id.host_radio_roup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.host_radio_device:
                        selectItem = 0;
                        queryUserDevices();
                        break;
                    case R.id.host_radio_host:
                        selectItem = 1;
                        queryHost();
                        break;
                }
                EventBus.getDefault().post(new OnKeyBackEvent(1));
            }
        });
    }

    /**
     * Flipped by setIsOnClick when a delete or power tap starts. It is reset to false at the start
     * of every mHandler message and on most exit paths of itemOnClick.
     */
    boolean isNock = false;

    /**
     * Last fully visible grid position seen by the scroll listener. The value 0 means nothing has
     * been recorded yet.
     */
    int saveLastPosition = 0;
    // 0 设备 1 主机
    int selectItem = 0;
    /**
     * Set while the delete dialog flow is active. It is cleared by dialog cancel, by every
     * mHandler message, by onEventBackMainThread and by the failure paths of two delete helpers.
     */
    private boolean isDeleting = false;

    /**
     * Handles a click in three ways by view id: the delete button opens the confirm dialog, the
     * power icon sends a power command or toggles camera defence, and any other view opens a
     * detail screen for the device type. Any exception, such as a position outside a list that was
     * replaced since the tap, is caught at the end and the current tab is queried again.
     */
    @Override
    public void itemOnClick(int position, View v) {
        try {
            currClickPosition = position;
            final DeviceInfo info = deviceInfoList.get(currClickPosition);
            if (v.getId() == R.id.del) {
                try {
                    // isDeleting is tested first, and it is only true once showDeleteDialog has
                    // started, so mSetDialog is only touched after a dialog has been built.
                    if (isDeleting && mSetDialog.isShowing()) {
                        return;
                    }
                    isNock = setIsOnClick(isNock);
                    showDeleteDialog(info, currClickPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (v.getId() == R.id.detail_img_power) {
                // An offline device, status 0, only gets a toast; neither the power action nor the
                // detail screen runs.
                if (info.getStatus() == 0) {
                    Toast.makeText(mActivity, mActivity.getString(R.string.txt_device_status_off), Toast.LENGTH_SHORT).show();
                    isNock = false;
                    return;
                }
                // mReceiver reads this when the armed-status broadcast arrives, so it must point
                // at the camera whose defence was just changed.
                Common.currDeviceInfo = info;
                // Only cameras of brand "JW" react; a camera of any other brand does nothing on
                // the power icon. The current defence status decides the new value: 1 sends 0 and
                // also calls closeBuzzer, anything else sends 1. The server is updated later, when
                // the broadcast reaches mReceiver.
                if ("CAMERA".equals(info.getDeviceType())) {
                    if ("JW".equals(info.getBrand())) {
                        if (info.getDefenceStatus() == 1) {
                            P2PHandler.getInstance().setRemoteDefence(info.getHostNo(),info.getMac(),0,0);
                            closeBuzzer(info.getHostNo(), info.getMac());

                        } else {

                            P2PHandler.getInstance().setRemoteDefence(info.getHostNo(),info.getMac(),1,0);
                        }
                    }
                } else {
                    isNock = setIsOnClick(isNock);
                    // Without any discovered host, the tap is dropped and a discovery is started,
                    // so the user has to tap again once discovery has filled the map.
                    if (Common.infraredMap == null || Common.infraredMap.size() < 1) {
                        isNock = false;
                        if (mGizWifiCallBack != null) {
                            if (deviceManager != null) {

                                deviceManager.getCanUseGizWifiDevice();
                            }
                        }
                        return;
                    }
                    // Null when this device's host MAC was not discovered. The tap then ends
                    // quietly on the next check.
                    final GizWifiDevice gizWifiDevice = Common.infraredMap.get(info.getMac());
                    Common.currGizWifiDevice = gizWifiDevice;
                    if (info == null || gizWifiDevice == null) {
                        isNock = false;
                        return;
                    }
                    if (info.getStatus() != 0) {
                        RemoteControlInfo remoteControlInfo = null;
                        // A new controller is built around the host's GizWifiDevice on each tap.
                        // All infrared commands below go through it or through the server.
                        final DeviceController driverControl = new DeviceController(mActivity.getApplicationContext(), gizWifiDevice, null);
                        // An infrared host toggles its night light, and the local switch state
                        // flips with a null value counted as 0. For example, null becomes 0 and is
                        // then set to 1. The toggle only changes the in-memory DeviceInfo, which
                        // is redrawn below.
                        if (info.getDeviceType().equals("INFRARED_GH")) {
                            driverControl.sendNightLight();
                            if (info.getSwitchs() == null) {
                                info.setSwitchs(0);
                            }
                            if (info.getSwitchs() == 0) {
                                info.setSwitchs(1);
                            } else {
                                info.setSwitchs(0);
                            }
                            isNock = false;
                        } else if (info.getDeviceType().equals("INFRARED_LEARN_AIR_CONDITIONING") || info.getDeviceType().equals("INFRARED_LEARN_TV")
                                || info.getDeviceType().equals("INFRARED_LEARN_FAN")) {

                            // Learned remotes are operated through the server. Air conditioning
                            // picks the ON or OFF key from the switch state and flips it, while TV
                            // and fan always send their single POWER key and leave switchs
                            // unchanged. Replies come back as 13, which is ignored, or 14, which
                            // shows a toast.
                            Integer switchs = info.getSwitchs();
                            if (switchs == null) {
                                switchs = 0;
                            }
                            String currCommand = "";
                            String currCmdName = "";
                            if (info.getDeviceType().equals("INFRARED_LEARN_AIR_CONDITIONING")) {
                                if (switchs == 0) {
                                    currCommand = EnumCommandAir.ON.getKeyName();
                                    info.setSwitchs(1);
                                    currCmdName = getString(R.string.yklearn_air_txt_on);
                                } else {
                                    currCommand = EnumCommandAir.OFF.getKeyName();
                                    info.setSwitchs(0);
                                    currCmdName = getString(R.string.yklearn_air_txt_off);
                                }
                            } else if (info.getDeviceType().equals("INFRARED_LEARN_TV")) {
                                currCommand = EnumCommandTv.POWER.getKeyName();
                                currCmdName = getString(R.string.tv_control_txt_power);
                            } else if (info.getDeviceType().equals("INFRARED_LEARN_FAN")) {
                                currCommand = EnumCommandFan.POWER.getKeyName();
                                currCmdName = getString(R.string.fan_control_txt_power);
                            }
                            OkHttpUtils.operateLearnRemoteControl(mActivity, mHandler, token, userId,
                                    info.getId(), currCommand, currCmdName, 13, 14, "operateLearnRemoteControl");

                        } else {
                            // Looks for a cached key table by remote id; when several rows match,
                            // the first one is used.
                            List<RemoteControlInfo> tempList = remoteControlDaoUtil.queryRemoteControlInfoByrid(info.getRemoteId());
                            if (tempList != null && tempList.size() > 0) {
                                remoteControlInfo = tempList.get(0);
                            }
                            Integer switchs = info.getSwitchs();
                            if (switchs == null) {
                                switchs = 0;
                            }
                            // The type must be a numeric string. A null, "null" or empty type
                            // skips the whole block so nothing is sent, and a non-numeric value
                            // throws and lands in the outer catch, which queries the list again.
                            if (info.getType() != null && !"null".equals(info.getType()) && !"".equals(info.getType())) {
                                int type = Integer.parseInt(info.getType());
                                String currKetName = "";
                                // The key name depends on type: 7 uses "on"/"off", 6 uses
                                // "power"/"poweroff", and 2 and every other type use "power".
                                // Every branch flips switchs. For example, type 6 with switchs 1
                                // sends "poweroff" and sets switchs to 0. The same type values 7,
                                // 6 and 2 choose the air, fan and TV control screens in the detail
                                // branch below.
                                if (type == 7) {
                                    if (switchs == 0) {
                                        currKetName = "on";
                                        info.setSwitchs(1);
                                    } else {
                                        currKetName = "off";
                                        info.setSwitchs(0);
                                    }
                                } else if (type == 2) {
                                    if (switchs == 0) {
                                        info.setSwitchs(1);
                                    } else {
                                        info.setSwitchs(0);
                                    }
                                    currKetName = "power";
                                } else if (type == 6) {
                                    if (switchs == 0) {
                                        currKetName = "power";
                                        info.setSwitchs(1);
                                    } else {
                                        currKetName = "poweroff";
                                        info.setSwitchs(0);
                                    }
                                } else {
                                    if (switchs == 0) {
                                        info.setSwitchs(1);
                                    } else {
                                        info.setSwitchs(0);
                                    }
                                    currKetName = "power";
                                }


                                // A cached table is parsed with mGson and sent at once. Otherwise
                                // getRemoteDetail fetches it on a background thread, sends the key
                                // and caches the table for the next tap.
                                if (remoteControlInfo != null && !TextUtils.isEmpty(remoteControlInfo.getRemoteControlJson())) {

                                    matchCurrRemoteControl(mGson.fromJson(remoteControlInfo.getRemoteControlJson(), RemoteControl.class), driverControl, currKetName);
                                } else {
                                    getRemoteDetail(info, gizWifiDevice, driverControl, currKetName);
                                }

                            }
                        }

                        // The flipped switch state is redrawn right away, before any command
                        // result arrives; it reflects local state only.
                        isNock = false;
                        recyclerViewNotifyDataSetChanged();
                    } else {
                        Toast.makeText(mActivity, mActivity.getString(R.string.txt_device_status_off), Toast.LENGTH_SHORT).show();
                    }
                }

            } else {
                // The detail branch also refuses offline devices. Common.currDeviceInfo is set
                // before routing because the detail screens receive only some fields as extras.
                if (info.getStatus() == 0) {
                    Toast.makeText(mActivity, mActivity.getString(R.string.txt_device_status_off), Toast.LENGTH_SHORT).show();
                    isNock = false;
                    return;
                }
                Common.currDeviceInfo = info;

                if (info.getDeviceType().equals("RF_GH")) {
                    startActivity(new Intent(mActivity, RfGatewayHostActivity.class));
                } else if (info.getDeviceType().equals("RF_RC") ||
                        info.getDeviceType().equals("RF_LRC")) {
                    Intent intent = new Intent(mActivity, RfRemoteDetailActivity.class);
                    intent.putExtra("deviceType", info.getDeviceType());
                    intent.putExtra("deviceId", info.getId());
                    startActivity(intent);
                } else if (info.getDeviceType().equals("RF_ONE_LCP") || info.getDeviceType().equals("RF_TWO_LCP")
                        || info.getDeviceType().equals("RF_THREE_LCP") || info.getDeviceType().equals("RF_DP")
                        || info.getDeviceType().equals("RF_CC") || info.getDeviceType().equals("RF_OW")
                        || info.getDeviceType().equals("RF_SW") || info.getDeviceType().equals("RF_SDC")
                        || info.getDeviceType().equals("RF_ODC") || info.getDeviceType().equals("RF_SS")) {
                    // An RF device whose isUse is 0 opens the add guide with isMain 0 instead of
                    // its detail screen, and nothing else runs for this tap.
                    if (info.getIsUse() != null && info.getIsUse() == 0) {
                        Intent intent = new Intent(mActivity, AddDeviceGuideActivity.class);
                        intent.putExtra("deviceType", info.getDeviceType());
                        intent.putExtra("isMain", 0);
                        mActivity.startActivity(intent);
                        return;
                    }

                    if (info.getDeviceType().equals("RF_ONE_LCP") || info.getDeviceType().equals("RF_TWO_LCP")
                            || info.getDeviceType().equals("RF_THREE_LCP") || info.getDeviceType().equals("RF_DP")) {
                        Intent intent = new Intent(mActivity, LightControlPanelActivity.class);
                        intent.putExtra("deviceType", info.getDeviceType());
                        mActivity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mActivity, RfDeviceDetailActivity.class);
                        intent.putExtra("deviceType", info.getDeviceType());
                        mActivity.startActivity(intent);
                    }
                } else if (info.getDeviceType().equals("ZIGBEE_ONE_LCP")) {
                    Intent intent = new Intent(mActivity, LightOneZbActivity.class);
                    intent.putExtra("deviceType", info.getDeviceType());
                    mActivity.startActivity(intent);
                } else if (info.getDeviceType().equals("ZIGBEE_TWO_LCP") || info.getDeviceType().equals("ZIGBEE_THREE_LCP")) {
                    Intent intent = new Intent(mActivity, LightTwoOrThreeZbActivity.class);
                    intent.putExtra("deviceType", info.getDeviceType());
                    mActivity.startActivity(intent);
                } else if (info.getDeviceType().equals("ZIGBEE_SS")) {
                    Intent intent = new Intent(mActivity, SocketZigbeeActivity.class);
                    intent.putExtra("deviceType", info.getDeviceType());
                    mActivity.startActivity(intent);
                } else if (info.getDeviceType().equals("WIFI_SS") || info.getDeviceType().equals("WIFI_SS86")
                        || info.getDeviceType().equals("WIFI_SSUS") || info.getDeviceType().equals("WIFI_SSMINI")) {
                    Intent intent = new Intent(mActivity, WifiSocketDetailActivity.class);
                    intent.putExtra("deviceType", info.getDeviceType());
                    intent.putExtra("deviceId", info.getId());
                    mActivity.startActivity(intent);
                } else if (info.getDeviceType().equals("WIFI_ONE_LCP") || info.getDeviceType().equals("WIFI_TWO_LCP")
                        || info.getDeviceType().equals("WIFI_THREE_LCP")) {
                    Intent intent = new Intent(mActivity, WifiLcpDetailActivity.class);
                    intent.putExtra("deviceType", info.getDeviceType());
                    intent.putExtra("deviceAlias", info.getAlias());
                    intent.putExtra("deviceId", info.getId());
                    mActivity.startActivity(intent);
                } else if (info.getDeviceType().equals("SMART_LOCK") || info.getDeviceType().equals("BLUETOOTH_DEVICE")) {
                    // Locks and Bluetooth devices share one intent whose target class is set per
                    // type. The Bluetooth screen also gets the MAC as "address", the key JSON and
                    // the status, and the lock screen gets its id as "smartLockId".
                    Intent intent = new Intent();
                    intent.putExtra("deviceType", info.getDeviceType());
                    intent.putExtra("deviceAlias", info.getAlias());
                    if (info.getDeviceType().equals("BLUETOOTH_DEVICE")) {
                        intent.setClass(mActivity, Ble4DetailActivity.class);
                        intent.putExtra("address", info.getMac());
                        intent.putExtra("name", info.getName());
                        intent.putExtra("alias", info.getAlias());
                        intent.putExtra("keyJson", info.getKeyJson());
                        intent.putExtra("status", info.getStatus());
                        intent.putExtra("bluetoothDeviceId", info.getId());
                    } else if (info.getDeviceType().equals("SMART_LOCK")) {
                        intent.setClass(mActivity, LockDetailActivity.class);
                        intent.putExtra("smartLockId", info.getId());
                    }
                    mActivity.startActivity(intent);
                } else if (info.getDeviceType().equals("WIFI_CONTROL")) {
                    Intent intent = new Intent(mActivity, WifiControlDetailActivity.class);
                    intent.putExtra("deviceType", info.getDeviceType());
                    intent.putExtra("deviceAlias", info.getAlias());
                    intent.putExtra("deviceId", info.getId());
                    mActivity.startActivity(intent);
                } else if (info.getDeviceType().equals("GSM_CONTROL")) {
                    Intent intent = new Intent(mActivity, GsmDeviceDetailActivity.class);
                    intent.putExtra("deviceType", info.getDeviceType());
                    intent.putExtra("deviceAlias", info.getAlias());
                    intent.putExtra("deviceId", info.getId());
                    mActivity.startActivity(intent);
                } else if (info.getDeviceType().equals("WIFI_REMOTE_CONTROL")) {
                    Intent intent = new Intent(mActivity, WifiControlProDetailActivity.class);
                    intent.putExtra("deviceType", info.getDeviceType());
                    intent.putExtra("deviceAlias", info.getAlias());
                    intent.putExtra("deviceId", info.getId());
                    mActivity.startActivity(intent);
                } else if (info.getDeviceType().equals("INFRARED_LEARN_AIR_CONDITIONING")) {
                    Intent intent = new Intent(mActivity, YKLearnAirDetailActivity.class);
                    intent.putExtra("deviceId", info.getId());
                    mActivity.startActivity(intent);
                } else if (info.getDeviceType().equals("INFRARED_LEARN_TV")) {
                    Intent intent = new Intent(mActivity, YKLearnTvDetailActivity.class);
                    intent.putExtra("deviceId", info.getId());
                    mActivity.startActivity(intent);
                } else if (info.getDeviceType().equals("INFRARED_LEARN_FAN")) {
                    Intent intent = new Intent(mActivity, YKLearnFanDetailActivity.class);
                    intent.putExtra("deviceId", info.getId());
                    mActivity.startActivity(intent);
                } else if (info.getDeviceType().equals("NB_LOCK")) {
                    Intent intent = new Intent(mActivity, NbLockDetailActivity.class);
                    intent.putExtra("deviceId", info.getId());
                    mActivity.startActivity(intent);
                } else if (info.getDeviceType().equals("CAMERA")) {
                    Intent intent = new Intent(mActivity, CameraGwDetailOneActivity.class);
                    intent.putExtra("deviceId", info.getId());
                    intent.putExtra("brand", info.getBrand());
                    intent.putExtra("alias", info.getAlias());
                    mActivity.startActivity(intent);
                } else if (info.getDeviceType().equals("LORA_HOST")) {
                    Intent intent = new Intent(mActivity, LoraHostDetailActivity.class);
                    intent.putExtra("deviceId", info.getId());
                    intent.putExtra("alias", info.getAlias());
                    mActivity.startActivity(intent);
                } else if (info.getDeviceType().equals("LORA_DM") || info.getDeviceType().equals("LORA_BD") ||
                        info.getDeviceType().equals("LORA_AH") || info.getDeviceType().equals("LORA_EB") ||
                        info.getDeviceType().equals("LORA_IC") || info.getDeviceType().equals("LORA_SA")) {
                    Intent intent = new Intent(mActivity, LoraDeviceDetailActivity.class);
                    intent.putExtra("deviceId", info.getId());
                    intent.putExtra("alias", info.getAlias());
                    mActivity.startActivity(intent);
                } else {
                    // Every type not matched above, such as infrared hosts and remotes, needs the
                    // discovered infrared map. Without it, discovery is started and the tap ends.
                    if (Common.infraredMap == null || Common.infraredMap.size() < 1) {
                        isNock = false;
                        if (deviceManager != null) {
                            deviceManager.getCanUseGizWifiDevice();
                        }
                        return;
                    }
                    // Snapshot of the tapped device taken before the host lookup; it is passed as
                    // JSON to the host or control screen.
                    String deviceInfoJson = mGson.toJson(info);

                    Common.currGizWifiDevice = Common.infraredMap.get(info.getMac());
                    // Gson writes a missing map entry as the text "null", which the check inside
                    // the remote branch below also rejects.
                    String gsonTemp = mGson.toJson(Common.infraredMap.get(info.getMac()));
                    if (Common.currGizWifiDevice == null || info == null) {
                        isNock = false;
                        if (deviceManager != null) {
                            deviceManager.getCanUseGizWifiDevice();
                        }
                        return;
                    }
                    // The host is bound and subscribed before any screen opens, so the screen can
                    // talk to it.
                    if (deviceManager != null) {
                        if (mGizWifiCallBack != null) {
                            deviceManager.bindRemoteDevice(Common.currGizWifiDevice);
                            deviceManager.setSubscribe(Common.currGizWifiDevice, true);
                        }

                    }

                    if (info.getDeviceType().equals("INFRARED_GH")) {
                        Intent intent = new Intent(mActivity, HostDetailActivity.class);
                        intent.putExtra("deviceInfo", deviceInfoJson);
                        startActivity(intent);
                    } else {
                        isNock = false;
                        if (TextUtils.isEmpty(gsonTemp) || "".equalsIgnoreCase(gsonTemp) || "null".equalsIgnoreCase(gsonTemp)) {
                            Toast.makeText(mActivity.getApplicationContext(), deviceInfoList.get(currClickPosition).getAlias() + ":"
                                    + mActivity.getString(R.string.txt_device_status_off), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The remote's type string chooses the control screen: 7 for air, 6 for
                        // fan, 2 for TV. Any other type only shows the alias in a toast.
                        if ("7".equalsIgnoreCase(deviceInfoList.get(currClickPosition).getType())) {
                            goToOptActivity(deviceInfoJson, gsonTemp, AirControlActivity.class);
                        } else if ("6".equalsIgnoreCase(deviceInfoList.get(currClickPosition).getType())) {
                            goToOptActivity(deviceInfoJson, gsonTemp, FanControlActivity.class);
                        } else if ("2".equalsIgnoreCase(deviceInfoList.get(currClickPosition).getType())) {
                            goToOptActivity(deviceInfoJson, gsonTemp, TvControlActivity.class);
                        } else {
                            Toast.makeText(mActivity.getApplicationContext(), deviceInfoList.get(currClickPosition).getAlias(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    recyclerViewNotifyDataSetChanged();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            //出错之后重新刷新当前列表
            Log.d(TAG, "ArrayIndexOutOfBoundsException: " + e.getMessage());
            if (selectItem == 0) {
                queryUserDevices();
            } else
                queryHost();
        }
    }


    /**
     * Ignores null or empty names, and calls made before onCreateView has found the text view.
     */
    public void setNickName(String name) {
        if (tvNickName != null && name != null && !"".equals(name)) {
            tvNickName.setText(name);
        }
    }

    /**
     * The support library's onAttach(Context) calls this overload when the host is an activity, so
     * both overloads assign the same object.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (AppCompatActivity) activity;
    }

    /**
     * 传递上下文
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (AppCompatActivity) context;

    }


    /**
     * After a 500 ms delay the service starts only when the location text is still blank. A stored
     * user location shown by onCreateView therefore stops any new location lookup.
     */
    private void getLocation() {
        //延时获取定位
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tvLocation != null && "".equals(tvLocation.getText().toString().trim())) {
                    // -----------location config ------------
                    locationService = ((XHouseApplication) mActivity.getApplication()).locationService;
                    //注册监听
                    locationService.registerListener(mListener);
                    // Applies the service's default client options before each start.
                    locationService.setLocationOption(locationService.getDefaultLocationClientOption());
                    locationService.start();// 定位SDK
                }
            }
        }, 500);
    }


    /**
     * 经纬度转换位置
     *
     * @param latitude
     * @param longitude
     */
    private void latlngtoaddress(double latitude, double longitude) {

        // The listener is replaced on every call. Only the reverse result is used; forward geocode
        // results are ignored.
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            public void onGetGeoCodeResult(GeoCodeResult result) {

            }

            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A failed lookup only logs. The text stays blank and the location service keeps
                // running until onStop.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    Log.d(TAG, "onGetReverseGeoCodeResult:没有找到检索结果 ");
                    return;
                } else {
                    ReverseGeoCodeResult.AddressComponent address = result.getAddressDetail();
                    Log.d(TAG, "Result getCityCode "+result.getCityCode()+":" +result.toString());
                    if (address != null) {
                        Log.d(TAG, "address = " + address.street + "," + address.countryName + ":" + address.countryCode);
                           String addressStr=  result.getAddress();
                        // When the full address string is null or empty, the street name from the
                        // address detail is shown instead.
                        if (addressStr==null|| "".equals(addressStr)){
                            addressStr=  address.street;
                        }
                        updateUI(addressStr,address.countryName );
                    }
                }
            }
        });
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(latitude, longitude)));
    }

    /**
     * Needs both a non-empty country and a non-empty address. It writes the address to the
     * in-memory user and stops the service, so one successful fix is enough.
     */
    private void updateUI(String address, String country) {
        if (country != null && !"".equals(country) && address != null && !"".equals(address)) {
            if (tvLocation != null) {
                tvLocation.setText(address);
                if (Common.currUser != null) {
                    Common.currUser.setLocation(address);
                }
                Log.d(TAG, "首页定位的国家: " + ("中国".equals(country) ? "中国大陆" : country));
                if (locationService != null && locationService.isStart()) {
                    locationService.stop();
                }
            }
        }
    }


    /**
     * 上传头像
     */
    private void uploadHeadImage() {
        // Shows a bottom popup with camera, gallery and cancel choices. The window is dimmed to
        // half alpha while it is open, and the dismiss listener restores alpha 1.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_pop_photo, null);
        TextView tvCamera = (TextView) view.findViewById(R.id.btn_camera);
        TextView tvPhoto = (TextView) view.findViewById(R.id.btn_photo);
        TextView tvCancel = (TextView) view.findViewById(R.id.btn_cancel);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(LayoutInflater.from(mActivity).inflate(R.layout.activity_main, null), Gravity.BOTTOM, 0, 0);


        final WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = 0.5f;
        mActivity.getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                mActivity.getWindow().setAttributes(params);
            }
        });

        //相机
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //先查看是否有存储权限，再查看是否有相机权限
                int i = ContextCompat.checkSelfPermission(mActivity, "android.permission.WRITE_EXTERNAL_STORAGE");
                if (i != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                            mActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 0x22);
                } else if (ContextCompat.checkSelfPermission(mActivity, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(mActivity, new String[]{
                            "android.permission.CAMERA"}, 0x22);
                } else {
                    gotoCamera();
                }

                popupWindow.dismiss();

            }
        });

        //相册
        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gallery only needs read storage permission and uses request code 0x21.
                if (ContextCompat.checkSelfPermission(mActivity,
                        "android.permission"
                                + ".READ_EXTERNAL_STORAGE")
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(mActivity, new String[]{
                            "android.permission"
                                    + ".READ_EXTERNAL_STORAGE"}, 0x21);
                } else {
                    gotoPhoto();
                }

                popupWindow.dismiss();

            }
        });

        //取消
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

    }

    /**
     * 打开相册
     */
    private void gotoPhoto() {
        // The gallery result comes back to onActivityResult as request 0x1F, with the chosen
        // image's Uri in the returned intent.
        Log.d("tomas", "*****************打开图库********************");
        //激活相册操作
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.my_center_txt_select_pic)), 0x1F);
    }

    /**
     * 打开相机
     */
    private void gotoCamera() {
        // The photo file is named by the current time in milliseconds inside an image folder on
        // external storage. From API 24 the camera app gets a content Uri from the FileProvider
        // with write permission granted; older versions get a plain file Uri. The result returns
        // as request 0x1E.
        Log.d("tomas", "*****************打开相机********************");
        //创建拍照存储的图片文件
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"),
                System.currentTimeMillis() + ".jpg");
        //打开相机的Intent
        try {
            Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //从Android 7.0开始，直接使用Uri.fromFile(file)会导致FileUriExposedException，
                // 因此使用android.support.v4.content.FileProvider。
                intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Uri uri = FileProvider.getUriForFile(XHouseApplication.getInstances(), "com.sylator.xhouse.fileProvider", tempFile);
                //通过FileProvider创建一个content类型的Uri
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
            }
            startActivityForResult(intent, 0x1E);
        } catch (Exception e) {
            Log.e(TAG, "gotoCamera: " + e.getMessage());
        }

    }


    /**
     * 跳转到裁剪页面
     *
     * @param uri
     */
    public void gotoClipActivity(Uri uri) {
        // Does nothing for a null Uri. It passes the crop type with the image so the result,
        // request 0x20, can be handled by type.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mActivity, ClipImageActivity.class);
        intent.putExtra("type", type);
        intent.setData(uri);
        startActivityForResult(intent, 0x20);
    }


    /**
     * Drives the chain camera or gallery, then crop, then decode, display and upload. The upload
     * reply reaches mHandler as 2 on success or 3 on failure. Each step's exceptions are caught
     * and only printed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0x1E: //相机返回
                try {
                    if (resultCode == mActivity.RESULT_OK) {
                        Uri uri = Uri.fromFile(tempFile);
                        gotoClipActivity(uri);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 0x1F: //图库返回
                try {
                    if (resultCode == mActivity.RESULT_OK) {
                        Uri uri = data.getData();
                        gotoClipActivity(uri);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 0x20:        //裁剪返回
                try {
                    if (resultCode == mActivity.RESULT_OK) {
                        Uri uri = data.getData();
                        if (uri == null) {
                            return;
                        }
                        String imgPath = FileUtil.getRealFilePathFromUri(mActivity.getApplicationContext(), uri);
                        final Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                        // The new bitmap is shown before the upload finishes. Handler case 3 puts
                        // the previous photo back if the upload fails.
                        if (type == 1) {
                            imgHeader.setImageBitmap(bitmap);
                        }
                        //请求上传图片
                        OkHttpUtils.uploadImgReturnUrl(userId, token, mActivity, mHandler, imgPath, 0x2, 0x3);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * Only logs each permission's outcome. No action is retried here, so the user repeats the tap
     * that asked for the permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //权限申请回调
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                Log.d("", permissions[i] + "已授权");
            } else {
                Log.d("", permissions[i] + "拒绝授权");
            }
        }
    }

    /**
     * Receives all network replies for this fragment, keyed by msg.what. Every message first
     * clears isNock and isDeleting, whatever its code. The no-argument Handler binds to the looper
     * of the thread that builds the fragment, normally the main thread.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            isNock = false;
            isDeleting = false;
            switch (msg.what) {

                //获取用户信息
                case 0:

                    if (Common.currUser != null) {
                        Common.currUser = null;
                    }
                    String userinfo = (String) msg.obj;
                    try {
                        //解析用户信息
                        Common.currUser = Utils.pareUserJson((JSONObject) (new JSONObject(userinfo)).
                                get("user"));
                        // A parse that yields no user triggers another server fetch when a userId
                        // is known.
                        if (Common.currUser == null) {
                            if (userId != null) {
                                getUserInfoFromService();
                            }
                            break;
                        }
                        String userName = Utils.getShowName(Common.currUser);
                        setNickName(userName);
                        if (Utils.textIsEmpty(Common.currUser.getProfilePhoto())) {
                            //显示默认图片
                            Picasso.with(mActivity).load(R.mipmap.icon).into(imgHeader);
                        } else {
                            Picasso.with(mActivity).load(Common.currUser.getProfilePhoto()).into(imgHeader);
                        }

                    } catch (Exception e) {
                        Log.e(TAG, "Exception: " + e.getMessage());
                    }
                    break;
                //获取用户信息失败
                case 1:
                    try {
                        String errorGetUser = (String) msg.obj;
                        Toast.makeText(mActivity, errorGetUser, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("HomeDeviceFragment", "Exception: " + e.getMessage().toString());
                    }
                    break;
                //头像上传成功
                case 2:
                    // An uploaded image URL is stored on the current user and sent to the server
                    // through modifyUserInfo, whose reply comes back as 4 or 5. An empty URL is
                    // treated as a failed upload.
                    String img = (String) msg.obj;
                    if (!TextUtils.isEmpty(img)) {
                        Common.currUser.setProfilePhoto(img);
                        modifyUserInfo(img);
                    } else {
                        Toast.makeText(mActivity, R.string.home_device_txt_img_upload_f, Toast.LENGTH_SHORT).show();
                    }
                    break;
                //头像上传失败，恢复原头像
                case 3:
                    String uploadFailMsg = (String) msg.obj;
                    Toast.makeText(mActivity, uploadFailMsg, Toast.LENGTH_SHORT).show();
                    // Restores the header from the stored profile photo, or the default icon when
                    // there is none, undoing the preview shown after cropping.
                    if (imgHeader != null) {
                        if (Common.currUser != null) {
                            if (Utils.textIsEmpty(Common.currUser.getProfilePhoto())) {
                                Picasso.with(mActivity).load(R.mipmap.icon).into(imgHeader);
                            } else {
                                Picasso.with(mActivity).load(Common.currUser.getProfilePhoto()).into(imgHeader);
                            }
                        }
                    }
                    break;
                //修改头像成功
                case 4:
                    String modifyMsg = (String) msg.obj;
                    Toast.makeText(mActivity, mActivity.getString(R.string.home_device_txt_img_upload_s), Toast.LENGTH_SHORT).show();
                    break;
                //修改头像失败
                case 5:
                    String errorUpdateHeader = (String) msg.obj;
                    Toast.makeText(mActivity, errorUpdateHeader, Toast.LENGTH_SHORT).show();
                    break;

                // Handles the device-list reply for both tabs. It resets the static host lists,
                // rewrites the local database, fills in display types and icons, and hands the new
                // list to the adapter.
                case 6:
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    String deviceData = (String) msg.obj;
                    try {
                        JSONObject result = new JSONObject(deviceData);
                        // The reply must contain "returnCode" and "allDevices". A missing key
                        // throws JSONException, and the catch below empties the list.
                        result.getString("returnCode");
                        String allDevices = result.getString("allDevices");
                        if (allDevices == null || "".equals(allDevices)) {
                            // An empty list string returns from handleMessage entirely, skipping
                            // super.handleMessage and leaving the displayed list unchanged.
                            return;
                        }
                        deviceInfoList = mGson.fromJson(allDevices, new TypeToken<List<DeviceInfo>>() {
                        }.getType());
                        if (deviceInfoList != null) {

                            // The static infrared host lists are cleared in place when they hold
                            // items and replaced when they are null or empty, so other screens
                            // holding the old references see them emptied.
                            if (Common.currInfraredHostList != null && Common.currInfraredHostList.size() > 0) {
                                Common.currInfraredHostList.clear();
                            } else {
                                Common.currInfraredHostList = new ArrayList<DeviceInfo>();
                            }
                            if (Common.allInfraredHostMacList != null && Common.allInfraredHostMacList.size() > 0) {
                                Common.allInfraredHostMacList.clear();
                            } else {
                                Common.allInfraredHostMacList = new ArrayList<String>();
                            }
                            Common.rfHostList.clear();
                            Common.loraHostList.clear();
                            //首先删除所有的设备，然后添加。
                            deviceInfoDaoUtil.deleteAllDeviceInfo();
                            if (deviceInfoList != null && deviceInfoList.size() > 0) {
                                for (int i = 0; i < deviceInfoList.size(); i++) {
                                    DeviceInfo deviceInfo = deviceInfoList.get(i);
                                    deviceInfoDaoUtil.addOrReplaceDeviceInfo(deviceInfo);
                                    // Every row except CAMERA, INFRARED_RC and INFRARED_GH gets
                                    // its type replaced by its device type, so the icon lookup
                                    // uses the device type; those three keep the server's type.
                                    // The row was inserted into the database before this change,
                                    // so the stored copy keeps the original type. For example, a
                                    // WIFI_SS row ends up with type "WIFI_SS".
                                    if (!deviceInfo.getDeviceType().equals("CAMERA") && !deviceInfo.getDeviceType().equals("INFRARED_RC")
                                            && !deviceInfo.getDeviceType().equals("INFRARED_GH")) {
                                        deviceInfo.setType(deviceInfo.getDeviceType());
                                    }
                                    deviceInfo.setResourceId(Utils.getDeviceResourceIDByType(deviceInfo.getType()));

                                    if (deviceInfo.getDeviceType().equals("INFRARED_GH")) {
                                        Common.currInfraredHostList.add(deviceInfo);
                                        Common.allInfraredHostMacList.add(deviceInfo.getMac());
                                        // For a host already discovered, bind is called when it is
                                        // not bound or not subscribed, and subscribe is then
                                        // always called.
                                        if (deviceInfo.getMac() != null && Common.infraredMap != null && Common.infraredMap.containsKey(deviceInfo.getMac())) {
                                            GizWifiDevice gizWifiDevice = Common.infraredMap.get(deviceInfo.getMac());
                                            if (!gizWifiDevice.isBind() || !gizWifiDevice.isSubscribed()) {
                                                deviceManager.bindRemoteDevice(gizWifiDevice);
                                            }
                                            deviceManager.setSubscribe(gizWifiDevice, true);
                                        }

                                    } else if (deviceInfo.getDeviceType().equals("RF_GH")) {
                                        Common.rfHostList.add(deviceInfo);
                                    } else if (deviceInfo.getDeviceType().equals("LORA_HOST")) {
                                        Common.loraHostList.add(deviceInfo);
                                    }
                                }
                                // The bound-device count is updated only on the all-devices tab,
                                // because the hosts tab reply holds only hosts.
                                if (selectItem == 0 && Common.currUser != null) {
                                    Common.currUser.setBindDevices(deviceInfoList.size());
                                }
                            }
                            if (mAdapter != null) {
                                // The adapter gets the new list object, and code 15 then triggers
                                // a redraw through recyclerViewNotifyDataSetChanged.
                                mAdapter.setData(deviceInfoList);
                                Utils.sendHandlerMsg(mHandler, "", 15);//刷新设备状态
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Fragment",e.toString());
                        //查询设备错误时，把数据设置为空
                        if (mAdapter != null && deviceInfoList != null) {
                            deviceInfoList.clear();
                            mAdapter.setData(deviceInfoList);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                // A failed list query shows the server's message and empties the grid, so stale
                // devices are not left on screen.
                case 7:
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    try {
                        String errorMsg = (String) msg.obj;
                        Toast.makeText(mActivity, errorMsg, Toast.LENGTH_SHORT).show();
                        //查询设备错误时，把数据设置为空
                        if (mAdapter != null && deviceInfoList != null) {
                            deviceInfoList.clear();
                            mAdapter.setData(deviceInfoList);
                            mAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("HomeDeviceFragment", "Exception: " + e.getMessage().toString());
                    }
                    break;

                // After a host is deleted, the dialog closes, the grid redraws and the current tab
                // is queried again, so the server's list replaces any local removal.
                case 8://删除主机成功
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    if (mSetDialog != null) {
                        mSetDialog.dismiss();
                    }
                    recyclerViewNotifyDataSetChanged();
                    String deleteHostMsg = (String) msg.obj;
                    Toast.makeText(mActivity, mActivity.getString(R.string.device_set_txt_delete_s), Toast.LENGTH_SHORT).show();
                    if (selectItem == 0) {
                        queryUserDevices();
                    } else {
                        queryHost();
                    }
                    break;
                case 9://删除主机失败
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    try {
                        String errorMsgHost = (String) msg.obj;
                        Toast.makeText(mActivity, errorMsgHost, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("HomeDeviceFragment", "Exception: " + e.getMessage().toString());
                    }
                    break;
                // Device deletion follows the same path as host deletion: close, redraw, query
                // again.
                case 10://删除设备成功
                    if (mSetDialog != null) {
                        mSetDialog.dismiss();
                    }
                    recyclerViewNotifyDataSetChanged();
                    String successDeleteMsg = (String) msg.obj;
                    Toast.makeText(mActivity, mActivity.getString(R.string.device_set_txt_delete_s), Toast.LENGTH_SHORT).show();
                    if (selectItem == 0) {
                        queryUserDevices();
                    } else
                        queryHost();
                    break;
                // Codes 11, 12 and 14 are failures from device deletion, remote detail fetch and
                // learned-remote operation; each shows the text carried in msg.obj.
                case 11:
                case 12:
                case 14:
                    try {
                        String errorMsgDevice = (String) msg.obj;
                        Toast.makeText(mActivity, errorMsgDevice, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("HomeDeviceFragment", "Exception: " + e.getMessage().toString());
                    }
                    break;
                // Success of a learned-remote operation needs no action; the switch state was
                // already flipped in itemOnClick.
                case 13:
                    break;
                case 15:
                    recyclerViewNotifyDataSetChanged();
                    break;
                //设置布防成功
                case 16:
                    isNock = false;
                    if (selectItem == 0) {
                        queryUserDevices();
                    } else {
                        queryHost();
                    }
                    break;
                case 17:
                    isNock = false;
                    try {
                        String resultCode = (String) msg.obj;
                        Toast.makeText(mActivity, resultCode, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("HomeDeviceFragment", "Exception: " + e.getMessage().toString());
                    }
                    break;

                // Shows a signed-out toast, writes saveAreaType back and leaves for the login
                // screen; unlike case 102, it keeps the stored userId and token.
                case 100:
                    try {
                        String msgError = (String) msg.obj;
                        Toast.makeText(mActivity, mActivity.getResources().getString(R.string.login_txt_login_out), Toast.LENGTH_SHORT).show();
                        edt.putInt("saveAreaType", saveAreaType);
                        edt.commit();
                        Utils.finishToLogin(mActivity);
                    } catch (Exception e) {
                        Log.e(TAG, "handleMessage: " + e.getMessage());
                    }
                    break;
                // Clears the stored userId and token, keeps saveAreaType and returns to login.
                case 102:
                    edt.putString("userId", "");
                    edt.putString("token", "");
                    edt.putInt("saveAreaType", saveAreaType);
                    edt.commit();
                    mSetDialog.dismiss();
                    Utils.finishToLogin(mActivity);
                    break;
                case 103:
                    Log.e("logut", "handleMessage: fail");
                    break;
                // Posted by onResume so that locating starts from the handler rather than inside
                // the resume call.
                case 104:
                    getLocation();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 修改用户信息
     *
     * @param imgUrl 头像上传地址
     */
    private void modifyUserInfo(String imgUrl) {
        // Sends only the new profile photo, nested under userInfo, with the user id from the
        // current user. Replies arrive as 4 or 5; exceptions while building the body are swallowed
        // and nothing is sent.
        JSONObject object = new JSONObject();
        JSONObject userInfo = new JSONObject();
        try {
            userInfo.put("profilePhoto", imgUrl);
            object.put("saasCode", "JUJIANG");
            object.put("userId", Common.currUser.getUserId());
            object.put("userInfo", userInfo);
            OkHttpUtils.requestPostBodyByJson(userId, token, mHandler, mActivity,
                    "clientUser/modifyUserInfo", 4, 5,
                    object.toString(), "homeFragment");
        } catch (Exception e) {

        }

    }

    /**
     * 从服务器获取用户信息
     */
    private void getUserInfoFromService() {
        //获取用户信息参数
        JSONObject object = new JSONObject();
        // Replies arrive as code 0 with the user JSON or code 1 with an error; exceptions while
        // building the body are swallowed and nothing is sent.
        try {
            object.put("saasCode", "JUJIANG");
            object.put("userId", userId);
            OkHttpUtils.requestPostBodyByJson(userId, token, mHandler, mActivity,
                    "clientUser/getClientUserInfo", 0, 1,
                    object.toString(), "myCenterFragment");
        } catch (Exception e) {

        }

    }

    /**
     * 进入控制页面
     *
     * @param deviceInfoJson      得到的设备信息，进行页面跳转时用
     * @param gizWifiDeviceJson   得到的云端设备信息
     * @param cls
     */
    private void goToOptActivity(String deviceInfoJson, String gizWifiDeviceJson, Class cls) {
        // The target screen receives the device and the discovered host only as JSON strings,
        // built with the same mGson.
        Intent intent = new Intent(mActivity, cls);

        intent.putExtra("deviceInfo", deviceInfoJson);
        intent.putExtra("gizWifiDeviceJson", gizWifiDeviceJson);
        startActivity(intent);
    }

    /**
     * Moves the item by adjacent swaps so that every item between the two positions shifts by one.
     * For example, moving from 1 to 4 swaps (1,2), (2,3), (3,4): the dragged item lands at 4 and
     * the old items at 2 to 4 move to 1 to 3. Only the local order changes; nothing is sent to the
     * server here. The adapter's show map then keeps just the destination position.
     */
    @Override
    public void onMove(int fromPosition, int toPosition) {
        synchronized (this) {
            if (fromPosition > toPosition) {
                for (int i = 0; i < fromPosition - toPosition; i++) {
                    Collections.swap(deviceInfoList, fromPosition - i, fromPosition - i - 1);
                }
            }

            if (fromPosition < toPosition) {
                for (int i = 0; i < toPosition - fromPosition; i++) {
                    Collections.swap(deviceInfoList, fromPosition + i, fromPosition + i + 1);
                }
            }
            mAdapter.setData(deviceInfoList);
            mAdapter.notifyItemMoved(fromPosition, toPosition);
            mAdapter.show.clear();
            mAdapter.show.put(toPosition, toPosition);
        }
    }


    /**
     * With no network, the state reported as -1, only Bluetooth devices from the local database
     * are shown, since they work without the server. Otherwise the server is asked and the reply
     * comes back as 6 or 7. Any exception here is swallowed.
     */
    private void queryUserDevices() {
        try {
            if (NetUtil.getNetWorkState(getActivity()) == -1){
                Log.e("进来这","jinlai");
                deviceInfoList.clear();
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                //无网络时只显示本地的蓝牙设备
                List<DeviceInfo> deviceInfos=deviceInfoDaoUtil.queryAllRemoteControlInfo();
                Log.e("deviceInfos",deviceInfos.size()+"");
                if (deviceInfos!=null&&deviceInfos.size()>0){
                    for (int i = 0; i <deviceInfos.size() ; i++) {
                        if (deviceInfos.get(i).getDeviceType().equals("BLUETOOTH_DEVICE")){
                            // Bluetooth rows take their icon from the device type, matching the
                            // mapping case 6 applies to non-host types.
                            deviceInfos.get(i).setResourceId(Utils.getDeviceResourceIDByType(deviceInfos.get(i).getDeviceType()));
                            deviceInfoList.add(deviceInfos.get(i));
                        }
                    }
                }
                if (selectItem == 0 && Common.currUser != null) {
                    Common.currUser.setBindDevices(deviceInfoList.size());
                }
                if (mAdapter != null && deviceInfoList != null) {
                    mAdapter.setData(deviceInfoList);
                    Utils.sendHandlerMsg(mHandler, "", 15);//刷新设备状态
                }

            }else {
                JSONObject object = new JSONObject();
                object.put("userId", userId);

                OkHttpUtils.requestPostBodyByJson(userId, token, mHandler, mActivity, "clientUser/queryUserDevices", 6, 7, object.toString(), "deviceAll");
            }

        } catch (Exception e) {
        }
    }

    /**
     * 查询主机
     */
    private void queryHost() {
        // Uses the same endpoint as queryUserDevices but filters to the three host types, and
        // reuses codes 6 and 7, so case 6 handles both tabs.
        try {
            JSONObject object = new JSONObject();
            JSONArray types = new JSONArray();
            types.put("INFRARED_GH").put("RF_GH").put("LORA_HOST");
            object.put("userId", userId);
            object.put("deviceTypes", types);
            OkHttpUtils.requestPostBodyByJson(userId, token, mHandler, mActivity, "clientUser/queryUserDevices", 6, 7, object.toString(), "deviceHost");
        } catch (Exception e) {
            Log.e(TAG, "queryHost: " + e.getMessage());
        }
    }

    /**
     * 控制遥控器
     *
     * @param driverControl
     * @param keyName
     */
    private void getRemoteDetail(final DeviceInfo deviceInfo, final GizWifiDevice gizWifiDevice, final DeviceController driverControl, final String keyName) {
        // Fetches the remote's key table on a new thread. On success it sends the key first, then
        // saves the table keyed by rid together with the host MAC, so the next tap finds it in
        // remoteControlDaoUtil. A failure posts code 12 with a fixed message.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //从服务器获取遥控器详情
                ykanInterface.getRemoteDetails(gizWifiDevice.getMacAddress(), deviceInfo.getRemoteId(),
                        new YKanHttpListener() {
                            @Override
                            public void onSuccess(BaseResult result) {
                                if (result != null) {
                                    RemoteControl remoteControl = (RemoteControl) result;
                                    matchCurrRemoteControl(remoteControl, driverControl, keyName);
                                    String rcJson = mGson.toJson(remoteControl);
                                    String rcCommandJson = mGson.toJson(remoteControl.getRcCommand());
                                    RemoteControlInfo remoteControlInfo = new RemoteControlInfo();
                                    remoteControlInfo.setRid(remoteControl.getRid());
                                    remoteControlInfo.setCodeset(remoteControl.getCodeset());
                                    remoteControlInfo.setHostMac(gizWifiDevice.getMacAddress());
                                    remoteControlInfo.setRmodel(remoteControl.getRmodel());
                                    remoteControlInfo.setRemoteControlJson(rcJson);
                                    remoteControlInfo.setRcCommandJson(rcCommandJson);
                                    remoteControlDaoUtil.addRemoteControlInfo(remoteControlInfo);

                                }
                            }

                            @Override
                            public void onFail(YKError ykError) {
                                Log.e("onKeyFragment", "ykError:" + ykError.toString());
                                Utils.sendHandlerMsg(mHandler, getString(R.string.device_txt_get_remote_f), 12);
                                isNock = false;
                            }
                        });
            }
        }).start();
    }

    /**
     * 控制遥控器：匹配按键后发送红外指令
     *
     * @param remoteControl
     * @param controller
     * @param keyName
     */
    private void matchCurrRemoteControl(RemoteControl remoteControl, DeviceController controller, String keyName) {
        // Looks the key name up in the remote's command map and sends its source code only when
        // one is found; an unknown key sends nothing and gives no message. isNock is cleared in
        // every case.
        if (remoteControl != null) {
            KeyCode kc = (KeyCode) remoteControl.getRcCommand().get(keyName);
            if (!Utility.isEmpty(kc)) {
                //匹配成功之后，发送指令
                controller.sendCMD(kc.getSrcCode());
            }
        }
        isNock = false;
    }

    /**
     * 删除主机
     *
     * @param rfGhId 主机Id
     */
    private void deleteRfGateHost(Long rfGhId) {
        // Replies arrive as 8 or 9, the host-delete codes. A failure while building the request
        // clears isDeleting and posts code 9 itself.
        JSONObject object = new JSONObject();
        try {
            object.put("rfHostId", rfGhId);
            object.put("userId", userId);
            OkHttpUtils.requestPostBodyByJson(userId, token, mHandler, mActivity, "host/deleteUserRfGH",
                    8, 9, object.toString(), "deviceAll");
        } catch (Exception e) {
            isDeleting = false;
            Utils.sendHandlerMsg(mHandler, getString(R.string.device_set_txt_delete_f), 9);
        }
    }

    /**
     * 删除遥控器
     *
     * @param rfRcId 遥控器id
     */
    private void deleteRfRemoteControl(Long hostId, Long rfRcId) {
        // Only the remote's id and the user id are sent; replies arrive as 10 or 11, and a build
        // failure posts the exception message as code 11.
        JSONObject object = new JSONObject();
        try {
            object.put("rfRCId", rfRcId);
            object.put("userId", userId);
            OkHttpUtils.requestPostBodyByJson(userId, token, mHandler, mActivity, "host/deleteRfRemoteControl", 10,
                    11, object.toString(), "deviceAll");
        } catch (Exception e) {
            isDeleting = false;
            Utils.sendHandlerMsg(mHandler, e.getMessage(), 11);
        }
    }

    /**
     * 删除Rf单品
     */
    private void deleteRfDevice(Long rfDeviceId) {
        // Used for RF and Zigbee single devices; it shares the 10 and 11 reply codes with the
        // other device deletions.
        JSONObject object = new JSONObject();
        try {
            object.put("rfDeviceId", rfDeviceId);
            object.put("userId", userId);
            OkHttpUtils.requestPostBodyByJson(userId, token, mHandler, mActivity, "host/deleteRfDevice",
                    10,
                    11, object.toString(), "deviceAll");
        } catch (Exception e) {
            Utils.sendHandlerMsg(mHandler, getString(R.string.device_set_txt_delete_f), 11);
        }
    }

    /**
     * 解绑设备
     *
     * @param mac
     */
    private void unBindInfrareHost(final String mac) {

        // The server deletion always runs. When the host is in the discovered map, it is
        // additionally unsubscribed and then unbound by its did. Any exception posts code 9 with
        // the delete-failed text.
        try {
            if (deviceManager != null) {

                if (Common.infraredMap != null && Common.infraredMap.size() > 0) {
                    final GizWifiDevice gizWifiDevice = Common.infraredMap.get(mac);
                    if (gizWifiDevice != null) {
                        deleteInfrareHostByService();
                        deviceManager.setSubscribe(gizWifiDevice, false);
                        deviceManager.unbindDevice(gizWifiDevice.getDid());
                    } else {
                        deleteInfrareHostByService();
                    }

                } else
                    deleteInfrareHostByService();
            } else
                deleteInfrareHostByService();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.sendHandlerMsg(mHandler, getString(R.string.device_set_txt_delete_f), 9);
        }
    }

    /**
     * 删除主机
     */
    private void deleteInfrareHostByService() {
        // Removes the item at currClickPosition from the list and the grid before the server
        // replies. Case 8 queries the list again after a successful reply. The host's entry is
        // also dropped from the infrared map so later taps no longer find it.
        JSONObject object = new JSONObject();
        try {
            DeviceInfo deviceInfo = deviceInfoList.get(currClickPosition);
            object.put("userId", userId);
            object.put("hostId", deviceInfo.getId());
            deviceInfoList.remove(currClickPosition);
            mAdapter.notifyItemRemoved(currClickPosition);
            mAdapter.setData(deviceInfoList);
            OkHttpUtils.requestPostBodyByJson(userId, token, mHandler, mActivity, "infrared/deleteInfraredHost",
                    8, 9, object.toString(), "");
            if (Common.infraredMap != null && Common.infraredMap.size() > 0) {
                if (Common.infraredMap.get(deviceInfo.getMac()) != null) {
                    Common.infraredMap.remove(deviceInfo.getMac());
                }
            }
        } catch (Exception e) {
            Utils.sendHandlerMsg(mHandler, getString(R.string.device_set_txt_delete_f), 9);
        }
    }

    /**
     * 删除遥控器
     */
    private void deleteInfrareRemoteControl(DeviceInfo deviceInfo, int position) {
        // Sends the delete request, then removes the row at the given position at once. The 10 and
        // 11 replies confirm the deletion or show its error.
        JSONObject object = new JSONObject();
        try {
            object.put("userId", userId);
            object.put("remoteControlId", deviceInfo.getId());
            OkHttpUtils.requestPostBodyByJson(userId, token, mHandler, mActivity, "infrared/deleteInfraredRemoteControl",
                    10,
                    11, object.toString(), "");
            deviceInfoList.remove(position);
            mAdapter.setData(deviceInfoList);

            mAdapter.notifyItemRemoved(position);
        } catch (Exception e) {
            Utils.sendHandlerMsg(mHandler, getString(R.string.device_set_txt_delete_f), 11);
        }
    }


    /**
     * 显示删除弹框
     *
     * @param deviceInfo
     * @param position
     */
    private void showDeleteDialog(final DeviceInfo deviceInfo, final int position) {

        // Marks the delete flow as active and replaces any earlier dialog. On confirm, the device
        // type selects the server call; a type matched by no branch is deleted as an infrared
        // remote. Back cancels the dialog, while touches outside it do not.
        isDeleting = true;
        if (mSetDialog != null) {
            mSetDialog.dismiss();
            mSetDialog = null;
        }
        mSetDialog = new DeviceSetDialog(1, "", mActivity, 0, 0, R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_cancel:
                        //取消
                        mSetDialog.dismiss();
                        isNock = false;
                        isDeleting = false;
                        break;
                    case R.id.dialog_ok:
                        //确定
                        //开始删除
                        isDeleting = true;
                        if (deviceInfo.getDeviceType().equals("RF_GH")) {
                            //删除RF网关
                            deleteRfGateHost(deviceInfo.getId());
                        } else if (deviceInfo.getDeviceType().equals("RF_RC") ||
                                deviceInfo.getDeviceType().equals("RF_LRC")) {
                            deleteRfRemoteControl(null, deviceInfo.getId());
                        } else if (deviceInfo.getDeviceType().equals("INFRARED_GH")) {
                            unBindInfrareHost(deviceInfo.getMac());
                        } else if (deviceInfo.getDeviceType().equals("RF_ONE_LCP") || deviceInfo.getDeviceType().equals("RF_TWO_LCP")
                                || deviceInfo.getDeviceType().equals("RF_THREE_LCP") || deviceInfo.getDeviceType().equals("RF_DP")
                                || deviceInfo.getDeviceType().equals("RF_CC") || deviceInfo.getDeviceType().equals("RF_OW")
                                || deviceInfo.getDeviceType().equals("RF_SW") || deviceInfo.getDeviceType().equals("RF_SDC")
                                || deviceInfo.getDeviceType().equals("RF_ODC") || deviceInfo.getDeviceType().equals("RF_SS")
                                || deviceInfo.getDeviceType().equals("ZIGBEE_SS") || deviceInfo.getDeviceType().equals("ZIGBEE_ONE_LCP")
                                || deviceInfo.getDeviceType().equals("ZIGBEE_TWO_LCP") || deviceInfo.getDeviceType().equals("ZIGBEE_THREE_LCP")) {
                            deleteRfDevice(deviceInfo.getId());
                        } else if (deviceInfo.getDeviceType().equals("SMART_LOCK")) {
                            //删除智能门锁
                            OkHttpUtils.deleteSmartLock(mActivity, userId, token, deviceInfo.getId(), mHandler, 10,
                                    11, "HomeDeviceFragment");

                        } else if (deviceInfo.getDeviceType().equals("BLUETOOTH_DEVICE")) {
                            //删除蓝牙设备
                            OkHttpUtils.deleteBluetoothDevice(mActivity, userId, token, deviceInfo.getId(), mHandler, 10,
                                    11, "HomeDeviceFragment");
                        } else if (deviceInfo.getDeviceType().equals("WIFI_SS") || deviceInfo.getDeviceType().equals("WIFI_SS86")
                                || deviceInfo.getDeviceType().equals("WIFI_SSMINI") || deviceInfo.getDeviceType().equals("WIFI_SSUS")) {
                            //删除wifi
                            OkHttpUtils.deleteWifiDevice(mActivity, token, userId, deviceInfo.getId(), mHandler, 10,
                                    11, "HomeDeviceFragment");
                        } else if (deviceInfo.getDeviceType().equals("NB_LOCK")) {
                            //删除NB锁
                            OkHttpUtils.deleteNbDevice(mActivity, mHandler, userId, token, deviceInfo.getId(), 10,
                                    11, "HomeDeviceFragment");
                        } else if (deviceInfo.getDeviceType().equals("WIFI_ONE_LCP") || deviceInfo.getDeviceType().equals("WIFI_TWO_LCP")
                                || deviceInfo.getDeviceType().equals("WIFI_THREE_LCP") || deviceInfo.getDeviceType().equals("WIFI_CONTROL")
                                || deviceInfo.getDeviceType().equals("WIFI_REMOTE_CONTROL")) {
                            //删除wifi
                            OkHttpUtils.deleteWifiDevice(mActivity, token, userId, deviceInfo.getId(), mHandler, 10,
                                    11, "HomeDeviceFragment");
                        } else if (deviceInfo.getDeviceType().equals("CAMERA")) {
                            // Cameras are also removed through the P2P service with a timestamp in
                            // seconds; that result is only logged. The server deletion runs
                            // alongside it and drives the 10 and 11 messages.
                            String time = String.valueOf(System.currentTimeMillis() / 1000);
                            HttpSend.getInstance().deleteDevice(deviceInfo.getHostNo(), time, new SubscriberListener<OptionDeviceResult>() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onNext(OptionDeviceResult t) {

                                    Log.d(TAG, "onNext: " + t.getError());
                                }

                                @Override
                                public void onError(String error_code, Throwable tr) {
                                    Log.d(TAG, "error_code: " + error_code);
                                }
                            });
                            OkHttpUtils.deleteCamera(mActivity, token, userId, deviceInfo.getId(), mHandler, 10,
                                    11, "HomeDeviceFragment");

                        } else if (deviceInfo.getDeviceType().equals("LORA_BD") || deviceInfo.getDeviceType().equals("LORA_AH")
                                || deviceInfo.getDeviceType().equals("LORA_DM") || deviceInfo.getDeviceType().equals("LORA_EB")
                                || deviceInfo.getDeviceType().equals("LORA_IC") || deviceInfo.getDeviceType().equals("LORA_SA")) {
                            OkHttpUtils.deleteLoraDevice(mActivity, token, userId, deviceInfo.getId(), mHandler, 10,
                                    11, "HomeDeviceFragment");
                        } else if (deviceInfo.getDeviceType().equals("LORA_HOST")) {
                            OkHttpUtils.deleteLoraHost(mActivity, token, userId, deviceInfo.getId(), mHandler, 10,
                                    11, "HomeDeviceFragment");
                        } else if (deviceInfo.getDeviceType().equals("GSM_CONTROL")) {
                            OkHttpUtils.deleteGsmDevice(mActivity, token, userId, deviceInfo.getId(), mHandler, 10,
                                    11, "HomeDeviceFragment");
                        } else {
                            deleteInfrareRemoteControl(deviceInfo, position);
                        }
                        break;
                }
            }
        });

        mSetDialog.setCancelable(true);
        mSetDialog.setCanceledOnTouchOutside(false);
        mSetDialog.show();
    }

    /**
     * Clears the delete flag and redraws with select mode off. The radio group in
     * onActivityCreated posts this event on every tab change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBackMainThread(OnKeyBackEvent onKeyBackEvent) {
        isDeleting = false;
        recyclerViewNotifyDataSetChanged();
    }

    /**
     * fragment隐藏和显示的时候调用
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment is shown again, the user and the current tab are fetched anew. The
        // saved flag stops onResume from loading while it is hidden.
        super.onHiddenChanged(hidden);
        currHidden = hidden;
        if (!hidden) {
            //更新用户信息
            getUserInfoFromService();
            //首先获取用户设备列表
            if (selectItem == 0) {
                queryUserDevices();
            } else
                queryHost();
        }
    }


    @Override
    public void onDestroyView() {
        // Releases the ButterKnife binding made in onCreateView.
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick(R.id.main_imgbtn_add)
    public void onViewClicked() {
        //添加设备
        try {
            // Any failure to open the add screen is written to a crash file instead of being
            // thrown.
            startActivity(new Intent(mActivity, AddDeviceActivity.class));
        } catch (Exception e) {
            FileUtil.saveCrashInfo2File(mActivity, e, e);
        }

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    /**
     * Posts the redraw to mHandler so it runs after the current message or callback. Select mode
     * is switched off first, which also stops the scroll listener's redraws.
     */
    private void recyclerViewNotifyDataSetChanged() {
        if (mAdapter != null && mRecyclerView != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.isSelect = false;
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onStop() {
        // Location stops when the fragment stops; the listener stays registered until onDestroy.
        if (mListener != null && locationService != null) {
            locationService.stop();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Undoes onCreate's registrations: EventBus, the broadcast receiver and the geocoder. It
        // also stops location and unregisters the listener when the service was obtained.
        super.onDestroy();
        if (mAdapter != null)
            mAdapter.isSelect = false;
        if (mListener != null && locationService != null) {
            locationService.stop();
            locationService.unregisterListener(mListener); //注销掉监听
        }
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (mSearch != null) {
            mSearch.destroy();
        }
        EventBus.getDefault().unregister(this);
        mActivity.unregisterReceiver(mReceiver);
    }
    /**
     * Acts only on the armed-status action with the expected result extra, where -1 is the default
     * when the extra is missing. It sends the server the opposite of Common.currDeviceInfo's
     * stored defence status: 0 becomes 1, and any other value, null included, becomes 0. For
     * example, a stored status of 1 sends 0. Replies arrive as 16 or 17.
     */
    public BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(P2P_GETARMINGSET)&&intent.getIntExtra("result", -1) == 9997) {
                //设备布防状态改变后，同步到服务器
                if (Common.currDeviceInfo != null && Common.currDeviceInfo.getDefenceStatus() != null && Common.currDeviceInfo.getDefenceStatus() == 0) {
                    OkHttpUtils.cameraSetDefence(mActivity, token, userId, Common.currDeviceInfo.getId(), 1, mHandler, 16, 17, "HomeDeviceFragment");
                } else {
                    OkHttpUtils.cameraSetDefence(mActivity, token, userId, Common.currDeviceInfo.getId(), 0, mHandler, 16, 17, "HomeDeviceFragment");

                }
            }
        }
    };
    /**
     * 关闭手动改变状态后的蜂鸣器
     * @param contactId
     * @param contactPassword
     */
    public void closeBuzzer(String contactId,String contactPassword ){

        // When the counter reaches the SDK's section limit it is moved 1000 below that limit, and
        // it grows by one after each send, so successive calls use different message ids.
        if (MSG_ID_FISHEYE_KEEP_CLIENT_STATE >= P2PConstants.MsgSection.MSG_ID_FISHEYE_KEEP_CLIENT_STATE) {
            MSG_ID_FISHEYE_KEEP_CLIENT_STATE = P2PConstants.MsgSection.MSG_ID_FISHEYE_KEEP_CLIENT_STATE - 1000;
        }
        byte[] protolHead = new byte[4];
        protolHead[0] = (byte) (0x95 & 0xff);
        protolHead[1] = (byte) (0x34 & 0xff);
        protolHead[2] = (byte) (0 & 0xff);
        protolHead[3] = (byte) (1 & 0xff);


        // The contact id and the password are parsed as ints. A non-numeric value throws, and when
        // called from itemOnClick that is caught there and the list is queried again.
        P2PHandler.getInstance().setFishEye(Integer.parseInt(contactId),Integer.parseInt(contactPassword), MSG_ID_FISHEYE_KEEP_CLIENT_STATE, protolHead, 0);
        MSG_ID_FISHEYE_KEEP_CLIENT_STATE++;
    }

    /**
     * Returns the opposite of its argument; callers store the result back into isNock to toggle
     * it.
     */
    private boolean setIsOnClick(boolean isClick) {
        if (!isClick) {
            return true;
        } else
            return false;
    }

}

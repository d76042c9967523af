/*
 * Shows one camera's detail page. onCreate binds the views, registers mReceiver for three
 * broadcast actions and posts a camera-info request, whose reply reaches mHandler. On success
 * mHandler parses the JSON into cameraInfo, caches the device password and name, and asks
 * P2PHandler for the defence state and online status. The alarm, online and defence-set broadcasts
 * handled by mReceiver update isArming, isOnline, the labels and the server-side defence flag.
 * Every tap except the photo gallery is ignored until cameraInfo is set. The receiver lives from
 * onCreate until onDestroy unregisters it.
 */
package com.sylator.xhouse.camera;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.photos.PhotoActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.p2p.core.P2PHandler;
import com.p2p.core.global.P2PConstants;

import java.io.File;

import org.json.JSONObject;

import util.SharedPreferencesUtils;

public class CameraGwDetailOneActivity extends BaseActivity {

    @BindView(R.id.title_btn_back)
    ImageButton titleBtnBack;
    @BindView(R.id.title_tv_text)
    TextView titleTvText;
    @BindView(R.id.title_btn_right)
    Button titleBtnRight;
    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.rl_p2pview)
    RelativeLayout rlP2pview;
    @BindView(R.id.img_images)
    ImageView imgImages;
    @BindView(R.id.img_alarm_set)
    ImageView imgAlarmSet;
    private String pathName = "";
    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_alarm_statue)
    TextView tv_alarm_statue;
    @BindView(R.id.layout_top)
    LinearLayout layoutTop;
    @BindView(R.id.layout_else)
    LinearLayout layoutElse;
    /**
     * Believed defence state. A tap flips it before the device answers, and the P2P_GETARMINGSET
     * result either keeps it or flips it back.
     */
    boolean isArming;
    /**
     * True only while a tap-initiated defence change is waiting for its result; the result handler
     * uses it to decide whether to undo the tap's optimistic flip.
     */
    boolean isClick;
    /**
     * Starts true, so live view and settings are reachable until a status broadcast reports the
     * device offline.
     */
    boolean isOnline = true;
    public static String P2P_GETARMSTATUE = "com.XXX.getcarmingstatus";
    public static String P2P_GETARMINGSTATUS = "com.XXX.getarmingstatus";
    public static String P2P_GETARMINGSET = "com.XXX.getarmingset";
    private Long deviceId;
    String callId;
    private String alias;
    private SharedPreferences sp;
    /**
     * Starting message id for closeBuzzer, in the 128000 range plus an uptime remainder; for
     * example an uptime of 5432100 ms gives 128100.
     */
    int MSG_ID_FISHEYE_KEEP_CLIENT_STATE = (int) SystemClock.uptimeMillis() % 1000 + 128000;
    private SharedPreferences.Editor edt;
    private String gwellUserId;
    private CameraInfoVo cameraInfo;
    private String accountGwell = "";
    String brand;
    /**
     * Filled from the camera-info reply. A value of 0 hides the settings button, and the value is
     * passed on to the settings screen.
     */
    private int primaryUser;

    @Override
    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_gw_detail_one);
        AppManager.getAppManager().addActivity(this);
        ButterKnife.bind(this);
        initViews();
        regFilter();
        initData();
    }

    @Override
    protected void onResume() {
        // Runs only after cameraInfo is loaded. It refreshes the thumbnail and title in case
        // another screen changed the cached image or name. decodeFile returns null for a missing
        // or unreadable file, so the current image is then kept.
        if (cameraInfo != null) {
            String imgPathName = Environment.getExternalStorageDirectory().getPath()
                    + File.separator + "SylatorCameraImgs" + File.separator + cameraInfo.getDeviceSerial() + "_img.png";
            File file = new File(imgPathName);
            if (BitmapFactory.decodeFile(file.toString()) != null) {
                imgView.setImageBitmap(BitmapFactory.decodeFile(file.toString()));
            }

            // The key is callId plus "_name". The handler sets callId to the device serial and
            // stores the alias under that key, and the string resource is the fallback.
            String alias = (String) SharedPreferencesUtils.getParam(this, callId + "_name", getString(R.string.add_device_txt_camera_device));
            setBarTitle(alias);
        }
        super.onResume();
    }

    public void regFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(P2P_GETARMINGSTATUS);
        filter.addAction(P2P_GETARMSTATUE);
        filter.addAction(P2P_GETARMINGSET);
        // On API 33 and later the receiver is registered as not exported, so other apps cannot
        // deliver these actions to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }


    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        intent.getStringExtra("");
        // Defaults to 0 when the extra is missing, and that 0 is then sent in the info request.
        deviceId = intent.getLongExtra("deviceId", 0L);
        callId = intent.getStringExtra("callId");
        brand = intent.getStringExtra("brand");
        alias = intent.getStringExtra("alias");
        Log.e("deviceId", "" + deviceId);
        Log.e("alias", "" + alias);
        titleImgbtnRight.setVisibility(View.VISIBLE);
        titleImgbtnRight.setImageResource(R.mipmap.icon_set);

        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        edt = sp.edit();
        gwellUserId = sp.getString("gwellUserId", "");
        String userId = sp.getString("userId", "");
        // The session token and the numeric user id from "xhouse" prefs feed every server call
        // here. userId stays 0 when the stored string is empty, and Long.parseLong throws on
        // non-numeric text.
        token = sp.getString("token", "");
        // Reads the same "userId" key as above. It serves as the account that names the gallery
        // folder and is passed to live view.
        accountGwell = sp.getString("userId", "");
        if (!TextUtils.isEmpty(userId)) {
            this.userId = Long.parseLong(userId);
        }
        Log.e("daozhe", accountGwell);

        mGson = new GsonBuilder().enableComplexMapKeySerialization()
                .disableHtmlEscaping().disableInnerClassSerialization()
                .serializeNulls().create();
        titleTvText.setText(alias);

        // Posting defers the dialog and request until after setup. The handler treats what values
        // 0 and 1, the two codes passed here, as the parse path and the close-page path.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                showProDialog();
                // Null extras are replaced with empty strings before they are passed to the
                // request.
                if (callId == null) {
                    callId = "";
                }
                if (brand == null) {
                    brand = "";
                }
                OkHttpUtils.getCameraInfo(CameraGwDetailOneActivity.this, token, CameraGwDetailOneActivity.this.userId, deviceId, callId, brand, mHandler, 0, 1, TAG);
            }
        });

    }

    @OnClick({R.id.img_record, R.id.img_play, R.id.img_view, R.id.img_alarm_set, R.id.tv_alarm_statue, R.id.img_images, R.id.title_imgbtn_right})
    public void onViewClicked(View view) {
        // Before the info reply arrives, cameraInfo is null and every branch below except the
        // gallery would dereference it.
        if (cameraInfo == null && view.getId() != R.id.img_images) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_record:
                Intent intent = new Intent(this, CameraGwRecordActivity.class);
                Log.e("ssdsd", cameraInfo.getDeviceSerial());
                intent.putExtra("callID", cameraInfo.getDeviceSerial());
                intent.putExtra("callPwd", cameraInfo.getCameraContent().getDevicePwd());
                startActivity(intent);
                break;
            case R.id.img_play:
            case R.id.img_view:
                Log.e("dddd", "");
                // Offline devices cannot open live view. isOnline only turns false after a status
                // broadcast.
                if (!isOnline) {
                    return;
                }
                intent = new Intent(this, CameraGwDetailActivity.class);
                intent.putExtra("alias", cameraInfo.getAlias());
                intent.putExtra("account", accountGwell);
                intent.putExtra("callID", cameraInfo.getDeviceSerial());
                intent.putExtra("cameraInfo", cameraInfo);
                intent.putExtra("callPwd", cameraInfo.getCameraContent().getDevicePwd());
                startActivity(intent);
                break;
            case R.id.img_images:
                // The gallery folder is per account, not per device, which is why this branch
                // works before cameraInfo loads.
                String filePath = Environment.getExternalStorageDirectory().getPath()
                        + File.separator + "SylatorCameraImgs" + File.separator + accountGwell;
                intent = new Intent(this, PhotoActivity.class);
                intent.putExtra("imgsPath", filePath);
                startActivity(intent);
                break;
            case R.id.img_alarm_set:
            case R.id.tv_alarm_statue:
                // The first tap sets isClick, flips isArming and sends the change. A second tap
                // before the result arrives only clears isClick and sends nothing.
                isClick = !isClick;
                if (isClick) {
                    showProDialog();
                    // Optimistic toggle. For example, disarmed (false) becomes true and sends
                    // defence value 1, and the result broadcast later confirms or reverts it.
                    isArming = !isArming;
                    if (isArming) {
                        P2PHandler.getInstance().setRemoteDefence(cameraInfo.getDeviceSerial(), cameraInfo.getCameraContent().getDevicePwd(), 1, 0);
                    } else {
                        // Disarming also sets the music stream volume to 0 before sending defence
                        // value 0.
                        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0,
                                0);
                        P2PHandler.getInstance().setRemoteDefence(cameraInfo.getDeviceSerial(), cameraInfo.getCameraContent().getDevicePwd(), 0, 0);
                    }
                }
                break;
            case R.id.title_imgbtn_right:
                if (!isOnline) {
                    return;
                }
                String alias = (String) SharedPreferencesUtils.getParam(this, callId + "_name", getString(R.string.add_device_txt_camera_device));
                intent = new Intent(CameraGwDetailOneActivity.this, CamerDevicesSetActivity.class);
                intent.putExtra("alias", alias);
                intent.putExtra("deviceType", cameraInfo.getDeviceType());
                intent.putExtra("deviceId", cameraInfo.getId());
                intent.putExtra("primaryUser", primaryUser);
                intent.putExtra("callID", cameraInfo.getDeviceSerial());
                intent.putExtra("callPwd", cameraInfo.getCameraContent().getDevicePwd());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with regFilter in onCreate. Without it the anonymous receiver would stay
        // registered after the activity is gone.
        unregisterReceiver(mReceiver);
        super.onDestroy();

    }

    public BroadcastReceiver mReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            // State 1 means armed. Any other value, including -1 when the extra is missing, is
            // shown as disarmed. Either way the state is mirrored to the server with message codes
            // 3 and 4.
            if (intent.getAction().equals(CameraGwDetailOneActivity.P2P_GETARMINGSTATUS)) {
                int state = intent.getIntExtra("state", -1);
                Log.e("报警状态", "" + state);
                if (state == 1) {
                    isArming = true;
                    tv_alarm_statue.setText(getString(R.string.camera_alarm_p));
                    imgAlarmSet.setImageResource(R.mipmap.alarm_p);
                    OkHttpUtils.cameraSetDefence(CameraGwDetailOneActivity.this, token, userId, deviceId, 1, mHandler, 3, 4, TAG);
                } else {
                    isArming = false;
                    tv_alarm_statue.setText(getString(R.string.camera_alarm_n));
                    imgAlarmSet.setImageResource(R.mipmap.alarm_n);
                    OkHttpUtils.cameraSetDefence(CameraGwDetailOneActivity.this, token, userId, deviceId, 0, mHandler, 3, 4, TAG);
                }
            } else if (intent.getAction().equals(CameraGwDetailOneActivity.P2P_GETARMINGSET)) {
                // Handles the result of a defence change. When it follows a tap, only 9997 keeps
                // the optimistic isArming, and any other code flips it back. For example,
                // disarmed, tap to arm, result 9998 gives isArming false again plus the
                // poor-network toast.
                hindProDialog();
                int resultAlarm = intent.getIntExtra("result", -1);
                if (isClick && resultAlarm != 9997) {
                    isArming = !isArming;
                }
                isClick = false;
                // On 9997 the label and icon follow isArming and the server is told the new state.
                // Failures leave the label untouched because it was never changed on tap.
                if (resultAlarm == 9997) {
                    if (isArming) {
                        tv_alarm_statue.setText(getString(R.string.camera_alarm_p));
                        imgAlarmSet.setImageResource(R.mipmap.alarm_p);
                        OkHttpUtils.cameraSetDefence(CameraGwDetailOneActivity.this, token, userId, deviceId, 1, mHandler, 3, 4, TAG);
                    } else {
                        tv_alarm_statue.setText(getString(R.string.camera_alarm_n));
                        imgAlarmSet.setImageResource(R.mipmap.alarm_n);
                        OkHttpUtils.cameraSetDefence(CameraGwDetailOneActivity.this, token, userId, deviceId, 0, mHandler, 3, 4, TAG);
                    }
                } else if (9996 == resultAlarm) {
                    showToastShort(getString(R.string.camera_detail_txt_insufficient_permissions));
                    Log.e(TAG, "权限不足：resultAlarm: " + resultAlarm);
                } else if (9999 == resultAlarm) {
                    showToastShort(getString(R.string.camera_add_txt_pwd_error));
                    Log.e(TAG, "密码错误：resultAlarm: " + resultAlarm);
                } else if (9998 == resultAlarm) {
                    showToastShort(getString(R.string.camera_detail_txt_command_failed_poor_network));
                    Log.e(TAG, "指令发送失败—>大多是网络不佳：resultAlarm: " + resultAlarm);
                } else {
                    Log.e(TAG, "失败：resultAlarm: " + resultAlarm);
                }


            } else if (intent.getAction().equals(CameraGwDetailOneActivity.P2P_GETARMSTATUE)) {
                // Status 1 means online. Anything else marks the device offline, which also blocks
                // live view and the settings button.
                int status = intent.getIntExtra("status", -1);
                Log.d("daaaa", "" + status);
                if (status == 1) {
                    isOnline = true;
                    tvStatus.setText(getString(R.string.txt_device_status_online));
                    imgStatus.setImageResource(R.drawable.green_circle);
                } else {
                    isOnline = false;
                    tvStatus.setText(getString(R.string.txt_device_status_off));
                    imgStatus.setImageResource(R.drawable.red_circle);
                }

            }
        }
    };

    public void closeBuzzer() {
        // Keeps ids below the library's fish-eye message threshold by dropping back 1000 once the
        // counter reaches it. The counter is incremented after each send.
        if (MSG_ID_FISHEYE_KEEP_CLIENT_STATE >= P2PConstants.MsgSection.MSG_ID_FISHEYE_KEEP_CLIENT_STATE) {
            MSG_ID_FISHEYE_KEEP_CLIENT_STATE = P2PConstants.MsgSection.MSG_ID_FISHEYE_KEEP_CLIENT_STATE - 1000;
        }
        // Four-byte payload with index 2 left at 0.
        byte[] data = new byte[4];
        data[0] = (byte) -107;
        data[1] = (byte) 52;
        data[3] = 1;
        // Needs a loaded cameraInfo whose serial and password are numeric, or parseInt throws
        // NumberFormatException.
        P2PHandler.getInstance().setFishEye(Integer.parseInt(cameraInfo.getDeviceSerial()), Integer.parseInt(cameraInfo.getCameraContent().getDevicePwd()), MSG_ID_FISHEYE_KEEP_CLIENT_STATE, data, 0);
        MSG_ID_FISHEYE_KEEP_CLIENT_STATE++;
    }

    private Gson mGson;
    private long userId;
    private String token;

    // 获得handler对象
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The codes match those passed to OkHttpUtils in initViews: 1 closes the page after a
            // failed info request, 0 carries the reply as a JSON string in msg.obj.
            switch (msg.what) {
                case 1:
                    hindProDialog();
                    finish();
                    break;
                case 0:
                    hindProDialog();
                    String loginValue = (String) msg.obj;
                    JSONObject object = null;
                    try {
                        object = new JSONObject(loginValue);
                        // getInt throws if primaryUser is absent, which sends the reply to the
                        // catch block and leaves cameraInfo null.
                        primaryUser = object.getInt("primaryUser");
                        if (primaryUser == 0) {
                            titleImgbtnRight.setVisibility(View.GONE);
                        } else {
                            titleImgbtnRight.setVisibility(View.VISIBLE);
                        }
                        String cameraUserInfo = object.getString("cameraUserInfo");
                        String cameraInfoObj = object.getString("cameraInfo");
                        // Empty info strings end handling early with cameraInfo still null, so
                        // taps other than the gallery stay inert.
                        if (cameraUserInfo == null || "".equals(cameraUserInfo) || cameraInfoObj == null || "".equals(cameraInfoObj)) {
                            return;
                        }
                        cameraInfo = mGson.fromJson(cameraInfoObj, CameraInfoVo.class);
                        // The cache is keyed by serial. onResume and the settings branch read the
                        // name back through callId, which is set to the serial below.
                        SharedPreferencesUtils.setParam(CameraGwDetailOneActivity.this, cameraInfo.getDeviceSerial() + "_pwd", cameraInfo.getCameraContent().getDevicePwd());//保存设备密码
                        SharedPreferencesUtils.setParam(CameraGwDetailOneActivity.this, cameraInfo.getDeviceSerial() + "_name", cameraInfo.getAlias());//设备名称
                        titleTvText.setText(cameraInfo.getAlias());
                        callId = cameraInfo.getDeviceSerial();
                        // Requests this camera's defence state and the online status of this one
                        // serial over P2P.
                        P2PHandler.getInstance().getDefenceStates(cameraInfo.getDeviceSerial(), cameraInfo.getCameraContent().getDevicePwd(), 0);
                        String[] listId = new String[1];
                        listId[0] = cameraInfo.getDeviceSerial();
                        P2PHandler.getInstance().getFriendStatus(listId, 2);

                        String pathName = Environment.getExternalStorageDirectory().getPath()
                                + File.separator + "SylatorCameraImgs" + File.separator + cameraInfo.getDeviceSerial() + "_img.png";
                        File file = new File(pathName);
                        // Shows the stored snapshot for this serial if one decodes, otherwise
                        // keeps the layout's image.
                        if (BitmapFactory.decodeFile(file.toString()) != null) {
                            imgView.setImageBitmap(BitmapFactory.decodeFile(file.toString()));
                        }
                        if (primaryUser == 0) {
                            titleImgbtnRight.setVisibility(View.GONE);
                        }
                        P2PHandler.getInstance().finish();
                    } catch (Exception e) {
                        hindProDialog();
                        Log.e(TAG, "e: "+ e.getMessage() );
                    }

                    break;
            }
            super.handleMessage(msg);
        }
    };

}

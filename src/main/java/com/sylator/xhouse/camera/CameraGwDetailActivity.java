/*
 * Shows a live camera feed over a peer-to-peer link and lets the user talk back, mute, take
 * snapshots, record, pan the camera, change video quality and switch a light. onCreate binds the
 * views, reads the camera's call ID and password from the launching intent, registers one
 * broadcast receiver and then places the call. The receiver turns P2P_ACCEPT, P2P_READY and
 * P2P_REJECT broadcasts into playback and updates the play icon. Snapshots, the exit capture and
 * recording all write the shared pathName field, and recordFlag tells the exit path whether a
 * recording must be stopped first. The light has two flows: "JW_RF" models send an on command and
 * then an off command and judge the pair by timing, while other models simply toggle light_status.
 */
package com.sylator.xhouse.camera;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.common.utils.MultiLanguageUtil;
import com.sylator.xhouse.common.utils.ShowToastUtils;
import com.sylator.xhouse.photos.PhotoActivity;
import com.p2p.core.BaseMonitorActivity;
import com.p2p.core.MediaPlayer;
import com.p2p.core.P2PHandler;
import com.p2p.core.P2PView;

import java.io.File;

import util.ProgressDialog;

public class CameraGwDetailActivity extends BaseMonitorActivity {

    /**
     * Action strings that regFilter registers and mReceiver compares against; each incoming
     * broadcast is dispatched by which of these it carries.
     */
    public static String P2P_ACCEPT = "com.sylator.P2P_ACCEPT";
    public static String P2P_READY = "com.sylator.P2P_READY";
    public static String P2P_LIGHT = "com.sylator.LIGHT"; //灯光
    public static String P2P_PIR_LIGHT = "com.sylator.PIR_LIGHT"; //人体感应灯
    public static String P2P_REJECT = "com.sylator.P2P_REJECT";
    public static String P2P_PIR_LIGHT_NUM = "com.sylator.PIR_LIGHT_NUM"; //人体传灯返回结果

    private static String TAG = "CameraGwDetailActivity";

    @BindView(R.id.img_voice)
    ImageView imgVoice;

    @BindView(R.id.img_screenshot)
    ImageView imgScreenshot;
    /**
     * Holds the last screenshot file name, or the full recording path; checkSDPermision,
     * checkLastPicPermision and startMoniterRecoding each overwrite it.
     */
    String pathName;

    @BindView(R.id.img_sound)
    ImageView imgSound;

    @BindView(R.id.img_fullscreen)
    ImageView imgFullscreen;
    @BindView(R.id.tv_fluency)
    TextView tvFluency;
    @BindView(R.id.tv_fluency_f)
    TextView tv_fluency_f;
    @BindView(R.id.img_play)
    ImageView imgPlay;

    @BindView(R.id.img_talking)
    ImageView img_talking;
    /**
     * Mirrors the speaker state shown by imgSound and img_sound_f; initData sets it from the
     * voice-call stream volume, and the mute handlers flip it.
     */
    private boolean isMute = true;
    private boolean mIsLand = false;
    @BindView(R.id.rl_title)
    View rl_title;
    @BindView(R.id.view_f)
    View view_f;
    @BindView(R.id.img_sound_f)
    ImageView img_sound_f;

    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;
    @BindView(R.id.title_tv_text)
    TextView titleTvText;

    @BindView(R.id.layout_top)
    RelativeLayout layout_top;
    @BindView(R.id.title_tv_text_top)
    TextView title_tv_text_top;
    @BindView(R.id.layout_ptz_control)
    LinearLayout layoutPtzControl;

    /**
     * Both come from the launching intent; onClick ignores every click while either one is null.
     */
    String callID;
    String callPwd;


    private int screenWidth;
    private int screenHeigh;
    private String alias;

    AudioManager manager;

    /**
     * 0 while idle and 1 while recording; it becomes 1 only after starRecoding reports success,
     * and each stop path resets it to 0.
     */
    private int recordFlag = 0;

    @BindView(R.id.img_screenshot_top)
    ImageView img_screenshot_top;
    @BindView(R.id.img_voice_top)
    ImageView img_voice_top;
    @BindView(R.id.img_record_top)
    ImageView img_record_top;

    /**
     * Flipped by img_ptz_control; while true the full-screen direction pad is hidden.
     */
    boolean isPtzControl = false;

    @BindView(R.id.img_ptz_control)
    ImageView img_ptz_control;

    ProgressDialog dialog;

    /**
     * Set just before the exit capture so that onCaptureScreenResult shows no toast for that
     * capture.
     */
    boolean islast = false;
    String account;

    @BindView(R.id.layout_else)
    LinearLayout layoutElse;
    @BindView(R.id.img_record)
    ImageView imgRecord;
    @BindView(R.id.layout_opt_fullscreen)
    LinearLayout layout_opt_fullscreen;
    @BindView(R.id.layout_opt)
    LinearLayout layoutOpt;

    @BindView(R.id.line_voice)
    View line_voice;
    @BindView(R.id.line_record)
    View line_record;
    @BindView(R.id.line_screenshot)
    View line_screenshot;
    @BindView(R.id.layout_ptz_control_top)
    LinearLayout layout_ptz_control_top;

    String listTime;
    /**
     * For models other than "JW_RF" this is the assumed light state: a click flips it, and
     * P2P_LIGHT overwrites it with the device's reported state.
     */
    boolean light_status;
    /**
     * light_starttime records when the latest command in the "JW_RF" on/off sequence was sent; the
     * second result must arrive within 2000 ms of it.
     */
    long lignt_endtime, light_starttime;
    int lightnum;
    @BindView(R.id.img_light)
    ImageView img_light;
    private CameraInfoVo cameraInfo;
    private int primaryUser;
    @BindView(R.id.rl_p2pview)
    RelativeLayout rlP2pview;

    /**
     * Counts P2P_PIR_LIGHT_NUM results within one "JW_RF" sequence: the first result triggers the
     * off command, and the second result ends the sequence.
     */
    int receive_light_num;

    boolean isFirst;
    /**
     * Stays true unless a non-zero result arrives during the sequence; it is set back to true
     * after each failure toast, so the next sequence starts clean.
     */
    boolean isSuccess = true;

    private OrientationEventListener mOrientationEventListener;
    private VoideModePopWindow mSpinerPopWindow;


    /**
     * The order of steps matters: views are bound before initUI writes to them, and initUI sets
     * manager and cameraInfo before initData reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_gw_detail);
        AppManager.getAppManager().addActivity(this);
        ButterKnife.bind(this);
        initUI();
        checkCamerPermission();
        // The receiver is registered before initData places the call, so the call's accept, ready
        // and reject broadcasts cannot arrive unheard.
        regFilter();
        initData();
    }


    @Override
    protected void onVideoPTS(final long ts) {

    }

    @Override
    protected void turnCamera() {

    }

    /**
     * Asks the device for its settings and its white-light state, starts the call, and then
     * chooses the mute icons from the current volume.
     */
    private void initData() {

        P2PHandler.getInstance().getNpcSettings(callID, callPwd, 0);
        P2PHandler.getInstance().getWhiteLightState(callID, callPwd, 0);

        play();

        // The starting mute state is read from the voice-call stream, while the mute buttons later
        // write the music stream; a volume of 0 shows the muted icons.
        if (manager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) == 0) {
            isMute = true;
            img_sound_f.setImageResource(R.mipmap.camera_sound_mute);
            imgSound.setImageResource(R.mipmap.img_sound_n);
        } else {
            isMute = false;
            img_sound_f.setImageResource(R.mipmap.camera_sound_open);
            imgSound.setImageResource(R.mipmap.cream_sound);
        }


    }


    /**
     * Reads the launch extras. The cameraInfo extra must be present, because its model is read at
     * the end of this method and again on light clicks and broadcasts.
     */
    private void initUI() {
        alias = getIntent().getStringExtra("alias");
        callID = getIntent().getStringExtra("callID");
        callPwd = getIntent().getStringExtra("callPwd");
        account = getIntent().getStringExtra("account");

        cameraInfo = (CameraInfoVo)getIntent().getSerializableExtra("cameraInfo");

        titleTvText.setText(alias);
        title_tv_text_top.setText(alias);
        // pView is an inherited field, and it must be assigned before initP2PView runs.
        pView = (P2PView) findViewById(R.id.p2pview);

        initP2PView(7, 1);


        // Language type 2 selects one talkback image; every other language gets the "_en" variant.
        if (MultiLanguageUtil.getInstance().getLanguageType() == 2) {
            img_talking.setImageResource(R.mipmap.camera_talkback_dialog);
        } else {
            img_talking.setImageResource(R.mipmap.camera_talkback_dialog_en);
        }
        // Press-and-hold talkback. DOWN shows the overlay and unmutes only if the audio permission
        // is already granted; UP or CANCEL hides it and mutes again. Returning true on DOWN is
        // what lets this listener receive the later UP event.
        imgVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        getAudioPermission();
                        img_talking.setVisibility(View.VISIBLE);
                        imgVoice.setImageResource(R.mipmap.camera_voice_select);
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        img_talking.setVisibility(View.GONE);

                        imgVoice.setImageResource(R.mipmap.camera_voice_default);
                        setMute(true);
                        return true;

                    default:
                        return false;

                }
            }
        });
        // Full-screen twin of the talkback button above, with its own icons. Here the icon changes
        // before the permission check, which does not change the outcome.
        img_voice_top.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        img_talking.setVisibility(View.VISIBLE);
                        img_voice_top.setImageResource(R.mipmap.camera_yuyin_p);

                        getAudioPermission();
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        img_talking.setVisibility(View.GONE);

                        img_voice_top.setImageResource(R.mipmap.camer_yuyin);
                        setMute(true);

                        return true;

                    default:
                        return false;

                }
            }
        });

        // Popup positions 1 to 3 each set the same quality label on both fluency views and pass a
        // mode to setVideoMode; any other position only dismisses the popup. For example, position
        // 2 shows quality2 and sends 5.
        mSpinerPopWindow = new VoideModePopWindow(this);
        mSpinerPopWindow.setOnItemClick(new VoideModePopWindow.OnitemClick() {
            @Override
            public void onitemClick(int position) {
                mSpinerPopWindow.dismiss();
                if (position == 1) {
                    tvFluency.setText(getString(R.string.camera_alarm_video_quality1));
                    tv_fluency_f.setText(getString(R.string.camera_alarm_video_quality1));

                    P2PHandler.getInstance().setVideoMode(6);
                } else if (position == 2) {
                    tvFluency.setText(getString(R.string.camera_alarm_video_quality2));
                    tv_fluency_f.setText(getString(R.string.camera_alarm_video_quality2));
                    P2PHandler.getInstance().setVideoMode(5);
                } else if (position == 3) {
                    tvFluency.setText(getString(R.string.camera_alarm_video_quality3));
                    tv_fluency_f.setText(getString(R.string.camera_alarm_video_quality3));
                    P2PHandler.getInstance().setVideoMode(7);

                }
            }
        });

        // Must be assigned before initData reads the volume; onKeyDown also uses it without a null
        // check.
        manager = (AudioManager) getSystemService(AUDIO_SERVICE);

        // "JW_RF" models always show the light button; for other models it appears only when a
        // P2P_LIGHT or P2P_PIR_LIGHT broadcast turns it on.
        if (TextUtils.equals(cameraInfo.getModel(), "JW_RF")) {
            img_light.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Copies the default display's pixel width and height into screenWidth and screenHeigh.
     */
    public void getScreenWithHeigh() {

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeigh = dm.heightPixels;
    }

    /**
     * One receiver handles every action listed here, including screen on and off; onDestroy
     * unregisters it.
     */
    public void regFilter() {
        IntentFilter m_Filter = new IntentFilter();
        m_Filter.addAction(P2P_REJECT);
        m_Filter.addAction(P2P_ACCEPT);
        m_Filter.addAction(P2P_READY);
        m_Filter.addAction(P2P_LIGHT);
        m_Filter.addAction(P2P_PIR_LIGHT);
        m_Filter.addAction(Intent.ACTION_SCREEN_OFF);
        m_Filter.addAction(Intent.ACTION_SCREEN_ON);
        m_Filter.addAction(P2P_PIR_LIGHT_NUM);
        registerReceiver(mReceiver, m_Filter);
    }

    /**
     * Single handler for all the annotated views. Portrait buttons and their full-screen "_top"
     * counterparts share a case wherever they do the same thing.
     */
    @OnClick({R.id.img_sound_f, R.id.img_back, R.id.img_ptz_control, R.id.img_fullscreen, R.id.btn_right_top, R.id.btn_up_top, R.id.btn_left_top, R.id.btn_down_top, R.id.title_imgbtn_right, R.id.tv_fluency_f, R.id.tv_fluency,
            R.id.img_screenshot, R.id.img_voice, R.id.img_sound, R.id.img_play_back, R.id.img_record, R.id.img_images, R.id.title_btn_back
            , R.id.btn_up, R.id.btn_right, R.id.btn_down, R.id.btn_left, R.id.img_screenshot_top, R.id.img_record_top, R.id.img_control_top, R.id.img_light})
    public void onClick(View view) {
        if (callID != null && callPwd != null) {
            switch (view.getId()) {
                case R.id.img_images:

                    // The gallery opens on SylatorCameraImgs/<account>, the same folder that
                    // screenshots and recordings are written to; this screen then finishes.
                    String str = Environment.getExternalStorageDirectory().getPath() + File.separator + "SylatorCameraImgs" + File.separator + account;
                    Intent intent1 = new Intent(this, PhotoActivity.class);
                    intent1.putExtra("imgsPath", str);
                    startActivity(intent1);
                    finish();
                    break;
                case R.id.img_play_back:
                    Intent intent = new Intent(this, CameraGwRecordActivity.class);
                    // The playback and settings screens take the ID and password from cameraInfo,
                    // not from the callID and callPwd extras.
                    intent.putExtra("callID", cameraInfo.getDeviceSerial());
                    intent.putExtra("callPwd", cameraInfo.getCameraContent().getDevicePwd());
                    startActivity(intent);

                    break;
                case R.id.img_ptz_control:
                    // isPtzControl starts false, so the first tap hides the full-screen pad and
                    // the second tap shows it again.
                    isPtzControl = !isPtzControl;
                    if (isPtzControl) {
                        img_ptz_control.setImageResource(R.mipmap.fangxiang_n);
                        layout_ptz_control_top.setVisibility(View.GONE);


                    } else {
                        img_ptz_control.setImageResource(R.mipmap.fangxiang_p);
                        layout_ptz_control_top.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.img_screenshot:
                case R.id.img_screenshot_top:


                    checkSDPermision();
                    break;
                case R.id.img_voice:

                    break;
                case R.id.img_sound:

                    changeMuteState();

                    break;
                // img_light falls through to img_control_top, so both buttons run the same light
                // logic.
                case R.id.img_light:

                case R.id.img_control_top:

                    // For "JW_RF", the counters are reset, the start time is recorded and an on
                    // command is sent. The button stays disabled until the 1800 ms timer fires or
                    // the receiver sees the second result, whichever happens first.
                    if (TextUtils.equals(cameraInfo.getModel(), "JW_RF")) {
                        lightnum = 0;
                        receive_light_num = 0;
                        light_status = false;

                        isFirst = true;
                        light_starttime = System.currentTimeMillis();
                        P2PHandler.getInstance().setWhiteLight(callID, callPwd, 1, 0);

                        img_light.setEnabled(false);

                        // onClick runs on the UI thread, so this Handler posts the re-enable back
                        // to that thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                img_light.setEnabled(true);
                            }
                        }, 1800);
                    } else {
                        // Other models flip the assumed state and send the matching on or off
                        // command; the icon changes only when the result broadcast arrives.
                        light_status = !light_status;

                        Log.e("白灯光", light_status + "ddd");

                        if (light_status) {

                            P2PHandler.getInstance().setWhiteLight(callID, callPwd, 1, 0);

                        } else {
                            P2PHandler.getInstance().setWhiteLight(callID, callPwd, 0, 0);
                        }


                    }


                    break;
                case R.id.img_sound_f:
                    changeMuteStatef();
                    break;

                // Exit sequence: silence the capture toast, capture the last frame, and stop any
                // active recording. The P2P session and the screen are ended 250 ms later rather
                // than at once.
                case R.id.title_btn_back:

                    islast = true;
                    checkLastPicPermision();
                    if (recordFlag == 1) {
                        stopMoniterReocding();
                        recordFlag = 0;
                        img_record_top.setImageResource(R.mipmap.yduiluxiang);
                    }

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            P2PHandler.getInstance().finish();
                            finish();
                        }
                    }, 250);

                    break;
                case R.id.title_imgbtn_right:

                    // Opens the device settings screen with values taken from cameraInfo, then
                    // finishes this screen.
                    Intent intent2 = new Intent(this, CamerDevicesSetActivity.class);
                    intent2.putExtra("alias", cameraInfo.getAlias());
                    intent2.putExtra("deviceType", cameraInfo.getDeviceType());
                    intent2.putExtra("deviceId", cameraInfo.getId());
                    intent2.putExtra("primaryUser", primaryUser);
                    intent2.putExtra("callID", cameraInfo.getDeviceSerial());
                    intent2.putExtra("callPwd", cameraInfo.getCameraContent().getDevicePwd());
                    startActivity(intent2);
                    finish();


                    break;
                case R.id.tv_fluency:

                    // The popup is given the label's width and placed above it at y = label top −
                    // label height − 300 px. For example, a label at y=1500 with height 60 places
                    // the popup at y=1140.
                    mSpinerPopWindow.setWidth(tvFluency.getWidth());
                    int[] location = new int[2];
                    tvFluency.getLocationOnScreen(location);  //获取在整个屏幕内的绝对坐标

                    mSpinerPopWindow.showAtLocation(tvFluency, Gravity.NO_GRAVITY, location[0], location[1] - tvFluency.getHeight() - 300);


                    break;


                case R.id.tv_fluency_f:

                    mSpinerPopWindow.setWidth(tv_fluency_f.getWidth());

                    int[] location1 = new int[2];
                    tv_fluency_f.getLocationOnScreen(location1);  //获取在整个屏幕内的绝对坐标

                    mSpinerPopWindow.showAtLocation(tv_fluency_f, Gravity.NO_GRAVITY, location1[0], location1[1] - tv_fluency_f.getHeight() - 300);

                    break;
                // Each direction sends one code through native_p2p_control, and its portrait and
                // full-screen buttons send the same code: up 2, right 1, down 3, left 0.
                case R.id.btn_up_top:
                case R.id.btn_up:
                    MediaPlayer.getInstance().native_p2p_control(2);
                    break;
                case R.id.btn_right_top:
                case R.id.btn_right:
                    MediaPlayer.getInstance().native_p2p_control(1);
                    break;

                case R.id.btn_down_top:
                case R.id.btn_down:
                    MediaPlayer.getInstance().native_p2p_control(3);
                    break;
                case R.id.btn_left:
                case R.id.btn_left_top:
                    MediaPlayer.getInstance().native_p2p_control(0);
                    break;
                // recordFlag is checked again after the start call, because startMoniterRecoding
                // sets it only on success. Stopping resets it whatever stopRecoding returns. Both
                // record buttons share the flag but each updates only its own icon.
                case R.id.img_record:
                    if (0 == recordFlag) {
                        startMoniterRecoding();
                        if (1 == recordFlag) {
                            imgRecord.setImageResource(R.mipmap.camera_record_select);
                        }
                    } else {
                        stopMoniterReocding();
                        recordFlag = 0;
                        imgRecord.setImageResource(R.mipmap.camera_record);
                    }

                    break;
                case R.id.img_record_top:
                    if (0 == recordFlag) {
                        startMoniterRecoding();
                        if (1 == recordFlag) {
                            img_record_top.setImageResource(R.mipmap.recording);
                        }
                    } else {
                        stopMoniterReocding();
                        recordFlag = 0;
                        img_record_top.setImageResource(R.mipmap.yduiluxiang);
                    }

                    break;

                // Forces landscape and swaps the portrait title and controls for the full-screen
                // overlay and direction pad; img_back undoes each change and forces portrait.
                case R.id.img_fullscreen:


                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);


                    rl_title.setVisibility(View.GONE);
                    view_f.setVisibility(View.VISIBLE);

                    layoutElse.setVisibility(View.GONE);
                    layoutOpt.setVisibility(View.GONE);
                    layout_top.setVisibility(View.VISIBLE);
                    layout_opt_fullscreen.setVisibility(View.VISIBLE);
                    layout_ptz_control_top.setVisibility(View.VISIBLE);

                    break;
                case R.id.img_back:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    rl_title.setVisibility(View.VISIBLE);
                    view_f.setVisibility(View.GONE);

                    layoutElse.setVisibility(View.VISIBLE);
                    layoutOpt.setVisibility(View.VISIBLE);
                    layout_top.setVisibility(View.GONE);
                    layout_ptz_control_top.setVisibility(View.GONE);
                    layout_opt_fullscreen.setVisibility(View.GONE);
                    break;
            }
        }
    }


    /**
     * Shows the loading dialog, which the receiver dismisses on P2P_READY or P2P_REJECT. Then it
     * passes fixed one-element version and language arrays to the media library and places the
     * call.
     */
    private void play() {


        showProDialog();
        int nChId = 0;
        short[] m_LocalLanguage = new short[1];
        m_LocalLanguage[0] = 1284;

        int[] m_LocalVersion = new int[1];
        m_LocalVersion[0] = 9082821;

        MediaPlayer.setP2PLibVersion(m_LocalVersion, m_LocalLanguage, 1);

        String inPwd;


        // The call is made with the value returned by EntryPassword, not with the raw callPwd.
        inPwd = P2PHandler.getInstance().EntryPassword(callPwd);
        Log.e("callPwd", "entry password ready");
        // The device serial from cameraInfo is passed twice, along with channel 0 taken from
        // nChId.
        P2PHandler.getInstance().call(callID, inPwd, true, 1, cameraInfo.getDeviceSerial(), "", "", 2, cameraInfo.getDeviceSerial(), nChId);


    }


    /**
     * Screenshot into SylatorCameraImgs/<account>. Storage must be MEDIA_MOUNTED or MEDIA_SHARED.
     * Otherwise NoSuchFieldException is thrown only to reach the "no card" toast, and a
     * NullPointerException is reported the same way.
     */
    private void checkSDPermision() {

        // The storage state is read twice; besides MEDIA_MOUNTED, a MEDIA_SHARED state is also
        // accepted.
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || Environment.getExternalStorageState().equals(Environment.MEDIA_SHARED)) {
                String filePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "SylatorCameraImgs" + File.separator + account;
                File f = new File(filePath);
                if (!f.exists()) {
                    f.mkdirs();
                }
                // The name is serial + "_gg_" + epoch seconds. For example, serial ABC at
                // 1234567890123 ms gives ABC_gg_1234567890.png.
                String photoName = String.valueOf(System.currentTimeMillis() / 1000);
                String r = cameraInfo.getDeviceSerial() + "_gg" + "_" + photoName;

                pathName = r + ".png";


                // The capture takes the folder and the file name separately, while recording is
                // given one full path.
                P2PHandler.getInstance().setScreenShotpath(f.getPath(), pathName);

                // The capture completes asynchronously, and its outcome arrives in
                // onCaptureScreenResult.
                captureScreen(-1);
            } else {

                throw new NoSuchFieldException("sd卡");
            }
        } catch (NoSuchFieldException e) {
            Toast.makeText(this, getString(R.string.camera_detail_txt_no_card), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } catch (NullPointerException e) {
            Toast.makeText(this, getString(R.string.camera_detail_txt_no_card), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }


    }

    /**
     * Exit capture. It goes to the SylatorCameraImgs root without the account folder, under the
     * fixed name <serial>_img.png, so each exit replaces the previous file.
     */
    private void checkLastPicPermision() {

        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || Environment.getExternalStorageState().equals(Environment.MEDIA_SHARED)) {
                String filePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "SylatorCameraImgs" + File.separator;
                File f = new File(filePath);
                if (!f.exists()) {
                    f.mkdirs();
                }
                String photoName = String.valueOf(System.currentTimeMillis() / 1000);
                // The name has no time part, only serial + "_img.png".
                pathName = cameraInfo.getDeviceSerial() + "_img" + ".png";

                P2PHandler.getInstance().setScreenShotpath(f.getPath(), pathName);

                captureScreen(-1);
            } else {

                throw new NoSuchFieldException("sd卡");
            }
        } catch (NoSuchFieldException e) {
            Toast.makeText(this, getString(R.string.camera_detail_txt_no_card), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } catch (NullPointerException e) {
            Toast.makeText(this, getString(R.string.camera_detail_txt_no_card), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }


    }


    /**
     * Builds an .mp4 path in the account folder and then starts the recorder. The starRecoding
     * call sits outside the try, so it runs after a storage failure too, using pathName as it then
     * stands.
     */
    public void startMoniterRecoding() {

        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || Environment.getExternalStorageState().equals(Environment.MEDIA_SHARED)) {

                String filePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "SylatorCameraImgs" +
                        File.separator + account;
                File f = new File(filePath);
                if (!f.exists()) {
                    f.mkdirs();
                }
                String photoName = String.valueOf(System.currentTimeMillis() / 1000);


                String r = cameraInfo.getDeviceSerial() + "_gg" + "_" + photoName;
                // Full path, for example
                // <storage>/SylatorCameraImgs/<account>/ABC_gg_1234567890.mp4; starRecoding later
                // splits the directory back out of it.
                pathName = f.getPath() + File.separator + r + ".mp4";


            } else {

                throw new NoSuchFieldException("sd卡");
            }
        } catch (NoSuchFieldException e) {
            Toast.makeText(this, getString(R.string.camera_detail_txt_no_card), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } catch (NullPointerException e) {
            Toast.makeText(this, getString(R.string.camera_detail_txt_no_card), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } catch (Exception e) {

        }

        if (starRecoding(pathName)) {
            recordFlag = 1;
            Toast.makeText(this, R.string.camera_detail_txt_normal_recoding, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, R.string.camera_detail_txt_init_recoder_fail, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A return of 0 from stopRecoding shows the "record not normal" toast, and any other value
     * shows the stopped toast. Callers reset recordFlag themselves in either case.
     */
    public void stopMoniterReocding() {
        int iRet = P2PHandler.getInstance().stopRecoding();

        if (iRet == 0) {
            Toast.makeText(this, R.string.camera_detail_txt_record_no_normal, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, R.string.camera_detail_txt_stop_record, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

    }


    /**
     * Full-screen mute toggle. Muting sets the music stream to 0 and unmuting sets it to its
     * maximum; both icons are updated. isMute flips even when manager is null.
     */
    private void changeMuteStatef() {
        isMute = !isMute;
        if (manager != null) {


            if (isMute) {
                manager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);


                img_sound_f.setImageResource(R.mipmap.camera_sound_mute);
                imgSound.setImageResource(R.mipmap.img_sound_n);

            } else {
                manager.setStreamVolume(AudioManager.STREAM_MUSIC, manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);

                img_sound_f.setImageResource(R.mipmap.camera_sound_open);
                imgSound.setImageResource(R.mipmap.cream_sound);
            }
        }

    }


    /**
     * Portrait mute toggle. Unmuting copies the current voice-call volume into the music stream;
     * if that volume is 0, isMute is forced back to true, so the screen stays muted. For example,
     * a voice-call volume of 5 sets music to 5, while 0 mutes it.
     */
    private void changeMuteState() {

        Log.e("到这", isMute + "");
        isMute = !isMute;
        if (manager != null) {


            int streamMute = manager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);

            if (streamMute == 0) {

                isMute = true;
            }

            if (isMute) {
                manager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);


                imgSound.setImageResource(R.mipmap.img_sound_n);
                img_sound_f.setImageResource(R.mipmap.camera_sound_mute);


            } else {
                manager.setStreamVolume(AudioManager.STREAM_MUSIC, streamMute, 0);
                imgSound.setImageResource(R.mipmap.cream_sound);
                img_sound_f.setImageResource(R.mipmap.camera_sound_open);

            }
        }

    }


    private void checkCamerPermission() {

        // Request code 34 is shared with the audio request, and the result is only logged. The
        // toast appears right away, before the user has answered.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 34);

            Toast.makeText(this, R.string.camera_detail_txt_no_permissions, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * When the permission is missing this only requests it and leaves the sound muted; the user
     * has to press again after granting, because onRequestPermissionsResult only logs.
     */
    private void getAudioPermission() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 34);
        } else {
            setMute(false);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Logs each permission with whether it was granted; no other state changes here.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                Log.d("", permissions[i] + "已授权");
            } else {
                Log.d("", permissions[i] + "拒绝授权");
            }
        }
    }

    @Override
    protected void onExit() {

    }

    @Override
    protected void onP2PViewFilling() {

    }

    @Override
    protected void onP2PViewSingleTap() {

    }

    @Override
    protected void onGoBack() {

    }

    @Override
    protected void onGoFront() {

    }

    /**
     * Finishes this screen and ends the session whenever it stops, so opening any other screen
     * from here, playback included, ends this one as well.
     */
    @Override
    protected void onStop() {

        finish();
        P2PHandler.getInstance().finish();
        super.onStop();
    }

    /**
     * Dismisses the dialog, unregisters the receiver added in onCreate and ends the session; by
     * this point finish may already have run from onStop or the exit path.
     */
    @Override
    public void onDestroy() {

        hindProDialog();
        unregisterReceiver(mReceiver);
        P2PHandler.getInstance().finish();
        super.onDestroy();
    }


    @Override
    public int getActivityInfo_2() {
        return 0;
    }

    /**
     * The path argument is not read. Exit captures, marked by islast, show no toast, and every
     * other capture shows a success or failure toast.
     */
    @Override
    protected void onCaptureScreenResult(boolean bComplete, int path) {
        if (!islast) {


            if (bComplete) {
                Toast.makeText(this, R.string.camera_detail_txt_screen_s, Toast.LENGTH_SHORT).show();
            } else {

                Toast.makeText(this, R.string.camera_detail_txt_screen_f, Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Starts recording to strPath only if the path contains a directory part. It returns false for
     * an empty path, a path with no separator, or a separator at index 0, such as "/a.mp4". Only a
     * recorder result of 1 counts as success, which also enables receiving AV data; any exception
     * gives false.
     */
    public boolean starRecoding(String strPath) {
        try {
            if (TextUtils.isEmpty(strPath)) {
                return false;
            }

            int i = strPath.lastIndexOf(File.separator);

            // i is -1 when there is no separator and 0 when the separator is the first character;
            // both are rejected.
            if (i <= 0) {
                return false;
            }

            // Repeats the lastIndexOf search, so it cuts at the same index i.
            String strDir = strPath.substring(0, strPath.lastIndexOf(File.separator));

            if (TextUtils.isEmpty(strDir)) {
                return false;
            }

            File dir = new File(strDir);

            if (!dir.exists()) {
                dir.mkdirs();
            }

            MediaPlayer.getInstance().setAVFilePath(strPath);
            int re = MediaPlayer.getInstance().startRecoder();

            if (re == 1) {
                setRecvAVDataEnable(true);
                return true;
            }

        } catch (Exception e) {

            Log.e("errorcatcher", e.toString());

            return false;

        }

        return false;
    }


    public void setRecvAVDataEnable(boolean bEnable) {
        MediaPlayer.getInstance()._SetRecvAVDataEnable(bEnable);
    }


    /**
     * Volume keys move the music stream by one step, and down stops at 0. Back runs the same exit
     * sequence as the title back button. Every key returns true, so no key reaches the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        int curVolume = manager.getStreamVolume(AudioManager.STREAM_MUSIC);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP: //按下音量加键
                manager.setStreamVolume(AudioManager.STREAM_MUSIC, curVolume + 1, 0);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:  //按下音量减键
                if (curVolume > 0) {
                    manager.setStreamVolume(AudioManager.STREAM_MUSIC, curVolume - 1, 0);
                }
                return true;
            case KeyEvent.KEYCODE_BACK:
                islast = true;
                checkLastPicPermision();
                if (recordFlag == 1) {
                    stopMoniterReocding();
                    recordFlag = 0;
                    img_record_top.setImageResource(R.mipmap.yduiluxiang);
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        P2PHandler.getInstance().finish();
                        finish();
                    }
                }, 250);
                return true;
        }
        return true;
    }


    /**
     * Dispatches on the intent's action, comparing it in turn against each registered action
     * string.
     */
    public BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(P2P_ACCEPT)) {

                // Expects at least two ints, a type and a scale, which are written to static
                // P2PView fields. A missing or short array drops the broadcast, so audio and
                // playback are not started.
                int[] temp = intent.getIntArrayExtra("type");
                if (temp == null || temp.length < 2) {
                    return;
                }
                P2PView.type = temp[0];
                P2PView.scale = temp[1];
                Log.d("dxsTest", "监控数据接收:P2P_ACCEPT");
                P2PHandler.getInstance().openAudioAndStartPlaying(1);

            } else if (intent.getAction().equals(P2P_READY)) {
                // The call is ready: the loading dialog is closed, the view is told to start, and
                // the icon shows playing.
                hindProDialog();
                Log.d("dxsTest", "监控准备,开始监控: P2P_READY");
                pView.sendStartBrod();


                imgPlay.setImageResource(R.mipmap.camera_state_play);
            } else if (intent.getAction().equals(P2P_REJECT)) {
                hindProDialog();

                // Any missing extra reads as -1; the formatted string is only logged.
                int reason = intent.getIntExtra("reason_code", -1);
                int exCode1 = intent.getIntExtra("exCode1", -1);
                int exCode2 = intent.getIntExtra("exCode2", -1);
                String str = String.format("\n 监控挂断(reson:%d,code1:%d,code2:%d)", reason, exCode1, exCode2);

                imgPlay.setImageResource(R.mipmap.camera_state_stop);
                Log.e("reject", str);

            } else if (intent.getAction().equals(P2P_LIGHT)) {
                // A missing state reads as -1, which counts as on because only 0 means off. The
                // button is shown for every model, but only non-"JW_RF" models update light_status
                // and the icon.
                int state = intent.getIntExtra("state", -1);

                Log.e("灯光11", state + "");

                img_light.setVisibility(View.VISIBLE);

                if (!TextUtils.equals(cameraInfo.getModel(), "JW_RF")) {
                    if (state == 0) {
                        light_status = false;

                        img_light.setImageResource(R.mipmap.camera_rf_n);
                    } else {

                        light_status = true;

                        img_light.setImageResource(R.mipmap.camera_rf_p);
                    }

                }
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {

                // Turning the screen off ends the session and closes this screen.
                P2PHandler.getInstance().finish();
                finish();
            } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {

                Log.i(TAG, "receive screen on");
            } else if (intent.getAction().equals(P2P_PIR_LIGHT)) {
                // An isSupportLight of 1 shows the light button; any other value, including the
                // default 0, hides it.
                int state = intent.getIntExtra("isSupportLight", 0);

                Log.e("ddddd", "" + state);
                if (state == 1) {
                    img_light.setVisibility(View.VISIBLE);
                } else {
                    img_light.setVisibility(View.GONE);
                }
            } else if (intent.getAction().equals(P2P_PIR_LIGHT_NUM)) {
                // "JW_RF" sequence: the first result restarts the timer and sends the off command;
                // the second result re-enables the button and shows success only if both results
                // were 0 and it arrived within 2000 ms. For example, a second result 2500 ms after
                // the off command shows failure.
                int resutl = intent.getIntExtra("iResult", 0);

                if (TextUtils.equals(cameraInfo.getModel(), "JW_RF")) {
                    if (resutl != 0) {
                        isSuccess = false;
                    }
                    receive_light_num++;
                    if (receive_light_num == 2) {
                        img_light.setEnabled(true);
                        receive_light_num = 0;
                        Log.e("时间差", System.currentTimeMillis() - light_starttime + "");
                        if (System.currentTimeMillis() - light_starttime <= 2000) {

                            if (isSuccess) {
                                ShowToastUtils.showToastShort(CameraGwDetailActivity.this, getResources().getString(R.string.rf_remote_txt_control_msg_s));
                            } else {
                                isSuccess = true;
                                ShowToastUtils.showToastShort(CameraGwDetailActivity.this, getResources().getString(R.string.rf_remote_txt_control_msg_f));
                            }

                        } else {
                            isSuccess = true;
                            ShowToastUtils.showToastShort(CameraGwDetailActivity.this, getResources().getString(R.string.rf_remote_txt_control_msg_f));
                        }
                    } else if (receive_light_num == 1) {
                        light_starttime = System.currentTimeMillis();
                        P2PHandler.getInstance().setWhiteLight(callID, callPwd, 0, 0);

                    }
                } else {
                    // Other models: 0 means success, and the icon then follows light_status; any
                    // other value shows the failure toast and leaves the icon as it is.
                    if (resutl == 0) {        //0表示成功
                        ShowToastUtils.showToastShort(CameraGwDetailActivity.this, getResources().getString(R.string.rf_remote_txt_control_msg_s));

                        if (light_status) {
                            img_light.setImageResource(R.mipmap.camera_rf_p);
                        } else {
                            img_light.setImageResource(R.mipmap.camera_rf_n);
                        }

                    } else {
                        ShowToastUtils.showToastShort(CameraGwDetailActivity.this, getResources().getString(R.string.rf_remote_txt_control_msg_f));

                    }
                }

            }


        }
    };

    /**
     * Each call creates a new dialog, and the field keeps only the most recent one.
     */
    public void showProDialog() {
        dialog = ProgressDialog.createDialog(this);
        dialog.setMessage(getString(R.string.foot_view_loading));
        dialog.show();
    }

    /**
     * Safe to call before any dialog exists; it only dismisses the one held in the field.
     */
    public void hindProDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Wraps the base context through MultiLanguageUtil, so this screen's resources follow the
     * app's language setting.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }
}

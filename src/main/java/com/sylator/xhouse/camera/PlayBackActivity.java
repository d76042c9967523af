/*
 * Plays back a recorded camera file from a device through the P2P library. onCreate reads the
 * record file, device id, password and length in seconds from the intent, registers a broadcast
 * receiver, shows a loading dialog and asks P2PHandler to connect. The P2P_READY broadcast hides
 * the dialog and starts a one-second loop that advances currtime and the seek bar. The buttons
 * pause, resume, seek, mute and switch orientation through MediaPlayer.iRecFilePlayingControl and
 * AudioManager. onDestroy undoes the receiver, the loop and the P2P session.
 */
package com.sylator.xhouse.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.photos.AppUtil;
import com.p2p.core.BasePlayBackActivity;
import com.p2p.core.MediaPlayer;
import com.p2p.core.P2PHandler;
import com.p2p.core.P2PView;

import java.util.ArrayList;
import java.util.List;

import util.ProgressDialog;

public class PlayBackActivity extends BasePlayBackActivity {

    /**
     * Device credentials and the chosen file come from the launching intent in onCreate and are
     * passed unchanged to both playbackConnect calls.
     */
    private String deviceId;
    private String devicePwd;
    private RecordFile recordFile;
    @BindView(R.id.tv_play_time)
    TextView tvPlayTime;
    @BindView(R.id.tv_alltime)
    TextView tv_alltime;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_title)
    View ll_title;
    @BindView(R.id.layout_opt)
    LinearLayout layoutOpt;
    @BindView(R.id.sb_voide)
    SeekBar sbVoide;
    private int count = 0;
    /**
     * isPlay is true while playback is paused: the play button sets it before pausing, and the
     * tick task in changePro advances time only while it is false.
     */
    boolean isPlay;
    @BindView(R.id.img_play)
    ImageView img_play;
    boolean isFirst;
    Boolean isScreen;
    @BindView(R.id.pview)
    P2PView pview;
    /**
     * Length of the recording in seconds, 0 when the intent lacks it; it is the seek bar maximum
     * and the upper bound for currtime in the tick task.
     */
    int file_time;
    @BindView(R.id.title_btn_back)
    ImageButton titleBtnBack;
    @BindView(R.id.title_tv_text)
    TextView titleTvText;
    @BindView(R.id.title_tv_text_top)
    TextView title_tv_text_top;
    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;
    @BindView(R.id.title_btn_right)
    Button titleBtnRight;
    ProgressDialog dialog;
    String filename;
    /**
     * Broadcast actions that mReceiver handles; regFilter registers the first three of them.
     */
    public static String P2P_ACCEPT = "com.sylator.P2P_ACCEPT";
    public static String P2P_REJECT = "com.sylator.P2P_REJECT";
    public static String P2P_READY = "com.sylator.P2P_READY";
    public static String P2P_LIGHT = "com.sylator.LIGHT";
    public List<RecordFile> items = new ArrayList();
    //当前播放时间
    int currtime;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.layout_top)
    RelativeLayout layout_top;
    private boolean mIsLand = false;

    /**
     * img_full_screen and img_back mirror each other: one forces landscape, hides the title and
     * bottom bars and the full-screen button and shows layout_top; the other restores portrait and
     * undoes each of those visibility changes.
     */
    @OnClick({R.id.img_back, R.id.img_play, R.id.img_full_screen, R.id.title_btn_back, R.id.img_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                ll_title.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.VISIBLE);
                layout_top.setVisibility(View.GONE);
                imgFullScreen.setVisibility(View.VISIBLE);
                break;

            case R.id.img_play:
                // Toggling first means the new value picks the action: going to true pauses and
                // shows the stop icon, going back to false resumes and shows the play icon.
                isPlay = !isPlay;
                if (isPlay) {
                    pausePlayBackRecode();
                    MediaPlayer.iRecFilePlayingControl(2, 0, "test".getBytes());
                    img_play.setImageResource(R.mipmap.camera_state_stop);
                } else {
                    startPlayBackRecode();
                    img_play.setImageResource(R.mipmap.camera_state_play);
                }
                break;
            case R.id.img_full_screen:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                ll_title.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.GONE);
                imgFullScreen.setVisibility(View.GONE);
                layout_top.setVisibility(View.VISIBLE);
                break;
            case R.id.title_btn_back:
                this.finish();
                break;
            case R.id.img_voice:
                changeMuteState();
                break;
        }
    }


    @BindView(R.id.img_voice)
    ImageView imgVoice;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.line_screenshot)
    View lineScreenshot;
    @BindView(R.id.img_screenshot_top)
    TextView imgScreenshotTop;
    @BindView(R.id.img_full_screen)
    ImageView imgFullScreen;

    private OrientationEventListener mOrientationEventListener;


    /**
     * ACCEPT expects an int array extra named type with at least two entries, copied into the
     * view's type and scale before audio starts; a missing or shorter array throws. READY and
     * REJECT both dismiss the loading dialog, and only READY starts the view and the progress
     * loop.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent i) {
            if (i.getAction().equals(P2P_ACCEPT)) {
                int[] type = i.getIntArrayExtra("type");
                pView.type = type[0];
                pView.scale = type[1];
                Log.e("dxsTest", "监控数据接收:" + deviceId);
                P2PHandler.getInstance().openAudioAndStartPlaying(2);
            } else if (i.getAction().equals(P2P_READY)) {
                Log.e("dxsTest", "监控准备,开始监控" + deviceId);
                hindProDialog();
                pView.sendStartBrod();
                changePro();
            } else if (i.getAction().equals(P2P_REJECT)) {
                hindProDialog();
            }
        }
    };

    /**
     * Created with the activity on the main thread, so the progress task posted to it updates
     * views on that thread; onDestroy clears it.
     */
    private Handler mHandler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_back);
        ButterKnife.bind(this);
        // The intent must carry a bundle extra recordFile holding a serializable file under key
        // file; without either, onCreate throws on the null bundle or on recordFile.getName.
        Bundle bundle = getIntent().getBundleExtra("recordFile");
        recordFile = (RecordFile) bundle.getSerializable("file");
        deviceId = getIntent().getStringExtra("deviceId");
        devicePwd = getIntent().getStringExtra("devicePwd");
        file_time = getIntent().getIntExtra("file_time", 0);
        // Registering before playbackConnect lets broadcasts that answer the connect reach
        // mReceiver.
        regFilter();
        initp2pView();
        tv_alltime.setText(AppUtil.secplayTime(file_time));
        // Seek bar units are seconds: a 90-second file gives a bar from 0 to 90.
        sbVoide.setMax(file_time);
        filename = recordFile.getName();
        showProDialog();
        // The seek bar has not moved yet, so its progress is 0 and the last argument is 0 × 18 =
        // 0.
        P2PHandler.getInstance().playbackConnect(deviceId, deviceId, devicePwd, filename, recordFile.getPosition(), 0, 0, 896, 896, 0, 0, sbVoide.getProgress() * 18);
        sbVoide.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvPlayTime.setText(AppUtil.secplayTime(i));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks two seconds before the release point: releasing at 60 calls
                // jumpRecode(58), which then sets currtime back to 60 from the bar.
                jumpRecode(seekBar.getProgress() - 2);
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(gridLayoutManager.VERTICAL);
        initdata();
    }


    /**
     * Because isMute starts true, the changeMuteState call here unmutes: the music stream goes to
     * its maximum volume and the icon shows sound on.
     */
    private void initdata() {
        int time = 0;
        P2PHandler.getInstance().playbackConnect(deviceId, deviceId, devicePwd, filename, recordFile.getPosition(), 0, 0, 896, 896, 0, 0, time);
        img_play.setImageResource(R.mipmap.camera_state_play);
        long time1 = System.currentTimeMillis();
        changeMuteState();
    }


    @Override
    protected void onVideoPTS(long pts) {

    }


    @Override
    protected void onP2PViewSingleTap() {

    }

    @Override
    protected void onCaptureScreenResult(boolean issuccess, int error) {

    }

    /**
     * Fills the inherited pView from the layout; the receiver and this method work on pView rather
     * than the bound pview field.
     */
    public void initp2pView() {
        pView = (P2PView) findViewById(R.id.pview);
        initP2PView(7, 1);
        pView.halfScreen();

        titleTvText.setText(getString(R.string.camera_playback));
        title_tv_text_top.setText(getString(R.string.camera_playback));
    }

    public void regFilter() {
        IntentFilter fil = new IntentFilter();
        fil.addAction(P2P_REJECT);
        fil.addAction(P2P_ACCEPT);
        fil.addAction(P2P_READY);
        registerReceiver(mReceiver, fil);
    }

    /**
     * Each second, while not paused, currtime rises by one and the bar and label update as long as
     * it stays below file_time; with file_time 90 the last value shown is 89. The task reposts
     * itself past the end and stops only when onDestroy removes all handler callbacks.
     */
    private void changePro() {
        Runnable updateTask = new Runnable() {
            @Override
            public void run() {
                if (!isPlay) {
                    currtime++;
                    if (currtime < file_time) {
                        sbVoide.setProgress(currtime);
                        tvPlayTime.setText(AppUtil.secplayTime(currtime));
                    }
                }
                mHandler.postDelayed(this, 1000);
            }
        };
        mHandler.postDelayed(updateTask, 1000);
    }


    @Override
    protected void onGoBack() {

    }

    @Override
    protected void onGoFront() {

    }

    @Override
    protected void onExit() {

    }


    @Override
    public void onDestroy() {
        // Drops the receiver, stops the tick task by clearing every pending handler message, and
        // ends the P2P session before the base class tears down.
        unregisterReceiver(mReceiver);
        mHandler.removeCallbacksAndMessages(null);
        P2PHandler.getInstance().finish();
        super.onDestroy();
    }

    /**
     * These helpers wrap MediaPlayer.iRecFilePlayingControl with a command code, a position and a
     * byte payload, and report success only when the call returns 1; pause, resume and jump send
     * the bytes of the literal test.
     */
    public boolean pausePlayBackRecode() {
        int result = MediaPlayer.iRecFilePlayingControl(2, 0, "test".getBytes());
        return result == 1;
    }

    public boolean startPlayBackRecode() {
        int result = MediaPlayer.iRecFilePlayingControl(3, 0, "test".getBytes());
        return result == 1;
    }

    /**
     * Unlike pause and resume, previous and next pass the caller's filename bytes and position
     * through.
     */
    @Override
    public boolean previous(String filename, int position) {
        int result = MediaPlayer.iRecFilePlayingControl(6, position, filename.getBytes());
        return result == 1;
    }

    @Override
    public boolean next(String filename, int position) {
        int result = MediaPlayer.iRecFilePlayingControl(5, position, filename.getBytes());
        return result == 1;
    }

    /**
     * currtime is reset from the seek bar whatever the call returns, so the tick task continues
     * from where the thumb was released, not from the position passed in.
     */
    public boolean jumpRecode(int position) {
        int result = MediaPlayer.iRecFilePlayingControl(4, position, "test".getBytes());
        currtime = sbVoide.getProgress();
        return result == 1;
    }

    /**
     * Starts true so the first changeMuteState call, made by initdata, unmutes.
     */
    boolean isMute = true;

    /**
     * Sets STREAM_MUSIC, the device-wide music volume, to 0 or to its maximum; isMute flips even
     * when no AudioManager is returned, but then neither the volume nor the icon changes.
     */
    private void changeMuteState() {
        isMute = !isMute;
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            if (isMute) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                imgVoice.setImageResource(R.mipmap.camera_sound_mute);
            } else {
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
                imgVoice.setImageResource(R.mipmap.camera_sound_open);
            }
        }
    }

    @Override
    public int getActivityInfo_2() {
        return 33;
    }

    /**
     * Returning true after finish stops the default back handling from also running.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //当用户按下的如果是回退按钮会怎样
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PlayBackActivity.this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showProDialog() {
        dialog = ProgressDialog.createDialog(this);
        dialog.setMessage(getResources().getString(R.string.foot_view_loading));
        dialog.show();
    }

    /**
     * dialog is null until showProDialog has run, hence the check.
     */
    public void hindProDialog() {
        if (dialog != null) dialog.dismiss();
    }
}

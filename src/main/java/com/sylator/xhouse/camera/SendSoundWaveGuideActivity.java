/*
 * Shows a guide page and a progress page. The send button raises the volume, switches to the
 * progress page, starts a one-second countdown on the main-thread Handler and starts the
 * sound-wave sender. The sender's callback either restarts sending when a round ends, or, when the
 * expected camera answers, stops everything and opens the next screen with a Contact built from
 * the found device. isSending is the flag every path checks. stopSending clears it, cancels the
 * countdown and restores the guide page; it runs on timeout, on success and whenever the screen
 * stops.
 */
package com.sylator.xhouse.camera;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.jwkj.device.entity.LocalDevice;
import com.jwkj.device.soundwave.ResultCallback;
import com.jwkj.device.soundwave.SoundWaveSender;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Adding a camera whose QR code was scanned: plays the phone's Wi-Fi name and password as sound
 * until the scanned camera (deviceId) reports that it joined the network, for at most 120 s.
 * The camera is then handed to QRcodeConnSecondActivity (as a Contact, with deviceType,
 * ipAddress and visitorUserPwd), which sets its passwords and adds it.
 */
public class SendSoundWaveGuideActivity extends BaseActivity {

    private static final int WAIT_SECONDS = 120;
    /** Password the camera gets first on the LAN. */
    private static final String LAN_PASSWORD = "123456";

    @BindView(R.id.img_camera_bg)
    ImageView imgCameraBg;
    @BindView(R.id.tv_wifi_name)
    TextView tvWifiName;
    @BindView(R.id.layout_send_guide)
    LinearLayout layoutSendGuide;
    @BindView(R.id.layout_process)
    LinearLayout layoutProcess;
    @BindView(R.id.tv_second)
    TextView tvSecond;

    private WifiInformation wifiInformation;
    private String deviceType;
    private String deviceId;
    private String visitorUserPwd;
    private boolean isSending;
    /**
     * Counts down from WAIT_SECONDS, one per tick of countdown.
     */
    private int secondsLeft;
    private final Handler mHandler = new Handler();

    private final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            // Decrements before showing, so the first tick, one second after the tap, shows 119,
            // and the 120th tick reaches 0 and ends the attempt with the failure toast. Math.max
            // keeps the label from showing a negative number.
            secondsLeft--;
            tvSecond.setText(String.valueOf(Math.max(secondsLeft, 0)));
            if (secondsLeft <= 0) {
                stopSending();
                showToastShort(getString(R.string.camera_txt_link_fail));
            } else {
                // The runnable re-posts itself; removeCallbacks in stopSending and onDestroy
                // breaks this chain.
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen turning off would stop the activity, and onStop would end sending, so the
        // screen is kept on while the sound plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_send_sound_wave_guide);
        ButterKnife.bind(this);
        initData();
        // Must follow initData, because it reads deviceType and wifiInformation, which initData
        // fills in.
        initViews();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        wifiInformation = (WifiInformation) intent.getSerializableExtra("WifiInformation");
        deviceType = intent.getStringExtra("deviceType");
        deviceId = intent.getStringExtra("deviceId");
        visitorUserPwd = intent.getStringExtra("visitorUserPwd");
    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.camera_sound_wave_guide_title));
        // Only the "JW_RF" model gets the other background image; any other value, null included,
        // gets the default one.
        imgCameraBg.setImageResource("JW_RF".equals(deviceType) ? R.mipmap.gwell_add_rf_bg : R.mipmap.gwell_add_bg);
        tvWifiName.setText(getString(R.string.camera_sound_wave_txt_wifi) + wifiInformation.getSsid());
    }

    @OnClick(R.id.btn_send)
    public void onViewClicked(View view) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The music stream is set to its maximum with flags 0, so no volume panel appears.
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != max) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
        }
        layoutSendGuide.setVisibility(View.GONE);
        layoutProcess.setVisibility(View.VISIBLE);
        secondsLeft = WAIT_SECONDS;
        tvSecond.setText(String.valueOf(secondsLeft));
        // Removing a pending tick before posting means a second tap restarts the countdown rather
        // than running two chains that count down twice as fast.
        mHandler.removeCallbacks(countdown);
        mHandler.postDelayed(countdown, 1000);
        // Set before sending starts, so the first callbacks already see it as true.
        isSending = true;
        sendSoundWave();
    }

    private void sendSoundWave() {
        SoundWaveSender.getInstance().with(this)
                .setWifiSet(wifiInformation.getSsid(), wifiInformation.getPwd())
                .send(new ResultCallback() {
                    @Override
                    public void onNext(LocalDevice device) {
                        Log.d(TAG, "camera on the network: " + device);
                        // Ignores answers after sending has stopped. When a device id was scanned,
                        // it also ignores any device with another id. With an empty deviceId, the
                        // first device to answer is taken.
                        if (!isSending || (!TextUtils.isEmpty(deviceId) && !deviceId.equals(device.getId()))) {
                            return;
                        }
                        // Stopping first clears isSending, so further onNext or onStopSend calls
                        // do nothing while the next screen opens.
                        stopSending();
                        showToastShort(getString(R.string.camera_txt_link_s));
                        addCamera(device);
                    }

                    @Override
                    public void onStopSend() {
                        // A finished round is restarted only while still sending; after
                        // stopSending the flag is false, which ends the loop.
                        if (isSending) {
                            sendSoundWave();
                        }
                    }
                });
    }

    /** Stops sending and the countdown, and shows the first page again. */
    private void stopSending() {
        // The guard calls stopSend at most once per attempt, for example when onStop follows a
        // success. The countdown removal and page switch still run every time.
        if (isSending) {
            isSending = false;
            SoundWaveSender.getInstance().stopSend();
        }
        mHandler.removeCallbacks(countdown);
        layoutProcess.setVisibility(View.GONE);
        layoutSendGuide.setVisibility(View.VISIBLE);
    }

    private void addCamera(LocalDevice device) {
        Contact contact = new Contact();
        contact.contactId = device.getId();
        contact.contactName = device.getId();
        // Parsed only up to nine digits: 999,999,999 fits below Integer.MAX_VALUE (2,147,483,647),
        // so parseInt cannot overflow. Longer or non-numeric ids leave id at 0.
        if (Util.isNumeric(device.getId()) && device.getId().length() <= 9) {
            contact.id = Integer.parseInt(device.getId());
        }
        contact.contactPassword = LAN_PASSWORD;
        // The user password is a fresh random ten-character string for each camera added.
        contact.userPassword = QRcodeConnSecondActivity.getRandomString(10);
        contact.setCustomId(device.getCustomId());
        // An empty or null MAC is replaced by twelve zeros.
        contact.setMac(TextUtils.isEmpty(device.getMac()) ? "000000000000" : device.getMac());
        try {
            // If the address cannot be resolved, ipadressAddress stays null and the next screen
            // still opens, with the raw text also passed as ipAddress.
            contact.ipadressAddress = InetAddress.getByName(device.getIP());
        } catch (UnknownHostException e) {
            Log.e(TAG, "camera address: " + e.getMessage());
        }
        Intent intent = new Intent(this, QRcodeConnSecondActivity.class);
        intent.putExtra("deviceType", deviceType);
        intent.putExtra("contact", contact);
        intent.putExtra("ipAddress", device.getIP());
        intent.putExtra("visitorUserPwd", visitorUserPwd);
        startActivity(intent);
        // Finishing means Back from the next screen does not return to this finished guide.
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the foreground always ends sending and the countdown, so nothing keeps playing
        // or ticking off-screen.
        stopSending();
    }

    @Override
    protected void onDestroy() {
        // The chain is removed again before destruction, in case a tick is still queued.
        mHandler.removeCallbacks(countdown);
        super.onDestroy();
    }
}

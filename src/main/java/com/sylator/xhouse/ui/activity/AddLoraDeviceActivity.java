/*
 * Reads the stored session and the extras deviceType and hostId. For a sensor, onCreate settles
 * which hub to use before any view is built. Both the typed number and a camera scan go through
 * addLoraDevice, which picks the hub or the sensor request by deviceType. Replies come back on
 * mHandler as 0 and 1, and isAddByID, set just before each request, tells the handler whether a
 * failure came from the typed number. Scanning needs storage and then camera permission, with each
 * grant re-running the same check.
 */
package com.sylator.xhouse.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrConfig;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.ui.views.MyQrManager;

/**
 * Adds a LoRa security hub (extra deviceType "LORA_HOST") or a LoRa sensor under a hub (any other
 * deviceType, with the hub's id in extra "hostId"), from the number typed in ("DEVICENO") or the
 * QR code of the device, sent whole ("QRCODE"). Replies arrive on mHandler as 0 (added), 1 (error
 * text) and 100 (session ended).
 */
public class AddLoraDeviceActivity extends BaseActivity {
    private ImageView imgBg;
    private EditText edtDeviceNo;
    private Button btnRfAdd;

    private SharedPreferences sp;
    private String token;
    private Long userId;
    /** "LORA_HOST" to add a hub; the sensor types ("LORA_DB" from the add screens) add a sensor. */
    private String deviceType;
    /** The hub a sensor is added under; 0 when the caller gave none. */
    private long hostId;
    /** True when the last request came from the typed number, so a failure relabels the button. */
    private boolean isAddByID = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_lora_device);
        // initData must run first, because isHost() and the hostId test below read the extras it
        // loads.
        initData();
        // Only a sensor opened without a hub reaches chooseHost. Worked cases: a sensor with
        // hostId 7 skips it. With no hostId and a single hub of id 12, hostId becomes 12 and the
        // views are built. With no hostId and no hubs, or two or more hubs, chooseHost has already
        // called finish() and returns false.
        if (!isHost() && hostId == 0 && !chooseHost()) {
            // Returning here skips initViews, so a screen that is finishing never sets up its
            // listeners.
            return;
        }
        initViews();
    }

    private boolean isHost() {
        // The constant comes first, so a missing deviceType extra (null) counts as a sensor rather
        // than throwing.
        return "LORA_HOST".equals(deviceType);
    }

    /**
     * A sensor started without a hub takes the only hub the user has; with several, the hub is
     * picked on LoraHostsActivity, which comes back here with it. Returns false when this screen
     * is closed instead.
     */
    private boolean chooseHost() {
        // A null list is treated like an empty one: the user is told to add a hub first and the
        // screen closes.
        if (Common.loraHostList == null || Common.loraHostList.size() == 0) {
            showToastShort(getString(R.string.add_device_txt_pls_add_host));
            finish();
            return false;
        }
        if (Common.loraHostList.size() == 1) {
            // The single hub is taken without asking, and the caller goes on to build the views.
            hostId = Common.loraHostList.get(0).getId();
            return true;
        }
        Intent intent = new Intent(this, LoraHostsActivity.class);
        intent.putExtra("deviceType", deviceType);
        // Only deviceType goes along; hostId is not set on this intent.
        startActivity(intent);
        finish();
        return false;
    }

    @Override
    public void initViews() {
        registerBack();
        imgBg = (ImageView) findViewById(R.id.img_bg);
        edtDeviceNo = (EditText) findViewById(R.id.edt_device_no);
        btnRfAdd = (Button) findViewById(R.id.btn_rf_add);
        TextView tvGuide = (TextView) findViewById(R.id.tv_add_guide);
        // Title, picture, guide text and hint all follow isHost(); the listeners below are the
        // same for a hub and a sensor.
        if (isHost()) {
            setBarTitle(getString(R.string.add_device_txt_lora_host));
            imgBg.setImageResource(R.mipmap.device_rf_gateway);
            tvGuide.setText(R.string.add_lora_txt_host_guide);
            edtDeviceNo.setHint(R.string.add_lora_txt_host_no_hint);
        } else {
            setBarTitle(getString(R.string.add_device_txt_lora_probe_sensor));
            imgBg.setImageResource(R.mipmap.deviced_lora_ir_sensor);
            tvGuide.setText(R.string.add_lora_txt_device_guide);
            edtDeviceNo.setHint(R.string.add_lora_txt_device_no_hint);
        }
        btnRfAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming turns a number made only of spaces into "", which is refused below
                // without a request.
                String deviceNo = edtDeviceNo.getText().toString().trim();
                if ("".equals(deviceNo)) {
                    showToastShort(getString(R.string.add_rf_txt_seria_number_unnull));
                    return;
                }
                isAddByID = true;
                // A typed number goes with an empty QR string; the scan path sends the reverse.
                addLoraDevice("DEVICENO", deviceNo, "");
            }
        });
        findViewById(R.id.btn_rf_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissionAndScan();
            }
        });
    }

    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        token = sp.getString("token", "");
        String userIdStr = sp.getString("userId", "");
        if (!"".equals(userIdStr)) {
            // userId is parsed only when a value is stored; with none it stays null and is passed
            // on as null.
            userId = Long.parseLong(userIdStr);
        }
        deviceType = getIntent().getStringExtra("deviceType");
        // Defaults to 0L when the extra is absent, which onCreate reads as no hub chosen.
        hostId = getIntent().getLongExtra("hostId", 0L);
    }

    /**
     * Created as a field on the main thread, so replies are handled there and may touch views and
     * finish the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showToastShort(getString(R.string.add_rf_txt_add_success));
                    // The home list reloads on resume and shows the new hub or sensor.
                    AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
                    finish();
                    break;
                case 1:
                    String error = (String) msg.obj;
                    // A null text or the JSON parse error text becomes the plain add-failed
                    // message; any other text is shown unchanged.
                    if (error == null || error.equals(getString(R.string.json_parse_error))) {
                        showToastShort(getString(R.string.add_rf_txt_add_fail));
                    } else {
                        showToastShort(error);
                    }
                    // Only a failure of the typed number relabels the add button; a failed scan
                    // leaves it as it was.
                    if (isAddByID) {
                        btnRfAdd.setText(R.string.add_rf_txt_add_again);
                    }
                    break;
                case 100:
                    showToastShort((String) msg.obj);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    // commit writes synchronously, so the emptied token and user id are stored
                    // before the login screen starts.
                    editor.commit();
                    Utils.finishToLogin(AddLoraDeviceActivity.this);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void addLoraDevice(String addType, String deviceNo, String qrCode) {
        // A hub request carries no hostId. A sensor request carries the hostId that onCreate took
        // from the extra or from the only hub.
        if (isHost()) {
            OkHttpUtils.addLoraHost(this, token, userId, deviceNo, addType, qrCode, mHandler, 0, 1, TAG);
        } else {
            OkHttpUtils.addLoraDevice(this, token, userId, hostId, deviceNo, addType, qrCode, mHandler, 0, 1, TAG);
        }
    }

    /**
     * Storage (34) and then camera (35) are asked for one at a time; the scanner opens once both
     * are granted.
     */
    private void checkPermissionAndScan() {
        // Worked order with neither permission held: the first tap asks for storage (34); granting
        // it re-enters here and asks for camera (35); granting that re-enters again and reaches
        // the scanner. A denial stops the chain until the next tap.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 34);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA}, 35);
        } else if (Utils.isCameraCanUse()) {
            // Reached only when Utils.isCameraCanUse() returns true; otherwise the tap opens
            // nothing.
            goScannerZbar();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when a request is interrupted, so its length is checked first.
        // Only entry 0 is read because each request asks for a single permission.
        if ((requestCode == 34 || requestCode == 35) && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkPermissionAndScan();
        }
    }

    private void goScannerZbar() {
        QrConfig qrConfig = new QrConfig.Builder()
                .setDesText("")
                .setShowDes(false)
                .setShowLight(true)
                .setShowTitle(true)
                .setShowAlbum(false)
                .setCornerColor(Color.WHITE)
                .setLineColor(Color.YELLOW)
                .setLineSpeed(2000)
                .setScanType(1)
                .setScanViewType(1)
                .setCustombarcodeformat(25)
                .setPlaySound(true)
                .setNeedCrop(false)
                .setDingPath(R.raw.qrcode)
                .setIsOnlyCenter(true)
                .setTitleText(getString(R.string.add_device_txt_scan_qr))
                .setTitleBackgroudColor(Color.parseColor("#ffefeff1"))
                .setTitleTextColor(Color.BLACK)
                .setShowZoom(true)
                .setAutoZoom(false)
                .create();
        MyQrManager.getInstance().init(qrConfig).startScan(this, new MyQrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(ScanResult result) {
                String scanResult = result.getContent();
                Log.d(TAG, "scanResult: " + scanResult);
                // Null or empty content sends nothing and asks the user to scan again.
                if (scanResult == null || "".equals(scanResult)) {
                    showToastShort(getString(R.string.add_device_txt_f_rescan));
                    return;
                }
                // Cleared so a failed scan does not relabel the button, even after an earlier
                // typed attempt.
                isAddByID = false;
                // No prefix is checked here, unlike AddLockActivity. Any non-empty content goes to
                // the hub or sensor request with an empty number.
                addLoraDevice("QRCODE", "", scanResult);
            }
        });
    }
}

/*
 * Reads the session token and user id saved under "xhouse", and lets both the typed number and a
 * camera scan call OkHttpUtils.addNbDevice with them, handing over mHandler with 0 and 1 as its
 * reply codes. isAddByID, set just before each request, tells the handler whether a failure came
 * from the typed number. Scanning waits for storage and then camera permission, and each grant
 * re-runs the same check. On success the screen closes back to the home list. An ended session
 * clears the stored login and leaves for the login screen.
 */
package com.sylator.xhouse.ui.activity;

import android.Manifest;
import android.content.Context;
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

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrConfig;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.ui.views.MyQrManager;

/**
 * Adds an NB-IoT lock (NB_LOCK) from the lock number typed in ("DEVICENO") or from the QR code
 * of the lock, sent whole ("QRCODE"). Replies arrive on mHandler as 0 (added), 1 (error text) and
 * 100 (session ended).
 */
public class AddNbLockActivity extends BaseActivity {
    private ImageView imgBg;
    private EditText edtLockNo;
    private Button btnRfAdd;

    private SharedPreferences sp;
    private String token;
    private Long userId;
    /** True when the last request came from the typed number, so a failure relabels the button. */
    private boolean isAddByID = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_nb_lock);
        initData();
        // initData runs first so token and userId are filled before any click listener can send
        // them.
        initViews();
    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.add_device_txt_nb_lock));
        imgBg = (ImageView) findViewById(R.id.img_bg);
        edtLockNo = (EditText) findViewById(R.id.edt_lock_no);
        btnRfAdd = (Button) findViewById(R.id.btn_rf_add);
        imgBg.setImageResource(R.mipmap.device_lock);
        btnRfAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming turns a number made only of spaces into "", which is refused below
                // without a request.
                String lockNo = edtLockNo.getText().toString().trim();
                if ("".equals(lockNo)) {
                    showToastShort(getString(R.string.add_rf_txt_seria_number_unnull));
                    return;
                }
                isAddByID = true;
                // A typed number goes with an empty QR string, and the scan path does the reverse,
                // so exactly one of the two carries the lock's identity.
                OkHttpUtils.addNbDevice(AddNbLockActivity.this, userId, token, "DEVICENO", lockNo, "",
                        mHandler, 0, 1, TAG);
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
                    // The home list reloads on resume and shows the new lock.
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
                    Utils.finishToLogin(AddNbLockActivity.this);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Storage (34) and then camera (35) are asked for one at a time; the scanner opens once both
     * are granted.
     */
    private void checkPermissionAndScan() {
        // Worked order with neither permission held: the first tap asks for storage (34); granting
        // it re-enters here and asks for camera (35); granting that re-enters again and opens the
        // scanner. A denial stops the chain until the next tap.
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
                // No prefix is checked here; any non-empty content is sent whole with an empty
                // lock number.
                OkHttpUtils.addNbDevice(AddNbLockActivity.this, userId, token, "QRCODE", "", scanResult,
                        mHandler, 0, 1, TAG);
            }
        });
    }
}

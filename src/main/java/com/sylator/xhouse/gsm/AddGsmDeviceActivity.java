/*
 * Screen for adding a GSM device to the signed-in user's account, either from a typed serial
 * number or from a scanned QR code. Both routes set isAddByID and then call addGsmDevice, which
 * sends the request through OkHttpUtils with the token and user id read from the xhouse
 * preferences. Replies come back to mHandler: what 0 means success and 1 means failure, and 100
 * shows its message and goes to login. isAddByID is read again when a failure arrives, so it has
 * to be set before each request.
 */
package com.sylator.xhouse.gsm;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrConfig;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.ui.activity.MainActivity;
import com.sylator.xhouse.ui.views.MyQrManager;

public class AddGsmDeviceActivity extends BaseActivity {
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.edt_serial_number)
    EditText edtSerialNumber;
    @BindView(R.id.btn_rf_add)
    Button btnRfAdd;

    private SharedPreferences sp;
    private String token;
    /**
     * Stays null when no userId is stored.
     */
    private Long userId;
    private Long hostId;
    /**
     * True for the typed serial-number route and false for the scan route. It decides which
     * request fields are filled and whether a failure relabels the add button.
     */
    private boolean isAddByID = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_gsm_device);
        ButterKnife.bind(this);
        // initData runs before initViews, and both need ButterKnife.bind to have run first,
        // because initData uses edtSerialNumber.
        initData();
        initViews();
    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.add_gsm_device_detail));
    }

    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        token = sp.getString("token", "");
        String userIdTemp = sp.getString("userId", "");
        if (!"".equals(userIdTemp)) {
            // parseLong throws NumberFormatException if the stored value is not numeric.
            userId = Long.parseLong(userIdTemp);
        }
        edtSerialNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Hardware Enter key events are consumed so Enter does nothing in the field. Other
                // editor actions, including IME actions with a null event, return false and get
                // default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so messages run on
     * that thread's looper, the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String success = (String) msg.obj;
                    showToastShort(getString(R.string.add_rf_txt_add_success));
                    // On success the screen finishes and control goes back toward MainActivity.
                    AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
                    finish();
                    break;
                case 1:
                    String error = (String) msg.obj;
                    // Server error text is matched against known strings. The JSON-parse text
                    // becomes the generic failure toast, the not-exist and already-added texts map
                    // to localized messages, and any other text is shown as is.
                    if (error.equals(getString(R.string.json_parse_error))) {
                        showToastShort(getString(R.string.add_rf_txt_add_fail));
                    } else if (getString(R.string.txt_gsm_no_exit).equals(error)) {
                        showToastShort(getString(R.string.txt_4g_no_exit));
                    } else if ("4G设备已被添加".equals(error)) {
                        showToastShort(getString(R.string.return_txt_gsm_was_added_other));
                    } else {
                        showToastShort(error);
                    }
                    // Only the typed route relabels the button, so the user can retry the same
                    // serial.
                    if (isAddByID) {
                        btnRfAdd.setText(R.string.add_rf_txt_add_again);
                    }
                    break;
                case 100:
                    String mes = (String) msg.obj;
                    showToastShort(mes);
                    Utils.finishToLogin(AddGsmDeviceActivity.this);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void addGsmDevice(String serialNumber) {
        if (isAddByID) {
            // The typed route sends the serial as the device number with type DEVICENO and an
            // empty QR field. The scan route swaps these and uses QRCODE. 0 and 1 are the what
            // codes mHandler handles for success and failure.
            OkHttpUtils.addGsmDevice(this, token, userId, hostId, serialNumber, "DEVICENO", "", mHandler, 0, 1, TAG);
        } else {
            OkHttpUtils.addGsmDevice(this, token, userId, hostId, "", "QRCODE", serialNumber, mHandler, 0, 1, TAG);
        }
    }

    @OnClick({R.id.btn_rf_add, R.id.btn_rf_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_rf_add:
                // trim drops surrounding spaces, so a field holding only spaces counts as empty
                // and shows the must-not-be-empty toast.
                String serialNumber = edtSerialNumber.getText().toString().trim();
                if (serialNumber == null || "".equals(serialNumber)) {
                    showToastShort(getString(R.string.add_rf_txt_seria_number_unnull));
                    return;
                }
                isAddByID = true;
                addGsmDevice(serialNumber);
                break;
            case R.id.btn_rf_scan:
                // Storage permission is checked before camera permission, and each click requests
                // at most one missing permission. After granting one, the user taps scan again to
                // reach the next check or the scanner.
                if (ContextCompat.checkSelfPermission(AddGsmDeviceActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(AddGsmDeviceActivity.this,
                            new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 34);
                } else if (ContextCompat.checkSelfPermission(AddGsmDeviceActivity.this, android.Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(AddGsmDeviceActivity.this,
                            new String[]{android.Manifest.permission.CAMERA}, 35);
                } else {
                    // If the camera cannot be used, the click ends without scanning.
                    if (!Utils.isCameraCanUse()) {
                        break;
                    }
                    goScannerZbar();
                }
        }
    }

    private void goScannerZbar() {
        // Scanner setup: torch, title and zoom controls are shown, there is no album picker, a
        // sound plays on success, and decoding is limited to the centre frame.
        final QrConfig qrConfig = new QrConfig.Builder()
                .setDesText("") //扫描框下文字
                .setShowDes(false)//是否显示扫描框下面文字
                .setShowLight(true)//显示手电筒按钮
                .setShowTitle(true)//显示Title
                .setShowAlbum(false)//显示从相册选择按钮(无)
                .setCornerColor(Color.WHITE)     //设置扫描框颜色
                .setLineColor(Color.YELLOW)      //设置扫描线颜色
                .setLineSpeed(2 * 1000)
                .setScanType(1)
                .setScanViewType(1)//扫描框类型
                .setCustombarcodeformat(25)
                .setPlaySound(true)//是否扫描成功后bi~的声音
                .setNeedCrop(false)//是否裁剪
                .setDingPath(R.raw.qrcode)//设置提示音
                .setIsOnlyCenter(true)//是否只识别框中内容
                .setTitleText(getString(R.string.add_device_txt_scan_qr))//设置Tilte文字
                .setTitleBackgroudColor(Color.parseColor("#ffefeff1"))//设置状态栏颜色
                .setTitleTextColor(Color.BLACK)//设置Title文字颜色
                .setShowZoom(true)//是否显示缩放
                .setAutoZoom(false)//是否自动缩放
                .create();
        // The callback runs after a successful decode. Null or empty content is ignored and sends
        // no request.
        MyQrManager.getInstance().init(qrConfig).startScan(this, new MyQrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(ScanResult result) {
                String ret = result.getContent();
                try {
                    Log.d(TAG, "scanResult: " + ret);
                    if (ret != null && !"".equals(ret)) {
                        // Cleared before the request so that a failure reply does not relabel the
                        // add button.
                        isAddByID = false;
                        addGsmDevice(ret);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToastShort(getString(R.string.add_rf_txt_add_fail));
                }
            }
        });
    }
}

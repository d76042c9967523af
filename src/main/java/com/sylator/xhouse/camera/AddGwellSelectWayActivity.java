/*
 * Lets the user choose how to add a camera. The smart-connection and wired options open their
 * setup screens directly. The scan option reads a QR code and asks the server to bind the scanned
 * device ID. From the reply it derives a visitor password, then opens a setup screen chosen by the
 * network mode in the code. The scan path runs goScannerZbar, then isBind, whose success reply
 * calls randomCreateGuestPwd before goConfigNetwork. The parsed scan is kept in a field so these
 * later callbacks can read it, and the launching intent's device type is passed to every screen
 * opened here.
 */
package com.sylator.xhouse.camera;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrConfig;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.ui.views.MyQrManager;
import com.libhttp.entity.LockDeviceBindMasterResult;
import com.libhttp.subscribers.SubscriberListener;
import com.lsemtmf.genersdk.tools.commen.ToastTools;
import com.p2p.core.P2PHandler;
import com.p2p.core.P2PSpecial.HttpSend;

public class AddGwellSelectWayActivity extends BaseActivity {
    /**
     * Preferences file "xhouse", opened in onCreate; only gwellUserId is read from it here.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor edt;
    String deviceType;
    /**
     * User ID loaded in onCreate, or an empty string if none is stored; randomCreateGuestPwd
     * passes it to HTTPDecrypt together with the guest key from the bind reply.
     */
    String gwellUserId;
    /**
     * Plain visitor password set by randomCreateGuestPwd; goConfigNetwork forwards it for mode 5,
     * so it must be set before routing.
     */
    private String visitorUserPwd;
    /**
     * Second value set together with visitorUserPwd: either the second generated password or
     * EntryPassword applied to the decrypted plain password.
     */
    private String visitorPwd;
    /**
     * Parsed result of the latest scan, assigned only in the scan callback; isBind and
     * goConfigNetwork return early while it is null.
     */
    QRcodeScanNetworkMode qRcodeScanNetworkMode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_gwell_select_way);
        ButterKnife.bind(this);
        // May be null if the launcher sent no "deviceType" extra; it is forwarded unchanged to the
        // next screens.
        deviceType = getIntent().getStringExtra("deviceType");
        sp = this.getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        edt = sp.edit();
        gwellUserId = sp.getString("gwellUserId", "");
        initData();
        initViews();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        setBarTitle(getString(R.string.camera_select_add_type));
        registerBack();
    }

    /**
     * The four option rows share this handler, which branches on the clicked view's ID.
     */
    @OnClick({R.id.layout_fast_net, R.id.layout_smart_online, R.id.layout_wired_add, R.id.layout_scan_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_fast_net:
                break;
            case R.id.layout_smart_online:
                // Same extras that goConfigNetwork sends for network modes 0 and 1, so both paths
                // open the smart connection screen the same way.
                Intent intent1 = new Intent(this, SmartConnFirstActivity.class);
                intent1.putExtra("deviceType", deviceType);
                intent1.putExtra("intent_type", "smart");
                startActivity(intent1);
                break;
            case R.id.layout_wired_add:
                Intent intent2 = new Intent(this, WiredAddFirstStepActivity.class);
                intent2.putExtra("deviceType", deviceType);
                startActivity(intent2);
                break;
            case R.id.layout_scan_add:
                goScannerZbar();
                break;
        }
    }

    private void goScannerZbar() {
        QrConfig qrConfig = new QrConfig.Builder()
                .setDesText("")//扫描框下文字
                .setShowDes(false)//是否显示扫描框下面文字
                .setShowLight(true)//显示手电筒按钮
                .setShowTitle(true)//显示Title
                .setShowAlbum(false)//显示从相册选择按钮
                .setCornerColor(Color.WHITE)//设置扫描框颜色
                .setLineColor(Color.YELLOW)//设置扫描线颜色
                .setLineSpeed(2 * 1000)//设置扫描线速度
                .setScanType(1)//设置扫码类型
                .setScanViewType(1)//设置扫描框类型
                .setCustombarcodeformat(25)
                .setPlaySound(true)//是否扫描成功后bi~的声音
                .setNeedCrop(false)//从相册选择二维码之后再次截取二维码
                .setDingPath(R.raw.qrcode)
                .setIsOnlyCenter(true)//是否只识别框中内容(默认为全屏识别)
                .setTitleText(getString(R.string.add_device_txt_scan_qr))
                .setTitleBackgroudColor(Color.parseColor("#ffefeff1"))//设置状态栏颜色
                .setTitleTextColor(Color.BLACK)//设置Title文字颜色
                .setShowZoom(true)//是否手动调整焦距
                .setAutoZoom(false)//是否自动调整焦距
                .create();
        // The result arrives asynchronously in onScanSuccess below, after the scanner screen
        // returns.
        MyQrManager.getInstance().init(qrConfig).startScan(this, new MyQrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(ScanResult result) {
                String result_code = result.getContent();
                // A null or empty result is ignored and this screen stays open for another choice.
                if (result_code == null || "".equals(result_code)) {

                } else {
                    qRcodeScanNetworkMode = new QRcodeScanNetworkMode(result_code);
                    if (qRcodeScanNetworkMode.isNetworkModeQRcode()) {
                        //网络模式二维码
                        int networkmode = qRcodeScanNetworkMode.getNetworkMode();
                        // Modes 0, 1, 2, 3 and 5 all start the bind request. Any other mode, for
                        // example 4, logs the content and closes this screen, as does a code that
                        // is not a network-mode code.
                        switch (networkmode) {
                            case 0:
                                isBind();
                                break;
                            case 1:
                                isBind();
                                break;
                            case 2:
                                isBind();
                                break;
                            case 3:
                                isBind();
                                break;
                            case 5:
                                isBind();
                                break;
                            default:
                                Log.d(TAG, "当前二维码内容:" + result_code);
                                finish();
                                break;
                        }
                    } else {
                        Log.d(TAG, "当前二维码内容:" + result_code);
                        finish();
                    }
                    // Runs for every non-empty result, even after finish(), because finish only
                    // schedules the close.
                    Log.e("扫到二维码", result_code);
                }
            }
        });

    }

    /**
     * Sends the bind request for the scanned device ID; nothing is sent without a stored scan or
     * with an empty ID. Only reply code "0" continues to password setup and routing.
     */
    private void isBind() {
        if (qRcodeScanNetworkMode == null) return;
        String deviceID = qRcodeScanNetworkMode.getDeviceID();
        if (TextUtils.isEmpty(deviceID)) return;
        HttpSend.getInstance().lockDeviceBindMaster(qRcodeScanNetworkMode.getDeviceID(), new SubscriberListener<LockDeviceBindMasterResult>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(LockDeviceBindMasterResult result) {
                Log.e("ChooseAddDevice", "result = " + result);
                // A reply that Util flags for a toast shows Util's text and stops before the error
                // code is checked.
                if (Util.isTostCmd(result)) {
                    Toast.makeText(AddGwellSelectWayActivity.this, Util.GetToastCMDString(result), Toast.LENGTH_LONG).show();
                    return;
                }
                // Codes are compared as strings. "10905001" and "10905004" show the same message,
                // and any unlisted code shows the generic add-failure text.
                switch (result.getError_code()) {
                    case "0":

                        String guestKey = result.getGuestKey();
                        // Must run before goConfigNetwork, which reads visitorUserPwd for mode 5.
                        randomCreateGuestPwd(guestKey);
                        goConfigNetwork();
                        break;
                    case "10902012":
                        Toast.makeText(AddGwellSelectWayActivity.this, getResources().getString(R.string.txt_camera_scan_error1), Toast.LENGTH_LONG).show();
                        break;

                    case "10905001":
                        Toast.makeText(AddGwellSelectWayActivity.this, getResources().getString(R.string.txt_camera_scan_error2), Toast.LENGTH_LONG).show();
                        break;
                    case "10905004":
                        Toast.makeText(AddGwellSelectWayActivity.this, getResources().getString(R.string.txt_camera_scan_error2), Toast.LENGTH_LONG).show();
                        break;
                    default:
                        Toast.makeText(AddGwellSelectWayActivity.this, getResources().getString(R.string.add_rf_txt_add_fail), Toast.LENGTH_LONG).show();
                        break;
                }
            }

            @Override
            public void onError(String message, Throwable e) {
                // A failed request shows the same generic failure text as an unknown code.
                Toast.makeText(AddGwellSelectWayActivity.this, getResources().getString(R.string.add_rf_txt_add_fail), Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * With no guest key, or when decrypting it yields an empty string or "0", a random pair from
     * Util.createRandomPassword(1) is used: element 0 is the plain password and element 1 the
     * second value. Otherwise the decrypted text is the plain password and EntryPassword derives
     * the second value from it.
     */
    private void randomCreateGuestPwd(String guestKey) {
        if (TextUtils.isEmpty(guestKey)) {
            String[] password = Util.createRandomPassword(1);
            visitorUserPwd = password[0];
            visitorPwd = password[1];
            return;
        }

        String visitor = P2PHandler.getInstance().HTTPDecrypt(gwellUserId, guestKey, 128);
        if (TextUtils.isEmpty(visitor) || visitor.equals("0")) {
            String[] password = Util.createRandomPassword(1);
            visitorUserPwd = password[0];
            visitorPwd = password[1];
        } else {
            visitorUserPwd = visitor;
            visitorPwd = P2PHandler.getInstance().EntryPassword(visitorUserPwd);
        }
    }

    /**
     * Same guards as isBind: nothing happens without a stored scan or with an empty device ID.
     */
    private void goConfigNetwork() {
        if (qRcodeScanNetworkMode == null) return;
        String deviceID = qRcodeScanNetworkMode.getDeviceID();
        if (TextUtils.isEmpty(deviceID)) return;

        int type = qRcodeScanNetworkMode.getNetworkMode();
        switch (type) {
            // Modes 0 and 1 open the smart connection screen exactly as the manual option does,
            // and this screen stays open.
            case 0:
            case 1:
                Intent intent1 = new Intent(this, SmartConnFirstActivity.class);
                intent1.putExtra("deviceType", deviceType);
                intent1.putExtra("intent_type", "smart");
                startActivity(intent1);
                break;
            // Modes 2 and 3 both show the same message and close this screen without opening a
            // setup screen.
            case 2:
                //ap模式连接
                Log.d(TAG, "ap add");
                ToastTools.short_Toast(this, getResources().getString(R.string.txt_camera_scan_error5));
                finish();
                break;
            case 3:
                //SIMPLE_CONFIG CONNECT
                Log.d(TAG, "simpleconfig connect");
                ToastTools.short_Toast(this, getResources().getString(R.string.txt_camera_scan_error5));
                finish();
                break;
            // Mode 5 opens setup with connectType 4, intent_type "scan", the visitor password and
            // the device ID, then closes this screen. No other mode reaches this switch, because
            // the scan callback calls isBind only for 0–3 and 5.
            case 5:
                Log.d(TAG, "qrcode scan add");
                Intent intent = new Intent(this, SmartConnFirstActivity.class);
                intent.putExtra("connectType", 4);
                intent.putExtra("intent_type", "scan");
                intent.putExtra("visitorUserPwd", visitorUserPwd);
                intent.putExtra("deviceId", qRcodeScanNetworkMode.getDeviceID());
                intent.putExtra("deviceType", deviceType);
                startActivity(intent);
                finish();
                break;

        }

    }

    private void goAp() {

    }
}

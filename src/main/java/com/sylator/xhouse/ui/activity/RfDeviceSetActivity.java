/*
 * Settings screen for one RF gateway host or for a device or remote bound to one, letting the user
 * rename it, delete it, share it as a QR payload, hand the host to a new primary user, open
 * firmware updates, and scan a QR code to add a device. onCreate reads the login from preferences
 * and the device from Common.currDeviceInfo, and initViews shapes the layout from the deviceType
 * extra. Each server call posts JSON through OkHttpUtils with a success and failure code pair, and
 * mHandler switches on those same codes to update the UI. The isClick flag, cleared in mHandler,
 * blocks repeated dialog confirmations while a request is pending.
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
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrConfig;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.TimeUtil;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.DeviceInfo;
import com.sylator.xhouse.entity.RfDeviceKeyVo;
import com.sylator.xhouse.entity.RfDeviceVo;
import com.sylator.xhouse.entity.RfShareDeviceVo;
import com.sylator.xhouse.entity.ShareRfDevices;
import com.sylator.xhouse.ui.dialog.DeviceSetDialog;
import com.sylator.xhouse.ui.views.MyQrManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The same layout serves every RF type; which rows are visible and which server endpoint each
 * action calls both depend on currDeviceType, so a new type must be handled in initViews and in
 * both dialog branches of onViewClicked.
 */
public class RfDeviceSetActivity extends BaseActivity {

    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_set_rf_name)
    TextView tvSetRfName;
    @BindView(R.id.layout_look_device_no)
    LinearLayout layoutLookDeviceNo;
    @BindView(R.id.layout_set_rf_name)
    LinearLayout layoutSetRfName;
    @BindView(R.id.tv_look_device_no)
    TextView tvLookDeviceNo;
    @BindView(R.id.tv_set_rf_no)
    TextView tvSetRfNo;
    @BindView(R.id.tv_bind_host_name)
    TextView tvBindHostName;
    @BindView(R.id.layout_bind_rf)
    LinearLayout layoutBindRf;
    @BindView(R.id.view_line_bind_rf)
    View viewLineBindRf;
    @BindView(R.id.layout_change_primary_user)
    RelativeLayout layoutChangePrimaryUser;
    @BindView(R.id.view_line_change_primary_user)
    View viewLineChangePrimaryUser;
    @BindView(R.id.tv_rf_add_guide)
    TextView tvRfAddGuide;
    @BindView(R.id.img_rf_add_guide)
    ImageView imgRfAddGuide;
    @BindView(R.id.layout_rf_device_add_guide)
    RelativeLayout layoutRfDeviceAddGuide;
    @BindView(R.id.view_line_guide)
    View viewLineGuide;
    @BindView(R.id.tv_rf_device_key_name)
    TextView tvRfDeviceKeyName;
    @BindView(R.id.layout_rf_device_key_name)
    RelativeLayout layoutRfDeviceKeyName;
    @BindView(R.id.view_line_remote_keys)
    View viewLineRemoteKeys;
    @BindView(R.id.tv_rf_check_updatee)
    TextView tvRfCheckUpdatee;
    @BindView(R.id.layout_rf_device_check_update)
    RelativeLayout layoutRfDeviceCheckUpdate;
    @BindView(R.id.view_line_check_update)
    View viewLineCheckUpdate;
    @BindView(R.id.tv_change_primary_user)
    TextView tvChangePrimaryUser;
    @BindView(R.id.tv_rf_share)
    TextView tvRfShare;
    @BindView(R.id.layout_scan)
    LinearLayout layoutScan;
    @BindView(R.id.layout_rf_device_share)
    RelativeLayout layoutRfDeviceShare;
    @BindView(R.id.btn_delete_rf_device)
    Button btnDeleteRfDevice;
    @BindView(R.id.imgbtn_delete_rf_device)
    ImageButton imgbtnDeleteRfDevice;
    @BindView(R.id.layout_delete_rf_device)
    RelativeLayout layoutDeleteRfDevice;

    /**
     * Key list of a remote, taken from the launching bundle; it is only assigned for RF_RC,
     * INFRARED_RC and RF_LRC, the same types that show the key-name row.
     */
    private List<RfDeviceKeyVo> rcKeyVoList;
    /**
     * The same object as Common.currDeviceInfo at creation, so setAlias in mHandler also changes
     * what other screens see through Common.
     */
    private DeviceInfo deviceInfo;
    /**
     * Taken from the bundle's deviceType extra; every branch in initViews, onViewClicked and the
     * QR builders compares against it.
     */
    private String currDeviceType;
    /**
     * A single dialog field is shared by the rename and delete flows; each flow dismisses and
     * nulls the previous one before building its own, and mHandler dismisses whichever is current
     * on success.
     */
    private DeviceSetDialog mSetDialog;
    /**
     * Set when a dialog OK starts a request and cleared at the top of every handler message, so a
     * second tap is ignored until the server answers.
     */
    private boolean isClick = false;
    private SharedPreferences sp;
    private long userId;
    private String token;
    /**
     * Alias the user just typed; it becomes savedAlias only when the rename succeeds.
     */
    private String alertName;
    /**
     * Last alias known to be on the server; the failure cases in mHandler put it back on the
     * label.
     */
    private String savedAlias;
    /**
     * Only filled for non-host types, from the bundle; Bundle.getLong gives 0 when the extra is
     * missing, so a remote opened without it sends host id 0.
     */
    private Long rfHostId;

    /**
     * Built once in initViews and used both to parse the device list in mHandler and to write the
     * share payloads.
     */
    private Gson mGson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rf_device_set);
        ButterKnife.bind(this);
        // The login saved under this preferences name supplies userId and token for every request
        // on this screen.
        sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        String userIdStr = sp.getString("userId", "");
        token = sp.getString("token", "");
        if (!TextUtils.isEmpty(userIdStr)) {
            // An empty stored id leaves userId at 0; any non-numeric text makes parseLong throw
            // and creation fails.
            userId = Long.parseLong(userIdStr);
        }

        // Must run before initViews, which reads alias and MAC from deviceInfo for the host type.
        deviceInfo = Common.currDeviceInfo;
        initViews();
        initData();
    }

    /**
     * The launching intent must carry a deviceType extra; without it currDeviceType is null and
     * the first equals call throws.
     */
    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        int primaryUser = sp.getInt("primaryUser", 0);
        currDeviceType = bundle.getString("deviceType");
        // A primaryUser of 0 hides sharing for every type; a value of 1 unlocks the extra host
        // rows below, and any other value changes neither.
        if (primaryUser == 0) {
            layoutRfDeviceShare.setVisibility(View.GONE);
            viewLineBindRf.setVisibility(View.GONE);
        }

        // For the gateway host, name and number come from deviceInfo itself; for other types they
        // come from the bundle extras alias, rfRCTypeNo and rfHostAlias.
        if (currDeviceType.equals("RF_GH")) {

            setBarTitle(getString(R.string.rf_device_set_txt_title_host));
            tvDeviceName.setText(R.string.rf_device_set_txt_rf_name);
            tvLookDeviceNo.setText("");
            tvLookDeviceNo.setText(R.string.rf_device_set_txt_rf_no);
            layoutRfDeviceKeyName.setVisibility(View.GONE);
            viewLineRemoteKeys.setVisibility(View.GONE);
            layoutBindRf.setVisibility(View.GONE);
            viewLineBindRf.setVisibility(View.GONE);
            tvRfShare.setText(R.string.rf_device_set_txt_share_rf);
            btnDeleteRfDevice.setText(R.string.rf_device_set_txt_delete_host);

            tvSetRfName.setText(deviceInfo.getAlias());
            savedAlias = deviceInfo.getAlias();
            tvSetRfNo.setText(deviceInfo.getMac());

            // Transfer of primary user, firmware update and QR scanning are offered only to the
            // primary user of a host.
            if (primaryUser == 1) {
                layoutChangePrimaryUser.setVisibility(View.VISIBLE);
                viewLineChangePrimaryUser.setVisibility(View.VISIBLE);

                layoutRfDeviceCheckUpdate.setVisibility(View.VISIBLE);
                viewLineCheckUpdate.setVisibility(View.VISIBLE);
                layoutScan.setVisibility(View.VISIBLE);
            }

        } else {
            String alert = bundle.getString("alias");
            String deviceId = bundle.getString("rfRCTypeNo");
            String hostAlert = bundle.getString("rfHostAlias");
            rfHostId = bundle.getLong("rfHostId");
            tvSetRfName.setText(alert);
            savedAlias = alert;
            tvSetRfNo.setText(deviceId);
            tvBindHostName.setText(hostAlert);

            // The three remote types share the key-name row; RF_LRC only differs in its title.
            if (currDeviceType.equals("RF_RC")
                    || currDeviceType.equals("INFRARED_RC")
                    || currDeviceType.equals("RF_LRC")) {
                // The list is kept so the key-name row can pass it on to RfRemoteKeySetActivity
                // unchanged.
                rcKeyVoList = bundle.getParcelableArrayList("rfDeviceKeys");
                layoutRfDeviceKeyName.setVisibility(View.VISIBLE);
                if (currDeviceType.equals("RF_LRC")) {
                    setBarTitle(getString(R.string.rf_device_set_txt_title_lrc));
                } else {
                    setBarTitle(getString(R.string.rf_device_set_txt_title_remote));
                }
            } else {
                tvDeviceName.setText(getString(R.string.rf_device_set_txt_names));
                tvLookDeviceNo.setText(getString(R.string.rf_device_set_txt_models));
                // These four Zigbee types hide the add-guide row; every other non-remote device
                // shows it.
                if ("ZIGBEE_SS".equals(currDeviceType) || "ZIGBEE_ONE_LCP".equals(currDeviceType)
                        || "ZIGBEE_TWO_LCP".equals(currDeviceType) || "ZIGBEE_THREE_LCP".equals(currDeviceType)) {
                    viewLineGuide.setVisibility(View.GONE);
                    layoutRfDeviceAddGuide.setVisibility(View.GONE);
                } else {
                    viewLineGuide.setVisibility(View.VISIBLE);
                    layoutRfDeviceAddGuide.setVisibility(View.VISIBLE);
                }

                setBarTitle(getString(R.string.device_detail_set_title));
                layoutRfDeviceKeyName.setVisibility(View.GONE);
                viewLineRemoteKeys.setVisibility(View.GONE);
            }
        }
        registerBack();
        // serializeNulls writes unset ShareRfDevices fields as null in the QR payload, and
        // disableHtmlEscaping keeps characters such as = and < literal instead of as unicode
        // escapes.
        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();

    }

    @Override
    public void initData() {
    }

    /**
     * Message codes come in success and failure pairs matching the requests below: 0/1 host
     * rename, 2/3 device or remote rename, 4/5 host delete, 6/7 device or remote delete, 10/11
     * host device list, 12/13 QR add, and 100 for an expired session.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Clearing here, before the switch, ends the double-tap guard for any reply, success
            // or failure alike.
            isClick = false;
            switch (msg.what) {
                // Host rename succeeded: the typed alias becomes both the stored alias and the
                // saved fallback, and the dialog closes.
                case 0:
                    String obj = (String) msg.obj;
                    showToastShort(RfDeviceSetActivity.this.getString(R.string.rf_device_set_txt_alert_s));
                    RfDeviceSetActivity.this.deviceInfo.setAlias(alertName);
                    savedAlias = alertName;
                    if (mSetDialog != null) {
                        mSetDialog.dismiss();
                        isClick = false;
                    }
                    break;
                // Rename failed: the label had already been set to the typed text, so it is reset
                // to the saved alias and the server message shown.
                case 1:
                    String obj1 = (String) msg.obj;
                    tvSetRfName.setText(savedAlias);
                    showToastShort(obj1);
                    break;
                case 2:
                    showToastShort(RfDeviceSetActivity.this.getString(R.string.rf_device_set_txt_alert_s));
                    RfDeviceSetActivity.this.deviceInfo.setAlias(alertName);
                    savedAlias = alertName;
                    if (mSetDialog != null) {
                        mSetDialog.dismiss();
                        isClick = false;
                    }
                    break;
                case 3:
                    String object4 = (String) msg.obj;
                    tvSetRfName.setText(savedAlias);
                    showToastShort(object4);
                    break;
                // Host delete succeeded; leaving through gotoMainActivity avoids returning to
                // screens that still show the removed host.
                case 4:
                    showToastShort(RfDeviceSetActivity.this.getString(R.string.rf_device_set_txt_delete_s));
                    if (mSetDialog != null) {
                        mSetDialog.dismiss();
                        isClick = false;
                    }
                    RfDeviceSetActivity.this.gotoMainActivity();
                    break;
                // Failure codes 5, 7, 11 and 13 only show the message text and leave the dialog
                // open for another try.
                case 5:
                    String obj2 = (String) msg.obj;
                    showToastShort(obj2);
                    break;

                case 6:
                    showToastShort(RfDeviceSetActivity.this.getString(R.string.rf_device_set_txt_delete_s));
                    if (mSetDialog != null) {
                        mSetDialog.dismiss();
                        isClick = false;
                    }
                    RfDeviceSetActivity.this.gotoMainActivity();
                    break;
                case 7:
                    String obj3 = (String) msg.obj;
                    showToastShort(obj3);
                    break;
                case 100:
                    // session expired: clear the login and return to the login screen
                    String object1 = (String) msg.obj;
                    showToastShort(object1);
                    SharedPreferences.Editor editor = RfDeviceSetActivity.this.sp.edit();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    // commit writes synchronously, so the cleared token is on disk before the
                    // login screen reads it.
                    editor.commit();
                    Utils.finishToLogin(RfDeviceSetActivity.this);
                    break;
                // Success of a QR add only shows a fixed toast; the response body is not used.
                case 12:
                    String object2 = (String) msg.obj;
                    showToastShort(RfDeviceSetActivity.this.getString(R.string.device_set_txt_scan_success));
                    break;
                case 13:
                    String smsg = (String) msg.obj;
                    showToastShort(smsg);
                    break;

                // The reply's rfDevices array decides the share path: a non-empty list, for
                // example two devices, is re-serialized and the user picks from
                // ShareDeviceListActivity; an empty or absent list shares the host alone.
                case 10:
                    String queyData=(String)msg.obj;
                    try {
                        JSONObject jsonObject=new JSONObject(queyData);
                        String newValue=jsonObject.getString("rfDevices");
                        List<RfDeviceVo> rfDeviceVos=new ArrayList<>();
                        rfDeviceVos=mGson.fromJson(newValue, new TypeToken<List<RfDeviceVo>>() {}.getType());
                        // Gson returns null when rfDevices holds JSON null, which this check
                        // routes to the host-only QR.
                        if(rfDeviceVos!=null&&rfDeviceVos.size()>0){
                            String deivcesJson=mGson.toJson(rfDeviceVos);
                            gotoShareListActivity(deivcesJson);
                        }else{
                            // A parse error lands in the catch and is sent as code 1, which resets
                            // the name label and shows the exception text.
                            generateQrByHost();
                        }
                    }catch (Exception ex){
                        Utils.sendHandlerMsg(mHandler, ex.getMessage(), 1);
                    }
                    break;
                case 11:
                    String queyFailData=(String)msg.obj;
                    showToastShort(queyFailData);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Passes MainActivity.class to AppManager.finishActivitySaveOne and then finishes this screen.
     */
    private void gotoMainActivity() {

        AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
        finish();
    }

    /**
     * Builds the transfer payload for a host: type RF_GH_TRANSFER, the host id, and the current
     * user as both sender and old primary user, stamped with the time in seconds.
     */
    private void generateQrChangeUser() {
        try {
            ShareRfDevices shareRfDevices = new ShareRfDevices();
            shareRfDevices.setDeviceType("RF_GH_TRANSFER");
            shareRfDevices.setRfHostId(deviceInfo.getId());
            shareRfDevices.setUserId(userId);
            shareRfDevices.setOldPrimaryUserId(userId);
            shareRfDevices.setTime(TimeUtil.getTimeBySeconds());

            // The null or empty check returns quietly, so no QR screen opens; any exception is
            // only logged.
            String gsonString = mGson.toJson(shareRfDevices);
            if (gsonString == null || "".equals(gsonString)) {
                return;
            }
            gotoShareQrActivity(gsonString);
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }

    }

    /**
     * Shares one device or remote: the payload names the parent host from the bundle and lists
     * this single device with its type.
     */
    private void generateQrByRemote() {
        List<Long> rfDevice = new ArrayList<>();
        rfDevice.add(deviceInfo.getId());
        List<RfShareDeviceVo> rfShareDeviceVos = new ArrayList<>();
        // The rfDevice list built above is not put into the payload; only rfShareDeviceVos is
        // sent.
        RfShareDeviceVo rfShareDeviceVo = new RfShareDeviceVo(deviceInfo.getId(), currDeviceType);
        rfShareDeviceVos.add(rfShareDeviceVo);
        try {
            ShareRfDevices shareRfDevices = new ShareRfDevices();
            shareRfDevices.setDeviceType(currDeviceType);
            shareRfDevices.setRfHostId(rfHostId);
            shareRfDevices.setUserId(userId);
            shareRfDevices.setRfShareDevices(rfShareDeviceVos);
            shareRfDevices.setTime(TimeUtil.getTimeBySeconds());

            String gsonString = mGson.toJson(shareRfDevices);
            if (gsonString == null || "".equals(gsonString)) {
                return;
            }
            gotoShareQrActivity(gsonString);
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }
    }

    /**
     * Host-only share payload, reached from mHandler when the host has no bound devices to pick
     * from.
     */
    private void generateQrByHost() {


        try {
            ShareRfDevices shareRfDevices = new ShareRfDevices();
            shareRfDevices.setDeviceType("RF_GH");
            shareRfDevices.setRfHostId(deviceInfo.getId());
            shareRfDevices.setUserId(userId);

            shareRfDevices.setTime(TimeUtil.getTimeBySeconds());

            String gsonString = mGson.toJson(shareRfDevices);
            if (gsonString == null || "".equals(gsonString)) {
                return;
            }
            gotoShareQrActivity(gsonString);
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }
    }

    /**
     * The extra key deivcesJson is spelled as here; the receiving screen must read the same key.
     */
    private void gotoShareListActivity(String deivcesJson){
        Intent intent = new Intent(RfDeviceSetActivity.this, ShareDeviceListActivity.class);
        intent.putExtra("deivcesJson", deivcesJson);
        intent.putExtra("deviceType",this.currDeviceType);
        RfDeviceSetActivity.this.startActivity(intent);
    }

    /**
     * Each row is bound together with its label and icon so a tap anywhere on it runs the same
     * case.
     */
    @OnClick({R.id.tv_device_name, R.id.layout_set_rf_name, R.id.tv_set_rf_name, R.id.tv_rf_add_guide, R.id.img_rf_add_guide, R.id.layout_rf_device_add_guide
            , R.id.tv_rf_device_key_name, R.id.layout_rf_device_key_name, R.id.tv_rf_check_updatee, R.id.img_check_update, R.id.layout_rf_device_check_update
            , R.id.tv_change_primary_user, R.id.layout_change_primary_user, R.id.tv_rf_share, R.id.layout_rf_device_share, R.id.img_scan
            , R.id.layout_scan, R.id.tv_scan, R.id.btn_delete_rf_device, R.id.imgbtn_delete_rf_device, R.id.layout_delete_rf_device})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_device_name:
            case R.id.layout_set_rf_name:
            case R.id.tv_set_rf_name:
                if (mSetDialog != null) {
                    mSetDialog.dismiss();
                    mSetDialog = null;
                }

                // The dialog is filled with the alias from deviceInfo, which mHandler updates only
                // after a successful rename.
                mSetDialog = new DeviceSetDialog(5, deviceInfo.getAlias(),
                        this, 0, 0, R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
                    @Override
                    public void onClick(View view) {
                        EditText edtNewName = (EditText) RfDeviceSetActivity.this.mSetDialog.findViewById(R.id.dialog_edt_name);
                        switch (view.getId()) {
                            case R.id.dialog_cancel:
                                edtNewName.getText().toString().trim();
                                RfDeviceSetActivity.this.mSetDialog.dismiss();
                                break;
                            case R.id.dialog_ok:
                                // Cancel does not clear isClick, but a pending request clears it
                                // in mHandler when it answers.
                                if (isClick) {
                                    return;
                                }
                                isClick = true;
                                if (TextUtils.isEmpty(edtNewName.getText().toString().trim())) {
                                    showToastShort(getString(R.string.device_set_txt_enter_right_name));
                                    isClick = false;
                                } else {
                                    // The label changes before the server answers. A failed
                                    // request puts the old alias back.
                                    RfDeviceSetActivity.this.tvSetRfName.setText(edtNewName.getText().toString().trim());
                                    alertName = edtNewName.getText().toString().trim();
                                    // Host renames go to modifyRfGatewayHost, the three remote
                                    // types to modifyRfRemoteControl with no keys, and every other
                                    // type to modifyRfDeviceInfo.
                                    if (currDeviceType.equals("RF_GH")) {
                                        modifyRfGatewayHost(alertName);
                                    } else if (!currDeviceType.equals("INFRARED_RC")
                                            && !currDeviceType.equals("RF_RC")
                                            && !currDeviceType.equals("RF_LRC")) {
                                        modifyRfDeviceInfo(alertName);
                                    } else {
                                        modifyRfRemoteControl(alertName, null);
                                    }

                                }

                                break;
                        }
                    }
                });

                // Back still closes the dialog, but a touch outside it does not.
                mSetDialog.setCancelable(true);
                mSetDialog.setCanceledOnTouchOutside(false);
                mSetDialog.show();
                break;
            case R.id.tv_rf_add_guide:
            case R.id.img_rf_add_guide:
            case R.id.layout_rf_device_add_guide:
                intent = new Intent(RfDeviceSetActivity.this, AddDeviceGuideActivity.class);
                intent.putExtra("deviceType", deviceInfo.getDeviceType());
                intent.putExtra("isMain", 1);
                startActivity(intent);
                break;
            case R.id.layout_rf_device_key_name:
            case R.id.tv_rf_device_key_name:
                Bundle bundle = new Bundle();
                // getParcelableArrayList returned an ArrayList, so this cast holds; rcKeyVoList is
                // null for non-remote types, which hide this row.
                bundle.putParcelableArrayList("rfDeviceKeys", (ArrayList<? extends Parcelable>) rcKeyVoList);
                bundle.putString("deviceType", currDeviceType);
                startActivity(RfRemoteKeySetActivity.class, bundle);
                break;
            case R.id.tv_rf_check_updatee:
            case R.id.img_check_update:
            case R.id.layout_rf_device_check_update:
                gotoFirmwareUpdates();
                break;
            case R.id.tv_change_primary_user:
            case R.id.layout_change_primary_user:
                generateQrChangeUser();
                break;
            // A host first asks the server for its bound devices, with the result handled in
            // mHandler case 10; other types build their QR at once.
            case R.id.tv_rf_share:
            case R.id.layout_rf_device_share:
                if (currDeviceType.equals("RF_GH")) {
                    queryUserRfDevices();
                } else {
                    if (deviceInfo != null) {
                        generateQrByRemote();
                    }
                }
                break;
            case R.id.tv_scan:
            case R.id.img_scan:
            case R.id.layout_scan:
                // Permissions are requested one at a time: storage with code 34, then camera with
                // code 35 on a later tap once storage is granted.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                            this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            34);
                } else {
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(
                                this,
                                new String[]{Manifest.permission.CAMERA},
                                35);
                    } else {
                        // The scanner opens only when Utils.isCameraCanUse returns true; otherwise
                        // the tap does nothing visible.
                        if (Utils.isCameraCanUse()) {
                            goScannerZbar();
                        }
                    }
                }
                break;
            // Unlike renaming, INFRARED_RC is not routed to deleteRfRemoteControl here; it falls
            // through to deleteRfDevice.
            case R.id.btn_delete_rf_device:
            case R.id.imgbtn_delete_rf_device:
            case R.id.layout_delete_rf_device:
                if (mSetDialog != null) {
                    mSetDialog.dismiss();
                    mSetDialog = null;
                }
                mSetDialog = new DeviceSetDialog(1, "", RfDeviceSetActivity.this,
                        0, 0, R.style.DialogTheme, new DeviceSetDialog.DialogListener() {

                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.dialog_cancel:
                                RfDeviceSetActivity.this.mSetDialog.dismiss();
                                isClick = false;
                                break;
                            case R.id.dialog_ok:
                                if (RfDeviceSetActivity.this.isClick) {
                                    return;
                                }
                                RfDeviceSetActivity.this.isClick = true;
                                // Unlike the rename flow, the delete flow sets isClick with no
                                // input check, since the dialog has no field to validate.
                                if (currDeviceType.equals("RF_GH")) {
                                    deleteRfGateHost();
                                } else if (currDeviceType.equals("RF_RC") || currDeviceType.equals("RF_LRC")) {
                                    deleteRfRemoteControl();
                                } else {
                                    deleteRfDevice();
                                }
                                break;
                        }
                    }
                });
                mSetDialog.setCancelable(true);
                mSetDialog.setCanceledOnTouchOutside(false);
                mSetDialog.show();
                break;
        }
    }

    /**
     * Configures a scanner limited to the framed centre, with torch and zoom buttons but no album
     * picker, then hands each decoded result to the callback below.
     */
    private void goScannerZbar() {
        QrConfig qrConfig = new QrConfig.Builder()
                .setDesText("")//扫描框下文字
                .setShowDes(false)//是否显示扫描框下面文字
                .setShowLight(true)//显示手电筒按钮
                .setShowTitle(true)//显示Title
                .setShowAlbum(false)//显示从相册选择按钮
                .setCornerColor(Color.WHITE)//设置扫描框颜色
                .setLineColor(Color.YELLOW)//设置扫描线颜色
                .setLineSpeed(2000)//设置扫描线速度
                .setScanType(1)//设置扫码类型
                .setScanViewType(1)//设置扫描框类型
                .setCustombarcodeformat(25)
                .setPlaySound(true)//是否扫描成功后bi~的声音
                .setNeedCrop(false)//从相册选择二维码之后再次截取二维码
                .setDingPath(R.raw.qrcode)//设置提示音
                .setIsOnlyCenter(true)//是否只识别框中内容
                .setTitleText(getString(R.string.add_device_txt_scan_qr))//设置Title文字
                .setTitleBackgroudColor(Color.parseColor("#ffefeff1"))//设置Title颜色
                .setTitleTextColor(Color.BLACK)//设置Title文字颜色
                .setShowZoom(true)
                .setAutoZoom(false)
                .create();

        MyQrManager.getInstance().init(qrConfig).startScan(this, new MyQrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(ScanResult result) {
                String scanResult = result.getContent();
                try {

                    Log.d(TAG, "scanResult: " + scanResult);
                    // An empty result and an unknown prefix show the same failure toast, so only
                    // payloads with the two accepted prefixes reach the server.
                    if (scanResult == null || "".equals(scanResult)) {
                        showToastShort(getString(R.string.device_set_txt_scan_fail));
                    } else {
                        // The whole scanned text, prefix included, is sent as qrCode; the server,
                        // not this screen, interprets it.
                        if (scanResult.startsWith("giigleaddrc") || scanResult.startsWith("giigleadddevice")) {
                            RfDeviceSetActivity.this.addRfDeviceByQRCode(scanResult);
                        } else {
                            showToastShort(getString(R.string.device_set_txt_scan_fail));
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    showToastShort(getString(R.string.device_set_txt_scan_fail));
                }
            }
        });
    }


    /**
     * Sends host id, new alias and user id; codes 0 and 1 match the host-rename cases in mHandler.
     */
    private void modifyRfGatewayHost(String alias) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("rfHostId", deviceInfo.getId());
            jsonObject.put("alias", alias);
            jsonObject.put("userId", userId);
            OkHttpUtils.requestPostBodyByJson(userId, token, mHandler, this, "host/modifyRfGatewayHost",
                    0, 1,
                    jsonObject.toString(), TAG);
        } catch (Exception ex) {
            // A JSON build error takes the same failure path as a server rejection, which resets
            // the label to savedAlias.
            Utils.sendHandlerMsg(mHandler, ex.getMessage(), 1);
            isClick = false;
        }
    }

    /**
     * The alias is left out when null or empty, and rfDeviceKeys is sent only for a non-empty
     * list, so a rename alone omits the keys field.
     */
    private void modifyRfRemoteControl(String alias, List<RfDeviceKeyVo> rcKeys) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("rfRCId", deviceInfo.getId());
            if (alias != null && !"".equals(alias)) {
                jsonObject.put("alias", alias);
            }
            jsonObject.put("userId", userId);
            JSONArray jsonArray = new JSONArray();
            if (rcKeys != null && rcKeys.size() > 0) {
                for (int i = 0; i < rcKeys.size(); i++) {
                    jsonArray.put(rcKeys.get(i));
                }
                jsonObject.put("rfDeviceKeys", jsonArray);
            }

            OkHttpUtils.requestPostBodyByJson(userId, token, mHandler, this, "host/modifyRfRemoteControl",
                    2, 3,
                    jsonObject.toString(), TAG);
        } catch (Exception ex) {
            Utils.sendHandlerMsg(mHandler, ex.getMessage(), 3);
            isClick = false;
        }
    }

    /**
     * Same reply codes as the remote rename, so mHandler treats device and remote renames alike.
     */
    private void modifyRfDeviceInfo(String alias) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("rfDeviceId", deviceInfo.getId());
            if (alias != null && !"".equals(alias)) {
                jsonObject.put("alias", alias);
            }
            jsonObject.put("userId", userId);
            JSONArray jsonArray = new JSONArray();

            OkHttpUtils.requestPostBodyByJson(userId, token, mHandler, this, "host/modifyRfDevice",
                    2, 3,
                    jsonObject.toString(), TAG);
        } catch (Exception ex) {
            Utils.sendHandlerMsg(mHandler, ex.getMessage(), 3);
            isClick = false;
        }
    }

    /**
     * Codes 4 and 5 match the host-delete cases, which return to MainActivity on success.
     */
    private void deleteRfGateHost() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("rfHostId", deviceInfo.getId());
            jsonObject.put("userId", userId);

            OkHttpUtils.requestPostBodyByJson(userId, token, mHandler, this, "host/deleteUserRfGH",
                    4, 5,
                    jsonObject.toString(), TAG);
        } catch (Exception ex) {
            Utils.sendHandlerMsg(mHandler,ex.getMessage(),5);
            isClick = false;
        }

    }

    /**
     * Unlike deleteRfDevice, this sends the parent host id from the bundle along with the remote
     * id.
     */
    private void deleteRfRemoteControl() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("rfHostId", rfHostId);
            jsonObject.put("rfRCId", deviceInfo.getId());
            jsonObject.put("userId", userId);

            OkHttpUtils.requestPostBodyByJson(userId, token, mHandler, this, "host/deleteRfRemoteControl",
                    6, 7,
                    jsonObject.toString(), TAG);
        } catch (Exception ex) {
            Utils.sendHandlerMsg(mHandler,ex.getMessage(),7);
            isClick = false;
        }

    }

    /**
     * Shares codes 6 and 7 with the remote delete, so both end in the same toast and return to
     * MainActivity.
     */
    private void deleteRfDevice() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("rfDeviceId", deviceInfo.getId());
            jsonObject.put("userId", userId);

            OkHttpUtils.requestPostBodyByJson(userId, token, mHandler, this, "host/deleteRfDevice",
                    6, 7,
                    jsonObject.toString(), TAG);
        } catch (Exception ex) {
            Utils.sendHandlerMsg(mHandler,ex.getMessage(),7);
            isClick = false;
        }

    }

    /**
     * This request does not set isClick, so repeated share taps each send their own query.
     */
    private void queryUserRfDevices() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("rfHostId", deviceInfo.getId());
            // The type filter RF_DEVICE limits the reply to devices bound to this host, the list
            // mHandler case 10 reads.
            jsonObject.put("rfDeviceType","RF_DEVICE");

            OkHttpUtils.requestPostBodyByJson(userId, token, mHandler, this, "host/queryUserRfDevices",
                    10, 11,
                    jsonObject.toString(), TAG);
        } catch (Exception ex) {
            Utils.sendHandlerMsg(mHandler,ex.getMessage(),11);
        }

    }

    /**
     * The JSON string from one of the three QR builders is passed under shareJson for
     * ShareQrCodeActivity to render.
     */
    private void gotoShareQrActivity(String gsonString) {
        Intent intent = new Intent(RfDeviceSetActivity.this, ShareQrCodeActivity.class);
        intent.putExtra("shareJson", gsonString);
        RfDeviceSetActivity.this.startActivity(intent);
    }

    /**
     * Only the device type is passed; the host id is not included.
     */
    private void gotoFirmwareUpdates() {
        Intent intent = new Intent(RfDeviceSetActivity.this, FirmwareUpdatesActivity.class);
        intent.putExtra("deviceType", currDeviceType);
        RfDeviceSetActivity.this.startActivity(intent);
    }

    /**
     * Adds a device to this host from a scanned code; the app language is sent along, and codes 12
     * and 13 report the result.
     */
    private void addRfDeviceByQRCode(String scanResult) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("rfHostId", deviceInfo.getId());
            jsonObject.put("userId", userId);
            jsonObject.put("language", Utils.getAppLanguage());
            jsonObject.put("qrCode", scanResult);

            OkHttpUtils.requestPostBodyByJson(userId, token, mHandler, this, "host/addRfDeviceByQRCode",
                    12, 13,
                    jsonObject.toString(), TAG);
        } catch (Exception ex) {
            Utils.sendHandlerMsg(mHandler,ex.getMessage(),13);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 35 is the camera request; a grant starts the scanner straight away without the
        // isCameraCanUse check made on tap.
        if (requestCode == 35) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                goScannerZbar();
            }
        }
    }

    /**
     * Writes this screen's deviceInfo back into Common only while Common still holds a device; a
     * cleared value stays null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Common.currDeviceInfo != null)
            Common.currDeviceInfo = deviceInfo;
    }
}

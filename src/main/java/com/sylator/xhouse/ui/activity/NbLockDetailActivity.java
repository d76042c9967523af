/*
 * Shows one NB lock's details and links to its settings, users, history, sync list, temporary
 * passwords and remote unlock. Login data comes from the "xhouse" preferences and the device id
 * from the launching intent. Each onResume asks the server for the device again. Replies come back
 * through mHandler, which stores primaryUser and nbDevice and then redraws the title, sync section
 * and battery icon. The buttons do nothing until a reply has filled nbDevice, and unlocking goes
 * through a confirmation dialog whose reply opens the remote unlock screen.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.NbDeviceVo;
import com.sylator.xhouse.ui.dialog.DeviceSetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

public class NbLockDetailActivity extends BaseActivity {
    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;
    @BindView(R.id.img_battery)
    ImageView imgBattery;
    @BindView(R.id.imgbtn_sync)
    ImageButton imgbtnSync;
    /**
     * Section around the sync button, shown or hidden from primaryUser each time upNbDeviceInfo
     * runs.
     */
    @BindView(R.id.layout_sycn)
    LinearLayout layoutSycn;
    private Gson mGson;
    /**
     * Kept so the token-expiry branch of mHandler can clear the stored login without reopening the
     * preferences.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences sp;
    private String token;
    /**
     * Stays null when no user id is stored, and is then passed to the requests as null.
     */
    private Long userId;
    /**
     * Read from the "deviceId" extra, with 0 when the extra is absent, and forwarded as
     * "nbDeviceId" to the screens opened from here.
     */
    private Long nbDeviceId;
    /**
     * Null until a device reply has been parsed; onViewClicked relies on that to ignore taps.
     */
    private NbDeviceVo nbDevice;
    private DeviceSetDialog mSetDialog;
    private int primaryUser = 0;//是否是主人0不是,1是


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nb_lock_detail);
        // Binding must come before initViews, which uses titleImgbtnRight.
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    @Override
    public void initViews() {
        setBarTitle(getString(R.string.nolock_detail_txt_title));
        registerBack();
        titleImgbtnRight.setImageResource(R.mipmap.icon_set);
        titleImgbtnRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        editor = sp.edit();
        token = sp.getString("token", "");
        String userIda = sp.getString("userId", "");
        if (!"".equals(userIda)) {
            userId = Long.parseLong(userIda);
        }
        nbDeviceId = getIntent().getLongExtra("deviceId", 0L);
        // serializeNulls makes toJson write null fields too, and disableHtmlEscaping leaves
        // characters such as < and = unescaped; the same instance parses the reply and serializes
        // nbDevice for the settings screen.
        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the alias, battery and primaryUser
        // whenever the user returns from a child screen such as settings.
        getNbDeviceInfo();
    }

    @Override
    protected void onDestroy() {
        // Dismissing the unlock dialog here keeps it from outliving the activity window.
        if (mSetDialog != null) {
            mSetDialog.dismiss();
            mSetDialog = null;
        }
        super.onDestroy();
    }

    private void getNbDeviceInfo() {
        //获取nb设备信息
        try {
            // The 0 and 1 passed here are the values mHandler switches on for the device reply and
            // for its error text; an exception thrown by the call itself is only printed.
            OkHttpUtils.getNbDeviceInfo(this, mHandler, userId, token, nbDeviceId, 0, 1, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.title_imgbtn_right, R.id.imgbtn_nblock_power, R.id.imgbtn_tem_psw, R.id.imgbtn_sync, R.id.imgbtn_device_user, R.id.imgbtn_history})
    public void onViewClicked(View view) {
        // All six buttons are ignored until a device reply has been parsed, since several of them
        // pass nbDevice or primaryUser on.
        if (nbDevice == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.title_imgbtn_right:
                //跳转参数设置
                Intent intentSet = new Intent(NbLockDetailActivity.this, NbDeviceSetActivity.class);
                // The settings screen gets the device as a JSON string, with the id and owner flag
                // as separate extras.
                intentSet.putExtra("deviceJson", mGson.toJson(nbDevice));
                intentSet.putExtra("nbDeviceId", nbDeviceId);
                intentSet.putExtra("primaryUser", primaryUser);
                startActivity(intentSet);
                break;
            case R.id.imgbtn_nblock_power:
                //远程开锁
                try {
                    showDialogUnlock();
                } catch (Exception e) {
                    Log.e(TAG, "Exception: " + e.getMessage());
                }
                break;
            case R.id.imgbtn_device_user:
                //设备用户
                Intent intentUsers = new Intent(NbLockDetailActivity.this, NbDeviceUsersActivity.class);
                intentUsers.putExtra("nbDeviceId", nbDeviceId);
                intentUsers.putExtra("primaryUser", primaryUser);
                startActivity(intentUsers);
                break;
            case R.id.imgbtn_history:
                //历史操作
                Intent intoptH = new Intent(NbLockDetailActivity.this, NbLockOptRecordActivity.class);
                intoptH.putExtra("nbDeviceId", nbDeviceId);
                startActivity(intoptH);
                break;
            case R.id.imgbtn_sync:
                //同步列表
                Intent intentS = new Intent(NbLockDetailActivity.this, NbDeviceSyncListActivity.class);
                intentS.putExtra("nbDeviceId", nbDeviceId);
                startActivity(intentS);
                break;
            case R.id.imgbtn_tem_psw:
                //临时密码
                Intent intentP = new Intent(NbLockDetailActivity.this, LockGeneratePasswordActivity.class);
                // Passing the object itself requires NbDeviceVo to be Serializable or Parcelable,
                // unlike the settings screen, which receives JSON.
                intentP.putExtra("device", nbDevice);
                intentP.putExtra("deviceType", "NB_LOCK");
                startActivity(intentP);
                break;
        }
    }

    private void upNbDeviceInfo() {

        setBarTitle(nbDevice.getAlias());
        // The sync section is hidden when a reply says primaryUser is 0, and shown again when a
        // later reply says otherwise.
        if (primaryUser == 0) {
            layoutSycn.setVisibility(View.GONE);
        } else {
            layoutSycn.setVisibility(View.VISIBLE);
        }
        String battery = nbDevice.getBattery();
        // Battery is a string level: only "0" to "3" map to an icon, and any other value,
        // including null, leaves the current image as it was.
        if ("0".equals(battery)) {
            imgBattery.setImageResource(R.mipmap.battery_0);
        } else if ("1".equals(battery)) {
            imgBattery.setImageResource(R.mipmap.battery_1);
        } else if ("2".equals(battery)) {
            imgBattery.setImageResource(R.mipmap.battery_2);
        } else if ("3".equals(battery)) {
            imgBattery.setImageResource(R.mipmap.battery_3);
        }
    }

    private void showDialogUnlock() {
        // Any earlier dialog is dismissed first, so repeated taps never stack two confirmation
        // dialogs.
        if (mSetDialog != null) {
            mSetDialog.dismiss();
            mSetDialog = null;
        }
        mSetDialog = new DeviceSetDialog(16, this.getString(R.string.nblock_detail_txt_sure_unlock), this, 0, 0, R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    // On confirm, the codes 2 and 3 passed with the unlock request are mHandler's
                    // cases that open the remote unlock screen and that show the error text.
                    case R.id.dialog_ok:
                        //确定
                        OkHttpUtils.nbDeviceUnlock(NbLockDetailActivity.this, mHandler, userId, token, nbDeviceId, 2, 3, TAG);
                        mSetDialog.dismiss();
                        break;
                    case R.id.dialog_cancel:
                        //取消
                        mSetDialog.dismiss();
                        break;
                }
            }
        });
        // The back key closes the dialog, but a tap outside it does not.
        mSetDialog.setCancelable(true);
        mSetDialog.setCanceledOnTouchOutside(false);
        mSetDialog.show();
    }

    /**
     * Created on the main thread along with the activity, so it runs on the main looper and may
     * touch views directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String str = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        // primaryUser is assigned before the nbDevice field is read, so a reply
                        // without that field still updates the owner flag while nbDevice keeps its
                        // earlier value.
                        primaryUser = jsonObject.getInt("primaryUser");
                        String ndr = jsonObject.getString("nbDevice");
                        //获取nb设备对象
                        nbDevice = mGson.fromJson(ndr, NbDeviceVo.class);
                        nbDevice.setPrimaryUser(primaryUser);
                        // The id from the intent replaces any id the reply carried, so nbDevice
                        // matches nbDeviceId in the screens it is passed to.
                        nbDevice.setId(nbDeviceId);
                        //更新设备信息
                        upNbDeviceInfo();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "handleMessage: " + e.getMessage());
                    }
                    break;
                case 1:
                    //异常
                    String se = (String) msg.obj;
                    showToastShort(se);
                    break;
                case 2:
                    //开锁
                    Intent intent = new Intent(NbLockDetailActivity.this, NbLockRemoteUnlockActivity.class);
                    intent.putExtra("nbDeviceId", nbDeviceId);
                    startActivity(intent);
                    break;
                case 3:
                    //异常
                    String e3 = (String) msg.obj;
                    showToastShort(e3);
                    break;
                case 100:
                    String s = (String) msg.obj;
                    Toast.makeText(NbLockDetailActivity.this, s, Toast.LENGTH_SHORT).show();
                    // Blanking both keys before finishToLogin makes the next initData read an
                    // empty token and leave userId null.
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    //是登陆时间过期需要重新登陆
                    Utils.finishToLogin(NbLockDetailActivity.this);
                    break;
            }
            super.handleMessage(msg);
        }
    };
}

/*
 * Shows the signed-in user's profile page (avatar, display name, bound-device count and current
 * area) with entries for area, language, update check, about, help, messages and logout. Network
 * calls go through OkHttpUtils and Utils with mHandler and a pair of success and failure message
 * codes, and mHandler updates the views and the shared Common.currUser when replies arrive.
 * Changing the avatar runs as a chain: popup choice, camera or gallery, the crop activity, an
 * image upload, then a profile update with the returned URL. Request codes 30, 31 and 32 and
 * message codes 18 to 21 link these steps. The token and area come from private preferences, and
 * the user is refreshed from the server when the view is created and when the fragment is shown
 * again.
 */
package com.sylator.xhouse.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.utils.APKVersionCodeUtils;
import com.sylator.xhouse.common.utils.AreaUtils;
import com.sylator.xhouse.common.utils.FileUtil;
import com.sylator.xhouse.common.utils.MarketUtils;
import com.sylator.xhouse.common.utils.MultiLanguageUtil;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.ShowToastUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.User;
import com.sylator.xhouse.ui.activity.AboutCompanyActivity;
import com.sylator.xhouse.ui.activity.AreaActivity;
import com.sylator.xhouse.ui.activity.ClipImageActivity;
import com.sylator.xhouse.ui.activity.LanguageActivity;
import com.sylator.xhouse.ui.activity.LoginActivity;
import com.sylator.xhouse.ui.activity.MessageListActivity;
import com.sylator.xhouse.ui.activity.WebViewActivity;
import com.sylator.xhouse.ui.dialog.DeviceSetDialog;
import com.sylator.xhouse.ui.views.CircleImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyCenterFragment extends Fragment {

    /**
     * Used as the log tag and passed as the last argument of every OkHttpUtils request.
     */
    private static String TAG = "myCenterFragment";
    @BindView(R.id.img_center_user_header)
    CircleImageView imgUserHeader;
    @BindView(R.id.tv_user_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_device_num)
    TextView tvDeviceNum;
    @BindView(R.id.center_tv_current_area)
    TextView centerTvCurrentArea;
    @BindView(R.id.center_layout_area)
    RelativeLayout centerLayoutArea;
    @BindView(R.id.center_img_language)
    ImageView imgLanguage;
    @BindView(R.id.center_layout_language)
    RelativeLayout centerLayoutLanguage;
    @BindView(R.id.center_layout_update)
    RelativeLayout centerLayoutUpdate;
    @BindView(R.id.center_layout_about)
    RelativeLayout centerLayoutAbout;
    @BindView(R.id.center_layout_help)
    RelativeLayout centerLayoutHelp;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.imgbtn_msg)
    ImageButton imgbtnMsg;
    @BindView(R.id.layout_area_select)
    LinearLayout layoutAreaSelect;

    /**
     * Private preferences file read in onCreate for the token and saved area type.
     */
    private SharedPreferences sp;
    private String token;
    private User user;
    private DeviceSetDialog mSetDialog;
    private int saveAreaType;
    private SharedPreferences.Editor editor;
    /**
     * Time in milliseconds of the last user-info attempt, read and written by the 3-second gate in
     * getUserInfoFromService.
     */
    private long firstPressedTime = 0;
    /**
     * Camera output file; set in gotoCamera and read again when request 30 returns.
     */
    private File tempFile;
    /**
     * Which picture is being edited; only the value 1, the avatar, is ever set here.
     */
    private int type;
    /**
     * Filled by getLastestAppVersion, so it stays empty until an update check runs.
     */
    private String versionName = "";//当前app的版本
    /**
     * Holds the ButterKnife binding so onDestroyView can release it.
     */
    Unbinder unbinder;
    /**
     * Set in onAttach and used as the context for every view, dialog and request.
     */
    protected AppCompatActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Copies the global user reference, which may be null here; onCreateView checks it before
        // filling the views.
        user = Common.currUser;
        // mActivity is already set at this point because onAttach runs before onCreate.
        sp = mActivity.getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        // -1 is the default when no area was saved; the value is handed to
        // AreaUtils.getAreaByAreaType in onCreateView.
        saveAreaType = sp.getInt("saveAreaType", -1);
        token = sp.getString("token", "");
        // One editor is kept for the logout branches of mHandler, which write to it and commit.
        editor = sp.edit();
        int languageType = MultiLanguageUtil.getInstance().getLanguageType();
        // Passes the current language type back to updateLanguage before onCreateView inflates any
        // layout.
        MultiLanguageUtil.getInstance().updateLanguage(languageType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_center, container, false);
        // Binding must come before any use of the annotated fields; onDestroyView undoes it.
        unbinder = ButterKnife.bind(this, v);
        imgUserHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 marks the avatar as the picture being replaced; it is forwarded to the
                // crop activity and checked again when the crop result returns.
                type = 1;
                uploadHeadImage();
            }
        });
        // setTvArea keeps the old label when the area lookup returns an empty string.
        setTvArea(AreaUtils.getAreaByAreaType(mActivity, saveAreaType));
        TextView area = (TextView) v.findViewById(R.id.my_center_tv_area);
        area.setText(R.string.mycenter_txt_area);

        // Fills the views from the cached user right away so the page isn't blank while the
        // request below is in flight.
        if (user != null) {
            String showName = Utils.getShowName(user);
            tvNickName.setText(showName);
            // Without a photo URL the bundled icon is shown instead.
            if (Utils.textIsEmpty(user.getProfilePhoto())) {
                Picasso.with(mActivity).load(R.mipmap.icon).into(imgUserHeader);
            } else {
                Picasso.with(mActivity).load(user.getProfilePhoto()).into(imgUserHeader);
            }

            // Concatenating with an empty string gives a CharSequence; an int passed to setText
            // would be looked up as a string resource id.
            tvDeviceNum.setText("" + user.getBindDevices());
        }
        // Fetches the user from the server; mHandler case 0 overwrites these views with the reply.
        getUserInfoFromService();

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Both onAttach overloads store the host: the Activity form is the older callback and the
     * Context form the newer one. The cast requires the host to be an AppCompatActivity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (AppCompatActivity) activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (AppCompatActivity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, which is why mHandler null-checks views before
        // writing to them.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 30, 31 and 32 are the ones passed to startActivityForResult by gotoCamera,
        // gotoPhoto and gotoClipActivity.
        switch (requestCode) {
            case 30://拍照返回
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        // The camera returns no URI in data because EXTRA_OUTPUT was set, so the
                        // picture is read from tempFile, which gotoCamera must have set in this
                        // same instance.
                        gotoClipActivity(Uri.fromFile(tempFile));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Errors reach mHandler as message 19, which restores the stored avatar and
                    // shows the text as a toast.
                    Utils.sendHandlerMsg(mHandler, e.getMessage().toString(), 19);
                }
                break;
            case 31://相册返回
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        // A gallery pick comes back as a content URI in data.
                        gotoClipActivity(data.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.sendHandlerMsg(mHandler, e.getMessage().toString(), 19);
                }
                break;
            case 32://裁剪返回
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        // The crop activity returns the cropped image URI; if it is null, handling
                        // ends with nothing shown or uploaded.
                        Uri result = data.getData();
                        if (result == null) {
                            return;
                        }
                        //设置ImageView的显示图片
                        String path = FileUtil.getRealFilePathFromUri(mActivity.getApplicationContext(), result);
                        // Decoded for an immediate preview; if the upload then fails, case 19 in
                        // mHandler puts the stored photo back.
                        Bitmap bmp = BitmapFactory.decodeFile(path);
                        if (type == 1) {
                            imgUserHeader.setImageBitmap(bmp);
                        }
                        // On success mHandler receives 18 with the uploaded image URL, otherwise
                        // 19.
                        OkHttpUtils.uploadImgReturnUrl(user.getUserId(), token, mActivity, mHandler, path, 18, 19);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.sendHandlerMsg(mHandler, e.getMessage().toString(), 19);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置当前区域名字
     */
    public void setTvArea(String area) {
        // The view field is null before binding and after onDestroyView, so calls made at those
        // times do nothing.
        if (centerTvCurrentArea != null) {
            if (!"".equals(area)) {
                centerTvCurrentArea.setText(area);
            }
        }
    }

    /**
     * ButterKnife routes clicks on all the listed views to this method; the avatar is not listed
     * because onCreateView gives it its own listener.
     */
    @OnClick({R.id.center_layout_area, R.id.center_layout_language, R.id.center_layout_update,
            R.id.center_layout_about, R.id.tv_user_nick_name, R.id.imgbtn_msg, R.id.center_layout_help, R.id.btn_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.center_layout_area://区域选择
                Intent areaIntent = new Intent(mActivity, AreaActivity.class);
                // The area screen is opened with isNeedQuit set to true.
                areaIntent.putExtra("isNeedQuit", true);
                mActivity.startActivity(areaIntent);
                break;
            case R.id.center_layout_language://语言选择
                Intent languageIntent = new Intent(mActivity, LanguageActivity.class);
                mActivity.startActivity(languageIntent);
                break;
            case R.id.center_layout_update://检查更新
                getLastestAppVersion();
                break;
            case R.id.center_layout_about://关于公司
                startActivity(new Intent(mActivity, AboutCompanyActivity.class));
                break;
            case R.id.center_layout_help:
                Bundle bundle = new Bundle();
                bundle.putString("web_title", getString(R.string.mycenter_txt_use_and_help));
                // Language type 2 selects one help page and any other type selects the other.
                if (MultiLanguageUtil.getInstance().getLanguageType() == 2) {
                    bundle.putString("web_url", "http://203.0.113.10:1000/application/help/help-list-zh.html");
                } else {
                    bundle.putString("web_url", "http://203.0.113.10:1000/application/help/help-list-en.html");
                }
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_user_nick_name://用户昵称修改
                // mSetDialog is shared with the update dialog, so any dialog that is already open
                // is dismissed first and only one shows at a time.
                if (mSetDialog != null) {
                    mSetDialog.dismiss();
                    mSetDialog = null;
                }
                // Opens the dialog in mode 2, prefilled with the current display name.
                mSetDialog = new DeviceSetDialog(2, Utils.getShowName(user), mActivity, 0, 0, R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
                    @Override
                    public void onClick(View v) {
                        EditText txtName = (EditText) mSetDialog.findViewById(R.id.dialog_edt_name);
                        switch (v.getId()) {
                            case R.id.dialog_ok:
                                // A blank or whitespace-only name shows a toast and leaves the
                                // dialog open for correction.
                                if (TextUtils.isEmpty(txtName.getText().toString().trim())) {
                                    Toast.makeText(mActivity, R.string.mycenter_txt_enter_right_name, Toast.LENGTH_SHORT).show();
                                } else {
                                    // Sends the trimmed text; modifyUserInfoByNickName writes it
                                    // into Common.currUser before the server answers.
                                    modifyUserInfoByNickName(txtName.getText().toString().trim());
                                    mSetDialog.dismiss();
                                }
                                break;
                            case R.id.dialog_cancel:
                                mSetDialog.dismiss();
                                break;
                        }
                    }
                });
                mSetDialog.setCancelable(true);
                // Back press closes the dialog, but touches outside it don't.
                mSetDialog.setCanceledOnTouchOutside(false);
                mSetDialog.show();
                break;
            case R.id.imgbtn_msg:
                startActivity(new Intent(mActivity, MessageListActivity.class));
                break;
            case R.id.btn_logout:
                // mHandler handles the outcome in its logout branches, 100 for success and 103 for
                // failure.
                Utils.logout(user.getUserId(), token, mHandler, mActivity);
                break;
            default:
                break;
        }
    }

    /**
     * 上传头像
     */
    private void uploadHeadImage() {
        // Builds a bottom popup with camera, gallery and cancel choices and dims the activity
        // window while it is shown.
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.layout_pop_photo, null);
        TextView takeBtn = (TextView) contentView.findViewById(R.id.btn_camera);
        TextView albumBtn = (TextView) contentView.findViewById(R.id.btn_photo);
        TextView cancelBtn = (TextView) contentView.findViewById(R.id.btn_cancel);
        final PopupWindow photoPopup = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        photoPopup.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        photoPopup.setOutsideTouchable(true);
        //显示弹出位置
        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.activity_main, null);
        photoPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        // 设置背景颜色变暗
        final WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = 0.5f;
        mActivity.getWindow().setAttributes(params);
        //pop窗口关闭时恢复背景的透明度
        photoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                mActivity.getWindow().setAttributes(params);
            }
        });
        takeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Write storage is checked before camera. A tap requests at most one missing
                // permission, then closes the popup without opening the camera, so the user taps
                // again once the permission is granted. The request goes through the activity, so
                // its result arrives there and not in this fragment.
                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //如果没有写sd卡权限
                    ActivityCompat.requestPermissions(mActivity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 34);
                } else if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    //如果没有相机权限
                    ActivityCompat.requestPermissions(mActivity,
                            new String[]{Manifest.permission.CAMERA}, 34);
                } else {
                    gotoCamera();
                }
                photoPopup.dismiss();
            }
        });
        albumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern with the read permission and request code 33.
                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //如果没有读sd卡权限
                    ActivityCompat.requestPermissions(mActivity,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 33);
                } else {
                    gotoPhoto();
                }
                photoPopup.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoPopup.dismiss();
            }
        });
    }

    /**
     * 打开相册
     */
    private void gotoPhoto() {
        Log.d("evan", "*****************打开图库********************");
        // ACTION_PICK on the external images collection lets the user choose one existing picture;
        // the chooser wraps it with a localized title.
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intentFromGallery, getString(R.string.my_center_txt_select_pic)), 31); // 打开相册
    }

    /**
     * 打开相机
     */
    private void gotoCamera() {
        Log.d("evan", "*****************打开相机********************");
        // Photos go into an image folder at the root of external storage, which is passed through
        // FileUtil.checkDirPath before the file is named.
        String fileName = Environment.getExternalStorageDirectory().getPath() + "/image/";
        //用当前时间给取得的图片命名
        tempFile = new File(FileUtil.checkDirPath(fileName), System.currentTimeMillis() + ".jpg");
        try {
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // From API 24, a file URI handed to another app throws, so a FileProvider content URI
            // with write permission is passed instead. Its authority must match the provider
            // declared in the manifest.
            if (Build.VERSION.SDK_INT >= 24) {
                //设置7.0中共享文件
                intentFromCapture.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(mActivity.getApplicationContext(), "com.sylator.xhouse.fileProvider", tempFile);
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            } else {
                // Older versions accept the plain file URI.
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
            }
            startActivityForResult(intentFromCapture, 30);
        } catch (Exception e) {
            // Failures such as having no camera app are only logged, and tempFile still points to
            // the planned file.
            Log.e(TAG, "gotoCamera: " + e.getMessage());
        }
    }

    /**
     * Sends the chosen or captured image to the crop activity together with type, and the result
     * arrives as request 32; a null URI starts nothing.
     */
    public void gotoClipActivity(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mActivity, ClipImageActivity.class);
        intent.putExtra("type", type);
        intent.setData(uri);
        startActivityForResult(intent, 32);
    }

    /**
     * 通过接口主动获取用户信息
     */
    private void getUserInfoFromService() {
        // The fragment may be detached when this is called from mHandler or onHiddenChanged.
        if (mActivity == null) {
            return;
        }
        // An attempt within 3000 ms of the previous attempt is dropped, and the timestamp still
        // moves forward. For example, attempts at 0, 2000 and 4500 ms send only the first, since
        // 2000-0 and 4500-2000 are both under 3000. firstPressedTime starts at 0, so the first
        // call passes.
        if ((System.currentTimeMillis() - firstPressedTime) < 3000) {
            firstPressedTime = System.currentTimeMillis();
            return;
        } else {
            firstPressedTime = System.currentTimeMillis();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // The body carries the fixed saasCode value and the user id, so user must be non-null
            // here.
            jsonObject.put("saasCode", "JUJIANG");
            jsonObject.put("userId", user.getUserId());
            // The reply goes to mHandler as 0 on success or 1 on failure.
            OkHttpUtils.requestPostBodyByJson(user.getUserId(), token, mHandler, mActivity, "clientUser/getClientUserInfo", 0,
                    1, jsonObject.toString(), TAG);
        } catch (Exception e) {
            // An exception while building the request is reported as message 1, which is only
            // logged.
            Utils.sendHandlerMsg(mHandler, getString(R.string.json_parse_error)
                    , 1);
        }
    }

    /**
     * Created on the thread that constructs the fragment, normally the main thread, so every
     * branch can touch views and mActivity.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            String result = null;
            switch (msg.what) {
                case 0://receive the response from get client user info
                    result = (String) msg.obj;
                    // The global user is cleared before parsing, so it stays null if the reply
                    // can't be parsed.
                    if (Common.currUser != null) {
                        Common.currUser = null;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Expects the user object under the "user" key; a missing key throws and
                        // ends in the log call in the catch.
                        JSONObject user_info = (JSONObject) jsonObject.get("user");
                        Common.currUser = Utils.pareUserJson(user_info);
                        // A null parse result triggers another request, which passes the gate in
                        // getUserInfoFromService only if the last attempt was at least 3000 ms
                        // ago.
                        if (Common.currUser == null) {
                            getUserInfoFromService();
                            return;
                        }
                        // Keeps the fragment's copy in step with the global one, so later requests
                        // use the fresh user.
                        user = Common.currUser;
                        if (tvDeviceNum != null) {
                            tvDeviceNum.setText("" + Common.currUser.getBindDevices());
                        }
                        String showName = Utils.getShowName(Common.currUser);
                        if (tvNickName != null) {
                            tvNickName.setText(showName);
                        }
                        // Same avatar rule as in onCreateView: the bundled icon when the photo URL
                        // is empty.
                        if (Utils.textIsEmpty(Common.currUser.getProfilePhoto())) {
                            Picasso.with(mActivity).load(R.mipmap.icon).into(imgUserHeader);
                        } else {
                            Picasso.with(mActivity).load(Common.currUser.getProfilePhoto()).into(imgUserHeader);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Exception: " + e.getMessage());
                    }
                    break;
                case 100://退出登录成功
                    result = (String) msg.obj;
                    Toast.makeText(mActivity, result, Toast.LENGTH_SHORT).show();
                    // Clears the stored session values so the next start has no token.
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.putString("gwellUserId", "");
                    editor.commit();
                    editor.commit();
                    // Resets the shared device and host globals, setting some to null and the
                    // lists to new empty lists.
                    Common.currDeviceInfo = null;
                    Common.currGizWifiDevice = null;
                    Common.currUser = null;
                    Common.infraredMap = null;
                    Common.currInfraredHostList = new ArrayList<>();
                    Common.rfHostList = new ArrayList<>();
                    Common.allInfraredHostMacList = new ArrayList<>();
                    Common.currBindInfraredHostList = null;
                    Common.currUnBindInfraredHostList = null;
                    Intent i = new Intent(mActivity, LoginActivity.class);
                    mActivity.startActivity(i);
                    mActivity.finish();
                    // Opens the login screen, then closes this activity and every activity that
                    // AppManager tracks.
                    AppManager.getAppManager().finishAllActivity();
                    break;
                case 103://退出登录失败
                    Log.e("logut", "handleMessage: fail");
                    break;
                case 102://未登录
                    // The not-logged-in case clears only token and userId before handing over to
                    // Utils.finishToLogin.
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(mActivity);
                    break;
                case 2://最新版本信息
                    result = (String) msg.obj;
                    // An empty reply does nothing.
                    if (TextUtils.isEmpty(result)) {
                        break;
                    }
                    try {
                        JSONObject jsonObj = new JSONObject(result);
                        // Only returnCode 0 is acted on; any other code ends the branch without a
                        // message.
                        int errorCode = jsonObj.getInt("returnCode");
                        if (errorCode == 0) {
                            String lastVersion = jsonObj.getString("version");
                            // Compares the server version text with the name stored by
                            // getLastestAppVersion. Any textual difference opens the update
                            // dialog, and an exact match shows the up-to-date toast.
                            if (!versionName.equals(lastVersion)) {
                                int forceUpdate = jsonObj.getInt("forceUpdate");
                                showNewVersionDialog();
                            } else {
                                ShowToastUtils.showToastShort(mActivity, getString(R.string.device_set_version_is_last));
                            }
                        }
                    } catch (Exception e) {
                        Log.d(TAG, e.getMessage());
                    }
                    break;
                case 1://获取用户信息失败
                    result = (String) msg.obj;
                    Log.e(TAG, "fail: " + result);
                    break;

                // The upload returned the new image URL. It is stored in the global user first and
                // then sent in the profile update, whose reply comes back as 20 or 21. An empty
                // URL counts as a failed upload.
                case 18://获取到新的图片,执行将图片地址更新至服务器端的操作
                    result = (String) msg.obj;
                    if (!TextUtils.isEmpty(result)) {
                        if (Common.currUser != null) {
                            Common.currUser.setProfilePhoto(result);
                        }
                        modifyUserInfoByHeadImg(result);
                    } else {
                        Toast.makeText(mActivity, R.string.mycenter_txt_up_img_f, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 19://上传图片失败,恢复原头像
                    // Restores the avatar from the stored photo URL, undoing the preview set in
                    // onActivityResult, then toasts the message text.
                    if (imgUserHeader != null && Common.currUser != null) {
                        if (Utils.textIsEmpty(Common.currUser.getProfilePhoto())) {
                            Picasso.with(mActivity).load(R.mipmap.icon).into(imgUserHeader);
                        } else {
                            Picasso.with(mActivity).load(Common.currUser.getProfilePhoto()).into(imgUserHeader);
                        }
                    }
                    result = (String) msg.obj;
                    Toast.makeText(mActivity, result, Toast.LENGTH_SHORT).show();
                    break;
                // Reply to the profile-photo update: 20 shows the success toast and 21 the failure
                // toast.
                case 20:
                    result = (String) msg.obj;
                    Toast.makeText(mActivity, R.string.mycenter_txt_modify_user_img_s, Toast.LENGTH_SHORT).show();
                    break;
                case 21:
                    result = (String) msg.obj;
                    Toast.makeText(mActivity, R.string.mycenter_txt_modify_user_img_f, Toast.LENGTH_SHORT).show();
                    break;
                case 14://更改昵称
                    result = (String) msg.obj;
                    if (tvNickName != null) {
                        // Shows the name that modifyUserInfoByNickName already put into
                        // Common.currUser.
                        tvNickName.setText(Common.currUser.getNickName());
                    }
                    Toast.makeText(mActivity, getString(R.string.device_set_txt_modify_s), Toast.LENGTH_SHORT).show();
                    break;
                case 15:
                    // Failure text of the nickname update, logged and shown as a toast.
                    result = (String) msg.obj;
                    Log.d(mActivity.getLocalClassName(), "handleMessage: " + result);
                    Toast.makeText(mActivity, result, Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 更改名字
     */
    private void modifyUserInfoByNickName(String mNewWifiName) {
        // Builds a body of saasCode, userId and a userInfo object holding nickName, then posts it.
        // The global user gets the new name before the server answers, and the reply comes back as
        // 14 or 15.
        JSONObject json = new JSONObject();
        JSONObject user_info = new JSONObject();
        try {
            user_info.put("nickName", mNewWifiName);
            json.put("saasCode", "JUJIANG");
            json.put("userId", user.getUserId());
            json.put("userInfo", user_info);
            Common.currUser.setNickName(mNewWifiName);
            OkHttpUtils.requestPostBodyByJson(user.getUserId(), token, mHandler, mActivity, "clientUser/modifyUserInfo", 14,
                    15, json.toString(), TAG);
        } catch (Exception e) {
            Utils.sendHandlerMsg(mHandler, e.getMessage(), 15);
        }
    }

    /**
     * Same request shape as the nickname update but with profilePhoto, answered as 20 or 21; case
     * 18 calls it once the upload has returned a URL.
     */
    private void modifyUserInfoByHeadImg(String mNewHeadImgUrl) {
        JSONObject json = new JSONObject();
        JSONObject user_info = new JSONObject();
        try {
            user_info.put("profilePhoto", mNewHeadImgUrl);
            json.put("saasCode", "JUJIANG");
            json.put("userId", user.getUserId());
            json.put("userInfo", user_info);
            OkHttpUtils.requestPostBodyByJson(user.getUserId(), token, mHandler, mActivity, "clientUser/modifyUserInfo", 20,
                    21, json.toString(), TAG);
        } catch (Exception e) {
            Utils.sendHandlerMsg(mHandler, e.getMessage(), 21);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean isShow) {
        super.onHiddenChanged(isShow);
        // The platform passes true when the fragment becomes hidden, so the refresh runs when it
        // is shown again, subject to the 3-second gate.
        if (!isShow) {
            getUserInfoFromService();
        }
    }


    /**
     * 检查更新
     */
    private void getLastestAppVersion() {
        // The installed version name is stored before the request because mHandler case 2 compares
        // the reply against it.
        versionName = APKVersionCodeUtils.getVerName(mActivity);
        try {
            // The reply reaches mHandler as message 2.
            OkHttpUtils.getLastestAppVersion(mActivity, mHandler, versionName, 2
                    , 3, TAG);
        } catch (Exception e) {
            Utils.sendHandlerMsg(mHandler, e.getMessage(), 3);
        }
    }

    /**
     * Shows the update prompt in mode 4, replacing any dialog already held in mSetDialog.
     */
    private void showNewVersionDialog() {
        if (mSetDialog != null) {
            mSetDialog.dismiss();
            mSetDialog = null;
        }
        mSetDialog = new DeviceSetDialog(4, getString(R.string.device_set_have_new_version), mActivity, 0, 0, R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_ok:
                        mSetDialog.dismiss();
                        // Tries three store packages in a fixed priority order and opens this
                        // app's page in the first one installed. When none of them is found, or no
                        // store is installed, Utils.downLoadAppByWeb is used instead.
                        List<String> mList = MarketUtils.getInstalledMarketPkgs(mActivity);
                        if (mList != null && mList.size() > 0) {
                            if (mList.contains("com.huawei.appmarket")) {//先匹配华为应用市场
                                MarketUtils.launchAppDetail(mActivity, "com.sylator.xhouse", "com.huawei.appmarket");
                            } else if (mList.contains("com.xiaomi.market")) {//小米应用商店
                                MarketUtils.launchAppDetail(mActivity, "com.sylator.xhouse", "com.xiaomi.market");
                            } else if (mList.contains("com.android.vending")) {//谷歌应用商店
                                MarketUtils.launchAppDetail(mActivity, "com.sylator.xhouse", "com.android.vending");
                            } else {
                                Utils.downLoadAppByWeb(mActivity);
                            }
                        } else {
                            Utils.downLoadAppByWeb(mActivity);
                        }
                        break;
                    case R.id.dialog_cancel:
                        mSetDialog.dismiss();
                        break;
                }
            }
        });
        mSetDialog.setCancelable(true);
        mSetDialog.setCanceledOnTouchOutside(false);
        mSetDialog.show();
    }

}

/*
 * Lists the user's cameras for one device, lets the user select one, and binds it to that device
 * through a server call. onCreate must run initData first, because getCameraList sends the token,
 * userId and deviceId that initData loads from SharedPreferences and the intent. Each OkHttpUtils
 * request is handed mHandler and a pair of what codes: codes 0 and 1 cover the camera list, and 2
 * and 3 cover the bind. curPosition holds the shared selection. It is set from the server's bind
 * status and from taps, and onClick reads it.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.camera.CameraInfoVo;
import com.sylator.xhouse.common.callback.OnItemClickListener;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.ui.adapter.CameraBindListAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

public class DeviceBindCameraActivity extends BaseActivity {

    @BindView(R.id.title_btn_right)
    Button titleBtnRight;
    @BindView(R.id.recycle_camera_list)
    RecyclerView recycleCameraList;

    private Gson mGson;
    private SharedPreferences sp;
    private CameraBindListAdapter adapter;
    private List<CameraInfoVo> devices;

    private String token;
    private Long userId;
    private Long deviceId;
    private String deviceType;
    /**
     * Index of the selected camera in devices, or -1 when none is selected.
     */
    private Integer curPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_bind_camera);
        ButterKnife.bind(this);
        initData();
        initViews();
        getCameraList();
    }


    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        token = sp.getString("token", "");
        // An empty stored value leaves userId null, and that null is passed to both server calls.
        String value = sp.getString("userId", "");
        if (!"".equals(value)) {
            userId = Long.parseLong(value);
        }
        // Missing extras give a deviceId of 0 and a null deviceType.
        deviceId = getIntent().getLongExtra("deviceId", 0L);
        deviceType = getIntent().getStringExtra("deviceType");
        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();
    }


    @Override
    public void initViews() {
        setBarTitle(getString(R.string.device_set_txt_bind_camera));
        titleBtnRight.setVisibility(View.VISIBLE);
        recycleCameraList.setLayoutManager(new LinearLayoutManager(this));

    }


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // msg.obj is expected to be the response body as a String whose cameraInfos
                    // field holds a JSON array of CameraInfoVo.
                    String body = (String) msg.obj;
                    try {
                        JSONObject object = new JSONObject(body);

                        String jsCameraInfo = object.getString("cameraInfos");
                        devices = mGson.fromJson(jsCameraInfo, new TypeToken<List<CameraInfoVo>>() {}.getType());
                        if (devices != null && devices.size() > 0) {
                            adapter = new CameraBindListAdapter(DeviceBindCameraActivity.this, devices);
                            // Scans every camera and keeps the last one whose bind status is 1.
                            // For example, if items 1 and 3 both report 1, curPosition ends at 3.
                            for (int i = 0; i < devices.size(); i++) {
                                if (devices.get(i).getBindStatus() == 1) {
                                    curPosition = i;
                                }
                            }
                            recycleCameraList.setAdapter(adapter);
                            adapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    //被单击
                                    adapter.setThisPosition(position);
                                    adapter.notifyDataSetChanged();
                                    curPosition = position;
                                }
                            });
                            // Marks the already-bound camera as selected, so the button can be
                            // pressed without a tap and sends that camera's id.
                            if (curPosition != -1) {
                                adapter.setThisPosition(curPosition);
                            }
                        } else {
                            // An empty or missing list leaves nothing to bind, so the screen
                            // closes after the toast.
                            showToastShort(getString(R.string.camera_bind_txt_pls_add_camera));
                            finish();
                        }
                    } catch (Exception e) {
                        // A parse failure only logs. The return skips super.handleMessage and
                        // leaves the earlier list and selection as they were.
                        Log.e(TAG, "handleMessage: " + e.getMessage());
                        return;
                    }


                    break;
                case 1:
                    // Cases 1 and 3 show the error text only when one was supplied, and the screen
                    // stays open.
                    String bodyError = (String) msg.obj;
                    if (bodyError != null) {
                        showToastShort(bodyError);
                    }
                    break;
                case 2:
                    // A successful bind closes the screen.
                    showToastShort(getString(R.string.lora_horn_txt_bind_success));
                    finish();
                    break;
                case 3:
                    String bodyErrors = (String) msg.obj;
                    if (bodyErrors != null) {
                        showToastShort(bodyErrors);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };


    @OnClick(R.id.title_btn_right)
    public void onClick() {
        // The null check has to come first, because comparing -1 with a null Integer would unbox
        // it and throw.
        if (curPosition == null || -1 == curPosition) {
            showToastShort(getString(R.string.device_bind_camera_txt_select_camera));
        } else {
            bindCamera();
        }
    }


    private void bindCamera() {
        // Sends the id of the camera at curPosition. Codes 2 and 3 are the what values mHandler
        // treats as bind success and bind error.
        OkHttpUtils.bindCamera(this,
                token,
                userId,
                deviceId,
                devices.get(curPosition).getId(),
                deviceType,
                mHandler,
                2,
                3,
                TAG);
    }

    private void getCameraList() {

        // Codes 0 and 1 are the what values mHandler treats as the camera-list body and its error
        // text.
        OkHttpUtils.queryUserCameras(this,
                token,
                userId,
                deviceId,
                mHandler,
                0,
                1,
                TAG);
    }


}

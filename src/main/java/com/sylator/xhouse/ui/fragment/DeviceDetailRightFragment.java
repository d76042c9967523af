/*
 * Lists the infrared remote-control devices attached to one host. onCreate reads the stored token
 * and user id, decodes the host from the "deviceInfo" intent extra and posts a query for its
 * REMOTE_CONTROL devices; the reply comes back to mHandler as message 0 and errors as message 1.
 * Since the reply may arrive before or after onCreateView, the handler and onCreateView each
 * create the DeviceListAdapter when the other has not, both sharing deviceInfoList. Message 100
 * clears the stored credentials and returns to the login screen.
 */
package com.sylator.xhouse.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sylator.xhouse.R;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.DeviceInfo;
import com.sylator.xhouse.entity.InfraredResult;
import com.sylator.xhouse.ui.adapter.DeviceListAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeviceDetailRightFragment extends Fragment {

    protected AppCompatActivity mActivity;
    @BindView(R.id.detail_remote_list_rv)
    RecyclerView detailRemoteListRv;
    Unbinder unbinder;
    private SharedPreferences sp;
    private String token;
    private Long userId;
    private Gson mGson;
    /**
     * Created without a looper argument, so it handles messages on the thread that builds the
     * fragment; its codes match the 0 and 1 passed to the request in onCreate.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    try {
                        String strObj = (String) msg.obj;
                        // A reply that does not parse as InfraredResult lands in the catch and
                        // leaves the shown list unchanged.
                        infraredDevices = mGson.fromJson(strObj, InfraredResult.class);
                        if (infraredDevices != null) {
                            deviceInfoList = infraredDevices.getDeviceInfos();
                            if (deviceInfoList != null && deviceInfoList.size() > 0) {
                                for (int i = 0; i < deviceInfoList.size(); i++) {
                                    DeviceInfo deviceInfo = deviceInfoList.get(i);
                                    // Each device gets its icon resource from its type before the
                                    // adapter shows it.
                                    deviceInfo.setResourceId(Utils.getDeviceIconResourceIDByType(deviceInfo.getType()));
                                    // This check runs on every pass of the loop: the first pass
                                    // with a bound view creates the adapter and later passes set
                                    // it again and refresh, so a two-device reply refreshes twice.
                                    if (mAdapter == null) {
                                        // The reply can arrive before or after the view exists;
                                        // with no RecyclerView bound, the handler skips creating
                                        // the adapter and onCreateView creates it later.
                                        if (detailRemoteListRv == null) {
                                            continue;
                                        }
                                        mAdapter = new DeviceListAdapter(mActivity, deviceInfoList);
                                        detailRemoteListRv.setAdapter(mAdapter);
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        detailRemoteListRv.setAdapter(mAdapter);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                break;
                case 1: {
                    try {
                        String strObj = (String) msg.obj;
                        // Shows the error text sent by the request or by onCreate's catch.
                        Toast.makeText(mActivity, strObj, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Fragment", "Exception: " + e.getMessage().toString());
                        return;
                    }
                }
                break;
                case 100: {
                    String strObj = (String) msg.obj;
                    Toast.makeText(mActivity, strObj, Toast.LENGTH_SHORT).show();
                    // Empties the stored token and user id before leaving, so onCreate next finds
                    // an empty user id and leaves userId null.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(mActivity);
                }
                break;
            }
            super.handleMessage(msg);
        }
    };
    private DeviceListAdapter mAdapter;
    private List<DeviceInfo> deviceInfoList;
    private InfraredResult infraredDevices;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads preferences through mActivity, so onAttach must already have run.
        sp = mActivity.getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        token = sp.getString("token", "");
        String currUserId = sp.getString("userId", "");
        // An empty stored id leaves userId null; a non-numeric value makes parseLong throw
        // NumberFormatException.
        if (!"".equals(currUserId)) {
            userId = Long.parseLong(currUserId);
        }
        // This Gson writes nulls and leaves HTML characters unescaped when serializing; in this
        // class it is only used to parse.
        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();
        String deviceInfoStr = mActivity.getIntent().getStringExtra("deviceInfo");
        DeviceInfo info = null;
        // Without the extra, info stays null and getId below throws inside the try, so the catch
        // posts the exception message as message 1 and no request is sent.
        if (!TextUtils.isEmpty(deviceInfoStr)) {
            info = mGson.fromJson(deviceInfoStr, DeviceInfo.class);
        }
        JSONObject object = new JSONObject();
        try {
            // Request body: the user, the host's id and the fixed device type REMOTE_CONTROL.
            object.put("userId", userId);
            object.put("hostId", info.getId());
            object.put("deviceType", "REMOTE_CONTROL");
            // The 0 and 1 passed here are the success and failure codes that mHandler switches on.
            OkHttpUtils.requestPostBodyByJson(userId, token, mHandler, mActivity, "infrared/queryUserInfraredDevices", 0, 1, object.toString(), "deviceDetailRight");
        } catch (Exception e) {
            Utils.sendHandlerMsg(mHandler, e.getMessage(), 1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_device_detail_right, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        // An empty list until a reply arrives; the handler replaces it with the parsed
        // reply.
        if (deviceInfoList == null) {
            deviceInfoList = new ArrayList<>();
        }
        // Each new view gets its layout manager before any adapter is attached.
        detailRemoteListRv.setLayoutManager(new LinearLayoutManager(mActivity));
        // Covers a reply that came before this view existed: the handler skipped the adapter, so a
        // list of, say, three devices is shown from here.
        if (mAdapter == null && deviceInfoList.size() > 0) {
            mAdapter = new DeviceListAdapter(mActivity, deviceInfoList);
        }
        if (mAdapter != null) {
            detailRemoteListRv.setAdapter(mAdapter);
        }
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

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
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets detailRemoteListRv to null; the handler checks it before creating an adapter.
        unbinder.unbind();
    }

    @OnClick(R.id.detail_remote_list_rv)
    public void onViewClicked() {

    }
}

/*
 * Lists the users a device is shared with and lets the owner remove one of them. Each onResume
 * asks the server for the list using the stored token and user id. Replies come back on mHandler,
 * which refills userList, redraws SubUserAdapter and toggles the empty-list text. A confirmed
 * remove sends a delete request and, on success, queries the list again. A session-ended reply
 * wipes the stored credentials and sends the user to the login screen.
 */
package com.sylator.xhouse.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.BindUserVo;
import com.sylator.xhouse.ui.dialog.DeviceSetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The users a device is shared with ("sub users"), each with a button that takes the device
 * away from that user. Extras: "deviceId" (long) and "deviceType", the device group the server
 * knows it by (WIFI_DEVICE, GSM_DEVICE, NB_DEVICE, LORA_HOST, a LoRa sensor type, SMART_LOCK or
 * BLUETOOTH_DEVICE). Replies: 0/1 list, 2/3 remove, 100 session ended.
 */
public class SubUserListActivity extends BaseActivity {

    @BindView(R.id.recycle_sub_user)
    RecyclerView recycleSubUser;
    @BindView(R.id.tv_no_user)
    TextView tvNoUser;

    /**
     * The "xhouse" preferences hold the login token and the user id as strings; editor is kept so
     * both can be wiped when the session ends.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String token;
    /**
     * Stays null when no user id is stored, and is passed on to the requests as it is.
     */
    private Long userId;
    /**
     * Set to 0 when the caller passes no "deviceId" extra.
     */
    private Long deviceId;
    private String deviceType;
    private Gson mGson;
    /**
     * Backs the adapter; it is changed only in mHandler on the main thread, and each change is
     * followed by notifyDataSetChanged.
     */
    private List<BindUserVo> userList = new ArrayList<>();
    private SubUserAdapter adapter;
    /**
     * At most one confirm dialog is kept; opening a new one dismisses the old.
     */
    private DeviceSetDialog mSetDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_user_list);
        ButterKnife.bind(this);
        // initData runs first so that the credentials and device keys are set before onResume
        // sends the first query.
        initData();
        initViews();
    }

    @Override
    public void initData() {
        deviceId = getIntent().getLongExtra("deviceId", 0L);
        deviceType = getIntent().getStringExtra("deviceType");
        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        editor = sp.edit();
        token = sp.getString("token", "");
        String userIdStr = sp.getString("userId", "");
        if (!TextUtils.isEmpty(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }
        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();
    }

    @Override
    public void initViews() {
        setBarTitle(getString(R.string.sub_user_txt_title));
        registerBack();
        recycleSubUser.setLayoutManager(new LinearLayoutManager(this));
        recycleSubUser.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        adapter = new SubUserAdapter();
        recycleSubUser.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying on every resume refreshes the list each time the screen returns to the front,
        // not only when it first opens.
        queryDeviceUserList();
    }

    private void queryDeviceUserList() {
        // Reply 0 carries the list JSON and reply 1 an error text; mHandler handles both.
        OkHttpUtils.queryDeviceUserList(this, userId, token, deviceId, deviceType, mHandler, 0, 1, TAG);
    }

    /**
     * user is the row's sub user; the delete request removes that user's id, not the owner's.
     */
    private void showDeleteDialog(final BindUserVo user) {
        if (mSetDialog != null) {
            mSetDialog.dismiss();
            mSetDialog = null;
        }
        mSetDialog = new DeviceSetDialog(16, getString(R.string.device_txt_delete_user_association), this, 0, 0, R.style.DialogTheme,
                new DeviceSetDialog.DialogListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.dialog_ok:
                                mSetDialog.dismiss();
                                // Replies 2 (removed) and 3 (error text) arrive on mHandler; the
                                // list is refreshed only after 2.
                                OkHttpUtils.deleteUserDevice(SubUserListActivity.this, userId, token, user.getId(),
                                        deviceId, deviceType, mHandler, 2, 3, TAG);
                                break;
                            case R.id.dialog_cancel:
                                mSetDialog.dismiss();
                                break;
                        }
                    }
                });
        // The Back key closes the dialog, but a touch outside it does not.
        mSetDialog.setCancelable(true);
        mSetDialog.setCanceledOnTouchOutside(false);
        mSetDialog.show();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result;
            switch (msg.what) {
                case 0:
                    result = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        List<BindUserVo> users = null;
                        // A missing or JSON-null "users" key leaves users null, which shows as an
                        // empty list rather than an error.
                        if (jsonObject.has("users") && !jsonObject.isNull("users")) {
                            users = mGson.fromJson(jsonObject.getString("users"), new TypeToken<List<BindUserVo>>() {
                            }.getType());
                        }
                        // The list is replaced rather than merged, so removed users disappear
                        // after the refresh in case 2.
                        userList.clear();
                        if (users != null) {
                            userList.addAll(users);
                        }
                        adapter.notifyDataSetChanged();
                        // Example: a reply of {"users":[]} leaves userList empty, so the list is
                        // blank and the no-user text shows.
                        tvNoUser.setVisibility(userList.isEmpty() ? View.VISIBLE : View.GONE);
                    } catch (Exception e) {
                        // A parse failure leaves the old list on screen and is only logged.
                        Log.e(TAG, "handleMessage: " + e.getMessage());
                    }
                    break;
                case 1:
                case 3:
                    result = (String) msg.obj;
                    // List and delete failures both show the text carried in msg.obj.
                    showToastShort(result);
                    break;
                case 2:
                    showToastShort(getString(R.string.sub_user_txt_delete_s));
                    queryDeviceUserList();
                    break;
                case 100:
                    result = (String) msg.obj;
                    showToastShort(result);
                    // The stored token and id are blanked and written with commit, which writes
                    // synchronously, before the screen leaves for login.
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(SubUserListActivity.this);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Rows of the user list: the user's nickname (or account when there is none), the account,
     * and the remove button.
     */
    private class SubUserAdapter extends RecyclerView.Adapter<SubUserAdapter.SubUserHolder> {

        @Override
        public SubUserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(SubUserListActivity.this).inflate(R.layout.item_sub_user, parent, false);
            return new SubUserHolder(view);
        }

        @Override
        public void onBindViewHolder(SubUserHolder holder, int position) {
            // user is final, so the button's listener removes the user of this row; each bind sets
            // a new listener, so a recycled holder never keeps an old row's user.
            final BindUserVo user = userList.get(position);
            // Example: with an empty phone, an email set and no nickname, the email fills both the
            // name line and the account line; when phone and email are both empty, both lines show
            // empty text.
            String account = !TextUtils.isEmpty(user.getPhone()) ? user.getPhone() : user.getEmail();
            String name = !TextUtils.isEmpty(user.getNickName()) ? user.getNickName() : account;
            holder.tvUserName.setText(name == null ? "" : name);
            holder.tvUserAccount.setText(account == null ? "" : account);
            holder.btnDeleteUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog(user);
                }
            });
        }

        @Override
        public int getItemCount() {
            return userList.size();
        }

        class SubUserHolder extends RecyclerView.ViewHolder {
            TextView tvUserName;
            TextView tvUserAccount;
            Button btnDeleteUser;

            SubUserHolder(View itemView) {
                super(itemView);
                tvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
                tvUserAccount = (TextView) itemView.findViewById(R.id.tv_user_account);
                btnDeleteUser = (Button) itemView.findViewById(R.id.btn_delete_user);
            }
        }
    }
}

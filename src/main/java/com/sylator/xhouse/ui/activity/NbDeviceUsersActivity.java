/*
 * Shows the users registered on one NB device, chosen by the nbDeviceId extra, and lets a tapped
 * row's user lose their password, be deleted or get a new password; when primaryUser is 1 it also
 * offers adding users and syncing the list to the device. Each server call goes through
 * OkHttpUtils with mHandler and a pair of success/failure message codes, and handleMessage turns
 * the reply into list updates, toasts or navigation. The list is re-queried in onResume and after
 * each delete. Row actions read userList at selectUserPosition, and isLinking keeps a sync from
 * being started twice.
 */
package com.sylator.xhouse.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.callback.OnItemClickListener;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.NbDeviceUserVo;
import com.sylator.xhouse.ui.adapter.NbDeviceUserListAdapter;
import com.sylator.xhouse.ui.dialog.BottomNbDeviceSetDialog;
import com.sylator.xhouse.ui.dialog.DeviceSetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NbDeviceUsersActivity extends BaseActivity {


    /**
     * Bound by ButterKnife.bind in onCreate; clicks on this button and btnSycnLog both go to
     * onViewClicked.
     */
    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;
    @BindView(R.id.recycle_user_list)
    RecyclerView recycleUserList;
    @BindView(R.id.btn_sycn_log)
    Button btnSycnLog;

    private NbDeviceUserListAdapter adapter;
    private Gson mGson;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String token;
    private Long userId;
    /**
     * Taken from the intent, 0L when the extra is missing; sent with every request and handed on
     * to the add, sync and set-password screens.
     */
    private Long nbDeviceId;
    private Integer primaryUser;
    /**
     * Replaced by each successful query; after a query that returns no users it is an empty list,
     * not null.
     */
    private List<NbDeviceUserVo> userList;
    private BottomNbDeviceSetDialog bottomDialog;
    /**
     * Index into userList of the last tapped row, read later by the delete and set-password
     * actions; null until a row is tapped.
     */
    private Integer selectUserPosition;
    /**
     * One confirm dialog reused for delete password, delete user and sync; each show method
     * dismisses and replaces the previous one.
     */
    private DeviceSetDialog mSetDialog;
    /**
     * Set on the sync click and cleared by every way out of the sync flow: cancel, back key,
     * result 6 or 7, or an exception while posting.
     */
    private boolean isLinking = false; // 是否正在同步

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nb_device_users);
        // Binding has to come before initViews, which touches the bound views.
        ButterKnife.bind(this);
        // initData runs first because initViews reads primaryUser.
        initData();
        initViews();
    }

    @Override
    public void initData() {
        nbDeviceId=getIntent().getLongExtra("nbDeviceId",0L);
        primaryUser=getIntent().getIntExtra("primaryUser",0);
        //获取sp类
        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        editor = sp.edit();
        token = sp.getString("token", "");
        String userIdStr = sp.getString("userId", "");
        // An empty stored userId leaves userId null, and the requests are then sent with null.
        if(!"".equals(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }

        // Only fromJson is called on this instance here, so the serialization options do not
        // change how the user list is parsed.
        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();
    }

    @Override
    public void initViews() {
        setBarTitle(getString(R.string.nbdevice_users_txt_title));
        registerBack();
        // Only a value of 1 shows the add icon and the sync button; any other value leaves them as
        // the layout sets them.
        if (primaryUser==1) {
            titleImgbtnRight.setImageResource(R.mipmap.add_scenes);
            titleImgbtnRight.setVisibility(View.VISIBLE);
            btnSycnLog.setVisibility(View.VISIBLE);
        }
        recycleUserList.setLayoutManager(new LinearLayoutManager(this));
        recycleUserList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Querying on every resume makes the list reflect users added or passwords set in screens
        // opened from here.
        queryNbDeviceUsers();
    }

    @OnClick({R.id.title_imgbtn_right,R.id.btn_sycn_log})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sycn_log:
                // With no users there is nothing to sync, so only a toast is shown and isLinking
                // is left unchanged.
                if (userList==null ||userList.size()==0) {
                    showToastShort(getString(R.string.nbdevice_sycn_txt_list_not_empty));
                    return;
                }
                // A second tap while a sync is pending is ignored.
                if (isLinking) {
                    return;
                }
                isLinking = true;
                showDialogSycn();
                break;
            case R.id.title_imgbtn_right:
                // No result is awaited; the list is refreshed by onResume when this screen comes
                // back.
                Intent intent = new Intent(this,NbDeviceAddUserActivity.class);
                intent.putExtra("nbDeviceId",nbDeviceId);
                startActivity(intent);
                break;
        }
    }

    private void queryNbDeviceUsers() {
        // The request is queued on mHandler's thread with success code 0 and failure code 1, both
        // handled in handleMessage.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                OkHttpUtils.queryNbDeviceUsers(NbDeviceUsersActivity.this, mHandler, userId, token, nbDeviceId, 0,1,TAG);
            }
        });
    }


    /**
     * Created during field setup on the main thread, so replies are handled there; the codes come
     * in pairs: 0/1 list, 2/3 delete password, 4/5 delete user, 6/7 sync, plus 100.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String dataGson = (String) msg.obj;
                    try {
                        // The reply must be an object holding an nbDeviceUsers array; a reply with
                        // two users gives a two-element userList and a new adapter.
                        String toStr = new JSONObject(dataGson).getString("nbDeviceUsers");
                        userList = mGson.fromJson(toStr, new TypeToken<List<NbDeviceUserVo>>() {}.getType());
                        if (userList != null && userList.size()>0) {
                            // Each successful query builds a new adapter and listener, so earlier
                            // positions are replaced by the fresh list.
                            adapter = new NbDeviceUserListAdapter(NbDeviceUsersActivity.this,userList);
                            recycleUserList.setAdapter(adapter);
                            adapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    selectUserPosition = position;
                                    showBottomSetDialog();
                                }
                            });
                        } else {
                            // A null or empty result becomes an empty list; an existing adapter is
                            // cleared, e.g. after the last user is deleted, while with no adapter
                            // yet the RecyclerView stays empty.
                            userList = new ArrayList<>();
                            if(adapter!=null){
                                adapter.setDatas(userList);
                            }
                        }
                    } catch (Exception e) {
                        // On a parse failure only a log line is written; userList and the adapter
                        // keep their previous state.
                        Log.e(TAG, "handleMessage: "+e.getMessage() );
                        return;
                    }
                    break;
                case 1:
                    String failedList = (String) msg.obj;
                    showToastShort(failedList);
                    break;
                case 2:
                    String result = (String) msg.obj;
                    showToastShort(getString(R.string.nbdevice_users_txt_delete_s_pls_sycn));   //删除成功，请同步NB设备
                    // Deleting a password keeps the row, so the list is simply re-queried.
                    queryNbDeviceUsers();
                    break;
                case 3:
                    String failedDeleteNbUserPsw = (String) msg.obj;
                    showToastShort(failedDeleteNbUserPsw);
                    break;
                case 4:
                    String successNbUser = (String) msg.obj;
                    showToastShort(getString(R.string.nbdevice_users_txt_delete_s_pls_sycn));   //删除成功，请同步NB设备
                    // The row is removed locally for immediate feedback, then the query replaces
                    // the list; with three users and position 1 tapped, two are shown until the
                    // reply arrives.
                    if (adapter != null && userList != null && userList.size() > 0 && selectUserPosition!=null) {
                        userList.remove(userList.get(selectUserPosition));
                        adapter.notifyDataSetChanged();
                    }
                    queryNbDeviceUsers();
                    break;
                case 5:
                    String failedNbUser = (String) msg.obj;
                    showToastShort(failedNbUser);
                    break;
                case 100:
                    String msgStr401 = (String) msg.obj;
                    Toast.makeText(NbDeviceUsersActivity.this, msgStr401, Toast.LENGTH_SHORT).show();
                    // Token and userId are cleared with commit, a synchronous write, before
                    // leaving for login, so they are not reused.
                    editor.putString("token","");
                    editor.putString("userId","");
                    editor.commit();
                    Utils.finishToLogin(NbDeviceUsersActivity.this);
                    break;
                case 6:
                    // Sync accepted: the flag is cleared and the sync screen opens for this
                    // device.
                    isLinking = false;
                    Intent intentResult = new Intent(NbDeviceUsersActivity.this,NbDeviceSyncBootActivity.class);
                    intentResult.putExtra("nbDeviceId",nbDeviceId);
                    startActivity(intentResult);
                    break;
                case 7:
                    // Clearing the flag on failure lets the sync button be used again.
                    isLinking = false;
                    String failedSync = (String) msg.obj;
                    showToastShort(failedSync);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * A new bottom sheet is built on every tap; each option hides it before acting on the user at
     * selectUserPosition.
     */
    private void showBottomSetDialog() {
        bottomDialog = new BottomNbDeviceSetDialog(NbDeviceUsersActivity.this, new BottomNbDeviceSetDialog.BottomShareAddDialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_delete_psw:
                        hiddenBttomDialog();
                        showDialogDeletePsw();
                        break;
                    case R.id.tv_delete_user:
                        hiddenBttomDialog();
                        showDialogDeleteUser();
                        break;
                    case R.id.tv_set_psw:
                        hiddenBttomDialog();
                        //to psw set
                        Intent intent = new Intent(NbDeviceUsersActivity.this, NbDeviceSetPswActivity.class);
                        intent.putExtra("nbDeviceId",nbDeviceId);
                        // The set-password screen receives the selected user's current password
                        // and id.
                        intent.putExtra("password",userList.get(selectUserPosition).getPassword());
                        intent.putExtra("nbUserId",userList.get(selectUserPosition).getId());
                        startActivity(intent);
                        break;
                }
            }
        });
        bottomDialog.show();
    }

    /**
     * Confirms removing the selected user's password; OK sends the request and then dismisses.
     */
    private void showDialogDeletePsw() {
        if (mSetDialog != null) {
            mSetDialog.dismiss();
            mSetDialog = null;
        }
        mSetDialog = new DeviceSetDialog(16, getString(R.string.nbdevice_users_txt_delete_psw), NbDeviceUsersActivity.this, 0, 0, R.style.DialogTheme
                , new DeviceSetDialog.DialogListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_cancel:
                        mSetDialog.dismiss();
                        break;
                    case R.id.dialog_ok:
                        deleteNbDevicePassword();
                        mSetDialog.dismiss();
                        break;
                }
            }
        });
        mSetDialog.setCancelable(true);
        mSetDialog.setCanceledOnTouchOutside(false);
        mSetDialog.show();
    }

    private void deleteNbDevicePassword() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // userList and selectUserPosition are read when the runnable runs, not when it is
                // posted; results arrive as 2 or 3.
                OkHttpUtils.deleteNbDevicePassword(NbDeviceUsersActivity.this, mHandler,userId,token,nbDeviceId,userList.get(selectUserPosition).getId(),2,3,TAG);
            }
        });
    }

    private void showDialogDeleteUser() {
        if (mSetDialog != null) {
            mSetDialog.dismiss();
            mSetDialog = null;
        }
        mSetDialog = new DeviceSetDialog(16, getString(R.string.nbdevice_users_txt_delete_user), NbDeviceUsersActivity.this, 0, 0, R.style.DialogTheme
                , new DeviceSetDialog.DialogListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_cancel:
                        mSetDialog.dismiss();
                        break;
                    case R.id.dialog_ok:
                        deleteNbDeviceUser();
                        mSetDialog.dismiss();
                        break;
                }
            }
        });
        mSetDialog.setCancelable(true);
        mSetDialog.setCanceledOnTouchOutside(false);
        mSetDialog.show();
    }

    private void deleteNbDeviceUser() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                NbDeviceUserVo nbDeviceUserVo = userList.get(selectUserPosition);
                // Sends both the nickname and the id of the selected user; results arrive as 4 or
                // 5.
                OkHttpUtils.deleteNbDeviceUser(NbDeviceUsersActivity.this, mHandler,userId,token,nbDeviceId, nbDeviceUserVo.getNickName(),nbDeviceUserVo.getId(),4,5,TAG);
            }
        });
    }


    private void hiddenBttomDialog() {
        // Dismisses only a sheet that is currently showing.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            bottomDialog.dismiss();
        }
    }

    /**
     * Every exit except OK clears isLinking here; after OK it stays set until result 6 or 7.
     */
    private void showDialogSycn() {
        if (mSetDialog != null) {
            mSetDialog.dismiss();
            mSetDialog = null;
        }
        mSetDialog = new DeviceSetDialog(16, getString(R.string.nbdevice_sycn_txt_sure_sycn), NbDeviceUsersActivity.this, 0, 0, R.style.DialogTheme
                , new DeviceSetDialog.DialogListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_cancel:
                        mSetDialog.dismiss();
                        isLinking = false;
                        break;
                    case R.id.dialog_ok:
                        nbDeviceSynchronizationButton();
                        mSetDialog.dismiss();
                        break;
                }
            }
        });
        // setCancelable(true) lets the back key close the dialog, which fires onCancel rather than
        // the cancel button branch, so both paths reset the flag.
        mSetDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                isLinking = false;
            }
        });
        mSetDialog.setCancelable(true);
        mSetDialog.setCanceledOnTouchOutside(false);
        mSetDialog.show();
    }


    private void nbDeviceSynchronizationButton() {

        // If posting throws, the flag is reset so the user can try again; results otherwise arrive
        // as 6 or 7.
        try {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    OkHttpUtils.nbDeviceSynchronizationButton(NbDeviceUsersActivity.this, mHandler, userId, token, nbDeviceId,6,7, TAG);
                }
            });
        } catch (Exception e) {
            isLinking = false;
            Log.e(TAG, "deleteNbSycn: "+e.getMessage() );
        }
    }
}

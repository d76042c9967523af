/*
 * Shows the GSM device's authorized phone whitelist and lets the user delete entries or open a
 * screen to add one. Each onResume asks OkHttpUtils for the list, and the results come back
 * through mHandler by message code. Code 0 parses the JSON into a fresh adapter, 1 and 3 toast a
 * text, 2 handles a finished delete, and 100 clears the stored login and leaves for the login
 * screen. A tap on a row's delete area records the position and opens a confirm dialog. That
 * dialog's OK button sends the delete request, and the recorded position is what case 2 later uses
 * to drop the row.
 */
package com.sylator.xhouse.gsm;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.callback.OnItemClickListener;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.GsmPhoneWhiterVo;
import com.sylator.xhouse.ui.dialog.DeviceSetDialog;
import com.sylator.xhouse.ui.views.SwipeItemLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GsmAuthPhotoActivity extends BaseActivity {

    @BindView(R.id.title_btn_back)
    ImageButton titleBtnBack;
    @BindView(R.id.title_tv_text)
    TextView titleTvText;
    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;
    @BindView(R.id.title_btn_right)
    Button titleBtnRight;

    @BindView(R.id.recycle_user_list)
    RecyclerView recycleUserList;

    private SharedPreferences sp;
    SharedPreferences.Editor editor;
    private String token;
    private Long userId;
    private DeviceSetDialog mSetDialog;

    private List<GsmPhoneWhiterVo> gsmPhoneWhiteVoList;
    private Gson mGson;
    private GsmBindPhoneListAdapter adapter;

    /**
     * Row index of the last tapped item, set in the click listener and read by handler case 2 to
     * remove that row; null until a row is tapped.
     */
    private Integer selectUserPosition;

    private Long deviceId;
    private String deviceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gsm_phone_white_list);

        ButterKnife.bind(this);
        initData();
        initViews();
    }

    @Override
    public void initData() {
        setBarTitle(getResources().getString(R.string.gsm_set_auth_num));

        // Missing extras yield deviceId 0 and deviceType null, and both are passed unchanged to
        // the list query, the delete and the add screen.
        deviceId = getIntent().getLongExtra("deviceId", 0);
        deviceType = getIntent().getStringExtra("deviceType");

        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        editor = sp.edit();
        token = sp.getString("token", "");
        // userId stays null when no id is stored; a stored non-numeric value would make parseLong
        // throw NumberFormatException here.
        String userIdStr = sp.getString("userId", "");
        if (!"".equals(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }

        // One Gson instance is reused for every list response parsed in the handler.
        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();
    }

    @Override
    protected void onResume() {
        // Refetching on every resume, not only in onCreate, reloads the list when the user comes
        // back from the add screen opened by the title button.
        getUserList();
        super.onResume();
    }

    @Override
    public void initViews() {
        recycleUserList.setLayoutManager(new LinearLayoutManager(this));//这里用线性显示 类似于listview
        recycleUserList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        //add ItemTouchListener
        recycleUserList.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));

        titleImgbtnRight.setVisibility(View.VISIBLE);
        titleImgbtnRight.setImageResource(R.mipmap.quan_add);
    }

    private void getUserList() {
        // Handler codes 0 and 1 send the result to the list-parsing branch and the toast branch
        // respectively.
        OkHttpUtils.queryGsmWhitelis(this, userId, token, deviceId, deviceType, mHandler, 0, 1, TAG);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so each
     * branch here can touch views directly.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            String value;
            switch (msg.what) {
                case 0:
                    value = (String) msg.obj;
                    try {
                        JSONObject js = new JSONObject(value);
                        // getString throws JSONException when the gsmWhitelists key is absent; the
                        // catch only prints it, leaving whatever list was shown before.
                        String temp = js.getString("gsmWhitelists");
                        // The anonymous TypeToken subclass keeps the generic element type, so Gson
                        // builds GsmPhoneWhiterVo objects rather than maps.
                        gsmPhoneWhiteVoList = mGson.fromJson(temp, new TypeToken<List<GsmPhoneWhiterVo>>() {}.getType());
                        // A null or empty list hides the RecyclerView instead of showing an empty
                        // list.
                        if (gsmPhoneWhiteVoList != null && gsmPhoneWhiteVoList.size() > 0) {
                            recycleUserList.setVisibility(View.VISIBLE);
                            // A new adapter is built for each response, so the click listener
                            // below indexes the same list that the adapter displays.
                            adapter = new GsmBindPhoneListAdapter(GsmAuthPhotoActivity.this, gsmPhoneWhiteVoList);
                            recycleUserList.setAdapter(adapter);
                            adapter.setOnItemClickListener(new OnItemClickListener() {
                                /**
                                 * 监听复合控件的点击事件
                                 * @param view
                                 * @param position
                                 */
                                @Override
                                public void onItemClick(View view, final int position) {
                                    // Saved before branching, so a later delete success in case 2
                                    // knows which row to remove.
                                    selectUserPosition = position;
                                    if (view.getId() == R.id.layout_user_delete) {//监听删除框事件
                                        showDialogCon(gsmPhoneWhiteVoList.get(position));
                                    } else if (view.getId() == R.id.layout_user_item) {//监听复合控件中的item事件
                                        if (userId == gsmPhoneWhiteVoList.get(position).id || userId.equals(gsmPhoneWhiteVoList.get(position).id)) {
                                            return;
                                        }
                                    }
                                }
                            });
                        } else {
                            recycleUserList.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    value = (String) msg.obj;
                    showToastShort(value);
                    break;
                case 2: // 删除绑定用戶成功
                    // Skips the local removal when no list has loaded or no row has been tapped
                    // yet.
                    if (adapter != null && gsmPhoneWhiteVoList != null && selectUserPosition != null) {
                        gsmPhoneWhiteVoList.remove(gsmPhoneWhiteVoList.get(selectUserPosition));
                        // notifyItemRemoved takes the single row away at once, before the refetch
                        // at the end of this case rebuilds the adapter from the server's list.
                        adapter.notifyItemRemoved(selectUserPosition);
                    }

                    // The confirm dialog is closed here on success; case 3 does not close it, so
                    // after a failure it stays open for another try or a cancel.
                    if (mSetDialog != null) {
                        mSetDialog.dismiss();
                        mSetDialog = null;
                    }

                    showToastShort(getString(R.string.device_set_txt_delete_s));
                    getUserList();
                    break;
                case 3:
                    value = (String) msg.obj;    // 删除失敗
                    showToastShort(value);
                    break;
                case 100:   //清除本地登录信息并返回登录页
                    value = (String) msg.obj;
                    showToastShort(value);
                    // Empty strings match the values initData treats as logged out, so no token or
                    // user id survives.
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(GsmAuthPhotoActivity.this);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void showDialogCon(final GsmPhoneWhiterVo bindUserVo) {
        // Dismissing any earlier dialog first keeps at most one confirm dialog on screen.
        if (mSetDialog != null) {
            mSetDialog.dismiss();
            mSetDialog = null;
        }
        String content = "";
        int contHeight = 0;
        int contWidth = 0;
        // The chosen entry is captured as bindUserVo, so OK deletes by that entry's id even if the
        // list is replaced while the dialog is open.
        mSetDialog = new DeviceSetDialog(23, content, this, contHeight, contWidth, R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.dialog_ok:
                        // Codes 2 and 3 send the outcome to the handler's delete-success and
                        // delete-failure branches.
                        OkHttpUtils.deleteGsmAuthorizePhone(GsmAuthPhotoActivity.this, userId, token, bindUserVo.id, deviceId, mHandler, 2, 3, TAG);
                        break;
                    case R.id.dialog_cancel:
                        mSetDialog.dismiss();
                        break;
                }
            }
        });

        mSetDialog.setCancelable(true);//可按返回键取消
        mSetDialog.setCanceledOnTouchOutside(false);//点击 弹窗外部  不消失  默认为true 消失
        mSetDialog.show();
    }

    @OnClick(R.id.title_imgbtn_right)
    public void onViewClicked() {
        //添加绑定用戶
        Intent intent = new Intent(this, AddPhotoActivity.class);
        // Forwards the same device identity so the add screen works on this device.
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("deviceType", deviceType);
        startActivity(intent);
    }
}

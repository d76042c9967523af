/*
 * Lets the user choose from a server-supplied list of users and share the current scene with them.
 * onCreate binds the views and takes the scene from Common.sceneInfo. initData then reads the
 * token and user id from the "xhouse" preferences and asks the server for candidate users. Every
 * reply arrives on mHandler, keyed by msg.what. Code 0 fills the list and wires tap-to-toggle
 * selection. Code 2 means the share succeeded. Codes 1 and 3 show the message text. Code 100
 * clears the stored credentials and sends the user to login. The title button sends the ids
 * collected in selectUserIds.
 */
package com.sylator.xhouse.ui.activity;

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
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.callback.OnItemClickListener;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.BindUserVo;
import com.sylator.xhouse.entity.SceneInfo;
import com.sylator.xhouse.ui.adapter.ShareUserAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 情景共享
 */
public class SceneShareActivity extends BaseActivity {

    @BindView(R.id.title_btn_right)
    Button titleBtnRight;
    @BindView(R.id.recycle_user)
    RecyclerView recycleUser;

    private ShareUserAdapter shareUserAdapter;
    /**
     * A Handler built without a Looper uses the looper of the thread that creates it; here that is
     * the thread that creates the activity. Adapter and toast calls in handleMessage therefore run
     * on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String content;
            String mResult;
            switch (msg.what) {
                case 0:
                    content = (String) msg.obj;
                    try {
                        JSONObject jo = new JSONObject(content);
                        // If the "users" key is absent or the JSON is malformed, the call throws.
                        // The catch below then logs the error and returns, leaving the list empty.
                        mResult = jo.getString("users");
                        userList = mGson.fromJson(mResult, new
                                TypeToken<List<BindUserVo>>() {
                                }.getType());
                        // An empty or null user list sets no adapter, so the screen stays blank
                        // and only the toast is shown.
                        if(userList!=null&&userList.size()>0){
                            shareUserAdapter = new ShareUserAdapter(SceneShareActivity.this,userList);
                            recycleUser.setAdapter(shareUserAdapter);
                            shareUserAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // Selection state is stored by row position in the adapter's
                                    // static isSelected. selectUserIds holds the matching user
                                    // ids, so the share request can use that list directly.
                                    if(!ShareUserAdapter.isSelected.get(position)){
                                        ShareUserAdapter.isSelected.put(position,true);
                                        shareUserAdapter.notifyItemChanged(position);
                                        selectUserIds.add(userList.get(position).getId());
                                    }
                                    else {
                                        ShareUserAdapter.isSelected.put(position,false);
                                        shareUserAdapter.notifyItemChanged(position);
                                        // The id is a long, so this call removes the matching
                                        // value from the list, not the element at that index.
                                        selectUserIds.remove(userList.get(position).getId());
                                    }
                                }
                            });
                        }else {
                            showToastShort(getString(R.string.scene_share_not_uses));
                        }
                    } catch (Exception e) {
                        Log.d(TAG, "handleMessage: "+e.getMessage());
                        // Returning here skips super.handleMessage for this message.
                        return;
                    }
                    break;
                case 1:
                    content = (String) msg.obj;
                    showToastShort(content);
                    break;
                // Both credentials are reset to "", the same value initData treats as no stored
                // user. commit writes them synchronously before the login screen opens.
                case 100:
                    mResult = (String) msg.obj;
                    showToastShort(mResult);
                    editor.putString("token", "");
                    editor.putString("userId","");
                    editor.commit();
                    Utils.finishToLogin(SceneShareActivity.this);
                    break;
                    // A successful share closes this screen.
                    case 2:
                    showToastShort(getString(R.string.scene_share_txt_share_s));
                    finish();
                        break;
                case 3:
                    String error = (String) msg.obj;
                    showToastShort(error);
                    break;




            }
            super.handleMessage(msg);
        }
    };
    private Gson mGson;
    private List<BindUserVo> userList;
    private List<Long> selectUserIds;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private long userId;
    private String token;
    private SceneInfo sceneInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_share);
        ButterKnife.bind(this);
        // Common.sceneInfo must be set before this activity starts; initData calls getSceneId on
        // it without a null check.
        sceneInfo = Common.sceneInfo;
        initViews();
        initData();
    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.add_scene_txt_share));
        titleBtnRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        editor = sp.edit();
        token = sp.getString("token", "");
        String mUserId = sp.getString("userId","");
        // When no id is stored, userId keeps its default of 0. A stored value that is not numeric
        // would make parseLong throw.
        if(!"".equals(mUserId)){
            userId = Long.parseLong(mUserId);
        }
        mGson = new GsonBuilder().enableComplexMapKeySerialization() // 键
                .disableHtmlEscaping()//默认是GSON把HTML 转义的
                .disableInnerClassSerialization()//禁止序列化内部类
                .serializeNulls()//生成null值
                .create();
        userList = new ArrayList<>();
        selectUserIds = new ArrayList<>();
        recycleUser.setLayoutManager(new LinearLayoutManager(this));
        // The handler receives result codes 0 and 1 from this request. The adapter is attached
        // only after the reply arrives.
        OkHttpUtils.querySceneShareUsers(this,userId,token, sceneInfo.getSceneId(),mHandler,0,1,TAG);

    }

    @OnClick(R.id.title_btn_right)
    public void onViewClicked() {
        // Tapping with no user selected sends nothing and gives no feedback.
        if(selectUserIds!=null&&selectUserIds.size()>0){
            // The handler receives result codes 2 and 3 from this request; code 2 finishes the
            // activity.
            OkHttpUtils.shareScene(this,userId,token, sceneInfo.getSceneId(),selectUserIds,mHandler,2,3,TAG);
        }
    }
}

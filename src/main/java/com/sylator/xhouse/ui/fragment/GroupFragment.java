/*
 * Shows the user's groups in a three-column grid with drag support and opens either a group's
 * detail or the add-group screen. Groups are fetched each time the fragment becomes visible, from
 * onResume or onHiddenChanged; the reply reaches mHandler as message 0, which replaces groupVoList
 * and hands it to the GroupDragAdapter, while message 1 shows an error and message 100 clears
 * stored credentials and returns to login. The adapter and the ItemTouchHelper call back into this
 * class through RecycleCallBack for clicks and moves. onAttach must run before onCreate, which
 * reads preferences through mActivity.
 */
package com.sylator.xhouse.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sylator.xhouse.R;
import com.sylator.xhouse.common.callback.DragItemCallBack;
import com.sylator.xhouse.common.callback.RecycleCallBack;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.GroupVo;
import com.sylator.xhouse.ui.activity.AddGroupActivity;
import com.sylator.xhouse.ui.activity.GroupDetailActivity;
import com.sylator.xhouse.ui.adapter.GroupDragAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GroupFragment extends Fragment implements RecycleCallBack, View.OnTouchListener {

    protected AppCompatActivity mActivity;
    /**
     * Last fully visible grid position recorded by the scroll listener; 0 means none recorded yet.
     */
    int saveLastPosition = 0;
    /**
     * True while the fragment is hidden, so onResume skips the query.
     */
    private boolean currHidden = false;
    @BindView(R.id.recycle_group_list)
    RecyclerView recycleGroupList;
    private GroupDragAdapter mAdapter;
    @BindView(R.id.imgbtn_add_group)
    ImageButton imgbtnAddGroup;
    Unbinder unbinder;
    private SharedPreferences sp;
    private String token;
    private Long userId;
    /**
     * Must match the adapter's data, because itemOnClick looks clicked positions up in this list.
     */
    private List<GroupVo> groupVoList;
    private Gson mGson;
    private SharedPreferences.Editor editor;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        String strObj = (String) msg.obj;
                        JSONObject jsonObject = new JSONObject(strObj);
                        // getString throws when the reply has no "groups" key; the catch then
                        // keeps the current list.
                        String groups = jsonObject.getString("groups");
                        // An empty groups value keeps the list already shown.
                        if (Utils.checkStringIsEmpty(groups)) {
                            return;
                        }
                        // The parsed list replaces the old one rather than being merged into it.
                        groupVoList = mGson.fromJson(groups,
                                new TypeToken<List<GroupVo>>() {
                                }.getType());
                        // Before onCreateView the adapter is null and the list is only stored;
                        // onCreateView then hands whatever groupVoList holds to the new adapter.
                        if (mAdapter != null && groupVoList != null) {
                            mAdapter.setData(groupVoList);
                            mAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    break;
                case 1: {
                    String strObj = (String) msg.obj;
                    Toast.makeText(mActivity, strObj, Toast.LENGTH_SHORT).show();
                }
                break;
                case 100: {
                    String strObj = (String) msg.obj;
                    Toast.makeText(mActivity, getResources().getString(R.string.login_txt_login_out), Toast.LENGTH_SHORT).show();
                    // Uses the editor opened in onCreate; after these empty values are committed,
                    // onCreate finds no user id and leaves userId null.
                    editor.putString("userId", "");
                    editor.putString("token", "");
                    editor.commit();
                    Utils.finishToLogin(mActivity);
                }
                break;
            }
            super.handleMessage(msg);
        }
    };
    private ItemTouchHelper mItemTouchHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sp = mActivity.getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        // One editor is opened here and reused by the message-100 branch.
        editor = sp.edit();
        String currUserId = sp.getString("userId", "");
        token = sp.getString("token", "");
        if (currUserId != null && !"".equals(currUserId)) {
            userId = Long.parseLong(currUserId);
        }
        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();
        // Starts empty so onCreateView can give the adapter a list before the first reply.
        groupVoList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_group, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every cell gets 15 pixels of space on its left and top.
                outRect.left = 15;
                outRect.top = 15;
            }
        };
        recycleGroupList.addItemDecoration(decoration);
        recycleGroupList.setLayoutManager(new GridLayoutManager(mActivity.getApplicationContext(), 3));
        // The fragment is the adapter's click callback, and the ItemTouchHelper below gets the
        // same callback for drags.
        mAdapter = new GroupDragAdapter(this, groupVoList, mActivity);
        mItemTouchHelper = new ItemTouchHelper(new DragItemCallBack(this));
        mItemTouchHelper.attachToRecyclerView(recycleGroupList);
        recycleGroupList.setAdapter(mAdapter);
        recycleGroupList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    int lastVisibleItem = ((GridLayoutManager) recyclerView.getLayoutManager())
                            .findLastCompletelyVisibleItemPosition();
                    // On the first settle only the position is recorded; after that, while
                    // GroupDragAdapter.isSelect is set and the last fully visible position has
                    // changed, the whole grid redraws. For example, settling at 8 records 8, and
                    // settling next at 11 in select mode records 11 and refreshes.
                    if (saveLastPosition == 0) {
                        saveLastPosition = lastVisibleItem;
                        return;
                    }
                    if (mAdapter != null && GroupDragAdapter.isSelect && saveLastPosition != lastVisibleItem) {
                        saveLastPosition = lastVisibleItem;
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // The root view gets this class as its touch listener.
        inflate.setOnTouchListener(this);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden fragments skip the query; onHiddenChanged queries when they are shown again,
        // because showing a hidden fragment does not call onResume.
        if (!currHidden) {
            queryGroups();
        }
    }


    /**
     * 请求所有组
     */
    private void queryGroups() {
        try {
            // The request is posted to mHandler, so it starts on the handler's thread after the
            // current message; the try covers only the posting, not the request.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    OkHttpUtils.queryGroups(mActivity, userId, token, mHandler, 0, 1, "GroupFragment");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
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
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.imgbtn_add_group)
    public void onViewClicked() {
        Intent intent = new Intent(mActivity, AddGroupActivity.class);
        // Marks the launch with from = "main" for AddGroupActivity.
        intent.putExtra("from", "main");
        startActivity(intent);
    }

    @Override
    public void itemOnClick(int position, View view) {
        // Ignores clicks while no groups are loaded or the clicked entry or its id is null.
        if (groupVoList == null || groupVoList.size() == 0 || groupVoList.get(position) == null) {
            return;
        }
        Long groupId = groupVoList.get(position).getId();
        if (groupId == null) {
            return;
        }
        Intent intent = new Intent(mActivity, GroupDetailActivity.class);
        intent.putExtra("groupId", groupId);
        startActivity(intent);
    }

    @Override
    public void onMove(int onMoveFromPosition, int onMoveToPosition) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored so that onResume knows whether to query.
        currHidden = hidden;
        if (!hidden) {
            queryGroups();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false means this listener never consumes a touch, so the event goes on to
        // normal handling.
        return false;
    }
}

/*
 * Shows the signed-in user's scenes in a list and lets the user run, enable or disable, open and
 * add scenes. Every server call goes through OkHttpUtils with mHandler and a pair of message
 * codes, and handleMessage reacts on the main thread by replacing the list, showing a toast or
 * refreshing. The user id and token are read once from the "xhouse" preferences in onCreate and
 * sent with every request. The list is loaded again whenever the fragment resumes while visible or
 * is shown after being hidden.
 */
package com.sylator.xhouse.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sylator.xhouse.R;
import com.sylator.xhouse.common.callback.OnItemClickListener;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.SceneVo;
import com.sylator.xhouse.ui.activity.SceneDetailActivity;
import com.sylator.xhouse.ui.activity.ScenesSelectActivity;
import com.sylator.xhouse.ui.adapter.ScenesAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ScenesFragment extends Fragment {

    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreate; the cast throws
     * ClassCastException if the host is not an AppCompatActivity.
     */
    protected AppCompatActivity mActivity;

    @BindView(R.id.recycle_scenes)
    RecyclerView recycleScenes;
    Unbinder unbinder;
    /**
     * The click listener reads this field by position, so it must always be the same list last
     * passed to the adapter.
     */
    private List<SceneVo> sceneVoList;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Stays null when the stored id is empty, and that null is still passed to every request.
     */
    private Long userId;
    private String token;
    private Gson mGson;

    private ScenesAdapter mAdapter;
    /**
     * Lets onResume skip loading while the fragment is hidden, because show and hide do not call
     * onResume.
     */
    private boolean currHidden = false;

    /**
     * Codes 0 and 1 are the success and failure codes given to queryScenes; 2/3 are for running a
     * scene and 4/5 for enabling or disabling one.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    if (mAdapter != null) {
                        // A fresh empty list is assigned to the field before it reaches the
                        // adapter, so positions from clicks stay in step with what is shown.
                        sceneVoList = new ArrayList<>();
                        mAdapter.setData(sceneVoList);
                    }

                    String errMsg = (String) msg.obj;
                    // An empty result arrives as the "no scenes" error text, which clears the list
                    // without showing a toast.
                    if (!mActivity.getResources().getString(R.string.scene_txt_not_scenes).equals(errMsg)){
                        Toast.makeText(mActivity, errMsg, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 0:
                    String obj = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(obj);
                        String scenes = jsonObject.getString("scenes");
                        // Returning here leaves the current list on screen and skips
                        // super.handleMessage.
                        if (Utils.checkStringIsEmpty(scenes)) {
                            return;
                        }

                        // Gson can return null for a JSON null, in which case the else branch
                        // shows an empty list instead.
                        sceneVoList = mGson.fromJson(scenes, new TypeToken<List<SceneVo>>() {
                        }.getType());

                        if (mAdapter != null && sceneVoList != null) {
                            mAdapter.setData(sceneVoList);
                        }else {
                            sceneVoList = new ArrayList<>();
                            mAdapter.setData(sceneVoList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    break;
                case 2:
                    Toast.makeText(mActivity, mActivity.getString(R.string.scene_detail_txt_action_s), Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(mActivity, mActivity.getString(R.string.scene_detail_txt_action_f), Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    // Reloads the list so the changed enabled state is shown.
                    getSceneList();
                    Toast.makeText(mActivity, R.string.scene_detail_txt_enable_disable_s, Toast.LENGTH_SHORT).show();
                    break;
                case 5:
                    Toast.makeText(mActivity, R.string.scene_detail_txt_enable_disable_f, Toast.LENGTH_SHORT).show();
                    break;
                case 100:
                    // session expired: clear stored credentials and go back to login
                    String err = (String) msg.obj;
                    Toast.makeText(mActivity, mActivity.getResources().getString(R.string.login_txt_login_out), Toast.LENGTH_SHORT).show();
                    editor.putString("userId", "");
                    editor.putString("token", "");
                    editor.commit();
                    Utils.finishToLogin(mActivity);
                    break;
            }

            super.handleMessage(msg);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences are read only here, so a token stored later in the fragment's life is not
        // seen until it is recreated.
        sp = mActivity.getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        editor = sp.edit();
        String userId1 = sp.getString("userId", "");
        token = sp.getString("token", "");
        if (userId1 != null && !"".equals(userId1)) {
            // Long.parseLong throws NumberFormatException if the stored id is not numeric.
            userId = Long.parseLong(userId1);
        }
        mGson = new GsonBuilder().enableComplexMapKeySerialization().disableHtmlEscaping().disableInnerClassSerialization().serializeNulls().create();
        sceneVoList = new ArrayList<>();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scenes, container, false);
        unbinder = ButterKnife.bind(this, view);

        recycleScenes.setLayoutManager(new LinearLayoutManager(mActivity));

        // The adapter starts with the list held now, empty on first creation, and the first load
        // happens in onResume.
        mAdapter = new ScenesAdapter(mActivity, sceneVoList);
        recycleScenes.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                SceneVo sceneVo = sceneVoList.get(position);
                switch (view.getId()) {
                    case R.id.img_power:
                        // Only scenes of type "ACTIVE" can be run by hand; the power icon does
                        // nothing for other types.
                        if (sceneVo.getType().equals("ACTIVE")){
                            OkHttpUtils.activeSceneControl(mActivity, userId, token, sceneVo.getId(),
                                    mHandler, 2, 3, "sceneFragment");
                        }
                        break;
                    case R.id.img_switch:
                        OkHttpUtils.enableOrDisableScene(mActivity, userId, token, sceneVo.getId(), mHandler, 4, 5, "sceneFragment");
                        break;
                    case R.id.img_scene_bg:
                        Intent intent = new Intent(mActivity, SceneDetailActivity.class);
                        intent.putExtra("sceneId", sceneVo.getId());
                        intent.putExtra("scene_type", sceneVo.getType());
                        // The scene id and type go to the detail screen as the extras "sceneId"
                        // and "scene_type".
                        startActivity(intent);
                        break;
                }
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!currHidden){
            getSceneList();
        }
    }

    private void getSceneList(){
        try {
            // Exceptions thrown while the request is built are printed and ignored, so the list
            // keeps its old contents.
            OkHttpUtils.queryScenes(mActivity, userId, token, mHandler, 0, 1, "ScenesFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings made in onCreateView; the binding throws if unbind runs
        // twice.
        unbinder.unbind();
    }

    @OnClick(R.id.img_add_scenes)
    public void onViewClicked() {
        startActivity(new Intent(mActivity, ScenesSelectActivity.class));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again reloads the list, since onResume will not run for it.
        currHidden = hidden;
        if (!hidden){
            getSceneList();
        }
    }
}

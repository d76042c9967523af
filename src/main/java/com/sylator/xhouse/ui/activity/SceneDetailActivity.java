/*
 * Shows one scene, loads its details from the server on every resume and lets the user open the
 * scene editor or run the scene. The scene id and type come from the launching Intent, and the
 * token and user id come from the "xhouse" preferences. Server replies come back through mHandler
 * as Message codes. Code 0 carries the scene JSON, which fills the header views, the shared
 * Common.sceneInfo and one or two device lists. The scene type from the Intent picks which
 * sections and buttons are visible, and which adapters exist at all.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.SceneDeviceVo;
import com.sylator.xhouse.entity.TimingVo;
import com.sylator.xhouse.ui.adapter.SceneAddDeviceListAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Layout fields are filled by ButterKnife.bind in onCreate, so none may be used before that call.
 */
public class SceneDetailActivity extends BaseActivity {
    @BindView(R.id.img_scene_bg)
    ImageView imgSceneBg;
    @BindView(R.id.tv_scene_name)
    TextView tvSceneName;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_devices)
    TextView tvDevices;
    @BindView(R.id.tv_condition)
    TextView tvCondition;
    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;
    @BindView(R.id.layout_active_condition)
    LinearLayout layoutActiveCondition;
    @BindView(R.id.recycle_active)
    RecyclerView recycleActive;
    @BindView(R.id.recycle_trigger)
    RecyclerView recycleTrigger;
    @BindView(R.id.layout_trigger_condition)
    LinearLayout layoutTriggerCondition;
    @BindView(R.id.btn_action)
    Button btnAction;

    /**
     * Read from the Intent with a default of 0 when the extra is absent, and sent with every
     * server request.
     */
    private Long sceneId;
    private String sceneType;
    /**
     * Backs sceneActiveAdapter; created for every scene type.
     */
    private List<SceneDeviceVo> saveActiveDeviceList;

    /**
     * Created only for LINKAGE scenes, together with sceneTriggerAdapter, and stays null
     * otherwise.
     */
    private List<SceneDeviceVo> saveTriggerDeviceList;

    private SceneAddDeviceListAdapter sceneTriggerAdapter;
    private SceneAddDeviceListAdapter sceneActiveAdapter;
    /**
     * Editor is kept so an expired login (code 100) can wipe the stored token and user id.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String token;
    private long userId;

    private Gson mGson;


    /**
     * Order matters: binding must precede initData, which configures recycleActive, and initData
     * must precede initViews, which reads sceneType.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_detail);
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    @Override
    public void initViews() {
        registerBack();

        titleImgbtnRight.setVisibility(View.VISIBLE);
        titleImgbtnRight.setImageResource(R.mipmap.icon_set);
        // For LINKAGE the trigger section replaces the active-condition section; every other type
        // shows active conditions, and only ACTIVE also shows the run button.
        if(sceneType.equals("LINKAGE")){
            layoutTriggerCondition.setVisibility(View.VISIBLE);
            layoutActiveCondition.setVisibility(View.GONE);
        }else {
            layoutActiveCondition.setVisibility(View.VISIBLE);
            if(sceneType.equals("ACTIVE"))
                btnAction.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        sceneId = getIntent().getLongExtra("sceneId", 0);
        sceneType = getIntent().getStringExtra("scene_type");

        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        editor = sp.edit();
        token = sp.getString("token", "");
        // An empty stored id leaves userId at its default 0, which is then sent as is with
        // requests.
        String user = sp.getString("userId", "");
        if (!"".equals(user))
            userId = Long.parseLong(user);

        // Gson set up to keep null fields, leave HTML characters unescaped and skip non-static
        // inner classes; used to parse the timing and device-list strings inside the reply.
        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()//支持Map的key为复杂对象的形式
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();

        saveActiveDeviceList = new ArrayList<>();
        recycleActive.setLayoutManager(new LinearLayoutManager(this));
        sceneActiveAdapter = new SceneAddDeviceListAdapter(this, saveActiveDeviceList);
        recycleActive.setAdapter(sceneActiveAdapter);

        // Trigger adapter only exists for LINKAGE, so code 0 later checks it for null before
        // feeding trigger devices.
        if("LINKAGE".equals(sceneType)) {
            saveTriggerDeviceList = new ArrayList<>();
            recycleTrigger.setLayoutManager(new LinearLayoutManager(this));
            sceneTriggerAdapter = new SceneAddDeviceListAdapter(this, saveTriggerDeviceList);
            recycleTrigger.setAdapter(sceneTriggerAdapter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every resume, so changes made in the editor show when the user returns;
        // reply codes 0 and 1 are the success and failure cases handled below.
        OkHttpUtils.getSceneInfo(SceneDetailActivity.this, userId, token, sceneId, mHandler, 0, 1, TAG);
    }

    /**
     * Handler built on the thread that creates the activity (the main thread), so handleMessage
     * may update views directly; every branch expects msg.obj to be a String where it reads it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Code 100 means the login is no longer valid: the reply text is shown, the stored
                // token and user id are blanked and the user is sent to login.
                case 100: {
                    String result = (String) msg.obj;
                    showToastShort(result);
                    //状态码失效（未登陆）
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(SceneDetailActivity.this);
                    break;
                }
                // JSONObject getters throw when a key is missing or has the wrong type, so one
                // absent field aborts the whole refresh through the catch below, after any view
                // updates already made.
                case 0:
                    try {
                        String result = (String) msg.obj;
                        JSONObject itemobj = new JSONObject(result);
                        String name = itemobj.getString("name");
                        String background = itemobj.getString("background");
                        String type = itemobj.getString("type");
                        Integer deviceCount = itemobj.getInt("deviceCount");
                        // getString turns a JSON null into the text "null", which is then handed
                        // to Gson.
                        String timing = itemobj.getString("timing");
                        Long hostId = itemobj.getLong("hostId");
                        Integer isPrimary = itemobj.getInt("isPrimary");

                        // Uses the server-side type, not the Intent's: if the server says LINKAGE
                        // but the Intent did not, the triggers are still stored in
                        // Common.sceneInfo but have no adapter to show them.
                        String trigger = itemobj.getString("triggerDevices");

                        Common.sceneInfo.setName(name);
                        setBarTitle(name);
                        // Default condition text is a prefix, the name and a suffix, e.g. prefix +
                        // "Home" + suffix; TIMING scenes overwrite it with the timing's times
                        // below.
                        String string = getString(R.string.scene_detail_txt_main_action)+name+getString(R.string.scene_detail_txt_scene_txt);
                        tvCondition.setText(string);
                        imgSceneBg.setImageResource(Utils.getBgImgByImgName(background));
                        Common.sceneInfo.setBackground(background);
                        Common.sceneInfo.setType(type);
                        Common.sceneInfo.setDeviceCount(deviceCount);
                        Common.sceneInfo.setHostId(hostId);
                        Common.sceneInfo.setIsPrimary(isPrimary);
                        Common.sceneInfo.setSceneId(sceneId);

                        tvSceneName.setText(name);
                        tvDevices.setText(deviceCount + "");

                        // Clears the list's child views before the new data is set.
                        recycleActive.removeAllViews();

                        if("TIMING".equals(type)&&timing!=null&&!"".equals(timing)){
                            TimingVo timingVo = mGson.fromJson(timing, TimingVo.class);
                            Common.sceneInfo.setTiming(timingVo);
                            tvCondition.setText(timingVo.getTimes());
                            tvWeek.setVisibility(View.VISIBLE);
                            tvWeek.setText(timingVo.getTimingCycle(SceneDetailActivity.this));
                        }

                        if("LINKAGE".equals(type)&&trigger!=null&&!"".equals(trigger)){
                            List<SceneDeviceVo> triggerVoList= mGson.fromJson(trigger, new TypeToken<List<SceneDeviceVo>>() {}.getType());
                            Common.sceneInfo.setTriggerDevices(triggerVoList);
                            if(triggerVoList!=null&&sceneTriggerAdapter!=null)
                                sceneTriggerAdapter.setData(triggerVoList);
                        }

                        // Scene devices are parsed for every type and replace Common.sceneInfo's
                        // list even when Gson returns null; only the adapter update is skipped
                        // then.
                        String sceneDevices = itemobj.getString("sceneDevices");
                        List<SceneDeviceVo> sceneDeviceVoList= mGson.fromJson(sceneDevices, new TypeToken<List<SceneDeviceVo>>() {}.getType());
                        Common.sceneInfo.setSceneDevices(sceneDeviceVoList);
                        if(sceneDeviceVoList!=null&&sceneActiveAdapter!=null)
                            sceneActiveAdapter.setData(sceneDeviceVoList);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    break;
                // Failure reply for the scene fetch; the server text is toasted as is.
                case 1:
                    try {
                        String result = (String) msg.obj;
                        Toast.makeText(SceneDetailActivity.this, result, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    break;
                // Codes 2 and 3 are the success and failure codes passed with activeSceneControl
                // from the run button.
                case 2:
                    showToastShort(getString(R.string.scene_detail_txt_action_s));
                    break;
                // On failure the server text is shown; if msg.obj is not a String the cast throws
                // and a local failure message is shown instead.
                case 3:
                    try {
                        String result = (String) msg.obj;
                        showToastShort(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToastShort(getString(R.string.scene_detail_txt_action_f));
                        return;
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The right title button opens AddScenesActivity in edit mode with the current scene type, and
     * btn_action runs the scene on the server.
     */
    @OnClick({R.id.title_imgbtn_right, R.id.btn_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_imgbtn_right:
                // Only the type is passed; the editor gets no scene id here, while the details
                // loaded on resume sit in Common.sceneInfo.
                Intent intent = new Intent(SceneDetailActivity.this, AddScenesActivity.class);
                intent.putExtra("isAdd", false);
                intent.putExtra("scene_type", sceneType);
                startActivity(intent);
                break;
            case R.id.btn_action:
                OkHttpUtils.activeSceneControl(SceneDetailActivity.this, userId, token, sceneId, mHandler, 2, 3, TAG);
                break;
        }
    }
}

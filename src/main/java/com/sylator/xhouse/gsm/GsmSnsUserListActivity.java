/*
 * Lets the user pick one entry from a list of GsmPhoneWhiterVo records and returns that choice to
 * the calling activity. onCreate sets the layout, binds views, then runs initViews and initData in
 * that order. initViews takes the list from GsmControlRemainsActivity.getGsmUSerList() and
 * attaches an adapter. Tapping a row records its id and nickname, sets isSmsPush to 1 on that
 * entry and 0 on all others, then redraws. The right title button sends the recorded choice back
 * with RESULT_OK and closes the screen.
 */
package com.sylator.xhouse.gsm;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.callback.OnItemClickListener;
import com.sylator.xhouse.entity.GsmPhoneWhiterVo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

public class GsmSnsUserListActivity extends BaseActivity {


    /**
     * Filled in by GsmSnsUserListActivity_ViewBinding when ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.recycle_gsm_sns_user)
    RecyclerView recycleGsmSnsList;
    SharedPreferences.Editor editor;
    private SharedPreferences sp;
    private String token;
    private Long userId;
    String deviceType;
    private Long deviceId;
    private Gson mGson;

    private List<GsmPhoneWhiterVo> gsmPhoneWhiteVoList;
    private Integer selectPosition;
    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;
    @BindView(R.id.title_btn_right)
    Button titleBtnRight;
    GsmSnsUserListAdapter adapter;
    /**
     * chooseId stays 0 and chooseNickname stays null until a row is tapped; onViewClicked returns
     * them as they are.
     */
    long chooseId;
    String chooseNickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gsm_user_list);
        // Binding must follow setContentView, because the binding looks views up in the window's
        // decor view.
        ButterKnife.bind(this);
        initViews();
        initData();

    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.txt_gsm_receive_sns_user));
        // The right title button is made visible because it is the confirm action handled by
        // onViewClicked.
        titleBtnRight.setVisibility(View.VISIBLE);
        recycleGsmSnsList.setLayoutManager(new LinearLayoutManager(this));
        gsmPhoneWhiteVoList = GsmControlRemainsActivity.getGsmUSerList();
        adapter = new GsmSnsUserListAdapter(this,gsmPhoneWhiteVoList,deviceType);
        recycleGsmSnsList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
                                           @Override
                                           public void onItemClick(View view, int position) {
                                               // The tap handler records the tapped entry and
                                               // enforces single selection. For example, tapping
                                               // position 2 in a four-item list sets isSmsPush to 1
                                               // on index 2 and to 0 on indices 0, 1 and 3.
                                               chooseId=gsmPhoneWhiteVoList.get(position).id;
                                               chooseNickname=gsmPhoneWhiteVoList.get(position).nickname;
                                               for(int i = 0;i<gsmPhoneWhiteVoList.size();i++){
                                                   if(i==position){
                                                       gsmPhoneWhiteVoList.get(position).isSmsPush=1;
                                                   }else{
                                                       gsmPhoneWhiteVoList.get(i).isSmsPush=0;
                                                   }
                                               }
                                               // Every row's flag may have changed, so the whole
                                               // data set is refreshed rather than a single item.
                                               adapter.setDatas(gsmPhoneWhiteVoList);
                                               adapter.notifyDataSetChanged();

                                           }
                                       }
        );
    }



    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse",MODE_PRIVATE);
        editor = sp.edit();
        // Missing preference keys fall back to the empty string.
        token = sp.getString("token", "");
        String userIdStr =sp.getString("userId", "");
        // userId is parsed only when a non-empty string is stored and stays null otherwise; a
        // non-numeric value would make Long.parseLong throw NumberFormatException.
        if (!"".equals(userIdStr)){
            userId = Long.parseLong(userIdStr);
        }

        mGson = new GsonBuilder().enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();

        // deviceId defaults to 0 when the extra is absent, and deviceType is null when its extra
        // is absent.
        deviceId = getIntent().getLongExtra("deviceId",0L);
        deviceType =getIntent().getStringExtra("deviceType");




    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * The caller reads the choice from the "id" and "nickname" extras of the result intent.
     */
    @OnClick(R.id.title_btn_right)
    public void onViewClicked() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("id",chooseId);
        returnIntent.putExtra("nickname",chooseNickname);
        setResult(RESULT_OK,returnIntent);
        finish();
    }


}

/*
 * Shows a camera's alarm entries in a vertical list whose rows can be swiped, with a title-bar
 * button that opens DefensePlanActivity. onCreate binds the views, then runs initViews, which
 * fills the list and builds the adapter, and then initData.
 */
package com.sylator.xhouse.camera;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.callback.OnItemClickListener;
import com.sylator.xhouse.ui.views.SwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

public class CamerAlarmListActivity extends BaseActivity {


    @BindView(R.id.title_imgbtn_right)
    ImageView titleImgbtnRight;
    @BindView(R.id.rv_alarm)
    RecyclerView rvAlarm;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {


            }
            super.handleMessage(msg);
        }
    };


    AlarmListAdapter adapter;
    /**
     * List handed to the adapter; each entry gives one row.
     */
    List<String> mlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camer_alarm_list);
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // Three empty entries are added before the adapter is built, so the list starts with three
        // rows.
        mlist.add("");
        mlist.add("");
        mlist.add("");
        setBarTitle(getResources().getString(R.string.camera_alarm_set));
        // The right title button shows the add icon and is made visible here.
        titleImgbtnRight.setImageResource(R.mipmap.add_child_device);
        titleImgbtnRight.setVisibility(View.VISIBLE);
        rvAlarm.setLayoutManager(new LinearLayoutManager(this));
        // Draws a divider between the vertical rows.
        rvAlarm.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new AlarmListAdapter(this, mlist);
        rvAlarm.setAdapter(adapter);
        // Registers SwipeItemLayout's touch listener on the list so it receives the rows' touch
        // events.
        rvAlarm.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

    }

    /**
     * Opens DefensePlanActivity with no extras.
     */
    @OnClick(R.id.title_imgbtn_right)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_imgbtn_right:
                startActivity(new Intent(this, DefensePlanActivity.class));
                break;
        }
    }
}

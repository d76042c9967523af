/*
 * Hosts two ways of matching a remote, switching one container between a sequence-matching
 * fragment and a one-key fragment. The brand arrives as a Parcelable extra under "brand". Two text
 * tabs act as a toggle: the selected tab is disabled and the other is enabled. onClick swaps the
 * container's content with a replace transaction, creating each fragment lazily and keeping it in
 * a field for reuse. Startup selects the sequence tab.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.ui.fragment.OneKeyMatchingFragment;
import com.sylator.xhouse.ui.fragment.SequenceMatchingFragment;
import com.yaokan.sdk.model.Brand;

/**
 * Classname: RemoteMatchedActivity
 */
public class RemoteMatchedActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Null until first shown, then reused by every later replace into the container.
     */
    private SequenceMatchingFragment sequenceMatchingFragment;
    private OneKeyMatchingFragment oneKeyMatchingFragment;
    /**
     * Reassigned before each change, since a committed FragmentTransaction cannot be committed
     * again.
     */
    private FragmentTransaction mTransaction;
    private FragmentManager mFragmentManager;
    @BindView(R.id.title_btn_back)
    ImageButton titleBtnBack;
    @BindView(R.id.tv_sequence_matching)
    TextView tvSequenceMatching;
    @BindView(R.id.tv_one_key_matching)
    TextView tvOneKeyMatching;
    @BindView(R.id.fl_matching_container)
    FrameLayout flContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated before ButterKnife.bind so the annotated view fields can be
        // found.
        setContentView(R.layout.activity_remote_matched);
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    @Override
    public void initViews() {

        Intent intent = getIntent();
        // Read from the launching intent and used here only for the log line.
        Brand brand = intent.getParcelableExtra("brand");

        Log.d(TAG, "initViews: " + brand.getName());
        tvOneKeyMatching.setOnClickListener(this);
        tvSequenceMatching.setOnClickListener(this);
        titleBtnBack.setOnClickListener(this);

        // performClick runs onClick synchronously, so the sequence tab is disabled, the one-key
        // tab is enabled, and a SequenceMatchingFragment is committed before the lines below run.
        tvSequenceMatching.performClick();//模拟点击

        // A new SequenceMatchingFragment overwrites the field set by the simulated click and
        // replaces it in the container, so later tab switches reuse this instance.
        mFragmentManager = getSupportFragmentManager();
        mTransaction = mFragmentManager.beginTransaction();
        sequenceMatchingFragment = new SequenceMatchingFragment();
        mTransaction.replace(R.id.fl_matching_container, sequenceMatchingFragment);
        mTransaction.commit();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_back:
                finish();
                break;
            case R.id.tv_one_key_matching:
                // The tab that was tapped ends up disabled and the other enabled, so exactly one
                // tab is marked as selected.
                if (tvOneKeyMatching.isEnabled()) {
                    tvSequenceMatching.setEnabled(true);
                    tvOneKeyMatching.setEnabled(false);
                }

                mFragmentManager = getSupportFragmentManager();
                mTransaction = mFragmentManager.beginTransaction();

                // Created on the first selection and reused on every later one.
                if(oneKeyMatchingFragment == null){
                    oneKeyMatchingFragment = new OneKeyMatchingFragment();
                }

                mTransaction.replace(R.id.fl_matching_container, oneKeyMatchingFragment);
                mTransaction.commit();
                break;
            case R.id.tv_sequence_matching:
                if(tvSequenceMatching.isEnabled()){
                    tvSequenceMatching.setEnabled(false);
                    tvOneKeyMatching.setEnabled(true);
                }

                mFragmentManager = getSupportFragmentManager();
                mTransaction = mFragmentManager.beginTransaction();

                if(sequenceMatchingFragment == null){
                    sequenceMatchingFragment = new SequenceMatchingFragment();
                }

                mTransaction.replace(R.id.fl_matching_container, sequenceMatchingFragment);
                mTransaction.commit();
                break;
        }

    }

    /**
     * Does no cleanup beyond the base class.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

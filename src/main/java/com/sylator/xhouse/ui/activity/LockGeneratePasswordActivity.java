/*
 * Lets the user switch between a limited-time password fragment and a single-use password fragment
 * shown in one container. initViews reuses fragments the manager already holds under their
 * class-name tags, or else creates new ones. initData then either restores which fragment is
 * current or adds the limited one as the default. The two tab texts mark the selection by being
 * disabled. On a click, switchContent hides the current fragment and adds or shows the chosen one.
 */
package com.sylator.xhouse.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.ui.fragment.LimitedPasswordFragment;
import com.sylator.xhouse.ui.fragment.SinglePasswordFragment;

/**
 * 门锁生成密码的Activity
 */

public class LockGeneratePasswordActivity extends BaseActivity {
    /**
     * Disabled while its fragment is showing, so an enabled tab is one the user can switch to.
     */
    @BindView(R.id.tv_limited_password)
    TextView tvLimitedPassword;//限时密码 按钮
    @BindView(R.id.tv_single_password)
    TextView tvSinglePassword;//单次密码按钮
    @BindView(R.id.fl_container)
    FrameLayout flContainer;//fragment 容器
    /**
     * Found again by class-name tag after the activity is recreated, because every add uses that
     * same tag.
     */
    private LimitedPasswordFragment mLimiteFragment;//限时密码的fragment
    private SinglePasswordFragment mSingleFragment;//单次密码的fragment
    /**
     * 当前显示的fragment 及 fragment 的管理者
     */
    private Fragment mContent;
    /**
     * Re-fetched on each switch, and a fresh transaction is begun each time, because a transaction
     * can be committed only once.
     */
    private FragmentManager mFragmentManager;
    private FragmentTransaction mTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_generate_password);
        ButterKnife.bind(this);
        // initViews must run first, because initData uses the fragments that initViews
        // creates or finds.
        initViews();
        initData();
    }

    @Override
    public void initViews() {
        FragmentManager fm = getSupportFragmentManager();
        mLimiteFragment = (LimitedPasswordFragment) fm.findFragmentByTag(LimitedPasswordFragment.class.getName());
        if (mLimiteFragment == null) mLimiteFragment = new LimitedPasswordFragment();
        mSingleFragment = (SinglePasswordFragment) fm.findFragmentByTag(SinglePasswordFragment.class.getName());
        if (mSingleFragment == null) mSingleFragment = new SinglePasswordFragment();

    }

    @Override
    public void initData() {
        // True after recreation, when the manager has restored fragments. False on a fresh start.
        if (mLimiteFragment.isAdded() || mSingleFragment.isAdded()) {
            // A visible single fragment wins; otherwise the limited one is current. For example,
            // after rotation with the single fragment shown, mContent is the single fragment, the
            // limited tab is enabled and the single tab is disabled.
            mContent = (mSingleFragment.isAdded() && !mSingleFragment.isHidden()) ? mSingleFragment : mLimiteFragment;
            tvLimitedPassword.setEnabled(mContent != mLimiteFragment);
            tvSinglePassword.setEnabled(mContent != mSingleFragment);
        } else {
            setDefaultFragment(mLimiteFragment);
        }
    }

    @OnClick({R.id.title_btn_back, R.id.tv_limited_password, R.id.tv_single_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_btn_back:
                finish();
                break;
            case R.id.tv_limited_password:
                // Re-tapping the selected tab changes nothing here, and switchContent also returns
                // early for the current fragment.
                if (tvLimitedPassword.isEnabled()) {
                    tvLimitedPassword.setEnabled(false);
                    tvSinglePassword.setEnabled(true);
                }
                switchContent(mLimiteFragment);
                break;
            case R.id.tv_single_password:
                if (tvSinglePassword.isEnabled()) {
                    tvLimitedPassword.setEnabled(true);
                    tvSinglePassword.setEnabled(false);
                }
                switchContent(mSingleFragment);
                break;
        }
    }
    public void setDefaultFragment(Fragment content) {
        mFragmentManager = getSupportFragmentManager();
        mTransaction = mFragmentManager.beginTransaction();
        // The tag is the class name that initViews searches for.
        mTransaction.add(R.id.fl_container, content, content.getClass().getName()).commit();
        mContent = content;
        // Marks the limited tab as selected. This assumes the default passed in is the limited
        // fragment.
        if (tvLimitedPassword.isEnabled()){
            tvLimitedPassword.setEnabled(false);
            tvSinglePassword.setEnabled(true);
        }

    }
    public void switchContent(Fragment content) {
        // Skipping the same fragment avoids hiding the one that is on screen.
        if (mContent != content) {
            mFragmentManager = getSupportFragmentManager();
            mTransaction = mFragmentManager.beginTransaction();
            // The first switch to a fragment adds it. Later switches only show it, and hidden
            // fragments stay in the container with their state.
            if (!content.isAdded()) {
                mTransaction.hide(mContent).add(R.id.fl_container, content, content.getClass().getName()).commit();
            } else {
                mTransaction.hide(mContent).show(content).commit();
            }
            mContent = content;
        }
    }
}

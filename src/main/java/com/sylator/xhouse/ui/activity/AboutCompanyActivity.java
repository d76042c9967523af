/*
 * Shows the About screen: a titled bar with a back control, the installed app version text and a
 * slogan image. onCreate inflates the layout, binds the views and then fills them; initData has
 * nothing to load.
 */
package com.sylator.xhouse.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.utils.APKVersionCodeUtils;

public class AboutCompanyActivity extends BaseActivity {

    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.img_about_slogan)
    ImageView imgAboutSlogan;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;
    @BindView(R.id.img_content)
    ImageView imgContent;
    private int savedLanguageType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_company);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. It must also come before initViews, which writes to tvAppVersion and
        // imgAboutSlogan.
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    @Override
    public void initViews() {
        setBarTitle(getString(R.string.login_txt_about));
        registerBack();
        String currentVersion = APKVersionCodeUtils.getVerName(this);
        tvAppVersion.setText(currentVersion);
        imgAboutSlogan.setImageResource(R.mipmap.about_slogan_en);
    }

    @Override
    public void initData() {

    }

}

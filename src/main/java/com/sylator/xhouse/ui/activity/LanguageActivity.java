/*
 * Keeps the language picked on this screen in selectLanguage, starting from the saved one. Row
 * taps only change that field and move the check mark, and nothing is stored until Save. Save
 * compares the pick with MultiLanguageUtil's saved type to choose between just closing and
 * applying the change.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.callback.OnChangeLanguageEvent;
import com.sylator.xhouse.common.utils.MultiLanguageUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 语言选择
 * Chooses the app's language: the row tapped gets the check mark, and the title bar's Save
 * button applies it. Saving another language stores it through MultiLanguageUtil, posts
 * OnChangeLanguageEvent and reopens the main screen, so every screen shows the new language.
 */
public class LanguageActivity extends BaseActivity {

    @BindView(R.id.tv_lanugage_cn)
    TextView tvLanugageCn;
    @BindView(R.id.img_language_cn)
    ImageView imgLanguageCn;
    @BindView(R.id.layout_cn)
    RelativeLayout layoutCn;
    @BindView(R.id.tv_lanugage_en)
    TextView tvLanugageEn;
    @BindView(R.id.img_language_en)
    ImageView imgLanguageEn;
    @BindView(R.id.layout_en)
    RelativeLayout layoutEn;

    /**
     * The pending choice: the saved language type at start, then LANGUAGE_ZH or LANGUAGE_EN after
     * a row tap.
     */
    private int selectLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        ButterKnife.bind(this);
        // Views are set up first, and initData then shows the check mark for the saved language.
        initViews();
        initData();
    }

    @Override
    public void initViews() {
        setBarTitle(getString(R.string.language_txt_title));
        registerBack();
        // The Save button comes from the base class's title bar, not from a bound field, so its
        // listener is set here.
        Button btnSave = getRightBtn();
        btnSave.setVisibility(View.VISIBLE);
        btnSave.setText(R.string.language_title_right_btn_txt);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveLanguage();
            }
        });
    }

    @Override
    public void initData() {
        selectLanguage = MultiLanguageUtil.getInstance().getLanguageType();
        showSelectLanguage();
    }

    /**
     * The text and its whole row both select a language, so a tap anywhere on the row counts.
     */
    @OnClick({R.id.tv_lanugage_cn, R.id.layout_cn, R.id.tv_lanugage_en, R.id.layout_en})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_lanugage_cn:
            case R.id.layout_cn:
                selectLanguage = MultiLanguageUtil.LANGUAGE_ZH;
                break;
            case R.id.tv_lanugage_en:
            case R.id.layout_en:
                selectLanguage = MultiLanguageUtil.LANGUAGE_EN;
                break;
        }
        showSelectLanguage();
    }

    private void showSelectLanguage() {
        // INVISIBLE keeps the mark's space so the rows don't shift; a type other than these two
        // shows no mark at all.
        imgLanguageCn.setVisibility(selectLanguage == MultiLanguageUtil.LANGUAGE_ZH ? View.VISIBLE : View.INVISIBLE);
        imgLanguageEn.setVisibility(selectLanguage == MultiLanguageUtil.LANGUAGE_EN ? View.VISIBLE : View.INVISIBLE);
    }

    private void saveLanguage() {
        // Saving the language already in use just closes the screen, with no event and no restart.
        if (selectLanguage == MultiLanguageUtil.getInstance().getLanguageType()) {
            finish();
            return;
        }
        // The new type is stored first, then announced to EventBus subscribers.
        MultiLanguageUtil.getInstance().updateLanguage(selectLanguage);
        EventBus.getDefault().post(new OnChangeLanguageEvent(selectLanguage));
        // Screens already open keep the language they were made with, so they are all closed
        // and the main screen is opened again in the new language.
        Intent intent = new Intent(this, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK;
        // together they clear the task so the main screen starts at its root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        AppManager.getAppManager().finishAllActivity();
    }
}

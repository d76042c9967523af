/*
 * Shows help entries for two voice assistants and, on a tap, opens WebViewActivity with a title
 * and page address for the chosen one. onCreate binds the views, then runs initData before
 * initViews, so the language type is cached before any click can arrive.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.utils.MultiLanguageUtil;

/**
 * 语音控制帮助
 */
public class VoiceControlActivity extends BaseActivity {

    @BindView(R.id.img_amazon_alexa)
    ImageView imgAmazonAlexa;
    @BindView(R.id.tv_amazon_alexa)
    TextView tvAmazonAlexa;
    @BindView(R.id.layout_amazon_alexa)
    LinearLayout layoutAmazonAlexa;
    @BindView(R.id.img_tmall_cenie)
    ImageView imgTmallCenie;
    @BindView(R.id.tv_tmall_cenie)
    TextView tvTmallCenie;
    @BindView(R.id.layout_tmall_cenie)
    LinearLayout layoutTmallCenie;

    // 缓存语言类型
    private int savedLanguageType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_control);
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    @Override
    public void initViews() {
        setBarTitle(getString(R.string.wifi_device_set_txt_voice_control));
        registerBack();
    }

    @Override
    public void initData() {
        // Read once at creation, so a language change made while this screen stays open is not
        // seen until it is recreated.
        savedLanguageType = MultiLanguageUtil.getInstance().getLanguageType();
    }

    @OnClick({R.id.img_amazon_alexa, R.id.img_tmall_cenie, R.id.layout_amazon_alexa, R.id.layout_tmall_cenie,
        R.id.tv_amazon_alexa, R.id.tv_tmall_cenie})
    public void onViewClicked(View view) {
        // Extras are collected here and attached to the intent only when no branch returns early.
        Bundle bundle = new Bundle();
        // The image, text and layout of each entry map to the same page, so a tap anywhere on an
        // entry gives the same result.
        switch (view.getId()) {
            case R.id.img_amazon_alexa:
            case R.id.tv_amazon_alexa:
            case R.id.layout_amazon_alexa:
                bundle.putString("web_title", getString(R.string.voice_control_txt_amazon_alexa));
                bundle.putString("web_url", "http://203.0.113.10:1000/application/app/help-amazon-alexa.html");
                break;
            case R.id.img_tmall_cenie:
            case R.id.tv_tmall_cenie:
            case R.id.layout_tmall_cenie:
                // Tmall Genie help exists only for language type 2
                if (savedLanguageType == 2) {
                    bundle.putString("web_title", getString(R.string.voice_control_txt_tmall_cenie));
                    bundle.putString("web_url", "http://203.0.113.10:1000/application/app/help-aliGenie.html");
                } else {
                    showToastShort("No information !");
                    // Returning skips the intent, so no web page opens for other language types.
                    return;
                }
                break;
            // For any other id the bundle stays empty and WebViewActivity still starts, just
            // without web_title or web_url.
            default:
                break;
        }
        // The title and address travel as extras under the keys web_title and web_url.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}

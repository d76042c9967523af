package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

/**
 * Binds AboutCompanyActivity to the about screen's logo, slogan, version text and content image.
 * Written by hand in the form ButterKnife 8.8.1 generates: a missing or wrongly typed view fails
 * here, at bind time.
 */
public class AboutCompanyActivity_ViewBinding implements Unbinder {
  private AboutCompanyActivity target;

  @UiThread
  public AboutCompanyActivity_ViewBinding(AboutCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutCompanyActivity_ViewBinding(AboutCompanyActivity target, View source) {
    this.target = target;

    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.imgAboutSlogan = Utils.findRequiredViewAsType(source, R.id.img_about_slogan, "field 'imgAboutSlogan'", ImageView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    target.imgContent = Utils.findRequiredViewAsType(source, R.id.img_content, "field 'imgContent'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutCompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLogo = null;
    target.imgAboutSlogan = null;
    target.tvAppVersion = null;
    target.imgContent = null;
  }
}

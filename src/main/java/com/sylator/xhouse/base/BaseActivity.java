package com.sylator.xhouse.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.sylator.xhouse.R;
import com.sylator.xhouse.common.utils.MultiLanguageUtil;

import util.ProgressDialog;

/**
 * Base of the app's screens. It shows them in the app's chosen language, keeps them in the
 * AppManager stack while they exist, and gives them the common title bar (title_btn_back,
 * title_tv_text, title_imgbtn_right, title_btn_right in their layouts), toasts and a loading
 * dialog. Subclasses set their layout and call initViews/initData themselves.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected String TAG = getClass().getSimpleName();

    private ProgressDialog mProgressDialog;
    private Toast mToast;

    /** Sets up the views once the layout is set. */
    public abstract void initViews();

    /** Reads the screen's data (extras, preferences) and starts its first requests. */
    public abstract void initData();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Shows the text in the title bar.
     */
    public void setBarTitle(String title) {
        TextView tvTitle = (TextView) findViewById(R.id.title_tv_text);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * Makes the title bar's back button close the screen.
     */
    public void registerBack() {
        View btnBack = findViewById(R.id.title_btn_back);
        if (btnBack != null) {
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /** The image button at the right of the title bar. */
    public ImageButton getRightImgBtn() {
        return (ImageButton) findViewById(R.id.title_imgbtn_right);
    }

    /** The text button at the right of the title bar. */
    public Button getRightBtn() {
        return (Button) findViewById(R.id.title_btn_right);
    }

    public void showToastShort(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public void showToastLong(String msg) {
        showToast(msg, Toast.LENGTH_LONG);
    }

    private void showToast(String msg, int duration) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(getApplicationContext(), msg, duration);
        mToast.show();
    }

    /**
     * Shows the loading dialog with the default "loading" text.
     */
    public void showProDialog() {
        showProDialog(getString(R.string.foot_view_loading));
    }

    /**
     * Shows the loading dialog with the given text; a dialog already showing just takes the text.
     */
    public void showProDialog(String msg) {
        if (isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.createDialog(this);
        }
        mProgressDialog.setMessage(msg);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void hindProDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Opens the screen cls with the extras (may be null).
     */
    public void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }
}

package com.sylator.xhouse.common.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.sylator.xhouse.R;

/**
 * Countdown on a "get verification code" button: while it runs the button shows the seconds left
 * and cannot be clicked; at the end it offers to get a code again.
 */
public class TimeCount extends CountDownTimer {
    private final Context mContext;
    private final TextView mTextView;

    public TimeCount(Context context, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mContext = context;
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mTextView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mTextView.setText(mContext.getString(R.string.register_txt_restart_get_code));
        mTextView.setClickable(true);
    }
}

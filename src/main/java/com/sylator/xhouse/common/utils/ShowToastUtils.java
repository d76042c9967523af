package com.sylator.xhouse.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts that replace the one still showing instead of queueing behind it.
 */
public class ShowToastUtils {
    private static Toast mToast;

    public static void showToastShort(Context context, String msg) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        mToast.show();
    }
}

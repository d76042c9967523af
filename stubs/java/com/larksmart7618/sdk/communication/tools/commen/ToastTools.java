/* Stand-in for the larksmart7618 communication SDK's ToastTools: a plain working replacement, written from the app's calls. */
package com.larksmart7618.sdk.communication.tools.commen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastTools {

    /** Shows msg in a short toast, from any thread. */
    public static void short_Toast(final Context context, final String msg) {
        if (context == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
        }
    }
}

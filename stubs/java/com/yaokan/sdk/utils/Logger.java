/* Stand-in for the Yaokan IR SDK's Logger: a plain working replacement, written from the app's calls. */
package com.yaokan.sdk.utils;

import android.util.Log;

/**
 * Logging helper; writes to the Android log.
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable t) {
        Log.w(tag, String.valueOf(msg), t);
    }
}

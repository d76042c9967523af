package com.sylator.xhouse.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's version code and version name, read from the package manager.
 */
public class APKVersionCodeUtils {

    /**
     * @return the version code, or 0 when the package cannot be read
     */
    public static int getVersionCode(Context mContext) {
        int versionCode = 0;
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * @return the version name (e.g. "1.0"), or "" when the package cannot be read
     */
    public static String getVerName(Context context) {
        String verName = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info.versionName != null) {
                verName = info.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }
}

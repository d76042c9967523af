/*
 * Finds which installed apps can open app-store detail links, and opens one app's store page,
 * optionally in one chosen store. The package names from getInstalledMarketPkgs are the values a
 * caller can pass as marketPkg to launchAppDetail.
 */
package com.sylator.xhouse.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * App-store helpers for updating the app.
 */
public class MarketUtils {

    /**
     * Package names of the installed apps that open "market://details" links.
     */
    public static List<String> getInstalledMarketPkgs(Context context) {
        List<String> pkgs = new ArrayList<>();
        // A null context gives an empty list, not null.
        if (context == null) {
            return pkgs;
        }
        // The id here only makes the link a well-formed details link; the query asks which
        // activities handle such links.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=android.browser"));
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(intent, 0);
        if (infos == null) {
            return pkgs;
        }
        for (ResolveInfo info : infos) {
            String pkg = info.activityInfo.packageName;
            // One store can register several matching activities, so repeats are skipped and the
            // first-seen order is kept.
            if (!pkgs.contains(pkg)) {
                pkgs.add(pkg);
            }
        }
        return pkgs;
    }

    /**
     * Opens the store page of appPkg, in the store marketPkg when it is given.
     */
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        // With no app package there is no page to open, so null or "" does nothing.
        if (TextUtils.isEmpty(appPkg)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
            if (!TextUtils.isEmpty(marketPkg)) {
                // Limits the link to that store. If the store is not installed, startActivity
                // throws, and the catch below only logs it.
                intent.setPackage(marketPkg);
            }
            // Needed when context is not an Activity, such as the application context. Starting an
            // activity from one without this flag throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

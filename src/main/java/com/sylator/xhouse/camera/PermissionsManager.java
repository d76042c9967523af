package com.sylator.xhouse.camera;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks at run time for the permissions of the app's manifest that are not granted yet. The
 * answer is read when the asking screen comes back to the front after the system's permission
 * dialog has covered it, so the screen needs no onRequestPermissionsResult of its own.
 */
public class PermissionsManager {

    private static final String TAG = "PermissionsManager";
    private static final int REQUEST_CODE = 0x5043;
    private static final PermissionsManager INSTANCE = new PermissionsManager();

    private PermissionsManager() {
    }

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    /**
     * Requests every manifest permission that activity does not hold; action hears the outcome.
     * When all are held already, action.onGranted runs at once.
     */
    public void requestAllManifestPermissionsIfNecessary(final Activity activity, final PermissionsResultAction action) {
        final String[] missing = missingPermissions(activity, manifestPermissions(activity));
        if (missing.length == 0) {
            action.onGranted();
            return;
        }
        final Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            /** Set when the system's permission dialog has covered the screen. */
            private boolean covered;

            @Override
            public void onActivityPaused(Activity paused) {
                if (paused == activity) {
                    covered = true;
                }
            }

            @Override
            public void onActivityResumed(Activity resumed) {
                if (resumed != activity || !covered) {
                    return;
                }
                application.unregisterActivityLifecycleCallbacks(this);
                String[] denied = missingPermissions(activity, missing);
                if (denied.length == 0) {
                    action.onGranted();
                } else {
                    for (String permission : denied) {
                        action.onDenied(permission);
                    }
                }
            }

            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed == activity) {
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
        ActivityCompat.requestPermissions(activity, missing, REQUEST_CODE);
    }

    private static String[] manifestPermissions(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions == null ? new String[0] : info.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "manifestPermissions: " + e.getMessage());
            return new String[0];
        }
    }

    private static String[] missingPermissions(Activity activity, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }
}

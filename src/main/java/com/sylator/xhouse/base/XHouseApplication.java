package com.sylator.xhouse.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.sylator.xhouse.db.DaoMaster;
import com.sylator.xhouse.db.DaoSession;
import com.sylator.xhouse.service.LocationService;

/**
 * The app's Application: the process-wide context, push registration, the local database, the
 * location service and whether any screen is in the foreground.
 */
public class XHouseApplication extends Application {
    private static final String DB_NAME = "xhouse.db";

    private static XHouseApplication instances;

    /** Location client wrapper shared by the screens that locate the user. */
    public LocationService locationService;

    private DaoSession mDaoSession;
    /** Screens that are started and not yet stopped. */
    private int startedActivityCount = 0;

    public static XHouseApplication getInstances() {
        return instances;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instances = this;
        registerActivityLifecycleCallbacks(new ForegroundCounter());
        // Registers for push; the registration id reaches JPushReceiver as a broadcast.
        JPushInterface.init(this);
        locationService = new LocationService(getApplicationContext());
    }

    /**
     * The session of the local database (users, devices and IR remotes), opened on first use.
     */
    public synchronized DaoSession getDaoSession() {
        if (mDaoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, DB_NAME);
            DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
            mDaoSession = daoMaster.newSession();
        }
        return mDaoSession;
    }

    /**
     * @return true when no screen of the app is visible
     */
    public boolean isRunInBackground() {
        return startedActivityCount <= 0;
    }

    private class ForegroundCounter implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivityCount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}

package com.sylator.xhouse.common.utils;

/**
 * Remembers whether the app was started through its launch screen in this process: the status is
 * -1 in a fresh process (for example one restarted by the system after it was killed) until the
 * launch screen sets it to 1.
 */
public class AppStatusManager {
    private static AppStatusManager instance;
    private int appStatus = -1;

    private AppStatusManager() {
    }

    public static synchronized AppStatusManager getInstance() {
        if (instance == null) {
            instance = new AppStatusManager();
        }
        return instance;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public int getAppStatus() {
        return appStatus;
    }
}

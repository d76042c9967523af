/* Stand-in for the Baidu location SDK's LocationClient: a plain working replacement, written from the app's calls. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivers the phone's location to its listeners on the main thread: once after start() and after
 * each requestLocation(), and every scanSpan ms while started if the option asks for it. The location
 * is whatever a run set with setLocation; until then the result has no fix.
 */
public class LocationClient {

    private static BDLocation current;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<BDAbstractLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = result();
            for (BDAbstractLocationListener l : new ArrayList<BDAbstractLocationListener>(listeners)) {
                l.onReceiveLocation(location);
            }
            if (started && option.getScanSpan() >= 1000) {
                handler.postDelayed(this, option.getScanSpan());
            }
        }
    };

    public LocationClient(Context context) {
    }

    /** For runs: the location every client reports from now on (null: no fix). */
    public static synchronized void setLocation(BDLocation location) {
        current = location == null ? null : new BDLocation(location);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : new LocationClientOption(option);
    }

    public LocationClientOption getLocOption() {
        return new LocationClientOption(option);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(deliver);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks for one more result now. */
    public void requestLocation() {
        if (started) {
            handler.removeCallbacks(deliver);
            handler.post(deliver);
        }
    }

    private BDLocation result() {
        BDLocation location;
        synchronized (LocationClient.class) {
            location = current == null ? new BDLocation() : new BDLocation(current);
        }
        if (!option.isNeedAddress()) {
            location.setCountry(null);
            location.setCountryCode(null);
            location.setProvince(null);
            location.setCity(null);
            location.setCityCode(null);
            location.setAddrStr(null);
        }
        return location;
    }
}

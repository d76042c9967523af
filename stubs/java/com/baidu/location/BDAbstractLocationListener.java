/* Stand-in for the Baidu location SDK's BDAbstractLocationListener: a plain working replacement, written from the app's calls. */
package com.baidu.location;

/**
 * Receives location results from a LocationClient, on the main thread.
 */
public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}

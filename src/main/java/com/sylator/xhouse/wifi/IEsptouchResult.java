package com.sylator.xhouse.wifi;

import java.net.InetAddress;

/**
 * What one device answered to a smart-config run.
 */
public interface IEsptouchResult {

    /** true when a device answered with its MAC */
    boolean isSuc();

    /** the device's MAC, 12 lower-case hex digits */
    String getBssid();

    /** true when the run was interrupted before enough devices answered */
    boolean isCancelled();

    InetAddress getInetAddress();
}

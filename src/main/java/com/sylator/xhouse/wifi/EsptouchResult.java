/*
 * Holds one smart-config outcome: a device's answer (MAC as hex and its IPv4 address) or the
 * single unsuccessful result EsptouchTask returns when no device answered.
 */
package com.sylator.xhouse.wifi;

import java.net.InetAddress;

class EsptouchResult implements IEsptouchResult {
    private final boolean suc;
    private final String bssid;
    private final InetAddress inetAddress;
    /**
     * The only field set after construction, by the task on the unsuccessful result; volatile so
     * another thread reads the latest value.
     */
    private volatile boolean cancelled;

    EsptouchResult(boolean suc, String bssid, InetAddress inetAddress) {
        this.suc = suc;
        this.bssid = bssid;
        this.inetAddress = inetAddress;
    }

    @Override
    public boolean isSuc() {
        return suc;
    }

    @Override
    public String getBssid() {
        return bssid;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public InetAddress getInetAddress() {
        return inetAddress;
    }
}

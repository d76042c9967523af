package com.sylator.xhouse.wifi;

import java.util.List;

/**
 * One smart-config run: sends the router's SSID and password to the modules waiting to join it.
 */
public interface IEsptouchTask {

    void setEsptouchListener(IEsptouchListener listener);

    /**
     * Sends until expectTaskResultCount devices answered or the time is up; blocks, so call it off the
     * main thread. The list holds the devices that answered, or one result that is not a success.
     */
    List<IEsptouchResult> executeForResults(int expectTaskResultCount) throws RuntimeException;

    void interrupt();

    boolean isCancelled();
}

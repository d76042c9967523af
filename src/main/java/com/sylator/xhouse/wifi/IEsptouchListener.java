package com.sylator.xhouse.wifi;

/**
 * Told of each device as soon as it answers, on the thread that runs the task.
 */
public interface IEsptouchListener {

    void onEsptouchResultAdded(IEsptouchResult result);
}

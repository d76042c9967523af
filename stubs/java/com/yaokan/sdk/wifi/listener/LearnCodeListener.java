/* Stand-in for the Yaokan IR SDK's LearnCodeListener: a plain working replacement, written from the app's calls. */
package com.yaokan.sdk.wifi.listener;

import com.yaokan.sdk.model.DeviceDataStatus;

/**
 * Result of a learning session started by DeviceController.startLearn, on the main thread. On success
 * data is the learned code: a two-character kind prefix ("01" IR, "04" RF 433 MHz, "03" RF 315 MHz)
 * followed by the code the hub received.
 */
public interface LearnCodeListener {

    void didReceiveData(DeviceDataStatus status, String data);
}

/* Stand-in for the Yaokan IR SDK's DeviceDataStatus: a plain working replacement, written from the app's calls. */
package com.yaokan.sdk.model;

/**
 * Outcome of a learning session, given to LearnCodeListener.didReceiveData: an IR code, an RF code on
 * 433 MHz or 315 MHz, or a failure (no signal before the time-out, or no hub).
 */
public enum DeviceDataStatus {
    DATA_LEARNING_SUCCESS,
    DATA_LEARNING_SUCCESS_433,
    DATA_LEARNING_SUCCESS_315,
    DATA_LEARNING_FAILED
}

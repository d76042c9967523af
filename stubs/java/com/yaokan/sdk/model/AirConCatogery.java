/* Stand-in for the Yaokan IR SDK's AirConCatogery: a plain working replacement, written from the app's calls. */
package com.yaokan.sdk.model;

/**
 * The settings of an air conditioner that AirEvent steps through.
 */
public enum AirConCatogery {
    Power,
    Mode,
    Temp,
    Speed,
    WindUp,
    WindLeft
}

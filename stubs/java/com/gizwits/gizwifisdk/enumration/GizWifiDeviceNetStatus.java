/* Stand-in for the Gizwits Wi-Fi SDK's GizWifiDeviceNetStatus: a plain working replacement, written from the app's calls. */
package com.gizwits.gizwifisdk.enumration;

/**
 * Network state of an IR hub as seen by the logged-in user: offline, online, or online and subscribed
 * (controlled). Unavailable and Unbind exist because the app names them in a switch.
 */
public enum GizWifiDeviceNetStatus {
    GizDeviceOffline,
    GizDeviceOnline,
    GizDeviceControlled,
    GizDeviceUnavailable,
    GizDeviceUnbind
}

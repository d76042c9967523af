/*
 * Carries a current version, a latest version and a description as plain strings. Nothing here
 * compares the two versions; any check for a newer version is left to the caller.
 */
package com.sylator.xhouse.entity;

/** Firmware versions of a device. */
public class UpgradeVersionInfoVo {

    private String currentVersion;
    private String latestVersion;
    private String description;

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

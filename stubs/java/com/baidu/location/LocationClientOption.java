/* Stand-in for the Baidu location SDK's LocationClientOption: a plain working replacement, written from the app's calls. */
package com.baidu.location;

/**
 * Settings of a LocationClient: whether results carry the address, the coordinate system name, and
 * the interval of repeated results (0 = one result per start or requestLocation).
 */
public class LocationClientOption {

    private boolean isNeedAddress;
    private String coorType = "bd09ll";
    private int scanSpan;

    public LocationClientOption() {
    }

    public LocationClientOption(LocationClientOption other) {
        isNeedAddress = other.isNeedAddress;
        coorType = other.coorType;
        scanSpan = other.scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public boolean isNeedAddress() {
        return isNeedAddress;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Milliseconds between results while started; below 1000 means a single result. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }
}

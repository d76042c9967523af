/*
 * Holds one country or area entry as plain values with getters and setters; the five-value
 * constructor fills every part except remark, which only setRemark can set.
 */
package com.sylator.xhouse.entity;

/** One entry of the country_areas array: name*dialling code*country code*area label*area type. */
public class AreaInfo {

    private String countryName;
    private String countryNumber;
    private String countryCode;
    private String countryArea;
    /**
     * Left null by both constructors; only setRemark fills it.
     */
    private String remark;
    /**
     * An int, so it reads 0 after the no-argument constructor until a value is set.
     */
    private int areaType;

    /**
     * Leaves every field null or 0, for code that fills the entry through setters.
     */
    public AreaInfo() {
    }

    /**
     * Takes the parts in the same order as the entry, so a split entry can be passed straight
     * through; remark is not among them.
     */
    public AreaInfo(String countryName, String countryNumber, String countryCode, String countryArea, int areaType) {
        this.countryName = countryName;
        this.countryNumber = countryNumber;
        this.countryCode = countryCode;
        this.countryArea = countryArea;
        this.areaType = areaType;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryNumber() {
        return countryNumber;
    }

    public void setCountryNumber(String countryNumber) {
        this.countryNumber = countryNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryArea() {
        return countryArea;
    }

    public void setCountryArea(String countryArea) {
        this.countryArea = countryArea;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getAreaType() {
        return areaType;
    }

    public void setAreaType(int areaType) {
        this.areaType = areaType;
    }
}

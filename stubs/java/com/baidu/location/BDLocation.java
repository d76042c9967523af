/* Stand-in for the Baidu location SDK's BDLocation: a plain working replacement, written from the app's calls. */
package com.baidu.location;

/**
 * One location result. A run builds one with the setters and hands it to LocationClient.setLocation;
 * without a fix the coordinates stay Double.MIN_VALUE and the place is unknown.
 */
public class BDLocation {

    public static final int LOCATION_WHERE_OUT_CN = 0;
    public static final int LOCATION_WHERE_IN_CN = 1;
    public static final int LOCATION_WHERE_UNKNOW = 2;

    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private String country;
    private String countryCode;
    private String province;
    private String city;
    private String cityCode;
    private String addrStr;
    private int locationWhere = LOCATION_WHERE_UNKNOW;

    public BDLocation() {
    }

    public BDLocation(BDLocation other) {
        latitude = other.latitude;
        longitude = other.longitude;
        country = other.country;
        countryCode = other.countryCode;
        province = other.province;
        city = other.city;
        cityCode = other.cityCode;
        addrStr = other.addrStr;
        locationWhere = other.locationWhere;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    /** LOCATION_WHERE_IN_CN (1) inside China, LOCATION_WHERE_OUT_CN (0) outside, else unknown. */
    public int getLocationWhere() {
        return locationWhere;
    }

    public void setLocationWhere(int locationWhere) {
        this.locationWhere = locationWhere;
    }

    /**
     * The Address returned here holds only the address text, whereas the SDK's Address also
     * carries country, province and city fields.
     */
    public Address getAddress() {
        return new Address(addrStr);
    }

    @Override
    public String toString() {
        return "BDLocation{lat=" + latitude + ", lng=" + longitude + ", where=" + locationWhere + ", country="
                + country + ", province=" + province + ", city=" + city + ", addr=" + addrStr + "}";
    }
}

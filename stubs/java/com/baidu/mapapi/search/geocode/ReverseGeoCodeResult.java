/* Stand-in for the Baidu map SDK's ReverseGeoCodeResult: a plain working replacement, written from the app's calls. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * The place found at a point: a formatted address and its parts. When nothing was found, error is
 * RESULT_NOT_FOUND and the parts are empty.
 */
public class ReverseGeoCodeResult extends SearchResult {

    /**
     * Address parts. countryCode 0 is China.
     */
    public static class AddressComponent {
        public String countryName;
        public int countryCode;
        public String province;
        public String city;
        public String district;
        public String street;

        @Override
        public String toString() {
            return "AddressComponent{countryName=" + countryName + ", countryCode=" + countryCode + ", province="
                    + province + ", city=" + city + ", district=" + district + ", street=" + street + "}";
        }
    }

    private final String address;
    private final int cityCode;
    private final AddressComponent addressDetail;

    ReverseGeoCodeResult(String address, int cityCode, AddressComponent addressDetail) {
        this.address = address;
        this.cityCode = cityCode;
        this.addressDetail = addressDetail;
    }

    public String getAddress() {
        return address;
    }

    public int getCityCode() {
        return cityCode;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    @Override
    public String toString() {
        return "ReverseGeoCodeResult{error=" + error + ", address=" + address + ", cityCode=" + cityCode
                + ", addressDetail=" + addressDetail + "}";
    }
}

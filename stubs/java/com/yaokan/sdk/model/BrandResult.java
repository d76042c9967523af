/* Stand-in for the Yaokan IR SDK's BrandResult: a plain working replacement, written from the app's calls. */
package com.yaokan.sdk.model;

import java.util.List;

/**
 * Answer of YkanIRInterface.getBrandsByType: the brands the cloud knows for one device type.
 */
public class BrandResult extends BaseResult {

    private List<Brand> rs;

    public BrandResult(List<Brand> rs) {
        this.rs = rs;
    }

    public List<Brand> getRs() {
        return rs;
    }

    @Override
    public String toString() {
        return "BrandResult{rs=" + rs + "}";
    }
}

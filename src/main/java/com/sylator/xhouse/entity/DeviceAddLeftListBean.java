/*
 * Ties a category title to its list of sections, the top level of the category, section and tile
 * nesting.
 */
package com.sylator.xhouse.entity;

import java.util.List;

/** A category of the add-device screen with its sections. */
public class DeviceAddLeftListBean {

    private String title;
    private List<DeviceAddRightListBean> mList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Named getmList after the mList field, so callers must keep this spelling.
     */
    public List<DeviceAddRightListBean> getmList() {
        return mList;
    }

    public void setmList(List<DeviceAddRightListBean> mList) {
        this.mList = mList;
    }
}

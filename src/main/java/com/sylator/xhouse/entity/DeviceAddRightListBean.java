/*
 * Pairs a section type label with the tiles it contains, the middle level between category and
 * tile.
 */
package com.sylator.xhouse.entity;

import java.util.List;

/** A titled section of the add-device grid. */
public class DeviceAddRightListBean {

    private String type;
    private List<DeviceAddItemBean> mList;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the stored list itself, which is null until setmList is called.
     */
    public List<DeviceAddItemBean> getmList() {
        return mList;
    }

    public void setmList(List<DeviceAddItemBean> mList) {
        this.mList = mList;
    }
}

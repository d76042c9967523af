/*
 * Describes one grid tile by an int id, a display name and an int picture value.
 */
package com.sylator.xhouse.entity;

/** One tile of the add-device grid. */
public class DeviceAddItemBean {

    private int tid;
    private String name;
    /**
     * An int, so it reads 0 until set.
     */
    private int pic;

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPic() {
        return pic;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }
}

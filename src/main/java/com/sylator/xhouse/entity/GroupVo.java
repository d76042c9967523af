/*
 * Holds a group's id, name and two string references for its icon and background, with no logic.
 */
package com.sylator.xhouse.entity;

/** A group (room) of the group tab. */
public class GroupVo {

    private Long id;
    private String name;
    /**
     * Both icon and background are plain strings; the class does not check or load them.
     */
    private String icon;
    private String background;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }
}

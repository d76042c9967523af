/*
 * Carries one scene's identity, look and status as plain state behind getters and setters.
 */
package com.sylator.xhouse.entity;

/** A scene of the scene tab; status 1 when enabled. */
public class SceneVo {

    private Long id;
    private String name;
    private String type;
    private String background;
    /**
     * status is a primitive int, so it reads 0 when never set, while the Long id reads null.
     */
    private int status;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

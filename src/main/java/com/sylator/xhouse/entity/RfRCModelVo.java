package com.sylator.xhouse.entity;

/** An RF remote model offered when adding a remote. */
public class RfRCModelVo {

    private Long id;
    private String name;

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
}

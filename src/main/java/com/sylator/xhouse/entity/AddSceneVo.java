/*
 * A plain mutable holder whose nine fields are all reference types, so any field never set stays
 * null; it has no constructor of its own, no checks and no logic beyond getters and setters.
 */
package com.sylator.xhouse.entity;

import java.util.List;

/** Body of host/addScene and host/modifyScene, serialised with Gson; ACTIVE scenes send neither timing nor triggers. */
public class AddSceneVo {

    private Long userId;
    private Long sceneId;
    private String name;
    private String type;
    private String background;
    private Long hostId;
    /**
     * Both device lists share the element type SceneDeviceVo.
     */
    private List<SceneDeviceVo> sceneDevices;
    /**
     * Null unless set; under Gson's default settings a null field is left out of the serialised
     * JSON.
     */
    private TimingVo timing;
    private List<SceneDeviceVo> triggerSceneDevices;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getSceneId() {
        return sceneId;
    }

    public void setSceneId(Long sceneId) {
        this.sceneId = sceneId;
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

    public Long getHostId() {
        return hostId;
    }

    public void setHostId(Long hostId) {
        this.hostId = hostId;
    }

    public List<SceneDeviceVo> getSceneDevices() {
        return sceneDevices;
    }

    /**
     * Stores the caller's list itself, not a copy, so changes to that list after this call show up
     * here; setTriggerSceneDevices does the same.
     */
    public void setSceneDevices(List<SceneDeviceVo> sceneDevices) {
        this.sceneDevices = sceneDevices;
    }

    public TimingVo getTiming() {
        return timing;
    }

    public void setTiming(TimingVo timing) {
        this.timing = timing;
    }

    public List<SceneDeviceVo> getTriggerSceneDevices() {
        return triggerSceneDevices;
    }

    public void setTriggerSceneDevices(List<SceneDeviceVo> triggerSceneDevices) {
        this.triggerSceneDevices = triggerSceneDevices;
    }
}

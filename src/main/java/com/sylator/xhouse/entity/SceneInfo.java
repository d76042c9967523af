/*
 * Carries a scene's full detail as plain state: identity and look, a count, the host, a primary
 * flag, an optional TimingVo and two SceneDeviceVo lists, sceneDevices and triggerDevices. It has
 * no logic, and every field stays null until set.
 */
package com.sylator.xhouse.entity;

import java.util.List;

/** The scene being viewed or edited (held in Common.sceneInfo). */
public class SceneInfo {

    private Long sceneId;
    private String name;
    private String type;
    private String background;
    /**
     * deviceCount is stored on its own and not derived from sceneDevices, so it can differ from
     * that list's size unless the caller keeps them in step.
     */
    private Integer deviceCount;
    private Long hostId;
    private Integer isPrimary;
    /**
     * TimingVo is Serializable but SceneInfo is not, so a SceneInfo cannot be put into an Intent
     * or Bundle as a Serializable extra.
     */
    private TimingVo timing;
    /**
     * Both lists are stored by reference, not copied.
     */
    private List<SceneDeviceVo> sceneDevices;
    private List<SceneDeviceVo> triggerDevices;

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

    public Integer getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(Integer deviceCount) {
        this.deviceCount = deviceCount;
    }

    public Long getHostId() {
        return hostId;
    }

    public void setHostId(Long hostId) {
        this.hostId = hostId;
    }

    public Integer getIsPrimary() {
        return isPrimary;
    }

    public void setIsPrimary(Integer isPrimary) {
        this.isPrimary = isPrimary;
    }

    public TimingVo getTiming() {
        return timing;
    }

    public void setTiming(TimingVo timing) {
        this.timing = timing;
    }

    public List<SceneDeviceVo> getSceneDevices() {
        return sceneDevices;
    }

    public void setSceneDevices(List<SceneDeviceVo> sceneDevices) {
        this.sceneDevices = sceneDevices;
    }

    public List<SceneDeviceVo> getTriggerDevices() {
        return triggerDevices;
    }

    public void setTriggerDevices(List<SceneDeviceVo> triggerDevices) {
        this.triggerDevices = triggerDevices;
    }
}

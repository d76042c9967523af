/*
 * Carries the values sent to add or change a task: the task id, the host and user ids, the two
 * type strings and the TimingVo schedule.
 */
package com.sylator.xhouse.entity;

/** Body of the add/modify request for a LoRa arm/disarm task. */
public class LoraTimingTask {

    /**
     * A Long, so it can be left null; the class itself does not require it.
     */
    private Long defenceTaskId;
    private Long loraHostId;
    private Long userId;
    private String defenceType;
    private String repeatType;
    /**
     * The same TimingVo type LoraDefenceVo uses, so a stored task's schedule can be passed into a
     * request unchanged.
     */
    private TimingVo timingTime;

    public Long getDefenceTaskId() {
        return defenceTaskId;
    }

    public void setDefenceTaskId(Long defenceTaskId) {
        this.defenceTaskId = defenceTaskId;
    }

    public Long getLoraHostId() {
        return loraHostId;
    }

    public void setLoraHostId(Long loraHostId) {
        this.loraHostId = loraHostId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getDefenceType() {
        return defenceType;
    }

    public void setDefenceType(String defenceType) {
        this.defenceType = defenceType;
    }

    public String getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(String repeatType) {
        this.repeatType = repeatType;
    }

    public TimingVo getTimingTime() {
        return timingTime;
    }

    public void setTimingTime(TimingVo timingTime) {
        this.timingTime = timingTime;
    }
}

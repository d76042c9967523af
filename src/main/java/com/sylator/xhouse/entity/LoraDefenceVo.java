/*
 * Describes one stored arm or disarm task by its own id, its host id, two type strings and a
 * TimingVo for when it runs.
 */
package com.sylator.xhouse.entity;

/** A timed arm/disarm task of a LoRa host. */
public class LoraDefenceVo {

    private Long id;
    /**
     * Links the task to its host by id only.
     */
    private Long loraHostId;
    private String defenceType;
    private String repeatType;
    /**
     * Holds the TimingVo reference as given; null until set.
     */
    private TimingVo timingTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLoraHostId() {
        return loraHostId;
    }

    public void setLoraHostId(Long loraHostId) {
        this.loraHostId = loraHostId;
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

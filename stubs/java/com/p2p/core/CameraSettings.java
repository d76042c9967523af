/*
 * Stand-in for the camera SDK's device settings as a P2P read answers them (ISetting.onSettings): a plain data copy of
 * one stand-in camera's settings at the time of the answer. Not part of the SDK's surface; written for the app's
 * P2P glue, which turns it into the broadcasts the camera screens read.
 */
package com.p2p.core;

public class CameraSettings {

    /** Arming (remote defence): 1 armed, 0 disarmed. */
    public int defence;
    /** Motion detection: 1 on, 0 off. */
    public int motion;
    /** Motion sensitivity 0..6. */
    public int motionSensitivity;
    /** Buzzer on alarm: 0 off, 1..3 minutes. */
    public int buzzer;

    /** Manual recording switch: 1 on, 0 off. */
    public int remoteRecord;
    /** Record mode: 0 manual, 1 on alarm, 2 on a time plan. */
    public int recordType;
    /** Length of an alarm recording, as set by setRecordTime. */
    public int recordTime;
    /** Time plan of recording, "HH:mm-HH:mm". */
    public String recordPlanTime;

    /** Video standard: 0 NTSC, 1 PAL. */
    public int videoFormat;
    /** Speaker volume 0..9. */
    public int videoVolume;
    /** Picture mirrored: 1 on, 0 off. */
    public int imageReverse;
    /** Recording quality 0..4. */
    public int videoQuality;

    /** Time zone index 0..22: UTC-11 .. UTC+11 (index - 11 hours). */
    public int timeZone;
    /** The camera's clock in its time zone, "yyyy-MM-dd HH:mm". */
    public String time;

    /** RTSP (watching from a computer): 0 off, other values on. */
    public int rtspStatus;

    /** White light: 1 on, 0 off; whether the camera has one. */
    public int whiteLight;
    public boolean whiteLightSupported;

    /** SD card: state 1 = present, its id, total and free space in MB. */
    public int sdCardState;
    public int sdCardId;
    public int sdCardTotal;
    public int sdCardRemain;

    public CameraSettings() {
    }

    public CameraSettings(CameraSettings o) {
        defence = o.defence;
        motion = o.motion;
        motionSensitivity = o.motionSensitivity;
        buzzer = o.buzzer;
        remoteRecord = o.remoteRecord;
        recordType = o.recordType;
        recordTime = o.recordTime;
        recordPlanTime = o.recordPlanTime;
        videoFormat = o.videoFormat;
        videoVolume = o.videoVolume;
        imageReverse = o.imageReverse;
        videoQuality = o.videoQuality;
        timeZone = o.timeZone;
        time = o.time;
        rtspStatus = o.rtspStatus;
        whiteLight = o.whiteLight;
        whiteLightSupported = o.whiteLightSupported;
        sdCardState = o.sdCardState;
        sdCardId = o.sdCardId;
        sdCardTotal = o.sdCardTotal;
        sdCardRemain = o.sdCardRemain;
    }
}

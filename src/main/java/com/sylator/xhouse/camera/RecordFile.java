package com.sylator.xhouse.camera;

import java.io.Serializable;

/**
 * One recording on a camera's SD card as getRecordFiles lists it, e.g.
 * "disc1/2024-05-01_08:30:00_M.mp4(95)": the list position, the full name the camera knows it by,
 * and the date, start time and length in seconds that CameraGwRecordActivity cuts out of the name.
 */
public class RecordFile implements Serializable {

    /** "yyyy-MM-dd" */
    public String date;
    /** "HH:mm:ss" */
    public String time;
    /** Length in seconds, as text; null when the name carries none. */
    public String duration;

    private final int position;
    private final String name;

    public RecordFile(int position, String name) {
        this.position = position;
        this.name = name;
    }

    /** The name to ask the camera for (playbackConnect). */
    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }
}

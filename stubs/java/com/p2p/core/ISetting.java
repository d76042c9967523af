/*
 * Stand-in for the camera SDK's device-command callbacks: a plain Java listener, written for the app's P2P glue (which
 * registers it with P2PHandler.p2pInit and turns each call into the broadcasts the camera screens listen for; which
 * command answers how is listed at the top of P2PHandler). Every method is called on the main thread, after the
 * command has returned, in the order the commands were sent.
 */
package com.p2p.core;

public interface ISetting {

    /** onAck results: the camera took the command. */
    int ACK_OK = 9997;
    /** The password is the visitor password, and the command needs the camera's own password. */
    int ACK_NO_RIGHT = 9996;
    /** No answer: no such camera, it is not on a network, or P2P is not connected. */
    int ACK_NET_ERROR = 9998;
    /** Wrong password. */
    int ACK_PWD_ERROR = 9999;

    /** onSetResult results. */
    int RESULT_OK = 0;
    /** The camera refused the value (out of range, unreadable, wrong old RTSP password). */
    int RESULT_ERROR = 1;
    /** setInitPassword on a camera that already has a password: nothing changed. */
    int RESULT_INIT_ALREADY_SET = 43;
    /** setSdFormat: the card was formatted. */
    int RESULT_SD_FORMAT_OK = 80;
    /** setSdFormat: the camera is recording to the card, so it was not formatted. */
    int RESULT_SD_FORMAT_BUSY = 103;

    int CMD_GET_NPC_SETTINGS = 1;
    int CMD_GET_SD_CARD = 2;
    int CMD_SET_SD_FORMAT = 3;
    int CMD_SET_REMOTE_RECORD = 4;
    int CMD_SET_RECORD_TYPE = 5;
    int CMD_SET_RECORD_TIME = 6;
    int CMD_SET_RECORD_PLAN_TIME = 7;
    int CMD_GET_DEVICE_TIME = 8;
    int CMD_SET_DEVICE_TIME = 9;
    int CMD_SET_TIME_ZONE = 10;
    int CMD_GET_VIDEO_QUALITY = 11;
    int CMD_SET_VIDEO_QUALITY = 12;
    int CMD_SET_VIDEO_VOLUME = 13;
    int CMD_SET_IMAGE_REVERSE = 14;
    int CMD_SET_VIDEO_FORMAT = 15;
    int CMD_GET_RTSP_STATUS = 16;
    int CMD_SET_RTSP_STATUS = 17;
    int CMD_SET_RTSP_PASSWORD = 18;
    int CMD_GET_DEFENCE_STATES = 19;
    int CMD_SET_REMOTE_DEFENCE = 20;
    int CMD_SET_MOTION = 21;
    int CMD_SET_MOTION_SENS = 22;
    int CMD_SET_BUZZER = 23;
    int CMD_GET_WHITE_LIGHT = 24;
    int CMD_SET_WHITE_LIGHT = 25;
    int CMD_SET_FISH_EYE = 26;
    int CMD_GET_RECORD_FILES = 27;
    int CMD_CHECK_PASSWORD = 28;
    int CMD_SET_INIT_PASSWORD = 29;
    int CMD_SET_DEVICE_PASSWORD = 30;
    int CMD_SET_VISITOR_PASSWORD = 31;

    /** Every command is acknowledged first: result is one of ACK_*; msgId numbers the command. */
    void onAck(String deviceId, int command, int msgId, int result);

    /** A set command the camera took (ACK_OK) has been carried out: result is one of RESULT_*. */
    void onSetResult(String deviceId, int command, int result);

    /** A read command the camera took (ACK_OK): the camera's settings now. */
    void onSettings(String deviceId, int command, CameraSettings settings);

    /**
     * getRecordFiles the camera took (ACK_OK): the recordings on its SD card that started in the asked period, oldest
     * first, each named "disc1/yyyy-MM-dd_HH:mm:ss_M.mp4(<seconds>)" (start in the camera's time zone, length).
     */
    void onRecordFiles(String deviceId, String[] names, boolean hasSdCard);
}

/*
 * Stand-in for the camera SDK's P2P session callbacks: a plain Java listener, written for the app's P2P glue (which
 * registers it with P2PHandler.p2pInit and turns each call into the broadcasts the camera screens listen for).
 * Every method is called on the main thread, after the call that caused it has returned.
 */
package com.p2p.core;

public interface IP2P {

    /** onReject reason: P2P is not connected (P2PHandler.p2pConnect has not succeeded). */
    int REJECT_NOT_CONNECTED = 1;
    /** onReject reason: no such camera, or it is not on a network. */
    int REJECT_OFFLINE = 2;
    /** onReject reason: the password is neither the camera's nor its visitor password. */
    int REJECT_PASSWORD_ERROR = 3;
    /** onReject reason: playback of a file that is not on the camera's SD card. */
    int REJECT_NO_FILE = 4;

    /**
     * The camera took the call (P2PHandler.call) or the playback (playbackConnect). type: {video mode, scale}, scale
     * 1 = 16:9, 0 = 4:3. The stream starts with openAudioAndStartPlaying.
     */
    void onAccept(String deviceId, int[] type);

    /** The stream of the accepted call is playing (after openAudioAndStartPlaying). */
    void onReady(String deviceId);

    /** The call or playback was refused: reasonCode is one of REJECT_*, the extra codes are 0. */
    void onReject(String deviceId, int reasonCode, int exCode1, int exCode2);

    /** Answer of getFriendStatus: status[i] is 1 when ids[i] is online, 0 otherwise. */
    void onFriendStatus(String[] ids, int[] status);

    /** An armed camera with motion detection on saw motion (CameraWorld.detectMotion): it alarms the connected user. */
    void onAlarm(String deviceId);
}

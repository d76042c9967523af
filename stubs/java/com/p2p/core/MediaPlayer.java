/*
 * Stand-in for the camera SDK's MediaPlayer (the P2P stream player, not android.media.MediaPlayer): a plain working
 * replacement, written from the app's calls. The stand-in stream has no pictures (P2PView shows a placeholder), so a
 * recording keeps its state and path but writes no file.
 */
package com.p2p.core;

public class MediaPlayer {

    /** iRecFilePlayingControl operations. */
    public static final int PLAYBACK_PAUSE = 2;
    public static final int PLAYBACK_RESUME = 3;
    public static final int PLAYBACK_SEEK = 4;
    public static final int PLAYBACK_NEXT = 5;
    public static final int PLAYBACK_PREVIOUS = 6;

    /** native_p2p_control directions. */
    public static final int TURN_LEFT = 0;
    public static final int TURN_RIGHT = 1;
    public static final int TURN_UP = 2;
    public static final int TURN_DOWN = 3;

    private static final MediaPlayer INSTANCE = new MediaPlayer();

    private static int[] libVersions = new int[0];
    private static short[] libTypes = new short[0];

    // Guarded by CameraWorld.LOCK.
    private String avFilePath;
    private boolean recording;
    private boolean recvAVData;

    private MediaPlayer() {
    }

    public static MediaPlayer getInstance() {
        return INSTANCE;
    }

    /** The P2P library versions (and their types) the app supports; the first count entries are kept. */
    public static void setP2PLibVersion(int[] versions, short[] types, int count) {
        synchronized (CameraWorld.LOCK) {
            int n = Math.min(count, Math.min(versions.length, types.length));
            libVersions = new int[n];
            libTypes = new short[n];
            System.arraycopy(versions, 0, libVersions, 0, n);
            System.arraycopy(types, 0, libTypes, 0, n);
        }
    }

    /**
     * Controls the playback that is playing (P2PHandler.playbackConnect): PLAYBACK_PAUSE, PLAYBACK_RESUME,
     * PLAYBACK_SEEK to position seconds, PLAYBACK_NEXT / PLAYBACK_PREVIOUS to the recording after / before the one
     * named by arg. Returns 1 when done, 0 when there is no playback or the position or file does not exist.
     */
    public static int iRecFilePlayingControl(int operation, int position, byte[] arg) {
        synchronized (CameraWorld.LOCK) {
            P2PHandler.Session playback = P2PHandler.getInstance().playing(P2PHandler.MODE_PLAYBACK);
            CameraWorld.Camera camera = P2PHandler.getInstance().sessionCamera();
            if (playback == null || camera == null) {
                return 0;
            }
            switch (operation) {
                case PLAYBACK_PAUSE:
                    playback.paused = true;
                    return 1;
                case PLAYBACK_RESUME:
                    playback.paused = false;
                    return 1;
                case PLAYBACK_SEEK:
                    if (position < 0 || position > playback.file.seconds(System.currentTimeMillis())) {
                        return 0;
                    }
                    playback.position = position;
                    return 1;
                case PLAYBACK_NEXT:
                case PLAYBACK_PREVIOUS:
                    CameraWorld.Recording from = camera.recording(new String(arg));
                    int i = camera.recordings.indexOf(from) + (operation == PLAYBACK_NEXT ? 1 : -1);
                    if (from == null || i < 0 || i >= camera.recordings.size()) {
                        return 0;
                    }
                    playback.file = camera.recordings.get(i);
                    playback.position = 0;
                    playback.paused = false;
                    return 1;
                default:
                    return 0;
            }
        }
    }

    /** Turns the camera of the live view: TURN_LEFT, TURN_RIGHT, TURN_UP, TURN_DOWN. */
    public void native_p2p_control(int direction) {
        synchronized (CameraWorld.LOCK) {
            if (P2PHandler.getInstance().playing(P2PHandler.MODE_MONITOR) == null) {
                return;
            }
            CameraWorld.Camera camera = P2PHandler.getInstance().sessionCamera();
            switch (direction) {
                case TURN_LEFT:
                    camera.pan--;
                    break;
                case TURN_RIGHT:
                    camera.pan++;
                    break;
                case TURN_UP:
                    camera.tilt++;
                    break;
                case TURN_DOWN:
                    camera.tilt--;
                    break;
                default:
                    break;
            }
        }
    }

    /** Where the next recording of the live view goes. */
    public void setAVFilePath(String path) {
        synchronized (CameraWorld.LOCK) {
            avFilePath = path;
        }
    }

    /** Starts recording the live view to the path of setAVFilePath: 1 when started, 0 without a live view or path. */
    public int startRecoder() {
        synchronized (CameraWorld.LOCK) {
            if (P2PHandler.getInstance().playing(P2PHandler.MODE_MONITOR) == null || avFilePath == null
                    || avFilePath.isEmpty()) {
                return 0;
            }
            recording = true;
            return 1;
        }
    }

    /** Whether stream data is passed on to the recorder. */
    public void _SetRecvAVDataEnable(boolean enable) {
        synchronized (CameraWorld.LOCK) {
            recvAVData = enable;
        }
    }

    /** Ends the recording (P2PHandler.stopRecoding, or the end of the call): 1 when one was running, 0 when not. */
    int stopRecorder() {
        synchronized (CameraWorld.LOCK) {
            if (!recording) {
                return 0;
            }
            recording = false;
            recvAVData = false;
            return 1;
        }
    }
}

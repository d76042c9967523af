/*
 * Stand-in for the camera SDK's P2PHandler: a plain working replacement, written from the app's calls. It talks to the
 * stand-in cameras of CameraWorld (a run adds them there) instead of the P2P network.
 *
 * How the app's P2P glue uses it:
 *   1. P2PHandler.getInstance().p2pInit(IP2P, ISetting) registers the two listeners that get every answer.
 *   2. p2pConnect(userId, code1, code2) connects P2P with the camera-cloud session of the last login (LoginResult's
 *      user id and P2P verify codes); it returns whether the session is live. Until it has succeeded, every command
 *      is acknowledged with ISetting.ACK_NET_ERROR and every call is rejected (IP2P.REJECT_NOT_CONNECTED).
 *      p2pDisconnect ends it.
 * Every command returns at once and answers later on the main thread, in order, never from inside the call:
 *   - ISetting.onAck(id, command, msgId, result) for every device command: ACK_OK, ACK_PWD_ERROR (the password is
 *     neither the camera's nor its visitor password), ACK_NO_RIGHT (visitor password on a command that changes the
 *     camera), ACK_NET_ERROR (no such camera, not on a network, or not connected). The rest follows only ACK_OK:
 *   - reads (getNpcSettings, getSdCardCapacity, getDeviceTime, getVideoQuality, getRTSPStatus, getDefenceStates,
 *     getWhiteLightState): ISetting.onSettings(id, command, CameraSettings) with all the camera's settings now;
 *   - sets: ISetting.onSetResult(id, command, result), RESULT_OK or RESULT_ERROR; setSdFormat answers
 *     RESULT_SD_FORMAT_OK / RESULT_SD_FORMAT_BUSY, setInitPassword RESULT_OK / RESULT_INIT_ALREADY_SET;
 *     checkPassword answers with its acknowledgement only;
 *   - getRecordFiles: ISetting.onRecordFiles(id, names, hasSdCard);
 *   - getFriendStatus: IP2P.onFriendStatus(ids, status);
 *   - call / playbackConnect: IP2P.onAccept(id, type) or IP2P.onReject(id, reason, 0, 0); after the accept,
 *     openAudioAndStartPlaying starts the stream and IP2P.onReady(id) follows. finish() hangs up without an answer.
 *   - an alarm of an armed camera (CameraWorld.detectMotion): IP2P.onAlarm(id).
 * Passwords may be given as typed or in the P2P form (EntryPassword); both are compared in the P2P form. After
 * setInitPassword, or a checkPassword with the camera's password, the camera is in its setup window:
 * setDeviceVisitorPassword and setDevicePassword then take any old password, until setDevicePassword has succeeded.
 * The lanIp arguments are taken as a route hint only; the stand-in reaches a camera the same way with or without.
 */
package com.p2p.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.libhttp.http.CameraCloud;
import com.p2p.core.global.P2PConstants;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class P2PHandler {

    private static final String TAG = "P2PHandler";

    private static final P2PHandler INSTANCE = new P2PHandler();

    /** Rights a command needs. */
    private static final int NEED_NONE = 0;
    private static final int NEED_VISITOR = 1;
    private static final int NEED_ADMIN = 2;
    /** The camera's password, or any password while the setup window is open. */
    private static final int NEED_SETUP = 3;

    private static final int RIGHT_NONE = 0;
    private static final int RIGHT_VISITOR = 1;
    private static final int RIGHT_ADMIN = 2;

    static final int MODE_MONITOR = 1;
    static final int MODE_PLAYBACK = 2;

    /** The P2P call or playback in progress (one at a time). */
    static final class Session {
        final String deviceId;
        final int mode;
        boolean ready;
        CameraWorld.Recording file;
        int position;
        boolean paused;

        Session(String deviceId, int mode) {
            this.deviceId = deviceId;
            this.mode = mode;
        }
    }

    private volatile IP2P p2pListener;
    private volatile ISetting settingListener;

    // Guarded by CameraWorld.LOCK.
    private String connectedUserId;
    private int nextMsgId = P2PConstants.MsgSection.MSG_ID_FISHEYE_KEEP_CLIENT_STATE;
    private Session session;
    private int videoMode = 7;
    private String screenShotDir;
    private String screenShotName;

    private P2PHandler() {
    }

    public static P2PHandler getInstance() {
        return INSTANCE;
    }

    // ---- setup ----

    /** Registers the listeners that get every answer (replacing earlier ones). */
    public void p2pInit(IP2P p2pListener, ISetting settingListener) {
        this.p2pListener = p2pListener;
        this.settingListener = settingListener;
    }

    /** Connects P2P as userId; true when userId with code1 and code2 is a live camera-cloud session. */
    public boolean p2pConnect(String userId, int code1, int code2) {
        synchronized (CameraWorld.LOCK) {
            connectedUserId = CameraCloud.isLiveSession(userId, code1, code2) ? userId : null;
            return connectedUserId != null;
        }
    }

    /** Ends P2P: the call in progress ends, and cameras are out of reach until the next p2pConnect. */
    public void p2pDisconnect() {
        synchronized (CameraWorld.LOCK) {
            connectedUserId = null;
            endSession();
        }
    }

    // ---- passwords ----

    /** The P2P form of a password: a decimal number up to Integer.MAX_VALUE stays that number; else a hash of it. */
    public String EntryPassword(String password) {
        return p2pPassword(password);
    }

    static String p2pPassword(String password) {
        String p = password == null ? "" : password;
        if (p.matches("[0-9]{1,10}")) {
            long value = Long.parseLong(p);
            if (value <= Integer.MAX_VALUE) {
                return String.valueOf(value);
            }
        }
        byte[] d = digest("MD5", p);
        return String.valueOf(((d[0] & 0x7f) << 24) | ((d[1] & 0xff) << 16) | ((d[2] & 0xff) << 8) | (d[3] & 0xff));
    }

    /** AES (key: the first bits/8 bytes of SHA-256 of userId) of text, as upper-case hex; "" when it cannot. */
    public String HTTPEncrypt(String userId, String text, int bits) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key(userId, bits));
            byte[] out = cipher.doFinal((text == null ? "" : text).getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : out) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            Log.w(TAG, "HTTPEncrypt: " + e);
            return "";
        }
    }

    /** Reverses HTTPEncrypt; "" when cipher is not a text HTTPEncrypt made with this userId. */
    public String HTTPDecrypt(String userId, String cipherText, int bits) {
        try {
            if (cipherText == null || cipherText.isEmpty() || cipherText.length() % 32 != 0) {
                return "";
            }
            byte[] in = new byte[cipherText.length() / 2];
            for (int i = 0; i < in.length; i++) {
                in[i] = (byte) Integer.parseInt(cipherText.substring(2 * i, 2 * i + 2), 16);
            }
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key(userId, bits));
            return new String(cipher.doFinal(in), Charset.forName("UTF-8"));
        } catch (Exception e) {
            return "";
        }
    }

    private static SecretKeySpec key(String userId, int bits) {
        byte[] hash = digest("SHA-256", userId == null ? "" : userId);
        byte[] key = new byte[bits / 8];
        System.arraycopy(hash, 0, key, 0, key.length);
        return new SecretKeySpec(key, "AES");
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(Charset.forName("UTF-8")));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- device commands ----

    /** What a command does on a camera that took it; it adds its answers to the list. */
    private interface Action {
        void run(CameraWorld.Camera camera, long now, List<Runnable> answers);
    }

    public void checkPassword(String id, String password, int lanIp) {
        command(id, password, ISetting.CMD_CHECK_PASSWORD, NEED_ADMIN, -1, new Action() {
            @Override
            public void run(CameraWorld.Camera camera, long now, List<Runnable> answers) {
                camera.setupOpen = true;
            }
        });
    }

    public void setInitPassword(final String id, final String password, final String rtspPassword,
                                final String userPassword, int lanIp) {
        command(id, null, ISetting.CMD_SET_INIT_PASSWORD, NEED_NONE, -1, new Action() {
            @Override
            public void run(CameraWorld.Camera camera, long now, List<Runnable> answers) {
                if (camera.password != null) {
                    setResult(answers, id, ISetting.CMD_SET_INIT_PASSWORD, ISetting.RESULT_INIT_ALREADY_SET);
                    return;
                }
                camera.password = p2pPassword(password);
                camera.rtspPassword = rtspPassword;
                camera.userPassword = userPassword;
                camera.setupOpen = true;
                setResult(answers, id, ISetting.CMD_SET_INIT_PASSWORD, ISetting.RESULT_OK);
            }
        });
    }

    public void setDevicePassword(final String id, String oldPassword, final String newPassword,
                                  final String rtspPassword, final String userPassword, int lanIp) {
        command(id, oldPassword, ISetting.CMD_SET_DEVICE_PASSWORD, NEED_SETUP, -1, new Action() {
            @Override
            public void run(CameraWorld.Camera camera, long now, List<Runnable> answers) {
                camera.password = p2pPassword(newPassword);
                camera.rtspPassword = rtspPassword;
                camera.userPassword = userPassword;
                camera.setupOpen = false;
                setResult(answers, id, ISetting.CMD_SET_DEVICE_PASSWORD, ISetting.RESULT_OK);
            }
        });
    }

    public void setDeviceVisitorPassword(final String id, String password, final String visitorPassword, int lanIp) {
        command(id, password, ISetting.CMD_SET_VISITOR_PASSWORD, NEED_SETUP, -1, new Action() {
            @Override
            public void run(CameraWorld.Camera camera, long now, List<Runnable> answers) {
                camera.visitorPassword = p2pPassword(visitorPassword);
                setResult(answers, id, ISetting.CMD_SET_VISITOR_PASSWORD, ISetting.RESULT_OK);
            }
        });
    }

    public void getNpcSettings(String id, String password, int index) {
        read(id, password, ISetting.CMD_GET_NPC_SETTINGS);
    }

    public void getSdCardCapacity(String id, String password, int index) {
        read(id, password, ISetting.CMD_GET_SD_CARD);
    }

    public void getDeviceTime(String id, String password, int index) {
        read(id, password, ISetting.CMD_GET_DEVICE_TIME);
    }

    public void getVideoQuality(String id, String password, int index) {
        read(id, password, ISetting.CMD_GET_VIDEO_QUALITY);
    }

    public void getRTSPStatus(String id, String password, int index) {
        read(id, password, ISetting.CMD_GET_RTSP_STATUS);
    }

    public void getDefenceStates(String id, String password, int index) {
        read(id, password, ISetting.CMD_GET_DEFENCE_STATES);
    }

    public void getWhiteLightState(String id, String password, int index) {
        read(id, password, ISetting.CMD_GET_WHITE_LIGHT);
    }

    /** Formats the SD card: every recording is gone; refused while the camera records to it. */
    public void setSdFormat(final String id, String password, int sdCardId, int index) {
        command(id, password, ISetting.CMD_SET_SD_FORMAT, NEED_ADMIN, -1, new Action() {
            @Override
            public void run(CameraWorld.Camera camera, long now, List<Runnable> answers) {
                if (camera.isRecording()) {
                    setResult(answers, id, ISetting.CMD_SET_SD_FORMAT, ISetting.RESULT_SD_FORMAT_BUSY);
                    return;
                }
                camera.recordings.clear();
                setResult(answers, id, ISetting.CMD_SET_SD_FORMAT, ISetting.RESULT_SD_FORMAT_OK);
            }
        });
    }

    /** Manual recording switch, 1 on / 0 off: the camera records while it is on and the record mode is manual. */
    public void setRemoteRecord(final String id, String password, final int onOff, int index) {
        command(id, password, ISetting.CMD_SET_REMOTE_RECORD, NEED_ADMIN, -1, new Action() {
            @Override
            public void run(CameraWorld.Camera camera, long now, List<Runnable> answers) {
                camera.settings.remoteRecord = onOff == 0 ? 0 : 1;
                camera.updateRecording(now);
                setResult(answers, id, ISetting.CMD_SET_REMOTE_RECORD, ISetting.RESULT_OK);
            }
        });
    }

    /** Record mode: 0 manual, 1 on alarm, 2 on the time plan. */
    public void setRecordType(final String id, String password, final int type, int index) {
        command(id, password, ISetting.CMD_SET_RECORD_TYPE, NEED_ADMIN, -1, new Action() {
            @Override
            public void run(CameraWorld.Camera camera, long now, List<Runnable> answers) {
                if (type < 0 || type > 2) {
                    setResult(answers, id, ISetting.CMD_SET_RECORD_TYPE, ISetting.RESULT_ERROR);
                    return;
                }
                camera.settings.recordType = type;
                camera.updateRecording(now);
                setResult(answers, id, ISetting.CMD_SET_RECORD_TYPE, ISetting.RESULT_OK);
            }
        });
    }

    public void setRecordTime(final String id, String password, final int time, int index) {
        command(id, password, ISetting.CMD_SET_RECORD_TIME, NEED_ADMIN, -1, new Action() {
            @Override
            public void run(CameraWorld.Camera camera, long now, List<Runnable> answers) {
                if (time < 0) {
                    setResult(answers, id, ISetting.CMD_SET_RECORD_TIME, ISetting.RESULT_ERROR);
                    return;
                }
                camera.settings.recordTime = time;
                setResult(answers, id, ISetting.CMD_SET_RECORD_TIME, ISetting.RESULT_OK);
            }
        });
    }

    /** plan: "HH:mm-HH:mm". */
    public void setRecordPlanTime(final String id, String password, final String plan, int index) {
        command(id, password, ISetting.CMD_SET_RECORD_PLAN_TIME, NEED_ADMIN, -1, new Action() {
            @Override
            public void run(CameraWorld.Camera camera, long now, List<Runnable> answers) {
                if (plan == null || !plan.matches("([01][0-9]|2[0-3]):[0-5][0-9]-([01][0-9]|2[0-3]):[0-5][0-9]")) {
                    setResult(answers, id, ISetting.CMD_SET_RECORD_PLAN_TIME, ISetting.RESULT_ERROR);
                    return;
                }
                camera.settings.recordPlanTime = plan;
                setResult(answers, id, ISetting.CMD_SET_RECORD_PLAN_TIME, ISetting.RESULT_OK);
            }
        });
    }

    /** time: "yyyy-MM-dd HH:mm" in the camera's time zone. */
    public void setDeviceTime(final String id, String password, final String time, int index) {
        command(id, password, ISetting.CMD_SET_DEVICE_TIME, NEED_ADMIN, -1, new Action() {
            @Override
            public void run(CameraWorld.Camera camera, long now, List<Runnable> answers) {
                try {
                    Date date = camera.format("yyyy-MM-dd HH:mm").parse(time);
                    camera.clockOffset = date.getTime() - now;
                    setResult(answers, id, ISetting.CMD_SET_DEVICE_TIME, ISetting.RESULT_OK);
                } catch (ParseException e) {
                    setResult(answers, id, ISetting.CMD_SET_DEVICE_TIME, ISetting.RESULT_ERROR);
                }
            }
        });
    }

    /** zone: index 0..22 = UTC-11 .. UTC+11. */
    public void setTimeZone(final String id, String password, final int zone, int index) {
        setValue(id, password, ISetting.CMD_SET_TIME_ZONE, zone, 0, 22);
    }

    /** quality 0..4. */
    public void setVideoQuality(String id, String password, int quality, int index) {
        setValue(id, password, ISetting.CMD_SET_VIDEO_QUALITY, quality, 0, 4);
    }

    /** volume 0..9. */
    public void setVideoVolume(String id, String password, int volume, int index) {
        setValue(id, password, ISetting.CMD_SET_VIDEO_VOLUME, volume, 0, 9);
    }

    /** 1 mirrored, 0 not. */
    public void setImageReverse(String id, String password, int onOff, int index) {
        setValue(id, password, ISetting.CMD_SET_IMAGE_REVERSE, onOff, 0, 1);
    }

    /** 0 NTSC, 1 PAL. */
    public void setVideoFormat(String id, String password, int format, int index) {
        setValue(id, password, ISetting.CMD_SET_VIDEO_FORMAT, format, 0, 1);
    }

    /** 0 off, other values on. */
    public void setRTSPStatus(String id, String password, int status, int index) {
        setValue(id, password, ISetting.CMD_SET_RTSP_STATUS, status, 0, Integer.MAX_VALUE);
    }

    /** Changes the RTSP password; refused unless oldRtspPassword is the current one. */
    public void setDeviceRTSPPassword(final String id, String password, final String newRtspPassword,
                                      final String oldRtspPassword, int index) {
        command(id, password, ISetting.CMD_SET_RTSP_PASSWORD, NEED_ADMIN, -1, new Action() {
            @Override
            public void run(CameraWorld.Camera camera, long now, List<Runnable> answers) {
                String current = camera.rtspPassword == null ? "" : camera.rtspPassword;
                if (!current.equals(oldRtspPassword == null ? "" : oldRtspPassword) || newRtspPassword == null
                        || newRtspPassword.isEmpty()) {
                    setResult(answers, id, ISetting.CMD_SET_RTSP_PASSWORD, ISetting.RESULT_ERROR);
                    return;
                }
                camera.rtspPassword = newRtspPassword;
                setResult(answers, id, ISetting.CMD_SET_RTSP_PASSWORD, ISetting.RESULT_OK);
            }
        });
    }

    /** 1 arm, 0 disarm. */
    public void setRemoteDefence(String id, String password, int arm, int index) {
        setValue(id, password, ISetting.CMD_SET_REMOTE_DEFENCE, arm, 0, 1);
    }

    /** Motion detection, 1 on / 0 off. */
    public void setMotion(String id, String password, int onOff, int index) {
        setValue(id, password, ISetting.CMD_SET_MOTION, onOff, 0, 1);
    }

    /** Motion sensitivity 0..6. */
    public void setMotionSens(String id, String password, int value, int index) {
        setValue(id, password, ISetting.CMD_SET_MOTION_SENS, value, 0, 6);
    }

    /** Buzzer on alarm: 0 off, 1..3 minutes. */
    public void setBuzzer(String id, String password, int value, int index) {
        setValue(id, password, ISetting.CMD_SET_BUZZER, value, 0, 3);
    }

    /** White light, 1 on / 0 off. */
    public void setWhiteLight(String id, String password, int onOff, int index) {
        setValue(id, password, ISetting.CMD_SET_WHITE_LIGHT, onOff, 0, 1);
    }

    /** A raw command (data) to the camera, numbered by the caller's msgId; the camera takes it as it is. */
    public void setFishEye(int id, int password, int msgId, byte[] data, int index) {
        final String deviceId = String.valueOf(id);
        command(deviceId, String.valueOf(password), ISetting.CMD_SET_FISH_EYE, NEED_ADMIN, msgId, new Action() {
            @Override
            public void run(CameraWorld.Camera camera, long now, List<Runnable> answers) {
                setResult(answers, deviceId, ISetting.CMD_SET_FISH_EYE, ISetting.RESULT_OK);
            }
        });
    }

    /** The SD-card recordings that started between from and to. */
    public void getRecordFiles(final String id, String password, final Date from, final Date to, int index) {
        command(id, password, ISetting.CMD_GET_RECORD_FILES, NEED_VISITOR, -1, new Action() {
            @Override
            public void run(CameraWorld.Camera camera, long now, List<Runnable> answers) {
                List<String> names = new ArrayList<>();
                for (CameraWorld.Recording recording : camera.recordings) {
                    if (recording.start >= from.getTime() && recording.start <= to.getTime()) {
                        names.add(recording.fileName(now));
                    }
                }
                final String[] list = names.toArray(new String[0]);
                final boolean hasSdCard = camera.settings.sdCardState == 1;
                answers.add(new Runnable() {
                    @Override
                    public void run() {
                        ISetting listener = settingListener();
                        if (listener != null) {
                            listener.onRecordFiles(id, list, hasSdCard);
                        }
                    }
                });
            }
        });
    }

    /** Online state of each camera: 1 when P2P is connected and the camera is on a network. */
    public void getFriendStatus(final String[] ids, int index) {
        final int[] status = new int[ids.length];
        synchronized (CameraWorld.LOCK) {
            for (int i = 0; i < ids.length; i++) {
                status[i] = reachable(ids[i]) != null ? 1 : 0;
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                IP2P listener = p2pListener();
                if (listener != null) {
                    listener.onFriendStatus(ids, status);
                }
            }
        });
    }

    /** An alarm of camera id (CameraWorld.detectMotion): sent when it is reachable, armed and detects motion. */
    void alarm(final String id) {
        synchronized (CameraWorld.LOCK) {
            CameraWorld.Camera camera = reachable(id);
            if (camera == null || camera.settings.defence != 1 || camera.settings.motion != 1) {
                return;
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                IP2P listener = p2pListener();
                if (listener != null) {
                    listener.onAlarm(id);
                }
            }
        });
    }

    private void read(final String id, String password, final int command) {
        command(id, password, command, NEED_VISITOR, -1, new Action() {
            @Override
            public void run(CameraWorld.Camera camera, long now, List<Runnable> answers) {
                final CameraSettings settings = camera.snapshot(now);
                answers.add(new Runnable() {
                    @Override
                    public void run() {
                        ISetting listener = settingListener();
                        if (listener != null) {
                            listener.onSettings(id, command, settings);
                        }
                    }
                });
            }
        });
    }

    /** A set command of one int setting, taken when min <= value <= max. */
    private void setValue(final String id, String password, final int command, final int value, final int min,
                          final int max) {
        command(id, password, command, NEED_ADMIN, -1, new Action() {
            @Override
            public void run(CameraWorld.Camera camera, long now, List<Runnable> answers) {
                if (value < min || value > max) {
                    setResult(answers, id, command, ISetting.RESULT_ERROR);
                    return;
                }
                CameraSettings s = camera.settings;
                switch (command) {
                    case ISetting.CMD_SET_TIME_ZONE:
                        s.timeZone = value;
                        break;
                    case ISetting.CMD_SET_VIDEO_QUALITY:
                        s.videoQuality = value;
                        break;
                    case ISetting.CMD_SET_VIDEO_VOLUME:
                        s.videoVolume = value;
                        break;
                    case ISetting.CMD_SET_IMAGE_REVERSE:
                        s.imageReverse = value;
                        break;
                    case ISetting.CMD_SET_VIDEO_FORMAT:
                        s.videoFormat = value;
                        break;
                    case ISetting.CMD_SET_RTSP_STATUS:
                        s.rtspStatus = value;
                        break;
                    case ISetting.CMD_SET_REMOTE_DEFENCE:
                        s.defence = value;
                        break;
                    case ISetting.CMD_SET_MOTION:
                        s.motion = value;
                        break;
                    case ISetting.CMD_SET_MOTION_SENS:
                        s.motionSensitivity = value;
                        break;
                    case ISetting.CMD_SET_BUZZER:
                        s.buzzer = value;
                        break;
                    case ISetting.CMD_SET_WHITE_LIGHT:
                        s.whiteLight = value;
                        break;
                    default:
                        throw new IllegalArgumentException("command " + command);
                }
                setResult(answers, id, command, ISetting.RESULT_OK);
            }
        });
    }

    /** Sends a command: acknowledges it, and runs action when the camera takes it; answers go to the main thread. */
    private void command(final String id, String password, final int command, int need, int msgId, Action action) {
        List<Runnable> answers = new ArrayList<>();
        synchronized (CameraWorld.LOCK) {
            final int number = msgId >= 0 ? msgId : nextMsgId++;
            CameraWorld.Camera camera = reachable(id);
            int ack = ISetting.ACK_OK;
            if (camera == null) {
                ack = ISetting.ACK_NET_ERROR;
            } else if (need != NEED_NONE) {
                int right = rightOf(camera, password);
                if (need == NEED_SETUP && camera.setupOpen) {
                    right = RIGHT_ADMIN;
                }
                if (right == RIGHT_NONE) {
                    ack = ISetting.ACK_PWD_ERROR;
                } else if (need != NEED_VISITOR && right != RIGHT_ADMIN) {
                    ack = ISetting.ACK_NO_RIGHT;
                }
            }
            final int result = ack;
            answers.add(new Runnable() {
                @Override
                public void run() {
                    ISetting listener = settingListener();
                    if (listener != null) {
                        listener.onAck(id, command, number, result);
                    }
                }
            });
            if (ack == ISetting.ACK_OK) {
                action.run(camera, System.currentTimeMillis(), answers);
            }
        }
        for (Runnable answer : answers) {
            post(answer);
        }
    }

    private void setResult(List<Runnable> answers, final String id, final int command, final int result) {
        answers.add(new Runnable() {
            @Override
            public void run() {
                ISetting listener = settingListener();
                if (listener != null) {
                    listener.onSetResult(id, command, result);
                }
            }
        });
    }

    /** The camera when P2P is connected and it is on a network; call with CameraWorld.LOCK held. */
    private CameraWorld.Camera reachable(String id) {
        if (connectedUserId == null) {
            return null;
        }
        CameraWorld.Camera camera = CameraWorld.find(id);
        return camera != null && camera.onNetwork ? camera : null;
    }

    private static int rightOf(CameraWorld.Camera camera, String password) {
        if (camera.password == null) {
            return RIGHT_ADMIN;
        }
        String p = p2pPassword(password);
        if (p.equals(camera.password)) {
            return RIGHT_ADMIN;
        }
        if (p.equals(camera.visitorPassword)) {
            return RIGHT_VISITOR;
        }
        return RIGHT_NONE;
    }

    // ---- calls and playback ----

    /** Live view of a camera (visitor password allowed). */
    public void call(String id, String password, boolean isOutCall, int callType, String p1, String p2, String p3,
                     int p4, String p5, int channel) {
        startSession(id, password, MODE_MONITOR, null);
    }

    /** Playback of a recording of the camera's SD card (visitor password allowed), from startSeconds. */
    public void playbackConnect(String id, String id2, String password, String fileName, int position, int p1,
                                int p2, int width, int height, int p3, int p4, int startSeconds) {
        Session started = startSession(id, password, MODE_PLAYBACK, fileName);
        if (started != null) {
            synchronized (CameraWorld.LOCK) {
                started.position = startSeconds;
            }
        }
    }

    /** Starts the stream of the accepted call or playback; mode 1 monitor, 2 playback. */
    public void openAudioAndStartPlaying(int mode) {
        final String id;
        synchronized (CameraWorld.LOCK) {
            if (session == null || session.ready) {
                return;
            }
            session.ready = true;
            id = session.deviceId;
        }
        post(new Runnable() {
            @Override
            public void run() {
                IP2P listener = p2pListener();
                if (listener != null) {
                    listener.onReady(id);
                }
            }
        });
    }

    /** Hangs up the call or playback in progress, if any. */
    public void finish() {
        synchronized (CameraWorld.LOCK) {
            endSession();
        }
    }

    /** Stream quality of the call (5, 6 or 7); sent in the accept of the next call. */
    public void setVideoMode(int mode) {
        synchronized (CameraWorld.LOCK) {
            videoMode = mode;
        }
    }

    /** Where BaseMonitorActivity.captureScreen writes its PNG. */
    public void setScreenShotpath(String dir, String fileName) {
        synchronized (CameraWorld.LOCK) {
            screenShotDir = dir;
            screenShotName = fileName;
        }
    }

    /** Stops the recording MediaPlayer.startRecoder began: 1 when one was running, 0 when not. */
    public int stopRecoding() {
        return MediaPlayer.getInstance().stopRecorder();
    }

    private Session startSession(final String id, String password, int mode, String fileName) {
        final Session started;
        final int reason;
        final int[] type;
        synchronized (CameraWorld.LOCK) {
            endSession();
            CameraWorld.Camera camera = reachable(id);
            if (connectedUserId == null) {
                reason = IP2P.REJECT_NOT_CONNECTED;
            } else if (camera == null) {
                reason = IP2P.REJECT_OFFLINE;
            } else if (rightOf(camera, password) == RIGHT_NONE) {
                reason = IP2P.REJECT_PASSWORD_ERROR;
            } else if (mode == MODE_PLAYBACK && camera.recording(fileName) == null) {
                reason = IP2P.REJECT_NO_FILE;
            } else {
                reason = 0;
            }
            if (reason == 0) {
                session = new Session(id, mode);
                if (mode == MODE_PLAYBACK) {
                    session.file = camera.recording(fileName);
                }
                started = session;
                type = new int[]{videoMode, 1};
            } else {
                started = null;
                type = null;
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                IP2P listener = p2pListener();
                if (listener == null) {
                    return;
                }
                if (started != null) {
                    listener.onAccept(id, type);
                } else {
                    listener.onReject(id, reason, 0, 0);
                }
            }
        });
        return started;
    }

    /** Call with CameraWorld.LOCK held. */
    private void endSession() {
        if (session != null) {
            session = null;
            MediaPlayer.getInstance().stopRecorder();
        }
    }

    /** The live view (mode 1) or playback (mode 2) that is playing now, or null. */
    Session playing(int mode) {
        synchronized (CameraWorld.LOCK) {
            return session != null && session.ready && session.mode == mode ? session : null;
        }
    }

    /** Call with CameraWorld.LOCK held. */
    CameraWorld.Camera sessionCamera() {
        return session == null ? null : CameraWorld.find(session.deviceId);
    }

    String screenShotDir() {
        synchronized (CameraWorld.LOCK) {
            return screenShotDir;
        }
    }

    String screenShotName() {
        synchronized (CameraWorld.LOCK) {
            return screenShotName;
        }
    }

    private IP2P p2pListener() {
        IP2P listener = p2pListener;
        if (listener == null) {
            Log.w(TAG, "no IP2P registered with p2pInit: answer dropped");
        }
        return listener;
    }

    private ISetting settingListener() {
        ISetting listener = settingListener;
        if (listener == null) {
            Log.w(TAG, "no ISetting registered with p2pInit: answer dropped");
        }
        return listener;
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}

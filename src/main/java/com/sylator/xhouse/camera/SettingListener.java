/*
 * Turns the P2P core's callbacks into app-local broadcasts, one action per value a screen shows.
 * onAck handles refusals and the two password acknowledgements, and onSetResult handles the
 * camera's replies to set commands; both route set commands through sendSetResult. onSettings
 * spreads one read reply over several broadcasts, and onRecordFiles reports a recording list.
 * Every broadcast goes out through send, which pins it to this app's package; the only state is
 * the application context.
 */
package com.sylator.xhouse.camera;

import android.content.Context;
import android.content.Intent;

import com.p2p.core.CameraSettings;
import com.p2p.core.ISetting;

/**
 * Receives the answers to P2P device commands and sends them on as the broadcasts the camera
 * screens listen for. Registered by Util.p2pConnectIsConect.
 * <p>
 * Every set command gets exactly one result broadcast: the command's own result (0 = done) when
 * the camera took it, or the refusal code (9996 no rights, 9998 no answer, 9999 wrong password)
 * when it did not; arming (com.XXX.getarmingset) reports 9997 for done. A read the camera took
 * is answered with the broadcasts of the values it returns; a refused read is not answered,
 * except the recording list (com.yoosee.RECORDFILES, result = the refusal code). Password setup
 * also reports each acknowledgement: ACK_RET_SET_VISITOR_DEVICE_PASSWORD (state, msgId) and
 * ACK_RET_CHECK_PASSWORD (result, 9997 = right password).
 */
public class SettingListener implements ISetting {

    /**
     * Receiving screens match these action strings exactly, so changing a value silently cuts off
     * its receiver.
     */
    public static final String P2P_GET_ARMING_STATUS = "com.XXX.getarmingstatus";
    public static final String P2P_SET_ARMING = "com.XXX.getarmingset";
    public static final String P2P_DEFENCE_STATUS = "com.XXX.P2P_defence_status";
    public static final String P2P_DEFENCE_VALUE = "com.XXX.P2P_defence_value";
    public static final String P2P_BUZZER_VALUE = "com.XXX.P2P_buzzer_value";
    public static final String RECORD_FILES = "com.yoosee.RECORDFILES";
    public static final String P2P_GET_RTSP = "com.sylator.getrtsp";
    public static final String P2P_SET_RTSP = "com.sylator.setconnect";
    public static final String P2P_SET_RTSP_PASSWORD = "com.sylator.changerTsppwd";
    public static final String P2P_TIME = "com.sylator.time_accept";
    public static final String P2P_TIMEZONE = "com.sylator.timezone";
    public static final String P2P_SET_TIMEZONE = "com.sylator.timezone_change";
    public static final String P2P_SET_TIME = "com.sylator.time_set";
    public static final String P2P_TF_INFO = "com.sylator.tf_info";
    public static final String P2P_RECORD_PLAN_TIME = "com.sylator.record_time";
    public static final String P2P_REMOTE_RECORD = "com.sylator.alarm_handstatus";
    public static final String P2P_RECORD_TIME = "com.sylator.alarm_record_time";
    public static final String P2P_SD_FORMAT = "com.sylator.sd_format";
    public static final String P2P_RECORD_TYPE = "com.sylator.alarmtype_info";
    public static final String P2P_SET_VOLUME = "com.sylator.alarm.viode.status";
    public static final String P2P_VOLUME = "com.sylator.alarm.viode.num";
    public static final String P2P_VIDEO_FORMAT = "com.sylator.alarm.viode.type";
    public static final String P2P_IMAGE_REVERSE = "com.sylator.pic_roate_status";
    public static final String P2P_SET_IMAGE_REVERSE = "com.sylator.pic_roate.success";
    public static final String P2P_VIDEO_QUALITY = "com.sylator.alarm.recored_quality";
    public static final String P2P_LIGHT = "com.sylator.LIGHT";
    public static final String P2P_LIGHT_SUPPORT = "com.sylator.PIR_LIGHT";
    public static final String P2P_SET_LIGHT = "com.sylator.PIR_LIGHT_NUM";
    public static final String RET_SET_INIT_PASSWORD = "com.sylator.xhouse.RET_SET_INIT_PASSWORD";
    public static final String RET_SET_DEVICE_PASSWORD = "com.sylator.xhouse.RET_SET_DEVICE_PASSWORD";
    public static final String RET_SET_VISITOR_DEVICE_PASSWORD = "com.sylator.xhouse.RET_SET_VISITOR_DEVICE_PASSWORD";
    public static final String ACK_RET_SET_VISITOR_DEVICE_PASSWORD = "com.sylator.xhouse.ACK_RET_SET_VISITOR_DEVICE_PASSWORD";
    public static final String ACK_RET_CHECK_PASSWORD = "com.sylator.xhouse.ACK_RET_CHECK_PASSWORD";

    /** option1 of RECORD_FILES when the camera has no SD card. */
    private static final byte NO_SD_CARD = 0x52;

    /**
     * The application context, so a listener that outlives the screen that made it does not hold
     * on to that screen.
     */
    private final Context context;

    public SettingListener(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onAck(String deviceId, int command, int msgId, int result) {
        // The visitor-password acknowledgement is broadcast and then falls through, so a refused
        // one also gets its set result below. The check-password acknowledgement returns at once
        // and never produces a set result, even when refused.
        if (command == CMD_SET_VISITOR_PASSWORD) {
            Intent intent = new Intent(ACK_RET_SET_VISITOR_DEVICE_PASSWORD);
            intent.putExtra("state", result);
            intent.putExtra("msgId", msgId);
            send(intent);
        } else if (command == CMD_CHECK_PASSWORD) {
            sendInt(ACK_RET_CHECK_PASSWORD, "result", result);
            return;
        }
        // An accepted command is answered later by onSetResult or onSettings, so only refusals go
        // on from here.
        if (result == ACK_OK) {
            return;
        }
        // The record-file read is the one refused read that gets a broadcast. Any other refused
        // read goes to sendSetResult, whose default case sends nothing.
        if (command == CMD_GET_RECORD_FILES) {
            sendInt(RECORD_FILES, "result", result);
        } else {
            sendSetResult(command, result);
        }
    }

    @Override
    public void onSetResult(String deviceId, int command, int result) {
        // Arming success is rewritten to ACK_OK, so the arming screen reads ACK_OK as done. Every
        // other result passes through unchanged: a volume set returning RESULT_OK reaches
        // P2P_SET_VOLUME as RESULT_OK.
        if (command == CMD_SET_REMOTE_DEFENCE && result == RESULT_OK) {
            sendSetResult(command, ACK_OK);
        } else {
            sendSetResult(command, result);
        }
    }

    @Override
    public void onSettings(String deviceId, int command, CameraSettings s) {
        // A read command without a case here sends nothing.
        switch (command) {
            case CMD_GET_NPC_SETTINGS:
                sendInt(P2P_DEFENCE_STATUS, "state", s.motion);
                sendInt(P2P_DEFENCE_VALUE, "value", s.motionSensitivity);
                sendInt(P2P_BUZZER_VALUE, "value", s.buzzer);
                Intent plan = new Intent(P2P_RECORD_PLAN_TIME);
                plan.putExtra("timer", s.recordPlanTime);
                send(plan);
                sendInt(P2P_REMOTE_RECORD, "state", s.remoteRecord);
                sendInt(P2P_RECORD_TIME, "time", s.recordTime);
                sendInt(P2P_RECORD_TYPE, "type", s.recordType);
                sendInt(P2P_VOLUME, "value", s.videoVolume);
                sendInt(P2P_VIDEO_FORMAT, "type", s.videoFormat);
                sendInt(P2P_IMAGE_REVERSE, "type", s.imageReverse);
                Intent zone = new Intent(P2P_TIMEZONE);
                // The time zone index is shifted by 11 to make an hour label: index 19 gives
                // "UTC8", 11 gives "UTC0" and 5 gives "UTC-6". The raw index is sent as well,
                // under timezone_num.
                zone.putExtra("timezone", "UTC" + (s.timeZone - 11));
                zone.putExtra("timezone_num", s.timeZone);
                send(zone);
                break;
            case CMD_GET_SD_CARD:
                // SD state and both capacities travel in one broadcast, so a receiver gets them
                // together.
                Intent tf = new Intent(P2P_TF_INFO);
                tf.putExtra("state", s.sdCardState);
                tf.putExtra("all_capacity", s.sdCardTotal);
                tf.putExtra("remain_capacity", s.sdCardRemain);
                tf.putExtra("SDcardID", s.sdCardId);
                send(tf);
                break;
            case CMD_GET_DEVICE_TIME:
                Intent time = new Intent(P2P_TIME);
                time.putExtra("time", s.time);
                send(time);
                break;
            case CMD_GET_VIDEO_QUALITY:
                sendInt(P2P_VIDEO_QUALITY, "value", s.videoQuality);
                break;
            case CMD_GET_RTSP_STATUS:
                sendInt(P2P_GET_RTSP, "result", s.rtspStatus);
                break;
            case CMD_GET_DEFENCE_STATES:
                sendInt(P2P_GET_ARMING_STATUS, "state", s.defence);
                break;
            case CMD_GET_WHITE_LIGHT:
                // Support is always sent as 1 or 0, but the light state follows only when the
                // light is supported, so a receiver must not wait for P2P_LIGHT on a camera
                // without one.
                sendInt(P2P_LIGHT_SUPPORT, "isSupportLight", s.whiteLightSupported ? 1 : 0);
                if (s.whiteLightSupported) {
                    sendInt(P2P_LIGHT, "state", s.whiteLight);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRecordFiles(String deviceId, String[] names, boolean hasSdCard) {
        Intent intent = new Intent(RECORD_FILES);
        // A result of 1 marks a delivered list. A refusal reaches the same action from onAck,
        // carrying the refusal code and no list.
        intent.putExtra("result", 1);
        intent.putExtra("recordList", names);
        // option1 is 0 when the camera has an SD card and NO_SD_CARD when it has none.
        intent.putExtra("option1", hasSdCard ? (byte) 0 : NO_SD_CARD);
        send(intent);
    }

    /** The result broadcast of a set command; commands no screen waits for have none. */
    private void sendSetResult(int command, int result) {
        // Read and unknown commands reach the default case and broadcast nothing.
        switch (command) {
            case CMD_SET_REMOTE_DEFENCE:
                sendInt(P2P_SET_ARMING, "result", result);
                break;
            case CMD_SET_SD_FORMAT:
                sendInt(P2P_SD_FORMAT, "resultFormat", result);
                break;
            case CMD_SET_DEVICE_TIME:
                sendInt(P2P_SET_TIME, "result", result);
                break;
            case CMD_SET_TIME_ZONE:
                sendInt(P2P_SET_TIMEZONE, "result", result);
                break;
            case CMD_SET_VIDEO_VOLUME:
                sendInt(P2P_SET_VOLUME, "result", result);
                break;
            case CMD_SET_IMAGE_REVERSE:
                sendInt(P2P_SET_IMAGE_REVERSE, "result", result);
                break;
            case CMD_SET_RTSP_STATUS:
                sendInt(P2P_SET_RTSP, "result", result);
                break;
            case CMD_SET_RTSP_PASSWORD:
                sendInt(P2P_SET_RTSP_PASSWORD, "result", result);
                break;
            case CMD_SET_WHITE_LIGHT:
                // The light screen reads the key iResult; the other set results use "result",
                // apart from the SD format's "resultFormat".
                sendInt(P2P_SET_LIGHT, "iResult", result);
                break;
            case CMD_SET_INIT_PASSWORD:
                sendInt(RET_SET_INIT_PASSWORD, "result", result);
                break;
            case CMD_SET_DEVICE_PASSWORD:
                sendInt(RET_SET_DEVICE_PASSWORD, "result", result);
                break;
            case CMD_SET_VISITOR_PASSWORD:
                sendInt(RET_SET_VISITOR_DEVICE_PASSWORD, "result", result);
                break;
            default:
                break;
        }
    }

    /**
     * Shortcut for a broadcast carrying a single int extra.
     */
    private void sendInt(String action, String name, int value) {
        Intent intent = new Intent(action);
        intent.putExtra(name, value);
        send(intent);
    }

    private void send(Intent intent) {
        // setPackage limits delivery to receivers in this app's package.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}

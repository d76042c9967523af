package com.sylator.xhouse.camera;

import android.content.Context;
import android.content.Intent;

import com.p2p.core.IP2P;

/**
 * Receives the P2P session answers (calls, playback, online state) and sends them on as the
 * broadcasts the camera screens listen for. Registered by Util.p2pConnectIsConect.
 * <ul>
 * <li>call or playback taken: com.sylator.P2P_ACCEPT, int[] type {video mode, scale}</li>
 * <li>stream playing: com.sylator.P2P_READY</li>
 * <li>call or playback refused: com.sylator.P2P_REJECT, reason_code, exCode1, exCode2</li>
 * <li>online state, for each camera asked: com.XXX.getcarmingstatus, status (1 online), and
 * IndexFriendStatus, result (1 online), both with contactId</li>
 * <li>an alarm of a camera: ALARMRE_BACK, srcId (the camera's id)</li>
 * </ul>
 */
public class P2PListener implements IP2P {

    public static final String P2P_ACCEPT = "com.sylator.P2P_ACCEPT";
    public static final String P2P_READY = "com.sylator.P2P_READY";
    public static final String P2P_REJECT = "com.sylator.P2P_REJECT";
    public static final String P2P_GET_ONLINE_STATUS = "com.XXX.getcarmingstatus";
    public static final String INDEX_FRIEND_STATUS = "IndexFriendStatus";
    public static final String ALARM = "ALARMRE_BACK";

    private final Context context;

    public P2PListener(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onAccept(String deviceId, int[] type) {
        Intent intent = new Intent(P2P_ACCEPT);
        intent.putExtra("type", type);
        send(intent);
    }

    @Override
    public void onReady(String deviceId) {
        send(new Intent(P2P_READY));
    }

    @Override
    public void onReject(String deviceId, int reasonCode, int exCode1, int exCode2) {
        Intent intent = new Intent(P2P_REJECT);
        intent.putExtra("reason_code", reasonCode);
        intent.putExtra("exCode1", exCode1);
        intent.putExtra("exCode2", exCode2);
        send(intent);
    }

    @Override
    public void onFriendStatus(String[] ids, int[] status) {
        for (int i = 0; i < ids.length; i++) {
            Intent online = new Intent(P2P_GET_ONLINE_STATUS);
            online.putExtra("contactId", ids[i]);
            online.putExtra("status", status[i]);
            send(online);
            Intent friend = new Intent(INDEX_FRIEND_STATUS);
            friend.putExtra("contactId", ids[i]);
            friend.putExtra("result", status[i]);
            send(friend);
        }
    }

    @Override
    public void onAlarm(String deviceId) {
        Intent intent = new Intent(ALARM);
        intent.putExtra("srcId", deviceId);
        send(intent);
    }

    private void send(Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}

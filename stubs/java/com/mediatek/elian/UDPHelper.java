/*
 * Stand-in for the smart-connection library's UDPHelper (LAN search): a plain working replacement, written from the
 * app's calls. From setCallBack until StopListen it reports each camera of the stand-in LAN (com.p2p.core.CameraWorld)
 * to the handler: the cameras there when listening starts, then each one that joins. Message what 2, with a Bundle:
 * contactId, frag ("1" has a password, "0" factory-fresh), ipFlag (last number of the IP), ip, type, subType,
 * customId, initPwd (empty: the stand-in cameras have none), mac. (what 1, a port that cannot be bound, does not happen.)
 */
package com.mediatek.elian;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jwkj.device.entity.LocalDevice;
import com.p2p.core.CameraWorld;

public class UDPHelper implements CameraWorld.LanListener {

    public static final int HANDLER_MESSAGE_RECEIVE_MSG = 2;

    private Handler handler;

    public UDPHelper() {
    }

    /** Starts listening; found cameras go to handler. */
    public void setCallBack(Handler handler) {
        this.handler = handler;
        CameraWorld.removeLanListener(this);
        CameraWorld.addLanListener(this);
        for (LocalDevice device : CameraWorld.camerasOnLan()) {
            report(device);
        }
    }

    public void StopListen() {
        CameraWorld.removeLanListener(this);
        handler = null;
    }

    @Override
    public void onCameraOnLan(LocalDevice device) {
        report(device);
    }

    private void report(LocalDevice device) {
        Handler h = handler;
        if (h == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("contactId", device.getId());
        bundle.putString("frag", String.valueOf(device.getFlag()));
        String ip = device.getIP();
        bundle.putString("ipFlag", ip == null ? "" : ip.substring(ip.lastIndexOf('.') + 1));
        bundle.putString("ip", ip);
        bundle.putInt("type", CameraWorld.DEVICE_TYPE_IPC);
        bundle.putInt("subType", 0);
        bundle.putInt("customId", device.getCustomId());
        bundle.putString("initPwd", "");
        bundle.putString("mac", device.getMac());
        Message message = h.obtainMessage(HANDLER_MESSAGE_RECEIVE_MSG);
        message.setData(bundle);
        h.sendMessage(message);
    }
}

/*
 * Reports the peer-to-peer connection state to the rest of the app each time the service is
 * started, and disconnects when the service is destroyed. Every start reads the state through
 * Util.p2pConnectIsConect and sends a com.sylator.xhouse.P2P_CONNECT broadcast with a boolean
 * connect extra through the application instance. When the state reads as disconnected,
 * P2PHandler.p2pDisconnect runs first and the state is read again before broadcasting. onBind
 * returns null, so the service runs only through startService.
 */
package com.sylator.xhouse.service;

import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.sylator.xhouse.base.XHouseApplication;
import com.sylator.xhouse.camera.Util;
import com.p2p.core.P2PHandler;

public class GWellService extends Service {

    @Override
    public void onCreate() {
    }

    /**
     * 检查 P2P 连接状态并广播；未连接时先断开再广播当前状态
     * @param intent
     * @param flags
     * @param startId
     * @return
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean connect = Util.p2pConnectIsConect(this);
        Log.e("dxsTesttuichu11","技威Destroy-connect:"+connect);

        Log.e("dxsTest", "技威--connect:"+connect);
        if(connect){
            Intent intent2 = new Intent();
            intent2.setAction("com.sylator.xhouse.P2P_CONNECT");
            intent2.putExtra("connect",connect);
            XHouseApplication.getInstances().sendBroadcast(intent2);

        }else{
            // When not connected, the broadcast carries the state read after p2pDisconnect
            // returns, not the earlier false value.
            P2PHandler.getInstance().p2pDisconnect();
            boolean connect3 = Util.p2pConnectIsConect(this);
            Intent intent2 = new Intent();
            intent2.setAction("com.sylator.xhouse.P2P_CONNECT");
            intent2.putExtra("connect",connect3);
            XHouseApplication.getInstances().sendBroadcast(intent2);
        }
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy() {
        // The disconnect runs on a new thread, so onDestroy returns without waiting for it; the
        // state read afterwards is only logged, never broadcast.
        new Thread(){
            @Override
            public void run() {
                P2PHandler.getInstance().p2pDisconnect();
                boolean connect2 = Util.p2pConnectIsConect(GWellService.this);
                Log.e("dxsTesttuichu","技威Destroy-connect:"+connect2);
            }
        }.start();
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // A null binder means binding gives callers no interface.
        return null;
    }
}

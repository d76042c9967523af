/*
 * Stand-in for a Wi-Fi module waiting for smart-config (a device): listens on UDP port 7001 of the
 * loopback address, checks a datagram as wifi.EsptouchTask sends it, keeps the SSID and password it
 * carried, and answers the sender on port 18266 with the length of SSID plus password, its MAC and its IP.
 * Then it has joined the router, and reports to the cloud (the server stand-in at `xhouse.server`) on
 * the device path device/online with its MAC, the router's BSSID from the datagram, its model and version.
 */
package com.sylator.xhouse.server;

import com.google.gson.JsonObject;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class WifiModuleStandIn implements Runnable {
    private final String macText;
    private final byte[] mac;
    private final DatagramSocket socket;
    public volatile String ssid;
    public volatile String password;
    /** what the module reports of itself when it comes online; either may be left null */
    public volatile String model;
    public volatile String version;
    /** the router the module joined and reported from, so each smart-config run reports once */
    private String joined;

    /** mac as 12 hex digits; points the app's smart-config at the loopback address */
    public WifiModuleStandIn(String mac) throws Exception {
        this.macText = mac;
        this.mac = new byte[6];
        for (int i = 0; i < 6; i++) {
            this.mac[i] = (byte) Integer.parseInt(mac.substring(2 * i, 2 * i + 2), 16);
        }
        socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 7001));
        System.setProperty("xhouse.esptouch", "127.0.0.1");
        Thread t = new Thread(this, "wifi-module");
        t.setDaemon(true);
        t.start();
    }

    @Override
    public void run() {
        byte[] buf = new byte[512];
        Charset utf8 = Charset.forName("UTF-8");
        while (!socket.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                socket.receive(p);
                int n = p.getLength();
                if (n < 5 || buf[0] != 0x45) {
                    continue;
                }
                int sum = 0;
                for (int k = 0; k < n - 1; k++) {
                    sum += buf[k];
                }
                if ((byte) sum != buf[n - 1]) {
                    continue;
                }
                int i = 1;
                String[] parts = new String[3];
                for (int k = 0; k < 3; k++) {
                    int len = buf[i++] & 0xff;
                    parts[k] = new String(buf, i, len, utf8);
                    i += len;
                }
                ssid = parts[0];
                password = parts[2];
                byte[] answer = new byte[11];
                answer[0] = (byte) (parts[0].getBytes(utf8).length + parts[2].getBytes(utf8).length);
                System.arraycopy(mac, 0, answer, 1, 6);
                System.arraycopy(InetAddress.getByName("127.0.0.1").getAddress(), 0, answer, 7, 4);
                socket.send(new DatagramPacket(answer, answer.length, p.getAddress(), 18266));
                String router = parts[0] + "/" + parts[1] + "/" + parts[2];
                if (!router.equals(joined)) {
                    joined = router;
                    comeOnline(parts[1]);
                }
            } catch (Exception e) {
                return;
            }
        }
    }

    private void comeOnline(String bssid) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("mac", macText);
        body.addProperty("bssid", bssid);
        body.addProperty("model", model);
        body.addProperty("version", version);
        Request request = new Request.Builder().url(System.getProperty("xhouse.server") + "device/online")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString())).build();
        new OkHttpClient().newCall(request).execute().close();
    }

    public void close() {
        socket.close();
        System.clearProperty("xhouse.esptouch");
    }
}

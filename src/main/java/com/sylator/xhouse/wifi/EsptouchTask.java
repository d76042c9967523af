/*
 * Builds the config datagram once in the constructor; executeForResults then runs a blocking loop
 * that alternates one send with a short wait for an answer, turns each new answer into a result
 * and hands it to the listener on the same thread. interrupt() and isCancelled() share the
 * volatile interrupted flag with that loop, so another thread can stop it, and the loop checks the
 * flag once per pass.
 */
package com.sylator.xhouse.wifi;

import android.content.Context;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Smart-config sender. Every 100 ms it sends one UDP datagram to port 7001 of the target address
 * (the broadcast address, or the `xhouse.esptouch` setting) that carries the router's SSID, BSSID and
 * password: a magic byte 0x45, then for each of them a length byte and the bytes, then a checksum byte
 * (the sum of everything before it). A module that took the data answers on port 18266 with 11 bytes:
 * the length of SSID plus password, its 6-byte MAC and its 4-byte IPv4 address.
 */
public class EsptouchTask implements IEsptouchTask {
    static final int DEVICE_PORT = 7001;
    static final int LISTEN_PORT = 18266;
    private static final int TIMEOUT_MS = 60000;
    private static final int INTERVAL_MS = 100;

    private final byte[] payload;
    private final int expectedLength;
    private IEsptouchListener listener;
    private volatile boolean interrupted;

    public EsptouchTask(String apSsid, String apBssid, String apPassword, Context context) {
        Charset utf8 = Charset.forName("UTF-8");
        byte[] ssid = apSsid == null ? new byte[0] : apSsid.getBytes(utf8);
        byte[] bssid = apBssid == null ? new byte[0] : apBssid.getBytes(utf8);
        byte[] pwd = apPassword == null ? new byte[0] : apPassword.getBytes(utf8);
        // Compared with the first byte of each answer and masked to 0..255 so both sides match;
        // e.g. SSID "home" (4 bytes) and password "secret12" (8 bytes) give 12, and answers
        // starting with any other value are dropped.
        expectedLength = (ssid.length + pwd.length) & 0xff;
        // The five extra bytes are the magic byte, three length bytes and the checksum; e.g. 4 +
        // 17 + 8 data bytes make a 34-byte datagram.
        payload = new byte[5 + ssid.length + bssid.length + pwd.length];
        int i = 0;
        payload[i++] = 0x45;
        for (byte[] part : new byte[][]{ssid, bssid, pwd}) {
            payload[i++] = (byte) part.length;
            System.arraycopy(part, 0, payload, i, part.length);
            i += part.length;
        }
        // Adds signed bytes, but the cast keeps only the low eight bits, which equal the unsigned
        // sum mod 256.
        int sum = 0;
        for (int k = 0; k < i; k++) {
            sum += payload[k];
        }
        payload[i] = (byte) sum;
    }

    @Override
    public void setEsptouchListener(IEsptouchListener listener) {
        this.listener = listener;
    }

    @Override
    public List<IEsptouchResult> executeForResults(int expectTaskResultCount) throws RuntimeException {
        List<IEsptouchResult> results = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        DatagramSocket receiver = null;
        DatagramSocket sender = null;
        try {
            InetAddress target = InetAddress.getByName(System.getProperty("xhouse.esptouch", "255.255.255.255"));
            // Created unbound so that address reuse can be switched on before binding to the
            // listen port.
            receiver = new DatagramSocket(null);
            receiver.setReuseAddress(true);
            receiver.bind(new java.net.InetSocketAddress(LISTEN_PORT));
            // This timeout paces the loop: each pass sends once and then waits at most 100 ms for
            // an answer before sending again.
            receiver.setSoTimeout(INTERVAL_MS);
            sender = new DatagramSocket();
            sender.setBroadcast(true);
            long end = System.currentTimeMillis() + TIMEOUT_MS;
            byte[] buf = new byte[64];
            // A count of zero or less sets no device limit, so only the 60-second deadline or
            // interrupt() ends the loop.
            while (!interrupted && System.currentTimeMillis() < end
                    && (expectTaskResultCount <= 0 || results.size() < expectTaskResultCount)) {
                sender.send(new DatagramPacket(payload, payload.length, target, DEVICE_PORT));
                DatagramPacket answer = new DatagramPacket(buf, buf.length);
                try {
                    receiver.receive(answer);
                } catch (SocketTimeoutException e) {
                    continue;
                }
                if (answer.getLength() < 11 || (buf[0] & 0xff) != expectedLength) {
                    continue;
                }
                StringBuilder mac = new StringBuilder();
                for (int k = 1; k <= 6; k++) {
                    mac.append(String.format("%02x", buf[k] & 0xff));
                }
                // A repeated answer from the same MAC is skipped, so each device yields exactly
                // one result.
                if (seen.contains(mac.toString())) {
                    continue;
                }
                seen.add(mac.toString());
                InetAddress ip = InetAddress.getByAddress(new byte[]{buf[7], buf[8], buf[9], buf[10]});
                EsptouchResult result = new EsptouchResult(true, mac.toString(), ip);
                results.add(result);
                if (listener != null) {
                    listener.onEsptouchResultAdded(result);
                }
            }
        } catch (IOException e) {
            // Socket and address failures reach the caller unchecked, after the finally block has
            // closed both sockets.
            throw new RuntimeException(e);
        } finally {
            if (sender != null) {
                sender.close();
            }
            if (receiver != null) {
                receiver.close();
            }
        }
        // With no answers the list still holds one unsuccessful result, marked cancelled only when
        // interrupt() stopped the run.
        if (results.isEmpty()) {
            EsptouchResult none = new EsptouchResult(false, null, null);
            none.setCancelled(interrupted);
            results.add(none);
        }
        return results;
    }

    @Override
    public void interrupt() {
        interrupted = true;
    }

    @Override
    public boolean isCancelled() {
        return interrupted;
    }
}

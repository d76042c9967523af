/*
 * Stand-in for the cameras the camera SDK talks to (the LAN, the sound-wave/smart-connection pairing and the P2P
 * network): a static in-memory table of cameras keyed by id, each with its passwords, network state, settings and
 * SD-card recordings. Not part of the SDK's surface: a run puts cameras into the world here, and the stand-in SDK
 * classes (P2PHandler, SoundWaveSender, ElianNative, UDPHelper, the camera cloud) find them here.
 *
 * Passwords are kept in the P2P form (P2PHandler.EntryPassword). A camera without a password is factory-fresh: it
 * takes any password until setInitPassword gives it one.
 */
package com.p2p.core;

import android.os.Handler;
import android.os.Looper;

import com.jwkj.device.entity.LocalDevice;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public final class CameraWorld {

    /** Firmware version the stand-in cameras report. */
    public static final String FIRMWARE_VERSION = "1.0.0";
    /** Device type the stand-in cameras announce on the LAN (an IP camera). */
    public static final int DEVICE_TYPE_IPC = 7;

    /** The lock of the world and of P2PHandler's state. */
    static final Object LOCK = new Object();

    /** A camera seen on the LAN: one that is already there when a search starts, or that joins later. */
    public interface LanListener {
        void onCameraOnLan(LocalDevice device);
    }

    private static final Map<String, Camera> cameras = new LinkedHashMap<>();
    private static final List<LanListener> lanListeners = new ArrayList<>();

    private CameraWorld() {
    }

    /**
     * A camera that is on the LAN (wired, or set up before) at ip. password: its password in the form a user types
     * it; null or empty for a factory-fresh camera.
     */
    public static void addCamera(String id, String password, String ip) {
        Camera camera;
        synchronized (LOCK) {
            camera = new Camera(id, ip);
            camera.password = password == null || password.isEmpty() ? null : P2PHandler.p2pPassword(password);
            camera.onNetwork = true;
            cameras.put(id, camera);
        }
        announce(camera.toLocalDevice());
    }

    /**
     * A factory-fresh Wi-Fi camera waiting for the Wi-Fi name and password by sound wave (SoundWaveSender) or smart
     * connection (ElianNative); it joins the network with ip when it hears them.
     */
    public static void addCameraWaitingForWifi(String id, String ip) {
        synchronized (LOCK) {
            Camera camera = new Camera(id, ip);
            camera.waitingForWifi = true;
            cameras.put(id, camera);
        }
    }

    /** Whether a camera with this id exists (what the camera cloud checks before binding). */
    public static boolean isKnown(String id) {
        synchronized (LOCK) {
            return id != null && cameras.containsKey(id);
        }
    }

    /**
     * Something moves in front of the camera: when it is armed, its motion detection is on and P2P is connected, the
     * connected user gets an alarm (IP2P.onAlarm).
     */
    public static void detectMotion(String id) {
        P2PHandler.getInstance().alarm(id);
    }

    /** Empties the world and ends P2P; the camera cloud forgets everything too. */
    public static void reset() {
        synchronized (LOCK) {
            cameras.clear();
            lanListeners.clear();
        }
        P2PHandler.getInstance().p2pDisconnect();
        com.libhttp.http.CameraCloud.reset();
    }

    public static void addLanListener(LanListener listener) {
        synchronized (LOCK) {
            lanListeners.add(listener);
        }
    }

    public static void removeLanListener(LanListener listener) {
        synchronized (LOCK) {
            lanListeners.remove(listener);
        }
    }

    /** The cameras on the LAN now. */
    public static List<LocalDevice> camerasOnLan() {
        List<LocalDevice> list = new ArrayList<>();
        synchronized (LOCK) {
            for (Camera camera : cameras.values()) {
                if (camera.onNetwork) {
                    list.add(camera.toLocalDevice());
                }
            }
        }
        return list;
    }

    /**
     * Wi-Fi credentials sent by sound wave or smart connection: the first camera waiting for them joins the network
     * and is announced on the LAN. Returns it, or null when no camera was waiting.
     */
    public static LocalDevice joinWifi(String ssid) {
        Camera joined = null;
        synchronized (LOCK) {
            for (Camera camera : cameras.values()) {
                if (camera.waitingForWifi) {
                    camera.waitingForWifi = false;
                    camera.onNetwork = true;
                    camera.ssid = ssid;
                    joined = camera;
                    break;
                }
            }
        }
        if (joined == null) {
            return null;
        }
        LocalDevice device = joined.toLocalDevice();
        announce(device);
        return device;
    }

    private static void announce(final LocalDevice device) {
        final List<LanListener> listeners;
        synchronized (LOCK) {
            listeners = new ArrayList<>(lanListeners);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (LanListener listener : listeners) {
                    listener.onCameraOnLan(device);
                }
            }
        });
    }

    /** Call with LOCK held. */
    static Camera find(String id) {
        return id == null ? null : cameras.get(id);
    }

    /** One recording on the SD card: its name up to the length, start and end (end -1 while recording). */
    static final class Recording {
        final String name;
        final long start;
        long end = -1;

        Recording(String name, long start) {
            this.name = name;
            this.start = start;
        }

        int seconds(long now) {
            return (int) (((end < 0 ? now : end) - start) / 1000);
        }

        String fileName(long now) {
            return name + "(" + seconds(now) + ")";
        }
    }

    /** One stand-in camera; its fields are read and changed with LOCK held. */
    static final class Camera {
        /** SD card written at about 1 MB every 8 seconds of video. */
        private static final int SECONDS_PER_MB = 8;

        final String id;
        final String ip;
        final String mac;
        final int customId = 0;
        boolean waitingForWifi;
        boolean onNetwork;
        String ssid;

        String password;
        String visitorPassword;
        String rtspPassword;
        String userPassword;
        /** Opened by setInitPassword or a right checkPassword, closed by setDevicePassword. */
        boolean setupOpen;

        final CameraSettings settings = new CameraSettings();
        /** Camera clock minus real time, in ms (setDeviceTime). */
        long clockOffset;
        final List<Recording> recordings = new ArrayList<>();
        int pan;
        int tilt;

        Camera(String id, String ip) {
            this.id = id;
            this.ip = ip;
            this.mac = String.format("%012X", Math.abs((long) id.hashCode()) & 0xFFFFFFFFFFFFL);
            settings.motion = 1;
            settings.motionSensitivity = 3;
            settings.recordTime = 2;
            settings.recordPlanTime = "00:00-23:59";
            settings.videoFormat = 1;
            settings.videoVolume = 5;
            settings.videoQuality = 2;
            int zoneHours = TimeZone.getDefault().getRawOffset() / 3600000;
            settings.timeZone = Math.max(0, Math.min(22, zoneHours + 11));
            settings.whiteLightSupported = true;
            settings.sdCardState = 1;
            settings.sdCardId = 16;
            settings.sdCardTotal = 30436;
        }

        LocalDevice toLocalDevice() {
            return new LocalDevice(id, ip, mac, password == null ? 0 : 1, FIRMWARE_VERSION, customId);
        }

        TimeZone zone() {
            int hours = settings.timeZone - 11;
            return new SimpleTimeZone(hours * 3600000, "UTC" + hours);
        }

        SimpleDateFormat format(String pattern) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(zone());
            return format;
        }

        /** Starts or stops manual recording as the record switch and mode say. */
        void updateRecording(long now) {
            Recording last = recordings.isEmpty() ? null : recordings.get(recordings.size() - 1);
            boolean recording = last != null && last.end < 0;
            boolean shouldRecord = settings.remoteRecord == 1 && settings.recordType == 0;
            if (shouldRecord && !recording) {
                String name = "disc1/" + format("yyyy-MM-dd_HH:mm:ss").format(new Date(now + clockOffset)) + "_M.mp4";
                recordings.add(new Recording(name, now));
            } else if (!shouldRecord && recording) {
                last.end = now;
            }
        }

        boolean isRecording() {
            return !recordings.isEmpty() && recordings.get(recordings.size() - 1).end < 0;
        }

        /** The recording whose file name (with or without the length) is fileName, or null. */
        Recording recording(String fileName) {
            if (fileName == null) {
                return null;
            }
            int cut = fileName.indexOf('(');
            String name = cut < 0 ? fileName : fileName.substring(0, cut);
            for (Recording recording : recordings) {
                if (recording.name.equals(name)) {
                    return recording;
                }
            }
            return null;
        }

        CameraSettings snapshot(long now) {
            CameraSettings copy = new CameraSettings(settings);
            copy.time = format("yyyy-MM-dd HH:mm").format(new Date(now + clockOffset));
            long used = 0;
            for (Recording recording : recordings) {
                used += recording.seconds(now);
            }
            copy.sdCardRemain = (int) Math.max(0, settings.sdCardTotal - used / SECONDS_PER_MB);
            return copy;
        }
    }
}

package com.sylator.xhouse.common.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.gizwits.gizwifisdk.api.GizWifiDevice;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Files the app writes for itself: crash reports, location and IR hub logs, and the folders for
 * photos. Folders given as "/sdcard/..." are placed in the phone's shared storage.
 */
public class FileUtil {
    private static final String TAG = "FileUtil";
    private static final String SDCARD = "/sdcard/";

    /**
     * Creates the folder if needed and returns its path.
     */
    public static String checkDirPath(String dirPath) {
        if (dirPath == null || dirPath.isEmpty()) {
            return "";
        }
        File dir = new File(storagePath(dirPath));
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir.getPath());
        }
        return dir.getPath();
    }

    /**
     * The file path behind a file:// or content:// Uri (for content, the media store's data
     * column); null when it cannot be found.
     */
    public static String getRealFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return uri.getPath();
        }
        if ("content".equals(scheme)) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "getRealFilePathFromUri: " + e.getMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * Writes the stack trace of a caught exception to crash/crash-&lt;time&gt;.log in the app's files
     * folder. ex is the exception to report; cause, when it is another one, is appended after it.
     */
    public static void saveCrashInfo2File(Context context, Throwable ex, Throwable cause) {
        if (context == null || ex == null) {
            return;
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        if (cause != null && cause != ex) {
            printWriter.println("Caused by:");
            cause.printStackTrace(printWriter);
        }
        printWriter.close();
        Log.e(TAG, writer.toString());
        File dir = new File(context.getFilesDir(), "crash");
        String name = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).format(new Date()) + ".log";
        write(dir, name, writer.toString(), false);
    }

    /**
     * Appends the located country, area, area type and server address to location.log in dir.
     */
    public static void saveMapLocation(String dir, String country, int saveAreaType, int type, String serverAddress) {
        String line = now() + " country=" + country + " saveAreaType=" + saveAreaType + " type=" + type
                + " server=" + serverAddress + "\n";
        write(new File(storagePath(dir)), "location.log", line, true);
    }

    /**
     * Appends the MAC address and device id of every IR hub in the map to mac.log in dir.
     */
    public static void saveXpgMacLog(String dir, Map<String, GizWifiDevice> devices) {
        if (devices == null || devices.isEmpty()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, GizWifiDevice> entry : devices.entrySet()) {
            GizWifiDevice device = entry.getValue();
            sb.append(now()).append(" mac=").append(entry.getKey());
            if (device != null) {
                sb.append(" did=").append(device.getDid());
            }
            sb.append("\n");
        }
        write(new File(storagePath(dir)), "mac.log", sb.toString(), true);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** "/sdcard/x/" → the shared storage folder's "x/". */
    private static String storagePath(String path) {
        if (path.startsWith(SDCARD)) {
            return Environment.getExternalStorageDirectory().getPath() + "/" + path.substring(SDCARD.length());
        }
        return path;
    }

    private static void write(File dir, String name, String text, boolean append) {
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir.getPath());
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, name), append);
            out.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + name + ": " + e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }
    }
}

package com.sylator.xhouse.common.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns the Uri that a picture picker returns into a file path that can be read directly
 * (Utils.getPhotoPath, for decoding a QR code from a photo).
 */
public class PhotoUtils {

    private static final String TAG = "PhotoUtils";

    /**
     * Path of a picked picture given as a file Uri or as a plain media content Uri; null when the
     * Uri does not name a file this way (then getImagePath handles document Uris).
     *
     * @param data the picker's result; uri is its data
     */
    public static String getFilePath(Context context, Uri uri, Intent data) {
        if (uri == null && data != null) {
            uri = data.getData();
        }
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)
                && !(Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri))) {
            return queryDataColumn(context, uri, null, null);
        }
        return null;
    }

    /**
     * Path of a picked picture given by the system document picker (Android 4.4 and later): a
     * document of the external storage, downloads or media providers, or any other content Uri.
     * When no provider gives a file path, the picture is copied into the app's cache and that
     * copy's path is returned; null if it cannot be read at all.
     *
     * @param data the picker's result; uri is its data
     */
    public static String getImagePath(Context context, Uri uri, Intent data) {
        if (uri == null && data != null) {
            uri = data.getData();
        }
        if (uri == null) {
            return null;
        }
        String path = null;
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // "primary:DCIM/a.jpg"
                String[] parts = docId.split(":", 2);
                if (parts.length == 2 && "primary".equalsIgnoreCase(parts[0])) {
                    path = Environment.getExternalStorageDirectory() + "/" + parts[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                if (docId.startsWith("raw:")) {
                    path = docId.substring(4);
                } else {
                    try {
                        Uri contentUri = ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                        path = queryDataColumn(context, contentUri, null, null);
                    } catch (NumberFormatException e) {
                        Log.d(TAG, "getImagePath: " + e.getMessage());
                    }
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // "image:38"
                String[] parts = docId.split(":", 2);
                if (parts.length == 2) {
                    Uri contentUri = null;
                    if ("image".equals(parts[0])) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(parts[0])) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(parts[0])) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    if (contentUri != null) {
                        path = queryDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?",
                                new String[]{parts[1]});
                    }
                }
            }
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            path = queryDataColumn(context, uri, null, null);
        }
        if (path == null || "".equals(path) || !new File(path).canRead()) {
            String copy = copyToCache(context, uri);
            if (copy != null) {
                path = copy;
            }
        }
        return path;
    }

    /** The file path column (_data) of the row the Uri names, or null. */
    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "queryDataColumn: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** Copies what the Uri names into the cache folder; the copy's path, or null. */
    private static String copyToCache(Context context, Uri uri) {
        File out = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".img");
        InputStream in = null;
        OutputStream os = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            os = new FileOutputStream(out);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return out.getPath();
        } catch (Exception e) {
            Log.d(TAG, "copyToCache: " + e.getMessage());
            out.delete();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}

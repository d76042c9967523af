/*
 * Walks the app's startup chain for a person to look at. It starts from the package's launch
 * intent and builds each started activity in turn under Robolectric. It lets requests on other
 * threads answer and the main looper run their callbacks, then records the screen. show prints the
 * visible texts of the activity and of any dialog it owns, and writes a PNG of its decor view;
 * dump walks the view tree to collect those texts. At most five screens are followed, and the
 * server is stopped in a finally block even when a screen throws.
 */
package com.sylator.xhouse;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sylator.xhouse.server.ServerStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: starts the program for a person. Starts the server stand-in, points `xhouse.server` at it,
 * launches the manifest's launcher activity under Robolectric, follows the activities it starts, prints
 * each screen's texts and saves target/screens/N-Name.png.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        ServerStandIn server = new ServerStandIn();
        server.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent next = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The walk ends at the first screen that starts no activity with a component, or after
            // five screens, so activities that keep starting each other cannot loop forever.
            for (int n = 1; next != null && n <= 5; n++) {
                Class<? extends Activity> cls =
                        (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                Activity activity = Robolectric.buildActivity(cls, next).setup().get();
                // Twenty rounds of a 100 ms sleep followed by idle give about two seconds for
                // OkHttp callbacks to post back and for the main looper to run them before the
                // screen is captured.
                for (int i = 0; i < 20; i++) {
                    Thread.sleep(100);
                    shadowOf(getMainLooper()).idle();
                }
                show(n, activity);
                // Started intents with no component, such as implicit ones for another app, cannot
                // be built as an activity class, so they are skipped until one with a component is
                // found or none is left.
                do {
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                } while (next != null && next.getComponent() == null);
            }
        } finally {
            server.stop();
        }
    }

    private static void show(int n, Activity activity) throws Exception {
        StringBuilder sb = new StringBuilder();
        sb.append("=== ").append(n).append(". ").append(activity.getClass().getSimpleName()).append(" ===\n");
        View root = activity.getWindow().getDecorView();
        dump(root, sb);
        // getLatestDialog is the latest dialog from any activity, so one owned by an earlier
        // screen is dropped; a dialog with no owner activity is kept.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() != null
                && dialog.getOwnerActivity() != activity) {
            dialog = null;
        }
        if (dialog != null && dialog.isShowing()) {
            sb.append("  --- dialog ---\n");
            dump(dialog.getWindow().getDecorView(), sb);
        }
        // Math.max(1, ...) keeps both sizes at least 1, because createBitmap throws on a zero
        // width or height, which a decor view that was never laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + n + "-" + activity.getClass().getSimpleName() + ".png")
                .getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        sb.append("=== screenshot: ").append(out).append(" ===");
        System.out.println(sb);
    }

    private static void dump(View v, StringBuilder sb) {
        // isShown is false when the view or any ancestor is not visible, so returning here prunes
        // whole hidden subtrees, children included.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence raw = t.getText();
            // Applying the transformation method prints a password field masked, as on screen,
            // instead of its raw text.
            String text = (t.getTransformationMethod() != null
                    ? t.getTransformationMethod().getTransformation(raw, t) : raw).toString();
            if (text.isEmpty() && t.getHint() != null) {
                text = "(hint) " + t.getHint();
            }
            if (!text.isEmpty()) {
                // EditText is tested first because it is also a TextView; other clickable text
                // views are labelled as buttons.
                String kind = v instanceof EditText ? "input" : v.isClickable() ? "button" : "text";
                sb.append(String.format("  [%-6s] %s%n", kind, text));
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), sb);
            }
        }
    }
}

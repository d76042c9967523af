/*
 * Signs a new owner in before each lock test and wraps the Robolectric steps the tests repeat:
 * opening an activity from an intent, clicking views and dialog buttons, advancing the main
 * looper, and posting JSON to the server as that owner. The helpers that click, open, confirm or
 * advance time call settle after acting, so the next assertion sees what the action caused. The
 * subclasses read userId and token after signIn has set them.
 */
package com.sylator.xhouse.lock;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sylator.xhouse.AppTestBase;
import com.sylator.xhouse.R;

import java.time.Duration;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A signed-in owner and the steps the lock tests share. */
abstract class LockTestBase extends AppTestBase {
    /**
     * Set by signIn before every test and passed with each call so requests are made as this
     * owner.
     */
    protected long userId;
    protected String token;

    @Before
    public void signIn() throws Exception {
        // registerAndLogin hands back the id and the token in one Object array, unpacked by
        // position below.
        Object[] s = registerAndLogin("13800001101", "secret1");
        userId = (Long) s[0];
        token = (String) s[1];
        saveSession(userId, token, 2);
        ShadowToast.reset();
        // The loop stops only at null, so every waiting intent is consumed, not just the first.
        while (nextStarted() != null) {
            // drops what earlier tests started
        }
    }

    /** a call through the server's API, as the signed-in owner */
    protected JsonObject call(String path, Object... kv) throws Exception {
        JsonObject body = new JsonObject();
        // Arguments alternate key and value, and every value goes through String.valueOf, so
        // call(p, "nbDeviceId", 7L) sends "nbDeviceId":"7"; an odd count fails on kv[i + 1] with
        // an index exception, and a non-String key fails the cast.
        for (int i = 0; i < kv.length; i += 2) {
            body.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
        }
        return post(path, body, userId, token);
    }

    /** lets delayed posts run (the lock screens poll every 2 s) */
    protected void later(long ms) throws Exception {
        // idleFor moves the paused main looper's clock ahead by ms and runs each post that falls
        // due, so later(2000) lets one 2 s poll fire.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle();
    }

    /** presses OK on the showing dialog, after typing into its name field when given */
    protected void ok(String name) throws Exception {
        if (name != null) {
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_edt_name)).setText(name);
        }
        // Both lookups use the latest dialog, so this presses OK on whichever dialog was shown
        // most recently.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        settle();
    }

    protected Activity open(Intent intent) throws Exception {
        // The intent must name its component explicitly; the class is loaded by that name and
        // asSubclass throws if it is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume, so it is visible before
        // settle runs.
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    protected void click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        settle();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static View row(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        // A fixed 1080x1920 measure and layout makes the RecyclerView bind the rows that fit; a
        // position outside that area has no view holder, the lookup yields null and itemView then
        // throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}

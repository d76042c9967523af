/*
 * Builds a loading dialog from the util_progress_dialog layout, with no title bar and a
 * transparent window background so only the layout's own content shows; touches outside it do not
 * close it, and setMessage fills or hides the text line.
 */
package util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sylator.xhouse.R;

/**
 * A loading spinner with a message, shown over the screen while something runs.
 */
public class ProgressDialog extends Dialog {
    private TextView tvMessage;

    public ProgressDialog(Context context) {
        super(context);
        // A window feature must be requested before setContentView; Android throws if it is asked
        // for after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.util_progress_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Only outside touches are blocked; setCancelable is left alone, so the Back key still
        // cancels.
        setCanceledOnTouchOutside(false);
        tvMessage = (TextView) findViewById(R.id.util_progress_message);
    }

    public static ProgressDialog createDialog(Context context) {
        return new ProgressDialog(context);
    }

    /**
     * The text under the spinner; empty hides it.
     */
    public void setMessage(String message) {
        tvMessage.setText(message);
        // GONE rather than INVISIBLE, so a null or empty message takes no room under the spinner.
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}

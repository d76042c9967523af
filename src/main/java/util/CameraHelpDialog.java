package util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylator.xhouse.R;

/**
 * A help or notice dialog: a title, up to six lines of text each followed by an optional picture,
 * and one or two buttons (R.id.btn_left, R.id.btn_right).
 */
public class CameraHelpDialog extends Dialog {
    private final TextView tvTitle;
    private final TextView[] tvMessages = new TextView[6];
    private final ImageView[] imgViews = new ImageView[6];
    private final Button btnLeft;
    private final Button btnRight;
    private final View btnDivider;

    public CameraHelpDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.util_camera_help_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        tvTitle = (TextView) findViewById(R.id.util_help_title);
        int[] msgIds = {R.id.util_help_msg1, R.id.util_help_msg2, R.id.util_help_msg3,
                R.id.util_help_msg4, R.id.util_help_msg5, R.id.util_help_msg6};
        int[] imgIds = {R.id.util_help_img1, R.id.util_help_img2, R.id.util_help_img3,
                R.id.util_help_img4, R.id.util_help_img5, R.id.util_help_img6};
        for (int i = 0; i < 6; i++) {
            tvMessages[i] = (TextView) findViewById(msgIds[i]);
            imgViews[i] = (ImageView) findViewById(imgIds[i]);
        }
        btnLeft = (Button) findViewById(R.id.btn_left);
        btnRight = (Button) findViewById(R.id.btn_right);
        btnDivider = findViewById(R.id.util_help_btn_divider);
    }

    public static CameraHelpDialog createDialog(Context context) {
        return new CameraHelpDialog(context);
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        tvTitle.setText(titleId);
    }

    /**
     * The six text lines, top to bottom; a null or empty one is not shown.
     */
    public void setMessage(String msg1, String msg2, String msg3, String msg4, String msg5, String msg6) {
        String[] messages = {msg1, msg2, msg3, msg4, msg5, msg6};
        for (int i = 0; i < 6; i++) {
            if (TextUtils.isEmpty(messages[i])) {
                tvMessages[i].setVisibility(View.GONE);
            } else {
                tvMessages[i].setText(messages[i]);
                tvMessages[i].setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The pictures shown under each text line (image resource ids); null shows none.
     */
    public void setImages(Integer img1, Integer img2, Integer img3, Integer img4, Integer img5, Integer img6) {
        Integer[] images = {img1, img2, img3, img4, img5, img6};
        for (int i = 0; i < 6; i++) {
            if (images[i] == null) {
                imgViews[i].setVisibility(View.GONE);
            } else {
                imgViews[i].setImageResource(images[i]);
                imgViews[i].setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The button texts and the listener both buttons report to. An empty right text leaves only
     * the left button.
     */
    public void setBtn(String left, String right, View.OnClickListener listener) {
        btnLeft.setText(left);
        btnLeft.setOnClickListener(listener);
        if (TextUtils.isEmpty(right)) {
            btnRight.setVisibility(View.GONE);
            btnDivider.setVisibility(View.GONE);
        } else {
            btnRight.setText(right);
            btnRight.setVisibility(View.VISIBLE);
            btnDivider.setVisibility(View.VISIBLE);
            btnRight.setOnClickListener(listener);
        }
    }
}

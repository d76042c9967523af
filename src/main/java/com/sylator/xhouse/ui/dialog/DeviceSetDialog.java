/*
 * A centered dialog with an OK and a cancel button, used for confirmations, renames and notices.
 * An integer opt code selects its title, message, text field and button labels. onCreate binds the
 * views and then runs two switches on opt. The first switch handles codes 0 to 23 with titles
 * mostly taken from resources. The second handles 100 to 102, which use the title passed to the
 * constructor. Any other code leaves the inflated layout unchanged. Both buttons report to one
 * listener with the clicked view. The dialog neither reads the text field nor closes itself on a
 * click.
 */
package com.sylator.xhouse.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sylator.xhouse.R;

public class DeviceSetDialog extends Dialog implements View.OnClickListener {

    /**
     * Chooses which branch configures the views in onCreate. It is set once in a constructor and
     * never changes.
     */
    private int opt;
    private DialogListener listener;
    private String msg;//提示框内容
    private String title;//标题
    private Context mContext;
    TextView tvTitle;
    EditText edtName;//修改名字用到
    TextView tvDeleteContent;//提示内容用到
    Button btnDialogCancel;
    Button btnDialogOk;

    /**
     * The only constructor that stores a title, so it is the one that suits codes 100 to 102,
     * which show that title.
     */
    public DeviceSetDialog(int opt, String title, String msg, Context context, int theme, DialogListener listener) {
        super(context, theme);
        this.opt = opt;
        this.listener = listener;
        this.msg = msg;
        this.title = title;
        this.mContext = context;
    }

    /**
     * Keeps only opt, msg, the listener and the theme, and leaves title null. It fits the codes
     * that take their title from resources, or from msg in case 19.
     */
    public DeviceSetDialog(int whichKind, String msg, Context context, final int width, final int height, int theme, DialogListener listener) {
        super(context, theme);
        this.opt = whichKind;
        this.listener = listener;
        this.msg = msg;
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout);
        // Centering is applied through the window attributes. The views below are looked up only
        // after the content view is set, because before that findViewById returns null.
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.gravity = Gravity.CENTER;
        w.setAttributes(lp);
        setContentView(R.layout.dialog_layout);
        btnDialogCancel = (Button) findViewById(R.id.dialog_cancel);
        btnDialogOk = (Button) findViewById(R.id.dialog_ok);
        edtName = (EditText) findViewById(R.id.dialog_edt_name);
        tvDeleteContent = (TextView) findViewById(R.id.dialog_tv_content);
        tvTitle = (TextView) findViewById(R.id.dialog_title_tv);
        btnDialogCancel.setOnClickListener(this);
        btnDialogOk.setOnClickListener(this);
        // A null msg becomes empty so every case below gets a String; case 22 relies on this to
        // leave its field empty.
        if (msg == null) {
            msg = "";
        }
        // Each case sets the title, shows either the message view or the text field and hides the
        // other, and labels the OK button.
        switch (opt) {
            case 15://停止学習提示框
                tvTitle.setText(R.string.infrared_learn_txt_give_up_learning);
                tvDeleteContent.setVisibility(View.VISIBLE);
                tvDeleteContent.setText(R.string.infrared_learn_txt_leave_current_learning);
                edtName.setVisibility(View.GONE);
                btnDialogOk.setText(mContext.getString(R.string.infrared_repeater_txt_ok));
                break;
            case 14://确定删除定时器任务提示框
                tvTitle.setText(R.string.rf_device_delete_dialog_title);
                tvDeleteContent.setVisibility(View.VISIBLE);
                tvDeleteContent.setText(R.string.device_txt_delete_timer_task);
                edtName.setVisibility(View.GONE);
                btnDialogOk.setText(mContext.getString(R.string.forgot_password_txt_btn_ok));
                break;
            case 13://确定删除用户关联提示框
                tvTitle.setText(R.string.rf_device_delete_dialog_title);
                tvDeleteContent.setVisibility(View.VISIBLE);
                tvDeleteContent.setText(R.string.device_txt_delete_user_association);
                edtName.setVisibility(View.GONE);
                btnDialogOk.setText(mContext.getString(R.string.forgot_password_txt_btn_ok));
                break;
            case 12://确定删除场景提示框
                tvTitle.setText(mContext.getString(R.string.rf_device_delete_dialog_title));
                tvDeleteContent.setVisibility(View.VISIBLE);
                tvDeleteContent.setText(R.string.add_scene_txt_delete_scene);
                edtName.setVisibility(View.GONE);
                btnDialogOk.setText(mContext.getString(R.string.forgot_password_txt_btn_ok));
                break;
            // msg cannot be null at this point, so the empty check alone decides between the hint
            // and prefilled text. For example, "" shows the hint, while "Living room" is placed in
            // the field for editing. Case 9 follows the same rule.
            case 11://输入场景名
                tvTitle.setText(R.string.dialog_txt_title_set_scene_name);
                edtName.setVisibility(View.VISIBLE);
                if (msg == null || "".equals(msg)) {
                    edtName.setHint(R.string.add_group_name_hint);
                } else {
                    edtName.setText(msg);
                }
                tvDeleteContent.setVisibility(View.GONE);
                btnDialogOk.setText(mContext.getString(R.string.dialog_ok));
                break;
            case 10://确认删除提示框
                tvTitle.setText(mContext.getString(R.string.rf_device_delete_dialog_title));
                tvDeleteContent.setVisibility(View.VISIBLE);
                tvDeleteContent.setText(mContext.getString(R.string.add_group_txt_delete_btn));
                edtName.setVisibility(View.GONE);
                btnDialogOk.setText(mContext.getString(R.string.forgot_password_txt_btn_ok));
                break;
            case 9://输入组名
                tvTitle.setText(R.string.dialog_txt_title_set_group_name);
                edtName.setVisibility(View.VISIBLE);
                if (msg == null || "".equals(msg)) {
                    edtName.setHint(R.string.add_group_name_hint);
                } else {
                    edtName.setText(msg);
                }
                tvDeleteContent.setVisibility(View.GONE);
                btnDialogOk.setText(mContext.getString(R.string.dialog_ok));
                break;
            case 8://删除射频主机提示框
                tvTitle.setText(R.string.rf_device_delete_dialog_title);
                tvDeleteContent.setVisibility(View.VISIBLE);
                tvDeleteContent.setText(R.string.rf_device_delete_host_dialog);
                edtName.setVisibility(View.GONE);
                btnDialogOk.setText(mContext.getString(R.string.forgot_password_txt_btn_ok));
                break;
            case 7://删除射频设备提示框
                tvTitle.setText(R.string.rf_device_delete_dialog_title);
                tvDeleteContent.setVisibility(View.VISIBLE);
                tvDeleteContent.setText(R.string.rf_device_delete_device_dialog);
                edtName.setVisibility(View.GONE);
                btnDialogOk.setText(mContext.getString(R.string.forgot_password_txt_btn_ok));
                break;
            // The rename cases 6, 5, 2 and 0 always put msg into the field and set no hint of
            // their own. An empty msg gives an empty field.
            case 6://输入射频名称
                tvTitle.setText(R.string.rf_device_set_txt_rf_dialog_title);
                edtName.setVisibility(View.VISIBLE);
                edtName.setText(msg);
                tvDeleteContent.setVisibility(View.GONE);
                btnDialogOk.setText(mContext.getString(R.string.language_title_right_btn_txt));
                break;
            case 5://输入遥控名称
                tvTitle.setText(R.string.rf_device_set_txt_remote_dialog_title);
                edtName.setVisibility(View.VISIBLE);
                edtName.setText(msg);
                tvDeleteContent.setVisibility(View.GONE);
                btnDialogOk.setText(mContext.getString(R.string.language_title_right_btn_txt));
                break;
            // Cases 3, 4 and 16 show the caller's msg as the body. Case 16 differs only in its
            // delete title. Case 21 below also hides the cancel button.
            case 4://单纯提示框
                tvTitle.setText(R.string.device_set_remind);
                tvDeleteContent.setVisibility(View.VISIBLE);
                tvDeleteContent.setText(msg);
                edtName.setVisibility(View.GONE);
                btnDialogOk.setText(mContext.getString(R.string.forgot_password_txt_btn_ok));
                break;
            case 3://单纯提示框
                tvTitle.setText(R.string.device_set_remind);
                tvDeleteContent.setVisibility(View.VISIBLE);
                tvDeleteContent.setText(msg);
                edtName.setVisibility(View.GONE);
                btnDialogOk.setText(mContext.getString(R.string.forgot_password_txt_btn_ok));
                break;
            case 2://主机设备修改名称
                tvTitle.setText(R.string.device_set_change_name);
                edtName.setVisibility(View.VISIBLE);
                edtName.setText(msg);
                tvDeleteContent.setVisibility(View.GONE);
                btnDialogOk.setText(mContext.getString(R.string.language_title_right_btn_txt));
                break;
            // The message view is made visible, but its text is not set here, so it shows whatever
            // text the layout gives it.
            case 1://确认删除主机
                tvTitle.setText(mContext.getString(R.string.device_set_txt_delete_device));
                tvDeleteContent.setVisibility(View.VISIBLE);
                edtName.setVisibility(View.GONE);
                btnDialogOk.setText(mContext.getString(R.string.forgot_password_txt_btn_ok));
                break;
            case 0://主机设备修改名称
                tvTitle.setText(mContext.getString(R.string.device_set_txt_title_device_name));
                edtName.setVisibility(View.VISIBLE);
                edtName.setText(msg);
                tvDeleteContent.setVisibility(View.GONE);
                btnDialogOk.setText(mContext.getString(R.string.language_title_right_btn_txt));
                break;
            case 16://内容为msg的删除提示框
                tvTitle.setText(R.string.rf_device_delete_dialog_title);
                tvDeleteContent.setVisibility(View.VISIBLE);
                tvDeleteContent.setText(msg);
                edtName.setVisibility(View.GONE);
                btnDialogOk.setText(mContext.getString(R.string.forgot_password_txt_btn_ok));
                break;
            // Both a hint and text are set. The hint is visible only while the field is empty, for
            // example when msg was "".
            case 17://报警地址
                tvTitle.setText(R.string.device_set_txt_alert_address_title);
                edtName.setVisibility(View.VISIBLE);
                edtName.setHint(R.string.device_set_txt_must_input_address);
                edtName.setText(msg);
                tvDeleteContent.setVisibility(View.GONE);
                btnDialogOk.setText(mContext.getString(R.string.language_title_right_btn_txt));
                break;
            case 18://Lora删除布撤防任务
                tvTitle.setText(R.string.rf_device_delete_dialog_title);
                tvDeleteContent.setVisibility(View.VISIBLE);
                tvDeleteContent.setText(R.string.lora_defence_task_txt_delete_msg);
                edtName.setVisibility(View.GONE);
                btnDialogOk.setText(mContext.getString(R.string.forgot_password_txt_btn_ok));
                break;
            // msg is used as the title instead of the body. The field is not prefilled and starts
            // empty with the password hint.
            case 19://提示输入密码
                tvTitle.setText(msg);
                edtName.setVisibility(View.VISIBLE);
                edtName.setHint(R.string.pls_enter_wifi_pwd);
                tvDeleteContent.setVisibility(View.GONE);
                btnDialogOk.setText(mContext.getString(R.string.language_title_right_btn_txt));
                break;
            case 20://摄像头删除图片
                tvTitle.setText(mContext.getString(R.string.camera_delete_photo));
                tvDeleteContent.setVisibility(View.VISIBLE);
                tvDeleteContent.setText(mContext.getString(R.string.camera_delete_photocontent));
                edtName.setVisibility(View.GONE);
                btnDialogOk.setText(mContext.getString(R.string.forgot_password_txt_btn_ok));
                break;
            // Hiding cancel leaves OK as the only way to reach the listener with a click.
            case 21://只有确定按钮的提示框
                tvTitle.setText(R.string.device_set_remind);
                tvDeleteContent.setVisibility(View.VISIBLE);
                tvDeleteContent.setText(msg);
                edtName.setVisibility(View.GONE);
                btnDialogOk.setText(mContext.getString(R.string.forgot_password_txt_btn_ok));
                btnDialogCancel.setVisibility(View.GONE);
                break;
            case 22://GSM 主机设置电话号码
                if (TextUtils.isEmpty(msg)) {
                    // An empty number leaves the field empty, so only the hint below shows.
                    msg = "";
                }
                tvTitle.setText(mContext.getString(R.string.device_set_txt_title_device_phone));
                edtName.setVisibility(View.VISIBLE);
                // The text is set before the hint, and the hint appears only when msg is empty.
                edtName.setText(msg);
                edtName.setHint(mContext.getString(R.string.txt_gsm_please_phone));
                tvDeleteContent.setVisibility(View.GONE);
                btnDialogOk.setText(mContext.getString(R.string.language_title_right_btn_txt));
                break;
            case 23://确认删除GSM号码
                tvTitle.setText(R.string.rf_device_delete_dialog_title);
                tvDeleteContent.setVisibility(View.VISIBLE);
                tvDeleteContent.setText(R.string.device_txt_delete_gsmnumber);
                edtName.setVisibility(View.GONE);
                btnDialogOk.setText(mContext.getString(R.string.forgot_password_txt_btn_ok));
                break;
            // Codes outside 0 to 23 do nothing here and are handled, if at all, by the second
            // switch.
            default:
                break;
        }
        // This switch runs for every code, but none of the cases above overlap with its cases, so
        // exactly one layout applies to any code. For example, opt 4 configures only in the first
        // switch and opt 101 only here.
        switch (opt) {
            // The title comes from the constructor, so with the second constructor it is null and
            // the title view is left empty.
            case 100://确定通用提示框
                tvTitle.setText(title);
                tvDeleteContent.setVisibility(View.VISIBLE);
                tvDeleteContent.setText(msg);
                edtName.setVisibility(View.GONE);
                btnDialogOk.setText(mContext.getString(R.string.forgot_password_txt_btn_ok));
                break;
            // Only the OK button stays visible, and it is relabelled with the settings string
            // instead of OK.
            case 101://通用提示框，只有一个按钮
                tvTitle.setText(title);
                tvDeleteContent.setVisibility(View.VISIBLE);
                tvDeleteContent.setText(msg);
                edtName.setVisibility(View.GONE);
                btnDialogCancel.setVisibility(View.GONE);
                btnDialogOk.setText(mContext.getString(R.string.login_txt_dialog_settings));
                break;
            // Same as 100 but keeps both buttons and labels OK with the settings string.
            case 102://通用提示框，确定按钮显示为设置
                tvTitle.setText(title);
                tvDeleteContent.setVisibility(View.VISIBLE);
                tvDeleteContent.setText(msg);
                edtName.setVisibility(View.GONE);
                btnDialogOk.setText(mContext.getString(R.string.login_txt_dialog_settings));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons send their view to this single listener. Callers tell OK from cancel by the
        // view id and must dismiss the dialog themselves.
        listener.onClick(v);
    }


    public interface DialogListener {
        void onClick(View view);
    }
}

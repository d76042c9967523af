/*
 * Shows a QR code for sharing a camera. initViews reads callID, callPwd and cameraId from the
 * intent and sets the title. initData then makes the image square and requests an invite code for
 * callID over HTTP. On error code "0" it cuts the invite code out of the returned share link and
 * packs it into JSON with the camera id, a fixed brand, the device type and the current time. The
 * text of that JSON is drawn as a QR bitmap in imgQr. Code "10905005" shows a permission toast,
 * while other codes and request errors are only logged.
 */
package com.sylator.xhouse.camera;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bertsir.zbar.utils.QRUtils;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.utils.TimeUtil;
import com.sylator.xhouse.common.utils.Utils;
import com.libhttp.entity.GetInviteCodeResult;
import com.libhttp.http.HttpMethods;
import com.libhttp.subscribers.SubscriberListener;
import com.lsemtmf.genersdk.tools.commen.ToastTools;

import org.json.JSONException;
import org.json.JSONObject;

public class CamerDeviceShareActivity extends BaseActivity {


    long cameraId;
    String callID;
    String callPwd;
    @BindView(R.id.title_btn_back)
    ImageButton titleBtnBack;
    @BindView(R.id.title_btn_right)
    Button titleBtnRight;
    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;
    @BindView(R.id.title_tv_text)
    TextView titleTvText;
    @BindView(R.id.img_qr)
    ImageView imgQr;


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camer_device_share);
        ButterKnife.bind(this);

        initViews();
        initData();
    }

    @Override
    public void initData() {

        // The square's side is the screen width less 50; for example, a width of 1080 gives 1030
        // for both width and height.
        int w = (int) (Utils.getScreenWidth(this) - 50);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(w, w); //创建LinearLayout.LayoutParams对象
        linearParams.gravity = Gravity.CENTER;
        linearParams.gravity = Gravity.CENTER_VERTICAL;
        linearParams.gravity = Gravity.CENTER_HORIZONTAL;
        imgQr.setLayoutParams(linearParams); //使设置好的布局参数应用到控件imgQr
        // Sets a minimum height of 100 on the QR image view.
        imgQr.setMinimumHeight(100);

        HttpMethods.getInstance().getInviteCodeByMode(callID, "24", "1", new SubscriberListener<GetInviteCodeResult>() {
            @Override
            public void onStart() {
                Log.e("kaishi ", "kais");
            }

            @Override
            public void onNext(GetInviteCodeResult getInviteCodeResult) {
                switch (getInviteCodeResult.getError_code()) {
                    case "0":
                        String shareLink = getInviteCodeResult.getShareLink();
                        Log.e("shareLink", shareLink);
                        // The start index skips the 11 characters of "InviteCode=", and the end
                        // index is 29 past the marker, so exactly 18 characters are taken. For
                        // example, a marker at index 40 gives substring(51, 69).
                        String s = shareLink.substring(shareLink.indexOf("InviteCode=") + 11, shareLink.indexOf("InviteCode=") + 29);
                        Log.e("inviceCode", s);
                        try {
                            JSONObject jsonObject = new JSONObject();
                            // The keys are written exactly as spelled here, and anything that
                            // reads the QR payload must use the same names.
                            jsonObject.put("inviceCode", s);
                            jsonObject.put("cameraId",cameraId);
                            jsonObject.put("brand","JW");
                            jsonObject.put("deviceType","CAMERA");
                            jsonObject.put("time", TimeUtil.getTimeBySeconds());
                            Log.e("shareLink", jsonObject.toString());
                            // The QR encodes the JSON text itself, not the share link.
                            Bitmap mBitmap = QRUtils.getInstance().createQRCode(jsonObject.toString());
                            imgQr.setImageBitmap(mBitmap);
                        } catch (JSONException jsonException){
                            jsonException.printStackTrace();
                        }
                        break;
                    case "10905005":
                        ToastTools.short_Toast(CamerDeviceShareActivity.this, getString(R.string.camera_error_share_permion));
                        break;
                }
            }

            @Override
            public void onError(String s, Throwable e) {
                // A failed request is only logged, so the screen keeps an empty QR image and shows
                // no message.
                Log.e("开始", s + "=======" + e.toString());
            }
        });
    }

    @Override
    public void initViews() {
        callID = getIntent().getStringExtra("callID");
        callPwd = getIntent().getStringExtra("callPwd");
        // When the extra is absent, cameraId defaults to 0, and that 0 is written into the QR
        // payload.
        cameraId = getIntent().getLongExtra("cameraId",0);

        setBarTitle(getString(R.string.device_set_txt_share_device));
    }
}

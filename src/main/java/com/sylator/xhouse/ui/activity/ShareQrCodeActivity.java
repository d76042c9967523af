package com.sylator.xhouse.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bertsir.zbar.utils.QRUtils;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.utils.Utils;

import org.json.JSONObject;

/**
 * Shows the share QR code of a device. The caller builds the share payload (a JSON text with the
 * sharing user, the time it was made, the deviceType and the ids) and passes it as "shareJson";
 * the code is that text, which AddDeviceActivity reads back when the other user scans it. Some
 * callers also pass "deviceType"; otherwise the payload's own deviceType names the device shown
 * under the code.
 */
public class ShareQrCodeActivity extends BaseActivity {

    @BindView(R.id.img_share_qr)
    ImageView imgShareQr;
    @BindView(R.id.tv_share_device_type)
    TextView tvShareDeviceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_qr_code);
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    @Override
    public void initViews() {
        setBarTitle(getString(R.string.device_set_txt_share_device));
        registerBack();
    }

    @Override
    public void initData() {
        String shareJson = getIntent().getStringExtra("shareJson");
        String deviceType = getIntent().getStringExtra("deviceType");
        if (TextUtils.isEmpty(deviceType) && !TextUtils.isEmpty(shareJson)) {
            try {
                deviceType = new JSONObject(shareJson).optString("deviceType");
            } catch (Exception e) {
                Log.d(TAG, "initData: " + e.getMessage());
            }
        }
        String typeName = Utils.getDeviceTypeName(this, deviceType);
        if (TextUtils.isEmpty(typeName)) {
            tvShareDeviceType.setVisibility(View.GONE);
        } else {
            tvShareDeviceType.setText(typeName);
            tvShareDeviceType.setVisibility(View.VISIBLE);
        }

        Bitmap qrBitmap = QRUtils.getInstance().createQRCode(shareJson);
        if (qrBitmap == null) {
            showToastShort(getString(R.string.share_qr_txt_make_fail));
            return;
        }
        imgShareQr.setImageBitmap(qrBitmap);
    }
}

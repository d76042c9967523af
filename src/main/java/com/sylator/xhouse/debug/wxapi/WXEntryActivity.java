/*
 * Receives WeChat SDK callbacks for this app. On a successful authorization response it exchanges
 * the returned code for an access token over HTTP. The reply comes back through a static Handler,
 * which parses the JSON and broadcasts openId and accessToken under the action wxLogin to this
 * app's own package. The activity sets no content view and finishes itself after each request or
 * response.
 */
package com.sylator.xhouse.debug.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sylator.xhouse.base.XHouseApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import util.NetworkUtil;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;
    private static String TAG = "MicroMsg.WXEntryActivity";
    private MyHandler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK object must exist before handleIntent is called in both onCreate and
        // onNewIntent. The false argument turns off the SDK's signature check.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        handler = new MyHandler(this);
        // Exceptions thrown while the SDK parses the launching intent are printed and not
        // rethrown.
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent being handled when the running
        // activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        // Every request type reaches default, where it is logged and the activity closes.
        switch (req.getType()) {
            default:

                Log.e("req,,,", req.getType() + "");
                Log.e("req,,,1", "" + req.openId);
                Log.e("req,,,2", req.getType() + "");
                finish();
                break;
        }
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:

                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:

                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:

                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:

                break;
            case BaseResp.ErrCode.ERR_BAN:

                break;
            default:

                break;
        }
        // Type 1 is treated as an authorization response, and the cast depends on that. The code
        // is exchanged only when errCode is ERR_OK.
        if (resp.getType() == 1 && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            SendAuth.Resp response = (SendAuth.Resp) resp;
            final String code = response.code;
            String url = String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code", "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", code);
            NetworkUtil.sendWxAPI(handler, url, 1);
        }
        // finish runs right after the token request starts, so the reply can arrive after the
        // activity is gone. That is why MyHandler reaches the app through XHouseApplication and
        // not through the activity.
        finish();
    }

    /**
     * Static, so it holds no implicit reference to the activity, only the weak one.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<WXEntryActivity> wxEntryActivityWeakReference;

        public MyHandler(WXEntryActivity wxEntryActivity) {
            wxEntryActivityWeakReference = new WeakReference<WXEntryActivity>(wxEntryActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only messages whose what is 1 are acted on. All others are ignored.
            if (msg.what == 1) {
                Bundle data = msg.getData();
                try {
                    // The Bundle string "result" must be the token JSON. getString throws if
                    // openid, access_token, refresh_token or scope is absent, so such a reply is
                    // only logged and sends no broadcast.
                    JSONObject json = new JSONObject(data.getString("result"));
                    String openId = json.getString("openid");
                    String accessToken = json.getString("access_token");
                    json.getString("refresh_token");
                    json.getString("scope");

                    Intent intent = new Intent();
                    intent.setAction("wxLogin");
                    // setPackage limits delivery to receivers inside this app.
                    intent.setPackage(XHouseApplication.getInstances().getPackageName());
                    intent.putExtra("openId", openId);
                    intent.putExtra("accessToken", accessToken);
                    XHouseApplication.getInstances().sendBroadcast(intent);
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }
    }
}

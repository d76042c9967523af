/*
 * Stand-in for the camera SDK's P2PSpecial (its HttpSend client of the camera account and device cloud): a plain
 * working replacement, written from the app's calls. The cloud is the in-memory com.libhttp.http.CameraCloud (its
 * error codes are listed there). Every request answers on the main thread, onStart then onNext, never from inside the
 * call. A successful login or registration-and-login makes that account the phone's session; the device requests
 * (lock, bind, delete, shared device) run as that user.
 */
package com.p2p.core;

import android.os.Handler;
import android.os.Looper;

import com.libhttp.entity.DeviceBindMasterResult;
import com.libhttp.entity.GetSharedDeviceInfoResult;
import com.libhttp.entity.HttpResult;
import com.libhttp.entity.LockDeviceBindMasterResult;
import com.libhttp.entity.LoginResult;
import com.libhttp.entity.OptionDeviceResult;
import com.libhttp.http.CameraCloud;
import com.libhttp.request.MasterDeviceSync;
import com.libhttp.subscribers.SubscriberListener;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class P2PSpecial {

    public static class HttpSend {

        /** ThirdLogin platform: log in with a third-party account. */
        public static final String PLATFORM_LOGIN = "1";
        /** ThirdLogin platform: register a third-party account. */
        public static final String PLATFORM_REGISTER = "3";

        private static final HttpSend INSTANCE = new HttpSend();

        private HttpSend() {
        }

        public static HttpSend getInstance() {
            return INSTANCE;
        }

        /** A cloud request: answer() runs on the main thread when the request is taken up. */
        private interface Request<T> {
            T answer();
        }

        private static <T> void send(final SubscriberListener<? super T> listener, final Request<T> request) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart();
                    listener.onNext(request.answer());
                }
            });
        }

        /**
         * Third-party account: platform "3" registers it (unionId with thirdType is the account; the password and
         * nickName are kept with it), platform "1" logs it in and makes it the phone's session. The union id is the
         * credential of a third-party login, so the password is not checked there. The password leaves the phone
         * only as its MD5 digest. user and opt are not used by the stand-in cloud.
         */
        public void ThirdLogin(final String platform, final String unionId, String user, String password, String opt,
                               final String thirdType, final String nickName,
                               SubscriberListener<? super LoginResult> listener)
                throws UnsupportedEncodingException, NoSuchAlgorithmException {
            byte[] digest = MessageDigest.getInstance("MD5").digest((password == null ? "" : password).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            final String passwordDigest = sb.toString();
            send(listener, new Request<LoginResult>() {
                @Override
                public LoginResult answer() {
                    if (PLATFORM_REGISTER.equals(platform)) {
                        return CameraCloud.registerThirdParty(unionId, thirdType, passwordDigest, nickName);
                    }
                    if (PLATFORM_LOGIN.equals(platform)) {
                        return CameraCloud.loginThirdParty(unionId, thirdType);
                    }
                    return new LoginResult(CameraCloud.ERROR_BAD_INPUT, "unknown platform " + platform,
                            null, null, null, null, null);
                }
            });
        }

        /** account: an e-mail, or "<country code>-<phone>" (e.g. "86-5551234"). */
        public void login(final String account, final String password, SubscriberListener<? super LoginResult> listener) {
            send(listener, new Request<LoginResult>() {
                @Override
                public LoginResult answer() {
                    return CameraCloud.login(account, password);
                }
            });
        }

        /**
         * Registers an e-mail account (email given) or a phone account (countryCode, phone and the code that
         * getPhoneCode sent). mode, flag, reserved and emailCode are not used by the stand-in cloud.
         */
        public void register(String mode, final String email, final String countryCode, final String phone,
                             final String password, final String rePassword, final String phoneCode, String flag,
                             String reserved, String emailCode, SubscriberListener<? super HttpResult> listener) {
            send(listener, new Request<HttpResult>() {
                @Override
                public HttpResult answer() {
                    return CameraCloud.register(email, countryCode, phone, password, rePassword, phoneCode);
                }
            });
        }

        /** Sends a registration code to a phone that has no account yet. */
        public void getPhoneCode(final String countryCode, final String phone,
                                 SubscriberListener<? super HttpResult> listener) {
            send(listener, new Request<HttpResult>() {
                @Override
                public HttpResult answer() {
                    return CameraCloud.getPhoneCode(countryCode, phone);
                }
            });
        }

        /** Takes an invite code (HttpMethods.getInviteCodeByMode): the user becomes a guest of the camera. */
        public void getSharedDeviceInfo(final String inviteCode, String time,
                                        SubscriberListener<? super GetSharedDeviceInfoResult> listener) {
            send(listener, new Request<GetSharedDeviceInfoResult>() {
                @Override
                public GetSharedDeviceInfoResult answer() {
                    return CameraCloud.useInviteCode(inviteCode);
                }
            });
        }

        /** Asks whether the user may bind the camera; the answer carries the guest key of the user's last binding. */
        public void lockDeviceBindMaster(final String deviceId,
                                         SubscriberListener<? super LockDeviceBindMasterResult> listener) {
            send(listener, new Request<LockDeviceBindMasterResult>() {
                @Override
                public LockDeviceBindMasterResult answer() {
                    return CameraCloud.lockDeviceBindMaster(deviceId);
                }
            });
        }

        /** Binds the camera of sync.getDeviceSync() to the user as its master. type is not used by the stand-in. */
        public void deviceBindMaster(final MasterDeviceSync sync, int type,
                                     SubscriberListener<? super DeviceBindMasterResult> listener) {
            send(listener, new Request<DeviceBindMasterResult>() {
                @Override
                public DeviceBindMasterResult answer() {
                    return CameraCloud.deviceBindMaster(sync);
                }
            });
        }

        /** Removes the camera from the user's list: the master unbinds it, a guest leaves it. */
        public void deleteDevice(final String deviceId, String time,
                                 SubscriberListener<? super OptionDeviceResult> listener) {
            send(listener, new Request<OptionDeviceResult>() {
                @Override
                public OptionDeviceResult answer() {
                    return CameraCloud.deleteDevice(deviceId);
                }
            });
        }
    }
}

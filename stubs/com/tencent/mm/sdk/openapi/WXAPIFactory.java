// Stand-in for the old WeChat SDK's factory (com.tencent.mm.sdk.openapi.WXAPIFactory), which no
// package registry serves. Its API plays WeChat on this phone: a sign-in request is answered at
// once by standin.social.SignInService (the user signed in to WeChat allows it, or declines), and
// the answer is delivered, as WeChat does, by starting the app's ".wxapi.WXEntryActivity"; a
// share is taken (or declined) at once by standin.social.ShareService.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import standin.social.ShareService;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import standin.social.SignInService;

public class WXAPIFactory {

    static final String EXTRA_ERR_CODE = "standin_wx_err_code";
    static final String EXTRA_CODE = "standin_wx_code";
    static final String EXTRA_STATE = "standin_wx_state";

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // checkSignature is ignored here; the SDK uses it to check the installed WeChat's
        // signature.
        return new StandInApi(context.getApplicationContext(), appId);
    }

    private static final class StandInApi implements IWXAPI {
        private final Context context;
        private String appId;

        StandInApi(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            // Always true here, unlike the SDK, which checks whether WeChat is installed on the
            // phone.
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req instanceof SendMessageToWX.Req) {
                // A share's outcome is only this return value: no SendMessageToWX.Resp ever
                // reaches the entry activity, whereas WeChat reports a share's outcome through
                // that activity's onResp.
                return share((SendMessageToWX.Req) req);
            }
            if (!(req instanceof SendAuth.Req)) {
                return false;
            }
            ComponentName entry = findEntryActivity();
            if (entry == null) {
                return false;
            }
            String code = SignInService.authorize("wx");
            Intent answer = new Intent().setComponent(entry).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            answer.putExtra(EXTRA_ERR_CODE, code == null ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK);
            answer.putExtra(EXTRA_CODE, code);
            answer.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
            context.startActivity(answer);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            // Only intents built by sendReq carry EXTRA_ERR_CODE, so every answer handed on here
            // is a SendAuth.Resp, never a share response as from WeChat.
            if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            resp.code = intent.getStringExtra(EXTRA_CODE);
            resp.state = intent.getStringExtra(EXTRA_STATE);
            handler.onResp(resp);
            return true;
        }

        /** A share: the user sends the message on (standin.social.ShareService), or declines. */
        private boolean share(SendMessageToWX.Req req) {
            WXMediaMessage message = req.message;
            if (message == null) {
                return false;
            }
            String text = message.mediaObject instanceof WXTextObject ? ((WXTextObject) message.mediaObject).text
                    : message.description;
            String url = message.mediaObject instanceof WXWebpageObject ? ((WXWebpageObject) message.mediaObject).webpageUrl
                    : null;
            return ShareService.share(req.scene == SendMessageToWX.Req.WXSceneTimeline ? "wechat_moments" : "wechat",
                    message.title, text, url, null);
        }

        /** The app's activity WeChat answers to: the one named "<something>.wxapi.WXEntryActivity". */
        private ComponentName findEntryActivity() {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                        PackageManager.GET_ACTIVITIES);
                if (info.activities != null) {
                    for (ActivityInfo activity : info.activities) {
                        if (activity.name.endsWith(".wxapi.WXEntryActivity")) {
                            return new ComponentName(context.getPackageName(), activity.name);
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
            return null;
        }
    }
}

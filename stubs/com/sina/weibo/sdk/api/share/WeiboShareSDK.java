// Stand-in for the old Weibo SDK's share factory (com.sina.weibo.sdk.api.share.WeiboShareSDK),
// which no package registry serves. Its API plays Weibo on this phone: a post is taken (or
// declined) at once by standin.social.ShareService.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;

import com.sina.weibo.sdk.api.BaseMediaObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

import standin.social.ShareService;

public final class WeiboShareSDK {

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                return appKey != null;
            }

            @Override
            public boolean isWeiboAppInstalled() {
                // Always true here, unlike the real SDK, which checks whether the Weibo app is
                // installed on the phone.
                return true;
            }

            @Override
            public boolean sendRequest(Activity activity, BaseRequest request) {
                if (!(request instanceof SendMultiMessageToWeiboRequest)) {
                    return false;
                }
                WeiboMultiMessage message = ((SendMultiMessageToWeiboRequest) request).multiMessage;
                if (message == null) {
                    return false;
                }
                BaseMediaObject media = message.mediaObject;
                return ShareService.share("weibo", media == null ? null : media.title,
                        message.textObject == null ? null : message.textObject.text,
                        media == null ? null : media.actionUrl, null);
            }
        };
    }
}

// Stand-in for the old WeChat SDK's API handle (com.tencent.mm.sdk.openapi.IWXAPI), which no
// package registry serves: the app registers with WeChat, sends it a request (a sign-in), and
// hands WeChat's answer, which arrives in the app's WXEntryActivity, to its handler.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    /**
     * Hands the WeChat answer the intent carries to {@code handler}; false when it carries none.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}

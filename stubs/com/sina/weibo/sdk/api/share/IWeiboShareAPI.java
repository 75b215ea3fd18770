// Stand-in for the old Weibo SDK's share handle (com.sina.weibo.sdk.api.share.IWeiboShareAPI),
// which no package registry serves.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;

public interface IWeiboShareAPI {

    boolean registerApp();

    boolean isWeiboAppInstalled();

    /** Hands the request to Weibo; false when Weibo did not take it. */
    boolean sendRequest(Activity activity, BaseRequest request);
}

// Stand-in for the old WeChat SDK's response base class (com.tencent.mm.sdk.modelbase.BaseResp),
// which no package registry serves: the answer WeChat hands to the app's WXEntryActivity.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    /** Outcome codes of an answer. */
    public interface ErrCode {
        /**
         * Only three codes here; the SDK defines more.
         */
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
    public String errStr;
}

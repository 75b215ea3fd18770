// Stand-in for the old WeChat SDK's sign-in messages (com.tencent.mm.sdk.modelmsg.SendAuth),
// which no package registry serves: the app's request to sign in and WeChat's answer, whose code
// the app's cloud exchanges for the user.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;
    }
}

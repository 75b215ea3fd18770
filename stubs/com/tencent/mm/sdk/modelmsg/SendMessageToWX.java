// Stand-in for the old WeChat SDK's share messages (com.tencent.mm.sdk.modelmsg.SendMessageToWX),
// which no package registry serves: the app's request to share a message to a chat or the
// moments, and WeChat's answer.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendMessageToWX {

    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {
        /** To a chat. */
        public static final int WXSceneSession = 0;
        /** To the moments. */
        public static final int WXSceneTimeline = 1;

        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }

    public static class Resp extends BaseResp {
        public String transaction;
    }
}

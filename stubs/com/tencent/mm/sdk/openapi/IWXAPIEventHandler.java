// Stand-in for the old WeChat SDK's callback (com.tencent.mm.sdk.openapi.IWXAPIEventHandler),
// which no package registry serves: WeChat's requests and answers reach the app through it.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}

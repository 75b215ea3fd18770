// Stand-in for the old WeChat SDK's response base class (com.tencent.mm.sdk.modelbase.BaseResp),
// which no package registry serves: the answer WeChat hands to the app's WXEntryActivity.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
}

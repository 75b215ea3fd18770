// Stand-in for the old WeChat SDK's request base class (com.tencent.mm.sdk.modelbase.BaseReq),
// which no package registry serves: a request WeChat hands to the app's WXEntryActivity.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}

// Stand-in for the old Weibo SDK's request base (com.sina.weibo.sdk.api.share.BaseRequest), which
// no package registry serves.
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
    public String transaction;
}

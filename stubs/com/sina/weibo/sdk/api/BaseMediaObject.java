// Stand-in for the old Weibo SDK's shared object base (com.sina.weibo.sdk.api.BaseMediaObject),
// which no package registry serves.
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;
}

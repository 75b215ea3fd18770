// Stand-in for the old Weibo SDK's web page object (com.sina.weibo.sdk.api.WebpageObject), which
// no package registry serves.
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
    public String defaultText;
}

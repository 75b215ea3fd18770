// Stand-in for the old WeChat SDK's web page object (com.tencent.mm.sdk.modelmsg.WXWebpageObject),
// which no package registry serves.
package com.tencent.mm.sdk.modelmsg;

public final class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;

    public WXWebpageObject() {
    }

    public WXWebpageObject(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }
}

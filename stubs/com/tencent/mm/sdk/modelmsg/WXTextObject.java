// Stand-in for the old WeChat SDK's text object (com.tencent.mm.sdk.modelmsg.WXTextObject), which
// no package registry serves.
package com.tencent.mm.sdk.modelmsg;

public final class WXTextObject implements WXMediaMessage.IMediaObject {

    public String text;

    public WXTextObject() {
    }

    public WXTextObject(String text) {
        this.text = text;
    }
}

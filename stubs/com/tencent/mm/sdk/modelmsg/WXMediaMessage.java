// Stand-in for the old WeChat SDK's message (com.tencent.mm.sdk.modelmsg.WXMediaMessage), which
// no package registry serves: title, description, thumbnail and the shared object.
package com.tencent.mm.sdk.modelmsg;

public final class WXMediaMessage {

    /** What a message carries: text, a web page... */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}

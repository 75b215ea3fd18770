// Stand-in for the old Weibo SDK's message (com.sina.weibo.sdk.api.WeiboMultiMessage), which no
// package registry serves: the text and the media object of one post.
package com.sina.weibo.sdk.api;

public final class WeiboMultiMessage {
    public TextObject textObject;
    public BaseMediaObject mediaObject;
}

// Stand-in for the old Weibo SDK's error type (com.sina.weibo.sdk.exception.WeiboException),
// which no package registry serves.
package com.sina.weibo.sdk.exception;

public class WeiboException extends Exception {

    public WeiboException() {
    }

    public WeiboException(String message) {
        super(message);
    }
}

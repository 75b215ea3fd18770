// Stand-in for Alibaba JAQ's error type (com.alibaba.wireless.security.jaq.JAQException), from a
// native security library that no package registry serves.
package com.alibaba.wireless.security.jaq;

public class JAQException extends Exception {

    private final int errorCode;

    public JAQException(int errorCode) {
        super("JAQ error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

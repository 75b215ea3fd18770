/*
 * Carrier passed as Message.obj from models to presenters. Success uses the one-argument
 * constructor with the payload and leaves errorCode null; failure uses the two-argument one with
 * the code and the message.
 */
package com.tuya.smart.android.mvp.bean;

/**
 * What a model hands its presenter in {@code Message.obj}: the payload on success, the error
 * code and message on failure.
 */
public class Result {

    public Object obj;
    public String error;
    public String errorCode;

    public Result() {
    }

    public Result(Object obj) {
        this.obj = obj;
    }

    /**
     * The arguments come in the order code then message, the reverse of the field declarations
     * above.
     */
    public Result(String errorCode, String error) {
        this.errorCode = errorCode;
        this.error = error;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}

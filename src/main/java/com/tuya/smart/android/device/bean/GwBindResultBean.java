/*
 * Plain result bean for each gateway. success reads false until set, and errorMsg stays null
 * unless it is set, even on failure.
 */
package com.tuya.smart.android.device.bean;

/**
 * Result of binding one gateway to the user's account.
 */
public class GwBindResultBean {

    private String gwId;
    private boolean success;
    private String errorMsg;

    public GwBindResultBean() {
    }

    public String getGwId() {
        return gwId;
    }

    public void setGwId(String gwId) {
        this.gwId = gwId;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}

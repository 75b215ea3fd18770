/*
 * Collects settings for LogUpload; each setter returns the builder for chaining, and build() hands
 * the builder to the LogUpload constructor, which copies every value once, so changes made after
 * build() do not reach that instance.
 */
package com.tuya.smart.android.common.log;

import android.content.Context;

/**
 * 日志上传配置创建类
 */
public class LogUploadBuilder {

    /**
     * LogUpload treats values below 1 as 1; with the default 5, a file of 12 non-blank lines goes
     * up in requests of 5, 5 and 2 lines.
     */
    private int numLineUploadOnce = 5;
    private boolean onlyWifiUpload = true;
    private String uploadFilePath;
    private Context mContext;
    private int tryTimeUpload = 3;

    public int getNumLineUploadOnce() {
        return numLineUploadOnce;
    }

    public LogUploadBuilder setNumLineUploadOnce(int numLineUploadOnce) {
        this.numLineUploadOnce = numLineUploadOnce;
        return this;
    }

    public boolean getOnlyWifiUpload() {
        return onlyWifiUpload;
    }

    public LogUploadBuilder setOnlyWifiUpload(boolean onlyWifiUpload) {
        this.onlyWifiUpload = onlyWifiUpload;
        return this;
    }

    public String getUploadFilePath() {
        return uploadFilePath;
    }

    public LogUploadBuilder setUploadFilePath(String uploadFilePath) {
        this.uploadFilePath = uploadFilePath;
        return this;
    }

    public LogUpload build() {
        return new LogUpload(this);
    }

    public Context getContext() {
        return mContext;
    }

    public LogUploadBuilder setContext(Context context) {
        mContext = context;
        return this;
    }

    public int getTryTimeUpload() {
        return tryTimeUpload;
    }

    public LogUploadBuilder setTryTimeUpload(int tryTimeUpload) {
        this.tryTimeUpload = tryTimeUpload;
        return this;
    }
}

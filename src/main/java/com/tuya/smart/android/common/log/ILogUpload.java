/*
 * Contract for a log uploader: startUpload begins the transfer and cancelUpload stops one that is
 * in progress.
 */
package com.tuya.smart.android.common.log;

/**
 * Uploads a collected log file to the server (LogUpload).
 */
public interface ILogUpload {

    void startUpload();

    void cancelUpload();
}

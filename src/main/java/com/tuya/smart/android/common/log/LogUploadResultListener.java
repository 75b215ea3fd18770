/*
 * Reports the outcome of the log upload request to the LogUpload that waits on its mCountLatch.
 * Both callbacks count the latch down, so the waiting thread resumes after a failure as well as
 * after a success, and setSuccess tells it which one happened.
 */
package com.tuya.smart.android.common.log;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

/**
 * Request callback: it records the result before countDown so the thread leaving await reads the
 * matching flag.
 */
class LogUploadResultListener implements Business.ResultListener<Boolean> {
    /**
     * The uploader whose mCountLatch this listener flags and releases.
     */
    final LogUpload uploader;
    
    LogUploadResultListener(LogUpload uploader) {
        this. uploader = uploader;
    } 
    
    @Override
    public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName)
    {
        // mCountLatch must be set before the request is sent, or this throws NullPointerException.
        uploader.mCountLatch.setSuccess(false);
        // Counting down on failure as well releases the waiting thread; without it, the thread
        // would stay in await.
        uploader.mCountLatch.countDown();
        }
    
    @Override
    public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName)
    {
        uploader.mCountLatch.setSuccess(true);
        uploader.mCountLatch.countDown();
    } 
    }

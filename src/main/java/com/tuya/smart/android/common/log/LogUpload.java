package com.tuya.smart.android.common.log;

import a.does.not.Exists2;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.business.CommonBusiness;

import java.io.File;
import java.util.concurrent.CountDownLatch;

/**
 * 日志收集器，将编辑的日志文件通过接口上传到服务器端
 */
public class LogUpload implements ILogUpload {
    /**
     * Uploads a log file through CommonBusiness, a few lines per request; the upload logic has
     * native bodies.
     */
    private final static String TAG = "LogUpload ggg";
    private Context mContext;
    private int READ_LINE_ONCE;
    private boolean mOnlyWifiUpload;
    private String mPath;
    private int mTryTime;
    private static final String LOG_INDEX = "LOG_INDEX";
    private CommonBusiness mCommonBusiness;
    /**
     * Counted down by the LogUpload$1 callbacks so a waiting upload thread can resume.
     */
    LogCountDownLatch mCountLatch;
    private boolean mStart;

    static {
        fixHelper.fixfunc(new int[]{726, 727, 728, 729, 730, 731, 732, 733});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    /**
     * Latch that also carries the result of the last request.
     */
    public static class LogCountDownLatch extends CountDownLatch {
        private boolean mSuccess;
        public LogCountDownLatch(int count) {
            super(count);
        }

        /**
         * Counts down to zero so any thread blocked in await is released, e.g. count 3 takes three
         * calls. mSuccess keeps its last value, false if never set.
         */
        public void onDestroy() {
            while (getCount() > 0) {
                countDown();
            }
        }

        public boolean isSuccess() {
            return mSuccess;
        }

        public void setSuccess(boolean success) {
            mSuccess = success;
        }
    }

    /**
     * Builder values are copied here once, so changing the builder later does not affect this
     * uploader.
     */
    public LogUpload(LogUploadBuilder builder) {
        this.mContext = builder.getContext();
        this.mPath = builder.getUploadFilePath();
        this.READ_LINE_ONCE = builder.getNumLineUploadOnce();
        this.mOnlyWifiUpload = builder.getOnlyWifiUpload();
        this.mTryTime = builder.getTryTimeUpload();
        mCommonBusiness = new CommonBusiness();
    }

    private native boolean canUpload();

    private native void tryUploadLog(String path);

    private native void uploadFinish(File file);

    private native void uploadLog(File file);

    private native void uploadLog(String path);

    @Override
    public native void cancelUpload();

    @Override
    public native void startUpload();
}

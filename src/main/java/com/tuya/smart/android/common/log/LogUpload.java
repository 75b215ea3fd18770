package com.tuya.smart.android.common.log;

import a.does.not.Exists2;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.business.CommonBusiness;
import com.tuya.smart.android.common.utils.L;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.CountDownLatch;

/**
 * 日志收集器，将编辑的日志文件通过接口上传到服务器端
 */
public class LogUpload implements ILogUpload {
    /**
     * Uploads a log file through CommonBusiness, a few lines per request.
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
     * Counted down by the LogUploadResultListener callbacks so a waiting upload thread can resume.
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

    /** Milliseconds one request may take before the upload gives up on it. */
    private static final long REQUEST_TIMEOUT_MS = 30 * 1000;

    /**
     * Whether an upload may go on now: started, not cancelled, and on Wi-Fi when so configured.
     */
    private boolean canUpload() {
        if (!mStart || mContext == null) {
            return false;
        }
        if (!mOnlyWifiUpload) {
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Uploads the file, starting over up to the configured number of tries when a request fails.
     */
    private void tryUploadLog(String path) {
        for (int attempt = 0; attempt < Math.max(1, mTryTime) && canUpload(); attempt++) {
            uploadLog(path);
            if (!new File(path).exists()) {
                break;
            }
        }
        mStart = false;
    }

    /**
     * The whole file went up: it is deleted and the next upload starts from its first line.
     */
    private void uploadFinish(File file) {
        if (!file.delete()) {
            L.w(TAG, "cannot delete " + file);
        }
        prefs().edit().putInt(LOG_INDEX, 0).apply();
    }

    /**
     * Sends the file's lines from the last line sent on, READ_LINE_ONCE per request (each line as
     * a LogBean record), waiting for each answer; stops at the first failure, keeping its place.
     */
    private void uploadLog(File file) {
        List<String> lines = new ArrayList<>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    lines.add(line);
                }
            }
        } catch (IOException e) {
            L.e(TAG, "cannot read " + file + ": " + e);
            return;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        int index = prefs().getInt(LOG_INDEX, 0);
        if (index > lines.size()) {
            index = 0;
        }
        int once = Math.max(1, READ_LINE_ONCE);
        while (index < lines.size()) {
            if (!canUpload()) {
                return;
            }
            int end = Math.min(lines.size(), index + once);
            JSONArray records = new JSONArray();
            for (String line : lines.subList(index, end)) {
                records.add(JSONObject.parseObject(LogBean.toLog(line, LogBean.TYPE_INFO)));
            }
            mCountLatch = new LogCountDownLatch(1);
            mCommonBusiness.updateLog(records.toJSONString(), new LogUploadResultListener(this));
            try {
                if (!mCountLatch.await(REQUEST_TIMEOUT_MS, TimeUnit.MILLISECONDS) || !mCountLatch.isSuccess()) {
                    return;
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            index = end;
            prefs().edit().putInt(LOG_INDEX, index).apply();
        }
        uploadFinish(file);
    }

    private void uploadLog(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (file.isFile()) {
            uploadLog(file);
        }
    }

    /**
     * Stops the upload after the request under way; a thread waiting for its answer is let go.
     */
    @Override
    public void cancelUpload() {
        mStart = false;
        LogCountDownLatch latch = mCountLatch;
        if (latch != null) {
            latch.onDestroy();
        }
    }

    /**
     * Starts uploading the file on a thread of its own; does nothing while an upload runs or when
     * there is no file.
     */
    @Override
    public void startUpload() {
        if (mStart || mPath == null || !new File(mPath).isFile()) {
            return;
        }
        mStart = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                tryUploadLog(mPath);
            }
        }, "LogUpload").start();
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences("log_upload", Context.MODE_PRIVATE);
    }
}

/*
 * Each instance fetches one URL with HttpURLConnection on a thread it starts itself and reports
 * progress and the outcome through a single listener. start spawns the worker, which runs download
 * once; cancel only sets a volatile flag that the copy loop checks between buffers. Only an HTTP
 * 200 reply is saved: the bytes stream into a .tmp file beside the target, and only after a full
 * read is any old target deleted and the temp file renamed over it.
 */
package com.syteno.stencil.component.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file over HTTP(S) to a local path on its own worker thread. The data goes to
 * "path.tmp" first and is renamed to the path once complete, so a finished path never holds a
 * partial file. The listener is called on the worker thread.
 */
public class Downloader {

    /**
     * onStatusChanged: the worker thread started.
     */
    public static final int STATUS_START = 1;
    /**
     * onStatusChanged: the server answered and data is being written.
     */
    public static final int STATUS_DOWNLOADING = 2;

    /**
     * onError: the server could not be reached or the connection broke.
     */
    public static final int ERROR_NETWORK = -1;
    /**
     * onError: the file could not be written.
     */
    public static final int ERROR_FILE = -2;
    /**
     * onError: cancel() was called before the download completed.
     */
    public static final int ERROR_CANCELED = -3;

    /**
     * Longest wait, 15 s, for the connection to open.
     */
    private static final int CONNECT_TIMEOUT_MS = 15000;
    /**
     * Longest wait, 30 s, for any single read to return data; it is not a limit on the whole
     * download.
     */
    private static final int READ_TIMEOUT_MS = 30000;

    private final String url;
    private final String savePath;
    private final OnDownloaderListener listener;
    /**
     * volatile because cancel() writes it from the caller's thread while the worker thread reads
     * it.
     */
    private volatile boolean canceled;
    /**
     * Read and written only inside the synchronized start, where it is used to refuse a second
     * concurrent run.
     */
    private Thread worker;

    public Downloader(String url, String savePath, OnDownloaderListener listener) {
        this.url = url;
        this.savePath = savePath;
        this.listener = listener;
    }

    public String getUrl() {
        return url;
    }

    public String getSavePath() {
        return savePath;
    }

    /**
     * Starts the download. A second call while the first is still running does nothing.
     */
    public synchronized void start() {
        if (worker != null && worker.isAlive()) {
            return;
        }
        // Clearing the flag here means a cancel() made before start, or before a restart, has no
        // effect on the new run.
        canceled = false;
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }, "Downloader");
        worker.start();
    }

    /**
     * Stops the download; the listener then gets onError with ERROR_CANCELED.
     */
    public void cancel() {
        canceled = true;
    }

    private void download() {
        // Called before any file or network work, so the listener sees the start even when the
        // folder cannot be created.
        listener.onStatusChanged(STATUS_START);
        File target = new File(savePath);
        // The temp file sits in the same folder as the target, so the final rename stays within
        // one directory; for example, "/sdcard/app/update.apk" is written to
        // "/sdcard/app/update.apk.tmp".
        File tmp = new File(savePath + ".tmp");
        File parent = target.getParentFile();
        // Creates the whole missing folder chain; if that fails, the run ends with ERROR_FILE
        // before any connection is opened.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            listener.onError(ERROR_FILE, "cannot create " + parent.getPath());
            return;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                // The HTTP code itself is the error value, and it is positive, so it never
                // collides with the negative ERROR_* values; a 404 reply calls onError(404, "HTTP
                // 404").
                listener.onError(code, "HTTP " + code);
                return;
            }
            listener.onStatusChanged(STATUS_DOWNLOADING);
            InputStream in = connection.getInputStream();
            OutputStream out;
            // Opened only after a 200 reply, so a refused request never creates the temp file.
            try {
                out = new FileOutputStream(tmp);
            } catch (IOException e) {
                // The input stream must be closed here, because the finally block below is not
                // reached on this path.
                in.close();
                listener.onError(ERROR_FILE, e.getMessage());
                return;
            }
            try {
                // Reads 8 KiB at a time, so a cancel is noticed at most one buffer late.
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked after each read, so the buffer just read is dropped and the partial
                    // temp file is deleted below.
                    if (canceled) {
                        break;
                    }
                    out.write(buffer, 0, read);
                }
            } finally {
                // Closing both streams in finally releases the file even when a read or write
                // throws; the exception then reaches the outer catch.
                out.close();
                in.close();
            }
            // Also catches a cancel that arrives after the last data read, since the loop checks
            // the flag only after a read that returns data.
            if (canceled) {
                tmp.delete();
                listener.onError(ERROR_CANCELED, "canceled");
                return;
            }
            // The old file is removed first because File.renameTo may fail on some platforms when
            // the destination exists; if the rename then fails, neither the old file nor the new
            // one remains.
            if (target.exists()) {
                target.delete();
            }
            if (!tmp.renameTo(target)) {
                tmp.delete();
                listener.onError(ERROR_FILE, "cannot write " + savePath);
                return;
            }
            listener.onComplete(savePath);
        } catch (IOException e) {
            tmp.delete();
            listener.onError(ERROR_NETWORK, e.getMessage());
        } finally {
            // Runs on every way out of the try, including the early returns.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * What a download reports: status changes (STATUS_*), the saved path when it completed, or an
     * error (an HTTP status code or one of the ERROR_* values) with a message.
     */
    public interface OnDownloaderListener {

        void onComplete(String path);

        void onStatusChanged(int status);

        void onError(int status, String error);
    }
}

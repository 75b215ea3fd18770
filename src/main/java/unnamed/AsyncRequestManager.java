/*
 * Runs HTTP requests through HttpURLConnection. request starts a named thread per call with an
 * AsyncRequestTask. perform does one request synchronously, with retries, and returns the status,
 * the message, the first value of each header and the body. readAll drains a stream and closes it,
 * and ResourceDownloader also calls perform and readAll directly.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import com.ali.fixHelper;

public class AsyncRequestManager {
    private static AsyncRequestManager instance = null;

    static {
        fixHelper.fixfunc(new int[]{2988, 2989});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Created lazily under the class lock; the object holds no state of its own.
     */
    public static synchronized AsyncRequestManager getInstance() {
        if (instance == null) {
            instance = new AsyncRequestManager();
        }
        return instance;
    }

    private AsyncRequestManager() {
    }

    /**
     * GETs url on a thread of its own; the answer (any status) reaches callback.onResult, a failure
     * to connect callback.onFailure and onFailureMessage.
     */
    public void request(String url, final ResultCallback2<NetworkResponse2> callback) {
        // onStart runs on the caller's thread before the worker starts, so it comes before any
        // callback from that thread.
        callback.onStart();
        new Thread(new AsyncRequestTask(this, url, callback), "AsyncRequest").start();
    }

    /**
     * Runs one request (retrying a failed connection as often as the request allows) and returns
     * the answer; throws when no answer came.
     */
    static NetworkResponse2 perform(RequestInfo request) throws IOException {
        IOException last = null;
        // Makes retryCount + 1 attempts, so the default of 1 gives two tries. Only an IOException
        // leads to another attempt; any HTTP status, even 500, returns at once.
        for (int attempt = 0; attempt <= request.getRetryCount(); attempt++) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
                connection.setRequestMethod(request.getMethod());
                // The total timeout is split evenly: the default 10000 + 15000 ms gives 12500 ms
                // to connect and 12500 ms for each read.
                connection.setConnectTimeout(request.getTimeout() / 2);
                connection.setReadTimeout(request.getTimeout() / 2);
                connection.setUseCaches(request.isUseCache());
                connection.setInstanceFollowRedirects(true);
                for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                byte[] body = request.getBody();
                if (body != null) {
                    connection.setDoOutput(true);
                    OutputStream out = connection.getOutputStream();
                    out.write(body);
                    out.close();
                }
                NetworkResponse2 response = new NetworkResponse2();
                response.setStatusCode(connection.getResponseCode());
                response.setMessage(connection.getResponseMessage());
                for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                    // The status line comes under a null key and is skipped; for a repeated header
                    // only the first value is kept.
                    if (header.getKey() != null && !header.getValue().isEmpty()) {
                        response.putHeader(header.getKey(), header.getValue().get(0));
                    }
                }
                // For status 400 and above the body comes from the error stream, which can be null
                // and then gives an empty array.
                InputStream in = response.getStatusCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
                response.setData(in == null ? new byte[0] : readAll(in));
                return response;
            } catch (IOException e) {
                last = e;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        // Reached only when every attempt failed; the last failure is thrown.
        throw last;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        try {
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            // The stream is closed even when a read fails, so callers need not close it.
            in.close();
        }
        return out.toByteArray();
    }
}

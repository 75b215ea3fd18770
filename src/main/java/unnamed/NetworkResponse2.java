/*
 * Holds one HTTP answer as AsyncRequestManager.perform fills it: the status, the status message,
 * the body bytes and the headers.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.util.Map;
import java.util.HashMap;

public class NetworkResponse2 {
    private byte[] data;
    private int statusCode;
    private String content;
    /**
     * Stays null until the first putHeader, so getHeaders returns null for an answer without
     * headers; ResourceDownloader replaces that null with an empty map.
     */
    private Map<String, String> headers;

    static {
        fixHelper.fixfunc(new int[]{30057, 30058, 30059, 30060, 30061, 30062, 30063, 30064, 30065});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * A 2xx answer.
     */
    public boolean isSuccess() {
        // Example: 200 and 204 count as success, while 199 and 304 do not.
        return statusCode >= 200 && statusCode < 300;
    }
    public void setData(byte[] data) {
        this.data = data;
    }
    public void putHeader(String key, String value) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(key, value);
    }
    public void setMessage(String message) {
        // The status message is kept in content.
        this.content = message;
    }
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
    public byte[] getData() {
        return data;
    }
    public int getStatusCode() {
        return statusCode;
    }
    public Map<String, String> getHeaders() {
        return headers;
    }
}

package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.util.Map;

/**
 * Outcome of one network request: raw bytes, status code, text content and headers.
 */
public class NetworkResponse2 {
    private byte[] data;
    private int statusCode;
    private String content;
    private Map<String, String> headers;

    static {
        fixHelper.fixfunc(new int[]{30057, 30058, 30059, 30060, 30061, 30062, 30063, 30064, 30065});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public native boolean isSuccess();
    public native void setData(byte[] data);
    /**
     * Adds one header to the map that getHeaders returns.
     */
    public native void putHeader(String key, String value);
    public native void setMessage(String message);
    public native void setStatusCode(int statusCode);
    public native byte[] getData();
    public native int getStatusCode();
    public native Map<String, String> getHeaders();
}

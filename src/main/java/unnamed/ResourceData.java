/*
 * Read-only view of a resource answer, with its body bytes, status code and headers each exposed
 * through a getter.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.util.Map;

//携带有返回码、结果数组
public class ResourceData {
    /**
     * getData returns this array itself, not a copy, so changes a caller makes show up here.
     */
    private byte[] body;
    private int statusCode;
    private Map<String, String> headers;

    static {
        fixHelper.fixfunc(new int[]{30153, 30154, 30155});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public byte[] getData() {
        return body;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getStatusCode() {
        return statusCode;
    }
}

package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of one API call: a success flag and a JSON body.
 */
public class ApiResponse
{
    public boolean success;
    public JSONObject body;
    private static String TAG;

    static
    {
        // Registers this class's native methods with fixHelper.
        fixHelper.fixfunc(new int[]{29500, 29501});
        TAG = "ApiResponse";
        if (Build.VERSION.SDK_INT <= 0)
        {
            Exists0.class.toString();
        }
    }

    /**
     * Returns an ApiResponse, so a call can be chained after setting the path.
     */
    public ApiResponse setPath(String path) {
        // path is the text of the answer: it counts as a success when it is a JSON object.
        try {
            body = path == null ? null : new JSONObject(path);
            success = body != null;
        } catch (JSONException e) {
            LogUtil.warn(TAG, "not JSON: " + e.getMessage());
            body = null;
            success = false;
        }
        return this;
    }
}

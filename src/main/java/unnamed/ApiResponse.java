package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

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
    public native ApiResponse setPath(String path);
}

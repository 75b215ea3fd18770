package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.location.bean.LocationBean;

/**
 * Location plugin; keeps one request id and callback, and sendLocation sends a LocationBean back
 * through a callback context.
 */
public class LocationPlugin extends LocationPlugin2
{
    private String requestId;
    private CallBackContext callback;

    static
    {
        // Registers this class's native methods with fixHelper.
        fixHelper.fixfunc(new int[]{28479, 28480, 28481, 28482, 28483});
        if (Build.VERSION.SDK_INT <= 0)
        {
            Exists0.class.toString();
        }
    }

    @Override
    public native void onCreate();

    private native void sendLocation(LocationBean bean, CallBackContext callback2);

    @Override
    public native boolean execute(String s, String action, CallBackContext callback2);
    
    @Override
    public native void start(final CallBackContext callback2, final String identifier);
    
}

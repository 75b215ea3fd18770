package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

/**
 * WebPlugin whose execute, onPause and onDestroy are native; the other hooks keep the WebPlugin
 * versions.
 */
public class DefaultWebPlugin
    extends WebPlugin
{

    static
    {
        // Registers this class's native methods with fixHelper.
        fixHelper.fixfunc(new int[]{29151, 29152, 29153, 29154});
        if (Build.VERSION.SDK_INT <= 0)
        {
            Exists0.class.toString();
        }
    }

    @Override
    public native boolean execute(String s, String params, CallBackContext callBackContext);

    @Override
    public native void onDestroy();


    @Override
    public native void onPause();
}

package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

/**
 * WebPlugin that answers an action with its own public method of that name taking the params and
 * the CallBackContext, found by reflection (JsBridgeInvoker holds one such call); the other hooks
 * keep the WebPlugin versions.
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
    public boolean execute(String s, String params, CallBackContext callBackContext)
    {
        JsBridgeInvoker call = new JsBridgeInvoker();
        call.bridge = this;
        call.methodName = s;
        call.payload = params;
        call.webView = webView;
        call.namespace = getClass().getSimpleName();
        try
        {
            call.bridgeMethod = getClass().getMethod(s, String.class, CallBackContext.class);
        }
        catch (NoSuchMethodException e)
        {
            return false;
        }
        try
        {
            call.bridgeMethod.invoke(call.bridge, call.payload, callBackContext);
        }
        catch (Exception e)
        {
            LogUtil.error("DefaultWebPlugin", call.namespace + "." + s + " failed: " + e);
            callBackContext.sendPluginResult(PluginResult.FAILURE);
        }
        return true;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        LogUtil.debug("DefaultWebPlugin", getClass().getSimpleName() + " destroyed");
    }


    @Override
    public void onPause()
    {
        super.onPause();
    }
}

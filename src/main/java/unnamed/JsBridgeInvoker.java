/*
 * Plain holder for one reflective bridge call: the target object, its Method, the method name, the
 * payload and a namespace, plus the web view and a callback id. DefaultWebPlugin fills it in and
 * calls the method through it.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;
import android.webkit.WebView;

import com.ali.fixHelper;

import java.lang.reflect.Method;

public class JsBridgeInvoker
{
    /**
     * DefaultWebPlugin leaves this field unset.
     */
    String callbackId;
    String methodName;
    Method bridgeMethod;
    Object bridge;
    WebView webView;
    String payload;
    String namespace;

    static
    {
        // Registers this class's native methods with fixHelper.
        fixHelper.fixfunc(new int[]{28547, 1});
        if (Build.VERSION.SDK_INT <= 0)
        {
            Exists0.class.toString();
        }
    }

    JsBridgeInvoker()
    {
    }
}

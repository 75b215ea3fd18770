package unnamed;

import a.does.not.Exists0;

import android.os.Build;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.syteno.stencil.component.webview.webview.TuyaWebView;

public class CallBackContext
{
    private String action;
    private String callbackId;;
    private String message;
    private TuyaWebView webView;

    static
    {
        // Registers this class's native methods with fixHelper.
        fixHelper.fixfunc(new int[]{28704, 28705, 28706, 28707, 28708, 28709, 28710, 28711, 28712, 28713});
        if (Build.VERSION.SDK_INT <= 0)
        {
            Exists0.class.toString();
        }
    }

    public static void fireEvent(TuyaWebView webview, String event, String param)
    {
    	LogUtil.debug("CallBackContext", "call fireEvent ");
        // '%%s' comes out of this first format as '%s' so evaluateJs can fill in the escaped
        // param; the null becomes the literal null as the third JS argument, e.g.
        // fireEvent('ready', '%s', null).
        String js = String.format("window.TuyaWebView && window.TuyaWebView.fireEvent && window.TuyaWebView.fireEvent('%s', '%%s', %s);", new Object[] {
                event, null });
        evaluateJs(webview, js, param);
    }

    private static void evaluateJs(TuyaWebView webView, String js, String s1)
    {
        // A null or empty param becomes "{}", so the page gets '{}' and not ''.
        if (TextUtils.isEmpty(s1)) {
            s1 = "{}";
        }
        s1 = escapeJs(s1);

        try
        {
            // A format failure is caught and logged below, so a bad script never reaches the web
            // view.
            final String jsCode = String.format(js, new Object[] { s1 });

            // The script is posted to the web view's queue, not run on the calling thread.
            webView.post(new EvaluateJsTask(webView, jsCode));
        }
        catch (Exception e)
        {
            LogUtil.error("CallBackContext", "callback error. " + e.getMessage());
        }
    }

    private static String escapeJs(String paramString)
    {
        // Backslashes must be doubled before quotes are escaped, or the added backslashes would be
        // doubled too; a'b becomes a\'b.
        return paramString.replace("\\", "\\\\").replace("'", "\\'");
    }

    public CallBackContext(TuyaWebView webView2)
    {
        this.webView = webView2;
    }

    public CallBackContext(TuyaWebView webView2, String callbackId2, String action2,
        String message2)
    {
        this.webView = webView2;
        this.callbackId = callbackId2;
        this.action = action2;
        this.message = message2;
    }

    public TuyaWebView getWebView()
    {
        return webView;
    }

    public void setCallbackId(String callbackId2)
    {
        this.callbackId = callbackId2;
    }

    /**
     * Answers the pending call with the status text and data; a context with no pending call (the
     * web view's own one) sends them as the event named by the first argument.
     */
    public void sendResult(String error, String data)
    {
        if (TextUtils.isEmpty(callbackId))
        {
            if (webView != null)
            {
                fireEvent(webView, error, data);
            }
            return;
        }
        PluginResult result = new PluginResult(error);
        if (!TextUtils.isEmpty(data))
        {
            result.setKeyValue("data", data);
        }
        sendPluginResult(result);
    }

    /**
     * Answers the pending call; the page's callback is released afterwards unless the result asks
     * to keep it.
     */
    public void sendPluginResult(PluginResult result)
    {
        callback(result, result.isKeepCallback());
    }

    /**
     * Answers the pending call and keeps the page's callback for further answers.
     */
    public void sendPluginResultKeepAlive(PluginResult result)
    {
        callback(result, true);
    }

    private void callback(PluginResult result, boolean keepAlive)
    {
        if (webView == null || TextUtils.isEmpty(callbackId))
        {
            LogUtil.warn("CallBackContext", "no pending call for " + action + ", result dropped");
            return;
        }
        String js = String.format("window.TuyaWebView && window.TuyaWebView.callback && window.TuyaWebView.callback('%s', '%%s', %s);",
            new Object[] {escapeJs(callbackId), String.valueOf(keepAlive)});
        evaluateJs(webView, js, result.toJsonString());
        if (!keepAlive)
        {
            finish();
        }
    }

    /**
     * Answers the call with the shared success result.
     */
    public void success() {
        sendPluginResult(PluginResult.SUCCESS);
    }
    
    /**
     * The call is answered: later results of this context find no callback to go to.
     */
    public void finish()
    {
        callbackId = null;
    }

    /**
     * Drops the web view, so a context kept by a plugin does not hold a closed page.
     */
    public void release()
    {
        finish();
        webView = null;
    }

    public void setAction(String action2)
    {
        this.action = action2;
    }
}

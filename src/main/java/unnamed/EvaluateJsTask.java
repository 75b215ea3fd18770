package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.component.webview.webview.TuyaWebView;

/**
 * Carries a web view and a script so the script runs later, when the web view's post queue reaches
 * it.
 */
final class EvaluateJsTask implements Runnable
{
    TuyaWebView webView;
    String jsCode;

    static
    {
        // Registers this class's native methods with fixHelper.
        fixHelper.fixfunc(new int[]{5662, 5663});
        if (Build.VERSION.SDK_INT <= 0)
        {
            Exists0.class.toString();
        }
    }

    EvaluateJsTask(TuyaWebView webView, String jsCode)
    {
        this.webView = webView;
        this.jsCode = jsCode;
    }

    @Override
    public void run()
    {
        // evaluateJavascript exists from API 19; before it the script goes through loadUrl.
        if (Build.VERSION.SDK_INT >= 19)
        {
            webView.evaluateJavascript(jsCode, null);
        }
        else
        {
            webView.loadUrl("javascript:" + jsCode);
        }
    }
}

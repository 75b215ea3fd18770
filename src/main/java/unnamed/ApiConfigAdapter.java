package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.component.webview.connect.api.IApiAdapter;

/**
 * Passed by class to RequestExecutor.execute, which ApiUrlManager uses to look up API URLs.
 */
public class ApiConfigAdapter implements IApiAdapter {
    private StringStore request;

    static {
        fixHelper.fixfunc(new int[]{2877, 2878, 2879});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    public native String getUrl(StringStore request);

    private native String extractUrl(String content);
}

/*
 * Performs one blocking GET for its url when run and hands the outcome to the callback. The
 * request carries the web User-Agent. A response of any status goes to onResult with its status
 * code, while an IOException goes to onFailure and onFailureMessage with the code -1.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;
import android.net.Uri;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.ali.fixHelper;

/**
 * Runnable that carries the url and callback of one request made through its AsyncRequestManager.
 */
class AsyncRequestTask implements Runnable {
    String url;
    ResultCallback2 callback;
    AsyncRequestManager owner;

    static {
        fixHelper.fixfunc(new int[]{19625, 19626});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    AsyncRequestTask(AsyncRequestManager asyncRequestManager, String url, ResultCallback2 callback) {
        this.owner = asyncRequestManager;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        RequestInfo request = new RequestInfo("GET");
        request.setUri(Uri.parse(url));
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", WebConfig.USER_AGENT);
        request.setHeaders(headers);
        try {
            NetworkResponse2 response = AsyncRequestManager.perform(request);
            // Non-2xx statuses are not treated as errors here; the callback must check the status
            // code itself.
            callback.onResult(response, response.getStatusCode());
        } catch (IOException e) {
            LogUtil.warn("AsyncRequestManager", "request failed: " + url + " " + e);
            callback.onFailure(-1);
            callback.onFailureMessage(-1, e.getMessage());
        }
    }
}

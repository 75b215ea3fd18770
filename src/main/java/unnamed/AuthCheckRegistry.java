/*
 * Keeps two process-wide lists of auth checks, one for JSAPI checks and one for asynchronous
 * checks. The getters return the lists themselves, so callers add to and read from shared state.
 */
package unnamed;

import com.syteno.stencil.component.webview.jsbridge.AsyncAuthCheck;
import com.syteno.stencil.component.webview.jsbridge.JSAPIAuthCheck;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AuthCheckRegistry
{
    /**
     * Collections.synchronizedList makes each single call synchronized. Iterating over the list
     * still needs the caller to lock on the list.
     */
    private static List<JSAPIAuthCheck> jsapiChecks = Collections.synchronizedList(new ArrayList());

    private static List<AsyncAuthCheck> asyncChecks = Collections.synchronizedList(new ArrayList());

    public static List<AsyncAuthCheck> getAsyncAuthChecks()
    {
        return asyncChecks;
    }

    public static List<JSAPIAuthCheck> getJsapiAuthChecks()
    {
        return jsapiChecks;
    }
}

/*
 * Static URL-interception state. getInterceptor returns the private interceptor field, which
 * starts null. The handler set and pattern map are wrapped for synchronized access from several
 * threads.
 */
package unnamed;

import com.syteno.stencil.component.webview.urlintercept.URLIntercepterHandler;
import com.syteno.stencil.component.webview.urlintercept.URLIntercepterInterface;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class UrlInterceptorRegistry {

    public static URLIntercepterInterface getInterceptor() {
        return interceptor;
    }

    private static Set<Object> handlers = Collections
            .synchronizedSet(new HashSet<Object>());
    /**
     * Keyed by string and holding compiled Patterns; synchronizedMap locks each single call, not a
     * sequence of calls.
     */
    private static Map<String, Pattern> patternCache = Collections
            .synchronizedMap(new HashMap<String, Pattern>());
    private static URLIntercepterInterface interceptor = null;
    private static URLIntercepterHandler interceptorHandler = null;

}

/*
 * Builds a new adapter by reflection on every call and returns what that adapter's getUrl gives
 * for the StringStore request.
 */
package unnamed;

import com.syteno.stencil.component.webview.connect.api.IApiAdapter;

/**
 * Runs a request through an adapter class, blocking until the adapter has the answer.
 */
public class RequestExecutor {

    /**
     * Creates an {@code adapterClass} and asks it for the address answering {@code request}.
     */
    public static String execute(StringStore request, Class<? extends IApiAdapter> adapterClass) {
        IApiAdapter adapter;
        try {
            // newInstance needs an accessible no-argument constructor. If it fails, the checked
            // exception is wrapped in an IllegalStateException, so callers don't have to catch it.
            adapter = adapterClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot create " + adapterClass.getName(), e);
        }
        return adapter.getUrl(request);
    }
}

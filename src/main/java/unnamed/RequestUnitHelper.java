/*
 * A process-wide singleton with two WeakHashMaps keyed by SceneReqBean. Every access is
 * synchronized on the instance, so reads and writes happen one call at a time.
 */
package unnamed;

import com.syteno.stencil.bean.SceneReqBean;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Remembers, per scene request object, the action it was sent for (actionFlag, an
 * AttrUpdateActionType) and a key set once the cloud accepted it (setKey, e.g. KEY_ADD). Entries
 * go away with their request objects.
 */
public class RequestUnitHelper {

    public static final String KEY_ADD = "add";

    private static final RequestUnitHelper INSTANCE = new RequestUnitHelper();

    /**
     * Weak keys let a request object be garbage collected along with its entry. Lookups use
     * SceneReqBean's equals and hashCode, so equal request objects share one entry.
     */
    private final Map<SceneReqBean, Integer> actionFlags = new WeakHashMap<>();
    private final Map<SceneReqBean, String> keys = new WeakHashMap<>();

    private RequestUnitHelper() {
    }

    public static RequestUnitHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void actionFlag(SceneReqBean request, int actionType) {
        actionFlags.put(request, actionType);
    }

    /**
     * The last flag recorded for the request, or -1 if none.
     */
    public synchronized int getActionFlag(SceneReqBean request) {
        Integer flag = actionFlags.get(request);
        // Absent gives -1, so -1 can't be told apart from a recorded value of -1.
        return flag == null ? -1 : flag;
    }

    public synchronized void setKey(SceneReqBean request, String key) {
        keys.put(request, key);
    }

    /**
     * The last key set for the request, or null if none.
     */
    public synchronized String getKey(SceneReqBean request) {
        return keys.get(request);
    }
}

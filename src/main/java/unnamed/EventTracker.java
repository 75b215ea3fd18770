/*
 * Thin front to MobclickAgent. The three one-argument methods make the same call under different
 * names. The two map methods are likewise one call that passes the attributes along.
 */
package unnamed;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Sends usage events (a button tapped, a page reached) to the analytics service. The names differ
 * by caller; each sends one event with the given id.
 */
public class EventTracker {

    private EventTracker() {
    }

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void trackEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void track(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * Sends the event with its attributes.
     */
    public static void onEventWithParams(Context context, String eventId, HashMap<String, String> params) {
        // The attribute map is handed over as it is; nothing here copies it or checks it for null.
        MobclickAgent.onEvent(context, eventId, params);
    }

    /**
     * Sends the event with its attributes.
     */
    public static void onEventValue(Context context, String eventId, HashMap<String, String> values) {
        MobclickAgent.onEvent(context, eventId, values);
    }
}

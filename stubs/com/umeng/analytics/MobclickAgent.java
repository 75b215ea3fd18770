// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): only the members the
// app calls. Plain stand-in: no analytics server is reached. Each event is recorded in memory, in
// order, with its attributes; the settings the app makes are kept; errors reported are counted.
// recorded() and clear() let a run or test read what the app reported.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    /** One event as the app reported it. */
    public static final class Event {
        public final String id;
        public final Map<String, String> attributes;
        public final long time;

        Event(String id, Map<String, String> attributes) {
            this.id = id;
            this.attributes = attributes == null ? Collections.<String, String>emptyMap()
                    : Collections.unmodifiableMap(new HashMap<>(attributes));
            this.time = System.currentTimeMillis();
        }

        @Override
        public String toString() {
            return attributes.isEmpty() ? id : id + attributes;
        }
    }

    private static final List<Event> events = new ArrayList<>();
    private static final List<String> errors = new ArrayList<>();
    /**
     * These settings are only stored here and nothing reads them, whereas the SDK acts on them
     * (debug logging, page duration tracking, crash capture, encrypted upload).
     */
    private static boolean debugMode;
    private static long sessionContinueMillis;
    private static boolean activityDurationTrack = true;
    private static boolean catchUncaughtExceptions = true;
    private static boolean encrypt;

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, (Map<String, String>) null);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        if (eventId == null || eventId.isEmpty()) {
            return;
        }
        synchronized (events) {
            events.add(new Event(eventId, attributes));
        }
    }

    public static void reportError(Context context, String error) {
        synchronized (errors) {
            errors.add(error);
        }
    }

    public static void reportError(Context context, Throwable error) {
        reportError(context, String.valueOf(error));
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setSessionContinueMillis(long millis) {
        sessionContinueMillis = millis;
    }

    public static void openActivityDurationTrack(boolean open) {
        activityDurationTrack = open;
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
        catchUncaughtExceptions = enabled;
    }

    public static void enableEncrypt(boolean enabled) {
        encrypt = enabled;
    }

    /** The events recorded so far, oldest first. */
    public static List<Event> recorded() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    /** The ids of the events recorded so far, oldest first. */
    public static List<String> recordedIds() {
        List<String> ids = new ArrayList<>();
        for (Event event : recorded()) {
            ids.add(event.id);
        }
        return ids;
    }

    /** The session length the app set (0 until its analytics set-up ran). */
    public static long sessionContinueMillis() {
        return sessionContinueMillis;
    }

    public static void clear() {
        sessionContinueMillis = 0;
        synchronized (events) {
            events.clear();
        }
        synchronized (errors) {
            errors.clear();
        }
    }
}

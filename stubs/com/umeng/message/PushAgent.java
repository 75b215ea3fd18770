// Stand-in for the old Umeng push SDK (com.umeng.message, no registry serves this version):
// PushAgent, only the members the app calls. Plain stand-in: no push server is reached. enable()
// registers at once with a random registration id (kept in private preferences, so it stays the
// same until disable()) and tells the callback on the caller's thread; disable() clears it; the
// aliases are only remembered.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PushAgent {

    static final String PREFS_NAME = "umeng_push_standin";
    static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_ENABLED = "enabled";

    private static PushAgent instance;

    private Context context;
    private boolean debugMode;
    private Class<?> pushIntentServiceClass;
    /** Alias type to alias. */
    private final Map<String, String> aliases = new HashMap<>();

    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (instance == null) {
            instance = new PushAgent(app);
        }
        // One app per process on a phone; a run that starts the app again (a test) gets its new one.
        instance.context = app;
        return instance;
    }

    private PushAgent(Context context) {
        this.context = context;
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The flag is only stored and nothing here reads it, whereas in the Umeng SDK it turns on the
     * SDK's logging.
     */
    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * The service that gets each received message. This stand-in receives none.
     */
    public void setPushIntentServiceClass(Class<?> serviceClass) {
        this.pushIntentServiceClass = serviceClass;
    }

    public void enable(IUmengRegisterCallback callback) {
        SharedPreferences prefs = prefs(context);
        String registrationId = prefs.getString(KEY_REGISTRATION_ID, "");
        if (registrationId.isEmpty()) {
            registrationId = UUID.randomUUID().toString().replace("-", "");
        }
        prefs.edit().putString(KEY_REGISTRATION_ID, registrationId).putBoolean(KEY_ENABLED, true).apply();
        if (callback != null) {
            callback.onRegistered(registrationId);
        }
    }

    public void disable(IUmengUnregisterCallback callback) {
        SharedPreferences prefs = prefs(context);
        String registrationId = prefs.getString(KEY_REGISTRATION_ID, "");
        prefs.edit().remove(KEY_REGISTRATION_ID).putBoolean(KEY_ENABLED, false).apply();
        if (callback != null) {
            callback.onUnregistered(registrationId);
        }
    }

    public boolean isEnabled() {
        return prefs(context).getBoolean(KEY_ENABLED, false);
    }

    /**
     * Binds alias of the given type to this phone's registration.
     */
    public boolean addAlias(String alias, String aliasType) throws Exception {
        // Always returns true and never throws, because the alias is only kept in this map; the
        // SDK's call sends the alias to its server instead.
        synchronized (aliases) {
            aliases.put(aliasType, alias);
        }
        return true;
    }

    public boolean removeAlias(String alias, String aliasType) throws Exception {
        synchronized (aliases) {
            if (alias != null && alias.equals(aliases.get(aliasType))) {
                aliases.remove(aliasType);
                return true;
            }
            return false;
        }
    }
}

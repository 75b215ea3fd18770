/*
 * Lazily creates one PluginManager for the JS plugin system. Its init hooks WebCacheManager into
 * PluginManager2's page events, and PluginRegistrar calls it before registering plugins.
 */
package unnamed;

/**
 * Entry of the JS plugin system; PluginRegistrar initializes it before the plugins are registered.
 */
public class PluginManager {

    private static PluginManager instance;

    /**
     * Synchronizing the method means threads that call it at the same time still get the same
     * instance.
     */
    public static synchronized PluginManager getInstance() {
        if (instance == null) {
            instance = new PluginManager();
        }
        return instance;
    }

    private PluginManager() {
    }

    /**
     * Prepares the plugin system for the registrations that follow: the web cache hears the events
     * of the pages (PluginManager2).
     */
    public void init() {
        PluginManager2.getInstance().addEventListener(WebCacheManager.getInstance());
    }
}

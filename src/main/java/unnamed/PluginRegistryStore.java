/*
 * Keeps a static map from plugin name to plugin class, with optional creation arguments.
 * Registration and lookup lock on the map, so plugins can be registered and looked up from
 * different threads. A later registration under the same name replaces the earlier one.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The JS plugins the pages can call, by the name the page uses. A plugin registered with arguments
 * (register) gets them through WebPlugin.initWithArgs when a web view creates it; the device page
 * uses that to hand its plugins the web view, presenter and device.
 */
public class PluginRegistryStore {

    private static final Map<String, Entry> plugins = new HashMap<>();

    private PluginRegistryStore() {
    }

    /**
     * Registers a plugin class under name; a later registration under the same name replaces it.
     */
    public static void registerPlugin(String name, Class<? extends WebPlugin> pluginClass) {
        // Passing no arguments stores null args, so getPluginArgs returns null for this plugin.
        register(name, pluginClass);
    }

    /**
     * Registers a plugin class under name together with the arguments it is created with.
     */
    public static void register(String name, Class<? extends WebPlugin> pluginClass, Object... args) {
        if (name == null || pluginClass == null) {
            // Null names or classes are refused at once, so lookups can never find an entry with a
            // null class.
            throw new IllegalArgumentException("plugin name and class are required");
        }
        synchronized (plugins) {
            // The map is locked for every access because a HashMap must not be changed while
            // another thread reads it.
            plugins.put(name, new Entry(pluginClass, args));
        }
    }

    /**
     * The class registered under name, or null when there is none.
     */
    public static Class<? extends WebPlugin> getPluginClass(String name) {
        synchronized (plugins) {
            Entry entry = plugins.get(name);
            return entry == null ? null : entry.pluginClass;
        }
    }

    /**
     * The arguments registered with the plugin under name; null when it has none.
     */
    public static Object[] getPluginArgs(String name) {
        synchronized (plugins) {
            Entry entry = plugins.get(name);
            // The stored array itself is returned without a copy, so the registrar and every
            // caller share it.
            return entry == null ? null : entry.args;
        }
    }

    private static class Entry {
        final Class<? extends WebPlugin> pluginClass;
        final Object[] args;

        Entry(Class<? extends WebPlugin> pluginClass, Object[] args) {
            this.pluginClass = pluginClass;
            // An empty argument array is stored as null. For example, register("camera", cls)
            // stores null, and register("camera", cls, view) stores the array of the view.
            this.args = args == null || args.length == 0 ? null : args;
        }
    }
}

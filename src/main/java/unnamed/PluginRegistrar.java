/*
 * Prepares the web bridge: it initializes PluginManager, then maps each namespace the page uses to
 * the plugin class that serves it.
 */
package unnamed;

public class PluginRegistrar
{
    public static void registerPlugins()
    {
    	PluginManager.getInstance().init();
        
        // The namespace is the name the page calls, and several do not match their class. For
        // example, TYCookie is served by SystemSettingsPlugin and TYReporter by AudioPlugin.
        PluginRegistryStore.registerPlugin("TYBase", BasePlugin.class);
        PluginRegistryStore.registerPlugin("TYMotion", ShakeVibrationPlugin.class);
        PluginRegistryStore.registerPlugin("TYCookie", SystemSettingsPlugin.class);
        // Under TYCamera, CameraPlugin answers the capture, pick and choose actions.
        PluginRegistryStore.registerPlugin("TYCamera", CameraPlugin.class);
        PluginRegistryStore.registerPlugin("TYUI", CalendarPlugin.class);
        PluginRegistryStore.registerPlugin("TYNotification", ClipboardPlugin.class);
        PluginRegistryStore.registerPlugin("TYUIToast", FlashlightPlugin.class);
        PluginRegistryStore.registerPlugin("TYUIDialog", DialogPlugin.class);
        PluginRegistryStore.registerPlugin("TYUIActionSheet", ShareButtonPlugin.class);
        PluginRegistryStore.registerPlugin("TYContacts", ContactPickerPlugin.class);
        PluginRegistryStore.registerPlugin("TYReporter", AudioPlugin.class);
        PluginRegistryStore.registerPlugin("TYDevelopTool", ProgressDialogPlugin.class);
        // LocationPlugin adds getLocation on top of the actions of LocationPlugin2.
        PluginRegistryStore.registerPlugin("TYLocation", LocationPlugin.class);
    }
}

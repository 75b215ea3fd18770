package unnamed;

/**
 * The page's "TYBase" JS API: the basic calls every page may make. PluginRegistrar registers it.
 */
public class BasePlugin extends WebPlugin {

    public BasePlugin() {
    }

    @Override
    public native boolean execute(String action, String params, CallBackContext callBackContext);
}

/*
 * Holds the app's global debug switches as mutable statics that other code reads at any time, plus
 * a getter for the channel id kept in AppContextHolder.
 */
package unnamed;

/**
 * App-wide switches, set by {@link com.syteno.stencil.app.StencilApp} at start from the build
 * type (a debuggable build turns them on).
 */
public class AppConfig {

    /**
     * Debug build: shows the developer menu items and puts push into debug mode.
     */
    public static boolean debugMode = false;

    /**
     * Analytics debug mode: its logging on and its crash capture off.
     */
    public static boolean enabled = false;

    /**
     * Lets the React Native panels open their developer tools.
     */
    public static boolean debugEnabled = false;

    /**
     * The channel id the app reports with its requests and pages.
     */
    public static String getTtid() {
        // Null until AppContextHolder.ttid is assigned.
        return AppContextHolder.ttid;
    }
}

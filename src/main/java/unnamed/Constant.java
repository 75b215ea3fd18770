/*
 * Holds the scene screens' log tag; the private constructor keeps the class from being
 * instantiated.
 */
package unnamed;

/**
 * Constants shared by the scene screens.
 */
public class Constant {

    /**
     * Log tag of the scene code.
     */
    public static final String TAG = "Scene";

    private Constant() {
    }
}

/*
 * Keeps one lazily created shared instance that hands out the network proxy; WrapFileInfo checks
 * the proxy for null before it uses it.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.component.webview.connect.NetWorkProxyInterface;

public class NetworkProxyManager {
    private static NetworkProxyManager instance = null;
    private NetWorkProxyInterface networkProxy;

    static {
        fixHelper.fixfunc(new int[]{29864, 29865});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public static synchronized NetworkProxyManager getInstance() {
        if (instance == null) {
            instance = new NetworkProxyManager();
        }
        return instance;
    }

    /**
     * The constructor is public, so other instances can exist besides the shared one.
     */
    public NetworkProxyManager() {
    }

    public NetWorkProxyInterface getNetworkProxy() {
        return networkProxy;
    }
}

package unnamed;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;

import com.ali.fixHelper;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collection;
import java.util.List;

/**
 * React package that adds its own modules and view managers on top of BaseReactPackage.
 */
public class CustomReactPackage extends BaseReactPackage {

    private List<NativeModule> nativeModules2;
    private Activity activity;
    private SharePresenterBase reactHost;
    private String appName;

    static {
        // Registers the native method bodies.
        fixHelper.fixfunc(new int[]{18529, 18530, 18531, 18532, 18533, 18534, 18535});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public CustomReactPackage(Activity activity, String appName) {
        // The base class keeps its activity private, so this class stores its own references.
        super(activity, appName);
        this.activity = activity;
        this.appName = appName;
        // Must run last, after activity and appName are assigned, so that b() can read them.
        b();
    }

    private native Collection<? extends ViewManager> a(ReactApplicationContext context);

    private native List<ViewManager> b(ReactApplicationContext context);

    private native void b();

    @Override
    public native void a();

    @Override
    public native List<NativeModule> createNativeModules(ReactApplicationContext reactContext);

    @Override
    public native List<ViewManager> createViewManagers(ReactApplicationContext reactContext);
}

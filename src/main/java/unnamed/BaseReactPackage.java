package unnamed;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;

import com.ali.fixHelper;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.react.uimanager.ViewManager;

import java.util.List;

/**
 * Package built on MainReactPackage that overrides module and view manager creation.
 */
public class BaseReactPackage extends MainReactPackage {

    private Activity activity;

    private List<NativeModule> nativeModules;

    /**
     * Protected so that subclasses can read the name passed to the constructor.
     */
    protected String bundleName;

    private BatteryPresenter reactDelegate;

    static {
        // Registers the native method bodies.
        fixHelper.fixfunc(new int[]{18695, 18696, 18697, 18698});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Only stores the values. Modules and views are built later, when createNativeModules and
     * createViewManagers are called.
     */
    public BaseReactPackage(Activity activity, String currentAppNameFromUrl) {
        this.activity = activity;
        bundleName = currentAppNameFromUrl;
    }

    public native void a();

    @Override
    public native List<NativeModule> createNativeModules(ReactApplicationContext reactContext);

    @Override
    public native List<ViewManager> createViewManagers(ReactApplicationContext reactContext);
}

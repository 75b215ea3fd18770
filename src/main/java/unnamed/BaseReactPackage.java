/*
 * Builds the native-module list for one React Native panel activity. createNativeModules returns a
 * fixed set of standard framework modules followed by a TYRCTPublicManager that gets the activity,
 * the bundle name and a BatteryPresenter. That presenter is made on the first createNativeModules
 * call and reused by later calls until a() destroys it and clears the field, so the next call
 * builds a fresh one. View managers come unchanged from MainReactPackage, copied into a new list.
 */
package unnamed;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;

import com.ali.fixHelper;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.appstate.AppStateModule;
import com.facebook.react.modules.clipboard.ClipboardModule;
import com.facebook.react.modules.dialog.DialogModule;
import com.facebook.react.modules.fresco.FrescoModule;
import com.facebook.react.modules.intent.IntentModule;
import com.facebook.react.modules.location.LocationModule;
import com.facebook.react.modules.network.NetworkingModule;
import com.facebook.react.modules.statusbar.StatusBarModule;
import com.facebook.react.modules.storage.AsyncStorageModule;
import com.facebook.react.modules.toast.ToastModule;
import com.facebook.react.modules.websocket.WebSocketModule;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.syteno.stencil.model.reactnative.manager.TYRCTPublicManager;

public class BaseReactPackage extends MainReactPackage {

    private Activity activity;

    /**
     * Replaced by every createNativeModules call; the list returned to the caller is this same
     * object.
     */
    private List<NativeModule> nativeModules;

    /**
     * Holds the constructor's currentAppNameFromUrl and is passed to the public module as the
     * bundle name.
     */
    protected String bundleName;

    /**
     * Null before the first createNativeModules call and again after a().
     */
    private BatteryPresenter reactDelegate;

    static {
        // Registers the native method bodies.
        fixHelper.fixfunc(new int[]{18695, 18696, 18697, 18698});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public BaseReactPackage(Activity activity, String currentAppNameFromUrl) {
        this.activity = activity;
        bundleName = currentAppNameFromUrl;
    }

    /**
     * Releases what the modules hold on the phone (battery receiver, wake lock) when the panel
     * closes.
     */
    public void a() {
        // The null check lets a() run before any modules exist, or a second time. Clearing the
        // field makes the next createNativeModules build a new presenter instead of reusing a
        // destroyed one.
        if (reactDelegate != null) {
            reactDelegate.onDestroy();
            reactDelegate = null;
        }
    }

    /**
     * The React Native modules a device panel uses (storage, dialogs, images, network, status
     * bar, toasts) plus the panel's public module (phone info with the network type, battery,
     * dialogs), which shares one battery presenter for the panel's lifetime.
     */
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // The Arrays.asList result is fixed-size, so it is copied into an ArrayList; without the
        // copy, the add below would throw UnsupportedOperationException.
        nativeModules = new ArrayList<>(Arrays.<NativeModule>asList(
                new AppStateModule(reactContext),
                new AsyncStorageModule(reactContext),
                new ClipboardModule(reactContext),
                new DialogModule(reactContext),
                new FrescoModule(reactContext),
                new IntentModule(reactContext),
                new LocationModule(reactContext),
                new NetworkingModule(reactContext),
                new StatusBarModule(reactContext),
                new ToastModule(reactContext),
                new WebSocketModule(reactContext)));
        if (reactDelegate == null) {
            reactDelegate = new BatteryPresenter(activity);
        }
        // The public module always comes after the eleven standard modules.
        nativeModules.add(new TYRCTPublicManager(reactContext, activity, bundleName, reactDelegate));
        return nativeModules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Returns a new, mutable ArrayList, so callers can append their own managers without
        // touching the superclass's list.
        return new ArrayList<>(super.createViewManagers(reactContext));
    }
}

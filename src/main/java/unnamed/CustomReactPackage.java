package unnamed;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;

import com.ali.fixHelper;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import android.content.Intent;

import com.syteno.stencil.model.reactnative.manager.TYRCTPanelManager;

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

    /**
     * The views bound to the panel's presenter: the top bar with the device menu.
     */
    private Collection<? extends ViewManager> a(ReactApplicationContext context) {
        return Collections.singletonList(new TopBarManager(reactHost, activity));
    }

    private List<ViewManager> b(ReactApplicationContext context) {
        List<ViewManager> managers = new ArrayList<>(super.createViewManagers(context));
        managers.addAll(a(context));
        return managers;
    }

    /**
     * The presenter behind the panel: a group panel (opened with "extra_group_id") talks to the
     * group, any other to the device named by appName, over BLE when "ble_address" is given.
     */
    private void b() {
        Intent intent = activity.getIntent();
        long groupId = intent.getLongExtra("extra_group_id", -1L);
        if (groupId != -1L) {
            reactHost = new GroupPresenter(activity, groupId, appName);
        } else {
            reactHost = new DevicePresenter(activity, appName, intent.getStringExtra("ble_address"));
        }
    }

    /**
     * Called when the panel closes: the presenter leaves the event bus and the device, then the
     * base package releases its own.
     */
    @Override
    public void a() {
        reactHost.onDestroy();
        super.a();
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        nativeModules2 = new ArrayList<>(super.createNativeModules(reactContext));
        nativeModules2.add(new TYRCTPanelManager(reactContext, reactHost, activity, appName));
        // Device events reach the panel's JS through this context from now on.
        reactHost.attachReactContext(reactContext);
        return nativeModules2;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return b(reactContext);
    }
}

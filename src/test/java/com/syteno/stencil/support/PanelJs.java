/*
 * Plays the JS side of a React Native panel on the JVM. attach reads the packages from a panel
 * activity's instance manager and builds their native modules and view managers on a context bound
 * to a local Bridge. Tests then call @ReactMethods, set @ReactProps and create views by name. Java
 * maps and lists are converted to bridge types on the way in, and converted back to plain values
 * in Reply. Anything the app emits through a JS module is recorded in events, where tests read it
 * by name. installHost prepares the library folder that React Native's loader reads when a panel
 * starts.
 */
package com.syteno.stencil.support;

import android.app.Activity;
import android.view.View;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.rn.JavaOnlyArray;
import standin.rn.JavaOnlyMap;

/**
 * Plays a React Native panel's JS, which can't run on the JVM: takes the packages the panel
 * activity gave React Native, makes their modules and view managers on a bridge context, and
 * calls their @ReactMethods and @ReactProps as the panel's bundle does. Events the app sends to
 * JS are recorded. robolectric.properties installs ShadowArguments for every test.
 */
public final class PanelJs {

    /** Arguments.createMap/createArray hand out Java maps (the native ones can't load). */
    @Implements(Arguments.class)
    public static class ShadowArguments {
        @Implementation
        public static WritableMap createMap() {
            return new JavaOnlyMap();
        }

        @Implementation
        public static WritableArray createArray() {
            return new JavaOnlyArray();
        }
    }

    /** What a JS callback got: the arguments as plain Java values. */
    public static final class Reply implements Callback {
        public final List<Object> args = new ArrayList<>();
        public boolean called;

        @Override
        public void invoke(Object... values) {
            // called is set even when there are no arguments, so a test can tell an empty reply
            // from no reply.
            called = true;
            for (Object v : values) {
                // Bridge maps and arrays are turned back into Map and List so assertions compare
                // plain values. Anything else is kept as is.
                args.add(v instanceof JavaOnlyMap ? ((JavaOnlyMap) v).toMap()
                        : v instanceof JavaOnlyArray ? ((JavaOnlyArray) v).toList() : v);
            }
        }

        @SuppressWarnings("unchecked")
        public Map<String, Object> map() {
            // The cast is unchecked, so a first argument that is not a map fails only where the
            // returned map is used.
            return (Map<String, Object>) args.get(0);
        }
    }

    /**
     * The bridge as the modules see it: JS modules are recorders of what the app sends. (A plain
     * class, not a proxy: a proxy would load the bridge's native array class.)
     */
    private final class Bridge implements CatalystInstance {
        @Override public void runJSBundle() { }
        @Override public void invokeCallback(int callbackID, com.facebook.react.bridge.NativeArray arguments) { }
        @Override public void destroy() { }
        @Override public boolean isDestroyed() { return false; }
        @Override public void initialize() { }
        @Override public ReactQueueConfiguration getReactQueueConfiguration() {
            // Every method of this proxy returns null, so any queue asked of the configuration
            // comes back null.
            return (ReactQueueConfiguration) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{ReactQueueConfiguration.class}, (p, m, a) -> null);
        }
        @SuppressWarnings("unchecked")
        @Override public <T extends com.facebook.react.bridge.JavaScriptModule> T getJSModule(Class<T> type) {
            // Each call makes a new recording proxy, and all of them append to the same events
            // list.
            return (T) jsModule(type);
        }
        @SuppressWarnings("unchecked")
        @Override public <T extends NativeModule> T getNativeModule(Class<T> type) {
            // Found by type. If several modules match, the first in the map's iteration order is
            // returned.
            for (NativeModule m : modules.values()) {
                if (type.isInstance(m)) {
                    return (T) m;
                }
            }
            return null;
        }
        @Override public java.util.Collection<NativeModule> getNativeModules() { return modules.values(); }
        @Override public void handleMemoryPressure(com.facebook.react.bridge.MemoryPressure level) { }
        @Override public void addBridgeIdleDebugListener(com.facebook.react.bridge.NotThreadSafeBridgeIdleDebugListener l) { }
        @Override public void removeBridgeIdleDebugListener(com.facebook.react.bridge.NotThreadSafeBridgeIdleDebugListener l) { }
        @Override public boolean supportsProfiling() { return false; }
        @Override public void startProfiler(String title) { }
        @Override public void stopProfiler(String title, String filename) { }
        @Override public void setGlobalVariable(String name, String json) { }
    }

    public final ReactApplicationContext context;
    /** Events sent to JS, in order: name and the payload as plain Java values. */
    public final List<Object[]> events = new ArrayList<>();
    /**
     * Keyed by getName(), so a later module or view manager with the same name replaces the
     * earlier one.
     */
    private final Map<String, NativeModule> modules = new HashMap<>();
    private final Map<String, ViewManager> views = new HashMap<>();
    private final Activity activity;

    private PanelJs(Activity activity) {
        this.activity = activity;
        context = new ReactApplicationContext(activity);
        // The bridge is attached before any module is made, so modules built on this context can
        // already reach getJSModule and getNativeModule.
        context.initializeWithInstance(new Bridge());
    }

    /**
     * What React Native's loader reads when a panel starts: the app's native library folder
     * (an empty one here, since the JS runtime's libraries can't load on the JVM).
     */
    public static void installHost() {
        android.content.pm.ApplicationInfo info = org.robolectric.RuntimeEnvironment.getApplication().getApplicationInfo();
        // The folder is set only when none is present, so repeated calls keep the first one.
        if (info.nativeLibraryDir == null) {
            java.io.File dir = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "lib");
            dir.mkdirs();
            info.nativeLibraryDir = dir.getAbsolutePath();
        }
    }

    /** The JS side of a panel activity (a ReactActivity): its packages, as React Native got them. */
    public static PanelJs attach(Activity panel) {
        PanelJs js = new PanelJs(panel);
        // The package list is read by field name from the activity's instance manager.
        Object manager = ReflectionHelpers.getField(panel, "mReactInstanceManager");
        List<ReactPackage> packages = ReflectionHelpers.getField(manager, "mPackages");
        for (ReactPackage p : packages) {
            // Modules and view managers are created here on js.context, so the ones tests use are
            // bound to this Bridge.
            for (NativeModule m : p.createNativeModules(js.context)) {
                js.modules.put(m.getName(), m);
            }
            for (ViewManager v : p.createViewManagers(js.context)) {
                js.views.put(v.getName(), v);
            }
        }
        return js;
    }

    private Object jsModule(Class<?> type) {
        return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // The last two arguments are taken as event name and payload, e.g. emit("x", map)
            // records "x" with the map as a Map. Calls with fewer than two arguments are not
            // recorded.
            if (args != null && args.length >= 2) {
                Object payload = args[args.length - 1];
                // Only map payloads are converted to plain Maps. Arrays stay as bridge arrays.
                events.add(new Object[]{args[args.length - 2], payload instanceof JavaOnlyMap
                        ? ((JavaOnlyMap) payload).toMap() : payload});
            }
            return null;
        });
    }

    @SuppressWarnings("unchecked")
    public <T extends NativeModule> T module(String name) {
        return (T) modules.get(name);
    }

    /** The constants JS reads from a module. */
    public Map<String, Object> constants(String module) {
        // The module must extend BaseJavaModule for this cast. An unknown name throws
        // NullPointerException.
        return ((com.facebook.react.bridge.BaseJavaModule) modules.get(module)).getConstants();
    }

    /**
     * Calls a module's @ReactMethod as JS does: maps and lists become bridge maps and arrays,
     * Replies are the callbacks. Runs the main looper afterwards.
     */
    @SuppressWarnings("unchecked")
    public void call(String module, String method, Object... args) {
        NativeModule target = modules.get(module);
        if (target == null) {
            throw new AssertionError("no module " + module + " in " + modules.keySet());
        }
        // The first public @ReactMethod with matching name and argument count is used. Parameter
        // types are not compared.
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(method) && m.isAnnotationPresent(ReactMethod.class)
                    && m.getParameterTypes().length == args.length) {
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    // Only arguments that are themselves a Map or a List are converted. Replies
                    // and other values pass through unchanged.
                    values[i] = args[i] instanceof Map ? JavaOnlyMap.from((Map<String, ?>) args[i])
                            : args[i] instanceof List ? JavaOnlyArray.from((List<?>) args[i]) : args[i];
                }
                try {
                    m.invoke(target, values);
                } catch (ReflectiveOperationException e) {
                    // The method's own exception is unwrapped from InvocationTargetException, so
                    // it is what the test reports.
                    throw new AssertionError(e.getCause() != null ? e.getCause() : e);
                }
                // Running the main looper lets work the method posted finish, so Replies and
                // events are in place when call returns.
                Ui.idle();
                return;
            }
        }
        throw new AssertionError("no @ReactMethod " + module + "." + method);
    }

    /** A view of the named view manager, as React Native makes one for the panel. */
    @SuppressWarnings("unchecked")
    public <T extends View> T view(String name) {
        ViewManager manager = views.get(name);
        if (manager == null) {
            throw new AssertionError("no view manager " + name + " in " + views.keySet());
        }
        // A new view is made on each call, with no props set, and its ThemedReactContext ties it
        // to the panel activity.
        return (T) manager.createView(new ThemedReactContext(context, activity), null);
    }

    /** Sets a @ReactProp of a view as the bundle's render does. */
    @SuppressWarnings("unchecked")
    public void prop(String viewManager, View view, String prop, Object value) {
        ViewManager manager = views.get(viewManager);
        // A setter is matched by its @ReactProp name, not its method name, and is invoked with the
        // view and the converted value.
        for (Method m : manager.getClass().getMethods()) {
            ReactProp p = m.getAnnotation(ReactProp.class);
            if (p != null && p.name().equals(prop)) {
                Object v = value instanceof Map ? JavaOnlyMap.from((Map<String, ?>) value)
                        : value instanceof List ? JavaOnlyArray.from((List<?>) value) : value;
                try {
                    m.invoke(manager, view, v);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e.getCause() != null ? e.getCause() : e);
                }
                Ui.idle();
                return;
            }
        }
        throw new AssertionError("no @ReactProp " + prop + " on " + viewManager);
    }

    /** The payloads of the events of that name sent so far. */
    public List<Object> events(String name) {
        List<Object> out = new ArrayList<>();
        for (Object[] e : events) {
            // Comparing from name lets events recorded with a null name be skipped without error.
            if (name.equals(e[0])) {
                out.add(e[1]);
            }
        }
        return out;
    }
}

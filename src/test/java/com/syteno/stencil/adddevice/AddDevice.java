package com.syteno.stencil.adddevice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v7.widget.Toolbar;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.home.HomeGroupActivity;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.IOException;

import standin.cloud.DeviceActions;
import standin.device.ActivationStandIn;

/**
 * What the add-device tests do: start the devices that wait to be configured (the activation part
 * of the device stand-in, settings stencil.lan.ez.port and stencil.lan.ap.port), put the phone on
 * a Wi-Fi network, reach home and tap its add button, follow the screens the app opens.
 */
public final class AddDevice {

    /**
     * Created by the first activation() call and shared by every later caller in the JVM.
     */
    private static ActivationStandIn activation;

    /**
     * No instances; only the static helpers are used.
     */
    private AddDevice() {
    }

    /** The devices waiting for EZ or AP configuration; claimed code devices come online too. */
    public static synchronized ActivationStandIn activation() {
        // synchronized together with this null check makes the setup run once, even when called
        // from several threads.
        if (activation == null) {
            StandIns.startAll();
            activation = new ActivationStandIn(StandIns.devices(), StandIns.cloud().activators()::activate);
            try {
                int[] ports = activation.start();
                // The returned ports are read in order, first EZ and then AP, and published as
                // properties.
                System.setProperty("stencil.lan.ez.port", String.valueOf(ports[0]));
                System.setProperty("stencil.lan.ap.port", String.valueOf(ports[1]));
            } catch (IOException e) {
                // Rethrown unchecked because the method declares no checked exception.
                throw new IllegalStateException(e);
            }
            StandIns.cloud().activators().setDeviceSide((gwId, localKey, productId) -> {
                DeviceActions.Product product = StandIns.cloud().devices().product(productId);
                StandIns.devices().add(gwId, localKey, productId, product.schema, product.defaults);
            });
        }
        return activation;
    }

    /** The phone's Wi-Fi: on, joined to the network (ssid) on the frequency (MHz). */
    static void wifi(String ssid, int frequency) {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Both the enabled state and the connection info are set, so the app sees a joined network
        // with this SSID and frequency.
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setFrequency(frequency);
        shadowOf(wifi).setConnectionInfo(info);
    }

    /** Starts the app from the launcher (logged in) and returns home. */
    static HomeGroupActivity home() {
        return com.syteno.stencil.devices.Home.open();
    }

    /** Taps the add button of the device list's toolbar. */
    static void tapAdd(HomeGroupActivity home) {
        // The toolbar is looked up inside the fragment tagged home_tab_0, not in the activity.
        Toolbar toolbar = home.getSupportFragmentManager().findFragmentByTag("home_tab_0").getView()
                .findViewById(R.id.tool_bar);
        toolbar.getMenu().performIdentifierAction(R.id.action_add_device, 0);
        // Idling runs what the menu action posted, so any screen it starts is already queued.
        Ui.idle();
    }

    /** Taps an item of the activity's toolbar menu. */
    static void tapMenu(Activity activity, int itemId) {
        Toolbar toolbar = activity.findViewById(R.id.tool_bar);
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        Ui.idle();
    }

    /** Opens the screen the activity asked for, which must be of the type given. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] next = new Intent[1];
        // The type's simple name labels the wait. A screen of another type fails the assertion
        // instead of being launched.
        Ui.waitUntil(type.getSimpleName(), () -> (next[0] = nextOf(from)) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Ui.launch(next[0]);
    }

    /** The screen the activity (or else the app) asked for, or null. */
    static Intent nextOf(Activity from) {
        // Starts made through the activity itself are checked first, then those made through the
        // app.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next != null ? next : Ui.nextStarted();
    }

    /** The dialog showing now, or null. */
    static AlertDialog dialog() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Only an AlertDialog that is still showing counts; a dismissed latest dialog gives null.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    /** Taps the dialog's button (DialogInterface.BUTTON_POSITIVE ...). */
    static void tap(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        Ui.idle();
    }

    /** The result the activity finished with: the request's answer to the screen before. */
    static int result(Activity activity) {
        return shadowOf(activity).getResultCode();
    }

    /** Hands the finished activity's result to the screen that asked for it, as the system does. */
    static void deliver(Activity finished, Activity caller) {
        // The finished activity's own intent stands for the request when it is handed back to the
        // caller.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        Ui.idle();
    }

    /** The names on the rows of home's device list, as drawn now. */
    static java.util.List<String> homeRows(HomeGroupActivity home) {
        // getView is called with no view to recycle, so each row is built fresh from the adapter's
        // current data.
        android.widget.ListView list = home.findViewById(R.id.lv_device_list);
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.addAll(Ui.texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    /** A device of the product waiting in EZ mode. */
    static ActivationStandIn.Waiting ezDevice(String gwId, String productId, String name) {
        DeviceActions.Product product = StandIns.cloud().devices().product(productId);
        // The device takes its product's schema and defaults from the cloud, so its data points
        // match what the cloud holds for that product.
        return activation().addEzDevice(gwId, productId, name, product.schema, product.defaults);
    }

    /** A device of the product waiting in AP mode. */
    static ActivationStandIn.Waiting apDevice(String gwId, String productId, String name) {
        DeviceActions.Product product = StandIns.cloud().devices().product(productId);
        return activation().addApDevice(gwId, productId, name, product.schema, product.defaults);
    }

    /** The first text field under the view (an input dialog's). */
    static android.widget.EditText editText(android.view.View view) {
        // Depth-first: returns the first EditText in child order, or null when there is none.
        if (view instanceof android.widget.EditText) {
            return (android.widget.EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.EditText found = editText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Short names for the dialog buttons, passed to tap().
     */
    static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
    static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
}

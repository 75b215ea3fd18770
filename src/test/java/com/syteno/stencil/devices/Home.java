/*
 * Static helpers that the device and experience-centre tests share to act as a user. open grants
 * permissions, runs SplashActivity and launches the home intent it starts. forgetMqttOfEarlierRuns
 * clears the process-wide MQTT model left by an earlier test. The list helpers find a row by its
 * text, drawing each adapter position afresh, so they work however the adapter orders its items
 * and always see the data as it stands at that moment. tap and longPress call the ListView's
 * listeners with the drawn row, its position and its id.
 */
package com.syteno.stencil.devices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.SplashActivity;
import com.syteno.stencil.activity.home.HomeGroupActivity;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;
import com.tuya.smart.android.base.event.NetWorkStatusEventModel;
import com.tuya.smart.common.MqttClientModel;
import com.tuya.smart.sdk.TuyaSdk;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * What the device tests do on screen: start the app (logged in) and reach home, find a row of
 * the device list by its name as it is drawn now.
 */
public final class Home {

    /**
     * No instances; every member is static.
     */
    private Home() {
    }

    /** Starts the app from the launcher as a user who allows its permissions; returns home. */
    public static HomeGroupActivity open() {
        // Granted before the splash starts, as a user who allows them would.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        // setup runs the splash through create, start and resume, so it moves on by itself to the
        // next screen.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        // The lambda stores each polled intent in next[0]; once one is non-null, the wait ends and
        // that intent is checked and launched.
        Ui.waitUntil("the home screen", () -> (next[0] = Ui.nextStarted()) != null);
        assertEquals(HomeGroupActivity.class.getName(), next[0].getComponent().getClassName());
        return Ui.launch(next[0]);
    }

    /**
     * A new run of the app: the MQTT model (one for the process) that an earlier test made, with
     * its keep-alive alarm in that test's system, closes and goes.
     */
    static void forgetMqttOfEarlierRuns() {
        // The private static field instance is read directly, so a model is looked up without
        // calling getInstance.
        MqttClientModel old = ReflectionHelpers.getStaticField(MqttClientModel.class, "instance");
        if (old != null) {
            // The model is first unregistered from the SDK event bus, so that later network events
            // no longer reach it. It is then told the network is down, which should close its
            // connection.
            TuyaSdk.getEventBus().unregister(old);
            old.onEvent(new NetWorkStatusEventModel(false));
            // This waits until the broker no longer holds the old model's client id.
            Ui.waitUntil("the earlier MQTT connection closed",
                    () -> !StandIns.broker().hasClient(old.getConnection().getClientId()));
            // With the field cleared, the new run finds no model left from the earlier one.
            ReflectionHelpers.setStaticField(MqttClientModel.class, "instance", null);
        }
    }

    /** The next screen the activity (or else the app) started, or null. */
    static Intent next(android.app.Activity activity) {
        // The activity's own shadow is checked first; Ui.nextStarted then catches intents started
        // from elsewhere in the app.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next != null ? next : Ui.nextStarted();
    }

    /** Pulls the list down as a user does to refresh it. */
    static void pull(android.support.v4.widget.SwipeRefreshLayout swipe) {
        try {
            // The refresh listener is read from the layout's private mListener field and called
            // directly, as at the end of a pull. A missing field or a denied access becomes an
            // AssertionError, so the test fails instead of silently doing nothing.
            java.lang.reflect.Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static ListView list(HomeGroupActivity home) {
        return home.findViewById(R.id.lv_device_list);
    }

    /** The row whose texts contain the name, drawn as the list would draw it now; null if none. */
    static View row(ListView list, String name) {
        // Passing null as the convert view makes the adapter build a new view for each position,
        // so no recycled row with old texts is searched. The first position whose texts include
        // name exactly wins.
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (Ui.texts(row).contains(name)) {
                return row;
            }
        }
        return null;
    }

    /** The texts of every row of the list, as drawn now. */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row's texts are joined with " | ", one string per row; it is used in failure
            // messages.
            rows.add(String.join(" | ", Ui.texts(list.getAdapter().getView(i, null, list))));
        }
        return rows;
    }

    /** The row's status line (e.g. "On", "Offline"). */
    static String status(ListView list, String name) {
        View row = row(list, name);
        // Null when there is no such row; otherwise the text of the row's tv_device_status as a
        // String.
        return row == null ? null : String.valueOf(((android.widget.TextView) row.findViewById(R.id.tv_device_status)).getText());
    }

    /** Taps the row as a user does. */
    static void tap(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (Ui.texts(row).contains(name)) {
                // performItemClick runs the list's item-click listener with the freshly drawn row,
                // its position and its adapter id.
                list.performItemClick(row, i, adapter.getItemId(i));
                return;
            }
        }
        // When nothing matches, the failure lists every row as drawn.
        throw new AssertionError("no row " + name + " in " + rows(list));
    }

    /** Long-presses the row as a user does. */
    static boolean longPress(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (Ui.texts(row).contains(name)) {
                // The long-click listener is called directly, and its boolean is returned to the
                // test.
                return list.getOnItemLongClickListener().onItemLongClick(list, row, i, adapter.getItemId(i));
            }
        }
        throw new AssertionError("no row " + name + " in " + rows(list));
    }
}

/*
 * Exercises the gesture lock end to end under Robolectric, from personal info through the guide to
 * the drawing screen. Screens the app starts are built by launch, which keeps their controllers in
 * screens so that settle can later pause, stop and destroy the finished ones, as the system would.
 * Patterns are drawn as touch events on the Drawl overlay at the centres of grid cells. Each test
 * begins with setPattern, so the stored pattern is 0-1-2-5 until a test changes it, and wrong
 * tries use 0-3-6-7.
 */
package com.syteno.stencil.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.GesturePasswordGuideActivity;
import com.syteno.stencil.activity.personalCenter.PersonalInfoActivity;
import com.syteno.stencil.gesturePassword.GesturePasswordActivity;
import com.syteno.stencil.gesturePassword.view.ContentView;
import com.syteno.stencil.gesturePassword.view.Drawl;
import com.syteno.stencil.support.Accounts;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.GesturePasswordUtil;
import unnamed.PhotoGridItem;

/**
 * The gesture password: set by drawing it twice, asked on return to the app with a wrong
 * pattern refused and, after five, no pattern but the account password taken, changed,
 * reset with the account password and turned off.
 */
@RunWith(RobolectricTestRunner.class)
public class GestureTest {

    /**
     * Every screen built by launch, in order. The list is never emptied, so settle's isDestroyed
     * check keeps it from taking a screen down twice.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Kept alongside info so tests can move personal info through its lifecycle, which is what
     * brings up the lock on return.
     */
    private ActivityController<PersonalInfoActivity> infoScreen;
    private PersonalInfoActivity info;

    @Before
    public void setUp() {
        StandIns.startAll();
        Accounts.loginFresh();
        infoScreen = Robolectric.buildActivity(PersonalInfoActivity.class).setup();
        info = infoScreen.get();
    }

    /** Personal info comes to the front again. */
    private void backToInfo() {
        // A pause and resume makes the screen redo its resume work, so its rows reflect changes
        // made on other screens.
        infoScreen.pause().resume();
    }

    private ListView funcList() {
        return info.findViewById(R.id.list_func);
    }

    /** Starts the screen as the system does, keeping it to stop it later. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T launch(Intent intent) {
        try {
            // The class comes from the intent's component, so only explicit intents work. A
            // missing class fails the test as an AssertionError.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            screens.add(controller);
            // Lets the new screen's posted work run before the caller touches its views.
            Ui.idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private GesturePasswordActivity open(Intent intent) {
        assertEquals(GesturePasswordActivity.class.getName(), intent.getComponent().getClassName());
        return launch(intent);
    }

    /** The system takes down the screens that finished. */
    private void settle() {
        for (ActivityController<?> screen : screens) {
            if (screen.get().isFinishing() && !screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
    }

    /** Draws a pattern through the cells (0 to 8, row by row) with one finger. */
    private static void draw(GesturePasswordActivity screen, int... cells) {
        ContentView content = screen.findViewById(R.id.contentView);
        // The overlay that takes the touches is the last child of the content view. Children 0 to
        // 8 are the cells, so the cell numbers index them directly.
        Drawl drawl = (Drawl) content.getChildAt(content.getChildCount() - 1);
        // One down time serves the whole gesture, and event times step by 1 ms to keep the events
        // in order. For example, cells 0, 1, 2, 5 give DOWN at t, MOVEs at t+1 to t+3, and UP at
        // t+4 over the centre of cell 5.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            PhotoGridItem cell = (PhotoGridItem) content.getChildAt(cells[i]);
            // Centre of the cell in the content view's coordinates, taken from its layout bounds,
            // so the screen must already be laid out.
            float x = cell.getLeft() + cell.getWidth() / 2f;
            float y = cell.getTop() + cell.getHeight() / 2f;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            drawl.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0));
            // The finger lifts where it last was, one millisecond after the last move, which ends
            // the pattern.
            if (i == cells.length - 1) {
                drawl.dispatchTouchEvent(MotionEvent.obtain(t, t + i + 1, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        Ui.idle();
    }

    private static String prompt(GesturePasswordActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_gesture_tip)).getText().toString();
    }

    /** Sets the pattern 0-1-2-5 the way a user does, from personal info. */
    private void setPattern() {
        Rows.tap(funcList(), info.getString(R.string.ty_profile_gesture));
        Intent guide = Ui.nextStarted();
        assertEquals(GesturePasswordGuideActivity.class.getName(), guide.getComponent().getClassName());
        Activity guideScreen = launch(guide);
        guideScreen.findViewById(R.id.btn_create_gesture).performClick();
        GesturePasswordActivity set = open(Ui.nextStarted());
        // The first draw answers this prompt and the second answers the draw-again prompt. Only
        // after both does the screen finish with RESULT_OK.
        assertEquals(set.getString(R.string.gesture_set_password), prompt(set));
        draw(set, 0, 1, 2, 5);
        assertEquals(set.getString(R.string.gesture_draw_again), prompt(set));
        draw(set, 0, 1, 2, 5);
        assertTrue(set.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        // Takes down the guide and drawing screens, so the following steps start from personal
        // info alone.
        settle();
    }

    @Test
    public void patternIsSetByDrawingItTwice() {
        setPattern();
        assertTrue(GesturePasswordUtil.isGestureSet());
        Ui.idle();
        backToInfo();
        assertTrue(Rows.titles(funcList()).contains(info.getString(R.string.ty_change_gesture)));
    }

    @Test
    public void patternIsAskedOnReturnAndAWrongOneRefused() {
        setPattern();
        // The app goes to the background and comes back.
        infoScreen.pause().stop();
        infoScreen.restart().start().resume();
        GesturePasswordActivity lock = open(Ui.nextStarted());
        assertEquals(lock.getString(R.string.gesture_input_password), prompt(lock));

        draw(lock, 0, 3, 6, 7);
        assertEquals(lock.getString(R.string.gesture_error_tip4), prompt(lock));
        assertFalse(lock.isFinishing());
        // Advances the main looper two seconds, so work the error posted with a delay runs before
        // the right pattern is drawn.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        draw(lock, 0, 1, 2, 5);
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
    }

    @Test
    public void afterFiveWrongPatternsOnlyTheAccountPasswordUnlocks() {
        setPattern();
        infoScreen.pause().stop();
        infoScreen.restart().start().resume();
        GesturePasswordActivity lock = open(Ui.nextStarted());
        // Five wrong tries, each followed by the same two seconds of looper time. After them even
        // the right pattern leaves the screen open.
        for (int i = 0; i < 5; i++) {
            draw(lock, 0, 3, 6, 7);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        }
        draw(lock, 0, 1, 2, 5);
        assertFalse(lock.isFinishing());

        // The account password goes into the dialog's text field. The check runs asynchronously,
        // hence the wait for the screen to finish.
        Rows.inDialog(EditText.class).setText(Accounts.PASSWORD);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.waitUntil("the account check", lock::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
    }

    @Test
    public void patternIsChangedResetWithTheAccountPasswordAndTurnedOff() {
        setPattern();
        // The stored value is only compared before and after the change, never read for its
        // content; it just has to differ.
        String first = unnamed.SharedPrefs.getString("gesture_password");
        backToInfo();

        // Change: the old pattern, then the new one twice.
        Rows.tap(funcList(), info.getString(R.string.ty_change_gesture));
        GesturePasswordActivity change = open(Ui.nextStarted());
        assertEquals(change.getString(R.string.gesture_reset_old_password), prompt(change));
        // The old pattern comes first, then the new one twice, as the change prompt asks.
        draw(change, 0, 1, 2, 5);
        draw(change, 6, 7, 8, 5);
        draw(change, 6, 7, 8, 5);
        assertTrue(change.isFinishing());
        assertFalse(first.equals(unnamed.SharedPrefs.getString("gesture_password")));

        // Forgotten: the account password clears it.
        Intent check = new Intent(info, GesturePasswordActivity.class).putExtra("mode_type", "1");
        GesturePasswordActivity lock = launch(check);
        lock.findViewById(R.id.tv_forget_gesture).performClick();
        Rows.inDialog(EditText.class).setText(Accounts.PASSWORD);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.waitUntil("the account check", lock::isFinishing);
        assertFalse(GesturePasswordUtil.isGestureSet());

        // Set again, then turned off with the switch of its row.
        backToInfo();
        setPattern();
        backToInfo();
        // The row view is made fresh from the adapter rather than taken from the list, so its
        // switch reflects the state just set.
        CompoundButton toggle = Rows.first(rowView(info.getString(R.string.ty_profile_gesture)), CompoundButton.class);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        // Turning the gesture off asks for the pattern through a result request. The test draws
        // the pattern, then hands personal info the OK result by hand, which is what turns the
        // gesture off.
        Intent verify = shadowOf(info).getNextStartedActivityForResult().intent;
        GesturePasswordActivity off = open(verify);
        draw(off, 0, 1, 2, 5);
        shadowOf(info).receiveResult(verify, Activity.RESULT_OK, new Intent());
        assertFalse(GesturePasswordUtil.isGestureSet());
        assertEquals(info.getString(R.string.ty_gesture_not_set),
                Rows.subTitle(Rows.row(funcList(), info.getString(R.string.ty_profile_gesture))));
    }

    /**
     * Builds each row afresh from the adapter and returns the first whose texts contain the title.
     * Fails the test when no row does.
     */
    private View rowView(String title) {
        ListView list = funcList();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (Rows.texts(row).contains(title)) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }
}

/*
 * Drives the feedback screens in order under Robolectric. The list starts empty, a new feedback
 * goes through the subject list to the writing screen, an over-long text is refused, and the sent
 * text opens its thread. Each screen is reached by next, which waits for the intent the previous
 * screen started, checks its target class and launches it, so the steps must follow the order in
 * which the app starts screens. The cloud's record of the thread is checked alongside the screen,
 * and a second FeedbackActivity confirms that the thread is listed afterwards.
 */
package com.syteno.stencil.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.personalCenter.AddFeedbackActivity;
import com.syteno.stencil.activity.personalCenter.ChooseFeedbackTypeActivity;
import com.syteno.stencil.activity.personalCenter.FeedbackActivity;
import com.syteno.stencil.activity.personalCenter.FeedbackListActivity;
import com.syteno.stencil.support.Accounts;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;
import com.tuya.smart.android.user.bean.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Feedback: a subject is chosen, the text written and sent; the thread is listed, opened,
 * and the FAQ opens from it.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * The account logged in fresh for each test; its uid finds the thread in the cloud.
     */
    private User user;

    @Before
    public void setUp() {
        StandIns.startAll();
        user = Accounts.loginFresh();
    }

    /**
     * Polls for the next started intent instead of reading it once, since a screen may start it
     * only after background work. The one-slot array lets the lambda keep the intent it found, and
     * a wrong target class fails before anything is launched.
     */
    private static <T> T next(Class<T> type) {
        Intent[] next = new Intent[1];
        Ui.waitUntil("the next screen", () -> (next[0] = Ui.nextStarted()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return type.cast(Ui.launch(next[0]));
    }

    /**
     * Submits through the toolbar menu item, as a tap would. Idling then lets the check, the toast
     * or the next screen follow before the caller looks.
     */
    private static void send(AddFeedbackActivity add, String text) {
        ((EditText) add.findViewById(R.id.et_feedback)).setText(text);
        add.getToolBar().getMenu().performIdentifierAction(R.id.action_submit, 0);
        Ui.idle();
    }

    @Test
    public void feedbackIsSentListedAndOpened() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        Ui.waitUntil("the empty list", () -> feedback.mTip.getVisibility() == View.VISIBLE);
        feedback.findViewById(R.id.btn_new_feedback).performClick();

        ChooseFeedbackTypeActivity choose = next(ChooseFeedbackTypeActivity.class);
        Ui.waitUntil("the subjects", () -> choose.mListView.getAdapter().getCount() > 0);
        Rows.tap(choose.mListView, "Using the app");

        AddFeedbackActivity add = next(AddFeedbackActivity.class);
        // A new char array is all '\0', so replace gives 241 'x' characters. The screen must
        // refuse that with the out-of-range toast and stay open for the second send.
        send(add, new String(new char[241]).replace('\0', 'x'));
        assertEquals(add.getString(R.string.feedback_out_of_range), ShadowToast.getTextOfLatestToast());
        send(add, "The timer list is empty after a restart");

        FeedbackListActivity thread = next(FeedbackListActivity.class);
        Ui.waitUntil("the thread", () -> Ui.texts(thread).toString().contains("The timer list is empty after a restart"));
        // The thread for subject key "app" and index 1 holds two messages, which fits the sent
        // text plus the reply checked on the screen just below.
        assertEquals(2, StandIns.cloud().personal().threadOf(user.getUid(), 1, "app").messages.size());
        assertTrue(Ui.texts(thread).toString().contains("Thanks, we got your message"));

        thread.findViewById(R.id.tv_feedback_faq).performClick();
        Intent faq = Ui.nextStarted();
        // The FAQ screen is not launched; only the extras of its intent are checked.
        assertEquals("file:///android_asset/faq_en.html", faq.getStringExtra("Uri"));
        assertEquals(thread.getString(R.string.feedback_faq), faq.getStringExtra("title"));

        // A new FeedbackActivity has to load the thread from the cloud, so its list ends with
        // exactly one row, titled with the chosen subject.
        FeedbackActivity again = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        Ui.waitUntil("the thread listed", () -> again.mListView.getAdapter().getCount() == 1);
        Rows.tap(again.mListView, "Using the app");
        FeedbackListActivity opened = next(FeedbackListActivity.class);
        Ui.waitUntil("the thread opened", () -> Ui.texts(opened).toString().contains("The timer list is empty after a restart"));
    }
}

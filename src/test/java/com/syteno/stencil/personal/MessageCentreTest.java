/*
 * Checks the message centre, from the personal centre's red dot to editing the list and following
 * a link. Three messages are posted to the cloud for the logged-in user before the centre opens,
 * and the last posted is shown first. Two rows are ticked in edit mode and deleted. The remaining
 * row carries a link, which opens the feedback screen and closes the message list, and coming back
 * to home clears the dot.
 */
package com.syteno.stencil.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.personalCenter.FeedbackActivity;
import com.syteno.stencil.activity.personalCenter.MessageActivity;
import com.syteno.stencil.support.Accounts;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;
import com.tuya.smart.android.user.bean.User;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.PersonalActions;

/**
 * The message centre: messages listed and marked read, some ticked and deleted, one's link
 * opened.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    private User user;

    @Before
    public void setUp() {
        StandIns.startAll();
        user = Accounts.loginFresh();
    }

    /**
     * Reads the titles of the rows currently laid out, in screen order; rows off screen are not
     * included.
     */
    private static List<String> shown(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.tv_msg_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void messagesAreListedDeletedAndOpenedAndTheRedDotClears() {
        PersonalActions cloud = StandIns.cloud().personal();
        cloud.postMessage(user.getUid(), "Welcome", "Your account is ready", null);
        cloud.postMessage(user.getUid(), "Maintenance", "Tonight 2:00-3:00", null);
        // Only this message has a link, and tapping through it must open FeedbackActivity. It is
        // posted last and so appears first in the list.
        cloud.postMessage(user.getUid(), "Feedback answered", "See the answer", "syteNo://helpAndFeedBack");

        PersonalHome centre = PersonalHome.open();
        String title = RuntimeEnvironment.getApplication().getString(R.string.message_center);
        // The dot appears only once the centre learns of the unread messages, so the test waits
        // for it.
        Ui.waitUntil("the red dot", () -> Rows.row(centre.menu(), title).isNeedShowRedDot());
        Intent open = centre.tap(title);
        assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());

        MessageActivity messages = Ui.launch(open);
        RecyclerView list = messages.findViewById(R.id.rv_message);
        Ui.waitUntil("the messages", () -> list.getChildCount() == 3);
        // The newest message comes first, and its title view holds the title and body joined by a
        // newline.
        assertEquals("Feedback answered\nSee the answer", shown(list).get(0));

        // In edit mode a row tap ticks the row instead of opening it. Rows 1 and 2, the two other
        // messages, are chosen, which leaves the linked one.
        messages.getToolBar().getMenu().performIdentifierAction(R.id.action_message_edit, 0);
        Ui.idle();
        list.getChildAt(1).performClick();
        list.getChildAt(2).performClick();
        messages.findViewById(R.id.btn_message_delete).performClick();
        Ui.waitUntil("the deletion", () -> list.getChildCount() == 1);
        // The deletion reaches the cloud too: one message is left there, and the edit bar is
        // hidden again.
        assertEquals(1, cloud.messagesOf(user.getUid()).size());
        assertEquals(View.GONE, messages.findViewById(R.id.ll_message_op).getVisibility());

        list.getChildAt(0).findViewById(R.id.tv_msg_go_next).performClick();
        Intent opened = Ui.nextStarted();
        assertEquals(FeedbackActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(messages.isFinishing());

        // Home resumes, and with the messages read the dot is gone.
        centre.back();
        assertFalse(Rows.row(centre.menu(), title).isNeedShowRedDot());
    }
}

package com.syteno.stencil.sharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.home.HomeGroupActivity;
import com.syteno.stencil.activity.personalCenter.shared.DevShareEditActivity;
import com.syteno.stencil.activity.personalCenter.shared.GroupShareEditActivity;
import com.syteno.stencil.support.Accounts;
import com.syteno.stencil.support.PanelJs;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.sdk.TuyaDeviceShare;
import com.tuya.smart.sdk.api.IResultCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import standin.cloud.DeviceActions;
import standin.device.DeviceStandIn;

/**
 * The share list a device's or a group's panel opens: its members, one removed, one
 * added by number.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareListTest {

    private User first;
    private User second;
    private User me;
    private DeviceStandIn.Device lamp;
    private DeviceActions.Group lights;

    @After
    public void tearDown() {
        // Closing the launched screens after each test keeps one test's activities out of the
        // next.
        Ui.closeLaunched();
    }

    @Before
    public void setUp() {
        StandIns.startAll();
        first = Accounts.loginFresh();
        second = Accounts.loginFresh();
        me = Accounts.loginFresh();
        lamp = StandIns.newDevice(me.getUid(), "plugRN", "Lamp");
        lights = StandIns.cloud().devices().newGroup(me.getUid(), "plugRN", "Lights",
                Collections.singletonList(lamp.gwId));
        // One flag per share call, set by its index in that call's callback; the wait needs both.
        boolean[] done = new boolean[2];
        TuyaDeviceShare.getInstance().addShareUserForDevs(Accounts.COUNTRY_CODE, first.getMobile(),
                Collections.singletonList(lamp.gwId), answer(done, 0));
        TuyaDeviceShare.getInstance().addShareUserForGroup(Accounts.COUNTRY_CODE, first.getMobile(), lights.id,
                answer(done, 1));
        Ui.waitUntil("the shares", () -> done[0] && done[1]);
    }

    /**
     * Builds a callback that marks its slot done; an error throws instead, so the slot stays unset
     * and the wait in setUp does not pass.
     */
    private static IResultCallback answer(boolean[] done, int index) {
        return new IResultCallback() {
            @Override
            public void onSuccess() {
                done[index] = true;
            }

            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        };
    }

    /** Removes the first member and adds the second by number; returns the rows shown then. */
    private List<String> removeFirstAndAddSecond(Intent open) {
        Activity members = Ui.launch(open);
        // Each member row shows the mobile twice, joined by the bar that rows uses, and only the
        // first account is a member at the start.
        assertEquals(Collections.singletonList(first.getMobile() + " | " + first.getMobile()),
                Screens.rows(members, R.id.rv_share_members, 1));
        // Tapping the member opens a choice dialog whose first entry leads to the removal question
        // confirmed below.
        Screens.row(members, R.id.rv_share_members, first.getMobile()).performClick();
        Screens.choose(0);
        Screens.dialogShows("Remove " + first.getMobile() + " from the shared members?");
        Screens.confirm();
        // The empty view shows only once the last member has left the list.
        Ui.waitUntil("the member removed", () -> members.findViewById(R.id.tv_share_members_empty).isShown());

        members.findViewById(R.id.btn_share_member_add).performClick();
        // The add button opens the member screen from the next started intent, and the second
        // account's number is typed there.
        Activity add = Ui.launch(Ui.nextStarted());
        ((EditText) add.findViewById(R.id.et_member_mobile)).setText(second.getMobile());
        add.findViewById(R.id.btn_member_submit).performClick();
        // The add screen finishing marks the member as added; the rows are then read again, and
        // the wait inside rows holds until the refreshed list has a row.
        Ui.waitUntil("the member added", add::isFinishing);
        return Screens.rows(members, R.id.rv_share_members, 1);
    }

    @Test
    public void aDevicesMembersAreShownRemovedAndAdded() {
        // The user opens the device's panel from home and picks its share item.
        HomeGroupActivity home = com.syteno.stencil.groups.Screens.home();
        // The panel is opened from home by the device's name, and its menu item is picked by the
        // sharing title.
        PanelJs panel = PanelJs.attach(com.syteno.stencil.groups.Screens.openPanel(home, "Lamp"));
        com.syteno.stencil.groups.Screens.panelMenu(panel, home.getString(R.string.menu_title_share));
        Ui.idle();
        Intent open = Ui.nextStarted();
        // The intent must name the device share screen, which shows that the panel's menu opened
        // it.
        assertEquals(DevShareEditActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Collections.singletonList(second.getMobile() + " | " + second.getMobile()),
                removeFirstAndAddSecond(open));
        DeviceActions.Gateway gateway = StandIns.cloud().devices().gateway(lamp.gwId);
        assertFalse(gateway.sharedWith.contains(first.getUid()));
        assertTrue(gateway.sharedWith.contains(second.getUid()));
    }

    @Test
    public void aGroupsMembersAreShownRemovedAndAdded() {
        // As the group panel's share menu opens it (GroupPresenter).
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GroupShareEditActivity.class)
                .putExtra("intent_groupid", lights.id);
        // The group is passed by its id in the intent_groupid extra of the intent built above.
        assertEquals(Collections.singletonList(second.getMobile() + " | " + second.getMobile()),
                removeFirstAndAddSecond(open));
        // Group shares are read from each account's shares map, not from the gateway as for the
        // device.
        assertFalse(StandIns.cloud().shares().groupsSharedWith(first.getUid()).containsKey(lights.id));
        assertTrue(StandIns.cloud().shares().groupsSharedWith(second.getUid()).containsKey(lights.id));
    }
}

package com.syteno.stencil.sharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ListView;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.personalCenter.shared.SelectShareDevsActivity;
import com.syteno.stencil.activity.personalCenter.shared.SelectSharedMemberAddActivity;
import com.syteno.stencil.activity.personalCenter.shared.SharedActivity;
import com.syteno.stencil.support.Accounts;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.sdk.TuyaUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import standin.cloud.DeviceActions;
import standin.device.DeviceStandIn;

/**
 * The devices and groups the user chooses are shared with a friend, by a number picked from
 * the contacts; an unknown number is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDevicesTest {

    @Test
    public void chosenDevicesAreSharedWithTheNumberOfAContact() {
        StandIns.startAll();
        User friend = Accounts.loginFresh();
        User me = Accounts.loginFresh();
        DeviceStandIn.Device lamp = StandIns.newDevice(me.getUid(), "lampH5", "Lamp");
        DeviceStandIn.Device plug = StandIns.newDevice(me.getUid(), "plugRN", "Plug");
        DeviceActions.Group lights = StandIns.cloud().devices().newGroup(me.getUid(), "lampH5", "Lights",
                Collections.singletonList(lamp.gwId));
        // The provider must be registered before Contacts.add because its onCreate empties the
        // contacts; registering it under the contacts authority sends the app's contact queries to
        // it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);

        // From the start to "Sharing" in the personal centre: add a share.
        SharedActivity friends = Screens.fromTheStart();
        // The chooser lists what the SDK holds, so the test waits until both devices and the group
        // are loaded before opening it.
        Ui.waitUntil("the device list", () -> TuyaUser.getDeviceInstance().getDevList().size() == 2
                && TuyaUser.getDeviceInstance().getGroupList().size() == 1);
        friends.getToolBar().getMenu().performIdentifierAction(R.id.action_share_add, 0);
        SelectShareDevsActivity choose = Ui.launch(Ui.nextStarted());
        // Groups first, then devices; all chosen to begin with.
        java.util.List<String> rows = Screens.rows(choose, R.id.rv_share_devs, 3);
        // The group comes first; the test leaves the order of the devices open.
        assertEquals("Lights", rows.get(0));
        assertTrue(rows.containsAll(Arrays.asList("Lamp", "Plug")));
        // Every row starts chosen, so clicking the plug's switch leaves the lamp and the group
        // chosen.
        Screens.row(choose, R.id.rv_share_devs, "Plug").findViewById(R.id.sb_share_dev).performClick();
        choose.findViewById(R.id.btn_share_devs_next).performClick();
        SelectSharedMemberAddActivity member = Ui.launch(Ui.nextStarted());

        EditText mobile = member.findViewById(R.id.et_member_mobile);
        // A number that belongs to no account is refused with the dialog checked below.
        mobile.setText("5559999999");
        member.findViewById(R.id.btn_member_submit).performClick();
        Screens.dialogShows("This account is not registered");

        member.findViewById(R.id.tv_member_contacts).performClick();
        // Choosing from contacts starts an activity for a result with ACTION_PICK; the test
        // answers it without opening any picker.
        Intent pick = shadowOf(member).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        String number = friend.getMobile();
        // The number is handed back formatted, so a mobile of 5551234567 becomes 555 123-4567, and
        // the field has to end up holding the digits alone.
        shadowOf(member).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Contacts.add("Friend",
                number.substring(0, 3) + " " + number.substring(3, 6) + "-" + number.substring(6))));
        assertEquals(number, mobile.getText().toString());
        member.findViewById(R.id.btn_member_submit).performClick();
        // The member screen finishing marks the share as sent.
        Ui.waitUntil("the share", member::isFinishing);

        ListView sent = friends.findViewById(R.id.list_sent);
        Ui.waitUntil("the friend in the sent list", () -> sent.getAdapter().getCount() == 1);
        assertTrue(Ui.texts(sent.getAdapter().getView(0, null, sent)).contains(number));
        assertTrue(StandIns.cloud().devices().gateway(lamp.gwId).sharedWith.contains(friend.getUid()));
        assertFalse(StandIns.cloud().devices().gateway(plug.gwId).sharedWith.contains(friend.getUid()));
        // The group share maps the group id to the account that shared it.
        assertEquals(me.getUid(), StandIns.cloud().shares().groupsSharedWith(friend.getUid()).get(lights.id));
    }
}

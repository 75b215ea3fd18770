package com.syteno.stencil.sharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.personalCenter.shared.ReceivedUserShareEditActivity;
import com.syteno.stencil.activity.personalCenter.shared.ShareSettingActivity;
import com.syteno.stencil.activity.personalCenter.shared.SharedActivity;
import com.syteno.stencil.activity.personalCenter.shared.UserShareEditActivity;
import com.syteno.stencil.support.Accounts;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;
import com.tuya.smart.android.user.api.IAddShareCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.sdk.TuyaDeviceShare;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

import standin.device.DeviceStandIn;

/**
 * The friends screen, both ways: the shares I sent (rename, change what is shared, remove)
 * and, logged in as the friend, the share received (rename).
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    private User friend;
    private User me;
    private DeviceStandIn.Device lamp;
    private DeviceStandIn.Device plug;

    /** I share my lamp with the friend, as the member screen does. */
    @Before
    public void setUp() {
        StandIns.startAll();
        friend = Accounts.loginFresh();
        me = Accounts.loginFresh();
        lamp = StandIns.newDevice(me.getUid(), "lampH5", "Lamp");
        plug = StandIns.newDevice(me.getUid(), "plugRN", "Plug");
        // A one-element array lets the anonymous callback set the flag, since a captured local
        // must be effectively final.
        boolean[] shared = new boolean[1];
        // Only the lamp's gateway id is listed, which is why the plug is shared later through its
        // switch.
        TuyaDeviceShare.getInstance().addShare(Accounts.COUNTRY_CODE, friend.getMobile(),
                Collections.singletonList(lamp.gwId), new ArrayList<Long>(), false, new IAddShareCallback() {
                    @Override
                    public void onSuccess(Long id) {
                        shared[0] = true;
                    }

                    @Override
                    public void onError(String code, String error) {
                        // An error throws instead of setting the flag, so the wait below never
                        // passes.
                        throw new AssertionError(error);
                    }
                });
        // Waiting makes the share exist in the cloud before any screen reads it.
        Ui.waitUntil("the share", () -> shared[0]);
    }

    private static SharedActivity openFriends(int tab) {
        // The current_tab extra picks the tab the screen opens on; the activity is built directly
        // and the test does not close it.
        return Robolectric.buildActivity(SharedActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SharedActivity.class).putExtra("current_tab", tab))
                .setup().get();
    }

    private static ListView loaded(SharedActivity friends, int listId) {
        ListView list = friends.findViewById(listId);
        // A list that stays empty means the shares never loaded, and the wait fails under the
        // given label.
        Ui.waitUntil("the list", () -> list.getAdapter().getCount() > 0);
        return list;
    }

    @Test
    public void sentSharesAreRenamedChangedAndRemovedAndTheFriendSeesTheirs() {
        SharedActivity friends = openFriends(SharedActivity.TAB_SENT);
        ListView sent = loaded(friends, R.id.list_sent);
        // Tapping the first row opens the editor of that friend's share.
        Screens.press(sent, 0, false);
        UserShareEditActivity edit = Ui.launch(Ui.nextStarted());
        // The rows are sorted because the test checks which devices are listed, not their order;
        // the plug is listed although only the lamp is shared so far.
        assertEquals(java.util.Arrays.asList("Lamp", "Plug"), sorted(Screens.rows(edit, R.id.rv_share_devs, 2)));
        Screens.row(edit, R.id.rv_share_devs, "Plug").findViewById(R.id.sb_share_dev).performClick();
        Ui.waitUntil("the plug shared", () -> StandIns.cloud().devices().gateway(plug.gwId).sharedWith.contains(friend.getUid()));
        edit.findViewById(R.id.tv_share_user_name).performClick();
        Screens.typeAndConfirm("Bob");
        // The row is rebuilt from the adapter of the friends screen that is still open, so the new
        // name shows only once that list is refreshed.
        Ui.waitUntil("the new name in the list", () -> Ui.texts(sent.getAdapter().getView(0, null, sent)).contains("Bob"));

        // The friend sees the share under my number and gives me a name.
        Accounts.login(friend.getMobile());
        SharedActivity theirs = openFriends(SharedActivity.TAB_RECEIVED);
        ListView received = loaded(theirs, R.id.list_received);
        // The received share is listed under the sharer's mobile.
        assertTrue(Ui.texts(received.getAdapter().getView(0, null, received)).contains(me.getMobile()));
        Screens.press(received, 0, false);
        ReceivedUserShareEditActivity shown = Ui.launch(Ui.nextStarted());
        // Both devices show here because the plug was shared above.
        assertEquals(java.util.Arrays.asList("Lamp", "Plug"), sorted(Screens.rows(shown, R.id.rv_share_devs, 2)));
        shown.findViewById(R.id.tv_share_user_name).performClick();
        Screens.typeAndConfirm("Alice");
        Ui.waitUntil("the name given", () -> Ui.texts(received.getAdapter().getView(0, null, received)).contains("Alice"));

        // Back as me: removing the share ends it.
        Accounts.login(me.getMobile());
        SharedActivity mine = openFriends(SharedActivity.TAB_SENT);
        ListView mineSent = loaded(mine, R.id.list_sent);
        // A long press, unlike the taps above, opens the list of actions whose first entry is then
        // chosen.
        Screens.press(mineSent, 0, true);
        Screens.choose(0);
        Screens.dialogShows("Stop sharing with " + friend.getMobile() + "?");
        Screens.confirm();
        // The empty view shows only after the last share has left the list.
        Ui.waitUntil("the empty list", () -> mine.findViewById(R.id.tv_sent_empty).isShown());
        // Removing the share ends it for both devices: the one shared in setUp and the one added
        // through the switch.
        assertFalse(StandIns.cloud().devices().gateway(lamp.gwId).sharedWith.contains(friend.getUid()));
        assertFalse(StandIns.cloud().devices().gateway(plug.gwId).sharedWith.contains(friend.getUid()));
    }

    @Test
    public void devicesAddedLaterAreSharedOnceChosen() {
        SharedActivity friends = openFriends(SharedActivity.TAB_SENT);
        Screens.press(loaded(friends, R.id.list_sent), 0, false);
        UserShareEditActivity edit = Ui.launch(Ui.nextStarted());
        TextView state = edit.findViewById(R.id.tv_share_new);
        // The number field filling in marks the share as read, so the Off state below is the
        // loaded value and not the layout's default.
        Ui.waitUntil("the share read", () -> ((TextView) edit.findViewById(R.id.et_share_user_number)).length() > 0);
        assertEquals("Off", state.getText().toString());
        edit.findViewById(R.id.ll_share_new).performClick();
        ShareSettingActivity setting = Ui.launch(Ui.nextStarted());
        setting.findViewById(R.id.sb_share_new).performClick();
        // The editor's state changes once the setting screen reports the change, without the
        // editor being reopened.
        Ui.waitUntil("the editor told", () -> "On".equals(state.getText().toString()));

        DeviceStandIn.Device fan = StandIns.newDevice(me.getUid(), "plugRN", "Fan");
        // The check runs with no wait right after the device is made, so sharing of later devices
        // has to apply as soon as the device exists.
        assertTrue(StandIns.cloud().devices().gateway(fan.gwId).sharedWith.contains(friend.getUid()));
    }

    private static java.util.List<String> sorted(java.util.List<String> rows) {
        // Copies first, so the list returned by Screens.rows is left unchanged.
        java.util.List<String> out = new ArrayList<>(rows);
        Collections.sort(out);
        return out;
    }
}

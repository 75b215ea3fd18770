/*
 * Drives the screen that adds a share member for one device. With the default country, a malformed
 * number gets a toast and no dialog, and a registered number under the wrong calling code brings
 * the not-registered dialog. After China is picked through the country list and its result is
 * handed back, the same number goes through, the screen closes, and the cloud records the device
 * as shared with the friend's account.
 */
package com.syteno.stencil.sharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.login.CountryListActivity;
import com.syteno.stencil.activity.personalCenter.shared.SelectSharedMemberAddActivity;
import com.syteno.stencil.support.Accounts;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.widget.contact.ContactItemInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.cloud.CloudStore;
import standin.device.DeviceStandIn;

/**
 * The member of a new share: a typed number is checked before it goes out, and it goes out with
 * the country code chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareMemberTest {

    @Test
    public void aNumberIsCheckedAndSentWithTheChosenCountryCode() {
        StandIns.startAll();
        String phone = Accounts.newPhone();
        // The friend is registered under calling code 86 while the screen opens on +1, so the
        // first submit of this number cannot find the account.
        CloudStore.Account friend = StandIns.cloud().accounts().createPhoneAccount("86", phone, Accounts.PASSWORD);
        User me = Accounts.loginFresh();
        DeviceStandIn.Device lamp = StandIns.newDevice(me.getUid(), "lampH5", "Lamp");
        // The device id goes in as the extra the screen reads, and setup() takes the activity
        // through create, start and resume before any view is looked up.
        SelectSharedMemberAddActivity add = Robolectric.buildActivity(SelectSharedMemberAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectSharedMemberAddActivity.class)
                        .putExtra("intent_devids", new String[]{lamp.gwId})).setup().get();
        TextView country = add.findViewById(R.id.tv_member_country);
        EditText mobile = add.findViewById(R.id.et_member_mobile);
        assertEquals("United States +1", country.getText().toString());

        mobile.setText("12ab");
        add.findViewById(R.id.btn_member_submit).performClick();
        assertEquals("Enter your phone number", ShadowToast.getTextOfLatestToast());
        // With the toast and no dialog, the malformed number was turned away before any lookup
        // could answer.
        assertNull(ShadowDialog.getLatestDialog());

        // The friend's number is not a US one.
        mobile.setText(phone);
        add.findViewById(R.id.btn_member_submit).performClick();
        Screens.dialogShows("This account is not registered");

        add.findViewById(R.id.ll_member_country).performClick();
        // The list is launched from the very intent the country row started for a result, so its
        // result can later be matched back to that request.
        Intent toList = shadowOf(add).getNextStartedActivityForResult().intent;
        CountryListActivity list = Ui.launch(toList);
        ListView rows = list.findViewById(R.id.country_list);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Rows are matched by their display text, which has two spaces before the code, while
            // the add screen's field shows one space.
            if (((ContactItemInterface) rows.getAdapter().getItem(i)).getDisplayInfo().equals("China  +86")) {
                shadowOf(rows).performItemClick(i);
            }
        }
        // Robolectric does not pass results between activities by itself, so the list's result
        // code and intent are handed back to the add screen by hand.
        shadowOf(add).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("China +86", country.getText().toString());
        add.findViewById(R.id.btn_member_submit).performClick();
        // The share completes asynchronously and the screen finishing marks it done, so the cloud
        // is checked only after that.
        Ui.waitUntil("the share", add::isFinishing);
        assertTrue(StandIns.cloud().devices().gateway(lamp.gwId).sharedWith.contains(friend.uid));
    }
}

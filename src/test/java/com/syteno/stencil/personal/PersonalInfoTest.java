/*
 * Checks the personal-info screen against the cloud store reached through StandIns. Each test
 * starts the StandIns, logs in a fresh account and builds the activity before any step. The
 * nickname test drives a rename dialog twice, once with a blank name and once with a real one, and
 * reads the result both on screen and in the stored account. The password test runs the confirm
 * screen with the code the cloud recorded for the account's mobile. It then proves the change by
 * logging in again with the new password.
 */
package com.syteno.stencil.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.login.AccountConfirmActivity;
import com.syteno.stencil.activity.personalCenter.PersonalInfoActivity;
import com.syteno.stencil.support.Accounts;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.android.user.model.LoginWithUsernameModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Personal info: the nickname and the login password.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

    /**
     * Set by setUp for each test; its uid keys the stored account and its mobile keys the sent
     * code and the later login.
     */
    private User user;
    private PersonalInfoActivity info;
    private ListView infoList;

    @Before
    public void setUp() {
        // Order matters: StandIns are started before the login that goes through them, and the
        // activity is built only once the account is logged in.
        StandIns.startAll();
        user = Accounts.loginFresh();
        info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // The nickname row lives in list_info, while the password row is in the separate list_func
        // list.
        infoList = info.findViewById(R.id.list_info);
    }

    /**
     * Opens the nickname row, types into the first EditText of the latest dialog and confirms it,
     * so the rename goes through the app's own dialog handling.
     */
    private void renameTo(String name) {
        Rows.tap(infoList, info.getString(R.string.ty_add_share_nickname));
        Rows.inDialog(EditText.class).setText(name);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the click's callbacks and any toast have run before the caller asserts.
        Ui.idle();
    }

    @Test
    public void nicknameIsChangedInTheCloudAndShownButAnEmptyOneIsRefused() {
        // A name of spaces only counts as empty: the app shows the empty-name toast and the stored
        // nickname of the fresh account stays null.
        renameTo("  ");
        assertEquals(info.getString(R.string.personal_info_nickname_empty), ShadowToast.getTextOfLatestToast());
        assertNull(StandIns.cloud().store().account(user.getUid()).nickname);

        renameTo("Alice");
        // The update reaches the row asynchronously, so the test polls the row's subtitle rather
        // than reading it once.
        Ui.waitUntil("the new nickname", () -> "Alice".equals(
                Rows.subTitle(Rows.row(infoList, info.getString(R.string.ty_add_share_nickname)))));
        assertEquals("Alice", StandIns.cloud().store().account(user.getUid()).nickname);
    }

    @Test
    public void passwordIsChangedWithACodeAndLogsInAfterwards() {
        // Tapping the change-password row must start AccountConfirmActivity; the started intent is
        // taken and launched by hand.
        Rows.tap(info.<ListView>findViewById(R.id.list_func), info.getString(R.string.ty_change_login_keyword));
        Intent confirm = Ui.nextStarted();
        assertEquals(AccountConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        AccountConfirmActivity screen = Ui.launch(confirm);
        // The code is whatever the cloud recorded as sent to this mobile, so the test needs no
        // fixed code.
        String code = StandIns.cloud().accounts().codeSentTo(user.getMobile());
        ((EditText) screen.findViewById(R.id.validate_code)).setText(code);
        ((EditText) screen.findViewById(R.id.password)).setText("new-secret-1");
        screen.findViewById(R.id.account_submit).performClick();
        // The screen finishing is the only sign the test uses that the submit completed.
        Ui.waitUntil("the password change", screen::isFinishing);

        // Slot 1 marks that either callback ran and slot 0 that it was a success; an array is used
        // because the anonymous class can only capture effectively final locals.
        boolean[] loggedIn = new boolean[2];
        // A separate login with the new password proves the cloud itself holds it, not just the
        // screen's state.
        new LoginWithUsernameModel(RuntimeEnvironment.getApplication(), null).loginWithPhone(Accounts.COUNTRY_CODE,
                user.getMobile(), "new-secret-1", new ILoginCallback() {
                    @Override
                    public void onSuccess(User u) {
                        loggedIn[0] = loggedIn[1] = true;
                    }

                    @Override
                    public void onError(String c, String m) {
                        loggedIn[1] = true;
                    }
                });
        // Waiting on slot 1 ends on failure too, so a rejected login fails the assertion below
        // instead of stalling.
        Ui.waitUntil("the login with the new password", () -> loggedIn[1]);
        assertTrue(loggedIn[0]);
    }
}

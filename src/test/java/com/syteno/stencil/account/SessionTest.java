package com.syteno.stencil.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.SplashActivity;
import com.syteno.stencil.activity.home.HomeGroupActivity;
import com.syteno.stencil.activity.personalCenter.PersonalInfoActivity;
import com.syteno.stencil.support.Accounts;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;
import com.tuya.smart.android.user.SyteNoUserManager;
import com.tuya.smart.android.user.api.IReNickNameCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.android.user.model.LoginWithPhoneModel;
import com.tuya.smart.android.user.storage.SessionControl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.SharedPrefs;
import unnamed.UserDatabase;

/**
 * The session jobs: a second start with a stored session, an expired session,
 * logout, the per-user database and preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Before
    public void setUp() {
        StandIns.startAll();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
    }

    /**
     * Builds the splash screen and returns the first intent it starts; the screen itself is
     * dropped because only its routing is checked.
     */
    private static Intent start() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return next();
    }

    private static Intent next() {
        // A one-element array is used because the lambda can only capture effectively final
        // locals. waitUntil keeps polling until Ui hands over a started intent, which the array
        // then holds.
        Intent[] next = new Intent[1];
        Ui.waitUntil("the next screen", () -> (next[0] = Ui.nextStarted()) != null);
        return next[0];
    }

    @Test
    public void secondStartWithAStoredSessionGoesHome() {
        User user = Accounts.loginFresh();
        // A new process: only what was stored is left.
        SessionControl.setSID(null);
        // Clearing the SID first means reaching home proves the splash screen restored the session
        // from storage. The second assertion checks that the restored SID is the one the login
        // produced.
        assertEquals(HomeGroupActivity.class.getName(), start().getComponent().getClassName());
        assertEquals(user.getSid(), SessionControl.getSID());
    }

    @Test
    public void expiredSessionSendsTheUserBackToLogin() {
        User user = Accounts.loginFresh();
        StandIns.cloud().store().expireSessions(user.getUid());
        String[] error = new String[1];
        new LoginWithPhoneModel(RuntimeEnvironment.getApplication(), null).reNickName("renamed", new IReNickNameCallback() {
            @Override
            public void onSuccess() {
                error[0] = "";
            }

            @Override
            public void onError(String code, String message) {
                error[0] = code;
            }
        });
        // Waiting for the login intent also gives the rename callback time to run, so error[0] is
        // read only after the app has reacted to the invalid session.
        Intent login = next();
        assertEquals("USER_SESSION_INVALID", error[0]);
        assertEquals("com.tuya.smart.LoginActivity", login.getAction());
        // The flag is tested with a bit mask, so the intent may carry other flags besides
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_session_expired),
                ShadowToast.getTextOfLatestToast());
        assertFalse(SyteNoUserManager.getInstance().isLogin());
        assertNull(SessionControl.getSID());
    }

    @Test
    public void logoutFromPersonalInfoEndsTheSession() {
        User user = Accounts.loginFresh();
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        info.findViewById(R.id.btn_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("com.tuya.smart.LoginActivity", next().getAction());
        Ui.waitUntil("the cloud logout", () -> StandIns.cloud().store().userOfSession(user.getSid()) == null);
        assertFalse(SyteNoUserManager.getInstance().isLogin());
        // The next start goes to login.
        assertEquals("com.tuya.smart.LoginActivity", start().getAction());
    }

    @Test
    public void eachUserHasItsOwnDatabaseAndPreferences() {
        User first = Accounts.loginFresh();
        // A preference and a cache row are written for the first user; neither may be visible once
        // a second user logs in.
        SharedPrefs.putString("home_note", "first user's");
        // The database is named after the logged-in user's uid, which is what keeps the two users'
        // data apart here.
        assertEquals(first.getUid(), UserDatabase.getInstance().getDatabaseName());
        UserDatabase.getInstance().b().execSQL("INSERT INTO " + UserDatabase.TABLE_CACHE + " VALUES (?, ?, ?)",
                new Object[]{"note", "first", 1L});

        // Logs out in-process without going through the screens, then logs in a different account.
        unnamed.SessionUtil.logout2(RuntimeEnvironment.getApplication(), false);
        User second = Accounts.loginFresh();
        // After the switch, the first user's key reads as an empty string.
        assertEquals("", SharedPrefs.getString("home_note"));
        assertEquals(second.getUid(), UserDatabase.getInstance().getDatabaseName());
        // queryNumEntries counting zero rows shows that the second user's cache table does not
        // hold the row written for the first.
        assertEquals(0, android.database.DatabaseUtils.queryNumEntries(UserDatabase.getInstance().b(),
                UserDatabase.TABLE_CACHE));
    }
}

/*
 * Creates phone accounts in the cloud store under counter-made numbers, then logs them in through
 * the app's own login model, waiting for its callback so a test can go on as a signed-in user.
 * newPhone feeds both loginFresh and tests that need a second account. login assumes the account
 * was made with PASSWORD under COUNTRY_CODE, since those are the values it sends.
 */
package com.syteno.stencil.support;

import com.tuya.smart.android.user.SyteNoUserManager;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.android.user.model.LoginWithUsernameModel;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Accounts for the tests: a new account in the cloud stand-in, logged in through the app's own
 * login (the password login of the login screen), so a test starts "logged in".
 * <p>
 * {@code User user = Accounts.loginFresh();} then start SplashActivity: it goes home.
 */
public final class Accounts {

    /** Calling code of the test accounts (the default country of the test phone). */
    public static final String COUNTRY_CODE = "1";
    /** Password of the accounts {@link #loginFresh()} makes. */
    public static final String PASSWORD = "secret-pass";

    /**
     * Static, so the counter keeps rising across the tests of one run and a number is never handed
     * out twice within it.
     */
    private static final AtomicInteger NEXT = new AtomicInteger();

    private Accounts() {
    }

    /**
     * A phone number no account has yet.
     */
    public static String newPhone() {
        // The counter is zero-padded to seven digits after 555, e.g. the third call returns
        // "5550000003".
        return String.format("555%07d", NEXT.incrementAndGet());
    }

    /**
     * Makes a phone account with {@link #PASSWORD} in the cloud stand-in and logs it in through
     * the app; returns the logged-in user as the app stored it.
     */
    public static User loginFresh() {
        String phone = newPhone();
        StandIns.cloud().accounts().createPhoneAccount(COUNTRY_CODE, phone, PASSWORD);
        return login(phone);
    }

    /**
     * Logs in (through the app) an account made by {@link #loginFresh()} or made with
     * {@link #PASSWORD} in the cloud stand-in; returns the logged-in user as the app stored it.
     */
    public static User login(String phone) {
        // One-element arrays let the anonymous callback set values that this method reads after
        // waiting.
        final String[] error = new String[1];
        final boolean[] done = new boolean[1];
        new LoginWithUsernameModel(RuntimeEnvironment.getApplication(), null).loginWithPhone(COUNTRY_CODE, phone,
                PASSWORD, new ILoginCallback() {
                    @Override
                    public void onSuccess(User user) {
                        done[0] = true;
                    }

                    @Override
                    public void onError(String code, String message) {
                        error[0] = code + ": " + message;
                        done[0] = true;
                    }
                });
        // The login reports back asynchronously, so this waits until either callback has set done.
        Ui.waitUntil("the login of " + phone, () -> done[0]);
        // A failed login becomes an immediate test failure carrying the code and message, instead
        // of a null user surfacing later.
        if (error[0] != null) {
            throw new AssertionError("login failed: " + error[0]);
        }
        // The user is read from the app's user manager rather than from the callback, so the test
        // gets what the app stored.
        return SyteNoUserManager.getInstance().getUser();
    }
}

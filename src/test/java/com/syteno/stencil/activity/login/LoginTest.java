package com.syteno.stencil.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syteno.activity.SocialActivity;
import com.syteno.stencil.R;
import com.syteno.stencil.activity.SplashActivity;
import com.belrenix.Housekeeper.wxapi.WXEntryActivity;
import com.syteno.stencil.activity.home.HomeGroupActivity;
import com.syteno.stencil.support.Accounts;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;
import com.tuya.smart.android.user.SyteNoUserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.social.FacebookService;
import standin.social.SignInService;
import standin.social.TwitterService;
import unnamed.LoginManager;

/**
 * The account jobs from the start: password login, SMS code login, registration,
 * password reset, third-party login (WeChat, Facebook, Twitter), the country
 * picker.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        StandIns.startAll();
    }

    /** Starts the app with nobody logged in and returns the login screen it opens. */
    static LoginActivity openLoginScreen() {
        // Granted first so the splash screen routes on instead of asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        Ui.waitUntil("the login screen", () -> (next[0] = Ui.nextStarted()) != null);
        return Ui.launch(next[0]);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits for the next screen the app opens and returns the intent. */
    static Intent next() {
        Intent[] next = new Intent[1];
        Ui.waitUntil("the next screen", () -> (next[0] = Ui.nextStarted()) != null);
        return next[0];
    }

    @Test
    public void passwordLoginLandsHomeAndAWrongPasswordStays() {
        String phone = Accounts.newPhone();
        StandIns.cloud().accounts().createPhoneAccount(Accounts.COUNTRY_CODE, phone, "right-pass");
        LoginActivity login = openLoginScreen();

        type(login, R.id.user_name, phone);
        type(login, R.id.password, "wrong-pass");
        login.findViewById(R.id.login_submit).performClick();
        // The error toast comes from the login callback, so waiting for any toast means waiting
        // for the cloud's answer.
        Ui.waitUntil("the error", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Incorrect account or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // With no started intent and a screen that is not finishing, a failed login is shown to
        // leave the user where they were.
        assertNull(Ui.nextStarted());
        assertFalse(SyteNoUserManager.getInstance().isLogin());

        // The same screen is reused: the phone number stays in its field and only the password
        // changes.
        type(login, R.id.password, "right-pass");
        login.findViewById(R.id.login_submit).performClick();
        assertEquals(HomeGroupActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(phone, SyteNoUserManager.getInstance().getUser().getMobile());
        assertTrue(SyteNoUserManager.getInstance().isLogin());
    }

    @Test
    public void smsCodeLoginWithCountdown() {
        LoginActivity login = openLoginScreen();
        login.findViewById(R.id.validate_code_login).performClick();
        LoginWithPhoneActivity screen = Ui.launch(next());
        String phone = Accounts.newPhone();
        type(screen, R.id.phone, phone);
        Button getCode = (Button) screen.findViewById(R.id.get_validate_code);
        getCode.performClick();
        Ui.waitUntil("the code", () -> StandIns.cloud().accounts().codeSentTo(phone) != null && !getCode.isEnabled()
                && getCode.getText().toString().startsWith("Resend"));
        // Advancing the main looper by 61 seconds must run out the countdown, re-enabling the
        // button and restoring its label.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        assertTrue(getCode.isEnabled());
        assertEquals("Get code", getCode.getText().toString());

        type(screen, R.id.validate_code, StandIns.cloud().accounts().codeSentTo(phone));
        screen.findViewById(R.id.login_submit).performClick();
        assertEquals(HomeGroupActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(phone, SyteNoUserManager.getInstance().getUser().getMobile());
    }

    @Test
    public void registerWithEmailCodeAndPassword() {
        LoginActivity login = openLoginScreen();
        // Register is a toolbar menu item, so it is triggered through the menu rather than by a
        // view click.
        login.getToolBar().getMenu().performIdentifierAction(R.id.action_register, 0);
        AccountInputActivity input = Ui.launch(next());
        // The address is built from a new phone number, so each run registers an unused email.
        String email = "new" + Accounts.newPhone() + "@example.com";
        type(input, R.id.account, email);
        input.findViewById(R.id.account_next).performClick();
        AccountConfirmActivity confirm = Ui.launch(next());
        Ui.waitUntil("the email code", () -> StandIns.cloud().accounts().codeSentTo(email) != null);

        String code = StandIns.cloud().accounts().codeSentTo(email);
        // Picks a six-digit code sure to differ from the one sent: 000000, unless that was sent,
        // in which case 000001.
        type(confirm, R.id.validate_code, code.equals("000000") ? "000001" : "000000");
        type(confirm, R.id.password, "mail-pass");
        confirm.findViewById(R.id.account_submit).performClick();
        // Waits on the exact message, so some other toast shown meanwhile does not end the wait
        // early.
        Ui.waitUntil("the error", () -> "Incorrect verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SyteNoUserManager.getInstance().isLogin());

        // The same screen retries with the real code, which must register the account and log in.
        type(confirm, R.id.validate_code, code);
        confirm.findViewById(R.id.account_submit).performClick();
        assertEquals(HomeGroupActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(email, SyteNoUserManager.getInstance().getUser().getEmail());
        assertTrue(SyteNoUserManager.getInstance().isLogin());
    }

    @Test
    public void forgottenPasswordIsResetWithACode() {
        String phone = Accounts.newPhone();
        StandIns.cloud().accounts().createPhoneAccount(Accounts.COUNTRY_CODE, phone, "old-pass");
        LoginActivity login = openLoginScreen();
        login.findViewById(R.id.forget_password).performClick();
        AccountInputActivity input = Ui.launch(next());
        type(input, R.id.account, phone);
        input.findViewById(R.id.account_next).performClick();
        // The intent is kept so the confirm screen's result can later be handed to the input
        // screen with it.
        Intent toConfirm = next();
        AccountConfirmActivity confirm = Ui.launch(toConfirm);
        Ui.waitUntil("the code", () -> StandIns.cloud().accounts().codeSentTo(phone) != null);
        type(confirm, R.id.validate_code, StandIns.cloud().accounts().codeSentTo(phone));
        type(confirm, R.id.password, "new-pass");
        confirm.findViewById(R.id.account_submit).performClick();
        // A successful reset finishes the confirm screen with RESULT_OK. That result is then
        // delivered to the input screen, which must finish too.
        Ui.waitUntil("the reset", confirm::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        shadowOf(input).receiveResult(toConfirm, Activity.RESULT_OK, null);
        assertTrue(input.isFinishing());

        // The login screen opened first is still alive under the others, so the new password is
        // tried on it.
        type(login, R.id.user_name, phone);
        type(login, R.id.password, "new-pass");
        login.findViewById(R.id.login_submit).performClick();
        assertEquals(HomeGroupActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void chosenCountryComesBackToTheLoginScreen() {
        LoginActivity login = openLoginScreen();
        TextView country = (TextView) login.findViewById(R.id.country_name);
        assertEquals("United States +1", country.getText().toString());
        login.findViewById(R.id.country_name).performClick();
        Intent toList = next();
        CountryListActivity list = Ui.launch(toList);
        android.widget.ListView rows = (android.widget.ListView) list.findViewById(R.id.country_list);
        // Finds China's row by its display text, in which the list puts two spaces before the code
        // while the login screen shows one.
        int china = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (((com.tuya.smart.widget.contact.ContactItemInterface) rows.getAdapter().getItem(i)).getDisplayInfo()
                    .equals("China  +86")) {
                china = i;
            }
        }
        // Clicking the row finishes the list with a result, which goes back to the login screen
        // together with the intent that opened the list.
        shadowOf(rows).performItemClick(china);
        assertTrue(list.isFinishing());
        shadowOf(login).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("China +86", country.getText().toString());
        // The choice is kept: the next login screen starts with it.
        assertEquals("China +86", ((TextView) openLoginScreen().findViewById(R.id.country_name)).getText().toString());
    }

    /** Taps the login screen's button of the platform and returns the social screen's intent. */
    static Intent tapSocial(LoginActivity login, int type) {
        // Each social button carries its platform type as a tag, and the button whose tag equals
        // the type is clicked. With no match, nothing is clicked.
        android.view.ViewGroup social = (android.view.ViewGroup) login.findViewById(R.id.social_login_container);
        for (int i = 0; i < social.getChildCount(); i++) {
            // Integer.valueOf(type).equals makes a missing tag compare false instead of failing on
            // unboxing.
            if (Integer.valueOf(type).equals(social.getChildAt(i).getTag(R.id.social_login_type))) {
                social.getChildAt(i).performClick();
            }
        }
        return next();
    }

    /** The web page under the view, or null. */
    static WebView page(View view) {
        // Depth-first: the first WebView found in child order is returned.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView page = page(((ViewGroup) view).getChildAt(i));
            if (page != null) {
                return page;
            }
        }
        return null;
    }

    /** The user answers on the page, which sends the browser on to where its answer says. */
    static void answer(WebView page, java.util.function.UnaryOperator<String> site) {
        // Hands the page's client the URL the user's answer leads to, as if the page had navigated
        // there. site maps the last loaded URL to that answer.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, site.apply(shadowOf(page).getLastLoadedUrl()));
    }

    /** A Facebook login from the login screen through the SDK's login page. */
    static void facebookLogin(LoginActivity login) {
        // Three screens are chained: login starts the social screen, which starts the Facebook
        // login activity, whose page sits in a dialog. Results travel back the other way, from
        // Facebook to social and then from social to login, each with the intent that started that
        // screen.
        Intent toSocial = tapSocial(login, LoginManager.TYPE_FACEBOOK);
        SocialActivity social = Ui.launch(toSocial);
        Intent toFacebook = next();
        Activity facebook = Ui.launch(toFacebook, social);
        answer(page(ShadowDialog.getLatestDialog().getWindow().getDecorView()), FacebookService::loginPage);
        // Each wait lets a screen handle the answer before its result is read.
        Ui.waitUntil("Facebook's answer", facebook::isFinishing);
        shadowOf(social).receiveResult(toFacebook, shadowOf(facebook).getResultCode(), shadowOf(facebook).getResultIntent());
        Ui.waitUntil("the social login", social::isFinishing);
        shadowOf(login).receiveResult(toSocial, shadowOf(social).getResultCode(), shadowOf(social).getResultIntent());
    }

    @Test
    public void facebookLoginLandsHomeAndADeclinedOneIsCancelled() {
        StandIns.facebook();
        // The provider's signed-in user supplies the nickname the app takes on at login.
        SignInService.signIn("fb", "facebook friend");
        LoginActivity login = openLoginScreen();
        // The first attempt is declined and must leave only the cancel toast. The second, with
        // nothing declined, must go home.
        SignInService.declineNext("fb");
        facebookLogin(login);
        assertEquals("Third-party login cancelled", ShadowToast.getTextOfLatestToast());
        assertNull(Ui.nextStarted());

        facebookLogin(login);
        assertEquals(HomeGroupActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("facebook friend", SyteNoUserManager.getInstance().getUser().getNickName());

        // Logged out, another Facebook user logs in.
        unnamed.SessionUtil.logout2(login, false);
        // A different signed-in user must show up as the new nickname, so the app really asked the
        // provider again.
        SignInService.signIn("fb", "other friend");
        // Logging out starts the login screen again, and that new screen is the one used for the
        // second login.
        facebookLogin(Ui.launch(next()));
        assertEquals(HomeGroupActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("other friend", SyteNoUserManager.getInstance().getUser().getNickName());
    }

    /** A Twitter login from the login screen through Twitter's authorisation page. */
    static void twitterLogin(LoginActivity login, TwitterService twitter) {
        Intent toSocial = tapSocial(login, LoginManager.TYPE_TWITTER);
        SocialActivity social = Ui.launch(toSocial);
        // Twitter's page sits inside the social screen itself rather than a separate activity, and
        // appears asynchronously, so the wait is for the WebView before answering.
        Ui.waitUntil("Twitter's page", () -> page(social.getWindow().getDecorView()) != null);
        answer(page(social.getWindow().getDecorView()), twitter::loginPage);
        Ui.waitUntil("the social login", social::isFinishing);
        shadowOf(login).receiveResult(toSocial, shadowOf(social).getResultCode(), shadowOf(social).getResultIntent());
    }

    @Test
    public void twitterLoginLandsHomeAndARefusedOneFails() {
        TwitterService twitter = StandIns.twitter();
        SignInService.signIn("tw", "twitter friend");
        LoginActivity login = openLoginScreen();
        SignInService.declineNext("tw");
        twitterLogin(login, twitter);
        // A refusal on Twitter counts as a failure, not as a cancellation the way it does on
        // Facebook.
        assertEquals("Third-party login failed", ShadowToast.getTextOfLatestToast());
        assertNull(Ui.nextStarted());

        twitterLogin(login, twitter);
        assertEquals(HomeGroupActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("twitter friend", SyteNoUserManager.getInstance().getUser().getNickName());
    }

    @Test
    public void weChatLoginAnswersThroughWXEntryActivity() {
        SignInService.signIn("wx", "wechat friend");
        LoginActivity login = openLoginScreen();
        Intent toSocial = tapSocial(login, LoginManager.TYPE_WECHAT);
        SocialActivity socialScreen = Ui.launch(toSocial);
        // The WeChat answer arrives as a started WXEntryActivity, which hands it on and finishes
        // at once.
        WXEntryActivity weChatAnswer = Ui.launch(next());
        assertTrue(weChatAnswer.isFinishing());
        Ui.waitUntil("the social login", socialScreen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(socialScreen).getResultCode());

        // RESULT_OK is passed, as the assertion above established.
        shadowOf(login).receiveResult(toSocial, Activity.RESULT_OK, shadowOf(socialScreen).getResultIntent());
        assertEquals(HomeGroupActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("wechat friend", SyteNoUserManager.getInstance().getUser().getNickName());
    }
}

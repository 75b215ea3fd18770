/*
 * Covers the personal centre tab as reached through PersonalHome: the user shown, menu rows from
 * the app and from the cloud, settings, nickname edits, logout and a second login, a phone change
 * with a texted code, and the environment switch. Most steps tap a row or button, take the intent
 * the app started and launch it with Ui. The environment test changes static config, and tearDown
 * puts it back to online after every test so that later tests reach the same hosts.
 */
package com.syteno.stencil.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.personalCenter.BindCellphoneActivity;
import com.syteno.stencil.activity.personalCenter.BindCellphoneSuccActivity;
import com.syteno.stencil.activity.personalCenter.ENVActivity;
import com.syteno.stencil.activity.personalCenter.PersonalInfoActivity;
import com.syteno.stencil.activity.personalCenter.SettingActivity;
import com.syteno.stencil.app.StencilApp;
import com.syteno.stencil.component.webview.config.EnvEnum;
import com.syteno.stencil.support.Accounts;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.android.user.SyteNoUserManager;
import com.tuya.smart.android.user.bean.User;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppConfig;
import unnamed.AppContextHolder;
import unnamed.WebConfig;

/**
 * The personal centre of home tab 2, the phone number changed with a code from it,
 * and the developer's environment switch where debug builds show it.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest {

    /**
     * Logged in fresh before each test; its mobile is what the centre shows as the user name.
     */
    private User user;

    @Before
    public void setUp() {
        StandIns.startAll();
        user = Accounts.loginFresh();
    }

    @After
    public void tearDown() {
        // These static settings outlive a test within one process, so they are reset even when a
        // test fails midway.
        AppConfig.debugMode = false;
        AppContextHolder.setEnvConfig(StencilApp.EnvConfig.ONLINE);
        WebConfig.env = EnvEnum.ONLINE;
        StandIns.cloud(); // the hosts set again
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void centreShowsTheUserTheMenusOfTheThemeAndOfTheCloud() {
        PersonalHome centre = PersonalHome.open();
        assertEquals(user.getMobile(), centre.centre.mUserName.getText().toString());

        List<String> rows = Rows.titles(centre.menu());
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList(text(R.string.experience_center),
                text(R.string.ty_profile_scan), text(R.string.menu_title_share), text(R.string.message_center),
                text(R.string.feedback_faq), text(R.string.menu_title_feed_back), text(R.string.menu_title_about))));
        // This row must be absent while AppConfig.debugMode is not set;
        // debugBuildsSwitchTheEnvironment sets the flag to see it.
        assertFalse(rows.contains("测试环境切换"));

        // The cloud's rows come with the next showing of the centre.
        centre.backUntilRow("Phone number");
        String phone = user.getMobile();
        // The number is masked to its first three and last four digits, so a mobile of 13812345678
        // shows as 138***5678.
        assertEquals(phone.substring(0, 3) + "***" + phone.substring(phone.length() - 4),
                Rows.subTitle(Rows.row(centre.menu(), "Phone number")));

        centre.centre.getToolBar().getMenu().performIdentifierAction(R.id.action_setting, 0);
        assertEquals(SettingActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());

        // The nickname changed in personal info shows in the centre at once.
        centre.centre.mUserName.performClick();
        Intent info = Ui.nextStarted();
        assertEquals(PersonalInfoActivity.class.getName(), info.getComponent().getClassName());
        PersonalInfoActivity infoScreen = Ui.launch(info);
        Rows.tap(infoScreen.findViewById(R.id.list_info), text(R.string.ty_add_share_nickname));
        Rows.inDialog(EditText.class).setText("Bob");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.waitUntil("the nickname in the centre", () -> "Bob".equals(centre.centre.mNickName.getText().toString()));
    }

    @Test
    public void centreShowsTheAccountLoggedInAfterALogout() {
        PersonalHome first = PersonalHome.open();
        first.centre.mUserName.performClick();
        PersonalInfoActivity info = Ui.launch(Ui.nextStarted());
        info.findViewById(R.id.btn_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] login = new Intent[1];
        Ui.waitUntil("the login screen", () -> (login[0] = Ui.nextStarted()) != null);
        assertEquals("com.tuya.smart.LoginActivity", login[0].getAction());
        // The first home is taken down by hand, as the system would after logout, so that the
        // second opening does not reuse it.
        first.home.pause().stop().destroy();

        User second = Accounts.loginFresh();
        // openAgain keeps the cached tab fragment, so this checks that the centre shows the new
        // account even without a new fragment.
        PersonalHome centre = PersonalHome.openAgain();
        assertEquals(second.getMobile(), centre.centre.mUserName.getText().toString());
    }

    @Test
    public void phoneNumberIsChangedWithACode() {
        PersonalHome centre = PersonalHome.open();
        centre.backUntilRow("Phone number");
        Intent change = centre.tap("Phone number");
        assertEquals(BindCellphoneSuccActivity.class.getName(), change.getComponent().getClassName());
        BindCellphoneSuccActivity bound = Ui.launch(change);
        bound.findViewById(R.id.btn_change_phone).performClick();

        BindCellphoneActivity bind = Ui.launch(Ui.nextStarted());
        String newPhone = Accounts.newPhone();
        ((EditText) bind.findViewById(R.id.phone)).setText(newPhone);
        bind.findViewById(R.id.get_validate_code).performClick();
        // The code is read from the cloud's record of what it sent to the new number, once the
        // request has arrived there.
        Ui.waitUntil("the code", () -> StandIns.cloud().accounts().codeSentTo(newPhone) != null);
        ((EditText) bind.findViewById(R.id.validate_code)).setText(StandIns.cloud().accounts().codeSentTo(newPhone));
        // The submit handler is called directly, with its button as the view.
        bind.login(bind.findViewById(R.id.login_submit));

        Intent[] done = new Intent[1];
        Ui.waitUntil("the number bound", () -> (done[0] = Ui.nextStarted()) != null);
        assertEquals(BindCellphoneSuccActivity.class.getName(), done[0].getComponent().getClassName());
        // Both the cloud's account and the SDK's current user must carry the new number.
        assertEquals(newPhone, StandIns.cloud().store().account(user.getUid()).phone);
        assertEquals(newPhone, SyteNoUserManager.getInstance().getUser().getMobile());
        BindCellphoneSuccActivity shown = Ui.launch(done[0]);
        assertTrue(Ui.texts(shown).toString().contains(newPhone.substring(0, 3) + "***"));
    }

    @Test
    public void debugBuildsSwitchTheEnvironment() {
        AppConfig.debugMode = true;
        PersonalHome centre = PersonalHome.open();
        Intent env = centre.tap("测试环境切换");
        assertEquals(ENVActivity.class.getName(), env.getComponent().getClassName());
        ENVActivity screen = Ui.launch(env);
        screen.findViewById(R.id.btn_env_preview).performClick();
        assertEquals(StencilApp.EnvConfig.PREVIEW, AppContextHolder.getEnvConfig());
        assertEquals("PREVIEW", WebConfig.env.name());
        assertTrue(screen.isFinishing());

        // With no hosts set, the cloud API follows each choice, as the H5 one does.
        System.clearProperty(TuyaSmartNetWork.SETTING_API_URL);
        System.clearProperty(TuyaSmartNetWork.SETTING_H5_URL);
        java.util.Set<String> apis = new java.util.HashSet<>();
        // Each choice reopens the switch screen from the centre, since making a choice finishes
        // that screen.
        for (int choice : new int[]{R.id.btn_env_daily, R.id.btn_env_preview, R.id.btn_env_online}) {
            Ui.launch(centre.tap("测试环境切换")).findViewById(choice).performClick();
            apis.add(TuyaSmartNetWork.getApiUrl());
        }
        assertEquals(3, apis.size());
    }
}

/*
 * Covers the settings screen: the vibration and sound switches, the language choice and the cache.
 * Each test starts the StandIns and logs in a fresh account, then opens the activity through
 * open(), which builds a new instance each time so a second call shows what was persisted. The
 * language test changes the default Locale, which tearDown puts back.
 */
package com.syteno.stencil.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.personalCenter.SettingActivity;
import com.syteno.stencil.support.Accounts;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.SharedPrefs;

/**
 * Settings: feedback of device operations, the language, the cache.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Captured when the test instance is made, before any test body runs, and restored after each
     * test so a chosen language does not carry into later tests.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() {
        StandIns.startAll();
        Accounts.loginFresh();
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void vibrationAndSoundChoicesAreKept() {
        SettingActivity settings = open();
        // The defaults are shake on and sound off.
        assertTrue(settings.mShakeSB.isChecked());
        assertFalse(settings.mVoiceSB.isChecked());
        settings.mShakeSB.performClick();
        settings.mVoiceSB.performClick();
        // The defaults passed here are the opposite of the expected values, so each assertion
        // passes only if the click actually wrote the preference; getBoolean with default true
        // returns false only when false was stored.
        assertFalse(SharedPrefs.getBoolean("setting_shake_state", true));
        assertTrue(SharedPrefs.getBoolean("setting_voice_state", false));

        // A new instance reads the switches back from the stored preferences.
        SettingActivity again = open();
        assertFalse(again.mShakeSB.isChecked());
        assertTrue(again.mVoiceSB.isChecked());
    }

    @Test
    public void anotherLanguageRestartsTheAppInIt() {
        SettingActivity settings = open();
        settings.findViewById(R.id.rl_lang).performClick();
        // The language choices are the list view of the dialog that the language row opens.
        ListView choices = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        Rows.tap(choices, "简体中文");
        // Idles so the choice's handling, the finish and the restart intent, has run.
        Ui.idle();

        assertTrue(settings.isFinishing());
        Intent restart = Ui.nextStarted();
        assertEquals(Intent.ACTION_MAIN, restart.getAction());
        // The restart must clear the task, so the old screens in the previous language do not stay
        // behind.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The reopened screen and the personal-centre menu are read in the chosen language.
        SettingActivity restarted = open();
        assertEquals("设置", restarted.getTitle().toString());
        assertEquals("简体中文", ((TextView) restarted.findViewById(R.id.tv_lang)).getText().toString());
        List<String> centre = Rows.titles(PersonalHome.open().menu());
        assertTrue(centre.toString(), centre.containsAll(Arrays.asList("帮助与反馈", "关于")));
    }

    @Test
    public void cacheSizeIsShownAndCleared() throws Exception {
        // 20 * 1024 = 20480 bytes written into the app's cache dir, so the screen should report
        // about 20 KB.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "panel.zip");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[20 * 1024]);
        }
        SettingActivity settings = open();
        TextView size = settings.findViewById(R.id.tv_cache_size);
        // the app may have cached a few bytes of its own meanwhile
        assertTrue(size.getText().toString(), size.getText().toString().matches("20(\\.\\d+)?KB"));

        settings.findViewById(R.id.rl_cache).performClick();
        // Clearing is asynchronous: the test polls for "0KB" and then checks the file itself was
        // removed.
        Ui.waitUntil("the cache cleared", () -> "0KB".equals(size.getText().toString()));
        assertFalse(cached.exists());
    }
}

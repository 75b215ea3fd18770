/*
 * The helpers are static and keep no state of their own beyond what they change in the platform.
 * changeLanguage replaces the default Locale and the app's resource configuration, which
 * getLanguage and isChinese then read back; screens already shown keep their texts until
 * restarted, which relaunch does by starting the launcher screen in a fresh task. The rest are
 * plain checks and formatters, plus thin wrappers over the vibrator, ringtone, window and settings
 * storage.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Window;
import android.view.WindowManager;

import com.tuya.smart.android.base.database.StorageHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Helpers around the user's account and locale: language and its switch, phone number checks and
 * formatting, time format, texts with the app name, status bar colour and the shake/sound
 * feedback of the panels.
 */
public class AccountUtil {

    /**
     * Language choices stored under "TY_LANG", in the order of the settings list.
     */
    public static final int LANG_SYSTEM = 0;
    /**
     * Any other index, LANG_SYSTEM included, makes changeLanguage use the system locale.
     */
    public static final int LANG_CHINESE = 1;
    public static final int LANG_ENGLISH = 2;
    public static final int LANG_SPANISH = 3;

    /**
     * The length of one feedback shake, in milliseconds.
     */
    private static final long VIBRATE_MILLIS = 200L;

    /**
     * 5 to 15 digits, optionally behind a country code and a dash ("86-13800000000").
     */
    private static final Pattern PHONE_NUMBER = Pattern.compile("^(\\d{1,4}-)?\\d{5,15}$");

    /**
     * Language of the current locale, such as "zh" or "en".
     */
    public static String getLanguage() {
        // Reads the JVM default locale, so it reflects the last changeLanguage call, not the
        // system setting.
        return Locale.getDefault().getLanguage();
    }

    public static boolean isChinese() {
        // Case-insensitive, and the region plays no part, so zh-TW counts as Chinese too.
        return "zh".equalsIgnoreCase(getLanguage());
    }

    public static boolean isChinaLocale(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // Unlike isChinese, this checks the country of the resources' locale rather than the
        // language: en-CN gives true and zh-TW gives false.
        return locale != null && "CN".equalsIgnoreCase(locale.getCountry());
    }

    /**
     * The FAQ page bundled with the app, in English or in Chinese.
     */
    public static String getFaqUrl(boolean english) {
        // URLs into the app's assets folder; anything other than English gets the Chinese page.
        return english ? "file:///android_asset/faq_en.html" : "file:///android_asset/faq_cn.html";
    }

    /**
     * Fills each of the text's format specifiers with the argument. A text without a specifier
     * stays as it is.
     */
    public static String format(String template, String arg) {
        if (template == null) {
            return null;
        }
        try {
            // Each %s becomes %1$s, so every specifier takes the one argument: "%s and %s" with
            // "x" gives "x and x". A template holding another specifier such as %d throws
            // IllegalFormatException, and the template comes back unchanged.
            return String.format(template.replace("%s", "%1$s"), arg);
        } catch (java.util.IllegalFormatException e) {
            return template;
        }
    }

    /**
     * Two digits: 7 gives "07".
     */
    public static String padTime(int value) {
        // Negative numbers and numbers from 10 up are left as they are: -3 gives "-3" and 123
        // gives "123".
        return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
    }

    public static boolean is12HourFormat(Context context) {
        // Follows the system's 12/24-hour setting for this context.
        return !DateFormat.is24HourFormat(context);
    }

    /**
     * The number without its country code: "86-13800000000" gives "13800000000".
     */
    public static String formatMobile(String mobile) {
        if (mobile == null) {
            return null;
        }
        int dash = mobile.lastIndexOf('-');
        // Everything after the last dash is kept; text without a dash comes back unchanged, and a
        // trailing dash gives an empty string.
        return dash >= 0 ? mobile.substring(dash + 1) : mobile;
    }

    public static boolean isPhoneNumber(String text) {
        // Surrounding spaces are trimmed before matching, and null or empty is never a number:
        // "86-1380000" passes, while "+86 1380000" fails on the plus sign and the space.
        return !TextUtils.isEmpty(text) && PHONE_NUMBER.matcher(text.trim()).matches();
    }

    public static boolean isInvalidMobile(String mobile) {
        // The exact negation, so null and empty count as invalid.
        return !isPhoneNumber(mobile);
    }

    /**
     * True when the name holds characters a name may not have: control characters or emoji and
     * other characters outside the basic plane.
     */
    public static boolean hasInvalidChars(String name) {
        if (name == null) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char ch = name.charAt(i);
            // Any surrogate char, meaning any character stored as a surrogate pair such as most
            // emoji, makes the name invalid, and so do tab, newline and other control characters.
            if (Character.isISOControl(ch) || Character.isSurrogate(ch)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The boolean setting stored under the key; false when none is stored.
     */
    public static boolean getBooleanValue(String key) {
        return StorageHelper.getBooleanValue(key);
    }

    /**
     * Switches the app's resources to the chosen language (see the LANG_ constants).
     */
    @SuppressWarnings("deprecation")
    public static void changeLanguage(Context context, int langIndex) {
        Locale locale;
        // There is no Locale constant for Spanish, so it is built from its language code.
        switch (langIndex) {
            case LANG_CHINESE:
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case LANG_ENGLISH:
                locale = Locale.ENGLISH;
                break;
            case LANG_SPANISH:
                locale = new Locale("es");
                break;
            default:
                // Resources.getSystem() is not touched by the app's own configuration changes, so
                // this undoes an earlier choice.
                locale = Resources.getSystem().getConfiguration().locale;
                break;
        }
        // Sets the JVM default as well, so getLanguage, isChinese and other Locale.getDefault()
        // readers agree with the resources.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // The current configuration is copied so that only the locale changes; updateConfiguration
        // applies it to this Resources object for strings loaded from now on.
        Configuration config = new Configuration(resources.getConfiguration());
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * Starts the app again from its launcher screen in a new task.
     */
    public static void relaunch(Context context) {
        // The package's launcher intent; it is null when the app has no launcher activity, and
        // then nothing happens.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        // NEW_TASK lets a context that is not an activity start it, and CLEAR_TASK finishes the
        // task's current activities, so the app comes back as if freshly started.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        // setStatusBarColor exists only from Lollipop on; earlier versions are left as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The colour shows only if the status bar is not translucent and the window draws the
            // system bar backgrounds, so both flags are changed first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Shakes the phone and/or plays the notification sound (only while the ringer is in normal
     * mode).
     */
    @SuppressWarnings("deprecation")
    public static void setVibrateAndSound(Context context, boolean vibrate, boolean sound) {
        if (context == null) {
            return;
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // The device is shaken only when it has a vibrator; vibrate(long) is the older
            // one-shot call, hence the deprecation suppression.
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.vibrate(VIBRATE_MILLIS);
            }
        }
        if (sound) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // A null AudioManager does not block the sound; silent and vibrate ringer modes do.
            if (audioManager == null || audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                // The user's default notification sound; getRingtone can return null, and then
                // nothing plays.
                Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
                if (ringtone != null) {
                    ringtone.play();
                }
            }
        }
    }

    public static void playFeedback(Context context, boolean vibrate, boolean sound) {
        setVibrateAndSound(context, vibrate, sound);
    }

    /**
     * Facts about the app and the phone attached to crash reports.
     */
    public static Map<String, String> getAccountInfo() {
        Map<String, String> info = new HashMap<>();
        // appVersion and ttid are read from AppContextHolder at call time.
        info.put("appVersion", AppContextHolder.appVersion);
        info.put("ttid", AppContextHolder.ttid);
        // The language follows changeLanguage because getLanguage reads the default Locale;
        // osSystem is the Android release string and platform is the device model.
        info.put("lang", getLanguage());
        info.put("osSystem", Build.VERSION.RELEASE);
        info.put("platform", Build.MODEL);
        return info;
    }
}

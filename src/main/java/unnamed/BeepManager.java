package unnamed;

import a.does.not.Exists0;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;

import com.ali.fixHelper;

import java.io.Closeable;

/**
 * Manages the beep sound.
 * 管理提示音
 */
public final class BeepManager implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, Closeable {

    /**
     * Assigned by initStatics from the static block, so TAG is set before any instance exists.
     */
    private static String TAG;
    static {
        fixHelper.fixfunc(new int[]{7971, 7972, 7973, 7974, 7975, 7976});
        initStatics();
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    static void initStatics(){
        TAG = BeepManager.class.getSimpleName();
    }


    private Activity activity;
    private MediaPlayer mediaPlayer;
    private boolean playing;
    private boolean beepEnabled;


    /**
     * Whether the beep preference is on and the ringer is in normal mode.
     */
    private static boolean shouldPlayBeep(SharedPreferences prefs, Context activity) {

        // See if sound settings overrides this
        boolean shouldPlayBeep = prefs.getBoolean("preferences_play_beep", false);
        // A missing "preferences_play_beep" key reads as false, so the ringer mode is only checked
        // once the user has turned beeping on.
        if (shouldPlayBeep) {
            AudioManager audioService = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            // Silent and vibrate both suppress the beep; only RINGER_MODE_NORMAL keeps the
            // preference.
            if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
                shouldPlayBeep = false;
            }
        }

        return shouldPlayBeep;
    }

    /**
     * Stores nothing: activity and mediaPlayer start null, and playing and beepEnabled start
     * false.
     */
    public BeepManager(Activity activity) {

    }

    public native void a();

    public native void b();

    @Override
    public native void close();

    @Override
    public native void onCompletion(MediaPlayer mp);

    @Override
    public native boolean onError(MediaPlayer mp, int what, int extra);

}

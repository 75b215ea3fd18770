package unnamed;

import a.does.not.Exists0;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;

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
     * Keeps the activity and reads the beep preference; mediaPlayer starts null and playing false.
     */
    public BeepManager(Activity activity) {
        this.activity = activity;
        this.mediaPlayer = null;
        a();
    }

    public void a() {
        // reads the preference again; the player is made when beeping is on
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        beepEnabled = shouldPlayBeep(prefs, activity);
        if (beepEnabled && mediaPlayer == null) {
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = MediaPlayer.create(activity, Settings.System.DEFAULT_NOTIFICATION_URI);
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnErrorListener(this);
            }
        } else if (!beepEnabled) {
            close();
        }
    }

    public void b() {
        // a code was read: beep once
        if (beepEnabled && mediaPlayer != null && !playing) {
            playing = true;
            mediaPlayer.start();
        }
    }

    @Override
    public void close() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playing = false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // ready for the next beep
        playing = false;
        mp.seekTo(0);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.w(TAG, "beep player error " + what + "/" + extra);
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            // the media server is gone; the scanner can't go on
            activity.finish();
        } else {
            close();
            a();
        }
        return true;
    }

}

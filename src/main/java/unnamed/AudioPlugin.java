/*
 * Plays one sound at a time for the page. execute routes "play" and "stop". play replaces whatever
 * the player field holds with a new MediaPlayer that prepares asynchronously, and the player's
 * listeners answer the call or fire the end event. The player field is the only shared state, and
 * release is the single path that frees and clears it. Each listener compares its own player with
 * the field, so callbacks from an older player never tear down the sound a newer play started.
 * onPause pauses playback and onDestroy frees the player.
 */
package unnamed;

import a.does.not.Exists0;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import com.ali.fixHelper;

/**
 * Plays a sound for the page ("play", "stop"). play and stop take the callback first, the
 * opposite order to execute.
 */
public class AudioPlugin extends WebPlugin {

    static {
        // bind this class's native methods through the hot-fix helper
        fixHelper.fixfunc(new int[]{26273, 26274, 26275, 26276});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The one current player, or null when nothing is loaded; every path that drops it goes
     * through release.
     */
    private MediaPlayer player;

    public AudioPlugin() {}

    /**
     * Plays the sound at data's "url" (or data itself) from the start; the call is answered when
     * playing starts, and the page gets the event "TY.Event.audio.end" when it ends.
     */
    public void play(final CallBackContext callbackContext, String data) {
        String url = data;
        // A leading "{" after trimming selects JSON. For example {"url":"a.mp3"} yields a.mp3,
        // while the plain string "a.mp3" is used as it is.
        if (data != null && data.trim().startsWith("{")) {
            url = JSONObject.parseObject(data).getString("url");
        }
        // Also catches JSON that has no "url" key, which yields null.
        if (TextUtils.isEmpty(url)) {
            callbackContext.sendPluginResult(PluginResult.PARAM_ERR);
            return;
        }
        // The previous sound is freed first, so a second play cuts off the first. The old player's
        // listeners then see player != mp and leave the new player alone.
        release();
        final MediaPlayer mediaPlayer = new MediaPlayer();
        // Stored before setDataSource so that release in the catch below can free it.
        player = mediaPlayer;
        try {
            mediaPlayer.setDataSource(context, Uri.parse(url));
        } catch (IOException | RuntimeException e) {
            // An unparsable URI or unreadable source ends here. The half-built player is freed and
            // the call fails without preparing.
            LogUtil.error("AudioPlugin", "cannot play " + url + ": " + e);
            release();
            callbackContext.sendPluginResult(PluginResult.FAILURE);
            return;
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback starts only after asynchronous preparation, so the call is answered
                // here, not when play returns.
                mp.start();
                callbackContext.success();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // After a later play, mp is no longer the field, and releasing here would kill the
                // newer sound.
                if (player == mp) {
                    release();
                }
                if (webView != null) {
                    CallBackContext.fireEvent(webView, "TY.Event.audio.end", null);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (player == mp) {
                    release();
                }
                callbackContext.sendPluginResult(PluginResult.FAILURE);
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener.
                return true;
            }
        });
        // Returns at once; onPrepared or onError answers the call later.
        mediaPlayer.prepareAsync();
    }

    /**
     * "play" and "stop".
     */
    @Override
    public boolean execute(String actions, String data, CallBackContext callbackContext) {
        if ("play".equals(actions)) {
            play(callbackContext, data);
            return true;
        }
        if ("stop".equals(actions)) {
            stop(callbackContext, data);
            return true;
        }
        return false;
    }
    
    public void stop(CallBackContext callbackContext, String data) {
        // stop with nothing loaded answers CLOSED rather than success.
        if (player == null) {
            callbackContext.sendPluginResult(PluginResult.CLOSED);
            return;
        }
        // A player that is loaded but not playing is simply released without stop.
        if (player.isPlaying()) {
            player.stop();
        }
        release();
        callbackContext.success();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only pauses. No method here resumes playback, and the player stays held until stop,
        // another play or onDestroy.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    /**
     * Safe to call repeatedly: a second call finds null and does nothing.
     */
    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}

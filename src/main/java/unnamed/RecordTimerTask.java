/*
 * Timer task that, on each tick of AudioRecorder's timer, reads the recorder's pending audio
 * through readAudioOf, which holds the same lock as start and stop.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.util.TimerTask;

class RecordTimerTask extends TimerTask
{
    /**
     * 录音类
     */
    AudioRecorder audioRecorder;

    static
    {
        // Registers this class's native methods with fixHelper.
        fixHelper.fixfunc(new int[]{16622, 16623});
        if (Build.VERSION.SDK_INT <= 0)
        {
            Exists0.class.toString();
        }
    }

    /**
     * 构造方法
     *
     * @param audioRecorder      录音类
     */
	RecordTimerTask(AudioRecorder audioRecorder)
	{
		this.audioRecorder = audioRecorder;
	}

	@Override
	public void run()
	{
		// Runs on the timer's thread. readAudio returns early once stop has cleared the recorder.
		AudioRecorder.readAudioOf(audioRecorder);
	}
}

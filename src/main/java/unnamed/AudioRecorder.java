package unnamed;

import a.does.not.Exists0;

import android.media.AudioRecord;
import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;

import java.util.Timer;

/**
 * Records with AudioRecord into buffer and counts bytesRecorded. At 16000 Hz, 1 channel, 16 bits
 * per sample, that is 32000 bytes per second.
 */
public class AudioRecorder
{
    private AudioRecord recorder;
    private int bitsPerSample;
    private Handler handler;
    private byte[] buffer;
    private int bytesRecorded;
    private int sampleRate;
    private int bufferSize;
    private int channels;
    private long startTime;
    private Timer timer;

    static
    {
        // Registers this class's native methods with fixHelper.
        fixHelper.fixfunc(new int[]{27091, 27092, 27093, 27094});
        if (Build.VERSION.SDK_INT <= 0)
        {
            Exists0.class.toString();
        }
    }

    public AudioRecorder(Handler handler)
    {

    }

    private native void readAudio();

    public native void start();

    public native void stop();
}

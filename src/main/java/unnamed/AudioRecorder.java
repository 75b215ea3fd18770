package unnamed;

import a.does.not.Exists0;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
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

    /** Message sent to the handler every read: arg1 the sound level 0..100, arg2 the ms recorded. */
    public static final int MSG_VOLUME = 0x52;

    /** Milliseconds between two reads. */
    private static final long READ_INTERVAL_MS = 100;

    public AudioRecorder(Handler handler)
    {
        this.handler = handler;
        this.sampleRate = 16000;
        this.channels = 1;
        this.bitsPerSample = 16;
        int minSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // A tenth of a second at least, so each timer tick finds a full buffer.
        this.bufferSize = Math.max(minSize, sampleRate * channels * bitsPerSample / 8 / 10);
        this.buffer = new byte[bufferSize];
    }

    /**
     * Lets RecordTimerTask reach the private readAudio.
     */
    static void readAudioOf(AudioRecorder recorder)
    {
        recorder.readAudio();
    }

    /**
     * Reads what was recorded since the last read and reports its level (the root mean square of
     * the 16-bit samples on a 0..100 dB-like scale).
     */
    private synchronized void readAudio()
    {
        if (recorder == null)
        {
            return;
        }
        int read = recorder.read(buffer, 0, buffer.length);
        if (read <= 0)
        {
            return;
        }
        bytesRecorded += read;
        double sum = 0;
        int samples = read / 2;
        for (int i = 0; i + 1 < read; i += 2)
        {
            short sample = (short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8));
            sum += sample * (double) sample;
        }
        double rms = samples == 0 ? 0 : Math.sqrt(sum / samples);
        int level = rms < 1 ? 0 : (int) Math.min(100, Math.round(20 * Math.log10(rms)));
        int elapsed = (int) (System.currentTimeMillis() - startTime);
        handler.obtainMessage(MSG_VOLUME, level, elapsed).sendToTarget();
    }

    public synchronized void start()
    {
        if (recorder != null)
        {
            return;
        }
        recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        recorder.startRecording();
        bytesRecorded = 0;
        startTime = System.currentTimeMillis();
        timer = new Timer("AudioRecorder", true);
        timer.schedule(new RecordTimerTask(this), READ_INTERVAL_MS, READ_INTERVAL_MS);
    }

    public synchronized void stop()
    {
        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }
        if (recorder != null)
        {
            if (recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING)
            {
                recorder.stop();
            }
            recorder.release();
            recorder = null;
        }
    }
}

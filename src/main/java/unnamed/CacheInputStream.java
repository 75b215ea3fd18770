package unnamed;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;

import java.io.IOException;
import java.io.InputStream;

/**
 * InputStream for one resource, identified by its url and cache path. Every override below is
 * native. Callers rely only on the InputStream contract: read returns -1 at end of stream and
 * errors surface as IOException.
 */
public class CacheInputStream extends InputStream {
    private String url;
    private TimerHelper resInfo;
    private String cachePath;
    private boolean fromCache = false;
    private InputStream stream;
    private Handler handler;

    static {
        fixHelper.fixfunc(new int[]{4390, 4391, 4392, 4393, 4394, 4395, 4396, 4397, 4398, 4399, 4400});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public CacheInputStream(String url, TimerHelper resInfo, String cachePath, Handler handler){

    }

    private native int readChunk(String requestId, byte[] buffer, int offset, int length) throws IOException;

    @Override
    public native int available() throws IOException;

    @Override
    public native void close() throws IOException;

    @Override
    public native void mark(int readLimit);

    @Override
    public native boolean markSupported();

    @Override
    public native int read() throws IOException;

    @Override
    public native int read(byte[] buffer) throws IOException;

    @Override
    public native int read(byte[] buffer, int offset, int length) throws IOException;

    @Override
    public native void reset() throws IOException;

    @Override
    public native long skip(long count) throws IOException;
}

package unnamed;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import com.ali.fixHelper;

import java.io.IOException;
import java.io.InputStream;

/**
 * InputStream for one resource, identified by its url and cache path: the cached file when there
 * is one, else the resource on the network, opened on the first read. Callers rely only on the
 * InputStream contract: read returns -1 at end of stream and errors surface as IOException.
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
        this.url = url;
        this.resInfo = resInfo;
        this.cachePath = cachePath;
        this.handler = handler;
    }

    /**
     * Opens the cached file when there is one, else the resource on the network.
     */
    private synchronized InputStream open() throws IOException {
        if (stream == null) {
            resInfo.start();
            File file = cachePath == null ? null : new File(cachePath);
            if (file != null && file.isFile()) {
                fromCache = true;
                stream = new ProtectedFileInputStream(file);
            } else {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestProperty("User-Agent", WebConfig.USER_AGENT);
                stream = connection.getInputStream();
            }
        }
        return stream;
    }

    private int readChunk(String requestId, byte[] buffer, int offset, int length) throws IOException {
        int read = open().read(buffer, offset, length);
        if (read == -1 && LogUtil.isEnabled()) {
            LogUtil.debug("CacheInputStream", requestId + " read to the end, from " + (fromCache ? "cache" : "network"));
        }
        return read;
    }

    @Override
    public int available() throws IOException {
        return open().available();
    }

    /**
     * Closes the source; the handler (the web view's) is told how long the resource took to read.
     */
    @Override
    public void close() throws IOException {
        InputStream source;
        synchronized (this) {
            source = stream;
            stream = null;
        }
        if (source == null) {
            return;
        }
        source.close();
        resInfo.stop();
        if (handler != null) {
            final int millis = resInfo.count;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.debug("CacheInputStream", url + " read in " + millis + " ms" + (fromCache ? " from cache" : ""));
                }
            });
        }
    }

    @Override
    public void mark(int readLimit) {
        try {
            open().mark(readLimit);
        } catch (IOException e) {
            LogUtil.warn("CacheInputStream", "mark: " + e);
        }
    }

    @Override
    public boolean markSupported() {
        try {
            return open().markSupported();
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public int read() throws IOException {
        return open().read();
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return readChunk(url, buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return readChunk(url, buffer, offset, length);
    }

    @Override
    public void reset() throws IOException {
        open().reset();
    }

    @Override
    public long skip(long count) throws IOException {
        return open().skip(count);
    }
}

package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ProtectedFileInputStream extends FileInputStream {
    static {
        fixHelper.fixfunc(new int[]{4268, 4269});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The file is opened by FileInputStream, which throws FileNotFoundException when it cannot be
     * opened.
     */
    public ProtectedFileInputStream(File file) throws FileNotFoundException {
        super(file);
    }

    /**
     * Closing never fails for the reader (a web view that read a cached file): an error is only
     * logged.
     */
    @Override
    public void close() {
        try {
            super.close();
        } catch (IOException e) {
            LogUtil.warn("ProtectedFileInputStream", "close: " + e);
        }
    }
}

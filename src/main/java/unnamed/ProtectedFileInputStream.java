package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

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

    @Override
    public native void close();
}

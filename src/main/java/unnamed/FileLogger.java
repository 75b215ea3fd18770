/*
 * While enabled is true, sends each message to the library debug log and appends it to a log file
 * on external storage. Each write opens the file in append mode, writes one CRLF-terminated line,
 * and closes it again. The line holds the milliseconds, four spaces, the tag, a space and the
 * message. Any exception during the write is swallowed.
 */
package unnamed;

import android.os.Environment;

import com.tuya.smart.android.common.utils.L;

import java.io.File;
import java.io.FileWriter;

public class FileLogger {
    /**
     * Volatile, so a change from setEnabled is seen at once by logging threads.
     */
    public static volatile boolean enabled = true;

    public static void setEnabled(boolean enabled) {
        FileLogger.enabled = enabled;
    }

    public static void logMessage(String message) {
        writeLog("", message);
    }

    public static void writeLog(String tag, String message) {
        if (enabled) {
            L.d(tag, message);
            FileWriter writer = null;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                try {
                    String path = Environment.getExternalStorageDirectory().toString();
                    File file = new File(path + "/acme.log");
                    writer = new FileWriter(file, true);
                    writer.write(System.currentTimeMillis() + "    " + tag + " " + message + "\r\n");
                    writer.flush();
                    writer.close();
                } catch (Exception e) {
                }
            }
        }
    }
}

/*
 * Thin logging front end over android.util.Log, with a global on/off switch that setLogEnabled
 * also passes to FileLogger. The level methods check enabled and hand off to println, which
 * formats the arguments and picks a tag. logToFile writes to FileLogger whatever the value of
 * enabled.
 */
package unnamed;

import android.util.Log;

import java.util.Arrays;

public final class StencilLog {

    /**
     * volatile, so a change made by setLogEnabled is seen by logging calls on other threads.
     */
    public static volatile boolean enabled = true;

    public static void setLogEnabled(boolean writeLogs) {
        FileLogger.setEnabled(writeLogs);
        enabled = writeLogs;
    }

    public static void debug(String message, Object... args) {
        if (enabled) {
            println(Log.DEBUG, null, message, args);
        }
    }

    public static void warn(String message, Object... args) {
        if (enabled) {
            println(Log.WARN, null, message, args);
        }
    }

    public static void error(String message, Object... args) {
        if (enabled) {
            println(Log.ERROR, null, message, args);
        }
    }

    /**
     * Formats the single object with ObjectFormatter and passes it as one argument, so the same
     * tag rule in println applies.
     */
    public static void info(String message, Object object) {
        if (enabled) {
            println(Log.INFO, null, message, new Object[]{ObjectFormatter.format(object)});
        }
    }

    private static void println(int priority, Throwable ex, String message, Object... args) {
        if (enabled) {
            String tag = "StencilApp";
            // If formatting leaves the message unchanged, it had no format specifiers, so the
            // message becomes the tag and the arguments are printed as a list. For example,
            // debug("Net", 5) logs "[5]" under the tag "Net", while debug("id=%d", 5) logs "id=5"
            // under the tag StencilApp.
            if (args.length > 0) {
                String msg = String.format(message, args);
                if (message.contentEquals(msg)) {
                    tag = message;
                    message = Arrays.toString(args);
                } else {
                    message = msg;
                }
            }
            String log;
            if (ex == null) {
                log = message;
            } else {
                // With an exception, the line is the message, or the exception's own message when
                // message is null, followed by the stack trace.
                String s = (message == null) ? ex.getMessage() : message;
                String logBody = Log.getStackTraceString(ex);
                log = String.format("%1$s\n%2$s", s, logBody);
            }

            Log.println(priority, tag, log);
        }
    }

    public static void logToFile(String message) {
        FileLogger.logMessage(message);
    }
}

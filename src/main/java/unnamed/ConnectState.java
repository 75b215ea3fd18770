package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

/**
 * Monitoring state of one region in BLEScanService: whether one of its beacons has been seen
 * (inside) and when; with no beacon for DEFAULT_TIMEOUT ms the state has expired.
 */
public class ConnectState {
    /**
     * Public and not final, so any assignment changes the value for every user of the class.
     */
    public static long DEFAULT_TIMEOUT = 30000L;

    /**
     * No constructor is declared, so paired starts false and lastTime starts at 0.
     */
    private boolean paired;
    private long lastTime;

    static {
        fixHelper.fixfunc(new int[]{21004, 21005, 21006, 21007});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Records a beacon of the region seen now; true when this turns the state from outside to
     * inside.
     */
    public boolean markInside() {
        lastTime = System.currentTimeMillis();
        if (!paired) {
            paired = true;
            return true;
        }
        return false;
    }

    public boolean isInside() {
        return paired;
    }

    public boolean hasExpired() {
        // An inside state with no beacon for DEFAULT_TIMEOUT ms turns to outside, once.
        if (paired && System.currentTimeMillis() - lastTime > DEFAULT_TIMEOUT) {
            paired = false;
            return true;
        }
        return false;
    }
}

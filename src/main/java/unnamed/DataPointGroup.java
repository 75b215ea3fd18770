package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.util.List;

/**
 * count is set separately from dataPoints, so it need not match the list size. dataPoints starts
 * null.
 */
public class DataPointGroup {
    int count;
    List<DataPoint> dataPoints;

    static {
        fixHelper.fixfunc(new int[]{21971, 21972, 21973, 21974, 21975});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public DataPointGroup() {
    }

    public native List<DataPoint> getDataPoints();

    public native void setCount(int count);

    public native int getCount();

    @Override
    public native String toString();
}

/*
 * A list of data points with a separate count. The list is created on the first getDataPoints
 * call, and nothing ties count to its size.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.util.List;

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

    public List<DataPoint> getDataPoints() {
        if (dataPoints == null) {
            dataPoints = new java.util.ArrayList<>();
        }
        return dataPoints;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    @Override
    public String toString() {
        // Prints dataPoints as null when getDataPoints has never been called.
        return "DataPointGroup{count=" + count + ", dataPoints=" + dataPoints + "}";
    }
}

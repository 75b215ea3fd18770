package unnamed;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;

public class DistanceUtils {
    /**
     * Returns metres truncated to int, or Integer.MAX_VALUE when either point has both coordinates
     * of magnitude below 1.0E-6.
     */
    public static int calculateDistance(double deviceLat, double deviceLon, double phoneLat, double phoneLon) {
        if (Math.abs(deviceLat) < 1.0E-6D && Math.abs(deviceLon) < 1.0E-6D || Math.abs(phoneLat) < 1.0E-6D && Math.abs(phoneLon) < 1.0E-6D) {
            return Integer.MAX_VALUE;
        }

        LatLng deviceLatLng = new LatLng(deviceLat, deviceLon);
        LatLng phoneLatLng = new LatLng(phoneLat, phoneLon);
        float distance = AMapUtils.calculateLineDistance(deviceLatLng, phoneLatLng);
        return (int) distance;
    }
}

/*
 * Converts WGS-84 latitude and longitude into the offset GCJ-02 system for points inside a rough
 * bounding box around China. offsetCoordinate does the work: it returns points outside the box
 * unchanged, evaluates two polynomial-plus-sine series on the point's distance from 105°E, 35°N,
 * and scales them into degree offsets using the ellipsoid's radius and eccentricity at that
 * latitude. GpsPoint carries each result as a mutable lat/lon pair.
 */
package unnamed;

/**
 * Wgs84转高德地图坐标
 */
public class CoordinateConverter {


    /**
     * The ellipsoid constants are public and non-final, so changing them changes every later
     * conversion.
     */
    public static double PI = 3.14159265358979324;
    //长半轴
    public static double EARTH_RADIUS = 6378245.0;

    // 偏心率平方
    public static double ECCENTRICITY_SQUARED = 0.00669342162296594323;

    /**
     * Returns offsetCoordinate(p), which is the input plus the offset that
     * offsetCoordinate adds. Outside the bounding box the input comes back unchanged.
     */
    public static GpsPoint wgs84ToGcj02(double wgsLat, double wgsLon) {
        GpsPoint mgPoint = offsetCoordinate(wgsLat, wgsLon);
        double mgLongitude = mgPoint.getLon();
        double mgLatitude = mgPoint.getLat();
        return new GpsPoint(mgLatitude, mgLongitude);
    }

    public static boolean isOutOfChina(double wgsLat, double wgsLon) {
        // A point is outside when its longitude is not within 72.004–137.8347 or its latitude is
        // not within 0.8293–55.8271. Values exactly on the boundary count as inside.
        if (wgsLon < 72.004 || wgsLon > 137.8347 || wgsLat < 0.8293 || wgsLat > 55.8271) {
            return true;
        }
        return false;
    }

    public static GpsPoint offsetCoordinate(double wgsLat, double wgsLon) {
        GpsPoint returnGPS;
        if (isOutOfChina(wgsLat, wgsLon)) {
            returnGPS = new GpsPoint(wgsLat, wgsLon);
            return returnGPS;
        }
        // Both series take x as longitude minus 105 and y as latitude minus 35, and both receive x
        // first.
        double dLat = transformLat((wgsLon - 105.0), (wgsLat - 35.0));
        double dLon = transformLon((wgsLon - 105.0), (wgsLat - 35.0));
        double radLat = wgsLat / 180.0 * PI;
        double magic = Math.sin(radLat);
        // magic is 1 - e²·sin²(lat). The latitude offset is divided by the meridian radius
        // a(1-e²)/magic^1.5 and the longitude offset by the parallel radius a·cos(lat)/√magic;
        // each is turned into degrees through the factor 180/π.
        magic = 1.0 - ECCENTRICITY_SQUARED * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((EARTH_RADIUS * (1 - ECCENTRICITY_SQUARED)) / (magic * sqrtMagic) * PI);
        dLon = (dLon * 180.0) / (EARTH_RADIUS / sqrtMagic * Math.cos(radLat) * PI);
        double mgLatitude = wgsLat + dLat;
        double mgLongitude = wgsLon + dLon;
        returnGPS = new GpsPoint(mgLatitude, mgLongitude);

        return returnGPS;
    }

    /**
     * For example, at 35°N, 105°E both x and y are 0, so transformLat gives -100 and transformLon
     * gives 300 before scaling.
     */
    public static double transformLat(double offsetX, double offsetY) {
        double returnResult = -100.0 + 2.0 * offsetX + 3.0 * offsetY + 0.2 * offsetY * offsetY + 0.1 * offsetX * offsetY + 0.2 * Math.sqrt(Math.abs(offsetX));
        returnResult += (20.0 * Math.sin(6.0 * offsetX * PI) + 20.0 * Math.sin(2.0 * offsetX * PI)) * 2.0 / 3.0;
        returnResult += (20.0 * Math.sin(offsetY * PI) + 40.0 * Math.sin(offsetY / 3.0 * PI)) * 2.0 / 3.0;
        returnResult += (160.0 * Math.sin(offsetY / 12.0 * PI) + 320 * Math.sin(offsetY * PI / 30.0)) * 2.0 / 3.0;
        return returnResult;
    }

    public static double transformLon(double offsetX, double offsetY) {
        double returnResult = 300.0 + offsetX + 2.0 * offsetY + 0.1 * offsetX * offsetX + 0.1 * offsetX * offsetY + 0.1 * Math.sqrt(Math.abs(offsetX));
        returnResult += (20.0 * Math.sin(6.0 * offsetX * PI) + 20.0 * Math.sin(2.0 * offsetX * PI)) * 2.0 / 3.0;
        returnResult += (20.0 * Math.sin(offsetX * PI) + 40.0 * Math.sin(offsetX / 3.0 * PI)) * 2.0 / 3.0;
        returnResult += (150.0 * Math.sin(offsetX / 12.0 * PI) + 300.0 * Math.sin(offsetX / 30.0 * PI)) * 2.0 / 3.0;
        return returnResult;
    }


    /**
     * Mutable latitude/longitude pair. toString prints "lat,lon" with no space.
     */
    public static class GpsPoint {

        private double lat;
        private double lon;

        public GpsPoint(double lat, double lon) {
            setLat(lat);
            setLon(lon);
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        @Override
        public String toString() {
            return lat + "," + lon;
        }
    }
}

/*
 * Turns AMap location callbacks into LocationBean updates for an ILocationManager, acting as one
 * of its ILocation sources. startLocation builds the client once, registers this object as its
 * listener and starts periodic fixes. Each fix then arrives in onLocationChanged, which usually
 * hands the manager either a filled bean or an empty one; in one error case it sends nothing.
 * stopLocation only halts the client, which is kept for a later start.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.AMapLocationClient;
import com.tuya.smart.location.ILocation;
import com.tuya.smart.location.ILocationManager;
import com.tuya.smart.location.bean.LocationBean;

import pub.devrel.easypermissions.EasyPermissions;

public class AmapLocationProvider implements AMapLocationListener, ILocation {

    /**
     * Created lazily on the first startLocation from the application context, and reused
     * afterwards.
     */
    private AMapLocationClient amapClient;
    private Context context;
    private ILocationManager manager;

    public AmapLocationProvider(Context context, ILocationManager manager) {
        this.context = context;
        this.manager = manager;
    }

    /**
     * Without a manager there is nobody to report to, so the callback is dropped early. Every
     * other path ends in exactly one updateLocation call, except error code 12 while both location
     * permissions are held, which reports nothing.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (manager == null) {
            return;
        }
        // an empty location makes the manager fall back to the server lookup
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                double lat = aMapLocation.getLatitude();
                double lon = aMapLocation.getLongitude();
                // A fix with both values within 1.0E-6 of zero is reported as empty.
                if (Math.abs(lat) < 1.0E-6D && Math.abs(lon) < 1.0E-6D) {
                    manager.updateLocation(new LocationBean());
                } else {
                    String city = aMapLocation.getCity();
                    String street = aMapLocation.getStreet();
                    String number = aMapLocation.getStreetNum();
                    // The address joins city, street and street number with no separator and skips
                    // empty parts; for city "A", no street and number "5" it is "A5".
                    StringBuilder builder = new StringBuilder();
                    if (!TextUtils.isEmpty(city)) {
                        builder.append(city);
                    }

                    if (!TextUtils.isEmpty(street)) {
                        builder.append(street);
                    }

                    if (!TextUtils.isEmpty(number)) {
                        builder.append(number);
                    }

                    LocationBean location = new LocationBean();
                    location.setLat(lat);
                    location.setLon(lon);
                    // When none of the three parts is present, the city code fills both cityCode
                    // and address; otherwise the city name, not the code, goes into cityCode.
                    if (TextUtils.isEmpty(builder.toString())) {
                        location.setCityCode(aMapLocation.getCityCode());
                        location.setAddress(location.getCityCode());
                    } else {
                        location.setCityCode(city);
                        location.setAddress(builder.toString());
                    }

                    // Country is set after both branches, so a code-only address still carries it.
                    location.setCountryName(aMapLocation.getCountry());
                    manager.updateLocation(location);
                }

            } else {
                // For error code 12 an empty bean is sent only when a location permission is
                // missing; with both granted nothing is sent at all.
                if (aMapLocation.getErrorCode() == 12) {
                    if (EasyPermissions.hasPermissions(context, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")) {
                        return;
                    }

                    manager.updateLocation(new LocationBean());
                } else {
                    manager.updateLocation(new LocationBean());
                }
            }
        } else {
            manager.updateLocation(new LocationBean());
        }
    }


    @Override
    public void startLocation() {
        if (amapClient == null) {
            amapClient = new AMapLocationClient(context.getApplicationContext());
        }
        // Set on every start, so a reused client still reports to this object.
        amapClient.setLocationListener(this);
        // A fresh option object is applied on each start: no cached fix, address lookup on so city
        // and street can be filled, and one fix every 120000 ms, that is two minutes.
        AMapLocationClientOption locationClientOption = new AMapLocationClientOption();
        locationClientOption.setLocationCacheEnable(false);
        locationClientOption.setNeedAddress(true);
        locationClientOption.setInterval(120000L);
        amapClient.setLocationOption(locationClientOption);
        amapClient.startLocation();
    }

    @Override
    public void stopLocation() {
        if (amapClient != null) {
            amapClient.stopLocation();
        }

    }
}

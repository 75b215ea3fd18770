/*
 * Adapts GmsLocationClient fixes into LocationBean updates for an ILocationManager. startLocation
 * makes and connects a fresh client and receives its fixes through onLocationChanged. That method
 * copies latitude, longitude and the city_code extra into a new bean. stopLocation stops the most
 * recent client.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.tuya.smart.location.ILocation;
import com.tuya.smart.location.ILocationManager;
import com.tuya.smart.location.LocationChangedListener;
import com.tuya.smart.location.bean.LocationBean;

public class GmsLocationProvider implements ILocation, LocationChangedListener {
    /**
     * Replaced on every startLocation, so stopLocation reaches only the latest client.
     */
    private GmsLocationClient gmsClient;
    private Context context;
    private ILocationManager locationManager;

    public GmsLocationProvider(Context context, ILocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }
    
    @Override
    public void onLocationChanged(Location location) {
        if (locationManager == null) {
            return;
        }
        // The client sets a city_code extra of "NOT-SUPPORT" on each fix, so for its fixes
        // cityCode is that string.
        double lat = location.getLatitude();
        double lon = location.getLongitude();
        String city = location.getExtras().getString("city_code");
        LocationBean locationBean = new LocationBean();
        locationBean.setLat(lat);
        locationBean.setLon(lon);
        if (!TextUtils.isEmpty(city)) {
            locationBean.setCityCode(city);
        }
        locationManager.updateLocation(locationBean);
    }

    @Override
    public void startLocation() {
        // A new client is made on each start; the static GoogleApiClient is built only once, and
        // each new client registers for its connection.
        gmsClient = new GmsLocationClient();
        gmsClient.init(context);
        gmsClient.connect();
        // The listener is set after connect; fixes arrive only after the asynchronous settings
        // check succeeds.
        gmsClient.setListener(this);
    }

    @Override
    public void stopLocation() {
        if (gmsClient == null) {
            return;
        }
        gmsClient.stopLocationUpdates();
    }
}

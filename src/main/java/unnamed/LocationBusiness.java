/*
 * Posts coordinates and a city key to a remote API as fields latitude, longitude and cityCode. The
 * asynchronous reply is parsed into a LocationBean and handed to the listener.
 */
package unnamed;

import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.location.bean.LocationBean;

public class LocationBusiness extends Business {

    public void fetchLocation(double latitude,
                              double longitude,
                              String cityKey,
                              ResultListener<LocationBean> listener) {
        // The API name and version "1.0" choose the server call; asyncRequest returns at once.
        ApiParams requestBuilder = new ApiParams("s.m.user.location.upgrade", "1.0");
        requestBuilder.putPostData("latitude", latitude);
        requestBuilder.putPostData("longitude", longitude);
        requestBuilder.putPostData("cityCode", cityKey);
        asyncRequest(requestBuilder, LocationBean.class, listener);
    }
}

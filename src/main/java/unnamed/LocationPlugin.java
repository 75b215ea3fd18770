package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.location.bean.LocationBean;

/**
 * Location plugin; keeps one request id and callback, and sendLocation sends a LocationBean back
 * through a callback context.
 */
public class LocationPlugin extends LocationPlugin2
{
    private String requestId;
    private CallBackContext callback;

    static
    {
        // Registers this class's native methods with fixHelper.
        fixHelper.fixfunc(new int[]{28479, 28480, 28481, 28482, 28483});
        if (Build.VERSION.SDK_INT <= 0)
        {
            Exists0.class.toString();
        }
    }

    /**
     * Fixes come from the app's own location (LocationManagerImpl), which knows the city as well.
     */
    @Override
    public void onCreate()
    {
        super.onCreate();
        requestId = null;
        callback = null;
    }

    private void sendLocation(LocationBean bean, CallBackContext callback2)
    {
        PluginResult result = new PluginResult();
        result.setKeyValue("lat", String.valueOf(bean.getLat()));
        result.setKeyValue("lon", String.valueOf(bean.getLon()));
        result.setKeyValue("city", bean.getCityName());
        result.setKeyValue("cityCode", bean.getCityCode());
        result.setKeyValue("country", bean.getCountryName());
        result.setKeyValue("countryCode", bean.getCountryCode());
        result.setKeyValue("address", bean.getAddress());
        if (requestId != null)
        {
            result.setKeyValue("requestId", requestId);
        }
        callback2.sendPluginResult(result);
    }

    /**
     * "getLocation" answers the app's location (the phone's fix when the app has none yet);
     * "start" and "stop" track the phone as LocationPlugin2 does.
     */
    @Override
    public boolean execute(String s, String action, CallBackContext callback2)
    {
        if ("getLocation".equals(s))
        {
            start(callback2, action);
            return true;
        }
        return super.execute(s, action, callback2);
    }
    
    /**
     * identifier (the page's request id, or {"requestId": ...}) comes back with the answer.
     */
    @Override
    public void start(final CallBackContext callback2, final String identifier)
    {
        requestId = identifier;
        if (identifier != null && identifier.trim().startsWith("{"))
        {
            requestId = com.alibaba.fastjson.JSONObject.parseObject(identifier).getString("requestId");
        }
        callback = callback2;
        LocationBean bean = LocationManagerImpl.getInstance(context).getLocation();
        if (bean != null && (Math.abs(bean.getLat()) > 1.0E-6 || Math.abs(bean.getLon()) > 1.0E-6))
        {
            sendLocation(bean, callback2);
            return;
        }
        super.start(callback2, identifier);
    }
    
}

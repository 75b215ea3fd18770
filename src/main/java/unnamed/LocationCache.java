/*
 * Keeps one LocationBean as a JSON string in private shared preferences, behind a synchronized,
 * lazily built singleton. saveLocation overwrites the stored value and ignores null. getLocation
 * parses the value back and returns null when nothing is stored.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.location.bean.LocationBean;

public class LocationCache {

    private static LocationCache instance;
    private SharedPreferences prefs;

    public static synchronized LocationCache getInstance(Context context) {
        if (instance == null) {
            instance = new LocationCache(context);
        }
        return instance;
    }

    /**
     * The context given to the first getInstance call decides the preferences; later contexts are
     * ignored.
     */
    private LocationCache(Context context) {
        prefs = context.getSharedPreferences("syteno_location", Context.MODE_PRIVATE);
    }

    public LocationBean getLocation() {
        String json = prefs.getString("key_location", null);
        if (!TextUtils.isEmpty(json)) {
            return JSONObject.parseObject(json, LocationBean.class);
        }
        return null;
    }

    public void saveLocation(LocationBean location) {
        if (location == null) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();
        // apply writes to disk in the background, but a getLocation right after already sees the
        // new string through the in-memory preferences.
        editor.putString("key_location", JSONObject.toJSONString(location)).apply();
    }
}

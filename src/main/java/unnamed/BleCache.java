/*
 * Singleton Business subclass that sends the app's requests to the cloud asynchronously, each with
 * the user's session. getInstance creates the single instance lazily with double-checked locking,
 * and the volatile field makes the fully built instance visible to other threads. The generic
 * request method lets a page name any action and pass its own JSON body.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;

import java.util.Map;

/**
 * The app's own cloud business: requests of the app's screens (messages, feedback, menus, device
 * types, the demo gateway list, BLE link sessions) and requests a panel page makes by action name.
 */
public class BleCache extends Business {

    /**
     * Time of the user's newest message (answered by the messages' actions of the cloud).
     */
    public static final String API_MESSAGE_LATEST_TIME = "msg.latest.time";

    private static volatile BleCache sInstance;

    public BleCache() {
    }

    public static BleCache getInstance() {
        // The outer check avoids locking once the instance exists. The inner check stops two
        // threads that both saw null from creating two instances.
        if (sInstance == null) {
            synchronized (BleCache.class) {
                if (sInstance == null) {
                    sInstance = new BleCache();
                }
            }
        }
        return sInstance;
    }

    /**
     * Time of the newest message for the user, in milliseconds.
     */
    public void requestLatestMessageTime(ResultListener<Long> listener) {
        ApiParams apiParams = new ApiParams(API_MESSAGE_LATEST_TIME, "1.0");
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, Long.class, listener);
    }

    /**
     * Sends action {@code apiName} for a device's page: the keys of the JSON {@code postData}
     * plus {@code gwId} and {@code devId}, with the session.
     */
    public void request(String gwId, String devId, String apiName, String apiVersion, String postData,
                        ResultListener<Object> listener) {
        ApiParams apiParams = new ApiParams(apiName, TextUtils.isEmpty(apiVersion) ? "1.0" : apiVersion);
        if (!TextUtils.isEmpty(postData)) {
            // parseObject throws on postData that is not JSON object text.
            JSONObject jsonObject = JSONObject.parseObject(postData);
            if (jsonObject != null) {
                for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
                    // Null values are skipped, so {"a":1,"b":null} sends only a.
                    if (entry.getValue() != null) {
                        apiParams.putPostData(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        apiParams.putPostData("gwId", gwId);
        apiParams.putPostData("devId", devId);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, Object.class, listener);
    }
}

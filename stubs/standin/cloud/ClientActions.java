// Part of the cloud stand-in (see CloudStandIn): the client-level actions that the code names.
package standin.cloud;

public class ClientActions {

    static void register(CloudStandIn cloud) {
        // The server's clock, for the app's time correction.
        cloud.open("atop.public.gettime", call -> {
            com.alibaba.fastjson.JSONObject time = new com.alibaba.fastjson.JSONObject();
            time.put("serverTime", System.currentTimeMillis());
            return time;
        });
        // Debug log lines the app uploads.
        cloud.open("atop.online.debug.log", call -> cloud.web().debugLog(call));
    }
}

/*
 * Caches api addresses by api name in a process-wide table. An address that is missing is fetched
 * once through RequestExecutor with ApiConfigAdapter, and every address returned is logged.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Map;

public class ApiUrlManager {
    private static Map<String, String> urlCache = new Hashtable();
    private static String TAG = "ApiUrlManager";

    //根据api名称，从服务端拿到接口地址
    public static String getApiUrl(String action, String apiType) {
        if(action != null) {
            //先从缓存获取
            String ret;
            String url = urlCache.get(action);
            if(url != null) {
                ret = logConfigUrl(url);;
            } else {
                //没有的话从服务器同步下
                synchronized (TAG) {
                    //防止在等待其他锁
                    url = urlCache.get(action);
                    // Checked again under the lock, so a thread that waited while another fetched
                    // the same action finds it cached and sends no second request.
                    if (url != null) {
                        ret = logConfigUrl(url);;
                    } else {
                        StringStore request = new StringStore();
                        request.put("biztype", apiType);
                        request.put("api", action);
                        // The network fetch blocks while the lock is held, so other misses wait
                        // until it finishes.
                        url = RequestExecutor.execute(request, ApiConfigAdapter.class);
                        urlCache.put(action, url);
                        ret = logConfigUrl(url);;
                    }
                }
            }
            return ret;
        }
        // A null action is neither looked up nor fetched.
        return null;
    }

    private static String logConfigUrl(String configUrl) {
        if (LogUtil.isEnabled()) {
            LogUtil.debug(TAG, "config url: " + configUrl);
        }
        return configUrl;
    }
}

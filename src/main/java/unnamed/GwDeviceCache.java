/*
 * Keeps a single in-memory cache of gateways, each wrapping a mapped gateway bean and a map of its
 * devices keyed by device id. cacheGwDevices builds a wrapper from a gateway response and stores
 * it under the gateway id. getGwWrapper and getDevWrapper read entries back and fall back to
 * demoWrapperMap when the user map has no entry. Both maps are concurrent, so reads take no lock,
 * while caching is synchronized on the instance.
 */
package unnamed;

import com.tuya.smart.android.device.api.response.DevResp;
import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.android.device.bean.DevWrapperBean;
import com.tuya.smart.android.device.bean.GwWrapperBean;
import com.tuya.smart.android.device.utils.RespMapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GwDeviceCache {
    private static GwDeviceCache instance;

    public Map<String, GwWrapperBean> gwWrapperMap = new ConcurrentHashMap<>(5);

    /**
     * The demo gateways of the experience centre: found by id below, but none of the user's.
     */
    public Map<String, GwWrapperBean> demoWrapperMap = new ConcurrentHashMap<>(2);

    /**
     * Creates the instance lazily; the class lock makes concurrent first calls get the same
     * object.
     */
    public static synchronized GwDeviceCache getInstance() {
        if (instance == null) {
            instance = new GwDeviceCache();
        }

        return instance;
    }

    private GwDeviceCache() {

    }

    public GwWrapperBean getGwWrapper(String gwId) {
        if (gwWrapperMap == null) {
            return null;
        }

        GwWrapperBean gwWrapper = gwWrapperMap.get(gwId);
        // User gateways win: a demo entry with the same id is returned only when gwWrapperMap has
        // none.
        return gwWrapper != null ? gwWrapper : demoWrapperMap.get(gwId);
    }


    synchronized public GwWrapperBean cacheGwDevices(GwDevResp gwDevResp) {
        GwWrapperBean gwWrapper = new GwWrapperBean();
        gwWrapper.setGwBean(RespMapper.gw(gwDevResp));
        Map<String, DevWrapperBean> devWrapperBeanMap = new HashMap<>();

        List<DevResp> devices = gwDevResp.getDevices();
        if (devices != null && !devices.isEmpty()) {
            for (DevResp devResp : devices) {
                // A repeated device id overwrites the earlier entry, so the last one in the list
                // wins.
                devWrapperBeanMap.put(devResp.getDevId(), RespMapper.devWrap(devResp));
            }
        }

        gwWrapper.setDevMap(devWrapperBeanMap);

        String gwId = gwDevResp.getGwId();
        // Caching a gateway id again replaces the whole wrapper, dropping devices absent from the
        // new response; a null id makes ConcurrentHashMap.put throw NullPointerException.
        gwWrapperMap.put(gwId, gwWrapper);

        return gwWrapper;
    }

    public DevWrapperBean getDevWrapper(String gwId, String devId) {

        if (gwWrapperMap == null) {
            return null;
        }

        GwWrapperBean gwWrapperBean = getGwWrapper(gwId);

        if (gwWrapperBean == null) {
            return null;
        }

        if (gwWrapperBean.getDevMap() == null) {
            return null;
        }

        // The lookup goes through getGwWrapper, so devices of demo gateways are found too.
        return gwWrapperBean.getDevMap().get(devId);
    }
}

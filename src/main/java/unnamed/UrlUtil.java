/*
 * Adds query parameters to web addresses while keeping any fragment at the end.
 */
package unnamed;

import com.tuya.smart.android.base.SyteNoSdk;

public class UrlUtil {
    public static String resolveUrl(String url) {
        if (url == null) {
            // A null url is logged and replaced by a fixed default host, without device
            // parameters.
            StencilLog.info("URL", new Object[]{"URL is null"});
            url = "m.taobao.com";
        } else {
            url = appendDeviceParams(url);
        }
        return url;
    }

    public static String appendParam(String srcUrl, String param) {
        // An existing query is joined with '&'; otherwise '?' starts one.
        int index = srcUrl.indexOf("?");
        if (index != -1) {
            param = "&" + param;
        } else {
            param = "?" + param;
        }
        int pos = srcUrl.indexOf("#");
        // Example: "a/p#top" with "x=1" becomes "a/p?x=1#top". When there is no '?', index is -1,
        // so the check below never returns early.
        if (pos != -1) {
            // A fragment before the query leaves the url untouched
            if (pos < index) {
                return srcUrl;
            }
            String tmp = srcUrl.substring(0, pos);
            String suffix = srcUrl.substring(pos);
            srcUrl = tmp + param +suffix;
        } else {
            srcUrl = srcUrl + param;
        }
        return srcUrl;
    }

    private static String appendDeviceParams(String url) {
        // A url that already carries ttid is left alone, so a second pass adds nothing.
        if (!url.contains("ttid=")) {
            String deviceParams = "imei=" + DeviceUtil.getImei(SyteNoSdk.getContext()) +
                    "&imsi=" + DeviceUtil.getImsi(SyteNoSdk.getContext()) +
                    "&ttid=" + AppConfig.getTtid();
            url = appendParam(url, deviceParams);
        }
        return url;
    }
}

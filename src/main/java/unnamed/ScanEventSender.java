/*
 * Wraps a scan's text and its origin in a ScanResultModel and posts it on the SDK event bus for
 * subscribers.
 */
package unnamed;

import com.tuya.smart.android.base.SyteNoSdk;

public class ScanEventSender {
    public static void postScanResult(String result, String source) {
        ScanResultModel scanResultModel = new ScanResultModel();
        scanResultModel.setResult(result);
        scanResultModel.setSource(source);
        postEvent(scanResultModel);
    }

    private static void postEvent(Object object) {
        SyteNoSdk.getEventBus().post(object);
    }
}

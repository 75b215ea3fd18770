package unnamed;

import com.tuya.smart.android.base.SyteNoSdk;

public class ScanEventSender {
    public static void postScanResult(String result, String source) {
        ScanResultModel scanResultModel = new ScanResultModel();
        // result goes to b(String) and source to a(String).
        scanResultModel.b(result);
        scanResultModel.a(source);
        postEvent(scanResultModel);
    }

    private static void postEvent(Object object) {
        SyteNoSdk.getEventBus().post(object);
    }
}

package unnamed;

import android.content.Context;

import com.syteno.stencil.model.scan.IScanModel;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;

import java.util.Map;

/**
 * Handles the QR codes that add a device: a scanned URL naming a device to bind is taken here (the
 * add-device event follows); any other URL is left to the router.
 */
public class ScanModel extends BaseModel implements IScanModel {

    public ScanModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    /**
     * True when the scanned URL (with its parsed query parameters) is an add-device code and has
     * been handled here.
     */
    @Override
    public native boolean verifyScan(String url, Map<String, String> params);
}

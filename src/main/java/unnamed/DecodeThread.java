package unnamed;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;
import com.syteno.stencil.component.qrcode.android.CaptureActivity;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * This thread does all the heavy lifting of decoding the images.
 * 这个线程做了所有的繁重的解码图像。
 */
public final class DecodeThread extends Thread {

    private CaptureActivity activity;

    private Map<DecodeHintType, Object> hints;
    private Handler handler;
    private CountDownLatch handlerInitLatch;

    static {
        fixHelper.fixfunc(new int[]{6620, 6621, 6622});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * None of the arguments is stored. activity, hints, handler and handlerInitLatch all start
     * null.
     */
    public DecodeThread(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats,
                        Map<DecodeHintType, ?> baseHints, String characterSet,
                        ResultPointCallback resultPointCallback) {

    }

    public native Handler a();

    @Override
    public native void run();

}

package unnamed;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.ali.fixHelper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;
import com.syteno.stencil.component.qrcode.android.CaptureActivity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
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
     * The hints: the base ones, the formats looked for (QR codes when none are given), the
     * character set and the callback told of candidate points. The handler is made in run().
     */
    public DecodeThread(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats,
                        Map<DecodeHintType, ?> baseHints, String characterSet,
                        ResultPointCallback resultPointCallback) {
        this.activity = activity;
        handlerInitLatch = new CountDownLatch(1);
        hints = new EnumMap<>(DecodeHintType.class);
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = EnumSet.of(BarcodeFormat.QR_CODE);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        if (resultPointCallback != null) {
            hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
        }
    }

    public Handler a() {
        // the decode handler, once the thread has made it
        try {
            handlerInitLatch.await();
        } catch (InterruptedException ie) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(activity, hints);
        handlerInitLatch.countDown();
        Looper.loop();
    }

}

/*
 * Decodes camera preview frames with ZXing on the looper of the thread that owns it, and reports
 * each outcome to the capture activity's handler. A decode message carries the frame bytes along
 * with its width and height. The frame is cropped to the framing rectangle, binarized and read.
 * The activity then gets either decode_succeeded with the Result and a JPEG thumbnail, or
 * decode_failed so it can ask for another frame. A quit message stops the looper, and any later
 * message is ignored.
 */
package unnamed;

import a.does.not.Exists0;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ali.fixHelper;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.syteno.stencil.R;
import com.syteno.stencil.component.qrcode.android.CaptureActivity;

import java.io.ByteArrayOutputStream;
import java.util.Map;

public final class DecodeHandler extends Handler {

    private static String TAG;
    static {
        fixHelper.fixfunc(new int[]{5571, 5572, 5573});
        initStatics();
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    static void initStatics(){
        TAG = DecodeHandler.class.getSimpleName();
    }


    private CaptureActivity activity;
    /**
     * Built once with the hints and reused for every frame; it is reset after each decode.
     */
    private MultiFormatReader multiFormatReader;
    /**
     * Cleared by quit, so a decode message already queued behind it is dropped.
     */
    private boolean running;

    /**
     * Puts the source's thumbnail as JPEG bytes and its scale factor into the bundle.
     */
    private static void packageResult(PlanarYUVLuminanceSource source, Bundle bundle) {

        int[] pixels = source.renderThumbnail();
        int width = source.getThumbnailWidth();
        int height = source.getThumbnailHeight();

        Bitmap bitmap = Bitmap.createBitmap(pixels, 0, width, width,
                height, Bitmap.Config.ARGB_8888);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 50 keeps the bundled bytes small.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);

        bundle.putByteArray("barcode_bitmap", baos.toByteArray());
        // The ratio of thumbnail width to cropped width, used to map points between the two
        // images.
        bundle.putFloat("barcode_scaled_factor", (float) width / source.getWidth());
    }

    /**
     * Keeps the activity and a reader set up with the hints; running until the quit message.
     */
    DecodeHandler(CaptureActivity activity, Map<DecodeHintType, Object> hints) {
        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);
        this.activity = activity;
        running = true;
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == R.id.decode) {
            // arg1 and arg2 are the preview width and height that PreviewFrameCallback placed
            // there.
            a((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == R.id.quit) {
            running = false;
            // Ends Looper.loop() in DecodeThread.run, which lets that thread finish.
            Looper.myLooper().quit();
        }
    }

    private void a(byte[] data, int width, int height) {
        // decodes one preview frame; the activity's handler gets the text or asks for another frame
        Result rawResult = null;
        // Null while the framing rectangle is unknown; the frame then counts as failed.
        PlanarYUVLuminanceSource source = activity.getCameraManager().a(data, width, height);
        if (source != null) {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            try {
                // decodeWithState uses the hints already given to setHints rather than setting
                // them again for each frame.
                rawResult = multiFormatReader.decodeWithState(bitmap);
            } catch (ReaderException re) {
                // no code in this frame
            } finally {
                // Clears the reader's state whether or not a code was found.
                multiFormatReader.reset();
            }
        }
        // When the activity has no handler, the result or failure is dropped.
        Handler handler = activity.getHandler();
        if (rawResult != null) {
            Log.d(TAG, "found: " + rawResult.getText());
            if (handler != null) {
                Message message = Message.obtain(handler, R.id.decode_succeeded, rawResult);
                Bundle bundle = new Bundle();
                // source is non-null here, because a result exists only after a decode.
                packageResult(source, bundle);
                message.setData(bundle);
                message.sendToTarget();
            }
        } else if (handler != null) {
            Message.obtain(handler, R.id.decode_failed).sendToTarget();
        }
    }

}

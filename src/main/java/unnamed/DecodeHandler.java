package unnamed;

import a.does.not.Exists0;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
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
    private MultiFormatReader multiFormatReader;
    private boolean running;

    /**
     * Puts the source's thumbnail as JPEG bytes and its scale factor into the bundle.
     */
    private static void packageResult(PlanarYUVLuminanceSource source, Bundle bundle) {

        // The thumbnail pixels are read row by row with a stride of width.
        int[] pixels = source.renderThumbnail();
        int width = source.getThumbnailWidth();
        int height = source.getThumbnailHeight();

        // Offset 0 and stride width require pixels to hold at least width*height ints.
        Bitmap bitmap = Bitmap.createBitmap(pixels, 0, width, width,
                height, Bitmap.Config.ARGB_8888);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 50 of 100 gives a smaller byte array to carry in the bundle.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);

        bundle.putByteArray("barcode_bitmap", baos.toByteArray());
        // Thumbnail width over source width, for example 200/800 = 0.25. The float cast stops
        // integer division from truncating to 0.
        bundle.putFloat("barcode_scaled_factor", (float) width / source.getWidth());
    }

    /**
     * Neither argument is kept: activity and multiFormatReader start null and running starts
     * false.
     */
    DecodeHandler(CaptureActivity activity, Map<DecodeHintType, Object> hints) {

    }

    @Override
    public native void handleMessage(Message message);

    private native void a(byte[] data, int width, int height);

}

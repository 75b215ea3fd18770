/*
 * Shadows Camera so that each one-shot preview request is answered 30 ms later, on the main
 * looper, with an NV21 frame sized to the camera's preview parameters. The frame is a flat light
 * picture. When show has set text, a dark QR code is drawn into the frame's luminance plane.
 * surfaceReady fires the creation callbacks of the activity's preview surface and then runs the
 * looper.
 */
package com.syteno.stencil.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.Collections;

/**
 * Stand-in for the phone's camera (hardware Robolectric has none of): a shadow of
 * {@link Camera} that delivers preview frames of a scene, a QR code made in the run with zxing
 * (its text set by {@link #show}), in the NV21 format a camera gives. A frame asked for with
 * setOneShotPreviewCallback arrives shortly after on the main looper. Tests use it with
 * {@code @Config(shadows = CameraStandIn.class)}; {@link #surfaceReady} stands for the system
 * creating the preview surface.
 */
@Implements(Camera.class)
public class CameraStandIn extends ShadowCamera {

    /** Text of the QR code before the camera; null shows a blank wall. */
    private static volatile String scene;

    public static void show(String text) {
        scene = text;
    }

    /** The system created the activity's preview surface (Robolectric creates none by itself). */
    public static void surfaceReady(Activity activity, int surfaceViewId) {
        SurfaceView view = activity.findViewById(surfaceViewId);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        // The callbacks are copied to an array, so one that adds or removes callbacks while being
        // called cannot disturb the loop.
        for (SurfaceHolder.Callback callback : holder.getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
            callback.surfaceCreated(holder);
        }
        Ui.idle();
    }

    @Implementation
    @Override
    protected void setOneShotPreviewCallback(Camera.PreviewCallback callback) {
        // The superclass keeps the callback, and the posted frame is delivered through
        // invokePreviewCallback.
        super.setOneShotPreviewCallback(callback);
        if (callback != null) {
            // A null callback gets no frame. The frame is built when the post runs, so it shows
            // whatever scene is set at that moment.
            new Handler(Looper.getMainLooper()).postDelayed(() -> invokePreviewCallback(frame()), 30);
        }
    }

    /** One NV21 frame of the preview's size: the code in the middle of a light background. */
    private byte[] frame() {
        Camera.Size size = getParameters().getPreviewSize();
        int width = size.width;
        int height = size.height;
        // NV21 is a full-size Y plane followed by interleaved chroma at quarter resolution, so 1.5
        // bytes per pixel. For example, 640x480 gives 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(frame, 0, width * height, (byte) 230);
        // A value of 128 in both chroma channels carries no colour, so the frame is grey-scale.
        java.util.Arrays.fill(frame, width * height, frame.length, (byte) 128);
        String text = scene;
        if (text == null) {
            return frame;
        }
        // The code's side is 35% of the shorter dimension, e.g. 168 pixels for 640x480, with a
        // one-module margin.
        int side = Math.min(width, height) * 35 / 100;
        BitMatrix code;
        try {
            code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side,
                    Collections.singletonMap(EncodeHintType.MARGIN, 1));
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
        // The offsets use the matrix's own size rather than the requested side, so the code is
        // centred on whatever the writer returned.
        int left = (width - code.getWidth()) / 2;
        int top = (height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // Only the Y plane is written. Dark modules become 20 against the background's
                    // 230, and light modules keep the background.
                    frame[(top + y) * width + left + x] = (byte) 20;
                }
            }
        }
        return frame;
    }
}

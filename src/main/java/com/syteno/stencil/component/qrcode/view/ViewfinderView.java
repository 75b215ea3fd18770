package com.syteno.stencil.component.qrcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

import unnamed.CameraManager;

/**
 * Overlay of the scanner: darkens the preview outside the framing rectangle, draws the frame and
 * the candidate points the decoder reports while it looks for a code.
 */
public class ViewfinderView extends View {

    private CameraManager cameraManager;
    /**
     * Points reported since the last draw; the decode thread adds, the UI thread draws and clears.
     */
    private List<ResultPoint> possibleResultPoints = new ArrayList<>();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @Override
    protected native void onDraw(Canvas canvas);

    /**
     * Redraws the overlay.
     */
    public void drawViewfinder() {
        invalidate();
    }

    /**
     * Called from the decode thread for each candidate point.
     */
    public void addPossibleResultPoint(ResultPoint point) {
        synchronized (possibleResultPoints) {
            possibleResultPoints.add(point);
        }
    }
}

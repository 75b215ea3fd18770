/*
 * Draws the scanner overlay from two rectangles the camera manager supplies; nothing is drawn
 * until setCameraManager has run and both rectangles exist. Candidate points arrive through
 * addPossibleResultPoint from another thread and are taken under the list's lock by onDraw. onDraw
 * scales them from preview to frame coordinates and schedules a short redraw while points keep
 * coming.
 */
package com.syteno.stencil.component.qrcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.syteno.stencil.R;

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

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int maskColor;
    private final int frameColor;
    private final int pointColor;

    /**
     * Colours are read once here; only this two-argument constructor exists, the one used when
     * inflating from a layout.
     */
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskColor = context.getResources().getColor(R.color.viewfinder_mask);
        frameColor = context.getResources().getColor(R.color.viewfinder_frame);
        pointColor = context.getResources().getColor(R.color.possible_result_points);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.e();
        Rect previewFrame = cameraManager.f();
        if (frame == null || previewFrame == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // the preview outside the frame is darkened
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(maskColor);
        // Four bands cover everything outside the frame. Example: frame (100,200)-(400,500) on a
        // 480x800 canvas gives a top band over rows 0-200 at full width. The left band covers
        // columns 0-100 and the right band 401-480, both over rows 200-501; the bottom band covers
        // rows 501-800. The +1 keeps the frame's right and bottom edge pixels unmasked.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);
        // the frame itself
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(frameColor);
        canvas.drawRect(frame, paint);
        // the candidate points, from preview coordinates to the screen's
        List<ResultPoint> points;
        // Copying and clearing under the same lock as addPossibleResultPoint lets the decode
        // thread keep adding while drawing runs, and each point is drawn once.
        synchronized (possibleResultPoints) {
            points = new ArrayList<>(possibleResultPoints);
            possibleResultPoints.clear();
        }
        if (!points.isEmpty()) {
            // Example: a 300-pixel-wide frame over a 150-wide preview frame gives scaleX 2, so a
            // point at x 50 lands at frame.left + 100.
            float scaleX = frame.width() / (float) previewFrame.width();
            float scaleY = frame.height() / (float) previewFrame.height();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(pointColor);
            for (ResultPoint point : points) {
                canvas.drawCircle(frame.left + point.getX() * scaleX, frame.top + point.getY() * scaleY, 6f, paint);
            }
            // the points fade: the next draw comes soon
            postInvalidateDelayed(80L, frame.left, frame.top, frame.right, frame.bottom);
        }
    }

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

/*
 * Draws the gesture grid and records a gesture from touch input. Each cell the finger enters is
 * added once to the shared static PhotoGridItem.selectList and gets touchStatus 2; its index in
 * list is appended to passWordSb. onDraw paints each cell by its status, a line from the newest
 * selected cell to the finger, and dots on selected cells. On UP, or any action other than DOWN
 * and MOVE, the callback gets the digit string and the cell count. setError marks every cell 3 and
 * blocks input; clearScreen, or a CLEAR_SCREEN message, resets the shared state for the next
 * gesture.
 */
package com.syteno.stencil.gesturePassword.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.PhotoGridItem;

public class Drawl extends View {
    private static final String TAG = "Drawl";
    /**
     * Message code that makes mHandler reset the grid; onDetachedFromWindow removes any that are
     * pending.
     */
    private static final int CLEAR_SCREEN = 1001;

    private Canvas canvas;
    private Paint paint;
    private GestureCallBack callBack;
    private List<PhotoGridItem> list;

    /**
     * Last finger position and free end of the line drawn from the newest selected cell; a reset
     * sets it to zero.
     */
    private int mov_x;

    private int mov_y;

    /**
     * Set on the first DOWN that hits a cell and cleared only by a reset. It gates both that DOWN
     * and the finger line in onDraw.
     */
    private boolean mIsTouched;

    /**
     * While true, DOWN and MOVE select no cells; the handler and clearScreenAndDrawList set it
     * back to false.
     */
    private boolean mIsTimeDelayed = false;

    /**
     * Cell under the finger from the latest hit test; onDraw sets it back to null.
     */
    private PhotoGridItem currentPoint;

    private Handler mHandler;

    /**
     * Indices in list of the selected cells, in order. With nine cells each index is one digit, so
     * top-left, centre, bottom-right gives 048.
     */
    private StringBuilder passWordSb;

    /**
     * While true, onTouchEvent consumes every event without acting. setError sets it and
     * clearScreen clears it.
     */
    private boolean mErrorMode;

    public static final int LINE_ALMOST_POINT = 2;

    /**
     * Error cell image, read once in the constructor, so later changes to the static field do not
     * reach this view.
     */
    private Bitmap bitmap;

    /**
     * One (previous, newly added) cell pair for each segment of the gesture; it is cleared along
     * with the selection.
     */
    private List<Pair<PhotoGridItem, PhotoGridItem>> lineList;
    @SuppressLint("HandlerLeak")
    public Drawl(Context paramContext, List<PhotoGridItem> paramList, GestureCallBack paramGestureCallBack) {
        super(paramContext);
        this.paint = new Paint();
        this.list = paramList;
        this.callBack = paramGestureCallBack;
        this.passWordSb = new StringBuilder();
        this.bitmap = PhotoGridItem.gridViewBgErrorBitmap;
        // Handler() binds to the constructing thread's Looper, so the reset runs on the thread
        // that built this view.
        this.mHandler = new Handler() {
            @Override
            public void handleMessage(Message paramAnonymousMessage) {
                switch (paramAnonymousMessage.what) {
                    default:
                        break;
                    case CLEAR_SCREEN:
                        mIsTimeDelayed = false;
                        clearScreenAndDrawList();
                        break;
                }
            }
        };
        this.lineList = new ArrayList();
    }

    @Override
    protected void onDraw(Canvas paramCanvas) {
        if (null == paramCanvas) {
            return;
        }

        this.paint.setAntiAlias(true);
        this.paint.setColor(-1);
        this.paint.setAlpha(255);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth(5.0F);
        // Each draw clears currentPoint; the next touch event sets it again.
        currentPoint = null;
        for (PhotoGridItem indexPoint : list) {

            int index = indexPoint.touchStatus;
            // Status 3 takes precedence over selection; the error image is drawn 10 pixels up and
            // left of the cell.
            if (index == 3) {
                this.paint.setColor(Color.RED);
                this.paint.setAlpha(255);
                this.paint.setStyle(Paint.Style.STROKE);
                paramCanvas.drawBitmap(bitmap, indexPoint.getLeft() - 10, indexPoint.getTop() - 10, this.paint);
            } else if (index == 2 || PhotoGridItem.selectList.contains(indexPoint)) {
                this.paint.setColor(getResources().getColor(android.R.color.white));
                this.paint.setAlpha(255);
                this.paint.setStyle(Paint.Style.STROKE);
                paramCanvas.drawBitmap(PhotoGridItem.gridViewBgHoverBitmap, indexPoint.getLeft(), indexPoint.getTop(), this.paint);
            } else {
                paramCanvas.drawBitmap(PhotoGridItem.gridViewBgBitmap, indexPoint.getLeft(), indexPoint.getTop(), this.paint);
            }
        }


        super.onDraw(paramCanvas);
        if (mIsTouched) {
            this.paint.setColor(getResources().getColor(android.R.color.white));
            this.paint.setAlpha(255);
            this.paint.setStrokeWidth(3.0F);
            // The finger line starts at the centre of the newest selected cell; with no selection,
            // no line is drawn.
            if (PhotoGridItem.selectList.size() >= 1) {
                PhotoGridItem latestItem = PhotoGridItem.selectList.get(PhotoGridItem.selectList.size() - 1);
                int pointX = latestItem.getWidth() / 2 + latestItem.getLeft();
                int pointY = latestItem.getHeight() / 2 + latestItem.getTop();
                paramCanvas.drawLine(pointX, pointY, mov_x, mov_y, this.paint);
            }
        }
        for (PhotoGridItem item : PhotoGridItem.selectList) {
            // Dots are drawn only on selected cells whose status is still 0 or 1, not on those
            // with status 2 or 3.
            if (item.touchStatus == 0 || item.touchStatus == 1) {
                this.paint.setColor(getResources().getColor(android.R.color.white));
                this.paint.setAlpha(255);
                this.paint.setStyle(Paint.Style.STROKE);
                paramCanvas.drawBitmap(PhotoGridItem.bitmapDot, item.getLeft() + 8, item.getTop() - 2, this.paint);
            }
        }

        return;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (null != mHandler) {
            // Drops a pending reset so it does not run against a detached view.
            mHandler.removeMessages(CLEAR_SCREEN);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // After setError every event is consumed and ignored until clearScreen clears the flag.
        if (this.mErrorMode) {
            return true;
        }
        switch (ev.getAction()) {


            case MotionEvent.ACTION_DOWN:
                if (!this.mIsTimeDelayed) {
                    for (PhotoGridItem serialData : this.list) {
                        // getPointAt returns the same cell on every pass; the loop only finds the
                        // list entry equal to it.
                        if ((this.currentPoint = getPointAt(
                                (int) ev.getX(), (int) ev.getY())) == serialData) {
                            // Only the first DOWN after a reset adds a cell, because mIsTouched
                            // stays true until clearScreen or clearScreenAndDrawList.
                            if (!this.mIsTouched) {
                                this.mIsTouched = (true);
                                List selectList = PhotoGridItem.selectList;
                                if (selectList != null && !selectList.contains(serialData)) {
                                    // A segment needs a previous cell, so the first selected cell
                                    // adds no pair.
                                    if (selectList.size() > 0) {

                                        Pair<PhotoGridItem, PhotoGridItem> pair = new Pair<PhotoGridItem, PhotoGridItem>((PhotoGridItem) selectList.get(selectList.size() - 1), serialData);
                                        lineList.add(pair);
                                    }
                                    selectList.add(serialData);
                                    serialData.touchStatus = 2;
                                    // Appending stops once ten cells are selected, so the password
                                    // holds at most nine digits.
                                    if (selectList.size() < 10)
                                        passWordSb.append(this.list.indexOf(serialData));
                                }
                            }
                            invalidate();
                            return true;
                        }
                    }
                }
                invalidate();
                // DOWN is consumed even off the cells, so the following MOVE and UP events keep
                // coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:

                // The finger position is tracked even while selection is paused, so the line keeps
                // following the finger.
                mov_x = (int) ev.getX();
                mov_y = (int) ev.getY();
                if (!mIsTimeDelayed) {

                    for (PhotoGridItem serialData : this.list) {

                        if ((this.currentPoint = getPointAt(
                                (int) ev.getX(), (int) ev.getY())) == serialData) {
                            // MOVE adds any newly entered cell whether or not DOWN hit one. The
                            // finger line shows only if DOWN set mIsTouched.
                            if (!PhotoGridItem.selectList.contains(serialData)) {
                                List selectList = PhotoGridItem.selectList;
                                if (selectList != null && !selectList.contains(serialData)) {
                                    if (selectList.size() > 0) {

                                        Pair<PhotoGridItem, PhotoGridItem> pair = new Pair<PhotoGridItem, PhotoGridItem>((PhotoGridItem) selectList.get(selectList.size() - 1), serialData);
                                        lineList.add(pair);
                                    }
                                    selectList.add(serialData);
                                    serialData.touchStatus = 2;
                                    if (selectList.size() < 10)
                                        passWordSb.append(this.list.indexOf(serialData));
                                }
                            }
                        }
                    }
                }

                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                // UP falls through to default, so CANCEL and every action other than DOWN and MOVE
                // also report the gesture.
                mov_x = (int) ev.getX();
                mov_y = (int) ev.getY();
            default:

                invalidate();
                // Entering cells 0, 4 and 8 reports 048 with count 3. The selection and password
                // stay in place after the report until a reset.
                this.callBack.onGestureFinished(passWordSb.toString(), PhotoGridItem.selectList.size());
        }


        return super.onTouchEvent(ev);
    }

    private void clearScreenAndDrawList() {
        // Resets cells, selection, segments, password, finger position and flags, then calls
        // clearScreen, which repeats part of this and also clears mErrorMode.
        if (this.list != null) {
            Iterator<PhotoGridItem> it = this.list.iterator();
            while (it.hasNext())
                ((PhotoGridItem) it.next()).touchStatus = 0;
        }

        if (PhotoGridItem.selectList != null) {
            PhotoGridItem.selectList.clear();

        }
        this.lineList.clear();
        this.passWordSb.delete(0, this.passWordSb.length());
        this.mov_y = 0;
        this.mov_x = 0;
        this.mIsTouched = false;
        this.currentPoint = null;
        this.mIsTimeDelayed = false;
        clearScreen();
        invalidate();
    }

    private void ErrorScreenAndDrawList() {
        // Every cell gets status 3, so onDraw shows the error image across the whole grid, not
        // only on the selected cells.
        if (this.list != null) {
            Iterator<PhotoGridItem> it = this.list.iterator();
            while (it.hasNext())
                ((PhotoGridItem) it.next()).touchStatus = 3;
        }

        Iterator<PhotoGridItem> it = PhotoGridItem.selectList.iterator();
        while (it.hasNext())
            ((PhotoGridItem) it.next()).touchStatus = 3;
        invalidate();
    }

    private PhotoGridItem getPointAt(int paramInt1, int paramInt2) {
        for (PhotoGridItem mCurrentPoint : this.list) {
            // Bounds are half-open, so a point on a cell's right or bottom edge falls into the
            // next cell. Cell bounds are in the parent's coordinates, which match touch
            // coordinates because ContentView places this view at the parent's origin.
            if ((paramInt1 < mCurrentPoint.getRight())
                    && (paramInt1 >= mCurrentPoint.getLeft())
                    && (paramInt2 < mCurrentPoint.getBottom())
                    && (paramInt2 >= mCurrentPoint.getTop())) {
                return mCurrentPoint;
            }
        }
        // Null never equals a list entry, so a touch outside every cell selects nothing.
        return null;
    }

    /**
     * Shows the error state on the whole grid and ignores input until clearScreen.
     */
    public void setError() {
        this.mErrorMode = true;
        ErrorScreenAndDrawList();
    }

    /**
     * Resets the selected cells and the shared selectList, and with them the segments, the
     * recorded password and the touch and error flags, so the next gesture starts from nothing.
     */
    public void clearScreen() {
        Iterator<PhotoGridItem> localIterator = PhotoGridItem.selectList.iterator();

        while (localIterator.hasNext()) {
            ((PhotoGridItem) localIterator.next()).touchStatus = 0;
        }
        List localList = PhotoGridItem.selectList;

        if (localList != null)
            localList.clear();
        this.lineList.clear();
        this.passWordSb.delete(0, this.passWordSb.length());
        this.mIsTouched = false;
        // Clearing mErrorMode here is what lets onTouchEvent act again after setError.
        this.mErrorMode = false;
        // Also resets unselected cells, which setError marked 3.
        if (this.list != null) {
            for (PhotoGridItem item : this.list) {
                item.touchStatus = 0;
            }
        }
        invalidate();
    }

    /**
     * Replaces the callback that receives each finished gesture.
     */
    public void setCallBack(GestureCallBack callBack) {
        this.callBack = callBack;
    }

    public interface GestureCallBack {
        /**
         * password is the digit string from passWordSb, and pointCount is the size of selectList
         * when the callback fires.
         */
        void onGestureFinished(String password, int pointCount);
    }
}

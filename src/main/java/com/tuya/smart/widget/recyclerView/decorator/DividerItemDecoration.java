/*
 * Draws a divider drawable after every visible child of a RecyclerView and reserves room for it.
 * The constructor reads the drawable from the context's theme through the single attribute in
 * ATTRS, then fixes the orientation. getItemOffsets adds the drawable's intrinsic height below
 * each item (vertical) or its width to the right (horizontal), and onDraw paints the line into
 * that space. With no drawable in the theme, nothing is reserved or drawn.
 */
package com.tuya.smart.widget.recyclerView.decorator;

import android.view.View;
import a.does.not.Exists0;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;

import com.ali.fixHelper;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;
    /**
     * Filled by __clinit__ from the static initializer, so it is set before any constructor reads
     * it.
     */
    private static int[] ATTRS;
    private Drawable mDivider;
    private int mOrientation;

    static {
        fixHelper.fixfunc(new int[]{9889, 9890, 9891, 9892, 9893, 9894});
        __clinit__();
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public DividerItemDecoration(Context context, int orientation) {
        // The TypedArray is recycled right after the drawable is taken. If the theme lacks the
        // attribute, mDivider stays null, which onDraw and getItemOffsets both check.
        TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
        this.mDivider = typedArray.getDrawable(0);
        typedArray.recycle();
        this.setOrientation(orientation);
    }

    /**
     * Only HORIZONTAL_LIST (0) and VERTICAL_LIST (1) are accepted. Any other value throws and
     * leaves the previous orientation in place.
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    static void __clinit__() {
        ATTRS = new int[]{16843284};
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (mDivider == null) {
            return;
        }
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * A line under each child of a vertical list.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts just past the child's bottom margin and spans the parent's width
            // minus its padding. For example, a child ending at 200 px with an 8 px margin and a 2
            // px drawable gets a line from 208 to 210.
            int top = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
        }
    }

    /**
     * A line right of each child of a horizontal list.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getRight() + params.rightMargin;
            mDivider.setBounds(left, top, left + mDivider.getIntrinsicWidth(), bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == VERTICAL_LIST) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}

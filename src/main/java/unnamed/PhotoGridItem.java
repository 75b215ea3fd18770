/*
 * Builds and describes the nine cells of the gesture grid. getList sizes square cells from the
 * screen width, draws the shared ring and dot bitmaps in code, and clears the shared selection
 * list. Each cell keeps its index, row, planned bounds and a selection state, which a(boolean) and
 * h() switch between idle and selected.
 */
package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.syteno.stencil.gesturePassword.view.ContentView;

import java.util.ArrayList;
import java.util.List;

/**
 * One cell of the 3x3 gesture password grid (ContentView lays the cells out, Drawl draws them).
 */
public class PhotoGridItem extends View {
    /**
     * Cells of the gesture being drawn, in touch order; shared by the grid and its overlay.
     */
    public static List<PhotoGridItem> selectList = new ArrayList<>();
    /**
     * Cell pictures: idle, selected, and the dot drawn on a selected cell (drawn in code).
     */
    public static Bitmap gridViewBgBitmap;
    public static Bitmap gridViewBgHoverBitmap;
    public static Bitmap bitmapDot;
    /**
     * Drawn over every cell of a wrong pattern.
     */
    public static Bitmap gridViewBgErrorBitmap;

    /**
     * 0 idle, 2 selected, 3 error (see Drawl).
     */
    public int touchStatus;

    private int left, top, right, bottom;
    private ImageView imageView;
    private int position;

    private int state;

    private boolean selected;

    private int type;

    static {
        fixHelper.fixfunc(new int[]{22422, 22423, 22424, 22425, 22426, 22427, 22428, 22429, 22430, 22431, 22432, 22433,
                22434, 22435});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public PhotoGridItem(Context context, int left, int top, int right, int bottom, ImageView imageView, int position) {
        super(context);
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.imageView = imageView;
        this.position = position;
        // Row of the cell: indices 0-2 give 0, 3-5 give 1 and 6-8 give 2.
        this.type = position / 3;
    }

    /**
     * Makes the nine cells of the grid, in row order, and loads the cell pictures.
     */
    public static List<PhotoGridItem> getList(Context context) {
        // If the width minus the margin is 900 px, each cell is 300 px, and cell 5 gets left 600,
        // top 300, right 900 and bottom 600.
        int size = (context.getResources().getDisplayMetrics().widthPixels - ContentView.DISPLAY_WIDTH_MARGIN) / 3;
        gridViewBgBitmap = drawRing(size, 0, 0xFFB0B7C3, false);
        gridViewBgHoverBitmap = drawRing(size, 0, 0xFF1E6FD9, true);
        // The error bitmap is 20 px larger with a 10 px inset, so its ring has about the same
        // radius as the others (half the size minus the stroke), with 10 px of room around it.
        gridViewBgErrorBitmap = drawRing(size + 20, 10, 0xFFE53935, true);
        // The dot is a quarter of a cell wide, with a minimum of 2 px.
        bitmapDot = drawDot(Math.max(size / 4, 2), 0xFFFFFFFF);
        // A new grid starts with nothing selected.
        selectList.clear();
        List<PhotoGridItem> list = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            int left = (i % 3) * size;
            int top = (i / 3) * size;
            // Cells start with no ImageView.
            list.add(new PhotoGridItem(context, left, top, left + size, top + size, null, i));
        }
        return list;
    }

    /**
     * A ring (filled when {@code filled}) in a square bitmap of {@code size}, inset by {@code inset}.
     */
    private static Bitmap drawRing(int size, int inset, int color, boolean filled) {
        // Sizes are kept at 1 px or more because Bitmap.createBitmap rejects a zero or negative
        // width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(size, 1), Math.max(size, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is a thirtieth of the size, with a minimum of 2 px. The radius subtracts the
        // stroke and the inset so that the ring stays inside the bitmap; for size 300, the stroke
        // is 10 and the radius 140.
        paint.setStrokeWidth(Math.max(size / 30f, 2f));
        float radius = size / 2f - inset - paint.getStrokeWidth();
        canvas.drawCircle(size / 2f, size / 2f, radius, paint);
        if (filled) {
            paint.setStyle(Paint.Style.FILL);
            // Filled rings get a solid centre whose radius is a third of the ring's.
            canvas.drawCircle(size / 2f, size / 2f, radius / 3f, paint);
        }
        return bitmap;
    }

    private static Bitmap drawDot(int size, int color) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        new Canvas(bitmap).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return bitmap;
    }

    /**
     * Index of the cell in the grid, 0 to 8 in row order.
     */
    public int a() {
        return position;
    }

    public void a(boolean selected) {
        this.selected = selected;
        // Selecting sets state and touchStatus to 2, and clearing sets them to 0; the error value
        // 3 is never set here.
        this.state = selected ? 2 : 0;
        this.touchStatus = this.state;
    }

    /**
     * Planned left edge of the cell; b to e are its bounds before layout.
     */
    public int b() {
        return left;
    }

    public int c() {
        return top;
    }

    public int d() {
        return right;
    }

    public int e() {
        return bottom;
    }

    /**
     * Cells are the same when they stand at the same index.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PhotoGridItem)) {
            return false;
        }
        // Equality depends on position alone, and hashCode matches it, so list lookups such as
        // those on selectList match cells by index, even across separate instances.
        return position == ((PhotoGridItem) o).position;
    }

    /**
     * a(boolean) keeps state and g() in step.
     */
    public int f() {
        return state;
    }

    public boolean g() {
        return selected;
    }

    /**
     * Back to idle.
     */
    public void h() {
        a(false);
    }

    @Override
    public int hashCode() {
        return position;
    }

    /**
     * Row of the cell, 0 to 2.
     */
    public int i() {
        return type;
    }

    @Override
    public String toString() {
        return "PhotoGridItem{position=" + position + ", left=" + left + ", top=" + top + ", right=" + right
                + ", bottom=" + bottom + ", state=" + state + ", selected=" + selected + "}";
    }
}

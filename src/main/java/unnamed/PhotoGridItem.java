package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.ali.fixHelper;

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
     * Cell pictures: idle, selected, and the dot drawn on a selected cell.
     */
    public static Bitmap gridViewBgBitmap;
    public static Bitmap gridViewBgHoverBitmap;
    public static Bitmap bitmapDot;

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

    }

    /**
     * Makes the nine cells of the grid, in row order, and loads the cell pictures.
     */
    public static native List<PhotoGridItem> getList(Context context);

    public native int a();

    public native void a(boolean selected);

    public native int b();

    public native int c();

    public native int d();

    public native int e();

    @Override
    public native boolean equals(Object o);

    public native int f();

    public native boolean g();

    public native void h();

    @Override
    public native int hashCode();

    public native int i();

    @Override
    public native String toString();
}

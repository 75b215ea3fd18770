package unnamed;

import a.does.not.Exists0;

import android.os.Build;
import android.widget.ImageView;

import com.ali.fixHelper;

public class PhotoGridItem {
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

    public PhotoGridItem(int left, int top, int right, int bottom, ImageView imageView, int position) {

    }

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

package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.squareup.picasso.Picasso;

public class ImageLoader {
    private volatile static ImageLoader instance;

    static {
        fixHelper.fixfunc(new int[]{22058, 22059});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    private Picasso picasso;

    private ImageLoader() {

    }

    public native ImageRequest a(String path);
}

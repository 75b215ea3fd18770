/*
 * Hands out one shared ImageLoader, created with double-checked locking on a volatile field. Its
 * a() starts a Picasso load of a path and wraps it in an ImageRequest. The Picasso instance is
 * taken from the application context on the first a() call and reused after that.
 */
package unnamed;

import com.syteno.stencil.app.StencilApp;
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

    public ImageRequest a(String path) {
        if (picasso == null) {
            picasso = Picasso.with(StencilApp.context);
        }
        return new ImageRequest(picasso.load(path));
    }
}

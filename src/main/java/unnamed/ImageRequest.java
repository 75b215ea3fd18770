package unnamed;

import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;

/**
 * One image load prepared by {@link ImageLoader}: a Picasso request to be put into a view.
 */
public class ImageRequest {

    private final RequestCreator creator;

    public ImageRequest(RequestCreator creator) {
        this.creator = creator;
    }

    public ImageRequest placeholder(int resId) {
        creator.placeholder(resId);
        return this;
    }

    public ImageRequest error(int resId) {
        creator.error(resId);
        return this;
    }

    public void into(ImageView view) {
        creator.into(view);
    }
}

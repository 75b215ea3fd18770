/*
 * Abstract holder that keeps one View and fills it from a bean of type T through bind.
 */
package unnamed;

import android.view.View;

public abstract class BaseViewHolder<T> {

    protected View view;

    public BaseViewHolder(View view) {
        this.view = view;
    }

    public abstract void bind(T bean);
}

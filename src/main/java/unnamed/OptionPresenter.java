/*
 * Abstract base for option pickers: subclasses keep a selection string from setOption, change it
 * in onItemClick, draw it through bindAdapter and return it from onConfirm.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.syteno.stencil.adapter.AlarmOptionAdapter;

public abstract class OptionPresenter extends BasePresenter {
    private final Activity activity;

    public OptionPresenter(Activity activity) {
        this.activity = activity;
    }


    public abstract void onConfirm();

    public abstract void setupToolbar(Toolbar toolbar);

    public abstract void onItemClick(View view, int position);

    public abstract void bindAdapter(AlarmOptionAdapter adapter);

    public abstract void setOption(String option);
}

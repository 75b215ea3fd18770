/*
 * Manages "TYRCTTopBar", a toolbar tied to a presenter and an activity that are passed in at
 * construction. The toolbar starts with the presenter's device id as its title. Props can add a
 * back icon that finishes the activity with RESULT_OK. They can add a right menu whose items go to
 * presenter.queryStatus, and they can replace the title. Only a DevicePresenter allows its title
 * to be replaced.
 */
package unnamed;

import com.syteno.stencil.R;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

public class TopBarManager extends ViewGroupManager {

    /**
     * Both fields are set once in the constructor and shared by every toolbar this manager
     * creates.
     */
    private SharePresenterBase presenter;
    private Activity activity;

    public TopBarManager(SharePresenterBase presenter,Activity activity) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        return createToolbar(reactContext);
    }

    @Override
    public String getName() {
        return "TYRCTTopBar";
    }

    protected Toolbar createToolbar(ThemedReactContext reactContext) {
        Toolbar toolbar = new Toolbar(reactContext);
        toolbar.setPopupTheme(R.style.ToolbarPopupTheme);
        toolbar.setTitleTextAppearance(reactContext, R.style.toolbar_action_text);
        // The device id is the starting title; setTitle can replace it only for a DevicePresenter.
        toolbar.setTitle(presenter.getDevId());
        return toolbar;
    }

    @ReactProp(name = "showBackIcon")
    public void setShowBackIcon(Toolbar recyclerView,boolean isShow) {
        // A false value does nothing here, so an icon set earlier stays in place.
        if (isShow) {
            recyclerView.setNavigationIcon(R.drawable.tysmart_back_white);
            recyclerView.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // return to the previous page
                    if (activity!=null) {
                        // An empty intent goes back with RESULT_OK, and then the activity is
                        // closed; both presenter branches do the same.
                        Intent intent = new Intent();
                        if (presenter instanceof DevicePresenter) {
                            activity.setResult(activity.RESULT_OK, intent);
                            activity.finish();
                        } else {
                            activity.setResult(activity.RESULT_OK, intent);
                            activity.finish();
                        }

                    }
                }
            });
        }
    }

    @ReactProp(name = "showRightMenu")
    public void setShowRightMenu(Toolbar recyclerView,boolean isShow) {
        if (isShow) {
            // Shared devices never get the menu, even when showRightMenu is true.
            if (!presenter.isShared()) {
                // The menu is built from the presenter's getAbility2 value, and each item click is
                // routed through the listener below.
                PanelMenus.bindMenu(recyclerView,presenter.getAbility2(),new Toolbar.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // The presenter runs the chosen action (rename, remove, ...).
                        presenter.queryStatus(menuItem.getItemId(), null);
                        // Returning true tells the toolbar the click was handled.
                        return true;
                    }
                });
            }
        }
    }

    @ReactProp(name = "title")
    public void setTitle(Toolbar toolbar,String title) {
        // For any other presenter the title prop is ignored and the device id stays.
        if (presenter instanceof DevicePresenter)
            toolbar.setTitle(title);
    }


}

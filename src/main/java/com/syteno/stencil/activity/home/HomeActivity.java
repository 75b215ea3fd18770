package com.syteno.stencil.activity.home;

import android.os.Bundle;

import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.view.IHomeView;

import unnamed.HomePresenter;

/**
 * Home screen: the device list, scene and personal centre tabs ({@link HomePresenter} creates the
 * tab fragments and switches between them), the add-device button and the new-message red dot.
 * The tab to open comes with the extra {@code TAB_FRGMENT}.
 */
public class HomeActivity extends BaseActivity implements IHomeView {
    protected HomePresenter mPresenter;

    public HomeActivity() {
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void onDestroy();

    @Override
    protected String getPageName() {
        return HomeActivity.class.getSimpleName();
    }

    /**
     * The presenter of this screen; subclasses give their own.
     */
    protected HomePresenter getPresenter() {
        return new HomePresenter(this, this);
    }

    /**
     * Switches to the device list tab.
     */
    public void showMyDevicePage() {
        mPresenter.showDeviceTab();
    }

    /**
     * Shows the tab at the given position, creating its fragment on first use.
     */
    @Override
    public native void onItem(int pos);

    /**
     * Hides the tab at the given position; -1 (no tab yet) does nothing.
     */
    @Override
    public native void offItem(int pos);

    @Override
    public native void setVisibilityOfRedDot(boolean visibly);
}

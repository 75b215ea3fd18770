package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.ali.fixHelper;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.adapter.SceneDeviceAdapter;
import com.syteno.stencil.bean.SceneDevBean;
import com.syteno.stencil.view.scene.ISceneDeviceListView;

import java.util.List;

import unnamed.DeviceListPresenter2;

/**
 * Abstract device list screen. The two shown subclasses differ only in the presenter, page name
 * and TAG they supply.
 */
public abstract class SceneDeviceListActivity extends BaseActivity implements ISceneDeviceListView {

    protected DeviceListPresenter2 mPresenter;
    private ListView mDevListView;
    private SceneDeviceAdapter mCommonDeviceAdapter;
    /**
     * Public, unlike the other views here, so code outside the class can reach the background tip
     * view directly.
     */
    public View mBackgroundTip;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    static {
        // Restores the bodies of this class's native methods.
        fixHelper.fixfunc(new int[]{9689, 9690, 9691, 9692, 9693, 9694, 9695, 9696, 9697, 9698, 9699});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void onDestroy();

    private native void initMenu();

    private native void initView();

    /**
     * 初始化下拉刷新控件
     */
    private native void initSwipeRefreshLayout();

    /**
     * Package-private and abstract, so every subclass must be declared in this package.
     */
    abstract DeviceListPresenter2 initPresenter();

    @Override
    public native void updateList(List<SceneDevBean> list);

    @Override
    public native void loadStart();

    @Override
    public native void loadFinish();

    @Override
    public native void showBackGroundTip();

    @Override
    public native void hideBackGroundTip();
}

package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ali.fixHelper;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.adapter.CommonDeviceAdapter;
import com.syteno.stencil.view.ITasteCenterView;

import java.util.List;

import unnamed.TasteCenterPresenter;

public class TasteCenterActivity extends BaseActivity implements ITasteCenterView {

    // the native method bodies are registered at runtime by the hotfix loader
    static{fixHelper.fixfunc(new int[]{7821,7822,7823,7824,7825,7826,7827,7828,7829,7830,7831,7832});
        // This is never true, since SDK_INT is at least 1; the body only references Exists0.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public ListView mDevListView;
    public CommonDeviceAdapter mCommonDeviceAdapter;
    private TasteCenterPresenter mPresenter;
    /**
     * The refresh spinner stays visible until setRefreshing(false) is called, so each started load
     * needs a matching finish.
     */
    public SwipeRefreshLayout swipeRefreshLayout;

    // accessor used by the listener classes of this activity
    static TasteCenterPresenter access$000(TasteCenterActivity activity) {
        // This returns null until the presenter field is assigned.
        return activity.mPresenter;
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    protected native void initView();

    @Override
    protected native String getPageName();
    private native void initMenu();
    private native void initPresenter();

    @Override
    public native void loadStart();

    @Override
    public native void loadFinish();

    private native void initAdapter();

    protected native void onItemClickDeal(final AdapterView<?> parent, final int position);

    protected native CommonDeviceAdapter getCommonDeviceAdapter();

    @Override
    public native void updateDeviceList(final List<Object> deviceInfoList);
}

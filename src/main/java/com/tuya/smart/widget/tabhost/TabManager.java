package com.tuya.smart.widget.tabhost;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TabHost;

import com.ali.fixHelper;

import java.util.HashMap;

/**
 * 多个fragment间的切换管理
 */
public class TabManager implements TabHost.OnTabChangeListener {

    private FragmentActivity mActivity;
    private TabHost mTabHost;
    private int mContainerId;
    /**
     * Tabs are keyed by a String. A HashMap keeps one entry per key, so a duplicate key overwrites
     * the earlier TabInfo.
     */
    private HashMap<String, TabInfo> mTabs = new HashMap<String, TabInfo>();
    private OnTabChangListener mTabChangListener;
    /**
     * This field is package-visible rather than private, so other classes in this package can read
     * it directly.
     */
    TabInfo mLastTab;

    static {
        fixHelper.fixfunc(new int[]{11385, 11386, 11387, 11388, 11389, 11390, 11391, 11392});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Record for each tab: its tag, fragment class, arguments and fragment instance. The
     * constructor leaves the fragment null.
     */
    public static final class TabInfo {
        public String tag;
        private Class<?> clazz;
        public Fragment fragment;
        public Bundle args;

        static {
            fixHelper.fixfunc(new int[]{26255, 1});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public TabInfo(String tag, Class<?> clz, Bundle args) {
            this.tag = tag;
            this.clazz = clz;
            this.args = args;
        }
    }

    /**
     * TabHost默认创建一个空的视图，这里需要创建一个假的视图
     */
    static class ContextTabContentFactory implements TabHost.TabContentFactory {
        private Context context;

        static {
            fixHelper.fixfunc(new int[]{24575, 24576});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public ContextTabContentFactory(Context context) {
            this.context = context;
        }

        @Override
        public View createTabContent(String tabId) {
            // The placeholder view has a zero minimum width and height, so it takes no room.
            View v = new View(context);
            v.setMinimumHeight(0);
            v.setMinimumWidth(0);
            return v;
        }
    }

    /**
     * tabHost must be non-null because setup() is called on it before anything is stored.
     */
    public TabManager(FragmentActivity activity, TabHost tabHost, int containerId) {
        // Complete the initialization of the tab host.
        tabHost.setup();
        mActivity = activity;
        mTabHost = tabHost;
        mContainerId = containerId;
        // The manager listens to its own TabHost, so every tab switch passes through onTabChanged.
        mTabHost.setOnTabChangedListener(this);
    }

    public native void addTab(TabHost.TabSpec tabSpec, Class<?> clz, Bundle args);

    private native void setTab(TabInfo tabInfo);

    @Override
    public native void onTabChanged(String tabId);

    public native TabInfo getTab(String tabId);

    public native TabInfo getCurrentTab();

    public native void setOnTabChangListener(OnTabChangListener listener);

    public native void onDestroy();

    /**
     * 切换Tab页之前的回调
     */
    public interface OnTabChangListener {
        /**
         * Called with the target tab's id and its TabInfo before the switch happens.
         */
        boolean shouldSwitchTab(String tabId, TabInfo tabInfo);
    }
}

/*
 * Switches fragments in one container as the tabs of a TabHost change. The constructor sets up the
 * host and registers itself as the host's tab-change listener. addTab records each tab's fragment
 * class and arguments by tag. onTabChanged looks up the tag and lets an optional listener veto the
 * switch; setTab then detaches the previous fragment and attaches or creates the new one in a
 * single transaction. mLastTab, the tab being shown, is the state these calls share, and onDestroy
 * drops it along with the registration.
 */
package com.tuya.smart.widget.tabhost;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
     * Keyed by tab tag. A second tab with the same tag replaces the earlier entry here, although
     * the host still receives both specs.
     */
    private HashMap<String, TabInfo> mTabs = new HashMap<String, TabInfo>();
    private OnTabChangListener mTabChangListener;
    /**
     * The tab whose fragment is attached. It is null before the first switch and after onDestroy,
     * and setTab compares against it to skip reselecting.
     */
    TabInfo mLastTab;

    static {
        fixHelper.fixfunc(new int[]{11385, 11386, 11387, 11388, 11389, 11390, 11391, 11392});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public static final class TabInfo {
        public String tag;
        /**
         * setTab passes this class's name to Fragment.instantiate, so it must be a Fragment class
         * with a public no-argument constructor.
         */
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
            View v = new View(context);
            v.setMinimumHeight(0);
            v.setMinimumWidth(0);
            return v;
        }
    }

    public TabManager(FragmentActivity activity, TabHost tabHost, int containerId) {
        // Complete the initialization of the tab host.
        tabHost.setup();
        mActivity = activity;
        mTabHost = tabHost;
        mContainerId = containerId;
        mTabHost.setOnTabChangedListener(this);
    }

    /**
     * Adds a tab whose content is a fragment of the class, made with the arguments when the tab
     * is first shown. A fragment the activity still holds for the tag (after a restore) is
     * detached until its tab is chosen.
     */
    public void addTab(TabHost.TabSpec tabSpec, Class<?> clz, Bundle args) {
        tabSpec.setContent(new ContextTabContentFactory(mActivity));
        String tag = tabSpec.getTag();
        TabInfo info = new TabInfo(tag, clz, args);
        FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
        info.fragment = fragmentManager.findFragmentByTag(tag);
        if (info.fragment != null && !info.fragment.isDetached()) {
            // commitAllowingStateLoss lets this detach run even after the activity has saved its
            // state, but the change is then missing from that saved state.
            fragmentManager.beginTransaction().detach(info.fragment).commitAllowingStateLoss();
        }
        mTabs.put(tag, info);
        mTabHost.addTab(tabSpec);
    }

    /**
     * Detaches the last tab's fragment and shows the tab's, making it on first use.
     */
    private void setTab(TabInfo tabInfo) {
        // A null tab (a tag addTab never saw) or the tab already shown is ignored, so reselecting
        // a tab never rebuilds its fragment.
        if (tabInfo == null || mLastTab == tabInfo) {
            return;
        }
        FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction();
        if (mLastTab != null && mLastTab.fragment != null) {
            transaction.detach(mLastTab.fragment);
        }
        if (tabInfo.fragment == null) {
            // A fragment is created only once per TabInfo. Later visits reattach this same
            // fragment object.
            tabInfo.fragment = Fragment.instantiate(mActivity, tabInfo.clazz.getName(), tabInfo.args);
            transaction.add(mContainerId, tabInfo.fragment, tabInfo.tag);
        } else {
            transaction.attach(tabInfo.fragment);
        }
        mLastTab = tabInfo;
        transaction.commitAllowingStateLoss();
        // Runs the transaction at once, so the new fragment is attached by the time the TabHost
        // callback returns.
        mActivity.getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * The listener may refuse the switch; the tab host then goes back to the last tab.
     */
    @Override
    public void onTabChanged(String tabId) {
        TabInfo tabInfo = mTabs.get(tabId);
        // tabInfo is null for an unknown tag. If there is no last tab, or the refused tag is the
        // last tab's own, nothing is reset and the host stays on tabId.
        if (mTabChangListener != null && !mTabChangListener.shouldSwitchTab(tabId, tabInfo)) {
            if (mLastTab != null && !mLastTab.tag.equals(tabId)) {
                // setCurrentTabByTag calls onTabChanged again with the last tab's tag, and the
                // listener sees that call too. If the listener allows it, setTab returns early
                // because that tab is already mLastTab.
                mTabHost.setCurrentTabByTag(mLastTab.tag);
            }
            return;
        }
        setTab(tabInfo);
    }

    public TabInfo getTab(String tabId) {
        return mTabs.get(tabId);
    }

    public TabInfo getCurrentTab() {
        return mLastTab;
    }

    public void setOnTabChangListener(OnTabChangListener listener) {
        mTabChangListener = listener;
    }

    /**
     * Stops listening to the tab host and forgets the tabs.
     */
    public void onDestroy() {
        // After this, tab changes no longer reach this manager. Fragments already in the activity
        // are left as they are.
        mTabHost.setOnTabChangedListener(null);
        mTabChangListener = null;
        mTabs.clear();
        mLastTab = null;
    }

    /**
     * 切换Tab页之前的回调
     */
    public interface OnTabChangListener {
        boolean shouldSwitchTab(String tabId, TabInfo tabInfo);
    }
}

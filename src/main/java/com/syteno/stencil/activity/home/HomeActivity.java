/*
 * Tab positions come from the tab clicks, from incoming intents and from showMyDevicePage, and all
 * are passed to the presenter's switchTab. onItem and offItem are the IHomeView calls that show or
 * hide a single tab. Each tab fragment is kept in the fragment manager under the tag
 * home_tab_<pos>; tabFragment creates, adds and hides it the first time, so later changes are
 * plain show and hide transactions. The red dot's state is stored in the preference
 * home_center_tab_has_new, read in onCreate and cleared when the centre tab is shown.
 */
package com.syteno.stencil.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.view.IHomeView;

import unnamed.HomePresenter;
import unnamed.PreferenceUtil;

/**
 * Home screen: the device list, scene and personal centre tabs ({@link HomePresenter} creates the
 * tab fragments and switches between them), the add-device button and the new-message red dot.
 * The tab to open comes with the extra {@code TAB_FRGMENT}.
 */
public class HomeActivity extends BaseActivity implements IHomeView {
    /**
     * Tab positions as the presenter numbers them.
     */
    public static final int TAB_DEVICES = 0;
    /**
     * Position 1 is not used here: the click listeners, the startup loop and markTab know only 0,
     * 2 and 3.
     */
    public static final int TAB_CENTER = 2;
    public static final int TAB_SCENES = 3;

    protected HomePresenter mPresenter;
    private View mRedDot;

    public HomeActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mRedDot = findViewById(R.id.home_center_red_dot);
        // The presenter must exist before the tab loop below, because tabFragment asks it to
        // create each fragment.
        mPresenter = getPresenter();
        findViewById(R.id.home_tab_devices).setOnClickListener(new TabClickListener(TAB_DEVICES));
        findViewById(R.id.home_tab_scenes).setOnClickListener(new TabClickListener(TAB_SCENES));
        findViewById(R.id.home_tab_center).setOnClickListener(new TabClickListener(TAB_CENTER));
        setVisibilityOfRedDot(PreferenceUtil.getBoolean("home_center_tab_has_new"));
        // every tab is there from the start (hidden): the presenter refreshes the personal
        // centre's menus when a new message comes, whichever tab is shown
        for (int tab : new int[]{TAB_DEVICES, TAB_SCENES, TAB_CENTER}) {
            tabFragment(tab);
        }
        // The starting tab comes from the launching intent, and the presenter reads it.
        mPresenter.switchTab(mPresenter.getTabFromIntent(getIntent()));
    }

    /**
     * A route to the home screen while it is open ({@code syteNo://devList}, {@code profiles},
     * {@code smartScene}) switches to the tab it names.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new route for any code that reads it later.
        setIntent(intent);
        mPresenter.switchTab(mPresenter.getTabFromIntent(intent));
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected String getPageName() {
        return HomeActivity.class.getSimpleName();
    }

    /**
     * The presenter of this screen; subclasses give their own.
     */
    protected HomePresenter getPresenter() {
        // Called from onCreate inside a subclass's super.onCreate call, so an override runs before
        // the subclass's own onCreate code and cannot use fields set there.
        return new HomePresenter(this, this);
    }

    /**
     * Switches to the device list tab.
     */
    public void showMyDevicePage() {
        mPresenter.showDeviceTab();
    }

    /**
     * Shows the tab at the given position. Opening the personal centre clears its red dot.
     */
    @Override
    public void onItem(int pos) {
        // tabFragment is used rather than a plain lookup, so a tab not yet added is created on
        // demand. A position that is not a tab returns null and leaves both the fragments and the
        // tab marks unchanged.
        Fragment fragment = tabFragment(pos);
        if (fragment == null) {
            return;
        }
        // commitNowAllowingStateLoss applies the change at once and does not throw if it runs
        // after the state is saved, for example from onNewIntent.
        getSupportFragmentManager().beginTransaction().show(fragment).commitNowAllowingStateLoss();
        markTab(pos, true);
        if (pos == TAB_CENTER) {
            PreferenceUtil.putBoolean("home_center_tab_has_new", false);
            setVisibilityOfRedDot(false);
        }
    }

    /**
     * Hides the tab at the given position; -1 (no tab yet) does nothing.
     */
    @Override
    public void offItem(int pos) {
        if (pos < 0) {
            return;
        }
        // This only looks the fragment up and never creates one; hiding a tab that was never added
        // just clears its label.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tabTag(pos));
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().hide(fragment).commitNowAllowingStateLoss();
        }
        markTab(pos, false);
    }

    @Override
    public void setVisibilityOfRedDot(boolean visibly) {
        mRedDot.setVisibility(visibly ? View.VISIBLE : View.GONE);
    }

    /**
     * The tab's fragment, made by the presenter and added (hidden) on first use; null for a
     * position that is no tab.
     */
    private Fragment tabFragment(int pos) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        String tag = tabTag(pos);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = mPresenter.createFragment(pos);
            if (fragment == null) {
                return null;
            }
            // The tab fragments are kept for the process: one an earlier home screen still holds
            // leaves it first.
            FragmentManager previous = fragment.getFragmentManager();
            if (previous != null && previous != fragmentManager) {
                previous.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
            }
            // Added and hidden in one transaction, so a new tab never appears until onItem shows
            // it.
            fragmentManager.beginTransaction().add(R.id.home_content, fragment, tag).hide(fragment)
                    .commitNowAllowingStateLoss();
        }
        return fragment;
    }

    private static String tabTag(int pos) {
        // The tag is derived from the position, for example 3 gives home_tab_3, so tabFragment,
        // onItem and offItem always find the same fragment.
        return "home_tab_" + pos;
    }

    private void markTab(int pos, boolean selected) {
        // The centre tab marks its text view home_tab_center_text, not the clickable
        // home_tab_center. Any other position maps to NO_ID and nothing is marked; the cast
        // requires each of these ids to be a TextView.
        int id = pos == TAB_DEVICES ? R.id.home_tab_devices : pos == TAB_SCENES ? R.id.home_tab_scenes
                : pos == TAB_CENTER ? R.id.home_tab_center_text : View.NO_ID;
        TextView tab = id == View.NO_ID ? null : (TextView) findViewById(id);
        if (tab != null) {
            tab.setSelected(selected);
            tab.setTextColor(getResources().getColor(selected ? R.color.home_tab_selected : R.color.home_tab_normal));
        }
    }

    private class TabClickListener implements View.OnClickListener {
        private final int tab;

        TabClickListener(int tab) {
            this.tab = tab;
        }

        @Override
        public void onClick(View v) {
            mPresenter.switchTab(tab);
        }
    }
}

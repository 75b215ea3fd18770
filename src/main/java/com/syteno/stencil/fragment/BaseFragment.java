/*
 * Base for fragments that keep a toolbar found in their content view and wrap the calls made on
 * it. A subclass calls initToolbar with its inflated view first. Until then mToolBar is null and
 * each helper that changes the toolbar does nothing. The loading hooks are empty here and are
 * called on pause and on view destruction. showToast(String) and finishActivity do nothing when
 * there is no host activity.
 */
package com.syteno.stencil.fragment;

import a.does.not.Exists0;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.ali.fixHelper;
import com.syteno.stencil.R;

public abstract class BaseFragment extends Fragment {
    protected Toolbar mToolBar;
    protected int mTitleColor;

    static {
        fixHelper.fixfunc(new int[]{12548, 12549, 12550, 12551, 12552, 12553, 12554, 12555, 12556, 12557, 12558, 12559,
                12560, 12561, 12562, 12563, 12564, 12565, 12566, 12567, 12568});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public BaseFragment() {
        super();
    }

    /**
     * Must run before setTitle, setMenu and the other toolbar helpers, since each of them checks
     * mToolBar and silently skips the call while it is null.
     */
    protected void initToolbar(View contentView) {
        mToolBar = (Toolbar) contentView.findViewById(R.id.tool_bar);
        mTitleColor = getResources().getColor(R.color.white);
    }

    public Toolbar getToolBar() {
        return mToolBar;
    }

    protected abstract String getPageName();

    /**
     * Empty here. A subclass that shows an indicator overrides these three, and hideLoading then
     * runs from onPause and onDestroyView, so the indicator goes away when the page leaves.
     */
    public void showLoading() {

    }

    public void showLoading(int resId) {

    }

    public void hideLoading() {

    }

    @Override
    public void onDestroyView() {
        hideLoading();
        super.onDestroyView();

    }

    @Override
    public void onPause() {
        hideLoading();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * getResources is called before the String overload's activity check, so this form needs the
     * fragment attached, while the String form just does nothing when detached.
     */
    public void showToast(int resId) {
        showToast(getResources().getString(resId));
    }

    public void showToast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    protected void setTitle(String title) {
        if (mToolBar != null) {
            mToolBar.setTitle(title);
        }
    }

    protected void setLogo(Drawable logo) {
        if (mToolBar != null) {
            mToolBar.setLogo(logo);
        }
    }

    protected void setNavigationIcon(Drawable icon) {
        if (mToolBar != null) {
            mToolBar.setNavigationIcon(icon);
        }
    }

    protected void setSubTitle(String subTitle) {
        if (mToolBar != null) {
            mToolBar.setSubtitle(subTitle);
        }
    }

    /**
     * Unlike the no-argument form, this only sets the back arrow and the given listener and leaves
     * the activity's action bar alone.
     */
    protected void setDisplayHomeAsUpEnabled(View.OnClickListener onClickListener) {
        if (mToolBar != null) {
            mToolBar.setNavigationIcon(R.drawable.icon_backarrow);
            mToolBar.setNavigationOnClickListener(onClickListener);
        }
    }

    /**
     * An instanceof test on a null activity is false, so a detached fragment returns here. The
     * icon and listener are set after setSupportActionBar, so they are what the toolbar holds when
     * this returns.
     */
    protected void setDisplayHomeAsUpEnabled() {
        FragmentActivity activity = getActivity();
        if (activity instanceof AppCompatActivity && mToolBar != null) {
            AppCompatActivity compatActivity = (AppCompatActivity) activity;
            compatActivity.setSupportActionBar(mToolBar);
            ActionBar actionBar = compatActivity.getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            mToolBar.setNavigationIcon(R.drawable.icon_backarrow);
            mToolBar.setNavigationOnClickListener(new FragmentNavigationClickListener(this));
        }
    }

    public void finishActivity() {
        FragmentActivity activity = getActivity();
        if(activity != null){
            activity.finish();
        }
    }

    /**
     * Toolbar.inflateMenu adds the items to the menu already there, so a second call with the same
     * resId adds them again.
     */
    protected void setMenu(int resId, Toolbar.OnMenuItemClickListener listener) {
        if (mToolBar != null) {
            mToolBar.inflateMenu(resId);
            mToolBar.setOnMenuItemClickListener(listener);
        }
    }

    protected void hideToolBarView() {
        if (mToolBar != null) {
            mToolBar.setVisibility(View.GONE);
        }
    }

    protected void showToolBarView() {
        if (mToolBar != null) {
            mToolBar.setVisibility(View.VISIBLE);
        }
    }
}

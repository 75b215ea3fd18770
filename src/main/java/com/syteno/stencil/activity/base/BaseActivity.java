/*
 * Each screen that extends this class gets its theme applied before AppCompat's onCreate runs.
 * Each of the three setContentView overloads re-runs the toolbar lookup once the new layout is in
 * place. A title set before the toolbar exists is copied onto it by initToolbar; later titles
 * reach it through onTitleChanged. The loading helpers delegate to ProgressDialogUtil, and
 * hideLoading calls its dismiss with no reference to this screen.
 */
package com.syteno.stencil.activity.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.syteno.stencil.R;

import unnamed.ProgressDialogUtil;

/**
 * Base of the app's screens. It applies the app theme (unless the screen brings its own), finds
 * the toolbar ({@code R.id.tool_bar}) whenever a content view is set, mirrors the title onto it,
 * and offers the toast, loading and close helpers the screens and their view interfaces share.
 * Every toolbar helper does nothing while the layout has no tool_bar view.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Assigned only when a matching view is found, so a later content view without a toolbar
     * leaves the earlier reference in place rather than clearing it.
     */
    protected Toolbar mToolBar;
    /**
     * Resolved from R.color.white each time a toolbar is found and applied to its title; protected
     * so subclasses can read the colour in use.
     */
    protected int mTitleColor;

    public BaseActivity() {
        super();
    }

    /**
     * Name of the screen for page tracking.
     */
    protected abstract String getPageName();

    /**
     * Whether the screen is only for a logged-in user. The login and splash screens answer false.
     */
    public boolean needLogin() {
        return true;
    }

    /**
     * A screen that answers true keeps the theme its manifest entry gives it; every other screen
     * gets the app theme before its views are created.
     */
    protected boolean isUseCustomTheme() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme runs before super.onCreate so the chosen theme is already in force when
        // AppCompat sets up the window.
        if (!isUseCustomTheme()) {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initToolbar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initToolbar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initToolbar();
    }

    /**
     * Looks up the toolbar in the current content view. The title already set on the activity is
     * copied onto it.
     */
    protected void initToolbar() {
        View view = findViewById(R.id.tool_bar);
        // instanceof is also false for null, so a layout with no tool_bar, or with a non-Toolbar
        // view under that id, leaves mToolBar untouched.
        if (view instanceof Toolbar) {
            mToolBar = (Toolbar) view;
            mTitleColor = getResources().getColor(R.color.white);
            mToolBar.setTitleTextColor(mTitleColor);
            CharSequence title = getTitle();
            if (title != null) {
                mToolBar.setTitle(title);
            }
        }
    }

    public Toolbar getToolBar() {
        return mToolBar;
    }

    /**
     * setTitle(int) and setTitle(CharSequence) both end here, so the toolbar shows the same title.
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // This also runs when setTitle is called before any content view is set; in that case
        // mToolBar is null, and the title is copied later by initToolbar.
        if (mToolBar != null) {
            mToolBar.setTitle(title);
        }
    }

    protected void setSubTitle(String subTitle) {
        if (mToolBar != null) {
            mToolBar.setSubtitle(subTitle);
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

    /**
     * Back arrow with the caller's listener, without making the toolbar the action bar.
     */
    protected void setDisplayHomeAsUpEnabled(View.OnClickListener onClickListener) {
        if (mToolBar != null) {
            // Unlike the no-argument overload, setSupportActionBar is not called here; the
            // caller's listener handles the tap instead of onBackPressed.
            mToolBar.setNavigationIcon(R.drawable.icon_backarrow);
            mToolBar.setNavigationOnClickListener(onClickListener);
        }
    }

    /**
     * Makes the toolbar the action bar with a back arrow; a tap on the arrow goes back.
     */
    protected void setDisplayHomeAsUpEnabled() {
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            // Set after setSupportActionBar, which installs its own navigation listener.
            mToolBar.setNavigationIcon(R.drawable.icon_backarrow);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onBackPressed is overridable, so a subclass's own back handling (such as
                    // BrowserActivity stepping through page history) also applies to the arrow.
                    onBackPressed();
                }
            });
        }
    }

    /**
     * inflateMenu adds to the toolbar's current menu, so a second call adds the items again.
     */
    protected void setMenu(int resId, Toolbar.OnMenuItemClickListener listener) {
        if (mToolBar != null) {
            mToolBar.inflateMenu(resId);
            // The listener replaces any earlier one, so after repeated calls only the last
            // listener receives item clicks.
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

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void showLoading() {
        // Uses the shared loading text; the int overload below shows any string resource instead.
        ProgressDialogUtil.showProgressRes(this, R.string.loading);
    }

    public void showLoading(int resId) {
        ProgressDialogUtil.showProgressRes(this, resId);
    }

    public void hideLoading() {
        ProgressDialogUtil.dismiss();
    }

    /**
     * Closes the screen with the backward slide.
     */
    public void finishActivity() {
        finish();
        // overridePendingTransition must follow finish to apply to the closing transition: the
        // previous screen slides in from the left while this one leaves to the right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}

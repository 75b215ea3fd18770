/*
 * Hosts a device's web panel. The web view set up by the browser activity is moved into this
 * screen's own layout under a toolbar, and a DevicePresenter2 is built with this activity, which
 * implements ISmartDeviceView for title, menus, colours, full screen and exit. Menu taps reach the
 * presenter by item id through MenuItemClickListener, while setRightMenuList fills an id-to-action
 * map that getRightMenuAction answers from. The presenter must exist before initMenu runs, because
 * whether a menu is shown depends on it. A finish flag records a close started here, so a later
 * device-removed notice shows no dialog.
 */
package com.syteno.stencil.activity.webview;

import a.does.not.Exists0;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.tuya.smart.android.device.model.MqttManager;
import com.tuya.smart.utils.DialogUtil;
import com.syteno.stencil.activity.base.BrowserActivity;
import com.syteno.stencil.bean.GWDetailMenuBean;
import com.syteno.stencil.component.webview.BrowserHybridWebView;
import com.syteno.stencil.model.ISmartDeviceView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.CallBackContext;
import unnamed.DevicePresenter2;
import unnamed.PanelMenus;
import unnamed.UiFileUtil;

/**
 * 设备H5
 */
public class SmartDeviceActivity extends BrowserActivity implements ISmartDeviceView {

    private static final String TAG = "SmartDeviceActivity";

    /**
     * Set in onCreate and released in onDestroy; null before onCreate reaches initPresenter.
     */
    private DevicePresenter2 mSmartDevicePresenter;

    /**
     * Rebuilt on each setRightMenuList call; null until the first call.
     */
    private HashMap<Integer, String> mMenuIdActionHashMap;

    /**
     * Set only by finishActivity and read by deviceExit.
     */
    private boolean mFinish;

    // Registers the native method bodies with the runtime.
    static {
        fixHelper.fixfunc(new int[]{25360, 25361, 25362, 25363, 25364, 25365, 25366, 25367, 25368, 25369, 25370, 25371,
                25372, 25373, 25374, 25375, 25376, 25377});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Lets the menu listener of this package reach the presenter.
     */
    static DevicePresenter2 presenterOf(SmartDeviceActivity activity) {
        return activity.mSmartDevicePresenter;
    }

    /**
     * The page loads as in the browser; it is then framed by a toolbar with the device menu, and
     * the device presenter registers the page's bridges.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already placed the web view in the browser layout. A view can have
        // only one parent, so it is detached here; otherwise the addView below would throw.
        ViewGroup parent = (ViewGroup) mWebView.getParent();
        if (parent != null) {
            parent.removeView(mWebView);
        }
        // Replacing the content view drops the old layout; only the detached web view is carried
        // into the new one.
        setContentView(R.layout.activity_smart_device);
        ((FrameLayout) findViewById(R.id.web_container)).addView(mWebView,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        // The toolbar keeps its own menu (it is not made the action bar).
        setDisplayHomeAsUpEnabled(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // initPresenter must come first: initMenu calls showMenu, which reads
        // mSmartDevicePresenter and would throw if it were still null.
        initPresenter();
        initMenu();
    }

    @Override
    protected String getPageName() {
        return TAG;
    }


    @Override
    public void updateTitle(String title) {
        setTitle(title);
    }

    @Override
    public String getDeviceTitle() {
        CharSequence title = getTitle();
        // getTitle can be null before any title is set; callers then get an empty string.
        return title == null ? "" : title.toString();
    }

    @Override
    public void setFullScreen(boolean isFullScreen) {
        UiFileUtil.setFullScreen(this, isFullScreen);
        // Full screen hides the toolbar so the page fills the window; leaving full screen shows it
        // again.
        if (isFullScreen) {
            hideToolBarView();
        } else {
            showToolBarView();
        }
    }

    /**
     * The page's own entries replace the menu; each id remembers the action it opens.
     */
    @Override
    public void setRightMenuList(ArrayList<GWDetailMenuBean> list) {
        // The map is replaced before the early returns, so ids from an earlier list stop resolving
        // even when the toolbar is missing or the new list is null.
        mMenuIdActionHashMap = new HashMap<>();
        if (mToolBar == null) {
            return;
        }
        Menu menu = mToolBar.getMenu();
        // Whatever the menu held is removed, including entries from an earlier call.
        menu.clear();
        if (list == null) {
            return;
        }
        for (GWDetailMenuBean bean : list) {
            // Ids are map keys: entries (3, "a") and (3, "b") leave 3 mapped to "b", while the
            // menu gets two items with id 3.
            mMenuIdActionHashMap.put(bean.getId(), bean.getAction());
            menu.add(0, bean.getId(), 0, bean.getTitle());
        }
        // Set only when the list is non-null, so taps on the new items go to the presenter by id.
        mToolBar.setOnMenuItemClickListener(new MenuItemClickListener(this));
    }

    @Override
    public String getRightMenuAction(int position) {
        // The key is a menu item id, not a list position; null comes back before any
        // setRightMenuList call or for an unknown id.
        return mMenuIdActionHashMap == null ? null : mMenuIdActionHashMap.get(position);
    }

    @Override
    public BrowserHybridWebView getWebView() {
        return mWebView;
    }

    /**
     * The back button of the toolbar: hidden on request; with an event, a tap goes to the page
     * instead of closing the screen.
     */
    @Override
    public void updateLeftButton(String title, boolean hidden, final String event) {
        if (mToolBar == null) {
            return;
        }
        if (hidden) {
            // Hiding returns early, so the description and click listener stay as they were until
            // a later visible call.
            mToolBar.setNavigationIcon(null);
            return;
        }
        mToolBar.setNavigationIcon(R.drawable.icon_backarrow);
        mToolBar.setNavigationContentDescription(title);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null or empty event, a tap closes the screen; otherwise the event goes to
                // the page with an empty payload and the screen stays open.
                if (TextUtils.isEmpty(event)) {
                    finishActivity();
                } else {
                    CallBackContext.fireEvent(mWebView, event, "");
                }
            }
        });
    }

    @Override
    public void finishActivity() {
        // The flag is set before finishing so that a deviceExit arriving while the activity winds
        // down shows no dialog.
        mFinish = true;
        super.finishActivity();
    }

    /**
     * The device was removed elsewhere: the user is told, then the page closes.
     */
    @Override
    public void deviceExit() {
        // Both checks are kept: mFinish covers a close through this class's finishActivity, and
        // isFinishing covers one started any other way.
        if (!mFinish && !isFinishing()) {
            // DialogClickListener, passed here as the dialog's listener, dismisses the dialog and
            // calls finishActivity.
            DialogUtil.a(this, R.string.device_has_unbinded, new DialogClickListener(this));
        }
    }

    @Override
    public void colorChange(int color) {
        if (mToolBar != null) {
            mToolBar.setBackgroundDrawable(new ColorDrawable(color));
        }
        // Window.setStatusBarColor exists from API 21; older versions get only the toolbar colour.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(color);
        }
    }

    private void initPresenter() {
        mSmartDevicePresenter = new DevicePresenter2(this, this);
    }

    /**
     * A shared device gets no device menu: only its owner may change it.
     */
    private boolean showMenu() {
        return !mSmartDevicePresenter.isShared();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground asks for the MQTT connection to be set up again.
        MqttManager.reConnectMqtt();
    }

    private void initMenu() {
        // A shared device or a missing toolbar leaves no device menu until the page calls
        // setRightMenuList.
        if (showMenu() && mToolBar != null) {
            PanelMenus.bindMenu(mToolBar, mSmartDevicePresenter.getDeviceMode(), new MenuItemClickListener(this));
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers an onCreate that stopped before initPresenter ran; the presenter
        // is released before the superclass's own teardown.
        if (mSmartDevicePresenter != null) {
            mSmartDevicePresenter.onDestroy();
        }
        super.onDestroy();
    }

}

/*
 * Presenter for the home screen. It tracks which tab is selected, starts the add-device flows,
 * opens follow-up screens after a device type is chosen or a scan result arrives, and checks for
 * new messages. The constructor registers on the SDK event bus, starts a log upload and schedules
 * message 9876. Handling 9876 asks BleCache for the latest message time; when it is newer than the
 * stored one, the presenter saves it, raises the new-message flags, shows the red dot and posts
 * 9877. onDestroy must run to unregister from the event bus and release BleCache.
 */
package unnamed;

import com.syteno.stencil.R;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.log.LogUploadBuilder;
import com.tuya.smart.android.base.SyteNoSdk;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.utils.DialogUtil;
import com.syteno.stencil.activity.addDevice.DeviceScanBindActivity;
import com.syteno.stencil.activity.addDevice.DeviceTypeActivity;
import com.syteno.stencil.activity.addDevice.EzTipActivity;
import com.syteno.stencil.activity.addDevice.GPRSTipActivity;
import com.syteno.stencil.bean.DeviceTypeBeanWrapper;
import com.syteno.stencil.fragment.DeviceListFragment;
import com.syteno.stencil.fragment.PersonalCenterFragment;
import com.syteno.stencil.fragment.SceneListFragment;
import com.syteno.stencil.view.IHomeView;

public class HomePresenter extends UriHandlePresenter {
    private IHomeView homeView;
    /**
     * -1 means no tab is selected yet. Because of this, the first switchTab call always takes
     * effect and passes -1 to offItem.
     */
    protected int selectedTab = -1;
    protected Activity activity3;

    private BleCache messageQuery;

    public HomePresenter(IHomeView homeView, Activity ctx) {
        super(ctx);
        this.homeView = homeView;
        this.activity3 = ctx;
        SyteNoSdk.getEventBus().register(this);
        messageQuery = new BleCache();
        SessionUtil.syncLocation();
        // The uploaded log is read from acme.log at the root of external storage.
        new LogUploadBuilder().setContext(ctx).setUploadFilePath(Environment.getExternalStorageDirectory() + "/acme.log").build().startUpload();

        mHandler.sendEmptyMessageDelayed(9876, 2 * 1000);  // 启动2秒后查询最新消息时间
    }


    @Override
    public boolean handleMessage(Message msg) {
        boolean result = true;
        switch (msg.what) {
            case 9876:
                messageQuery.requestLatestMessageTime(new Business.ResultListener<Long>() {
                    @Override
                    public void onFailure(BusinessResponse response, Long data, String errMsg) {
                        // 失败时不做处理
                    }

                    @Override
                    public void onSuccess(BusinessResponse response, Long result, String secondResult) {
                        // Example: stored 100 and server 150 stores 150, sets both flags, shows
                        // the red dot and posts 9877. A server value of 100 or lower changes
                        // nothing.
                        long local = PreferenceUtil.getLong("message_time_stamp");
                        if (result > local) {
                            PreferenceUtil.putLong("message_time_stamp", result);
                            PreferenceUtil.putBoolean("message_has_new", true);
                            PreferenceUtil.putBoolean("home_center_tab_has_new", true);
                            homeView.setVisibilityOfRedDot(true);
                            // Posting 9877 through the handler defers the menu refresh to a later
                            // handleMessage call.
                            mHandler.sendEmptyMessage(9877);
                        }
                    }
                });
                break;
            case 9877:
                Fragment fragment = PersonalCenterFragment.newInstance();
                ((PersonalCenterFragment) fragment).getMenuList();
                break;
            default:
                // Message codes other than 9876 and 9877 go to UriHandlePresenter, and its result
                // is returned.
                result = super.handleMessage(msg);
                break;
        }
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Superclass teardown runs first, then the message query is released, then the presenter
        // leaves the event bus.
        messageQuery.onDestroy();
        SyteNoSdk.getEventBus().unregister(this);
    }

    /**
     * Records a device_add event. When Wi-Fi is off, it passes a listener to DialogUtil.b. Only
     * the positive button turns Wi-Fi on and continues; any other button leaves the flow stopped.
     */
    public void startAddDevice(final boolean isType) {
        EventTracker.onEvent(activity3, "device_add");
        final WifiManager mWifiManager = (WifiManager) activity3.getSystemService(Context.WIFI_SERVICE);
        if (!mWifiManager.isWifiEnabled()) {
            DialogUtil.b(activity3, activity3.getString(R.string.open_wifi), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            mWifiManager.setWifiEnabled(true);
                            gotoAddDevice(isType);
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            gotoAddDevice(isType);
        }
    }

    /**
     * Tab numbers follow createFragment: 0 is the device list, 2 is the personal center and 3 is
     * the scene list.
     */
    public void loadData() {
        switchTab(2);
    }

    public void refreshMenuList() {
        switchTab(3);
    }

    public void showDeviceTab() {
        switchTab(0);
    }

    /**
     * True opens the device type list; false skips it and goes straight to EzTipActivity. Both
     * intents are flagged as an entry.
     */
    public void gotoAddDevice(boolean isToDeviceType) {
        if (isToDeviceType) {
            Intent intent = new Intent(activity3, DeviceTypeActivity.class);
            intent.putExtra("extra_is_entry", true);
            ActivityNavigator.startActivity(activity3, intent, 3, false);
        } else {
            Intent intent = new Intent(activity3, EzTipActivity.class);
            intent.putExtra("extra_is_entry", true);
            ActivityNavigator.startActivity(activity3, intent, 3, false);
        }
    }

    /**
     * A missing or empty TAB_FRGMENT extra yields tab 0, and "3" yields 3. Text that is not a
     * number makes Integer.valueOf throw NumberFormatException.
     */
    public int getTabFromIntent(Intent intent) {
        String tabs = intent.getStringExtra("TAB_FRGMENT");
        int tab = 0;
        if (!TextUtils.isEmpty(tabs)) {
            tab = Integer.valueOf(tabs);
        }
        return tab;
    }

    /**
     * Selecting the current tab does nothing. Otherwise the old tab is turned off before the new
     * one is turned on, and only then is the new tab recorded.
     */
    public void switchTab(int tab) {
        if (tab != selectedTab) {
            homeView.offItem(selectedTab);
            homeView.onItem(tab);
            selectedTab = tab;
        }
    }

    /**
     * Any type other than 0, 2 or 3 (1 included) returns null.
     */
    public Fragment createFragment(int type) {
        return type == 0 ? DeviceListFragment.newInstance() :
                (type == 2 ? PersonalCenterFragment.newInstance() :
                        (type == 3 ? SceneListFragment.newInstance() : null));
    }

    @Override
    public void onDeviceTypeSelected(DeviceTypeBeanWrapper deviceTypeBeanWrapper) {
        Intent intent;
        // The gprs scheme opens GPRSTipActivity. Every other scheme opens EzTipActivity, and only
        // the ble scheme is passed along as an extra.
        if (TextUtils.equals(deviceTypeBeanWrapper.getTypeBean().getScheme(), "gprs")) {
            intent = new Intent(activity3, GPRSTipActivity.class);
        } else {
            intent = new Intent(activity3, EzTipActivity.class);
            if (TextUtils.equals(deviceTypeBeanWrapper.getTypeBean().getScheme(), "ble")) {
                intent.putExtra("extra_device_type_shceme", deviceTypeBeanWrapper.getTypeBean().getScheme());
            }
        }
        intent.putExtra("extra_is_entry", true);
        // The display config is stored as a JSON string before navigation.
        SharedPrefs.putString("device_type_config_json", JSONObject.toJSONString(deviceTypeBeanWrapper.getTypeBean().getDisplay()));
        ActivityNavigator.startActivity(activity3, intent, 0, false);
    }

    @Override
    public String refreshData() {
        return "1";
    }

    @Override
    public void buildTaskInfo() {
    }

    @Override
    public void createTaskBean(String result) {
        Intent deviceScanBind = new Intent(activity3, DeviceScanBindActivity.class);
        // The result string is passed unchanged as the gateway id extra.
        deviceScanBind.putExtra("extra_device_scan_bind_gwid", result);
        deviceScanBind.putExtra("extra_is_entry", true);
        ActivityNavigator.startActivity(activity3, deviceScanBind, 0, false);
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    /**
     * This sets the tab without calling offItem or onItem, so the view is not updated. The next
     * switchTab compares against this value.
     */
    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
    }
}

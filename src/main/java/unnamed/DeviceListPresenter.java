/*
 * Runs the home device list: it joins the SDK event bus when built and rebuilds one list of groups
 * followed by devices whenever a gateway, relation or device-list event arrives, then hands it to
 * the view. A tap goes through openItem, which turns a group into one of its devices and then
 * picks a BLE, RN or H5 panel. Missing panel files or language packs are fetched by model objects
 * that report back through mHandler, and handleMessage reopens the panel from the saved currentGw
 * and currentDev. It also drives the network tip banner, confirms removals and group dismissals,
 * and sends dp commands through the per-device and per-group handles that reloadData creates and
 * releaseDevices destroys.
 */
package unnamed;

import com.syteno.stencil.R;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.tuya.ble.BLELinkManager;
import com.tuya.ble.BLEPresenter;
import com.tuya.smart.android.base.SyteNoSdk;
import com.tuya.smart.android.base.event.MqttStatusEvent;
import com.tuya.smart.android.base.event.MqttStatusEventModel;
import com.tuya.smart.android.base.event.NetWorkStatusEvent;
import com.tuya.smart.android.base.event.NetWorkStatusEventModel;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.device.SyteNoDevice;
import com.tuya.smart.android.device.bean.DevBean;
import com.tuya.smart.android.device.bean.DevWrapperBean;
import com.tuya.smart.android.device.bean.GwBean;
import com.tuya.smart.android.device.bean.GwWrapperBean;
import com.tuya.smart.android.device.event.DeviceListChangeEvent;
import com.tuya.smart.android.device.event.DeviceListChangeEventModel;
import com.tuya.smart.android.device.event.GwRelationEvent;
import com.tuya.smart.android.device.event.GwRelationUpdateEventModel;
import com.tuya.smart.android.device.event.GwUpdateEvent;
import com.tuya.smart.android.device.event.GwUpdateEventModel;
import com.tuya.smart.android.hardware.intranet.bean.HgwBean;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.sdk.TuyaDevice;
import com.tuya.smart.sdk.TuyaGroup;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.utils.DialogUtil;
import com.syteno.stencil.activity.addDevice.DeviceTypeActivity;
import com.syteno.stencil.activity.addDevice.EzTipActivity;
import com.syteno.stencil.activity.group.GroupDeviceListActivity;
import com.syteno.stencil.activity.home.HomeActivity;
import com.syteno.stencil.activity.reactNative.TYRCTSmartPanelActivity;
import com.syteno.stencil.activity.webview.SmartDeviceActivity;
import com.syteno.stencil.app.StencilApp;
import com.syteno.stencil.bean.GroupCache;
import com.syteno.stencil.event.BLELinkEvent;
import com.syteno.stencil.event.GroupDeviceJumpEvent;
import com.syteno.stencil.event.MyDeviceUpdateEvent;
import com.syteno.stencil.event.OpenDevControlPanelEvent;
import com.syteno.stencil.event.type.BLELinkEventModel;
import com.syteno.stencil.event.type.DevControlPanelEventModel;
import com.syteno.stencil.event.type.GroupDeviceJumpEventModel;
import com.syteno.stencil.event.type.MyDeviceListUpdateModel;
import com.syteno.stencil.fragment.DeviceListFragment;
import com.syteno.stencil.model.IDeviceListFragmentView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.BooleanUtils;

/**
 * Each event interface is served only between construction, which registers with the bus, and
 * onDestroy, which unregisters.
 */
public class DeviceListPresenter extends BasePresenter implements MqttStatusEvent, NetWorkStatusEvent, DeviceListChangeEvent, GwRelationEvent, GwUpdateEvent, BLELinkEvent, GroupDeviceJumpEvent, MyDeviceUpdateEvent, OpenDevControlPanelEvent {
    protected Activity activity;
    protected IDeviceListFragmentView view;
    /**
     * Gateway and device of the item last opened by openDevice. handleH5Result and handleRnResult
     * reopen a panel with these after a download, so they must be set before any download starts.
     * onDestroy clears them.
     */
    private GwBean currentGw;
    private DevBean currentDev;
    /**
     * Holds the font version from the last 43001 message that started a download. It is saved to
     * preferences only when 43002 arrives.
     */
    private String pendingTtfVersion = "";
    /**
     * Guards against running two font downloads. It is set when 43001 starts a download and
     * cleared by 43002 or 43003, and startFontDownload does nothing while it is set.
     */
    private boolean fontsDownloading = false;

    /**
     * 远程移除设备的回调
     */
    private IControlCallback removeCallback = new IControlCallback() {

        @Override
        public void onError(String errCode, String errMsg) {
            // Both outcomes close the progress dialog that removeDevice opened before sending the
            // request. On error the server's message is shown as well.
            ProgressDialogUtil.dismiss();
            ToastHelper.showToast(activity, errMsg);
        }

        @Override
        public void onSuccess() {
            ProgressDialogUtil.dismiss();
        }
    };

    /**
     * Replaced by each openRnPanelById call and kept only so onDestroy can stop the latest one.
     */
    private UiDownloadModel panelLoader;

    /**
     * Created lazily by getFontDownloader, so onDestroy checks it for null.
     */
    private CssTtfModel fontDownloader;

    /**
     * One listener shared by every device handle that reloadData registers. Only dp updates reach
     * the view, keyed by device id, and every other callback is ignored.
     */
    IDevListener devListener = new IDevListener() {
        @Override
        public void onDpUpdate(String devId, String dpStr) {
            // The view refreshes only that one device's dp state, not the whole list.
            view.updateDeviceDps(devId);
        }

        @Override
        public void onRemoved(String devId) {

        }

        @Override
        public void onStatusChanged(String devId, boolean online) {

        }

        @Override
        public void onNetworkStatusChanged(String devId, boolean status) {

        }

        @Override
        public void onDevInfoUpdate(String devId) {

        }
    };

    /**
     * Used by publishDps2 and publishGroupDps, and discards both success and error.
     */
    IControlCallback publishCallback = new IControlCallback() {
        @Override
        public void onError(String errCode, String errMsg) {

        }

        @Override
        public void onSuccess() {

        }
    };

    public DeviceListPresenter(DeviceListFragment fragment, IDeviceListFragmentView view) {
        // The fragment must already be attached here, otherwise getActivity gives null and every
        // dialog, toast and intent built later fails.
        this.activity = fragment.getActivity();
        this.view = view;
        // Both lists are created before registering with the bus, because any handler that reaches
        // reloadData or releaseDevices iterates them.
        tuyaDevices = new ArrayList<>();
        groupCaches =new ArrayList<>();
        registerEventBus();
    }


    public void refresh() {
        // Nothing is built here. loadFinish is called only from updateDeviceList, which is reached
        // later through reloadData from the event handlers.
        view.loadStart();
        queryDevices();
    }

    /**
     * 订阅eventbus
     */
    private void registerEventBus() {
        // Paired with the unregister in onDestroy. Without it none of the onEvent or
        // onEventMainThread handlers receive anything.
        SyteNoSdk.getEventBus().register(this);

    }


    /**
     * 删除或者取消分享
     *
     * @param deviceBean 删除的设备
     */
    private void showOfflineDialog(final DeviceBean deviceBean) {
        // Shown when a BLE device is absent from the scan results or not connected. The positive
        // button's label and action both depend on whether the device is shared.
        final boolean isShared=deviceBean.isShare;
        DialogUtil.a(activity, activity.getString(R.string.title_device_offline), activity.getString(R.string.content_device_offline),
                activity.getString(isShared?R.string.ty_offline_delete_share:R.string.cancel_connect),
                activity.getString(R.string.right_button_device_offline),
                activity.getString(R.string.left_button_device_offline),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // For a shared device the friend page opens on tab index 1. An
                                // owned device gets a second confirmation and is then removed
                                // through removeDevice.
                                if(isShared){
                                    //分享设备立即查看
                                    Intent intent = new Intent(activity, PageActivityMap.getActivityClass("friend"));
                                    intent.putExtra("current_tab",1);
                                    activity.startActivity(intent);
                                }else{
                                    DialogUtil.b(activity, activity.getString(R.string.device_confirm_remove), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (which== DialogInterface.BUTTON_POSITIVE) {
                                                removeDevice(deviceBean);
                                            }
                                        }
                                    });
                                }
                                break;
                            case DialogInterface.BUTTON_NEUTRAL:
                                // 帮助：打开帮助与反馈
                                new UrlRouter(UrlRouter.buildUrl("helpAndFeedBack")).open(activity);
                                break;
                            default:
                                break;
                        }

                    }
                }).show();
    }

    /**
     * Carries the same extras as openRnPanel plus the BLE address, and never carries a group id.
     */
    protected void openRnPanelWithBle(GwBean gwBean, DevBean devBean,BleDeviceInfo bleDevBean){
        Intent intent = new Intent(activity, TYRCTSmartPanelActivity.class);
        intent.putExtra("ble_address",bleDevBean.getAddress());
        intent.putExtra("gwId", gwBean.getGwId());
        intent.putExtra("devId", devBean.getDevId());
        intent.putExtra("uiPath", devBean.getUi());
        intent.putExtra("share", gwBean.getIsShare());
        ActivityNavigator.startActivity(activity,intent,0,false);

    }

    /**
     * A groupId of -1 means no group, so the extra is added only for a real id.
     */
    protected void openRnPanel(GwBean gwBean, DevBean devBean, long groupId) {
        Intent intent = new Intent(activity, TYRCTSmartPanelActivity.class);
        intent.putExtra("gwId", gwBean.getGwId());
        intent.putExtra("devId", devBean.getDevId());
        intent.putExtra("uiPath", devBean.getUi());
        intent.putExtra("share", gwBean.getIsShare());
        // For example, a groupId of 42 adds extra_group_id=42, while -1 leaves the extra out and
        // the panel gets no group.
        if(-1L!=groupId){
            intent.putExtra("extra_group_id",groupId);
        }
        ActivityNavigator.startActivity(activity, intent, 0, false);

    }

    /**
     * Turns a null group into -1 before delegating.
     */
    protected void openRnPanelForGroup(DevBean devBean, Boolean isRN, GroupBean groupBean) {
        long groupId = -1L;
        if(null!=groupBean){
            groupId=groupBean.getId();
        }
        openRnPanelById(devBean, isRN, groupId);
    }

    protected void openRnPanelById(DevBean devBean, Boolean isRN, long groupId) {
        // The dialog stays up until handleMessage calls dismiss. The loader reports to mHandler,
        // and handleH5Result or handleRnResult then reads a group id back from Result.obj. isRN is
        // true from the RN paths and false from openByUiType.
        ProgressDialogUtil.showProgressRes(activity, R.string.get_the_latest_ui_version);
        panelLoader = new UiDownloadModel(activity, mHandler);
        panelLoader.updateDevice(devBean, groupId, isRN);
    }

    /**
     * Like openRnPanelForGroup, maps a null group to -1.
     */
    protected void downloadLanguagePackageForGroup(String productId, long i18nTime, GroupBean groupBean) {
        long groupId = -1L;
        if(null!=groupBean){
            groupId=groupBean.getId();
        }
        downloadLanguagePackage(productId, i18nTime, groupId);
    }

    protected void downloadLanguagePackage(String productId, long i18nTime, long groupId) {
        // The attribute model reports through the same mHandler, so its result also ends in
        // handleMessage and reopens from currentGw and currentDev.
        ProgressDialogUtil.showProgressRes(activity, R.string.ty_get_language_package);
        DeviceAttributeModel deviceAttributeModel = new DeviceAttributeModel(activity, mHandler);
        deviceAttributeModel.updateDeviceName(productId, i18nTime, groupId);
    }

    /**
     * Passing mHandler routes the downloader's results into handleMessage, where codes 43001 to
     * 43003 drive fontsDownloading.
     */
    private CssTtfModel getFontDownloader()
    {
        if (fontDownloader == null)
        {
            fontDownloader = new CssTtfModel(activity, this.mHandler);
        }

        return this.fontDownloader;
    }

    private void startFontDownload() {
        // A load is skipped while a download is still marked as running.
        if (!fontsDownloading) {
            getFontDownloader().load();
        }
    }
    private void cancelFontDownload() {
        // Calls refresh on the downloader. handleMessage triggers it from 43001 once it has
        // decided the font set must be fetched and has set fontsDownloading.
        getFontDownloader().refresh();
    }
    protected void openBleDevice(GwBean gwBean, DevBean devBean,BleDeviceInfo bleDevBean) {
        // Makes the same RN decisions as openDevicePanel, but skips the environment and
        // gateway-version checks and passes no group. A device whose uiType is not "RN" opens
        // nothing here.
        final String ui = devBean.getUi();
        if (TextUtils.equals("RN", devBean.getUiType())) {
            //RN
            if (!devBean.getRnFind()) {
                UpdateChecker.create(activity).checkUpdate();
            } else {
                // The cache is cleared before the existence test, so the test sees the state after
                // clearing.
                UiFileManager.clearUiCache(ui, true);
                if (!UiFileManager.isUiFileExists(ui)) {
                    openRnPanelForGroup(devBean, true, null);
                } else {

                    // An i18nTime of 0 or less skips the language check. For example, i18nTime
                    // 1200 with no product log for that time downloads the pack first, and the
                    // panel opens only on a later pass.
                    if (devBean.getI18nTime() > 0 && !UiFileManager.isProductLogExists(devBean.getProductId(), devBean.getI18nTime())) {
                        downloadLanguagePackageForGroup(devBean.getProductId(), devBean.getI18nTime(), null);
                    } else {
                        openRnPanelWithBle(gwBean, devBean,bleDevBean);
                        EventTracker.trackEvent(activity, "home_goto_rn");
                    }
                }
            }
        }

    }

    protected void openDevicePanel(GwBean gwBean, DevBean devBean, long groupId) {
        // The checks run in order and each one can stop the opening: missing device, wrong
        // environment, gateway version, then the UI type branch.
        if (null==devBean) {
            ToastHelper.showToastRes(activity, R.string.no_device_found);
            return;
        }
        StencilApp.EnvConfig env=AppContextHolder.getEnvConfig();
        // Stops when all three hold: the gateway type is not "v", the app is not running in the
        // ONLINE environment, and the gateway's runtime environment is "prod". For example, gwType
        // "z" with runtimeEnv "prod" in any non-ONLINE environment only shows the toast.
        if(!TextUtils.equals("v",gwBean.getGwType())
                &&!StencilApp.EnvConfig.ONLINE.equals(env)&&"prod".equals(gwBean.getRuntimeEnv())){
            ToastHelper.showToastRes(activity, R.string.env_wrong_tip);
            return;
        }
        GwWrapperBean gwWrapperBean= SyteNoDevice.getInstance().getGw(gwBean.getGwId());
        // A gateway unknown to the device manager skips the version check entirely. When it is
        // known, a true result from either version check opens the app update check instead of the
        // panel.
        if(null!=gwWrapperBean){
            String hgwVersion=null;
            HgwBean hgwBean=gwWrapperBean.getHgwBean();
            if(null!=hgwBean){
                hgwVersion=hgwBean.version;
            }
            //3.1 最低版本
            if(TuyaUtil.checkHgwLastVersion(hgwVersion, 3.1f) ||TuyaUtil.checkPvLastVersion(gwWrapperBean.getGwBean().getPv(),2.1f)){
                UpdateChecker.create(activity).checkUpdate();
                return;
            }
        }
        final String ui = devBean.getUi();
        if (TextUtils.equals("RN", devBean.getUiType())) {
            //RN
            if (!devBean.getRnFind()) {
                UpdateChecker.create(activity).checkUpdate();
            } else {
                UiFileManager.clearUiCache(ui, true);
                // Missing RN files start a download, and handleRnResult calls back into
                // openDevicePanel with currentGw and currentDev once they exist. The panel
                // therefore opens on that second pass.
                if (!UiFileManager.isUiFileExists(ui)) {
                    openRnPanelById(devBean, true, groupId);
                } else {
                    if (devBean.getI18nTime() > 0 && !UiFileManager.isProductLogExists(devBean.getProductId(), devBean.getI18nTime())) {
                        downloadLanguagePackage(devBean.getProductId(), devBean.getI18nTime(), groupId);
                    } else {
                        openRnPanel(gwBean, devBean, groupId);
                        EventTracker.trackEvent(activity, "home_goto_rn");
                    }

                }
            }
        } else {
            //H5
            UiFileManager.clearUiCache(ui, false);
            openByUiType(ui, gwBean, devBean, groupId);
        }
    }

    protected void openByUiType(String ui, GwBean gwBean, DevBean devBean,long groupId) {
        // Existence is checked with UiFileUtil here, not UiFileManager. Missing files are
        // downloaded with isRN false, and the result comes back through handleMessage.
        if (UiFileUtil.isUiFileExists(ui)) {
            openH5Panel(gwBean, devBean, groupId);
            EventTracker.trackEvent(activity, "home_goto_others");
        } else {
            openRnPanelById(devBean, false, groupId);
        }

    }

    protected void openH5Panel(GwBean gwBean, DevBean devBean, long groupId) {
        String gwId = gwBean.getGwId();
        String devId = devBean.getDevId();
        Intent intent = new Intent(activity, SmartDeviceActivity.class);
        // Unlike the RN panel, the H5 panel gets the title, software version, group support and
        // product id as extras.
        intent.putExtra("Title", devBean.getName());
        intent.putExtra("Refresh", false);
        intent.putExtra("Toolbar", true);
        intent.putExtra("from_pannel", true);
        intent.putExtra("gwId", gwId);
        intent.putExtra("devId", devId);
        intent.putExtra("version", devBean.getVerSw());
        intent.putExtra("supportGroup",devBean.isSupportGroup());
        intent.putExtra("productId",devBean.getProductId());
        // BooleanUtils.isTrue turns a null share flag into false, while openRnPanel passes
        // getIsShare unchanged.
        intent.putExtra("share", BooleanUtils.isTrue(gwBean.getIsShare()));
        String path = "file://"
                + StorageUtil.getDeletableDirectory() + "/h5/"
                + devBean.getUi() + File.separator + "index.html";
        intent.putExtra("Uri", path);
        if(-1L!=groupId){
            intent.putExtra("extra_group_id",groupId);
        }

        ActivityNavigator.startActivity(activity, intent, 0, false);
    }

    public void queryDevices() {
        // Results arrive later as events and are not returned here. The wait4Scan flag is what
        // lets reloadData update online state and start link scans for ability-5 devices.
        SyteNoDevice.getInstance().queryGwList();
        BLEPresenter.getInstance().setWait4Scan(true);
    }

    @Override
    public void onDestroy() {
        // Both loaders are stopped first so a late download result does not try to open a panel
        // after teardown.
        if (panelLoader != null) {
            panelLoader.onDestroy();
        }
        if (fontDownloader != null)
        {
            fontDownloader.onDestroy();
        }
        currentDev = null;
        currentGw = null;
        SyteNoSdk.getEventBus().unregister(this);
        // Drops a pending delayed group jump posted by the GroupDeviceJumpEventModel handler, so
        // openGroupById never runs after destroy.
        mHandler.removeMessages(10212);
        // Destroys every device and group handle, which also stops dp updates from reaching
        // devListener.
        releaseDevices();
    }

    private void goToAddDevice(boolean isToDeviceType){
        // Both targets are started with request code 3 and the entry flag. Only the activity class
        // differs.
        if(isToDeviceType){
            Intent intent = new Intent(activity, DeviceTypeActivity.class);
            intent.putExtra("extra_is_entry", true);
            ActivityNavigator.startActivity(activity, intent, 3,false);
        }else{
            Intent intent = new Intent(activity, EzTipActivity.class);
            intent.putExtra("extra_is_entry", true);
            ActivityNavigator.startActivity(activity, intent, 3, false);
        }
    }

    public void addDevice(final boolean isToDeviceType) {
        EventTracker.trackEvent(activity, "device_add");

        final WifiManager mWifiManager =
                (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        // When Wi-Fi is off the user is asked first. Only the positive button enables Wi-Fi and
        // continues, navigating right after the enable request, and any other answer leaves the
        // screen as it is.
        if (!mWifiManager.isWifiEnabled()) {
            DialogUtil.b(activity,
                    activity.getString(R.string.open_wifi), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    mWifiManager.setWifiEnabled(true);
                                    goToAddDevice(isToDeviceType);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });

        } else {
            goToAddDevice(isToDeviceType);
        }
    }


    @Override
    public void onEventMainThread(final DevControlPanelEventModel event) {
        // The device may not be in the local list yet, so a background task polls for it while a
        // progress dialog is shown.
        ProgressDialogUtil.showProgressRes(activity, R.string.loading);
        new AsyncTask() {
            int times = 0;

            @Override
            protected Object doInBackground(Object[] objects) {
                DeviceBean deviceBean = null;
                // Polls every 100 ms for up to 500 tries, about 50 seconds. times is incremented
                // before sleeping, so an interrupted sleep still counts as a try and the loop
                // still ends.
                while (true) {
                    // The lookup uses the event's gateway id as the device key.
                    deviceBean = TuyaUser.getDeviceInstance().getDev(event.getGwId());
                    if (deviceBean != null) {
                        break;
                    } else {
                        try {
                            times++;
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                        }

                        if (times >= 500) {
                            //超过50秒没同步下来
                            break;
                        }

                    }
                }

                return deviceBean;
            }

            @Override
            protected void onPostExecute(Object o) {
                onDeviceReady((DeviceBean) o);
            }

            // On timeout the bean is null and nothing opens. The dialog is dismissed and wait4Scan
            // is set either way. On success the activity is cast to HomeActivity, so this handler
            // assumes the presenter lives in that activity.
            protected void onDeviceReady(DeviceBean deviceBean) {
                if (deviceBean != null) {
                    openItem(deviceBean);
                    ((HomeActivity) activity).showMyDevicePage();
                }
                ProgressDialogUtil.dismiss();
                BLEPresenter.getInstance().setWait4Scan(true);

            }

        }.execute();
    }

    @Override
    public void onEventMainThread(GwRelationUpdateEventModel event) {
        // Unlike GwUpdateEventModel, a relation update also starts a font download, which is a
        // no-op while one is running.
        reloadData();
        startFontDownload();
    }

    @Override
    public void onEventMainThread(GwUpdateEventModel event) {
        reloadData();
    }

    @Override
    public void onEvent(BLELinkEventModel bleLinkEventModel) {
        // Only updates that device's online indicator in the view and leaves the list as it is.
        view.updateDeviceOnlineStatus(bleLinkEventModel.getDevId(),bleLinkEventModel.isOnline());
    }

    public void openItem(Object item) {
        // A null item or any other type is ignored, since instanceof is false for both.
        if (item instanceof GroupBean) {
            openGroup((GroupBean) item);
        } else if (item instanceof DeviceBean) {
            openDevice((DeviceBean) item,null);
        }
    }

    private void openDevice(DeviceBean deviceBean,GroupBean groupBean) {
        //根据网关信息找到属于这个网关的子设备列表
        GwWrapperBean gwWrapperBean = SyteNoDevice.getInstance().getGw(deviceBean.getDevId());
        if (null !=gwWrapperBean) {
            if (gwWrapperBean.getDevMap().size() > 0) {
                // Takes the first entry of the gateway's device map and copies the gateway's name
                // onto that bean, changing the bean that the device manager returned.
                currentDev = ((DevWrapperBean) new ArrayList<>(gwWrapperBean.getDevMap().values()).get(0)).getDevBean();
                currentDev.setName(gwWrapperBean.getGwBean().getName());
                currentGw = gwWrapperBean.getGwBean();
                // Ability 5 takes the BLE path: the gateway's uuid must match a scanned beacon,
                // and that beacon's address must be connected. Failing either shows the offline
                // dialog.
                if(currentDev.getAbility()==5){
                    //蓝牙模式
                    List<BleDeviceInfo> bleDevList = BLEPresenter.getInstance().getBeacons();
                    BleDeviceInfo clickDev = null;
                    for (BleDeviceInfo devBean : bleDevList) {
                        if(devBean.getUuid().equals(currentGw.getUuid())){
                            clickDev=devBean;
                            break;
                        }
                    }
                    if(null==clickDev){
                        Log.e("devlist_ble","无设备请等待扫描");
                        showOfflineDialog(deviceBean);
                        return;
                    }
                    if(BLEPresenter.getInstance().isDeviceConnectedByAddress(clickDev.getAddress()) ){
                        openBleDevice(currentGw, currentDev,clickDev);
                    }else{
                        Log.e("devlist_ble","无链接 请等待");
                        showOfflineDialog(deviceBean);
                        return;
                    }
                }else{
                    long groupId=-1L;
                    if(null!=groupBean){
                        groupId=groupBean.getId();
                    }
                    // Every other ability goes through openDevicePanel, with -1 when the device
                    // was not reached from a group.
                    openDevicePanel(currentGw, currentDev,groupId);
                }


            } else {
                // A known gateway with an empty device map only shows a toast.
                ToastHelper.showToastRes(activity, R.string.no_device_in_this_gw);
            }
        }
    }

    @Override
    public void onEvent(NetWorkStatusEventModel eventBus) {
        // A network change is paired with the current MQTT state read from the device manager.
        handleNetworkStatus(eventBus.isAvailable(), SyteNoDevice.getInstance().isMqttConnect());
    }

    public boolean handleNetworkStatus(boolean isNetWorkAvailable, boolean isMqttAvailable) {
        // The result is true only when the network and MQTT are both up. For example, (true,
        // false) shows the MQTT-connecting tip and returns false, and (false, anything) shows the
        // no-network tip.
        boolean isConnecting = false;
        if (isNetWorkAvailable) {
            if (isMqttAvailable) {
                // 网络正常，mqtt在线
                showNetworkTip(true,-1);
                isConnecting = true;
            } else {
                // 网络正常，mqtt不在线
                showNetworkTip(false, R.string.ty_mqtt_connecting);
            }
        } else {
            //网络已断开连接
            showNetworkTip(false, R.string.ty_no_net_info);
        }
        return isConnecting;
    }
    @Override
    public void onEvent(MqttStatusEventModel mqttStatusEventModel) {
        // An MQTT change is paired with the network availability read from the system at this
        // moment.
        handleNetworkStatus(NetworkUtil.isNetworkAvailable(activity), mqttStatusEventModel.isAvailable());
    }

    private void handleH5Result(Message msg) {
        // Result.obj holds a boxed Long group id or null, and null becomes -1. currentGw and
        // currentDev must still be set from the openDevice call that started the download.
        ProgressDialogUtil.dismiss();
        Result result = (Result) msg.obj;
        long groupId=-1L;
        if(result.obj!=null){
            groupId=((Long) result.obj).longValue();
        }
        openH5Panel(currentGw, currentDev,groupId);
    }

    private void handleRnResult(Message msg) {
        ProgressDialogUtil.dismiss();
        Result result = (Result) msg.obj;
        long groupId=-1L;
        if(result.obj!=null){
            groupId=((Long) result.obj).longValue();
        }
        // For BLE the panel is not opened directly. A fresh DeviceBean is fetched and sent through
        // openItem, so the beacon and connection checks in openDevice run again, and the group id
        // read here is not passed on.
        if (currentDev.getAbility() == 5) {
            // A BLE device's panel opens over its link once the panel is there.
            openItem(TuyaUser.getDeviceInstance().getDev(currentDev.getDevId()));
            return;
        }
        // Runs all of openDevicePanel's checks again, so it can still stop early, for example to
        // fetch a language pack.
        openDevicePanel(currentGw, currentDev,groupId);
    }
    @Override
    public boolean handleMessage(Message msg) {
        // The codes are matched exactly as they come from the loaders and from the group-jump
        // event. Every branch returns false.
        switch (msg.what) {
            case 10001:
                handleH5Result(msg);
                break;
            case 10000:
                // Shows the error text from the Result after closing the progress dialog.
                ProgressDialogUtil.dismiss();
                Result result = (Result) msg.obj;
                ToastHelper.showToast(activity, result.getError());
                break;
            case 20001:
                handleH5Result(msg);
                break;
            case 20002:
            case 33001:
                handleRnResult(msg);
                break;
            case 10212:
                // msg.obj is the boxed Long that the group-jump event handler stored.
                openGroupById(((Long)msg.obj).longValue()
                );
                break;
            case 43001:
                Result fontRet = (Result) msg.obj;
                String version = (String) fontRet.obj;
                // A download starts when the received version differs from the stored one or the
                // font file is missing, and only if none is running. For example, stored "1" and
                // received "2" starts one, and the same version with the file on disk does not.
                boolean isNew = !TextUtils.equals(version, PreferenceUtil.getString("fonts_ttf_version"));
                boolean fontExists = new File(UiFileManager.getIconFontPath()).exists();

                if ((isNew || !fontExists) && !fontsDownloading) {
                    // The version is held back and saved only on 43002. A failed download (43003)
                    // leaves the old version stored, so the next check tries again.
                    pendingTtfVersion = version;
                    fontsDownloading = true;
                    cancelFontDownload();
                }
                break;
            case 43002:
                PreferenceUtil.putString("fonts_ttf_version", pendingTtfVersion);
                fontsDownloading = false;
                break;
            case 43003:
                fontsDownloading = false;
                break;
            default:
                break;
        }
        return false;
    }

    private void showNetworkTip(boolean networkok, int tipRes) {
        // tipRes is ignored when the network is fine. The view hides the tip instead.
        if (networkok) {
            view.hideNetWorkTipView();
        } else {
            view.showNetWorkTipView(tipRes);
        }
    }

    /**
     * 删除或者解散
     * @param item 待删除的设备或者分组
     * @return 非分享的设备或分组返回 true
     */
    public boolean removeItem(Object item) {
        // true means only that a confirmation was shown for a non-shared item, not that anything
        // was removed. Shared items and null return false with no dialog.
        boolean ret=false;
        if (null != item) {
            if (item instanceof GroupBean) {
                GroupBean group= (GroupBean) item;
                if(!group.isShare()){
                    dismissGroup2(group.getId());
                    ret=true;
                }
            } else if (item instanceof DeviceBean) {
                final DeviceBean deviceBean= (DeviceBean) item;
                if(!deviceBean.getIsShare()){
                    DialogUtil.b(activity, activity.getString(R.string.device_confirm_remove), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (which== DialogInterface.BUTTON_POSITIVE) {
                                removeDevice(deviceBean);
                            }
                        }
                    });
                    ret=true;
                }

            }
        }
        return ret;
    }

    private void removeDevice(DeviceBean deviceBean){
        // The progress dialog is closed only by removeCallback. Ability 5 removes through a BLE
        // device object whose address comes from the link manager found by the virtual device id,
        // and the address stays null when no link manager exists.
        ProgressDialogUtil.showProgressRes(activity, R.string.loading);
        if (deviceBean.getAbility() == 5) {//如果是蓝牙设备
            String address=null;
            BLELinkManager linkManager=BLEPresenter
                    .getInstance().findLinkManagerByVirtualId(deviceBean.getDevId());
            if(linkManager!=null){
                address=linkManager.getAddress();
            }
            TuyaDeviceImpl tuyaBLEDevice = new TuyaDeviceImpl(StencilApp.context,
                    deviceBean.getDevId(),address);
            tuyaBLEDevice.removeDevice(removeCallback);
        } else {
            TuyaDevice tuyaDevice=new TuyaDevice(deviceBean.getDevId());
            tuyaDevice.removeDevice(removeCallback);
        }

    }

    public void openGroup(GroupBean groupBean) {
        // The group is fetched again by id so the latest member list is used. A group that no
        // longer exists is ignored.
        GroupBean newGroup= TuyaUser.getDeviceInstance().getGroupBean(groupBean.getId());
        if(null!=newGroup){
            groupBean=newGroup;
            List<String> deviceBeans = groupBean.getDevIds();
            if (deviceBeans!=null&&deviceBeans.size()>=1){
                EventTracker.trackEvent(activity, "home_goto_group");

                // If none of the group's ids resolves to a known device, the tap does nothing and
                // no dialog is shown.
                DeviceBean onClickDev =findOnlineDevice(deviceBeans);
                if(onClickDev!=null){
                    openDevice(onClickDev,groupBean);
                }

            }else{
                showGroupNoDeviceDialog(groupBean,activity.getString(R.string.group_no_device));
            }
        }
    }

    private static DeviceBean findOnlineDevice(List<String> gwIds) {
        // Returns the first online device, or else the last one that could be resolved. For
        // example, [a offline, b unknown, c offline] gives c, while a online gives a. An empty
        // list or all unknown ids gives null.
        DeviceBean deviceBean=null;
        //在线设备优先
        for(String gwId:gwIds){

            DeviceBean dev= TuyaUser.getDeviceInstance().getDev(gwId);
            if(dev==null)continue;
            deviceBean=dev;
            if(dev.getIsOnline()){
                break;
            }
        }
        return deviceBean;
    }

    /**
     * 解散分组
     * @param groupId 分组Id
     */
    private void dismissGroup2(final long groupId) {
        // Only the positive button acts. A successful dismissal shows a toast and rebuilds the
        // list, and an error shows the server's message.
        DialogUtil.b(activity, activity.getString(R.string.group_dismiss_dialog_title), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        TuyaGroup.newGroupInstance(groupId).dismissGroup(new IControlCallback() {
                            @Override
                            public void onError(String errorCode, String errorMsg) {
                                ToastHelper.showToast(activity, errorMsg);
                            }

                            @Override
                            public void onSuccess() {
                                ToastHelper.showToast(activity, activity.getString(R.string.group_dismiss_success));
                                reloadData();
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * 分组中是否有在线设备
     */
    public static boolean hasOnlineDevice(List<String> deviceBeans) {
        // Unknown ids are skipped, and an empty list gives false.
        boolean hasOnline=false;
        for(String gwId:deviceBeans){
            DeviceBean deviceBean= TuyaUser.getDeviceInstance().getDev(gwId);
            if(deviceBean==null)continue;
            if(deviceBean.getIsOnline()){
                hasOnline=true;
                break;
            }
        }
        return hasOnline;

    }

    /**
     * 编辑分组
     * @param groupId 分组Id
     */
    private void editGroup(long groupId){
        // Opens the group's device list in edit mode for the given id.
        GroupDeviceListActivity.startEdit(activity,groupId);
    }

    /**
     * 弹出分组编辑框、解散分组的选择框
     * @param group 分组
     * @param content 提示内容
     */
    protected void showGroupNoDeviceDialog(final GroupBean group,String content){
        // A shared group only gets an information dialog. An owned group is offered dismissal on
        // the positive button, and every other button result goes to editing.
        if(group.isShare()){
            //如果是分组分享 只需提示不能进入
            DialogUtil.c(activity, content, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            });
        }else{
            //如果是分组，提供是编辑分组还是删除分组
            DialogUtil.a(activity, null, content,
                    activity.getString(R.string.group_no_device_dismiss),
                    activity.getString(R.string.group_no_device_manage),
                    null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    dismissGroup2(group.getId());
                                    break;
                                default:
                                    editGroup(group.getId());
                                    break;
                            }
                        }
                    }).show();
        }
    }
    private void updateDeviceList(List<Object> list) {
        // A null or empty list shows the background tip, but the view still receives the list and
        // loadFinish is still called.
        if (CollectionUtils.isEmpty(list)) {
            view.showBackGroundTip();
        } else {
            view.hideBackGroundTip();
        }
        view.updateDeviceData(list);
        view.loadFinish();
    }

    @Override
    public void onEvent(GroupDeviceJumpEventModel eventModel) {
        // The jump is posted to mHandler with a one-second delay as message 10212, carrying the
        // group id as a boxed Long. onDestroy removes it if it is still pending.
        Message msg=Message.obtain();
        msg.obj=eventModel.getGroupId();
        msg.what=10212;
        mHandler.sendMessageDelayed(msg,1000);
    }
    private void openGroupById(long groupId) {
        // A group that cannot be found when the delayed message runs is ignored.
        GroupBean group=TuyaUser.getDeviceInstance().getGroupBean(groupId);
        if(group!=null){
            openItem(group);
        }
    }

    @Override
    public void onEventMainThread(DeviceListChangeEventModel deviceListChangeEventModel) {
        reloadData();
    }

    private void reloadData() {
        // Groups come first and devices after them, and the view shows them in that order.
        List<Object> data = new ArrayList<>();

        //先释放旧设备
        releaseDevices();
        List<GroupBean> groupBeans = TuyaUser.getDeviceInstance().getGroupList();
        if (groupBeans != null) {
            for (GroupBean groupBean:groupBeans) {
                // One group instance is kept per group so publishGroupDps can find it by id.
                GroupCache groupCache=new GroupCache(TuyaGroup.newGroupInstance(groupBean.getId()),groupBean.getId());
                groupCaches.add(groupCache);
            }
            data.addAll(groupBeans);
        }
        List<DeviceBean> deviceBeans = TuyaUser.getDeviceInstance().getDevList();
        if (deviceBeans != null) {
            List<PairingInfo> bleLinks=new ArrayList<>();
            for (DeviceBean device : deviceBeans) {
                TuyaDevice tuyaDevice=new TuyaDevice(device.getDevId());
                tuyaDevice.registerDevListener(devListener);
                tuyaDevices.add(tuyaDevice);
                //支持蓝牙
                if(device.getAbility()== 5&&BLEPresenter.getInstance().getWait4Scan()){
                    device.setIsOnline(BLEPresenter.getInstance().isDeviceConnected(device.getDevId()));
                    PairingInfo curLink=buildBleLink(device.getDevId());
                    if(null!=curLink){
                        bleLinks.add(curLink);
                    }
                }
            }
            // The scan starts only when there is at least one link and the Bluetooth check passes
            // with request code 1010.
            if(!bleLinks.isEmpty()&&BLEPresenter.enableBluetoothOrPrompt(activity,1010,false)){
                BLEPresenter.getInstance().startLinkScan(bleLinks);
            }
            data.addAll(new ArrayList<Object>(deviceBeans));
        }

        updateDeviceList(data);
    }

    /**
     * 构造BLE连接
     * @param devId 设备ID
     */
    private PairingInfo buildBleLink(String devId){
        // Returns null when the device manager has no gateway for the id. Otherwise the local key
        // and uuid are copied from that gateway.
        PairingInfo bleLinkBean=null;
        GwWrapperBean clickGw= SyteNoDevice.getInstance().getGw(devId);
        if(null!=clickGw){
            GwBean gwBean=clickGw.getGwBean();
            bleLinkBean=new PairingInfo();
            bleLinkBean.setLocalKey(gwBean.getLocalKey());
            bleLinkBean.setUuid(gwBean.getUuid());
            bleLinkBean.setDevId(devId);
        }
        return bleLinkBean;

    }

    @Override
    public void onEventMainThread(MyDeviceListUpdateModel event) {
        // Re-queries gateways and sets wait4Scan, and the list itself is rebuilt by the events
        // that follow.
        refresh();
    }

    /**
     * 释放设备和分组
     */
    private void releaseDevices() {
        // Called at the start of reloadData and from onDestroy. Each handle and each group
        // instance is destroyed before its list is cleared.
        for (TuyaDevice tuyaDevice:tuyaDevices) {
            tuyaDevice.onDestroy();
        }
        tuyaDevices.clear();

        for (GroupCache groupCache:groupCaches) {
            groupCache.getiTuyaGroup().onDestroy();
        }
        groupCaches.clear();

    }

    /**
     * Filled only by reloadData and emptied by releaseDevices. The publish methods look up their
     * target here, so they send nothing before the first reload or after destroy.
     */
    private List<TuyaDevice> tuyaDevices;
    private List<GroupCache>  groupCaches;

    public void publishDps2(String devId, String dps) {
        TuyaDevice tuyaDevice=null;
        // Handles are searched by device id. An empty dps string never matches, so nothing is
        // sent.
        if(tuyaDevices.isEmpty()){
            return;
        }
        for (TuyaDevice curDevDevice: tuyaDevices) {
            if(curDevDevice.getDevId().equals(devId)&& !TextUtils.isEmpty(dps)){
                tuyaDevice=curDevDevice;
                break;
            }
        }
        if(tuyaDevice==null){
            return;
        }

        GwWrapperBean gwWrapperBean= SyteNoDevice.getInstance().getGw(devId);
        if(null!=gwWrapperBean){
            GwBean gwBean=gwWrapperBean.getGwBean();
            StencilApp.EnvConfig env=AppContextHolder.getEnvConfig();
            // The same environment rule as openDevicePanel. A gateway unknown to the device
            // manager also means nothing is sent.
            if(!TextUtils.equals("v",gwBean.getGwType())
                    &&!StencilApp.EnvConfig.ONLINE.equals(env)
                    &&"prod".equals(gwBean.getRuntimeEnv())){
                ToastHelper.showToastRes(activity, R.string.env_wrong_tip);
                return;
            }
            tuyaDevice.publishDps(dps,publishCallback);
        }

    }

    public void publishGroupDps(long groupId,String dps){
        GroupCache groupCache=null;
        if(groupCaches.isEmpty()){
            return;
        }
        // The group instance is found by id in the cache, and an empty dps string never matches.
        for (GroupCache curDevDevice: groupCaches) {
            if(curDevDevice.getId()==groupId&& !TextUtils.isEmpty(dps)){
                groupCache=curDevDevice;
                break;
            }
        }
        if(groupCache==null){
            return;
        }

        List<GroupBean> groupBeans = TuyaUser.getDeviceInstance().getGroupList();
        GroupBean desGroup=null;
        // The loop does not break, so when ids repeat the last match is used.
        for(GroupBean groupBean:groupBeans){
            if(groupBean.getId()==groupId){
                desGroup=groupBean;
            }

        }
        if (desGroup!=null){
            List<String> deviceBeans = desGroup.getDevIds();
            // A group with no members shows the no-device dialog, and one with members but none
            // online shows the no-online-device dialog. Only a group with an online member
            // publishes.
            if (deviceBeans!=null&&deviceBeans.size()>=1){
                if(!hasOnlineDevice(deviceBeans)){
                    showGroupNoDeviceDialog(desGroup,activity.getString(R.string.group_no_online_device));
                    return;
                }

            }else{
                showGroupNoDeviceDialog(desGroup,activity.getString(R.string.group_no_device));
                return;
            }
        }else{
            return;
        }

        groupCache.getiTuyaGroup().publishDps(dps,publishCallback);


    }
}

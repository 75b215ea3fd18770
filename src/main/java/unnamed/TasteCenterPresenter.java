/*
 * Lists the gateways loaded by GatewayListModel and opens a control panel for a picked device. The
 * constructor starts loading, and the model reports back through handler messages that update the
 * view or end its loading state. Picking a DeviceBean takes the first device from its gateway's
 * wrapper and dispatches it. RN-type devices open a React Native panel and others a web panel, but
 * only when the UI files already exist. Otherwise UiDownloadModel is asked for the UI, and its
 * later handler messages open the panel. selectedGw and selectedDev keep the choice between
 * dispatch and those messages.
 */
package unnamed;

import com.syteno.stencil.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.device.bean.DevBean;
import com.tuya.smart.android.device.bean.GwBean;
import com.tuya.smart.android.device.bean.GwWrapperBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.stencil.activity.reactNative.TYRCTSmartPanelActivity;
import com.syteno.stencil.activity.webview.SmartDeviceActivity;
import com.syteno.stencil.view.ITasteCenterView;

import java.io.File;
import java.util.ArrayList;

import org.apache.commons.lang3.BooleanUtils;

public class TasteCenterPresenter extends BasePresenter {

    private GatewayListModel gwModel;
    protected Activity activity;
    private GwBean selectedGw;
    private DevBean selectedDev;
    private UiDownloadModel mUiVersionPresenter;
    private ITasteCenterView view;

    public TasteCenterPresenter(Activity context, ITasteCenterView iTasteCenterView){
        super(context);
        this.activity = context;
        this.view = iTasteCenterView;
        gwModel = new GatewayListModel(context, mHandler);
        this.loadDevices();
        this.view.loadStart();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Codes 222 and 111 end the load: 222 sends gwModel's device list to the view, and 111
        // shows the error carried in msg.obj as a Result.
        switch (msg.what) {
            case 222:
                view.updateDeviceList(gwModel.getDeviceList());
                view.loadFinish();
                break;
            case 111:
                Result result = (Result) msg.obj;
                ToastHelper.showToast(activity.getApplicationContext(), result.getError());
                view.loadFinish();
                break;
            default: {
                // msg.obj is cast to Result for every remaining code, even for codes that only
                // open a panel and never read it.
                Result error = (Result) msg.obj;
                switch (msg.what) {
                    case 10000:
                        ProgressDialogUtil.dismiss();
                        ToastHelper.showToast(activity, error.getError());
                        break;
                    case 10001:
                        ProgressDialogUtil.dismiss();
                        // Codes 10001 and 20001 open the web panel and 20002 the RN panel for the
                        // device chosen earlier, so selectedGw and selectedDev must already be
                        // set.
                        openWebPanel(selectedGw, selectedDev);
                        break;
                    case 20001:
                        ProgressDialogUtil.dismiss();
                        openWebPanel(selectedGw, selectedDev);
                        break;
                    case 20002:
                        ProgressDialogUtil.dismiss();
                        openRnPanel(selectedGw, selectedDev);
                        break;
                    default:
                        break;
                }
                break;
            }
        }
        // Every message, handled above or not, is also passed to BasePresenter, and its result is
        // returned.
        return super.handleMessage(msg);
    }

    public void loadDevices() {
        gwModel.loadGateways();
    }

    public void onItemSelected(Object object) {
        // Only DeviceBean selections do anything; any other object is ignored.
        if (object instanceof DeviceBean) {
            DeviceBean dev = (DeviceBean) object;
            openGwDevice(dev);
        }
    }

    public void openGwDevice(DeviceBean dev) {
        // findGateway must return a wrapper with a non-null device map; only the map's size is
        // checked here.
        GwWrapperBean gwWrapperBean = gwModel.findGateway(dev);
        if (gwWrapperBean.getDevMap().size() > 0) {
            // Takes whatever device the map's value order puts first, not one chosen by id. It is
            // renamed to the gateway's name, which the web panel then uses as its title.
            selectedDev = new ArrayList<>(gwWrapperBean.getDevMap().values()).get(0).getDevBean();
            selectedDev.setName(gwWrapperBean.getGwBean().getName());
            selectedGw = gwWrapperBean.getGwBean();
            dispatchDevice(selectedGw, selectedDev);
        } else {
            ToastHelper.showToast(activity, R.string.no_device_in_this_gw);
        }

    }

    protected void dispatchDevice(GwBean gwItemBean, DevBean devItemBean) {
        if (devItemBean == null) {
            ToastHelper.showToast(activity, R.string.no_device_found);
            return;
        }

        String ui = devItemBean.getUi();

        if (TextUtils.equals("RN", devItemBean.getUiType())) {
            // When getRnFind() is false, only an update check runs and no panel opens.
            if (!devItemBean.getRnFind()) {
                //升级
                UpdateChecker.create(activity).checkUpdate();
            } else {
                // The cache for this ui is cleared with the RN flag before the file check, which
                // then decides between opening directly and requesting the UI.
                UiFileManager.clearUiCache(ui, true);

                if (UiFileManager.isUiFileExists(ui)) {
                    openRnPanel(gwItemBean, devItemBean);
                    EventTracker.onEvent(activity, "home_goto_rn");
                } else {
                    // The RN flag true is passed on to the download model.
                    checkUiVersion(devItemBean, true);
                }
            }
        } else {
            // Non-RN devices clear the cache with the flag false and go through dispatchByUi.
            UiFileManager.clearUiCache(ui, false);
            dispatchByUi(ui, gwItemBean, devItemBean);
        }
    }

    /**
     * The progress dialog shown here is dismissed when the handler gets code 10000, 10001, 20001
     * or 20002; each call replaces mUiVersionPresenter with a new model.
     */
    protected void checkUiVersion(DevBean devBean, Boolean rn) {
        ProgressDialogUtil.showProgressRes(activity, R.string.get_the_latest_ui_version);
        mUiVersionPresenter = new UiDownloadModel(activity, mHandler);
        mUiVersionPresenter.updateDevice(devBean, -1L, rn);
    }

    protected void dispatchByUi(String ui, GwBean firstGwWrapperBean, DevBean devResBean) {
        //UI文件存在
        if (UiFileUtil.isUiFileExists(ui)) {
            openWebPanel(firstGwWrapperBean, devResBean);
            EventTracker.onEvent(activity, "home_goto_others");
        } else {
            checkUiVersion(devResBean, false);
        }
    }

    protected void openRnPanel(final GwBean gwItemBean, DevBean devItemBean) {
        Intent intent = new Intent(activity, TYRCTSmartPanelActivity.class);
        intent.putExtra("gwId", gwItemBean.getGwId());
        intent.putExtra("devId", devItemBean.getDevId());
        intent.putExtra("uiPath", devItemBean.getUi());
        // isVDevice is passed as the String "1", not a boolean; openWebPanel does the same.
        intent.putExtra("isVDevice", "1");

        ActivityNavigator.startActivity(activity, intent, 0, false);
    }

    protected void openWebPanel(GwBean gwItemBean, DevBean devItemBean) {
        final String gwId = gwItemBean.getGwId();
        final String devId = devItemBean.getDevId();
        Intent intent = new Intent(activity, SmartDeviceActivity.class);
        intent.putExtra("Title", devItemBean.getName());
        intent.putExtra("Refresh", false);
        intent.putExtra("Toolbar", false);
        intent.putExtra("from_pannel", true);
        intent.putExtra("gwId", gwId);
        intent.putExtra("devId", devId);
        intent.putExtra("version", devItemBean.getVerSw());
        intent.putExtra("supportGroup", devItemBean.isSupportGroup());
        intent.putExtra("productId", devItemBean.getProductId());
        // BooleanUtils.isTrue maps a null share flag to false.
        intent.putExtra("share", BooleanUtils.isTrue(gwItemBean.getIsShare()));
        String uri = "file://" + StorageUtil.getDeletableDirectory()
                + "/h5/" + devItemBean.getUi() + File.separator  + "index.html";

        intent.putExtra("Uri", uri);
        intent.putExtra("isVDevice", "1");
        ActivityNavigator.startActivity(activity, intent, 0, false);
    }
}

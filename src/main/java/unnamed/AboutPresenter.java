/*
 * Drives the About screen: it loads a menu list from the model, dispatches menu clicks by each
 * item's target string, and runs the app-update check. A click on a checkVersion target shows a
 * cancellable progress dialog and registers this presenter with the update model. The answer comes
 * back through onUpdateResult, which closes that dialog and then offers an install, reports a
 * download in progress, offers a download, or reports no new version. Repeated clicks on the
 * version item are counted in versionClickCount, which handleMenuTarget and handleMessage share: a
 * delayed VERSION_CLICK message on the shared handler resets the count.
 */
package unnamed;

import com.syteno.stencil.R;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.TyCommonUtil;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.syteno.stencil.app.StencilApp;
import com.syteno.stencil.bean.IMenuBean;
import com.syteno.stencil.bean.MenuBean;
import com.syteno.stencil.bean.ServerMenuBean;
import com.syteno.stencil.bean.UpdateBean;
import com.syteno.stencil.component.update.DownloadMode;
import com.syteno.stencil.component.update.DownloadStatusEnum;
import com.syteno.stencil.component.update.UpdateUtil;
import com.syteno.stencil.model.persionalCenter.ApkUpdateModel;
import com.syteno.stencil.model.persionalCenter.IAboutModel;
import com.syteno.stencil.model.persionalCenter.IAboutView;
import com.syteno.stencil.sqlite.model.UpdateDO;
import com.syteno.stencil.sqlite.model.UpdateDOWrapper;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class AboutPresenter extends BasePresenter implements ApkUpdateModel.UpdateCallback {
    protected final Context context;

    /**
     * Built with the presenter's handler, so model results come back through handleMessage.
     * convertServerMenu casts this to AboutModel, which holds because the constructor always
     * creates an AboutModel.
     */
    private IAboutModel aboutModel;
    private IAboutView view;
    private ApkUpdateModel apkUpdateModel;
    /**
     * The list that click positions index into, replaced by loadMenu or setMenuList; while it is
     * null, onMenuClick ignores clicks.
     */
    private ArrayList<MenuBean> menuList;
    /**
     * Shown by checkNewVersion and cancelled by onUpdateResult once the update model answers.
     */
    private Dialog checkingDialog;

    public AboutPresenter(Context context, IAboutView view) {
        this.context = context;
        this.view = view;
        this.aboutModel = new AboutModel(context, mHandler);
        apkUpdateModel = new ApkUpdateModel(context);
    }

    public void setMenuList(ArrayList<MenuBean> menuList) {
        this.menuList = menuList;
    }

    /**
     * Stores the model's list before handing it to the view, so later click positions index the
     * same list the view shows.
     */
    public void loadMenu() {
        menuList = aboutModel.getMenuList();
        view.updateViewWithAdapter(menuList);
    }

    public ArrayList<MenuBean> convertServerMenu(ServerMenuBean serverMenuBean) {
        return ((AboutModel) aboutModel).convertServerMenus(serverMenuBean);
    }

    /**
     * position must be a valid index into the list last loaded or set. Dividers and items with no
     * data or no target are ignored, so handleMenuTarget only ever receives a non-null target.
     */
    public void onMenuClick(int position) {
        if (menuList != null) {
            MenuBean menuBean = menuList.get(position);
            IMenuBean data = menuBean.getData();
            if (!menuBean.isDivider() && data != null && data.getTarget() != null) {
                handleMenuTarget(data, menuBean);
            }
        }
    }

    /**
     * 版本点击次数，连续点击超过3次显示版本信息
     */
    private int versionClickCount = 0;

    /**
     * Returns true when one branch handled the target and false otherwise. The checks run in
     * order: router URLs, then http, https and file URLs (which also get the parent's title and
     * needTaken), then checkVersion, then exact "rate", then "version". The first match wins.
     */
    protected boolean handleMenuTarget(IMenuBean menuBean, MenuBean parent) {
        boolean hasDeal = true;
        String target = menuBean.getTarget();
        StencilLog.info("AboutPresenter", new Object[]{"target " + target});
        if (UrlRouter.isRouterUrl(target)) {
            UrlRouter urlParser = new UrlRouter(menuBean.getTarget());
            urlParser.open(this.context);
        } else if (target.startsWith("http://") || target.startsWith("https://") || target.startsWith("file://")) {
            UrlRouter urlParser = new UrlRouter(menuBean.getTarget());
            urlParser.put("title", parent.getTitle());
            urlParser.put("needTaken", parent.getData().getNeedToken());
            urlParser.open(this.context);
        } else if (TextUtils.equals(menuBean.getTarget().toLowerCase(), CHECK_VERSION.toLowerCase())) {
            checkNewVersion();
        } else if (StringUtils.equals(target, "rate")) {
            // If the market cannot be opened, a thank-you tip is shown instead.
            if (!TyCommonUtil.goToMarket(context)) {
                ToastHelper.showTip(context, R.string.ty_thanks);
            }
        } else if (TextUtils.equals(menuBean.getTarget().toLowerCase(), "version".toLowerCase())) {
            // Each click raises the count and cancels the pending reset. With clicks less than 1
            // second apart, the fourth click makes the count 4, which is over 3, so the version
            // toast shows and the count returns to 0. A pause longer than 1 second lets
            // VERSION_CLICK fire, and handleMessage zeroes the count.
            versionClickCount++;
            mHandler.removeMessages(VERSION_CLICK);
            if (versionClickCount > 3) {

                String version = "APP version " + StencilApp.appVersion + ";Stencil Lib version 1.9.0"
                        + ";SDK version " + TuyaSmartNetWork.mSdkVersion;
                ToastHelper.showToast(context, version);
                versionClickCount = 0;
            } else {
                mHandler.sendEmptyMessageDelayed(VERSION_CLICK, 1000);
            }
        } else {
            hasDeal = false;
        }
        return hasDeal;
    }

    /**
     * 检查新版本
     */
    private static final String CHECK_VERSION = "checkVersion";

    /**
     * Cancelling the progress dialog calls apkUpdateModel.onDestroy.
     */
    private void checkNewVersion() {
        EventTracker.trackEvent(context, "about_new_version");
        checkingDialog = ProgressDialogUtil.createDialog(context,
                context.getString(R.string.checking),
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        apkUpdateModel.onDestroy();
                    }
                });
        checkingDialog.show();
        // The callback is set after the dialog exists, so onUpdateResult can find the dialog and
        // cancel it.
        apkUpdateModel.setUpdateCallback(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        aboutModel.onDestroy();
    }

    /**
     * 重置版本点击次数的消息
     */
    private static final int VERSION_CLICK = 0x99;

    @Override
    public boolean handleMessage(Message msg) {
        boolean handle = false;
        switch (msg.what) {
            case VERSION_CLICK:
                versionClickCount = 0;
                handle = true;
                break;
        }

        if (!handle) {
            handle = super.handleMessage(msg);
        }
        return handle;
    }

    @Override
    public void onUpdateResult(UpdateDOWrapper wrapper) {
        if (checkingDialog != null && checkingDialog.isShowing()) {
            checkingDialog.cancel();
        }
        switch (wrapper.status) {
            case DOWNLOADED: //已经下载
                UpdateUtil.showInstallDialog(context, wrapper.updateDO, new UpdateUtil.UpdateInstallDialogListener() {
                    @Override
                    public void onInstall(UpdateDO updateDO) {
                        // The stored download record is marked INSTALLING before the installer
                        // activity starts.
                        UpdateManager.getInstance().updateDownloadStatus(updateDO.getId(), DownloadStatusEnum.INSTALLING);
                        UpdateUtil.startInstallActivity(context, updateDO.getDowloadFile());
                    }

                    @Override
                    public void onCancel() {
                        view.updateMenuList();
                    }
                });
                break;

            case DOWNLOADING: //下载中
                ToastHelper.showToast(context, context.getString(R.string.update_downloading,
                        wrapper.updateDO.version));
                break;
            case UNDOWNLOADING: //未下载
                UpdateUtil.showDownloadDialog(context, wrapper.getUpdateBean(), new UpdateUtil.UpdateDownloadDialogListener() {
                    @Override
                    public void onDownload(UpdateBean updateBean) {
                        // The download service starts in NOTIFY mode, and a toast shows the
                        // version being fetched.
                        UpdateUtil.startDownloadService(updateBean, DownloadMode.NOTIFY);
                        ToastHelper.showToast(context, context.getString(R.string.update_downloading,
                                updateBean.getVersion()));
                    }

                    @Override
                    public void onCancel() {
                        view.updateMenuList();
                    }
                });
                break;
            case NONEWVERSION: //没有新版本
                ToastHelper.showToast(context, context.getString(R.string.update_no_new_version));
                break;

            default:
                break;
        }
    }
}

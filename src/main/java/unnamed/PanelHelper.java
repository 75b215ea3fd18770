/*
 * Runs firmware upgrades for a device panel. FirmwareUpgradeModel2 and UpgradeTimeoutModel both
 * post to this presenter's mHandler, so their results come back through handleMessage on the
 * handler's thread. The start method (silent) and checkUpdate (user-driven) both request upgrade
 * info, and the userCheck flag decides how much of the answer and of any error is shown. Accepting
 * an offer sets upgrading, starts the timeout timer, and shows a progress dialog. Success,
 * failure, timeout and onDestroy all pass through endUpgrade, which clears that state again.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.syteno.stencil.R;
import com.syteno.stencil.enums.UpgradeStatusEnum;
import com.tuya.smart.android.device.bean.HardwareUpgradeBean;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.sdk.api.IFirmwareUpgradeListener;
import com.tuya.smart.sdk.enums.FirmwareUpgradeEnum;
import com.tuya.smart.utils.DialogUtil;

/**
 * Firmware upgrades seen from a device panel (RN or H5): on start it looks up the device's
 * upgrade info and offers a forced or remind upgrade, and the panel's "check for update" menu
 * item asks it again. The upgrade itself runs through FirmwareUpgradeModel2, whose results arrive
 * in handleMessage; UpgradeTimeoutModel watches that a started upgrade ends in time.
 */
public class PanelHelper extends BasePresenter {

    private final String devId;
    private final FirmwareUpgradeModel2 upgradeModel;
    private final UpgradeTimeoutModel timeoutModel;
    /**
     * True while the info asked for comes from the menu: then "up to date" and check-type
     * upgrades are shown too, and errors are told.
     */
    private boolean userCheck;
    /**
     * This is true from the moment an upgrade is accepted until it ends in any way. Progress
     * updates, upgrade errors and timeouts are ignored while it is false.
     */
    private boolean upgrading;

    /**
     * The context must be the panel's Activity, since the upgrade dialogs are shown on it.
     */
    public PanelHelper(Context context, String devId) {
        super(context);
        this.devId = devId;
        // Both models get this presenter's handler, which is why their messages arrive in
        // handleMessage below.
        upgradeModel = new FirmwareUpgradeModel2(context, mHandler, devId);
        timeoutModel = new UpgradeTimeoutModel(context, mHandler);
        upgradeModel.setUpgradeListener(new IFirmwareUpgradeListener() {
            @Override
            public void onSuccess(FirmwareUpgradeEnum type) {
                endUpgrade();
                DialogUtil.c(mContext, mContext.getString(R.string.firmware_upgrade_success), null);
            }

            @Override
            public void onFailure(FirmwareUpgradeEnum type, String code, String error) {
                endUpgrade();
                // The error text is shown when there is one; otherwise the error code takes its
                // place.
                ToastHelper.showToast(mContext, mContext.getString(R.string.firmware_upgrade_fail,
                        TextUtils.isEmpty(error) ? code : error));
            }

            @Override
            public void onProgress(FirmwareUpgradeEnum type, int progress) {
                // Each progress report restarts the timer, so the timeout measures silence since
                // the last report rather than the total length of the upgrade. Reports that arrive
                // after the upgrade has ended are ignored.
                if (upgrading) {
                    timeoutModel.restartTimer();
                    ProgressDialogUtil.showWithMessage(mContext,
                            mContext.getString(R.string.firmware_upgrade_progress, progress));
                }
            }
        });
    }

    public String getDevId() {
        return devId;
    }

    /**
     * Looks up the upgrade info when the panel opens; a forced or remind upgrade is offered.
     */
    public void start() {
        userCheck = false;
        upgradeModel.startUpgrade2();
    }

    /**
     * Menu action "check for update": looks up the upgrade info and shows the result, including
     * check-type upgrades and "no new version".
     */
    public void checkUpdate() {
        userCheck = true;
        // The loading dialog shown here is dismissed in handleMessage when the info or an error
        // arrives.
        ProgressDialogUtil.showProgressRes(mContext, R.string.loading);
        upgradeModel.startUpgrade2();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case FirmwareUpgradeModel2.MSG_UPGRADE_INFO:
                // Only a menu check opened a loading dialog, so only a menu check needs one
                // dismissed.
                if (userCheck) {
                    ProgressDialogUtil.dismiss();
                }
                showUpgradeInfo((HardwareUpgradeBean) ((Result) msg.obj).getObj());
                // The flag is reset after every answer, so a later silent check is not treated as
                // a menu check.
                userCheck = false;
                return true;
            case FirmwareUpgradeModel2.MSG_UPGRADE_ERROR:
                Result error = (Result) msg.obj;
                // An error that arrives during an upgrade ends it. An error from a silent check
                // shows nothing at all.
                if (upgrading) {
                    endUpgrade();
                    ToastHelper.showToast(mContext, mContext.getString(R.string.firmware_upgrade_fail, error.getError()));
                } else if (userCheck) {
                    ProgressDialogUtil.dismiss();
                    ToastHelper.showToast(mContext, error.getError());
                }
                userCheck = false;
                return true;
            case UpgradeTimeoutModel.MSG_UPGRADE_TIMEOUT:
                // A timeout that fires after the upgrade has already ended is ignored.
                if (upgrading) {
                    endUpgrade();
                    ToastHelper.showToastRes(mContext, R.string.firmware_upgrade_timeout);
                }
                return true;
            default:
                return super.handleMessage(msg);
        }
    }

    private void showUpgradeInfo(HardwareUpgradeBean info) {
        UpgradeStatusEnum status = HardwareUpgradeUtil.getUpgradeStatus(info);
        switch (status) {
            case UPGRADING:
                if (userCheck) {
                    ToastHelper.showToastRes(mContext, R.string.firmware_upgrading);
                }
                break;
            case NO_UPGRADE:
                if (userCheck) {
                    // The device's version is shown first, with the gateway's version as the
                    // fallback, and an empty string when neither exists.
                    UpgradeInfoBean current = info.getDev() != null ? info.getDev() : info.getGw();
                    DialogUtil.c(mContext, mContext.getString(R.string.firmware_latest,
                            current == null ? "" : current.getCurrentVersion()), null);
                }
                break;
            case HAS_FORCE_OR_REMIND_UPGRADE:
                offerUpgrade(info);
                break;
            // Check-type upgrades are offered only when the user asked from the menu; start never
            // offers them.
            case HAS_CHECK_UPGRADE:
                if (userCheck) {
                    offerUpgrade(info);
                }
                break;
        }
    }

    /**
     * Asks to upgrade; a forced upgrade can only be accepted.
     */
    private void offerUpgrade(HardwareUpgradeBean info) {
        // The gateway's version is offered when it has a new one; otherwise the device's version
        // is offered.
        UpgradeInfoBean offered = HardwareUpgradeUtil.hasGatewayNewVersion(info) ? info.getGw() : info.getDev();
        boolean forced = HardwareUpgradeUtil.isForced(offered);
        AlertDialog dialog = DialogUtil.a(mContext, mContext.getString(R.string.firmware_new_version, offered.getVersion()),
                offered.getDesc(), mContext.getString(R.string.firmware_upgrade_now),
                forced ? null : mContext.getString(R.string.cancel), null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            startUpgrade();
                        }
                    }
                });
        // A forced upgrade gets no cancel label, and it cannot be dismissed with the back key
        // either, so accepting is the only way out.
        dialog.setCancelable(!forced);
        dialog.show();
    }

    private void startUpgrade() {
        // The flag is set before the timer and the upgrade start, so progress and timeout messages
        // that follow are already handled.
        upgrading = true;
        ProgressDialogUtil.showWithMessage(mContext, mContext.getString(R.string.firmware_upgrade_progress, 0));
        timeoutModel.startTimer();
        upgradeModel.startUpgrade();
    }

    private void endUpgrade() {
        // This can run more than once safely: it only clears the flag, stops the timer and
        // dismisses the dialog.
        upgrading = false;
        timeoutModel.stopTimer();
        ProgressDialogUtil.dismiss();
    }

    @Override
    public void onDestroy() {
        // A running upgrade is ended first, so its timer is stopped and its dialog dismissed
        // before the models are destroyed.
        if (upgrading) {
            endUpgrade();
        }
        upgradeModel.onDestroy();
        timeoutModel.onDestroy();
        super.onDestroy();
    }
}

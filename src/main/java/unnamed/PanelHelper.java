package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.presenter.BasePresenter;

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
     * The context must be the panel's Activity, since the upgrade dialogs are shown on it.
     */
    public PanelHelper(Context context, String devId) {
        super(context);
        this.devId = devId;
        upgradeModel = new FirmwareUpgradeModel2(context, mHandler, devId);
        timeoutModel = new UpgradeTimeoutModel(context, mHandler);
    }

    public String getDevId() {
        return devId;
    }

    /**
     * Looks up the upgrade info when the panel opens; a forced or remind upgrade is offered.
     */
    public native void start();

    /**
     * Menu action "check for update": looks up the upgrade info and shows the result, including
     * check-type upgrades and "no new version".
     */
    public native void checkUpdate();

    @Override
    public native boolean handleMessage(Message msg);

    @Override
    public void onDestroy() {
        upgradeModel.onDestroy();
        timeoutModel.onDestroy();
        super.onDestroy();
    }
}

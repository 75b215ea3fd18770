/*
 * Drives a Bluetooth pairing screen: it scans for nearby devices through its model, pairs a chosen
 * device and shows a success or failure dialog. Pairing callbacks arrive on configListener and are
 * relayed as handler messages, 1016 for success and 1017 for failure or disconnect, so all dialog
 * and view work happens in handleMessage. runConfig records the device being paired in
 * pendingBean, and the success path adds that bean to the model's list, so startConfig must come
 * before any success message. onDestroy unregisters from the event bus, detaches the listener and
 * sets wait-for-scan back to true.
 */
package unnamed;

import com.syteno.stencil.R;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.tuya.ble.BLELinkManager;
import com.tuya.ble.BLEPresenter;
import com.tuya.smart.android.device.SyteNoDevice;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.utils.DialogUtil;
import com.syteno.stencil.event.EventSender;
import com.syteno.stencil.event.PageCloseEvent;
import com.syteno.stencil.event.type.PageCloseEventModel;
import com.syteno.stencil.model.addDevice.IBLEModel;
import com.syteno.stencil.view.IBLEConfigView;

public class BleConfigPresenter extends BasePresenter implements PageCloseEvent {

    private IBLEModel model;
    private IBLEConfigView view;
    /**
     * Both a failure and a disconnect callback can arrive for one attempt; this flag lets only the
     * first show a dialog until that dialog is dismissed.
     */
    private boolean failureShown;
    private BleDeviceInfo pendingBean;
    private Activity activity;
    /**
     * Each callback only posts to mHandler and never touches the view directly; the dialogs are
     * then built in handleMessage.
     */
    BLELinkManager.OnBLEConfigListener configListener = new BLELinkManager.OnBLEConfigListener() {

        @Override
        public void onConfigFailed(String address, String name, String errType, String errMsg) {
            Log.d("BleConfig", "mConfigListener errorCode " + errType + " errorMsg:" + errMsg);
            mHandler.sendMessage(MessageUtil.obtainMessageWithObj(1017, name));

        }

        @Override
        public void onConfigDisconnected(String address, String name, String errType) {
            mHandler.sendMessage(MessageUtil.obtainMessageWithObj(1017, name));
        }

        @Override
        public void onConfigSuccess(String address, String name) {
            // The address and name are kept on the presenter because the success message carries
            // no payload; the success dialog text and its positive button read these fields.
            BleConfigPresenter.this.devId = address;
            BleConfigPresenter.this.devName = name;
            SyteNoDevice.getInstance().addGw(address);
            mHandler.sendEmptyMessage(1016);
        }
    };
    private String devName = null;
    private String devId = null;

    public BleConfigPresenter(Activity context, IBLEConfigView view) {
        super(context);
        this.view = view;
        this.model = new BleDeviceModel(context, mHandler);
        this.activity = context;
        TuyaSdk.getEventBus().register(this);
    }

    public void startSearch() {
        // Scanning starts only when enableBluetooth returns true; otherwise this call does nothing
        // more.
        if (BLEPresenter.enableBluetooth(activity, 1234)) {
            model.startScan();
        }


    }

    public void startConfig(BleDeviceInfo bean) {
        view.loadStart();
        runConfig(bean);
    }

    private void runConfig(BleDeviceInfo bean) {
        pendingBean = bean;
        BLEPresenter.getInstance().startConfig(bean, configListener);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Both codes refresh the view from the model's current device list.
            case 1013:
            case 1015:
                view.updateList(model.getDeviceList());
                break;
            case 1016:
                showSuccessDialog();
                break;
            case 1017:
                showFailureDialog((String) msg.obj);
                break;
            default:
                // Codes not handled here go to the base class; returning true marks the message as
                // handled.
                return super.handleMessage(msg);
        }
        return true;
    }

    private void showSuccessDialog() {
        // pendingBean is added before the list refresh, so the newly paired device shows in the
        // list the view receives.
        model.addDevice(pendingBean);
        view.updateList(model.getDeviceList());
        view.loadFinish();


        // Set to false while the success dialog is up; onDestroy sets it back to true.
        BLEPresenter.getInstance().setWait4Scan(false);
        AlertDialog success = DialogUtil.a(activity, activity.getString(R.string.bluetooth_on_ok),
                AccountUtil.format(activity.getString(R.string.bluetooth_on_ok_ex), devName),
                activity.getString(R.string.bluetooth_on_viewdevices),
                activity.getString(R.string.bluetooth_on_add), "",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // The positive button opens the device recorded in
                                // onConfigSuccess; the negative button only closes the dialog.
                                openDeviceAndExit(devId);
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                        }
                    }
                });
        success.show();
    }

    private void showFailureDialog(String name) {
        if (!failureShown) {
            failureShown = true;
            view.loadFinish();
            AlertDialog failure = DialogUtil.a(activity, activity.getString(R.string.bluetooth_on_failure),
                    AccountUtil.format(activity.getString(R.string.bluetooth_on_failure_ex), name),
                    activity.getString(R.string.confirm),
                    activity.getString(R.string.ty_cancel), "",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    break;
                            }
                        }
                    });
            failure.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(final DialogInterface dialog) {
                    // Clearing the flag on dismiss lets a later failed attempt show its own
                    // dialog.
                    failureShown = false;
                }
            });
            failure.show();
        }
    }

    private void openDeviceAndExit(String devId) {
        // The event is sent first, then the screen exits with result code 1012 and the device id
        // under "extra_device_id".
        EventSender.sendDevControlPanelOpenedEvent(devId);

        Intent intent = new Intent();
        intent.putExtra("extra_device_id", devId);
        view.exit(1012, intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
        ((BleDeviceModel) model).onDestroy();
        // Detaching the listener stops pairing callbacks from posting to this presenter after it
        // is destroyed.
        BLEPresenter.getInstance().removeConfigListenerForAll(configListener);
        BLEPresenter.getInstance().setWait4Scan(true);
    }

    @Override
    public void onEvent(PageCloseEventModel eventModel) {
        // Any page-close event on the bus finishes this activity.
        activity.finish();
    }
}

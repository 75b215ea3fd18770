/*
 * Drives the control panel for one device. The constructor picks a device backend, registers for
 * its events and starts a PanelHelper. After that, panel requests (data-point reads, command
 * publishes, property reads and writes) go to the backend, and device and scan events go to
 * bridge. Menu actions from queryStatus are posted to mHandler as message codes and carried out in
 * handleMessage, which opens alarm, share, group and feedback screens or runs the rename, unbind
 * and factory-reset dialogs. The context must be an Activity, because it is cast for reading the
 * intent, finishing and navigation.
 */
package unnamed;

import com.syteno.stencil.R;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.tuya.smart.android.device.SyteNoDevice;
import com.tuya.smart.android.device.api.IPropertyCallback;
import com.tuya.smart.android.device.bean.GwWrapperBean;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.sdk.TuyaDevice;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.utils.DialogUtil;
import com.syteno.stencil.activity.alarm.AlarmActivity;
import com.syteno.stencil.activity.group.GroupDeviceListActivity;
import com.syteno.stencil.activity.personalCenter.shared.DevShareEditActivity;
import com.syteno.stencil.component.qrcode.event.ScanEvent;
import com.syteno.stencil.event.EventSender;
import com.syteno.stencil.model.ISuccessCallback;

import java.util.Map;

public class DevicePresenter extends SharePresenterBase implements IDevListener, ScanEvent {
    /**
     * Device id used for every SDK lookup, for the backend and for the intent extras built here.
     */
    private final String devId;
    /**
     * Passed to TuyaDeviceImpl. After a successful unbind, a non-empty value also decides whether
     * the unbound dialog (code 1007) is shown.
     */
    private String gwAddress;
    /**
     * Backend chosen once in the constructor. All device calls and the listener registration go
     * through it.
     */
    private final ITuyaDevice device;
    /**
     * Set from the launching intent. It turns off listener registration and turns every menu
     * action into a toast.
     */
    private boolean isVirtualDevice;
    /**
     * Created and started in readShareFlag. handleMessage uses it for update checks and onDestroy
     * releases it.
     */
    private PanelHelper panelHelper;

    /**
     * Order matters: the virtual flag must be read before the registration decision, and device
     * must be assigned before registerDevListener uses it.
     */
    public DevicePresenter(Context context, String devId, String gwAddress) {
        super(context);
        this.devId = devId;
        this.gwAddress = gwAddress;
        checkVirtualDevice();
        GwWrapperBean bean = SyteNoDevice.getInstance().getGw(devId);
        // A gateway record reporting ability 5 gets TuyaDeviceImpl, built with the context and
        // gateway address. A missing record or any other ability gets a plain TuyaDevice built
        // from the id alone.
        if (bean != null && bean.getGwBean().getAbility() == 5) {
            device = new TuyaDeviceImpl(this.context, this.devId, this.gwAddress);
        } else {
            device = new TuyaDevice(this.devId);
        }
        // Virtual devices never receive dp, status or removal callbacks.
        if (!isVirtualDevice) {
            registerDevListener();
        }
        // Protected hook, so a subclass can replace how the helper is created and started.
        readShareFlag();
    }

    protected void readShareFlag() {
        panelHelper = new PanelHelper(context, devId);
        panelHelper.start();
    }

    private void registerDevListener() {
        device.registerDevListener(this);
    }

    private void checkVirtualDevice() {
        // The device counts as virtual only when the launching intent's "isVDevice" extra is "1".
        // A missing extra means a real device.
        isVirtualDevice = TextUtils.equals("1", ((Activity) context).getIntent().getStringExtra("isVDevice"));
    }

    @Override
    public void sendControl(String dpId, IControlCallback callback) {
        device.getDp(dpId, callback);
    }

    @Override
    public void sendCommand(String commands, IControlCallback callback) {
        device.publishDps(commands, callback);
    }

    /**
     * Opens AlarmActivity for a new timer task, carrying the dp params, task name, repeat mode and
     * title colour. Both the gateway and device extras carry devId.
     */
    @Override
    public void updateValue(String params, String taskName, int repeat, int background) {
        Intent intent = new Intent(context, AlarmActivity.class);
        intent.putExtra("extra_gwid", this.devId);
        intent.putExtra("extra_devid", this.devId);
        intent.putExtra("extra_dp", params);
        intent.putExtra("extra_task_name", taskName);
        intent.putExtra("extra_repeat_mode", repeat);
        intent.putExtra("extra_title_background_color", background);
        ActivityNavigator.startActivity((Activity) context, intent, 0, false);
    }

    /**
     * Same alarm screen, given only the dp id.
     */
    @Override
    public void goToAlarmList(String dpId) {
        Intent intent = new Intent(context, AlarmActivity.class);
        intent.putExtra("extra_gwid", this.devId);
        intent.putExtra("extra_devid", this.devId);
        intent.putExtra("extra_dp", dpId);
        ActivityNavigator.startActivity((Activity) context, intent, 0, false);
    }

    @Override
    public void queryProperties(IPropertyCallback<Map> propertyCallback) {
        device.getDeviceProperty(propertyCallback);
    }

    @Override
    public void sendControlWithValue(String property, String value, IControlCallback callback) {
        device.saveDeviceProperty(property, value, callback);
    }

    /**
     * A shared device gives 4 whether or not it supports groups. Otherwise the result is 2 when
     * the cached device supports groups, and 1 when it does not or is not in the cache.
     */
    @Override
    public int getAbility2() {
        if (isShared()) {
            return 4;
        }
        return isGroupSupported() ? 2 : 1;
    }

    /**
     * A device missing from the SDK cache counts as not supporting groups.
     */
    private boolean isGroupSupported() {
        DeviceBean bean = TuyaUser.getDeviceInstance().getDev(devId);
        return bean != null && bean.isSupportGroup();

    }

    /**
     * Rename runs directly because it needs the caller's callback. The other actions are posted to
     * mHandler and run in handleMessage. Action ids not listed here do nothing.
     */
    @Override
    public void queryStatus(int what, ISuccessCallback sc) {
        // For a virtual device every action, rename included, becomes the 1010 toast and nothing
        // else happens.
        if (isVirtualDevice) {
            mHandler.sendEmptyMessage(1010);
        } else if (what == R.id.action_rename) {
            rename(sc);
        } else if (what == R.id.action_close) {
            mHandler.sendEmptyMessage(1006);
        } else if (what == R.id.action_check_update) {
            mHandler.sendEmptyMessage(1001);
        } else if (what == R.id.action_unconnect) {
            mHandler.sendEmptyMessage(1002);
        } else if (what == R.id.action_add_group) {
            mHandler.sendEmptyMessage(1003);
        } else if (what == R.id.action_resume_factory_reset) {
            mHandler.sendEmptyMessage(1004);
        } else if (what == R.id.action_feedback) {
            mHandler.sendEmptyMessage(1008);
        } else if (what == R.id.action_share) {
            mHandler.sendEmptyMessage(1009);
        }
    }

    private void finishActivity() {
        ((Activity) context).finish();
    }

    /**
     * The listener is bound to this device only, so the devId argument is ignored and the raw dp
     * string is forwarded.
     */
    @Override
    public void onDpUpdate(String devId, String dpStr) {
        bridge.sendDpChange(dpStr);
    }

    /**
     * The device was unbound elsewhere. Only a click on the dialog sends the removal event and
     * closes the screen.
     */
    @Override
    public void onRemoved(final String devId) {
        DialogUtil.a(context, R.string.device_has_unbinded, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Uses the presenter's own id for both arguments, not the callback parameter.
                EventSender.sendDeviceRemovedEvent(DevicePresenter.this.devId, DevicePresenter.this.devId);
                finishActivity();
            }
        });
    }

    /**
     * Carries out the codes posted by queryStatus (1010, 1006, 1001–1004, 1008, 1009), by
     * unbindDevice (1007) and by rename (1011). Every message, handled here or not, is then passed
     * on to the superclass.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1010:
                Toast.makeText(context, R.string.taste_device_support, Toast.LENGTH_SHORT).show();
                break;
            case 1006:
                finishActivity();
                break;
            // Skipped if the helper was never created, for example when a subclass's readShareFlag
            // does not create it.
            case 1001:
                if (panelHelper != null) {
                    panelHelper.checkUpdate();
                }
                break;
            case 1002:
                confirmRemove();
                break;
            case 1003:
                addToGroup();
                break;
            case 1004:
                factoryReset();
                break;
            case 1008:
                AppUtil.openFeedback(context, devId);
                break;
            case 1007:
                DialogUtil.a(context, R.string.device_has_unbinded,new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishActivity();
                    }
                });
                break;
            case 1009:
                openShare();
                break;
            // arg1 holds the string resource id of the message to show, set by rename when the
            // name is too long.
            case 1011:
                ToastHelper.showToastRes(context, msg.arg1);
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Opens the share editor in device mode for this id.
     */
    protected void openShare() {
        Intent intent = new Intent(context, DevShareEditActivity.class);
        intent.putExtra("intent_devid", devId);
        intent.putExtra("intent_mode", "dev");
        ActivityNavigator.startActivity((Activity) context, intent, 0, false);
    }

    private void confirmRemove() {
        DialogUtil.b(context, context.getString(R.string.device_confirm_remove), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // -1 is DialogInterface.BUTTON_POSITIVE. Any other button leaves the device bound.
                if (which == -1) {
                    unbindDevice();
                }

            }
        });
    }

    /**
     * On failure a toast shows the error code. On success the removal and device-list events are
     * sent. The screen is closed, through the 1007 dialog, only when gwAddress is non-empty;
     * otherwise it stays open.
     */
    private void unbindDevice() {
        device.removeDevice(new IControlCallback() {
            @Override
            public void onError(String code, String error) {
                ToastHelper.showToast(context, context.getString(R.string.fail) + " " + code);
            }

            @Override
            public void onSuccess() {
                EventSender.sendDeviceRemovedEvent(DevicePresenter.this.devId, devId);
                EventSender.updateDeviceList();
                if (!TextUtils.isEmpty(gwAddress)) {
                    mHandler.sendEmptyMessage(1007);
                }
            }
        });
    }

    /**
     * The dialog is prefilled with the current device name from getDevId(). The length limit is
     * read from resources each time a name is submitted.
     */
    private void rename(final ISuccessCallback callback) {
        DialogUtil.a(context, context.getString(R.string.rename), getDevId(), false, new DialogUtil.SimpleInputDialogInterface() {
            @Override
            public void a(DialogInterface dialog, final String titleName) {
                final int maxCountId = R.integer.change_device_name_limit;
                int maxCount = context.getResources().getInteger(maxCountId);
                final int placeHolderId = R.string.ty_modify_device_name_length_limit;
                // With a limit of 20, a 21-character name is rejected through the 1011 toast and
                // nothing is sent, while a 20-character or empty name goes on to updateName.
                if (titleName.length() > maxCount) {
                    mHandler.sendMessage(MessageUtil.obtainMessageWithArg(1011, placeHolderId));
                } else {
                    updateName(titleName, callback);
                }
            }

            // Cancelling does nothing here.
            @Override
            public void a(DialogInterface dialog) {

            }
        });
    }

    /**
     * The failure toast shows the error text. The caller's callback, if given, receives the new
     * name before the success toast.
     */
    private void updateName(final String titleName, final ISuccessCallback callback) {
        device.renameDevice(titleName, new IControlCallback() {
            @Override
            public void onError(String code, String error) {
                ToastHelper.showToast(context, context.getString(R.string.fail) + " " + error);
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(titleName);
                }
                ToastHelper.showToast(context, context.getString(R.string.success));
            }
        });
    }

    /**
     * The product id comes from the cached device. If the device is not in the cache, the group
     * screen is not opened.
     */
    private void addToGroup() {
        DeviceBean bean = TuyaUser.getDeviceInstance().getDev(devId);
        if (bean == null) {
            return;
        }
        String productId = bean.getProductId();
        GroupDeviceListActivity.startAdd(context, productId, devId);
    }

    /**
     * The progress dialog is shown before the request and dismissed on both outcomes. Only success
     * closes the screen.
     */
    private void factoryReset() {
        DialogUtil.b(context, context.getString(R.string.ty_control_panel_factory_reset_info), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    ProgressDialogUtil.showProgressRes(context, R.string.ty_control_panel_factory_reseting);
                    device.resetFactory(new IControlCallback() {
                        @Override
                        public void onError(String code, String error) {
                            ProgressDialogUtil.dismiss();
                            ToastHelper.showToastRes(context, R.string.ty_control_panel_factory_reset_fail);
                        }

                        @Override
                        public void onSuccess() {
                            ProgressDialogUtil.dismiss();
                            ToastHelper.showToastRes(context, R.string.ty_control_panel_factory_reset_succ);
                            finishActivity();
                        }
                    });
                }
            }
        });
    }

    /**
     * Scan results are forwarded to the panel as they are.
     */
    @Override
    public void onEvent(ScanResultModel event) {
        bridge.sendScanResult(event);
    }

    /**
     * Status and network changes are forwarded as a single online flag. The device id is not
     * passed on.
     */
    @Override
    public void onStatusChanged(String devId, boolean online) {
        bridge.sendDeviceState(online);
    }

    @Override
    public void onNetworkStatusChanged(String devId, boolean online) {
        bridge.sendNetworkState(online);
    }

    @Override
    public void onDevInfoUpdate(String devId) {
        bridge.sendDeviceChanged();
    }

    /**
     * The superclass runs first, then the device backend and the helper are released and any
     * showing toast is cancelled.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        device.onDestroy();
        panelHelper.onDestroy();
        ToastHelper.cancelToast();
    }

    /**
     * Returns the cached device's display name, or "" when the device is not cached. rename uses
     * it as the prefilled text.
     */
    @Override
    public String getDevId() {
        DeviceBean bean = TuyaUser.getDeviceInstance().getDev(devId);
        return bean == null ? "" : bean.getName();
    }
}

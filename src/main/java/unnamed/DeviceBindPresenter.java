/*
 * Runs the device-binding screen. The constructor reads the mode, SSID and password from the
 * launching intent and builds the activator model around mHandler. start() then requests an
 * activator token through DeviceBindTokenCallback. startActivation either starts activating plus a
 * once-per-second countdown thread, or calls only the model's stopBinding. The model and this
 * class post messages that handleMessage turns into view changes or activity results. The handler
 * thread and the countdown thread share the volatile finished and cancelled flags, and
 * showConnecting resets both before each countdown starts.
 */
package unnamed;

import com.syteno.stencil.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Message;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.android.device.utils.WiFiUtil;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.sdk.TuyaActivator;
import com.tuya.smart.sdk.TuyaDevice;
import com.tuya.smart.utils.DialogUtil;
import com.syteno.stencil.activity.base.BrowserActivity;
import com.syteno.stencil.activity.personalCenter.shared.DevSharedMemberAddActivity;
import com.syteno.stencil.event.EventSender;
import com.syteno.stencil.model.ISuccessCallback;
import com.syteno.stencil.model.addDevice.IECBindView;

import java.util.ArrayList;

public class DeviceBindPresenter extends BasePresenter {
    private final Activity activity;
    protected final String password;
    protected final String ssid;
    protected final IECBindView view;
    protected final int configMode;
    /**
     * Built by createActivator, which the constructor calls, so an overriding subclass can swap
     * the model type. The model receives mHandler, and the messages it posts arrive in
     * handleMessage.
     */
    protected DeviceBindModel activator;
    /**
     * Set by stopActivation and cleared by showConnecting. While it is set, onDeviceFound and
     * onDeviceBound drop any message that arrives late.
     */
    protected volatile boolean finished;
    /**
     * Starts true and is replaced from the theme in the constructor. On message 2 without a bound
     * device it chooses finishWithRetry (true) over the failure page (false).
     */
    private boolean apModeSupported = true;
    private Thread timerThread;
    /**
     * runProgress checks this once per second. cancelTimers sets it and showConnecting clears it
     * before a new countdown starts.
     */
    private volatile boolean cancelled;
    private String gwId;
    /**
     * Set only by onDeviceBound (message 8). On messages 2 and 4 it makes the view show the final
     * bound tip instead of a failure.
     */
    private boolean bindSuccess;

    // Accessors used by the natively implemented callback classes
    static Activity activityOf(DeviceBindPresenter presenter) {
        return presenter.activity;
    }

    static void renameDeviceRemoteOf(DeviceBindPresenter presenter, String devId, String titleName, ISuccessCallback callback) {
        presenter.renameDeviceRemote(devId, titleName, callback);
    }

    static boolean runProgressOf(DeviceBindPresenter presenter, int start, int end, int time) {
        return presenter.runProgress(start, end, time);
    }

    public DeviceBindPresenter(Activity activity, IECBindView view) {
        super(activity);
        this.activity = activity;
        this.view = view;

        // A missing extra gives 1. Mode 1 uses the main page and startActivating. Any other value
        // uses the sub page and the stopBinding branch.
        this.configMode = this.activity.getIntent().getIntExtra("config_mode", 1);
        // Runs before password and ssid are assigned, and before any subclass field initializers
        // run. An override must not read them.
        createActivator(activity);
        this.password = this.activity.getIntent().getStringExtra("config_password");
        this.ssid = this.activity.getIntent().getStringExtra("config_ssid");

        // Reads is_ap_mode_support from the activity theme. A missing attribute yields true.
        // recycle hands the array back once the value is read.
        TypedArray tArray = activity.obtainStyledAttributes(new int[]{R.attr.is_ap_mode_support});
        apModeSupported = tArray.getBoolean(0, true);
        tArray.recycle();

    }

    protected void createActivator(Context context) {
        this.activator = new DeviceBindModel(context, mHandler);
    }

    public void start() {
        showPage();
        fetchToken();
    }

    private void showPage() {
        if (configMode == 1) {
            view.hideSubPage();
        } else {
            view.hideMainPage();
            view.showSubPage();
        }

    }

    private void fetchToken() {
        ProgressDialogUtil.showProgressRes(activity, R.string.loading);
        TuyaActivator.getInstance().getActivatorToken(new DeviceBindTokenCallback(this));
    }

    /**
     * Called with the fetched token. Mode 1 starts activation and then the countdown. Other modes
     * only pass the credentials and token to stopBinding, and no countdown starts here.
     */
    protected void startActivation(String token) {
        if (configMode == 1) {
            activator.startActivating(this.ssid, this.password, token);
            showConnecting();
        } else {
            activator.stopBinding(this.ssid, this.password, token);
        }

    }

    /**
     * The flags are cleared before startCountdown. If cancelled were still true from an earlier
     * cancelTimers, runProgress would return false at its first tick. If finished were still true,
     * found and bound messages would be ignored.
     */
    public void showConnecting() {
        activator.startBind();
        view.showConnectPage();
        bindSuccess = false;
        finished = false;
        cancelled = false;
        startCountdown();
    }

    private void startCountdown() {
        // DeviceBindCountdownTask runs off the main thread and reaches the private runProgress
        // through runProgressOf.
        timerThread = new Thread(new DeviceBindCountdownTask(this));
        timerThread.start();
    }

    /**
     * Performs `time` steps of one second each. After each sleep it returns false if cancelled is
     * set. Otherwise it posts a DeviceBindProgressStep for step i to the handler thread, so view
     * updates never run on this thread. An interrupt from cancelTimers only shortens the current
     * sleep: the exception is printed and the cancelled check decides whether to stop. For
     * example, time 3 with no cancel posts steps 1, 2 and 3 over about three seconds and returns
     * true.
     */
    private boolean runProgress(int start, int end, int time) {
        for (int i = 1; i <= time; i++) {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (cancelled) {
                return false;
            }

            mHandler.post(new DeviceBindProgressStep(this, end, start, i, time));
        }
        return true;
    }

    /**
     * Logs an event whose name depends on whether the mode is 0, then finishes with result 1015.
     * That is one of the codes WifiConfigPresenter.onActivityResult copies to its own caller.
     */
    public void onTimeout() {
        if (configMode == 0)
            EventTracker.track(activity, "event_netWorking_again");
        else {
            EventTracker.track(activity, "network_time_out");

        }
        activity.setResult(1015);
        activity.finish();
    }

    @Override
    public boolean handleMessage(final Message msg) {
        // Every case that breaks also goes on to super.handleMessage. Only 1100 returns early.
        switch (msg.what) {
            case 3:
            case 5:
                L.d("ECBindPresenter ggg", "active_success");
                // stopActivation sets finished and stops the countdown before the success UI
                // starts, so later found or bound messages are ignored.
                stopActivation();
                onSuccess();
                break;
            case 2:
                L.d("ECBindPresenter ggg", "ec_active_error");
                stopActivation();
                if (bindSuccess) {
                    view.showBindDeviceSuccessFinalTip();
                } else {
                    if (apModeSupported)
                        finishWithRetry();
                    else
                        view.showFailurePage();
                }
                break;
            case 6:
                stopActivation();
                view.showNetWorkFailurePage();
                break;
            case 7:
                L.d("ECBindPresenter ggg", "device_find");
                // msg.obj must be a Result wrapping a String, otherwise the casts throw. The value
                // is kept as gwId.
                onDeviceFound((String) ((Result) msg.obj).getObj());
                break;
            case 8:
                L.d("ECBindPresenter ggg", "bind_device_success");
                // Here msg.obj must be a Result wrapping a GwDevResp. Only its name reaches the
                // view.
                GwDevResp devicButtonsBean = (GwDevResp) ((Result) msg.obj).getObj();
                onDeviceBound(devicButtonsBean.getName());
                break;

            case 4:
                L.d("ECBindPresenter ggg", "ap_active_error");
                stopActivation();

                if (bindSuccess) {
                    view.showBindDeviceSuccessFinalTip();
                } else {
                    view.showFailurePage();
                    String currentSSID = WiFiUtil.getCurrentSSID(activity);
                    // The current network is removed only when DeviceAddHelper.isApMode reports
                    // true. The SSID is read before that check.
                    if (DeviceAddHelper.isApMode(activity)) {
                        WiFiUtil.removeNetwork(activity, currentSSID);
                    }
                }
                break;
            case 1100:
                // Queued by onSuccess through sendFinishMessage. It stops activation again and
                // returns true without calling super.
                stopActivation();
                return true;
            case 1001:
                // Arrives 1000 ms after onSuccess, once the progress animation has had time to
                // run.
                view.showSuccessPage();
                EventSender.closeBeforeActivity();
                break;
            default:
                break;
        }

        return super.handleMessage(msg);
    }

    private void onDeviceBound(String deviceName) {
        if (finished) return;
        bindSuccess = true;
        view.setAddDeviceName(deviceName);
        view.showBindDeviceSuccessTip();
    }

    private void onDeviceFound(String name) {
        if (finished) return;
        this.gwId = name;
        view.showDeviceFindTip(name);
    }

    /**
     * Result 1016 carries the SSID, password and a from_ez_failure flag back to the caller.
     * WifiConfigPresenter forwards 1016 with its data unchanged.
     */
    protected void finishWithRetry() {
        Intent intent = new Intent();
        intent.putExtra("config_password", this.password);
        intent.putExtra("config_ssid", this.ssid);
        intent.putExtra("from_ez_failure", true);
        activity.setResult(1016, intent);
        activity.finish();
    }

    /**
     * Animates progress to 100 and queues 1001 for one second later. It then cancels the countdown
     * so no further progress steps are posted. Last, it calls sendFinishMessage, which a subclass
     * can delay.
     */
    protected void onSuccess() {
        view.showConfigSuccessTip();
        view.setConnectProgress(100.0F, 800);
        mHandler.sendEmptyMessageDelayed(1001, 1000L);
        cancelTimers();
        sendFinishMessage();
    }

    protected void sendFinishMessage() {
        mHandler.sendEmptyMessage(1100);
    }

    /**
     * finished is set first, so found or bound messages already queued are dropped. Repeated calls
     * are allowed: cancelTimers checks for null, but stopActivating on the model runs on every
     * call.
     */
    protected void stopActivation() {
        finished = true;
        cancelTimers();
        activator.stopActivating();
    }

    /**
     * The thread reference is cleared so a second call does nothing to the thread. The countdown
     * loop only stops through cancelled being set.
     */
    private void cancelTimers() {
        if (timerThread != null) {
            timerThread.interrupt();
            timerThread = null;
        }

        cancelled = true;
    }

    /**
     * Holds the name recorded by the last device-found message. It is null until one arrives.
     */
    public String getGwId2() {
        return gwId;
    }

    public void openHelp() {
        EventTracker.track(activity, "event_netWorking_hel");
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra("Login", false);
        intent.putExtra("Refresh", true);
        intent.putExtra("Toolbar", true);
        intent.putExtra("Title", activity.getString(R.string.ty_ez_help));
        intent.putExtra("Uri", "http://help.example/failure");
        activity.startActivity(intent);
    }

    /**
     * Shows an input dialog filled with the current name. DeviceBindRenameDialogListener receives the
     * result.
     */
    public void renameDevice2(final String devId, String devname, final ISuccessCallback callback) {
        DialogUtil.a(activity, activity.getString(R.string.rename), devname, false, new DeviceBindRenameDialogListener(this, devId, callback));
    }

    /**
     * Reached from DeviceBindRenameDialogListener through renameDeviceRemoteOf once the dialog
     * returns a name. DeviceBindRenameCallback receives the outcome along with the new name.
     */
    private void renameDeviceRemote(String devId, final String titleName, final ISuccessCallback callback) {
        new TuyaDevice(devId).renameDevice(titleName, new DeviceBindRenameCallback(this, callback, titleName));
    }

    public void openMemberShare(ArrayList<String> devIds) {
        Intent intent = new Intent(activity, DevSharedMemberAddActivity.class);
        intent.putStringArrayListExtra("intent_devids", devIds);
        ActivityNavigator.navigate(activity, intent, 0, true);
    }

    @Override
    public void onDestroy() {
        // Pending 1100 and 1001 messages are removed so that neither a second stop nor the success
        // page runs after destroy. activator.onDestroy comes after stopActivation, so the model is
        // stopped before it is torn down.
        mHandler.removeMessages(1100);
        stopActivation();
        mHandler.removeMessages(1001);
        activator.onDestroy();
        super.onDestroy();
    }

}

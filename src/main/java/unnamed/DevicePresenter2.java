/*
 * Presenter behind a web-view device panel. It reads the device id and options from the launching
 * Intent, builds the device handle and registers two JS bridges so the page can call into native
 * code. Device events arriving through IDevListener are passed to the page as named events. Menu
 * clicks are dispatched to rename, remove, factory reset, update check, group, share or URL
 * handling. When the Intent carries "extra_group_id", the four group menu items and the device
 * mode are answered by GroupPresenter instead, and onDestroy releases the device, the helper and
 * the group.
 */
package unnamed;

import com.syteno.stencil.R;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.sdk.TuyaDevice;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.utils.DialogUtil;
import com.syteno.stencil.activity.group.GroupDeviceListActivity;
import com.syteno.stencil.activity.personalCenter.shared.DevShareEditActivity;
import com.syteno.stencil.bean.GWDetailMenuBean;
import com.syteno.stencil.model.ISmartDeviceView;
import com.syteno.stencil.model.ISuccessCallback;

import java.util.ArrayList;

public class DevicePresenter2 extends BasePresenter implements IDevListener {
    /**
     * Taken from the "share" extra; it selects mode 4 in getDeviceMode.
     */
    private boolean share;
    private ITuyaDevice device;
    protected String version;
    protected String devId;
    protected ISmartDeviceView view;
    protected Activity activity;
    protected String productId;
    protected boolean supportGroup;
    private PanelHelper upgradePresenter;
    /**
     * True only when the "isVDevice" extra is exactly the string "1". It stops the device listener
     * from being registered and turns every menu click into a notice.
     */
    private boolean isVDevice = false;
    // Set when the panel is opened for a group ("extra_group_id"): as on the React Native panel,
    // the title, commands, the menu and timers are then the group's.
    GroupPresenter group;

    public DevicePresenter2(Activity context, ISmartDeviceView view) {
        this.activity = context;
        this.view = view;
        // Must run before the device is built, because devId is only read here; without it the
        // device would be created with a null id.
        readIntentExtras();
        device = new TuyaDevice(devId);
        // -1 marks "no group"; any other id switches the presenter into group mode.
        long groupId = activity.getIntent().getLongExtra("extra_group_id", -1L);
        if (groupId != -1L) {
            group = new GroupPresenter(activity, groupId, devId);
            // setTitle ignores a null or empty value, so a group without an id leaves the current
            // title.
            setTitle(group.getDevId());
        }
        // Runs after the device and group exist, since the device handle and isVDevice are passed
        // to the TYSmart bridge.
        registerJsBridges();
        // A virtual device gets no listener, so no data, status or removal events reach the page.
        if (!isVDevice) {
            registerDevListener();
        }
        initUpgradePresenter();
    }

    private void registerDevListener() {
        device.registerDevListener(this);
    }


    private void initUpgradePresenter() {
        upgradePresenter = new PanelHelper(this.activity, devId);
        upgradePresenter.start();
    }

    public void registerJsBridges() {
        //设备API桥
        PluginRegistryStore.register("TYSmart", GwDetailProxy.class, view.getWebView(), this, devId, devId, device, isVDevice);
        //网络API桥
        PluginRegistryStore.register("TYNetwork", PageParamProxy.class, view.getWebView(), devId, devId);
    }

    /**
     * Missing extras give null strings and false booleans.
     */
    protected void readIntentExtras() {
        this.devId = activity.getIntent().getStringExtra("devId");
        this.version = activity.getIntent().getStringExtra("version");
        this.share = activity.getIntent().getBooleanExtra("share", false);
        this.productId = activity.getIntent().getStringExtra("productId");
        this.supportGroup = activity.getIntent().getBooleanExtra("supportGroup", false);
        String vDevice = activity.getIntent().getStringExtra("isVDevice");
        isVDevice = TextUtils.equals("1", vDevice);
    }

    public void setTitle(final String titleName) {
        if (TextUtils.isEmpty(titleName)) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.updateTitle(titleName);
            }
        });
    }

    /**
     * isShow is inverted before it reaches the view, so true passes false to updateLeftButton.
     */
    public void showProgress(final String text, final boolean isShow, final String action) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.updateLeftButton(text, !isShow, action);
            }
        });
    }

    public void setMenuItems(final ArrayList<GWDetailMenuBean> gWDetailMenuBean) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.setRightMenuList(gWDetailMenuBean);
            }
        });
    }

    public void setFullScreen(final boolean isFullScreen) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.setFullScreen(isFullScreen);
            }
        });
    }

    /**
     * Code 1011 is the virtual-device notice; 1012 shows the string resource id carried in arg1.
     * Unknown codes go to the superclass, and handled ones return true.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1011:
                ToastHelper.showToast(activity, R.string.taste_device_support);
                break;
            case 1012:
                ToastHelper.showToast(activity, msg.arg1);
                break;
            default:
                return super.handleMessage(msg);
        }
        return true;
    }

    //调用系统操作项
    public boolean onMenuItemClick(int itemId) {
        // For a virtual device every item, including close, only posts message 1011.
        if (isVDevice) {
            mHandler.sendEmptyMessage(1011);
        } else if (group != null && (itemId == R.id.action_group_rename || itemId == R.id.action_edit_group
                || itemId == R.id.action_group_dismiss || itemId == R.id.action_share)) {
            // Only these four ids go to the group; any other id falls through to the device
            // branches even in group mode. In group mode action_share is therefore handled by the
            // group, not by openShare.
            group.queryStatus(itemId, new ISuccessCallback() {
                @Override
                public void onSuccess(Object name) {
                    // renamed: the new name is the title, as a renamed device's is
                    setTitle((String) name);
                }
            });
        } else {
            // Each action matches either its menu resource id or a numeric code (1000 close, 1001
            // rename, 1002 update check, 1004 remove). The numeric codes let the page trigger the
            // same actions.
            if (itemId == R.id.action_rename || itemId == 1001) {
                showRenameDialog(view.getDeviceTitle());
            } else if (itemId == R.id.action_close || itemId == 1000) {
                view.finishActivity();
            } else if (itemId == R.id.action_check_update || itemId == 1002) {
                upgradePresenter.checkUpdate();
            } else if (itemId == R.id.action_unconnect || itemId == 1004) {
                DialogUtil.b(activity, activity.getString(R.string.device_confirm_remove)
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                removeDevice();
                            }
                        });
            } else if (itemId == R.id.action_add_group) {
                addToGroup();
            } else if (itemId == R.id.action_feedback) {
                AppUtil.openFeedback(activity, devId);
            } else if (itemId == R.id.action_resume_factory_reset) {
                showFactoryResetDialog();
            } else if (itemId == R.id.action_share) {
                openShare();
            } else {
                // Ids with no fixed action are looked up in the view's right-menu list; a null or
                // empty action is skipped.
                String action = view.getRightMenuAction(itemId);
                if (!TextUtils.isEmpty(action)) {
                    openUrl(action);
                }
            }
        }
        // Always reports the click as handled, whichever branch ran.
        return true;
    }

    protected void openShare() {
        Intent devShareIntent = new Intent(activity, DevShareEditActivity.class);
        devShareIntent.putExtra("intent_devid", devId);
        devShareIntent.putExtra("intent_mode", "dev");
        ActivityNavigator.startActivity(activity, devShareIntent, 0, false);

    }

    private void showFactoryResetDialog() {
        DialogUtil.b(activity, activity.getString(R.string.ty_control_panel_factory_reset_info),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        resetFactory();
                    }
                });
    }

    /**
     * The progress dialog is shown before the request and dismissed in both callbacks. Only a
     * successful reset closes the panel.
     */
    private void resetFactory() {
        ProgressDialogUtil.showProgressRes(activity, R.string.ty_control_panel_factory_reseting);
        device.resetFactory(new IControlCallback() {
            @Override
            public void onError(String code, String error) {
                ProgressDialogUtil.dismiss();
                ToastHelper.showToast(activity, R.string.ty_control_panel_factory_reset_fail);
            }

            @Override
            public void onSuccess() {
                ProgressDialogUtil.dismiss();
                activity.finish();
            }
        });
    }


    private void addToGroup() {
        GroupDeviceListActivity.startAdd(activity, productId, devId);
    }

    /**
     * Same pattern as resetFactory, but the failure toast appends the error code, not the message.
     */
    private void removeDevice() {
        ProgressDialogUtil.showProgressRes(activity, R.string.loading);
        device.removeDevice(new IControlCallback() {
            @Override
            public void onError(String code, String error) {
                ProgressDialogUtil.dismiss();
                ToastHelper.showToast(activity, activity.getString(R.string.fail) + " " + code);
            }

            @Override
            public void onSuccess() {
                ProgressDialogUtil.dismiss();
                activity.finish();
            }
        });
    }

    //修改名称对话框
    public void showRenameDialog(String title) {
        //通过DialogUtil弹出输入对话框
        DialogUtil.a(activity, activity.getString(R.string.rename), title,
                false, new DialogUtil.SimpleInputDialogInterface() {
                    @Override
                    public void a(DialogInterface dialog) {
                    }

                    @Override
                    public void a(DialogInterface dialog, String inputText) {
                        // The limit comes from an integer resource. With a limit of 20, a
                        // 20-character name is renamed and a 21-character name is rejected.
                        int nameLength = activity.getResources().getInteger(R.integer.change_device_name_limit);
                        if (inputText.length() > nameLength) {
                            ToastHelper.showNotice(activity, R.string.ty_modify_device_name_length_limit);
                            // After the immediate notice, message 1012 posts a toast of the same
                            // string through handleMessage.
                            mHandler.sendMessage(MessageUtil.obtainMessageWithArg(1012,
                                    R.string.ty_modify_device_name_length_limit));
                        } else {
                            renameDevice(inputText);
                        }
                    }
                });
    }

    /**
     * The title changes only in onSuccess, so a failed rename keeps the old name on screen.
     */
    private void renameDevice(final String titleName) {
        ProgressDialogUtil.showProgressRes(activity, R.string.loading);
        device.renameDevice(titleName, new IControlCallback() {
            @Override
            public void onError(String code, String error) {
                ProgressDialogUtil.dismiss();
                ToastHelper.showToast(activity, activity.getString(R.string.fail) + " " + error);
            }

            @Override
            public void onSuccess() {
                ProgressDialogUtil.dismiss();
                setTitle(titleName);
            }
        });
    }

    public void applyColor(Integer[] color) {
        // Needs at least three entries (red, green, blue), and alpha is fixed at 255. For example
        // {255, 0, 0} gives opaque red, 0xFFFF0000.
        view.colorChange(Color.argb(255, color[0], color[1], color[2]));
    }

    public void openUrl(final String url) {
        // Router URLs are checked first, so one that also starts with http goes this way. Any
        // scheme not listed below is ignored.
        if (UrlRouter.isRouterUrl(url)) {
            UrlRouter bp = new UrlRouter(url);
            bp.open(this.activity);
        } else {
            if (url.startsWith("js://")) {
                // js:// actions are ignored here
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                UrlRouter urlParser = new UrlRouter(url);
                urlParser.open(this.activity);
            } else if (url.startsWith("tuyaWebView://")) {
                view.getWebView().getCallBackContext().sendResult("TY.Event.GW.openWindow", url.substring("tuyaWebView://".length(), url.length()));
            }
        }
    }

    public boolean isShared() {
        return share;
    }

    // A group's menu (GroupPresenter.getAbility2); else 4: shared device, 2: group supported,
    // 1: otherwise
    public int getDeviceMode() {
        // In group mode the group's value wins over the share and supportGroup flags.
        if (group != null) {
            return group.getAbility2();
        }
        // Sharing is checked before group support, so a shared device that supports groups still
        // gets 4.
        if (share) {
            return 4;
        } else {
            if (supportGroup) {
                return 2;
            } else {
                return 1;
            }
        }
    }


    @Override
    public void onDpUpdate(String devId, String dpStr) {
        L.d("SmartDevicePresenter ggg", "onDpUpdate: devId: " + devId + " dps: " + dpStr);
        view.getWebView().getCallBackContext();
        // The data point string is forwarded unchanged as the payload of the dataChange event.
        CallBackContext.fireEvent(view.getWebView(), "TY.Event.DP.dataChange", dpStr);
    }

    @Override
    public void onRemoved(String devId) {
        L.d("SmartDevicePresenter ggg", "onRemoved: devId " + devId);
        view.deviceExit();
    }

    @Override
    public void onStatusChanged(String devId, boolean online) {
        L.d("SmartDevicePresenter ggg", "onStatusChanged: devId " + online);
        // String.format prints the boolean as true or false, giving {"state":true} or
        // {"state":false}.
        view.getWebView().getCallBackContext().sendResult("TY.Event.device.state", String.format("{\"state\":%s}", online));
    }

    @Override
    public void onNetworkStatusChanged(String devId, boolean status) {
        L.d("SmartDevicePresenter ggg", "onNetworkStatusChanged: devId " + status);
        view.getWebView().getCallBackContext().sendResult("TY.Event.network.state", String.format("{\"state\":%s}", status));
    }

    @Override
    public void onDevInfoUpdate(String devId) {
        L.d("SmartDevicePresenter ggg", "onDevInfoUpdate: devId " + devId);
        view.getWebView().getCallBackContext();
        // The page gets only an empty payload and must fetch fresh device info itself.
        CallBackContext.fireEvent(view.getWebView(), "TY.Event.deviceChange", "");
    }

    @Override
    public void onDestroy() {
        // The helper reference is nulled after release. device and group are only null-checked,
        // since they are not reassigned here.
        super.onDestroy();
        if (device != null)
            device.onDestroy();
        if (upgradePresenter != null) {
            upgradePresenter.onDestroy();
            upgradePresenter = null;
        }
        if (group != null) {
            group.onDestroy();
        }
        ToastHelper.cancel();
    }
}

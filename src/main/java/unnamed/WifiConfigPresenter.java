/*
 * Runs the Wi-Fi credentials screen that comes before device binding. A receiver for network-state
 * changes calls checkWifi, which fills in the SSID, a stored password and the 5 GHz tip.
 * connectWifi checks the input through a chain of confirmation dialogs. It then saves the
 * encrypted password per SSID and launches a config activity with request 711. onActivityResult
 * passes selected result codes of that activity up the stack. The constructor registers the
 * receiver and the SDK event bus, and onDestroy unregisters both.
 */
package unnamed;

import com.syteno.stencil.R;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.device.utils.WiFiUtil;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.utils.DialogUtil;
import com.syteno.stencil.activity.addDevice.DeviceBindActivity;
import com.syteno.stencil.activity.addDevice.MultiEZConifgActivity;
import com.syteno.stencil.event.PageCloseEvent;
import com.syteno.stencil.event.type.PageCloseEventModel;
import com.syteno.stencil.model.addDevice.IECView;

public class WifiConfigPresenter extends BasePresenter implements PageCloseEvent {
    private Activity activity;
    private IECView view;
    /**
     * Defaults to 1. It picks the activity that launchConfigActivity opens and is passed on as
     * config_mode.
     */
    private final int configMode;

    private BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Matches the filter used in registerWifiReceiver, so each network-state broadcast
            // updates the view.
            if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                checkWifi();
            }
        }
    };

    public WifiConfigPresenter(Activity activity, IECView view) {
        this.activity = activity;
        this.view = view;
        this.configMode = this.activity.getIntent().getIntExtra("config_mode", 1);
        init();
        // Registration lets onEvent receive PageCloseEventModel. onDestroy must unregister it.
        TuyaSdk.getEventBus().register(this);
    }


    public void checkWifi() {
        boolean available = NetworkUtil.isNetworkAvailable(activity);
        if (available) {
            String SSID = WiFiUtil.getCurrentSSID(activity);
            // A network with no SSID leads to showNoWifi, the same as no network at all.
            if (!TextUtils.isEmpty(SSID)) {
                // The key is the prefix plus the SSID, as written by saveAndConnect. A password
                // therefore comes back only for the same SSID. If nothing is stored, the password
                // field is left untouched.
                String pass = StorageHelper.getStringValue("TY_WIFI_PASSWD" + SSID, null);
                if(!TextUtils.isEmpty(pass)){
                    view.setWifiPass(CryptoUtils.decrypt(pass, "CHANGE_ME_16_KEY"));
                }
                view.setWifiSSID(SSID);
                if (is5GHz(SSID, activity)) {
                    view.show5gTip();
                } else {
                    view.hide5gTip();
                }
                return;
            }
        }
        view.showNoWifi();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 711 comes only from launchConfigActivity. Codes 1015 and 1016 match those
        // DeviceBindPresenter sets. Each of the four listed codes is copied with its data, and
        // this activity finishes. Any other code leaves the screen open.
        if (requestCode == 711) {
            switch (resultCode) {
                case 1012:
                case 1013:
                case 1015:
                case 1016:
                    activity.setResult(resultCode, data);
                    activity.finish();
                default:
                    break;
            }
        }
    }

    public void goBack(){
        activity.onBackPressed();
    }

    private void init() {
        registerWifiReceiver();
    }

    /**
     * The first matching branch wins. For example, a password "a b" on an AP-mode network shows
     * only the blank-space dialog, because the AP check is never reached. Each dialog continues
     * only on its positive button. The SSID and password are captured when this method runs, not
     * when a dialog is confirmed.
     */
    public void connectWifi() {
        final String passWord = view.getWifiPass();
        final String ssid = WiFiUtil.getCurrentSSID(activity);
        // Shows only a toast, with no dialog, when there is no network or no SSID.
        if (!NetworkUtil.isNetworkAvailable(activity) || TextUtils.isEmpty(ssid)) {
            ToastHelper.show(activity, R.string.connect_phone_to_network);
        } else if (TextUtils.isEmpty(passWord)) {
            DialogUtil.a(activity,
                    activity.getString(R.string.ty_simple_confirm_title),
                    activity.getString(R.string.ty_add_network_nocode),
                    activity.getString(R.string.ty_add_network_nocode_goon),
                    activity.getString(R.string.action_back),
                    null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    saveAndConnect(ssid, passWord);
                                    break;
                            }
                        }
                    }
            ).show();
        } else if (passWord.contains(" ")) {
            DialogUtil.a(activity,
                    activity.getString(R.string.ty_simple_confirm_title),
                    activity.getString(R.string.ty_add_network_blank),
                    activity.getString(R.string.ty_add_network_nocode_goon),
                    activity.getString(R.string.action_back),
                    null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    saveAndConnect(ssid, passWord);
                                    break;
                            }
                        }
                    }
            ).show();

        } else if (DeviceAddHelper.isApMode(activity)) {
            // In this dialog the negative button opens Wi-Fi settings instead of only closing.
            DialogUtil.a(activity,
                    activity.getString(R.string.ty_simple_confirm_title),
                    String.format(activity.getString(R.string.ty_add_wifi_ap), ssid),
                    activity.getString(R.string.ty_add_network_isap_confirm),
                    activity.getString(R.string.ty_add_network_isap_cancel),
                    null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    saveAndConnect(ssid, passWord);
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    openWifiSettings();
                                    break;
                            }
                        }
                    }
            ).show();
        } else {
            saveAndConnect(ssid, passWord);
        }
    }

    private void saveAndConnect(final String ssid, final String passWord) {
        // 给 5GHz 一个提示，提示用户是否切换WiFi
        StorageHelper.setStringValue("TY_WIFI_PASSWD" + ssid, CryptoUtils.encrypt(passWord, "CHANGE_ME_16_KEY"));
        if (!is5GHz(ssid, activity)) {
            launchConfigActivity(ssid, passWord);
        } else {
            DialogUtil.a(activity,
                    null,
                    activity.getString(R.string.ez_notSupport_5G_tip),
                    activity.getString(R.string.ez_notSupport_5G_change),
                    activity.getString(R.string.ez_notSupport_5G_continue),
                    null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    openWifiSettings();
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    launchConfigActivity(ssid, passWord);
                                    break;
                            }
                        }
                    }
            ).show();
        }
    }

    /**
     * On API 21 and later with connection info available, the band comes from the current
     * connection's frequency in MHz. The SSID argument is then ignored. For example, 2437 gives
     * false and 5180 gives true. Otherwise the SSID is upper-cased and checked for a "5G" ending,
     * so "home_5g" gives true.
     */
    public static boolean is5GHz(String SSID, Context context) {
        boolean result;
        WifiManager wifiManger = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManger.getConnectionInfo();
        if (wifiInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int frequency = wifiInfo.getFrequency();
            result = frequency > 4900 && frequency < 5900;
        } else {
            result = SSID.toUpperCase().endsWith("5G");
        }
        return result;
    }

    private void launchConfigActivity(String ssid, String passWord) {
        // Mode 1 opens MultiEZConifgActivity and any other value opens DeviceBindActivity. The
        // extras use the same keys DeviceBindPresenter reads in its constructor.
        Intent intent = new Intent(activity, configMode == 1 ? MultiEZConifgActivity.class : DeviceBindActivity.class);
        intent.putExtra("config_password", passWord);
        intent.putExtra("config_ssid", ssid);
        intent.putExtra("config_mode", configMode);
        Intent orgIntent = activity.getIntent();
        // extra_help_url is copied when the original intent exists, even if that extra is absent
        // and the copied value is null.
        if (orgIntent != null) {
            intent.putExtra("extra_help_url", orgIntent.getStringExtra("extra_help_url"));
        }
        // Request code 711 is the one onActivityResult reacts to.
        ActivityNavigator.navigateForResult(activity, intent, 711, 0, false);
    }

    private void registerWifiReceiver() {
        try {
            // A registration failure is only printed, and the screen then gets no network updates.
            activity.registerReceiver(wifiReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterWifiReceiver() {
        // Exceptions are swallowed, for example the IllegalArgumentException thrown when the
        // receiver was never registered.
        try {
            if (wifiReceiver != null) {
                activity.unregisterReceiver(wifiReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterWifiReceiver();
        TuyaSdk.getEventBus().unregister(this);
    }

    public void openWifiSettings() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // Starts the settings screen only if some activity resolves the action. Otherwise nothing
        // happens.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            Intent intent2 = new Intent(Settings.ACTION_WIFI_SETTINGS);
            if (intent2.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent2);
            }
        }
    }

    @Override
    public void onEvent(PageCloseEventModel event) {
        activity.finish();
    }
}

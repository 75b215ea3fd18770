/*
 * Binds one scanned gateway, whose id comes in the intent extra, to the user's account and then
 * waits for it to come online. startConfig shows the connect page, queues a 60-second give-up
 * message on mBindHandler and asks the bind model for an active token. The model answers through
 * that handler into onBindMessage, which requests the bind with the token, checks this gateway's
 * result and starts the search whose steps come back through mSearchListener. The search ending,
 * succeeding or failing removes the give-up message.
 */
package com.syteno.stencil.activity.addDevice;

import a.does.not.Exists0;

import android.os.Build;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.syteno.stencil.event.EventSender;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.SyteNoDevice;
import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.android.device.bean.ActiveTokenBean;
import com.tuya.smart.android.device.bean.FindDeviceBean;
import com.tuya.smart.android.device.bean.GwBindResultBean;
import com.tuya.smart.android.device.link.IConnectListener;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.common.GatewayBindModel;
import com.tuya.smart.common.GwSearchPresenter;

import java.util.ArrayList;
import java.util.List;
import com.syteno.stencil.model.addDevice.IECBindView;

public class DeviceScanBindActivity extends DeviceBindActivity implements IECBindView {

    private static final String TAG = "DeviceScanBindActivity";
    public static final String EXTRA_DEVICE_SCAN_BIND_GWID = "extra_device_scan_bind_gwid";

    private String mGwId;
    /**
     * Binding the gateway: the token, the bind request, then the gateway looked for in the account
     * until it is online.
     */
    private GatewayBindModel mBindModel;
    private GwSearchPresenter mSearch;
    /** The gateway did not come online in time. */
    private static final int MSG_GIVE_UP = 1;
    private static final long GIVE_UP_AFTER = 60000L;
    /**
     * Every message on mBindHandler goes to onBindMessage; a `what` it does not know returns
     * false, so the message is left unhandled.
     */
    private final Handler.Callback mBindCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return onBindMessage(msg);
        }
    };
    /**
     * Destroyed in onDestroy, before the search and the bind model.
     */
    private final SafeHandler mBindHandler = new SafeHandler(mBindCallback);

    static {
        fixHelper.fixfunc(new int[] { 28005, 28006, 28007, 28008, 28009, 28010 });
        // SDK_INT is never <= 0, so this only keeps a reference to Exists0.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public DeviceScanBindActivity() {
    }

    private boolean onBindMessage(Message msg) {
        switch (msg.what) {
            case GatewayBindModel.WHAT_ACTIVE_TOKEN: {
                // The token reply binds a list holding only this gateway's id, using the token
                // just received.
                ActiveTokenBean token = (ActiveTokenBean) ((Result) msg.obj).getObj();
                ArrayList<String> gwIds = new ArrayList<>();
                gwIds.add(mGwId);
                mBindModel.bindGWByGwIds(gwIds, token.getToken());
                return true;
            }
            case GatewayBindModel.WHAT_BIND: {
                // The loop does not stop at the first match, so if the id appeared twice the last
                // entry would decide.
                List<GwBindResultBean> results = (List<GwBindResultBean>) ((Result) msg.obj).getObj();
                GwBindResultBean mine = null;
                for (GwBindResultBean result : results) {
                    if (TextUtils.equals(result.getGwId(), mGwId)) {
                        mine = result;
                    }
                }
                // No entry for this gateway, or an entry that did not succeed, means the bind
                // failed.
                if (mine == null || !mine.isSuccess()) {
                    showFailurePage();
                    return true;
                }
                showDeviceFindTip(mGwId);
                // The search looks for this gateway id with the new-version flag set; its steps
                // arrive through mSearchListener.
                FindDeviceBean find = new FindDeviceBean();
                find.setGwId(mGwId);
                find.setNewVersion(true);
                mSearch.searchWithGwId(find, mGwId);
                return true;
            }
            // A value one above the token or bind code is handled as that request's failure, shown
            // as a network failure.
            case GatewayBindModel.WHAT_ACTIVE_TOKEN + 1:
            case GatewayBindModel.WHAT_BIND + 1:
                showNetWorkFailurePage();
                return true;
            // The minute passed without the search ending: the search is stopped and the failure
            // page is shown.
            case MSG_GIVE_UP:
                mSearch.onDestroy();
                showFailurePage();
                return true;
            default:
                return false;
        }
    }

    /**
     * Steps of the gateway's search in the account.
     */
    private final IConnectListener mSearchListener = new IConnectListener() {
        @Override
        public void onConfigStart() {
            showConnectPage();
        }

        @Override
        public void onConfigEnd() {
            mBindHandler.removeMessages(MSG_GIVE_UP);
        }

        @Override
        public void onWifiError(String errorCode) {
            showNetWorkFailurePage();
        }

        @Override
        public void onDeviceFind(String gwId) {
            showDeviceFindTip(gwId);
        }

        @Override
        public void onDeviceBindSuccess(GwDevResp devResp) {
            setAddDeviceName(devResp.getName());
            showBindDeviceSuccessTip();
        }

        // On success the give-up message is removed, the progress bar goes to 100, the gateway is
        // added to the device list and the screens opened before this one are closed.
        @Override
        public void onActiveSuccess(GwDevResp devResp) {
            mBindHandler.removeMessages(MSG_GIVE_UP);
            setConnectProgress(100f, 800);
            showConfigSuccessTip();
            SyteNoDevice.getInstance().addGw(devResp.getGwId());
            showSuccessPage();
            EventSender.closeBeforeActivity();
        }

        @Override
        public void onActiveError(String errorCode, String errorMsg) {
            mBindHandler.removeMessages(MSG_GIVE_UP);
            showFailurePage();
        }
    };

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The id, bind model and search presenter are set before the superclass's onCreate runs.
        mGwId = getIntent().getStringExtra(EXTRA_DEVICE_SCAN_BIND_GWID);
        mBindModel = new GatewayBindModel(this, mBindHandler);
        mSearch = new GwSearchPresenter(this, mSearchListener);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void startConfig() {
        // a scanned gateway: it is bound to the account with a token of this user
        hideSubPage();
        showConnectPage();
        // An empty id fails at once, before any timer is set or request is made.
        if (TextUtils.isEmpty(mGwId)) {
            showFailurePage();
            return;
        }
        // Removing the message first means a second startConfig leaves only one give-up message
        // queued.
        mBindHandler.removeMessages(MSG_GIVE_UP);
        mBindHandler.sendEmptyMessageDelayed(MSG_GIVE_UP, GIVE_UP_AFTER);
        mBindModel.getGwActiveToken();
    }

    @Override
    public void onClickFinish() {
        // Result 1012 with the gateway id; DeviceTypeActivity takes 1012 as the end of the add
        // flow and passes it up.
        Intent data = new Intent();
        data.putExtra("extra_device_id", mGwId);
        setResult(1012, data);
        finish();
    }

    @Override
    protected String getAddedDevId() {
        return mGwId;
    }

    @Override
    protected void onDestroy() {
        mBindHandler.destroy();
        mSearch.onDestroy();
        mBindModel.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onClickShare() {
        // Only this one gateway is offered for sharing.
        ArrayList<String> devIds = new ArrayList<>();
        devIds.add(mGwId);
        mPresenter.openMemberShare(devIds);
    }

}

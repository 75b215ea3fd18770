/*
 * Queries and starts firmware upgrades for a gateway or one of its devices through cloud API
 * calls. The constructor reads the cached gateway's protocol version once and, for the life of the
 * model, picks between per-device APIs and gateway-only APIs. Every request is built by params
 * with the same gwId and devId, then handed to GwBusiness with a listener that passes the result
 * on to the caller's callback. onDestroy releases the GwBusiness.
 */
package com.tuya.smart.android.device.model;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.device.SyteNoDevice;
import com.tuya.smart.android.device.bean.GwWrapperBean;
import com.tuya.smart.android.device.bean.HardwareUpgradeBean;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.device.api.IHardwareUpdateAction;
import com.tuya.smart.android.device.api.IHardwareUpdateInfo;
import com.tuya.smart.android.device.business.GwBusiness;
import com.tuya.smart.android.mvp.model.BaseModel;

public class FirmwareUpgradeModel extends BaseModel implements IFirmwareUpgradeModel {

     private GwBusiness mGwBusiness;


     private String mGwId;

     private String mDevId;

     private boolean mIsNewVersion;

    // hands the listed method ids to fixHelper
    static {
        fixHelper.fixfunc(new int[]{22864, 22865, 22866, 22867, 22868});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The two dev APIs are used only for newer gateways. The two gw APIs serve older gateways, and
     * upgradeGWNow uses the gw upgrade API for every gateway.
     */
    static final String API_UPGRADE_INFO = "s.m.dev.upgrade.info";
    static final String API_GW_UPGRADE_INFO = "s.m.gw.upgrade.info";
    static final String API_DEV_UPGRADE = "s.m.dev.upgrade";
    static final String API_GW_UPGRADE = "s.m.gw.upgrade";

    /**
     * mIsNewVersion tells a gateway of the newer protocol (pv above 2.0), whose devices have a
     * firmware of their own, from an older one that has only the gateway firmware.
     */
    public FirmwareUpgradeModel(Context context, SafeHandler handler, String gwId, String devId) {
        super(context, handler);
        mGwBusiness = new GwBusiness();
        mGwId = gwId;
        mDevId = devId;
        GwWrapperBean gw = SyteNoDevice.getInstance().getGw(gwId);
        // If the gateway is not cached yet, or has no bean, the flag stays false and the
        // gateway-only APIs are used. The flag is never re-evaluated after construction.
        mIsNewVersion = gw != null && gw.getGwBean() != null
                && TuyaUtil.checkPvLastVersion(gw.getGwBean().getPv(), 2.0f);
    }

    /**
     * For a device that is its own gateway: the id serves as gateway id and device id.
     */
    public FirmwareUpgradeModel(String devId) {
        // Passes no context and no handler to the base model.
        this(null, null, devId, devId);
    }

    //升级设备
    @Override
    public void upgradeNow(final IHardwareUpdateAction callback) {
        if (mIsNewVersion) {
            // The cloud answers with a Boolean for the device upgrade request.
            mGwBusiness.asyncRequest(params(API_DEV_UPGRADE), Boolean.class, new FirmwareDevUpgradeListener(this, callback));
        } else {
            // An older gateway and its device share one firmware: the gateway is upgraded.
            mGwBusiness.asyncRequest(params(API_GW_UPGRADE), Boolean.class, new FirmwareLegacyGwUpgradeListener(this, callback));
        }
    }

    //升级网关本身
    @Override
    public void upgradeGWNow(final IHardwareUpdateAction callback) {
        // Skips the version check, so even a newer gateway has its own firmware upgraded here.
        mGwBusiness.asyncRequest(params(API_GW_UPGRADE), Boolean.class, new FirmwareGwUpgradeListener(this, callback));
    }

    //查询升级信息
    @Override
    public void getFirmwareUpgradeInfo(final IHardwareUpdateInfo callback) {
        if (mIsNewVersion) {
            // The two branches expect different result types: HardwareUpgradeBean for per-device
            // info and UpgradeInfoBean for gateway-only info.
            mGwBusiness.asyncRequest(params(API_UPGRADE_INFO), HardwareUpgradeBean.class, new FirmwareUpgradeInfoListener(this, callback));
        } else {
            mGwBusiness.asyncRequest(params(API_GW_UPGRADE_INFO), UpgradeInfoBean.class, new FirmwareGwUpgradeInfoListener(this, callback));
        }
    }

    private ApiParams params(String apiName) {
        // Every upgrade API is called at version 1.0 and posts both ids, even when they are equal.
        ApiParams apiParams = new ApiParams(apiName, "1.0");
        apiParams.putPostData("gwId", mGwId);
        apiParams.putPostData("devId", mDevId);
        // Marks the request as needing the user's session.
        apiParams.setSessionRequire(true);
        return apiParams;
    }

    @Override
    public void onDestroy() {
        mGwBusiness.onDestroy();
        super.onDestroy();
    }
}

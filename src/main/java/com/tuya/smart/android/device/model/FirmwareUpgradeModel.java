package com.tuya.smart.android.device.model;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.api.IHardwareUpdateAction;
import com.tuya.smart.android.device.api.IHardwareUpdateInfo;
import com.tuya.smart.android.device.business.GwBusiness;
import com.tuya.smart.android.mvp.model.BaseModel;

/**
 * Upgrade model for one gateway id and device id. It covers device upgrade, gateway upgrade and
 * upgrade queries.
 */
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
     * The body is empty: context and handler are not kept, mGwBusiness, mGwId and mDevId stay
     * null, and mIsNewVersion stays false.
     */
    public FirmwareUpgradeModel(Context context, SafeHandler handler, String gwId, String devId) {
    }

    /**
     * For a device that is its own gateway: the id serves as gateway id and device id.
     */
    public FirmwareUpgradeModel(String devId) {
        this(null, null, devId, devId);
    }

    //升级设备
    @Override
    public native void upgradeNow(final IHardwareUpdateAction callback) ;

    //升级网关本身
    @Override
    public native void upgradeGWNow(final IHardwareUpdateAction callback) ;

    //查询升级信息
    @Override
    public native void getFirmwareUpgradeInfo(final IHardwareUpdateInfo callback) ;

    @Override
    public native void onDestroy() ;
}

package com.tuya.smart.android.user;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.user.api.IAddShareCallback;
import com.tuya.smart.android.user.api.IModifyShareCallback;
import com.tuya.smart.android.user.api.IQueryGroupReceiveCallback;
import com.tuya.smart.android.user.api.IQueryShareCallback;
import com.tuya.smart.android.user.api.IRemoveShareCallback;
import com.tuya.smart.android.user.business.HomeBusiness;

/**
 * Model for home sharing and member requests. Each request takes a callback, and the result
 * listeners in this package hold that callback.
 */
public class SyteNoShare extends BaseModel {
    private HomeBusiness mHomeBusiness;

    static {
        fixHelper.fixfunc(new int[]{14469, 14470, 14471, 14472, 14473, 14474, 14475, 14476, 14477});
        // SDK_INT is at least 1 on any device, so this branch never runs.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public SyteNoShare(Context mContext) {
        super(mContext);
        // Each instance gets its own HomeBusiness. It is created in the constructor so it exists
        // before any request method is called.
        this.mHomeBusiness = new HomeBusiness();
    }

    /**
     * 分享管理列表查询
     *
     * @param callback callback
     */
    public native void queryShare(final IQueryShareCallback callback);

    /**
     * 移除分享
     *
     * @param iShareUserId 移除的用户id
     * @param callback     callback
     */
    public native void removeShare(Long iShareUserId, final IRemoveShareCallback callback);


    /**
     * 修改分享名字
     *
     * @param iShareUserId 分享id
     * @param userName     分享名字
     * @param callback     callback
     */
    public native void modifyShareName(Long iShareUserId, String userName, final IModifyShareCallback callback);

    /**
     * 分享到账户
     *
     * @param countryCode 账户国家码
     * @param account     账户
     * @param userName    名字备注
     * @param homeName    家庭名
     * @param callback    callback
     */
    public native void addShare(String countryCode, String account, String userName, String homeName, final IAddShareCallback callback);

    /**
     * 查询群发接收成员列表
     *
     * @param callback callback
     */
    public native void queryGroupReceiveMember(final IQueryGroupReceiveCallback callback);

    /**
     * 家庭成员手动添加
     *
     * @param countryCode（国家编码）
     * @param account（账户）
     * @param userName    名字备注
     * @param callback    callback
     */
    public native void addUidMember(String countryCode, String account, String userName, final IAddShareCallback callback);

    /**
     * 分享成员名字
     *
     * @param id       分享成员id
     * @param userName 名字
     * @param callback callback
     */
    public native void modifyGroupMemberName(Long id, String userName, final IModifyShareCallback callback);


    /**
     * Overrides the BaseModel teardown hook for this instance.
     */
    @Override
    public native void onDestroy();

}

package com.tuya.smart.sdk;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.user.SyteNoShare;
import com.tuya.smart.android.user.api.IAddShareCallback;
import com.tuya.smart.sdk.api.share.IAddMemberCallback;
import com.tuya.smart.sdk.api.share.IModifyMemberNameCallback;
import com.tuya.smart.sdk.api.share.IQueryMemberListCallback;
import com.tuya.smart.sdk.api.share.IQueryReceiveMemberListCallback;
import com.tuya.smart.sdk.api.share.IRemoveMemberCallback;
import com.tuya.smart.sdk.api.share.ITuyaMember;

/**
 * Family share management
 *
 */
public class TuyaMember implements ITuyaMember {
    /**
     * Every method below delegates to this one SyteNoShare, created from the context passed to
     * the constructor.
     */
    private SyteNoShare mSyteNoShare;

    static {
        fixHelper.fixfunc(new int[]{26056, 26057, 26058, 26059, 26060, 26061, 26062, 26063, 26064});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public TuyaMember(Context context) {
        this.mSyteNoShare = new SyteNoShare(context);
    }

    /**
     * get family member list
     *
     * @param callback callback object
     */
    @Override
    public void queryMemberList(final IQueryMemberListCallback callback) {
        mSyteNoShare.queryShare(callback);
    }

    /**
     * get share sender list
     *
     * @param callback callback object
     */
    @Override
    public void queryReceiveMemberList(final IQueryReceiveMemberListCallback callback) {
        mSyteNoShare.queryGroupReceiveMember(callback);
    }

    /**
     * add member by account id
     *
     * @param nickName    member nickName
     * @param account     account
     * @param countryCode countryCode
     * @param callback    callback object
     */
    @Override
    public void addMember(String countryCode, String account, String nickName, String remark, final IAddMemberCallback callback) {
        // The remark is forwarded along with the nickname, and the IAddMemberCallback is handed
        // straight to addShare.
        mSyteNoShare.addShare(countryCode, account, nickName, remark, callback);
    }

    /**
     * add member by uid
     *
     * @param uid      uid
     * @param nickName nickName
     * @param callback callback object
     */
    public void addUidMember(String uid, String nickName, String remark, final IAddShareCallback callback) {
        mSyteNoShare.addUidMember(null, uid, nickName, callback);
    }

    /**
     * remove member
     *
     * @param memberId memberId
     * @param callback callback object
     */
    @Override
    public void removeMember(Long memberId, final IRemoveMemberCallback callback) {
        mSyteNoShare.removeShare(memberId, callback);
    }

    /**
     * modify sender remark name
     *
     * @param memberId   memberId
     * @param remarkName remarkName
     * @param callback   callback object
     */
    @Override
    public void modifyReceiveMemberName(Long memberId, String remarkName, final IModifyMemberNameCallback callback) {
        mSyteNoShare.modifyGroupMemberName(memberId, remarkName, callback);
    }

    /**
     * modify member remark name
     *
     * @param memberId   memberId
     * @param remarkName remarkName
     * @param callback   callback object
     */
    @Override
    public void modifyMemberName(Long memberId, String remarkName, final IModifyMemberNameCallback callback) {
        mSyteNoShare.modifyShareName(memberId, remarkName, callback);
    }

    /**
     * on destroy
     */
    @Override
    public void onDestroy() {
        // The null check keeps onDestroy from throwing. The field is not cleared afterwards, so
        // later calls still reach the destroyed share object.
        if (mSyteNoShare != null) {
            mSyteNoShare.onDestroy();
        }
    }
}

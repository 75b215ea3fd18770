/*
 * Sends the home-sharing member requests to the cloud. These cover listing, adding, renaming and
 * removing the members this user shares with, and listing and renaming the members who share with
 * this user. Each public method builds session-required parameters through params and adds its
 * post fields. It then hands them to asyncRequest or asyncArrayList on the one shared
 * HomeBusiness, together with a result type and a listener that receives both this model and the
 * caller's callback. onDestroy tears down the base model and then that HomeBusiness.
 */
package com.tuya.smart.android.user;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.user.api.IAddShareCallback;
import com.tuya.smart.android.user.api.IModifyShareCallback;
import com.tuya.smart.android.user.api.IQueryGroupReceiveCallback;
import com.tuya.smart.android.user.api.IQueryShareCallback;
import com.tuya.smart.android.user.api.IRemoveShareCallback;
import com.tuya.smart.android.user.bean.GroupReceivedMemberBean;
import com.tuya.smart.android.user.bean.PersonBean;
import com.tuya.smart.android.user.business.HomeBusiness;

public class SyteNoShare extends BaseModel {
    /**
     * The cloud's member actions: the members this user shares the home with, and the users who
     * share theirs with this user.
     */
    public static final String API_MEMBER_LIST = "member.list";
    public static final String API_MEMBER_REMOVE = "member.remove";
    public static final String API_MEMBER_RENAME = "member.rename";
    public static final String API_MEMBER_ADD = "member.add";
    public static final String API_MEMBER_ADD_UID = "member.uid.add";
    public static final String API_MEMBER_RECEIVED_LIST = "member.received.list";
    public static final String API_MEMBER_RECEIVED_RENAME = "member.received.rename";

    /**
     * Every action in this class is sent with this same API version.
     */
    private static final String VERSION = "1.0";

    /**
     * Created once in the constructor, used by every request, and destroyed in onDestroy.
     */
    private HomeBusiness mHomeBusiness;

    static {
        fixHelper.fixfunc(new int[]{14469, 14470, 14471, 14472, 14473, 14474, 14475, 14476, 14477});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public SyteNoShare(Context mContext) {
        super(mContext);
        this.mHomeBusiness = new HomeBusiness();
    }

    /**
     * Builds the parameters for one action at VERSION and marks them as session-required, so every
     * request from this class carries the user's session.
     */
    private static ApiParams params(String api) {
        ApiParams params = new ApiParams(api, VERSION);
        params.setSessionRequire(true);
        return params;
    }

    /**
     * 分享管理列表查询
     *
     * @param callback callback
     */
    public void queryShare(final IQueryShareCallback callback) {
        ApiParams params = params(API_MEMBER_LIST);
        // The reply is parsed as a list of PersonBean, and the listener receives this model as
        // well as the callback.
        mHomeBusiness.asyncArrayList(params, PersonBean.class, new QueryShareListener(this, callback));
    }

    /**
     * 移除分享
     *
     * @param iShareUserId 移除的用户id
     * @param callback     callback
     */
    public void removeShare(Long iShareUserId, final IRemoveShareCallback callback) {
        ApiParams params = params(API_MEMBER_REMOVE);
        params.putPostData("id", iShareUserId);
        // The reply is parsed as a Boolean before it reaches RemoveShareListener.
        mHomeBusiness.asyncRequest(params, Boolean.class, new RemoveShareListener(this, callback));
    }


    /**
     * 修改分享名字
     *
     * @param iShareUserId 分享id
     * @param userName     分享名字
     * @param callback     callback
     */
    public void modifyShareName(Long iShareUserId, String userName, final IModifyShareCallback callback) {
        ApiParams params = params(API_MEMBER_RENAME);
        params.putPostData("id", iShareUserId);
        params.putPostData("userName", userName);
        mHomeBusiness.asyncRequest(params, Boolean.class, new ModifyShareNameListener(this, callback));
    }

    /**
     * 分享到账户
     *
     * @param countryCode 账户国家码
     * @param account     账户
     * @param userName    名字备注
     * @param homeName    家庭名
     * @param callback    callback
     */
    public void addShare(String countryCode, String account, String userName, String homeName, final IAddShareCallback callback) {
        ApiParams params = params(API_MEMBER_ADD);
        params.putPostData("countryCode", countryCode);
        params.putPostData("account", account);
        params.putPostData("userName", userName);
        params.putPostData("homeName", homeName);
        // The reply is parsed as a Long, unlike the Boolean used by remove and rename. The four
        // fields are sent exactly as given, with no null or empty check here.
        mHomeBusiness.asyncRequest(params, Long.class, new AddShareListener(this, callback));
    }

    /**
     * 查询群发接收成员列表
     *
     * @param callback callback
     */
    public void queryGroupReceiveMember(final IQueryGroupReceiveCallback callback) {
        ApiParams params = params(API_MEMBER_RECEIVED_LIST);
        // The reply is parsed as a list of GroupReceivedMemberBean.
        mHomeBusiness.asyncArrayList(params, GroupReceivedMemberBean.class, new QueryGroupReceiveMemberListener(this, callback));
    }

    /**
     * 家庭成员手动添加
     *
     * @param countryCode（国家编码）
     * @param account（账户）
     * @param userName    名字备注
     * @param callback    callback
     */
    public void addUidMember(String countryCode, String account, String userName, final IAddShareCallback callback) {
        ApiParams params = params(API_MEMBER_ADD_UID);
        params.putPostData("countryCode", countryCode);
        // The account argument is sent under the key "uid" rather than "account" as in addShare,
        // so the value passed here is sent to the cloud as a user id.
        params.putPostData("uid", account);
        params.putPostData("userName", userName);
        mHomeBusiness.asyncRequest(params, Long.class, new AddUidMemberListener(this, callback));
    }

    /**
     * 分享成员名字
     *
     * @param id       分享成员id
     * @param userName 名字
     * @param callback callback
     */
    public void modifyGroupMemberName(Long id, String userName, final IModifyShareCallback callback) {
        ApiParams params = params(API_MEMBER_RECEIVED_RENAME);
        params.putPostData("id", id);
        params.putPostData("userName", userName);
        // Renames an entry of the received list rather than a shared member, yet it reuses
        // IModifyShareCallback just as modifyShareName does.
        mHomeBusiness.asyncRequest(params, Boolean.class, new ModifyGroupMemberNameListener(this, callback));
    }


    @Override
    public void onDestroy() {
        // The base model is torn down first, then the HomeBusiness this model created.
        super.onDestroy();
        mHomeBusiness.onDestroy();
    }

}

/*
 * Members are addressed by boxed Long ids; results come through the callback types of the share
 * package.
 */
package com.tuya.smart.sdk.api.share;

/**
 * Family sharing: the members this user shares with and the users who share with this user.
 */
public interface ITuyaMember {

    void queryMemberList(IQueryMemberListCallback callback);

    void queryReceiveMemberList(IQueryReceiveMemberListCallback callback);

    /**
     * Adds a member by account; nickName is the name this user gives the member, remark the
     * home name shown to the member.
     */
    void addMember(String countryCode, String account, String nickName, String remark, IAddMemberCallback callback);

    void removeMember(Long memberId, IRemoveMemberCallback callback);

    /**
     * Renames someone who shares with this user, while modifyMemberName renames a member this user
     * shares with; both answer through IModifyMemberNameCallback.
     */
    void modifyReceiveMemberName(Long memberId, String remarkName, IModifyMemberNameCallback callback);

    void modifyMemberName(Long memberId, String remarkName, IModifyMemberNameCallback callback);

    void onDestroy();
}

/*
 * Every operation returns void, so callers get results another way: two list loads, removal by
 * share id or by member id, and an invitation built from account, name, country code and home
 * name.
 */
package com.syteno.stencil.model.persionalCenter.shared;

import com.tuya.smart.android.mvp.model.IModel;

/**
 * Model of the share lists: the users this user shares with (sent) and the users who share with
 * this user (received). Results go back to the presenter through its handler.
 */
public interface ISharedModel extends IModel {

    void loadSentShares();

    void loadReceivedShares();

    void removeSentShare(String id);

    void removeMember(String memberId);

    void inviteMember(String account, String name, String countryCode, String homeName);
}

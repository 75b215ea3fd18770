// Stand-in for the old Umeng push SDK (com.umeng.message, no registry serves this version):
// IUmengRegisterCallback, told the registration id once the push agent is registered.
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onRegistered(String registrationId);
}

// Stand-in for the old Umeng push SDK (com.umeng.message, no registry serves this version):
// IUmengUnregisterCallback, told the old registration id once the push agent is unregistered.
package com.umeng.message;

public interface IUmengUnregisterCallback {

    void onUnregistered(String registrationId);
}

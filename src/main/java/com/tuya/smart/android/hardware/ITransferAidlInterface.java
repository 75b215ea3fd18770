/*
 * Client-side callback contract. Both methods declare RemoteException because a call may cross a
 * process boundary. TransferModel implements it to republish results and online changes on the SDK
 * event bus.
 */
package com.tuya.smart.android.hardware;

import android.os.IInterface;
import android.os.RemoteException;

import com.tuya.smart.android.hardware.intranet.api.response.HResponse;

/**
 * Callback a client registers with the gateway transfer service ({@link
 * ITransferServiceAidlInterface#registerCallback}): frame results and gateway online changes.
 */
public interface ITransferAidlInterface extends IInterface {
    void onResult(HResponse response) throws RemoteException;

    void onGwOnlineChanged(String gwId, boolean isOnline) throws RemoteException;
}

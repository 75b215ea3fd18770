/*
 * Binder contract between the app and the gateway transfer service. Gateways are added, listed,
 * fetched and deleted through it. Frames are sent with control, queryDp and active, and results
 * return through a registered ITransferAidlInterface. Every method declares RemoteException
 * because it may cross processes. The nested Stub attaches itself under DESCRIPTOR, so a client in
 * the same process can obtain the service object from its binder.
 */
package com.tuya.smart.android.hardware;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.tuya.smart.android.hardware.intranet.bean.HgwBean;

import java.util.List;

/**
 * Interface of the gateway transfer service ({@link
 * com.tuya.smart.android.hardware.service.GwTransferService}): the gateways it keeps a LAN
 * connection to, control, and result callbacks.
 */
public interface ITransferServiceAidlInterface extends IInterface {
    void deleteGw(String gwId) throws RemoteException;

    void addGw(HgwBean gw) throws RemoteException;

    List<HgwBean> queryGw() throws RemoteException;

    HgwBean getGw(String gwId) throws RemoteException;

    /**
     * dpId is the numeric data point and value its text form; TransferModel reads the result as
     * whether the frame was sent.
     */
    boolean control(String gwId, String devId, String uuid, int dpId, String value) throws RemoteException;

    /**
     * Asks the gateway for the current dps of the device; false when the gateway is not connected.
     */
    boolean queryDp(String gwId, String devId) throws RemoteException;

    /**
     * Sends the activation data (an {@code ActiveBean} as JSON) to the gateway; false when the
     * gateway is not connected.
     */
    boolean active(String gwId, String data) throws RemoteException;

    /**
     * TransferModel later unregisters with asBinder().toString() of this same callback, so that
     * string identifies the registration on its side.
     */
    void registerCallback(ITransferAidlInterface transferAidlInterface) throws RemoteException;

    /**
     * @param binder string form of the callback's binder
     */
    void unRegisterCallback(String binder) throws RemoteException;

    String getServiceVersion() throws RemoteException;

    void closeService() throws RemoteException;

    /**
     * Binder side of the service, which the service implements. Clients in the same process get
     * it back from {@link IBinder#queryLocalInterface} with {@link #DESCRIPTOR}.
     */
    abstract class Stub extends Binder implements ITransferServiceAidlInterface {
        public static final String DESCRIPTOR = "com.tuya.smart.android.hardware.ITransferServiceAidlInterface";

        public Stub() {
            // Registers this object as the local implementation for DESCRIPTOR, which is the key
            // queryLocalInterface matches when TransferModel casts the binder.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own binder.
            return this;
        }
    }
}

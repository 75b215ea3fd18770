/*
 * Declares the lifecycle and gateway queries that TransferModel implements. start and stop come in
 * pairs, and setFilter decides which discovered gateways are handed on. The query methods answer
 * from the service's view of gateways whose LAN connection is up. In TransferModel, the queries
 * return empty or null results until start has bound the service.
 */
package com.tuya.smart.android.hardware.model;

import com.tuya.smart.android.hardware.api.IHardwareCheckCallback;
import com.tuya.smart.android.hardware.intranet.bean.HgwBean;

import java.util.List;

/**
 * The hardware manager's link to the gateway transfer service ({@link
 * com.tuya.smart.android.hardware.service.GwTransferService}) and to LAN discovery.
 */
public interface ITransferModel {
    /**
     * Binds the transfer service and starts listening for gateways on the LAN; does nothing while
     * started.
     */
    void start();

    /**
     * Undoes start; in TransferModel a call while not started does nothing.
     */
    void stop();

    /**
     * Replaces any earlier filter; in TransferModel, null accepts every discovered gateway.
     */
    void setFilter(IHardwareCheckCallback filter);

    /**
     * The gateways whose LAN connection is up.
     */
    List<HgwBean> queryGw();

    /**
     * The gateway with this id if its LAN connection is up, else null.
     */
    HgwBean getGw(String gwId);

    /**
     * Drops the gateway's LAN connection until it is found again.
     */
    void removeGw(String gwId);

    /**
     * Sends the activation data (an {@code ActiveBean} as JSON) to the gateway; false when it is
     * not connected.
     */
    boolean active(String gwId, String data);
}

package com.tuya.smart.android.hardware.service;

import java.net.Socket;

/**
 * The TCP connection to one gateway on the LAN: it connects, keeps the link alive with heartbeat
 * frames, reads the gateway's frames and reports them to the registered callback.
 */
public class TCPConnect {
    /**
     * The socket, null until {@link #buildSocket} has connected.
     */
    public Socket mHSocket;

    public TCPConnect() {
    }

    /**
     * True while the reading side of the connection runs, so frames can be sent.
     */
    public native boolean isServerStatusRun();

    /**
     * True while the connection is still being set up.
     */
    public native boolean isConnectStatusRun();

    public native void addResultCallback(IGwTransferCallback callback);

    /**
     * Connects to the gateway with the given id and starts reading its frames.
     */
    public native void buildSocket(String gwId);
}

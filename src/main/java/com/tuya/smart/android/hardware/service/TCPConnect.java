/*
 * Owns the TCP link to one gateway and two daemon threads. The connection thread resolves the
 * address, connects, sends a hello heartbeat and then loops reading frames. The heartbeat thread
 * sends a heartbeat every ten seconds. Both threads and outside callers of send share mOut,
 * mServerRun and the sequence counter, and writes are serialized on the instance monitor. Any
 * IOException, such as a read timeout, EOF or a malformed frame, leaves the loop, and the finally
 * block resets the state, closes the socket and reports the gateway offline. Register callbacks
 * before buildSocket to be sure to receive the online report.
 */
package com.tuya.smart.android.hardware.service;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.hardware.intranet.api.response.HResponse;
import com.tuya.smart.android.hardware.intranet.bean.HgwBean;
import com.tuya.smart.android.hardware.intranet.frame.TuyaFrame;
import com.tuya.smart.android.hardware.intranet.frame.TuyaFrameBuilder;
import com.tuya.smart.android.hardware.model.TransferModel;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.security.hardware.enums.FrameTypeEnum;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;

/**
 * The TCP connection to one gateway on the LAN: it connects, keeps the link alive with heartbeat
 * frames, reads the gateway's frames and reports them to the registered callback.
 * <p>
 * A frame on the wire (big-endian 32-bit integers; this project's layout, which the device
 * stand-in reads and writes the same way): {@code header 0x55AA, seq, type, length, code, data,
 * crc32, footer 0xAA55}, where {@code length} counts the bytes after it (code, data, crc32 and
 * footer), {@code data} is UTF-8 text and {@code crc32} covers everything from the header to the
 * end of the data. The first frame on a new connection is a heartbeat whose data is the gateway
 * id, so a device that answers for several gateways knows which one is meant.
 */
public class TCPConnect {
    /**
     * Port of the gateways' LAN service when the setting {@code stencil.lan.tcp.port} names none.
     */
    public static final int DEFAULT_TCP_PORT = 40002;
    /**
     * Milliseconds to wait for the TCP connect; after that the attempt fails and is reported
     * offline.
     */
    static final int CONNECT_TIMEOUT = 5000;
    /**
     * Milliseconds between heartbeats. The read timeout is three times this (30000 ms), so a
     * gateway that stays silent for three intervals is dropped.
     */
    static final int HEARTBEAT_INTERVAL = 10000;
    /**
     * Largest frame data accepted from a gateway.
     */
    static final int MAX_DATA = 64 * 1024;

    /**
     * The socket, null until {@link #buildSocket} has started to connect.
     */
    public Socket mHSocket;

    /**
     * Copy-on-write, so the reading thread can iterate over it while other threads add callbacks;
     * addResultCallback rejects null and duplicates.
     */
    private final List<IGwTransferCallback> mCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Incremented before every send and never reset, so the first frame after construction (the
     * hello) carries 1, and a rebuilt connection goes on counting from where the last one stopped.
     */
    private final AtomicInteger mSeq = new AtomicInteger();
    /**
     * Volatile because the connection thread, the heartbeat thread and outside callers read these
     * flags.
     */
    private volatile boolean mConnectRun;
    private volatile boolean mServerRun;
    private volatile String mGwId;
    /**
     * send reads this once into a local, so its null check and its write use the same stream.
     */
    private DataOutputStream mOut;

    public TCPConnect() {
    }

    /**
     * True while the reading side of the connection runs, so frames can be sent.
     */
    public boolean isServerStatusRun() {
        return mServerRun;
    }

    /**
     * True from {@link #buildSocket} until the connection is closed: while it is set up and while
     * it is open.
     */
    public boolean isConnectStatusRun() {
        return mConnectRun;
    }

    public void addResultCallback(IGwTransferCallback callback) {
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    /**
     * Connects to the gateway with the given id and starts reading its frames. The address is the
     * one LAN discovery found for the gateway, unless the setting {@code stencil.lan.host} names
     * another; the port comes from {@code stencil.lan.tcp.port}.
     */
    public void buildSocket(final String gwId) {
        // mConnectRun is set before the thread starts, so isConnectStatusRun is already true
        // during the connect attempt.
        mGwId = gwId;
        mConnectRun = true;
        mHSocket = new Socket();
        // Captured in a local so the thread keeps its own socket even if a later buildSocket
        // replaces the field.
        final Socket socket = mHSocket;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                runConnection(gwId, socket);
            }
        }, "TCPConnect-" + gwId);
        // Daemon, so an open connection does not keep the process alive.
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Sends one frame of the given type with the text as its data; false when the connection is
     * not open or the write failed (the connection is then closed).
     */
    public boolean send(int type, String data) {
        TuyaFrame frame = new TuyaFrame();
        frame.setType(type);
        // Null data becomes an empty payload, which gives a length field of 12.
        frame.setData(data == null ? new byte[0] : data.getBytes(StandardCharsets.UTF_8));
        return send(frame);
    }

    /**
     * Closes the connection; the gateway is then reported offline.
     */
    public void close() {
        // Closing the socket makes the blocked read in runConnection throw; its finally block then
        // cleans up and reports the gateway offline.
        Socket socket = mHSocket;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                L.d(GwTransferService.TAG, "close " + e);
            }
        }
    }

    private boolean send(TuyaFrame frame) {
        DataOutputStream out = mOut;
        // When the connection is not open or is already torn down, nothing is written and no
        // sequence number is used up.
        if (!mServerRun || out == null) {
            return false;
        }
        // The sequence number is taken outside the lock, so two concurrent senders may write their
        // frames in an order that differs from their seq values.
        frame.setSeq(mSeq.incrementAndGet());
        try {
            // Serializes whole frames from the heartbeat thread and outside callers, so their
            // bytes never interleave on the stream.
            synchronized (this) {
                writeFrame(out, frame);
            }
            return true;
        } catch (IOException e) {
            L.d(GwTransferService.TAG, "send to " + mGwId + " failed: " + e);
            // Closing ends the read loop, which then reports the gateway offline; false tells the
            // caller the frame did not go out.
            close();
            return false;
        }
    }

    private void runConnection(String gwId, Socket socket) {
        HgwBean found = TransferModel.getFoundGw(gwId);
        // The setting, when present, overrides the discovered IP; if neither gives an address, the
        // attempt fails at once below.
        String host = TuyaSmartNetWork.getSetting(TuyaSmartNetWork.SETTING_LAN_HOST, found == null ? null : found.getIp());
        int port = TuyaSmartNetWork.getSetting(TuyaSmartNetWork.SETTING_LAN_TCP_PORT, DEFAULT_TCP_PORT);
        boolean opened = false;
        Thread heartbeat = null;
        try {
            if (host == null) {
                throw new IOException("no address for " + gwId);
            }
            socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
            // A read that waits longer than three heartbeat intervals throws
            // SocketTimeoutException, which is an IOException and so ends the connection.
            socket.setSoTimeout(HEARTBEAT_INTERVAL * 3);
            // mOut must be set before mServerRun, because send checks the flag and then uses the
            // stream.
            mOut = new DataOutputStream(socket.getOutputStream());
            mServerRun = true;
            opened = true;
            TuyaFrame hello = TuyaFrameBuilder.heartBeat();
            // The hello carries the gateway id as its data and is sent before the online report.
            hello.setData(gwId.getBytes(StandardCharsets.UTF_8));
            send(hello);
            // Online is reported only after the socket is open and the hello has been attempted.
            for (IGwTransferCallback callback : mCallbacks) {
                HandlerUtils.handlerOnline(gwId, true, callback);
            }
            heartbeat = startHeartbeat();
            DataInputStream in = new DataInputStream(socket.getInputStream());
            // This loop ends only through an exception: EOF when the gateway closes, a timeout, a
            // bad frame, or the socket being closed locally.
            while (true) {
                TuyaFrame frame = readFrame(in);
                // Heartbeat replies only keep the read timeout from firing; they are not passed to
                // the callbacks.
                if (frame.getType() == FrameTypeEnum.HEART_BEAT.getType()) {
                    continue;
                }
                // Both ids are the connection's gateway id, because the frame carries no device
                // id. The same response object goes to every callback, on this thread.
                HResponse response = new HResponse(gwId, gwId, frame.getSeq(), frame.getCode(), frame.getType(),
                        frame.getData() == null ? "" : new String(frame.getData(), StandardCharsets.UTF_8));
                for (IGwTransferCallback callback : mCallbacks) {
                    callback.onResult(response);
                }
            }
        } catch (IOException e) {
            L.d(GwTransferService.TAG, "connection to " + gwId + " ended: " + e);
        } finally {
            // The flags drop first, so send and the heartbeat loop stop writing before the socket
            // closes.
            mServerRun = false;
            mConnectRun = false;
            mOut = null;
            if (heartbeat != null) {
                heartbeat.interrupt();
            }
            try {
                // This also closes a socket whose connect failed; on a socket that close() already
                // closed it has no effect.
                socket.close();
            } catch (IOException ignored) {
                // closed already
            }
            // Offline is reported even when the connection never opened, so owners learn of every
            // failed attempt.
            for (IGwTransferCallback callback : mCallbacks) {
                HandlerUtils.handlerOnline(gwId, false, callback);
            }
            L.d(GwTransferService.TAG, "gateway " + gwId + (opened ? " disconnected" : " not reached"));
        }
    }

    /**
     * The thread sleeps first, so the first periodic heartbeat follows the hello by about ten
     * seconds. It stops when mServerRun drops or when runConnection's finally block interrupts it.
     */
    private Thread startHeartbeat() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (mServerRun) {
                        Thread.sleep(HEARTBEAT_INTERVAL);
                        // Once the connection is down, send returns false without writing.
                        send(TuyaFrameBuilder.heartBeat());
                    }
                } catch (InterruptedException e) {
                    // the connection ended
                }
            }
        }, "TCPConnect-heartbeat-" + mGwId);
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    /**
     * Writes the frame in the layout described on this class.
     */
    static void writeFrame(OutputStream out, TuyaFrame frame) throws IOException {
        // The frame is built in memory first, because the CRC covers the bytes written so far and
        // must be known before the CRC and footer are appended.
        byte[] data = frame.getData() == null ? new byte[0] : frame.getData();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream body = new DataOutputStream(bytes);
        body.writeInt(TuyaFrame.header);
        body.writeInt(frame.getSeq());
        body.writeInt(frame.getType());
        // The length counts code (4), data, crc32 (4) and footer (4); for example, 5 data bytes
        // give 17.
        body.writeInt(4 + data.length + 4 + 4);
        body.writeInt(frame.getCode());
        body.write(data);
        CRC32 crc = new CRC32();
        // At this point the buffer holds header, seq, type, length, code and data, which is
        // exactly the span the CRC covers.
        crc.update(bytes.toByteArray());
        // CRC32.getValue returns an unsigned value in a long; the cast keeps the low 32 bits,
        // which is the same value readFrame compares.
        body.writeInt((int) crc.getValue());
        body.writeInt(TuyaFrame.footer);
        // The whole frame goes out in one write followed by a flush.
        out.write(bytes.toByteArray());
        out.flush();
    }

    /**
     * Reads one frame in the layout described on this class; a frame that breaks it ends the
     * connection.
     */
    static TuyaFrame readFrame(DataInputStream in) throws IOException {
        int header = in.readInt();
        if (header != TuyaFrame.header) {
            throw new IOException("bad frame header " + Integer.toHexString(header));
        }
        TuyaFrame frame = new TuyaFrame();
        frame.setSeq(in.readInt());
        frame.setType(in.readInt());
        frame.setLength(in.readInt());
        // Subtracting code, crc32 and footer (12 bytes) leaves the data size; a length of 17 means
        // 5 data bytes.
        int dataLength = frame.getLength() - 12;
        // Checked before the data array is allocated, so a corrupt length can never make it larger
        // than MAX_DATA bytes.
        if (dataLength < 0 || dataLength > MAX_DATA) {
            throw new IOException("bad frame length " + frame.getLength());
        }
        frame.setCode(in.readInt());
        byte[] data = new byte[dataLength];
        in.readFully(data);
        frame.setData(data);
        frame.setCrc32(in.readInt());
        int footer = in.readInt();
        // Rebuilds the covered bytes from the parsed fields to recompute the CRC, in the same
        // order writeFrame uses.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream covered = new DataOutputStream(bytes);
        covered.writeInt(header);
        covered.writeInt(frame.getSeq());
        covered.writeInt(frame.getType());
        covered.writeInt(frame.getLength());
        covered.writeInt(frame.getCode());
        covered.write(data);
        CRC32 crc = new CRC32();
        crc.update(bytes.toByteArray());
        // The footer and CRC are checked only after the whole frame has been read, so a bad frame
        // is fully consumed before the connection ends.
        if (footer != TuyaFrame.footer || (int) crc.getValue() != frame.getCrc32()) {
            throw new IOException("bad frame check");
        }
        return frame;
    }
}

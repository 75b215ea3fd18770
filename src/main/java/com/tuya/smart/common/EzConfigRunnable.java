package com.tuya.smart.common;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.TuyaSmartNetWork;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

/**
 * A runnable carrying one search and one token. Both are kept by reference as passed in, so null
 * is accepted here.
 * <p>
 * It sends the EZ broadcast until its thread is interrupted: the network name, the password and the
 * token travel in the lengths of UDP datagrams (their contents are zeros), as a device listening
 * to an encrypted network can see lengths only. A round is four guide datagrams (lengths 515, 514,
 * 513, 512), the data length (1024 + n), one datagram per data byte (256 + byte) and the checksum
 * (768 + sum of the bytes, modulo 256). The data is ssid length, ssid, password length, password,
 * token (UTF-8). They go to the LAN host (setting stencil.lan.host, else the broadcast address)
 * at the EZ port (setting stencil.lan.ez.port).
 */
class EzConfigRunnable implements Runnable {
    EzConfigSearch search;
    String token;

    /** Port the devices listen to for the EZ broadcast. */
    static final String SETTING_EZ_PORT = "stencil.lan.ez.port";
    static final int DEFAULT_EZ_PORT = 30011;
    private static final long ROUND_INTERVAL = 100L;

    static {
        // hands the listed methods to their native implementations; the version check never holds
        fixHelper.fixfunc(new int[]{11547, 11548});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    EzConfigRunnable(EzConfigSearch search, String token) {
        this.search = search;
        this.token = token;
    }

    @Override
    public void run() {
        byte[] data = encode(EzConfigSearch.ssidOf(search), EzConfigSearch.passwordOf(search), token);
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            socket.setBroadcast(true);
            InetAddress host = InetAddress.getByName(
                    TuyaSmartNetWork.getSetting(TuyaSmartNetWork.SETTING_LAN_HOST, "255.255.255.255"));
            int port = TuyaSmartNetWork.getSetting(SETTING_EZ_PORT, DEFAULT_EZ_PORT);
            while (!Thread.currentThread().isInterrupted()) {
                for (int guide = 515; guide >= 512; guide--) {
                    send(socket, host, port, guide);
                }
                send(socket, host, port, 1024 + data.length);
                int sum = 0;
                for (byte b : data) {
                    send(socket, host, port, 256 + (b & 0xff));
                    sum += b & 0xff;
                }
                send(socket, host, port, 768 + (sum & 0xff));
                Thread.sleep(ROUND_INTERVAL);
            }
        } catch (InterruptedException e) {
            // the search stopped
        } catch (IOException e) {
            L.e("EzConfigRunnable", "EZ broadcast failed: " + e.getMessage());
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }

    private static void send(DatagramSocket socket, InetAddress host, int port, int length) throws IOException {
        socket.send(new DatagramPacket(new byte[length], length, host, port));
    }

    /**
     * ssid length, ssid, password length, password, token.
     */
    private static byte[] encode(String ssid, String password, String token) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] ssidBytes = (ssid == null ? "" : ssid).getBytes(StandardCharsets.UTF_8);
        byte[] passwordBytes = (password == null ? "" : password).getBytes(StandardCharsets.UTF_8);
        byte[] tokenBytes = (token == null ? "" : token).getBytes(StandardCharsets.UTF_8);
        out.write(ssidBytes.length);
        out.write(ssidBytes, 0, ssidBytes.length);
        out.write(passwordBytes.length);
        out.write(passwordBytes, 0, passwordBytes.length);
        out.write(tokenBytes, 0, tokenBytes.length);
        return out.toByteArray();
    }
}

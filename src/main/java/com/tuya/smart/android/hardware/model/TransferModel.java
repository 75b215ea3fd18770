/*
 * Runs LAN discovery on a daemon thread and keeps the binder to the transfer service. Gateways
 * heard on the network are handed to the service, and the service's callbacks are turned into
 * event-bus posts. mService stays null until onServiceConnected has registered the callback. Every
 * service call first copies that volatile field and treats null as failure. The static sFound
 * cache is shared by all instances and written only by onBeacon and removeGw, while mHandedOver
 * and mConnected hold per-instance hand-over times and service-reported link state. Adding and
 * deleting gateways on the service is posted to the main thread, whereas queries and frame sends
 * call the service on the caller's thread.
 */
package com.tuya.smart.android.hardware.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.hardware.ITransferAidlInterface;
import com.tuya.smart.android.hardware.ITransferServiceAidlInterface;
import com.tuya.smart.android.hardware.api.IHardwareCheckCallback;
import com.tuya.smart.android.hardware.event.HgwResponseEventModel;
import com.tuya.smart.android.hardware.event.HgwUpdateEventModel;
import com.tuya.smart.android.hardware.intranet.api.response.HResponse;
import com.tuya.smart.android.hardware.intranet.bean.HgwBean;
import com.tuya.smart.android.hardware.intranet.bean.HgwCacheBean;
import com.tuya.smart.android.hardware.service.CONFIG;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.sdk.TuyaSdk;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The hardware manager's models: LAN discovery and the link to the gateway transfer service.
 * <p>
 * Discovery: gateways announce themselves with a UDP datagram every second, the JSON of an
 * {@link HgwBean} ({@code gwId, ip, version, active, mode}), on the port of the setting {@code
 * stencil.lan.udp.port}. A gateway heard for the first time, or again after its connection
 * ended, is handed to the transfer service, which connects to it; the connection going up or
 * down is posted as an {@link HgwUpdateEventModel}, and the gateway's frames as {@link
 * HgwResponseEventModel}s, on the SDK event bus.
 */
public class TransferModel implements ITransferModel, IControlModel {
    public static final String TAG = "TransferModel";
    /**
     * Port of LAN discovery when the setting {@code stencil.lan.udp.port} names none.
     */
    public static final int DEFAULT_UDP_PORT = 40001;
    /**
     * A gateway not heard for this long is given up.
     */
    static final long LOST_AFTER = 15000;
    /**
     * A gateway that is not connected is handed to the service again at most this often.
     */
    static final long RETRY_AFTER = 3000;

    /**
     * The gateways heard on the LAN, by gateway id.
     */
    private static final Map<String, HgwCacheBean> sFound = new ConcurrentHashMap<>();

    private final Context mContext;
    /**
     * Main-looper handler; addGw and deleteGw go through it, so they never run on the discovery
     * thread.
     */
    private final Handler mMain = new Handler(Looper.getMainLooper());
    /**
     * Last hand-over time per gateway id, in epoch millis. It is cleared completely when the
     * service disconnects and per gateway when that gateway's link drops, so the next beacon is
     * handed over at once.
     */
    private final Map<String, Long> mHandedOver = new ConcurrentHashMap<>();
    /**
     * Link state as last reported by onGwOnlineChanged; a TRUE entry stops handOver, and a missing
     * or FALSE entry allows it.
     */
    private final Map<String, Boolean> mConnected = new ConcurrentHashMap<>();
    /**
     * The main thread sets this in the ServiceConnection while the discovery thread and callers
     * read it. Each method copies it to a local once, so a concurrent disconnect cannot turn it
     * null halfway through a call.
     */
    private volatile ITransferServiceAidlInterface mService;
    /**
     * Read once per beacon; null accepts every gateway.
     */
    private volatile IHardwareCheckCallback mFilter;
    /**
     * Set by listen after binding, so that stop, on another thread, can close the socket and end a
     * blocking receive.
     */
    private volatile DatagramSocket mSocket;
    /**
     * Written only inside the synchronized start and stop; the listen loop also ends when stop
     * closes the socket.
     */
    private boolean mStarted;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // A null binder leaves mService null, so the model behaves as if unbound.
            if (service == null) {
                L.e(TAG, "the gateway transfer service gave no binder");
                return;
            }
            // Returns the object that the Stub constructor attached under DESCRIPTOR, which is
            // available when the service runs in this process.
            ITransferServiceAidlInterface transfer = (ITransferServiceAidlInterface) service
                    .queryLocalInterface(ITransferServiceAidlInterface.Stub.DESCRIPTOR);
            try {
                transfer.registerCallback(mCallback);
                // mService is set only after registration succeeds, so gateways are handed over
                // only once results can come back; a RemoteException leaves it null.
                mService = transfer;
            } catch (RemoteException e) {
                L.e(TAG, "registerCallback " + e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // With the service gone, hand-over times are forgotten, so every gateway is handed
            // over again as soon as a new binding arrives.
            mService = null;
            mHandedOver.clear();
        }
    };

    private final ITransferAidlInterface mCallback = new ITransferAidlInterface() {
        // Local Binder giving this callback a fixed identity; stop unregisters by its string form.
        private final Binder binder = new Binder();

        @Override
        public void onResult(HResponse response) {
            // Every service result becomes one event on the SDK bus, for HgwResponseEvent
            // subscribers.
            HgwResponseEventModel event = new HgwResponseEventModel();
            event.setResponse(response);
            TuyaSdk.getEventBus().post(event);
        }

        @Override
        public void onGwOnlineChanged(String gwId, boolean isOnline) {
            // The link state is recorded first, so handOver on the discovery thread immediately
            // stops or resumes hand-overs for this gateway.
            mConnected.put(gwId, isOnline);
            if (!isOnline) {
                // Dropping the timestamp lets the next beacon hand the gateway over at once
                // instead of waiting for RETRY_AFTER.
                mHandedOver.remove(gwId);
            }
            HgwCacheBean found = sFound.get(gwId);
            // Subscribers get a copy of the cached discovery data, or an empty bean when the
            // gateway was never heard, so they cannot change the cache; gwId and isOnline are then
            // taken from the service's report.
            HgwBean gw = found == null ? new HgwBean() : copy(found.getHgwBean());
            gw.setGwId(gwId);
            gw.setIsOnline(isOnline);
            HgwUpdateEventModel event = new HgwUpdateEventModel();
            event.setIsOnline(isOnline);
            event.setGw(gw);
            TuyaSdk.getEventBus().post(event);
        }

        @Override
        public IBinder asBinder() {
            // Always the same Binder, so asBinder().toString() in stop stays the same for as long
            // as this model exists.
            return binder;
        }
    };

    public TransferModel(Context context) {
        mContext = context;
    }

    /**
     * The gateway last heard on the LAN with this id (its address among others), or null.
     */
    public static HgwBean getFoundGw(String gwId) {
        // A null id returns null without a lookup, because ConcurrentHashMap rejects null keys.
        // The cached bean itself is returned, so changes made to it alter the cache.
        HgwCacheBean found = gwId == null ? null : sFound.get(gwId);
        return found == null ? null : found.getHgwBean();
    }

    @Override
    public synchronized void start() {
        // A repeated start does nothing, and a null context leaves the model stopped.
        if (mStarted || mContext == null) {
            return;
        }
        mStarted = true;
        // The explicit package keeps the intent inside this app; Android refuses implicit service
        // intents from Lollipop on.
        Intent intent = new Intent(CONFIG.HG_Service);
        intent.setPackage(mContext.getPackageName());
        mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        // A daemon thread, so a running listener does not keep the process alive.
        Thread listener = new Thread(new Runnable() {
            @Override
            public void run() {
                listen();
            }
        }, "LAN-discovery");
        listener.setDaemon(true);
        listener.start();
    }

    @Override
    public synchronized void stop() {
        if (!mStarted) {
            return;
        }
        // Cleared first, so the listen loop stops at its next check.
        mStarted = false;
        DatagramSocket socket = mSocket;
        if (socket != null) {
            // Closing the socket makes a receive blocked on the discovery thread throw, which
            // breaks the loop.
            socket.close();
        }
        ITransferServiceAidlInterface service = mService;
        if (service != null) {
            try {
                // Unregisters while still bound, using the same binder string the callback always
                // reports.
                service.unRegisterCallback(mCallback.asBinder().toString());
            } catch (RemoteException e) {
                L.e(TAG, "unRegisterCallback " + e);
            }
        }
        try {
            // unbindService throws IllegalArgumentException when nothing is bound; that case is
            // only logged.
            mContext.unbindService(mConnection);
        } catch (IllegalArgumentException e) {
            L.d(TAG, "not bound");
        }
        mService = null;
        // Link states are forgotten, so after a new start every gateway is handed over again;
        // sFound is kept.
        mConnected.clear();
    }

    @Override
    public void setFilter(IHardwareCheckCallback filter) {
        mFilter = filter;
    }

    @Override
    public List<HgwBean> queryGw() {
        ITransferServiceAidlInterface service = mService;
        if (service == null) {
            // With no service the result is an empty immutable list, never null.
            return Collections.emptyList();
        }
        try {
            // Copied into a new ArrayList, so callers get a mutable list of their own.
            return new ArrayList<>(service.queryGw());
        } catch (RemoteException e) {
            return Collections.emptyList();
        }
    }

    @Override
    public HgwBean getGw(String gwId) {
        ITransferServiceAidlInterface service = mService;
        if (service == null || gwId == null) {
            return null;
        }
        try {
            return service.getGw(gwId);
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public void removeGw(final String gwId) {
        // Local state is dropped at once on the calling thread. Only the service call waits for
        // the main thread, and it uses the service captured here even if mService changes in the
        // meantime.
        sFound.remove(gwId);
        mHandedOver.remove(gwId);
        final ITransferServiceAidlInterface service = mService;
        if (service != null) {
            mMain.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        service.deleteGw(gwId);
                    } catch (RemoteException e) {
                        L.e(TAG, "deleteGw " + e);
                    }
                }
            });
        }
    }

    @Override
    public boolean active(String gwId, String data) {
        ITransferServiceAidlInterface service = mService;
        try {
            // False both when there is no service and on a RemoteException, so callers cannot tell
            // the two cases apart.
            return service != null && service.active(gwId, data);
        } catch (RemoteException e) {
            return false;
        }
    }

    /**
     * Activates the listed devices behind the gateway: an ACTIVE frame naming them.
     */
    @Override
    public boolean active(String gwDevId, String meshId, String[] devIdArray) {
        // For example, meshId m1 with devIds a and b becomes a JSON object holding meshId m1 and
        // the array [a, b], sent as the frame data.
        JSONObject data = new JSONObject();
        data.put("meshId", meshId);
        data.put("devIds", devIdArray);
        return active(gwDevId, data.toJSONString());
    }

    /**
     * One CONTROL frame per dp, the value as text; true when every frame was sent.
     */
    @Override
    public boolean control(String gwDevId, String devId, String uuid, Map<String, Object> map) {
        ITransferServiceAidlInterface service = mService;
        // A null or empty map returns false, so a call with nothing to send never counts as
        // success.
        if (service == null || map == null || map.isEmpty()) {
            return false;
        }
        // With &= the loop keeps going after a failed frame, so every dp is tried and a single
        // false makes the result false. For example, keys 1 and 2 with values true and 50 send
        // dpId 1 with the text true and dpId 2 with 50.
        boolean sent = true;
        try {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                sent &= service.control(gwDevId, devId, uuid, Integer.parseInt(entry.getKey()),
                        String.valueOf(entry.getValue()));
            }
        } catch (RemoteException | NumberFormatException e) {
            // A non-numeric dp key or a binder failure abandons the rest of the map and returns
            // false; frames already sent stay sent.
            L.e(TAG, "control " + e);
            return false;
        }
        return sent;
    }

    /**
     * Hands the gateway to the service again with the Wi-Fi it is to join; the service pushes it
     * on the gateway's connection.
     */
    @Override
    public boolean configAp(String gwDevId, String ssid, String pwd) {
        // Works only for gateways heard on the LAN, because the IP and the other fields come from
        // the discovery cache.
        HgwBean found = getFoundGw(gwDevId);
        final ITransferServiceAidlInterface service = mService;
        if (found == null || service == null) {
            return false;
        }
        // Copied so the ssid and password are not written into the cached bean.
        final HgwBean gw = copy(found);
        gw.setSsid(ssid);
        gw.setPassword(pwd);
        mMain.post(new Runnable() {
            @Override
            public void run() {
                try {
                    service.addGw(gw);
                } catch (RemoteException e) {
                    L.e(TAG, "addGw " + e);
                }
            }
        });
        // true means only that the hand-over was queued; addGw runs later on the main thread, and
        // its failures are only logged.
        return true;
    }

    @Override
    public boolean queryDp(String gwDevId, String devId) {
        ITransferServiceAidlInterface service = mService;
        try {
            return service != null && service.queryDp(gwDevId, devId);
        } catch (RemoteException e) {
            return false;
        }
    }

    private void listen() {
        // The port comes from the network setting, falling back to DEFAULT_UDP_PORT.
        int port = TuyaSmartNetWork.getSetting(TuyaSmartNetWork.SETTING_LAN_UDP_PORT, DEFAULT_UDP_PORT);
        DatagramSocket socket;
        try {
            // Created unbound because address reuse must be set before bind; reuse lets another
            // socket share the discovery port.
            socket = new DatagramSocket(null);
            socket.setReuseAddress(true);
            socket.setSoTimeout((int) RETRY_AFTER);
            socket.bind(new InetSocketAddress(port));
        } catch (SocketException e) {
            L.e(TAG, "LAN discovery can't listen on " + port + ": " + e);
            // A bind failure ends discovery for this start. mStarted stays true, so a further
            // start call does nothing until stop.
            return;
        }
        mSocket = socket;
        // One buffer is reused for every datagram; a datagram longer than 2048 bytes is cut at the
        // buffer length.
        byte[] buffer = new byte[2048];
        while (mStarted && !socket.isClosed()) {
            // A new packet each time resets the length to the full buffer, because receive shrinks
            // it to the size of the last datagram.
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
                // Only the received bytes are decoded, as UTF-8; the sender's address becomes the
                // fallback IP.
                onBeacon(new String(packet.getData(), packet.getOffset(), packet.getLength(), StandardCharsets.UTF_8),
                        packet.getAddress().getHostAddress());
            } catch (java.net.SocketTimeoutException e) {
                // no beacon for a while: look for gateways gone quiet
            } catch (IOException e) {
                // Any other I/O error ends the loop, including the exception stop causes by
                // closing the socket.
                break;
            }
            // Runs after every datagram and every timeout, so quiet gateways are noticed within
            // about RETRY_AFTER even on a silent network.
            forgetQuiet();
        }
        // Closes the socket on every exit from the loop; closing a socket that is already closed
        // does nothing.
        socket.close();
    }

    private void onBeacon(String text, String address) {
        HgwBean gw;
        try {
            // Any runtime parse failure means the text is not a beacon; the text is only logged.
            gw = JSON.parseObject(text, HgwBean.class);
        } catch (RuntimeException e) {
            L.d(TAG, "not a gateway beacon: " + text);
            return;
        }
        // A beacon without gwId cannot be keyed and is dropped.
        if (gw == null || gw.getGwId() == null) {
            return;
        }
        if (gw.getIp() == null) {
            gw.setIp(address);
        }
        // Every valid beacon refreshes the cache entry and its last-seen time before the filter
        // runs. Rejected gateways therefore stay visible to getFoundGw and configAp and are aged
        // out by forgetQuiet.
        HgwCacheBean cached = new HgwCacheBean(text);
        cached.setHgwBean(gw);
        cached.setLastSeenTime(System.currentTimeMillis());
        sFound.put(gw.getGwId(), cached);
        IHardwareCheckCallback filter = mFilter;
        // A rejected gateway stays cached but is never handed to the service.
        if (filter != null && !filter.onCheck(gw)) {
            return;
        }
        handOver(gw);
    }

    /**
     * Hands a gateway that is not connected to the service, at most once every {@link
     * #RETRY_AFTER}.
     */
    private void handOver(HgwBean gw) {
        final ITransferServiceAidlInterface service = mService;
        String gwId = gw.getGwId();
        // Connected gateways are skipped; onGwOnlineChanged reports when their link ends.
        if (service == null || Boolean.TRUE.equals(mConnected.get(gwId))) {
            return;
        }
        Long last = mHandedOver.get(gwId);
        long now = System.currentTimeMillis();
        // For example, after a hand-over at t=10000, a beacon at t=12000 is skipped (2000 < 3000),
        // and a beacon at t=13000 is handed over.
        if (last != null && now - last < RETRY_AFTER) {
            return;
        }
        // The time is recorded before posting, so beacons that arrive before the main thread runs
        // addGw are throttled too.
        mHandedOver.put(gwId, now);
        // The posted task gets its own copy, so it does not share the bean held in the cache.
        final HgwBean copy = copy(gw);
        mMain.post(new Runnable() {
            @Override
            public void run() {
                try {
                    service.addGw(copy);
                } catch (RemoteException e) {
                    L.e(TAG, "addGw " + e);
                }
            }
        });
    }

    private void forgetQuiet() {
        long now = System.currentTimeMillis();
        // The ConcurrentHashMap iterator tolerates removeGw deleting entries during the loop.
        for (Map.Entry<String, HgwCacheBean> entry : sFound.entrySet()) {
            if (now - entry.getValue().getLastSeenTime() > LOST_AFTER) {
                L.d(TAG, "gateway " + entry.getKey() + " gone quiet");
                // removeGw also schedules deleteGw on the service, so a gateway silent for longer
                // than LOST_AFTER loses its LAN connection until it is heard again.
                removeGw(entry.getKey());
            }
        }
    }

    private static HgwBean copy(HgwBean gw) {
        // A null input gives an empty bean; connectCount is not copied and stays 0.
        HgwBean copy = new HgwBean();
        if (gw != null) {
            copy.setGwId(gw.getGwId());
            copy.setIp(gw.getIp());
            copy.setVersion(gw.getVersion());
            copy.setActive(gw.getActive());
            copy.setMode(gw.getMode());
            copy.setIsOnline(gw.getIsOnline());
            copy.setSsid(gw.getSsid());
            copy.setPassword(gw.getPassword());
        }
        return copy;
    }
}

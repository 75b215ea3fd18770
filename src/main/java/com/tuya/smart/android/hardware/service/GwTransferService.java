/*
 * Bound Android service that manages gateway connections and exposes them to clients through an
 * AIDL stub. addGw records a gateway in offlineGw and opens a TCPConnect for it, kept per gateway
 * id in mTCPConnectMap. Each connection reports back through the IGwTransferCallback methods:
 * onGwOnlineChanged moves the gateway between the two maps, and onResult and online changes are
 * broadcast to every registered ITransferAidlInterface client. control and queryDp need the
 * gateway in liveGw plus a connection, while active needs only a connection.
 */
package com.tuya.smart.android.hardware.service;

import a.does.not.Exists0;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.tuya.smart.android.hardware.ITransferAidlInterface;
import com.tuya.smart.android.hardware.ITransferServiceAidlInterface;
import com.tuya.smart.android.hardware.intranet.api.response.HResponse;
import com.tuya.smart.android.hardware.intranet.bean.HgwBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class GwTransferService extends Service implements IGwTransferCallback {

    public static final String TAG = "GwTransferServiceggg";
    /**
     * liveGw and offlineGw are keyed by gateway id; addGw puts a gateway in offlineGw, and it moves
     * to liveGw while its connection is up.
     */
    private Map<String, HgwBean> liveGw = new HashMap<>();
    private Map<String, HgwBean> offlineGw = new HashMap<>();
    /**
     * Holds one connection per gateway id. buildConnect replaces an entry whose connection is not
     * running, and deleteGw removes and closes it.
     */
    private Map<String, TCPConnect> mTCPConnectMap = new HashMap<>();

    /**
     * Guards only the mTransfer client list. Registration takes the write lock and broadcasts take
     * the read lock.
     */
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    private List<ITransferAidlInterface> mTransfer = new ArrayList<ITransferAidlInterface>();
    /**
     * Created in onCreate, which Android runs before onBind returns it to clients.
     */
    private ITransferServiceAidlInterface.Stub mTransferServiceAidlInterface;

    /**
     * Returned unchanged by getServiceVersion.
     */
    private String mVersion = "1.0.0";

    private ExecutorService mExecutorService = Executors.newCachedThreadPool();

    /**
     * Assigned true only in onDestroy.
     */
    private AtomicBoolean finished;

    static {
        fixHelper.fixfunc(new int[]{2223, 2224, 2225, 2226, 2227, 2228, 2229, 2230, 2231, 2232, 2233});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public GwTransferService() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        mTransferServiceAidlInterface = new ITransferServiceAidlInterface.Stub() {

            @Override
            public void deleteGw(String gwId) throws RemoteException {
                GwTransferService.this.deleteGw(gwId);
            }

            @Override
            public void addGw(HgwBean gw) throws RemoteException {
                GwTransferService.this.addGw(gw);
            }

            @Override
            public List<HgwBean> queryGw() throws RemoteException {
                // Copies liveGw so the caller gets a snapshot list of live gateways, not a view
                // that later map changes would alter.
                Map<String, HgwBean> gws = new HashMap<>(liveGw);
                return new ArrayList<>(gws.values());
            }

            @Override
            public HgwBean getGw(String gwId) throws RemoteException {
                // Returns null for an unknown gateway and for one that is only in offlineGw.
                return liveGw.get(gwId);
            }

            @Override
            public boolean control(String gwId, String devId, String uuid, int dpId, String value) throws RemoteException {
                // The private control takes uuid before devId, so the two are passed in swapped
                // order to line up with its parameters.
                return GwTransferService.this.control(gwId, uuid, devId, dpId, value);
            }

            @Override
            public boolean queryDp(String gwId, String devId) throws RemoteException {
                // Mirrors control: a gateway not in liveGw gets false even if a connection object
                // exists for it.
                TCPConnect connect = liveGw.containsKey(gwId) ? mTCPConnectMap.get(gwId) : null;
                return connect != null && HNetworkManager.getInstance().queryDp(connect, gwId, devId);
            }

            @Override
            public boolean active(String gwId, String data) throws RemoteException {
                // Unlike queryDp this does not check liveGw, so it can reach a gateway still in
                // offlineGw as long as a connection was built for it.
                TCPConnect connect = mTCPConnectMap.get(gwId);
                return connect != null && HNetworkManager.getInstance().active(connect, gwId, data);
            }

            @Override
            public void registerCallback(ITransferAidlInterface transferAidlInterface) throws RemoteException {
                lock.writeLock().lock();
                try {
                    mTransfer.add(transferAidlInterface);
                } finally {
                    lock.writeLock().unlock();
                }
            }

            @Override
            public void unRegisterCallback(final String s) throws RemoteException {
                lock.writeLock().lock();
                try {
                    for (ITransferAidlInterface aidlInterface : mTransfer) {
                        // The client is identified by the string form of its binder, which the
                        // caller must supply. Only the first match is removed, and breaking right
                        // after the removal stops the loop from iterating further over a list it
                        // has just changed.
                        if (aidlInterface.asBinder().toString().equals(s)) {
                            mTransfer.remove(aidlInterface);
                            break;
                        }
                    }
                } finally {
                    lock.writeLock().unlock();
                }
            }

            @Override
            public String getServiceVersion() throws RemoteException {
                return mVersion;
            }

            @Override
            public void closeService() throws RemoteException {
                // Stops this service through the explicit intent built by getIntent.
                stopService(getIntent());
            }
        };
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mTransferServiceAidlInterface;
    }


    private Intent getIntent() {
        // Uses the CONFIG.HG_Service action, restricted to this app's own package so only this
        // service matches.
        Intent intent = new Intent(CONFIG.HG_Service);
        intent.setPackage(getPackageName());
        return intent;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        finished = new AtomicBoolean(true);
        // The gateways' connections end with the service.
        for (TCPConnect connect : mTCPConnectMap.values()) {
            connect.close();
        }
    }


    @Override
    public void onResult(HResponse response) {
        // The read lock lets broadcasts run together but not alongside registration.
        lock.readLock().lock();
        try {
            for (ITransferAidlInterface iTransferAidlInterface : mTransfer) {
                try {
                    // Each client gets its own converted copy of the response. A RemoteException
                    // from one client is only logged, the loop goes on, and that client stays
                    // registered.
                    iTransferAidlInterface.onResult(ObjectResultUtils.transfer(response));
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public void onGwOnlineChanged(String gwId, boolean isOnline) {
        // A gateway whose connection is up can be controlled; one whose connection ended waits in
        // offlineGw until it is added again.
        if (isOnline && offlineGw.containsKey(gwId)) {
            liveGw.put(gwId, offlineGw.remove(gwId));
        } else if (!isOnline && liveGw.containsKey(gwId)) {
            offlineGw.put(gwId, liveGw.remove(gwId));
        }
        // The lock covers only the broadcast; the map moves above are made before it is taken.
        lock.readLock().lock();
        try {
            for (ITransferAidlInterface iTransferAidlInterface : mTransfer) {
                try {
                    iTransferAidlInterface.onGwOnlineChanged(gwId, isOnline);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } finally {
            lock.readLock().unlock();
        }
    }


    /**
     * 添加网关,开始建立网络
     *
     * @param gw
     */
    private void addGw(HgwBean gw) {
        // Resets the gateway's connect count before a fresh connection attempt starts.
        gw.setConnectCount(0);
        // A newly added gateway starts as offline and moves to liveGw only when its connection
        // reports that it is online.
        offlineGw.put(gw.getGwId(), gw);
        buildConnect(gw);
    }


    private void deleteGw(String gwId) {
        // The removed connection is closed; offlineGw keeps any entry for this id.
        TCPConnect connect = mTCPConnectMap.remove(gwId);
        liveGw.remove(gwId);
        if (connect != null) {
            connect.close();
        }
    }

    /**
     * 控制设备
     *
     * @param gwId 网关id
     * @param uuid 加密控制数据的密钥（网关 localKey），为空时不加密
     * @param devId 设备id
     * @param dpId 数据点id
     * @param value 数据点值
     * @return 是否已发送
     */
    private boolean control(String gwId, String uuid, String devId, int dpId, String value) {
        // Only gateways in liveGw (their connection is up) can be controlled.
        if (!liveGw.containsKey(gwId)) {
            return false;
        }

        TCPConnect connect = mTCPConnectMap.get(gwId);
        if (null != connect) {
            // Nothing is sent unless the connection's server status is running. A live gateway
            // whose connection is not running returns false.
            if (connect.isServerStatusRun()) {
                Map<String, Object> nmap = new HashMap<>();
                // Wraps the single data point as a one-entry map keyed by the dp id as a string.
                // For example, dpId 1 with value "true" becomes {"1": "true"}.
                nmap.put(String.valueOf(dpId), value);
                HNetworkManager.getInstance().control(connect, gwId, devId, uuid, nmap);
                // True means the command was handed to HNetworkManager, not that the device
                // acknowledged it.
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private void buildConnect(HgwBean gw){
        String ip = gw.getIp();
        // With a null or empty IP no connection is made; the gateway is reported offline through
        // HandlerUtils and stays in offlineGw.
        if(TextUtils.isEmpty(ip)){
            gw.setIsOnline(false);
            HandlerUtils.handlerOnline(gw.getGwId(), false,this);
            return;
        }
        TCPConnect oldConnect = mTCPConnectMap.get(gw.getGwId());
        // An existing connection that has a socket is checked first. If it is not running it is
        // dropped from the map so a new one is built below. If it is running it is reused to send
        // the gateway's SSID and password through configAp, and no new connection is made.
        if(null != oldConnect && null != oldConnect.mHSocket){
            if(!oldConnect.isConnectStatusRun()){
                mTCPConnectMap.remove(gw.getGwId());
            }else {
                HNetworkManager.getInstance().configAp(oldConnect,gw.getGwId(),gw.getSsid(),gw.getPassword());
                return;
            }
        }
        TCPConnect tcpConnect = new TCPConnect();
        // The service registers as this connection's result callback before the socket is built,
        // so that connection's results and online changes reach onResult and onGwOnlineChanged.
        tcpConnect.addResultCallback(this);
        tcpConnect.buildSocket(gw.getGwId());
        mTCPConnectMap.put(gw.getGwId(),tcpConnect);
    }

}

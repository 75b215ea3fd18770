/*
 * Keeps one process-wide bridge between beacon consumers and a bound BLE scanning service, talking
 * to it through Messengers. bind records a consumer and binds the service. Once it is connected,
 * the manager registers its reply messenger, tells consumers they are connected and, if scanning
 * was requested, sends every ranged and monitored region. Region requests are stored per consumer
 * in ConsumerInfo and resent in full by sendRegistration. Results come back on the handler, which
 * routes them by region to the notifier maps. A service disconnect drops all consumers, so they
 * must bind again.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.tuya.dd.ble.Beacon;
import com.tuya.dd.ble.Region;
import com.tuya.dd.ble.scan.BeaconConsumer;
import com.tuya.dd.ble.scan.MonitorNotifier;
import com.tuya.dd.ble.scan.RangeNotifier;
import com.tuya.dd.ble.scan.service.BLEScanService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

@TargetApi(18)
public class BeaconManager {

    /**
     * Created by the first getInstance call and not replaced afterwards.
     */
    protected static BeaconManager instance = null;
    private long lastScanTime = 0;
    private long scanIntervalMs = 60000;
    private Application application;
    /**
     * Keyed by consumer; bind replaces any earlier entry for the same consumer with an empty
     * ConsumerInfo, forgetting its regions.
     */
    private Map<BeaconConsumer, ConsumerInfo> consumers;
    /**
     * Null until onServiceConnected and again after a disconnect; sendRegion and sendRegistration
     * do nothing while it is null.
     */
    private Messenger serviceMessenger;
    private Messenger replyMessenger;
    /**
     * Keyed by region alone, so two consumers ranging the same region share one slot: the later
     * notifier wins, and one consumer stopping removes it for both.
     */
    private Map<Region, RangeNotifier> rangeNotifiers;
    private Map<Region, MonitorNotifier> monitorNotifiers;
    /**
     * Set by startScanning and cleared by stopScanning; read on connect to decide whether the
     * regions are sent.
     */
    private AtomicBoolean scanning;
    private AtomicBoolean binding;
    /**
     * True between connect and disconnect; bind uses it to choose between notifying consumers at
     * once and asking the system to bind.
     */
    private boolean serviceBound;
    private ServiceConnection serviceConnection;
    /**
     * The no-argument Handler uses the looper of the thread that builds the manager, so service
     * results are handled on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler;

    /**
     * The context passed on later calls is ignored once the shared instance exists; the first
     * one's application is kept.
     */
    public static BeaconManager getInstance(Context context) {
        if (instance == null) {
             // The cast requires getApplicationContext to return an Application.
             instance = new BeaconManager((Application) context.getApplicationContext());
        }
        return instance;
    }

    protected BeaconManager(Application application) {
        this.application = application;
        consumers = new HashMap<BeaconConsumer, ConsumerInfo>();
        monitorNotifiers = new HashMap<Region, MonitorNotifier>();
        rangeNotifiers = new HashMap<Region, RangeNotifier>();
        scanning = new AtomicBoolean();
        binding = new AtomicBoolean(true);
        serviceConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                serviceMessenger = new Messenger(service);
                binding.set(false);
                serviceBound = true;
                // The service answers to the reply messenger from now on.
                try {
                    Message register = Message.obtain(null, BLEScanService.MSG_REGISTER_CLIENT);
                    register.replyTo = replyMessenger;
                    serviceMessenger.send(register);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // Consumers are told of the connection before the block below. Regions a consumer
                // adds inside onBeaconServiceConnect are sent by those calls themselves, and the
                // block below sends the full set again when scanning is on.
                notifyConsumersConnected();
                if (scanning.get()) {
                    try {
                        sendRegistration();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                serviceMessenger = null;
                serviceBound = false;
                // Marking every consumer unbound and removing it also discards their region sets;
                // regions reach the service again only after consumers bind and add them anew.
                unbindConsumers();
            }
        };
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                Bundle data = msg.getData();
                // Without this class loader the Bundle could not unparcel Region from the
                // service's message.
                data.setClassLoader(Region.class.getClassLoader());
                Region region = data.getParcelable("region");
                switch (msg.what) {
                    case BLEScanService.MSG_RANGE_RESULT: {
                        // Results for a region with no notifier are dropped; a missing beacon list
                        // is passed on as an empty one.
                        RangeNotifier notifier = region == null ? null : rangeNotifiers.get(region);
                        ArrayList<Beacon> beacons = data.getParcelableArrayList("beacons");
                        if (notifier != null) {
                            notifier.onBeaconsRanged(beacons == null ? new ArrayList<Beacon>() : beacons, region);
                        }
                        break;
                    }
                    case BLEScanService.MSG_MONITOR_ENTER_RESULT:
                    case BLEScanService.MSG_MONITOR_EXIT_RESULT:
                    case BLEScanService.MSG_MONITOR_DETERMINE_STATE_RESULT: {
                        MonitorNotifier notifier = region == null ? null : monitorNotifiers.get(region);
                        if (notifier == null) {
                            break;
                        }
                        if (msg.what == BLEScanService.MSG_MONITOR_ENTER_RESULT) {
                            notifier.didEnterRegion(region);
                        } else if (msg.what == BLEScanService.MSG_MONITOR_EXIT_RESULT) {
                            notifier.didExitRegion(region);
                        } else {
                            // The state result carries its value as an int under "direction".
                            notifier.didDetermineStateForRegion(data.getInt("direction"), region);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        };
        // Range and monitor results from the service arrive at this handler.
        replyMessenger = new Messenger(handler);
    }

    /**
     * With the service already bound, only consumers not yet marked are notified; otherwise the
     * system is asked to bind, and onServiceConnected does the notifying later. Calling bind twice
     * for one consumer resets its ConsumerInfo, so it is notified again.
     */
    public  void bind(BeaconConsumer consumer) {
        consumers.put(consumer, new ConsumerInfo());
        binding.set(true);
        if (serviceBound) {
            notifyConsumersConnected();
        } else {
            application.bindService(new Intent(application, BLEScanService.class), serviceConnection,
                    Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Tells each consumer not yet told that the service is connected.
     */
    private void notifyConsumersConnected() {
        // Iterates a copy of the entries, so a consumer may call bind from inside
        // onBeaconServiceConnect without a ConcurrentModificationException.
        for (Map.Entry<BeaconConsumer, ConsumerInfo> entry : new ArrayList<>(consumers.entrySet())) {
            if (!entry.getValue().bound) {
                entry.getValue().bound = true;
                entry.getKey().onBeaconServiceConnect();
            }
        }
    }

    /**
     * Turns scanning on first, then records the region for this consumer and resends the whole
     * registration; an unknown consumer or an already monitored region sends nothing more here.
     */
    public  void startMonitoring(BeaconConsumer consumer, Region region) throws RemoteException {
        startScanning();
        ConsumerInfo info = consumers.get(consumer);
        if (info != null && !info.monitoredRegions.contains(region)) {
            info.monitoredRegions.add(region);
            sendRegistration();
        }
    }

    /**
     * Like startMonitoring, but it also stores the notifier for the region; repeating a region for
     * the same consumer keeps the first notifier.
     */
    public  void startRangingBeacons(BeaconConsumer consumer, Region region, RangeNotifier notifier) throws RemoteException {
        startScanning();
        ConsumerInfo info = consumers.get(consumer);
        if (info != null && !info.rangedRegions.contains(region)) {
            info.rangedRegions.add(region);
            rangeNotifiers.put(region, notifier);
            sendRegistration();
        }
    }

    /**
     * Undoes startRangingBeacons: the consumer stops ranging the region and its notifier is
     * dropped. A region the consumer does not range causes no new registration.
     */
    public  void stopRangingBeacons(BeaconConsumer consumer, Region region) throws RemoteException {
        ConsumerInfo info = consumers.get(consumer);
        if (info != null && info.rangedRegions.remove(region)) {
            rangeNotifiers.remove(region);
            // The stop message goes out before the registration, and that registration still
            // contains the region if another consumer ranges it.
            sendRegion(BLEScanService.MSG_STOP_RANGE, region);
            sendRegistration();
        }
    }

    /**
     * Sends no message to the service; clearing the flag only lets a later startScanning send the
     * registration again, and keeps a new connection from sending it.
     */
    public  void stopScanning() throws RemoteException {
        scanning.set(false);
    }

    /**
     * Only the call that flips the flag from false to true can send; repeated calls while scanning
     * send nothing.
     */
    public  void startScanning() throws RemoteException {
        // registration is sent later from onServiceConnected when the service is not bound yet
        if (scanning.compareAndSet(false, true) && serviceBound) {
            sendRegistration();
        }
    }

    private  void unbindConsumers() {
        for (ConsumerInfo info : consumers.values()) {
            info.bound = false;
        }
        consumers.clear();
    }

    /**
     * Sends the service every region the consumers range and monitor.
     */
    private  void sendRegistration() throws RemoteException {
        // A null messenger means no connection; the regions stay stored and go out from
        // onServiceConnected when scanning is on.
        if (serviceMessenger == null) {
            return;
        }
        // Each region is its own message; for each consumer, its range starts come before its
        // monitor starts.
        for (ConsumerInfo info : consumers.values()) {
            for (Region region : info.rangedRegions) {
                sendRegion(BLEScanService.MSG_START_RANGE, region);
            }
            for (Region region : info.monitoredRegions) {
                sendRegion(BLEScanService.MSG_START_MONITOR, region);
            }
        }
    }

    private void sendRegion(int what, Region region) throws RemoteException {
        if (serviceMessenger == null) {
            return;
        }
        Message msg = Message.obtain(null, what);
        Bundle bundle = new Bundle();
        // The region travels under "region", the same key the handler reads back from results.
        bundle.putParcelable("region", region);
        msg.setData(bundle);
        msg.replyTo = replyMessenger;
        serviceMessenger.send(msg);
    }

    /**
     * Per-consumer record: bound tells whether onBeaconServiceConnect was called for the current
     * connection, and the sets keep each region once per consumer, by Region equality.
     */
    class ConsumerInfo {
        public boolean bound;
        public Set<Region> monitoredRegions;
        public Set<Region> rangedRegions;

        private ConsumerInfo() {
            monitoredRegions = new HashSet<Region>();
            rangedRegions = new HashSet<Region>();
        }
    }
}

/*
 * An Android bound service runs a repeating BLE scan cycle on Handler timers and reports region
 * matches to one client Messenger. Clients send Messages that ServiceHandler turns into start/stop
 * ranging or monitoring, scan-period changes or region removal; a register message stores the
 * reply Messenger that every result is sent to, so it has to come first. Raw scan callbacks are
 * queued and decoded on one executor thread, which matches each Beacon against monitored regions
 * (sending enter/exit messages) and ranged regions (collecting per-region sets). When each scan
 * period ends, finishScanCycle stops the LE scan, reports expired monitors, flushes the ranged
 * sets to the client and schedules the next scan after betweenScanPeriod. The region maps are
 * static concurrent maps because the main-thread handler and the decoder thread both read and
 * change them.
 */
package com.tuya.dd.ble.scan.service;

import android.annotation.TargetApi;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.tuya.dd.ble.Beacon;
import com.tuya.dd.ble.Region;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import unnamed.ConnectState;

/**
 * startLeScan and stopLeScan with a LeScanCallback need API level 18.
 */
@TargetApi(18)
public class BLEScanService extends Service {

    public static final String TAG = "BleScan";

    /**
     * Created in onCreate without a Looper argument, so scan start and stop polls run on the main
     * thread.
     */
    private Handler handler;

    private BluetoothAdapter bluetoothAdapter;
    /**
     * True for as long as a scan cycle chain is running, including the pause between scans.
     */
    private boolean scanning;
    /**
     * Set between cycles so that the next scanLeDevice(true) restarts the LE scan even though
     * scanning is still true.
     */
    private boolean scanningPaused;
    /**
     * Gate for starting: scanLeDevice(true) does nothing unless a start request has set this, and
     * removing the last region clears it.
     */
    private boolean onScan;
    /**
     * onBind count minus onUnbind count; isInBackground treats zero as having no bound client.
     */
    private int bindCount = 0;

    /**
     * Length of each LE scan in milliseconds; it is read again each time a scan starts, so a
     * longer value takes effect from the next scan.
     */
    private long scanPeriod = DEFAULT_FOREGROUND_SCAN_PERIOD;
    private long betweenScanPeriod= DEFAULT_FOREGROUND_BETWEEN_SCAN_PERIOD;
    /**
     * Wall-clock milliseconds, used by setScanPeriods to recompute the pending start and stop
     * times.
     */
    private long lastScanStartTime = 0l;
    private long lastScanEndTime = 0l;
    private long nextScanStartTime = 0l;
    private long scanStopTime = 0l;

    /**
     * Static and single-valued: the last client to register receives all range and monitor
     * results.
     */
    private static Messenger replyTo;

    /**
     * For each ranged region, the beacons matched since the last flush; each set is guarded by
     * synchronizing on the set itself.
     */
    private static Map<Region, Set<Beacon>> rangedRegionState = new ConcurrentHashMap<Region, Set<Beacon>>();
    private static Map<Region, ConnectState> monitoredRegionState = new ConcurrentHashMap<Region,ConnectState>();

    private LeScanCallbackImpl leScanCallback;

    private Messenger messenger;

    private ExecutorService executorService;
    /**
     * Unbounded handoff from onLeScan to the decoder thread, so the scan callback never waits for
     * decoding.
     */
    private BlockingQueue<ScanData> scanDataQueue;

    /**
     * With the defaults, each cycle scans for 1100 ms and then pauses about 10 ms before scanning
     * again.
     */
    public static final long DEFAULT_FOREGROUND_SCAN_PERIOD = 1100;
    public static final long DEFAULT_FOREGROUND_BETWEEN_SCAN_PERIOD = 10;

    /**
     * Request codes from the client; the region travels in the bundle under "region", and periods
     * under "scanPeriod" and "betweenScanPeriod".
     */
    public static final int MSG_REGISTER_CLIENT = 1;
    public static final int MSG_START_RANGE = 2;
    public static final int MSG_STOP_RANGE = 3;
    public static final int MSG_START_MONITOR = 4;
    public static final int MSG_STOP_MONITOR = 5;
    public static final int MSG_SET_SCAN_PERIOD = 6;
    /** a message to remove the region  */
    public static final int MSG_REMOVE_REGION = 7;

    /** replyTo: a message with monitor enter result */
    public static final int MSG_MONITOR_ENTER_RESULT = 17;
    /** replyTo: a message with monitor exit result */
    public static final int MSG_MONITOR_EXIT_RESULT = 18;
    /** replyTo: a message with monitor determine status */
    public static final int MSG_MONITOR_DETERMINE_STATE_RESULT = 19;
    /** replyTo: a message with range result */
    public static final int MSG_RANGE_RESULT = 16;
    /** replyTo: a message with register result */
    public static final int MSG_REGISTER_RESULT = 20;

    @Override
    public void onCreate()
    {
        Log.d(TAG, "BLEScanService onCreate");
        getBluetoothAdapter();
        // The queue must exist before the decoder runnable starts, because the runnable reads and
        // blocks on it straight away.
        scanDataQueue = new LinkedBlockingQueue<ScanData>();
        leScanCallback = new LeScanCallbackImpl();
        executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new ScanDataRunnable());
        handler = new Handler();
        messenger = new Messenger(new ServiceHandler(this));
    }

    @Override
    public void onDestroy()
    {
        Log.d(TAG, "BLEScanService onDestroy");
        // Cleared first so that no pending poll can restart scanning while the service shuts down.
        onScan = false;
        handler.removeCallbacksAndMessages(null);
        scanLeDevice(false);
        if (executorService != null) {
            // Interrupts the decoder blocked in take(), which ends its loop through
            // InterruptedException.
            executorService.shutdownNow();
        }

        if (scanDataQueue != null) {
            scanDataQueue.clear();
            scanDataQueue = null;
        }

        leScanCallback = null;

        // The maps are static, so without clearing them the regions would outlive this service
        // instance.
        rangedRegionState.clear();
        monitoredRegionState.clear();
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        Log.d(TAG, "onBind");
        bindCount++;
        // Every bind gets the binder of the same Messenger, so all clients share one
        // ServiceHandler.
        return messenger.getBinder();
    }

    @Override
    public boolean onUnbind(Intent intent)
    {
        Log.d(TAG, "onUnbind");
        bindCount--;
        // Returning false means onRebind is not called when a client binds again.
        return false;
    }

    public boolean isInBackground()
    {
        Log.d(TAG, "bound client count:" + bindCount);
        return bindCount == 0;
    }

    public void startRangingBeaconsInRegion(Region region)
    {
        onScan = true;

        // A region equal to one already ranged is replaced, which throws away the beacons
        // collected for it in the current cycle.
        if (rangedRegionState.containsKey(region)) {
            Log.d(TAG, "Already ranging that region -- will replace existing region.");
            rangedRegionState.remove(region);
        }

        rangedRegionState.put(region, new HashSet<Beacon>());
        // If we're not doing any scanning then start scanning
        if (!scanning) {
            scanLeDevice(true);
        }
    }

    public void stopRangingBeaconsInRegion(Region region)
    {
        rangedRegionState.remove(region);

        // Scanning stops only when neither map has a region left; otherwise the cycle keeps
        // serving the rest.
        if (scanning && rangedRegionState.size() == 0 && monitoredRegionState.size() == 0) {
            onScan = false;
            scanLeDevice(false);
        }
    }

    public void startMonitoringBeaconsInRegion(Region region)
    {
        onScan = true;

        // Replacing the entry with a fresh ConnectState forgets the inside/outside state known so
        // far for that region.
        if (monitoredRegionState.containsKey(region)) {
            Log.d(TAG, "Already monitoring that region -- will replace existing region monitor.");
            monitoredRegionState.remove(region);
        }

        monitoredRegionState.put(region, new ConnectState());
        // If we're not doing any scanning then start scanning
        if (!scanning) {
            scanLeDevice(true);
        }
    }

    public void stopMonitoringBeaconsInRegion(Region region)
    {
        monitoredRegionState.remove(region);

        if (scanning && rangedRegionState.size() == 0 && monitoredRegionState.size() == 0) {
            onScan = false;
            scanLeDevice(false);
        }
    }

    public void setScanPeriods(long newScanPeriod, long newBetweenScanPeriod)
    {
        scanPeriod = newScanPeriod;
        betweenScanPeriod = newBetweenScanPeriod;

        // If a pending scan start or scan stop lies further out than the new
        // periods allow (counted from the end or start of the last scan),
        // bring it forward.

        long now = new Date().getTime();
        // Example: the last scan started at 1000 and scanStopTime is 2100 (period 1100). A new
        // period of 500 proposes 1500, which is earlier, so if now is before 2100 the stop moves
        // to 1500 and the next one-second poll in scheduleScanStop picks it up. Pending times are
        // only brought forward here, never pushed back.
        if (nextScanStartTime > now) {
            long proposedNextScanStartTime = lastScanEndTime + betweenScanPeriod;
            if (proposedNextScanStartTime < nextScanStartTime) {
                nextScanStartTime = proposedNextScanStartTime;
                Log.d(TAG, "Adjusted nextScanStartTime to be " + new Date(nextScanStartTime));
            }
        }

        if (scanStopTime > now) {
            long proposedScanStopTime = lastScanStartTime + scanPeriod;
            if (proposedScanStopTime < scanStopTime) {
                scanStopTime = proposedScanStopTime;
                Log.d(TAG, "Adjusted scanStopTime to be " + new Date(scanStopTime));
            }
        }
    }

    private void scanLeDevice(Boolean enable)
    {
        // A missing adapter is only logged; the later adapter calls are each null-checked.
        if (getBluetoothAdapter() == null) {
            Log.e(TAG, "No bluetooth adapter.  BLEScanService cannot scan.");
        }

        // When enable is true but onScan is false, nothing happens, so a stale poll ends the
        // chain.
        if (enable && onScan) {
            // the intent is to enable the scanner.
            long millisecondsUntilStart = nextScanStartTime - (new Date().getTime());
            // Start time not reached yet, so poll again instead of waiting the whole gap, which
            // lets an earlier nextScanStartTime from setScanPeriods take effect. Example: 2500 ms
            // left gives re-checks after 1000, 1000 and 500 ms.
            if (millisecondsUntilStart > 0) {
                Handler handler = this.handler;
                Runnable scanRunnable = new Runnable() {
                    @Override
                    public void run() {
                        scanLeDevice(true);
                    }
                };
                // Re-check at most one second later
                long delay = millisecondsUntilStart > 1000l ? 1000l : millisecondsUntilStart;
                handler.postDelayed(scanRunnable, delay);
            } else {
                if (!scanning || scanningPaused) {
                    // scanning is set even when Bluetooth is disabled, so the cycle carries on and
                    // tries startLeScan again every period until Bluetooth is on.
                    scanning = true;
                    scanningPaused = false;
                    try {
                        if (getBluetoothAdapter() != null) {
                            if (getBluetoothAdapter().isEnabled()) {
                                Log.d(TAG, "Scan started");
                                getBluetoothAdapter().startLeScan(leScanCallback);
                                lastScanStartTime = new Date().getTime();
                            } else {
                                Log.w(TAG, "Bluetooth is disabled.  Cannot scan for Beacons.");
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Exception starting bluetooth scan.  Perhaps bluetooth is disabled or unavailable?");
                    }
                } else {
                    Log.d(TAG, "We are already scanning");
                }
                // Reached on every start attempt, including "already scanning", so the stop time
                // is always reset to one full scanPeriod from now.
                scanStopTime = (new Date().getTime() + scanPeriod);
                scheduleScanStop();
            }
        } else if (!enable) {
            Log.d(TAG, "disabling scan");
            // Pending timer runnables are removed here, so a later start runs a single cycle chain.
            handler.removeCallbacksAndMessages(null);
            scanning = false;
            // the intent is to disable the scanner
            if (getBluetoothAdapter() != null) {
                getBluetoothAdapter().stopLeScan(leScanCallback);
                lastScanEndTime = new Date().getTime();
            }
        }
    }

    private void scheduleScanStop() {
        // Same one-second polling as the start path, so a stop time brought forward by
        // setScanPeriods is seen within a second.
        long millisecondsUntilStop = scanStopTime - (new Date().getTime());
        if (millisecondsUntilStop > 0) {
            Handler handler = this.handler;
            Runnable scanRunnable = new Runnable() {
                @Override
                public void run() {
                    scheduleScanStop();
                }
            };
            // Re-check at most one second later
            long delay = millisecondsUntilStop > 1000l ? 1000l : millisecondsUntilStop;
            handler.postDelayed(scanRunnable, delay);
        } else {
            finishScanCycle();
        }
    }

    private void finishScanCycle() {
        Log.d(TAG, "Done with scan cycle");
        // Expired monitors are checked at the end of every cycle, before the scan is stopped and
        // whether or not scanning is still set.
        processExpiredMonitors();

        if (scanning) {
            if ((getBluetoothAdapter() != null) && (getBluetoothAdapter().isEnabled())) {
                getBluetoothAdapter().stopLeScan(leScanCallback);
                lastScanEndTime = new Date().getTime();
            }
            // Ranging has stopped.  Figure out when to do this next
            if (anyRangingOrMonitoringRegionsActive()) {
                processRangeData();
                // Marked as paused, so the scanLeDevice(true) below restarts the LE scan after
                // betweenScanPeriod instead of logging that it is already scanning.
                scanningPaused = true;
                nextScanStartTime = (new Date().getTime() + betweenScanPeriod);
                scanLeDevice(true);
            } else {
                Log.d(TAG, "Not starting scan because no ranging regions are defined.");
                // With no regions left the chain ends here, and a later start request must call
                // scanLeDevice again.
                scanning = false;
            }
        }
    }

    private void processExpiredMonitors() {
        Iterator<Map.Entry<Region, ConnectState>> monitorRegionIterator = monitoredRegionState
                .entrySet().iterator();
        while (monitorRegionIterator.hasNext()) {
            Map.Entry<Region, ConnectState> entry = monitorRegionIterator.next();
            Region region = entry.getKey();
            ConnectState monitor = entry.getValue();
            if (monitor.hasExpired()) {
                Log.d(TAG, "found a monitor that expired: " + region);
                // Reports the monitor's current isInside state to the client for every monitor
                // that hasExpired reports as expired.
                monitorCallback(region, monitor);
            }
        }
    }

    private void processRangeData() {
        try {
            Set<Map.Entry<Region, Set<Beacon>>> rangeRegionStateIterator = rangedRegionState.entrySet();
            Iterator<Map.Entry<Region, Set<Beacon>>> iterator = rangeRegionStateIterator.iterator();
            while (iterator.hasNext()) {
                Map.Entry<Region, Set<Beacon>> entry = iterator.next();
                Region region = entry.getKey();
                Set<Beacon> trackedBeacons = entry.getValue();
                // Holding the set's lock stops the decoder thread from adding between the copy and
                // the clear, so no beacon is lost or sent twice.
                synchronized (trackedBeacons) {
                // Regions with no matches in this cycle send no message at all.
                if (trackedBeacons.size() > 0) {
                    Log.d(TAG, "Calling region callback with " + trackedBeacons.size() + " Beacons");
                    try{
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("region", region);
                        bundle.putParcelableArrayList("beacons", new ArrayList<Beacon>(trackedBeacons));
                        Message msg = Message.obtain(null, MSG_RANGE_RESULT);
                        msg.setData(bundle);
                        replyTo.send(msg);
                    }catch (RemoteException e){
                        Log.e(TAG, "processRangeData RemoteException" + e.getMessage());
                    }

                    // The set is cleared even if the send failed, so each cycle reports only that
                    // cycle's beacons.
                    trackedBeacons.clear();
                }
                }
            }
        }catch(Exception e){
            Log.e(TAG, "processRangeData Exception" + e.getMessage());
        }
    }

    /**
     * Runs on the decoder thread for each decoded beacon, concurrently with main-thread changes to
     * the maps.
     */
    private void processBeaconFromScan(Beacon beacon) {
        Iterator<Region> monitoredRegionIterator = monitoredRegionState.keySet().iterator();
        while (monitoredRegionIterator.hasNext()) {
            Region region = monitoredRegionIterator.next();
            ConnectState monitor = monitoredRegionState.get(region);
            Beacon matched = region.matchesBeacon(beacon);
            if (matched != null) {
                // The client is told only when markInside returns true, not on every sighting.
                if (monitor.markInside()) {
                    monitorCallback(region, monitor);
                }
            }
        }

        Iterator<Region> rangedRegionIterator = rangedRegionState.keySet().iterator();
        while (rangedRegionIterator.hasNext()) {
            Region r = rangedRegionIterator.next();
            Beacon matched = r.matchesBeacon(beacon);
            if (matched != null) {
                Set<Beacon> trackedBeacons = rangedRegionState.get(r);
                // The region may be removed between the key iteration and this lookup, so a null
                // set is skipped.
                if (trackedBeacons != null) {
                    synchronized (trackedBeacons) {
                        // The Beacon returned by matchesBeacon is stored, not the scanned one, and
                        // the HashSet keeps beacons equal under Beacon.equals once per cycle.
                        trackedBeacons.add(matched);
                    }
                }
            }
        }

    }

    private boolean anyRangingOrMonitoringRegionsActive() {
        return (rangedRegionState.size() + monitoredRegionState.size()) > 0;
    }

    private BluetoothAdapter getBluetoothAdapter() {
        // The adapter is fetched lazily and cached; if getAdapter returns null the lookup is
        // simply tried again on the next call.
        if (bluetoothAdapter == null) {
            BluetoothManager bluetoothManager =
                    (BluetoothManager) getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager.getAdapter();

        }
        return bluetoothAdapter;
    }

    static class ServiceHandler extends Handler {
        /**
         * Held weakly because the Messenger's binder keeps this handler alive; once the service is
         * collected, messages are ignored.
         */
        private final WeakReference<BLEScanService> serviceRef;

        ServiceHandler(BLEScanService service) {
            serviceRef = new WeakReference<BLEScanService>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            BLEScanService service = serviceRef.get();
            Bundle data = msg.getData();
            // Needed so the bundle can unparcel Region and Beacon objects from the app's class
            // loader.
            data.setClassLoader(BLEScanService.class.getClassLoader());
            if (service != null) {
                switch (msg.what) {
                    case MSG_REGISTER_CLIENT:
                        Log.d(TAG, "register client messager");
                        // Replaces any earlier client and acknowledges with MSG_REGISTER_RESULT.
                        BLEScanService.replyTo = msg.replyTo;
                        try{
                            BLEScanService.replyTo.send(Message.obtain(null, MSG_REGISTER_RESULT));
                        }catch (RemoteException e){
                            Log.e(TAG, "register return exception; msg : " + e.getMessage());
                        }
                        break;

                    case MSG_START_RANGE:
                        Log.d(TAG, "start ranging received");
                        service.startRangingBeaconsInRegion((Region) data.getParcelable("region"));
                        break;

                    case MSG_STOP_RANGE:
                        Log.d(TAG, "stop ranging received");
                        service.stopRangingBeaconsInRegion((Region) data.getParcelable("region"));
                        break;

                    case MSG_START_MONITOR:
                        Log.d(TAG, "start monitoring received");
                        service.startMonitoringBeaconsInRegion((Region) data.getParcelable("region"));
                        break;

                    case MSG_STOP_MONITOR:
                        Log.d(TAG, "stop monitoring received");
                        service.stopMonitoringBeaconsInRegion((Region) data.getParcelable("region"));
                        break;

                    case MSG_SET_SCAN_PERIOD:
                        Log.d(TAG, "set scan intervals received");
                        service.setScanPeriods(data.getLong("scanPeriod"), data.getLong("betweenScanPeriod"));
                        break;

                    case MSG_REMOVE_REGION:
                        Log.d(TAG, "remove region");
                        Region region = (Region) data.getParcelable("region");
                        // The region is dropped from both maps without stopping the scan; if none
                        // remain, the next finishScanCycle sets scanning to false.
                        rangedRegionState.remove(region);
                        monitoredRegionState.remove(region);
                        break;
                    default:
                        super.handleMessage(msg);
                        break;
                }
            }
        }
    }


    /**
     * Called from both the decoder thread and the main thread. It sends two messages in order: the
     * state, with direction 1 for inside and 0 for outside, then an enter or exit result. Each
     * send has its own try, so if the first fails the second is still attempted.
     */
    private void monitorCallback(Region region, ConnectState monitor){
        try{
            Log.d(TAG, "monitorCallback data send");
            Bundle bundle = new Bundle();
            bundle.putParcelable("region", region);
            bundle.putInt("direction", monitor.isInside() ? 1 : 0);
            Message msg = Message.obtain(null, MSG_MONITOR_DETERMINE_STATE_RESULT);
            msg.setData(bundle);
            replyTo.send(msg);
        }catch (RemoteException e){
            Log.e(TAG, "monitorCallback status RemoteException" + e.getMessage());
        }

        try{
            Bundle bundle = new Bundle();
            bundle.putParcelable("region", region);
            Message msg = Message.obtain(null, monitor.isInside() ? MSG_MONITOR_ENTER_RESULT : MSG_MONITOR_EXIT_RESULT);
            msg.setData(bundle);
            replyTo.send(msg);
        }catch (RemoteException e){
            Log.e(TAG, "monitorCallback RemoteException" + e.getMessage());
        }

    }

    /**
     * Holds the raw onLeScan arguments unchanged until the decoder thread handles them.
     */
    class ScanData {
        public BluetoothDevice device;
        public int rssi;
        public byte[] scanRecord;

        public ScanData(BluetoothDevice device, int rssi, byte[] scanRecord) {
            this.device = device;
            this.rssi = rssi;
            this.scanRecord = scanRecord;
        }
    }

    class LeScanCallbackImpl implements BluetoothAdapter.LeScanCallback {
        private LeScanCallbackImpl() {}

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            try {
                // Skips the result if the calling thread is interrupted, which also clears that
                // thread's interrupt flag.
                if (!Thread.interrupted()) {
                    Log.d(TAG, "LeScanCallback call back " + device.getName()+"  "+device.getAddress() );
                    // put on an unbounded LinkedBlockingQueue never waits for space, so the scan
                    // callback returns quickly.
                    scanDataQueue.put(new ScanData(device, rssi, scanRecord));
                }
            } catch (InterruptedException e) {
                Log.d(TAG, "onLeScan InterruptedException");
            }
        }
    }

    class ScanDataRunnable implements Runnable {
        private ScanDataRunnable() {}

        @Override
        public void run() {
            try {
                Log.d(TAG, "ScanDataRunnable run..... quene size "+scanDataQueue.size());
                while(!Thread.interrupted()) {
                    // Blocks until a scan result arrives; shutdownNow interrupts this wait and
                    // ends the thread.
                    ScanData scanData = scanDataQueue.take();
                    Beacon beacon = Beacon.fromScanData(scanData.scanRecord,
                            scanData.rssi, scanData.device.getAddress(), scanData.device.getName());
                    // Scan records that Beacon.fromScanData returns null for are dropped without
                    // matching.
                    if (beacon != null) {
                        processBeaconFromScan(beacon);
                    }

                }
            } catch (InterruptedException e) {
                Log.d(TAG, "ScanDataRunnable InterruptedException");
            }
        }
    }
}

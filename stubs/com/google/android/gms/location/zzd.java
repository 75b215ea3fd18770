// Stand-in for Google Play services location (play-services-location, not served):
// com.google.android.gms.location.zzd, the binder callback that receives location results and
// availability, with its stub class zza. Only the members the app implements
// (unnamed.FusedLocationManager.AvailabilityCallbackStub).
package com.google.android.gms.location;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface zzd extends IInterface {

    void a(LocationResult result) throws RemoteException;

    void a(LocationAvailability availability) throws RemoteException;

    abstract class zza extends Binder implements zzd {

        public zza() {
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

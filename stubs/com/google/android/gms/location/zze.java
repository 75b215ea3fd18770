// Stand-in for Google Play services location (play-services-location, not served):
// com.google.android.gms.location.zze, the binder listener that receives single locations, with
// its stub class zza. Only the member the app implements
// (unnamed.FusedLocationManager.LocationCallbackStub).
package com.google.android.gms.location;

import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface zze extends IInterface {

    void a(Location location) throws RemoteException;

    abstract class zza extends Binder implements zze {

        public zza() {
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

// Stand-in for Google Play services location (play-services-location, not served):
// com.google.android.gms.location.internal.zzg, the binder callback that receives the result of a
// fused location call, with its stub class zza. Only the member the app implements
// (unnamed.FusedLocationApiImpl.FusedLocationResultCallback).
package com.google.android.gms.location.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface zzg extends IInterface {

    void a(FusedLocationProviderResult result) throws RemoteException;

    abstract class zza extends Binder implements zzg {

        public zza() {
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

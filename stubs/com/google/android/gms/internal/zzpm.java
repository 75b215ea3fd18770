// Stand-in for Google Play services (a class the served play-services-base/basement 8.4.0 lack):
// com.google.android.gms.internal.zzpm, whose nested zzb is the holder a pending API call sets its
// result on (unnamed.FusedLocationApiImpl.FusedLocationResultCallback).
package com.google.android.gms.internal;

public class zzpm {
    public interface zzb<R> {
        /** Sets the call's result. */
        void zzs(R result);
    }
}

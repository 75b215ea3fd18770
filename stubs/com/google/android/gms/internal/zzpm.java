// Stand-in for Google Play services (a class the served play-services-base/basement 8.4.0 lack):
// com.google.android.gms.internal.zzpm, whose nested zzb is the holder a pending API call sets its
// result on. The app only names zzb (unnamed.FusedLocationApiImpl.FusedLocationResultCallback).
package com.google.android.gms.internal;

public class zzpm {

    public interface zzb<R> {
    }
}

// Stand-in for Google Play services location (play-services-location, not served):
// com.google.android.gms.location.internal.zzp, access to a connected service: a() checks the
// connection, c() returns the service. Only the members the app implements
// (unnamed.FusedLocationServiceWrapper).
package com.google.android.gms.location.internal;

import android.os.DeadObjectException;
import android.os.IInterface;

public interface zzp<T extends IInterface> {

    void a();

    T c() throws DeadObjectException;
}

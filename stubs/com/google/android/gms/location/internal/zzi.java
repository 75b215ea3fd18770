// Stand-in for Google Play services location (play-services-location, not served):
// com.google.android.gms.location.internal.zzi, the binder interface of the location service in
// the Play services process. The app only names the type.
package com.google.android.gms.location.internal;

import android.os.IInterface;

public interface zzi extends IInterface {
}

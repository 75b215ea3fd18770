/*
 * Lets holders of a zzp reach a FusedLocationClient. a() runs the client's check through
 * FusedLocationClient.checkConnectedOf, and c() hands back the client's zzqJ() object cast to zzi.
 * FusedLocationManager calls a() before c() in its request, remove, setUpdatesActive and
 * last-location methods.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;
import android.os.DeadObjectException;
import android.os.IInterface;

import com.ali.fixHelper;
import com.google.android.gms.location.internal.zzi;
import com.google.android.gms.location.internal.zzp;

class FusedLocationServiceWrapper implements zzp {
    final /* synthetic */ FusedLocationClient client;

    static {
        // Binds the native implementations of this class's methods.
        fixHelper.fixfunc(new int[]{21159, 21160, 21161, 21162});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    FusedLocationServiceWrapper(FusedLocationClient fusedLocationClient) {
        this.client = fusedLocationClient;
    }

    /**
     * Throws when the client is not connected.
     */
    @Override
    public void a() {
        FusedLocationClient.checkConnectedOf(client);
    }

    public zzi getService() throws DeadObjectException {
        // The cast fails with ClassCastException if zzqJ returns an object that is not a zzi.
        return (zzi) client.zzqJ();
    }

    @Override
    public IInterface c() throws DeadObjectException {
        return getService();
    }
}

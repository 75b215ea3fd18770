package unnamed;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.ali.fixHelper;
import com.google.android.gms.common.internal.safeparcel.zzb;
import com.google.android.gms.location.internal.ClientIdentity;

public class ClientIdentityCreator implements Parcelable.Creator {
    static {
        // Binds the native implementations of this class's methods.
        fixHelper.fixfunc(new int[]{7774, 7775, 7776, 7777, 7778});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public ClientIdentityCreator() {
    }

    /**
     * Writes uid under id 1, packageName under id 2 and the version under 1000. The native
     * fromParcel has to read these same ids for a round trip to work.
     */
    public static void writeToParcel(ClientIdentity target, Parcel dest, int flags) {
        int start = zzb.zzav(dest);
        zzb.zzc(dest, 1, target.uid);
        zzb.zza(dest, 2, target.packageName, false);
        zzb.zzc(dest, 1000, target.getVersionCode());
        zzb.zzI(dest, start);
    }

    /**
     * Native, like the other creator methods below. They are bound by fixfunc when the class
     * initializes.
     */
    public native ClientIdentity fromParcel(Parcel parcel);

    public native ClientIdentity[] newTypedArray(int size);

    @Override
    public native Object createFromParcel(Parcel parcel);

    @Override
    public native Object[] newArray(int size);
}

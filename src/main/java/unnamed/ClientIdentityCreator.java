/*
 * Turns a ClientIdentity into a Parcel and back as numbered fields: uid, package name and version
 * code. The static block runs fixHelper.fixfunc when the class is loaded, which is before any of
 * these methods can run. createFromParcel and newArray forward to fromParcel and newTypedArray, so
 * the typed methods hold all the logic.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.ali.fixHelper;
import com.google.android.gms.common.internal.safeparcel.zzb;
import com.google.android.gms.common.internal.safeparcel.zza;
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
     * Writes uid under id 1, packageName under id 2 and the version under 1000. fromParcel
     * reads these same ids for a round trip to work.
     */
    public static void writeToParcel(ClientIdentity target, Parcel dest, int flags) {
        int start = zzb.zzav(dest);
        zzb.zzc(dest, 1, target.uid);
        zzb.zza(dest, 2, target.packageName, false);
        zzb.zzc(dest, 1000, target.getVersionCode());
        zzb.zzI(dest, start);
    }

    /**
     * Reads what writeToParcel wrote; unknown ids are skipped.
     */
    public ClientIdentity fromParcel(Parcel parcel) {
        int end = zza.zzau(parcel);
        // If the parcel lacks an id, its value stays as set here: version and uid 0, package name
        // null.
        int versionCode = 0;
        int uid = 0;
        String packageName = null;
        while (parcel.dataPosition() < end) {
            int header = zza.zzat(parcel);
            switch (zza.zzca(header)) {
                case 1:
                    uid = zza.zzg(parcel, header);
                    break;
                case 2:
                    packageName = zza.zzp(parcel, header);
                    break;
                case 1000:
                    versionCode = zza.zzg(parcel, header);
                    break;
                default:
                    zza.zzb(parcel, header);
                    break;
            }
        }
        // Landing exactly on end is the only case that builds a result; past end, the 37-character
        // StringBuilder fits the 26-character message plus up to 11 characters for end, as in
        // -2147483648.
        if (parcel.dataPosition() == end) {
            return new ClientIdentity(versionCode, uid, packageName);
        }
        throw new zza.zza(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    /**
     * Sized as asked; newArray(0) gives an empty array, and a negative size throws
     * NegativeArraySizeException.
     */
    public ClientIdentity[] newTypedArray(int size) {
        return new ClientIdentity[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newTypedArray(size);
    }
}

/*
 * Creates and writes FusedLocationProviderResult parcels, which carry only a Status under id 1 and
 * a version code under 1000. The Status is nested: writeToParcel passes flags down to its write,
 * and fromParcel rebuilds it with Status.CREATOR. createFromParcel and newArray forward to the
 * typed methods, and the static block calls fixHelper.fixfunc on class load.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.ali.fixHelper;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.zzb;
import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.location.internal.FusedLocationProviderResult;

public class FusedLocationResultCreator implements Parcelable.Creator {
    static {
        // Binds the native implementations of this class's methods.
        fixHelper.fixfunc(new int[]{7760, 7761, 7762, 7763, 7764});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public FusedLocationResultCreator() {
    }

    public static void writeToParcel(FusedLocationProviderResult target, Parcel dest, int flags) {
        int start = zzb.zzav(dest);
        zzb.zza(dest, 1, target.getStatus(), flags, false);
        zzb.zzc(dest, 1000, target.getVersionCode());
        zzb.zzI(dest, start);
    }

    /**
     * Reads what writeToParcel wrote: the status under id 1, the version under 1000.
     */
    public FusedLocationProviderResult fromParcel(Parcel parcel) {
        int end = zza.zzau(parcel);
        int versionCode = 0;
        // Stays null when id 1 is absent, so the result is then built with a null status.
        Status status = null;
        while (parcel.dataPosition() < end) {
            int header = zza.zzat(parcel);
            switch (zza.zzca(header)) {
                case 1:
                    status = zza.zza(parcel, header, Status.CREATOR);
                    break;
                case 1000:
                    versionCode = zza.zzg(parcel, header);
                    break;
                default:
                    // Ids other than 1 and 1000 are not stored; their header goes to zza.zzb.
                    zza.zzb(parcel, header);
                    break;
            }
        }
        // After the loop the position is at least end; only an exact match builds the result, and
        // otherwise zza.zza is thrown with end in the message.
        if (parcel.dataPosition() == end) {
            return new FusedLocationProviderResult(versionCode, status);
        }
        throw new zza.zza(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    public FusedLocationProviderResult[] newTypedArray(int size) {
        return new FusedLocationProviderResult[size];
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

/*
 * Moves LocationAvailability through a Parcel. writeToParcel stores abA, abB, abC and abD under
 * ids 1 to 4, plus the version code under 1000. fromParcel reads the same ids back, dispatching
 * each field by its header id. The typed methods hold the logic, and createFromParcel and newArray
 * forward to them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.common.internal.safeparcel.zzb;
import com.google.android.gms.location.LocationAvailability;

public class LocationAvailabilityCreator implements Parcelable.Creator {
    public static void writeToParcel(LocationAvailability target, Parcel dest, int flags) {
        int start = zzb.zzav(dest);
        zzb.zzc(dest, 1, target.abA);
        zzb.zzc(dest, 2, target.abB);
        zzb.zza(dest, 3, target.abC);
        zzb.zzc(dest, 4, target.abD);
        zzb.zzc(dest, 1000, target.getVersionCode());
        zzb.zzI(dest, start);
    }

    public LocationAvailability fromParcel(Parcel parcel) {
        // Defaults for absent ids are not all zero: both statuses start at 1 and locationStatus at
        // 1000.
        int secondaryStatus = 1;
        long elapsedTime = 0;
        int locationStatus = 1000;
        int end = zza.zzau(parcel);
        int versionCode = 0;
        int primaryStatus = 1;
        while (parcel.dataPosition() < end) {
            int header = zza.zzat(parcel);
            switch (zza.zzca(header)) {
                case 1:
                    primaryStatus = zza.zzg(parcel, header);
                    break;
                case 2:
                    secondaryStatus = zza.zzg(parcel, header);
                    break;
                case 3:
                    elapsedTime = zza.zzi(parcel, header);
                    break;
                case 4:
                    locationStatus = zza.zzg(parcel, header);
                    break;
                case 1000:
                    versionCode = zza.zzg(parcel, header);
                    break;
                default:
                    zza.zzb(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == end) {
            // The constructor order differs from the id order: a parcel holding only id 4 with
            // value 2 yields LocationAvailability(0, 2, 1, 1, 0).
            return new LocationAvailability(versionCode, locationStatus, primaryStatus, secondaryStatus, elapsedTime);
        }
        // A read succeeds only if it stops exactly at end; overrunning end throws zza.zza naming
        // end.
        throw new zza.zza(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    public LocationAvailability[] newTypedArray(int size) {
        return new LocationAvailability[size];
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

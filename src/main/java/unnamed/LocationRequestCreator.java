/*
 * Writes a LocationRequest as nine numbered fields and rebuilds it from a Parcel. fromParcel
 * starts from fixed defaults and overwrites each value whose id appears. It builds the request
 * only if reading stopped exactly at end. createFromParcel and newArray forward to the typed
 * methods.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.common.internal.safeparcel.zzb;
import com.google.android.gms.location.LocationRequest;

public class LocationRequestCreator implements Parcelable.Creator {
    public static void writeToParcel(LocationRequest target, Parcel dest, int flags) {
        int start = zzb.zzav(dest);
        zzb.zzc(dest, 1, target.mPriority);
        zzb.zza(dest, 2, target.abE);
        zzb.zza(dest, 3, target.abF);
        zzb.zza(dest, 4, target.Oq);
        zzb.zza(dest, 5, target.abj);
        zzb.zzc(dest, 6, target.abG);
        zzb.zza(dest, 7, target.abH);
        // The version code goes out before id 8; this does no harm because fromParcel matches
        // fields by id, not by position.
        zzb.zzc(dest, 1000, target.getVersionCode());
        zzb.zza(dest, 8, target.abI);
        zzb.zzI(dest, start);
    }

    public LocationRequest fromParcel(Parcel parcel) {
        int end = zza.zzau(parcel);
        // A parcel with only ids 1 and 2 keeps every other value set below, for example numUpdates
        // Integer.MAX_VALUE and expirationTime Long.MAX_VALUE.
        int versionCode = 0;
        int priority = 102;
        long interval = 3600000;
        long fastestInterval = 600000;
        boolean explicitFastestInterval = false;
        long expirationTime = Long.MAX_VALUE;
        int numUpdates = Integer.MAX_VALUE;
        float smallestDisplacement = 0.0f;
        long maxWaitTime = 0;
        while (parcel.dataPosition() < end) {
            int header = zza.zzat(parcel);
            // Id 4 is read as a boolean and id 7 as a float; ids 1, 6 and 1000 are ints, and the
            // rest are longs.
            switch (zza.zzca(header)) {
                case 1:
                    priority = zza.zzg(parcel, header);
                    break;
                case 2:
                    interval = zza.zzi(parcel, header);
                    break;
                case 3:
                    fastestInterval = zza.zzi(parcel, header);
                    break;
                case 4:
                    explicitFastestInterval = zza.zzc(parcel, header);
                    break;
                case 5:
                    expirationTime = zza.zzi(parcel, header);
                    break;
                case 6:
                    numUpdates = zza.zzg(parcel, header);
                    break;
                case 7:
                    smallestDisplacement = zza.zzl(parcel, header);
                    break;
                case 8:
                    maxWaitTime = zza.zzi(parcel, header);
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
            // The arguments follow id order 1 to 8, with the version code first.
            return new LocationRequest(versionCode, priority, interval, fastestInterval, explicitFastestInterval,
                    expirationTime, numUpdates, smallestDisplacement, maxWaitTime);
        }
        // Thrown when the last field read ran past end; the 37-character builder fits the
        // 26-character text plus an int of up to 11 characters.
        throw new zza.zza(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    public LocationRequest[] newTypedArray(int size) {
        return new LocationRequest[size];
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

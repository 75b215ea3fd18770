/*
 * Serializes DetectedActivity as ids 1, 2 and 1000 and reads them back in fromParcel by id, using
 * the same header loop and end check as the other creators here.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.common.internal.safeparcel.zzb;
import com.google.android.gms.location.DetectedActivity;

public class DetectedActivityCreator implements Parcelable.Creator {
    public static void writeToParcel(DetectedActivity target, Parcel dest, int flags) {
        int start = zzb.zzav(dest);
        // target.abg under id 1 comes back as activityType, and target.abh under id 2 comes back
        // as confidence; the constructor takes the version code first.
        zzb.zzc(dest, 1, target.abg);
        zzb.zzc(dest, 2, target.abh);
        zzb.zzc(dest, 1000, target.getVersionCode());
        zzb.zzI(dest, start);
    }

    public DetectedActivity fromParcel(Parcel parcel) {
        // A missing id leaves its value at 0, so a parcel carrying only id 2 = 75 yields
        // DetectedActivity(0, 0, 75).
        int confidence = 0;
        int end = zza.zzau(parcel);
        int activityType = 0;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = zza.zzat(parcel);
            switch (zza.zzca(header)) {
                case 1:
                    activityType = zza.zzg(parcel, header);
                    break;
                case 2:
                    confidence = zza.zzg(parcel, header);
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
            return new DetectedActivity(versionCode, activityType, confidence);
        }
        // The loop stops at or past end, so this throws only when a field read went beyond the
        // size zza.zzau reported, and no object is built.
        throw new zza.zza(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    public DetectedActivity[] newTypedArray(int size) {
        return new DetectedActivity[size];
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
